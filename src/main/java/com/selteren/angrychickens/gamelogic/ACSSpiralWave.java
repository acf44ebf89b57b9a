/*
 * Launches thirty pooled matrix birds in one call, each starting 0.2 s after the previous. Each
 * bird traces an equiangular spiral for 20 s and then drops off the bottom of the screen. The
 * whole per-bird sequence reports to this class, which frees the bird after it leaves the screen.
 * Every bird is scheduled synchronously, so the wave counts as fully launched as soon as
 * doLaunchWave returns.
 */
package com.selteren.angrychickens.gamelogic;

import com.selteren.angrychickens.activities.TFAMainGameActivity;
import com.selteren.angrychickens.gamelogic.birdscostumes.ACSBirdCostumeLogicAbs;
import com.selteren.angrychickens.gamelogic.birdscostumes.ACSBirdCostumeLogicInGroups;
import com.selteren.angrychickens.gamelogic.birdscostumes.ACSBirdCostumeLogicInvisible;
import com.selteren.angrychickens.gamelogic.birdscostumes.ACSBirdCostumeLogicRandom;
import com.selteren.angrychickens.gos.enemy.birds.ACSMatrixBird;
import com.selteren.angrychickens.modifiers.ACSSpiralEquiangularModifier;
import com.selteren.angrychickens.utils.TFALog;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseLinear;

public class ACSSpiralWave extends ACSWaveAbs implements IEntityModifier.IEntityModifierListener{
	
	private final int NO_OF_BIRDS = 30;
	final float SPIRAL_MOTION_TIME = 20;
	final float MOVE_Y_TIME = 1.5f;
	final float WIDTH_FACTOR = 0.3f;
	final float HEIGHT_FACTOR = 0.15f;
	/**
	 * The spiral runs from angle 1800 down to 560, and the move-off starts from the spiral's y at
	 * angle 560.
	 */
	final float FROM_ANGLE = 1800f;
	final float TO_ANGLE = 560f;
	
	private ACSBirdCostumeLogicAbs costumeLogic;
	
	/**
	 * Costume logic by level: 0 is invisible, 1 uses groups of 5, 2 is random, and any other level
	 * uses groups of 6.
	 */
	public ACSSpiralWave(TFAMainGameActivity pMain) {
		super(pMain);
		if(mMain.getGameStatusManagerAPST().getLevelNo() == 0){
			costumeLogic = new ACSBirdCostumeLogicInvisible();
		}else if(mMain.getGameStatusManagerAPST().getLevelNo() == 1){
			costumeLogic = new ACSBirdCostumeLogicInGroups(5);
		}else if(mMain.getGameStatusManagerAPST().getLevelNo() == 2){
			costumeLogic = new ACSBirdCostumeLogicRandom();
		}else{
			costumeLogic = new ACSBirdCostumeLogicInGroups(6);
		}
	}

	@Override
	public void doLaunchWave() {
		launchFromLeft();			
	}

	public void launchFromLeft(){
		for(int i=0 ; i< NO_OF_BIRDS ; i++){
			ACSMatrixBird bird = mMain.getEntitiesManagerAPST().getMatrixBirdsPool().getNextAvailableObject();
			bird.animateStatic();
			bird.startLayingEggsAtInterval();
			// A costume is drawn per bird, so the group-based logic sees 30 consecutive draws in
			// launch order.
			bird.setCostume(costumeLogic.getNextCostume());
			
			// The spiral's own listener does nothing; freeing is handled by the sequence's
			// listener below.
			ACSSpiralEquiangularModifier spiral = new ACSSpiralEquiangularModifier(SPIRAL_MOTION_TIME, 400,  250, WIDTH_FACTOR, HEIGHT_FACTOR, FROM_ANGLE, TO_ANGLE, EaseLinear.getInstance(), new IEntityModifier.IEntityModifierListener() {
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					
				}
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				}
			});
			
			/* Move off the screen */
			MoveYModifier moveY = new MoveYModifier(MOVE_Y_TIME, spiral.getY(TO_ANGLE), (500 + bird.getHeightScaled() + 10));
			
			// Because this class listens to the whole sequence, a bird is freed only after its
			// delay, spiral and move-off all finish. The last bird ends at 29*0.2 + 20 + 1.5 =
			// 27.3 s. The move-off ends at 500 plus the scaled height plus 10.
			bird.registerEntityModifier(new SequenceEntityModifier(			
					this,
					new DelayModifier(i * 0.2f),
					spiral,
					moveY
			));
			
		}
		// This flag is set once every bird has been scheduled, not when the birds finish flying.
		isAllWaveLaunched = true;
		TFALog.i("********** " + this.getClass().getSimpleName() + " launched ************");
	}
	
	@Override
	public void onWaveManageUpdate() {
		if(this.mMain.getGameStrategy().checkCollisionOfMatrixBirdsWithBulletsAndPlane() <= 0){
			if(isAllWaveLaunched){
				this.doAllWaveDestroyed();
			}
		}
	}

	@Override
	public void doAllWaveDestroyed() {
		this.mMain.getGameStrategy().onWaveComplete();
		TFALog.i("********** " + this.getClass().getSimpleName() + " completed ************");
	}

	@Override
	public void decreaseAllWaveEnemiesHealth(int pAmmoType) {
		this.mMain.getGameStrategy().decreaseHealthOfEnemies(pAmmoType, 0);
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		// The cast relies on this listener being attached only to sequences registered on
		// ACSMatrixBird entities.
		final ACSMatrixBird bird = (ACSMatrixBird) pItem;
		bird.makeObjectFree();
	}
	
	

}
