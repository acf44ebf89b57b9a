/*
 * Drives the game's wave cycle and its collision handling, reaching every sprite pool, text label,
 * the plane and the main scene through the activity held in mMain. initOrReset plays the opening
 * text animation and then calls launchWave, which builds a wave from the current wave index, shows
 * the wave number and calls doLaunchWave after a delay. onWaveComplete clears the wave and
 * advances the index, first running a background speed sequence when the status manager reports a
 * completed circle, then launches again, so the cycle repeats. Collision methods test pairs of
 * circles with TFAMathUtils and apply damage, pickups or bursts; the enemy checks also return how
 * many enemies in their pools are live. The decreaseHealth methods and freeEveryGameEntity act on
 * whole pools at once.
 */
package com.selteren.angrychickens.gamelogic;

import com.altetra.gos.AERAnimatedSprite;
import com.selteren.angrychickens.activities.TFAMainGameActivity;
import com.selteren.angrychickens.constants.TFAConstants;
import com.selteren.angrychickens.gos.ACSUserPlane;
import com.selteren.angrychickens.gos.enemy.asteroids.ACSAsteroids;
import com.selteren.angrychickens.gos.enemy.birds.ACSBossBird;
import com.selteren.angrychickens.gos.enemy.birds.ACSMatrixBird;
import com.selteren.angrychickens.gos.reward.ACSBonusFireReward;
import com.selteren.angrychickens.gos.reward.ACSCharghaRPR;
import com.selteren.angrychickens.gos.reward.ACSLegPieceRPR;
import com.selteren.angrychickens.test.AutoParallaxBackgroundVerticalSpeedModifier;
import com.selteren.angrychickens.utils.TFALog;
import com.selteren.angrychickens.utils.TFAMathUtils;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleAtModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.text.Text;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseLinear;

public class ACSGameStrategy {

	/**
	 * The wave being played; it is null from initOrReset or onWaveComplete until launchWave
	 * assigns the next one, and onGameStrategyManageUpdate skips the wave update while it is null.
	 */
	private ACSWaveAbs mWave;
	/**
	 * Owning activity, the only route this class has to the entity, status and sound managers and
	 * to the main scene.
	 */
	private TFAMainGameActivity mMain;

	/**
	 * Only stores the activity; no wave exists until launchWave runs, either from the animation
	 * started by initOrReset or from onWaveComplete.
	 */
	public ACSGameStrategy(final TFAMainGameActivity pMain) {
		this.mMain = pMain;
	}

	/**
	 * Starts a new run: drops any wave, resets the touch controller, then scales and fades the
	 * mission text in and out, and calls launchWave when that animation ends.
	 */
	public void initOrReset() {
		mWave = null;
		mMain.getEntitiesManagerAPST().getTouchControle().setController();
		final Text textMissonSt = mMain.getEntitiesManagerAPST().mTextHowFarCanYouGo;
		// Removing modifiers left from an earlier call keeps an unfinished sequence from also
		// reaching its listener and calling launchWave a second time.
		textMissonSt.clearEntityModifiers();
		// Alpha starts at zero so the text stays hidden through the first one-second delay even
		// though it is made visible on the next line.
		textMissonSt.setAlpha(0f);
		textMissonSt.setVisible(true);
		// Sequence timing: a 1 s delay, 0.5 s scaling from 0.5 to 1 about the text centre while
		// alpha goes 0 to 1, a 1 s hold, then 1 s shrinking from 1 to 0.2 while fading out; the
		// listener fires after about 3.5 s.
		textMissonSt.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				/**
				 * Real Game play should start from here...
				 */
				textMissonSt.setVisible(false);
				// The text is hidden before the wave starts; launchWave then adds its own 4.3 s of
				// delays, so doLaunchWave runs about 7.8 s after initOrReset.
				launchWave();
			}
		}, new DelayModifier(1), new ParallelEntityModifier(new ScaleAtModifier(0.5f, 0.5f, 1f, textMissonSt.getWidth()/2, textMissonSt.getHeight()/2), new AlphaModifier(0.5f, 0f, 1f)), new DelayModifier(1f), new ParallelEntityModifier(new ScaleAtModifier(1f, 1f, 0.2f, textMissonSt.getWidth()/2, textMissonSt.getHeight()/2), new AlphaModifier(1f, 1f, 0f))));
	}

	/**
	 * Can return null between waves and right after initOrReset, so callers need to check.
	 */
	public ACSWaveAbs getCurrentWave() {
		return this.mWave;
	}

	/**
	 * Called when a wave ends; mWave is cleared first so the update loop stops driving the
	 * finished wave while the next one is prepared.
	 */
	public void onWaveComplete() {
		this.mWave = null;

		TFALog.i(" Wave Complete Wave Index = " + mMain.getGameStatusManagerAPST().getWaveIndex());

		// On a circle-complete index the level rises and the next wave waits for the background
		// sequence below; otherwise the index advances and the next wave launches at once.
		if (TFAConstants.Waves.isCircleCompleteWave(mMain.getGameStatusManagerAPST().getWaveIndex())) {
			mMain.getGameStatusManagerAPST().increaseLevel();

			TFALog.i(" Game Level Increased on Wave index = " + mMain.getGameStatusManagerAPST().getWaveIndex());

			// Launch next wave after increasing wave index,wave number and
			// layer (background) speed
			// background mSpeed modifier
			// We can reuse the method by passing two different speed values
			final AutoParallaxBackgroundVerticalSpeedModifier modifierStart = new AutoParallaxBackgroundVerticalSpeedModifier(2f, 5f, 150f, mMain.getEntitiesManagerAPST().mAutoParallaxBackgroundVertical,
					null, EaseLinear.getInstance());
			// modifierEnd gets the same two speed values as modifierStart in reverse order (150f
			// to 5f against 5f to 150f), so the background ends where the sequence began.
			final AutoParallaxBackgroundVerticalSpeedModifier modifierEnd = new AutoParallaxBackgroundVerticalSpeedModifier(3f, 150f, 5f, mMain.getEntitiesManagerAPST().mAutoParallaxBackgroundVertical,
					null, EaseLinear.getInstance());
			// The sequence runs modifierStart, a 5 s delay and then modifierEnd on the scene; its
			// listener switches the plane to fast back fire when it starts and back to slow fire
			// when it ends.
			mMain.getMainGameScene().registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					// When modifiers start just make the plane fire fast
					mMain.getEntitiesManagerAPST().getPlane().setFastBackFire();
				}

				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					mMain.getEntitiesManagerAPST().getPlane().setSlowBackFire();
					// The wave index is raised only here, after the sequence, so getWaveIndex
					// still returns the completed wave's index while the background changes speed.
					mMain.getGameStatusManagerAPST().increaseWaveIndexAndNumber();
					launchWave();
				}
			}, modifierStart, new DelayModifier(5f), modifierEnd));
		} else {
			mMain.getGameStatusManagerAPST().increaseWaveIndexAndNumber();
			launchWave();
		}
	}

	/**
	 * Builds the wave for the current index at once, then plays the get-ready intro and calls
	 * doLaunchWave after 1 + 2 + 1.3 = 4.3 s of delays.
	 */
	public void launchWave() {
		this.mWave = null;
		// mWave is set now, so getCurrentWave and onWaveManageUpdate already see the new wave
		// during the intro, before doLaunchWave has run.
		this.mWave = getNewWaveObject(mMain.getGameStatusManagerAPST().getWaveIndex());
		
		mMain.getMainGameScene().registerEntityModifier(new SequenceEntityModifier(new DelayModifier(1f), new DelayModifier(2f, new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				mMain.getEntitiesManagerAPST().mTextGetReady.setVisible(true);
				// The status manager's wave number is shown one-based: a value of 0 is displayed
				// as Wave 1.
				mMain.getEntitiesManagerAPST().mTextWaveNo.setText("Wave " + (mMain.getGameStatusManagerAPST().getGameWaveNumber() + 1));
				// Centres the label horizontally on x = 400 using its width after setText; a
				// 120-pixel-wide label goes to x = 340, y = 250.
				mMain.getEntitiesManagerAPST().mTextWaveNo.setPosition(400 - mMain.getEntitiesManagerAPST().mTextWaveNo.getWidth() / 2, 250);
				mMain.getEntitiesManagerAPST().mTextWaveNo.setVisible(true);
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				// Both labels hide when the 2 s delay ends, 1.3 s before the wave is launched.
				mMain.getEntitiesManagerAPST().mTextGetReady.setVisible(false);
				mMain.getEntitiesManagerAPST().mTextWaveNo.setVisible(false);
			}
		}), new DelayModifier(1.3f, new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				// Reads the field when the delay ends, not a value captured when the sequence was
				// scheduled.
				mWave.doLaunchWave(); // core wave Launch!!!
			}
		})));
	}

	/**
	 * Maps the index through WAVES_INCOMING_ORDER_ARRAY to a wave type; an index outside the array
	 * throws ArrayIndexOutOfBoundsException, while a type with no case falls to default.
	 */
	private ACSWaveAbs getNewWaveObject(final int pWaveIndex) {
		int choice = TFAConstants.Waves.WAVES_INCOMING_ORDER_ARRAY[pWaveIndex];
		ACSWaveAbs wave;

		switch (choice) {
			case 2: {
				wave = new ACSMatrixBirdsWave(mMain);
				break;
			}
			case 3: {
				wave = new ACSDiagonalAsteroidsWave(mMain);
				break;
			}
			// Types 4 and 5 both build an ACSEllipticalWave.
			case 4: {
				wave = new ACSEllipticalWave(mMain);
				break;
			}
			case 5: {
				wave = new ACSEllipticalWave(mMain);
				break;
			}
			case 6: {
				wave = new ACSDiagonalBirdsWave(mMain);
				break;
			}

			case 7: {
				wave = new ACSVerticalAsteroidsWave(mMain);
				break;
			}
			case 8: {
				wave = new ACSSinusoidalWave(mMain);
				break;
			}
			case 9: {
				wave = new ACSAsteroidsDialonalVerticalWave(mMain);
				break;
			}
			case 10: {
				wave = new ACSBoss_2_SingleWave(mMain);
				break;
			}
			case 11: {
				wave = new ACSTriangularGroupsWaveForHorizontal(mMain);
				break;
			}
			case 12: {
				wave = new ACSTrefoilWaveSingle(mMain);
				break;
			}
			case 13: {
				wave = new ACSTriangularGroupsWave(mMain);
				break;
			}
			case 14: {
				wave = new ACSFigure8KnotWave(mMain);
				break;
			}
			case 15: {
				wave = new ACSTrefoilWaveSingleOutOfScreenInGroups(mMain);
				break;
			}
			case 16: {
				wave = new ACSFigure8KnotWaveSingleOutOfScreenInGroups1(mMain);
				break;
			}
			case 17: {
				wave = new ACSCinquefoilStarWave(mMain);
				break;
			}
			case 18: {
				wave = new ACSTriangularWave(mMain);
				break;
			}
			case 19: {
				wave = new ACSSpiralWave(mMain);
				break;
			}
			case 20: {
				wave = new ACSEightWave(mMain);
				break;
			}
			case 21: {
				wave = new ACSHeartWave(mMain);
				break;
			}
			case 22: {
				wave = new ACSEllipticalMoveableWave(mMain);
				break;
			}
			case 23: {
				wave = new ACSSquareGroupsWave(mMain);
				break;
			}
			case 24: {
				wave = new ACSSquareGroupsWaveForHorizontal(mMain);
				break;
			}
			case 25: {
				wave = new ACSCircularWave(mMain);
				break;
			}
			case 26: {
				wave = new ACSBoss_2_DoubleWave(mMain);
				break;
			}
			case 27: {
				wave = new ACSFigure8KnotWaveSingleOutOfScreenInGroups2(mMain);
				break;
			}
			case 28: {
				wave = new ACS_2_EllipsesWaveInCentre(mMain);
				break;
			}
			case 30: {
				wave = new ACS_2_EllipsesWaveSeperately(mMain);
				break;
			}
			case 31: {
				wave = new ACSBoss_1_SingleWave(mMain);
				break;
			}
			case 32: {
				wave = new ACSBoss_1_DoubleWave(mMain);
				break;
			}
			case 33: {
				wave = new ACSBoss_1_AND_2_Wave(mMain);
				break;
			}
			// Any other type, such as 1 or 29, yields the same wave class as type 2.
			default:
				wave = new ACSMatrixBirdsWave(mMain);
		}
		return wave;
	}

	/**
	 * Advances the current wave, if there is one, then runs the four plane checks for rewards and
	 * eggs; the enemy checks that return counts are not called from here.
	 */
	public void onGameStrategyManageUpdate() {
		if (this.mWave != null)
			this.mWave.onWaveManageUpdate();

		checkGiftsCollisionWithPlane();
		checkLegPiecesCollisionWithPlane();
		checkCharghasCollisionWithPlane();
		checkEggsCollisionWithPlane();
	}

	/**
	 * Gifts are collected whenever the plane is visible, even in its transition state, unlike the
	 * egg and enemy checks.
	 */
	public void checkGiftsCollisionWithPlane() {
		final ACSUserPlane plane = mMain.getEntitiesManagerAPST().getPlane();
		for (final AERAnimatedSprite bonusAS : mMain.getEntitiesManagerAPST().getBonusFireRewardsPool().getPool()) {
			if (bonusAS.isObjectUsedInGame() && plane.isVisible()) {
				// The plane circle is centred at (x + 54, y + 40.5) with radius 40 and the gift at
				// (x + 27, y + 32.5) with radius 23; with both sprites at (0, 0) the centres are
				// about 28.2 apart, well under 40 + 23 = 63, so the circles overlap.
				if (TFAMathUtils.areTwoCirclesColliding(plane.getX() + 54f, plane.getY() + 40.5f, 40f, bonusAS.getX() + 27f, bonusAS.getY() + 32.5f, 23f)) {
					final ACSBonusFireReward bonus = (ACSBonusFireReward) bonusAS;
					bonus.onRewardCollected();
				}

			}
		}
	}

	/**
	 * Eggs hurt the plane only while it is visible and not in its transition state; the egg circle
	 * is centred at (x + 9, y + 14) with radius 9.
	 */
	public void checkEggsCollisionWithPlane() {

		final ACSUserPlane plane = mMain.getEntitiesManagerAPST().getPlane();
		for (final AERAnimatedSprite egg : mMain.getEntitiesManagerAPST().getEggsPool().getPool()) {
			if (egg.isObjectUsedInGame() && plane.isVisible() && !plane.isInTransitionState()) {
				if (TFAMathUtils.areTwoCirclesColliding(plane.getX() + 54f, plane.getY() + 40.5f, 40f, egg.getX() + 9f, egg.getY() + 14f, 9f)) {
					egg.makeObjectFree();
					mMain.getSoundManagerAPST().playSound("egg_hit.mp3");
					plane.gotHit(5);
				}
			}
		}
	}

	/**
	 * Returns how many matrix birds were live when the loop reached them, including birds freed by
	 * hits in this same call; a bird touching the plane costs the plane gotHit(1) and takes one
	 * bullet's damage.
	 */
	public int checkCollisionOfMatrixBirdsWithBulletsAndPlane() {
		final float pBulletsDamage = mMain.getEntitiesManagerAPST().getPlane().getBulletsDamange();
		int noOfMatrixBirdsInWave = 0;
		final ACSUserPlane plane = mMain.getEntitiesManagerAPST().getPlane();
		for (final AERAnimatedSprite birdAS : mMain.getEntitiesManagerAPST().getMatrixBirdsPool().getPool()) {
			if (!birdAS.isObjectFree()) {
				noOfMatrixBirdsInWave++;
				// Between Bird and Plane
				if (plane.isVisible() && !plane.isInTransitionState()) {
					if (TFAMathUtils.areTwoCirclesColliding(plane.getX() + 54f, plane.getY() + 40.5f, 40f, birdAS.getX() + 50, birdAS.getY() + 36f, 34f)) {
						plane.gotHit(1);
						final ACSMatrixBird bird = (ACSMatrixBird) birdAS;
						bird.gotFired(pBulletsDamage);
						// continue skips the bullet loop, so a bird that rammed the plane takes no
						// bullet damage in this call.
						continue;
					}
				}

				// Between Bird and Bullet
				for (final AERAnimatedSprite bulletAS : mMain.getEntitiesManagerAPST().getBulletsPool().getPool()) {
					/**
					 * We are managing two lists inside the two for loops IMPORTANT Also we have to be careful while removing objects from the pool, we have to be
					 * extra careful to remove the right object depending on what list we are looping upon in current for loop (two for loops in this case)
					 */
					if (!bulletAS.isObjectFree() && !birdAS.isObjectFree()) {
						// The bird is re-checked for each bullet because an earlier gotFired in
						// this loop may already have freed it; a hitting bullet is freed so later
						// birds skip it through the isObjectFree test.
						if (TFAMathUtils.areTwoCirclesColliding(birdAS.getX() + 50, birdAS.getY() + 36f, 34f, bulletAS.getX() + 9f, bulletAS.getY() + 10f, 9f)) {
							bulletAS.makeObjectFreeWithAllModifiers();
							final ACSMatrixBird bird = (ACSMatrixBird) birdAS;
							bird.gotFired(pBulletsDamage);
						}
					}
				}
			}
		}
		return noOfMatrixBirdsInWave;
	}

	/**
	 * Counts and handles live bosses in the boss 2 pool with that boss's collision circle.
	 */
	public int checkCollisionOfBoss_2_WithBulletsAndPlane() {
		return checkCollisionOfBosses_2_WithBulletsAndPlane(mMain.getEntitiesManagerAPST().getBoss_2_Pool().getPool());
	}

	/**
	 * Counts and handles live bosses in the boss 1 pool with that boss's collision circle.
	 */
	public int checkCollisionOfBoss_1_WithBulletsAndPlane() {
		return checkCollisionOfBosses_1_WithBulletsAndPlane(mMain.getEntitiesManagerAPST().getBoss_1_Pool().getPool());
	}

	/**
	 * Same flow as the matrix-bird check, but with the boss circle centred at (x + 126, y + 75),
	 * radius 73, and gotHit(4) on a ram.
	 */
	private int checkCollisionOfBosses_1_WithBulletsAndPlane(final ArrayList<AERAnimatedSprite> pBossPool) {
		final float pBulletsDamage = mMain.getEntitiesManagerAPST().getPlane().getBulletsDamange();
		int noOfBossBirdsInWave = 0;
		final ACSUserPlane plane = mMain.getEntitiesManagerAPST().getPlane();
		for (final AERAnimatedSprite bossBirdAS : pBossPool) {
			if (!bossBirdAS.isObjectFree()) {
				noOfBossBirdsInWave++;
				// Between Bird and Plane
				if (plane.isVisible() && !plane.isInTransitionState()) {
					if (TFAMathUtils.areTwoCirclesColliding(plane.getX() + 54f, plane.getY() + 40.5f, 40f, bossBirdAS.getX() + 126f, bossBirdAS.getY() + 75f, 73f)) {
						// While the plane is in its hit-red transition no ram damage is dealt and
						// there is no continue, so bullets can still hit this boss in the same
						// call.
						if (!plane.isInHitRedTransition()) {
							plane.gotHit(4);
							final ACSBossBird bird = (ACSBossBird) bossBirdAS;
							bird.gotFired(pBulletsDamage);
							continue;
						}
					}
				}

				// Between Bird and Bullet
				for (final AERAnimatedSprite bulletAS : mMain.getEntitiesManagerAPST().getBulletsPool().getPool()) {
					/**
					 * We are managing two lists inside the two for loops IMPORTANT Also we have to be careful while removing objects from the pool, we have to be
					 * extra careful to remove the right object depending on what list we are looping upon in current for loop (two for loops in this case)
					 */
					if (!bulletAS.isObjectFree() && !bossBirdAS.isObjectFree()) {
						if (TFAMathUtils.areTwoCirclesColliding(bossBirdAS.getX() + 126f, bossBirdAS.getY() + 75f, 73f, bulletAS.getX() + 9f, bulletAS.getY() + 10f, 9f)) {
							bulletAS.makeObjectFreeWithAllModifiers();
							final ACSBossBird bird = (ACSBossBird) bossBirdAS;
							bird.gotFired(pBulletsDamage);
						}
					}
				}
			}
		}
		return noOfBossBirdsInWave;
	}

	/**
	 * Identical to the boss 1 check except for the circle, centred at (x + 185, y + 117) with
	 * radius 53.
	 */
	private int checkCollisionOfBosses_2_WithBulletsAndPlane(final ArrayList<AERAnimatedSprite> pBossPool) {
		final float pBulletsDamage = mMain.getEntitiesManagerAPST().getPlane().getBulletsDamange();
		int noOfBossBirdsInWave = 0;
		final ACSUserPlane plane = mMain.getEntitiesManagerAPST().getPlane();
		for (final AERAnimatedSprite bossBirdAS : pBossPool) {
			if (!bossBirdAS.isObjectFree()) {
				noOfBossBirdsInWave++;
				// Between Bird and Plane
				if (plane.isVisible() && !plane.isInTransitionState()) {
					if (TFAMathUtils.areTwoCirclesColliding(plane.getX() + 54f, plane.getY() + 40.5f, 40f, bossBirdAS.getX() + 185f, bossBirdAS.getY() + 117f, 53f)) {
						if (!plane.isInHitRedTransition()) {
							plane.gotHit(4);
							final ACSBossBird bird = (ACSBossBird) bossBirdAS;
							bird.gotFired(pBulletsDamage);
							continue;
						}
					}
				}

				// Between Bird and Bullet
				for (final AERAnimatedSprite bulletAS : mMain.getEntitiesManagerAPST().getBulletsPool().getPool()) {
					/**
					 * We are managing two lists inside the two for loops IMPORTANT Also we have to be careful while removing objects from the pool, we have to be
					 * extra careful to remove the right object depending on what list we are looping upon in current for loop (two for loops in this case)
					 */
					if (!bulletAS.isObjectFree() && !bossBirdAS.isObjectFree()) {
						if (TFAMathUtils.areTwoCirclesColliding(bossBirdAS.getX() + 185f, bossBirdAS.getY() + 117f, 53f, bulletAS.getX() + 9f, bulletAS.getY() + 10f, 9f)) {
							bulletAS.makeObjectFreeWithAllModifiers();
							final ACSBossBird bird = (ACSBossBird) bossBirdAS;
							bird.gotFired(pBulletsDamage);
						}
					}
				}
			}
		}
		return noOfBossBirdsInWave;
	}

	/**
	 * Leg pieces are collected by overlap with the plane circle; as with gifts, the plane's
	 * transition state is not checked.
	 */
	public void checkLegPiecesCollisionWithPlane() {
		final ACSUserPlane plane = mMain.getEntitiesManagerAPST().getPlane();
		for (final AERAnimatedSprite legPiece : mMain.getEntitiesManagerAPST().getLegPiecePool().getPool()) {
			if (legPiece.isObjectUsedInGame() && mMain.getEntitiesManagerAPST().getPlane().isVisible()) {
				// Leg-piece circle: centre (x + 14, y + 30), radius 16.
				if (TFAMathUtils.areTwoCirclesColliding(plane.getX() + 54f, plane.getY() + 40.5f, 40f, legPiece.getX() + 14f, legPiece.getY() + 30f, 16f)) {
					final ACSLegPieceRPR legPieceRPR = (ACSLegPieceRPR) legPiece;
					legPieceRPR.onRewardCollected();
				}
			}
		}
	}

	/**
	 * Charghas work like leg pieces with a larger circle, centred at (x + 40, y + 31) with radius
	 * 36.
	 */
	public void checkCharghasCollisionWithPlane() {
		final ACSUserPlane plane = mMain.getEntitiesManagerAPST().getPlane();
		for (final AERAnimatedSprite chargha : mMain.getEntitiesManagerAPST().getCharghaPool().getPool()) {
			if (chargha.isObjectUsedInGame() && plane.isVisible()) {
				if (TFAMathUtils.areTwoCirclesColliding(plane.getX() + 54f, plane.getY() + 40.5f, 40f, chargha.getX() + 40f, chargha.getY() + 31f, 36f)) {
					final ACSCharghaRPR charghaRPR = (ACSCharghaRPR) chargha;
					charghaRPR.onRewardCollected();
				}
			}
		}
	}

	/**
	 * Counts the live asteroids. Each one is tested against the plane first, then against every
	 * live bullet, so asteroids hit the plane whether or not a bullet is in flight.
	 */
	public int checkAsteroidsCollisionWithPlaneAndBullets() {
		// Large, medium and small pools are scanned in that order; each asteroid supplies its own
		// collision centre and radius.
		int noOfAsteroids = 0;
		final ACSUserPlane plane = mMain.getEntitiesManagerAPST().getPlane();
		final float pBulletsDamage = plane.getBulletsDamange();
		for (final AERAnimatedSprite large : mMain.getEntitiesManagerAPST().getLargeAsteroidPool().getPool()) {
			final ACSAsteroids largeAsteroid = (ACSAsteroids) large;
			// Between Asteroid and Plane, then Asteroid and Bullet
			if (!largeAsteroid.isObjectFree()) {
				noOfAsteroids++;
				// A ram bursts the asteroid, calls gotHit(6) and returns at once, so later
				// asteroids get no bullet tests in this call and the count covers only asteroids
				// visited so far; a ram by the second live large asteroid returns 2.
				if (plane.isVisible() && !plane.isInTransitionState()) {
					if (TFAMathUtils.areTwoCirclesColliding(plane.getX() + 54f, plane.getY() + 40.5f, 40f, largeAsteroid.getCollisionCentreX(), largeAsteroid.getCollisionCentreY(), largeAsteroid.getCollisionCentreRadius())) {
						largeAsteroid.doBurst();
						plane.gotHit(6);
						return noOfAsteroids;
					}
				}
				for (final AERAnimatedSprite bullet : mMain.getEntitiesManagerAPST().getBulletsPool().getPool()) {
					// The asteroid is re-tested for each bullet since gotFired may free it before
					// the loop ends.
					if (!bullet.isObjectFree() && !largeAsteroid.isObjectFree() && TFAMathUtils.areTwoCirclesColliding(bullet.getX() + 9f, bullet.getY() + 10f, 9f, largeAsteroid.getCollisionCentreX(), largeAsteroid.getCollisionCentreY(), largeAsteroid.getCollisionCentreRadius())) {
						largeAsteroid.gotFired(pBulletsDamage);
						bullet.makeObjectFreeWithAllModifiers();
					}
				}
			}
		}
		for (final AERAnimatedSprite medium : mMain.getEntitiesManagerAPST().getMedAsteroidPool().getPool()) {
			final ACSAsteroids mediumsAsteroid = (ACSAsteroids) medium;
			// Between Asteroid and Plane, then Asteroid and Bullet
			if (!mediumsAsteroid.isObjectFree()) {
				noOfAsteroids++;
				if (plane.isVisible() && !plane.isInTransitionState()) {
					if (TFAMathUtils.areTwoCirclesColliding(plane.getX() + 54f, plane.getY() + 40.5f, 40f, mediumsAsteroid.getCollisionCentreX(),
							mediumsAsteroid.getCollisionCentreY(), mediumsAsteroid.getCollisionCentreRadius())) {
						mediumsAsteroid.doBurst();
						// Medium asteroids cost the plane gotHit(4) on a ram; small ones cost
						// gotHit(2).
						plane.gotHit(4);
						return noOfAsteroids;
					}
				}
				for (final AERAnimatedSprite bullet : mMain.getEntitiesManagerAPST().getBulletsPool().getPool()) {
					if (!bullet.isObjectFree() && !mediumsAsteroid.isObjectFree() && TFAMathUtils.areTwoCirclesColliding(bullet.getX() + 9f, bullet.getY() + 10f, 9f, mediumsAsteroid.getCollisionCentreX(), mediumsAsteroid.getCollisionCentreY(),
							mediumsAsteroid.getCollisionCentreRadius())) {
						mediumsAsteroid.gotFired(pBulletsDamage);
						bullet.makeObjectFreeWithAllModifiers();
					}
				}
			}
		}
		for (final AERAnimatedSprite small : mMain.getEntitiesManagerAPST().getSmallAsteroidPool().getPool()) {
			final ACSAsteroids smallAsteroid = (ACSAsteroids) small;
			// Between Asteroid and Plane, then Asteroid and Bullet
			if (!smallAsteroid.isObjectFree()) {
				noOfAsteroids++;
				if (plane.isVisible() && !plane.isInTransitionState()) {
					if (TFAMathUtils.areTwoCirclesColliding(plane.getX() + 54f, plane.getY() + 40.5f, 40f, smallAsteroid.getCollisionCentreX(),
							smallAsteroid.getCollisionCentreY(), smallAsteroid.getCollisionCentreRadius())) {
						smallAsteroid.doBurst();
						plane.gotHit(2);
						return noOfAsteroids;
					}
				}
				for (final AERAnimatedSprite bullet : mMain.getEntitiesManagerAPST().getBulletsPool().getPool()) {
					if (!bullet.isObjectFree() && !smallAsteroid.isObjectFree() && TFAMathUtils.areTwoCirclesColliding(bullet.getX() + 9f, bullet.getY() + 10f, 9f, smallAsteroid.getCollisionCentreX(), smallAsteroid.getCollisionCentreY(),
							smallAsteroid.getCollisionCentreRadius())) {
						smallAsteroid.gotFired(pBulletsDamage);
						bullet.makeObjectFreeWithAllModifiers();
					}
				}
			}
		}
		return noOfAsteroids;
	}

	/**
	 * Applies area damage by ammo type (0 or 1) and enemy type (0 matrix birds, 1 all three
	 * asteroid sizes, 2 both boss pools); other values do nothing. For example ammo 1 with enemy 2
	 * takes 70 from every live boss.
	 */
	public void decreaseHealthOfEnemies(final int pAmmoType, final int pEnemyType) {
		switch (pAmmoType) {
			case 0: {
				switch (pEnemyType) {
					case 0:
						decreaseHealthOfAllMatrixBirdsWave(1);
						break;
					case 1:
						decreaseHealthOfSmallAsteroidsWave(5);
						decreaseHealthOfMediumAsteroidsWave(5);
						decreaseHealthOfLargeAsteroidsWave(5);
						break;
					case 2:
						decreaseHealthOfAllBossBirdsWave(15);
						break;
				}
				break;
			}
			case 1: {
				switch (pEnemyType) {
					case 0:
						decreaseHealthOfAllMatrixBirdsWave(10);
						break;
					case 1:
						decreaseHealthOfSmallAsteroidsWave(20);
						decreaseHealthOfMediumAsteroidsWave(20);
						decreaseHealthOfLargeAsteroidsWave(20);
						break;
					case 2:
						decreaseHealthOfAllBossBirdsWave(70);
						break;
				}
				break;
			}
		}
	}

	/**
	 * Each live bird loses the amount and bursts when decreaseHealth returns true; free birds are
	 * skipped.
	 */
	public void decreaseHealthOfAllMatrixBirdsWave(final int pAmountOfHealthToDecrease) {
		for (final AERAnimatedSprite birdAS : mMain.getEntitiesManagerAPST().getMatrixBirdsPool().getPool()) {
			if (!birdAS.isObjectFree()) {
				final ACSMatrixBird bird = (ACSMatrixBird) birdAS;
				if (bird.decreaseHealth(pAmountOfHealthToDecrease)) {
					bird.doBurst();
				}
			}
		}
	}

	/**
	 * Same rule as for matrix birds, applied over the large asteroid pool.
	 */
	public void decreaseHealthOfLargeAsteroidsWave(final int pAmountOfHealthToDecrease) {
		for (final AERAnimatedSprite largeAsteroidAS : mMain.getEntitiesManagerAPST().getLargeAsteroidPool().getPool()) {
			if (!largeAsteroidAS.isObjectFree()) {
				final ACSAsteroids asteroid = (ACSAsteroids) largeAsteroidAS;
				if (asteroid.decreaseHealth(pAmountOfHealthToDecrease)) {
					asteroid.doBurst();
				}
			}
		}
	}

	/**
	 * Same rule, applied over the medium asteroid pool.
	 */
	public void decreaseHealthOfMediumAsteroidsWave(final int pAmountOfHealthToDecrease) {
		for (final AERAnimatedSprite mediumAsteroidAS : mMain.getEntitiesManagerAPST().getMedAsteroidPool().getPool()) {
			if (!mediumAsteroidAS.isObjectFree()) {
				final ACSAsteroids asteroid = (ACSAsteroids) mediumAsteroidAS;
				if (asteroid.decreaseHealth(pAmountOfHealthToDecrease)) {
					asteroid.doBurst();
				}
			}
		}
	}

	/**
	 * Same rule, applied over the small asteroid pool.
	 */
	public void decreaseHealthOfSmallAsteroidsWave(final int pAmountOfHealthToDecrease) {
		for (final AERAnimatedSprite smallAsteroidAS : mMain.getEntitiesManagerAPST().getSmallAsteroidPool().getPool()) {
			if (!smallAsteroidAS.isObjectFree()) {
				final ACSAsteroids asteroid = (ACSAsteroids) smallAsteroidAS;
				if (asteroid.decreaseHealth(pAmountOfHealthToDecrease)) {
					asteroid.doBurst();
				}
			}
		}
	}

	/**
	 * Both boss pools get the same amount, boss 1 first, with the same burst rule as the other
	 * pools.
	 */
	public void decreaseHealthOfAllBossBirdsWave(final int pAmountOfHealthToDecrease) {
		// Boss 1 pool
		for (final AERAnimatedSprite birdAS : mMain.getEntitiesManagerAPST().getBoss_1_Pool().getPool()) {
			if (!birdAS.isObjectFree()) {
				final ACSBossBird bird = (ACSBossBird) birdAS;
				if (bird.decreaseHealth(pAmountOfHealthToDecrease)) {
					bird.doBurst();
				}
			}
		}
		// Boss 2 pool
		for (final AERAnimatedSprite birdAS : mMain.getEntitiesManagerAPST().getBoss_2_Pool().getPool()) {
			if (!birdAS.isObjectFree()) {
				final ACSBossBird bird = (ACSBossBird) birdAS;
				if (bird.decreaseHealth(pAmountOfHealthToDecrease)) {
					bird.doBurst();
				}
			}
		}
	}

	/**
	 * Frees the objects of the enemy, reward and projectile pools listed below; mWave and the text
	 * labels are left as they are.
	 */
	public void freeEveryGameEntity() {
		// Boss bird Pool
		mMain.getEntitiesManagerAPST().getBoss_2_Pool().makeAllPoolGameObjectsFree();
		mMain.getEntitiesManagerAPST().getBoss_1_Pool().makeAllPoolGameObjectsFree();
		// Boiled Egg Pool
		mMain.getEntitiesManagerAPST().getBoiledEggsPool().makeAllPoolGameObjectsFree();
		// Bonus Pool
		mMain.getEntitiesManagerAPST().getBonusFireRewardsPool().makeAllPoolGameObjectsFree();
		// Bullet Pool
		mMain.getEntitiesManagerAPST().getBulletsPool().makeAllPoolGameObjectsFree();
		// Egg Pool
		mMain.getEntitiesManagerAPST().getEggsPool().makeAllPoolGameObjectsFree();
		// Large Asteroid Pool
		mMain.getEntitiesManagerAPST().getLargeAsteroidPool().makeAllPoolGameObjectsFree();
		// Leg Piece
		mMain.getEntitiesManagerAPST().getLegPiecePool().makeAllPoolGameObjectsFree();
		// Chargha
		mMain.getEntitiesManagerAPST().getCharghaPool().makeAllPoolGameObjectsFree();
		// Matrix Bird
		mMain.getEntitiesManagerAPST().getMatrixBirdsPool().makeAllPoolGameObjectsFree();
		// Small Asteroid Pool
		mMain.getEntitiesManagerAPST().getSmallAsteroidPool().makeAllPoolGameObjectsFree();
		// Medium Asteroid Pool
		mMain.getEntitiesManagerAPST().getMedAsteroidPool().makeAllPoolGameObjectsFree();
		// Mega Bombs Pool
		mMain.getEntitiesManagerAPST().getMegaBombsPool().makeAllPoolGameObjectsFree();
		// Rocket Pool
		mMain.getEntitiesManagerAPST().getRocketsPool().makeAllPoolGameObjectsFree();
		// Small Asteroid Pool
		mMain.getEntitiesManagerAPST().getSmallAsteroidPool().makeAllPoolGameObjectsFree();
	}

	/**
	 * Takes a gift from the pool, animates it at 120 ms per frame and moves it straight down from
	 * (pX, pY) to y = 500 over 2.5 s, freeing it when the move ends.
	 */
	public void dropFireGift(final float pX, final float pY) {
		final ACSBonusFireReward bonus = mMain.getEntitiesManagerAPST().getBonusFireRewardsPool().getNextAvailableObject();
		bonus.animate(120L);
		bonus.registerEntityModifier(new MoveModifier(2.5f, pX, pX, pY, 500, new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				bonus.makeObjectFree();
			}
		}));
	}
}
