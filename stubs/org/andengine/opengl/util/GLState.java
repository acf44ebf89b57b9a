// Stand-in for AndEngine's GLState: the drawing state handed to onDraw; nothing is drawn, so it does nothing.
package org.andengine.opengl.util;

public class GLState {
	public void pushModelViewGLMatrix() {
	}

	public void popModelViewGLMatrix() {
	}

	public void translateModelViewGLMatrixf(float pX, float pY, float pZ) {
	}
}
