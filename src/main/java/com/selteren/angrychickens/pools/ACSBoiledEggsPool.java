/*
 * Pools boiled-egg sprites that share one tiled texture region. Each new egg is built with the
 * activity's vertex buffer object manager and attached to the main game scene's first child, index
 * 0, so it is in the scene graph from creation.
 */
package com.selteren.angrychickens.pools;

import com.altetra.pools.AERAnimatedSpritesPoolAbs1List;
import com.selteren.angrychickens.activities.TFAMainGameActivity;
import com.selteren.angrychickens.gos.ACSBoiledEgg;

import org.andengine.opengl.texture.region.TiledTextureRegion;

public class ACSBoiledEggsPool extends AERAnimatedSpritesPoolAbs1List {
	TiledTextureRegion mTexture;
	private TFAMainGameActivity mMain;

	public ACSBoiledEggsPool(TiledTextureRegion pTexture,TFAMainGameActivity pMain) {
		super(pTexture);
		this.mTexture = pTexture;
		this.mMain = pMain;
	}

	@Override
	protected ACSBoiledEgg getNewObject() {
		ACSBoiledEgg boiledEgg = new ACSBoiledEgg(800, 500, mTexture, mMain.getVertexBufferObjectManager());
		mMain.getMainGameScene().getChildByIndex(0).attachChild(boiledEgg);
		return boiledEgg;
	}
	
	@Override
	public ACSBoiledEgg getNextAvailableObject() {
		return (ACSBoiledEgg) super.getNextAvailableObjectBase();
	}
	
	
	
	
}
