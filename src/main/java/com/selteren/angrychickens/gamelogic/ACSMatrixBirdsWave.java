/*
 * Builds a 4 × 8 grid of pooled birds in one call. Rows slide in from off-screen and then loop a
 * short path move in place. The level number sets both the costume logic and the entry side: even
 * levels enter from the left, odd levels from the right. Unlike the timed waves, every bird is
 * registered synchronously, so isAllWaveLaunched is set at the end of doLaunchWave.
 * onWaveManageUpdate completes the wave once the collision check returns zero or less.
 */
package com.selteren.angrychickens.gamelogic;

import com.selteren.angrychickens.activities.TFAMainGameActivity;
import com.selteren.angrychickens.gamelogic.birdscostumes.ACSBirdCostumeLogicAbs;
import com.selteren.angrychickens.gamelogic.birdscostumes.ACSBirdCostumeLogicInGroups;
import com.selteren.angrychickens.gamelogic.birdscostumes.ACSBirdCostumeLogicInvisible;
import com.selteren.angrychickens.gamelogic.birdscostumes.ACSBirdCostumeLogicRandom;
import com.selteren.angrychickens.gamelogic.birdscostumes.ACSBirdCostumeLogicUnique;
import com.selteren.angrychickens.gos.enemy.birds.ACSMatrixBird;
import com.selteren.angrychickens.utils.TFALog;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;

public class ACSMatrixBirdsWave extends ACSWaveAbs {

/**
 * Each looped path move between a bird's two grid points lasts 5 s.
 */
private static final int STATIC_MOVE_DURATION = 5;

private int NO_OF_BIRDS_ROWS = 4;

private int NO_OF_BIRDS_COLUMNS = 8;

private ACSBirdCostumeLogicAbs costumeLogic;

public ACSMatrixBirdsWave(TFAMainGameActivity pMain) {
	super(pMain);
	
	if (mMain.getGameStatusManagerAPST().getLevelNo() == 0) {
		costumeLogic = new ACSBirdCostumeLogicInvisible();
	} else if (mMain.getGameStatusManagerAPST().getLevelNo() == 1) {
		costumeLogic = new ACSBirdCostumeLogicUnique();
	} else if (mMain.getGameStatusManagerAPST().getLevelNo() == 2) {
		// The row count is passed as the group argument. Costumes are drawn row by row, left to
		// right within each row.
		costumeLogic = new ACSBirdCostumeLogicInGroups(NO_OF_BIRDS_ROWS);
	} else if (mMain.getGameStatusManagerAPST().getLevelNo() == 3) {
		costumeLogic = new ACSBirdCostumeLogicRandom();
	} else {
		costumeLogic = new ACSBirdCostumeLogicInGroups(NO_OF_BIRDS_ROWS);
	}
}

@Override
public void doLaunchWave() {
	try {
		// A bird is taken from the pool only to read its scaled height. It is freed with its
		// modifiers before any row is built, so it can be reused.
		ACSMatrixBird bird = mMain.getEntitiesManagerAPST().getMatrixBirdsPool().getNextAvailableObject();
		float BIRD_HEIGHT = bird.getHeightScaled();
		bird.makeObjectFreeWithAllModifiers();
					
		// The parity test gives level 0 left-to-right entry and level 1 right-to-left.
		if (mMain.getGameStatusManagerAPST().getLevelNo() % 2 == 0) {
			TFALog.i("ACSMatrixBirdsWave Launched from Left To Right");
			for (int i = 0; i < NO_OF_BIRDS_ROWS; i++) {
				// Row i sits at y = (height + 10) × i + 50. With a height of 40, the rows are at
				// 50, 100, 150 and 200.
				launchStaticWaveRowLeftToRight((BIRD_HEIGHT + 10) * i + 50);
			}
		} else {
			TFALog.i("ACSMatrixBirdsWave Launched from Right To Left");
			for (int i = 0; i < NO_OF_BIRDS_ROWS; i++) {
				launchStaticWaveRowRightToLeft((BIRD_HEIGHT + 10) * i + 50);
			}
		}

		// All 32 birds are registered by this point. They may still be sliding in during their 1 s
		// entry move.
		isAllWaveLaunched = true;
		TFALog.i("********** " + this.getClass().getSimpleName() + " launched ************");
	} catch (Exception e) {
		TFALog.e(e);
	}
}

public void launchStaticWaveRowRightToLeft(float pY) {
	for (int i = 0; i < NO_OF_BIRDS_COLUMNS; i++) {

		ACSMatrixBird bird = mMain.getEntitiesManagerAPST().getMatrixBirdsPool().getNextAvailableObject();
		bird.animateStatic();
		bird.startLayingEggsAtInterval();
		bird.setCostume(costumeLogic.getNextCostume());
		
		// i * 800 / NO_OF_BIRDS_COLUMNS is integer arithmetic; with 8 columns it gives exactly 100
		// × i. With i = 2 and width 60, x1 = 170 and x2 = 270.
		float x1 = i * 800 / NO_OF_BIRDS_COLUMNS - bird.getWidth() / 2f;
		float x2 = (i + 1) * 800 / NO_OF_BIRDS_COLUMNS - bird.getWidth() / 2f;
		// The bird first moves over 1 s from x1 + 800 (970 in the example) to x1. The sequence
		// then starts the path move, and a loop count of -1 repeats it continuously.
		bird.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(1, 800 + x1, x1, pY, pY),
				new LoopEntityModifier(mMain.getEntitiesManagerAPST().getModifierManager().
						getPathMoveModifier(STATIC_MOVE_DURATION, x1, pY, x2, pY), -1)));
	}
}

public void launchStaticWaveRowLeftToRight(float pY) {
	for (int i = 0; i < NO_OF_BIRDS_COLUMNS; i++) {

		ACSMatrixBird bird = mMain.getEntitiesManagerAPST().getMatrixBirdsPool().getNextAvailableObject();
		bird.animateStatic();
		bird.startLayingEggsAtInterval();
		bird.setCostume(costumeLogic.getNextCostume());
		
		float x1 = i * 800 / NO_OF_BIRDS_COLUMNS - bird.getWidth() / 2f;
		float x2 = (i + 1) * 800 / NO_OF_BIRDS_COLUMNS - bird.getWidth() / 2f;
		// This mirrors the right-to-left row, but starts at x1 - 800 (-630 in the example) so the
		// bird enters from the left.
		bird.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(1, x1 - 800, x1, pY, pY),
				new LoopEntityModifier(mMain.getEntitiesManagerAPST().getModifierManager()
						.getPathMoveModifier(STATIC_MOVE_DURATION, x1, pY, x2, pY), -1)));
	}
}

@Override
public void onWaveManageUpdate() {
	// The collision check runs on every update. The flag is already true once doLaunchWave has
	// finished without an exception.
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
	// The ammo type is forwarded with a fixed 0 as the second argument.
	mMain.getGameStrategy().decreaseHealthOfEnemies(pAmmoType, 0);
}

}
