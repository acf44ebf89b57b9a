/*
 * Moves an entity along a spiral whose distance from a fixed centre is proportional to the current
 * angle in degrees. Each update maps eased elapsed time to an angle between the start and end
 * angles and places the entity there. getX and getY give the same point for any angle with no
 * easing, so callers can look up positions, such as where the path starts, before it runs. No
 * field changes after construction.
 */
package com.selteren.angrychickens.modifiers;

import android.util.Log;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DurationEntityModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.IEaseFunction;

public class ACSSpiralEquiangularModifier extends DurationEntityModifier {
    private final float mCentreX;
    private final float mCentreY;
    private final float mWidthFactor;
    private final float mHeightFactor;
    private final float mFromAngle;
    private final float mToAngle;
    private final IEaseFunction mEaseFunction;


    /**
     * Same as the other constructor, but it also hands the listener to the superclass constructor.
     */
    public ACSSpiralEquiangularModifier(final float pDuration, final float pCentreX, final float pCentreY, final float pWidthFactor,final float pHeightFactor, final float pFromAngle, final float pToAngle, final IEaseFunction pEaseFunction, final IEntityModifierListener pEntityModifierListener) {
        super(pDuration, pEntityModifierListener);
        this.mCentreX = pCentreX;
        this.mCentreY = pCentreY;
        this.mWidthFactor = pWidthFactor;
        this.mHeightFactor = pHeightFactor;
        this.mFromAngle = pFromAngle;
        this.mToAngle = pToAngle;
        this.mEaseFunction = pEaseFunction;
    }

    public ACSSpiralEquiangularModifier(final float pDuration, final float pCentreX, final float pCentreY, float pWidthFactor, float pHeightFactor, final float pFromAngle, final float pToAngle, final IEaseFunction pEaseFunction) {
        super(pDuration);

        this.mCentreX = pCentreX;
        this.mCentreY = pCentreY;
        this.mWidthFactor = pWidthFactor;
        this.mHeightFactor = pHeightFactor;
        this.mFromAngle = pFromAngle;
        this.mToAngle = pToAngle;
        this.mEaseFunction = pEaseFunction;
    }

    @Override
    protected void onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
        // The ease function turns elapsed seconds over the duration into a fraction, and the angle
        // is then interpolated linearly. For example, a linear ease from 0 to 720 degrees gives
        // 360 at the halfway point.
        final float percentageDone = this.mEaseFunction.getPercentage(this.getSecondsElapsed(), this.mDuration);
        final float theta = this.mFromAngle + (this.mToAngle - this.mFromAngle) * percentageDone;
        final float sine = (float) Math.sin(Math.toRadians(theta));
        final float cosine = (float) Math.cos(Math.toRadians(theta));

        // radius grows linearly with the angle
        float xt = this.mWidthFactor * theta;
        // The angle enters in degrees, not radians. So a width factor of 0.5 at 90 degrees gives
        // 45 along x; the cosine of 0 then keeps x at the centre, while y becomes centreY +
        // heightFactor·90.
        float yt = this.mHeightFactor * theta;
        final float x = this.mCentreX + xt * cosine;
        final float y = this.mCentreY + yt * sine;

        pItem.setPosition(x, y);
        Log.i("Spiral", "pos = " + x + " , " + y);
    }

    /**
     * Repeats the update's x formula for an angle in degrees. Negative angles make the radius
     * negative and mirror x through the centre.
     */
    public float getX(float pAngle) {
        float xt = this.mWidthFactor * pAngle;
        return this.mCentreX + xt * (float)Math.cos(Math.toRadians(pAngle));
    }
    /**
     * Repeats the update's y formula. Because both the radius and the sine change sign, a negative
     * angle gives the same y as its positive counterpart.
     */
    public float getY(float pAngle) {
        float yt = this.mHeightFactor * pAngle;
        return this.mCentreY + yt * (float)Math.sin(Math.toRadians(pAngle));
    }

    @Override
    protected void onManagedInitialize(IEntity pEntity) {
        // Do nothing
    }

    @Override
    public ACSSpiralEquiangularModifier clone() {
        return null;
    }
    @Override
    public IEntityModifier deepCopy() throws IModifier.DeepCopyNotSupportedException {
        return null;
    }
}
