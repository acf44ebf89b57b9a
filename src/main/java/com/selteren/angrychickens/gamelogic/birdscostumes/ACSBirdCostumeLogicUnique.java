/*
 * Returns one fixed costume index on every call. The index is either passed in or drawn at random
 * once when the object is built.
 */
package com.selteren.angrychickens.gamelogic.birdscostumes;

import org.andengine.util.math.MathUtils;

/**
 * Class will always return same costume index.
 */
public class ACSBirdCostumeLogicUnique extends ACSBirdCostumeLogicAbs{
	
	private int mCurrentAvailCostumeIndex;
	
	public ACSBirdCostumeLogicUnique(int pCostumeIndex){
		mCurrentAvailCostumeIndex = pCostumeIndex;
	}
	
	/**
	 * The draw happens only here, so all calls on this instance return the same value from 0 to 6.
	 */
	public ACSBirdCostumeLogicUnique(){
		mCurrentAvailCostumeIndex = MathUtils.random(0, 6);
	}
	
	@Override
	public int getNextCostume() {
		return mCurrentAvailCostumeIndex;
	}

}
