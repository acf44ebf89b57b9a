// Stand-in for AndEngine's ITouchArea: an area of a scene that can take a touch.
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

public interface ITouchArea {
	/** Whether the point, in scene coordinates, lies inside the area. */
	boolean contains(float pX, float pY);

	/** The point in the area's own coordinates. */
	float[] convertSceneToLocalCoordinates(float pX, float pY);

	/** Returns true to consume the touch. */
	boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
}
