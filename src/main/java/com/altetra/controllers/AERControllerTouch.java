/*
 * Drags a sprite with the finger. Each ACTION_MOVE shifts the sprite by how far the touch moved
 * since the previous event, so the sprite keeps its offset from the finger. Nothing is attached
 * until setController sets this object as the scene's touch listener.
 */
package com.altetra.controllers;

import com.altetra.gos.AERAnimatedSprite;

import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

public class AERControllerTouch extends AERControllerAbs implements IOnSceneTouchListener {
	private Scene mScene;
	private AERAnimatedSprite mEntity;

	/**
	 * Last touch position seen; ACTION_DOWN resets it so that a new drag does not jump by the gap
	 * left since the previous drag.
	 */
	private float mX;
	private float mY;

	public AERControllerTouch(AERAnimatedSprite pEntity, Scene pScene) {
		mScene = pScene;
		mEntity = pEntity;
	}
	
	@Override
	public void setController() {
		mScene.setOnSceneTouchListener(this);
	}

	@Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
		switch (pSceneTouchEvent.getAction()) {
			case TouchEvent.ACTION_DOWN:
				mX = pSceneTouchEvent.getX();
				mY = pSceneTouchEvent.getY();
				break;
			case TouchEvent.ACTION_MOVE:
				mEntity.setPosition(mEntity.getX() + (pSceneTouchEvent.getX() - mX), mEntity.getY()
						+ (pSceneTouchEvent.getY() - mY));
				mX = pSceneTouchEvent.getX();
				mY = pSceneTouchEvent.getY();
				break;
			case TouchEvent.ACTION_UP:
				break;
			default:
				// Actions other than down, move and up, such as ACTION_CANCEL, are reported as not
				// handled.
				return false;
		}
		return true;
	}
}
