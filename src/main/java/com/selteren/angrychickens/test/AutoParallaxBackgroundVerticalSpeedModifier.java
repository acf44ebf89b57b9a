/*
 * Eases the auto-scroll speed of a vertical parallax background from a start rate to an end rate
 * over a fixed duration. The entity the modifier runs on is never touched. On each update the ease
 * function gives the fraction done, and the interpolated rate is written into the background,
 * which then advances its own offset in its update.
 */
package com.selteren.angrychickens.test;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DurationEntityModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.IEaseFunction;

public class AutoParallaxBackgroundVerticalSpeedModifier extends
		DurationEntityModifier {

	private final float mFromParallaxChangePerSecond;
	private final float mToParallaxChangePerSecond;
	private final AutoParallaxBackgroundVertical mAutoParallaxBackgroundVertical;
	private final IEaseFunction mEaseFunction;

	public AutoParallaxBackgroundVerticalSpeedModifier(float pDuration,
			float pFromParallaxChangePerSecond,
			float pToParallaxChangePerSecond,
			final AutoParallaxBackgroundVertical pAutoParallaxBackgroundVertical,
			IEntityModifier.IEntityModifierListener pEntityModifierListener,
			IEaseFunction pEaseFunction) {
		super(pDuration, pEntityModifierListener);
		this.mFromParallaxChangePerSecond = pFromParallaxChangePerSecond;
		this.mToParallaxChangePerSecond = pToParallaxChangePerSecond;
		this.mAutoParallaxBackgroundVertical = pAutoParallaxBackgroundVertical;
		this.mEaseFunction = pEaseFunction;
	}

	/**
	 * No setup is needed, because every update writes a rate derived from the eased fraction,
	 * including the first one.
	 */
	@Override
	protected void onManagedInitialize(final IEntity pItem) {

	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed,
			final IEntity pItem) {
		// The ease function maps elapsed time over total duration to a fraction, where 0 is the
		// start rate and 1 the end rate.
		final float percentageDone = this.mEaseFunction.getPercentage(
				this.getSecondsElapsed(), mDuration);

		// This is a linear blend of the two rates: from 10 to 50 with 25% done gives 10 + 40 *
		// 0.25 = 20.
		final float newParallaxChangePerSecond = (this.mFromParallaxChangePerSecond + (this.mToParallaxChangePerSecond - this.mFromParallaxChangePerSecond)
				* percentageDone);
		this.mAutoParallaxBackgroundVertical
				.setParallaxChangePerSecond(newParallaxChangePerSecond);
	}

	@Override
	public IEntityModifier deepCopy() throws IModifier.DeepCopyNotSupportedException {
		return null;
	}
}
