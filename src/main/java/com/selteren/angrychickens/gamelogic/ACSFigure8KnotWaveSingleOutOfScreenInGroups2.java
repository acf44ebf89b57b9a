/*
 * Spawns 4 groups of 5 pooled birds that loop on a figure-eight-knot path. Groups start 2.5 s
 * apart and the birds within a group 0.2 s apart. Each group takes one costume from a linear
 * costume sequence and shares it across its birds. The 20th bird spawned sets isAllWaveLaunched,
 * and onWaveManageUpdate then completes the wave once the collision check returns zero or less.
 */
package com.selteren.angrychickens.gamelogic;

import com.selteren.angrychickens.activities.TFAMainGameActivity;
import com.selteren.angrychickens.gamelogic.birdscostumes.ACSBirdCostumeLogicLinearly;
import com.selteren.angrychickens.gos.enemy.birds.ACSMatrixBird;
import com.selteren.angrychickens.modifiers.ACSFigure8KnotModifier;
import com.selteren.angrychickens.utils.TFALog;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseLinear;

public class ACSFigure8KnotWaveSingleOutOfScreenInGroups2 extends ACSWaveAbs {

private static final float ROUND_DURATION = 10;

private static final int NO_OF_GROUPS = 4;

private static final int NO_OF_BIRDS_IN_GROUP = 5;

/**
 * The counter is never reset in this class, so the flag is set only when it equals 20.
 */
private int mNoOfBirdsLaunched = 0;

public ACSFigure8KnotWaveSingleOutOfScreenInGroups2(TFAMainGameActivity pMain) {
	super(pMain);
}

@Override
public void doLaunchWave() {
	try {
		// This costume logic is created per launch call and captured by every group listener.
		// Costumes are drawn in group start order.
		final ACSBirdCostumeLogicLinearly costumeLogic = new ACSBirdCostumeLogicLinearly();
		
		for (int i = 0; i < NO_OF_GROUPS; i++) {
			// Groups start at 0, 2.5, 5.0 and 7.5 s, so the last bird appears at 8.3 s. That is
			// 2.1 s sooner than the 3.2 s spacing gives.
			mMain.getMainGameScene().registerEntityModifier(new DelayModifier(2.5f * i, new IEntityModifier.IEntityModifierListener() {
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				}

				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					launchGroup(costumeLogic.getNextCostume());
				}
			}));
		}

		TFALog.i("********** " + this.getClass().getSimpleName() + " launched ************");
	} catch (Exception e) {
		TFALog.e(e);
	}
}


/**
 * All five birds scheduled here receive the same costume id, at delays of 0 to 0.8 s.
 */
public void launchGroup(final int pCostumeId) {
	for (int i = 0; i < NO_OF_BIRDS_IN_GROUP; i++) {
		mMain.getMainGameScene().registerEntityModifier(new DelayModifier(0.2f * i, new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				launchBird(pCostumeId);
			}
		}));
	}
}

public void launchBird(int pCostumeId) {
	ACSMatrixBird bird = mMain.getEntitiesManagerAPST().getMatrixBirdsPool().getNextAvailableObject();
	bird.animateStatic();
	bird.startLayingEggsAtInterval();
	bird.setCostume(pCostumeId);
	
	// One pass takes 10 s, and the arguments match ACSFigure8KnotWaveSingleOutOfScreenInGroups1.
	ACSFigure8KnotModifier figure8Modifier = new ACSFigure8KnotModifier(ROUND_DURATION, 
			357, 220, 115, 80, 0, 360, EaseLinear.getInstance());
	bird.registerEntityModifier(new LoopEntityModifier(figure8Modifier));
	// The flag is set when the last group's last bird is out, 0.8 s after that group starts.
	if (++mNoOfBirdsLaunched == NO_OF_GROUPS * NO_OF_BIRDS_IN_GROUP) {
		isAllWaveLaunched = true;
	}
}

@Override
public void onWaveManageUpdate() {
	// The && evaluates the collision check before the flag, so the check runs on every update.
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
