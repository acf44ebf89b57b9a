/*
 * Follows the same path as the sine-wave modifier, but Y jumps between mY + mWaveHeight and mY -
 * mWaveHeight. Only the sign of the sine of the swept angle is used, not its value. X still moves
 * linearly from mX1 to mX2 by the eased fraction.
 */
package com.altetra.controllers.modifiers;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DurationEntityModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.IEaseFunction;

public class AERSquareWaveModifier extends DurationEntityModifier {

	private final float mX1;
	private final float mX2;
	private final float mY;
	private final float mFromAngle;
	private final float mToAngle;
	private final float mWaveHeight;

	private final IEaseFunction mEaseFunction;

	public AERSquareWaveModifier(final float pDuration, final float pX1, final float pX2, final float pY,
			final float pFromAngle, final float pToAngle, final float pWaveHeight, final IEaseFunction pEaseFunction) {
		super(pDuration);

		this.mX1 = pX1;
		this.mX2 = pX2;
		this.mY = pY;
		this.mFromAngle = pFromAngle;
		this.mToAngle = pToAngle;
		this.mWaveHeight = pWaveHeight;
		this.mEaseFunction = pEaseFunction;
	}

	@Override
	protected void onManagedInitialize(final IEntity pItem) {
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
		final float percentageDone = this.mEaseFunction.getPercentage(this.getSecondsElapsed(), mDuration);
		final float x = this.mX1 + ((this.mX2 - this.mX1) * percentageDone);
		final float angle = this.mFromAngle + ((this.mToAngle - this.mFromAngle) * percentageDone);

		// signum yields 1, -1 or 0. For example, 90 degrees gives +1 and 270 gives -1. At angle 0
		// the sine is exactly 0, so y sits at mY; at 180 degrees the floating-point sine is a tiny
		// positive number, giving +1.
		int sign = (int) Math.signum(Math.sin(Math.toRadians(angle)));
		final float y = (sign * this.mWaveHeight) + this.mY;

		pItem.setPosition(x, y);
	}

	@Override
	public IEntityModifier deepCopy() throws IModifier.DeepCopyNotSupportedException {
		return null;
	}

	@Override
	public AERSquareWaveModifier clone() {
		// The copy is built with the same duration, path and wave parameters.
		return new AERSquareWaveModifier(this.mDuration, this.mX1, this.mX2, this.mY, this.mFromAngle,
				this.mToAngle, this.mWaveHeight, this.mEaseFunction);
	}
}
