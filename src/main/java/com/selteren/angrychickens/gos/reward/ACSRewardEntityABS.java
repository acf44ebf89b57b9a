/*
 * Base of every reward sprite. It builds the sprite with the activity's vertex buffer manager and
 * keeps the activity in mMain for subclasses, and each subclass defines what onRewardCollected
 * does.
 */
package com.selteren.angrychickens.gos.reward;

import com.altetra.gos.AERAnimatedSprite;
import com.selteren.angrychickens.activities.TFAMainGameActivity;

import org.andengine.opengl.texture.region.ITiledTextureRegion;

public abstract class ACSRewardEntityABS extends AERAnimatedSprite {

	protected TFAMainGameActivity mMain;
	public ACSRewardEntityABS(float pX, float pY,TFAMainGameActivity pMain
			, ITiledTextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion, pMain.getVertexBufferObjectManager());
		mMain = pMain;
	}

	public abstract void onRewardCollected();
	
}
