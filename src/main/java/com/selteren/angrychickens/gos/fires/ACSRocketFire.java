/*
 * Keeps a count of rockets for an owner sprite and launches them. increase_1_FireEntity raises the
 * count only while it is below a capacity read from shared preferences, and each launch calls
 * decrease_1_FireEntity. A launch takes a rocket from the shared rockets pool, centres it on the
 * owner, turns it and moves it for two seconds to a fixed point. On arrival it plays the
 * explosion, returns the rocket to the pool, shakes the camera, vibrates, plays the blast sound
 * and then notifies the caller. initOrReset must run before any increase, because the capacity is
 * 0 until it does.
 */
package com.selteren.angrychickens.gos.fires;

import com.altetra.gos.AERAnimatedSprite;
import com.selteren.angrychickens.activities.TFAMainGameActivity;
import com.selteren.angrychickens.gos.ammo.ACSRocketAmmo;
import com.selteren.angrychickens.pools.ACSRocketsPool;
import com.selteren.angrychickens.utils.TFAMathUtils;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseStrongIn;

public class ACSRocketFire extends ACSFireAlwaysEquippedAbs{

	private TFAMainGameActivity mMain;
	private ACSRocketsPool mRocketsPool;
	private AERAnimatedSprite mOwnerEntity;
	private int mMaxNoOfRocketsCapacity;
	
	public ACSRocketFire(TFAMainGameActivity pMain,AERAnimatedSprite pOwnerEntity,int pInitialNoOfRocketFires) {
		super(pMain,pInitialNoOfRocketFires);
		mMain = pMain;
		mOwnerEntity = pOwnerEntity;
		// getRocketsPool returns null until TFAEntitiesManager.initAndAttachEntities has built the
		// pool, so this object must be built after that step.
		mRocketsPool = mMain.getEntitiesManagerAPST().getRocketsPool();
	}
	
	public void initOrReset() {
		super.initOrReset(0);
		initOrResetPreferencesAttributes();
	}

	public void initOrResetPreferencesAttributes() {
		// The key is read exactly as spelled here and must match the key under which the capacity
		// was saved.
		mMaxNoOfRocketsCapacity = mMain.getSharedPreferencesManagerAPST().getSharedPreferenceInt("currentNoOfRocketsCapicity");
	}

	
	public void increase_1_FireEntity(){
		// Example: with a capacity of 3, holding 3 rockets leaves the count at 3, and holding 2
		// raises it to 3.
		if(mNoOfFireEntitiesUserHave < getMaxNoOfRocketsCapacity())
			super.increase_1_FireEntity();
	}
	
	@Override
	public void launchFireEntity(final IFireFinishedListener pFiredFinishedListener) {
		
		// The rocket is centred on the owner: an owner at x 380 with width 40 and a rocket of
		// width 10 give x = 380 + 20 - 5 = 395.
		final ACSRocketAmmo rocket = mRocketsPool.getNextAvailableObject();
		decrease_1_FireEntity();
		mMain.getSoundManagerAPST().playSound("rocket_launch.mp3");
		//Set position to the rocket as per the plane position
		rocket.setPosition(mOwnerEntity.getX() + mOwnerEntity.getWidth() / 2 -  rocket.getWidth() /2,
				   		   mOwnerEntity.getY() + mOwnerEntity.getHeight() / 2 -  rocket.getHeight() /2);
		//Rotate it in the direction in which it has to go
		rocket.setRotation(TFAMathUtils.getRotationAngle(rocket.getX() + rocket.getWidth() / 2,rocket.getY() + rocket.getHeight() / 2,400 - rocket.getWidth()/2,100 - rocket.getHeight() /2));
		// Use a Move Modifier to move the Rocket which is an AnimatedSprite
		rocket.registerEntityModifier(new MoveModifier(2.0f,
				 		 									rocket.getX(), 
				 		 									(400 - rocket.getWidth()/2),
				 		 									rocket.getY(),
				 		 									(100 - rocket.getHeight() /2),new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					// Nothing has to be done here
			}
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					//After Modifier is finished.
					rocket.showRocketExplosionAnimation();
					// Freeing the rocket hands it back to the pool for a later launch, and the
					// caller's listener is told last, after every effect has been started.
					rocket.makeObjectFree();
					mMain.getCamera().shake(0.5f, 5);
					mMain.getVibrationManagerAPST().vibrate(100);
					mMain.getSoundManagerAPST().playSound("rocket_blast.mp3");
					pFiredFinishedListener.onFiredFinished();
			}
		}, EaseStrongIn.getInstance()));
	}

	public int getMaxNoOfRocketsCapacity() {
		return mMaxNoOfRocketsCapacity;
	}

	public void setMaxNoOfRocketsCapacity(int mMaxNoOfRocketsCapacity) {
		this.mMaxNoOfRocketsCapacity = mMaxNoOfRocketsCapacity;
	}

}
