/*
 * Drags the plane with the finger on both axes and picks a tilt animation from the horizontal
 * direction of each move. On touch down it records the finger position, enables changeable fire
 * and sets the finger flag. On moves it applies the delta since the previous event, then takes
 * that event as the new origin. Lifting or cancelling clears both flags and straightens the plane.
 */
package com.selteren.angrychickens.controllers;

import com.selteren.angrychickens.activities.TFAMainGameActivity;
import com.selteren.angrychickens.gos.ACSUserPlane;
import com.selteren.angrychickens.utils.TFALog;

import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

public class AERControllerTouch extends AERControllerAbs implements
		IOnSceneTouchListener {

	/**
	 * The last finger position in scene coordinates; ACTION_MOVE measures its delta from here and
	 * then overwrites it.
	 */
	private float mX;
	private float mY;
	private ACSUserPlane mPlane;
	/**
	 * The horizontal movement since the previous event, which also sets the tilt direction.
	 */
	private float dX;

	private TFAMainGameActivity mMain;

	/**
	 * Touch controller that drags the plane with the finger.
	 * 
	 * @param pMain
	 *            The game activity
	 * @param pPlane
	 *            The plane to move
	 */
	public AERControllerTouch(TFAMainGameActivity pMain, ACSUserPlane pPlane) {

		mMain = pMain;
		mPlane = pPlane;
	}

	@Override
	public void setController() {
		mMain.getMainGameScene().setOnSceneTouchListener(this);
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {

		TFALog.i("FarTouch",
				"Current Index = " + "" + mPlane.getCurrentTileIndex());
		switch (pSceneTouchEvent.getAction()) {
		case TouchEvent.ACTION_DOWN:
			// The plane resets to frame 0 only when no animation is playing, so a running tilt is
			// not cut off on touch down.
			if (mPlane.isAnimationRunning() == false) {
				mPlane.stopAnimation();
				mPlane.setCurrentTileIndex(0);
			}
			mPlane.enablePlaneChangeableFire();
			mPlane.setUserFingerOnScreen(true);
			mX = pSceneTouchEvent.getX();
			mY = pSceneTouchEvent.getY();
			break;
		case TouchEvent.ACTION_MOVE:

			mPlane.enablePlaneChangeableFire();
			dX = pSceneTouchEvent.getX() - mX;

			// Deltas from -1 to 1 fall in a dead zone and straighten the plane instead of tilting
			// it.
			if (dX < -1.0f) {
				// Tiles 1 to 5 are the range that animateRight plays, so a plane tilted right
				// turns through straight before it goes left.
				if (mPlane.getCurrentTileIndex() >= 1
						&& mPlane.getCurrentTileIndex() <= 5) {
					mMain.getEntitiesManagerAPST().getPlane()
							.animateRightToStraightThenLeft();
				} else {
					mPlane.animateLeft(10, 14, false, 50);
				}
			} else if (dX > 1.0f) {
				// Tiles 10 to 14 are animateLeft's range, which mirrors the left-turn case above.
				if (mPlane.getCurrentTileIndex() >= 10
						&& mPlane.getCurrentTileIndex() <= 14) {
					mMain.getEntitiesManagerAPST().getPlane()
							.animateLeftToStraightThenRight();
				} else {
					mPlane.animateRight(1, 5, false, 50);
				}
			}

			else {
				mPlane.animateToStraight();
			}

			// For example, a finger moving from (100, 400) to (95, 390) moves the plane by (-5,
			// -10).
			mPlane.setPosition(mPlane.getX() + dX, mPlane.getY()
					+ (pSceneTouchEvent.getY() - mY));

			mX = pSceneTouchEvent.getX();
			mY = pSceneTouchEvent.getY();
			break;
		case TouchEvent.ACTION_UP:
		case TouchEvent.ACTION_CANCEL:
			mPlane.disablePlaneChangeableFire();
			mPlane.setUserFingerOnScreen(false);
			mPlane.animateToStraight();
			break;
		default:
			// Other actions return false, so the scene does not consume them.
			return false;
		}
		return true;
	}
}
