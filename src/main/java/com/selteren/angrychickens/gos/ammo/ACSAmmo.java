/*
 * Animated sprite holding a damage value fixed at construction. The bullet passes its caller's
 * damage, and the rocket and mega bomb pass 5 and 60.
 */
package com.selteren.angrychickens.gos.ammo;

import com.altetra.gos.AERAnimatedSprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ACSAmmo extends AERAnimatedSprite {

	/**
	 * Final, so every hit by the same ammo object deals the same damage.
	 */
	private final float mDamage;

	public ACSAmmo(float pX, float pY, float pDamage, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		mDamage = pDamage;
	}

	public float getDamage() {
		return mDamage;
	}

}
