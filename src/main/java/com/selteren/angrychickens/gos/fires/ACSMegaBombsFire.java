/*
 * Launches one mega bomb from the owner's centre and plays out its blast. Each launch takes a bomb
 * from the shared pool, uses up one unit of the inherited stock and plays a sound. The bomb then
 * spins 1080 degrees while flying to a fixed point over 2 seconds. When the flight ends, the
 * camera shakes, the device vibrates, the caller's listener is notified and the bomb shows its
 * destruction and frees itself.
 */
package com.selteren.angrychickens.gos.fires;

import com.altetra.gos.AERAnimatedSprite;
import com.selteren.angrychickens.activities.TFAMainGameActivity;
import com.selteren.angrychickens.gos.ammo.ACSMegaBombAmmo;
import com.selteren.angrychickens.pools.ACSMegaBombsPool;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseStrongOut;

public class ACSMegaBombsFire extends ACSFireAlwaysEquippedAbs
{
    //---------------------------
    // VARIABLES
    //---------------------------
    private TFAMainGameActivity mMain;
    private AERAnimatedSprite mOwnerEntity;
    private ACSMegaBombsPool mMegaBombsPool;

    //---------------------------
    // CONSTRUCTOR
    //---------------------------
    public ACSMegaBombsFire(final TFAMainGameActivity pMain, final AERAnimatedSprite pOwnerEntity, final int pInitialNoOfMegaBombsFires)
    {
    	super(pMain, pInitialNoOfMegaBombsFires);
    	mMain = pMain;
    	mOwnerEntity = pOwnerEntity;

    	mMegaBombsPool = mMain.getEntitiesManagerAPST().getMegaBombsPool();
    }
    
    //---------------------------
    // METHODS
    //---------------------------
	@Override
	public void launchFireEntity(final IFireFinishedListener pFiredFinishedListener)
	{
		final ACSMegaBombAmmo bomb = mMegaBombsPool.getNextAvailableObject();
        
        // Every call uses up one unit from the inherited counter, whatever its current value.
        decrease_1_FireEntity();
        
        mMain.getSoundManagerAPST().playSound("mega_bomb_shoot.mp3");
        // Centres the bomb on the owner, the same way bullets are placed at the muzzle.
        bomb.setPosition(mOwnerEntity.getX() + (mOwnerEntity.getWidth()/2f) - (bomb.getWidth()/2f), mOwnerEntity.getY() + (mOwnerEntity.getHeight()/2f) - (bomb.getHeight()/2f));
        
        // Both modifiers last 2 seconds and use the same easing, so the spin and the flight end
        // together, and only the move's listener is needed.
        bomb.registerEntityModifier(
    		new ParallelEntityModifier(
				new RotationModifier(2f, 0f, 1080f, EaseStrongOut.getInstance()),
				new MoveModifier(2f, bomb.getX(), 400f - (bomb.getWidth()/2f), bomb.getY(), 250f - (bomb.getHeight()/2f), 
						new IEntityModifier.IEntityModifierListener() 
		                {
						               
		                	@Override
		                    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {    }
						               
		                    @Override
		                    public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) 
		                    {
		                        //--CAMERA-SHAKE(BOMB BLAST)-----------------------------------
		                       mMain.getCamera().shake(0.75f, 15f);
		                       mMain.getVibrationManagerAPST().vibrate(300);
		                       
		                       // The listener is called without a null check, so callers must pass
		                       // one; it runs before the bomb starts its destroy-and-free step.
		                       pFiredFinishedListener.onFiredFinished();
		                       bomb.showBombDestroyThenFreeObject();
		                    }
		                }, EaseStrongOut.getInstance()
    		)
		)
        );
	}
}
