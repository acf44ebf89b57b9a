/*
 * Base type for enemy waves: it holds the main activity and the launched flag. Subclasses launch,
 * poll for completion on each update, report completion and apply ammo damage.
 */
package com.selteren.angrychickens.gamelogic;

import com.selteren.angrychickens.activities.TFAMainGameActivity;

public abstract class ACSWaveAbs
{
	protected TFAMainGameActivity mMain;
	protected boolean isAllWaveLaunched = false;

	public ACSWaveAbs(final TFAMainGameActivity pMain)
	{
		mMain = pMain;
		isAllWaveLaunched = false;
	}

	public abstract void doLaunchWave();

	public abstract void onWaveManageUpdate();

	public abstract void doAllWaveDestroyed();

	public abstract void decreaseAllWaveEnemiesHealth(final int pAmmoType);
}
