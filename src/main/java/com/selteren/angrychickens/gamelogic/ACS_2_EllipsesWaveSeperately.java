/*
 * Launches two separate formations of twenty pooled birds each, one centred near x 200 entering
 * from the left and one centred near x 600 entering from the right. Each formation uses equal half
 * axes, so it is circular. Each bird slides to the top of its formation, sweeps to its own evenly
 * spaced angle, then loops a full lap forever. Left birds sweep toward increasing angles and right
 * birds toward decreasing ones. A measuring bird sets the sizes and is freed again, and completion
 * is polled on each update from the bird collision check and the launched flag.
 */
package com.selteren.angrychickens.gamelogic;

import com.selteren.angrychickens.activities.TFAMainGameActivity;
import com.selteren.angrychickens.gos.enemy.birds.ACSMatrixBird;
import com.selteren.angrychickens.modifiers.AEREllipseShapeModifier;
import com.selteren.angrychickens.utils.TFALog;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.util.modifier.ease.EaseLinear;

public class ACS_2_EllipsesWaveSeperately extends ACSWaveAbs
{
	/**
	 * Twenty birds at 18 degrees apart cover exactly 360 degrees.
	 */
	private final int NO_OF_BIRDS = 20;

	final float MOVE_MODIFIER_TIME = 0.3f;
	final float ELLIPTICAL_MODIFIER_TIME_1 = 1.5f;
	final float ELLIPTICAL_MODIFIER_TIME_2 = 10f;

	final float WAVE_RADIUS_SCALE = 0.31f;

	public ACS_2_EllipsesWaveSeperately(final TFAMainGameActivity pMain)
	{
		super(pMain);
	}

	@Override
	public void doLaunchWave()
	{
		launchFromLeft();
		launchFromRight();
	}

	public void launchFromLeft()
	{
		/* Get any one bird to be used to calculate dimensions of ellipses */
		final ACSMatrixBird tempBird = mMain.getEntitiesManagerAPST().getMatrixBirdsPool()
			.getNextAvailableObject();
		// Both half axes subtract the bird's width, so they are equal; a width of 48 gives 200 for
		// each.
		final float WAVE_HALF_WIDTH = 248 - tempBird.getWidth();
		final float WAVE_HALF_HEIGHT = 248 - tempBird.getWidth();
		// Left formation centre; the right one uses 600 in the same formula.
		final float WAVE_CENTRE_X = 200 - tempBird.getWidth() / 2;
		final float WAVE_CENTRE_Y = 250 - tempBird.getHeight() / 2
			- mMain.getEntitiesManagerAPST().getPlane().getHeight() / 2;
		/* Frees the measuring bird again */
		tempBird.makeObjectFreeWithAllModifiers();

		final float CONTACT_X = WAVE_CENTRE_X;
		// Entry point at the top of the formation, one half height above the centre.
		final float CONTACT_Y = WAVE_CENTRE_Y - WAVE_HALF_HEIGHT;

		for(int i = 0; i < NO_OF_BIRDS; i++)
		{
			final ACSMatrixBird bird = mMain.getEntitiesManagerAPST().getMatrixBirdsPool()
				.getNextAvailableObject();

			bird.animateStatic();
			bird.startLayingEggsAtInterval();
			bird.setCostume(1);

			bird.setPosition(-bird.getWidth(), CONTACT_Y);
			// 0.3 s slide from 100 past the left edge to the contact x.
			final MoveXModifier moveModifiersTogether = new MoveXModifier(MOVE_MODIFIER_TIME,
				-bird.getWidth() - 100, CONTACT_X);

			// Bird 0 gets 360 and bird 19 gets 18, so the birds end up 18 degrees apart.
			final float CONTACT_ANGLE = 360 - 18 * i;

			// Sweeps from 270 toward increasing angles in 1.5 s, so every bird arrives at the same
			// moment.
			final AEREllipseShapeModifier ellipticalModifier1 = new AEREllipseShapeModifier(
				ELLIPTICAL_MODIFIER_TIME_1,
				WAVE_CENTRE_X, WAVE_CENTRE_Y, WAVE_HALF_WIDTH, WAVE_HALF_HEIGHT, 270,
				270 + CONTACT_ANGLE, EaseLinear.getInstance());

			// Full lap in 10 s from the bird's spot, looped to keep the formation.
			final AEREllipseShapeModifier ellipticalModifier2 = new AEREllipseShapeModifier(
				ELLIPTICAL_MODIFIER_TIME_2,
				WAVE_CENTRE_X, WAVE_CENTRE_Y, WAVE_HALF_WIDTH, WAVE_HALF_HEIGHT, 270 + CONTACT_ANGLE,
				(270 + CONTACT_ANGLE + 360), EaseLinear.getInstance());

			bird.registerEntityModifier(new SequenceEntityModifier(moveModifiersTogether,
				ellipticalModifier1, new LoopEntityModifier(ellipticalModifier2)));
		}

		// Set at once because all the modifiers are registered synchronously.
		isAllWaveLaunched = true;
		TFALog.i("********** " + this.getClass().getSimpleName() + " launched ************");
	}

	public void launchFromRight()
	{
		/* Get any one bird to be used to calculate dimensions of ellipses */
		final ACSMatrixBird tempBird = mMain.getEntitiesManagerAPST().getMatrixBirdsPool()
			.getNextAvailableObject();
		final float WAVE_HALF_WIDTH = 248 - tempBird.getWidth();
		final float WAVE_HALF_HEIGHT = 248 - tempBird.getWidth();
		final float WAVE_CENTRE_X = 600 - tempBird.getWidth() / 2;
		final float WAVE_CENTRE_Y = 250 - tempBird.getHeight() / 2
			- mMain.getEntitiesManagerAPST().getPlane().getHeight() / 2;
		/* Frees the measuring bird again */
		tempBird.makeObjectFreeWithAllModifiers();

		final float CONTACT_X = WAVE_CENTRE_X;
		final float CONTACT_Y = WAVE_CENTRE_Y - WAVE_HALF_HEIGHT;

		for(int i = 0; i < NO_OF_BIRDS; i++)
		{
			final ACSMatrixBird bird = mMain.getEntitiesManagerAPST().getMatrixBirdsPool()
				.getNextAvailableObject();

			bird.animateStatic();
			bird.startLayingEggsAtInterval();
			bird.setCostume(4);

			bird.setPosition(-bird.getWidth(), CONTACT_Y);
			// Slides in from 100 past x 800 plus the bird width.
			final MoveXModifier moveModifiersTogether = new MoveXModifier(MOVE_MODIFIER_TIME,
				800 + bird.getWidth() + 100, CONTACT_X);

			final float CONTACT_ANGLE = 360 - 18 * i;

			// Decreasing angles, so the right formation turns the opposite way to the left one.
			final AEREllipseShapeModifier ellipticalModifier1 = new AEREllipseShapeModifier(
				ELLIPTICAL_MODIFIER_TIME_1,
				WAVE_CENTRE_X, WAVE_CENTRE_Y, WAVE_HALF_WIDTH, WAVE_HALF_HEIGHT, 270,
				270 - CONTACT_ANGLE, EaseLinear.getInstance());

			final AEREllipseShapeModifier ellipticalModifier2 = new AEREllipseShapeModifier(
				ELLIPTICAL_MODIFIER_TIME_2,
				WAVE_CENTRE_X, WAVE_CENTRE_Y, WAVE_HALF_WIDTH, WAVE_HALF_HEIGHT, 270 - CONTACT_ANGLE,
				270 - CONTACT_ANGLE - 360, EaseLinear.getInstance());

			bird.registerEntityModifier(new SequenceEntityModifier(moveModifiersTogether,
				ellipticalModifier1,
				new LoopEntityModifier(ellipticalModifier2)));
		}

		isAllWaveLaunched = true;
		TFALog.i("********** " + this.getClass().getSimpleName() + " launched ************");
	}

	@Override
	public void onWaveManageUpdate()
	{
		// Completion needs no remaining birds in the collision check and a finished launch.
		if(mMain.getGameStrategy().checkCollisionOfMatrixBirdsWithBulletsAndPlane() <= 0
			&& isAllWaveLaunched)
		{
			doAllWaveDestroyed();
		}
	}

	@Override
	public void doAllWaveDestroyed()
	{
		mMain.getGameStrategy().onWaveComplete();
		TFALog.i("********** " + this.getClass().getSimpleName() + " completed ************");
	}

	@Override
	public void decreaseAllWaveEnemiesHealth(final int pAmmoType)
	{
		// Bird waves pass 0 as the second argument.
		mMain.getGameStrategy().decreaseHealthOfEnemies(pAmmoType, 0);
	}
}
