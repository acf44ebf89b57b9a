/*
 * Builds and holds the game's shared objects: pools for matrix birds, two bosses, bullets, eggs,
 * boiled eggs, three asteroid sizes, leg pieces, chargha, rockets, mega bombs and bonus fire
 * rewards, plus the user plane, the HUD, the touch controller, the scrolling background and the
 * message texts. initAndAttachEntities creates them all, attaches the HUD to the camera and the
 * plane and texts to the main scene, and finally copies the matrix bird size into screen
 * constants. initOrReset then hides the messages and resets the HUD and background for a new
 * round. The getters return null until initAndAttachEntities has run, and only the modifiers
 * manager exists from construction.
 */
package com.selteren.angrychickens.managers;

import com.selteren.angrychickens.activities.TFAHUD;
import com.selteren.angrychickens.activities.TFAMainGameActivity;
import com.selteren.angrychickens.constants.TFAScreenConstants;
import com.selteren.angrychickens.controllers.AERControllerAbs;
import com.selteren.angrychickens.controllers.AERControllerTouch;
import com.selteren.angrychickens.gos.ACSUserPlane;
import com.selteren.angrychickens.gos.enemy.birds.ACSMatrixBird;
import com.selteren.angrychickens.managers.TFATextureManager.ImageNames;
import com.selteren.angrychickens.pools.ACSBoiledEggsPool;
import com.selteren.angrychickens.pools.ACSBonusFireRewardsPool;
import com.selteren.angrychickens.pools.ACSBoss_1_Pool;
import com.selteren.angrychickens.pools.ACSBoss_2_Pool;
import com.selteren.angrychickens.pools.ACSBulletsPool;
import com.selteren.angrychickens.pools.ACSCharghaRPRPool;
import com.selteren.angrychickens.pools.ACSEggsPool;
import com.selteren.angrychickens.pools.ACSLargeAsteroidPool;
import com.selteren.angrychickens.pools.ACSLegPieceRPRPool;
import com.selteren.angrychickens.pools.ACSMatrixBirdsPool;
import com.selteren.angrychickens.pools.ACSMedAsteroidPool;
import com.selteren.angrychickens.pools.ACSMegaBombsPool;
import com.selteren.angrychickens.pools.ACSRocketsPool;
import com.selteren.angrychickens.pools.ACSSmallAsteroidPool;
import com.selteren.angrychickens.test.AutoParallaxBackgroundVertical;
import com.selteren.angrychickens.test.ParallaxBackgroundVertical;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

public class TFAEntitiesManager {
    //Hold references for each gos and pools in one class manager
     private TFAMainGameActivity mMain;
	 private ACSEggsPool mEggsPool;
	 private ACSBoiledEggsPool mBoiledEggsPool;
	 private ACSMatrixBirdsPool mMatrixBirdsPool;
	 private ACSBonusFireRewardsPool mBonusRewardsPool;
	 private ACSBulletsPool mBulletsPool;
	 private ACSLegPieceRPRPool mLegPiecePool;
	 private ACSCharghaRPRPool mCharghaPool;
	 private ACSLargeAsteroidPool mLargeAsteroidPool;
	 private ACSMedAsteroidPool mMedAsteroidPool;
	 private ACSSmallAsteroidPool mSmallAsteroidPool;
	 
	 private ACSBoss_2_Pool mBoss_2_Pool;
	 private ACSBoss_1_Pool mBoss_1_Pool;
	 
	 private ACSRocketsPool mRocketsPool;
	 private ACSMegaBombsPool mMegaBombsPool;
	 private ACSUserPlane mPlane;
	 /**
	  * Created in the constructor, so unlike the pools and entities it can be used before
	  * initAndAttachEntities.
	  */
	 private TFAModifiersManager mModifierManager;
	 /**
	  * These public fields are null until initAndAttachEntities runs, and callers read and change
	  * them directly.
	  */
	 public AutoParallaxBackgroundVertical mAutoParallaxBackgroundVertical;
	 public Text mTextGetReady;
	 public Text mTextWaveNo;
	 public Text mTextHowFarCanYouGo;
	 /**
	  * Built after the plane in initAndAttachEntities, because it is given the plane it drives.
	  */
	 private AERControllerAbs  mTouchControle;
	 private TFAHUD mHUD;
	 
	 public TFAEntitiesManager(TFAMainGameActivity pMain) {
		mMain = pMain;
		mModifierManager = new TFAModifiersManager();
	 }
	 public AERControllerAbs getTouchControle() {
		return mTouchControle;
	}
	public TFAHUD getHud() {
		return mHUD;
	}
	 
	 /**
	  * Besides textures, the fonts must already be loaded, because the texts use mFontWaveEnd. The
	  * main scene must already hold children at indices 6 and 8. Calling this a second time builds
	  * new objects and attaches second copies of the plane and texts.
	  */
	 public void initAndAttachEntities() throws Exception{
		//This method should be called only after the ResourcesManager, TextureManager Initialization methods have been called
		 
		 // Initialize and attach the HUD
		mHUD = new TFAHUD(mMain);
		// The HUD is created and set on the camera first; initOrReset later resets it through
		// mHUD.
		mMain.getCamera().setHUD(mHUD);
		
		// Initialize the AutoParallaxBackgroundVertical 
		mAutoParallaxBackgroundVertical = new AutoParallaxBackgroundVertical(0, 0, 0,5);
		
		ParallaxBackgroundVertical.ParallaxEntityVertical parallaxEntityVerticalBackground = new ParallaxBackgroundVertical.ParallaxEntityVertical(5, new Sprite(0, 0, mMain.getTextureManagerAPST().mParallaxBackground, mMain.getVertexBufferObjectManager()));
		mAutoParallaxBackgroundVertical.attachParallaxEntity(parallaxEntityVerticalBackground);
		
		ParallaxBackgroundVertical.ParallaxEntityVertical parallaxEntityVerticalClouds = new ParallaxBackgroundVertical.ParallaxEntityVertical(15, new Sprite(0, 0,mMain.getTextureManagerAPST().mParallaxBackgroundClouds, mMain.getVertexBufferObjectManager()));
		mAutoParallaxBackgroundVertical.attachParallaxEntity(parallaxEntityVerticalClouds);
		//Set background to parallax background
		mMain.getMainGameScene().setBackground(mAutoParallaxBackgroundVertical);
		
		// The ROWS and COLS values are the tile grid of the sheet, and their product is the frame count,
		// e.g. boss.png 4 x 5 = 20 frames. They must match the image layout. This pool must exist
		// before setBirdsWidthHeightInConstants runs at the end.
		mMatrixBirdsPool = new ACSMatrixBirdsPool(mMain.getTextureManagerAPST().getTiledTextureRegion(ImageNames.BIRD_MATRIX,ImageNames.BIRD_MATRIX_ROWS,ImageNames.BIRDS_MATRIX_COLS),mMain);
		mBoss_2_Pool = new ACSBoss_2_Pool(mMain.getTextureManagerAPST().getTiledTextureRegion(ImageNames.BOSS,ImageNames.BOSS_TILED_ROWS,ImageNames.BOSS_TILED_COLS),mMain);
		mBoss_1_Pool = new ACSBoss_1_Pool(mMain.getTextureManagerAPST().getTiledTextureRegion(ImageNames.BOSS_1,ImageNames.BOSS_1_ROWS,ImageNames.BOSS_1_COLS),mMain);
		
		mBulletsPool  = new ACSBulletsPool(mMain.getTextureManagerAPST().getTiledTextureRegion(ImageNames.BULLET,ImageNames.BULLET_TILED_ROWS,ImageNames.BULLET_TILED_COLS),mMain);
		mEggsPool = new ACSEggsPool(mMain.getTextureManagerAPST().getTiledTextureRegion(ImageNames.EGG,ImageNames.EGG_TILED_ROWS,ImageNames.EGG_TILED_COLS),mMain);
		mLargeAsteroidPool = new ACSLargeAsteroidPool(mMain.getTextureManagerAPST().getTiledTextureRegion(ImageNames.ASTEROID_LARGE,ImageNames.ASTEROID_LARGE_TILED_ROWS,ImageNames.ASTEROID_LARGE_TILED_COLS),mMain);
		mMedAsteroidPool = new ACSMedAsteroidPool(mMain.getTextureManagerAPST().getTiledTextureRegion(ImageNames.ASTEROID_MED,ImageNames.ASTEROID_MED_TILED_ROWS,ImageNames.ASTEROID_MED_TILED_COLS),mMain);
		mSmallAsteroidPool = new ACSSmallAsteroidPool(mMain.getTextureManagerAPST().getTiledTextureRegion(ImageNames.ASTEROID_SMALL,ImageNames.ASTEROID_SMALL_TILED_ROWS,ImageNames.ASTEROID_SMALL_TILED_COLS),mMain);
		mBoiledEggsPool  = new ACSBoiledEggsPool(mMain.getTextureManagerAPST().getTiledTextureRegion(ImageNames.BOILED_EGG,ImageNames.BOILED_EGG_TILED_ROWS,ImageNames.BOILED_EGG_TILED_COLS),mMain);
		
		//Reward pools
		mLegPiecePool = new ACSLegPieceRPRPool(mMain.getTextureManagerAPST().getTiledTextureRegion(ImageNames.LEG_PIECE,ImageNames.LEG_PIECE_ROWS,ImageNames.LEG_PIECE_COLS),mMain);
		mCharghaPool = new ACSCharghaRPRPool(mMain.getTextureManagerAPST().getTiledTextureRegion(ImageNames.CHARGHA,ImageNames.CHARGHA_ROWS,ImageNames.CHARGHA_COLS),mMain);
	
		// This pool must exist before anything calls getRocketsPool, such as the ACSRocketFire
		// constructor, which keeps the returned reference.
		mRocketsPool = new ACSRocketsPool(mMain.getTextureManagerAPST().getTiledTextureRegion(ImageNames.ROCKET,ImageNames.ROCKET_ROWS,ImageNames.ROCKET_COLS),mMain);
		mMegaBombsPool = new ACSMegaBombsPool(mMain.getTextureManagerAPST().getTiledTextureRegion(ImageNames.MEGA_BOMB,ImageNames.MEGA_BOMB_ROWS,ImageNames.MEGA_BOMB_COLS),mMain);
		
		//Initialize the bonus fire reward pool
		mBonusRewardsPool = new ACSBonusFireRewardsPool(mMain.getTextureManagerAPST().getTiledTextureRegion(ImageNames.BONUS_FIRE,ImageNames.BONUS_FIRE_ROWS,ImageNames.BONUS_FIRE_COLS), mMain);
		
		//Initialize the user plane
		mPlane = new ACSUserPlane(400, 250,mMain.getTextureManagerAPST().getTiledTextureRegion(ImageNames.PLANE, ImageNames.PLANE_ROWS, ImageNames.PLANE_COLS),mMain);
		//Attach plane to the plane layer of the main game scene
		mMain.getMainGameScene().getChildByIndex(6).attachChild(mPlane);
		// Firing starts as soon as the plane is attached, so the plane fires from the end of setup
		// onward.
		mPlane.startFiring();
		
		//Touch controller driving the plane
		mTouchControle = new AERControllerTouch(mMain,mPlane);
		
		//Initialize and attach the "get ready" message
		mTextGetReady = new Text(0, 0, mMain.getFontManagerAPST().mFontWaveEnd, "Get Ready", mMain.getVertexBufferObjectManager());
		// The message texts go on the scene child at index 8. They start hidden here and are made
		// visible elsewhere.
		mMain.getMainGameScene().getChildByIndex(8).attachChild(mTextGetReady);
		// This centres the text on x 400 and puts its bottom edge at y 250: a text 300 wide and 70
		// high lands at (250, 180).
		mTextGetReady.setPosition(400 - mTextGetReady.getWidth() / 2, 250 - mTextGetReady.getHeight());
		mTextGetReady.setVisible(false);
		
		mTextHowFarCanYouGo = new Text(0, 0, mMain.getFontManagerAPST().mFontWaveEnd, "How far can you Go ?", mMain.getVertexBufferObjectManager());
		mMain.getMainGameScene().getChildByIndex(8).attachChild(mTextHowFarCanYouGo);
		// Unlike the "Get Ready" text, this one is centred on both axes around (400, 250).
		mTextHowFarCanYouGo.setPosition(400 - mTextHowFarCanYouGo.getWidth() / 2,250 - mTextHowFarCanYouGo.getHeight() / 2);
		mTextHowFarCanYouGo.setVisible(false);
		
		//Initialize and attach the "wave no" message
		mTextWaveNo = new Text(0, 0, mMain.getFontManagerAPST().mFontWaveEnd, "Wave XXXXX", mMain.getVertexBufferObjectManager());
		// AndEngine sizes a Text's capacity by its starting string, so "Wave XXXXX" reserves 10
		// characters, and any later setText on it must fit in that length.
		mMain.getMainGameScene().getChildByIndex(8).attachChild(mTextWaveNo);
		mTextWaveNo.setScale(0.6F);
		mTextWaveNo.setVisible(false);
		
		//Set the width and the height of all the birds as constants for placing them in the matrix format.
		setBirdsWidthHeightInConstants();
	}
	 
	 /**
	  * This needs initAndAttachEntities to have run first, since mHUD, the texts and the
	  * background are created there.
	  */
	 public void initOrReset(){
		 
		mTextGetReady.setVisible(false);
		mTextWaveNo.setVisible(false);
	    mTextGetReady.setVisible(false);
		// Clearing the modifiers stops any animation left on the "Get Ready" text from a previous
		// round from going on changing it after the reset.
		mTextGetReady.clearEntityModifiers();
    
		mHUD.initOrResetHUD();
        
		// This puts the background's change per second back to 5 for the new round.
		mAutoParallaxBackgroundVertical.setParallaxChangePerSecond(5.0f);
	 }

	/**
	 * One pooled matrix bird is borrowed so its width and height can be copied into the static
	 * constants used to lay birds out in matrix form.
	 */
	public void setBirdsWidthHeightInConstants() {
		ACSMatrixBird matrixBird = mMatrixBirdsPool.getNextAvailableObject();
		TFAScreenConstants.MATRIX_BIRD_WIDTH = matrixBird.getWidth();
		TFAScreenConstants.MATRIX_BIRD_HEIGHT = matrixBird.getHeight();
		// The borrowed bird is freed right away, so measuring it leaves it available for real use.
		matrixBird.makeObjectFree();
	}
	public ACSEggsPool getEggsPool() {
		return mEggsPool;
	}
	/**
	 * The setters only replace the stored reference; nothing already attached to the scene or held
	 * by other objects is changed.
	 */
	public void setEggsPool(ACSEggsPool mEggsPool) {
		this.mEggsPool = mEggsPool;
	}
	public ACSBoiledEggsPool getBoiledEggsPool() {
		return mBoiledEggsPool;
	}
	public void setBoiledEggsPool(ACSBoiledEggsPool mBoiledEggsPool) {
		this.mBoiledEggsPool = mBoiledEggsPool;
	}
	public ACSMatrixBirdsPool getMatrixBirdsPool() {
		return mMatrixBirdsPool;
	}
	public void setMatrixBirdsPool(ACSMatrixBirdsPool mMatrixBirdsPool) {
		this.mMatrixBirdsPool = mMatrixBirdsPool;
	}

	public TFAModifiersManager getModifierManager(){
		return mModifierManager;
	}
	 
	public void setModifierManager(TFAModifiersManager mModifierManager) {
		this.mModifierManager = mModifierManager;
	}
	public ACSBulletsPool getBulletsPool() {
		return mBulletsPool;
	}
	public void setBulletsPool(ACSBulletsPool mBulletsPool) {
		this.mBulletsPool = mBulletsPool;
	}
	
	/**
	 * Rewards reach the plane through this getter to add bullets and leg pieces, so it must not be
	 * called before initAndAttachEntities.
	 */
	public ACSUserPlane getPlane() {
		return mPlane;
	}
	/**
	 * Replacing the plane here leaves the touch controller and the scene still holding the plane
	 * built in initAndAttachEntities.
	 */
	public void setPlane(ACSUserPlane mPlane) {
		this.mPlane = mPlane;
	}
	public ACSLegPieceRPRPool getLegPiecePool(){
		return mLegPiecePool;
	}
	public ACSCharghaRPRPool getCharghaPool(){
		return mCharghaPool;
	}
	public ACSLargeAsteroidPool getLargeAsteroidPool(){
		return mLargeAsteroidPool;
	}
	public ACSMedAsteroidPool getMedAsteroidPool(){
		return mMedAsteroidPool;
	}
	public ACSSmallAsteroidPool getSmallAsteroidPool(){
		return mSmallAsteroidPool;
	}
	public ACSBoss_2_Pool getBoss_2_Pool(){
		return mBoss_2_Pool;
	}
	
	public ACSRocketsPool getRocketsPool(){
		return mRocketsPool;
	}
	
	public ACSMegaBombsPool getMegaBombsPool(){
		return mMegaBombsPool;
	}
	
	public ACSBonusFireRewardsPool getBonusFireRewardsPool() {
		return mBonusRewardsPool;
	}
	
	public ACSBoss_1_Pool getBoss_1_Pool(){
		return mBoss_1_Pool;
	}
}
