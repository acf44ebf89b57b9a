/*
 * Moves the manager's plane horizontally by the finger's movement and leaves y unchanged. Each
 * move applies the delta since the previous event and then takes that event as the new origin. A
 * tilt animation starts only when the delta is more than one pixel and the plane is not showing
 * tiles from the opposite tilt. Only an exact zero delta straightens the plane. Touch down and
 * lift set and clear the finger flag.
 */
package com.selteren.angrychickens.controllers;

import com.selteren.angrychickens.activities.TFAMainGameActivity;

import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

public class AERControllerTouchHoriz extends AERControllerAbs implements
		IOnSceneTouchListener {

	/**
	 * The finger x from the previous event, used as the origin for each move delta.
	 */
	private float mX;

	private TFAMainGameActivity mMain;

	/**
	 * Touch controller that moves the plane horizontally with the finger.
	 * 
	 * @param pMain
	 *            The game activity
	 */
	public AERControllerTouchHoriz(TFAMainGameActivity pMain) {

		mMain = pMain;
	}

	@Override
	public void setController() {
		mMain.getMainGameScene().setOnSceneTouchListener(this);
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {

		switch (pSceneTouchEvent.getAction()) {
		case TouchEvent.ACTION_DOWN:
			mMain.getEntitiesManagerAPST().getPlane().setUserFingerOnScreen(true);
			mX = pSceneTouchEvent.getX();
			break;
		case TouchEvent.ACTION_MOVE:
			// Deltas within one pixel never start a tilt.
			if ((pSceneTouchEvent.getX() - mX > 1)
					|| (pSceneTouchEvent.getX() - mX < -1)) {

				// A left tilt starts only if the current tile is outside 1 to 5, the range
				// animateRight uses; e.g. tile 3 with delta -4 skips the call.
				if (pSceneTouchEvent.getX() - mX < 0
						&& (mMain.getEntitiesManagerAPST().getPlane()
								.getCurrentTileIndex() < 1 || mMain
								.getEntitiesManagerAPST().getPlane()
								.getCurrentTileIndex() > 5)) {
					mMain.getEntitiesManagerAPST().getPlane()
							.animateLeft(10, 14, false, 50);
				}
				// This mirrors the left case: a right tilt starts only if the tile is outside 10
				// to 14; e.g. tile 0 with delta 5 calls animateRight.
				if (pSceneTouchEvent.getX() - mX > 0
						&& (mMain.getEntitiesManagerAPST().getPlane()
								.getCurrentTileIndex() < 10 || mMain
								.getEntitiesManagerAPST().getPlane()
								.getCurrentTileIndex() > 14)) {
					mMain.getEntitiesManagerAPST().getPlane()
							.animateRight(1, 5, false, 50);
				}
			}
			// A delta such as 0.5 neither tilts nor straightens the plane, so the current
			// animation carries on.
			if (pSceneTouchEvent.getX() == mX) {

				mMain.getEntitiesManagerAPST().getPlane().animateToStraight();
			}

			mMain.getEntitiesManagerAPST()
					.getPlane()
					.setPosition(
							mMain.getEntitiesManagerAPST().getPlane()
									.getX()
									+ (pSceneTouchEvent.getX() - mX),
							mMain.getEntitiesManagerAPST().getPlane()
									.getY());
			// Moving the origin to this event keeps each delta relative to the previous event.
			mX = pSceneTouchEvent.getX();
			break;
		case TouchEvent.ACTION_UP:
		case TouchEvent.ACTION_CANCEL:
			mMain.getEntitiesManagerAPST().getPlane().setUserFingerOnScreen(false);
			mMain.getEntitiesManagerAPST().getPlane().animateToStraight();
			break;
		default:
			// Only ACTION_UP and ACTION_CANCEL clear the finger flag; other actions return false.
			return false;
		}
		return true;
	}
}
