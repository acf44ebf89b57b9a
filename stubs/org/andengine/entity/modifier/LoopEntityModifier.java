// Stand-in for AndEngine's LoopEntityModifier: replays one modifier (reset, not copied) a number of times, or forever.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class LoopEntityModifier extends BaseEntityModifier {
	private static final int LOOP_CONTINUOUS = -1;

	private final IEntityModifier mModifier;
	private final int mLoopCount;
	private int mLoop;

	public LoopEntityModifier(IEntityModifier pModifier) {
		this(pModifier, LOOP_CONTINUOUS);
	}

	public LoopEntityModifier(IEntityModifier pModifier, int pLoopCount) {
		super(null);
		mModifier = pModifier;
		mLoopCount = pLoopCount;
	}

	@Override
	public float onUpdate(float pSecondsElapsed, IEntity pItem) {
		float used = 0;
		while (!isFinished()) {
			final float lap = mModifier.onUpdate(pSecondsElapsed - used, pItem);
			used += lap;
			if (!mModifier.isFinished()) {
				break;
			}
			mLoop++;
			if (mLoopCount != LOOP_CONTINUOUS && mLoop >= mLoopCount) {
				finish(pItem);
			} else {
				mModifier.reset();
				// A lap that took no time waits for the next update, so a zero-length loop cannot spin.
				if (lap == 0 || used >= pSecondsElapsed) {
					break;
				}
			}
		}
		return used;
	}

	@Override
	public void reset() {
		mLoop = 0;
		super.reset();
		mModifier.reset();
	}
}
