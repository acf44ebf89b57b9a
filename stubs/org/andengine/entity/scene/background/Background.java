// Stand-in for AndEngine's Background: a plain colour behind a scene, updated with it; nothing is drawn.
package org.andengine.entity.scene.background;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.util.GLState;

public class Background {
	private final float mRed, mGreen, mBlue;

	public Background(float pRed, float pGreen, float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public void onUpdate(float pSecondsElapsed) {
	}

	/** Never called: nothing is drawn. */
	public void onDraw(GLState pGLState, Camera pCamera) {
	}
}
