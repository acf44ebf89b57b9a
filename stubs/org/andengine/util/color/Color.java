// Stand-in for AndEngine's Color: an RGBA colour with components from 0 to 1.
package org.andengine.util.color;

public class Color {
	public static final Color RED = new Color(1, 0, 0, 1);
	public static final Color BLACK = new Color(0, 0, 0, 1);
	public static final Color PINK = new Color(1, 0.5f, 0.5f, 1);
	public static final int WHITE_ABGR_PACKED_INT = 0xFFFFFFFF;

	/**
	 * Final here, unlike AndEngine's Color, whose setters let its values change.
	 */
	private final float mRed, mGreen, mBlue, mAlpha;

	public Color(float pRed, float pGreen, float pBlue, float pAlpha) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
		mAlpha = pAlpha;
	}

	public float getRed() { return mRed; }
	public float getGreen() { return mGreen; }
	public float getBlue() { return mBlue; }
	public float getAlpha() { return mAlpha; }
}
