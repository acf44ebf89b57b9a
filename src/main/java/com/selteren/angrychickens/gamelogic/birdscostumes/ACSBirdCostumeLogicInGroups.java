/*
 * Hands out costume indexes 0 to 6 in runs, repeating each index pGroupStrength times before
 * moving on and wrapping after 6.
 */
package com.selteren.angrychickens.gamelogic.birdscostumes;

public class ACSBirdCostumeLogicInGroups extends ACSBirdCostumeLogicAbs{
	
	private int mCurrentAvailCostumeIndex = 0;
	private int mGroupIndex = 0;
	private int mGroupStrength;

	public ACSBirdCostumeLogicInGroups(int pGroupStrength){
		mGroupStrength = pGroupStrength;
	}
	
	@Override
	public int getNextCostume(){
		// With strength 3 and a fresh instance, the calls give 0, 0, 0, 1, 1, 1, 2, and so on.
		// With a strength of 1 or less, every call advances.
		mGroupIndex++;
		if (mGroupIndex >= mGroupStrength){
			mGroupIndex = 0;
			return getNextCostumeAvail();
		}
		return mCurrentAvailCostumeIndex;
	}
	
	private int getNextCostumeAvail(){
		// Returns the index of the run that is ending and stores the next one.
		int ret = mCurrentAvailCostumeIndex;
		mCurrentAvailCostumeIndex++;
		// wrap around after the last of the 7 costumes
		if (mCurrentAvailCostumeIndex >= 7){
			mCurrentAvailCostumeIndex = 0;
		}
		return ret;
	}
	
}
