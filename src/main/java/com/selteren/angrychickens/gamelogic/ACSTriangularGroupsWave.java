/*
 * Sends five formations of six pooled birds, one every 6 s, each assembling into a three-row
 * triangle of one, two and three birds and then sinking down the screen. doLaunch registers a
 * delay on the scene for each row of BIRDS_GROUPS_POINTS. When one ends, launchGroup takes six
 * birds from the pool and gives them one shared costume and a two-step move sequence. This object
 * listens on every sequence, so onModifierFinished returns each bird to the pool at the end of its
 * path. The last delay sets isAllWaveLaunched, which onWaveManageUpdate needs before reporting
 * completion.
 */
package com.selteren.angrychickens.gamelogic;

import com.selteren.angrychickens.activities.TFAMainGameActivity;
import com.selteren.angrychickens.constants.TFAScreenConstants;
import com.selteren.angrychickens.gamelogic.birdscostumes.ACSBirdCostumeLogicAbs;
import com.selteren.angrychickens.gamelogic.birdscostumes.ACSBirdCostumeLogicInvisible;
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

public class ACSTriangularGroupsWave
	extends ACSWaveAbs
	implements IEntityModifier.IEntityModifierListener {
	
	// ===========================================================
	// Constants
	// ===========================================================
	
	private static final float BIRDS_TOGETHER_DURATION = 2;
	/**
	 * Assembling takes 2 s and descending 4 s, a 6 s path that equals the spacing between groups,
	 * so a group has about finished when the next one is launched.
	 */
	private static final float BIRDS_DOWN_DURATION = 4;
	/**
	 * Each row is the {x, y} of a group's apex bird, and the other two rows are placed from it.
	 * For {100,0} the rows settle at y 0, height and 2*height, with x at 100; at 100-width/2 and
	 * 100+width/2; and at 100-width, 100 and 100+width.
	 */
	private static final float[][] BIRDS_GROUPS_POINTS = new float[][]{{100,0},{300,5},{200,3},{150,3},{600,50}};

	// ===========================================================
	// Fields
	// ===========================================================
	
	private ACSBirdCostumeLogicAbs costumeLogic;
	
	// ===========================================================
	// Constructors
	// ===========================================================
	
	public ACSTriangularGroupsWave(TFAMainGameActivity pMain) {
		
		super(pMain);
		
		// Level 0 gets invisible costumes; every other level gets the linear logic.
		if(mMain.getGameStatusManagerAPST().getLevelNo()==0) {
			
			this.costumeLogic = new ACSBirdCostumeLogicInvisible();
		}
		else {
			
			this.costumeLogic = new ACSBirdCostumeLogicLinearly();
		}
	}

	// ===========================================================
	// Methods for/from superclass
	// ===========================================================

	@Override
	public void doLaunchWave() {
		
		this.doLaunch();
	}
	
	@Override
	public void onWaveManageUpdate() {
		
		// Both conditions are needed, or a zero from the check between groups would end the wave
		// before the later groups are launched.
		if(mMain.getGameStrategy().checkCollisionOfMatrixBirdsWithBulletsAndPlane() <= 0 && this.isAllWaveLaunched) {
			
			this.doAllWaveDestroyed();
		}
	}
	
	@Override
	public void doAllWaveDestroyed() {

		mMain.getGameStrategy().onWaveComplete();
		TFALog.i("********** " + this.getClass().getSimpleName() + " completed ************");
	}

	@Override
	public void decreaseAllWaveEnemiesHealth(int pAmmoType) {
		
		// Forwards the ammo type to the game strategy, which holds the enemies' health.
		mMain.getGameStrategy().decreaseHealthOfEnemies(pAmmoType, 0);
	}
	
	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		
	}
	
	/**
	 * Fires once per bird after its descent; the cast relies on launchGroup registering this
	 * listener only on matrix birds.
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

	public void doLaunch() {
		
		for(int i=0; i<BIRDS_GROUPS_POINTS.length; i++) {
			
			// The anonymous listener captures this final copy, because the loop counter has moved
			// on by the time a delay ends.
			final int ind = i;
			// The delays are 0, 6, 12, 18 and 24 s from i*(4+2); they run on the scene because no
			// bird exists yet.
			mMain.getMainGameScene().registerEntityModifier(new DelayModifier(i * (BIRDS_DOWN_DURATION + BIRDS_TOGETHER_DURATION), new IEntityModifier.IEntityModifierListener() {
				
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier,IEntity pItem) {
					
				}
				
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem) {
					
					// The costume is drawn once per group, so all six birds share it.
					launchGroup(BIRDS_GROUPS_POINTS[ind][0], BIRDS_GROUPS_POINTS[ind][1], costumeLogic.getNextCostume());
					// Delays grow with the index, so the listener for the last row fires last.
					if(ind==BIRDS_GROUPS_POINTS.length-1) {
						
						ACSTriangularGroupsWave.this.isAllWaveLaunched = true;
					}
				}
			}));
		}
		
		TFALog.i("********** " + this.getClass().getSimpleName() + " launched ************");
	}
	
	public void launchGroup(float pX, float pY, int pCostumeId) {
		
		float BIRD_HEIGHT = TFAScreenConstants.MATRIX_BIRD_HEIGHT;
		float BIRD_WIDTH = TFAScreenConstants.MATRIX_BIRD_WIDTH;

		// Each formation holds six pool slots until its birds finish their paths.
		final ACSMatrixBird bird1 = mMain.getEntitiesManagerAPST().getMatrixBirdsPool().getNextAvailableObject();
		final ACSMatrixBird bird2 = mMain.getEntitiesManagerAPST().getMatrixBirdsPool().getNextAvailableObject();
		final ACSMatrixBird bird3 = mMain.getEntitiesManagerAPST().getMatrixBirdsPool().getNextAvailableObject();
		final ACSMatrixBird bird4 = mMain.getEntitiesManagerAPST().getMatrixBirdsPool().getNextAvailableObject();
		final ACSMatrixBird bird5 = mMain.getEntitiesManagerAPST().getMatrixBirdsPool().getNextAvailableObject();
		final ACSMatrixBird bird6 = mMain.getEntitiesManagerAPST().getMatrixBirdsPool().getNextAvailableObject();
		
		// Animation and egg laying start immediately, while the birds are still at their entry
		// points.
		bird1.animateStatic();
		bird2.animateStatic();
		bird3.animateStatic();
		bird4.animateStatic();
		bird5.animateStatic();
		bird6.animateStatic();
		
		bird1.startLayingEggsAtInterval();
		bird2.startLayingEggsAtInterval();
		bird3.startLayingEggsAtInterval();
		bird4.startLayingEggsAtInterval();
		bird5.startLayingEggsAtInterval();
		bird6.startLayingEggsAtInterval();
		
		bird1.setCostume(pCostumeId);
		bird2.setCostume(pCostumeId);
		bird3.setCostume(pCostumeId);
		bird4.setCostume(pCostumeId);
		bird5.setCostume(pCostumeId);
		bird6.setCostume(pCostumeId);
		
		// the six birds come together into a triangle, then move down together
		bird1.setPosition(pX, -BIRD_HEIGHT);
		// The apex bird drops from one height above y 0 to pY, then descends to y 500.
		bird1.registerEntityModifier(new SequenceEntityModifier(this, 
				new MoveYModifier(BIRDS_TOGETHER_DURATION, -BIRD_HEIGHT, pY),
				new MoveYModifier(BIRDS_DOWN_DURATION, pY, 500)));
		
		// The middle-left bird slides in from one width left of x 0 to half a width left of pX, so
		// the pair below the apex straddles it.
		bird2.setPosition(-BIRD_WIDTH, pY+BIRD_HEIGHT);
		bird2.registerEntityModifier(new SequenceEntityModifier(this, 
				new MoveXModifier(BIRDS_TOGETHER_DURATION, -BIRD_WIDTH, pX-BIRD_WIDTH/2),
				new MoveYModifier(BIRDS_DOWN_DURATION, pY+BIRD_HEIGHT, 500+BIRD_HEIGHT)));
		
		// The middle-right bird slides from x 800 to half a width right of pX.
		bird3.setPosition(800, pY+BIRD_HEIGHT);
		bird3.registerEntityModifier(new SequenceEntityModifier(this, 
				new MoveXModifier(BIRDS_TOGETHER_DURATION, 800, pX + BIRD_WIDTH/2),
				new MoveYModifier(BIRDS_DOWN_DURATION, pY+BIRD_HEIGHT, 500+BIRD_HEIGHT)));	
		
		// The bottom-left bird goes to one full width left of pX on row pY+2*height, and its
		// descent ends at 500+2*height.
		bird4.setPosition(-BIRD_WIDTH, 2*BIRD_HEIGHT + pY);
		bird4.registerEntityModifier(new SequenceEntityModifier(this, 
				new MoveXModifier(BIRDS_TOGETHER_DURATION, -BIRD_WIDTH, pX - BIRD_WIDTH),
				new MoveYModifier(BIRDS_DOWN_DURATION, 2*BIRD_HEIGHT + pY, 500+2*BIRD_HEIGHT)));
		
		// The bottom-right bird slides from x 800 to one width right of pX.
		bird5.setPosition(800, 2*BIRD_HEIGHT + pY);
		bird5.registerEntityModifier(new SequenceEntityModifier(this, 
				new MoveXModifier(BIRDS_TOGETHER_DURATION, 800, pX  + BIRD_WIDTH),
				new MoveYModifier(BIRDS_DOWN_DURATION, 2*BIRD_HEIGHT + pY, 500+2*BIRD_HEIGHT)));
		
		// The bottom-centre bird is the only one that enters from below: it rises from y 500 to
		// its row under the apex, then sinks with the others to 500+2*height.
		bird6.setPosition(pX, 500);
		bird6.registerEntityModifier(new SequenceEntityModifier(this, 
				new MoveYModifier(BIRDS_TOGETHER_DURATION, 500, 2*BIRD_HEIGHT + pY),
				new MoveYModifier(BIRDS_DOWN_DURATION, 2*BIRD_HEIGHT + pY, 500+2*BIRD_HEIGHT)));
	}
}
