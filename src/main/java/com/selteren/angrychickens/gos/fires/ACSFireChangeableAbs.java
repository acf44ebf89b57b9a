/*
 * Serves as the base for switchable continuous weapons: it stores the game activity for subclasses
 * and declares the startFire and stopFire pair that they implement.
 */
package com.selteren.angrychickens.gos.fires;

import com.selteren.angrychickens.activities.TFAMainGameActivity;

public abstract class ACSFireChangeableAbs
{
    //---------------------------
    // VARIABLES
    //---------------------------
    protected TFAMainGameActivity mMain;

    //---------------------------
    // CONSTRUCTOR
    //---------------------------
    public ACSFireChangeableAbs(final TFAMainGameActivity pMain)
    {
    	mMain = pMain;
    }

    //---------------------------
    // ABSTRACT METHODS
    //---------------------------
    public abstract void startFire();
    /**
     * Subclasses decide what stopping means; the bullet weapon leaves this empty.
     */
    public abstract void stopFire();
}
