package com.altetra.gos;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Base of the pooled game objects. A sprite is free while it waits in its pool, hidden and frozen;
 * the pools hand it out by clearing the flag, and the game frees it through makeObjectFree.
 */
public class AERAnimatedSprite extends AnimatedSpriteRefurb {

	protected boolean isObjectFree = true;

	public AERAnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public AERAnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public boolean isObjectFree() {
		return this.isObjectFree;
	}

	public void setObjectFree(final boolean pObjectFree) {
		this.isObjectFree = pObjectFree;
	}

	public boolean isObjectUsedInGame() {
		return !this.isObjectFree;
	}

	/**
	 * Hides and freezes the sprite and marks it free, as a pool's release does. Its position, its
	 * modifiers and its update handlers are left as they are.
	 */
	public void makeObjectFree() {
		this.setVisible(false);
		this.setIgnoreUpdate(true);
		this.setObjectFree(true);
	}

	public void makeObjectFreeWithAllModifiers() {
		this.clearEntityModifiers();
		this.makeObjectFree();
	}
}
