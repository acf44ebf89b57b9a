/*
 * Places 18 matrix birds on a circle that starts fully off the left edge, then slides them all
 * right together over 4 seconds. The wave is its own modifier listener, so each bird is returned
 * to the pool when its horizontal move ends. Each update ends the wave once the matrix-bird
 * collision check returns a non-positive value.
 */
package com.selteren.angrychickens.gamelogic;

import com.selteren.angrychickens.activities.TFAMainGameActivity;
import com.selteren.angrychickens.gamelogic.birdscostumes.ACSBirdCostumeLogicAbs;
import com.selteren.angrychickens.gamelogic.birdscostumes.ACSBirdCostumeLogicInGroups;
import com.selteren.angrychickens.gos.enemy.birds.ACSMatrixBird;
import com.selteren.angrychickens.utils.TFALog;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.util.modifier.IModifier;

public class ACSCircularWave extends ACSWaveAbs implements IEntityModifier.IEntityModifierListener {

	/**
	 * A single costume logic, grouped in threes, is created per wave instance and shared by all
	 * its birds.
	 */
	private ACSBirdCostumeLogicAbs costumeLogic = new ACSBirdCostumeLogicInGroups(3);
	
	public ACSCircularWave(TFAMainGameActivity pMain){
		super(pMain);
	}
	
	public void doLaunchWave() {
		launchFromLeft();
	}
	
	public void launchFromLeft(){
		
		//Retrieving a matrix bird only to measure its width
		ACSMatrixBird tempBird = mMain.getEntitiesManagerAPST().getMatrixBirdsPool().getNextAvailableObject();
		// A pool bird is borrowed only to read the width and is freed at once, so the loop below
		// can reuse it.
		final float BIRD_WIDTH = tempBird.getWidth();
		
		//Freeing the object
		tempBird.makeObjectFreeWithAllModifiers();
		
		final float RADIUS = 160;
		final float VERTICAL_SPACE = 160;
		final float DELTA = 20;
		
		// For example, with a bird width of 50, CENTRE_X is -370 and the circle's rightmost bird
		// sits at -210, still off screen.
		float CENTRE_X = -RADIUS*2 - BIRD_WIDTH;   //Circle starts fully off screen on the left
		// Every bird moves by the same distance, which keeps the ring's shape; with width 50 the
		// distance is 1270 px.
		float HORIZONTAL_DISTANCE = 800 + RADIUS*2 + BIRD_WIDTH*3;
		
		// 360 / 20 gives 18 iterations, one bird every 20 degrees around the circle.
		for(int i=0; i<360/DELTA; i++){
			
			//Retrieving a matrix bird
			ACSMatrixBird bird = mMain.getEntitiesManagerAPST().getMatrixBirdsPool().getNextAvailableObject();
			// Animate static
			bird.animateStatic();
			
			bird.setCostume(costumeLogic.getNextCostume());

			//trigonometric function setting
			float y = VERTICAL_SPACE + VERTICAL_SPACE*(float) Math.sin(Math.toRadians(i*DELTA));
			// y ranges from 0 to 320 around 160, and x spans CENTRE_X ± 160; for example, i = 9
			// (180 degrees) gives y = 160 and x = CENTRE_X - 160.
			float x = CENTRE_X + RADIUS*(float) Math.cos(Math.toRadians(i*DELTA));
			
			bird.setPosition(x, y);
			
			// Passing this as the listener makes onModifierFinished free each bird when its
			// 4-second move ends.
			MoveXModifier moveEXModifier = new MoveXModifier(4f, x, x+HORIZONTAL_DISTANCE, this);
			bird.registerEntityModifier(moveEXModifier);
		}
		// All birds are placed synchronously, so the wave is marked launched as soon as the loop
		// ends.
		isAllWaveLaunched = true;

		TFALog.i("********** " + getClass().getSimpleName() + " launched ************");
	}
	
	public void onWaveManageUpdate() {
		
		if (mMain.getGameStrategy().checkCollisionOfMatrixBirdsWithBulletsAndPlane() <= 0) 
		{
			if (isAllWaveLaunched) 
			{
				doAllWaveDestroyed();
			}
		}
	}

	public void doAllWaveDestroyed() {
		mMain.getGameStrategy().onWaveComplete();
		TFALog.i("********** " + getClass().getSimpleName() + " completed ************");
	}

	
	public void decreaseAllWaveEnemiesHealth(int pAmmoType) {
		mMain.getGameStrategy().decreaseHealthOfEnemies(pAmmoType, 0);
	}
	
	//------------------------------------ Modifier Listeners ---------------------------------
	
	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {	
	}
	
	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		
		// Only the birds' MoveXModifiers use this listener, so the item is always a matrix bird
		// here.
		ACSMatrixBird bird = (ACSMatrixBird)pItem;
		bird.makeObjectFree();
	}
}
