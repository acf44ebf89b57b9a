/*
 * Puts a pooled enemy bird on screen that wears a hideable costume sprite and drops eggs at random
 * intervals while it is active. The constructor builds a repeating timer, attaches the costume as
 * a child, gives the timer a random first delay of 1 to 30 seconds and registers it on the main
 * game scene. On each tick, if the bird is not free, one egg is taken from the shared pool,
 * centred on the bird and sent downward, and the next delay is rerolled. Freeing the bird switches
 * the timer's auto-reset off, and startLayingEggsAtInterval switches it back on.
 */
package com.selteren.angrychickens.gos.enemy.birds;

import com.altetra.gos.AERAnimatedSprite;
import com.selteren.angrychickens.activities.TFAMainGameActivity;
import com.selteren.angrychickens.gos.ACSEgg;
import com.selteren.angrychickens.managers.TFATextureManager.ImageNames;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.math.MathUtils;

public class ACSMatrixBird extends ACSBird implements ITimerCallback
{
    //---------------------------
    // VARIABLES
    //---------------------------
    private TimerHandler mEggsTimeHandler;
    private AERAnimatedSprite mChickenCostume;
	
    //---------------------------
    // CONSTRUCTOR
    //---------------------------
    public ACSMatrixBird(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final TFAMainGameActivity pMain, final int pHealth)
    {
		super(pX, pY, pTiledTextureRegion, pMain, pHealth);
		
		mEggsTimeHandler = new TimerHandler(1f, true, this);
		
		final TiledTextureRegion costumeTexture = mMain.getTextureManagerAPST().getTiledTextureRegion(ImageNames.CHICKEN_COSTUMES, ImageNames.CHICKEN_COSTUMES_ROWS, ImageNames.CHICKEN_COSTUMES_COLS);
		// The costume is a child sprite, so (26, 25) is an offset from the bird's own origin, and
		// it moves with the bird.
		mChickenCostume = new AERAnimatedSprite(26f, 25f, costumeTexture, mMain.getVertexBufferObjectManager());
		
		attachChild(mChickenCostume);
		
		// A random first delay between 1 and 30 seconds keeps birds built at the same moment from
		// laying eggs in step.
		mEggsTimeHandler.setTimerSeconds(MathUtils.random(1f, 30f));
		// The timer ticks on the scene, not on the bird, so it keeps running while the bird sits
		// in the pool; the isObjectFree check in onTimePassed keeps a freed bird from laying eggs.
		mMain.getMainGameScene().registerUpdateHandler(mEggsTimeHandler);
    }
    
    //---------------------------
    // GETTERS & SETTERS
    //---------------------------
    public void setCostume(final int pCostumeId)
    {
    	// -1 is the sentinel for no costume; any other value is used directly as a tile index of
    	// the costume sheet, and showing a tile also makes the sprite visible again.
    	if(pCostumeId == -1)
    		hideCostume();
    	else
    	{
    		mChickenCostume.setVisible(true);
	    	mChickenCostume.setCurrentTileIndex(pCostumeId);
    	}
    }
    
    public void hideCostume()
    {
    	mChickenCostume.setVisible(false);
    }
    
    //---------------------------
    // METHODS
    //---------------------------
    public void animateStatic()
    {
    	birdAnimate(0, 8);
    }
    
    public void startLayingEggsAtInterval()
    {
		mEggsTimeHandler.setAutoReset(true);
    }
    
    @Override
    public boolean gotFired(final float pDamage)
    {
        boolean isDead = false;
        // The inherited gotFired returns true when this hit kills the bird, and only then does the
        // burst run.
        if(super.gotFired(pDamage))
        {
        	doBurst();
            isDead = true;
        }
        return isDead;
    }
    
    @Override
    public void doBurst()
    {    	
        mMain.getSoundManagerAPST().playSound("chicken_kill.mp3");
        
        // The bird and its modifiers are released before the drop logic runs.
        makeObjectFreeWithAllModifiers();
        
        //--------------------------------
        // LOGIC IS THROWN AT LAST
        //--------------------------------
        
        //--PROBABILTY OF LEG PIECE------------------
        throwLegPieceLogic();
        
        //--PROBABILITY OF GIFT----------------------]
        throwGiftLogic();
    }
    
    @Override
    public void makeObjectFree()
    {
    	super.makeObjectFree();
    	// With auto-reset off the timer stops repeating, so a pooled bird stays silent until
    	// startLayingEggsAtInterval turns repetition back on.
    	mEggsTimeHandler.setAutoReset(false);
    }
    
    //---------------------------
    // @OVERRIDE
    //---------------------------
    @Override
	public void onTimePassed(TimerHandler pTimerHandler)
	{	
		if(!isObjectFree)
    	{
	    	ACSEgg egg = mMain.getEntitiesManagerAPST().getEggsPool().getNextAvailableObject();
			// Centres the egg on the bird: a 60x50 bird at (100, 200) with a 10x12 egg gives
			// (100+30-5, 200+25-6) = (125, 219).
			egg.setPosition(mX + ((mWidth/2f) - (egg.getWidth()/2f)), mY + ((mHeight/2f) - (egg.getHeight()/2f)));
			egg.getPhysicsHandler().setVelocity(0f, MathUtils.random(35f, 250f));
			// Each egg picks a fresh 1 to 30 second gap, so the bird lays eggs at irregular
			// intervals.
			mEggsTimeHandler.setTimerSeconds(MathUtils.random(1f, 30f));
    	}
	}
}
