/*
 * Always returns -1, which lies outside the 0 to 6 range produced by the cycling and random
 * strategies.
 */
package com.selteren.angrychickens.gamelogic.birdscostumes;

public class ACSBirdCostumeLogicInvisible extends ACSBirdCostumeLogicAbs{

	public ACSBirdCostumeLogicInvisible(){
		
	}
	
	@Override
	public int getNextCostume(){
		return -1;
	}

}
