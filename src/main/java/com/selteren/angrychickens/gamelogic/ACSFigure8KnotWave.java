/*
 * Spawns a wave of 50 pooled birds, one every 0.3 s, each looping forever along a
 * figure-eight-knot path. The constructor reads the level number once and fixes how costumes are
 * handed out for the whole wave. doLaunchWave queues delayed launches on the main scene, and each
 * one calls launchBird. Only the last launch sets isAllWaveLaunched. onWaveManageUpdate reports
 * the wave complete only after that flag is set and the collision check returns zero or less.
 */
package com.selteren.angrychickens.gamelogic;

import com.selteren.angrychickens.activities.TFAMainGameActivity;
import com.selteren.angrychickens.gamelogic.birdscostumes.ACSBirdCostumeLogicAbs;
import com.selteren.angrychickens.gamelogic.birdscostumes.ACSBirdCostumeLogicInGroups;
import com.selteren.angrychickens.gamelogic.birdscostumes.ACSBirdCostumeLogicInvisible;
import com.selteren.angrychickens.gamelogic.birdscostumes.ACSBirdCostumeLogicRandom;
import com.selteren.angrychickens.gamelogic.birdscostumes.ACSBirdCostumeLogicUnique;
import com.selteren.angrychickens.gos.enemy.birds.ACSMatrixBird;
import com.selteren.angrychickens.modifiers.ACSFigure8KnotModifier;
import com.selteren.angrychickens.utils.TFALog;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseLinear;

public class ACSFigure8KnotWave extends ACSWaveAbs implements IEntityModifier.IEntityModifierListener {

/**
 * Launch times run from 0 s for bird 0 to 0.3 × 49 = 14.7 s for bird 49.
 */
private static final int NO_OF_BIRDS = 50;

private static final float ROUND_DURATION = 10;

private ACSBirdCostumeLogicAbs costumeLogic;

public ACSFigure8KnotWave(TFAMainGameActivity pMain) {
	super(pMain);

	// Levels 0 to 3 each get their own costume logic. Level 2, any higher level and any negative
	// level all fall through to groups of 6.
	if (mMain.getGameStatusManagerAPST().getLevelNo() == 0) {
		costumeLogic = new ACSBirdCostumeLogicInvisible();
	} else if (mMain.getGameStatusManagerAPST().getLevelNo() == 1) {
		costumeLogic = new ACSBirdCostumeLogicUnique();
	} else if (mMain.getGameStatusManagerAPST().getLevelNo() == 2) {
		costumeLogic = new ACSBirdCostumeLogicInGroups(6);
	} else if (mMain.getGameStatusManagerAPST().getLevelNo() == 3) {
		costumeLogic = new ACSBirdCostumeLogicRandom();
	} else {
		costumeLogic = new ACSBirdCostumeLogicInGroups(6);
	}
}

@Override
public void doLaunchWave() {
	try {
		for (int i = 0; i < NO_OF_BIRDS; i++) {
			final int ind = i;
			// Each delay is registered on the scene rather than on a bird, so it counts down with
			// the scene's updates before any bird exists. Bird i is launched after 0.3 × i
			// seconds.
			mMain.getMainGameScene().registerEntityModifier(new DelayModifier(0.3f * i, new IEntityModifier.IEntityModifierListener() {

				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				}

				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					launchBird();
					// Index 49 has the longest delay, so it fires last. Setting the flag only
					// there stops the completion check from passing in a gap between early
					// launches, when the screen may be empty.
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
	
	// The 10 s duration is one full pass of the path. The other numbers go to the modifier
	// unchanged, and linear easing makes its progress proportional to elapsed time.
	ACSFigure8KnotModifier figure8Modifier = new ACSFigure8KnotModifier(ROUND_DURATION, 
			352, 140, 130, 60, 0, 360, EaseLinear.getInstance());
	// The single-argument LoopEntityModifier repeats without end, so the bird keeps circling until
	// something else removes it.
	bird.registerEntityModifier(new LoopEntityModifier(figure8Modifier));
}

@Override
public void onWaveManageUpdate() {
	// The collision check is the left operand of &&, so it runs on every update whether or not the
	// wave has finished launching.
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
 * Casts the finished item to ACSMatrixBird and returns it to the pool. Any other entity type would
 * throw ClassCastException.
 */
@Override
public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
	ACSMatrixBird bird = (ACSMatrixBird)pItem;
	bird.makeObjectFree();
}

}
