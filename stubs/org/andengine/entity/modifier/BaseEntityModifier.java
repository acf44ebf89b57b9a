// Stand-in for AndEngine's BaseModifier: a modifier's started and finished state and its listener's callbacks.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

abstract class BaseEntityModifier implements IEntityModifier {
	private final IEntityModifierListener mEntityModifierListener;
	private boolean mStarted;
	private boolean mFinished;

	BaseEntityModifier(IEntityModifierListener pEntityModifierListener) {
		mEntityModifierListener = pEntityModifierListener;
	}

	/** On the first update after a reset: runs onStart, then tells the listener. */
	final void start(IEntity pItem) {
		if (!mStarted) {
			mStarted = true;
			onStart(pItem);
			if (mEntityModifierListener != null) {
				mEntityModifierListener.onModifierStarted(this, pItem);
			}
		}
	}

	void onStart(IEntity pItem) {
	}

	final void finish(IEntity pItem) {
		mFinished = true;
		if (mEntityModifierListener != null) {
			mEntityModifierListener.onModifierFinished(this, pItem);
		}
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public void reset() {
		mStarted = false;
		mFinished = false;
	}

	@Override
	public IEntityModifier deepCopy() throws DeepCopyNotSupportedException {
		throw new DeepCopyNotSupportedException();
	}
}
