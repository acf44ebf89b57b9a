/*
 * Moves an entity along a rosette-like closed curve around a fixed centre. Each update turns
 * elapsed time into an eased fraction, maps that fraction to an angle between the two given
 * angles, and sets the entity's position from that angle. All configuration is fixed at
 * construction, and nothing else is kept between updates, so the path depends only on elapsed
 * time.
 */
package com.selteren.angrychickens.modifiers;

import android.util.Log;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DurationEntityModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.IEaseFunction;

public class ACSCinquefoilknotModifier extends DurationEntityModifier {

        private final float mFromAngle;
        private final float mToAngle;
        private final float mCentreX;
        private final float mCentreY;
        private final float mWidthFactor;
        private final float mHeightFactor;
        private final IEaseFunction mEaseFunction;
        /**
         * Sets how fast the radius term oscillates: for a value k it repeats every 180·(2k+1)
         * degrees of angle. A k of -0.5 makes the divisor zero and the positions NaN.
         */
        private final float mAAWaveTypeFactor;

        public ACSCinquefoilknotModifier(final float pDuration, final float pFromAngle, final float pToAngle, float pCentreX, float pCentreY, float pWidthFactor, float pHeightFactor,float pAAWaveTypeFactor, final IEaseFunction pEaseFunction) {
            super(pDuration);
            this.mFromAngle = pFromAngle;
            this.mToAngle = pToAngle;
            this.mCentreX = pCentreX;
            this.mCentreY = pCentreY;
            this.mWidthFactor = pWidthFactor;
            this.mHeightFactor = pHeightFactor;
            this.mAAWaveTypeFactor = pAAWaveTypeFactor;
            this.mEaseFunction = pEaseFunction;
        }


        @Override
        protected void onManagedInitialize(final IEntity pItem) {
        }

        @Override
        protected void onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
            final float percentageDone = this.mEaseFunction.getPercentage(this.getSecondsElapsed(), this.mDuration);
            final float theta = this.mFromAngle + (this.mToAngle - this.mFromAngle) * percentageDone;
            float thetaInRadians = (float)Math.toRadians(theta);
            float cos_theta, sin_theta;
            cos_theta = (float) Math.cos(thetaInRadians);
            sin_theta = (float) Math.sin(thetaInRadians);
            // r stays in [-1, 1], so the distance 2 - r from the centre stays between 1 and 3
            // before scaling. For example, k = 2 at 90 degrees gives r = cos(pi/5) ≈ 0.809 and a
            // distance of about 1.191.
            float r = (float)Math.cos(2*thetaInRadians/(2f*mAAWaveTypeFactor+1f));
            float x = (2f - r) * cos_theta;
            float y = (2f - r) *  sin_theta;
            // The width and height factors scale x and y separately, so unequal factors stretch
            // the curve. At angle 0, r is 1 and the entity sits at (centreX + widthFactor,
            // centreY).
            final float newX = this.mCentreX + this.mWidthFactor * x;
            final float newY = this.mCentreY + this.mHeightFactor * y;
            pItem.setPosition(newX, newY);
            // Logs each computed position under the tag Spiral, once per update.
            Log.i("Spiral", "pos = " + newX + " , " + newY);
        }

        @Override
        public ACSCinquefoilknotModifier clone() {
            return null;
        }

    @Override
    public IEntityModifier deepCopy() throws IModifier.DeepCopyNotSupportedException {
        return null;
    }
}
