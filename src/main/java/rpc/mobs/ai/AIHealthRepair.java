/*
 * Lets a mob heal itself when its health is low. tryRun rolls two separate chances, a regular one
 * and a critical one, each against its own hit-point fraction. execute heals from a healing
 * resource in the inventory if there is one. Otherwise a critically hurt mob with an assigned home
 * is sent home, and any other mob returns to the start node.
 */
package rpc.mobs.ai;

import org.newdawn.slick.SlickException;

import rpc.mobs.MobBase;
import rpc.utilities.Utilities;

public class AIHealthRepair extends AIBase 
{	
	public AIHealthRepair(MobBase newMob) 
	{
		super(newMob);
		aiName = AIBase.AIName.AI_HEALTH_REPAIR;
		
		// Add checks to interrupt this node:
		interrupts.add(AIBase.AIInterrupts.ALL);
	}
	
	public boolean allowRun()
	{
		// A mob with hunger disabled and a hunger value of zero never heals through this node.
		if (!thisMob.getAllowHunger() && thisMob.getHunger()==0) return false;
		if (thisMob.getAllowHealthRepair()) return true;
		return false;
	}
	
	public boolean tryRun()
	{
		if (!allowRun()) return false;
		
		// Each branch needs a zero roll from randomInt on its chance value plus health at or below
		// that fraction of maximum. For example, with a maximum of 100 and a fraction of 0.5, only
		// 50 HP or less qualifies.
		if (Utilities.randomInt(thisMob.getHealthRepairChance())==0 && thisMob.getHitPoints()<=thisMob.getHitPointsMax()*thisMob.getHealthRepairPercentage()) return true;
		else if (Utilities.randomInt(thisMob.getHealthRepairCriticalChance())==0 && thisMob.getHitPoints()<=thisMob.getHitPointsMax()*thisMob.getHealthRepairCriticalPercentage()) return true;
		
		return false;
	}
	
	public void execute() throws SlickException
	{
		if (interruptCheck()) return;

		if (thisMob.hasHealthRepairResource()) {
			repairHealthInInventory(true);
			return;
		}
		
		// Going home needs critical health, homes to be allowed and a home index of 0 or above.
		if (thisMob.getHitPoints()<=thisMob.getHitPointsMax()*thisMob.getHealthRepairCriticalPercentage() && thisMob.getAllowHome() && thisMob.getAssignedHome()>=0) {
			switchNode(thisMob.getAIGoHome());
			return;
		}
		
		switchNode(thisMob.getAIStart());
		
	}

}
