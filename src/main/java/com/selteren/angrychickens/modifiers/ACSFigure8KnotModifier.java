package com.selteren.angrychickens.modifiers;

import android.util.Log;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DurationEntityModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * Moves the entity along a figure-eight knot outline, x = (2 + cos 2θ)·cos 3θ and y = (2 + cos
 * 2θ)·sin 3θ. The path closes after 360 degrees.
 */
public class ACSFigure8KnotModifier extends DurationEntityModifier {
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
        public ACSFigure8KnotModifier(final float pDuration, final float pCentreX, final float pCentreY, float pWidthFactor, float pHeightFactor, final float pFromAngle, final float pToAngle, final IEaseFunction pEaseFunction) {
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
            float cos2Theta,cos3Theta,sinn_theta;
            // The angle multiples 2 and 3 set the shape. Changing either one changes the number of
            // lobes and the period.
            cos2Theta = (float) Math.cos(thetaInRadians*2);
            cos3Theta = (float) Math.cos(thetaInRadians*3);
            sinn_theta = (float) Math.sin(thetaInRadians*3);
            // The radius 2 + cos 2θ stays between 1 and 3. For example, theta 0 gives (3, 0) and
            // theta 90 gives (0, -1) before scaling.
            float x = ((2f + cos2Theta) * (cos3Theta)),y = ((2f + cos2Theta) * (sinn_theta));
            // The width and height factors turn the unit-sized curve into screen units around the
            // centre.
            final float newX = this.mCentreX + this.mWidthFactor * x;
            final float newY = this.mCentreY + this.mHeightFactor * y;
            pItem.setPosition(newX, newY);
            Log.i("Spiral", "pos = " + newX + " , " + newY);
        }

        @Override
        public ACSFigure8KnotModifier clone() {
            return null;
        }

        @Override
        public IEntityModifier deepCopy() throws IModifier.DeepCopyNotSupportedException {
            return null;
        }
}
