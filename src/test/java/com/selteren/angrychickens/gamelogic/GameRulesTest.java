/*
 * Drives a whole game activity under Robolectric and checks gameplay rules through its managers
 * and strategy: circle collisions, health and shield, lives, scoring and saved records, leg pieces
 * into rockets, the looping last wave, lap paths and gift drops. Each test starts from the state
 * the @Before method leaves, five simulated seconds into a new game. Time moves only through
 * advance. The tests call the strategy's collision checks directly on sprites they place by hand,
 * and read HUD text and a field by name through helpers from PlayGameTest.
 */
package com.selteren.angrychickens.gamelogic;

import static com.selteren.angrychickens.GameTestSupport.advance;
import static com.selteren.angrychickens.activities.PlayGameTest.field;
import static com.selteren.angrychickens.activities.PlayGameTest.play;
import static com.selteren.angrychickens.activities.PlayGameTest.shootAllBirds;
import static com.selteren.angrychickens.activities.PlayGameTest.text;
import static com.selteren.angrychickens.activities.PlayGameTest.used;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.Entity;
import org.andengine.util.modifier.ease.EaseLinear;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.altetra.gos.AERAnimatedSprite;
import com.selteren.angrychickens.GameTestSupport;
import com.selteren.angrychickens.activities.GameOverScene;
import com.selteren.angrychickens.activities.TFAHUD;
import com.selteren.angrychickens.activities.TFAMainGameActivity;
import com.selteren.angrychickens.gos.ACSEgg;
import com.selteren.angrychickens.gos.ACSUserPlane;
import com.selteren.angrychickens.gos.ammo.ACSBulletAmmo;
import com.selteren.angrychickens.gos.enemy.asteroids.ACSAsteroids;
import com.selteren.angrychickens.gos.enemy.birds.ACSBossBird;
import com.selteren.angrychickens.gos.enemy.birds.ACSMatrixBird;
import com.selteren.angrychickens.managers.TFAEntitiesManager;
import com.selteren.angrychickens.managers.TFAGameStatusManager;
import com.selteren.angrychickens.managers.TFASharedPreferencesManager;
import com.selteren.angrychickens.modifiers.ACSCinquefoilknotModifier;

/** The rules a game rests on, checked during the intro of a game, before any enemy flies. */
@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {

	/**
	 * Handles taken once per test from the running game; all belong to mGame.
	 */
	private TFAMainGameActivity mGame;
	private TFAEntitiesManager mEntities;
	private TFAGameStatusManager mStatus;
	private ACSGameStrategy mStrategy;
	private ACSUserPlane mPlane;

	/**
	 * Five seconds is past the plane's untouchable phase and before the first wave, so a hit on
	 * the plane counts and only sprites a test places itself are near it.
	 */
	@Before
	public void playUntilThePlaneIsIn() {
		mGame = play(GameTestSupport.startGame());
		mEntities = mGame.getEntitiesManagerAPST();
		mStatus = mGame.getGameStatusManagerAPST();
		mStrategy = mGame.getGameStrategy();
		mPlane = mEntities.getPlane();
		// In after 2.5 s, blinking and untouchable until 4.9 s; the first wave comes at 7.8 s.
		advance(5);
	}

	/** Places a sprite so that its circle centre, (pOffsetX, pOffsetY) from its corner, is pDistance right of the plane's. */
	private void rightOfThePlane(AERAnimatedSprite pSprite, float pOffsetX, float pOffsetY, float pDistance) {
		// 54 and 40.5 are the plane's own centre offsets, so the target's centre lands exactly
		// pDistance to the right on the same height and the gap between centres is pDistance.
		pSprite.setPosition(mPlane.getX() + 54 + pDistance - pOffsetX, mPlane.getY() + 40.5f - pOffsetY);
	}

	@Test
	public void thingsTouchWhereTheirCirclesOverlap() {
		// Plane radius 40 and egg radius 9: 49 apart they pass.
		final ACSEgg egg = mEntities.getEggsPool().getNextAvailableObject();
		rightOfThePlane(egg, 9, 14, 49.1f);
		mStrategy.checkEggsCollisionWithPlane();
		assertEquals(10, mPlane.getHealth());
		// 0.1 inside the sum of radii: the egg hits, the plane goes from 10 to 5 and the egg is
		// freed.
		rightOfThePlane(egg, 9, 14, 48.9f);
		mStrategy.checkEggsCollisionWithPlane();
		assertEquals(5, mPlane.getHealth());
		assertTrue(egg.isObjectFree());
		// Waits out the plane's red hit flash of 0.45 s, so the bird's hit below is not ignored.
		advance(0.5f);

		// Plane and bird (radius 34): 74.
		final ACSMatrixBird bird = mEntities.getMatrixBirdsPool().getNextAvailableObject();
		rightOfThePlane(bird, 50, 36, 74.1f);
		assertEquals(1, mStrategy.checkCollisionOfMatrixBirdsWithBulletsAndPlane());
		assertEquals(5, mPlane.getHealth());
		// Inside 74 the bird collides: the plane goes from 5 to 4 and the bird is freed as well.
		rightOfThePlane(bird, 50, 36, 73.9f);
		mStrategy.checkCollisionOfMatrixBirdsWithBulletsAndPlane();
		assertEquals(4, mPlane.getHealth());
		assertTrue(bird.isObjectFree());

		// Bird and bullet (radius 9): 43, centres (x + 50, y + 36) and (x + 9, y + 10).
		final ACSMatrixBird target = mEntities.getMatrixBirdsPool().getNextAvailableObject();
		target.setPosition(400, 100);
		final ACSBulletAmmo bullet = mEntities.getBulletsPool().getNextAvailableObject();
		// The bullet's centre lands at (493.1, 136), 43.1 right of the bird's (450, 136), just
		// beyond 34 + 9, so the bird stays in play.
		bullet.setPosition(450 + 43.1f - 9, 136 - 10);
		mStrategy.checkCollisionOfMatrixBirdsWithBulletsAndPlane();
		assertTrue(target.isObjectUsedInGame());
		// 42.9 apart the circles overlap, and both the bird and the bullet are freed.
		bullet.setPosition(450 + 42.9f - 9, 136 - 10);
		mStrategy.checkCollisionOfMatrixBirdsWithBulletsAndPlane();
		assertTrue(target.isObjectFree());
		assertTrue(bullet.isObjectFree());

		// A bullet on an asteroid away from the plane is spent on it; the asteroid is counted.
		final ACSAsteroids asteroid = mEntities.getMedAsteroidPool().getNextAvailableObject();
		asteroid.setPosition(400, 100);
		final ACSBulletAmmo shot = mEntities.getBulletsPool().getNextAvailableObject();
		// Puts the bullet's centre on the asteroid's collision centre.
		shot.setPosition(asteroid.getCollisionCentreX() - 9, asteroid.getCollisionCentreY() - 10);
		assertEquals(1, mStrategy.checkAsteroidsCollisionWithPlaneAndBullets());
		assertTrue(shot.isObjectFree());
	}

	@Test
	public void hitsTakeHealthOnePerFlashAndTheShieldTakesThemFirst() throws Exception {
		// Enemies score the health a hit takes, no more.
		final ACSMatrixBird bird = mEntities.getMatrixBirdsPool().getNextAvailableObject();
		bird.setHealth(3);
		assertFalse(bird.gotFired(1));
		assertEquals(1, mStatus.getScore());
		// Only the 2 health left is scored, not the 5 fired, so the score goes from 1 to 3; true
		// means the bird died, and it is freed.
		assertTrue(bird.gotFired(5));
		assertEquals(3, mStatus.getScore());
		assertTrue(bird.isObjectFree());
		final ACSBossBird boss = mEntities.getBoss_2_Pool().getNextAvailableObject();
		boss.gotFired(40);
		// After 40 damage the boss's health bar, read from its field, must be 42 wide.
		assertEquals(60 * 70 / 100f, ((AERAnimatedSprite) field(boss, "mHealthBar")).getWidth(), 0.01f);

		// A large asteroid takes 6, with no bullet in flight too; it bursts.
		assertEquals(0, used(mEntities.getBulletsPool()));
		final ACSAsteroids asteroid = mEntities.getLargeAsteroidPool().getNextAvailableObject();
		// The asteroid's own centre offsets and a distance of 0 make the two centres coincide; the
		// plane goes from 10 to 4.
		rightOfThePlane(asteroid, asteroid.getCollisionCentreX() - asteroid.getX(), asteroid.getCollisionCentreY() - asteroid.getY(), 0);
		assertEquals(1, mStrategy.checkAsteroidsCollisionWithPlaneAndBullets());
		assertEquals(4, mPlane.getHealth());
		assertTrue(asteroid.isObjectFree());
		// No more during the red flash of 0.45 s.
		advance(0.1f);
		// A hit of 4 would destroy a plane at health 4, so false here shows the hit was ignored;
		// gotHit answers true on the destroying hit at the end of this test.
		assertFalse(mPlane.gotHit(4));
		assertEquals(4, mPlane.getHealth());
		// 0.5 s passes the 0.45 s flash, so the plane can be hit again.
		advance(0.5f);

		mPlane.activateTheShield();
		mPlane.gotHit(6);
		assertEquals(4, mPlane.getShieldHealth());
		assertEquals(4, mPlane.getHealth());
		// 5 is more than the 4 the shield has left, so the shield breaks; no time passes, yet the
		// next hit still lands and destroys the plane.
		mPlane.gotHit(5);
		assertFalse(mPlane.isShieldActivated());
		assertTrue(mPlane.gotHit(4));
		assertFalse(mPlane.isVisible());
	}

	@Test
	public void aDestroyedPlaneCostsALifeAndItsExtraBulletsAndComesBackUntouchableUntilNoneIsLeft() throws Exception {
		// Raises the count of changeable fire bullets so that its reset to 1 on death can be seen.
		mPlane.increaseNoOfChangeableFireBullets();
		mPlane.gotHit(10);
		// The life is taken between 0.8 s and 1 s after the destroying hit: X3 before and X2
		// after, with health back at 10.
		advance(0.8f);
		assertEquals("X3", text(mEntities.getHud().getTextNoOfUserlives()));
		advance(0.2f);
		assertEquals("X2", text(mEntities.getHud().getTextNoOfUserlives()));
		assertEquals(10, mPlane.getHealth());
		assertEquals(1, mPlane.getNoOfChangeableFireBulelts());
		// At 2.6 s after the hit the plane is back but still untouchable, so an egg right on its
		// centre does nothing.
		advance(1.6f);
		assertTrue(mPlane.isVisible());
		assertTrue(mPlane.isInTransitionState());
		final ACSEgg egg = mEntities.getEggsPool().getNextAvailableObject();
		rightOfThePlane(egg, 9, 14, 0);
		mStrategy.checkEggsCollisionWithPlane();
		assertEquals(10, mPlane.getHealth());
		// The egg was not used up by a collision, so it is freed by hand and stays out of the
		// later hits.
		egg.makeObjectFree();
		advance(2.5f);
		assertFalse(mPlane.isInTransitionState());
		// For up to 20 simulated seconds, destroy the plane whenever it is shown and not flashing,
		// until the two lives left are spent and the scene becomes GameOverScene.
		for (int t = 0; t < 200 && !(mGame.getEngine().getScene() instanceof GameOverScene); t++) {
			if (mPlane.isVisible() && !mPlane.isInHitRedTransition()) {
				mPlane.gotHit(10);
			}
			advance(0.1f);
		}
		assertEquals("X0", text(mEntities.getHud().getTextNoOfUserlives()));
		assertTrue(mGame.getEngine().getScene() instanceof GameOverScene);
	}

	@Test
	public void theScoreIsTheCoinsEarnedAndOnlyABetterScoreOrWaveIsKept() {
		final TFASharedPreferencesManager preferences = mGame.getSharedPreferencesManagerAPST();
		preferences.setSharedPreference("USER_HIGH_SCORE", 100);
		preferences.setSharedPreference("USER_HIGHEST_WAVE_REACHED", 3);
		preferences.setXOREncryptedSharedPreferenceInt("USER_TOTAL_NO_OF_COINS", 40);
		mStatus.addScore(57);
		assertEquals(57, mStatus.getCoinsEarned());
		// 57 is below the saved 100, so the high score stays, but the coins earned are added
		// anyway: 40 + 57 = 97.
		mGame.doHighestUpdationInPrefsIfRequired();
		assertEquals(100, preferences.getSharedPreferenceInt("USER_HIGH_SCORE"));
		assertEquals(3, preferences.getSharedPreferenceInt("USER_HIGHEST_WAVE_REACHED"));
		assertEquals(97, preferences.getXORDecryptedSharedPrefernceInt("USER_TOTAL_NO_OF_COINS"));
		mStatus.addScore(50);
		mStatus.setWaveIndex(5);
		// The score is now 57 + 50 = 107, above 100, and wave index 5 is above 3, so both records
		// are written.
		mGame.doHighestUpdationInPrefsIfRequired();
		assertEquals(107, preferences.getSharedPreferenceInt("USER_HIGH_SCORE"));
		assertEquals(5, preferences.getSharedPreferenceInt("USER_HIGHEST_WAVE_REACHED"));
	}

	@Test
	public void fiftyLegPiecesMakeOneRocketDroppingTheSurplusAndNoneCountAtTheCapacity() throws Exception {
		final TFAHUD hud = mEntities.getHud();
		mPlane.increaseLegPiece(49);
		assertEquals(0, mPlane.getRocketsFire().getTotalNoFireEntitiesUserHave());
		assertEquals("X49", text(hud.getTextLegPieces()));
		// 49 + 3 = 52 crosses 50: one rocket is made and the 2 over are dropped, not carried, so
		// the count goes to 0.
		mPlane.increaseLegPiece(3);
		assertEquals(1, mPlane.getRocketsFire().getTotalNoFireEntitiesUserHave());
		assertEquals(0, mPlane.getLegPieceCount());
		mPlane.increaseLegPiece(50);
		// The capacity, 2 unless bought up in the Store, is reached.
		assertEquals("X2", text(hud.getTextRockets()));
		// At capacity the pieces are not kept: after 15 more the count is still 0 and the rockets
		// still 2.
		mPlane.increaseLegPiece(15);
		assertEquals(0, mPlane.getLegPieceCount());
		assertEquals(2, mPlane.getRocketsFire().getTotalNoFireEntitiesUserHave());
	}

	@Test
	public void theLastWaveIndex61EndsACircleAndIsPlayedAgainAndAgain() {
		advance(3);
		// The first wave comes at 7.8 s and 8 s have passed, so the index is moved while that wave
		// is in play.
		mStatus.setWaveIndex(61);
		mStrategy.decreaseHealthOfAllMatrixBirdsWave(1);
		advance(0.1f);
		assertEquals(1, mStatus.getLevelNo());
		advance(10);
		// Ten seconds on, the index is still 61, not moved past the end of the array.
		assertEquals(61, mStatus.getWaveIndex());
		assertEquals(1, mStatus.getGameWaveNumber());
		// 4.3 s later the wave at 61 is played again and puts one bird from each of the first two
		// boss pools in play.
		advance(4.3f);
		assertEquals(1, used(mEntities.getBoss_1_Pool()));
		assertEquals(1, used(mEntities.getBoss_2_Pool()));
	}

	@Test
	public void birdsOnTheRightEllipsesEndEachLapWhereItBeganAndTheStarSwellsSlowly() {
		// The plane stays out of the way of the birds.
		mPlane.setVisible(false);
		for (Runnable launchFromRight : new Runnable[] { new ACSEllipticalWave(mGame)::launchFromRight,
				new ACS_2_EllipsesWaveInCentre(mGame)::launchFromRight, new ACS_2_EllipsesWaveSeperately(mGame)::launchFromRight }) {
			shootAllBirds(mEntities);
			launchFromRight.run();
			AERAnimatedSprite bird = null;
			// Keeps the last bird in pool order that is in use; the lap check follows that one
			// bird.
			for (AERAnimatedSprite used : mEntities.getMatrixBirdsPool().getPool()) {
				bird = used.isObjectFree() ? bird : used;
			}
			// 0.3 s in, 1.5 s round to its place, then laps of 10 s: the first ends at 11.8 s.
			advance(11.75f);
			final float x = bird.getX();
			final float y = bird.getY();
			// This 0.1 s step straddles the lap end at 11.8 s; a path that did not close on itself
			// would show as a jump of 30 or more.
			advance(0.1f);
			assertTrue("a step, not a jump", Math.hypot(bird.getX() - x, bird.getY() - y) < 30);
		}

		// The star's radius is 2 - cos(2 angle / 21) widths: at a quarter turn, 1.01 widths out.
		final Entity star = new Entity();
		star.registerEntityModifier(new ACSCinquefoilknotModifier(4, 0, 360, 0, 0, 100, 100, 10, EaseLinear.getInstance()));
		star.onUpdate(1);
		assertEquals(0, star.getX(), 0.01f);
		// At the quarter turn the formula gives 2 - cos(180/21 degrees) = 2 - 0.9888 = 1.0112
		// widths, so 101.1 along y and 0 along x for a width of 100.
		assertEquals(101.1f, star.getY(), 0.1f);
	}

	@Test
	public void aBurstAsteroidSometimesDropsAFireGiftAsABirdDoes() {
		// Two chances in 180 a burst, so 2000 bursts give none about once in 4 x 10^9.
		for (int i = 0; i < 2000 && used(mEntities.getBonusFireRewardsPool()) == 0; i++) {
			// Each pass takes a fresh small asteroid from its pool and bursts it; the loop stops
			// at the first gift.
			mEntities.getSmallAsteroidPool().getNextAvailableObject().doBurst();
		}
		assertTrue(used(mEntities.getBonusFireRewardsPool()) > 0);
	}
}
