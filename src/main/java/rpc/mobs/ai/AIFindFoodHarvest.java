/*
 * Drives a hungry mob through four steps, chosen by aiStep on each call to execute: find the
 * nearest tile holding raw food or rations, walk to it, harvest it over several ticks, then eat
 * from inventory. getHarvestWork writes the target into the mob's shared Assignment, and harvest
 * reads it back later. Failures either reset aiStep to 0 to search again or switch to the mob's
 * start node.
 */
package rpc.mobs.ai;

import java.util.ArrayList;

import org.newdawn.slick.SlickException;

import rpc.mobs.MobBase;
import rpc.resources.ResourceBase;
import rpc.resources.ResourceModule;
import rpc.utilities.Assignment;
import rpc.utilities.OrderedPair;
import rpc.utilities.Utilities;

//This selects un-harvested food near the mob and adds some of it to
//inventory.
public class AIFindFoodHarvest extends AIBase
{
	public AIFindFoodHarvest(MobBase m)
	{
		super(m);
		
		aiName = AIName.AI_FIND_FOOD_HARVEST;
		
		interrupts.add(AIInterrupts.DEATH);
		interrupts.add(AIInterrupts.ON_FIRE);
		interrupts.add(AIInterrupts.FROZEN);
	}
	
	@Override
	public boolean allowRun()
	{
		if (thisMob.getAllowHunger() == true)	{	return true;	}
		else									{	return false;	}
	}
	
	@Override
	public boolean tryRun()
	{
		if (allowRun() == true)
		{
			// Hunger rises toward getHungerMax as the mob eats (step 3 eats only while below it),
			// so a value under the search level means the mob is hungry enough to look for food.
			if (thisMob.getHunger() < thisMob.getHungerStarvationFoodSearchLevel())	//See if this mob needs food
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		else
		{
			return false;
		}
	}
	
	@Override
	public void execute() throws SlickException
	{
		if (interruptCheck() == true) {	return;	}
		
		//If the carried slot contains something inedible or not an item, drop it
		if (thisMob.getInventoryCarriedSlot() != null)
		{
			// This runs on every call, before the step switch, so a carried resource with no food
			// value or outside the item slot is dropped before any step runs.
			if (thisMob.getInventoryCarriedSlot().getType().getFoodPercent() <= 0 ||
				thisMob.getInventoryCarriedSlot().getType().getResourceSlot() != ResourceModule.ResourceSlot.ITEM)
			{
				runDropResource();
				return;
			}
		}
		
		switch (aiStep)
		{
			case 0:		//Find work
				if (getHarvestWork() == true)
				{
					// The path target is the food tile itself, and harvest accepts standing on it
					// as well as beside it.
					setPathFinder(thisMob.getAssignment().getPrimaryCoordinates());
					
					aiStep++;
				}
				else
				{
					switchNode(thisMob.getAIStart());
					return;
				}
			break;
			
			case 1:		//Walk to the nearest resource to harvest
				thisMob.setCurrentTask("Walking to some unharvested food");
				
				runPath();
				
				// Failure is checked before completion, so a failed path abandons the task instead
				// of starting a harvest.
				if (pathFailed == true)
				{
					switchNode(thisMob.getAIStart());
					return;
				}
				
				if (pathCompleted == true)
				{
					aiStep++;
				}
			break;
			
			case 2:		//Begin harvest
				thisMob.setCurrentTask("Harvesting raw food to eat");
				
				harvest();
			break;
			
			case 3:		//Check if there is food to eat
				// At or below the breakaway level the mob keeps eating until it is full or has no
				// food. Above that level, a zero roll from randomInt with the breakaway chance
				// ends the meal early.
				if (thisMob.hasFoodResource() == true &&
					thisMob.getHunger() < thisMob.getHungerMax() &&
					(thisMob.getHunger() <= thisMob.getHungerEatBreakawayLevel() ||
					Utilities.randomInt(thisMob.getHungerEatBreakawayChance()) != 0))
				{
					eatFoodInInventory();
				}
				else
				{
					switchNode(thisMob.getAIStart());
					return;
				}
			break;
		}
	}
	
	//Check for plants to harvest
	private boolean getHarvestWork() throws SlickException
	{
		ArrayList<OrderedPair> nearbyCoordinates = pathFinder.getCoordinatesInRange(thisMob.getTileX(), thisMob.getTileY(),
																					thisMob.getHungerHungryFoodSearchDistance(),
																					false);
		
		ArrayList<OrderedPair> nearbyFoodTiles = new ArrayList<OrderedPair>();
		
		//Get a list of food tiles in range
		for (OrderedPair o : nearbyCoordinates)
		{
			//See if there is a resource on this tile, and if that resource
			//is either raw food or a ration
			if (resource.getResourceValues()[o.getX()][o.getY()] > 0 &&
				(map.getTileResourceAtCoord(o.getX(), o.getY()) == ResourceModule.ResourceType.RAW_FOOD ||
				 map.getTileResourceAtCoord(o.getX(), o.getY()) == ResourceModule.ResourceType.RATION))
			{
				nearbyFoodTiles.add(o);
			}
		}
		
		// An empty list returns early, so searchFor is never called with no candidates.
		if (nearbyFoodTiles.size() == 0) {	return false;	}
		
		OrderedPair nearestResource = pathFinder.searchFor(thisMob.getTileX(),
														   thisMob.getTileY(),
														   nearbyFoodTiles,
														   false,
														   true);
		
		// A null result from searchFor is treated like finding no food.
		if (nearestResource != null)
		{
			Assignment assignment = thisMob.getAssignment();
			
			// reset clears any earlier task before the new harvest target and type are filled in.
			assignment.reset();
			assignment.setPrimaryCoordinates(nearestResource);
			assignment.setResourceType(map.getTileResourceAtCoord(nearestResource.getX(), nearestResource.getY()));
			assignment.setAssignmentType(Assignment.AssignmentType.HARVESTING);
			
			return true;
		}
		else
		{
			return false;
		}
	}
	
	private void harvest() throws SlickException
	{
		// Hunger can be switched off partway through the task, which sends the mob back to the
		// search step.
		if (thisMob.getAllowHunger() == false)
		{
			aiStep = 0;
			return;
		}
		
		Assignment assignment = thisMob.getAssignment();
		int tileX = thisMob.getTileX();
		int tileY = thisMob.getTileY();
		
		//Check to make sure the resources is still there
		if (resource.getResourceValues()[assignment.getPrimaryX()][assignment.getPrimaryY()] > 0 &&
			//Also check to make sure we're still next to it
			((assignment.getPrimaryX() == tileX + 1 && assignment.getPrimaryY() == tileY) ||
			 (assignment.getPrimaryX() == tileX - 1 && assignment.getPrimaryY() == tileY) ||
			 (assignment.getPrimaryX() == tileX && assignment.getPrimaryY() == tileY + 1) ||
			 (assignment.getPrimaryX() == tileX && assignment.getPrimaryY() == tileY - 1) ||
			 (assignment.getPrimaryX() == tileX && assignment.getPrimaryY() == tileY)))
		{
			thisMob.setPositionInteract();
			
			// When the mob stands on the food tile itself, none of these match and its facing is
			// left unchanged.
			if (assignment.getPrimaryX() == tileX + 1 && assignment.getPrimaryY() == tileY)			{	thisMob.setPosition(MobBase.MobPosition.EAST);	}
			else if (assignment.getPrimaryX() == tileX - 1 && assignment.getPrimaryY() == tileY)	{	thisMob.setPosition(MobBase.MobPosition.WEST);	}
			else if (assignment.getPrimaryX() == tileX && assignment.getPrimaryY() == tileY + 1)	{	thisMob.setPosition(MobBase.MobPosition.SOUTH);	}
			else if (assignment.getPrimaryX() == tileX && assignment.getPrimaryY() == tileY - 1)	{	thisMob.setPosition(MobBase.MobPosition.NORTH);	}
			
			thisMob.runHungerHarvestTimeTick(1);
			
			if (thisMob.getAllowThermal() == true &&
				Utilities.randomInt(thisMob.getThermalIncreaseTempChance()) == 0)
			{
				thisMob.increaseBodyTemp(1);
			}
			
			if (thisMob.getAllowSleep() == true)		{	thisMob.runEnergyDecayRateTick(1);		}
			if (thisMob.getAllowHunger() == true)		{	thisMob.runHungerDecayRateTick(1);		}	//Yes, could get hungry while picking food up
			// Harvesting costs 10 happiness per tick, while energy and hunger keep decaying as
			// usual.
			if (thisMob.getAllowHappiness() == true)	{	thisMob.runHappinessRateTick(-10);		}
			
			//See if it's time to harvest
			if (thisMob.getHungerHarvestTimeTick() > thisMob.getHungerHarvestTime())
			{
				thisMob.awardXP(Utilities.randomInt(5) + 5);	//Magic Number
				
				ResourceBase food = resource.harvestResource(assignment.getPrimaryX(), assignment.getPrimaryY());
				
				// If the tile yields nothing, the timer is cleared and the search starts again.
				if (food == null)
				{
					thisMob.resetHungerHarvestTimeTick();
					aiStep = 0;
					return;
				}
				
				thisMob.equipResource(food, food.getType().getResourceSlot());
				// Clearing the timer keeps a later harvest from finishing instantly; the step then
				// moves on to eating.
				thisMob.resetHungerHarvestTimeTick();
				
				aiStep++;
			}
		}
		else
		{
			// The food has gone or the mob has moved away, so the progress is thrown away instead
			// of carried to another tile.
			thisMob.resetHungerHarvestTimeTick();
			aiStep = 0;
			return;
		}
	}
}
