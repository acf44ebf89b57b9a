// Stand-in for AndEngine's DurationEntityModifier: runs for exactly mDuration seconds, then reports itself finished.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * The inherited deepCopy always throws DeepCopyNotSupportedException, whereas AndEngine's duration
 * modifiers return a copy.
 */
public abstract class DurationEntityModifier extends BaseEntityModifier {
	protected float mDuration;
	private float mSecondsElapsed;

	public DurationEntityModifier(float pDuration) {
		this(pDuration, null);
	}

	public DurationEntityModifier(float pDuration, IEntityModifierListener pEntityModifierListener) {
		super(pEntityModifierListener);
		mDuration = pDuration;
	}

	/** Includes the current step; equals mDuration on the last one. */
	public float getSecondsElapsed() {
		return mSecondsElapsed;
	}

	public float getDuration() {
		return mDuration;
	}

	@Override
	public void reset() {
		super.reset();
		mSecondsElapsed = 0;
	}

	@Override
	public float onUpdate(float pSecondsElapsed, IEntity pItem) {
		if (isFinished()) {
			return 0;
		}
		start(pItem);
		final float remaining = mDuration - mSecondsElapsed;
		final float step = Math.max(0, Math.min(pSecondsElapsed, remaining));
		mSecondsElapsed = step >= remaining ? mDuration : mSecondsElapsed + step;
		onManagedUpdate(step, pItem);
		if (mSecondsElapsed >= mDuration) {
			finish(pItem);
		}
		return step;
	}

	@Override
	void onStart(IEntity pItem) {
		onManagedInitialize(pItem);
	}

	protected abstract void onManagedInitialize(IEntity pItem);

	protected abstract void onManagedUpdate(float pSecondsElapsed, IEntity pItem);
}
