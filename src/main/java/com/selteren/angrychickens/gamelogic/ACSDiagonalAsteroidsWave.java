/*
 * Schedules 16 asteroids one second apart, each flying diagonally across the screen and returned
 * to its pool when the move ends. Delay modifiers on the main game scene time the launches. Each
 * finish callback records its index in globalInd, pulls a random-size asteroid and sets its type
 * from the level number. It gives the asteroid a random spin and starts its move, from the left on
 * even indices and from the top on odd ones. A move's start listener sets the launched flag once
 * globalInd shows the last delay has fired. The wave ends only when the collision check is
 * non-positive and all three asteroid pools are fully free.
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

public class ACSDiagonalAsteroidsWave extends ACSWaveAbs {

	/**
	 * 16 asteroids at 1-second intervals means the last one is sent 15 s after launch.
	 */
	private final int NO_OF_WAVES = 16;
	private final float INTERVAL_BW_WAVES = 1.0f;
	/**
	 * Each move lasts a random time between MOVE_DUR_LB (3 s) and this bound (5 s).
	 */
	private final float MOVE_DUR_UB = 5f;
	private final float MOVE_DUR_LB = 3f;
	
	//Used to calculate most recent object
	private int globalInd = -1;
	
	// Constructor
	public ACSDiagonalAsteroidsWave(final TFAMainGameActivity pMain) {
	
		super(pMain);
	}
	
	// Waves need to be launched here
	public void doLaunchWave() 
	{		
		// Delay i finishes at i seconds, so asteroid 0 goes out on the next update.
		for (int i = 0; i < NO_OF_WAVES; i++) 
		{
			final int ind = i;

			// Each asteroid is launched INTERVAL_BW_WAVES after the previous one
			mMain.getMainGameScene().registerEntityModifier(
					new DelayModifier(i * (INTERVAL_BW_WAVES), new IEntityModifier.IEntityModifierListener() 
					{
						//Called if initiated
						@Override
						public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) 
						{
							TFALog.i("--->>>> doLaunchWave().DelayModifier().onModifierStarted()");
						}
						
						//Called if expired
						@Override
						public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) 
						{
							//Global Var Set! Signals when last object is launched
							globalInd = ind;
							
							// globalInd now holds the most recently fired index; the move
							// listeners compare it with 15 to detect the final launch.
							TFALog.i("<<<<--- doLaunchWave().DelayModifier().onModifierFinished()");
							
							ACSAsteroids asteroid = getRandomAsteroid();
							
							int level = mMain.getGameStatusManagerAPST().getLevelNo();
							
							// For example, level 3 gives type 0, level 4 gives type 1, and level 5
							// (remainder 2) picks type 0 or 1 at random.
							if(level%3==0) asteroid.setAsteroidType(0);
							else if(level%3==1) asteroid.setAsteroidType(1);
							else asteroid.setAsteroidType(MathUtils.random(0, 1));
							
							// Spin is a random value between 70 and 150, applied through the
							// asteroid's physics handler.
							asteroid.getPhysicsHandler().setAngularVelocity(MathUtils.random(70f, 150));
							
							// Even indices come from the left and odd ones from the top, eight of
							// each.
							if(ind%2 == 0){
								launchDiagonalAsteroidsFromLeft(asteroid);
							} else{
								launchDiagonalAsteroidsFromUpside(asteroid);
							}
						}
					}));
		}

		TFALog.i("********** " + getClass().getSimpleName() + " launched ************");
	}

	protected ACSAsteroids getRandomAsteroid() {
		
		// MathUtils.random on ints includes both bounds, so levels below 2 get only small or
		// medium asteroids, and later levels can also get large ones.
		int ch;
		
		//Factory Method
		if(mMain.getGameStatusManagerAPST().getLevelNo()<2) ch = MathUtils.random(1,2);
		else ch = MathUtils.random(1,3);
		
		ACSAsteroids asteroid = null;
		
		switch(ch){
			case 1: asteroid = mMain.getEntitiesManagerAPST().getSmallAsteroidPool().getNextAvailableObject();
					break;
			case 2: asteroid = mMain.getEntitiesManagerAPST().getMedAsteroidPool().getNextAvailableObject();
					break;
			// Default covers ch = 3, the large pool.
			default: asteroid = mMain.getEntitiesManagerAPST().getLargeAsteroidPool().getNextAvailableObject();
		}		
		
		return asteroid;
	}
	
	protected void launchDiagonalAsteroidsFromUpside(final ACSAsteroids asteroid) {

		// All asteroids start from upside
		// and then come diagonally
		final float startX = MathUtils.random(-100, 400);
		final float startY = -asteroid.getHeight() * 1.3f;

		final float endY = 530f;
		final float endX = 900f;

		// Float duration drawn between 3 and 5 seconds.
		final float dur = MathUtils.random(MOVE_DUR_LB, MOVE_DUR_UB);

		asteroid.registerEntityModifier(new MoveModifier(dur, startX, endX, startY, endY,new IEntityModifier.IEntityModifierListener() 
		{
			// globalInd equals 15 only after the final delay has fired, so in practice the final
			// asteroid's move start is what sets the launched flag.
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,	IEntity pItem) 
			{		
				//Global Var Set! Signals when last object is launched
				if(globalInd == NO_OF_WAVES-1)
				{
					TFALog.i("***** isAllWaveLaunched = true *****");
					isAllWaveLaunched = true;
				}
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) 
			{		
				// The check skips freeing an asteroid that is no longer marked in use.
				if( asteroid.isObjectUsedInGame() )
				{
					asteroid.makeObjectFree();
				}
			}
		}));

	}
	
	public void launchDiagonalAsteroidsFromLeft(final ACSAsteroids asteroid) {

		
		// All asteroids start from the left
		// and then come diagonally
		final float startX = -asteroid.getWidthScaled() * 1.3f;
		// startY is random in 0 to 450 minus the height, and endX = 800 - startY; for example,
		// startY 100 ends at (700, 530).
		final float startY = MathUtils.random(0.0f, 500.0f - asteroid.getHeight() - 50);

		final float endY = 530f;
		final float endX = 800f - startY;

		final float dur = MathUtils.random(MOVE_DUR_LB, MOVE_DUR_UB);

		asteroid.registerEntityModifier(new MoveModifier(dur, startX, endX, startY, endY,new IEntityModifier.IEntityModifierListener() 
		{
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,	IEntity pItem) 
			{		
				//Global Var Set! Signals when last object is launched
				if(globalInd == NO_OF_WAVES-1)
				{
					TFALog.i("***** isAllWaveLaunched = true *****");
					isAllWaveLaunched = true;
				}
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) 
			{		
				if( asteroid.isObjectUsedInGame() )
				{
					asteroid.makeObjectFree();
				}
			}
		}));
	}

	// Checks collision between plane, bullets and asteroids
	public void onWaveManageUpdate() 
	{
		// The collision check runs every update, even before all asteroids are sent.
		final int status = mMain.getGameStrategy().checkAsteroidsCollisionWithPlaneAndBullets();
	
		// Checking wave completetion
		if ( status <= 0 ) 
		{
			if ( isAllWaveLaunched ) 
			{		
				// Even after the flag and a non-positive status, completion waits until every
				// asteroid in the large, small and medium pools is free; the first busy one
				// returns early.
				for (final AERAnimatedSprite largeAsteroid : mMain.getEntitiesManagerAPST() .getLargeAsteroidPool().getPool())
				{
					if (!largeAsteroid.isObjectFree()) 
					{
						return;
					}
				}
				for (final AERAnimatedSprite smallAcs : mMain.getEntitiesManagerAPST() .getSmallAsteroidPool().getPool())
				{
					if (!smallAcs.isObjectFree()) 
					{
						return;
					}
				}
				for (final AERAnimatedSprite medAsteroid : mMain.getEntitiesManagerAPST() .getMedAsteroidPool().getPool())
				{
					if (!medAsteroid.isObjectFree()) 
					{
						return;
					}
				}
	
				doAllWaveDestroyed();
				
			}
		}
	}

	public void doAllWaveDestroyed() {
		mMain.getGameStrategy().onWaveComplete();
		TFALog.i("********** " + getClass().getSimpleName() + " completed ************");
	}

	//--------------------------------------------------------------------------
	/**
	 * Asteroid 
	 * Param: Type of Bullet
	 */
	public void decreaseAllWaveEnemiesHealth(final int pAmmoType) 
	{
		// Health loss goes to the game strategy with the fixed selector 1.
		mMain.getGameStrategy().decreaseHealthOfEnemies(pAmmoType, 1);
	}

}
