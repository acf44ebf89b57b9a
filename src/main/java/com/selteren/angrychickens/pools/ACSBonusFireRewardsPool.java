/*
 * Pools bonus fire reward sprites. Each new reward is built with the activity, the shared texture
 * and the constant 1, then attached to the main game scene's child at index 5, the same child the
 * bonus life pool uses.
 */
package com.selteren.angrychickens.pools;

import com.altetra.pools.AERAnimatedSpritesPoolAbs1List;
import com.selteren.angrychickens.activities.TFAMainGameActivity;
import com.selteren.angrychickens.gos.reward.ACSBonusFireReward;

import org.andengine.opengl.texture.region.TiledTextureRegion;

public class ACSBonusFireRewardsPool extends AERAnimatedSpritesPoolAbs1List {
	private TiledTextureRegion mTexture;
	private TFAMainGameActivity mMain;

	public ACSBonusFireRewardsPool(TiledTextureRegion pTexture,TFAMainGameActivity pMain) {
		super(pTexture);
		this.mTexture = pTexture;
		this.mMain = pMain;
	}
	
	@Override
	protected ACSBonusFireReward getNewObject() {
		ACSBonusFireReward bonusFire = new ACSBonusFireReward(800,500,mMain,mTexture,1);
		mMain.getMainGameScene().getChildByIndex(5).attachChild(bonusFire);
		return bonusFire;
	}
	
	@Override
	public ACSBonusFireReward getNextAvailableObject() {
		return (ACSBonusFireReward) super.getNextAvailableObjectBase();
	}
}
