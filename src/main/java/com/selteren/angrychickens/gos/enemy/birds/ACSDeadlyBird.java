/*
 * Bird that travels a looping four-point path built from where it is when asked. It animates
 * through nine tiles, and its doBurst does nothing.
 */
package com.selteren.angrychickens.gos.enemy.birds;

import com.selteren.angrychickens.activities.TFAMainGameActivity;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.modifier.ease.EaseSineInOut;

public class ACSDeadlyBird extends ACSBird {
	
	public ACSDeadlyBird(float pX, float pY, final ITiledTextureRegion pTiledTextureRegion,
			TFAMainGameActivity pMain, int pHealth) {
		super(pX, pY, pTiledTextureRegion, pMain, pHealth);
	}
	
	/**
	 * Built from the bird's position at call time, for example (300, 100) with height 60 gives
	 * points (800, 100), (300, 180), (0, 100), (300, 180). It runs over 10 s with sine easing and
	 * loops; the caller must register it.
	 */
	public LoopEntityModifier getDeadlyPathModifier(){
		
		final PathModifier.Path path = new PathModifier.Path(4)
		.to(800f, getY())
		.to(getX(), getY() + getHeight() + 20f)
		.to(0, getY())
		.to(getX(), getY() + getHeight() + 20f);

		return new LoopEntityModifier(new PathModifier(10f, path, EaseSineInOut.getInstance()));
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
	}
	
	public void animateStatic(){
		// Loops tiles 0 to 8 at 100 ms each.
		birdAnimate(0, 8);
	}
	
	@Override
	public void doBurst() {
	}
}
