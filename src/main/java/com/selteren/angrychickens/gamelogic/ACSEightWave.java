/*
 * Releases 45 pooled birds one every 0.3 s onto the same endlessly looping figure-eight path, each
 * bird laying eggs at intervals. doLaunchWave schedules one scene delay per bird, and each delay
 * calls launchBird when it ends. The costume logic is chosen from the level number in the
 * constructor and shared by all birds. The wave ends through the same collision-count check as the
 * other waves once the last release has happened.
 */
package com.selteren.angrychickens.gamelogic;

import com.selteren.angrychickens.activities.TFAMainGameActivity;
import com.selteren.angrychickens.gamelogic.birdscostumes.ACSBirdCostumeLogicAbs;
import com.selteren.angrychickens.gamelogic.birdscostumes.ACSBirdCostumeLogicInGroups;
import com.selteren.angrychickens.gamelogic.birdscostumes.ACSBirdCostumeLogicInvisible;
import com.selteren.angrychickens.gamelogic.birdscostumes.ACSBirdCostumeLogicRandom;
import com.selteren.angrychickens.gos.enemy.birds.ACSMatrixBird;
import com.selteren.angrychickens.modifiers.ACSEightModifier;
import com.selteren.angrychickens.utils.TFALog;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseLinear;

/**
 * 8-figure wave launch class. Uses {@link ACSEightModifier} for providing path to birds
 * 
 * 
 */
public class ACSEightWave extends ACSWaveAbs implements IEntityModifierListener {

	/**
	 * At 0.3 s spacing the last of the 45 birds is released 13.2 s after launch.
	 */
	private static final int NO_OF_BIRDS = 45;
	/**
	 * Seconds for one full lap of the figure-eight path.
	 */
	private static final float ROUND_DURATION=9f;

	private ACSBirdCostumeLogicAbs costumeLogic;

	public ACSEightWave(final TFAMainGameActivity pMain) {
		super(pMain);

		// Level 0: invisible birds. Level 1: groups of 6. Level 2: random costumes. Any other
		// level: groups of 6.
		if(mMain.getGameStatusManagerAPST().getLevelNo()==0) {
			costumeLogic = new ACSBirdCostumeLogicInvisible(); //For Level 1 , Let birds be invisible
		}
		else if(mMain.getGameStatusManagerAPST().getLevelNo()==1) {
			costumeLogic = new ACSBirdCostumeLogicInGroups(6);
		}
		else if(mMain.getGameStatusManagerAPST().getLevelNo()==2) {
			costumeLogic = new ACSBirdCostumeLogicRandom();
		}
		else {
			//default
			costumeLogic = new ACSBirdCostumeLogicInGroups(6);
		}
	}

	@Override
	public void doLaunchWave() {

		// Only exceptions thrown while registering the delays are caught here; launchBird runs
		// later inside the listeners, outside this try block.
		try{
			for (int i = 0; i < NO_OF_BIRDS; i++) {

				final int ind=i;

				// Bird i is released after 0.3*i s; for example, bird 10 is released after 3 s.
				mMain.getMainGameScene().registerEntityModifier(new DelayModifier(0.3f*i, new IEntityModifierListener() {

					@Override
					public void onModifierStarted(final IModifier<IEntity> pModifier,
							final IEntity pItem) {
					}

					@Override
					public void onModifierFinished(final IModifier<IEntity> pModifier,
							final IEntity pItem) {

						launchBird();

						// Index 44 has the longest delay, so the flag is set only after every bird
						// is out.
						if(ind == NO_OF_BIRDS - 1){
							isAllWaveLaunched = true;
						}
					}
				}));
			}

			TFALog.i("********** "+this.getClass().getSimpleName()+" launched ************");

		} catch(Exception e) {
			TFALog.e(e);
		}
	}

	public void launchBird(){

		ACSMatrixBird bird;

		bird = mMain.getEntitiesManagerAPST().getMatrixBirdsPool().getNextAvailableObject();
		bird.animateStatic();
		bird.startLayingEggsAtInterval();
		bird.setCostume(costumeLogic.getNextCostume());
		// Each bird gets a fresh modifier because a modifier carries its own progress, but all of
		// them get identical parameters, so the birds share one path and differ only in release
		// time.
		final ACSEightModifier eightModifier = new ACSEightModifier(ROUND_DURATION, 357, 220, 15, 15, 0, 360, EaseLinear.getInstance());
		// The loop is built without a count, so the bird keeps lapping the path; nothing in this
		// class ends it.
		bird.registerEntityModifier(new LoopEntityModifier(eightModifier));
	}



	@Override
	public void onWaveManageUpdate() {
		// Completion needs both the collision check at zero or less and all 45 releases done.
		if ((mMain.getGameStrategy().checkCollisionOfMatrixBirdsWithBulletsAndPlane() <= 0) && (isAllWaveLaunched)) {
			doAllWaveDestroyed();
		}
	}

	@Override
	public void doAllWaveDestroyed() {


		mMain.getGameStrategy().onWaveComplete();
		TFALog.i("********** "+this.getClass().getSimpleName()+" completed ************");
	}

	@Override
	public void decreaseAllWaveEnemiesHealth(final int pAmmoType) {
		mMain.getGameStrategy().decreaseHealthOfEnemies(pAmmoType, 0);
	}

	@Override
	public void onModifierStarted(final IModifier<IEntity> pModifier,
			final IEntity pItem) {
	}

	@Override
	public void onModifierFinished(final IModifier<IEntity> pModifier,
			final IEntity pItem) {
	}
}
