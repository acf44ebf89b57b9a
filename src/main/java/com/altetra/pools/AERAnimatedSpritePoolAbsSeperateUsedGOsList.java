/*
 * Recycles animated sprites through one growing list walked by a round-robin cursor, and keeps
 * each sprite it hands out in a second, used list. getNextAvailableObjectBase finds a free sprite
 * or has the subclass make one, resets it and records it as used; gameObjectFreed drops it from
 * the used list. Whether a sprite can be reused is decided by its own free flag, not by the used
 * list.
 */
package com.altetra.pools;

import com.altetra.gos.AERAnimatedSprite;

import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.entity.Entity;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public abstract class AERAnimatedSpritePoolAbsSeperateUsedGOsList extends AERAnimatedSpritePoolAbs {
	// ===========================================================
	// Fields
	// ===========================================================

	private ArrayList<AERAnimatedSprite> pool = new ArrayList<AERAnimatedSprite>();
	private ArrayList<AERAnimatedSprite> mUserGameObjectsList = new ArrayList<AERAnimatedSprite>();
	/**
	 * Index of the sprite handed out last; -1 until the first sprite is created.
	 */
	private int currentUsedIndex = -1;

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public ArrayList<AERAnimatedSprite> getUsedGameObjectsList() {
		return this.mUserGameObjectsList;
	}

	public AERAnimatedSpritePoolAbsSeperateUsedGOsList(final TiledTextureRegion pTexture) {

	}

	// ===========================================================
	// Methods
	// ===========================================================

	protected abstract AERAnimatedSprite getNewObject();

	/**
	 * Returns the next free GameObject from the pool and adds it to the used
	 * List.
	 */
	public AERAnimatedSprite getNextAvailableObjectBase() {
		final AERAnimatedSprite lObject = findAvailableObject();

		// Important Code Sequence!!
		lObject.clearEntityModifiers(); // Important Code Sequence!!
		lObject.setIgnoreUpdate(false);
		lObject.setObjectFree(false);
		// Places the sprite its own size above and left of the origin, e.g. a 32x32 sprite at
		// (-32, -32), so it no longer sits at its old spot until the caller positions it.
		lObject.setPosition(-lObject.getWidth(), -lObject.getHeight()); // remove
																		// from
																		// current
																		// position!
		lObject.setVisible(true);

		this.mUserGameObjectsList.add(lObject);

		return lObject;
	}

	private AERAnimatedSprite findAvailableObject() {
		AERAnimatedSprite lObject = null;
		if (this.pool.size() == 0) {
			pool.add(getNewObject());
			currentUsedIndex = 0;
			lObject = pool.get(currentUsedIndex);
		} else {
			// Advance the cursor and wrap to 0 past the end; e.g. with 3 sprites and the cursor at
			// 2, index 0 is tried next.
			currentUsedIndex++;
			if (currentUsedIndex == this.pool.size()) {
				currentUsedIndex = 0;
			}
			if (pool.get(currentUsedIndex).isObjectFree()) {
				lObject = pool.get(currentUsedIndex);
			} else {
				// The slot at the cursor is taken, so the rest of the list is scanned; if nothing
				// is free, the pool grows by one and the cursor moves to the new last slot.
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
	 * Searches from just after the cursor to the end, then from 0 up to the cursor. The cursor
	 * slot is skipped because the caller has just found it busy. Returns -1 when every sprite is
	 * in use.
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
		int lSize = this.pool.size();
		for (int i = 0; i < lSize; i++) {
			// Removing index 0 repeatedly empties the list; the sprites stay attached to their
			// parent.
			pool.remove(0);
		}
		this.mUserGameObjectsList.clear();
	}
	
	@Override
	public void clearAndReleaseAllPool(final Entity pPoolParentEntity, final Engine pEngine) {
		// Detaching and removal are queued on the engine's update thread instead of running on the
		// calling thread.
		pEngine.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				final int size = AERAnimatedSpritePoolAbsSeperateUsedGOsList.this.pool.size();
				for(int i = 0; i < size; i++) {
					// The size is read once, and each pass detaches and removes index 0, so the
					// loop empties the list from the front.
					pPoolParentEntity.detachChild(AERAnimatedSpritePoolAbsSeperateUsedGOsList.this.pool.get(0));
					AERAnimatedSpritePoolAbsSeperateUsedGOsList.this.pool.remove(0);
				}
			}
		});
	}

	/**
	 * With this Method GameObject is freed again. (Used at the end of the
	 * lifetime of the GameObject).
	 * 
	 * @param pAnimatedSprite
	 */
	public boolean gameObjectFreed(AERAnimatedSprite pAnimatedSprite) {
		// Only removes the sprite from the used list and reports whether it was there; its free
		// flag is not changed here.
		return this.mUserGameObjectsList.remove(pAnimatedSprite);
	}

}
