/*
 * Sends 30 pooled birds around an ellipse whose centre drifts from just left of x=0 to x=960 minus
 * half a bird, each bird starting 0.2 s after the previous one. All birds are taken from the pool
 * and registered in one pass, and the ellipse geometry is measured from a bird that is borrowed
 * and then returned first. The class is its own listener for each bird's sequence, and
 * onModifierFinished frees the bird when its delay and ellipse are done. The constructor picks the
 * costume logic from the level number, and completion uses the shared collision-count check.
 */
package com.selteren.angrychickens.gamelogic;

import com.selteren.angrychickens.activities.TFAMainGameActivity;
import com.selteren.angrychickens.gamelogic.birdscostumes.ACSBirdCostumeLogicAbs;
import com.selteren.angrychickens.gamelogic.birdscostumes.ACSBirdCostumeLogicInGroups;
import com.selteren.angrychickens.gamelogic.birdscostumes.ACSBirdCostumeLogicInvisible;
import com.selteren.angrychickens.gamelogic.birdscostumes.ACSBirdCostumeLogicRandom;
import com.selteren.angrychickens.gos.enemy.birds.ACSMatrixBird;
import com.selteren.angrychickens.modifiers.ACSEllipseMoveableModifier;
import com.selteren.angrychickens.utils.TFALog;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseLinear;

/**
 * Moveable {@link ACSEllipseMoveableModifier} wave launch class. Like {@link ACSEllipticalWave} but here the centre of the ellipse moves across the screen.
 * 
 * 
 */
public class ACSEllipticalMoveableWave extends ACSWaveAbs  implements IEntityModifierListener {

	private final int NO_OF_BIRDS=30;
	private ACSBirdCostumeLogicAbs costumeLogic;
	/**
	 * Seconds each bird spends on the moving ellipse after its start delay.
	 */
	final float ELLIPTICAL_MODIFIER_TIME_2=23f;

	public ACSEllipticalMoveableWave(final TFAMainGameActivity pMain) {
		super(pMain);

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

		launchFromLeft();
	}

	public void launchFromLeft() {

		ACSMatrixBird bird;

		// A temporary bird is taken from the pool only to measure its size
		ACSMatrixBird tempBird = mMain.getEntitiesManagerAPST().getMatrixBirdsPool().getNextAvailableObject();
		// Horizontal radius: 400 minus one bird width; a 50 px bird gives 350.
		final float WAVE_HALF_WIDTH = 400-tempBird.getWidth();
		// The centre starts one bird width left of x=0.
		final float FROM_CENTRE_X = -tempBird.getWidth();
		// Vertical centre: 250, raised by a full bird height and half the plane's height.
		final float FROM_CENTRE_Y = 250-tempBird.getHeight() - mMain.getEntitiesManagerAPST().getPlane().getHeight()/2;

		// 800*1.2 = 960, so the centre ends at 960 minus half a bird width.
		final float TO_CENTRE_X=800*1.2f-tempBird.getWidth()/2;
		final float TO_CENTRE_Y=FROM_CENTRE_Y;
		// The measuring bird goes back to the pool with its modifiers cleared before the real
		// birds are taken.
		tempBird.makeObjectFreeWithAllModifiers();

		for(int i = 0; i<NO_OF_BIRDS; i++){
			bird = mMain.getEntitiesManagerAPST().getMatrixBirdsPool().getNextAvailableObject();

			bird.animateStatic();
			bird.startLayingEggsAtInterval();

			bird.setCostume(costumeLogic.getNextCostume());
			// All 30 birds get the same centre path, radii and end values 180 to 2160 (a span of
			// 1980), so they are separated only by their start delays.
			final ACSEllipseMoveableModifier ellipticalModifier = new ACSEllipseMoveableModifier(ELLIPTICAL_MODIFIER_TIME_2,
					FROM_CENTRE_X,
					FROM_CENTRE_Y,
					TO_CENTRE_X,
					TO_CENTRE_Y,
					WAVE_HALF_WIDTH,137.5f, 
					180,2160, EaseLinear.getInstance());

			// Bird i waits 0.2*i s before moving, so bird 29 starts at 5.8 s and finishes at 28.8
			// s; passing this class as listener makes onModifierFinished run once per bird when
			// the whole sequence ends.
			bird.registerEntityModifier(new SequenceEntityModifier(this,
					new DelayModifier(i * 0.2f),
					ellipticalModifier));
		}

		// Set right after registration, because every bird has already been taken from the pool at
		// this point.
		isAllWaveLaunched = true;
		TFALog.i("********** "+this.getClass().getSimpleName()+" launched ************");
	}

	@Override
	public void onWaveManageUpdate() {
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
		// pItem is the bird the sequence was registered on, and the bird goes back to the pool.
		final ACSMatrixBird bird=((ACSMatrixBird)pItem);
		bird.makeObjectFree();
	}
}
