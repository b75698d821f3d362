/*
 * Makes a burning mob panic: it drops what it carries and runs toward random nearby tiles until
 * the path ends, the path fails or the fire goes out, then it hands control back to the start
 * node. Only the DEATH interrupt is registered, so other interrupts do not cut the flight short.
 * Step 0 chooses the flee tile with onFireFleeRandom, and step 1 moves along it with pathFindFlee.
 */
package rpc.mobs.ai;

import org.newdawn.slick.SlickException;

import rpc.mobs.MobBase;
import rpc.resources.ResourceModule;
import rpc.utilities.OrderedPair;
import rpc.utilities.Utilities;

public class AIOnFirePanic extends AIBase
{

	public AIOnFirePanic(MobBase m)
	{
		super(m);
		aiName = AIName.AI_ON_FIRE;
		
		interrupts.add(AIInterrupts.DEATH);
	}
	
	public boolean allowRun() 
	{
		if (thisMob.getAllowOnFire() && thisMob.getOnFireCanPanic() && thisMob.isOnFire())
			return true;
		else
			return false;
	}
	
	public boolean tryRun() throws SlickException
	{
		// Succeeds only when the random draw is 0, so a larger panic-chance value makes panicking
		// less frequent.
		if (allowRun() && Utilities.randomInt(thisMob.getOnFirePanicChance()) == 0)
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
		
			thisMob.setCurrentTask("On fire!!");
				
		//OnFire: free up grasping hand
		if (thisMob.getInventoryCarriedSlot() != null)
		{
			OrderedPair openSpace = resource.findOpenSpace(thisMob.getTileX(), 
					thisMob.getTileY());
			resource.setResourcesOnGround(openSpace.getX(), openSpace.getY(), 
					thisMob.getInventoryCarriedSlot());
			thisMob.unequipResource(ResourceModule.ResourceSlot.CARRY);
		}
		
		switch(aiStep)
		{
		case 0:
			setPathFinder(onFireFleeRandom());
			aiStep++;
			break;
		case 1:				
			pathFindFlee();
			
			//on pathfind failure, once pathfind is complete, or once the
			//fire is out, return to the start node
			if (pathFailed || pathCompleted || !thisMob.isOnFire())
			{
				switchNode(thisMob.getAIStart());
				return;
			}
			else
				break;
		default:
			break;
		}
	}	
	
	/**
	 * Picks a random unblocked, reachable destination within the flee
	 * distance on which to flee.
	 * If the mob's own tile is blocked, it will return the mob's own
	 * current position
	 */
	protected OrderedPair onFireFleeRandom() throws SlickException
	{
		int tileX = thisMob.getTileX();
		int tileY = thisMob.getTileY();
		
		if (map.getBlockMap()[tileX][tileY] > 0)
			return OrderedPair.getOrderedPair(tileX, tileY);
		
		int radius = thisMob.getCombatFleeRandomDistance();
		int randomX = tileX + Utilities.randomInt(radius*-1, radius);
		int randomY = tileY + Utilities.randomInt(radius*-1, radius);
		// Clamps each coordinate into 0..255 before the block map is indexed; for example, tile
		// 250 plus an offset of 10 gives 260, which becomes 255.
		randomX = randomX > 255 ? 255 : randomX < 0 ? 0 : randomX;
		randomY = randomY > 255 ? 255 : randomY < 0 ? 0 : randomY;
		
		// Redraws until the tile is unblocked and reachable, always measuring the offset from the
		// mob's own tile rather than from the last draw.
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
