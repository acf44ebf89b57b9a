/*
 * Pools medium asteroids built with the constants 1 and 4 and attached to the main game scene's
 * child at index 1. Each new asteroid shows a random tile of the shared texture, and its health is
 * set by level whenever it is handed out.
 */
package com.selteren.angrychickens.pools;

import com.altetra.pools.AERAnimatedSpritesPoolAbs1List;
import com.selteren.angrychickens.activities.TFAMainGameActivity;
import com.selteren.angrychickens.gos.enemy.asteroids.ACSAsteroids;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.math.MathUtils;

public class ACSMedAsteroidPool extends AERAnimatedSpritesPoolAbs1List {
	TiledTextureRegion mTexture;
	private TFAMainGameActivity mMain;

	public ACSMedAsteroidPool(TiledTextureRegion pTexture,TFAMainGameActivity pMain) {
		super(pTexture);
		this.mTexture = pTexture;
		this.mMain = pMain;
	}

	@Override
	protected ACSAsteroids getNewObject() {
		ACSAsteroids aster = new ACSAsteroids(1,800, 500, mTexture,mMain,4);
		// The tile is chosen only here; getNextAvailableObject does not change it.
		aster.setCurrentTileIndex(getRandomDiagnoalAsteroid());
		mMain.getMainGameScene().getChildByIndex(1).attachChild(aster);
		return aster;
	}
	
	private int getRandomDiagnoalAsteroid()
	{
		// The range is inclusive: a texture with 3 tiles yields 0 to 2.
		return MathUtils.random(0, mTexture.getTileCount() - 1);
	}
	
	@Override
	public ACSAsteroids getNextAvailableObject() {
		ACSAsteroids asteroid = (ACSAsteroids) super.getNextAvailableObjectBase();
		// Health is two per level from a base of 4: level 3 gives 2*3+4 = 10.
		asteroid.setHealth(2*mMain.getGameStatusManagerAPST().getLevelNo()+4);
		return asteroid;
	}
}
