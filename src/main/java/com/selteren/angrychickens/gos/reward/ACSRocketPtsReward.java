/*
 * A reward that carries a fixed number of rocket points, set at construction and read through
 * getRocketPoints. Collecting it does nothing here, and ACSCharghaRPR and ACSLegPieceRPR override
 * collection with their own effects.
 */
package com.selteren.angrychickens.gos.reward;

import com.selteren.angrychickens.activities.TFAMainGameActivity;

import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class ACSRocketPtsReward extends ACSRewardEntityABS {

	private final int mRocketPoints;
	public ACSRocketPtsReward(float pX, float pY,TFAMainGameActivity pMain
			, ITiledTextureRegion pTextureRegion,int pRocketPoints) {
		super(pX, pY, pMain, pTextureRegion);
		mRocketPoints = pRocketPoints;
	}

	@Override
	public void onRewardCollected() {
	}

	public int getRocketPoints() {
		return mRocketPoints;
	}

}
