/*
 * Moves an entity around an ellipse centred on a fixed point, sweeping from one angle to another,
 * in degrees, over a set duration. On each update the ease function turns the elapsed time into a
 * fraction, and that fraction picks an angle between the two ends. The cosine and sine of that
 * angle, scaled by the half-width and half-height, give the position. getX and getY compute the
 * same point for any angle without touching an entity.
 */
package com.selteren.angrychickens.modifiers;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DurationEntityModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * Moves an entity along an elliptical path between two angles.
 */
public class AEREllipseShapeModifier extends DurationEntityModifier {
	private final float mCentreX;
	private final float mCentreY;
	private final float mHalfWidth;
	private final float mHalfHeight;
	private final float mFromAngle;
	private final float mToAngle;

	private final IEaseFunction mEaseFunction;

	public AEREllipseShapeModifier(float pDuration, float pCentreX,float pCentreY,float pHalfWidth,float pHalfHeight,float pFromAngle,float pToAngle,
			IEaseFunction pEaseFunction) {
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
		// The ease function maps elapsed seconds against the total duration to a fraction; with a
		// linear ease, 1 of 2 seconds gives 0.5.
		final float percentageDone = this.mEaseFunction.getPercentage(this.getSecondsElapsed(), this.mDuration);
		// Linear blend between the end angles: from 0 to 180 at 0.5 gives 90, so cos is 0 and sin
		// is 1, which puts the entity at (centre x, centre y + half-height).
		final float angle = this.mFromAngle + (this.mToAngle - this.mFromAngle) * percentageDone;
		final float sinTheta = (float)Math.sin(Math.toRadians(angle));
		final float cosTheta = (float)Math.cos(Math.toRadians(angle));

		final float x = this.mCentreX + this.mHalfWidth * cosTheta;
		final float y = this.mCentreY + this.mHalfHeight * sinTheta;
		
		pItem.setPosition(x, y);
	}
	
	/**
	 * Uses the same x formula as the update, for any angle in degrees; an angle of 0 returns
	 * centre x plus half-width.
	 */
	public float getX(float angle)
	{
		final float cosTheta = (float)Math.cos(Math.toRadians(angle));
		
		return this.mCentreX + this.mHalfWidth * cosTheta;		

	}
	
	public float getY(float angle)
	{
		final float sinTheta = (float) Math.sin(Math.toRadians(angle));
		
		return  this.mCentreY + this.mHalfHeight * sinTheta;
		
	}

	/**
	 * Builds a new modifier from the same settings; the ease function instance is shared, not
	 * copied.
	 */
	@Override
	public AEREllipseShapeModifier clone() {
		return new AEREllipseShapeModifier(this.mDuration, this.mCentreX, this.mCentreY, this.mHalfWidth, this.mHalfHeight, this.mFromAngle, this.mToAngle, this.mEaseFunction);
	}

	@Override
	public IEntityModifier deepCopy() throws IModifier.DeepCopyNotSupportedException {
		/* At this point this modifier is not deep copyable. */
		return null;
	}

}
