package com.selteren.angrychickens.modifiers;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DurationEntityModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * Moves the entity around an ellipse while the ellipse's centre slides in a straight line from the
 * from-centre to the to-centre.
 */
public class ACSEllipseMoveableModifier extends DurationEntityModifier {
        // ===========================================================
        // Fields
        // ===========================================================

        private final float mFromAngle, mToAngle;
        private final float mHalfWidth, mHalfHeight;
        private final float mFromCentreX, mFromCentreY;
        private final float mToCentreX, mToCentreY;

        private final IEaseFunction mEaseFunction;

        // ===========================================================
        // Constructors
        // ===========================================================

        /**
         * @param pDuration Duration in seconds of the internal Modifier
         * @param pFromCentreX X center of the starting position of the ellipse.
         * @param pFromCentreY Y center of the starting position of the ellipse.
         * @param pToCentreX X center of the ending position of the ellipse.
         * @param pToCentreY Y center of the ending position of the ellipse.
         * @param pHalfWidth Half-width of the ellipse.
         * @param pHalfHeight Half-height of the ellipse.
         * @param pFromAngle Start angle of the ellipse.
         * @param pToAngle End angle of the ellipse.
         * @param pEaseFunction Ease function to control speed of change.
         */
        public ACSEllipseMoveableModifier(final float pDuration, final float pFromCentreX, final float pFromCentreY,
                float pToCentreX, float pToCentreY, float pHalfWidth, float pHalfHeight,
                                      final float pFromAngle, final float pToAngle, final IEaseFunction pEaseFunction) {
            super(pDuration);

            this.mFromCentreX = pFromCentreX;
            this.mFromCentreY = pFromCentreY;
            this.mToCentreX  = pToCentreX;
            this.mToCentreY  = pToCentreY;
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
            // One eased fraction drives both the angle and the centre. The lap and the slide
            // therefore start and end together.
            final float percentageDone = this.mEaseFunction.getPercentage(this.getSecondsElapsed(), this.mDuration);
            final float theta = this.mFromAngle + (this.mToAngle - this.mFromAngle) * percentageDone;

            // For example, from-centre (0, 0), to-centre (100, 40) and a fraction of 0.5 give a
            // centre of (50, 20).
            final float centre_x = this.mFromCentreX + (this.mToCentreX  - this.mFromCentreX ) * percentageDone;
            final float centre_y = this.mFromCentreY + (this.mToCentreY  - this.mFromCentreY ) * percentageDone;

            final float sine = (float) Math.sin(Math.toRadians(theta));
            final float cosine = (float) Math.cos(Math.toRadians(theta));

            // Angle 0 puts the entity at the right end of the ellipse. Angle 90 puts it at
            // centre_y + mHalfHeight.
            final float x = centre_x + this.mHalfWidth * cosine;
            final float y = centre_y + this.mHalfHeight * sine;

            pItem.setPosition(x, y);
        }

        /**
         * Uses only the starting centre. The result is a point on the ellipse at its start
         * position, not where the moving ellipse is now, and no easing is applied.
         */
        public float getX(float pAngleInDegrees) {
            return this.mFromCentreX + this.mHalfWidth * (float) Math.cos(Math.toRadians(pAngleInDegrees));
        }

        /**
         * Like getX, this works from the starting centre and ignores the slide toward the
         * to-centre.
         */
        public float getY(float pAngleInDegrees) {
            return this.mFromCentreY + this.mHalfHeight * (float) Math.sin(Math.toRadians(pAngleInDegrees));
        }

        @Override
        public ACSEllipseMoveableModifier clone() {
            return new ACSEllipseMoveableModifier(this.mDuration, this.mFromCentreX, this.mFromCentreY, this.mToCentreX, this.mToCentreY, this.mHalfWidth, this.mHalfHeight, this.mFromAngle, this.mToAngle, this.mEaseFunction);
        }

        @Override
        public IEntityModifier deepCopy() throws IModifier.DeepCopyNotSupportedException {
            return null;
        }
}
