// Stand-in for the engine's from-to modifier base: eases values from their start to their end over the duration.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.IEaseFunction;

abstract class ValueEntityModifier extends DurationEntityModifier {
	final float[] mFrom;
	final float[] mTo;
	private final IEaseFunction mEaseFunction;

	ValueEntityModifier(float pDuration, float[] pFrom, float[] pTo, IEntityModifierListener pListener, IEaseFunction pEaseFunction) {
		super(pDuration, pListener);
		mFrom = pFrom;
		mTo = pTo;
		mEaseFunction = pEaseFunction == null ? EaseLinear.getInstance() : pEaseFunction;
	}

	@Override
	protected void onManagedInitialize(IEntity pItem) {
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed, IEntity pItem) {
		final float p = mDuration == 0 ? 1 : mEaseFunction.getPercentage(getSecondsElapsed(), mDuration);
		final float[] values = new float[mFrom.length];
		for (int i = 0; i < values.length; i++) {
			values[i] = mFrom[i] + (mTo[i] - mFrom[i]) * p;
		}
		onSetValues(pItem, values);
	}

	protected abstract void onSetValues(IEntity pItem, float[] pValues);

	static float[] values(float... pValues) {
		return pValues;
	}
}
