/*
 * Pools diagonal birds attached to the main game scene's child at index 1, the child the other
 * enemy pools use. Their health is set by level each time one is handed out.
 */
package com.selteren.angrychickens.pools;

import com.altetra.pools.AERAnimatedSpritesPoolAbs1List;
import com.selteren.angrychickens.activities.TFAMainGameActivity;
import com.selteren.angrychickens.gos.enemy.birds.ACSBird;
import com.selteren.angrychickens.gos.enemy.birds.ACSDiagonalBird;

import org.andengine.opengl.texture.region.TiledTextureRegion;

public class ACSDiagonalBirdsPool extends AERAnimatedSpritesPoolAbs1List {
	TiledTextureRegion mTexture;
	private TFAMainGameActivity mMain;

	public ACSDiagonalBirdsPool(TiledTextureRegion pTexture,TFAMainGameActivity pMain) {
		super(pTexture);
		this.mTexture = pTexture;
		this.mMain = pMain;
	}

	@Override
	protected ACSBird getNewObject() {
		ACSDiagonalBird diagonalBird = new ACSDiagonalBird(800, 500, mTexture,mMain,1);
		mMain.getMainGameScene().getChildByIndex(1).attachChild(diagonalBird);
		return diagonalBird;
	}
	
	@Override
	public ACSDiagonalBird getNextAvailableObject() {
		ACSDiagonalBird bird = (ACSDiagonalBird) super.getNextAvailableObjectBase();
		// One hit point per level plus one: level 4 gives 1*4+1 = 5.
		bird.setHealth(1*mMain.getGameStatusManagerAPST().getLevelNo()+1);
		return bird;
	}
}
