/*
 * Keeps a reusable supply of asteroid sprites: the base pool hands out instances and calls back
 * here when it needs a new one. A new asteroid gets a random tile of the shared texture and is
 * attached to the second child layer of the main game scene. Every handout resets the asteroid's
 * health from the current level number.
 */
package com.selteren.angrychickens.pools;

import com.altetra.pools.AERAnimatedSpritesPoolAbs1List;
import com.selteren.angrychickens.activities.TFAMainGameActivity;
import com.selteren.angrychickens.gos.enemy.asteroids.ACSAsteroids;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.math.MathUtils;

public class ACSSmallAsteroidPool extends AERAnimatedSpritesPoolAbs1List {
	private TiledTextureRegion mTexture;
	private TFAMainGameActivity mMain;
	public ACSSmallAsteroidPool(TiledTextureRegion pTexture, TFAMainGameActivity pMain) {
		super(pTexture);
		mTexture=pTexture;
		mMain=pMain;
	}

	@Override
	protected ACSAsteroids getNewObject() {
		ACSAsteroids pTempAsteroid = new ACSAsteroids(0, 800, 500,mTexture,mMain,2);
		pTempAsteroid.setCurrentTileIndex(getRandomDiagnoalAsteroid());
		// Attaching happens only when an object is first created, not on each handout, so the main
		// game scene must already have at least two children when the pool grows.
		mMain.getMainGameScene().getChildByIndex(1).attachChild(pTempAsteroid);
		return pTempAsteroid;
	}
	private int getRandomDiagnoalAsteroid()
	{
		// AndEngine's MathUtils.random(int, int) includes both bounds, so a texture with 4 tiles
		// yields an index from 0 to 3.
		return MathUtils.random(0, mTexture.getTileCount() - 1);
	}
	@Override
	public ACSAsteroids getNextAvailableObject()
	{
		ACSAsteroids pACSAsteroid = (ACSAsteroids) super.getNextAvailableObjectBase();
		// Health is level times 2 plus 2, so level 3 gives 8. It is recomputed on every handout.
		pACSAsteroid.setHealth(mMain.getGameStatusManagerAPST().getLevelNo()*2+2);
		return pACSAsteroid;
	}

}
