/*
 * Pools ACSLegPieceRPR reward sprites. Each is built with the activity, the shared texture and the
 * constant 1, then attached to the main game scene's child at index 4, which the ACSCharghaRPR
 * pool also uses.
 */
package com.selteren.angrychickens.pools;

import com.altetra.pools.AERAnimatedSpritesPoolAbs1List;
import com.selteren.angrychickens.activities.TFAMainGameActivity;
import com.selteren.angrychickens.gos.reward.ACSLegPieceRPR;

import org.andengine.opengl.texture.region.TiledTextureRegion;

public class ACSLegPieceRPRPool extends AERAnimatedSpritesPoolAbs1List {
	TiledTextureRegion mTexture;
	private TFAMainGameActivity mMain;

	public ACSLegPieceRPRPool(TiledTextureRegion pTexture,TFAMainGameActivity pMain) {
		super(pTexture);
		this.mTexture = pTexture;
		this.mMain = pMain;
	}

	@Override
	protected ACSLegPieceRPR getNewObject() {
		ACSLegPieceRPR legPiece = new ACSLegPieceRPR(mMain,800, 500, mTexture,1);
		mMain.getMainGameScene().getChildByIndex(4).attachChild(legPiece);
		return legPiece;
	}
	
	@Override
	public ACSLegPieceRPR getNextAvailableObject() {
		return (ACSLegPieceRPR) super.getNextAvailableObjectBase();
	}	
	
	
	
	
}
