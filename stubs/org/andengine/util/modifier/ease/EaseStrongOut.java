// Stand-in for AndEngine's EaseStrongOut: a fifth-power ease out.
package org.andengine.util.modifier.ease;

public class EaseStrongOut implements IEaseFunction {
	private static EaseStrongOut INSTANCE;

	private EaseStrongOut() {
	}

	public static EaseStrongOut getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new EaseStrongOut();
		}
		return INSTANCE;
	}

	@Override
	public float getPercentage(float pSecondsElapsed, float pDuration) {
		final float p = pSecondsElapsed / pDuration;
		final float q = 1 - p;
		return 1 - q * q * q * q * q;
	}
}
