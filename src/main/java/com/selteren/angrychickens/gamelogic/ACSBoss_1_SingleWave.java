/*
 * Launches one boss from the Boss_1 pool. It flies a 3-second straight entry from 800 px right and
 * 200 px above the trefoil's contact point, then loops the trefoil indefinitely while laying eggs.
 * The launched flag is set right away, so the first update where the boss collision check returns
 * no positive count notifies the strategy that the wave is over.
 */
package com.selteren.angrychickens.gamelogic;

import com.selteren.angrychickens.activities.TFAMainGameActivity;
import com.selteren.angrychickens.gos.enemy.birds.ACSBossBird;
import com.selteren.angrychickens.modifiers.ACSTrefoilModifierFullStraight;
import com.selteren.angrychickens.utils.TFALog;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.util.modifier.ease.EaseLinear;

/**
 * @summary
 * <b>Produce Boss_1 at a time</b>
 *
 */
public class ACSBoss_1_SingleWave extends ACSWaveAbs
{

	/**
	 * Passes the activity up to the shared wave base.
	 */
	public ACSBoss_1_SingleWave(TFAMainGameActivity pMain) 
	{
		super(pMain);
	}
	//============================================================================
	
	
	@Override
	public void doLaunchWave() 
	{
		// Takes the next boss from the Boss_1 pool and starts its animation.
		final ACSBossBird boss_1 = mMain.getEntitiesManagerAPST().getBoss_1_Pool().getNextAvailableObject();
		boss_1.animateBoss1();


		// The arguments are sized from the boss, so a boss of a different size changes where the
		// loop sits.
		ACSTrefoilModifierFullStraight trefoilModifier=new ACSTrefoilModifierFullStraight(
				15, 0, 360, 
				400-boss_1.getWidth()/2, 250-boss_1.getHeight()/2-30, 
				120, 40, 
				EaseLinear.getInstance());
		
		
		//2. Get the points to connect boss and the trefoil points
		float contactX=trefoilModifier.getX(0);
		// The contact point, taken from the trefoil at argument 0, is where the entry path ends.
		float contactY=trefoilModifier.getY(0);
		
		//3. Define contact points
		MoveModifier contactPath=new MoveModifier(3, contactX+800, contactX, contactY-200, contactY);
		
		//3. connect boss and the trefoil points contact points
		boss_1.registerEntityModifier(new SequenceEntityModifier(contactPath,new LoopEntityModifier(trefoilModifier)));
		// Egg laying starts at launch, during the entry flight.
		boss_1.startLayingEggs();
		
		// Set in the same call as the launch, since the whole wave is one boss.
		isAllWaveLaunched=true;

		//indicates that the wave was launched
		TFALog.i("********** "+this.getClass().getSimpleName()+" launched ************");
	}
	//============================================================================
	
	
	@Override
	public void onWaveManageUpdate() 
	{
		// Checked on every call, before the boss check can return early.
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
		
		// Logged after the strategy has been told the wave is done.
		TFALog.i("********** "+this.getClass().getSimpleName()+" completed ************");
	}
	//============================================================================
	
	
	
	@Override
	public void decreaseAllWaveEnemiesHealth(int pAmmoType)
	{
		// Passes 2 as the second argument, where the asteroid wave passes 1.
		mMain.getGameStrategy().decreaseHealthOfEnemies(pAmmoType,2);		
	}
	//============================================================================
}
