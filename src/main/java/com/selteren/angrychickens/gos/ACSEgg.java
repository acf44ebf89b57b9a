/*
 * Falling egg moved by its own PhysicsHandler. Each update checks whether the egg's bottom edge
 * has passed y = 500. If it has, the egg takes a boiled egg from the activity's pool, centres it
 * on itself, frees itself with its modifiers, stops, and moves to (800, 500). The boiled egg then
 * plays its frames once and frees itself 2.5 seconds later.
 */
package com.selteren.angrychickens.gos;

import com.altetra.gos.AERAnimatedSprite;
import com.selteren.angrychickens.activities.TFAMainGameActivity;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.modifier.IModifier;

public class ACSEgg extends AERAnimatedSprite {

	private final PhysicsHandler mPhysicsHandler;
	private TFAMainGameActivity mMain;

	public ACSEgg(TFAMainGameActivity pMain, float pX, float pY, ITiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion, pMain.getVertexBufferObjectManager());
		mMain = pMain;
		mPhysicsHandler = new PhysicsHandler(this);
		// Registering the handler makes the engine apply the egg's velocity on every update.
		registerUpdateHandler(mPhysicsHandler);
	}

	public PhysicsHandler getPhysicsHandler() {
		return this.mPhysicsHandler;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed){
		// egg reached the bottom: replace it with a boiled egg animation
		if(this.mY > 500f - this.mHeight) {
			final ACSBoiledEgg boiledEgg = mMain.getEntitiesManagerAPST().getBoiledEggsPool().getNextAvailableObject();
			// Centres the boiled egg on the egg. For a 20x30 egg at (100, 480) and a 40x40 boiled
			// egg, it lands at (90, 475).
			boiledEgg.setPosition(mX+this.mWidth/2f-boiledEgg.getWidth()/2f, mY+this.mHeight/2f-boiledEgg.getHeight()/2f);

			this.makeObjectFreeWithAllModifiers();

			// Zeroing the velocity and moving to the right edge leaves the pooled egg at rest
			// outside the 800 by 500 view.
			getPhysicsHandler().setVelocity(0, 0);
			this.setPosition(800f, 500f);

			// A pooled sprite may still show its last frame from earlier use, so playback restarts
			// at frame 0.
			boiledEgg.setCurrentTileIndex(0);

			// Plays 90 ms per frame without looping.
			boiledEgg.animate(90, false);
			boiledEgg.registerEntityModifier(new DelayModifier(2.5f, new IEntityModifier.IEntityModifierListener() {

				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				}

				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					boiledEgg.makeObjectFree();
				}
			}));

		
		}
		

		// The parent update runs the physics handler after the check, so the check sees the
		// position from the previous frame.
		super.onManagedUpdate(pSecondsElapsed);
	}
}
