/*
 * Tracks one run's level, wave index, count of waves played and score. resetGameStatus, also
 * reached through initGameStatus, zeroes all four counters. addScore pushes each new total to the
 * HUD through the main activity's entities manager.
 */
package com.selteren.angrychickens.managers;

import com.selteren.angrychickens.activities.TFAMainGameActivity;
import com.selteren.angrychickens.constants.TFAConstants;
import com.selteren.angrychickens.utils.TFALog;

public class TFAGameStatusManager {

	private int mLevelNo;
	private int mWaveIndex;
	private int mGameWavesNo;
	private int mScore;

	private TFAMainGameActivity mMain;

	public void resetGameStatus() {
		this.mLevelNo = 0;
		this.mScore = 0;
		this.mWaveIndex = 0;
		this.mGameWavesNo = 0;
	}

	public TFAGameStatusManager(TFAMainGameActivity pMain) {
		mMain = pMain;
	}

	public void initGameStatus() {
		this.resetGameStatus();
	}

	public void increaseLevel() {
		this.setLevelNo(this.mLevelNo + 1);
		TFALog.i("Level Increased to " + this.mLevelNo);
	}

	public void increaseWaveIndexAndNumber() {
		// mGameWavesNo grows by one on every call, while mWaveIndex follows the incoming-order
		// array and is set to 61 once it reaches the array's length.
		mGameWavesNo++;
		this.setWaveIndex(this.mWaveIndex + 1);
		if (mWaveIndex >= TFAConstants.Waves.WAVES_INCOMING_ORDER_ARRAY.length) {
			mWaveIndex = 61;
		}
	}

	public void addScore(int pScore) {
		this.mScore += pScore;
		// The HUD shows the running total, not the amount just added.
		mMain.getEntitiesManagerAPST().getHud().setTextScore(mScore);

	}

	public void setWaveIndex(int pWaveIndex) {
		mWaveIndex = pWaveIndex;
	}

	public void setLevelNo(int pLevelNo) {
		this.mLevelNo = pLevelNo;
	}

	public int getLevelNo() {
		return this.mLevelNo;
	}

	public int getWaveIndex() {
		return mWaveIndex;
	}

	public int getGameWaveNumber() {
		return mGameWavesNo;
	}

	public int getScore() {
		return this.mScore;
	}

	public int getCoinsEarned() {
		// Coins match the score one to one because the divisor is 1.
		return this.mScore / 1;
	}

}
