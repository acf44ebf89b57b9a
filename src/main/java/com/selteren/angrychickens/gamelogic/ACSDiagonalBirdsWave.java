/*
 * Schedules ten volleys of eight pooled birds, each bird sliding diagonally from above the top of
 * the screen to below the bottom over five seconds, with volleys alternating between leftward and
 * rightward drift. doLaunchWave registers one delay per volley on the main scene. When each delay
 * ends, it calls launchLeftToRightWave or launchRightToLeftWave with an ease function chosen from
 * the level's parity. The constructor picks one costume logic, and every bird of every volley
 * draws from it, so the costume sequence runs on across volleys. Each bird returns itself to the
 * pool when its slide ends.
 */
package com.selteren.angrychickens.gamelogic;

import com.selteren.angrychickens.activities.TFAMainGameActivity;
import com.selteren.angrychickens.gamelogic.birdscostumes.ACSBirdCostumeLogicAbs;
import com.selteren.angrychickens.gamelogic.birdscostumes.ACSBirdCostumeLogicInGroups;
import com.selteren.angrychickens.gamelogic.birdscostumes.ACSBirdCostumeLogicInvisible;
import com.selteren.angrychickens.gos.enemy.birds.ACSMatrixBird;
import com.selteren.angrychickens.utils.TFALog;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.EaseStrongOut;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * Launches birds on Diagonal.
 * 
 */
public class ACSDiagonalBirdsWave extends ACSWaveAbs {

	/**
	 * Number of volleys; at 2.5 s apart they start at 0, 2.5, … 22.5 s.
	 */
	private final int NO_OF_WAVES=10;
	/**
	 * Birds per volley; on levels other than 0 it is also the group size given to the costume
	 * logic.
	 */
	private final int MAX_BIRDS_IN_LINE=8;
	
	/**
	 * Seconds each bird takes to go from S_Y to E_Y.
	 */
	private final float MOVE_DUR=5f;  
	private final float INTERVAL_BW_WAVES=2.5f;
	/**
	 * Horizontal gap in pixels between neighbouring birds in one volley.
	 */
	private final float MARGIN=20;
	/**
	 * Start y is negative, so birds begin above the top edge and fall 750 px down to E_Y.
	 */
	private final float S_Y=-200;
	private final float E_Y=550;

	private final ACSBirdCostumeLogicAbs costumeLogic;

	public ACSDiagonalBirdsWave(final TFAMainGameActivity pMain) {
		super(pMain);

		// Level 0 gets invisible costumes; every other level gets costumes in groups of
		// MAX_BIRDS_IN_LINE.
		if(mMain.getGameStatusManagerAPST().getLevelNo()==0) {
			costumeLogic = new ACSBirdCostumeLogicInvisible(); //For Level 1 , Let birds be invisible
		} else {
			// Else birds come in group of 8
			costumeLogic = new ACSBirdCostumeLogicInGroups(MAX_BIRDS_IN_LINE);
		}
	}

	@Override
	public void doLaunchWave() {

		IEaseFunction easeFunciton;
		// Even levels move at constant speed; odd levels use a strong ease-out, so birds start
		// fast and slow near the bottom.
		if(mMain.getGameStatusManagerAPST().getLevelNo() % 2 == 0){
			easeFunciton=EaseLinear.getInstance();
		}
		else {
			easeFunciton=EaseStrongOut.getInstance();
		}

		// A final copy is needed so the anonymous listeners below can capture the chosen ease
		// function.
		final IEaseFunction function = easeFunciton;

		for(int i=0;i<NO_OF_WAVES;i++){

			final int ind=i;

			// The delay is registered on the scene rather than on a bird, so it works as a plain
			// timer; for i = 3 it fires after 7.5 s.
			mMain.getMainGameScene().registerEntityModifier(new DelayModifier(INTERVAL_BW_WAVES*i, new IEntityModifierListener() {

				@Override
				public void onModifierStarted(final IModifier<IEntity> pModifier,
						final IEntity pItem) {
				}

				@Override
				public void onModifierFinished(final IModifier<IEntity> pModifier,
						final IEntity pItem) {
					// Index 0 and every even index drift rightward, odd indices drift leftward.
					if(ind%2==0) {
						launchLeftToRightWave(function);
					}
					else {
						launchRightToLeftWave(function);
					}

					// Index 9 has the longest delay (22.5 s), so its listener runs last; the wave
					// cannot complete before every volley has been spawned.
					if(ind == NO_OF_WAVES-1) {
						isAllWaveLaunched = true;
					}
				}
			}));
		}

		TFALog.i("********** "+this.getClass().getSimpleName()+" launched ************");
	}

	public void launchLeftToRightWave(final IEaseFunction pEaseFunction) {

		ACSMatrixBird bird;
		for(int i=0;i<MAX_BIRDS_IN_LINE;i++) {
			
			bird = mMain.getEntitiesManagerAPST().getMatrixBirdsPool().getNextAvailableObject();
			bird.animateStatic();
			bird.setCostume(costumeLogic.getNextCostume());

			final ACSMatrixBird birdAlias=bird;

			// x goes from i*(w+20) to 250 + i*(w+20), so the line keeps its spacing while shifting
			// 250 px right; with a 40 px bird, bird 2 moves from x=120 to x=370.
			bird.registerEntityModifier(new MoveModifier(MOVE_DUR,
					0f+i*(bird.getWidth() +MARGIN)
					,250f+i*(bird.getWidth() +MARGIN), //latter is final 
					S_Y,E_Y,
					(new IEntityModifierListener() {

				@Override
				public void onModifierStarted(final IModifier<IEntity> pModifier,
						final IEntity pItem) {
				}

				@Override
				public void onModifierFinished(final IModifier<IEntity> pModifier,
						final IEntity pItem) {

					// The bird is freed only while it still reports itself in use, so a bird
					// already released elsewhere is not freed a second time.
					if(birdAlias.isObjectUsedInGame()) {
						birdAlias.makeObjectFree();
					}

				}
			}), pEaseFunction));
		}
	}

	public void launchRightToLeftWave(final IEaseFunction pEaseFunction) {

		ACSMatrixBird bird;
		for(int i=0;i<MAX_BIRDS_IN_LINE;i++) {
			
			bird = mMain.getEntitiesManagerAPST().getMatrixBirdsPool().getNextAvailableObject();
			bird.animateStatic();
			bird.setCostume(costumeLogic.getNextCostume());

			final ACSMatrixBird birdAlias=bird;

			// Mirror of the left-to-right start and end x about x=800: with a 40 px bird, bird 0
			// goes from 800 to 550 and bird 2 from 680 to 430.
			bird.registerEntityModifier(new MoveModifier(MOVE_DUR, 	800f-(0f+i*(bird.getWidth() +MARGIN))
					,800f-(250f+i*(bird.getWidth() +MARGIN)), //latter is final 
					S_Y,E_Y,
					(new IEntityModifierListener() {

				@Override
				public void onModifierStarted(final IModifier<IEntity> pModifier,
						final IEntity pItem) {
				}

				@Override
				public void onModifierFinished(final IModifier<IEntity> pModifier,
						final IEntity pItem) {

					if(birdAlias.isObjectUsedInGame()) {
						birdAlias.makeObjectFree();
					}
				}
			}),pEaseFunction));
		}
	}

	@Override
	public void onWaveManageUpdate() {
		// The wave ends only when the collision check returns zero or less and the last volley's
		// delay has already fired.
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
		// Passes the ammo type through to the strategy, always with 0 as the second argument.
		mMain.getGameStrategy().decreaseHealthOfEnemies(pAmmoType, 0);
	}
}
