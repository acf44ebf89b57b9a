/*
 * Bird whose animation tile range depends on its flight direction. When the parent reports a hit
 * as fatal, it frees itself, throws a leg piece and may drop a gift. Its timer callback does
 * nothing.
 */
package com.selteren.angrychickens.gos.enemy.birds;

import com.selteren.angrychickens.activities.TFAMainGameActivity;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class ACSDiagonalBird extends ACSBird implements ITimerCallback {

	public ACSDiagonalBird(float pX, float pY, final ITiledTextureRegion pTiledTextureRegion,
			TFAMainGameActivity pMain, int pHealth) {
		super(pX, pY, pTiledTextureRegion, pMain, pHealth);
	}

	public void animateLeftToRight(){
		// Left-to-right flight loops tiles 8 to 11, and right-to-left loops 12 to 15, four frames
		// at 100 ms each.
		birdAnimate(8, 11);		
	}

	public void animateRightToLeft(){
		birdAnimate(12, 15);		
	}

	@Override
	public void onTimePassed(TimerHandler pTimerHandler) {
	}

	@Override
	public boolean gotFired(float pBulletsDamage){
		if(super.gotFired(pBulletsDamage)){
			doBurst();
			return true;
		}
		return false;

	}

	@Override
	public void doBurst() {
		// The throw logic reads the bird's current position and size to find its centre, so the
		// leg piece and gift start from where the bird was.
		this.makeObjectFreeWithAllModifiers();
		this.throwLegPieceLogic();
		this.throwGiftLogic();
	}
}
