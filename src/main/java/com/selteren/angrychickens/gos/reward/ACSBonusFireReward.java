/*
 * A collectible reward that plays a sound, adds changeable fire bullets to the user plane and
 * frees itself with all its modifiers. The life count passed to its constructor is only stored and
 * returned by getNumberOfLives.
 */
package com.selteren.angrychickens.gos.reward;

import com.selteren.angrychickens.activities.TFAMainGameActivity;

import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class ACSBonusFireReward extends ACSRewardEntityABS {

	private int mNumberOfLives;
	
	public ACSBonusFireReward(float pX, float pY, TFAMainGameActivity pMain,
								ITiledTextureRegion pTextureRegion,int pNumberOfLives) {
		super(pX, pY, pMain, pTextureRegion);
		mNumberOfLives = pNumberOfLives;
	}

	@Override
	public void onRewardCollected() {
		mMain.getSoundManagerAPST().playSound("gift_collection.mp3");
		mMain.getEntitiesManagerAPST().getPlane().increaseNoOfChangeableFireBullets();
		makeObjectFreeWithAllModifiers();
	}

	public int getNumberOfLives() {
		return mNumberOfLives;
	}

}
