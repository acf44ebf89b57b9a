/*
 * Models the player's plane as an animated sprite. The plane carries its wings, exhaust, health
 * bar and shield as child sprites, and it owns its bullet, rocket and mega-bomb fires. Hits come
 * in through gotHit, which drains the shield or the hull and flashes the plane red. At zero
 * health, gotHit starts a scene-level explosion that costs a life and then either ends the game or
 * flies the plane back in from the bottom with a blinking entrance. Tilt methods play tile ranges
 * of the sprite sheet: 1 to 5, 10 to 14, and 0 for level. Each frame, onManagedUpdate eases the
 * plane back to level while no finger is on the screen, and upgrade levels are read from shared
 * preferences on reset.
 */
package com.selteren.angrychickens.gos;

import com.altetra.gos.AERAnimatedSprite;
import com.altetra.gos.AnimatedSpriteRefurb;
import com.selteren.angrychickens.activities.TFAMainGameActivity;
import com.selteren.angrychickens.constants.TFAGameSettings;
import com.selteren.angrychickens.gos.fires.ACSBulletFire;
import com.selteren.angrychickens.gos.fires.ACSFireChangeableAbs;
import com.selteren.angrychickens.gos.fires.ACSMegaBombsFire;
import com.selteren.angrychickens.gos.fires.ACSRocketFire;
import com.selteren.angrychickens.managers.TFATextureManager.ImageNames;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.ColorModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseStrongOut;

public class ACSUserPlane extends AERAnimatedSprite {
	public static final float MOVE_TO_BASE_TIME = 4f;
	public static final float PLANE_HEALTH_BAR_ALPHA = 1f;
	/**
	 * Loaded from the currentDamageFactor preference each time initOrResetPreferencesAttributes
	 * runs, and read back through getBulletsDamange.
	 */
	public float mBulletsDamange;
	public float mBulletsVelocity;
	/**
	 * Derived by getRateOfFire from the stored level and handed to the bullet fire; it gets
	 * smaller as the level rises.
	 */
	public float mBulletsRateOfFire;

	/** protected attributes */
	protected int mHealth;
	/**
	 * Only meaningful while the shield is visible; deActivateTheShield zeroes it without resizing
	 * the hidden bar.
	 */
	protected int mShieldHealth;
	/**
	 * Progress toward the next rocket; setLegPieceCount puts it back to 0 whenever a rocket is
	 * awarded or the rocket stock is full.
	 */
	private int mLegPieceCount;

	/**
	 * Set to 1 on reset and on each respawn, and increaseNoOfChangeableFireBullets never pushes it
	 * past mMaxNoOfChangeableFireBulletsCapacity.
	 */
	private int mNoOfChangeableFireBullets;
	public int mMaxNoOfChangeableFireBulletsCapacity;

	/**
	 * Set from outside through setUserFingerOnScreen; while it is false, onManagedUpdate and the
	 * tilt finish callbacks keep easing the plane back to tile 0.
	 */
	private boolean mIsUserFingerOnScreen = false;
	/**
	 * Stops animateToStraight from restarting its own animation on every frame; onManagedUpdate
	 * clears it once no animation is running, so a stopped animation cannot leave it set.
	 */
	private boolean mIsPlaneAnimatingToStraight;
	private boolean mIsInHitRedTransition = false;

	/**
	 * Full width of the hull bar; setHealth scales it so 10 health fills all 50 pixels, 5 pixels
	 * per point.
	 */
	private static final float PLANE_HEALTH_BAR_WIDTH = 50;
	/**
	 * Full width of the shield bar, 7 pixels per point of shield health.
	 */
	private static final float SHIELD_HEALTH_BAR_WIDTH = 70;
	private final Color DEFAULT_COLOR = new Color(1, 1, 1, 1);
	/**
	 * Half-transparent red used as the middle colour of the hit flash.
	 */
	private final Color DIM_RED = new Color(1, 0, 0, 0.75f);
	/**
	 * This is three 0.15 s color steps, 0.45 s in total. gotHit and its start set, and its finish
	 * clears, mIsInHitRedTransition, which gotHit uses to ignore further hits. On finish the sprite is put
	 * back to plain white, whatever color the last step reached.
	 */
	private final SequenceEntityModifier planeHitModifier = new SequenceEntityModifier(
			new IEntityModifier.IEntityModifierListener() {
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier,
						IEntity pItem) {
					mIsInHitRedTransition = false;
					setColor(DEFAULT_COLOR.getRed(), DEFAULT_COLOR.getGreen(),
							DEFAULT_COLOR.getBlue(),
							DEFAULT_COLOR.getAlpha() * 1f);
				}

				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier,
						IEntity pItem) {
					mIsInHitRedTransition = true;
				}
			}, new ColorModifier(0.15F, DEFAULT_COLOR, DIM_RED),
			new ColorModifier(0.15F, DIM_RED, DEFAULT_COLOR),
			new ColorModifier(0.15F, DEFAULT_COLOR, Color.RED));

	/**
	 * Set by runTransitionState and cleared only when the blink sequence finishes; other code
	 * reads it through isInTransitionState.
	 */
	private boolean isInTransitionState; // state of just coming to screen

	// transition
	private boolean isFireEnable;
	/**
	 * Eight 0.3 s alpha steps between 1 and 0.5 make the plane blink four times over 2.4 s. The
	 * instance is reused, which is why runTransitionState resets it before each registration.
	 */
	private final SequenceEntityModifier mTransitionEntityModifier = new SequenceEntityModifier(
			new IEntityModifier.IEntityModifierListener() {
				@Override
				public void onModifierFinished(
						IModifier<IEntity> pEntityModifier, IEntity pEntity) {
					// Only the end of the blink clears the flag; the start callback does nothing,
					// because runTransitionState sets the flag itself.
					isInTransitionState = false;
				}

				@Override
				public void onModifierStarted(
						IModifier<IEntity> pEntityModifier, IEntity pEntity) {
				}
			}, new AlphaModifier(0.3F, 1, 0.5F),
			new AlphaModifier(0.3F, 0.5F, 1), new AlphaModifier(0.3F, 1, 0.5F),
			new AlphaModifier(0.3F, 0.5F, 1), new AlphaModifier(0.3F, 1, 0.5F),
			new AlphaModifier(0.3F, 0.5F, 1), new AlphaModifier(0.3F, 1, 0.5F),
			new AlphaModifier(0.3F, 0.5F, 1));

	/** protected declarations */
	protected TFAMainGameActivity mMain;
	/**
	 * Holds one entry, the bullet fire in slot 0. startFiring indexes it with
	 * mSelectedChangeableFire, and initOrResetPreferencesAttributes casts slot 0 back to
	 * ACSBulletFire.
	 */
	protected ACSFireChangeableAbs[] mArrayChangeableFires;
	protected int mSelectedChangeableFire;

	/** public declarations */
	public ACSRocketFire mRocketsFire;
	protected ACSMegaBombsFire mMegaBombsFire;

	/**
	 * Spawn point computed once in the constructor from the sprite size; bringPlaneIntoScreen
	 * returns the plane here.
	 */
	private final float BASE_X;
	private final float BASE_Y;

	/** private declarations */
	private AERAnimatedSprite mBackFireSlow;
	private AERAnimatedSprite mPlaneHealthBar;
	private AERAnimatedSprite mBackFireFast;
	private AERAnimatedSprite mDestroyAnimation;
	private AERAnimatedSprite mShield;
	private AERAnimatedSprite mShieldHealthBar;

	// ===========================================================
	// Constructors
	// ===========================================================

	public ACSUserPlane(float pX, float pY,
			ITiledTextureRegion pTiledTextureRegion, TFAMainGameActivity pMain) {
		super(pX, pY, pTiledTextureRegion, pMain.getVertexBufferObjectManager());

		this.mMain = pMain;

		/**
		 * Bullets
		 */
		this.mArrayChangeableFires = new ACSFireChangeableAbs[1];
		this.mArrayChangeableFires[0] = new ACSBulletFire(mMain, this);
		this.mSelectedChangeableFire = 0; // chosen fire that is in Game

		/**
		 * Rockets
		 */
		this.mRocketsFire = new ACSRocketFire(mMain, this, 0);

		/**
		 * MegaBombs
		 */
		this.mMegaBombsFire = new ACSMegaBombsFire(mMain, this, mMain
				.getSharedPreferencesManagerAPST().getSharedPreferenceInt(
						"CURRENT_MEGAB_COUNT"));

		// Centres the plane horizontally on the 800-wide area, so a 100-pixel-wide sprite gives
		// 400 - 50 = 350. BASE_Y leaves 40 pixels below the plane above the 500 line, e.g. 500 -
		// 80 - 40 = 380 for an 80-pixel-tall sprite.
		BASE_X = 400f - (this.getWidth() / 2f);
		BASE_Y = 500f - this.getHeight() - 40f;

		final TiledTextureRegion textureWings = mMain.getTextureManagerAPST()
				.getTiledTextureRegion(ImageNames.PLANE_WINGS, ImageNames.PLANE_WINGS_ROWS, ImageNames.PLANE_WINGS_COLS);
		final AERAnimatedSprite wings = new AERAnimatedSprite(
				54 - (textureWings.getWidth() / 2), 10
						- textureWings.getHeight() + 5, textureWings,
				mMain.getVertexBufferObjectManager());
		this.attachChild(wings);
		// The wings loop at 20 ms per frame as a child, so they move and hide together with the
		// plane.
		wings.animate(20);

		/** back fire animation */
		final TiledTextureRegion textureBackFireSlow = mMain
				.getTextureManagerAPST().getTiledTextureRegion(
						ImageNames.PLANE_BACK_FIRE, ImageNames.PLANE_BACK_FIRE_ROWS, ImageNames.PLANE_BACK_FIRE_COLS);
		final TiledTextureRegion textureBackFireFast = mMain
				.getTextureManagerAPST().getTiledTextureRegion(
						ImageNames.PLANE_BACK_FIRE_FAST, ImageNames.PLANE_BACK_FIRE_FAST_ROWS, ImageNames.PLANE_BACK_FIRE_FAST_COLS);

		/** Plane Health Bar */
		mMain.getTextureManagerAPST().getTiledTextureRegion(
				"plane_health_bg.png");
		final TiledTextureRegion texturePlaneHealthBar = mMain
				.getTextureManagerAPST().getTiledTextureRegion(
						"plane_health_bar.png");

		// Both exhaust sprites sit at the same offset; setSlowBackFire and setFastBackFire keep
		// only one of them shown and updating.
		mBackFireSlow = new AERAnimatedSprite(40, 75, textureBackFireSlow,
				mMain.getVertexBufferObjectManager());
		this.attachChild(mBackFireSlow);
		mBackFireSlow.animate(100);

		// Horizontal centre of the first tile, used to centre both bars. A 100-pixel tile gives
		// 50, so the hull bar starts at x 25 and the shield bar at x 15.
		final float planeCentreX = pTiledTextureRegion.getWidth(0) / 2;

		mPlaneHealthBar = new AERAnimatedSprite(planeCentreX
				- PLANE_HEALTH_BAR_WIDTH / 2, 50, texturePlaneHealthBar,
				mMain.getVertexBufferObjectManager());
		this.attachChild(mPlaneHealthBar);
		// Transparency is set once here; setHealth later changes only the bar's width.
		mPlaneHealthBar.setAlpha(0.8f);

		mBackFireFast = new AERAnimatedSprite(40, 75, textureBackFireFast,
				mMain.getVertexBufferObjectManager());
		this.attachChild(mBackFireFast);
		mBackFireFast.animate(100);

		/**
		 * Plane Destroy
		 */
		final TiledTextureRegion textureDestroyAnimation = mMain
				.getTextureManagerAPST().getTiledTextureRegion(
						ImageNames.PLANE_EXPLOSION, ImageNames.PLANE_EXPLOSION_ROWS, ImageNames.PLANE_EXPLOSION_COLS);
		// The explosion is attached to the game scene, not to the plane, because the plane is
		// hidden while it plays and an invisible parent would hide it too. This needs the main
		// game scene to exist before the plane is built.
		this.mDestroyAnimation = new AERAnimatedSprite(0, 0,
				textureDestroyAnimation, mMain.getVertexBufferObjectManager());
		mMain.getMainGameScene().attachChild(this.mDestroyAnimation);
		// Kept hidden and frozen until doPlaneDestroyWithAnimation shows it.
		hideDestroyAnimation();

		/**
		 * Plane Shield
		 */
		final TiledTextureRegion textureShield = mMain.getTextureManagerAPST()
				.getTiledTextureRegion("shield.png");
		// Centred horizontally over the plane at its top edge; activateTheShield and
		// deActivateTheShield toggle its visibility.
		this.mShield = new AERAnimatedSprite(this.mWidth / 2
				- textureShield.getWidth() / 2, 0, textureShield, mMain
				.getVertexBufferObjectManager());
		this.attachChild(mShield);

		final TiledTextureRegion textureShieldBar = mMain
				.getTextureManagerAPST().getTiledTextureRegion(
						"shield_health_bar.png");
		this.mShieldHealthBar = new AERAnimatedSprite(planeCentreX
				- SHIELD_HEALTH_BAR_WIDTH / 2, 48.5f, textureShieldBar, mMain
				.getVertexBufferObjectManager());
		this.attachChild(mShieldHealthBar);

		// Runs last because it touches the shield, the bars and the exhaust sprites, which must
		// all be attached by now.
		initOrResetPlane();
	}

	public void initOrResetPlane() {
		// Stops any running fly-in, blink or red flash before the state is rebuilt.
		clearEntityModifiers();
		setAlpha(1);
		// Also shows the hull bar and hides the shield bar, so the plane starts without a shield.
		deActivateTheShield();
		/** set the health */
		this.mLegPieceCount = 0;
		// Full health, which also restores the hull bar to its full 50 pixels.
		this.setHealth(10);

		/** Set the Lives */
		this.mNoOfLives = 3;
		mMain.getEntitiesManagerAPST().getHud().setTextNoOfUserlives(
				mNoOfLives);

		/** set Bullets */
		this.mNoOfChangeableFireBullets = 1;
		this.mRocketsFire.initOrReset();

		// Re-reads the stored upgrade levels into the bullet fire, the HUD and the rocket fire.
		initOrResetPreferencesAttributes();

		/** Bullets changeable fire state */
		enablePlaneChangeableFire();

		/** defult back fire */
		setSlowBackFire();
		isInTransitionState = false;
		// Cleared by hand because clearing the entity modifiers above does not run the flash and
		// blink finish listeners that would normally reset these flags.
		mIsInHitRedTransition = false;
		mShield.setVisible(false);

		// After this method, fire is disabled while the plane makes its entrance.
		disablePlaneChangeableFire();
		// Starts the delayed fly-in; the plane stays hidden for the first 1.5 s.
		bringPlaneIntoScreen();
	}

	public void initOrResetPreferencesAttributes() {
		/** set the fires */
		mMaxNoOfChangeableFireBulletsCapacity = mMain
				.getSharedPreferencesManagerAPST().getSharedPreferenceInt(
						"currentNoOfFiresCapicity");

		mBulletsDamange = mMain.getSharedPreferencesManagerAPST()
				.getSharedPreferenceFloat("currentDamageFactor");
		mBulletsVelocity = mMain.getSharedPreferencesManagerAPST()
				.getSharedPreferenceFloat("currentFireVelocity");
		mBulletsRateOfFire = getRateOfFire();
		
		/** set Bullets */
		((ACSBulletFire) mArrayChangeableFires[0]).initOrReset(mBulletsVelocity,
				mBulletsRateOfFire);

		// Lets the HUD and the rocket fire reload their own preference-backed values in the same
		// pass.
		mMain.getEntitiesManagerAPST().getHud().initOrResetPreferencesAttributes();
		mRocketsFire.initOrResetPreferencesAttributes();

	}

	/**
	 * The stored level is read as a float. Levels 1 to 5 give 0.5 down to 0.1, a fractional level
	 * lies between its neighbours (the Store's 4.3 to 4.9 give 0.17 to 0.11), and any other whole
	 * value, including 0, also gives 0.1.
	 */
	private float getRateOfFire(){
		float rateOfFiringLevel = mMain.getSharedPreferencesManagerAPST()
				.getSharedPreferenceFloat("CURRENT_RATE_OF_FIRE");
		float rateOfFire = 0;
		// Only the whole part of the level picks the base value; the fraction is subtracted below.
		switch ((int) rateOfFiringLevel) {
		case 1:
			rateOfFire = 0.5f;
			break;
		case 2:
			rateOfFire = 0.4f;
			break;
		case 3:
			rateOfFire = 0.3f;
			break;
		case 4:
			rateOfFire = 0.2f;
			break;
		case 5:
			rateOfFire = 0.1f;
			break;
		default:
			rateOfFire = 0.1f;
			break;
		}
		
		// Each tenth of a level takes 0.01 off, so level 2.5 gives 0.4 - 0.5 * 0.1 = 0.35.
		return rateOfFire - (rateOfFiringLevel % 1) * 0.1f;
	}
	
	public float getBulletsDamange() {
		
		
		return mBulletsDamange;
	}

	// positions outside the 800x500 screen area are ignored
	@Override
	public void setPosition(final float pX, final float pY) {
		// The bounds apply to the top-left corner. x may run from minus half the width to 800
		// minus half the width, so up to half the plane can leave either side, while y keeps the
		// whole plane between 0 and 500. A rejected call leaves both coordinates unchanged rather
		// than clamping them.
		if ((pX < 0 - this.getWidth() / 2) || (pY < 0)
				|| (pX > 800f - this.getWidth() / 2)
				|| (pY > 500f - this.getHeight()))
			return;
		else
			super.setPosition(pX, pY);
	}

	public boolean isInTransitionState() {
		return isInTransitionState;
	}

	public void hideDestroyAnimation() {
		this.mDestroyAnimation.setVisible(false);
		// Ignoring updates freezes its frames so it does not advance while hidden.
		this.mDestroyAnimation.setIgnoreUpdate(true);
	}

	public void showDestroyAnimation() {
		this.mDestroyAnimation.setVisible(true);
		this.mDestroyAnimation.setIgnoreUpdate(false);
	}

	public void doPlaneDestroyWithAnimation() {
		// Fire is cut at once, so the hidden plane cannot shoot during the explosion.
		disablePlaneChangeableFire();
		this.setVisible(false);
		// Centres the explosion on the plane's middle. A 100 by 80 plane at (350, 380) with a 200
		// by 200 explosion places it at (300, 320).
		mDestroyAnimation.setPosition(mX + mWidth / 2 - mDestroyAnimation.getWidthScaled() / 2,
				mY + mHeight / 2 - mDestroyAnimation.getHeightScaled() / 2);
		// The position is captured before the animation, so onDestroyOfPlane receives where the
		// plane was when it was destroyed.
		final float x = mX;
		final float y = mY;
		showDestroyAnimation();
		// Plays once at 100 ms per frame. The start shakes the camera and vibrates; the finish
		// hides the explosion and then settles the lost life.
		mDestroyAnimation.animate(100, false, new AnimatedSpriteRefurb.IAnimationListener() {
			@Override
			public void onAnimationStarted(
					final AnimatedSpriteRefurb pAnimatedSprite,
					final int pInitialLoopCount) {
				mMain.getCamera().shake(0.25f, 3);
				mMain.getVibrationManagerAPST().vibrate(200);
			}

			@Override
			public void onAnimationFrameChanged(
					final AnimatedSpriteRefurb pAnimatedSprite,
					final int pOldFrameIndex, final int pNewFrameIndex) {
			}

			@Override
			public void onAnimationLoopFinished(
					final AnimatedSpriteRefurb pAnimatedSprite,
					final int pRemainingLoopCount, final int pInitialLoopCount) {
			}

			@Override
			public void onAnimationFinished(
					final AnimatedSpriteRefurb pAnimatedSprite) {
				hideDestroyAnimation();
				onDestroyOfPlane(x, y);
			}
		});
	}

	/**
	 * Set to 3 in initOrResetPlane and lowered only by decreaseOneLife.
	 */
	private int mNoOfLives;

	public void decreaseOneLife() {
		mNoOfLives--;
		mMain.getEntitiesManagerAPST().getHud().setTextNoOfUserlives(mNoOfLives);
	}

	public void onDestroyOfPlane(final float x, final float y) {
		// Starting from 3 lives, the third destruction brings the count to 0 and ends the game.
		// Otherwise the plane respawns with full hull and no shield.
		decreaseOneLife();
		if (mNoOfLives == 0) {
			mMain.doGameOver();
		} else {
			/** set the attributes */
			mNoOfChangeableFireBullets = 1;

			setHealth(10);
			setShieldHealth(10);
			deActivateTheShield();
			bringPlaneIntoScreen();
			// Fire is enabled right away, while the fly-in is still running.
			enablePlaneChangeableFire();
		}
	}

	public void bringPlaneIntoScreen() {
		// The plane stays hidden through the 1.5 s delay.
		this.setVisible(false);
		setPosition(BASE_X, BASE_Y);
		// Waits 1.5 s, then moves y from 500, the bottom edge, up to BASE_Y over 1 s with a strong
		// ease-out.
		registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(1.5f), new MoveYModifier(1, 500, BASE_Y,
						new IEntityModifier.IEntityModifierListener() {
							@Override
							public void onModifierStarted(
									IModifier<IEntity> pModifier, IEntity pItem) {
								// Snaps x back to BASE_X, since the move animates only y; the
								// plane turns visible and starts blinking as soon as it begins to
								// rise.
								setPosition(BASE_X, BASE_Y);
								setVisible(true);
								runTransitionState();
							}

							@Override
							public void onModifierFinished(
									IModifier<IEntity> pModifier, IEntity pItem) {
							}
						}, EaseStrongOut.getInstance())));
	}

	public void runTransitionState() {
		isInTransitionState = true;
		// Reset rewinds the shared modifier; without it a finished instance would be registered
		// already complete and the blink would not run again.
		mTransitionEntityModifier.reset();
		registerEntityModifier(mTransitionEntityModifier);
	}

	/**
	 * Shows the slow exhaust and freezes the fast one; ignoring updates on the hidden sprite stops
	 * it from ticking.
	 */
	public void setSlowBackFire() {
		mBackFireSlow.setVisible(true);
		mBackFireSlow.animate(100);
		mBackFireSlow.setIgnoreUpdate(false);

		mBackFireFast.setVisible(false);
		mBackFireFast.stopAnimation();
		mBackFireFast.setIgnoreUpdate(true);
	}

	/**
	 * Mirror of setSlowBackFire, with the roles of the two exhaust sprites swapped.
	 */
	public void setFastBackFire() {
		mBackFireFast.setVisible(true);
		mBackFireFast.animate(100);
		mBackFireFast.setIgnoreUpdate(false);

		mBackFireSlow.setVisible(false);
		mBackFireSlow.stopAnimation();
		mBackFireSlow.setIgnoreUpdate(true);
	}

	/**
	 * Starts whichever fire mSelectedChangeableFire points at in mArrayChangeableFires.
	 */
	public void startFiring() {
		// select the current fire in game
		mArrayChangeableFires[mSelectedChangeableFire].startFire();
	}

	// ===========================================================
	// Getters / Setter
	// ===========================================================

	public ACSRocketFire getRocketsFire() {
		return mRocketsFire;
	}

	public ACSMegaBombsFire getMegaBombsFire() {
		return mMegaBombsFire;
	}

	/** increase sprite leg peices */
	public void increaseLegPiece(int noOfLegPiecesToIncrease) {
		// Goes through setLegPieceCount so the rocket award and the HUD updates happen.
		setLegPieceCount(mLegPieceCount + noOfLegPiecesToIncrease);
	}

	public void increaseNoOfChangeableFireBullets() {
		// Does nothing once the capacity read from preferences is reached.
		if (mNoOfChangeableFireBullets < mMaxNoOfChangeableFireBulletsCapacity) {
			setNoOfChangeableFireBullets(mNoOfChangeableFireBullets + 1);
		}
	}

	public void setLegPieceCount(final int pLegPieceCount) {

		// When rockets are already at capacity, the pieces are thrown away: the count drops to 0
		// and the HUD is left as it was.
		if (mRocketsFire.getTotalNoFireEntitiesUserHave() >= mRocketsFire.getMaxNoOfRocketsCapacity()) {
			mLegPieceCount = 0;
		} else {

			this.mLegPieceCount = pLegPieceCount;

			// Reaching the threshold trades the pieces for one rocket. Pieces beyond the threshold
			// are not carried over, because the count goes back to 0.
			if (mLegPieceCount >= TFAGameSettings.Rewards.LegPiece.NO_OF_LEG_PIECES_INCREASE_ROCKET) {
				if (mRocketsFire.getTotalNoFireEntitiesUserHave() < mRocketsFire
						.getMaxNoOfRocketsCapacity()) {
					mRocketsFire.increase_1_FireEntity();
					mLegPieceCount = 0;

					mMain.getSoundManagerAPST().playSound("burp.mp3");

					mMain.getEntitiesManagerAPST().getHud()
							.doRocketTextScaleUpAndDown();

				} else {
					mLegPieceCount = TFAGameSettings.Rewards.LegPiece.NO_OF_LEG_PIECES_INCREASE_ROCKET;
				}
			}
			// Both HUD counts are refreshed after every change made below capacity.
			mMain.getEntitiesManagerAPST()
					.getHud()
					.setTextRockets(
							mRocketsFire.getTotalNoFireEntitiesUserHave());

			mMain.getEntitiesManagerAPST().getHud()
					.setTextLegPieces(mLegPieceCount);

		}
	}

	/** Increase the fires bullets */
	public void setNoOfChangeableFireBullets(final int pNoOfChangeableFireBullets) {
		this.mNoOfChangeableFireBullets = pNoOfChangeableFireBullets;
	}

	public int getLegPieceCount() {
		return mLegPieceCount;
	}

	public int getHealth() {
		return this.mHealth;
	}

	public void setHealth(final int mHealth) {
		this.mHealth = mHealth;
		// Width is 5 pixels per health point, so 7 health gives a 35-pixel bar and 0 gives none.
		mPlaneHealthBar
				.setWidth(this.mHealth * (PLANE_HEALTH_BAR_WIDTH / 10f));
	}

	public int getShieldHealth() {
		return this.mShieldHealth;
	}

	public void setShieldHealth(final int mShieldHealth) {
		this.mShieldHealth = mShieldHealth;
		// Width is 7 pixels per point, so 4 shield health gives 28 pixels.
		mShieldHealthBar.setWidth(this.mShieldHealth
				* (SHIELD_HEALTH_BAR_WIDTH / 10f));
	}

	public int getNoOfChangeableFireBulelts() {
		return this.mNoOfChangeableFireBullets;
	}

	// ===========================================================
	// Tilt animations
	// ===========================================================

	public void animateLeft(final int firstIndex, final int lastIndex,
			final boolean pLoop, final long pFrameDur) {

		// A tile already in 10 to 14 means this tilt is running or held, so the call is ignored
		// instead of restarting from the first frame.
		if (getCurrentTileIndex() >= 10 && getCurrentTileIndex() <= 14) {
			return;
		}

		// One duration per frame from firstIndex to lastIndex inclusive; 10 to 14 at 50 ms gives
		// five 50 ms entries.
		final long[] frames = new long[lastIndex - firstIndex + 1];

		for (int i = 0; i < frames.length; i++) {
			frames[i] = pFrameDur;
		}
		animate(frames, firstIndex, lastIndex, pLoop,
				new AnimatedSpriteRefurb.IAnimationListener() {

					@Override
					public void onAnimationStarted(
							AnimatedSpriteRefurb pAnimatedSprite,
							int pInitialLoopCount) {

					}

					@Override
					public void onAnimationLoopFinished(
							AnimatedSpriteRefurb pAnimatedSprite,
							int pRemainingLoopCount, int pInitialLoopCount) {

					}

					@Override
					public void onAnimationFrameChanged(
							AnimatedSpriteRefurb pAnimatedSprite,
							int pOldFrameIndex, int pNewFrameIndex) {

					}

					@Override
					public void onAnimationFinished(
							AnimatedSpriteRefurb pAnimatedSprite) {

						// Once the tilt ends with no finger down, the plane eases back to level.
						if (!mIsUserFingerOnScreen) {
							animateToStraight();
						}
					}
				});

	}

	public void animateRight(final int firstIndex, final int lastIndex,
			final boolean pLoop, final long pFrameDur) {
		// Same guard as animateLeft, but for tiles 1 to 5.
		if (getCurrentTileIndex() >= 1 && getCurrentTileIndex() <= 5) {
			return;
		}

		final long[] frames = new long[lastIndex - firstIndex + 1];

		for (int i = 0; i < frames.length; i++) {
			frames[i] = pFrameDur;
		}
		animate(frames, firstIndex, lastIndex, pLoop,
				new AnimatedSpriteRefurb.IAnimationListener() {

					@Override
					public void onAnimationStarted(
							AnimatedSpriteRefurb pAnimatedSprite,
							int pInitialLoopCount) {

					}

					@Override
					public void onAnimationLoopFinished(
							AnimatedSpriteRefurb pAnimatedSprite,
							int pRemainingLoopCount, int pInitialLoopCount) {

					}

					@Override
					public void onAnimationFrameChanged(
							AnimatedSpriteRefurb pAnimatedSprite,
							int pOldFrameIndex, int pNewFrameIndex) {

					}

					@Override
					public void onAnimationFinished(
							AnimatedSpriteRefurb pAnimatedSprite) {

						if (!mIsUserFingerOnScreen) {
							animateToStraight();
						}
					}
				});

	}

	/* straighten the sprite */
	public void animateToStraight() {

		// Only tiles 11 to 14 are unwound here; the flag stops the per-frame calls from
		// onManagedUpdate from restarting the unwind.
		if (getCurrentTileIndex() > 10 && getCurrentTileIndex() <= 14
				&& (isPlaneAnimatingToStraight() == false)) {

			setPlaneAnimatingToStraight(true);
			// One 50 ms step per tile above 10.
			final long[] framesDur = new long[getCurrentTileIndex() - 10];
			for (int i = 0; i < framesDur.length; i++) {
				framesDur[i] = 50;
			}

			final int[] frames = new int[framesDur.length];
			for (int i = 0; i < frames.length; i++) {
				// Frames count down from the tile just below the current one. At tile 13 they are
				// 12, 11 and 10, and then the finish callback snaps to tile 0.
				frames[i] = getCurrentTileIndex() - 1 - i;
			}

			animate(framesDur, frames, 0, new AnimatedSpriteRefurb.IAnimationListener() {

				@Override
				public void onAnimationStarted(
						AnimatedSpriteRefurb pAnimatedSprite,
						int pInitialLoopCount) {

				}

				@Override
				public void onAnimationLoopFinished(
						AnimatedSpriteRefurb pAnimatedSprite,
						int pRemainingLoopCount, int pInitialLoopCount) {

				}

				@Override
				public void onAnimationFrameChanged(
						AnimatedSpriteRefurb pAnimatedSprite,
						int pOldFrameIndex, int pNewFrameIndex) {

				}

				@Override
				public void onAnimationFinished(
						AnimatedSpriteRefurb pAnimatedSprite) {
					setPlaneAnimatingToStraight(false);
					// Level tile 0 is set directly rather than being part of the frame list.
					setCurrentTileIndex(0);
				}
			});

		}

		else if (getCurrentTileIndex() > 1 && getCurrentTileIndex() <= 5
				&& (isPlaneAnimatingToStraight() == false)) {

			setPlaneAnimatingToStraight(true);
			// At tile 4 this gives frames 3, 2 and 1, then tile 0 on finish; tile 1 itself is not
			// above 1, so it is left as it is.
			final long[] framesDur = new long[getCurrentTileIndex() - 1];
			for (int i = 0; i < framesDur.length; i++) {
				framesDur[i] = 50;
			}

			final int[] frames = new int[framesDur.length];
			for (int i = 0; i < frames.length; i++) {
				frames[i] = getCurrentTileIndex() - 1 - i;
			}

			animate(framesDur, frames, 0, new AnimatedSpriteRefurb.IAnimationListener() {

				@Override
				public void onAnimationStarted(
						AnimatedSpriteRefurb pAnimatedSprite,
						int pInitialLoopCount) {

				}

				@Override
				public void onAnimationLoopFinished(
						AnimatedSpriteRefurb pAnimatedSprite,
						int pRemainingLoopCount, int pInitialLoopCount) {

				}

				@Override
				public void onAnimationFrameChanged(
						AnimatedSpriteRefurb pAnimatedSprite,
						int pOldFrameIndex, int pNewFrameIndex) {

				}

				@Override
				public void onAnimationFinished(
						AnimatedSpriteRefurb pAnimatedSprite) {

					setPlaneAnimatingToStraight(false);
					setCurrentTileIndex(0);
				}
			});

		}
	}

	/*
	 * straighten the sprite from left state, then animate to right
	 */
	public void animateLeftToStraightThenRight() {

		// Only runs from tiles 11 to 14; from any other tile the call does nothing.
		if (getCurrentTileIndex() > 10 && getCurrentTileIndex() <= 14) {

			// Freezes the running tilt on its current tile, so the new frame list starts from
			// there.
			stopAnimation(getCurrentTileIndex());
			setPlaneAnimatingToStraight(true);
			final int back_to_straight_frame_length = getCurrentTileIndex() - 10;

			// The length is the unwind steps, one level frame and five tiles 1 to 5. From tile 12
			// that is 2 + 1 + 5 = 8 frames (11, 10, 0, 1, 2, 3, 4, 5), 400 ms in all.
			final long[] framesDur = new long[back_to_straight_frame_length
					+ 1 // the end of 0
					+ 14 - 10 + 1]; // all the frames we need to right
			for (int i = 0; i < framesDur.length; i++) {
				framesDur[i] = 50; // Magic number
			}

			final int[] frames = new int[framesDur.length];

			// all the frames to reach straightn
			for (int i = 0; i < back_to_straight_frame_length; i++) {
				frames[i] = getCurrentTileIndex() - 1 - i;
			}

			// the straight frame after this, then to go to right
			frames[back_to_straight_frame_length] = 0;

			int ind = back_to_straight_frame_length + 1;

			// to go from straight to right
			for (int i = 1; i <= 5; i++) {
				frames[ind++] = i;
			}

			animate(framesDur, frames, 0, new AnimatedSpriteRefurb.IAnimationListener() {

				@Override
				public void onAnimationStarted(
						AnimatedSpriteRefurb pAnimatedSprite,
						int pInitialLoopCount) {

				}

				@Override
				public void onAnimationLoopFinished(
						AnimatedSpriteRefurb pAnimatedSprite,
						int pRemainingLoopCount, int pInitialLoopCount) {

				}

				@Override
				public void onAnimationFrameChanged(
						AnimatedSpriteRefurb pAnimatedSprite,
						int pOldFrameIndex, int pNewFrameIndex) {

				}

				@Override
				public void onAnimationFinished(
						AnimatedSpriteRefurb pAnimatedSprite) {
					setPlaneAnimatingToStraight(false);

					// The sequence ends on tile 5, so with no finger down the normal straightening
					// then runs from there.
					if (!mIsUserFingerOnScreen)
						animateToStraight();
				}
			});

		}

	}

	/*
	 * straighten the sprite from right state, then animate to left
	 */
	public void animateRightToStraightThenLeft() {

		// Only runs from tiles 2 to 5.
		if (getCurrentTileIndex() > 1 && getCurrentTileIndex() <= 5) {

			stopAnimation(getCurrentTileIndex());
			setPlaneAnimatingToStraight(true);
			final int back_to_straight_frame_length = getCurrentTileIndex() - 1;

			// From tile 3 this gives 2 + 1 + 5 = 8 frames: 2, 1, 0, 10, 11, 12, 13, 14.
			final long[] framesDur = new long[back_to_straight_frame_length
					+ 1 // the end of 0
					+ 5 - 1 + 1]; // all the frames we need to left
			for (int i = 0; i < framesDur.length; i++) {
				framesDur[i] = 50; // Magic number
			}

			final int[] frames = new int[framesDur.length];

			// all the frames to reach straightn
			for (int i = 0; i < back_to_straight_frame_length; i++) {
				frames[i] = getCurrentTileIndex() - 1 - i;
			}

			// the straight frame after this, then to go to left
			frames[back_to_straight_frame_length] = 0;

			int ind = back_to_straight_frame_length + 1;

			// to go from straight to left
			for (int i = 10; i <= 14; i++) {
				frames[ind++] = i;
			}

			animate(framesDur, frames, 0, new AnimatedSpriteRefurb.IAnimationListener() {

				@Override
				public void onAnimationStarted(
						AnimatedSpriteRefurb pAnimatedSprite,
						int pInitialLoopCount) {

				}

				@Override
				public void onAnimationLoopFinished(
						AnimatedSpriteRefurb pAnimatedSprite,
						int pRemainingLoopCount, int pInitialLoopCount) {

				}

				@Override
				public void onAnimationFrameChanged(
						AnimatedSpriteRefurb pAnimatedSprite,
						int pOldFrameIndex, int pNewFrameIndex) {

				}

				@Override
				public void onAnimationFinished(
						AnimatedSpriteRefurb pAnimatedSprite) {
					setPlaneAnimatingToStraight(false);

					if (!mIsUserFingerOnScreen)
						animateToStraight();
				}
			});

		}

	}

	// ===========================================================
	// other methods
	// ===========================================================

	public void activateTheShield() {
		// Shield state is kept as mShield's visibility, which isShieldActivated reads; the hull
		// bar is hidden while the shield bar shows.
		mShield.setVisible(true);
		mShieldHealthBar.setVisible(true);
		// Each activation refills the shield to 10, a full 70-pixel bar.
		setShieldHealth(10);
		mPlaneHealthBar.setVisible(false);
	}

	public void deActivateTheShield() {
		// Zeroed directly, skipping setShieldHealth, since its bar is hidden next.
		this.mShieldHealth = 0;
		mShield.setVisible(false);
		mShieldHealthBar.setVisible(false);
		mPlaneHealthBar.setVisible(true);
	}

	public boolean isShieldActivated() {
		return mShield.isVisible();
	}

	public boolean isPlaneAnimatingToStraight() {
		return mIsPlaneAnimatingToStraight;
	}

	public void setPlaneAnimatingToStraight(
			boolean pIsPlaneAnimatingToStraight) {
		this.mIsPlaneAnimatingToStraight = pIsPlaneAnimatingToStraight;
	}

	public boolean isUserFingerOnScreen() {
		return mIsUserFingerOnScreen;
	}

	public void setUserFingerOnScreen(boolean pIsUserFingerOnScreen) {
		this.mIsUserFingerOnScreen = pIsUserFingerOnScreen;
	}

	/** returns whether the bullet destroyed the plane */
	public boolean gotHit(final int pDamage) {
		// True only for the hit that takes hull health to 0 or below; hits during the red flash
		// return false and change nothing.
		boolean destroyed = false;
		if (!mIsInHitRedTransition) {

			// The shield takes the whole hit, and damage beyond its remaining health is not passed
			// to the hull: 3 shield and 5 damage removes the shield and leaves the hull untouched.
			// Shield hits do not flash and do not open the no-damage window.
			if (isShieldActivated()) {
				setShieldHealth(mShieldHealth - pDamage);
				if (mShieldHealth <= 0) {

					deActivateTheShield();

				}
			} else {

				setHealth(mHealth - pDamage);
				planeHitModifier.reset();
				// Set here as well as in the listener, because the listener fires only on the next
				// update; this way a second hit in the same frame is already ignored.
				mIsInHitRedTransition = true;
				registerEntityModifier(planeHitModifier);

				// At 2 health, a 3-damage hit gives -1, which starts the explosion.
				if (mHealth <= 0) {
					doPlaneDestroyWithAnimation();
					destroyed = true;
				}

			}
		}

		return destroyed;
	}

	public boolean isInHitRedTransition() {
 		return mIsInHitRedTransition;
	}

	public void enablePlaneChangeableFire() {
		// Read through isPlaneChangeableFireEnabled. This class turns it off on reset and
		// destruction and back on at respawn.
		this.isFireEnable = true;
	}

	public void disablePlaneChangeableFire() {
		this.isFireEnable = false;
	}

	public boolean isPlaneChangeableFireEnabled() {
		return this.isFireEnable;
	}

	// ===========================================================
	// Overridden from AnimatedSprite
	// ===========================================================

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		// Runs the base animation update first, so isAnimationRunning reflects this frame.
		super.onManagedUpdate(pSecondsElapsed);

		// Clears a flag left set by an animation that was stopped without its finish callback.
		if (!this.isAnimationRunning()) {
			mIsPlaneAnimatingToStraight = false;
		}

		// Called every frame while no finger is down; the flag and tile checks make repeat calls
		// do nothing while unwinding or when already level.
		if (!mIsUserFingerOnScreen) {
			animateToStraight();
		}
	}
}
