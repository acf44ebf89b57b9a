/*
 * Spawns a wave of 35 pooled birds, one every 0.3 s, each looping forever on a heart-shaped path.
 * The constructor picks a costume logic from the level number, and launchBird draws from it once
 * per bird in launch order. Only the final scheduled launch sets isAllWaveLaunched.
 * onWaveManageUpdate then completes the wave once the collision check returns zero or less.
 */
package com.selteren.angrychickens.gamelogic;

import com.selteren.angrychickens.activities.TFAMainGameActivity;
import com.selteren.angrychickens.gamelogic.birdscostumes.ACSBirdCostumeLogicAbs;
import com.selteren.angrychickens.gamelogic.birdscostumes.ACSBirdCostumeLogicInGroups;
import com.selteren.angrychickens.gamelogic.birdscostumes.ACSBirdCostumeLogicInvisible;
import com.selteren.angrychickens.gamelogic.birdscostumes.ACSBirdCostumeLogicRandom;
import com.selteren.angrychickens.gos.enemy.birds.ACSMatrixBird;
import com.selteren.angrychickens.modifiers.ACSHeartModifier;
import com.selteren.angrychickens.utils.TFALog;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseLinear;

public class ACSHeartWave extends ACSWaveAbs implements IEntityModifier.IEntityModifierListener {

/**
 * The last bird launches at 0.3 × 34 = 10.2 s.
 */
private static final int NO_OF_BIRDS = 35;

private static final float ROUND_DURATION = 10;

private ACSBirdCostumeLogicAbs costumeLogic;

public ACSHeartWave(TFAMainGameActivity pMain) {
	super(pMain);
	
	// Level 0 gets invisible costumes, level 1 groups of 10, and level 2 random costumes. Every
	// other level, including negative ones, gets groups of 10.
	if (mMain.getGameStatusManagerAPST().getLevelNo() == 0) {
		costumeLogic = new ACSBirdCostumeLogicInvisible();
	} else if (mMain.getGameStatusManagerAPST().getLevelNo() == 1) {
		costumeLogic = new ACSBirdCostumeLogicInGroups(10);
	} else if (mMain.getGameStatusManagerAPST().getLevelNo() == 2) {
		costumeLogic = new ACSBirdCostumeLogicRandom();
	} else {
		costumeLogic = new ACSBirdCostumeLogicInGroups(10);
	}
}
@Override
public void doLaunchWave() {
	try {
		for (int i = 0; i < NO_OF_BIRDS; i++) {
			final int ind = i;
			// Bird i is launched after 0.3 × i seconds through a delay registered on the scene.
			mMain.getMainGameScene().registerEntityModifier(new DelayModifier(0.3f * i, new IEntityModifier.IEntityModifierListener() {

				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				}

				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					launchBird();
					// Index 34 has the longest delay, so the flag is set only after every bird is
					// out. Without this, an empty screen between launches could end the wave
					// early.
					if (ind == NO_OF_BIRDS - 1) {
						isAllWaveLaunched = true;
					}
				}
			}));
		}

		TFALog.i("********** " + this.getClass().getSimpleName() + " launched ************");
	} catch (Exception e) {
		TFALog.e(e);
	}
}

public void launchBird() {
	ACSMatrixBird bird = mMain.getEntitiesManagerAPST().getMatrixBirdsPool().getNextAvailableObject();
	bird.animateStatic();
	bird.startLayingEggsAtInterval();
	bird.setCostume(costumeLogic.getNextCostume());
	
	// One lap takes 10 s with linear easing, and the numbers are passed to the heart modifier
	// unchanged.
	ACSHeartModifier heartModifier = new ACSHeartModifier(ROUND_DURATION, 
			357, 185, 20, 15, 0, 360, EaseLinear.getInstance());
			
	// The single-argument loop repeats the heart path without end.
	bird.registerEntityModifier(new LoopEntityModifier(heartModifier));
}

@Override
public void onWaveManageUpdate() {
	if (mMain.getGameStrategy().checkCollisionOfMatrixBirdsWithBulletsAndPlane() <= 0 && isAllWaveLaunched) {
		doAllWaveDestroyed();
	}
}

@Override
public void doAllWaveDestroyed() {
	mMain.getGameStrategy().onWaveComplete();
	TFALog.i("********** " + this.getClass().getSimpleName() + " completed ************");
}

@Override
public void decreaseAllWaveEnemiesHealth(int pAmmoType) {
	mMain.getGameStrategy().decreaseHealthOfEnemies(pAmmoType, 0);
}

@Override
public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
	
}

/**
 * This listener does nothing here, unlike ACSFigure8KnotWave, which returns the bird to the pool.
 */
@Override
public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
}

}
