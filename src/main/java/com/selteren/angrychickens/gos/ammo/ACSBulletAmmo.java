/*
 * Bullet ammo moved by its own PhysicsHandler. After each update it frees itself, with all its
 * modifiers, once it lies wholly outside the 800 by 500 screen.
 */
package com.selteren.angrychickens.gos.ammo;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ACSBulletAmmo extends ACSAmmo {

	private final PhysicsHandler mPhysicsHandler;

	public ACSBulletAmmo(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, float pDamage) {
		super(pX, pY, pDamage, pTiledTextureRegion, pVertexBufferObjectManager);

		// The handler needs this sprite, so it is created here and then registered to apply the
		// velocity on each update.
		mPhysicsHandler = new PhysicsHandler(this);
		registerUpdateHandler(this.getPhysicsHandler());
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// The parent runs first, so the bounds check sees this frame's movement.
		super.onManagedUpdate(pSecondsElapsed);
		// free the bullet once it leaves the 800x500 screen
		if ((mX < 0 - mWidth || mY < 0 - mHeight || mX > 800f || mY > 500f)) {
			makeObjectFreeWithAllModifiers();
		}
	}

	public PhysicsHandler getPhysicsHandler() {
		return mPhysicsHandler;
	}

}
