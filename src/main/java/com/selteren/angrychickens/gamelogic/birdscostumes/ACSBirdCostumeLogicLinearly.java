/*
 * Cycles through the costume indexes in order. Each call returns the current index, then advances
 * it and wraps to 0 after 6.
 */
package com.selteren.angrychickens.gamelogic.birdscostumes;

public class ACSBirdCostumeLogicLinearly extends ACSBirdCostumeLogicAbs{
	
	private int mCurrentAvailCostumeIndex;
	
	/**
	 * A start of 7 or more is returned once unchanged, and the following call gives 0.
	 */
	public ACSBirdCostumeLogicLinearly(int startingIndex){
		mCurrentAvailCostumeIndex = startingIndex;
	}
	
	public ACSBirdCostumeLogicLinearly(){
		mCurrentAvailCostumeIndex = 0;
	}

	@Override
	public int getNextCostume(){
		// Starting at 5, the calls give 5, 6, 0, 1.
		int ret = mCurrentAvailCostumeIndex;
		mCurrentAvailCostumeIndex++;
		// wrap around after the last of the 7 costumes
		if (mCurrentAvailCostumeIndex >= 7){
			mCurrentAvailCostumeIndex = 0;
		}
		return ret;
	}
	
}
