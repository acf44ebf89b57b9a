/*
 * Launches two rings of thirty pooled birds each on two ellipses that share a centre near x 400,
 * one ring sliding in from the left and one from the right. After a short slide to the top contact
 * point, each bird sweeps to its own angle and then loops a full lap forever, keeping the ring
 * evenly spaced. One bird is borrowed only to measure sizes and is freed again. Each update, once
 * the launched flag is set and the bird collision check returns zero or less, the strategy is told
 * the wave is done.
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

public class ACS_2_EllipsesWaveInCentre extends ACSWaveAbs
{
	/**
	 * Thirty birds at 12 degrees apart cover exactly 360 degrees.
	 */
	private final int NO_OF_BIRDS = 30;

	final float MOVE_MODIFIER_TIME = 0.3f;
	final float ELLIPTICAL_MODIFIER_TIME_1 = 1.5f;
	final float ELLIPTICAL_MODIFIER_TIME_2 = 10f;

	public ACS_2_EllipsesWaveInCentre(final TFAMainGameActivity pMain)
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
		// Leaves one bird width inside x 400; a width of 50 gives a half width of 350.
		final float WAVE_HALF_WIDTH = 400 - tempBird.getWidth();
		final float WAVE_CENTRE_X = 400 - tempBird.getWidth() / 2;
		// Centre y is 250, raised by half a bird height and by half the plane's height.
		final float WAVE_CENTRE_Y = 250 - tempBird.getHeight() / 2
			- mMain.getEntitiesManagerAPST().getPlane().getHeight() / 2;
		/* Frees the measuring bird again */
		tempBird.makeObjectFreeWithAllModifiers();

		final float CONTACT_X = WAVE_CENTRE_X;
		// Entry point sits 150 above the centre, matching the vertical half axis passed to the
		// ellipse below.
		final float CONTACT_Y = WAVE_CENTRE_Y - 150;

		for(int i = 0; i < NO_OF_BIRDS; i++)
		{
			final ACSMatrixBird bird = mMain.getEntitiesManagerAPST().getMatrixBirdsPool()
				.getNextAvailableObject();

			bird.animateStatic();
			bird.startLayingEggsAtInterval();
			bird.setCostume(4);
			// Sets the entry y; the x is overwritten by the slide modifier.
			bird.setPosition(-bird.getWidth(), CONTACT_Y);
			// 0.3 s slide from 100 past the left edge to the contact x.
			final MoveXModifier moveModifiersTogether = new MoveXModifier(MOVE_MODIFIER_TIME,
				-bird.getWidth() - 100, CONTACT_X);

			// Bird 0 gets 360, bird 1 gets 348, and bird 29 gets 12, so each bird stops 12 degrees
			// short of the one before it.
			final float CONTACT_ANGLE = 360 - 12 * i;

			// Every bird takes the same 1.5 s, so birds with larger angles move faster, and all
			// birds reach their spaced positions together.
			final AEREllipseShapeModifier ellipticalModifier1 = new AEREllipseShapeModifier(
				ELLIPTICAL_MODIFIER_TIME_1,
				WAVE_CENTRE_X, WAVE_CENTRE_Y, WAVE_HALF_WIDTH, 150, 270, 270 + CONTACT_ANGLE,
				EaseLinear.getInstance());

			// One full 360-degree lap in 10 s from the bird's own angle, looped so the ring keeps
			// its spacing.
			final AEREllipseShapeModifier ellipticalModifier2 = new AEREllipseShapeModifier(
				ELLIPTICAL_MODIFIER_TIME_2,
				WAVE_CENTRE_X, WAVE_CENTRE_Y, WAVE_HALF_WIDTH, 150, 270 + CONTACT_ANGLE,
				(270 + CONTACT_ANGLE + 360), EaseLinear.getInstance());

			bird.registerEntityModifier(new SequenceEntityModifier(moveModifiersTogether,
				ellipticalModifier1, new LoopEntityModifier(ellipticalModifier2)));
		}

		// Set right away because every bird's modifiers are registered synchronously above.
		isAllWaveLaunched = true;
		TFALog.i("********** " + this.getClass().getSimpleName() + " launched ************");
	}

	public void launchFromRight()
	{
		/* Get any one bird to be used to calculate dimensions of ellipses */
		final ACSMatrixBird tempBird = mMain.getEntitiesManagerAPST().getMatrixBirdsPool()
			.getNextAvailableObject();
		// Insets this ellipse by two bird widths across and one bird height down, so it sits
		// inside the left ring's ellipse.
		final float WAVE_HALF_WIDTH = 400 - tempBird.getWidth() - tempBird.getWidth();
		final float WAVE_HALF_HEIGHT = 150 - tempBird.getHeight();
		final float WAVE_CENTRE_X = 400 - tempBird.getWidth() / 2;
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
			bird.setCostume(1);
			bird.setPosition(-bird.getWidth(), CONTACT_Y);
			// Slides in from 100 past x 800 plus the bird width.
			final MoveXModifier moveModifiersTogether = new MoveXModifier(MOVE_MODIFIER_TIME,
				800 + bird.getWidth() + 100, CONTACT_X);

			final float CONTACT_ANGLE = 360 - 12 * i;

			// Sweeps toward decreasing angles, the opposite direction to the left ring.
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
		// Completion needs both no remaining birds in the collision check and a finished launch.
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
