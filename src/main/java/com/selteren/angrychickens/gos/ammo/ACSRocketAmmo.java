/*
 * Rocket ammo with damage 5 that owns an explosion sprite. The constructor builds that sprite from
 * the rocket explosion tiles and attaches it, hidden, to the scene's child layer 2.
 * showRocketExplosionAnimation turns the scene colour black and centres the explosion on the
 * rocket's current centre. It then plays the frames once, showing the sprite when the animation
 * starts and hiding it when it ends. The same sprite is reused on every call.
 */
package com.selteren.angrychickens.gos.ammo;

import com.altetra.gos.AERAnimatedSprite;
import com.altetra.gos.AnimatedSpriteRefurb;
import com.selteren.angrychickens.activities.TFAMainGameActivity;
import com.selteren.angrychickens.managers.TFATextureManager.ImageNames;
import com.selteren.angrychickens.utils.TFALog;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.color.Color;

public class ACSRocketAmmo extends ACSAmmo {

	private TFAMainGameActivity mMain;
	private AERAnimatedSprite mRocketExplosion;

	public ACSRocketAmmo(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, TFAMainGameActivity pMain) {
		super(pX, pY, 5, pTiledTextureRegion, pMain.getVertexBufferObjectManager());
		mMain = pMain;

		// create explosion and attach to parent
		ITiledTextureRegion textureRocketExplosion = null;
		try {
			// Looks up the explosion tiles by image name, with row and column counts to split the
			// frames.
			textureRocketExplosion = mMain.getTextureManagerAPST().getTiledTextureRegion(ImageNames.ROCKET_EXPLOSION, ImageNames.ROCKET_EXPLOSION_ROWS, ImageNames.ROCKET_EXPLOSION_COLS);
		} catch (Exception e) {
			TFALog.i(" Unable to load texture of image rocket_destroy.png");
		}
		// This start position is provisional, because showRocketExplosionAnimation places the
		// sprite in layer coordinates before every play.
		mRocketExplosion = new AERAnimatedSprite(mWidth / 2 - textureRocketExplosion.getWidth() / 2, mHeight / 2 - textureRocketExplosion.getHeight() / 2,
				textureRocketExplosion, mMain.getVertexBufferObjectManager());
		// The sprite sits on a scene layer rather than on the rocket, so it does not follow the
		// rocket's later movement or visibility.
		mMain.getMainGameScene().getChildByIndex(2).attachChild(mRocketExplosion);
		mRocketExplosion.setVisible(false);
	}

	/**
	 * Centring example: a 20x10 rocket at (100, 50) with a 64x64 scaled explosion places the
	 * explosion at (78, 23).
	 */
	public void showRocketExplosionAnimation() {
		// set the scene color to black
		mMain.getMainGameScene().setColor(Color.BLACK);

		// center the explosion on the rocket
		mRocketExplosion.setPosition(mX + mWidth / 2 - mRocketExplosion.getWidthScaled() / 2, mY + mHeight / 2 - mRocketExplosion.getHeightScaled() / 2);

		// Plays 100 ms per frame without looping. The listener only switches visibility.
		mRocketExplosion.animate(100, false, new AnimatedSpriteRefurb.IAnimationListener() {
			@Override
			public void onAnimationStarted(AnimatedSpriteRefurb pAnimatedSprite, int pInitialLoopCount) {
				// The sprite stays hidden until the animation actually begins.
				mRocketExplosion.setVisible(true);
			}

			@Override
			public void onAnimationLoopFinished(AnimatedSpriteRefurb pAnimatedSprite, int pRemainingLoopCount,
											    int pInitialLoopCount) {
			}

			@Override
			public void onAnimationFrameChanged(AnimatedSpriteRefurb pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
			}

			@Override
			public void onAnimationFinished(AnimatedSpriteRefurb pAnimatedSprite) {
				// Hiding after the last frame leaves the sprite ready for the next call.
				mRocketExplosion.setVisible(false);
			}
		});
	}

}
