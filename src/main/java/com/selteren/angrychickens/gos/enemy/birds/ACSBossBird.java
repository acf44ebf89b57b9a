/*
 * Boss bird with its own health bar, a timer that lays eggs, a red flash on hits that do not kill,
 * and a death sequence. On death it scatters thirty rewards, shakes the camera and plays an
 * explosion on a scene-layer sprite. The health bar and its background are children of the boss,
 * so they move with it. setHealth rescales the bar against a maximum that grows with the level
 * number. doBurst stops the egg timer that startLayingEggs creates.
 */
package com.selteren.angrychickens.gos.enemy.birds;

import com.altetra.gos.AERAnimatedSprite;
import com.altetra.gos.AnimatedSpriteRefurb;
import com.selteren.angrychickens.activities.TFAMainGameActivity;
import com.selteren.angrychickens.constants.TFAConstants;
import com.selteren.angrychickens.gos.ACSEgg;
import com.selteren.angrychickens.gos.reward.ACSRocketPtsReward;
import com.selteren.angrychickens.managers.TFATextureManager.ImageNames;
import com.selteren.angrychickens.utils.TFALog;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.ColorModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.color.Color;
import org.andengine.util.math.MathUtils;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBounceOut;

public class ACSBossBird  extends ACSBird implements ITimerCallback {
	
	/**
	 * Alpha applied to both health-bar sprites.
	 */
	public static final float HEALTH_BAR_ALPHA = 1.0f;
	/**
	 * Full bar width in pixels. The background is stretched to it and the bar is set to a fraction
	 * of it.
	 */
	private static final float BOSS_HEALTH_BAR_WIDTH = 70f;
	/**
	 * Created by startLayingEggs and stopped in doBurst.
	 */
	private TimerHandler mEggsTimeHandler;
	
	/**
	 * Health at construction, the base of the bar's maximum before the level bonus.
	 */
	private final int mInitialHealth;
	/**
	 * Y offset of both bars inside the boss.
	 */
	private int mHealthBarHeightFromTop;
	
	private AERAnimatedSprite mHealthBG;
	private AERAnimatedSprite mHealthBar;
	/**
	 * Explosion sprite kept on scene layer 2 and hidden until its animation starts.
	 */
	private AERAnimatedSprite mBossDestroy;
	
	/**
	 * Upper bound on eggs laid per timer tick.
	 */
	private int maxNumberOfEggs = 6;
	
	public ACSBossBird(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion,
			TFAMainGameActivity pMain, int pHealth, int pHealthBarHeightFromTop) {
		super(pX, pY, pTiledTextureRegion, pMain, pHealth);
		
		mInitialHealth = pHealth;
		mHealthBarHeightFromTop = pHealthBarHeightFromTop;
		
		ITiledTextureRegion textureBossDestroy = null;
		try { textureBossDestroy = mMain.getTextureManagerAPST().getTiledTextureRegion(ImageNames.BOSS_DESTROY, ImageNames.BOSS_DESTROY_TILED_ROWS, ImageNames.BOSS_DESTROY_TILED_COLS); }
		catch (Exception e) { TFALog.i(" Unable to load texture of image boss_destroy.png"); }
		mBossDestroy = new AERAnimatedSprite((mWidth/2)-(textureBossDestroy.getWidth()/2), (mHeight/2)-(textureBossDestroy.getHeight()/2), textureBossDestroy, mMain.getVertexBufferObjectManager());	
		mMain.getMainGameScene().getChildByIndex(2).attachChild(mBossDestroy);
		mBossDestroy.setVisible(false);
		
		TiledTextureRegion texturePlaneHealthBG =  mMain.getTextureManagerAPST().getTiledTextureRegion("plane_health_bg.png");
		TiledTextureRegion texturePlaneHealthBar =  mMain.getTextureManagerAPST().getTiledTextureRegion("plane_health_bar_2.png");
		
		//Offseting Boss Health BAR to center		
		float birdCentreX = pTiledTextureRegion.getWidth(0) / 2;		
		// Centres the bar over tile 0; for example a 200 px tile gives x = 100 - 35 = 65.
		mHealthBar = new AERAnimatedSprite(birdCentreX-(BOSS_HEALTH_BAR_WIDTH /2), mHealthBarHeightFromTop, texturePlaneHealthBar, mMain.getVertexBufferObjectManager());
		attachChild(mHealthBar);
		mHealthBG = new AERAnimatedSprite(birdCentreX-(BOSS_HEALTH_BAR_WIDTH /2), mHealthBarHeightFromTop, texturePlaneHealthBG, mMain.getVertexBufferObjectManager());
		// Only the background gets a fixed width; the bar's width comes from setHealth.
		mHealthBG.setWidth(BOSS_HEALTH_BAR_WIDTH);
		attachChild(mHealthBG);
		
		mHealthBar.setAlpha(HEALTH_BAR_ALPHA);
		mHealthBG.setAlpha(HEALTH_BAR_ALPHA);
		
		// Gives the bar its starting width. It must come after the bar exists, since setHealth
		// resizes it.
		setHealth(mHealth);	
	}

	@Override
	public void onTimePassed(TimerHandler pTimerHandler) {
		// The random value is inclusive from 0 to 1, so eggs come on about half the ticks. Each
		// time 1 to 6 eggs are set one egg-width apart to the right of the boss's centre and fall
		// at 25 to 50 px/s.
		switch (MathUtils.random(0, 1)) {
		case 1:
			int randNumberofEgggs = MathUtils.random(1, maxNumberOfEggs);

			for (int i = 0; i < randNumberofEgggs; i++) {
				ACSEgg egg = mMain.getEntitiesManagerAPST().getEggsPool().getNextAvailableObject();
				// Egg position and speed are set only while the boss is not free.
				if (!isObjectFree) {
					egg.setPosition(this.getX()+this.getWidth()/2 + egg.getWidth() * i, this.getY()+this.getHeight()/2);
					egg.getPhysicsHandler().setVelocity(0, MathUtils.random(25.0f, 50.0f));
				}
			}
			break;
		}
	}
	
	/**
	 * Fades from the boss's current colour to red over 0.25 s, then the listener restores white.
	 */
	private final ColorModifier bossHitColorModifier = new ColorModifier(0.25f, mColor ,Color.RED, new IEntityModifier.IEntityModifierListener() {

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}
		
		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
			setColor(1,1,1,1);
		}
	});
	
	public void startLayingEggs(){
		// Repeats every 1 s because auto-reset is on; the boss itself is the callback.
		mEggsTimeHandler = new TimerHandler(1, true, this);
		mMain.getMainGameScene().registerUpdateHandler(mEggsTimeHandler);
	}
	
	@Override
	public boolean gotFired(float pBulletsDamage){
		//play boss chicken hit sound
		mMain.getSoundManagerAPST().playSound("boss_chicken_hit.mp3");
		if(super.gotFired(pBulletsDamage)){
			doBurst();
			return true;
		}
		else{
			// Resetting lets this same modifier instance play again on every non-fatal hit.
			bossHitColorModifier.reset();
			this.registerEntityModifier(bossHitColorModifier);
			return false;
		}
	}
	
	@Override
	public void setHealth(int pHealth) {
		super.setHealth(pHealth);
		// Maximum = initial health + 20 per level. For initial 200 at level 3 the maximum is 260,
		// so health 130 gives width 130 × 70 / 260 = 35.
		float initHealth = mInitialHealth + (mMain.getGameStatusManagerAPST().getLevelNo()*20);
		mHealthBar.setWidth(pHealth * (BOSS_HEALTH_BAR_WIDTH/initHealth));
	}
	
	@Override
	public void doBurst() {
		// Rewards are scattered using the boss's position and size, then the boss is freed.
		this.throwLegPieceLogic();
		this.makeObjectFreeWithAllModifiers();
		mMain.getCamera().shake(0.4f, 10);
		// Turning off auto-reset and unregistering both stop further egg ticks.
		mEggsTimeHandler.setAutoReset(false);
		mMain.getMainGameScene().unregisterUpdateHandler(mEggsTimeHandler);
		
		// Centres the explosion over the boss in scene coordinates.
		mBossDestroy.setPosition(mX+(mWidth/2)-(mBossDestroy.getWidthScaled()/2), mY+(mHeight/2)-(mBossDestroy.getHeightScaled()/2));
		// Plays every frame of the explosion once at 100 ms each, visible only while it runs.
		mBossDestroy.animate(100, false,  new AnimatedSpriteRefurb.IAnimationListener() {
			
			@Override
			public void onAnimationStarted(AnimatedSpriteRefurb pAnimatedSprite,int pInitialLoopCount) {
				mBossDestroy.setVisible(true);
			}
			
			@Override
			public void onAnimationLoopFinished(AnimatedSpriteRefurb pAnimatedSprite,int pRemainingLoopCount, int pInitialLoopCount) {
				
			}
			
			@Override
			public void onAnimationFrameChanged(AnimatedSpriteRefurb pAnimatedSprite,int pOldFrameIndex, int pNewFrameIndex) {
				
			}
			
			@Override
			public void onAnimationFinished(AnimatedSpriteRefurb pAnimatedSprite) {
				mBossDestroy.setVisible(false);
			}
		});
	}
	
	@Override
	public void throwLegPieceLogic() {
		ACSRocketPtsReward dropReward;
		for(int i=0;i<30;i++){
			
			if(MathUtils.random(0, 100) % 8 == 0){
				dropReward = mMain.getEntitiesManagerAPST().getCharghaPool().getNextAvailableObject();
			}
			else{
				dropReward = mMain.getEntitiesManagerAPST().getLegPiecePool().getNextAvailableObject();				
			}
			
			// Start x is random from half a width left of the boss to half a width past its right
			// edge, then shifted right by the reward's width; y is picked the same way.
			float sX = MathUtils.random (mX - (this.getWidth()/2), mX + (this.getWidth()+ (this.getWidth()/2)) )  + dropReward.getWidth();
			float eX = sX;
			float sY = MathUtils.random (mY - (this.getHeight()/2), mY + (this.getHeight()+ (this.getHeight()/2)) )  + dropReward.getHeight();
			// The reward falls straight down because eX equals sX, over 1.5 to 3.5 s with a
			// bounce, until its bottom reaches y = 500.
			float eY = 500f-dropReward.getHeight();
			dropReward.setPosition(sX, sY);
			
			final ACSRocketPtsReward reward = dropReward;
			reward.registerEntityModifier(new MoveModifier(MathUtils.random(1.5f, 3.5f), sX, eX, sY, eY, new IEntityModifier.IEntityModifierListener(){

				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}

				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					
					// Frees the reward only if it is still in use, so a reward already freed
					// elsewhere is not freed again.
					if(reward.isObjectUsedInGame()){
						reward.makeObjectFree();
					}					
				}}, EaseBounceOut.getInstance()));
		}
	}
	
	public void animateBoss1(){
		// Plays the frames named by BOSS_1_FLY_FRAMES at 70 ms each.
		animate(70, TFAConstants.SpriteIndexes.BOSS_1_FLY_FRAMES, -1, null);
	}
}
