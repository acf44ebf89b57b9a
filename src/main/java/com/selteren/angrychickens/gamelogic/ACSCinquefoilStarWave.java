/*
 * Launches 50 matrix birds one at a time, 0.35 s apart, each following its own endlessly looping
 * cinquefoil-knot path around the point (400, 250). The launches are timed by delay modifiers
 * registered on the main game scene. Each delay's finish callback pulls a bird from the pool and
 * gives it a costume from a costume logic picked once per wave from the level number. The launched
 * flag is set only when the last delay fires. Each update then ends the wave once the matrix-bird
 * collision check returns a non-positive value.
 */
package com.selteren.angrychickens.gamelogic;

import com.selteren.angrychickens.activities.TFAMainGameActivity;
import com.selteren.angrychickens.gamelogic.birdscostumes.ACSBirdCostumeLogicAbs;
import com.selteren.angrychickens.gamelogic.birdscostumes.ACSBirdCostumeLogicInGroups;
import com.selteren.angrychickens.gamelogic.birdscostumes.ACSBirdCostumeLogicInvisible;
import com.selteren.angrychickens.gamelogic.birdscostumes.ACSBirdCostumeLogicRandom;
import com.selteren.angrychickens.gos.enemy.birds.ACSMatrixBird;
import com.selteren.angrychickens.modifiers.ACSCinquefoilknotModifier;
import com.selteren.angrychickens.utils.TFALog;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseLinear;

/**
 * Draws a Cinquefoil Knot, through Matrix Birds where Parameters are:
 * (1) NO_OF_BIRDS
 * (2) DURATION_BTW_BIRDS
 * (3) RoundDuration
 * (4) Starting Angle, Ending Angle
 */

public class ACSCinquefoilStarWave extends ACSWaveAbs {

	/**
	 * With 50 birds spaced 0.35 s apart, the last one appears 49 × 0.35 = 17.15 s after launch.
	 */
	private static final float DURATION_BTW_BIRDS = 0.35f;
	private static final float ROUND_DURATION = 15.0f;
	private static final float STARTING_ANGLE = 0;
	/**
	 * The loop sweeps from 0 to 380 degrees, 20 degrees beyond a full turn.
	 */
	private static final float ENDING_ANGLE = 280 + 100;
	private static final int NO_OF_BIRDS = 50;
	/**
	 * One costume logic is shared by every bird of the wave, so its sequence advances once per
	 * launched bird.
	 */
	private ACSBirdCostumeLogicAbs costumeLogic;

	//------------------------------------------------------------------
	/** 
	 * Instantiates correct BirdCostumeLogic
	 */
	public ACSCinquefoilStarWave(TFAMainGameActivity pMain)
	{
		super(pMain);
		
		// Levels 0, 1 and 2 each get their own costume logic; any other level number falls back to
		// the same grouped logic (groups of 7) as level 1.
		if (mMain.getGameStatusManagerAPST().getLevelNo() == 0) 
		{
			costumeLogic =  new ACSBirdCostumeLogicInvisible();
		} 
		else if (mMain.getGameStatusManagerAPST().getLevelNo() == 1) 
		{
			costumeLogic = new ACSBirdCostumeLogicInGroups(7);
		} 
		else if (mMain.getGameStatusManagerAPST().getLevelNo() == 2) 
		{
			costumeLogic = new ACSBirdCostumeLogicRandom();
		} 
		else 
		{
			costumeLogic = new ACSBirdCostumeLogicInGroups(7);
		}
	}

	public void doLaunchWave()
	{
		try {
			
			// All 50 delays are registered at once; delay i finishes at 0.35 × i seconds, so bird
			// 0 launches on the next update.
			for (int i = 0; i < NO_OF_BIRDS; i++) 
			{
				// A final copy of i is needed for the anonymous listener to read.
				final int ind = i;
	
				//enforcing duration btw birds
				mMain.getMainGameScene().registerEntityModifier(new DelayModifier((DURATION_BTW_BIRDS * i), new IEntityModifier.IEntityModifierListener() 
				{
										@Override
										public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem){}
					
										@Override
										public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) 
										{
											launchBird();
										
											// Delays grow with the index, so index 49 is the last
											// to fire, at 17.15 s; only then does the wave count
											// as launched.
											if(ind == NO_OF_BIRDS-1)
											{
												isAllWaveLaunched = true;
											}
										}
									}));
			}
					
			TFALog.i("********** "+getClass().getSimpleName() + " launched ************");
		
		} catch (Exception e) {
			TFALog.e(e);
		}
	}
	
	/**
	 * Each call takes a fresh pool bird, starts its animation and egg laying, and draws the next
	 * costume from the shared logic.
	 */
	public void launchBird()
	{
		//retrieving new entity from pool
		ACSMatrixBird tempBird = mMain.getEntitiesManagerAPST().getMatrixBirdsPool().getNextAvailableObject();
	
		tempBird.animateStatic();
		tempBird.startLayingEggsAtInterval();

		tempBird.setCostume(costumeLogic.getNextCostume());
		
		final float roundDuration = ROUND_DURATION;
		final float initialLoopAngle = STARTING_ANGLE;
		final float finalLoopAngle = ENDING_ANGLE;
		// Half the bird's size is subtracted, so the knot centres the bird's middle on (400, 250).
		final float centreX = 400.0f - tempBird.getWidth() / 2.0f;
		final float centreY = 250.0f - tempBird.getHeight() / 2.0f;
		
		final float radius = 100.0f;		
		final float verticalAmplitude = 100.0f;
			
		// The modifier is wrapped in a LoopEntityModifier below, so after each 15 s round the bird
		// repeats the knot indefinitely.
		ACSCinquefoilknotModifier acsCinquefoilknotModifier = new ACSCinquefoilknotModifier(
				roundDuration, 
				initialLoopAngle, 
				finalLoopAngle, 
				centreX, 
				centreY,
				radius,
				verticalAmplitude, 
				10f, 
				EaseLinear.getInstance());

		//enforcing loop modifier	
		tempBird.registerEntityModifier(new LoopEntityModifier(acsCinquefoilknotModifier));
	}
	
	
	public void onWaveManageUpdate() {
		
		// Completion needs the matrix-bird collision check at zero or below and the flag set by
		// the last delay.
		if (mMain.getGameStrategy().checkCollisionOfMatrixBirdsWithBulletsAndPlane() <= 0) 
		{
			if (isAllWaveLaunched) 
			{
				doAllWaveDestroyed();
			}
		}
	}

	public void doAllWaveDestroyed() {
		mMain.getGameStrategy().onWaveComplete();
		TFALog.i("********** "+getClass().getSimpleName() + " completed ************");
	}

	
	public void decreaseAllWaveEnemiesHealth(int pAmmoType) {
		// Health loss goes to the game strategy with the fixed selector 0, the same one the
		// circular wave uses.
		mMain.getGameStrategy().decreaseHealthOfEnemies(pAmmoType, 0);
	}
}
