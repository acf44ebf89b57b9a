/*
 * Sends four groups of seven pooled birds onto a looping trefoil path, with the groups 2.5 s apart
 * and the birds within a group 0.2 s apart. doLaunchWave schedules one delay per group on the
 * scene. Each delay ends in launchGroup, which schedules seven more delays that each call
 * launchBird. The birds are launched from separate callbacks with no shared index, so launchBird
 * counts them in mNoOfBirdsLaunched and sets isAllWaveLaunched at the 28th, which
 * onWaveManageUpdate needs before reporting completion.
 */
package com.selteren.angrychickens.gamelogic;

import com.selteren.angrychickens.activities.TFAMainGameActivity;
import com.selteren.angrychickens.gamelogic.birdscostumes.ACSBirdCostumeLogicAbs;
import com.selteren.angrychickens.gamelogic.birdscostumes.ACSBirdCostumeLogicInGroups;
import com.selteren.angrychickens.gamelogic.birdscostumes.ACSBirdCostumeLogicInvisible;
import com.selteren.angrychickens.gos.enemy.birds.ACSMatrixBird;
import com.selteren.angrychickens.modifiers.ACSTrefoilModifierFullStraight;
import com.selteren.angrychickens.utils.TFALog;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseLinear;

public class ACSTrefoilWaveSingleOutOfScreenInGroups 
	extends ACSWaveAbs {
	
	// ===========================================================
	// Constants
	// ===========================================================
	
	private static final float ROUND_DURATION = 10f;
	/**
	 * Also passed to the costume logic for every level but 0.
	 */
	private static final int NO_OF_BIRDS_IN_GROUP = 7;
	/**
	 * The groups start at 0, 2.5, 5 and 7.5 s.
	 */
	private static final int NO_OF_GROUPS = 4;
	
	// ===========================================================
	// Fields
	// ===========================================================
	
	private final ACSBirdCostumeLogicAbs costumeLogic;
	/**
	 * Counts launches across all groups and is never reset, so it rises by one on each launchBird
	 * call.
	 */
	private int mNoOfBirdsLaunched = 0;
	
	// ===========================================================
	// Constructors
	// ===========================================================

	public ACSTrefoilWaveSingleOutOfScreenInGroups(TFAMainGameActivity pMain) {
		
		super(pMain);
		
		// Level 0 uses invisible costumes; every other level uses the in-group logic sized to
		// NO_OF_BIRDS_IN_GROUP.
		if(mMain.getGameStatusManagerAPST().getLevelNo()==0) {
			
			this.costumeLogic = new ACSBirdCostumeLogicInvisible();
		}
		else {
			
			this.costumeLogic = new ACSBirdCostumeLogicInGroups(NO_OF_BIRDS_IN_GROUP);
		}
	}
	
	// ===========================================================
	// Methods for/from superclass
	// ===========================================================
	
	@Override
	public void doLaunchWave() {
		
		// Catches failures during scheduling only; the delayed callbacks run later, outside this
		// try.
		try {

			for(int i=0; i<NO_OF_GROUPS; i++) {
				
				// No index is captured here, because completion is tracked by the bird counter
				// instead.
				mMain.getMainGameScene().registerEntityModifier(new DelayModifier(2.5f*i, new IEntityModifier.IEntityModifierListener() {
					
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
						
					}
					
					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						
						ACSTrefoilWaveSingleOutOfScreenInGroups.this.launchGroup();
					}
				}));
			}
			
			TFALog.i("********** " + this.getClass().getSimpleName() + " launched ************");
		   } catch (Exception e) {
			
			TFALog.e(e);
			
		}
	}
	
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

		mMain.getGameStrategy().decreaseHealthOfEnemies(pAmmoType, 0);
	}
	
	// ===========================================================
	// Methods
	// ===========================================================
	
	public void launchGroup() {
		
		for(int i=0; i<NO_OF_BIRDS_IN_GROUP; i++) {
			
			// The birds come out at 0, 0.2, and so on up to 1.2 s after the group starts.
			mMain.getMainGameScene().registerEntityModifier(new DelayModifier(0.2f*i, new IEntityModifier.IEntityModifierListener() {
				
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					
				}
				
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					
					ACSTrefoilWaveSingleOutOfScreenInGroups.this.launchBird();
				}
			}));
		}
		
	}
	
	public void launchBird() {
		
		final ACSMatrixBird bird = mMain.getEntitiesManagerAPST().getMatrixBirdsPool().getNextAvailableObject();
		
		bird.animateStatic();
		bird.startLayingEggsAtInterval();
		
		bird.setCostume(this.costumeLogic.getNextCostume());
		
		// Compared with the single trefoil wave, the reference point sits 100 lower (y 300 minus
		// half the bird height), the two size arguments are larger (180 and 120 against 120 and
		// 60), and a round takes 10 s; the loop never ends on its own.
		final ACSTrefoilModifierFullStraight trefoilModifier = new ACSTrefoilModifierFullStraight(ROUND_DURATION, 0f, 360f, 400f - bird.getWidth()/2, 250f - bird.getHeight()/2 + 50, 180f, 120f, EaseLinear.getInstance());
		bird.registerEntityModifier(new LoopEntityModifier(trefoilModifier));
		// The flag is set when the last group's last bird is out, at 8.7 s.
		if(++this.mNoOfBirdsLaunched == NO_OF_GROUPS*NO_OF_BIRDS_IN_GROUP) {
			
			this.isAllWaveLaunched = true;
		}
	}
	
}
