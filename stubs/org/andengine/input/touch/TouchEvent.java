// Stand-in for AndEngine's TouchEvent: a touch with its action and its position in scene coordinates.
package org.andengine.input.touch;

public class TouchEvent {
	public static final int ACTION_CANCEL = 3;
	public static final int ACTION_DOWN = 0;
	public static final int ACTION_MOVE = 2;
	public static final int ACTION_UP = 1;

	private final float mX;
	private final float mY;
	private final int mAction;

	public TouchEvent(float pX, float pY, int pAction) {
		mX = pX;
		mY = pY;
		mAction = pAction;
	}

	public float getX() { return mX; }
	public float getY() { return mY; }
	public int getAction() { return mAction; }
	public boolean isActionDown() { return mAction == ACTION_DOWN; }
	public boolean isActionUp() { return mAction == ACTION_UP; }
}
