/*
 * Drives the main menu as a player would, through taps on the render view at the middle of each
 * button area, and checks the screen, dialog or intent each one gives. Robolectric records started
 * activities instead of launching them, so the tests read them back with getNextStartedActivity.
 * Sign-in is expected to fail, ending in the sign-in error dialog.
 */
package com.selteren.angrychickens.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.quarolin.chickensonfire.R;
import com.selteren.angrychickens.GameTestSupport;
import com.selteren.angrychickens.activities.MainMenuScene.ButtonAreas;
import com.selteren.angrychickens.managers.TFAEntitiesManager;
import com.selteren.angrychickens.utils.TFAMathUtils;

@RunWith(RobolectricTestRunner.class)
public class MainMenuSceneTest {

	private TFAMainGameActivity mGame;

	@Before
	public void startGame() {
		mGame = GameTestSupport.startGame();
	}

	/** Taps the middle of a button area, given in percentages of the 800 x 500 camera. */
	private void tapArea(float pStartX, float pStartY, float pEndX, float pEndY) {
		// The midpoint of each axis: an area from 40 to 60 percent is tapped at 50 percent, then
		// turned into camera pixels.
		GameTestSupport.tap(mGame, TFAMathUtils.getXPixelsFromPercentage((pStartX + pEndX) / 2), TFAMathUtils.getYPixelsFromPercentage((pStartY + pEndY) / 2));
	}

	private String latestDialogMessage() {
		// The message of the dialog shown last; earlier dialogs are not checked.
		return shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
	}

	@Test
	public void startShowsTheMenuWithThePlusOneButtonAndGoesOnAfterTheFailedSignIn() throws InterruptedException {
		// The splash is still up right after the start.
		assertEquals(View.VISIBLE, mGame.findViewById(R.id.rlt_splash).getVisibility());
		// The game hides its splash from a thread that sleeps 2.5 s in real time.
		Thread.sleep(2600);
		// After the real-time sleep, a short turn of the looper runs what the splash thread
		// posted.
		GameTestSupport.advance(0.1f);
		assertEquals(View.GONE, mGame.findViewById(R.id.rlt_splash).getVisibility());
		assertTrue(mGame.getEngine().getScene() instanceof MainMenuScene);
		assertEquals(View.VISIBLE, mGame.findViewById(R.id.plus_one_button).getVisibility());
		assertEquals(mGame.getString(R.string.signin_other_error), latestDialogMessage());
		// The engine clock must move by most of one second of looper time, so the sign-in dialog
		// leaves the engine running.
		final float seconds = mGame.getEngine().getSecondsElapsedTotal();
		GameTestSupport.advance(1);
		assertTrue("the engine runs on", mGame.getEngine().getSecondsElapsedTotal() > seconds + 0.9f);
	}

	@Test
	public void helpOpensTheHelpPageAndBackClosesIt() {
		tapArea(ButtonAreas.HELP_START_X, ButtonAreas.HELP_START_Y, ButtonAreas.HELP_END_X, ButtonAreas.HELP_END_Y);
		final Intent intent = shadowOf(mGame).getNextStartedActivity();
		assertEquals(HelpActivity.class.getName(), intent.getComponent().getClassName());
		// The recorded intent opens nothing by itself, so the help activity is built from it here.
		final HelpActivity help = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
		// The page reaches the view whole, past the '#' of its first colour.
		final String page = shadowOf((android.webkit.WebView) help.findViewById(R.id.web_view_help)).getLastLoadDataWithBaseURL().data;
		assertTrue(page.startsWith("<html><body><h1><CENTER><font color='#FFCD3A'>Story"));
		assertTrue(page.endsWith("interesting waves.</h4></body></html>"));
		// Back on the help page finishes it.
		help.onBackPressed();
		assertTrue(help.isFinishing());
	}

	@Test
	public void playStartsTheMusicAndTheGameWithItsIntroThenWaveOne() throws Exception {
		// The start resumes the music; paused as leaving the game pauses it, Play starts it again.
		mGame.getSoundManagerAPST().pauseAllMusic();
		tapArea(ButtonAreas.PLAY_START_X, ButtonAreas.PLAY_START_Y, ButtonAreas.PLAY_END_X, ButtonAreas.PLAY_END_Y);
		assertTrue(mGame.getSoundManagerAPST().getMusic("bg_music.mp3").isPlaying());
		assertSame(mGame.getMainGameScene(), mGame.getEngine().getScene());
		final TFAEntitiesManager entities = mGame.getEntitiesManagerAPST();
		assertTrue(entities.getHud().isVisible());
		// Two seconds in, the intro text shows and Get ready does not yet.
		GameTestSupport.advance(2);
		assertTrue(entities.mTextHowFarCanYouGo.isVisible());
		assertFalse(entities.mTextGetReady.isVisible());
		// The intro ends at 3.5 s; "Get ready" and the wave number show from 4.5 s to 6.5 s.
		GameTestSupport.advance(3);
		assertFalse(entities.mTextHowFarCanYouGo.isVisible());
		assertTrue(entities.mTextGetReady.isVisible());
		assertTrue(entities.mTextWaveNo.isVisible());
		assertEquals("Wave 1", entities.mTextWaveNo.getText().toString());
	}

	@Test
	public void leaderboardOffersSignInWhichFailsWithTheSignInMessage() {
		tapArea(ButtonAreas.LEADERBOARD_START_X, ButtonAreas.LEADERBOARD_START_Y, ButtonAreas.LEADERBOARD_END_X, ButtonAreas.LEADERBOARD_END_Y);
		// The first dialog offers sign-in; its positive button starts it, and the failure dialog
		// follows within 0.1 s.
		final AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(mGame.getString(R.string.leaderboards_not_available), latestDialogMessage());
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		GameTestSupport.advance(0.1f);
		assertEquals(mGame.getString(R.string.signin_other_error), latestDialogMessage());
	}

	@Test
	public void rateUsShareAndStoreStartTheirIntents() {
		tapArea(ButtonAreas.RATE_US_START_X, ButtonAreas.RATE_US_START_Y, ButtonAreas.RATE_US_END_X, ButtonAreas.RATE_US_END_Y);
		// Rate us shows a toast and opens the store page, whose address ends with this app's
		// package id in the form getGooglePlayURL gives.
		assertEquals("Please, Rate us positively :) ", ShadowToast.getTextOfLatestToast());
		Intent intent = shadowOf(mGame).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertTrue(intent.getData().toString().endsWith("details?id=com.quarolin.chickensonfire"));

		tapArea(ButtonAreas.SHARE_START_X, ButtonAreas.SHARE_START_Y, ButtonAreas.SHARE_END_X, ButtonAreas.SHARE_END_Y);
		intent = shadowOf(mGame).getNextStartedActivity();
		// Share wraps a send intent in a chooser; the send intent, carried as the chooser's
		// EXTRA_INTENT, holds the store address in its text.
		assertEquals(Intent.ACTION_CHOOSER, intent.getAction());
		final Intent send = intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.quarolin.chickensonfire"));

		tapArea(ButtonAreas.STORE_START_X, ButtonAreas.STORE_START_Y, ButtonAreas.STORE_END_X, ButtonAreas.STORE_END_Y);
		// Store opens the Store activity.
		assertEquals(Store.class.getName(), shadowOf(mGame).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aTapOutsideTheButtonsOrAFingerStillDownDoesNothing() {
		// Near the top middle, away from every button.
		GameTestSupport.tap(mGame, 400, 100);
		// Between Store (ends at 42%) and Play (starts at 43.2%).
		GameTestSupport.tap(mGame, TFAMathUtils.getXPixelsFromPercentage(42.6f), 420);
		// A finger put down on Play and never lifted: a press alone must start nothing.
		GameTestSupport.touch(mGame, android.view.MotionEvent.ACTION_DOWN, TFAMathUtils.getXPixelsFromPercentage(50), 420);
		// None of the three touches started an activity or left the menu.
		assertNull(shadowOf(mGame).getNextStartedActivity());
		assertTrue(mGame.getEngine().getScene() instanceof MainMenuScene);
	}

	@Test
	public void backOnTheMenuLeavesTheGame() {
		// Both down and up, as a real key press sends them.
		mGame.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		mGame.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// Back on the menu finishes the game activity.
		assertTrue(mGame.isFinishing());
	}
}
