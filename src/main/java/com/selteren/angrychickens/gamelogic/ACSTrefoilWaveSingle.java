/*
 * Launches 40 pooled birds, one every 0.3 s, and puts each on an endlessly repeating trefoil path
 * around one shared point, so the birds trail each other along the same curve. The constructor
 * picks the costume logic from the level number. doLaunchWave schedules a delay per bird on the
 * scene, each ending in launchBird, and the last delay sets isAllWaveLaunched. onWaveManageUpdate
 * reports completion only after that flag is set.
 */
package com.selteren.angrychickens.gamelogic;

import com.selteren.angrychickens.activities.TFAMainGameActivity;
import com.selteren.angrychickens.gamelogic.birdscostumes.ACSBirdCostumeLogicAbs;
import com.selteren.angrychickens.gamelogic.birdscostumes.ACSBirdCostumeLogicInGroups;
import com.selteren.angrychickens.gamelogic.birdscostumes.ACSBirdCostumeLogicInvisible;
import com.selteren.angrychickens.gamelogic.birdscostumes.ACSBirdCostumeLogicRandom;
import com.selteren.angrychickens.gamelogic.birdscostumes.ACSBirdCostumeLogicUnique;
import com.selteren.angrychickens.gos.enemy.birds.ACSMatrixBird;
import com.selteren.angrychickens.modifiers.ACSTrefoilModifierFullStraight;
import com.selteren.angrychickens.utils.TFALog;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseLinear;

public class ACSTrefoilWaveSingle
	extends ACSWaveAbs {
	
	// ===========================================================
	// Constants
	// ===========================================================
	private static final float ROUND_DURATION = 12f;
	/**
	 * With 0.3 s spacing, the last bird (index 39) appears 11.7 s after launch.
	 */
	private static final int NO_OF_BIRDS = 40;
	
	// ===========================================================
	// Fields
	// ===========================================================
	
	private ACSBirdCostumeLogicAbs costumeLogic;
	
	// ===========================================================
	// Constructors
	// ===========================================================

	public ACSTrefoilWaveSingle(TFAMainGameActivity pMain) {
		
		super(pMain);
		
		// Level 0 uses invisible costumes, level 1 unique, level 2 groups of five and level 3
		// random; the final else covers every other value, negative ones included.
		if(mMain.getGameStatusManagerAPST().getLevelNo()==0) {
			
			this.costumeLogic = new ACSBirdCostumeLogicInvisible();
		}
		else if(mMain.getGameStatusManagerAPST().getLevelNo()==1) {

			this.costumeLogic = new ACSBirdCostumeLogicUnique();
		}
		else if(mMain.getGameStatusManagerAPST().getLevelNo()==2) {
			
			this.costumeLogic = new ACSBirdCostumeLogicInGroups(5);
		}
		else if(mMain.getGameStatusManagerAPST().getLevelNo()==3) {
			
			this.costumeLogic = new ACSBirdCostumeLogicRandom();
		}
		else { // level:4+
			
			this.costumeLogic = new ACSBirdCostumeLogicInGroups(5);
		}
	}
	
	// ===========================================================
	// Methods for/from superclass
	// ===========================================================

	@Override
	public void doLaunchWave() {
		
		// The try covers only the scheduling; the listeners run on later updates, outside it.
		try {
			for(int i=0; i < NO_OF_BIRDS; i++) {

			// The anonymous listener captures this final copy of the loop counter.
			final int ind = i;
				mMain.getMainGameScene().registerEntityModifier(new DelayModifier(0.3f*i, new IEntityModifier.IEntityModifierListener() {
					
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier,
							IEntity pItem) {
						
					}
					
					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier,
							IEntity pItem) {

						ACSTrefoilWaveSingle.this.launchBird();
						// Delays grow with the index, so this listener is the last to fire.
						if(ind == NO_OF_BIRDS-1) {
							
							ACSTrefoilWaveSingle.this.isAllWaveLaunched = true;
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
		
		final ACSMatrixBird bird = mMain.getEntitiesManagerAPST().getMatrixBirdsPool().getNextAvailableObject();
		
		bird.animateStatic();
		bird.startLayingEggsAtInterval();
		
		// Each bird draws its own costume, so how costumes vary along the line depends on the
		// logic the constructor chose.
		bird.setCostume(this.costumeLogic.getNextCostume());
		
		// Subtracting half the bird's width and height moves the reference from its corner to its
		// middle, around x 400 and y 200 (250 - 50); one round takes 12 s.
		final ACSTrefoilModifierFullStraight trefoilModifier = new ACSTrefoilModifierFullStraight(ROUND_DURATION, 0f, 360f, 400f - bird.getWidth()/2, 250f - bird.getHeight()/2 - 50, 120f, 60f, EaseLinear.getInstance());
		// A loop with no count repeats the trefoil indefinitely, and no listener here frees these
		// birds.
		bird.registerEntityModifier(new LoopEntityModifier(trefoilModifier));
	}

	/**
	 * The flag check keeps the wave from completing in its first 11.7 s, while birds are still
	 * being added.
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
	
	@Override
	public void decreaseAllWaveEnemiesHealth(int pAmmoType) {

		// Forwards the ammo type to the game strategy, which holds the enemies' health.
		mMain.getGameStrategy().decreaseHealthOfEnemies(pAmmoType, 0);
	}
	
}
