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
 * produce wave in such a fashion that Boss 1 and Boss 2 try inter crossing
 *
 */
public class ACSBoss_1_AND_2_Wave extends ACSWaveAbs
{

	public ACSBoss_1_AND_2_Wave(TFAMainGameActivity pMain) 
	{
		super(pMain);
	}
	//============================================================================
	
	
	@Override
	public void doLaunchWave() 
	{
		final ACSBossBird boss_1 = mMain.getEntitiesManagerAPST().getBoss_1_Pool().getNextAvailableObject();
		final ACSBossBird boss_2 = mMain.getEntitiesManagerAPST().getBoss_2_Pool().getNextAvailableObject();

		boss_1.animateBoss1();
		boss_2.animate(70);

		// Places the trefoil so the boss's center sits near (400, 220), 30 above y=250.
		ACSTrefoilModifierFullStraight m_1=new ACSTrefoilModifierFullStraight(
				15, 0, 360, 
				400-boss_1.getWidth()/2, 250-boss_1.getHeight()/2-30, 
				120, 40, 
				EaseLinear.getInstance());
		
		// Built from boss_1's size, so both bosses trace the same trefoil.
		ACSTrefoilModifierFullStraight m_2=new ACSTrefoilModifierFullStraight(15, 0, 360, 
				400-boss_1.getWidth()/2, 250-boss_1.getHeight()/2-30, 
				120, 40, 
				EaseLinear.getInstance());
		
		
		//2. Get the points to connect boss and the trefoil points
		float contactX=m_1.getX(0);
		// The trefoil's position at 0 is where both entry paths end, so each loop starts where its
		// boss arrives.
		float contactY=m_1.getY(0);
		
		//3. Define contact points
		MoveModifier contactPath_boss_2=new MoveModifier(3, contactX, contactX, -boss_1.getHeight(), contactY);
		// boss_1 enters over 3 s from 800 to the right and 200 above that point; boss_2 drops
		// straight down from just above y=0.
		MoveModifier contactPath_boss_1=new MoveModifier(3, contactX+800, contactX, contactY-200, contactY);
		
		
		//3. connect boss and the trefoil points contact points
		boss_1.registerEntityModifier(new SequenceEntityModifier(contactPath_boss_1,new LoopEntityModifier(m_1)));
		boss_1.startLayingEggs();
		
		// A 5 s delay plus a 3 s entry puts boss_2 on the loop at 8 s, 5 s behind boss_1, which
		// joins at 3 s.
		boss_2.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(5),contactPath_boss_2,new LoopEntityModifier(m_2)));
		boss_2.startLayingEggs();

		// Both bosses are placed at once, so the wave counts as launched immediately.
		isAllWaveLaunched=true;

		//indicates that the wave was launched
		TFALog.i("********** "+this.getClass().getSimpleName()+" launched ************");
	}
	//============================================================================
	
	
	@Override
	public void onWaveManageUpdate() 
	{
		// Runs first in every update; completion needs both boss checks to return 0, and a
		// positive boss_1 result skips the boss_2 check for that update.
		mMain.getGameStrategy().checkCharghasCollisionWithPlane();
		
		//1. Check the collision of boss_1
		if(mMain.getGameStrategy().checkCollisionOfBoss_1_WithBulletsAndPlane()>0)
			return;
		
		//2. Check the collision of boss_2 with bullets and plane
		if(mMain.getGameStrategy().checkCollisionOfBoss_2_WithBulletsAndPlane()>0)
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
