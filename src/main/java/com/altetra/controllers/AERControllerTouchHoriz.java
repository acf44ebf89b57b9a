/*
 * Horizontal-only drag: ACTION_MOVE adds the finger's change in X since the last event to the
 * sprite's X and leaves Y alone. The scene listener is attached only when setController is called.
 */
package com.altetra.controllers;

import com.altetra.gos.AERAnimatedSprite;

import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

public class AERControllerTouchHoriz extends AERControllerAbs implements IOnSceneTouchListener {

	private Scene mScene;
	private AERAnimatedSprite mEntity;

	private float mX;

	public AERControllerTouchHoriz(AERAnimatedSprite pEntity, Scene pScene) {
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
				break;
			case TouchEvent.ACTION_MOVE:
				// Example: down at x 100, then a move to 130 shifts the sprite 30 right; a next
				// move to 125 shifts it 5 left.
				mEntity.setPosition(mEntity.getX() + (pSceneTouchEvent.getX() - mX), mEntity.getY());
				mX = pSceneTouchEvent.getX();
				break;
			case TouchEvent.ACTION_UP:
				break;
			default:
				return false;
		}
		return true;
	}

}
