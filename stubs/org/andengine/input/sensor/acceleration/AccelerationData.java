// Stand-in for AndEngine's AccelerationData: one accelerometer reading (nothing delivers any).
package org.andengine.input.sensor.acceleration;

public class AccelerationData {
	private float mX;

	public float getX() {
		return mX;
	}
}
