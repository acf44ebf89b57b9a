// Stand-in for AndEngine's EaseStrongIn: a fifth-power ease in.
package org.andengine.util.modifier.ease;

public class EaseStrongIn implements IEaseFunction {
	private static EaseStrongIn INSTANCE;

	private EaseStrongIn() {
	}

	public static EaseStrongIn getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new EaseStrongIn();
		}
		return INSTANCE;
	}

	@Override
	public float getPercentage(float pSecondsElapsed, float pDuration) {
		final float p = pSecondsElapsed / pDuration;
		return p * p * p * p * p;
	}
}
