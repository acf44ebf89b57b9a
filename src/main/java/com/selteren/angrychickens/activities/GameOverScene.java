/*
 * The end-of-game scene: a background, three result texts, and tappable regions for store, main
 * menu, play again and score submission. The constructor builds and attaches the sprite and the
 * texts once. onSetScene refills the texts from the game status manager and preferences each time
 * the scene is set, centres them, submits the score and logs analytics. Touches are acted on only
 * when the finger is released. The release point is hit-tested against rectangles given as screen
 * percentages, and the first region that matches decides which action runs.
 */
package com.selteren.angrychickens.activities;

import android.content.Intent;

import com.altetra.gos.AERAnimatedSprite;
import com.selteren.angrychickens.managers.TFAGameStatusManager;
import com.selteren.angrychickens.managers.TFASharedPreferencesManager;
import com.selteren.angrychickens.thirdparty.KAppsKPI;
import com.selteren.angrychickens.utils.TFALog;
import com.selteren.angrychickens.utils.TFAMathUtils;

import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class GameOverScene extends TFAScene implements IOnSceneTouchListener
{
	//===========================================================================================================
	// CONSTANTS
	//===========================================================================================================
	public class PositionAreas
	{
		public static final float T_SCORE_START_X = 12.0f;
		public static final float T_SCORE_START_Y = 30.6f;
		public static final float T_COINS_EARNED_START_X = 16.6f;
		public static final float T_COINS_EARNED_START_Y = 56.4f;
		public static final float T_WAVES_CONQUERED_START_X = 23.2f;
		public static final float T_WAVES_CONQUERED_START_Y = 80.3f;
		public static final float MAIN_MENU_START_X = 61.6f;
		public static final float MAIN_MENU_START_Y = 32.9f;
		public static final float MAIN_MENU_END_X = 87.0f;
		public static final float MAIN_MENU_END_Y = 45.5f; 
		public static final float STORE_START_X = 61.5f;
		public static final float STORE_START_Y = 47.4f;
		public static final float STORE_END_X = 87.8f;
		public static final float STORE_END_Y = 60.5f; 
		public static final float PLAY_AGAIN_START_X = 61.9f;
		public static final float PLAY_AGAIN_START_Y = 18.6f;
		public static final float PLAY_AGAIN_END_X = 87.2f;
		public static final float PLAY_AGAIN_END_Y = 31.0f;
		public static final float SUBMIT_SCORE_START_X = 37.9f;
		public static final float SUBMIT_SCORE_START_Y = 19.6f;
		public static final float SUBMIT_SCORE_END_X = 50.8f;
		public static final float SUBMIT_SCORE_END_Y = 80.4f;
	}

	
	//===========================================================================================================
	// VARIABLES
	//===========================================================================================================
	private TFAMainGameActivity mMain;
	private AERAnimatedSprite mBgGameOver;
	private Text mTextScore;
	private Text mTextCoinsEarned;
	private Text mTextWavesReached;
	

	//===========================================================================================================
	// BASIC METHODS
	//===========================================================================================================
	public GameOverScene(TFAMainGameActivity pMain)
	{
		mMain=pMain;

		//Add the main background.
		final TiledTextureRegion textureBgGameOver = mMain.getTextureManagerAPST().getTiledTextureRegion("bg_game_over.png");
		// The 800x500 size matches the fixed pixel centres used in onSetScene.
		mBgGameOver = new AERAnimatedSprite(0, 0, 800, 500, textureBgGameOver, mMain.getVertexBufferObjectManager());
		attachChild(mBgGameOver);
		setOnSceneTouchListener(this);
		
		//Add the Texts
		mTextScore = new Text(TFAMathUtils.getXPixelsFromPercentage(PositionAreas.T_SCORE_START_X), TFAMathUtils.getYPixelsFromPercentage(PositionAreas.T_SCORE_START_Y), mMain.getFontManagerAPST().mFontGameOver, "12345678901234567890", mMain.getVertexBufferObjectManager());
		attachChild(mTextScore);
		mTextCoinsEarned = new Text(TFAMathUtils.getXPixelsFromPercentage(PositionAreas.T_COINS_EARNED_START_X), TFAMathUtils.getYPixelsFromPercentage(PositionAreas.T_COINS_EARNED_START_Y), mMain.getFontManagerAPST().mFontGameOver, "12345678901234567890", mMain.getVertexBufferObjectManager());
		attachChild(mTextCoinsEarned);
		mTextWavesReached = new Text(TFAMathUtils.getXPixelsFromPercentage(PositionAreas.T_WAVES_CONQUERED_START_X), TFAMathUtils.getYPixelsFromPercentage(PositionAreas.T_WAVES_CONQUERED_START_Y), mMain.getFontManagerAPST().mFontGameOver, "123456789012345678901234567890", mMain.getVertexBufferObjectManager());
		attachChild(mTextWavesReached);
	}

	
	//===========================================================================================================
	// BASIC METHODS - Public
	//===========================================================================================================
	@Override
	public void onSetScene()
	{
		// This runs before the preference reads below, so any update it makes to the stored values
		// is what the texts show.
		mMain.doHighestUpdationInPrefsIfRequired();
		
		TFASharedPreferencesManager pref = mMain.getSharedPreferencesManagerAPST();
		TFAGameStatusManager gameStatusManager = mMain.getGameStatusManagerAPST();
		
		mTextScore.setText(""+gameStatusManager.getScore());
		// The text shows coins earned this game followed by the stored total in parentheses, for
		// example "120 (3400)".
		mTextCoinsEarned.setText(""+gameStatusManager.getCoinsEarned()+" ("+pref.getXORDecryptedSharedPrefernceInt("USER_TOTAL_NO_OF_COINS")+")");
		mTextWavesReached.setText(""+gameStatusManager.getWaveIndex());
		
		// Each text is centred on a fixed pixel point with x = cx - width/2 and y = cy - height/2.
		// For example, a score text 60 wide and 20 high, centred on (180, 182), is placed at (150,
		// 172). This must run after setText, because the width depends on the new string.
		mTextScore.setPosition(180-mTextScore.getWidthScaled()/2, 182-mTextScore.getHeightScaled()/2);
		mTextCoinsEarned.setPosition(220-mTextCoinsEarned.getWidthScaled()/2, 306-mTextCoinsEarned.getHeightScaled()/2);
		mTextWavesReached.setPosition(220-mTextWavesReached.getWidthScaled()/2, 421-mTextWavesReached.getHeightScaled()/2);
		
		//Submit Highscore
		try {
			long score = gameStatusManager.getScore();
			mMain.getGameServices().submitScoreIfSignedIn(score);
		} catch (Exception e) {}

		//GAME OVER KPI - Wave Reached and score rounded down to a multiple of 250
		try 
		{
			// Integer division rounds the score down to a multiple of 250. For example, 1234 / 250
			// = 4, and 4 * 250 = 1000. Only the event label uses the rounded value; the exact
			// score is passed as the event value.
			int scoreSteps = gameStatusManager.getScore()/250;
			int roundedScore = scoreSteps*250;
			KAppsKPI.logEvent("GameOver", "Wave Reached", "Wave = "+gameStatusManager.getGameWaveNumber(), gameStatusManager.getGameWaveNumber());
			KAppsKPI.logEvent("GameOver", "Score Made", "Score = "+roundedScore, gameStatusManager.getScore());
		} catch (Exception e) {}
	}
	
	
	//===========================================================================================================
	// METHODS FOR/FROM SUPERCLASS
	//===========================================================================================================
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent)
	{
		// Presses and moves do nothing. Only a release is tested, and the regions are checked in
		// the order store, main menu, play again, submit.
		if (pSceneTouchEvent.isActionUp()) 
		{
			if(TFAMathUtils.isPointInsidePercentageArea(PositionAreas.STORE_START_X, PositionAreas.STORE_START_Y, PositionAreas.STORE_END_X, PositionAreas.STORE_END_Y, pSceneTouchEvent.getX(), pSceneTouchEvent.getY()))
			{
				KAppsKPI.logClickEvent("GameOverScene-Store");
				// The store opens as a separate activity, and this scene stays set underneath it.
				mMain.startActivity(new Intent(mMain, Store.class));
				TFALog.i("STORE to be implemented");
			}
			else if(TFAMathUtils.isPointInsidePercentageArea(PositionAreas.MAIN_MENU_START_X, PositionAreas.MAIN_MENU_START_Y, PositionAreas.MAIN_MENU_END_X,PositionAreas.MAIN_MENU_END_Y, pSceneTouchEvent.getX(), pSceneTouchEvent.getY()))
			{
				KAppsKPI.logClickEvent("GameOverScene-MainMenu");
				mMain.setScene(1);
			}
			else if(TFAMathUtils.isPointInsidePercentageArea(PositionAreas.PLAY_AGAIN_START_X, PositionAreas.PLAY_AGAIN_START_Y, PositionAreas.PLAY_AGAIN_END_X, PositionAreas.PLAY_AGAIN_END_Y, pSceneTouchEvent.getX(), pSceneTouchEvent.getY()))
			{
				KAppsKPI.logClickEvent("GameOverScene-Play Again");
				mMain.doGameReset();
				mMain.setScene(0);
			}
	
			else if(TFAMathUtils.isPointInsidePercentageArea(PositionAreas.SUBMIT_SCORE_START_X, PositionAreas.SUBMIT_SCORE_START_Y, PositionAreas.SUBMIT_SCORE_END_X, PositionAreas.SUBMIT_SCORE_END_Y, pSceneTouchEvent.getX(), pSceneTouchEvent.getY()))
			{
				KAppsKPI.logClickEvent("GameOverScene-Submit Score");
				// Submission is posted to the activity's UI thread rather than run on the thread
				// that delivers the touch. The score is read again when the Runnable runs.
				mMain.runOnUiThread(new Runnable()
				{
					
					@Override
					public void run() 
					{
						long score = mMain.getGameStatusManagerAPST().getScore();
						mMain.getGameServices().submitScore(score);
					}
				});
			}
		}
		// Every release is reported as handled, even one outside all regions. Presses and moves
		// return false.
		return pSceneTouchEvent.isActionUp();
	}
}
