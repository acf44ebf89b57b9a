/*
 * Pools ACSCharghaRPR reward sprites. Each is built with the activity, the shared texture and the
 * constant 1, then attached to the main game scene's child at index 4, which the leg-piece pool
 * also uses.
 */
package com.selteren.angrychickens.pools;

import com.altetra.pools.AERAnimatedSpritesPoolAbs1List;
import com.selteren.angrychickens.activities.TFAMainGameActivity;
import com.selteren.angrychickens.gos.reward.ACSCharghaRPR;

import org.andengine.opengl.texture.region.TiledTextureRegion;

public class ACSCharghaRPRPool extends AERAnimatedSpritesPoolAbs1List {
	TiledTextureRegion mTexture;
	private TFAMainGameActivity mMain;

	public ACSCharghaRPRPool(TiledTextureRegion pTexture,TFAMainGameActivity pMain) {
		super(pTexture);
		this.mTexture = pTexture;
		this.mMain = pMain;
	}
	
	@Override
	protected ACSCharghaRPR getNewObject() {
		ACSCharghaRPR chargha = new ACSCharghaRPR(mMain,800, 500, mTexture,1);
		mMain.getMainGameScene().getChildByIndex(4).attachChild(chargha);
		return chargha;
	}
	
	@Override
	public ACSCharghaRPR getNextAvailableObject() {
		return (ACSCharghaRPR) super.getNextAvailableObjectBase();
	}
}
