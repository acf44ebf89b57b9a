package com.selteren.angrychickens.gos.ammo;

import com.altetra.gos.AERAnimatedSprite;
import com.selteren.angrychickens.activities.TFAMainGameActivity;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseLinear;

/**
 * Bomb with damage 60; its blast sprite and a full-screen rectangle are created once per instance
 * and attached to scene layer 7.
 */
public class ACSMegaBombAmmo extends ACSAmmo {

	private TFAMainGameActivity mMain;
	public AERAnimatedSprite mExplosionSprie;
	public Rectangle mExplostionEndSprite;

	public ACSMegaBombAmmo(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, TFAMainGameActivity pMain) {
		super(pX, pY, 60, pTiledTextureRegion, pMain.getVertexBufferObjectManager());
		mMain = pMain;

		// create explostion tiled textrue
		TiledTextureRegion ttrMegaBombExplosion = mMain.getTextureManagerAPST().getTiledTextureRegion("mega_bomb_blast.png");
		// create explostion sprite
		mExplosionSprie = new AERAnimatedSprite(0, 0, ttrMegaBombExplosion, mMain.getVertexBufferObjectManager());
		// attach to an upper layer so it will be always over other objects
		mMain.getMainGameScene().getChildByIndex(7).attachChild(mExplosionSprie);
		mExplosionSprie.setVisible(false);
		// The blast starts centred on the 800x500 screen.
		mExplosionSprie.setPosition(400f - mExplosionSprie.getWidth() / 2, 250f - mExplosionSprie.getHeight() / 2);

		// create full screen pink rectangle that will disappear
		mExplostionEndSprite = new Rectangle(0, 0, 800f, 500f, mMain.getVertexBufferObjectManager());
		mExplostionEndSprite.setColor(Color.PINK);
		// attach to an upper layer so it will be always over other objects
		mMain.getMainGameScene().getChildByIndex(7).attachChild(mExplostionEndSprite);
		mExplostionEndSprite.setVisible(false);
	}

	/**
	 * Hides the bomb and plays the blast: it spins 1440 degrees over 1 s, grows from 1 to 12
	 * between 0.3 s and 1 s, and fades between 0.5 s and 1 s. At 0.8 s it gives way to the pink
	 * rectangle, which fades in for 0.2 s and out for 0.8 s.
	 */
	public void showBombDestroyThenFreeObject() {
		// Only the bomb is hidden; the blast and the rectangle sit on layer 7 and are shown
		// separately.
		setVisible(false);

		// Only x follows the bomb; y keeps the screen-centre value set in the constructor.
		mExplosionSprie.setX(mX - mExplosionSprie.getWidth() / 2);
		mExplosionSprie.setVisible(true);

		mExplosionSprie.registerEntityModifier(new ParallelEntityModifier(
				// blast image
				new DelayModifier(0.8f, new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
						// do nothing
					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						mExplosionSprie.setVisible(false);
						mExplostionEndSprite.setVisible(true);
						// rectangle for full screen like effect
						mExplostionEndSprite.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
							@Override
							public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
							}

							@Override
							public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
								// The bomb returns to its pool only after the pink fade ends,
								// about 1.8 s after the call.
								makeObjectFree();

								// Visibility, scale and alpha are restored so the next call starts
								// from full size and opacity.
								mExplostionEndSprite.setVisible(false);
								mExplosionSprie.setScale(1);
								mExplosionSprie.setAlpha(1);
								mExplosionSprie.setScale(1);
								mExplostionEndSprite.setAlpha(1);
							}
						},
								// fade in
								new AlphaModifier(0.2f, 0.5f, 0.8f),
								// fade out
								new AlphaModifier(0.8f, 0.8f, 0.0f)));

					}
				}),
				// rotate 1440 degrees for 1 sec
				new RotationModifier(1.0f, 0, 1440f, EaseLinear.getInstance()),
				// make bigger 12 times for 0.7 sec
				new SequenceEntityModifier(new DelayModifier(0.3f), new ScaleModifier(0.7f, 1, 12)),
				// has to be faster than scale modifider so modifiers have only wanted alpha
				new SequenceEntityModifier(new DelayModifier(0.5f), new AlphaModifier(0.5f, 1.0f, 0.0f))));

	}

}
