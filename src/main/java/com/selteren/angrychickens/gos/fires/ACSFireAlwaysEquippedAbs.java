/*
 * Holds the base state for weapons with a limited stock, such as mega bombs: the game activity and
 * a counter of how many launches remain. Subclasses implement launchFireEntity and report
 * completion through IFireFinishedListener. The counter is changed through setNoOfFireEntities,
 * and none of the methods here clamp it.
 */
package com.selteren.angrychickens.gos.fires;

import com.selteren.angrychickens.activities.TFAMainGameActivity;

public abstract class ACSFireAlwaysEquippedAbs
{
    //---------------------------
    // VARIABLES
    //---------------------------
    protected TFAMainGameActivity mMain;
    /**
     * Nothing here stops this from going below zero; isFireEmpty treats zero and any negative
     * value as empty.
     */
    protected int mNoOfFireEntitiesUserHave;
    
    //---------------------------
    // INTERFACES
    //---------------------------
    public interface IFireFinishedListener
    {
    	/**
    	 * Called once a launched entity has finished its effect; in the mega bomb subclass this
    	 * happens when the bomb's flight ends.
    	 */
    	public void onFiredFinished();
    }
    
    //---------------------------
    // CONSTRUCTOR
    //---------------------------
    public ACSFireAlwaysEquippedAbs(final TFAMainGameActivity pMain, final int pInitialNoOfBombs)
    {
    	mMain = pMain;
    	mNoOfFireEntitiesUserHave = pInitialNoOfBombs;
    }

    //---------------------------
    // METHODS
    //---------------------------
    public void initOrReset(final int pInitialNoOfBombs)
    {
    	mNoOfFireEntitiesUserHave = pInitialNoOfBombs;
    }
    
    /**
     * Implementations launch one entity and call the listener when it completes.
     */
    public abstract void launchFireEntity(IFireFinishedListener pFiredFinishedListener);

    
    //---------------------------
    // GETTERS & SETTERS
    //---------------------------
    public int getTotalNoFireEntitiesUserHave()
    {
    	return mNoOfFireEntitiesUserHave;
    }
    
    public void decrease_1_FireEntity()
    {
    	// Both step methods go through setNoOfFireEntities, so a subclass that overrides the
    	// setter sees every change.
    	setNoOfFireEntities(mNoOfFireEntitiesUserHave - 1);
    }
    
    public void increase_1_FireEntity()
    {
    	setNoOfFireEntities(mNoOfFireEntitiesUserHave + 1);
    }
    
    public void setNoOfFireEntities(final int noOfFireEntities)
    {
    	mNoOfFireEntitiesUserHave = noOfFireEntities;
    }
    
    public boolean isFireEmpty()
    {
    	return mNoOfFireEntitiesUserHave <= 0;
    }
}
