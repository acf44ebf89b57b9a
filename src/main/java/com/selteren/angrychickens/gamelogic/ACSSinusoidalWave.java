/*
 * Schedules a wave of pooled matrix birds that cross the screen on sine paths in rows of twelve.
 * Left-to-right rows start at once, right-to-left rows start after 8.2 s, and a mixed pair of
 * sweeps starts after 16.4 s, all timed by delay modifiers on the main scene. Each bird's sine
 * modifier reports to this class, which frees the bird back to the pool when its flight ends.
 * onWaveManageUpdate completes the wave only after the last batch has been scheduled and the
 * collision check returns zero or less.
 */
package com.selteren.angrychickens.gamelogic;

import com.altetra.controllers.modifiers.AERSinWaveModifier;
import com.selteren.angrychickens.activities.TFAMainGameActivity;
import com.selteren.angrychickens.gamelogic.birdscostumes.ACSBirdCostumeLogicAbs;
import com.selteren.angrychickens.gamelogic.birdscostumes.ACSBirdCostumeLogicInvisible;
import com.selteren.angrychickens.gamelogic.birdscostumes.ACSBirdCostumeLogicRandom;
import com.selteren.angrychickens.gos.enemy.birds.ACSMatrixBird;
import com.selteren.angrychickens.utils.TFALog;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseLinear;

public class ACSSinusoidalWave extends ACSWaveAbs implements IEntityModifier.IEntityModifierListener{
	private final float DELAY_BTW_WAVES = 4;
	/**
	 * Birds per row. Each launch method fills two rows, so one call takes 24 birds from the pool.
	 */
	private final int MAX_BIRDS_IN_LINE = 12;
	private final float BIRD_FLIGHT_DURATION = 4;
	/**
	 * Start stagger within a row: bird i waits 0.35*i seconds, so the twelfth bird starts after
	 * 3.85 s.
	 */
	private final float INTERVAL_BTW_BIRDS = 0.35f;
	private final float WAVE_HEIGHT = 50.0f;
	/**
	 * Vertical step between rows, subtracted in multiples from 250. Factors 0 to 3 give 250, 180,
	 * 110 and 40.
	 */
	private final float BIRDS_VERTICAL_MARGIN = 70.0f;
	
	private final ACSBirdCostumeLogicAbs costumeLogic;
	
	/**
	 * Level 0 gets the invisible costume logic and every other level the random one. The choice is
	 * fixed for this wave's lifetime.
	 */
	public ACSSinusoidalWave(TFAMainGameActivity pMain) {
		super(pMain);
		if(mMain.getGameStatusManagerAPST().getLevelNo() == 0){
			costumeLogic = new ACSBirdCostumeLogicInvisible();
		}else{
			costumeLogic = new ACSBirdCostumeLogicRandom();
		}
	}

	@Override
	public void doLaunchWave() {
		try {
			float startingAngle, endingAngle;
			// Even levels pass an angle range of 0 to 360 to the sine modifier, and odd levels
			// pass twice that range (0 to 720) over the same flight time.
			if(mMain.getGameStatusManagerAPST().getLevelNo() % 2 == 0){
				startingAngle =    0;
				endingAngle =      360;
			}else{
				startingAngle =    0;
				endingAngle =      720;
			}
			// Both costumes are drawn once and reused by every later launch, so each direction
			// keeps one costume for the whole wave.
			final int leftToRightBirdCostume = costumeLogic.getNextCostume();
			final int rightToLeftBirdCostume = costumeLogic.getNextCostume();
			
			launchLeftToRightWave(leftToRightBirdCostume, startingAngle, endingAngle);
			// These are final copies so the anonymous listeners below can capture the chosen
			// angles.
			final float startAngle = startingAngle;
			final float endAngle = endingAngle;
			// The delay equals one flight plus twelve stagger steps: 4 + 12*0.35 = 8.2 s. When it
			// ends, the right-to-left rows launch with factors 0 and 2, at heights 250 and 110.
			mMain.getMainGameScene().registerEntityModifier(
					new DelayModifier(BIRD_FLIGHT_DURATION + MAX_BIRDS_IN_LINE * INTERVAL_BTW_BIRDS,
							new IEntityModifier.IEntityModifierListener() {
								@Override
								public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
								}
								@Override
								public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
									launchRightToLeftWave(rightToLeftBirdCostume, 0, 2, startAngle, endAngle);
								}
							}
				)
			);
			
			// This delay is twice the first, 16.4 s. It relaunches left-to-right at 250 and 110
			// and right-to-left at factors 1 and 3 (180 and 40). Only then does it set
			// isAllWaveLaunched, so completion cannot fire during the earlier gaps.
			mMain.getMainGameScene().registerEntityModifier(
					new DelayModifier(2*BIRD_FLIGHT_DURATION + 2*MAX_BIRDS_IN_LINE * INTERVAL_BTW_BIRDS,
							new IEntityModifier.IEntityModifierListener() {
								@Override
								public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
								}
								@Override
								public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
									launchLeftToRightWave(leftToRightBirdCostume, startAngle, endAngle);
									launchRightToLeftWave(rightToLeftBirdCostume, 1, 3, startAngle, endAngle);
									isAllWaveLaunched = true;
								}
							}
				)
			);
			TFALog.i("********** " + this.getClass().getSimpleName() + " launched ************");
		} catch (Exception e) {
			TFALog.e(e);
		}
	}

	/**
	 * Sends two rows of 12 birds from just off the left edge (x = -width) to just off the right
	 * edge (800 + width). Each bird waits 0.35*i seconds before its sine flight.
	 */
	public void launchLeftToRightWave(int birdCostume, float pStartingAngle, float pEndingAngle){
		int i;
		for(i=0; i< MAX_BIRDS_IN_LINE; i++){
			ACSMatrixBird bird = mMain.getEntitiesManagerAPST().getMatrixBirdsPool().getNextAvailableObject();
			bird.animateStatic();
			// Only the first row lays eggs; the second row's loop does not start egg laying.
			bird.startLayingEggsAtInterval();
			bird.setCostume(birdCostume);
			
			// This class is the modifier's listener, so onModifierFinished frees the bird when its
			// sine flight ends.
			AERSinWaveModifier sinModifier = new AERSinWaveModifier(BIRD_FLIGHT_DURATION, (0 - bird.getWidth()), (800 + bird.getWidth()), 250, pStartingAngle, pEndingAngle, WAVE_HEIGHT, EaseLinear.getInstance(), this);
			bird.registerEntityModifier( new SequenceEntityModifier(
					new DelayModifier(INTERVAL_BTW_BIRDS * i),
					sinModifier				
			));
		}
		for(i=0; i< MAX_BIRDS_IN_LINE; i++){
			ACSMatrixBird bird = mMain.getEntitiesManagerAPST().getMatrixBirdsPool().getNextAvailableObject();
			bird.animateStatic();
			bird.setCostume(birdCostume);
			
			// The second row sits two margins up: 250 - 2*70 = 110.
			AERSinWaveModifier sinModifier = new AERSinWaveModifier(BIRD_FLIGHT_DURATION, (0 - bird.getWidth()), (800 + bird.getWidth()), 250 - 2 * BIRDS_VERTICAL_MARGIN, pStartingAngle, pEndingAngle, WAVE_HEIGHT, EaseLinear.getInstance(), this);
			bird.registerEntityModifier( new SequenceEntityModifier(
					new DelayModifier(INTERVAL_BTW_BIRDS * i),
					sinModifier				
			));
		}
	}
	
	/**
	 * Mirrors launchLeftToRightWave with birds going from 800 + width to -width. Each factor sets
	 * its row's height as 250 - factor*70, only the first row lays eggs, and both angles are
	 * offset by 180 relative to the left-to-right rows.
	 */
	public void launchRightToLeftWave(int birdCostume, int multiplyFactor1, int multiplyFactor2, float pStartingAngle, float pEndingAngle){
		int i;
		for(i=0; i< MAX_BIRDS_IN_LINE; i++){
			ACSMatrixBird bird = mMain.getEntitiesManagerAPST().getMatrixBirdsPool().getNextAvailableObject();
			bird.animateStatic();
			bird.startLayingEggsAtInterval();
			bird.setCostume(birdCostume);
			
			AERSinWaveModifier sinModifier = new AERSinWaveModifier(BIRD_FLIGHT_DURATION, (800 + bird.getWidth()), (0 - bird.getWidth()), 250 - multiplyFactor1 * BIRDS_VERTICAL_MARGIN, 180 + pStartingAngle, 180 + pEndingAngle, WAVE_HEIGHT, EaseLinear.getInstance(), this);
			bird.registerEntityModifier( new SequenceEntityModifier(
					new DelayModifier(INTERVAL_BTW_BIRDS * i),
					sinModifier				
			));
		}
		for(i=0; i< MAX_BIRDS_IN_LINE; i++){
			ACSMatrixBird bird = mMain.getEntitiesManagerAPST().getMatrixBirdsPool().getNextAvailableObject();
			bird.animateStatic();
			bird.setCostume(birdCostume);
			
			AERSinWaveModifier sinModifier = new AERSinWaveModifier(BIRD_FLIGHT_DURATION, (800 + bird.getWidth()), (0 - bird.getWidth()), 250 - multiplyFactor2 * BIRDS_VERTICAL_MARGIN, 180 + pStartingAngle, 180 + pEndingAngle, WAVE_HEIGHT, EaseLinear.getInstance(), this);
			bird.registerEntityModifier( new SequenceEntityModifier(
					new DelayModifier(INTERVAL_BTW_BIRDS * i),
					sinModifier				
			));
		}
	}
	
	@Override
	public void onWaveManageUpdate() {
		// Completion needs both a collision check result of zero or less and isAllWaveLaunched,
		// and the check runs on every update call.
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
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
	}


	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier,	IEntity pItem) {
		// The cast relies on this listener being attached only to modifiers that this class
		// registers on ACSMatrixBird entities.
		ACSMatrixBird bird = (ACSMatrixBird) pItem;
		bird.makeObjectFree();
	}

	@Override
	public void decreaseAllWaveEnemiesHealth(int pAmmoType) {
		this.mMain.getGameStrategy().decreaseHealthOfEnemies(pAmmoType, 0);
	}
	
}
