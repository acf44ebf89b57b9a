package com.selteren.angrychickens.gos;

import com.altetra.gos.AERAnimatedSprite;
import com.selteren.angrychickens.activities.TFAMainGameActivity;

import org.andengine.opengl.texture.region.ITiledTextureRegion;

/**
 * Base enemy with integer health; the score gains the damage taken, capped at the health that was
 * left.
 */
public abstract class ACSEnemy extends AERAnimatedSprite {

	protected int mHealth;

	protected TFAMainGameActivity mMain;

	public ACSEnemy(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, TFAMainGameActivity pMain, int pHealth) {
		super(pX, pY, pTiledTextureRegion, pMain.getVertexBufferObjectManager());
		mMain = pMain;
		mHealth = pHealth;
	}

	public abstract void doBurst();

	/**
	 * Call when bird get attacked
	 * 
	 * @param pDamage
	 *            - bullet, rocket specific damage
	 * @return burst = true or fine = false
	 */
	public boolean gotFired(float pDamage) {
		boolean ret = false;

		// Damage is truncated to an int before it is subtracted.
		setHealth(mHealth - (int) pDamage);
		if (mHealth <= 0) {
			ret = true;
			// mHealth is zero or below here, so the score gets only the health the shot removed:
			// health 3 and damage 5 score 3.
			mMain.getGameStatusManagerAPST().addScore(((int) pDamage + mHealth));
		} else {
			mMain.getGameStatusManagerAPST().addScore(((int) pDamage));
		}

		return ret;
	}

	public int getHealth() {
		return mHealth;
	}

	public void setHealth(int pHealth) {
		mHealth = pHealth;
	}

	/**
	 * Call when bird collide with something
	 * 
	 * @param pAmountOfHealthToDecrease
	 *            - amount of health to take away
	 * @return burst = true or fine = false
	 */
	public boolean decreaseHealth(int pAmountOfHealthToDecrease) {
		boolean ret = false;

		setHealth(mHealth - pAmountOfHealthToDecrease);
		if (mHealth <= 0) {
			ret = true;
			// The score is capped the same way as in gotFired.
			mMain.getGameStatusManagerAPST().addScore((mHealth + pAmountOfHealthToDecrease));
		} else {
			mMain.getGameStatusManagerAPST().addScore((pAmountOfHealthToDecrease));
		}

		return ret;
	}

}
