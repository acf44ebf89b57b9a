// Stand-in for AndEngine's IAccelerationListener: the accelerometer listener type (the engine never calls it).
package org.andengine.input.sensor.acceleration;

public interface IAccelerationListener {
	void onAccelerationAccuracyChanged(AccelerationData pAccelerationData);

	void onAccelerationChanged(AccelerationData pAccelerationData);
}
