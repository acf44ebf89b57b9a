/*
 * Pools matrix birds attached to the main game scene's child at index 1. Each bird handed out gets
 * health set by level and has hideCostume called before it is returned.
 */
package com.selteren.angrychickens.pools;

import com.altetra.pools.AERAnimatedSpritesPoolAbs1List;
import com.selteren.angrychickens.activities.TFAMainGameActivity;
import com.selteren.angrychickens.gos.enemy.birds.ACSMatrixBird;

import org.andengine.opengl.texture.region.TiledTextureRegion;

public class ACSMatrixBirdsPool extends AERAnimatedSpritesPoolAbs1List {
	private TiledTextureRegion mTexture;
	private TFAMainGameActivity mMain;

	public ACSMatrixBirdsPool(TiledTextureRegion pTexture, TFAMainGameActivity pMain) {
		super(pTexture);
		this.mTexture = pTexture;
		this.mMain = pMain;
	}
	
	@Override
	protected ACSMatrixBird getNewObject() {
		ACSMatrixBird matrixBird = new ACSMatrixBird(800, 500, mTexture,mMain,1);
		mMain.getMainGameScene().getChildByIndex(1).attachChild(matrixBird);
		return matrixBird;
	}
	
	@Override
	public ACSMatrixBird getNextAvailableObject() {
		ACSMatrixBird bird = (ACSMatrixBird) super.getNextAvailableObjectBase();
		// One hit point per level plus one: level 2 gives 1*2+1 = 3.
		bird.setHealth(1*mMain.getGameStatusManagerAPST().getLevelNo()+1);
		bird.hideCostume();
		return bird;
	}
}
