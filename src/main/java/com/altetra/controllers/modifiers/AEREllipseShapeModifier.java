/*
 * Moves an entity along an elliptical arc over a fixed duration. On each update the eased fraction
 * of elapsed time picks an angle in degrees between mFromAngle and mToAngle. The entity is then
 * placed at the centre plus mHalfWidth times the cosine and mHalfHeight times the sine of that
 * angle. clone builds a new modifier with the same parameters.
 */
package com.altetra.controllers.modifiers;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DurationEntityModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.IEaseFunction;

public class AEREllipseShapeModifier extends DurationEntityModifier {

	private final float mCentreX;
	private final float mCentreY;
	private final float mHalfWidth;
	private final float mHalfHeight;
	private final float mFromAngle;
	private final float mToAngle;
	private final IEaseFunction mEaseFunction;

	public AEREllipseShapeModifier(final float pDuration, final float pCentreX, final float pCentreY,
			final float pHalfWidth, final float pHalfHeight, final float pFromAngle, final float pToAngle,
			final IEaseFunction pEaseFunction) {
		super(pDuration);
		this.mCentreX = pCentreX;
		this.mCentreY = pCentreY;
		this.mHalfWidth = pHalfWidth;
		this.mHalfHeight = pHalfHeight;
		this.mFromAngle = pFromAngle;
		this.mToAngle = pToAngle;
		this.mEaseFunction = pEaseFunction;
	}

	@Override
	protected void onManagedInitialize(final IEntity pItem) {
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
		// The ease function maps elapsed and total seconds to a fraction; a linear ease halfway
		// through gives 0.5.
		final float percentageDone = this.mEaseFunction.getPercentage(this.getSecondsElapsed(), mDuration);

		final float angle = this.mFromAngle + ((this.mToAngle - this.mFromAngle) * percentageDone);

		final float sinTheta = (float) Math.sin(Math.toRadians(angle));
		final float cosTheta = (float) Math.cos(Math.toRadians(angle));

		// Example: centre (100, 100), half sizes 50 and 20, angle 90 gives cos 0 and sin 1, so the
		// position is (100, 120); angle 0 gives (150, 100).
		final float x = this.mCentreX + (mHalfWidth * cosTheta);
		final float y = this.mCentreY + (mHalfHeight * sinTheta);

		pItem.setPosition(x, y);
	}

	@Override
	public IEntityModifier deepCopy() throws IModifier.DeepCopyNotSupportedException {
		return null;
	}

	@Override
	public AEREllipseShapeModifier clone() {
		return new AEREllipseShapeModifier(this.mDuration, this.mCentreX, this.mCentreY, this.mHalfWidth,
				this.mHalfHeight, this.mFromAngle, this.mToAngle, this.mEaseFunction);
	}
}
