/*
 * A rocket-points reward that frees itself, plays the leg piece sound and then adds one leg piece
 * to the user plane. It is the one-piece counterpart of ACSCharghaRPR, which adds 15.
 */
package com.selteren.angrychickens.gos.reward;

import com.selteren.angrychickens.activities.TFAMainGameActivity;

import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class ACSLegPieceRPR extends ACSRocketPtsReward {

	public ACSLegPieceRPR(TFAMainGameActivity pMain, float pX, float pY,
			ITiledTextureRegion pTextureRegion, int pRocketPoints) {
		super(pX, pY, pMain, pTextureRegion, pRocketPoints);
	}

	@Override
	public void onRewardCollected() {
		makeObjectFreeWithAllModifiers();
		mMain.getSoundManagerAPST().playSound("leg_piece.mp3");
		mMain.getEntitiesManagerAPST().getPlane().increaseLegPiece(1);
	}

}
