/*
 * Puts 30 pooled birds on one fixed ellipse at the same moment, spread evenly around it, each bird
 * laying eggs at intervals. Each bird runs a sequence: a 0.3 s horizontal dash to a contact point
 * 150 px above the centre, a 1.5 s sweep to its own angular offset, then an endless 10 s loop.
 * Even levels enter from the left and sweep with rising angles; odd levels enter from the right
 * and sweep with falling angles. Both launch methods measure the geometry from a borrowed bird
 * that is returned at once, and the costume logic is chosen from the level number in the
 * constructor.
 */
package com.selteren.angrychickens.gamelogic;

import com.selteren.angrychickens.activities.TFAMainGameActivity;
import com.selteren.angrychickens.gamelogic.birdscostumes.ACSBirdCostumeLogicAbs;
import com.selteren.angrychickens.gamelogic.birdscostumes.ACSBirdCostumeLogicInGroups;
import com.selteren.angrychickens.gamelogic.birdscostumes.ACSBirdCostumeLogicInvisible;
import com.selteren.angrychickens.gamelogic.birdscostumes.ACSBirdCostumeLogicRandom;
import com.selteren.angrychickens.gos.enemy.birds.ACSMatrixBird;
import com.selteren.angrychickens.modifiers.AEREllipseShapeModifier;
import com.selteren.angrychickens.utils.TFALog;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.util.modifier.ease.EaseLinear;

/**
 * Elliptical wave launch class. Calls elliptical modifier - AEREllipseShapeModifier.
 * 
 * Birds first move in horizontally, then loop around the ellipse.
 * 
 * On even levels the wave comes in from the left, on odd levels from the right.
 *
 */
public class ACSEllipticalWave extends ACSWaveAbs {

	/**
	 * 30 birds at 12 degrees apart cover exactly one 360-degree turn.
	 */
	private final int NO_OF_BIRDS=30;
	/**
	 * Seconds for the horizontal entry dash.
	 */
	final float MOVE_MODIFIER_TIME=0.3f;
	/**
	 * Seconds for the sweep from the contact point to the bird's offset angle.
	 */
	final float ELLIPTICAL_MODIFIER_TIME_1=1.5f;
	/**
	 * Seconds per full loop after the sweep.
	 */
	final float ELLIPTICAL_MODIFIER_TIME_2=10f;
	
	private final ACSBirdCostumeLogicAbs costumeLogic;
	
	public ACSEllipticalWave(final TFAMainGameActivity pMain) {
		super(pMain);

		if(mMain.getGameStatusManagerAPST().getLevelNo()==0) {
			costumeLogic = new ACSBirdCostumeLogicInvisible(); //For Level 1 , Let birds be invisible
		}
		else if(mMain.getGameStatusManagerAPST().getLevelNo()==1) {
			costumeLogic = new ACSBirdCostumeLogicInGroups(6);
		}
		else if(mMain.getGameStatusManagerAPST().getLevelNo()==2) {
			costumeLogic = new ACSBirdCostumeLogicRandom();
		}
		else {
			//default
			costumeLogic = new ACSBirdCostumeLogicInGroups(6);
		}
	}

	@Override
	public void doLaunchWave() {
		if(mMain.getGameStatusManagerAPST().getLevelNo() % 2 == 0) {
			launchFromLeft();
		}
		else {
			launchFromRight();
		}
	}

	public void launchFromLeft() {
		
		ACSMatrixBird bird;
		
		// The bird is borrowed only to read its size and is returned a few lines below.
		ACSMatrixBird tempBird = mMain.getEntitiesManagerAPST().getMatrixBirdsPool().getNextAvailableObject();
		final float WAVE_HALF_WIDTH = 400-tempBird.getWidth();
		// Centre x is 400 minus half a bird width; the horizontal radius is 400 minus a full
		// width.
		final float WAVE_CENTRE_X = 400-tempBird.getWidth()/2;
		final float WAVE_CENTRE_Y = 250-tempBird.getHeight()/2 - mMain.getEntitiesManagerAPST().getPlane().getHeight()/2;
		tempBird.makeObjectFreeWithAllModifiers();

		final float CONTACT_X = WAVE_CENTRE_X;
		// The contact point is 150 above the centre, equal to the vertical radius 150 passed to
		// the ellipse modifiers, so the entry dash ends on the ellipse.
		final float CONTACT_Y=WAVE_CENTRE_Y-150;

		for(int i = 0; i<NO_OF_BIRDS; i++){
			bird = mMain.getEntitiesManagerAPST().getMatrixBirdsPool().getNextAvailableObject();

			bird.animateStatic();
			bird.startLayingEggsAtInterval();
			
			// Only the y from this call lasts: the move modifier below drives x and leaves y at
			// CONTACT_Y.
			bird.setPosition(-bird.getWidth(),CONTACT_Y);
			bird.setCostume(costumeLogic.getNextCostume());
			
			
			// x goes from 100 px beyond the bird's own width off the left edge to the contact x in
			// 0.3 s.
			final MoveXModifier moveModifiersTogether = new MoveXModifier(MOVE_MODIFIER_TIME, -bird.getWidth()-100, CONTACT_X);
			
			// Offsets run 360, 348, … down to 12 for bird 29, one step of 12 per bird.
			final float CONTACT_ANGLE = 360-12*i;
			// The sweep starts at 270 and ends at 270 + offset. Bird 0 covers 360 in 1.5 s while
			// bird 29 covers only 12, so all birds finish together, spaced 12 apart.
			final AEREllipseShapeModifier ellipticalModifier1 = new AEREllipseShapeModifier(ELLIPTICAL_MODIFIER_TIME_1, WAVE_CENTRE_X, WAVE_CENTRE_Y, WAVE_HALF_WIDTH,150, 90+180,90+180+CONTACT_ANGLE, EaseLinear.getInstance());
			// Each loop runs one turn from the bird's offset in 10 s, so every bird moves at the
			// same rate and the spacing holds.
			final AEREllipseShapeModifier ellipticalModifier2 = new AEREllipseShapeModifier(ELLIPTICAL_MODIFIER_TIME_2, WAVE_CENTRE_X, WAVE_CENTRE_Y, WAVE_HALF_WIDTH,150, 90+180+CONTACT_ANGLE, 90+180+CONTACT_ANGLE+360, EaseLinear.getInstance());
			
			// No delays are used, so all 30 birds dash in together and fan out only during the
			// sweep.
			bird.registerEntityModifier(new SequenceEntityModifier(moveModifiersTogether, ellipticalModifier1 ,new LoopEntityModifier(ellipticalModifier2)));
		}
		
		isAllWaveLaunched = true;
		TFALog.i("********** "+this.getClass().getSimpleName()+" launched ************");
	}
	
	
	public void launchFromRight() {
		
		ACSMatrixBird bird;
		
		ACSMatrixBird tempBird = mMain.getEntitiesManagerAPST().getMatrixBirdsPool().getNextAvailableObject();
		final float WAVE_HALF_WIDTH = 400-tempBird.getWidth();
		final float WAVE_CENTRE_X = 400-tempBird.getWidth()/2;
		final float WAVE_CENTRE_Y = 250-tempBird.getHeight()/2 - mMain.getEntitiesManagerAPST().getPlane().getHeight()/2;
		tempBird.makeObjectFreeWithAllModifiers();
		
		final float CONTACT_X = WAVE_CENTRE_X;
		final float CONTACT_Y=WAVE_CENTRE_Y-150;

		for(int i = 0; i<NO_OF_BIRDS; i++){
			bird = mMain.getEntitiesManagerAPST().getMatrixBirdsPool().getNextAvailableObject();

			bird.animateStatic();
			bird.startLayingEggsAtInterval();
			
			// The x set here is replaced by the move modifier's start value of 900 plus the bird's
			// width, so this mirror entry still starts off the right edge.
			bird.setPosition(-bird.getWidth(),CONTACT_Y);
			bird.setCostume(costumeLogic.getNextCostume());
			

			// x goes from 800 + width + 100 back to the contact x in 0.3 s.
			final MoveXModifier moveModifiersTogether = new MoveXModifier(MOVE_MODIFIER_TIME, 800+bird.getWidth()+100, CONTACT_X);

			final float CONTACT_ANGLE = 360-12*i;
			// Mirror of the left entry: the sweep goes down from 270 to 270 − offset, so bird 29
			// ends at 258.
			final AEREllipseShapeModifier ellipticalModifier1 = new AEREllipseShapeModifier(ELLIPTICAL_MODIFIER_TIME_1, WAVE_CENTRE_X, WAVE_CENTRE_Y, WAVE_HALF_WIDTH,150, 90+180,90+180-CONTACT_ANGLE, EaseLinear.getInstance());
			// Each 10 s loop spans one full turn. For bird 0 this is -90 to -450.
			final AEREllipseShapeModifier ellipticalModifier2 = new AEREllipseShapeModifier(ELLIPTICAL_MODIFIER_TIME_2, WAVE_CENTRE_X, WAVE_CENTRE_Y, WAVE_HALF_WIDTH, 150,90+180-CONTACT_ANGLE,90+180-CONTACT_ANGLE-360, EaseLinear.getInstance());
			
			bird.registerEntityModifier(new SequenceEntityModifier(moveModifiersTogether,  
					ellipticalModifier1 ,
					new LoopEntityModifier(ellipticalModifier2)));
		}
		
		isAllWaveLaunched = true;
		TFALog.i("********** "+this.getClass().getSimpleName()+" launched ************");
	}
	
	@Override
	public void onWaveManageUpdate() {
		// The wave ends once every bird is registered and the collision check returns zero or
		// less.
		if ((mMain.getGameStrategy().checkCollisionOfMatrixBirdsWithBulletsAndPlane() <= 0) && (isAllWaveLaunched)) {
			doAllWaveDestroyed();
		}
	}

	@Override
	public void doAllWaveDestroyed() {
		
		
		
		mMain.getGameStrategy().onWaveComplete();
		TFALog.i("********** "+this.getClass().getSimpleName()+" completed ************");
	}

	@Override
	public void decreaseAllWaveEnemiesHealth(final int pAmmoType) {
		// Passes the ammo type through to the strategy, with 0 as the second argument.
		mMain.getGameStrategy().decreaseHealthOfEnemies(pAmmoType, 0);
	}
}
