/*
 * Moves an entity along the same rotated three-lobed curve as the trefoil modifier, but the centre
 * and per-axis scale come from constructor arguments. Each update maps eased elapsed time to an
 * angle between the start and end angles and sets the position. getX and getY evaluate the same
 * point for a given angle without easing, so callers can find positions along the path ahead of
 * time. Nothing changes after construction.
 */
package com.selteren.angrychickens.modifiers;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DurationEntityModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.IEaseFunction;

public class ACSTrefoilModifierFullStraight extends DurationEntityModifier {
        /**
         * The argument order differs from the other curve modifiers: the two angles come right
         * after the duration, before the centre and the scale factors.
         */
        public ACSTrefoilModifierFullStraight(final float pDuration, final float pFromAngle, final float pToAngle,
                                              final float pCentreX, final float pCentreY, final float pWidthFactor,
                                              final float pHeightFactor, final IEaseFunction pEaseFunction) {
            super(pDuration);

            this.mCentreX = pCentreX;
            this.mCentreY = pCentreY;
            this.mFromAngle = pFromAngle;
            this.mToAngle = pToAngle;
            this.mWidthFactor = pWidthFactor;
            this.mHeightFactor = pHeightFactor;
            this.mEaseFunction = pEaseFunction;
        }

        private final float mWidthFactor, mHeightFactor;
        private final float mCentreX, mCentreY;
        private final float mFromAngle, mToAngle;
        private final IEaseFunction mEaseFunction;

        @Override
        protected void onManagedInitialize(final IEntity pItem) {
        }

        @Override
        protected void onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
            // The eased fraction drives only the angle; the centre and scale stay fixed for the
            // whole run.
            final float percentageDone = this.mEaseFunction.getPercentage(this.getSecondsElapsed(), this.mDuration);
            final float theta = this.mFromAngle + (this.mToAngle - this.mFromAngle) * percentageDone;
            float thetaInRadians = (float)Math.toRadians(theta);
            float cos2Theta,cos3Theta,sinn_theta;
            cos2Theta = (float) Math.cos(thetaInRadians*2);
            cos3Theta = (float) Math.cos(thetaInRadians*3);
            sinn_theta = (float) Math.sin(thetaInRadians*2);
            // The factor 2 + cos 3θ is 1 at 60 degrees, which gives the unrotated point (-0.5,
            // 0.866) in the direction 2θ = 120 degrees.
            float x = ((2f + cos3Theta) * (cos2Theta)),y = ((2f + cos3Theta) * (sinn_theta));

            final float angle = (float) Math.toRadians(30);
            final float sinangle = (float) Math.sin(angle);
            final float cosangle = (float) Math.cos(angle);
            // Rotating by 30 degrees turns that point to the direction 150 degrees, at about
            // (-0.866, 0.5).
            float newxtemp = x * cosangle - y * sinangle;
            float newytemp = x * sinangle + y * cosangle;
            // With centre (cx, cy), the entity at 60 degrees goes to about (cx -
            // 0.866·widthFactor, cy + 0.5·heightFactor). A negative factor flips that axis.
            final float newX = this.mCentreX + this.mWidthFactor * newxtemp;
            final float newY = this.mCentreY + this.mHeightFactor * newytemp;
            pItem.setPosition(newX, newY);
        }

    /**
     * Recomputes both unrotated coordinates because the rotated x depends on y as well as x. For
     * the same angle the result matches the update's x.
     */
    public float getX(float pAngleInDegrees) {
        float thetaInRadians = (float)Math.toRadians(pAngleInDegrees);
        float cos2Theta,cos3Theta,sinn_theta;
        cos2Theta = (float) Math.cos(thetaInRadians*2);
        cos3Theta = (float) Math.cos(thetaInRadians*3);
        sinn_theta = (float) Math.sin(thetaInRadians*2);
        float x = ((2f + cos3Theta) * (cos2Theta)),y = ((2f + cos3Theta) * (sinn_theta));

        final float angle = (float) Math.toRadians(30);
        final float sinangle = (float) Math.sin(angle);
        final float cosangle = (float) Math.cos(angle);
        float newxtemp = x * cosangle - y * sinangle;
        final float newX = this.mCentreX + this.mWidthFactor * newxtemp;
        return newX;
    }
    /**
     * Mirrors getX but keeps only the rotated y, so a caller that needs both coordinates evaluates
     * the trigonometry twice.
     */
    public float getY(float pAngleInDegrees) {
        float thetaInRadians = (float)Math.toRadians(pAngleInDegrees);
        float cos2Theta,cos3Theta,sinn_theta;
        cos2Theta = (float) Math.cos(thetaInRadians*2);
        cos3Theta = (float) Math.cos(thetaInRadians*3);
        sinn_theta = (float) Math.sin(thetaInRadians*2);
        float x = ((2f + cos3Theta) * (cos2Theta)),y = ((2f + cos3Theta) * (sinn_theta));

        final float angle = (float) Math.toRadians(30);
        final float sinangle = (float) Math.sin(angle);
        final float cosangle = (float) Math.cos(angle);
        float newytemp = x * sinangle + y * cosangle;
        final float newY = this.mCentreY + this.mHeightFactor * newytemp;
        return newY;
    }

        @Override
        public ACSTrefoilModifierFullStraight clone() {
            return null;
        }

        @Override
        public IEntityModifier deepCopy() throws IModifier.DeepCopyNotSupportedException {
            return null;
        }
}
