// Stand-in for AndEngine's IEaseFunction: maps elapsed time to the eased fraction (0 at the start, 1 at the end).
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
	float getPercentage(float pSecondsElapsed, float pDuration);
}
