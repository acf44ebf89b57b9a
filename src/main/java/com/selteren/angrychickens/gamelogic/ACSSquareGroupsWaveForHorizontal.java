/*
 * Sends five formations of four pooled birds, one every 6 s, each assembling into a 2×2 block and
 * then sinking down the screen. launchFromLeft registers a delay on the scene for each row of
 * BIRDS_GROUPS_POINTS. When a delay ends, launchGroup pulls four birds from the pool and gives
 * them one shared costume and a two-step move sequence. This object is the listener on every such
 * sequence, so onModifierFinished returns each bird to the pool at the end of its path. The last
 * delay sets isAllWaveLaunched, which onWaveManageUpdate needs before it reports the wave
 * complete.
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

public class ACSSquareGroupsWaveForHorizontal 
	extends ACSWaveAbs 
	implements IEntityModifier.IEntityModifierListener {
	
	// ===========================================================
	// Constants
	// ===========================================================
	
	private static final float BIRDS_TOGETHER_DURATION = 2;
	/**
	 * Assembling takes 2 s and descending 4 s, a 6 s path that equals the spacing between groups,
	 * so a group's birds reach the end of their path at about the moment the next group is
	 * launched.
	 */
	private static final float BIRDS_DOWN_DURATION = 4;
	/**
	 * Each row is the {x, y} where a group's top-left bird settles; the number of rows sets the
	 * number of groups, and the last row's index decides when isAllWaveLaunched is set. For
	 * {600,50} the top pair stops at x 600 and 600+width on y 50, and the lower pair stops at y
	 * 50+height.
	 */
	private static final float[][] BIRDS_GROUPS_POINTS = new float[][]{{100,0},{300,5},{200,3},{150,3},{600,50}};
	
	// ===========================================================
	// Fields
	// ===========================================================
	
	final ACSBirdCostumeLogicLinearly costumeLogic = new ACSBirdCostumeLogicLinearly();
	
	// ===========================================================
	// Constructors
	// ===========================================================

	public ACSSquareGroupsWaveForHorizontal(TFAMainGameActivity pMain) {
		
		super(pMain);
	}
	
	// ===========================================================
	// Methods for/from superclass
	// ===========================================================
	
	@Override
	public void doLaunchWave() {
		
		// launch the groups of birds at intervals of 6 seconds and
		// set isAllWaveLaunched once the last group is launched
		this.launchFromLeft();
	}
	
	/**
	 * Requiring isAllWaveLaunched keeps the wave from ending early in a gap before the last group,
	 * when no birds may be on screen.
	 */
	@Override
	public void onWaveManageUpdate() {
		
		// check if complete wave of birds are destroyed, then doAllWaveDestroyed()
		if(mMain.getGameStrategy().checkCollisionOfMatrixBirdsWithBulletsAndPlane() <= 0 && this.isAllWaveLaunched) {
			
			this.doAllWaveDestroyed();
		}
	}
	
	@Override
	public void doAllWaveDestroyed() {
		
		mMain.getGameStrategy().onWaveComplete();
		TFALog.i("********** " + this.getClass().getSimpleName() + " completed ************");
	}

	/**
	 * Forwards the ammo type to the game strategy; the wave keeps no enemy health of its own.
	 */
	@Override
	public void decreaseAllWaveEnemiesHealth(int pAmmoType) {
		
		mMain.getGameStrategy().decreaseHealthOfEnemies(pAmmoType, 0);
	}
	
	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		
	}
	
	/**
	 * Runs once per bird, after both moves of its sequence are done; the cast holds because
	 * launchGroup registers this listener only on matrix birds.
	 */
	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		
		// the bird has finished its path, return it to the pool
		final ACSMatrixBird bird = (ACSMatrixBird)pItem;
		bird.makeObjectFree();
	}
	
	// ===========================================================
	// Methods
	// ===========================================================
	
	public void launchFromLeft() {
		
		for(int i=0; i<BIRDS_GROUPS_POINTS.length; i++) {
			
			// The anonymous listener needs a final copy to capture, because the loop counter has
			// moved on long before any delay ends.
			final int ind = i;
			// The delays are 0, 6, 12, 18 and 24 s from this call, from i*(4+2); they run on the
			// scene because no bird exists yet.
			mMain.getMainGameScene().registerEntityModifier(new DelayModifier(i * (BIRDS_DOWN_DURATION + BIRDS_TOGETHER_DURATION), new IEntityModifier.IEntityModifierListener() {
				
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier,
						IEntity pItem) {
					
				}
				
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier,
						IEntity pItem) {
					
					// The costume is drawn when the group appears, so all four birds of a group
					// share it.
					launchGroup(BIRDS_GROUPS_POINTS[ind][0], BIRDS_GROUPS_POINTS[ind][1], costumeLogic.getNextCostume());
					// Delays grow with the index, so the listener for the last row fires last.
					if(ind==BIRDS_GROUPS_POINTS.length-1) {
						
						ACSSquareGroupsWaveForHorizontal.this.isAllWaveLaunched = true;
					}
				}
			}));
		}
		
		// Logged when the groups are scheduled, before any bird appears.
		TFALog.i("********** " + this.getClass().getSimpleName() + " launched ************");
	}
	
	public void launchGroup(float pX, float pY, int pCostumeId) {
		
		float BIRD_HEIGHT = TFAScreenConstants.MATRIX_BIRD_HEIGHT;
		float BIRD_WIDTH = TFAScreenConstants.MATRIX_BIRD_WIDTH;

		final ACSMatrixBird bird1 = mMain.getEntitiesManagerAPST().getMatrixBirdsPool().getNextAvailableObject();
		final ACSMatrixBird bird2 = mMain.getEntitiesManagerAPST().getMatrixBirdsPool().getNextAvailableObject();
		final ACSMatrixBird bird3 = mMain.getEntitiesManagerAPST().getMatrixBirdsPool().getNextAvailableObject();
		final ACSMatrixBird bird4 = mMain.getEntitiesManagerAPST().getMatrixBirdsPool().getNextAvailableObject();
		
		// Each bird starts its animation and egg laying at once, while it is still outside its
		// formation.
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
		
		// the four birds come together into a square, then move down together
		bird1.setPosition(pX, -BIRD_HEIGHT);
		// The top-left bird drops from one bird height above y 0 to pY in 2 s, then to y 500 in 4
		// s.
		bird1.registerEntityModifier(new SequenceEntityModifier(this, 
				new MoveYModifier(BIRDS_TOGETHER_DURATION, -BIRD_HEIGHT, pY),
				new MoveYModifier(BIRDS_DOWN_DURATION, pY, 500)));
		
		bird2.setPosition(pX+BIRD_WIDTH, -BIRD_HEIGHT);
		bird2.registerEntityModifier(new SequenceEntityModifier(this, 
				new MoveYModifier(BIRDS_TOGETHER_DURATION, -BIRD_HEIGHT, pY),
				new MoveYModifier(BIRDS_DOWN_DURATION, pY, 500)));
		
		// The bottom-left bird enters from one width left of x 0 along row pY+height and stops at
		// pX; its descent ends at 500+height, so it stays one row under bird1.
		bird3.setPosition(-BIRD_WIDTH, pY+BIRD_HEIGHT);
		bird3.registerEntityModifier(new SequenceEntityModifier(this, 
				new MoveXModifier(BIRDS_TOGETHER_DURATION, -BIRD_WIDTH, pX),
				new MoveYModifier(BIRDS_DOWN_DURATION, pY+BIRD_HEIGHT, 500+BIRD_HEIGHT)));
		
		// The bottom-right bird slides left from x 800 to pX+width, under bird2.
		bird4.setPosition(800, pY+BIRD_HEIGHT);
		bird4.registerEntityModifier(new SequenceEntityModifier(this, 
				new MoveXModifier(BIRDS_TOGETHER_DURATION, 800, pX+BIRD_WIDTH),
				new MoveYModifier(BIRDS_DOWN_DURATION, pY+BIRD_HEIGHT, 500+BIRD_HEIGHT)));	
	}
	
}
