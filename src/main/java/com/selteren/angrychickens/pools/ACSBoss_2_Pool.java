/*
 * Pools boss birds built with the fixed arguments 100 and 40 and attached to the main game scene's
 * child at index 1. Health is set each time a boss is handed out, so every boss taken from the
 * pool gets health for the current level.
 */
package com.selteren.angrychickens.pools;

import com.altetra.pools.AERAnimatedSpritesPoolAbs1List;
import com.selteren.angrychickens.activities.TFAMainGameActivity;
import com.selteren.angrychickens.gos.enemy.birds.ACSBossBird;

import org.andengine.opengl.texture.region.TiledTextureRegion;

public class ACSBoss_2_Pool extends AERAnimatedSpritesPoolAbs1List {
	private TiledTextureRegion mTexture;
	private TFAMainGameActivity mMain;

	public ACSBoss_2_Pool(TiledTextureRegion pTexture,TFAMainGameActivity pMain) {
		super(pTexture);
		this.mTexture = pTexture;
		this.mMain = pMain;
	}
	
	@Override
	protected ACSBossBird getNewObject() {
		ACSBossBird boss = new ACSBossBird(800, 500,mTexture,mMain,100,40);
		mMain.getMainGameScene().getChildByIndex(1).attachChild(boss);
		return boss;
	}
	
	@Override
	public ACSBossBird getNextAvailableObject() {
		ACSBossBird boss = (ACSBossBird) super.getNextAvailableObjectBase();
		// Health grows by 20 per level from a base of 100: level 3 gives 20*3+100 = 160.
		boss.setHealth(20*mMain.getGameStatusManagerAPST().getLevelNo()+100);
		return boss;
	}
}
