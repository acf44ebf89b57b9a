/*
 * Moves a sprite sideways at a growing pace while a finger stays on the scene. ACTION_DOWN picks
 * the direction and resets the step, then registers a repeating timer. Each tick moves the sprite
 * once and then grows the step. ACTION_UP or ACTION_CANCEL unregisters the timer, which ends the
 * movement.
 */
package com.altetra.controllers;

import android.util.Log;

import com.altetra.gos.AERAnimatedSprite;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

/**
 * While a finger is held, the entity moves left or right depending on which side of
 * mCameraCentreX was touched, speeding up each tick.
 */
public class AERControllerButtons extends AERControllerAbs implements IOnSceneTouchListener,
		ITimerCallback {
	private Scene mScene;
	private AERAnimatedSprite mEntity;
	private final float mCameraCentreX;

	/**
	 * Pixels moved per tick, starting at 2 and growing 1.8 times per tick: 2, 3.6, 6.48, 11.66,
	 * 21.0, then capped at 30.
	 */
	private float mPixelsToMove;
	private final float INIT_PIXELS_TO_MOVE = 2;
	private final float TIME_INTERVAL_BTW_UPDATE_PLANE = 0.02f;
	private final float MAX_PIXELS_TO_MOVE = 30;
	private final float PIXELS_INC_MULTIPLY_FACTOR = 1.8f;
	private boolean isPlaneMoveleftSide = false;

	private TimerHandler mTimeHandlerToMoveContinously;

	public AERControllerButtons(AERAnimatedSprite pEntity, Scene pScene, float pCameraCentreX) {
		mScene = pScene;
		mEntity = pEntity;
		mCameraCentreX = pCameraCentreX;
		// The listener is attached here already, so a later setController call only sets the same
		// listener again.
		mScene.setOnSceneTouchListener(this);
		// Repeating timer (autoReset true) firing every 0.02 seconds; it is created once and only
		// registered while a finger is down.
		mTimeHandlerToMoveContinously = new TimerHandler(TIME_INTERVAL_BTW_UPDATE_PLANE, true, this);

	}

	@Override
	public void setController() {
		mScene.setOnSceneTouchListener(this);
	}

	@Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {

		switch (pSceneTouchEvent.getAction()) {
			case TouchEvent.ACTION_DOWN:
				if (pSceneTouchEvent.getX() < mCameraCentreX) {
					isPlaneMoveleftSide = true;
				} else {
					isPlaneMoveleftSide = false;
				}
				// Resetting before registering makes each new press start at the slow 2-pixel
				// step.
				mPixelsToMove = INIT_PIXELS_TO_MOVE;
				mScene.registerUpdateHandler(mTimeHandlerToMoveContinously);
				break;
			case TouchEvent.ACTION_UP:
			case TouchEvent.ACTION_CANCEL:
				mScene.unregisterUpdateHandler(mTimeHandlerToMoveContinously);
				mPixelsToMove = INIT_PIXELS_TO_MOVE;
				break;
		}

		// True is returned for every action, including ACTION_MOVE, which has no case, so every
		// touch counts as consumed.
		return true;

	}

	public void movePlane() {
		Log.i("TFA", "Scene Touched Fire");

		if (isPlaneMoveleftSide) {
			mEntity.setPosition(mEntity.getX() - mPixelsToMove, mEntity.getY());
		} else {
			mEntity.setPosition(mEntity.getX() + mPixelsToMove, mEntity.getY());
		}
			

	}

	@Override
	public void onTimePassed(TimerHandler pTimerHandler) {
		this.movePlane();

		// The step grows after the move, so the first tick of a press moves exactly
		// INIT_PIXELS_TO_MOVE.
		mPixelsToMove = mPixelsToMove * PIXELS_INC_MULTIPLY_FACTOR;
		if (mPixelsToMove > MAX_PIXELS_TO_MOVE)
			mPixelsToMove = MAX_PIXELS_TO_MOVE;
	}
}
