/*
 * Runs the game as an AndEngine layout activity. The engine callbacks have to run in this order:
 * onCreateEngineOptions builds the shake camera in fixed landscape and creates the preferences
 * manager. onCreateResources creates the other managers and loads textures, fonts and sounds.
 * onCreateScene builds three scenes (index 0 game, 1 menu, 2 game over) and the game strategy,
 * then starts on the menu. setScene switches between the scenes and sets the HUD, the plus button,
 * ads and analytics views to match, while doGameOver and doGameReset drive each round. Lifecycle
 * hooks forward to the ads, analytics and game services helpers, and the engine is stopped behind
 * a pause dialog when the player leaves the game scene.
 */
package com.selteren.angrychickens.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.altetra.AERLayoutGameActivity;
import com.quarolin.chickensonfire.R;
import com.selteren.angrychickens.constants.TFAScreenConstants;
import com.selteren.angrychickens.gamelogic.ACSGameStrategy;
import com.selteren.angrychickens.managers.TFAEntitiesManager;
import com.selteren.angrychickens.managers.TFAFontManager;
import com.selteren.angrychickens.managers.TFAGameStatusManager;
import com.selteren.angrychickens.managers.TFASharedPreferencesManager;
import com.selteren.angrychickens.managers.TFASoundManager;
import com.selteren.angrychickens.managers.TFATextureManager;
import com.selteren.angrychickens.managers.TFAVibrationManager;
import com.selteren.angrychickens.thirdparty.KAppsGPlusButton;
import com.selteren.angrychickens.thirdparty.KAppsKPI;
import com.selteren.angrychickens.thirdparty.KAppsStartAppAdds;
import com.selteren.angrychickens.utils.ACSShakeCamera;
import com.selteren.angrychickens.utils.TFALog;
import com.selteren.angrychickens.utils.TFAPopUps;
import com.selteren.gameservices.GMGameServices;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.entity.util.FPSCounter;
import org.andengine.entity.util.FPSLogger;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.ui.IGameInterface;
import org.andengine.util.color.Color;

public class TFAMainGameActivity extends AERLayoutGameActivity {

	// ===========================================================
	// Constants
	// ===========================================================
	private final long SPLASHT_TIME = 2500L;
	// ===========================================================
	// Fields
	// ===========================================================

	private TFASharedPreferencesManager	mSharedPreferencesManager;

	/**
	 * Built by a runnable posted from onCreateScene, so it only exists once the main looper has
	 * run that runnable. onKeyDown, onPause and onResumeGame all call isShowing on it.
	 */
	private GamePauseDialog	mGamePauseDialog;

	private TFAEntitiesManager	mEntitiesManager;
	private TFAFontManager		mFontManager;
	private TFASoundManager		mSoundManager;
	private TFATextureManager	mTextureManager;
	private TFAVibrationManager mVibrationManager;
	private TFAGameStatusManager mGameStatusManager;

	/**
	 * Index order is fixed: 0 game, 1 menu, 2 game over. setScene's case numbers, getMainGameScene
	 * and showFPSLogger all index into this array by these positions.
	 */
	private TFAScene[]	mScenesArray;
	private ACSGameStrategy mGameStrategy;
	
	/**
	 * Created while the activity is constructed, so it is bound to that thread's looper and runs
	 * posted work on the UI thread.
	 */
	private final Handler mHandler = new Handler();
	
	/**
	 * Stays null until onCreateEngineOptions assigns it; getCamera hands this same instance to the
	 * engine options.
	 */
	private ACSShakeCamera camera = null;
	private GMGameServices mGameServices;
	

	// ===========================================================
	// Getters// Setters
	// ===========================================================
	public TFAGameStatusManager getGameStatusManagerAPST() {
		return mGameStatusManager;
	}

	public TFAVibrationManager getVibrationManagerAPST() {
		return mVibrationManager;
	}

	public TFATextureManager getTextureManagerAPST() {
		return mTextureManager;
	}

	public TFASoundManager getSoundManagerAPST()
	{
		return mSoundManager;
	}

	public TFAEntitiesManager getEntitiesManagerAPST()
	{
		return mEntitiesManager;
	}

	public TFAFontManager getFontManagerAPST() 
	{
		return mFontManager;
	}

	public TFASharedPreferencesManager getSharedPreferencesManagerAPST() {
		return mSharedPreferencesManager;
	}
	
	 /**
	  * Returns index 0, the game scene; the array is only filled in onCreateScene, so this is
	  * usable only after that callback.
	  */
	 public Scene getMainGameScene()
	 {	
		 return mScenesArray[0];
	 }
	
	
	public ACSGameStrategy getGameStrategy() {
		return mGameStrategy;
	}

	// ===========================================================
	// Method for Activity Life cycle
	// ===========================================================


	@Override
		public void onCreate(Bundle pSavedInstanceState) {
			// The ads SDK is initialised before super.onCreate, so it is set up ahead of the base
			// activity's own creation.
			KAppsStartAppAdds.initSDK(this);
			super.onCreate(pSavedInstanceState);
			//startKPI
			KAppsKPI.initializeSDK(this);
			KAppsKPI.logView("MainGameActivity");
			//Google Game Services onCreate
			mGameServices = new GMGameServices(this);
			// onStart, onStop and onActivityResult all use this instance, which relies on onCreate
			// running before them in the lifecycle.
			mGameServices.onCreate();
			//Google Plus Button
			KAppsGPlusButton.getInstance().onCreate(this);
		}

	@Override
	public EngineOptions onCreateEngineOptions() {
		EngineOptions engineOptions = null;
		
		try
		{
			// Viewport 800 wide and 500 high in world units, placed at the origin.
			camera = new ACSShakeCamera(0, 0, 800, 500);
			// getCamera() returns the camera assigned on the line above, so the engine renders
			// through the shake camera.
			engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED,
					TFAScreenConstants.getResoluionPolicy(), getCamera());
			
			//init SharedPrefernces Manager
			mSharedPreferencesManager=new TFASharedPreferencesManager(this);

			engineOptions.getAudioOptions().setNeedsSound(true);
			engineOptions.getAudioOptions().setNeedsMusic(true);
			engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		} catch(Exception e) {
			// On any failure the error is logged and a fatal dialog is shown on the UI thread. The
			// method still returns, giving null options if the constructor threw.
			TFALog.e(e);
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					TFAPopUps.showFatalErrorDialog(TFAMainGameActivity.this, "Error occured in Loading Engine...");
				}
			});
		}
		return engineOptions;
	}

	@Override
	public void onCreateResources(
			IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback)
					throws Exception {
		try
		{
			//init all managers....
			mTextureManager=new TFATextureManager(this);
			mSoundManager = new TFASoundManager(this);
			mFontManager = new TFAFontManager(this);
			mEntitiesManager = new TFAEntitiesManager(this);
			mVibrationManager = new TFAVibrationManager(this);
			mGameStatusManager = new TFAGameStatusManager(this);

			//Load and initialize all resources
			mTextureManager.initializeAndLoadTextures();
			mFontManager.initializeAndLoadFonts();
			mSoundManager.initializeAndLoadMusicsAndSounds();

		} catch(Exception e) {
			// After a failure the dialog is shown, but control still falls through to the callback
			// below.
			TFALog.e(e);
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					TFAPopUps.showFatalErrorDialog(TFAMainGameActivity.this, "Error occured in Loading Resources...");
				}
			});
		}

		// Reached even after a loading failure, so the engine always goes on to onCreateScene.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback)throws Exception
	{
		try
		{
			//Log fps
			mEngine.registerUpdateHandler(new FPSLogger());

			//Create all scenes: 0 main game, 1 main menu, 2 game over
			mScenesArray = new TFAScene[3];
			mScenesArray[1]=new MainMenuScene(this);
			mScenesArray[0]=new MainGameScene(this);
			mScenesArray[2]=new GameOverScene(this);
	
			//initialize entites class and attach somerequired entites to layers....
			mEntitiesManager.initAndAttachEntities();
			//Reset Game Status at start of game
			mGameStatusManager.initGameStatus();
	
			//Create Game Strategy
			mGameStrategy = new ACSGameStrategy(this);
			// Puts the strategy in its starting state; doGameReset repeats this call for every new
			// round.
			mGameStrategy.initOrReset();

			// Posted to the main-thread handler so the dialog is built on the UI thread rather
			// than on the thread running this callback.
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					mGamePauseDialog = new GamePauseDialog(TFAMainGameActivity.this);
				}
			});
			
			// The HUD starts hidden because the first scene shown is the menu; setScene shows it
			// only for index 0.
			mEntitiesManager.getHud().setVisible(false);
			//analytics
			KAppsKPI.logView("MainMenuScene");
			//start with the main menu scene
			pOnCreateSceneCallback.onCreateSceneFinished(mScenesArray[1]);
		} catch(Exception e) {
			TFALog.e(e);
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					TFAPopUps.showFatalErrorDialog(TFAMainGameActivity.this, "Error occured in Loading Scene...");
				}
			});
		}
	}

	/**
	 * Draws the elapsed seconds and the FPS into child 7 of the game scene, refreshed by a
	 * repeating timer.
	 */
	public void showFPSLogger()
	{
		try
		{
			TFALog.i("--------------------- FPS Logger Registered -------------------------------");
			// A 256 by 256 atlas holds the 24-pixel bold red font used by the three texts.
			BitmapTextureAtlas mFontTexture=new BitmapTextureAtlas(getTextureManager(),256,256);
			final Font mFont = new Font(getFontManager(),mFontTexture,Typeface.create(Typeface.DEFAULT, Typeface.BOLD),24,true,Color.RED);
			mEngine.getTextureManager().loadTexture(mFontTexture);
			mEngine.getFontManager().loadFont(mFont);
			final FPSCounter fpsCounter =new FPSCounter();
			mEngine.registerUpdateHandler(fpsCounter);

			// The capacity is the length of the sample string: 22 characters for each text, as the
			// FPS value is a float with many digits.
			final Text elapsedText = new Text(3,3,mFont,"Seconds elapsed:","Seconds elapsed: XXXXX".length(),getVertexBufferObjectManager());
			final Text fpsText = new Text(680,3,mFont,"FPS:","Seconds elapsed: XXXXX".length(),getVertexBufferObjectManager());
		    final Text assignmentNoTxt = new Text(320, 3, mFont, "Assignment No:", "Seconds elapsed: XXXXX".length(), getVertexBufferObjectManager());
		    // This text keeps the fixed value "--"; the timer below updates only the other two
		    // texts.
		    assignmentNoTxt.setText("--");
		    // Needs the game scene to have at least eight children. With fewer, this call throws
		    // and the outer catch only logs a message.
		    mScenesArray[0].getChildByIndex(7).attachChild(elapsedText);
		    mScenesArray[0].getChildByIndex(7).attachChild(fpsText);
		    mScenesArray[0].getChildByIndex(7).attachChild(assignmentNoTxt);
		 
		     
			// Repeats every 0.05 s, which is about 20 refreshes per second. The empty inner catch
			// keeps one failed update from reaching the engine.
			TimerHandler logTimerHandler= new TimerHandler(0.05f,true, new ITimerCallback() {

				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					try
					{
						elapsedText.setText("SE:"+TFAMainGameActivity.this.mEngine.getSecondsElapsedTotal());
						fpsText.setText("FPS:"+fpsCounter.getFPS());
					}catch(Exception e){
					}
				}
			});
			
		    mScenesArray[0].registerUpdateHandler(logTimerHandler);
		}
		catch(Exception e)
		{
			TFALog.e("Error occured in showing fps logger");
		}


	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {// BACK button pressed
			// Back in the game scene with no dialog showing stops the engine, shows the pause
			// dialog and consumes the key. Every other case gets the default handling, which
			// reaches onBackPressed.
			if(getEngine().getScene() instanceof MainGameScene && !mGamePauseDialog.isShowing()){
				mEngine.stop();
				mGamePauseDialog.show();
				return true;
			} else {
				return super.onKeyDown(keyCode, event);
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}



	@Override
	public void onBackPressed() {
		// The ads hook runs before super.onBackPressed finishes the activity.
		KAppsStartAppAdds.doOnBackPressedAdds();
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public void showTopAdds()
	{
	}

	public void hideTopAdds()
	{
	}

	

	/**
	 * Accepts 0 (game), 1 (menu) or 2 (game over); any other value only logs. Each case calls the
	 * scene's onSetScene before handing it to the engine, so the scene is prepared before it is
	 * shown.
	 */
	public void setScene(final int pSceneNo) {

		//set scene
		switch(pSceneNo)
		{

		case 0:
			// Only the game scene shows the HUD; cases 1 and 2 hide it again.
			mEntitiesManager.getHud().setVisible(true);
		
			//set main game scene...
			mScenesArray[0].onSetScene();
			getEngine().setScene(mScenesArray[0]);
			//google plus button
			KAppsGPlusButton.getInstance().hideButtonInRunnable(this);
			hideTopAdds();
			//analytics
			KAppsKPI.logView("MainGameScene");

			break;
		case 1:
			mEntitiesManager.getHud().setVisible(false);
			//set main menu scene
			mScenesArray[1].onSetScene();
			getEngine().setScene(mScenesArray[1]);
			//google plus button
			KAppsGPlusButton.getInstance().showButtonInRunnable(this);
			showTopAdds();
			//analytics
			KAppsKPI.logView("MainMenuScene");

			break;

		case 2:
			mEntitiesManager.getHud().setVisible(false);
			mScenesArray[2].onSetScene();
			getEngine().setScene(mScenesArray[2]);
			//google plus button
			KAppsGPlusButton.getInstance().hideButtonInRunnable(this);
			hideTopAdds();
			// The full-screen ad is shown through runOnUiThread, so it reaches the UI thread even
			// when setScene is called from the engine's thread.
			runOnUiThread( new Runnable() {
				@Override
				public void run() {
					KAppsStartAppAdds.showFullScreenAdd();
				}
			});
			//analytics
			KAppsKPI.logView("GameOverScene");
			break;

		default:
			TFALog.i("Some Logical Error occured in setting Scene Function");
			break;
		}

	}

	public void doGameOver()
	{
		setScene(2);	
	}

	/**
	 * Clears running modifiers and handlers on the prompt text and on the game scene first, then
	 * resets the game status, the entities and the plane. The strategy frees its entities before
	 * initOrReset, so a new round starts without leftovers from the last one.
	 */
	public void doGameReset()
	{
		
		mEntitiesManager.mTextHowFarCanYouGo.clearEntityModifiers();
		mEntitiesManager.mTextHowFarCanYouGo.clearUpdateHandlers();

		mScenesArray[0].clearEntityModifiers();
		//reset game status
		getGameStatusManagerAPST().resetGameStatus();
		mEntitiesManager.initOrReset();
		getEntitiesManagerAPST().getPlane().initOrResetPlane();
		//free GameStrategy entities...
		mGameStrategy.freeEveryGameEntity();
		//initOrReset Game Strategy
		mGameStrategy.initOrReset();
	}

	

	/**
	 * Sets most managers to null, but not the game status manager, the strategy or the scenes.
	 * After this, the getters for the cleared managers return null.
	 */
	public void releaseResources()
	{
		mTextureManager= null;
		mSoundManager =null;
		mEntitiesManager=null;
		mFontManager=null;
		mSharedPreferencesManager =null ;
		mVibrationManager = null;
	}
	public ACSShakeCamera getCamera() {
		return camera;
	}
	public Handler getmHandler() {
		return mHandler;
	}
	
	@Override
	protected synchronized void onResume() {
		super.onResume();
		//startAdds
		KAppsStartAppAdds.doOnResume();
		//Resume google plus button
		KAppsGPlusButton.getInstance().onResume();
		
		//refresh plane attributes from preferences
		try
		{
			// On the first resume, onCreateResources may not have created the managers yet. The
			// empty catch absorbs that case, and later resumes reload the plane's preference
			// values.
			mEntitiesManager.getPlane().initOrResetPreferencesAttributes();
		}
		catch(Exception e)
		{

		}
	}

	@Override
	public synchronized void onPauseGame() {
		// The empty catch also covers the case where the sound manager has not been created yet.
		super.onPauseGame();
		try
		{
			mSoundManager.pauseAllMusic();
			mSoundManager.pauseAllSounds();
		}catch(Exception e)
		{
		}
	}

	@Override
	public synchronized void onResumeGame() {
		super.onResumeGame();
		try
		{
			mSoundManager.resumeAllMusic();
			mSoundManager.resumeAllSounds();
			// If the pause dialog is still open when the game resumes, the engine is stopped
			// again, so play stays frozen until the dialog is closed.
			if (mGamePauseDialog.isShowing()) {
				mEngine.stop();
			}
		}catch(Exception e)
		{
		}
	}

	@Override
	public void onPopulateScene(final Scene pScene,
			final IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback)
					throws Exception {
		try {
			/* Thread that hides the splash layout on the UI Thread
			 * after SPLASHT_TIME milliseconds.
			 */
			new Thread() {
				@Override
				public void run() {
					/* Wait a few seconds. */
					try {
						// Waits 2500 ms; an interruption ends the wait early and the splash is
						// hidden at once.
						Thread.sleep(SPLASHT_TIME);
					} catch (InterruptedException e) {

					}

					TFAMainGameActivity.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// The splash view is changed on the UI thread because the surrounding
							// code runs on the background thread.
							TFAMainGameActivity.this.findViewById(R.id.rlt_splash).setVisibility(View.GONE);
						}
					});
				}
			}.start();
		} catch (Exception e) {
		}
		// Called right away without waiting for the splash thread, so the engine goes on while the
		// splash is still visible.
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	protected View getRootView() {
		return findViewById(R.id.rlt_root);
	}
	
	/**
	 * @return The Layout ID to be used in Android XML.
	 */
	@Override
	protected int getLayoutID() {
		return R.layout.main_game_layout;
	}
	
	/**
	 * @return The Resource-ID for the RenderSurface's id in the provided Layout-ID
	 */
	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.render_surface_view;
	}
	
	
	
	@Override
	protected void onStart() {
		super.onStart();
		//Google Game Services onStart()
		mGameServices.onStart();
		//KPI
		KAppsKPI.doOnStart(this);
	}
	
	// ===========================================================
	// Google Playservices
	// ===========================================================
	
	@Override
	protected void onStop() {
		super.onStop();
		//Google Game Services onStop()
		mGameServices.onStop();
		//KPI
		KAppsKPI.doOnStop(this);
	}

	/**
	 * Compares the round's results with the stored bests and writes only improvements. Example:
	 * stored high score 120 and round score 150 gives 150 stored; a round score of 100 leaves 120
	 * in place.
	 */
	public void doHighestUpdationInPrefsIfRequired() {
		
		TFASharedPreferencesManager pref=mSharedPreferencesManager;
		TFAGameStatusManager gameStatusManager = mGameStatusManager;
		int userHighScore = pref.getSharedPreferenceInt("USER_HIGH_SCORE");
		int userHighestWaveReached = pref.getSharedPreferenceInt("USER_HIGHEST_WAVE_REACHED");
		int usetEarnedCoinsNow = gameStatusManager.getCoinsEarned();
		
		if(userHighScore < gameStatusManager.getScore()) {
			pref.setSharedPreference("USER_HIGH_SCORE", gameStatusManager.getScore());
		}
		if(userHighestWaveReached < gameStatusManager.getWaveIndex()) {
			pref.setSharedPreference("USER_HIGHEST_WAVE_REACHED", gameStatusManager.getWaveIndex());
		}
		
		// The coins are added on every call, with no comparison, so each call adds the current
		// earned count to the stored total once more.
		pref.addXOREncryptedSharedPreferenceInt("USER_TOTAL_NO_OF_COINS", usetEarnedCoinsNow);
	}


	@Override
	protected void onRestart() {
		super.onRestart();
	}


	@Override
	protected void onPause() {
		super.onPause();
		//pause adds
		KAppsStartAppAdds.doOnPause();
		// Leaving the activity from the game scene pauses play the same way the back key does.
		if (getEngine().getScene() instanceof MainGameScene && !mGamePauseDialog.isShowing()) {
			mEngine.stop();
			mGamePauseDialog.show();
		}	
	}

	/**
	 * @return the mGameServices
	 */
	public GMGameServices getGameServices() {
		return mGameServices;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		//google plus button
		KAppsGPlusButton.getInstance().onActivityResult(requestCode, resultCode, intent);
		// Any exception thrown by the game services result handling is swallowed, so it does not
		// reach the rest of onActivityResult.
		try {
			// let google play services handle the callbacks for various requests from games
			mGameServices.onActivityResult(requestCode, resultCode, intent);
		} catch (Exception e) {
		}
	}
	

}
