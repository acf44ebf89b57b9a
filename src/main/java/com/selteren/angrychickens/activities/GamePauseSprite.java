/*
 * An animated sprite whose visibility toggles on and off. It registers itself as a touch area on
 * the main game scene when constructed, so that scene must already exist before the sprite is
 * built. showOnScreen flips the visibility, hideFromScreen clears it, and a touch release while
 * the sprite is visible hides it.
 */
package com.selteren.angrychickens.activities;

import com.altetra.gos.AERAnimatedSprite;
import com.selteren.angrychickens.utils.TFALog;

import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class GamePauseSprite extends AERAnimatedSprite implements IOnAreaTouchListener
{
	//===========================================================================================================
	// VARIABLES
	//===========================================================================================================
	private TFAMainGameActivity mMain;


	//===========================================================================================================
	// BASIC METHODS - Constructors
	//===========================================================================================================
	public GamePauseSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, TFAMainGameActivity pMain) 
	{
		super(pX, pY, pTiledTextureRegion, pMain.getVertexBufferObjectManager());
		mMain = pMain;
		// The main game scene must already be created, because this call runs during construction.
		// Registration does not depend on visibility.
		mMain.getMainGameScene().registerTouchArea(this);
	}


	//===========================================================================================================
	// VISIBILITY AND TOUCH
	//===========================================================================================================
	public void showOnScreen() 
	{
		// This method toggles rather than only showing: a second call hides the sprite again.
		if(isVisible())
		{
			hideFromScreen();
		}
		else
		{
			// The inherited visibility field is written directly, as hideFromScreen also does.
			mVisible=true;
		}
	}
	
	public void hideFromScreen() {mVisible=false;}
	
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX,float pTouchAreaLocalY)
	{
		boolean return_value = false;
		TFALog.i("in Game Pause Menu Touch");
		// While the sprite is hidden, touches are ignored and false is returned. Only a release
		// while it is visible hides it and counts as handled.
		if(isVisible() && pSceneTouchEvent.isActionUp())
		{
			hideFromScreen();
			return_value = true;
		}
		return return_value;
	}
}
