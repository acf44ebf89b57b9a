/*
 * A main menu scene drawing one 800 by 500 background sprite and turning finger-up touches into
 * button actions using rectangles from ButtonAreas. Each release is tested against the help, play,
 * leaderboard, rate, store and share areas in that order. The first area that contains the point
 * runs its action and the touch is reported as handled. Releases outside every area, and all other
 * touch actions, return false. Frame updates are forwarded to the activity's game strategy, as in
 * the game scene.
 */
package com.selteren.angrychickens.activities;

import android.content.Intent;
import android.net.Uri;

import com.altetra.gos.AERAnimatedSprite;
import com.selteren.angrychickens.constants.AppLevelConstants;
import com.selteren.angrychickens.thirdparty.KAppsKPI;
import com.selteren.angrychickens.utils.TFAMathUtils;
import com.selteren.angrychickens.utils.TFAPopUps;

import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class MainMenuScene extends TFAScene implements IOnSceneTouchListener {

	private TFAMainGameActivity mMain;
	private AERAnimatedSprite mBgMainMenu;

	// ========================================================================
	// Constructors
	// ========================================================================
	public MainMenuScene(TFAMainGameActivity pMain) {

		mMain = pMain;

		// The background texture region is looked up by file name from the activity's texture
		// manager.
		TiledTextureRegion textureBGMainMenu = mMain.getTextureManagerAPST()
				.getTiledTextureRegion("bg_main_menu.png");
		mBgMainMenu = new AERAnimatedSprite(0f, 0f, 800f, 500f, textureBGMainMenu,
				mMain.getVertexBufferObjectManager());
		this.attachChild(mBgMainMenu);

		this.setOnSceneTouchListener(this);
	}

	@Override
	protected void onManagedUpdate(final float secondsElapsed) {
		super.onManagedUpdate(secondsElapsed);

		if (mMain.getGameStrategy() != null) {
			mMain.getGameStrategy().onGameStrategyManageUpdate();
		}
	}

	@Override
	public void onSetScene() {

	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {

		// Only the release ends a tap, so presses and moves are never consumed by this scene.
		if (pSceneTouchEvent.isActionUp()) {

			if (TFAMathUtils.isPointInsidePercentageArea(ButtonAreas.HELP_START_X,
					ButtonAreas.HELP_START_Y, ButtonAreas.HELP_END_X,
					ButtonAreas.HELP_END_Y, pSceneTouchEvent.getX(),
					pSceneTouchEvent.getY())) {
				mMain.getSoundManagerAPST().playSound("button_tap.mp3");
				mMain.startActivity(new Intent(mMain, HelpActivity.class));
				KAppsKPI.logClickEvent("MainMenu-HelpActivity");
			} else if (TFAMathUtils.isPointInsidePercentageArea(
					ButtonAreas.PLAY_START_X, ButtonAreas.PLAY_START_Y,
					ButtonAreas.PLAY_END_X, ButtonAreas.PLAY_END_Y,
					pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {

				mMain.getSoundManagerAPST().playSound("button_tap.mp3");
				// Play starts the background music, resets the game state and switches the
				// activity to scene 0, in that order.
				mMain.getSoundManagerAPST().playMusic("bg_music.mp3");
				mMain.doGameReset();
				mMain.setScene(0);
				KAppsKPI.logClickEvent("MainMenu-PlayGame");

			} else if (TFAMathUtils.isPointInsidePercentageArea(
					ButtonAreas.LEADERBOARD_START_X,
					ButtonAreas.LEADERBOARD_START_Y,
					ButtonAreas.LEADERBOARD_END_X,
					ButtonAreas.LEADERBOARD_END_Y, pSceneTouchEvent.getX(),
					pSceneTouchEvent.getY())) {

				mMain.getSoundManagerAPST().playSound("button_tap.mp3");
				KAppsKPI.logClickEvent("MainMenu-Leaderboard");
				// The leaderboard request is posted to the UI thread, and any exception it throws
				// is swallowed, so the tap still counts as handled.
				mMain.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						try {
							mMain.getGameServices().showLeaderboardsRequested();

						} catch (Exception e) {

						}

					}
				});
			} else if (TFAMathUtils.isPointInsidePercentageArea(
					ButtonAreas.RATE_US_START_X, ButtonAreas.RATE_US_START_Y,
					ButtonAreas.RATE_US_END_X, ButtonAreas.RATE_US_END_Y,
					pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {

				// The whole rate action, including the tap sound and logging, runs later on the UI
				// thread and opens the store page given by AppLevelConstants.
				mMain.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						TFAPopUps.showToastLong(mMain,
								"Please, Rate us positively :) ");
						mMain.startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse(AppLevelConstants.getGooglePlayURL(mMain))));
						mMain.getSoundManagerAPST().playSound("button_tap.mp3");
						KAppsKPI.logClickEvent("MainMenu-RateUs");
					}
				});

			} else if (TFAMathUtils.isPointInsidePercentageArea(
					ButtonAreas.STORE_START_X, ButtonAreas.STORE_START_Y,
					ButtonAreas.STORE_END_X, ButtonAreas.STORE_END_Y,
					pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {

				mMain.getSoundManagerAPST().playSound("button_tap.mp3");
				mMain.startActivity(new Intent(mMain, Store.class));
				KAppsKPI.logClickEvent("MainMenu-Store");

			} else if (TFAMathUtils.isPointInsidePercentageArea(
					ButtonAreas.SHARE_START_X, ButtonAreas.SHARE_START_Y,
					ButtonAreas.SHARE_END_X, ButtonAreas.SHARE_END_Y,
					pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {

				mMain.getSoundManagerAPST().playSound("button_tap.mp3");
				// The store link is built from the running package name, so it follows whatever
				// package the app is installed under.
				String URL = "https://play.google.com/store/apps/details?id="
						+ mMain.getPackageName();
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_SEND);
				intent.putExtra(
						Intent.EXTRA_TEXT,
						"Recommended Game. Give it try.\n" + URL);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_SUBJECT, "Recommended Game!");
				// A chooser is shown so the user picks the app to share the plain-text message
				// with.
				mMain.startActivity(Intent.createChooser(intent,
						"Lets Share With Friends!"));
				KAppsKPI.logClickEvent("Main Menu-Share Button Clicked");

			} else {
				// A release outside every area is left unconsumed for other handlers.
				return false;
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Each button is a rectangle given by its start and end x and y, in the units
	 * isPointInsidePercentageArea uses. The x ranges of the six areas do not overlap; for example,
	 * help ends at 29.7 and store starts at 29.8, so a point can match at most one area.
	 */
	public class ButtonAreas {

		public static final float HELP_START_X = 16.8f;
		public static final float HELP_START_Y = 76.0f;
		public static final float HELP_END_X = 29.7f;
		public static final float HELP_END_Y = 92.3f;

		public static final float PLAY_START_X = 43.2f;
		public static final float PLAY_START_Y = 73.7f;
		public static final float PLAY_END_X = 57.3f;
		public static final float PLAY_END_Y = 95.6f;

		public static final float LEADERBOARD_START_X = 70.7f;
		public static final float LEADERBOARD_START_Y = 76.2f;
		public static final float LEADERBOARD_END_X = 83.0f;
		public static final float LEADERBOARD_END_Y = 92.9f;

		public static final float RATE_US_START_X = 57.9f;
		public static final float RATE_US_START_Y = 74.7f;
		public static final float RATE_US_END_X = 70.6f;
		public static final float RATE_US_END_Y = 93.0f;

		public static final float STORE_START_X = 29.8f;
		public static final float STORE_START_Y = 76.0f;
		public static final float STORE_END_X = 42.0f;
		public static final float STORE_END_Y = 93.6f;

		public static final float SHARE_START_X = 1.5f;
		public static final float SHARE_START_Y = 83.4f;
		public static final float SHARE_END_X = 13.5f;
		public static final float SHARE_END_Y = 97.5f;

	}
}
