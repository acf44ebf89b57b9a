/*
 * Moves an entity from mX1 to mX2 while its Y traces a triangle wave of the swept angle around mY.
 * X and angle are both interpolated with one eased fraction of elapsed time, as in the sine and
 * square variants. The second constructor hands a modifier listener to the base class. clone uses
 * the first constructor, so a copy has no listener.
 */
package com.altetra.controllers.modifiers;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DurationEntityModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.IEaseFunction;

public class AERTriangleWaveModifier extends DurationEntityModifier {

	private final float mX1;
	private final float mX2;
	private final float mY;
	private final float mFromAngle;
	private final float mToAngle;
	private final float mWaveHeight;

	private final IEaseFunction mEaseFunction;

	public AERTriangleWaveModifier(final float pDuration, final float pX1, final float pX2, final float pY,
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

	public AERTriangleWaveModifier(final float pDuration, final float pX1, final float pX2, final float pY,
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
		// The same eased fraction drives both X and the angle, keeping the wave's phase tied to
		// horizontal progress.
		final float percentageDone = this.mEaseFunction.getPercentage(this.getSecondsElapsed(), mDuration);
		final float x = this.mX1 + ((this.mX2 - this.mX1) * percentageDone);
		// Angles are in degrees and are converted to radians only inside the wave step below.
		final float angle = this.mFromAngle + ((this.mToAngle - this.mFromAngle) * percentageDone);

		// asin(sin(a)) yields a triangle wave in [-PI/2, PI/2]
		final float y = (((float) Math.asin(Math.sin(Math.toRadians(angle)))) * this.mWaveHeight) + this.mY;

		// The peak offset is mWaveHeight times PI/2, not mWaveHeight: with height 10, angle 90
		// gives asin(1) ≈ 1.571, so y = mY + 15.71, and angle 45 gives half that.
		pItem.setPosition(x, y);
	}

	@Override
	public IEntityModifier deepCopy() throws IModifier.DeepCopyNotSupportedException {
		return null;
	}

	@Override
	public AERTriangleWaveModifier clone() {
		// Duration, path and wave parameters are copied; any listener from the second constructor
		// is not.
		return new AERTriangleWaveModifier(this.mDuration, this.mX1, this.mX2, this.mY, this.mFromAngle,
				this.mToAngle, this.mWaveHeight, this.mEaseFunction);
	}
}
