// Stand-in for AndEngine's IEntity: a node of the scene tree (position is its top-left corner, y grows downward).
package org.andengine.entity;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.util.GLState;

public interface IEntity {
	float getX();
	float getY();
	void setX(float pX);
	void setY(float pY);
	void setPosition(float pX, float pY);

	float getRotation();
	void setRotation(float pRotation);
	void setScale(float pScale);
	void setAlpha(float pAlpha);
	void setColor(float pRed, float pGreen, float pBlue);

	boolean isVisible();
	IEntity getParent();
	void setParent(IEntity pParent);
	void attachChild(IEntity pEntity);

	void onUpdate(float pSecondsElapsed);

	/** Nothing is drawn: the stand-in never calls this. */
	void onDraw(GLState pGLState, Camera pCamera);
}
