/*
 * Sends two boss birds from the boss pool onto the same looping trefoil path and ends the wave
 * once the boss collision check comes back non-positive. Each bird first makes a 3-second entry
 * move that ends at the loop's start point. It then switches to an endless loop of its own trefoil
 * modifier. Bird one flies in from the upper right. Bird two waits 5 seconds, then drops straight
 * down from above the screen, so it trails bird one along the shared path. Each update checks
 * plane collisions, then checks whether the wave is finished.
 */
package com.selteren.angrychickens.gamelogic;

import com.selteren.angrychickens.activities.TFAMainGameActivity;
import com.selteren.angrychickens.gos.enemy.birds.ACSBossBird;
import com.selteren.angrychickens.modifiers.ACSTrefoilModifierFullStraight;
import com.selteren.angrychickens.utils.TFALog;

import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.util.modifier.ease.EaseLinear;

/**
 *               Launches 2 Boss 2 Birds
 * 
 */
public class ACSBoss_2_DoubleWave extends ACSWaveAbs {
	public ACSBoss_2_DoubleWave(TFAMainGameActivity pMain) {
		super(pMain);
	}

	public void doLaunchWave() {
		
		ACSBossBird tempBird1 = mMain.getEntitiesManagerAPST().getBoss_2_Pool().getNextAvailableObject();
		ACSBossBird tempBird2 = mMain.getEntitiesManagerAPST().getBoss_2_Pool().getNextAvailableObject();
		
		tempBird1.animate(70);
		tempBird2.animate(70);

		final float durationLoopModifier = 15.0f;
		final float offsetLoop = 120.0f;
		final float amplitude = 40.0f;
		final float fromAngle = 0;
		final float toAngle = 360;
		// Half the bird's width and height are subtracted so the loop sits around (400, 220) for
		// the bird's middle; for example, a 100 by 80 bird gets centreX 350 and centreY 180.
		final float centreX = 400.0f - tempBird1.getWidth() / 2.0f;
		final float centreY = 250.0f - tempBird1.getHeight() / 2.0f - 30.0f;

		ACSTrefoilModifierFullStraight acsTrefoilModifier1 = new ACSTrefoilModifierFullStraight(durationLoopModifier, fromAngle,
				toAngle, centreX, centreY, offsetLoop, amplitude, EaseLinear.getInstance());

		// A second, identical instance is built because a modifier keeps its own elapsed time, so
		// one instance cannot drive two entities.
		ACSTrefoilModifierFullStraight acsTrefoilModifier2 = new ACSTrefoilModifierFullStraight(durationLoopModifier, fromAngle,
				toAngle, centreX, centreY, offsetLoop, amplitude, EaseLinear.getInstance());

		// Both entry moves end at the loop's point for fromAngle, so the trefoil loop starts where
		// the entry move stops, without a jump.
		float baseX = acsTrefoilModifier1.getX(fromAngle);
		float baseY = acsTrefoilModifier1.getY(fromAngle);

		// Bird two keeps x fixed and falls from y = -height (just above the top edge) to the loop
		// start.
		final MoveModifier moveModifier2 = new MoveModifier(3f, baseX, baseX, -tempBird1.getHeight(), baseY);
		
		// Bird one starts 800 px to the right of and 200 px above the loop start and reaches it in
		// 3 seconds.
		final MoveModifier moveModifier1 = new MoveModifier(3f, baseX + 800, baseX, baseY - 200, baseY);
		
		
		//enforcing order  - sequence                                                                
		tempBird1.registerEntityModifier(new SequenceEntityModifier
										(moveModifier1, 									//step1
										new LoopEntityModifier(acsTrefoilModifier1)));		//step2		

		// Bird two's sequence below puts a 5-second delay ahead of its drop-in, so it reaches the
		// loop 5 s behind bird one, a third of the 15 s round.
		tempBird1.startLayingEggs();
	
		//enforcing order  - sequence                                                                
		tempBird2.registerEntityModifier(new SequenceEntityModifier
										(new DelayModifier(5f),
										moveModifier2, 							//step1
										new LoopEntityModifier(acsTrefoilModifier2)));				//step2		
		
		tempBird2.startLayingEggs();
		
	
		// Both birds are registered synchronously above, so the wave counts as launched as soon as
		// this method returns.
		isAllWaveLaunched = true;

		TFALog.i("********** " + getClass().getSimpleName() + " launched ************");
	}

	public void onWaveManageUpdate() {
		
		mMain.getGameStrategy().checkCharghasCollisionWithPlane();
		
		// Completion needs both a non-positive result from the boss collision check and the
		// launched flag.
		if (mMain.getGameStrategy().checkCollisionOfBoss_2_WithBulletsAndPlane() <= 0) 
		{
			if (isAllWaveLaunched) 
			{
				doAllWaveDestroyed();
			}
		}	
	}


	public void doAllWaveDestroyed() {
		mMain.getGameStrategy().onWaveComplete();
		TFALog.i("********** " + getClass().getSimpleName() + " completed ************");
	}

	
	/**
	 * Boss Bird
	 */
	public void decreaseAllWaveEnemiesHealth(int pAmmoType) {
		// Health loss is delegated to the game strategy with the same fixed selector 2 as the
		// single-boss wave.
		mMain.getGameStrategy().decreaseHealthOfEnemies(pAmmoType, 2);
	}
}
