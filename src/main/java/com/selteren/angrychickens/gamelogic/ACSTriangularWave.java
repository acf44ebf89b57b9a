/*
 * Sends three rounds of pooled birds across the screen in lines of 12, each bird following a path
 * from AERTriangleWaveModifier. doLaunchWave fixes the angle range from the level number, draws
 * two costumes and launches two left-to-right lines at once. Two scene timers follow: at 8.2 s two
 * right-to-left lines, and at 16.4 s two more of each direction, after which isAllWaveLaunched is
 * set. Birds within a line start 0.35 s apart, and this class's modifier callback frees them back
 * to the pool. onWaveManageUpdate reports completion only after that flag is set.
 */
package com.selteren.angrychickens.gamelogic;

import com.altetra.controllers.modifiers.AERTriangleWaveModifier;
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

public class ACSTriangularWave extends ACSWaveAbs implements IEntityModifier.IEntityModifierListener {

	// ===========================================================
	// Fields
	// ===========================================================
	private final float DELAY_BTW_WAVES = 4.0f;
	/**
	 * The last bird of a line waits 11 * 0.35 = 3.85 s and finishes its 4 s flight at 7.85 s,
	 * before the 8.2 s second round.
	 */
	private final int MAX_BIRDS_IN_LINE = 12;
	private final float BIRD_FLIGHT_DURATION = 4f;
	private final float INTERVAL_BTW_BIRDS = 0.35f;
	/**
	 * Amplitude handed to each triangle modifier.
	 */
	private final float WAVE_HEIGHT = 50f;
	/**
	 * Vertical step between right-to-left lines: a factor of n places a line at y 250 - 70 * n.
	 */
	private final float BIRDS_VERTICAL_MARGIN = 70;
	private final ACSBirdCostumeLogicAbs costumeLogic;

	// ===========================================================
	// Constructors
	// ===========================================================
	public ACSTriangularWave(TFAMainGameActivity pMain) {
		super(pMain);
		// Level 0 uses the invisible costume logic; other levels use the random one.
		if (mMain.getGameStatusManagerAPST().getLevelNo() == 0) {
			costumeLogic = new ACSBirdCostumeLogicInvisible();
		} else {
			costumeLogic = new ACSBirdCostumeLogicRandom();
		}
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================
	@Override
	public void doLaunchWave() {
		try {
			final float startingAngle, endingAngle;

			// Even level numbers, 0 included, sweep the angle from 0 to 360 over a flight; odd
			// ones sweep 0 to 720, twice the span.
			if (mMain.getGameStatusManagerAPST().getLevelNo() % 2 == 0) {
				startingAngle = 0f;
				endingAngle = 360f;
			} else {
				startingAngle = 0f;
				endingAngle = 720f;
			}

			// Both costumes are drawn once and reused by the 16.4 s round, so each direction keeps
			// one costume for the whole wave.
			final int leftToRightBirdCostume = costumeLogic.getNextCostume();
			final int rightToLeftBirdCostume = costumeLogic.getNextCostume();
			launchLeftToRightWave(leftToRightBirdCostume, startingAngle, endingAngle);
			
			// Scheduled on the scene so it runs apart from any bird; 8.2 s comes after the 7.85 s
			// at which the first round's last bird finishes.
			mMain.getMainGameScene().registerEntityModifier(
					new DelayModifier(8.2f,
							new IEntityModifier.IEntityModifierListener() {
								@Override
								public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
								}

								@Override
								public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
									// Factors 0 and 2 put these lines at y 250 and 110, the same
									// rows as the left-to-right lines.
									launchRightToLeftWave(rightToLeftBirdCostume, 0, 2, startingAngle, endingAngle);
								}
							}));

			mMain.getMainGameScene().registerEntityModifier(
					new DelayModifier(16.4f, 
							new IEntityModifier.IEntityModifierListener() {
								@Override
								public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
								}

								@Override
								public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
									// Final round: left-to-right lines at 250 and 110 fly together
									// with right-to-left lines at 180 and 40 (factors 1 and 3), so
									// 48 birds are launched at once.
									launchLeftToRightWave(leftToRightBirdCostume, startingAngle, endingAngle);
									launchRightToLeftWave(rightToLeftBirdCostume, 1, 3, startingAngle, endingAngle);
									isAllWaveLaunched = true;
								}
							}));
			TFALog.i("********** " + this.getClass().getSimpleName()
					+ " launched ************");
		} catch (Exception e) {
			// Any exception is only logged; timers registered before it still fire.
			TFALog.e(e);
		}
	}

	/**
	 * Fills two lines of 12 with one costume, at y 250 and y 110. Each bird flies from one width
	 * left of x 0 to one width past x 800 in 4 s.
	 */
	public void launchLeftToRightWave(int birdCostume, float pStartingAngle, float pEndingAngle) {
		for (int i = 0; i < MAX_BIRDS_IN_LINE; i++) {
			ACSMatrixBird bird = mMain.getEntitiesManagerAPST().getMatrixBirdsPool().getNextAvailableObject();

			bird.animateStatic();
			
			bird.startLayingEggsAtInterval();
			bird.setCostume(birdCostume);
			AERTriangleWaveModifier triangleModifier = new AERTriangleWaveModifier(
					BIRD_FLIGHT_DURATION,
					0 - bird.getWidth(),
					800 + bird.getWidth(),
					250, pStartingAngle, pEndingAngle, WAVE_HEIGHT, EaseLinear.getInstance(), this);

			// The delay step staggers bird i by 0.35 * i s, so bird 5 starts at 1.75 s. Only the
			// triangle modifier has this as listener, so the bird is freed when its flight ends.
			bird.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(
					INTERVAL_BTW_BIRDS * i), triangleModifier));
		}

		for (int i = 0; i < MAX_BIRDS_IN_LINE; i++) {
			ACSMatrixBird bird = mMain.getEntitiesManagerAPST().getMatrixBirdsPool().getNextAvailableObject();

			bird.animateStatic();

			bird.startLayingEggsAtInterval();
			bird.setCostume(birdCostume);

			AERTriangleWaveModifier triangleModifier = new AERTriangleWaveModifier(
					BIRD_FLIGHT_DURATION,
					0 - bird.getWidth(),
					800 + bird.getWidth(),
							110, pStartingAngle, pEndingAngle, WAVE_HEIGHT, EaseLinear.getInstance(), this);

			bird.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(INTERVAL_BTW_BIRDS
					* i), triangleModifier));

		}
	}

	/**
	 * Mirrors the line pair: start and end x are swapped and both angles are offset by 180, e.g.
	 * 180 to 540 on an even level. Each factor sets its line's y.
	 */
	public void launchRightToLeftWave(int birdCostume, int multiplyFactor1, int multiplyFactor2, float pStartingAngle, float pEndingAngle) {
		for (int i = 0; i < MAX_BIRDS_IN_LINE; i++) {
			ACSMatrixBird bird = mMain.getEntitiesManagerAPST().getMatrixBirdsPool().getNextAvailableObject();

			bird.animateStatic();

			bird.startLayingEggsAtInterval();
			bird.setCostume(birdCostume);

			AERTriangleWaveModifier triangleModifier = new AERTriangleWaveModifier(
					BIRD_FLIGHT_DURATION, 
					800 + bird.getWidth(),
					0 - bird.getWidth(), 
					250 - BIRDS_VERTICAL_MARGIN * multiplyFactor1, 180 + pStartingAngle, 180 + pEndingAngle,
					WAVE_HEIGHT, EaseLinear.getInstance(), this);

			bird.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(INTERVAL_BTW_BIRDS * i),
					triangleModifier));

		}

		for (int i = 0; i < MAX_BIRDS_IN_LINE; i++) {
			ACSMatrixBird bird = mMain.getEntitiesManagerAPST().getMatrixBirdsPool().getNextAvailableObject();

			bird.animateStatic();
			
			bird.startLayingEggsAtInterval();
			bird.setCostume(birdCostume);

			AERTriangleWaveModifier triangleModifier = new AERTriangleWaveModifier(
					BIRD_FLIGHT_DURATION, 
					800 + bird.getWidth(),
					0 - bird.getWidth(), 
					250 - BIRDS_VERTICAL_MARGIN * multiplyFactor2, 180 + pStartingAngle, 180 + pEndingAngle,
					WAVE_HEIGHT, EaseLinear.getInstance(), this);

			bird.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(INTERVAL_BTW_BIRDS * i),
					triangleModifier));
		}
	}

	@Override
	public void onWaveManageUpdate() {
		// The collision check runs on every call; completion also needs the flag set by the 16.4 s
		// timer.
		if ((mMain.getGameStrategy().checkCollisionOfMatrixBirdsWithBulletsAndPlane() <= 0)
				&& isAllWaveLaunched) {
			doAllWaveDestroyed();
		}
	}

	@Override
	public void doAllWaveDestroyed() {
		mMain.getGameStrategy().onWaveComplete();
		TFALog.i("********** " + this.getClass().getSimpleName()
				+ " completed ************");
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
	}

	// Returns the bird to the pool once its flight has ended
	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		// The cast relies on the triangle modifiers, the only ones given this listener here,
		// reporting their bird as the item.
		ACSMatrixBird bird = (ACSMatrixBird) pItem;
		bird.makeObjectFree();
	}

	@Override
	public void decreaseAllWaveEnemiesHealth(int pAmmoType) {
		// Passes the ammo type on with a fixed 0 as the second argument; the wave keeps no enemy
		// health of its own.
		mMain.getGameStrategy().decreaseHealthOfEnemies(pAmmoType, 0);
	}


}
