/*
 * Asteroid enemy that moves through a PhysicsHandler registered on the main game scene. On a
 * killing hit it plays a blast sound, sometimes drops a fire gift, and plays a short explosion on
 * a separate sprite held in the scene's third child layer. The asteroid type picks both the tile
 * the asteroid shows and which three explosion tiles run. Type and size together pick fixed
 * collision-circle offsets and radius. The type starts at 0 until setAsteroidType is called.
 */
package com.selteren.angrychickens.gos.enemy.asteroids;

import com.altetra.gos.AERAnimatedSprite;
import com.altetra.gos.AnimatedSpriteRefurb;
import com.selteren.angrychickens.activities.TFAMainGameActivity;
import com.selteren.angrychickens.gos.ACSEnemy;
import com.selteren.angrychickens.managers.TFATextureManager.ImageNames;
import com.selteren.angrychickens.utils.TFALog;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.math.MathUtils;

public class ACSAsteroids extends ACSEnemy {

	/**
	 * Size index used only by the collision getters; only 0, 1 and 2 give a real offset or radius,
	 * and any other value makes them return 0.
	 */
	private final int mAsteroidSize;

	/**
	 * Created and registered in the constructor and exposed through getPhysicsHandler so callers
	 * can set the asteroid's velocity.
	 */
	private PhysicsHandler mPhysicsHandler;

	/**
	 * The explosion lives on scene layer 2 rather than on the asteroid, so its visibility does not
	 * follow the asteroid's own; it stays hidden except while its animation runs.
	 */
	private AERAnimatedSprite mAsteroidDestroy;
	/**
	 * Defaults to 0. It selects the shown tile, the explosion tile range and the radius table.
	 */
	private int mAsteroidType;
	
	public ACSAsteroids(int pAsteroidSize, final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion,
			TFAMainGameActivity pMain, int pHealth) {
		super(pX, pY, pTiledTextureRegion, pMain, pHealth);

		mAsteroidSize = pAsteroidSize;

		mPhysicsHandler = new PhysicsHandler(this);
		// The handler is run by the scene's update loop and moves this entity each frame.
		mMain.getMainGameScene().registerUpdateHandler(mPhysicsHandler);

		ITiledTextureRegion textureAsteroidExplosion = null;
		try { textureAsteroidExplosion = mMain.getTextureManagerAPST().getTiledTextureRegion(ImageNames.ASTEROID_DESTROY,ImageNames.ASTEROID_DESTROY_TILED_ROWS,ImageNames.ASTEROID_DESTROY_TILED_COLS); }
		catch (Exception e) { TFALog.i(" Unable to load texture of image destroy_asteroid.png"); }
		// This first position centres the explosion inside the asteroid's local bounds, and
		// doBurst later moves it to scene coordinates.
		mAsteroidDestroy = new AERAnimatedSprite((mWidth/2)-(textureAsteroidExplosion.getWidth()/2), (mHeight/2)-(textureAsteroidExplosion.getHeight()/2), textureAsteroidExplosion, mMain.getVertexBufferObjectManager());
		// The scene must already have at least three children, because the explosion is attached
		// to the one at index 2.
		mMain.getMainGameScene().getChildByIndex(2).attachChild(mAsteroidDestroy);
		mAsteroidDestroy.setVisible(false);
	}

	public PhysicsHandler getPhysicsHandler() {
		return mPhysicsHandler;
	}

	protected void asteroidAnimate(final int firstTileIndex, final int lastTileIndex) {
		// One 100 ms entry per tile in the inclusive range, so tiles 3 to 5 give an array of
		// length 3; the animation loops.
		long[] ASTEROID_ANIMATION_FRAME_DURATIONS = new long[lastTileIndex - firstTileIndex + 1];
		for (int i = 0; i < ASTEROID_ANIMATION_FRAME_DURATIONS.length; i++) {
			ASTEROID_ANIMATION_FRAME_DURATIONS[i] = 100;
		}
		
		animate(ASTEROID_ANIMATION_FRAME_DURATIONS, firstTileIndex, lastTileIndex, true);
	}

	@Override
	public boolean gotFired(float pDamage){
		// A burst happens only when the parent reports true for this hit; otherwise only the
		// parent's handling applies.
		if(super.gotFired(pDamage)){
			doBurst();
			return true;
		}
		return false;
	}

	@Override
	public void doBurst() {

		makeObjectFreeWithAllModifiers();

		mMain.getSoundManagerAPST().playSound("asteroid_blast.mp3");
		// The random value is inclusive from 1 to 180 and only 19 and 33 drop a gift, a chance of
		// 2 in 180, about 1.1%.
		int randomNo = MathUtils.random(1, 180);

		switch (randomNo) {
		case 19:
		case 33:
			// The gift appears at the asteroid's centre.
			mMain.getGameStrategy().dropFireGift(getX()+getWidth()/2, getY()+getHeight()/2);
			break;
		}
		
		// Centres the explosion over the asteroid, for example mX 100, width 98 and explosion
		// width 120 give 100 + 49 - 60 = 89.
		mAsteroidDestroy.setPosition(mX+(mWidth/2)-(mAsteroidDestroy.getWidthScaled()/2), mY+(mHeight/2)-(mAsteroidDestroy.getHeightScaled()/2));
		
		int firstTileIndex = 0;
		int lastTileIndex = 0;
		
		// Type 0 plays explosion tiles 0 to 2, and every other type plays tiles 3 to 5.
		if(mAsteroidType == 0){
			firstTileIndex = 0;
			lastTileIndex = 2;
		}
		else{
			firstTileIndex = 3;
			lastTileIndex = 5;
		}
		
		// Plays once at 100 ms per frame. The sprite is shown on start and hidden on finish so it
		// can be reused at the next burst.
		mAsteroidDestroy.animate(100, firstTileIndex, lastTileIndex, false,  new AnimatedSpriteRefurb.IAnimationListener() {
			
			@Override
			public void onAnimationStarted(AnimatedSpriteRefurb pAnimatedSprite,int pInitialLoopCount) {
				mAsteroidDestroy.setVisible(true);
			}
			
			@Override
			public void onAnimationLoopFinished(AnimatedSpriteRefurb pAnimatedSprite,int pRemainingLoopCount, int pInitialLoopCount) {
				
			}
			
			@Override
			public void onAnimationFrameChanged(AnimatedSpriteRefurb pAnimatedSprite,int pOldFrameIndex, int pNewFrameIndex) {
				
			}
			
			@Override
			public void onAnimationFinished(AnimatedSpriteRefurb pAnimatedSprite) {
				mAsteroidDestroy.setVisible(false);
			}
		});
	}
	
	public void setAsteroidType(int pType){
		this.mAsteroidType = pType;
		// The type value doubles as the tile index, so type 1 shows tile 1.
		setCurrentTileIndex(this.mAsteroidType);
	}
	
	/**
	 * The centre X is the left edge plus 49, 67 or 84 for sizes 0, 1 and 2, the same for both
	 * types. An unknown type or size returns 0 instead of a position.
	 */
	public float getCollisionCentreX(){
		switch(this.mAsteroidType){
		case(0):
			switch(this.mAsteroidSize){
				case(0):
					return mX + 49;
				case(1):
					return mX + 67;
				case(2):
					return mX + 84;
				default:
					return 0;
				}
		case(1):
			switch(this.mAsteroidSize){
				case(0):
					return mX + 49;
				case(1):
					return mX + 67;
				case(2):
					return mX + 84;
				default:
					return 0;
				}
		default:
			return 0;
		}
	}
	
	/**
	 * Same pattern as X but with offsets 49, 67 and 87 from the top edge; unknown type or size
	 * gives 0.
	 */
	public float getCollisionCentreY(){
		switch(this.mAsteroidType){
		case(0):
			switch(this.mAsteroidSize){
				case(0):
					return mY + 49;
				case(1):
					return mY + 67;
				case(2):
					return mY + 87;
				default:
					return 0;
				}
		case(1):
			switch(this.mAsteroidSize){
				case(0):
					return mY + 49;
				case(1):
					return mY + 67;
				case(2):
					return mY + 87;
				default:
					return 0;
				}
		default:
			return 0;
		}
	}
	
	/**
	 * The radius depends on both type and size: type 0 gives 42, 55 or 70 and type 1 gives 28, 37
	 * or 52, so type 1 uses a smaller circle around the same centre.
	 */
	public float getCollisionCentreRadius(){
		switch(this.mAsteroidType){
		case(0):
			switch(this.mAsteroidSize){
				case(0):
					return 42;
				case(1):
					return 55;
				case(2):
					return 70;
				default:
					return 0;
				}
		case(1):
			switch(this.mAsteroidSize){
				case(0):
					return 28;
				case(1):
					return 37;
				case(2):
					return 52;
				default:
					return 0;
				}
		default:
			return 0;
		}
	}
	
	@Override
	public AnimatedSpriteRefurb animate(final long pFrameDurationEach) {
		if(getTiledTextureRegion().getTileCount() < 2){
			return null;
		}
		return super.animate(pFrameDurationEach);
	}
}
