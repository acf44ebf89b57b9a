/*
 * A pause menu built as an AndEngine scene. It has the main-menu background and three tappable
 * regions given as screen percentages. Only a touch release is acted on. A release in the main
 * menu region finishes the activity. Restart calls doGameReset and then setScene(0). Resume calls
 * setScene(0) without a reset. onSceneTouchEvent returns true only when one of these three regions
 * was hit.
 */
package com.selteren.angrychickens.activities;

import com.altetra.gos.AERAnimatedSprite;
import com.selteren.angrychickens.utils.TFALog;
import com.selteren.angrychickens.utils.TFAMathUtils;

import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class GamePauseScene extends TFAScene implements IOnSceneTouchListener
{
	//===========================================================================================================
	// CONSTANTS
	//===========================================================================================================
	public class ButtonAreas
	{
		public static final float RESTART_START_X = 22.0f;
		public static final float RESTART_START_Y = 57.0f;
		public static final float RESTART_END_X = 72.0f;
		public static final float RESTART_END_Y = 72.0f; 
		public static final float RESUME_START_X = 16.0f;
		public static final float RESUME_START_Y = 79.5f;
		public static final float RESUME_END_X = 79.0f;
		public static final float RESUME_END_Y = 96.0f; 
		public static final float MAIN_MENU_START_X = 22.0f;
		public static final float MAIN_MENU_START_Y = 36.0f;
		public static final float MAIN_MENU_END_X = 72.0f;
		public static final float MAIN_MENU_END_Y = 50.0f; 	
	}
	
	
	//===========================================================================================================
	// VARIABLES
	//===========================================================================================================
	private TFAMainGameActivity mMain;
	private AERAnimatedSprite mBgPause;


	//===========================================================================================================
	// BASIC METHODS
	//===========================================================================================================
	public GamePauseScene(TFAMainGameActivity pMain)
	{
		mMain=pMain;
		
		//Add the main background.
		final TiledTextureRegion textureBgMainMenu = mMain.getTextureManagerAPST().getTiledTextureRegion("bg_main_menu.png");
		mBgPause = new AERAnimatedSprite(0, 0, 800, 500, textureBgMainMenu, mMain.getVertexBufferObjectManager());
		attachChild(mBgPause);
		setOnSceneTouchListener(this);
	}


	//===========================================================================================================
	// BASIC METHODS - Public
	//===========================================================================================================
	@Override
	public void onSetScene(){}
	
	
	//===========================================================================================================
	// METHODS FOR/FROM SUPERCLASS
	//===========================================================================================================	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent)
	{
		// The method stays false unless a region was hit. Presses, moves and releases outside the
		// three regions are therefore reported as unhandled.
		boolean returnValue = false;
		
		if (pSceneTouchEvent.isActionUp()) 
		{
			if(TFAMathUtils.isPointInsidePercentageArea(ButtonAreas.MAIN_MENU_START_X, ButtonAreas.MAIN_MENU_START_Y, ButtonAreas.MAIN_MENU_END_X,ButtonAreas.MAIN_MENU_END_Y, pSceneTouchEvent.getX(), pSceneTouchEvent.getY()))
			{
				// The main menu region closes the whole activity instead of switching scenes.
				mMain.finish();
				returnValue =  true;
			}
			
			else if(TFAMathUtils.isPointInsidePercentageArea(ButtonAreas.RESTART_START_X, ButtonAreas.RESTART_START_Y, ButtonAreas.RESTART_END_X, ButtonAreas.RESTART_END_Y, pSceneTouchEvent.getX(), pSceneTouchEvent.getY()))
			{
				mMain.doGameReset();
				mMain.setScene(0);
				returnValue =  true;
			}
			else if(TFAMathUtils.isPointInsidePercentageArea(ButtonAreas.RESUME_START_X, ButtonAreas.RESUME_START_Y, ButtonAreas.RESUME_END_X, ButtonAreas.RESUME_END_Y, pSceneTouchEvent.getX(), pSceneTouchEvent.getY()))
			{
				// Resume goes to the same scene index as restart but skips doGameReset, so the
				// game state is kept.
				TFALog.i("RESUME to be implemented");
				mMain.setScene(0);
				returnValue =  true;
			}
		}
		return returnValue;
	}
}
