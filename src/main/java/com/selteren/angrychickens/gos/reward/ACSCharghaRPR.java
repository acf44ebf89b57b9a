/*
 * A rocket-points reward that frees itself and then adds 15 leg pieces to the user plane, with no
 * sound. The rocket points it receives are handed to the base class.
 */
package com.selteren.angrychickens.gos.reward;

import com.selteren.angrychickens.activities.TFAMainGameActivity;

import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class ACSCharghaRPR extends ACSRocketPtsReward {

	public ACSCharghaRPR(TFAMainGameActivity pMain, float pX, float pY,
			ITiledTextureRegion pTextureRegion, int pRocketPoints) {
		super(pX, pY, pMain, pTextureRegion, pRocketPoints);
	}

	@Override
	public void onRewardCollected() {
		makeObjectFreeWithAllModifiers();
		mMain.getEntitiesManagerAPST().getPlane().increaseLegPiece(15);
	}

}
