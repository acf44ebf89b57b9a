/*
 * A game scene made of nine empty child entities, which forwards each frame update to the
 * activity's current game strategy whenever one is set.
 */
package com.selteren.angrychickens.activities;

import org.andengine.entity.Entity;

public class MainGameScene extends TFAScene {

	private TFAMainGameActivity mMain;

	// ========================================================================
	// Constructors
	// ========================================================================
	public MainGameScene(TFAMainGameActivity pMain) {

		mMain = pMain;

		// one empty layer entity per game layer
		for (int i = 0; i < 9; i++) {
			attachChild(new Entity());
		}
	}

	@Override
	protected void onManagedUpdate(final float secondsElapsed) {
		super.onManagedUpdate(secondsElapsed);
		// The strategy is looked up on every frame, so a strategy set or cleared on the activity
		// takes effect on the next update; when it is null the scene just updates its children.
		if (mMain.getGameStrategy() != null) {
			mMain.getGameStrategy().onGameStrategyManageUpdate();
		}
	}

	@Override
	public void onSetScene() {

	}
}
