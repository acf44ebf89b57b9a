package com.selteren.angrychickens.utils;

import org.andengine.engine.camera.Camera;
import org.andengine.util.math.MathUtils;

/**
 * A camera that can shake: for the given seconds its centre jumps up to the given intensity in
 * pixels around its place on every update, then it returns to that place.
 */
public class ACSShakeCamera extends Camera {

	private boolean mShaking;
	private float mShakeDuration;
	private float mShakeIntensity;
	private float mShakeSecondsElapsed;
	private float mCenterX;
	private float mCenterY;

	public ACSShakeCamera(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	/** A shake during a shake restarts it from the same place. */
	public void shake(float pDuration, float pIntensity) {
		if (!mShaking) {
			mCenterX = getCenterX();
			mCenterY = getCenterY();
		}
		mShaking = true;
		mShakeDuration = pDuration;
		mShakeIntensity = pIntensity;
		mShakeSecondsElapsed = 0;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		if (mShaking) {
			mShakeSecondsElapsed += pSecondsElapsed;
			if (mShakeSecondsElapsed < mShakeDuration) {
				setCenter(mCenterX + MathUtils.random(-mShakeIntensity, mShakeIntensity), mCenterY + MathUtils.random(-mShakeIntensity, mShakeIntensity));
			} else {
				mShaking = false;
				setCenter(mCenterX, mCenterY);
			}
		}
	}
}
