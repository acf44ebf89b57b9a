/*
 * Contract shared by the sprite pools: hand out a reusable animated sprite, forget every pooled
 * sprite, or forget them and also detach them from a parent entity.
 */
package com.altetra.pools;

import com.altetra.gos.AERAnimatedSprite;

import org.andengine.engine.Engine;
import org.andengine.entity.Entity;

public abstract class AERAnimatedSpritePoolAbs {

	// ===========================================================
	// Methods
	// ===========================================================

	public abstract AERAnimatedSprite getNextAvailableObject();
	
	public abstract void clearAllPool();
	
	public abstract void clearAndReleaseAllPool(final Entity pPoolParentEntity, final Engine pEngine);
}
