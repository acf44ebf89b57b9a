/*
 * Pools egg sprites built from the activity and the shared texture. Each is attached to the main
 * game scene's first child, index 0, the same child the boiled-egg pool uses, and objects are
 * handed out without any reset.
 */
package com.selteren.angrychickens.pools;

import com.altetra.pools.AERAnimatedSpritesPoolAbs1List;
import com.selteren.angrychickens.activities.TFAMainGameActivity;
import com.selteren.angrychickens.gos.ACSEgg;

import org.andengine.opengl.texture.region.TiledTextureRegion;

public class ACSEggsPool extends AERAnimatedSpritesPoolAbs1List {
	TiledTextureRegion mTexture;
	private TFAMainGameActivity mMain;

	public ACSEggsPool(TiledTextureRegion pTexture,TFAMainGameActivity pMain) {
		super(pTexture);
		this.mTexture = pTexture;
		this.mMain = pMain;
	}

	@Override
	protected ACSEgg getNewObject() {
		ACSEgg egg = new ACSEgg(mMain,800, 500, mTexture);
		mMain.getMainGameScene().getChildByIndex(0).attachChild(egg);
		return egg;
	}
	
	@Override
	public ACSEgg getNextAvailableObject() {
		return (ACSEgg) super.getNextAvailableObjectBase();
	}
	
	
	
	
}
