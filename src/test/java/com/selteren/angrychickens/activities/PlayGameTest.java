/*
 * Plays whole games from the menu under Robolectric. The static helpers tap the menu and HUD, lay
 * eggs on the plane, place rewards on it and count pooled sprites in use, while advance runs the
 * engine's frames on the main looper's clock. Private fields such as HUD buttons and scene texts
 * are read by reflection through field. Counts of mega bombs and shields are written to the game's
 * shared preferences before the activity starts, so a test controls what the HUD holds. The waits
 * follow the game's own timing, so changing its intro or wave delays means changing these numbers.
 */
package com.selteren.angrychickens.activities;

import static com.selteren.angrychickens.GameTestSupport.advance;
import static com.selteren.angrychickens.GameTestSupport.tap;
import static com.selteren.angrychickens.GameTestSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;

import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.altetra.gos.AERAnimatedSprite;
import com.altetra.pools.AERAnimatedSpritesPoolAbs1List;
import com.quarolin.chickensonfire.R;
import com.selteren.angrychickens.GameTestSupport;
import com.selteren.angrychickens.constants.TFAConstants.Waves;
import com.selteren.angrychickens.gamelogic.ACSTrefoilWaveSingleOutOfScreenInGroups;
import com.selteren.angrychickens.gamelogic.ACSWaveAbs;
import com.selteren.angrychickens.gos.ACSEgg;
import com.selteren.angrychickens.gos.ACSUserPlane;
import com.selteren.angrychickens.managers.TFAEntitiesManager;
import com.selteren.angrychickens.managers.TFAGameStatusManager;
import com.selteren.angrychickens.managers.TFASharedPreferencesManager;
import com.selteren.angrychickens.utils.TFAMathUtils;

/** A game played from Play on the menu, one test for each thing a player does, with the engine's clock advanced. */
@RunWith(RobolectricTestRunner.class)
public class PlayGameTest {

	/** Stores a count as the Store would before the game starts. */
	static void stored(String pKey, int pValue) {
		// commit writes at once, so the activity started next reads the value.
		RuntimeEnvironment.getApplication().getSharedPreferences(TFASharedPreferencesManager.SharedPreferencesSettings.NAME, Context.MODE_PRIVATE).edit().putInt(pKey, pValue).commit();
	}

	/** Taps Play in the middle of its menu area. */
	public static TFAMainGameActivity play(TFAMainGameActivity pGame) {
		tap(pGame, TFAMathUtils.getXPixelsFromPercentage(50), TFAMathUtils.getYPixelsFromPercentage(85));
		// Returns the same activity, so a call can wrap GameTestSupport.startGame().
		return pGame;
	}

	/**
	 * Looks the name up on the object's class, then on each superclass in turn, so private fields
	 * of a base class are found; the name must exist somewhere in that chain.
	 */
	public static Object field(Object pObject, String pName) throws Exception {
		Class<?> type = pObject.getClass();
		while (true) {
			try {
				final Field field = type.getDeclaredField(pName);
				field.setAccessible(true);
				return field.get(pObject);
			} catch (NoSuchFieldException e) {
				// Not declared here: try the parent class.
				type = type.getSuperclass();
			}
		}
	}

	public static String text(Text pText) throws Exception {
		return pText.getText().toString();
	}

	/**
	 * Counts the sprites of a pool that are not free, that is, in play.
	 */
	public static int used(AERAnimatedSpritesPoolAbs1List pPool) {
		int used = 0;
		for (AERAnimatedSprite sprite : pPool.getPool()) {
			used += sprite.isObjectFree() ? 0 : 1;
		}
		return used;
	}

	/**
	 * Enemies in play: birds, both bosses and the three asteroid sizes.
	 */
	static int enemies(TFAEntitiesManager pEntities) {
		return used(pEntities.getMatrixBirdsPool()) + used(pEntities.getBoss_1_Pool()) + used(pEntities.getBoss_2_Pool())
				+ used(pEntities.getLargeAsteroidPool()) + used(pEntities.getMedAsteroidPool()) + used(pEntities.getSmallAsteroidPool());
	}

	static void tapHud(TFAMainGameActivity pGame, String pButton) throws Exception {
		// Reads the HUD button's private field by name, then taps the centre of its bounds in
		// camera coordinates.
		final AERAnimatedSprite button = (AERAnimatedSprite) field(pGame.getEntitiesManagerAPST().getHud(), pButton);
		tap(pGame, button.getX() + button.getWidth() / 2, button.getY() + button.getHeight() / 2);
	}

	static void back(TFAMainGameActivity pGame) {
		pGame.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		pGame.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/**
	 * True when the engine clock moved during 0.1 s of looper time; a paused engine leaves it
	 * unchanged.
	 */
	static boolean engineRuns(TFAMainGameActivity pGame) {
		final float seconds = pGame.getEngine().getSecondsElapsedTotal();
		advance(0.1f);
		return pGame.getEngine().getSecondsElapsedTotal() > seconds;
	}

	/** Lays an egg of the game's pool on the plane once hits count again, and runs a few frames. */
	static void eggOnPlane(TFAMainGameActivity pGame) {
		final ACSUserPlane plane = pGame.getEntitiesManagerAPST().getPlane();
		// Waits at most 6 s, in 0.1 s steps, while the plane is hidden or in a transition; after
		// that the egg is laid either way.
		for (int i = 0; i < 60 && (!plane.isVisible() || plane.isInTransitionState() || plane.isInHitRedTransition()); i++) {
			advance(0.1f);
		}
		final ACSEgg egg = pGame.getEntitiesManagerAPST().getEggsPool().getNextAvailableObject();
		// Held still at a fixed offset from the plane's corner, so the next frames find it on the
		// plane.
		egg.getPhysicsHandler().setVelocity(0, 0);
		egg.setPosition(plane.getX() + 45, plane.getY() + 26);
		advance(0.05f);
	}

	/** Lays eggs on the plane until the game is over. */
	static void loseAllLives(TFAMainGameActivity pGame) {
		// At most ten eggs; it stops as soon as the game-over scene is shown.
		for (int i = 0; i < 10 && !(pGame.getEngine().getScene() instanceof GameOverScene); i++) {
			eggOnPlane(pGame);
		}
	}

	/** Raises shields and drops mega bombs until the next wave is set. */
	static void bombUntilTheWaveCompletes(TFAMainGameActivity pGame) throws Exception {
		final ACSWaveAbs wave = pGame.getGameStrategy().getCurrentWave();
		// Up to 300 rounds of 0.5 s, about 150 s, while the same wave runs.
		for (int t = 0; t < 300 && pGame.getGameStrategy().getCurrentWave() == wave; t++) {
			tapHud(pGame, "mShieldBtn");
			tapHud(pGame, "mMegaBombsFireButton");
			advance(0.5f);
		}
		// Between waves the strategy may hold no wave; wait up to 12 s for the next.
		for (int t = 0; t < 120 && pGame.getGameStrategy().getCurrentWave() == null; t++) {
			advance(0.1f);
		}
		// Fails if the loops ran out with the same wave still current.
		assertTrue(pGame.getGameStrategy().getCurrentWave() != wave);
	}

	/** Puts rewards of a pool on the shown plane, one a frame. */
	static void collect(TFAMainGameActivity pGame, AERAnimatedSpritesPoolAbs1List pPool, int pCount) {
		final ACSUserPlane plane = pGame.getEntitiesManagerAPST().getPlane();
		for (int i = 0; i < pCount; i++) {
			// After a lost life the plane is hidden for a while; wait up to 6 s for it.
			for (int t = 0; t < 60 && !plane.isVisible(); t++) {
				advance(0.1f);
			}
			// Placed at a fixed offset on the plane; 0.02 s is enough for one frame to collect it.
			pPool.getNextAvailableObjectBase().setPosition(plane.getX() + 40, plane.getY() + 10);
			advance(0.02f);
		}
	}

	@Test
	public void eachWaveKindLaunchesItsEnemiesAndCompletesAndACircleRaisesTheLevel() throws Exception {
		// Mega bombs clear the waves quickly, and shields keep the plane alive.
		stored("CURRENT_MEGAB_COUNT", 9999);
		stored("CURRENT_SHIELD_COUNT", 9999);
		final TFAMainGameActivity game = play(GameTestSupport.startGame());
		final TFAEntitiesManager entities = game.getEntitiesManagerAPST();
		final TFAGameStatusManager status = game.getGameStatusManagerAPST();
		// The intro and "Get ready" (MainMenuSceneTest) end when the first wave launches, at 7.8 s.
		advance(9);
		// The first wave brings 32 birds.
		assertEquals(32, used(entities.getMatrixBirdsPool()));

		// The first wave is made the boss wave that ends the first circle.
		status.setWaveIndex(4);
		// Index 4 holds code 10, which isCircleCompleteWave counts as the end of a circle; the
		// bomb clears it.
		tapHud(game, "mMegaBombsFireButton");
		advance(5);
		// Five seconds later the level has risen to 1 and the background scrolls at 150 per
		// second.
		assertEquals(1, status.getLevelNo());
		assertEquals(150f, (Float) field(entities.mAutoParallaxBackgroundVertical, "mParallaxChangePerSecond"), 0.01f);
		// 11.8 s after the bomb the index is still 4; half a second later wave 5 is set and the
		// scroll is back to 5 per second.
		advance(6.8f);
		assertEquals(4, status.getWaveIndex());
		advance(0.5f);
		assertEquals(5, status.getWaveIndex());
		assertEquals(5f, (Float) field(entities.mAutoParallaxBackgroundVertical, "mParallaxChangePerSecond"), 0.01f);

		// Each wave code from 2 to 33 in turn, played by setting the index just before its first
		// place in the order.
		for (int code = 2; code <= 33; code++) {
			int index = 0;
			// Runs from the end down to 1 and keeps the lowest match, so index 0 is never taken:
			// code 2, first at 0, is found again at 32, and code 29, which the array lacks, leaves
			// 0 and is skipped.
			for (int i = Waves.WAVES_INCOMING_ORDER_ARRAY.length - 1; i > 0; i--) {
				index = Waves.WAVES_INCOMING_ORDER_ARRAY[i] == code ? i : index;
			}
			if (index == 0) {
				continue;
			}
			// The running wave is followed by this kind.
			status.setWaveIndex(index - 1);
			bombUntilTheWaveCompletes(game);
			assertEquals("code " + code, index, status.getWaveIndex());
			// The next wave launches after its delay; then up to 10 s more for its first enemy.
			advance(4.3f);
			for (int t = 0; t < 100 && enemies(entities) == 0; t++) {
				advance(0.1f);
			}
			assertTrue("code " + code, enemies(entities) > 0);
		}
		// The last wave kind played must complete too.
		bombUntilTheWaveCompletes(game);
	}

	/** Frees every bird in play, as shots would. */
	public static void shootAllBirds(TFAEntitiesManager pEntities) {
		for (AERAnimatedSprite bird : pEntities.getMatrixBirdsPool().getPool()) {
			if (!bird.isObjectFree()) {
				bird.makeObjectFreeWithAllModifiers();
			}
		}
	}

	@Test
	public void aWaveInGroupsEndsOnlyOnceItsLastGroupIsOutAndShot() throws Exception {
		final TFAMainGameActivity game = play(GameTestSupport.startGame());
		final TFAEntitiesManager entities = game.getEntitiesManagerAPST();
		final TFAGameStatusManager status = game.getGameStatusManagerAPST();
		// The trefoil groups (index 21), chosen at 3.5 s, launch at 7.8 s; the last of their four
		// groups starts 7.5 s later and its seven birds come out over 1.2 s.
		advance(1);
		// Index 21 is set while the intro runs, before the wave is chosen.
		status.setWaveIndex(21);
		advance(3);
		entities.getPlane().setVisible(false);
		final ACSWaveAbs wave = game.getGameStrategy().getCurrentWave();
		assertTrue(wave instanceof ACSTrefoilWaveSingleOutOfScreenInGroups);
		// About 11.6 s of shooting every bird as it comes out, ending just as the last group
		// starts.
		for (float t = 0; t < 3.8f + 7.5f + 0.3f; t += 0.1f) {
			shootAllBirds(entities);
			advance(0.1f);
		}
		// The last group is still to come, so the wave runs on.
		assertSame(wave, game.getGameStrategy().getCurrentWave());
		// Its seven birds are out now, unshot, and the wave is still not done.
		advance(1.2f);
		assertTrue(used(entities.getMatrixBirdsPool()) > 0);
		assertSame(wave, game.getGameStrategy().getCurrentWave());
		// Shooting them ends the wave within one 0.1 s step.
		shootAllBirds(entities);
		advance(0.1f);
		assertTrue(wave != game.getGameStrategy().getCurrentWave());
	}

	@Test
	public void aDraggedPlaneBanksAndShootsBirdsForScoreAndEggsCostItsHealthAndLivesUntilGameOver() throws Exception {
		final TFAMainGameActivity game = play(GameTestSupport.startGame());
		final TFAEntitiesManager entities = game.getEntitiesManagerAPST();
		final ACSUserPlane plane = entities.getPlane();
		advance(9);
		final float x = plane.getX();
		final float y = plane.getY();
		// Finger down, then moved 50 left and 20 up; the plane moves by the same amounts.
		touch(game, MotionEvent.ACTION_DOWN, 400, 400);
		touch(game, MotionEvent.ACTION_MOVE, 350, 380);
		advance(0.3f);
		assertEquals(x - 50, plane.getX(), 0.01f);
		assertEquals(y - 20, plane.getY(), 0.01f);
		// Tile 14 shows the plane banked left; a move to the right then changes it to tile 5.
		assertEquals("banked left", 14, plane.getCurrentTileIndex());
		touch(game, MotionEvent.ACTION_MOVE, 360, 380);
		advance(0.6f);
		assertEquals("banked right", 5, plane.getCurrentTileIndex());
		// A finger held down fires bullets.
		assertTrue(used(entities.getBulletsPool()) > 0);
		// Up to 10 s for the birds' first egg.
		for (int t = 0; t < 100 && used(entities.getEggsPool()) == 0; t++) {
			advance(0.1f);
		}
		assertTrue("birds lay eggs", used(entities.getEggsPool()) > 0);
		advance(4);
		final int score = game.getGameStatusManagerAPST().getScore();
		assertTrue(score > 0);
		assertTrue(used(entities.getMatrixBirdsPool()) < 32);
		// The HUD score text carries a leading space.
		assertEquals(" " + score, text(entities.getHud().getTextScore()));
		// Finger up before the eggs are laid by hand.
		touch(game, MotionEvent.ACTION_UP, 360, 380);

		final int health = plane.getHealth();
		eggOnPlane(game);
		// One egg costs 5 health and turns the plane red for a while.
		assertEquals(health - 5, plane.getHealth());
		assertTrue(plane.isInHitRedTransition());
		// The bar is 5 wide per point of health: 15 health gives 75.
		assertEquals((health - 5) * 5f, ((AERAnimatedSprite) field(plane, "mPlaneHealthBar")).getWidth(), 0.01f);
		// Up to two more eggs until the plane is hidden and its destroy animation shows.
		for (int i = 0; i < 2 && plane.isVisible(); i++) {
			eggOnPlane(game);
		}
		assertFalse(plane.isVisible());
		assertTrue(((AERAnimatedSprite) field(plane, "mDestroyAnimation")).isVisible());
		// A second later one of three lives is gone.
		advance(1);
		assertEquals("X2", text(entities.getHud().getTextNoOfUserlives()));
		loseAllLives(game);
		assertEquals("X0", text(entities.getHud().getTextNoOfUserlives()));
		assertTrue(game.getEngine().getScene() instanceof GameOverScene);
	}

	@Test
	public void aFireGiftAddsABulletAndShotBirdsThrowLegPiecesWhichWithCharghasMakeARocket() throws Exception {
		final TFAMainGameActivity game = play(GameTestSupport.startGame());
		final TFAEntitiesManager entities = game.getEntitiesManagerAPST();
		final ACSUserPlane plane = entities.getPlane();
		advance(9);
		// The plane starts with one bullet.
		assertEquals(1, plane.getNoOfChangeableFireBulelts());
		// The gift falls from 150 above the plane; 2.5 s later it has been caught, adding a
		// bullet, and no gift is left in play.
		game.getGameStrategy().dropFireGift(plane.getX() + 27, plane.getY() - 150);
		advance(2.5f);
		assertEquals(2, plane.getNoOfChangeableFireBulelts());
		assertEquals(0, used(entities.getBonusFireRewardsPool()));

		// Shoots with the finger down until a shot bird throws its first leg piece.
		touch(game, MotionEvent.ACTION_DOWN, 400, 400);
		for (int t = 0; t < 100 && used(entities.getLegPiecePool()) == 0; t++) {
			advance(0.1f);
		}
		touch(game, MotionEvent.ACTION_UP, 400, 400);
		advance(1);
		// The thrown pieces land or are caught.
		for (int t = 0; t < 100 && used(entities.getLegPiecePool()) > 0; t++) {
			advance(0.1f);
		}
		// A chargha adds 15 pieces; then 35 - pieces single pieces bring the count to 50,
		// NO_OF_LEG_PIECES_INCREASE_ROCKET, for example 3 + 15 + 32. The 50 turn into one rocket
		// and the count goes back to 0; pieces must not exceed 35.
		final int pieces = plane.getLegPieceCount();
		collect(game, entities.getCharghaPool(), 1);
		assertEquals("X" + (pieces + 15), text(entities.getHud().getTextLegPieces()));
		collect(game, entities.getLegPiecePool(), 35 - pieces);
		assertEquals("X0", text(entities.getHud().getTextLegPieces()));
		assertEquals("X1", text(entities.getHud().getTextRockets()));
	}

	@Test
	public void theHudRocketMegaBombAndShieldWorkOnlyWhileOneIsLeftAndCountDown() throws Exception {
		stored("CURRENT_MEGAB_COUNT", 1);
		stored("CURRENT_SHIELD_COUNT", 1);
		final TFAMainGameActivity game = play(GameTestSupport.startGame());
		final TFAEntitiesManager entities = game.getEntitiesManagerAPST();
		final TFAHUD hud = entities.getHud();
		final ACSUserPlane plane = entities.getPlane();
		advance(9);
		assertEquals("X1", text(hud.getTextMegaBombs()));
		assertEquals("X1", text(hud.getTextShields()));
		assertEquals("X0", text(hud.getTextRockets()));

		// The second tap finds the count at 0 and does nothing: one bomb in play, and the stored
		// count is 0.
		tapHud(game, "mMegaBombsFireButton");
		tapHud(game, "mMegaBombsFireButton");
		assertEquals(1, used(entities.getMegaBombsPool()));
		assertEquals("X0", text(hud.getTextMegaBombs()));
		assertEquals(0, game.getSharedPreferencesManagerAPST().getSharedPreferenceInt("CURRENT_MEGAB_COUNT"));
		// 2.1 s later no bird is left.
		advance(2.1f);
		assertEquals("the screen is cleared", 0, used(entities.getMatrixBirdsPool()));

		// With no rocket the button fires nothing.
		tapHud(game, "mRocketFireButton");
		assertEquals(0, used(entities.getRocketsPool()));
		// Four charghas, 15 pieces each, pass 50 and give one rocket.
		collect(game, entities.getCharghaPool(), 4);
		assertEquals("X1", text(hud.getTextRockets()));
		// Waits up to 10 s for at least two small or medium asteroids.
		for (int t = 0; t < 100 && used(entities.getSmallAsteroidPool()) + used(entities.getMedAsteroidPool()) < 2; t++) {
			advance(0.1f);
		}
		final int score = game.getGameStatusManagerAPST().getScore();
		// The second tap again does nothing; the button switches to tile 1.
		tapHud(game, "mRocketFireButton");
		tapHud(game, "mRocketFireButton");
		assertEquals(1, used(entities.getRocketsPool()));
		assertEquals("X0", text(hud.getTextRockets()));
		assertEquals(1, ((AERAnimatedSprite) field(hud, "mRocketFireButton")).getCurrentTileIndex());
		advance(2.1f);
		// Hits on asteroids raise the score.
		assertTrue("asteroids lose health", game.getGameStatusManagerAPST().getScore() > score);

		final int health = plane.getHealth();
		// The shield takes the first egg: the plane keeps its health and the shield is left with
		// 5.
		tapHud(game, "mShieldBtn");
		assertTrue(plane.isShieldActivated());
		assertEquals("X0", text(hud.getTextShields()));
		eggOnPlane(game);
		assertEquals(5, plane.getShieldHealth());
		assertEquals(health, plane.getHealth());
		// The second egg breaks it, and with no shield left the button cannot raise another.
		eggOnPlane(game);
		assertFalse(plane.isShieldActivated());
		tapHud(game, "mShieldBtn");
		assertFalse(plane.isShieldActivated());
	}

	@Test
	public void backOrLeavingPausesAndTheDialogResumesRestartsOpensStoreOrMenuAndKeepsSoundAndMusicOff() throws Exception {
		stored("CURRENT_MEGAB_COUNT", 1);
		// Built with a controller so the test can pause and resume the activity itself.
		final ActivityController<TFAMainGameActivity> controller = Robolectric.buildActivity(TFAMainGameActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		final TFAMainGameActivity game = play(controller.get());
		advance(9);
		back(game);
		final Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof GamePauseDialog && dialog.isShowing());
		// The pause dialog stops the engine; its cross closes it and the engine runs again.
		assertFalse(engineRuns(game));
		dialog.findViewById(R.id.btn_cross).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(engineRuns(game));

		// Leaving and coming back keeps the dialog up and the engine stopped.
		controller.pause();
		assertTrue(dialog.isShowing());
		controller.resume();
		assertFalse(engineRuns(game));
		// The dialog's store button opens the Store activity.
		dialog.findViewById(R.id.btn_store).performClick();
		assertEquals(Store.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		// Sound and music are turned off; the music stops.
		dialog.findViewById(R.id.btn_sound).performClick();
		dialog.findViewById(R.id.btn_music).performClick();
		assertFalse(game.getSoundManagerAPST().getMusic("bg_music.mp3").isPlaying());

		// A mega bomb left flying is gone after a restart.
		dialog.findViewById(R.id.btn_cross).performClick();
		tapHud(game, "mMegaBombsFireButton");
		// Back again shows the same dialog, whose restart resets the game: no bomb in play, the
		// intro showing, wave index 0.
		back(game);
		dialog.findViewById(R.id.btn_restart).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(0, used(game.getEntitiesManagerAPST().getMegaBombsPool()));
		assertTrue(engineRuns(game));
		assertTrue(game.getEntitiesManagerAPST().mTextHowFarCanYouGo.isVisible());
		assertEquals(0, game.getGameStatusManagerAPST().getWaveIndex());

		// Main menu leaves the game for the menu scene, with the engine running.
		back(game);
		dialog.findViewById(R.id.btn_main_menu).performClick();
		assertTrue(game.getEngine().getScene() instanceof MainMenuScene);
		assertTrue(engineRuns(game));

		// A new activity reads the settings back: sound and music stay off, and the pause dialog
		// shows the off images.
		final TFAMainGameActivity again = play(GameTestSupport.startGame());
		assertFalse(again.getSoundManagerAPST().isSoundEnabled());
		assertFalse(again.getSoundManagerAPST().getMusic("bg_music.mp3").isPlaying());
		back(again);
		final Dialog pause = ShadowDialog.getLatestDialog();
		assertEquals(R.drawable.sound_off, shadowOf(pause.findViewById(R.id.btn_sound).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.music_off, shadowOf(pause.findViewById(R.id.btn_music).getBackground()).getCreatedFromResId());
		// Music off since the start plays once it is turned on again.
		pause.findViewById(R.id.btn_music).performClick();
		pause.findViewById(R.id.btn_cross).performClick();
		assertTrue(again.getSoundManagerAPST().getMusic("bg_music.mp3").isPlaying());
	}

	@Test
	public void gameOverShowsScoreCoinsAndWavesSavesThemOnceAndItsButtonsWork() throws Exception {
		stored("CURRENT_MEGAB_COUNT", 1);
		final TFAMainGameActivity game = play(GameTestSupport.startGame());
		final TFASharedPreferencesManager preferences = game.getSharedPreferencesManagerAPST();
		final TFAGameStatusManager status = game.getGameStatusManagerAPST();
		advance(9);
		// The bomb clears the 32 birds of the first wave, one point each.
		tapHud(game, "mMegaBombsFireButton");
		// 2.1 s for the bomb to clear the wave.
		advance(2.1f);
		loseAllLives(game);
		final GameOverScene over = (GameOverScene) game.getEngine().getScene();
		final int score = status.getScore();
		final int waves = status.getWaveIndex();
		// At least the 32 birds and the first wave.
		assertTrue(score >= 32 && waves >= 1);
		assertEquals("" + score, text((Text) field(over, "mTextScore")));
		// Coins show this game's score and, in brackets, the total earned; after one game both are
		// the score.
		assertEquals(score + " (" + score + ")", text((Text) field(over, "mTextCoinsEarned")));
		assertEquals("" + waves, text((Text) field(over, "mTextWavesReached")));
		// High score and highest wave are saved on reaching game over.
		assertEquals(score, preferences.getSharedPreferenceInt("USER_HIGH_SCORE"));
		assertEquals(waves, preferences.getSharedPreferenceInt("USER_HIGHEST_WAVE_REACHED"));

		// Submit score asks for sign-in, which fails with the sign-in error.
		tapPercent(game, GameOverScene.PositionAreas.SUBMIT_SCORE_START_X, GameOverScene.PositionAreas.SUBMIT_SCORE_START_Y, GameOverScene.PositionAreas.SUBMIT_SCORE_END_X, GameOverScene.PositionAreas.SUBMIT_SCORE_END_Y);
		final AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("You need to sign in for submitting score.", shadowOf(offer).getMessage().toString());
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		advance(0.1f);
		assertEquals(game.getString(R.string.signin_other_error), shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		// Store opens the Store activity.
		tapPercent(game, GameOverScene.PositionAreas.STORE_START_X, GameOverScene.PositionAreas.STORE_START_Y, GameOverScene.PositionAreas.STORE_END_X, GameOverScene.PositionAreas.STORE_END_Y);
		assertEquals(Store.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());

		// Play again resets the HUD: three lives and a score of 0.
		tapPercent(game, GameOverScene.PositionAreas.PLAY_AGAIN_START_X, GameOverScene.PositionAreas.PLAY_AGAIN_START_Y, GameOverScene.PositionAreas.PLAY_AGAIN_END_X, GameOverScene.PositionAreas.PLAY_AGAIN_END_Y);
		assertSame(game.getMainGameScene(), game.getEngine().getScene());
		assertEquals("X3", text(game.getEntitiesManagerAPST().getHud().getTextNoOfUserlives()));
		assertEquals(" 0", text(game.getEntitiesManagerAPST().getHud().getTextScore()));
		advance(9);
		loseAllLives(game);
		final int second = status.getScore();
		// The second game shows its own score and the running total: scores of 32 and 40 give "40
		// (72)".
		assertEquals(second + " (" + (score + second) + ")", text((Text) field(game.getEngine().getScene(), "mTextCoinsEarned")));
		// The saved high score and highest wave stay the best of the two games.
		assertEquals(Math.max(score, second), preferences.getSharedPreferenceInt("USER_HIGH_SCORE"));
		assertEquals(Math.max(waves, status.getWaveIndex()), preferences.getSharedPreferenceInt("USER_HIGHEST_WAVE_REACHED"));
		tapPercent(game, GameOverScene.PositionAreas.MAIN_MENU_START_X, GameOverScene.PositionAreas.MAIN_MENU_START_Y, GameOverScene.PositionAreas.MAIN_MENU_END_X, GameOverScene.PositionAreas.MAIN_MENU_END_Y);
		assertTrue(game.getEngine().getScene() instanceof MainMenuScene);
		advance(1);
		// After a second on the menu, the stored total of coins is the two scores added once, read
		// through getXORDecryptedSharedPrefernceInt.
		assertEquals(score + second, preferences.getXORDecryptedSharedPrefernceInt("USER_TOTAL_NO_OF_COINS"));
	}

	private static void tapPercent(TFAMainGameActivity pGame, float pStartX, float pStartY, float pEndX, float pEndY) {
		// The midpoint of an area given in percentages, as tapArea in MainMenuSceneTest takes it.
		tap(pGame, TFAMathUtils.getXPixelsFromPercentage((pStartX + pEndX) / 2), TFAMathUtils.getYPixelsFromPercentage((pStartY + pEndY) / 2));
	}
}
