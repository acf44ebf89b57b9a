/*
 * Moves an entity from mX1 to mX2 while its Y follows the sine of an angle swept from mFromAngle
 * to mToAngle degrees, scaled by mWaveHeight around mY. X and angle share one eased fraction, so
 * the trip covers (mToAngle - mFromAngle) / 360 wave cycles. The second constructor hands a
 * modifier listener to the base class.
 */
package com.altetra.controllers.modifiers;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DurationEntityModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.IEaseFunction;

public class AERSinWaveModifier extends DurationEntityModifier {

	private final float mX1;
	private final float mX2;
	private final float mY;
	private final float mFromAngle;
	private final float mToAngle;
	private final float mWaveHeight;

	private final IEaseFunction mEaseFunction;

	public AERSinWaveModifier(final float pDuration, final float pX1, final float pX2, final float pY,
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

	public AERSinWaveModifier(final float pDuration, final float pX1, final float pX2, final float pY,
			final float pFromAngle, final float pToAngle, final float pWaveHeight, final IEaseFunction pEaseFunction,
			final IEntityModifierListener pEntityModifierListener) {
		super(pDuration, pEntityModifierListener);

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
		// Linear interpolation: mX1 0 and mX2 200 at fraction 0.25 give x 50.
		final float x = this.mX1 + ((this.mX2 - this.mX1) * percentageDone);
		final float angle = this.mFromAngle + ((this.mToAngle - this.mFromAngle) * percentageDone);
		// Example: angles 0 to 720 at fraction 0.125 give 90 degrees, so y is mY + mWaveHeight; at
		// 0.25, 180 degrees puts y back at about mY.
		final float y = (((float) Math.sin(Math.toRadians(angle))) * this.mWaveHeight) + this.mY;
		pItem.setPosition(x, y);
	}

	@Override
	public IEntityModifier deepCopy() throws IModifier.DeepCopyNotSupportedException {
		return null;
	}

	@Override
	public AERSinWaveModifier clone() {
		// clone uses the constructor without a listener, so the copy carries no modifier listener.
		return new AERSinWaveModifier(this.mDuration, this.mX1, this.mX2, this.mY, this.mFromAngle, this.mToAngle,
				this.mWaveHeight, this.mEaseFunction);
	}
}
