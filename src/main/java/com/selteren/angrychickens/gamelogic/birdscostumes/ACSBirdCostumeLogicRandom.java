/*
 * Picks a costume index at random on each call.
 */
package com.selteren.angrychickens.gamelogic.birdscostumes;

import org.andengine.util.math.MathUtils;

public class ACSBirdCostumeLogicRandom extends ACSBirdCostumeLogicAbs{
	
	private int mCurrentAvailCostumeIndex;
	
	public ACSBirdCostumeLogicRandom(){
	}

	@Override
	public int getNextCostume(){
		// AndEngine's integer random includes both bounds, so this yields 0 to 6.
		return MathUtils.random(0, 6);
	}

}
