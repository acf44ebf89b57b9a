/*
 * Pools mega bomb sprites built from the shared texture and the activity. Each is attached to the
 * main game scene's child at index 2, which the rocket pool also uses.
 */
package com.selteren.angrychickens.pools;

import com.altetra.pools.AERAnimatedSpritesPoolAbs1List;
import com.selteren.angrychickens.activities.TFAMainGameActivity;
import com.selteren.angrychickens.gos.ammo.ACSMegaBombAmmo;

import org.andengine.opengl.texture.region.TiledTextureRegion;

public class ACSMegaBombsPool extends AERAnimatedSpritesPoolAbs1List {
	TiledTextureRegion mTexture;
	private TFAMainGameActivity mMain;

	public ACSMegaBombsPool(TiledTextureRegion pTexture,TFAMainGameActivity pMain) {
		super(pTexture);
		this.mTexture = pTexture;
		this.mMain = pMain;
	}

	@Override
	protected ACSMegaBombAmmo getNewObject() {
		ACSMegaBombAmmo megaBombAmmo = new ACSMegaBombAmmo(800, 500, mTexture,mMain);
		mMain.getMainGameScene().getChildByIndex(2).attachChild(megaBombAmmo);
		return megaBombAmmo;
	}
	
	@Override
	public ACSMegaBombAmmo getNextAvailableObject() {
		ACSMegaBombAmmo ammo = (ACSMegaBombAmmo) super.getNextAvailableObjectBase();
		// Hides the bomb's mExplostionEndSprite on every hand-out, so it starts hidden whatever
		// state an earlier use left it in.
		ammo.mExplostionEndSprite.setVisible(false);
		return ammo;
	}
}
