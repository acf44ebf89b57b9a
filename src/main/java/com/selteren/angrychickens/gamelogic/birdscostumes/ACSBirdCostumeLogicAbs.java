/*
 * Abstract strategy whose subclasses return the costume index to use on each call.
 */
package com.selteren.angrychickens.gamelogic.birdscostumes;

public abstract class ACSBirdCostumeLogicAbs {

	public ACSBirdCostumeLogicAbs(){}
	
	public abstract int getNextCostume();
}
