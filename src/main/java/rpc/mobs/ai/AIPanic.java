/*
 * Runs a panic loop for a mob: it drops any carried resource, may break out into the confused node
 * each tick, and otherwise keeps fleeing to fresh random tiles within its panic distance. Unlike
 * the on-fire version, finishing or failing a path resets to step 0 instead of leaving the node,
 * so within this node panic ends through the break-away roll or an interrupt.
 */
package rpc.mobs.ai;

import org.newdawn.slick.SlickException;

import rpc.mobs.MobBase;
import rpc.resources.ResourceModule;
import rpc.utilities.OrderedPair;
import rpc.utilities.Utilities;

public class AIPanic extends AIBase
{

	public AIPanic(MobBase m)
	{
		super(m);
		aiName = AIName.AI_PANIC;
		
		interrupts.add(AIInterrupts.DEATH);
	}
	
	public boolean allowRun() 
	{
		if (thisMob.getAllowPanic())
			return true;
		else
			return false;
	}
	
	@Override
	public boolean tryRun() throws SlickException
	{
		if (allowRun() && Utilities.randomInt(thisMob.getPanicChance()) == 0)
			return true;
		else
			return false;
	}
	
	public void execute() throws SlickException
	{
		if (interruptCheck())
			return;
				 
		if (Utilities.randomInt(100) == 0)
			font.newFloater("iconExcite", thisMob.getMobX() + 4, 
					thisMob.getMobY() - map.getTileHeight(), true);
		if (Utilities.randomInt(100) == 0)
			font.newFloater("iconConfused", thisMob.getMobX() + 4, 
					thisMob.getMobY() - map.getTileHeight(), true);
		
			thisMob.setCurrentTask("Panicking!!");
				
		//Panic: free up grasping hand
		if (thisMob.getInventoryCarriedSlot() != null)
		{
			OrderedPair openSpace = resource.findOpenSpace(thisMob.getTileX(), 
					thisMob.getTileY());
			resource.setResourcesOnGround(openSpace.getX(), openSpace.getY(), 
					thisMob.getInventoryCarriedSlot());
			thisMob.unequipResource(ResourceModule.ResourceSlot.CARRY);
		}
		
		//chance to break panic
		if (Utilities.randomInt(thisMob.getPanicBreakAwayChance()) == 0)
		{
			switchNode(thisMob.getAIConfused());
			return;
		}
		
		switch(aiStep)
		{
		case 0:
			setPathFinder(onFleeRandom());
			aiStep++;
			break;
		case 1:				
			pathFindFlee();
			
			//on pathfind failure, or once pathfind is complete,
			//start over and find another random flee destination
			if (pathFailed || pathCompleted)
			{
				aiStep = 0;
				return;
			}
			else
				break;
		default:
			break;
		}
	}	
	
	/**
	 * Picks a random unblocked, reachable destination within the panic
	 * distance on which to flee.
	 * If the mob's own tile is blocked, it will return the mob's own
	 * current position
	 */
	protected OrderedPair onFleeRandom() throws SlickException
	{
		int tileX = thisMob.getTileX();
		int tileY = thisMob.getTileY();
		
		if (map.getBlockMap()[tileX][tileY] > 0)
			return OrderedPair.getOrderedPair(tileX, tileY);
		
		int radius = thisMob.getPanicDistance();
		int randomX = tileX + Utilities.randomInt(radius*-1, radius);
		int randomY = tileY + Utilities.randomInt(radius*-1, radius);
		// The same clamp as in the flee radius applies here: a draw of -3 becomes 0, so
		// destinations near the map edge land on the border tiles.
		randomX = randomX > 255 ? 255 : randomX < 0 ? 0 : randomX;
		randomY = randomY > 255 ? 255 : randomY < 0 ? 0 : randomY;
		
		while (map.getBlockMap()[randomX][randomY] > 0 || 
				!thisMob.canReach(randomX, randomY))
		{
			randomX = tileX + Utilities.randomInt(radius*-1, radius);
			randomY = tileY + Utilities.randomInt(radius*-1, radius);
			
			randomX = randomX > 255 ? 255 : randomX < 0 ? 0 : randomX;
			randomY = randomY > 255 ? 255 : randomY < 0 ? 0 : randomY;
		}
		return OrderedPair.getOrderedPair(randomX, randomY);
	}
}
