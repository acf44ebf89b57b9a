/*
 * Pools bullet sprites attached to the main game scene's child at index 3. Each new bullet is
 * built with the vertex buffer object manager and the stored damage factor preference.
 */
package com.selteren.angrychickens.pools;

import com.altetra.pools.AERAnimatedSpritesPoolAbs1List;
import com.selteren.angrychickens.activities.TFAMainGameActivity;
import com.selteren.angrychickens.gos.ammo.ACSBulletAmmo;

import org.andengine.opengl.texture.region.TiledTextureRegion;

public class ACSBulletsPool extends AERAnimatedSpritesPoolAbs1List {
	TiledTextureRegion mTexture;
	private TFAMainGameActivity mMain;

	public ACSBulletsPool(TiledTextureRegion pTexture,TFAMainGameActivity pMain) {
		super(pTexture);
		this.mTexture = pTexture;
		this.mMain = pMain;
	}
	
	@Override
	protected ACSBulletAmmo getNewObject() {
		// The preference is read only here, when a new bullet is built; getNextAvailableObject
		// passes no factor to the bullets it hands out.
		float currentDamageFactor = mMain.getSharedPreferencesManagerAPST().getSharedPreferenceFloat("currentDamageFactor");
		ACSBulletAmmo bulletAmmo = new ACSBulletAmmo(800, 500, mTexture, mMain.getVertexBufferObjectManager(),currentDamageFactor);
		mMain.getMainGameScene().getChildByIndex(3).attachChild(bulletAmmo);
		return bulletAmmo;
	}
	
	@Override
	public ACSBulletAmmo getNextAvailableObject() {
		return (ACSBulletAmmo) super.getNextAvailableObjectBase();
	}
}
