/*
 * Recycles animated sprites with two lists: released sprites wait in a free list, and every sprite
 * handed out is held in a used list. getNextAvailableObjectBase takes the most recently released
 * sprite, or a new one from the subclass when none is waiting, and resets it. releaseObject moves
 * a sprite back and hides it.
 */
package com.altetra.pools;

import com.altetra.gos.AERAnimatedSprite;

import java.util.ArrayList;

import org.andengine.opengl.texture.region.TiledTextureRegion;

public abstract class AERAnimatedSpritesPoolAbs2Lists extends
		AERAnimatedSpritePoolAbs {
	// ===========================================================
	// Fields
	// ===========================================================

	private ArrayList<AERAnimatedSprite> freeObjectsPool = new ArrayList<AERAnimatedSprite>();
	/**
	 * Sprites handed out and not yet released; new sprites from getNewObject are added here
	 * directly.
	 */
	private ArrayList<AERAnimatedSprite> usedObjectsPool = new ArrayList<AERAnimatedSprite>();

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public ArrayList<AERAnimatedSprite> getFreeObjectsPool() {
		return this.freeObjectsPool;
	}

	public ArrayList<AERAnimatedSprite> getUsedObjectsPool() {
		return this.usedObjectsPool;
	}

	public AERAnimatedSpritesPoolAbs2Lists(final TiledTextureRegion pTexture) {

	}

	// ===========================================================
	// Methods
	// ===========================================================

	protected abstract AERAnimatedSprite getNewObject();

	/**
	 * Returns a free GameObject, which is moved to the used List.
	 */
	public AERAnimatedSprite getNextAvailableObjectBase() {
		final AERAnimatedSprite lObject = findAvailableObject();

		// Important Code Sequence!!
		lObject.clearEntityModifiers(); // Important Code Sequence!!
		lObject.setPosition(-lObject.getWidth(), -lObject.getHeight()); // remove
																		// from
																		// current
																		// position!
		lObject.setVisible(true);
		lObject.setIgnoreUpdate(false);
		lObject.setObjectFree(false);

		return lObject;
	}

	private AERAnimatedSprite findAvailableObject() {
		AERAnimatedSprite lObject;

		int lFreeObjectspoolSize = this.freeObjectsPool.size();

		// An empty free list means every sprite is in use, so the pool grows by one.
		if (lFreeObjectspoolSize == 0) {
			lObject = getNewObject();
			this.usedObjectsPool.add(lObject);
		} else { // If other free objects are available, these have to be used
					// first.
			lObject = this.freeObjectsPool.get(lFreeObjectspoolSize - 1);
			// Taking from the end makes the free list a stack: the last released sprite is reused
			// first, and removing the tail shifts nothing.
			this.freeObjectsPool.remove(lFreeObjectspoolSize - 1);
			this.usedObjectsPool.add(lObject);
		}

		return lObject;
	}

	protected void releaseObject(final AERAnimatedSprite pObject) {
		this.usedObjectsPool.remove(pObject);
		this.freeObjectsPool.add(pObject);

		// The sprite stays hidden and skipped by updates until it is handed out again, where both
		// are switched back on.
		pObject.setVisible(false);
		pObject.setIgnoreUpdate(true);
		pObject.setObjectFree(true);
	}

	@Override
	public void clearAllPool() {

	}
}
