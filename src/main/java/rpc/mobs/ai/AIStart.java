/*
 * Serves as the idle hub that every other behavior returns to through
 * switchNode(thisMob.getAIStart()). On each call it marks the mob idle and facing, drops any
 * carried item, and then asks the other behaviors in a fixed priority order whether to run. The
 * first tryRun that returns true clears the idle flag and takes over. When none accept, the mob
 * stays idle and the same checks repeat on the next call. allowRun and tryRun always return true,
 * so this node can always be entered.
 */
package rpc.mobs.ai;

import org.newdawn.slick.SlickException;

import rpc.mobs.MobBase;

public class AIStart extends AIBase
{
	public AIStart(MobBase mob)
	{
		super(mob);
		
		aiName = AIName.AI_START;
		
		interrupts.add(AIInterrupts.ALL);
	}

	public boolean allowRun()
	{
		return true;
	}
	
	public boolean tryRun()
	{
		return true;
	}
	
	public void execute() throws SlickException
	{
		if (interruptCheck())
		{
			return;
		}

		thisMob.setCurrentTask("Idle");
		thisMob.setIdle(true);

		thisMob.setPositionFace();
		
		// Dropping the carried item takes the whole call, so no behavior is chosen until the carry
		// slot is empty.
		if (thisMob.getInventoryCarriedSlot() != null)
		{
			runDropResource();
			return;
		}
		
		// The order of these checks is their priority. tryRun calls such as those for sleep and
		// spawn creation roll randomly, so a later behavior is only rolled for on calls where
		// every earlier one declined. Stuck handling and sleeping outside are asked before food,
		// home, work or combat.
		if (thisMob.getAIStuck().tryRun())
		{
			// Each branch clears the idle flag set above before handing control to the chosen
			// behavior.
			thisMob.setIdle(false);
			switchNode(thisMob.getAIStuck());
			return;
		}
		
		if (thisMob.getAISleepOutside().tryRun())
		{
			thisMob.setIdle(false);
			switchNode(thisMob.getAISleepOutside());
			return;
		}
		
		if (thisMob.getAIBirth().tryRun())
		{
			thisMob.setIdle(false);
			switchNode(thisMob.getAIBirth());
			return;
		}
		
		if (thisMob.getAIGrowth().tryRun())
		{
			thisMob.setIdle(false);
			switchNode(thisMob.getAIGrowth());
			return;
		}
		
		if (thisMob.getAIFindFoodCheck().tryRun())
		{
			thisMob.setIdle(false);
			switchNode(thisMob.getAIFindFoodCheck());
			return;
		}
		
		if (thisMob.getAIFindHome().tryRun())
		{
			thisMob.setIdle(false);
			switchNode(thisMob.getAIFindHome());
			return;
		}
		
		if (thisMob.getAIFindBetterHome().tryRun())
		{
			thisMob.setIdle(false);
			switchNode(thisMob.getAIFindBetterHome());
			return;
		}
		
		if (thisMob.getAIGoHome().tryRun())
		{
			thisMob.setIdle(false);
			switchNode(thisMob.getAIGoHome());
			return;
		}
		
		if (thisMob.getAIWander().tryRun())
		{
			thisMob.setIdle(false);
			switchNode(thisMob.getAIWander());
			return;
		}
		
		if (thisMob.getAIConfused().tryRun())
		{
			thisMob.setIdle(false);
			switchNode(thisMob.getAIConfused());
			return;
		}
		
		if (thisMob.getAIGolemBehavior().tryRun())
		{
			thisMob.setIdle(false);
			switchNode(thisMob.getAIGolemBehavior());
			return;
		}
		
		if (thisMob.getAIChat().tryRun())
		{
			thisMob.setIdle(false);
			switchNode(thisMob.getAIChat());
			return;
		}
		
		if (thisMob.getAIVisitMate().tryRun())
		{
			thisMob.setIdle(false);
			switchNode(thisMob.getAIVisitMate());
			return;
		}
		
		if (thisMob.getAIEquipResourceOnGround().tryRun())
		{
			thisMob.setIdle(false);
			switchNode(thisMob.getAIEquipResourceOnGround());
			return;
		}
		
		if (thisMob.getAIHealthRepair().tryRun())
		{
			thisMob.setIdle(false);
			switchNode(thisMob.getAIHealthRepair());
			return;
		}
		
		if (thisMob.getAIFindJob().tryRun())
		{
			thisMob.setIdle(false);
			switchNode(thisMob.getAIFindJob());
			return;
		}
		
		if (thisMob.getAIQuitJob().tryRun())
		{
			thisMob.setIdle(false);
			switchNode(thisMob.getAIQuitJob());
			return;
		}
		
		if (thisMob.getAIAttemptWork().tryRun())
		{
			thisMob.setIdle(false);
			switchNode(thisMob.getAIAttemptWork());
			return;
		}

		if (thisMob.getAIHostileBehavior().tryRun())
		{
			thisMob.setIdle(false);
			switchNode(thisMob.getAIHostileBehavior());
			return;
		}
		
		if (thisMob.getAINomadBehavior().tryRun())
		{
			thisMob.setIdle(false);
			switchNode(thisMob.getAINomadBehavior());
			return;
		}
		
		if (thisMob.getAISpawnCreation().tryRun())
		{
			thisMob.setIdle(false);
			switchNode(thisMob.getAISpawnCreation());
			return;
		}
		
		if (thisMob.getAIFindSpawn().tryRun())
		{
			thisMob.setIdle(false);
			switchNode(thisMob.getAIFindSpawn());
			return;
		}
		
		if (thisMob.getAIGhostBehavior().tryRun())
		{
			thisMob.setIdle(false);
			switchNode(thisMob.getAIGhostBehavior());
			return;
		}
		
		// Combat against buildings is the last candidate; if it also declines, the method ends
		// with the mob still idle.
		if (thisMob.getAICombatBuildings().tryRun())
		{
			thisMob.setIdle(false);
			switchNode(thisMob.getAICombatBuildings());
			return;
		}
	}
}
