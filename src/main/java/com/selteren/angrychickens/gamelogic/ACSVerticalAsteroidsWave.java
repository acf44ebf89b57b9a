/*
 * Schedules sixteen asteroid launches one second apart on the main game scene. Each launch takes a
 * pooled asteroid of random size, sets its type from the level number and sends it straight down
 * in one of three horizontal zones, taken in turn. Each fall is a move modifier: when the fall for
 * the last recorded index starts, it sets the shared launched flag, and when any fall ends it
 * returns its asteroid to the pool if the asteroid is still in use. Completion is reported only
 * after that flag is set, the collision check returns zero or less, and every asteroid in all
 * three pools is free.
 */
package com.selteren.angrychickens.gamelogic;

import com.altetra.gos.AERAnimatedSprite;
import com.selteren.angrychickens.activities.TFAMainGameActivity;
import com.selteren.angrychickens.gos.enemy.asteroids.ACSAsteroids;
import com.selteren.angrychickens.utils.TFALog;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.util.math.MathUtils;
import org.andengine.util.modifier.IModifier;

public class ACSVerticalAsteroidsWave extends ACSWaveAbs
{
	/**
	 * Number of delayed launches; delays run from 0 s to 15 s in steps of INTERVAL_BW_WAVES.
	 */
	private final int NO_OF_WAVES = 16;

	/**
	 * Index of the delay that fired most recently; each delay writes it just before launching, and
	 * the move listeners compare it with the last index.
	 */
	private int globalInd;

	private final float INTERVAL_BW_WAVES = 1f;

	/**
	 * Upper and lower bounds, in seconds, of the random fall duration.
	 */
	private final float MOVE_DUR_UB = 5f;
	private final float MOVE_DUR_LB = 2f;

	/**
	 * Cycles 1, 2, 3 and back to 1, so indices 0, 3, 6, 9, 12 and 15 fall from the left zone, 1,
	 * 4, 7, 10 and 13 from the right, and the rest from the middle.
	 */
	private int throwingZone = 1;

	/**
	 * X limits of the left zone (0 to 266) and the middle zone (266 to 532); the right zone is
	 * worked out separately.
	 */
	private final int ZONE1_END = 266;
	private final int ZONE2_END = 532;

	public ACSVerticalAsteroidsWave(TFAMainGameActivity pMain)
	{
		super(pMain);
	}

	@Override
	public void doLaunchWave()
	{
		for(int i = 0; i < NO_OF_WAVES; i++)
		{
			// Copies the loop counter into a final local so the anonymous listener can capture it.
			final int ind = i;
			// The delay is registered on the scene, not on an asteroid, because the asteroid is
			// taken from its pool only when the delay fires.
			mMain.getMainGameScene().registerEntityModifier(
				new DelayModifier(INTERVAL_BW_WAVES * i,
					new IEntityModifier.IEntityModifierListener()
					{
						@Override
						public void onModifierStarted(final IModifier<IEntity> pModifier,
																					final IEntity pItem)
						{
						}

						@Override
						public void onModifierFinished(final IModifier<IEntity> pModifier,
																					 final IEntity pItem)
						{
							// Must be written before the launch call so that the new move
							// listener's onModifierStarted sees this index.
							globalInd = ind;
							final ACSAsteroids asteroid = getRandomAsteroidSize();

							/* Asteroid type depends on the level number */
							int level = mMain.getGameStatusManagerAPST().getLevelNo();
							// Level 3 gives type 0, level 4 gives type 1, and level 5 picks 0 or 1
							// at random.
							if(level % 3 == 0)
								asteroid.setAsteroidType(0);
							else if(level % 3 == 1)
								asteroid.setAsteroidType(1);
							else
								asteroid.setAsteroidType(MathUtils.random(0, 1));

							switch(throwingZone)
							{
								case 1:
									launchVerticalAsteroidsFromUpperLeft(asteroid);
									throwingZone++;
									break;
								case 2:
									launchVerticalAsteroidsFromUpperRight(asteroid);
									throwingZone++;
									break;
								default:
									launchVerticalAsteroidsFromMiddle(asteroid);
									throwingZone = 1;
									break;
							}
						}
					}));
		}

		TFALog.i("********** " + this.getClass().getSimpleName() + " launched ************");
	}

	protected void launchVerticalAsteroidsFromMiddle(final ACSAsteroids asteroid)
	{
		// Random start x inside the middle zone; the fall is vertical, so it keeps this x.
		final float sX = MathUtils.random(ZONE1_END, ZONE2_END);
		// Starts 1.3 asteroid heights above y 0 so the asteroid enters from above.
		final float sY = -asteroid.getHeight() * 1.3f;

		// Ends past y 500 by the asteroid's height plus 10; for example, a height of 40 ends at
		// 550.
		final float eY = 500 + asteroid.getHeight() + 10;
		final float eX = sX;

		final float duration = MathUtils.random(MOVE_DUR_LB, MOVE_DUR_UB);
		asteroid.registerEntityModifier(new MoveModifier(duration, sX, eX, sY, eY,
			new IEntityModifier.IEntityModifierListener()
			{
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
				{
					// Only the fall started while the last index is recorded sets the launched
					// flag.
					if(globalInd == NO_OF_WAVES - 1)
						isAllWaveLaunched = true;
				}

				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
				{
					// Frees the asteroid only if it is still marked in use.
					if(asteroid.isObjectUsedInGame() == true)
						asteroid.makeObjectFree();
				}
			}));
	}

	protected ACSAsteroids getRandomAsteroidSize()
	{
		// Below level 2 the choice is 1 or 2 (small or medium); from level 2 on, 3 (large) is also
		// possible.
		final int ch = mMain.getGameStatusManagerAPST().getLevelNo() < 2 ? MathUtils.random(
			1, 2) : MathUtils.random(
			1, 3);

		final ACSAsteroids asteroid;
		// A choice of 2 falls through to the default branch and takes a medium asteroid.
		switch(ch)
		{
			case 1:
				asteroid = mMain.getEntitiesManagerAPST().getSmallAsteroidPool()
					.getNextAvailableObject();
				break;
			case 3:
				asteroid = mMain.getEntitiesManagerAPST().getLargeAsteroidPool()
					.getNextAvailableObject();
				break;
			default:
				asteroid = mMain.getEntitiesManagerAPST().getMedAsteroidPool()
					.getNextAvailableObject();
				break;
		}
		// Gives the asteroid a random spin between 70 and 150.
		asteroid.getPhysicsHandler().setAngularVelocity(MathUtils.random(70f, 150f));
		return asteroid;
	}

	protected void launchVerticalAsteroidsFromUpperLeft(final ACSAsteroids asteroid)
	{
		// Random start x inside the left zone, 0 to 266.
		final float sX = MathUtils.random(0, ZONE1_END);
		final float sY = -asteroid.getHeight() * 1.3f;

		final float eY = 500 + asteroid.getHeight() + 10;
		final float eX = sX;

		final float duration = MathUtils.random(MOVE_DUR_LB, MOVE_DUR_UB);
		asteroid.registerEntityModifier(new MoveModifier(duration, sX, eX, sY, eY,
			new IEntityModifier.IEntityModifierListener()
			{
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
				{
					if(globalInd == NO_OF_WAVES - 1)
						isAllWaveLaunched = true;
				}

				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
				{
					if(asteroid.isObjectUsedInGame() == true)
						asteroid.makeObjectFree();
				}
			}));
	}

	public void launchVerticalAsteroidsFromUpperRight(final ACSAsteroids asteroid)
	{
		// The right zone starts 25 past x 400 plus the asteroid's width, so a width of 60 gives x
		// from 485 to 800.
		final float sX = MathUtils.random(400 + asteroid.getWidth() + 25, 800f);
		final float eX = sX;
		final float duration = MathUtils.random(MOVE_DUR_LB, MOVE_DUR_UB);
		// Unlike the other zones, this zone uses a fixed path from y -50 to y 600 rather than one
		// based on the asteroid's height.
		asteroid.registerEntityModifier(new MoveModifier(duration, sX, eX, -50,
			600, new IEntityModifier.IEntityModifierListener()
			{
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
				{
					if(globalInd == NO_OF_WAVES - 1)
						isAllWaveLaunched = true;
				}

				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
				{
					if(asteroid.isObjectUsedInGame() == true)
						asteroid.makeObjectFree();
				}
			}));
	}

	@Override
	public void onWaveManageUpdate()
	{
		// Both conditions must hold before the pools are scanned.
		if((mMain.getGameStrategy().checkAsteroidsCollisionWithPlaneAndBullets() <= 0 && isAllWaveLaunched))
		{
			for(final AERAnimatedSprite large : mMain.getEntitiesManagerAPST()
				.getLargeAsteroidPool().getPool())
			{
				// Any asteroid still in use in any pool returns early and postpones completion to
				// a later update.
				if(large.isObjectFree() == false)
					return;
			}
			for(final AERAnimatedSprite small : mMain.getEntitiesManagerAPST()
				.getSmallAsteroidPool().getPool())
			{
				if(small.isObjectFree() == false)
					return;
			}
			for(final AERAnimatedSprite medium : mMain.getEntitiesManagerAPST().getMedAsteroidPool()
				.getPool())
			{
				if(medium.isObjectFree() == false)
					return;
			}
			doAllWaveDestroyed();
		}

	}

	@Override
	public void doAllWaveDestroyed()
	{
		// Hands wave completion to the game strategy.
		mMain.getGameStrategy().onWaveComplete();
		TFALog.i("********** " + this.getClass().getSimpleName() + " completed ************");
	}

	@Override
	public void decreaseAllWaveEnemiesHealth(final int pAmmoType)
	{
		// The asteroid wave passes 1 as the second argument, where the bird waves here pass 0.
		mMain.getGameStrategy().decreaseHealthOfEnemies(pAmmoType, 1);
	}
}
