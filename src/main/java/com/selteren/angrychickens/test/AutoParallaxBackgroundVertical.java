/*
 * Makes the vertical parallax background scroll by itself, advancing the inherited parallax value
 * each frame at a settable rate.
 */
package com.selteren.angrychickens.test;

public class AutoParallaxBackgroundVertical extends ParallaxBackgroundVertical {

	private float mParallaxChangePerSecond;

	public AutoParallaxBackgroundVertical(float pRed, float pGreen, float pBlue,
			float pParallaxChangePerSecond) {
		super(pRed, pGreen, pBlue);
		mParallaxChangePerSecond = pParallaxChangePerSecond;
	}

	public void setParallaxChangePerSecond(float pParallaxChangePerSecond) {
		mParallaxChangePerSecond = pParallaxChangePerSecond;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		// Scaling by elapsed seconds keeps the speed independent of frame rate: 40 units per
		// second over a 0.5 s frame adds 20.
		this.mParallaxValue += this.mParallaxChangePerSecond * pSecondsElapsed;
	}

}
