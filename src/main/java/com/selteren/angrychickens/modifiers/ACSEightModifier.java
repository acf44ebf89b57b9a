package com.selteren.angrychickens.modifiers;

import android.util.Log;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DurationEntityModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * Moves the entity along a figure-eight centred on (mCentreX, mCentreY). One full loop takes 360
 * degrees between mFromAngle and mToAngle.
 */
public class ACSEightModifier extends DurationEntityModifier {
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
        public ACSEightModifier(final float pDuration, final float pCentreX, final float pCentreY, float pWidthFactor, float pHeightFactor, final float pFromAngle, final float pToAngle, final IEaseFunction pEaseFunction) {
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
            // The eased fraction runs from 0 to 1, so theta goes from mFromAngle to mToAngle at a
            // rate set by the ease function.
            final float percentageDone = this.mEaseFunction.getPercentage(this.getSecondsElapsed(), this.mDuration);
            final float theta = this.mFromAngle + (this.mToAngle - this.mFromAngle) * percentageDone;
            float thetaInRadians = (float)Math.toRadians(theta);
            float cos_theta, sin_theta;
            cos_theta = (float) Math.cos(thetaInRadians);
            sin_theta = (float) Math.sin(thetaInRadians);
            // The fixed 25 is a base size applied before the width and height factors. x spans
            // ±25, and y spans only ±12.5 because sin·cos peaks at 0.5. For example, theta 90
            // gives (25, 0) and theta 45 gives about (17.7, 12.5).
            float x = 25*(sin_theta),y = 25 *(cos_theta*sin_theta);
            // The factors scale each axis on its own. A negative factor mirrors the curve on that
            // axis.
            final float newX = this.mCentreX + this.mWidthFactor * x;
            final float newY = this.mCentreY + this.mHeightFactor * y;
            pItem.setPosition(newX, newY);
            Log.i("Spiral", "pos = " + newX + " , " + newY);
        }

        @Override
        public ACSEightModifier clone() {
            return null;
        }

        @Override
        public IEntityModifier deepCopy() throws IModifier.DeepCopyNotSupportedException {
            return null;
        }
}
