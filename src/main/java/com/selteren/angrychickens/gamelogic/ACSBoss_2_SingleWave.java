/*
 * Sends one boss bird from the boss pool into a 3-second entry move and then into an endless
 * trefoil loop around the screen's upper middle. Each update first checks plane collisions, then
 * ends the wave once the boss collision check returns a non-positive value after launch.
 */
package com.selteren.angrychickens.gamelogic;

import com.selteren.angrychickens.activities.TFAMainGameActivity;
import com.selteren.angrychickens.gos.enemy.birds.ACSBossBird;
import com.selteren.angrychickens.modifiers.ACSTrefoilModifierFullStraight;
import com.selteren.angrychickens.utils.TFALog;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.util.modifier.ease.EaseLinear;

/**
 *               Launches 1 Boss 2 Bird
 * 
 */
public class ACSBoss_2_SingleWave extends ACSWaveAbs {

	public ACSBoss_2_SingleWave(TFAMainGameActivity pMain) {
		super(pMain);
	}

	public void doLaunchWave() {
		
		ACSBossBird tempBird1 = mMain.getEntitiesManagerAPST().getBoss_2_Pool().getNextAvailableObject();
		
		tempBird1.animate(70);

		final float dur = 15.0f;
		final float offsetLoop = 120.0f;
		final float amplitude = 40.0f;
		final float fromAngle = 0;
		final float toAngle = 360;
		// For example, a 100 by 80 bird gives centreX 350 and centreY 180, because half its size
		// is subtracted from (400, 220).
		final float centreX = 400.0f - tempBird1.getWidth() / 2.0f;
		final float centreY = 250.0f - tempBird1.getHeight() / 2.0f - 30.0f;

		ACSTrefoilModifierFullStraight acsTrefoilModifier1 = new ACSTrefoilModifierFullStraight(dur, fromAngle,
				toAngle, centreX, centreY, offsetLoop, amplitude, EaseLinear.getInstance());

		// The loop's point for fromAngle becomes the entry move's target, so the looping path
		// begins exactly where the entry ends.
		float baseX = acsTrefoilModifier1.getX(fromAngle);
		float baseY = acsTrefoilModifier1.getY(fromAngle);

		// The bird starts 800 px right of and 200 px above the loop start and glides to it over 3
		// seconds before the loop takes over.
		final MoveModifier moveModifier1 = new MoveModifier(3f, baseX + 800, baseX, baseY - 200, baseY);
		
		//enforcing order  - sequence                                                                
		tempBird1.registerEntityModifier(new SequenceEntityModifier
										(moveModifier1, 									//step1
										new LoopEntityModifier(acsTrefoilModifier1)));		//step2		

		tempBird1.startLayingEggs();
		
		// The single bird is registered synchronously above, so the wave is marked launched at
		// once.
		isAllWaveLaunched = true;

		TFALog.i("********** " + getClass().getSimpleName() + " launched ************");
	}

	public void onWaveManageUpdate() {
		
		mMain.getGameStrategy().checkCharghasCollisionWithPlane();
		
		// The wave completes only when the boss collision check returns zero or less and the
		// launch flag is set.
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
		mMain.getGameStrategy().decreaseHealthOfEnemies(pAmmoType, 2);
	}
}
