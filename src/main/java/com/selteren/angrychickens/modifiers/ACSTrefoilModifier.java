/*
 * Moves an entity along a fixed three-lobed closed curve. Each update maps eased elapsed time to
 * an angle, evaluates the curve at that angle, rotates it by 30 degrees and places the entity on
 * screen. The centre and scale used for placement are constants written in the update itself.
 */
package com.selteren.angrychickens.modifiers;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DurationEntityModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.IEaseFunction;

public class ACSTrefoilModifier extends DurationEntityModifier {
        private final float mX1, mX2, mY; // for a wave
        private final float mFromAngle, mToAngle;
        private final float mWaveHeight;
        private final IEaseFunction mEaseFunction;

        public ACSTrefoilModifier(final float pDuration, final float pX1, final float pX2, final float pY,
                                  final float pFromAngle, final float pToAngle,
                                  final float pWaveHeight, final IEaseFunction pEaseFunction) {
            super(pDuration);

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
            final float percentageDone = this.mEaseFunction.getPercentage(this.getSecondsElapsed(), this.mDuration);
            // The angle is interpolated between the start and end angles by the eased fraction.
            // The curve closes after every 360 degrees, because it uses only 2θ and 3θ.
            final float theta = this.mFromAngle + (this.mToAngle - this.mFromAngle) * percentageDone;
            float thetaInRadians = (float)Math.toRadians(theta);
            float cos2Theta,cos3Theta,sinn_theta;
            cos2Theta = (float) Math.cos(thetaInRadians*2);
            cos3Theta = (float) Math.cos(thetaInRadians*3);
            sinn_theta = (float) Math.sin(thetaInRadians*2);
            // The factor 2 + cos 3θ keeps the distance from the origin between 1 and 3, while 2θ
            // sets the direction. At 0 degrees this gives the point (3, 0).
            float x = ((2f + cos3Theta) * (cos2Theta)),y = ((2f + cos3Theta) * (sinn_theta));

            final float angle = (float) Math.toRadians(30);
            final float sinangle = (float) Math.sin(angle);
            final float cosangle = (float) Math.cos(angle);
            // A standard 2D rotation by 30 degrees: (3, 0) becomes about (2.598, 1.5).
            float newxtemp = x * cosangle - y * sinangle;
            float newytemp = x * sinangle + y * cosangle;
            // x is scaled by 100 and y by 50, so the curve is twice as wide as it is tall. The
            // example point lands at about (659.8, 325).
            pItem.setPosition(400+100*newxtemp, 250+50*newytemp);
        }

        @Override
        public ACSTrefoilModifier clone() {
            // The copy is built from the same constructor arguments and shares the same ease
            // function object.
            return new ACSTrefoilModifier(this.mDuration, this.mX1, this.mX2, this.mY, this.mFromAngle, this.mToAngle, this.mWaveHeight, this.mEaseFunction);
        }

        @Override
        public IEntityModifier deepCopy() throws IModifier.DeepCopyNotSupportedException {
            return null;
        }
}
