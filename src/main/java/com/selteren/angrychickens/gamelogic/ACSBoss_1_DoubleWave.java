/*
 * Launches two bosses from the Boss_1 pool on the same looping trefoil path. The first flies in
 * diagonally from the right over 3 seconds. The second waits 5 seconds, drops in from above for 3
 * seconds, and only then starts looping. Both then lay eggs, and the launched flag is set at once,
 * so each update completes the wave as soon as the Boss_1 collision check returns no positive
 * count.
 */
package com.selteren.angrychickens.gamelogic;

import com.selteren.angrychickens.activities.TFAMainGameActivity;
import com.selteren.angrychickens.gos.enemy.birds.ACSBossBird;
import com.selteren.angrychickens.modifiers.ACSTrefoilModifierFullStraight;
import com.selteren.angrychickens.utils.TFALog;

import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.util.modifier.ease.EaseLinear;

/**
 * @summary
 * <b>Produce two Boss_1(in trefoil pattern) at a time</b>
 *
 */
public class ACSBoss_1_DoubleWave extends ACSWaveAbs
{

	public ACSBoss_1_DoubleWave(TFAMainGameActivity pMain) 
	{
		super(pMain);
	}
	//============================================================================
	
	
	@Override
	public void doLaunchWave() 
	{
		// Both bosses come from the same Boss_1 pool.
		final ACSBossBird boss_1 = mMain.getEntitiesManagerAPST().getBoss_1_Pool().getNextAvailableObject();
		final ACSBossBird boss_1_Second = mMain.getEntitiesManagerAPST().getBoss_1_Pool().getNextAvailableObject();

		boss_1.animateBoss1();
		boss_1_Second.animateBoss1();

		// m_1 and m_2 are built with identical arguments, both sized from boss_1. Each bird gets
		// its own instance because a modifier keeps its own elapsed state.
		ACSTrefoilModifierFullStraight m_1=new ACSTrefoilModifierFullStraight(
				15, 0, 360, 
				400-boss_1.getWidth()/2, 250-boss_1.getHeight()/2-30, 
				120, 40, 
				EaseLinear.getInstance());
		
		ACSTrefoilModifierFullStraight m_2=new ACSTrefoilModifierFullStraight(15, 0, 360, 
				400-boss_1.getWidth()/2, 250-boss_1.getHeight()/2-30, 
				120, 40, 
				EaseLinear.getInstance());
		
		
		//2. Get the points to connect boss and the trefoil points
		float contactX=m_1.getX(0);
		// Both entry paths end at this point, taken from the trefoil at argument 0.
		float contactY=m_1.getY(0);
		
		//3. Define contact points
		MoveModifier contactPath_boss_2=new MoveModifier(3, contactX, contactX, -boss_1.getHeight(), contactY);
		// The first boss starts 800 px right of and 200 px above the contact point.
		MoveModifier contactPath_boss_1=new MoveModifier(3, contactX+800, contactX, contactY-200, contactY);
		
		
		//3. connect boss and the trefoil points contact points
		boss_1.registerEntityModifier(new SequenceEntityModifier(contactPath_boss_1,new LoopEntityModifier(m_1)));
		boss_1.startLayingEggs();
		
		// The 5-second delay plus the 3-second drop means the second boss reaches the loop 8
		// seconds after launch, 5 seconds after the first.
		boss_1_Second.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(5),contactPath_boss_2,new LoopEntityModifier(m_2)));
		boss_1_Second.startLayingEggs();

		// Set immediately, because both bosses are placed in this one call.
		isAllWaveLaunched=true;

		//indicates that the wave was launched
		TFALog.i("********** "+this.getClass().getSimpleName()+" launched ************");
	}
	//============================================================================
	
	
	@Override
	public void onWaveManageUpdate() 
	{
		// Runs on every call before the boss check, so it is not skipped by the early return.
		mMain.getGameStrategy().checkCharghasCollisionWithPlane();
		
		//1. Check the collision of boss_1
		if(mMain.getGameStrategy().checkCollisionOfBoss_1_WithBulletsAndPlane()>0)
			return;
		
		//-------------
		// If code reaches here all waves are destroyed
		if(isAllWaveLaunched)
			doAllWaveDestroyed();
	
	}
	//============================================================================
	
	
	
	@Override
	public void doAllWaveDestroyed() 
	{
		// Notify to the Game Strategy
		mMain.getGameStrategy().onWaveComplete();		
		
		TFALog.i("********** "+this.getClass().getSimpleName()+" completed ************");
	}
	//============================================================================
	
	
	@Override
	public void decreaseAllWaveEnemiesHealth(int pAmmoType)
	{
		mMain.getGameStrategy().decreaseHealthOfEnemies(pAmmoType,2);		
	}
	//============================================================================

}
