/*
 * Drives the plane's continuous machine-gun fire from a repeating timer. The constructor takes the
 * shared bullets pool, borrows one bullet just to measure it and frees it again, then builds a
 * timer that fires a volley only while the plane reports that changeable fire is enabled.
 * initOrReset sets bullet speed and interval, and startFire registers the timer on the scene.
 * stopFire does nothing, so the plane's enabled flag is what actually pauses shooting. Each volley
 * starts at the owner's centre, and the plane's bullet count picks a spread pattern of straight
 * and angled shots.
 */
package com.selteren.angrychickens.gos.fires;

import com.altetra.gos.AERAnimatedSprite;
import com.selteren.angrychickens.activities.TFAMainGameActivity;
import com.selteren.angrychickens.gos.ammo.ACSBulletAmmo;
import com.selteren.angrychickens.pools.ACSBulletsPool;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

public class ACSBulletFire extends ACSFireChangeableAbs
{
    //---------------------------
    // VARIABLES
    //---------------------------
    private ACSBulletsPool mBulletsPool;
    /**
     * Cached once from a sample bullet, on the basis that every pooled bullet has the same size.
     */
    private final float BULLET_HALF_WIDTH;
    private final float BULLET_HALF_HEIGHT;
    private TimerHandler mTimerHandler;
    /**
     * The entity whose centre is the muzzle; while it is hidden, timer ticks produce no bullets.
     */
    private AERAnimatedSprite mOwnerEntity;
    
    
    //---------------------------
    // CONSTANTS
    //---------------------------
    private float mBulletsVelocity;
    /**
     * Horizontal offset of each of the two parallel straight bullets from the centre line, giving
     * a 10-pixel gap between them.
     */
    private final float DISTANCE_BETWEEN_BULLETS = 5f;
    /**
     * Interval in seconds between volleys; the 0.1 default is what the timer uses until
     * initOrReset replaces it.
     */
    private float mBulletsRateOfFire = 0.1f;
    /**
     * Horizontal speed added per spread step, so step 2 moves sideways at 200 and step 3 at 300.
     */
    private final float BULLETS_VELOCITY_X = 100f;
    final float USER_BULLETS_ACCELARATION = 1000f;

    //---------------------------
    // CONSTRUCTOR
    //---------------------------
    public ACSBulletFire(final TFAMainGameActivity pMain, final AERAnimatedSprite pOwnerEntity)
    {
    	super(pMain);
    	mOwnerEntity = pOwnerEntity;
    	mBulletsPool = mMain.getEntitiesManagerAPST().getBulletsPool();
    	
    	// A bullet is taken from the pool only to read its size, and it is freed at once so the
    	// pool keeps its count.
    	final AERAnimatedSprite bullet = mBulletsPool.getNextAvailableObject();
    	BULLET_HALF_WIDTH = bullet.getWidth()/2f;
    	BULLET_HALF_HEIGHT = bullet.getHeight()/2f;
    	bullet.makeObjectFree();
    	
    	// The timer repeats, and it does nothing until startFire registers it on the scene.
    	mTimerHandler = new TimerHandler(mBulletsRateOfFire, true, new ITimerCallback()
        {
           
			@Override
			public void onTimePassed(TimerHandler pTimerHandler)
            { 
                // Checked on every tick, so enabling or disabling changeable fire on the plane
                // starts or pauses volleys without touching the timer.
                if(mMain.getEntitiesManagerAPST().getPlane().isPlaneChangeableFireEnabled())
                	fire();
            }
        });
    }

    //---------------------------
    // METHODS
    //---------------------------
    public void initOrReset(final float pBulletsVelocity, final float pBulletsRateOfFire)
    {
    	mBulletsVelocity = pBulletsVelocity;
    	mBulletsRateOfFire = pBulletsRateOfFire;
    	// Updating the interval here also affects an already registered timer, because it is the
    	// same handler instance.
    	mTimerHandler.setTimerSeconds(mBulletsRateOfFire);
    }
    
    @Override
    public void startFire()
    {
    	mMain.getMainGameScene().registerUpdateHandler(mTimerHandler);
    }

    @Override
    public void stopFire()       {        }
    
    private void fire()
    {
        // A hidden owner skips the whole volley, including the sound.
        if(mOwnerEntity.isVisible())
        {
            //--SOUND-------------------------
            mMain.getSoundManagerAPST().playSound("bullet_fire.mp3");
            
            //--OWNER-ENTITY-POSITION------------------
            final float BULLET_INITIAL_X = mOwnerEntity.getX() + (mOwnerEntity.getWidth()/2f) - BULLET_HALF_WIDTH;
            // Example of the muzzle position: an 80x60 owner at (200, 700) and an 8x16 bullet give
            // (200+40-4, 700+30-8) = (236, 722).
            final float BULLET_INITIAL_Y = mOwnerEntity.getY() + (mOwnerEntity.getHeight()/2f) - BULLET_HALF_HEIGHT;
            
            // The plane's bullet count picks the pattern; any value outside 1 to 7, including 0 or
            // a negative, falls to the default eight-bullet pattern.
            switch(mMain.getEntitiesManagerAPST().getPlane().getNoOfChangeableFireBulelts())
            {
            // One straight bullet from the muzzle.
            case 1:
            	ACSBulletAmmo bullet1 = mBulletsPool.getNextAvailableObject();
               	bullet1.setPosition(BULLET_INITIAL_X, BULLET_INITIAL_Y);
                setCentralBulletVelocityAndRotation(bullet1);
            	break;
            	
            // Two straight bullets side by side, 5 pixels left and right of the centre.
            case 2:
            	ACSBulletAmmo bullet21 = mBulletsPool.getNextAvailableObject();
            	bullet21.setPosition(BULLET_INITIAL_X - DISTANCE_BETWEEN_BULLETS, BULLET_INITIAL_Y);
                setCentralBulletVelocityAndRotation(bullet21);
                
            	ACSBulletAmmo bullet22 = mBulletsPool.getNextAvailableObject();
            	bullet22.setPosition(BULLET_INITIAL_X + DISTANCE_BETWEEN_BULLETS, BULLET_INITIAL_Y);
                setCentralBulletVelocityAndRotation(bullet22);
            	break;
            	
            // One straight bullet plus one on each side at spread step 2, so the sides fan wider
            // than step 1.
            case 3:
            	ACSBulletAmmo bullet31 = mBulletsPool.getNextAvailableObject();
               	bullet31.setPosition(BULLET_INITIAL_X, BULLET_INITIAL_Y);
                setCentralBulletVelocityAndRotation(bullet31);
                
                ACSBulletAmmo bullet32 = mBulletsPool.getNextAvailableObject();
               	bullet32.setPosition(BULLET_INITIAL_X, BULLET_INITIAL_Y);
                setRightBulletVelocityAndRotation(2f, bullet32);
                
                ACSBulletAmmo bullet33 = mBulletsPool.getNextAvailableObject();
               	bullet33.setPosition(BULLET_INITIAL_X, BULLET_INITIAL_Y);
                setLeftBulletVelocityAndRotation(2f, bullet33);
            	break;
            	
            // Four angled bullets at steps 1 and 2 on each side and none straight ahead.
            case 4:
                ACSBulletAmmo bullet41 = mBulletsPool.getNextAvailableObject();
               	bullet41.setPosition(BULLET_INITIAL_X, BULLET_INITIAL_Y);
                setRightBulletVelocityAndRotation(1f, bullet41);
                
                ACSBulletAmmo bullet42 = mBulletsPool.getNextAvailableObject();
               	bullet42.setPosition(BULLET_INITIAL_X, BULLET_INITIAL_Y);
                setRightBulletVelocityAndRotation(2f, bullet42);
                
                ACSBulletAmmo bullet43 = mBulletsPool.getNextAvailableObject();
               	bullet43.setPosition(BULLET_INITIAL_X, BULLET_INITIAL_Y);
                setLeftBulletVelocityAndRotation(1f, bullet43);
                
                ACSBulletAmmo bullet44 = mBulletsPool.getNextAvailableObject();
               	bullet44.setPosition(BULLET_INITIAL_X, BULLET_INITIAL_Y);
                setLeftBulletVelocityAndRotation(2f, bullet44);
            	break;
            	
            // A straight bullet with steps 1 and 2 on each side, five bullets in all.
            case 5:
            	ACSBulletAmmo bullet51 = mBulletsPool.getNextAvailableObject();
               	bullet51.setPosition(BULLET_INITIAL_X, BULLET_INITIAL_Y);
                setCentralBulletVelocityAndRotation(bullet51);
                
                ACSBulletAmmo bullet52 = mBulletsPool.getNextAvailableObject();
               	bullet52.setPosition(BULLET_INITIAL_X, BULLET_INITIAL_Y);
                setRightBulletVelocityAndRotation(1f, bullet52);
                
                ACSBulletAmmo bullet53 = mBulletsPool.getNextAvailableObject();
               	bullet53.setPosition(BULLET_INITIAL_X, BULLET_INITIAL_Y);
                setRightBulletVelocityAndRotation(2f, bullet53);
                
                ACSBulletAmmo bullet54 = mBulletsPool.getNextAvailableObject();
               	bullet54.setPosition(BULLET_INITIAL_X, BULLET_INITIAL_Y);
                setLeftBulletVelocityAndRotation(1f, bullet54);
                
                ACSBulletAmmo bullet55 = mBulletsPool.getNextAvailableObject();
               	bullet55.setPosition(BULLET_INITIAL_X, BULLET_INITIAL_Y);
                setLeftBulletVelocityAndRotation(2f, bullet55);
            	break;
            	
            // The twin straight pair of case 2 plus steps 1 and 2 on each side, six bullets.
            case 6:
            	ACSBulletAmmo bullet61 = mBulletsPool.getNextAvailableObject();
            	bullet61.setPosition(BULLET_INITIAL_X - DISTANCE_BETWEEN_BULLETS, BULLET_INITIAL_Y);
                setCentralBulletVelocityAndRotation(bullet61);
                
            	ACSBulletAmmo bullet62 = mBulletsPool.getNextAvailableObject();
            	bullet62.setPosition(BULLET_INITIAL_X + DISTANCE_BETWEEN_BULLETS, BULLET_INITIAL_Y);
                setCentralBulletVelocityAndRotation(bullet62);
                
                ACSBulletAmmo bullet63 = mBulletsPool.getNextAvailableObject();
               	bullet63.setPosition(BULLET_INITIAL_X, BULLET_INITIAL_Y);
                setRightBulletVelocityAndRotation(1f, bullet63);
                
                ACSBulletAmmo bullet64 = mBulletsPool.getNextAvailableObject();
               	bullet64.setPosition(BULLET_INITIAL_X, BULLET_INITIAL_Y);
                setRightBulletVelocityAndRotation(2f, bullet64);
                
                ACSBulletAmmo bullet65 = mBulletsPool.getNextAvailableObject();
               	bullet65.setPosition(BULLET_INITIAL_X, BULLET_INITIAL_Y);
                setLeftBulletVelocityAndRotation(1f, bullet65);
                
                ACSBulletAmmo bullet66 = mBulletsPool.getNextAvailableObject();
               	bullet66.setPosition(BULLET_INITIAL_X, BULLET_INITIAL_Y);
                setLeftBulletVelocityAndRotation(2f, bullet66);
            	break;
            	
            // A straight bullet with steps 1, 2 and 3 on each side, seven bullets.
            case 7:
            	ACSBulletAmmo bullet71 = mBulletsPool.getNextAvailableObject();
               	bullet71.setPosition(BULLET_INITIAL_X, BULLET_INITIAL_Y);
                setCentralBulletVelocityAndRotation(bullet71);
                
                ACSBulletAmmo bullet72 = mBulletsPool.getNextAvailableObject();
               	bullet72.setPosition(BULLET_INITIAL_X, BULLET_INITIAL_Y);
                setRightBulletVelocityAndRotation(1f, bullet72);

                ACSBulletAmmo bullet73 = mBulletsPool.getNextAvailableObject();
               	bullet73.setPosition(BULLET_INITIAL_X, BULLET_INITIAL_Y);
                setRightBulletVelocityAndRotation(2f, bullet73);
                
                ACSBulletAmmo bullet74 = mBulletsPool.getNextAvailableObject();
               	bullet74.setPosition(BULLET_INITIAL_X, BULLET_INITIAL_Y);
                setRightBulletVelocityAndRotation(3f, bullet74);
                
                ACSBulletAmmo bullet75 = mBulletsPool.getNextAvailableObject();
               	bullet75.setPosition(BULLET_INITIAL_X, BULLET_INITIAL_Y);
                setLeftBulletVelocityAndRotation(1f, bullet75);
                
                ACSBulletAmmo bullet76 = mBulletsPool.getNextAvailableObject();
               	bullet76.setPosition(BULLET_INITIAL_X, BULLET_INITIAL_Y);
                setLeftBulletVelocityAndRotation(2f, bullet76);
                
                ACSBulletAmmo bullet77 = mBulletsPool.getNextAvailableObject();
               	bullet77.setPosition(BULLET_INITIAL_X, BULLET_INITIAL_Y);
                setLeftBulletVelocityAndRotation(3f, bullet77);
            	break;
            
            // The twin straight pair plus steps 1, 2 and 3 on each side, eight bullets, the widest
            // pattern.
            default:
            	ACSBulletAmmo bulletD1 = mBulletsPool.getNextAvailableObject();
            	bulletD1.setPosition(BULLET_INITIAL_X - DISTANCE_BETWEEN_BULLETS, BULLET_INITIAL_Y);
                setCentralBulletVelocityAndRotation(bulletD1);
                
            	ACSBulletAmmo bulletD2 = mBulletsPool.getNextAvailableObject();
            	bulletD2.setPosition(BULLET_INITIAL_X + DISTANCE_BETWEEN_BULLETS, BULLET_INITIAL_Y);
                setCentralBulletVelocityAndRotation(bulletD2);
                
                ACSBulletAmmo bulletD3 = mBulletsPool.getNextAvailableObject();
            	bulletD3.setPosition(BULLET_INITIAL_X, BULLET_INITIAL_Y);
                setRightBulletVelocityAndRotation(1f, bulletD3);

                ACSBulletAmmo bulletD4 = mBulletsPool.getNextAvailableObject();
            	bulletD4.setPosition(BULLET_INITIAL_X, BULLET_INITIAL_Y);
                setRightBulletVelocityAndRotation(2f, bulletD4);
                
                ACSBulletAmmo bulletD5 = mBulletsPool.getNextAvailableObject();
            	bulletD5.setPosition(BULLET_INITIAL_X, BULLET_INITIAL_Y);
                setRightBulletVelocityAndRotation(3f, bulletD5);
                
                ACSBulletAmmo bulletD6 = mBulletsPool.getNextAvailableObject();
            	bulletD6.setPosition(BULLET_INITIAL_X, BULLET_INITIAL_Y);
                setLeftBulletVelocityAndRotation(1f, bulletD6);
                
                ACSBulletAmmo bulletD7 = mBulletsPool.getNextAvailableObject();
            	bulletD7.setPosition(BULLET_INITIAL_X, BULLET_INITIAL_Y);
                setLeftBulletVelocityAndRotation(2f, bulletD7);
                
                ACSBulletAmmo bulletD8 = mBulletsPool.getNextAvailableObject();
            	bulletD8.setPosition(BULLET_INITIAL_X, BULLET_INITIAL_Y);
                setLeftBulletVelocityAndRotation(3f, bulletD8);
            	break;
            }
        }
    }
    
	private void setCentralBulletVelocityAndRotation(final ACSBulletAmmo bullet)
	{
    	// Rotation 0 with negative y velocity sends the bullet straight up.
    	bullet.setRotation(0f);
    	bullet.getPhysicsHandler().setVelocity(0f, -mBulletsVelocity);
    }
    
    private void setLeftBulletVelocityAndRotation(final float no, final ACSBulletAmmo bullet)
    {
    	// The sprite is tilted to match its direction of travel: with speed 400 and step 2, the x
    	// speed is 200 and atan(200/400) is about 26.6 degrees, negated to lean left.
    	bullet.setRotation(-(float)(Math.toDegrees(Math.atan(no * BULLETS_VELOCITY_X/mBulletsVelocity))));
    	bullet.getPhysicsHandler().setVelocity(-no * BULLETS_VELOCITY_X, -mBulletsVelocity);
    }
    
    private void setRightBulletVelocityAndRotation(final float no, final ACSBulletAmmo bullet)
    {
    	bullet.setRotation((float)(Math.toDegrees(Math.atan(no * BULLETS_VELOCITY_X/mBulletsVelocity))));
    	// Mirror of the left case: positive x velocity and a positive tilt of the same size.
    	bullet.getPhysicsHandler().setVelocity(no * BULLETS_VELOCITY_X, -mBulletsVelocity);
    }
    
}
