/*
 * Promotes a mob to its grown form once growth is allowed and its growth delay tick has reached
 * the growth delay. If it is carrying a resource it drops that first and retries on a later tick.
 * Otherwise it resets the delay, shows an "ADULT" floater, awards XP, plays a birth sound, spawns
 * a mob of the mob's growth type and unassigns it from buildings.
 */
package rpc.mobs.ai;

import org.newdawn.slick.SlickException;

import rpc.mobs.MobBase;
import rpc.utilities.Utilities;

public class AIGrowth extends AIBase 
{
	public AIGrowth(MobBase newMob) 
	{
		super(newMob);
		aiName = AIBase.AIName.AI_GROWTH;
		
		// Add checks to interrupt this node:
		interrupts.add(AIBase.AIInterrupts.AGGRO_MOBS);
		interrupts.add(AIBase.AIInterrupts.AGGRO_BUILDINGS);
		interrupts.add(AIBase.AIInterrupts.STUCK);
		interrupts.add(AIBase.AIInterrupts.DEATH);
		interrupts.add(AIBase.AIInterrupts.ON_FIRE);
		interrupts.add(AIBase.AIInterrupts.FROZEN);
	}
	public boolean allowRun()
	{
		// Both conditions must hold: growth enabled, and the delay counter at or beyond its limit.
		if (!thisMob.getAllowGrowth()) return false;
		if (thisMob.getGrowthDelayTick()<thisMob.getGrowthDelay()) return false;
		return true;	
	}
	public boolean tryRun()
	{
		if (allowRun()) return true;
		return false;
	}
	public void execute() throws SlickException
	{
		if (interruptCheck()) return;

		// Dropping the carried item takes its own ticks. Returning here means the growth happens
		// on a later execute, once the slot is empty.
		if (thisMob.getInventoryCarriedSlot()!=null)
		{
			runDropResource();
			return;
		}
		
		// Declare variables:
		float mobX=thisMob.getMobX(),mobY=thisMob.getMobY();
		
		thisMob.resetGrowthDelayTick();
		font.newFloater("ADULT",mobX+4,mobY);
		
		// Award xp:
		thisMob.awardXP(100+Utilities.randomInt(100));
		sound.playVillagerBirth();
		mob.spawnMob(thisMob,thisMob.getGrowthType(),"has grown up!", true);
		// Building assignments are cleared after spawning, so the grown form is not left holding
		// the old slots.
		thisMob.unassignFromBuildings();
	}
}
