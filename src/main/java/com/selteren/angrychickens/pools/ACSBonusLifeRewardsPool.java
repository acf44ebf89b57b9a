/*
 * Pools bonus life reward sprites. Each new reward is built with the activity, the shared texture
 * and the constant 1, then attached to the main game scene's child at index 5, the same child the
 * bonus fire pool uses.
 */
package com.selteren.angrychickens.pools;

import com.altetra.pools.AERAnimatedSpritesPoolAbs1List;
import com.selteren.angrychickens.activities.TFAMainGameActivity;
import com.selteren.angrychickens.gos.reward.ACSBonusLifeReward;

import org.andengine.opengl.texture.region.TiledTextureRegion;

public class ACSBonusLifeRewardsPool extends AERAnimatedSpritesPoolAbs1List {
	private TiledTextureRegion mTexture;
	private TFAMainGameActivity mMain;
	public ACSBonusLifeRewardsPool(TiledTextureRegion pTexture,TFAMainGameActivity pMain) {
		super(pTexture);
		this.mTexture = pTexture;
		this.mMain = pMain;
	}
	
	@Override
	protected ACSBonusLifeReward getNewObject() {
		ACSBonusLifeReward bonusLife = new ACSBonusLifeReward(800, 500, mMain, mTexture,1);
		mMain.getMainGameScene().getChildByIndex(5).attachChild(bonusLife);
		return bonusLife;
	}
	
	@Override
	public ACSBonusLifeReward getNextAvailableObject() {
		return (ACSBonusLifeReward) super.getNextAvailableObjectBase();
	}	
}
