package com.selteren.angrychickens.controllers;

import android.util.Log;

import com.selteren.angrychickens.activities.TFAMainGameActivity;
import com.selteren.angrychickens.gos.ACSUserPlane;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

/**
 * While a screen half is held, the plane moves that way every 0.02 s. The step starts at 2 px and
 * grows 1.8x per tick up to 30, giving 2, 3.6, 6.48, 11.66, 21.0, then 30 px.
 */
public class AERControllerButtons extends AERControllerAbs implements
		IOnSceneTouchListener, ITimerCallback {

	private ACSUserPlane mEntity;
	private TFAMainGameActivity mMain;
	private final float mCameraCentreX;
	private final float INIT_PIXELS_TO_MOVE = 2;
	private float mPixelsToMove;
	private final float TIME_INTERVAL_BTW_UPDATE_PLANE = 0.02f; // Time interval in sec.
	private final float MAX_PIXELS_TO_MOVE = 30;
	private final float PIXELS_INC_MULTIPLY_FACTOR = 1.8f;
	private TimerHandler mTimeHandlerToMoveContinously;
	private boolean isPlaneMoveleftSide = false;

	/**
	 * Moves the plane left or right while the left or right half of the
	 * screen is held.
	 * 
	 * @param pMain
	 *            The game activity
	 * @param pCameraCentreX
	 *            The x coordinate dividing the left and right halves
	 */
	public AERControllerButtons(TFAMainGameActivity pMain,
			float pCameraCentreX) {
		mCameraCentreX = pCameraCentreX;
		mMain = pMain;
		mEntity = mMain.getEntitiesManagerAPST().getPlane();
		// This is a repeating timer, so it keeps firing until ACTION_UP or ACTION_CANCEL
		// unregisters it.
		mTimeHandlerToMoveContinously = new TimerHandler(
				TIME_INTERVAL_BTW_UPDATE_PLANE, true, this);
	}

	@Override
	public void setController() {
		mMain.getMainGameScene().setOnSceneTouchListener(this);
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {

		switch (pSceneTouchEvent.getAction()) {
		case TouchEvent.ACTION_DOWN:

			// Decide the direction from the touched half of the screen.
			if (pSceneTouchEvent.getX() < mCameraCentreX) {
				isPlaneMoveleftSide = true;
			}

			else {
				isPlaneMoveleftSide = false;
			}
			// Each press starts again from the slow initial step.
			mPixelsToMove = INIT_PIXELS_TO_MOVE;

			mMain.getMainGameScene().registerUpdateHandler(
					mTimeHandlerToMoveContinously);

			break;
		case TouchEvent.ACTION_UP:
		case TouchEvent.ACTION_CANCEL:
			mEntity.setPlaneAnimatingToStraight(false);
			mEntity.animateToStraight();

			// Stop moving the plane.
			mMain.getMainGameScene().unregisterUpdateHandler(
					mTimeHandlerToMoveContinously);

			// Reset the pixels to move back to initial pixels.
			mPixelsToMove = INIT_PIXELS_TO_MOVE;

			break;
		}

		// Every event is consumed. ACTION_MOVE changes neither direction nor speed, so sliding
		// across the centre line keeps the first direction.
		return true;
	}

	public void movePlane() {
		Log.i("TFA", "Scene Touched Fire");

		// If user has touched the left scene.
		if (isPlaneMoveleftSide) {
			// The plane stops at x 0 or less, so the last step may leave it below 0 by up to one
			// step.
			if (mEntity.getX() <= 0) {
				mEntity.setPlaneAnimatingToStraight(false);
				mEntity.animateToStraight();
			} else {
				mEntity.animateLeft(10, 14, false, 20);
				mEntity.setPosition(mEntity.getX() - mPixelsToMove,
						mEntity.getY());
			}
		} else {
			// The right limit is the fixed x 800, checked against the scaled right edge.
			if (mEntity.getX() + mEntity.getWidthScaled() > 800) {

				mEntity.setPlaneAnimatingToStraight(false);
				mEntity.animateToStraight();
			}

			else {
				mEntity.animateRight(1, 5, false, 20);
				mEntity.setPosition(mEntity.getX() + mPixelsToMove,
						mEntity.getY());
			}
		}
	}

	@Override
	public void onTimePassed(TimerHandler pTimerHandler) {

		movePlane();
		// The step grows after the move, so the first tick moves exactly 2 px.
		mPixelsToMove = (mPixelsToMove * PIXELS_INC_MULTIPLY_FACTOR);
		if (mPixelsToMove > MAX_PIXELS_TO_MOVE)
			mPixelsToMove = MAX_PIXELS_TO_MOVE;
	}

}
