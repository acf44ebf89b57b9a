/*
 * Moves a sprite horizontally from accelerometer readings by setting the x velocity of a
 * PhysicsHandler that the constructor registers on the sprite. An x reading beyond ±0.5 sets a
 * velocity of 100 times the reading, unless the sprite is at the screen edge in that direction.
 * Smaller readings stop the sprite. setController does nothing, so onAccelerationChanged runs only
 * once this object is registered as an acceleration listener.
 */
package com.selteren.angrychickens.controllers;

import com.altetra.gos.AERAnimatedSprite;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;

public class AERControllerAccelometer extends AERControllerAbs implements
		IAccelerationListener {

	private PhysicsHandler physicsHandler;
	private Scene mScene;
	private AERAnimatedSprite mEntity;
	private int mScreenWidth;
	private int mScreenHeight;

	public AERControllerAccelometer(AERAnimatedSprite pEntity, Scene pScene,
			int pScreenWidth, int pScreenHeight) {
		mScene = pScene;
		mEntity = pEntity;
		mScreenWidth = pScreenWidth;
		mScreenHeight = pScreenHeight;
		physicsHandler = new PhysicsHandler(mEntity);
		// Registering the handler on the entity is what makes later setVelocityX calls move it on
		// each update.
		mEntity.registerUpdateHandler(physicsHandler);
	}

	@Override
	public void onAccelerationAccuracyChanged(AccelerationData pAccelerationData) {

	}

	@Override
	public void onAccelerationChanged(AccelerationData pAccelerationData) {

		// Left to right.
		if (pAccelerationData.getX() > 0.5
				|| pAccelerationData.getX() < -0.5) {

			if (pAccelerationData.getX() > 0.5) {

				// The edge test adds the raw reading, not the velocity, to the right edge; e.g. x
				// 700, width 90, reading 2 and width 800 give 792 < 800, so velocity becomes 200.
				if (mEntity.getX() + mEntity.getWidth()
						+ pAccelerationData.getX() < mScreenWidth) {
					physicsHandler.setVelocityX(pAccelerationData.getX() * 100);
				}

				else {
					physicsHandler.setVelocityX(0);
				
				}
			}

			if (pAccelerationData.getX() < -0.5) {

				// For example, x 0.3 with reading -1 gives -0.7, which is not above 0, so the
				// sprite stops.
				if (mEntity.getX() + pAccelerationData.getX() > 0) {
					physicsHandler.setVelocityX(pAccelerationData.getX() * 100);
				} else {
					physicsHandler.setVelocityX(0);
					
				}

			}

		} else {
			physicsHandler.setVelocityX(0);
		}

	}

	@Override
	public void setController() {

	}

}
