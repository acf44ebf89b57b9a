package com.selteren.angrychickens.modifiers;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DurationEntityModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * Moves the entity along the classic heart curve. The full outline takes 360 degrees between
 * mFromAngle and mToAngle.
 */
public class ACSHeartModifier extends DurationEntityModifier {
        /**
         * @param pDuration Duration in seconds of the internal Modifier
         * @param pCentreX X center of the curve.
         * @param pCentreY Y center of the curve.
         * @param pWidthFactor Width factor of the curve.
         * @param pHeightFactor Height factor of the curve.
         * @param pFromAngle Start angle of the curve.
         * @param pToAngle End angle of the curve.
         * @param pEaseFunction Ease function to control speed of change.
         */
        public ACSHeartModifier(final float pDuration, final float pCentreX, final float pCentreY, float pWidthFactor, float pHeightFactor, final float pFromAngle, final float pToAngle, final IEaseFunction pEaseFunction) {
            super(pDuration);

            this.mCentreX = pCentreX;
            this.mCentreY = pCentreY;
            this.mWidthFactor = pWidthFactor;
            this.mHeightFactor = pHeightFactor;
            this.mFromAngle = pFromAngle;
            this.mToAngle = pToAngle;
            this.mEaseFunction = pEaseFunction;
        }

        // ===========================================================
        // Fields
        // ===========================================================

        private final float mWidthFactor, mHeightFactor;
        private final float mCentreX, mCentreY;
        private final float mFromAngle, mToAngle;
        private final IEaseFunction mEaseFunction;

        @Override
        protected void onManagedInitialize(final IEntity pItem) {
        }

        @Override
        protected void onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
            final float percentageDone = this.mEaseFunction.getPercentage(this.getSecondsElapsed(), this.mDuration);
            final float theta = this.mFromAngle + (this.mToAngle - this.mFromAngle) * percentageDone;
            float thetaInRadians = (float)Math.toRadians(theta);
            final float sin_theta = (float) Math.sin(thetaInRadians);
            // The cube keeps the sign of sin, so x sweeps from -16 to 16 and the two halves mirror
            // each other.
            float x = 16f * (sin_theta * sin_theta * sin_theta);
            // Theta 0 gives y = 13 - 5 - 2 - 1 = 5, the top cleft. Theta 180 gives y = -13 - 5 + 2
            // - 1 = -17, the tip.
            float y = 13*(float)Math.cos(thetaInRadians) - 5*(float) Math.cos(2*thetaInRadians) - 2 * (float) Math.cos(3 * thetaInRadians) - (float) Math.cos(4 * thetaInRadians);

            // rotate the curve by 180 degrees
            final float angle = (float) Math.toRadians(180);
            // A 180-degree rotation negates both coordinates, so the tip (0, -17) moves to (0, 17)
            // before scaling. The float sine of π is not exactly 0, so a tiny offset of the order
            // of 1e-7 remains.
            final float sinangle = (float) Math.sin(angle);
            final float cosangle = (float) Math.cos(angle);
            float newxtemp = x * cosangle - y * sinangle;
            float newytemp = x * sinangle + y * cosangle;
            // Scaling happens after the rotation, so the width factor always applies to the final
            // horizontal axis.
            final float newX = this.mCentreX + this.mWidthFactor * newxtemp;
            final float newY = this.mCentreY + this.mHeightFactor * newytemp;
            pItem.setPosition(newX, newY);
        }

        @Override
        public ACSHeartModifier clone() {
            return null;
        }

        @Override
        public IEntityModifier deepCopy() throws IModifier.DeepCopyNotSupportedException {
            return null;
        }
}
