/*
 * Pools rocket sprites built from the shared texture and the activity. Each is attached to the
 * main game scene's child at index 2, next to the mega bombs.
 */
package com.selteren.angrychickens.pools;

import com.altetra.pools.AERAnimatedSpritesPoolAbs1List;
import com.selteren.angrychickens.activities.TFAMainGameActivity;
import com.selteren.angrychickens.gos.ammo.ACSRocketAmmo;

import org.andengine.opengl.texture.region.TiledTextureRegion;

public class ACSRocketsPool extends AERAnimatedSpritesPoolAbs1List {
	TiledTextureRegion mTexture;
	private TFAMainGameActivity mMain;

	public ACSRocketsPool(TiledTextureRegion pTexture,TFAMainGameActivity pMain) {
		super(pTexture);
		this.mTexture = pTexture;
		this.mMain = pMain;
	}

	@Override
	protected ACSRocketAmmo getNewObject() {
		ACSRocketAmmo rocketAmmo = new ACSRocketAmmo(800, 500, mTexture,mMain);
		mMain.getMainGameScene().getChildByIndex(2).attachChild(rocketAmmo);
		return rocketAmmo;
	}
	
	@Override
	public ACSRocketAmmo getNextAvailableObject() {
		return (ACSRocketAmmo) super.getNextAvailableObjectBase();
	}
}
