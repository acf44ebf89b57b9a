/*
 * Sends five groups of four pooled matrix birds, one group every 6 seconds. In each group the
 * birds fly in from four edges to form a 2x2 square and then descend together. Delay modifiers on
 * the scene time the groups, and each bird's move sequence reports to this class, which frees the
 * bird when its descent ends. Launching the last group sets isAllWaveLaunched, which
 * onWaveManageUpdate requires before completing the wave.
 */
package com.selteren.angrychickens.gamelogic;

import com.selteren.angrychickens.activities.TFAMainGameActivity;
import com.selteren.angrychickens.constants.TFAScreenConstants;
import com.selteren.angrychickens.gamelogic.birdscostumes.ACSBirdCostumeLogicLinearly;
import com.selteren.angrychickens.gos.enemy.birds.ACSMatrixBird;
import com.selteren.angrychickens.utils.TFALog;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.util.modifier.IModifier;

public class ACSSquareGroupsWave extends ACSWaveAbs implements IEntityModifier.IEntityModifierListener {
	private static final float BIRDS_DOWN_DURATION = 4f;
	private static final float BIRDS_TOGETHER_DURATION = 2f;
	/**
	 * Each pair is the top-left corner (x, y) of one square. Five pairs mean five groups and 20
	 * birds.
	 */
	private static final float[][] BIRDS_GROUPS_POINTS = { {100, 0}, {300, 5}, {200, 3}, {150, 3}, {600, 50}};
	
	final ACSBirdCostumeLogicLinearly costumeLogic;
	
	public ACSSquareGroupsWave(TFAMainGameActivity pMain) {
		super(pMain);
		// A costume is drawn once per group, in group order, as each delay fires.
		costumeLogic = new ACSBirdCostumeLogicLinearly();
	}

	@Override
	public void doLaunchWave() {
		launchFromLeft();
	}

	public void launchFromLeft(){
		for(int i=0 ; i<BIRDS_GROUPS_POINTS.length ;i++){
			final int ind = i;
			// Group i starts after i*(4+2) seconds, that is at 0, 6, 12, 18 and 24 s. This matches
			// one group's converge-plus-descend time.
			mMain.getMainGameScene().registerEntityModifier(new DelayModifier(i * (BIRDS_DOWN_DURATION + BIRDS_TOGETHER_DURATION),
					new IEntityModifier.IEntityModifierListener() {
						
						@Override
						public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
						}
						
						@Override
						public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
							// ind is a final copy of the loop index, so each listener reads its
							// own row of points.
							launchGroup(BIRDS_GROUPS_POINTS[ind][0], BIRDS_GROUPS_POINTS[ind][1], costumeLogic.getNextCostume());
							// Only the last group's launch, at 24 s, marks the wave as fully
							// launched.
							if(ind == BIRDS_GROUPS_POINTS.length - 1){
								isAllWaveLaunched = true;
							}
						}
					}));
		}
		
		TFALog.i("********** " + this.getClass().getSimpleName() + " launched ************");
	}
	
	/**
	 * Lays out the square with bird1 top-left at (pX, pY), bird2 top-right at (pX+W, pY), bird3
	 * bottom-left at (pX, pY+H) and bird4 bottom-right at (pX+W, pY+H), where W and H are the bird
	 * size constants. For the point {300, 5}, the square spans x 300 to 300+2W and y 5 to 5+2H.
	 */
	public void launchGroup(float pX, float pY, int pCostumeId){
		final float BIRD_HEIGHT = TFAScreenConstants.MATRIX_BIRD_HEIGHT;
		final float BIRD_WIDTH = TFAScreenConstants.MATRIX_BIRD_WIDTH;
		ACSMatrixBird bird1 = mMain.getEntitiesManagerAPST().getMatrixBirdsPool().getNextAvailableObject();
		ACSMatrixBird bird2 = mMain.getEntitiesManagerAPST().getMatrixBirdsPool().getNextAvailableObject();
		ACSMatrixBird bird3 = mMain.getEntitiesManagerAPST().getMatrixBirdsPool().getNextAvailableObject();
		ACSMatrixBird bird4 = mMain.getEntitiesManagerAPST().getMatrixBirdsPool().getNextAvailableObject();

		bird1.animateStatic();
		bird2.animateStatic();
		bird3.animateStatic();
		bird4.animateStatic();
		bird1.startLayingEggsAtInterval();
		bird2.startLayingEggsAtInterval();
		bird3.startLayingEggsAtInterval();
		bird4.startLayingEggsAtInterval();
		bird1.setCostume(pCostumeId);
		bird2.setCostume(pCostumeId);
		bird3.setCostume(pCostumeId);
		bird4.setCostume(pCostumeId);
		
		//Bird1 Path 
		bird1.setPosition(pX, -BIRD_HEIGHT);
		// Bird1 drops from just above the top edge to pY in 2 s, then descends to 500 in 4 s. Its
		// x stays at pX from setPosition.
		bird1.registerEntityModifier(new SequenceEntityModifier(this, 
				new MoveYModifier(BIRDS_TOGETHER_DURATION, -BIRD_HEIGHT, pY),
				new MoveYModifier(BIRDS_DOWN_DURATION, pY, 500)));
		
		//Bird2 Path 
		bird2.setPosition(800, pY);
		// Bird2 slides in from x = 800 to pX + W along row pY.
		bird2.registerEntityModifier(new SequenceEntityModifier(this, 
				new MoveXModifier(BIRDS_TOGETHER_DURATION, 800, pX + BIRD_WIDTH),
				new MoveYModifier(BIRDS_DOWN_DURATION, pY, 500)));
		
		//Bird3 Path 
		bird3.setPosition(-BIRD_WIDTH, pY + BIRD_HEIGHT);
		// Bird3 enters from x = -W on the lower row. Its descent ends H lower than the top row, at
		// 500 + H, which keeps the square's shape.
		bird3.registerEntityModifier(new SequenceEntityModifier(this, 
				new MoveXModifier(BIRDS_TOGETHER_DURATION, -BIRD_WIDTH, pX),
				new MoveYModifier(BIRDS_DOWN_DURATION, pY + BIRD_HEIGHT, 500 + BIRD_HEIGHT)));
		
		//Bird4 Path 
		bird4.setPosition(pX + BIRD_WIDTH, 500);
		// Bird4 rises from y = 500 to the lower row at x = pX + W.
		bird4.registerEntityModifier(new SequenceEntityModifier(this, 
				new MoveYModifier(BIRDS_TOGETHER_DURATION, 500, pY + BIRD_HEIGHT),
				new MoveYModifier(BIRDS_DOWN_DURATION, pY + BIRD_HEIGHT, 500 + BIRD_HEIGHT)));
	}
	

	@Override
	public void onWaveManageUpdate() {
		// Completion requires both that the collision check returns zero or less and that the last
		// group has launched.
		if(mMain.getGameStrategy().checkCollisionOfMatrixBirdsWithBulletsAndPlane() <= 0){
			if(isAllWaveLaunched){
				this.doAllWaveDestroyed();
			}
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

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		// The cast relies on this listener being attached only to sequences registered on
		// ACSMatrixBird entities.
		ACSMatrixBird bird = (ACSMatrixBird) pItem;
		bird.makeObjectFree();
	}

}
