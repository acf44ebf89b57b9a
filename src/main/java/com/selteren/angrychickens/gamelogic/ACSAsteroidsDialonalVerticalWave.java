/*
 * Runs sixteen timed rounds of asteroids on the main game scene. Each round takes two pooled
 * asteroids of random size and sets their type from the level. It sends one straight down and one
 * diagonally. The vertical throws rotate through a left, right and middle zone, and the diagonal
 * throws alternate between the left edge and the top. Each move's start listener raises
 * isAllWaveLaunched once the last round is firing, and its finish listener returns the asteroid to
 * its pool. onWaveManageUpdate reports completion only when there are no collisions, all rounds
 * have fired and every asteroid in the three pools is free.
 */
package com.selteren.angrychickens.gamelogic;

import com.altetra.gos.AERAnimatedSprite;
import com.selteren.angrychickens.activities.TFAMainGameActivity;
import com.selteren.angrychickens.gos.enemy.asteroids.ACSAsteroids;
import com.selteren.angrychickens.utils.TFALog;

import java.util.Iterator;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.util.math.MathUtils;
import org.andengine.util.modifier.IModifier;

/**
 * @summary
 * Asteroids are thrown diagonally and vertically
 *
 */
public class ACSAsteroidsDialonalVerticalWave extends ACSWaveAbs
{
	/**
	 * Index of the round fired most recently. The delay listeners write it and the move start
	 * listeners read it, so the flag is raised only when round NO_OF_WAVES-1 has fired.
	 */
	private int globalInd;
	private final int NO_OF_WAVES=16;
	/**
	 * Replaced in every branch of the constructor, so the 1.4 initializer never takes effect.
	 * Round i fires INTERVAL_BW_WAVES*i seconds after launch, so at level 0 the last round fires
	 * at 15*2 = 30 seconds.
	 */
	private float INTERVAL_BW_WAVES=1.4f;
	/**
	 * Bounds for the random value passed as each MoveModifier's duration (called speed below). A
	 * larger value means a slower asteroid.
	 */
	private final float MOVE_DUR_UB=5;
	private final float MOVE_DUR_LB=2;

	/**
	 * Vertical zone cursor cycles 1, 2, 3; the diagonal cursor alternates 1 and 2.
	 */
	private int throwingZoneVertical=1;
	private int throwingZoneDiagonal=1;

	/**
	 * Integer arithmetic: 400/3 = 133, times 2 = 266. ZONE2_END is 800/3 = 266, times 2 = 532. So
	 * the left zone spans x 0–266 and the middle zone spans 266–532.
	 */
	private final int ZONE1_END=400/3*2;
	private final int ZONE2_END=800/3*2;


	/**
	 * Level 0 gives 2 s, levels 1–5 shrink the gap step by step, and every higher level uses 0.85
	 * s.
	 */
	public ACSAsteroidsDialonalVerticalWave(TFAMainGameActivity pMain) 
	{
		super(pMain);

		//---------
		// interval between waves depends on the level
		if(mMain.getGameStatusManagerAPST().getLevelNo()==0)
			INTERVAL_BW_WAVES=2;
		else if(mMain.getGameStatusManagerAPST().getLevelNo()==1)
			INTERVAL_BW_WAVES=1.6f;
		else if(mMain.getGameStatusManagerAPST().getLevelNo()==2)
			INTERVAL_BW_WAVES=1.4f;
		else if(mMain.getGameStatusManagerAPST().getLevelNo()==3)
			INTERVAL_BW_WAVES=1.2f;
		else if(mMain.getGameStatusManagerAPST().getLevelNo()==4)
			INTERVAL_BW_WAVES=1.1f;
		else if(mMain.getGameStatusManagerAPST().getLevelNo()==5)
			INTERVAL_BW_WAVES=0.98f;
		else
			INTERVAL_BW_WAVES=0.85f;
	}
	//============================================================================


	@Override
	public void doLaunchWave() 
	{
		// All sixteen delays are registered at once on the scene. Round 0 has zero delay and fires
		// on the first update.
		for(int i=0;i<NO_OF_WAVES;i++)
		{
			// A final copy of the loop index, so the anonymous listener can capture it.
			final int ind=i;

			mMain.getMainGameScene().registerEntityModifier(new DelayModifier(INTERVAL_BW_WAVES*i,new IEntityModifier.IEntityModifierListener()
			{
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier,IEntity pItem){}

				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem) 
				{
					// Set before launching, so the start listeners of this round's moves see this
					// round's index.
					globalInd=ind;

					final ACSAsteroids asteroidForVertical=getRandomAsteroidSize();
					final ACSAsteroids asteroidForDiagonal=getRandomAsteroidSize();

					//---------
					// to set asteroid type
					int level=mMain.getGameStatusManagerAPST().getLevelNo();
					// level%3 picks the type. For example, level 4 gives 4%3 = 1, so both
					// asteroids get type 1. At level 5 (5%3 = 2), each asteroid gets 0 or 1
					// independently.
					if(level%3==0)
					{
						asteroidForVertical.setAsteroidType(0);
						asteroidForDiagonal.setAsteroidType(0);
					}
					else if(level%3==1)
					{
						asteroidForVertical.setAsteroidType(1);
						asteroidForDiagonal.setAsteroidType(1);
					}
					else
					{
						asteroidForVertical.setAsteroidType(MathUtils.random(0, 1));
						asteroidForDiagonal.setAsteroidType(MathUtils.random(0, 1));
					}

					// Each round launches exactly one vertical and one diagonal asteroid, and each
					// advances its own zone cursor.
					launchVerticalAsteroids(asteroidForVertical);
					launchDiagonalAsteroids(asteroidForDiagonal);
				}
			}));
		}

		//indicates that the wave was launched
		TFALog.i("********** "+this.getClass().getSimpleName()+" launched ************");
	}
	//============================================================================

	protected void launchDiagonalAsteroids(ACSAsteroids asteroid)
	{
		// Rounds alternate left edge, top, left edge, and so on. Any value other than 1 also takes
		// the top branch and resets the cursor to 1.
		switch(throwingZoneDiagonal)
		{
		case 1:
			launchDiagonalAsteroidsFromLeft(asteroid);
			throwingZoneDiagonal++;
			break;
		case 2:
		default:
			launchDiagonalAsteroidsFromUpside(asteroid);
			throwingZoneDiagonal=1;
			break;
		}
	}
	//============================================================================

	protected void launchDiagonalAsteroidsFromUpside(final ACSAsteroids asteroid)
	{
		// Starts anywhere from x −100 to 400, 1.3 heights above the top edge. It always ends at
		// (900, 530), so the asteroid slants right and downward.
		float sX=MathUtils.random(-100, 400);
		float sY=-asteroid.getHeight()*1.3f;
		float speed=MathUtils.random(MOVE_DUR_LB, MOVE_DUR_UB);
		asteroid.registerEntityModifier(new MoveModifier(speed,sX,900,sY,530,new IEntityModifier.IEntityModifierListener()
		{
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,IEntity pItem) 
			{
				// Only the move belonging to the last round raises the flag, at the moment that
				// move starts.
				if(globalInd==(NO_OF_WAVES-1))
					isAllWaveLaunched=true;
			}
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem) 
			{
				// The asteroid is freed only if it is still marked in use. If a collision already
				// released it, it is not released again.
				if(asteroid.isObjectUsedInGame())
					asteroid.makeObjectFree();
			}
		}));		
	}
	//============================================================================

	public void launchDiagonalAsteroidsFromLeft(final ACSAsteroids asteroid)
	{
		// Starts 1.3 scaled widths left of the screen edge. Its end x is 800 − sY, so a higher
		// start goes further right. For example, sY = 100 ends at (700, 530).
		float sX=-asteroid.getWidthScaled()*1.3f;
		float sY=MathUtils.random(0f,500-asteroid.getHeight()-50);
		float eX=800-sY;
		float speed=MathUtils.random(MOVE_DUR_LB, MOVE_DUR_UB);

		asteroid.registerEntityModifier(new MoveModifier(speed,sX,eX,sY,530,new IEntityModifier.IEntityModifierListener()
		{
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,IEntity pItem) 
			{
				if(globalInd==(NO_OF_WAVES-1))
					isAllWaveLaunched=true;
			}
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem) 
			{
				if(asteroid.isObjectUsedInGame())
					asteroid.makeObjectFree();
			}
		}));
	}
	//============================================================================

	protected void launchVerticalAsteroids(final ACSAsteroids asteroid)
	{
		// Cycles upper-left, upper-right, middle. Only the values 1–3 are ever assigned, so one of
		// the three always runs.
		switch(throwingZoneVertical)
		{
		case 1:
			launchVerticalAsteroidsFromUpperLeft(asteroid);
			throwingZoneVertical++;
			break;
		case 2:
			launchVerticalAsteroidsFromUpperRight(asteroid);
			throwingZoneVertical++;
			break;
		case 3:
			launchVerticalAsteroidsFromMiddle(asteroid);
			throwingZoneVertical=1;
			break;
		}
	}
	//============================================================================

	protected ACSAsteroids getRandomAsteroidSize()
	{
		// Levels 0 and 1 draw 1 or 2, giving small or medium. From level 2 on, a 3 can also pick
		// the large pool. Each asteroid gets a random spin of 70–150.
		int i;
		ACSAsteroids e=null;
		if(mMain.getGameStatusManagerAPST().getLevelNo()<2)
			i=MathUtils.random(1, 2);
		else
			i=MathUtils.random(1, 3);

		switch(i)
		{
		case 1:
			e=mMain.getEntitiesManagerAPST().getSmallAsteroidPool().getNextAvailableObject();
			break;
		case 2:
			e=mMain.getEntitiesManagerAPST().getMedAsteroidPool().getNextAvailableObject();
			break;
		case 3:
			e=mMain.getEntitiesManagerAPST().getLargeAsteroidPool().getNextAvailableObject();
			break;
		}
		e.getPhysicsHandler().setAngularVelocity(MathUtils.random(70f, 150f));
		return e;
	}
	//============================================================================

	/**
	 * At present there are three launch points to throw the Asteroids<br>
	 * Call this method i.e. launchVerticalAsteroids as many times as number of asteroids you have to prepare per wave.<br>
	 * <b>Note:</b> use getRandomAsteroidSize() method to get an asteroid
	 */
	protected void launchVerticalAsteroidsFromMiddle(final ACSAsteroids asteroid)
	{
		// Falls straight down in the middle zone, x 266–532, from 1.3 heights above the top to
		// just past y 500 plus its height.
		float sX=MathUtils.random(ZONE1_END, ZONE2_END);
		float sY=-asteroid.getHeight()*1.3f;
		float eY=500+asteroid.getHeight()+10;
		float eX=sX;

		float speed=MathUtils.random(MOVE_DUR_LB, MOVE_DUR_UB);
		asteroid.registerEntityModifier(new MoveModifier(speed,sX,eX,sY,eY,new IEntityModifier.IEntityModifierListener()
		{
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,IEntity pItem) 
			{
				if(globalInd==(NO_OF_WAVES-1))
					isAllWaveLaunched=true;
			}
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem) 
			{
				if(asteroid.isObjectUsedInGame())
					asteroid.makeObjectFree();
			}
		}));
	}
	//============================================================================

	/**
	 * At present there are three launch points to throw the Asteroids<br>
	 * Call this method i.e. launchVerticalAsteroids as many times as number of asteroids you have to prepare per wave.<br>
	 * <b>Note:</b> use getRandomAsteroidSize() method to get an asteroid
	 */
	protected void launchVerticalAsteroidsFromUpperLeft(final ACSAsteroids asteroid)
	{
		// Same vertical fall as the middle zone, but with x drawn from 0–266.
		float sX=MathUtils.random(0, ZONE1_END);
		float sY=-asteroid.getHeight()*1.3f;
		float eY=500+asteroid.getHeight()+10;
		float eX=sX;

		float speed=MathUtils.random(MOVE_DUR_LB, MOVE_DUR_UB);
		asteroid.registerEntityModifier(new MoveModifier(speed,sX,eX,sY,eY,new IEntityModifier.IEntityModifierListener()
		{
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,IEntity pItem) 
			{
				if(globalInd==(NO_OF_WAVES-1))
					isAllWaveLaunched=true;
			}
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem) 
			{
				if(asteroid.isObjectUsedInGame())
					asteroid.makeObjectFree();
			}
		}));
	}
	//============================================================================

	/**
	 * At present there are three launch points to throw the Asteroids<br>
	 * Call this method i.e. launchVerticalAsteroids as many times as number of asteroids you have to prepare per wave.<br>
	 * <b>Note:</b> use getRandomAsteroidSize() method to get an asteroid
	 */
	public void launchVerticalAsteroidsFromUpperRight(final ACSAsteroids asteroid)
	{
		// The start x begins 25 px beyond 400 plus the asteroid's width and runs to 800. It falls
		// from the fixed y −50 to 600 instead of using size-based ends.
		float sX=MathUtils.random(400+asteroid.getWidth()+25, 800f);
		float eX=sX;

		float speed=MathUtils.random(MOVE_DUR_LB, MOVE_DUR_UB);
		asteroid.registerEntityModifier(new MoveModifier(speed,sX,eX,-50,600,new IEntityModifier.IEntityModifierListener()
		{
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,IEntity pItem) 
			{
				if(globalInd==(NO_OF_WAVES-1))
					isAllWaveLaunched=true;
			}
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem) 
			{
				if(asteroid.isObjectUsedInGame())
					asteroid.makeObjectFree();
			}
		}));
	}
	//============================================================================

	@Override
	public void onWaveManageUpdate() 
	{
		// Any positive count from the collision check ends this call before the completion checks
		// run.
		if(mMain.getGameStrategy().checkAsteroidsCollisionWithPlaneAndBullets()>0)
			return;

		// Until the last round has started moving, free pools would only mean asteroids are not
		// yet launched, not that they were destroyed.
		if(!isAllWaveLaunched)
			return;

		//-------------
		// Check the Large Group
		Iterator<AERAnimatedSprite> largeIterator=mMain.getEntitiesManagerAPST().getLargeAsteroidPool().getPool().iterator();
		// A single asteroid still in use, in any of the three pools, keeps the wave open.
		while(largeIterator.hasNext())
		{
			if(!largeIterator.next().isObjectFree())
				return;
		}

		//-------------
		//Check the Small Group
		Iterator<AERAnimatedSprite> smallIterator=mMain.getEntitiesManagerAPST().getSmallAsteroidPool().getPool().iterator();
		while(smallIterator.hasNext())
		{
			if(!smallIterator.next().isObjectFree())
				return;
		}

		//-------------
		//Check the Medium Group
		Iterator<AERAnimatedSprite> mediumIterator=mMain.getEntitiesManagerAPST().getMedAsteroidPool().getPool().iterator();
		while(mediumIterator.hasNext())
		{
			if(!mediumIterator.next().isObjectFree())
				return;
		}

		//-------------
		//If Code reaches here, Wave is complete and next wave should be launched if any
		doAllWaveDestroyed();	
	}
	//============================================================================

	@Override
	public void doAllWaveDestroyed() 
	{
		// Notifies the game strategy that this wave is over.
		mMain.getGameStrategy().onWaveComplete();

		TFALog.i("********** "+this.getClass().getSimpleName()+" completed ************");
	}
	//============================================================================

	@Override
	public void decreaseAllWaveEnemiesHealth(int pAmmoType) 
	{
		// Passes the ammo type to the strategy with a second argument of 1. The boss waves pass 2.
		mMain.getGameStrategy().decreaseHealthOfEnemies(pAmmoType,1);		
	}
	//============================================================================
}
