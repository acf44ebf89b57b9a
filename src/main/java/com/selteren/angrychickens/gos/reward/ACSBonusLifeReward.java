/*
 * Collecting this reward does nothing in this class. The life count given at construction can only
 * be read back through getNumberOfLives.
 */
package com.selteren.angrychickens.gos.reward;

import com.selteren.angrychickens.activities.TFAMainGameActivity;

import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class ACSBonusLifeReward extends ACSRewardEntityABS {

	private int mNumberOfLives;
	
	public ACSBonusLifeReward(float pX, float pY, TFAMainGameActivity pMain,
								ITiledTextureRegion pTextureRegion,int pNumberOfLives) {
		super(pX, pY, pMain, pTextureRegion);
		mNumberOfLives = pNumberOfLives;
	}

	@Override
	public void onRewardCollected() {
	}

	public int getNumberOfLives() {
		return mNumberOfLives;
	}

}
