package com.selteren.angrychickens.constants;

import org.andengine.engine.options.resolutionpolicy.IResolutionPolicy;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

public class TFAScreenConstants {

	private static final float CAMERA_WIDTH = 800;
	private static final float CAMERA_HEIGHT = 500;

	/** Size of one matrix bird, measured once its texture is loaded (TFAEntitiesManager). */
	public static float MATRIX_BIRD_WIDTH;
	public static float MATRIX_BIRD_HEIGHT;

	/** Keeps the 800 x 500 camera's ratio on any screen. */
	public static IResolutionPolicy getResoluionPolicy() {
		return new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT);
	}
}
