// Stand-in for AndEngine's IModifier: something that changes an item over time, one update at a time.
package org.andengine.util.modifier;

public interface IModifier<T> {
	/** Advances by up to pSecondsElapsed and returns the seconds it used. */
	float onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();

	/** Starts over: the next update starts it again, with its callbacks. */
	void reset();

	IModifier<T> deepCopy() throws DeepCopyNotSupportedException;

	class DeepCopyNotSupportedException extends Exception {
		private static final long serialVersionUID = 1L;
	}
}
