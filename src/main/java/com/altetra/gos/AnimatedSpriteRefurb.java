/*
 * Drives a tiled sprite through a list of tile indexes, each shown for its own number of
 * milliseconds. Every animate overload ends in the one that stores the frames, durations, loop
 * count and listener and shows the first tile. onManagedUpdate then spends each update's elapsed
 * seconds on those durations, moving frame by frame and telling the listener of the start, each
 * frame change, each finished pass and the end. The callbacks run inside the update, so a listener
 * may start or stop an animation from them.
 */
package com.altetra.gos;

import org.andengine.entity.sprite.TiledSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A tiled sprite that plays its tiles as an animation. Frames advance in the sprite's own update,
 * so a sprite that ignores updates stays on its frame. A loop count of -1 repeats endlessly and 0
 * plays the sequence once; the sprite then stays on the last frame. A new animate replaces the
 * running one, and stopAnimation ends it without the finished callback.
 */
public class AnimatedSpriteRefurb extends TiledSprite {

	private static final int LOOP_CONTINUOUS = -1;

	/**
	 * Set by the first update after animate, so onAnimationStarted comes from an update and not
	 * from animate itself.
	 */
	private boolean mAnimationRunning;
	private boolean mAnimationStartedFired;
	private long[] mFrameDurations;
	private int[] mFrames;
	private int mInitialLoopCount;
	/**
	 * Passes still to play after the current one; -1 never counts down. A count of 2 plays the
	 * frames three times: the ends of the first two passes lower it to 1 and then 0 and restart,
	 * and the third end finishes.
	 */
	private int mRemainingLoopCount;
	/**
	 * A position in mFrames, not a tile index.
	 */
	private int mCurrentFrameIndex;
	/**
	 * Seconds spent on the current frame, compared with mFrameDurations, which are in
	 * milliseconds.
	 */
	private float mFrameSecondsElapsed;
	private IAnimationListener mAnimationListener;
	/** Increased by every animate and stop, so a callback that replaced the animation ends the old one's step. */
	private int mAnimationGeneration;

	public AnimatedSpriteRefurb(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public AnimatedSpriteRefurb(final float pX, final float pY, final float pWidth, final float pHeight, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public boolean isAnimationRunning() {
		return this.mAnimationRunning;
	}

	public void stopAnimation() {
		this.mAnimationRunning = false;
		this.mAnimationGeneration++;
	}

	/**
	 * Stops and shows the given tile instead of leaving the current frame on screen.
	 */
	public void stopAnimation(final int pTileIndex) {
		this.stopAnimation();
		this.setCurrentTileIndex(pTileIndex);
	}

	/** Plays every tile of the region, looping endlessly. */
	public AnimatedSpriteRefurb animate(final long pFrameDurationEach) {
		return this.animate(pFrameDurationEach, true);
	}

	public AnimatedSpriteRefurb animate(final long pFrameDurationEach, final boolean pLoop) {
		return this.animate(pFrameDurationEach, pLoop, null);
	}

	public AnimatedSpriteRefurb animate(final long pFrameDurationEach, final boolean pLoop, final IAnimationListener pAnimationListener) {
		// Tiles 0 to tileCount - 1: a region of 9 tiles plays tiles 0 to 8.
		return this.animate(pFrameDurationEach, 0, this.getTiledTextureRegion().getTileCount() - 1, pLoop, pAnimationListener);
	}

	public AnimatedSpriteRefurb animate(final long pFrameDurationEach, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop, final IAnimationListener pAnimationListener) {
		// Every frame gets the same duration; fill makes one entry for each tile of the inclusive
		// range.
		return this.animate(fill(pFrameDurationEach, pLastTileIndex - pFirstTileIndex + 1), pFirstTileIndex, pLastTileIndex, pLoop, pAnimationListener);
	}

	public AnimatedSpriteRefurb animate(final long pFrameDurationEach, final int[] pFrames, final int pLoopCount, final IAnimationListener pAnimationListener) {
		return this.animate(fill(pFrameDurationEach, pFrames.length), pFrames, pLoopCount, pAnimationListener);
	}

	public AnimatedSpriteRefurb animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop) {
		return this.animate(pFrameDurations, pFirstTileIndex, pLastTileIndex, pLoop, null);
	}

	public AnimatedSpriteRefurb animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop, final IAnimationListener pAnimationListener) {
		// The range is inclusive and must not run backwards: tiles 3 to 5 give the frames {3, 4,
		// 5}.
		final int[] frames = new int[pLastTileIndex - pFirstTileIndex + 1];
		for (int i = 0; i < frames.length; i++) {
			frames[i] = pFirstTileIndex + i;
		}
		// Looping maps to -1, endless; otherwise to 0, one pass.
		return this.animate(pFrameDurations, frames, pLoop ? LOOP_CONTINUOUS : 0, pAnimationListener);
	}

	/**
	 * pFrames must hold at least one entry and pFrameDurations at least as many; both arrays are
	 * kept by reference, so changing them later changes the running animation.
	 */
	public AnimatedSpriteRefurb animate(final long[] pFrameDurations, final int[] pFrames, final int pLoopCount, final IAnimationListener pAnimationListener) {
		this.mFrameDurations = pFrameDurations;
		this.mFrames = pFrames;
		this.mInitialLoopCount = pLoopCount;
		this.mRemainingLoopCount = pLoopCount;
		this.mAnimationListener = pAnimationListener;
		this.mCurrentFrameIndex = 0;
		this.mFrameSecondsElapsed = 0;
		this.mAnimationStartedFired = false;
		this.mAnimationRunning = true;
		// Bumping the generation tells an update that is inside a callback of the previous
		// animation to end its step.
		this.mAnimationGeneration++;
		// Shows the first frame at once, so the tile is right before any update.
		this.setCurrentTileIndex(pFrames[0]);
		return this;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (!this.mAnimationRunning) {
			return;
		}
		// Taken before any callback, so a changed generation afterwards shows that the listener
		// started or stopped an animation; the step then ends without touching the new state.
		final int generation = this.mAnimationGeneration;
		// The listener of this animation; one set by a callback gets its first calls from the next
		// update.
		final IAnimationListener listener = this.mAnimationListener;
		if (!this.mAnimationStartedFired) {
			this.mAnimationStartedFired = true;
			if (listener != null) {
				listener.onAnimationStarted(this, this.mInitialLoopCount);
				if (generation != this.mAnimationGeneration) {
					return;
				}
			}
		}
		this.mFrameSecondsElapsed += pSecondsElapsed;
		// A loop and not an if, so one long update can pass several frames: with 100 ms frames,
		// 0.25 s moves two frames ahead and keeps 0.05 s.
		while (this.mFrameSecondsElapsed * 1000 >= this.mFrameDurations[this.mCurrentFrameIndex]) {
			// Subtracting instead of zeroing carries the rest of the time into the next frame.
			this.mFrameSecondsElapsed -= this.mFrameDurations[this.mCurrentFrameIndex] / 1000f;
			final int oldFrameIndex = this.mCurrentFrameIndex;
			int newFrameIndex = oldFrameIndex + 1;
			if (newFrameIndex == this.mFrames.length) {
				// No passes left: the sprite stays on its last frame and the animation ends.
				if (this.mRemainingLoopCount == 0) {
					// Cleared before the callback, so onAnimationFinished may start a new
					// animation that then runs on.
					this.mAnimationRunning = false;
					if (listener != null) {
						listener.onAnimationFinished(this);
					}
					return;
				}
				if (this.mRemainingLoopCount != LOOP_CONTINUOUS) {
					this.mRemainingLoopCount--;
				}
				newFrameIndex = 0;
				if (listener != null) {
					// Reports the count already lowered: with 2 passes left, the first finished
					// pass reports 1.
					listener.onAnimationLoopFinished(this, this.mRemainingLoopCount, this.mInitialLoopCount);
					if (generation != this.mAnimationGeneration) {
						return;
					}
				}
			}
			this.mCurrentFrameIndex = newFrameIndex;
			this.setCurrentTileIndex(this.mFrames[newFrameIndex]);
			if (listener != null) {
				listener.onAnimationFrameChanged(this, oldFrameIndex, newFrameIndex);
				if (generation != this.mAnimationGeneration) {
					return;
				}
			}
		}
	}

	/**
	 * An array of pCount equal durations.
	 */
	private static long[] fill(final long pFrameDuration, final int pCount) {
		final long[] durations = new long[pCount];
		java.util.Arrays.fill(durations, pFrameDuration);
		return durations;
	}

	public static interface IAnimationListener {
		public void onAnimationStarted(final AnimatedSpriteRefurb pAnimatedSprite, final int pInitialLoopCount);

		public void onAnimationFrameChanged(final AnimatedSpriteRefurb pAnimatedSprite, final int pOldFrameIndex, final int pNewFrameIndex);

		public void onAnimationLoopFinished(final AnimatedSpriteRefurb pAnimatedSprite, final int pRemainingLoopCount, final int pInitialLoopCount);

		public void onAnimationFinished(final AnimatedSpriteRefurb pAnimatedSprite);
	}
}
