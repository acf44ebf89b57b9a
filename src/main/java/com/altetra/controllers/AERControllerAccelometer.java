/*
 * Steers a sprite left and right by tilt, by setting the X velocity of a PhysicsHandler attached
 * to that sprite. Readings from -0.5 to 0.5 stop the sprite. Larger readings move it at 100 times
 * the reading unless it is at a screen edge. setController is empty, and the constructor does not
 * subscribe to sensor events.
 */
package com.altetra.controllers;

import com.altetra.gos.AERAnimatedSprite;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;

public class AERControllerAccelometer extends AERControllerAbs implements IAccelerationListener {

	private Scene mScene;
	private AERAnimatedSprite mEntity;
	private PhysicsHandler physicsHandler;
	private int mScreenWidth;
	private int mScreenHeight;

	public AERControllerAccelometer(AERAnimatedSprite pEntity, Scene pScene, int pScreenWidth, int pScreenHeight) {
		mScene = pScene;
		mEntity = pEntity;
		mScreenWidth = pScreenWidth;
		mScreenHeight = pScreenHeight;
		// The handler moves the sprite by its velocity on each of the sprite's updates, so it must
		// be registered for setVelocityX to have any effect.
		physicsHandler = new PhysicsHandler(mEntity);
		mEntity.registerUpdateHandler(physicsHandler);
	}

	@Override
	public void onAccelerationAccuracyChanged(AccelerationData pAccelerationData) {

	}

	@Override
	public void onAccelerationChanged(AccelerationData pAccelerationData) {
		// Dead zone: any reading from -0.5 to 0.5, bounds included, falls through to the else
		// branch and stops the sprite.
		if ((pAccelerationData.getX() > 0.5) || (pAccelerationData.getX() < (-0.5))) {
			if (pAccelerationData.getX() > 0.5) {

				// Right-edge test: with screen width 480, sprite x 400, width 79 and reading 2.0,
				// the sum is 481, which is not below 480, so velocity becomes 0.
				if ((mEntity.getX() + mEntity.getWidth() + pAccelerationData.getX()) < mScreenWidth) {
					physicsHandler.setVelocityX(pAccelerationData.getX() * 100);
				} else {
					physicsHandler.setVelocityX(0);
				}
			}
			if (pAccelerationData.getX() < (-0.5)) {
				// Left-edge counterpart: sprite x 0.3 with reading -1.0 gives -0.7, which is not
				// above 0, so the sprite stops.
				if ((mEntity.getX() + pAccelerationData.getX()) > 0) {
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
