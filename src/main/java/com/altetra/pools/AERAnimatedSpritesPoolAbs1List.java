/*
 * Recycles animated sprites through a single growing list walked by a round-robin cursor, with no
 * separate record of used sprites: a sprite counts as available only while its own free flag is
 * set. getNextAvailableObjectBase returns a free sprite, or a new one from the subclass, reset and
 * marked as taken. makeAllPoolGameObjectsFree frees every taken sprite at once.
 */
package com.altetra.pools;

import com.altetra.gos.AERAnimatedSprite;

import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.entity.Entity;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public abstract class AERAnimatedSpritesPoolAbs1List extends
		AERAnimatedSpritePoolAbs {
	// ===========================================================
	// Fields
	// ===========================================================

	private ArrayList<AERAnimatedSprite> pool = new ArrayList<AERAnimatedSprite>();
	private int currentUsedIndex = -1;

	// ===========================================================
	// Getter & Setter
	// ===========================================================
	public ArrayList<AERAnimatedSprite> getPool() {
		return pool;
	}

	public AERAnimatedSpritesPoolAbs1List(final TiledTextureRegion pTexture) {

	}

	// ===========================================================
	// Methods
	// ===========================================================

	protected abstract AERAnimatedSprite getNewObject();

	/**
	 * Returns the next free GameObject from the pool.
	 */
	public AERAnimatedSprite getNextAvailableObjectBase() {
		final AERAnimatedSprite lObject = findAvailableObject();

		// Important Code Sequence!!
		lObject.clearEntityModifiers(); // Important Code Sequence!!
		lObject.setIgnoreUpdate(false);
		lObject.setObjectFree(false);
		// Moves the sprite five times its size above and left of the origin, e.g. a 40x20 sprite
		// to (-200, -100), until the caller places it.
		lObject.setPosition(-5 * lObject.getWidth(), -5 * lObject.getHeight()); // remove
																				// from
																				// current
																				// position!
		lObject.setVisible(true);

		return lObject;
	}

	/**
	 * Reuses the sprite after the cursor if it is free, otherwise the nearest free one, otherwise
	 * appends a new one. For example, with sprites [taken, free, taken] and the cursor at 0, index
	 * 1 is returned and the cursor moves there.
	 */
	private AERAnimatedSprite findAvailableObject() {
		AERAnimatedSprite lObject = null;
		if (this.pool.size() == 0) {
			pool.add(getNewObject());
			currentUsedIndex = 0;
			lObject = pool.get(currentUsedIndex);
		} else {
			currentUsedIndex++;
			if (currentUsedIndex == this.pool.size()) {
				currentUsedIndex = 0;
			}
			if (pool.get(currentUsedIndex).isObjectFree()) {
				lObject = pool.get(currentUsedIndex);
			} else {
				final int freeIndex = getIndexOfAvailableObject();
				if (freeIndex != -1) {
					currentUsedIndex = freeIndex;
					lObject = pool.get(currentUsedIndex);
				} else {
					pool.add(getNewObject());
					currentUsedIndex = this.pool.size() - 1;
					lObject = pool.get(currentUsedIndex);
				}
			}
		}
		return lObject;
	}

	/**
	 * Returns the first free index after the cursor, wrapping past the end up to but not including
	 * the cursor, or -1 if there is none.
	 */
	private int getIndexOfAvailableObject() {
		for (int i = currentUsedIndex + 1; i < this.pool.size(); i++) {
			if (pool.get(i).isObjectFree()) {
				return i;
			}
		}
		for (int i = 0; i < currentUsedIndex; i++) {
			if (pool.get(i).isObjectFree()) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * This Method clears the Pool that all members are now GC'ed.
	 */
	@Override
	public void clearAllPool() {
		// Only forgets the sprites; nothing is detached or reset.
		int lSize = this.pool.size();
		for (int i = 0; i < lSize; i++) {
			pool.remove(0);
		}
	}

	/**
	 * Each taken sprite is freed through its own makeObjectFreeWithAllModifiers; sprites that are
	 * already free are skipped.
	 */
	public void makeAllPoolGameObjectsFree() {
		for (AERAnimatedSprite lObject : pool) {
			if (!lObject.isObjectFree()) {
				lObject.makeObjectFreeWithAllModifiers();
			}
		}
	}

	@Override
	public void clearAndReleaseAllPool(final Entity pPoolParentEntity,
			final Engine pEngine) {
		// Runs later on the engine's update thread. Each pass detaches and drops index 0 until the
		// size read at the start is used up.
		pEngine.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				final int size = AERAnimatedSpritesPoolAbs1List.this.pool
						.size();
				for (int i = 0; i < size; i++) {
					pPoolParentEntity
							.detachChild(AERAnimatedSpritesPoolAbs1List.this.pool
									.get(0));
					AERAnimatedSpritesPoolAbs1List.this.pool.remove(0);
				}
			}
		});
	}

}
