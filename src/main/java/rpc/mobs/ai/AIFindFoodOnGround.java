package rpc.mobs.ai;

import java.util.ArrayList;

import org.newdawn.slick.SlickException;

import rpc.mobs.MobBase;
import rpc.resources.ResourceBase;
import rpc.resources.ResourceModule;
import rpc.utilities.Assignment;
import rpc.utilities.OrderedPair;
import rpc.utilities.Utilities;

//Looks for food laying on the ground nearby and take it.
public class AIFindFoodOnGround extends AIBase
{
	public AIFindFoodOnGround(MobBase m)
	{
		super(m);
		
		aiName = AIName.AI_FIND_FOOD_ON_GROUND;
		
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
		// Interrupts are checked before dropping or picking anything up.
		if (interruptCheck() == true) {	return;	}
		
		//If the carried slot contains something inedible or not an item, drop it
		if (thisMob.getInventoryCarriedSlot() != null)
		{
			if (thisMob.getInventoryCarriedSlot().getType().getFoodPercent() <= 0 ||
				thisMob.getInventoryCarriedSlot().getType().getResourceSlot() != ResourceModule.ResourceSlot.ITEM)
			{
				runDropResource();
				return;
			}
		}
		
		switch (aiStep)
		{
			case 0:		//Get work
			{
				OrderedPair nearestResource = null;
				// Ground items within the search distance are culled to twice that distance; if
				// none remain, the whole village is searched, so the fallback may send the mob far
				// away.
				ArrayList<ResourceBase> resourcesOnGround = (resource.getResourcesNearby(thisMob.getTileX(),
																						 thisMob.getTileY(),
																						 thisMob.getHungerHungryFoodSearchDistance()));
				
				if (resourcesOnGround.size() > 0)
				{
					resourcesOnGround = (resource.cullResourcesByDistance(thisMob.getTileX(),
																		  thisMob.getTileY(),
																		  thisMob.getHungerHungryFoodSearchDistance() * 2,	//Magic Number
																		  resourcesOnGround));
				}
				
				if (resourcesOnGround.size() == 0)	//If we can't find one, get a list from the entire village
				{
					resourcesOnGround = resource.getResourcesOnGroundInVillage();
				}
				
				if (resourcesOnGround.size() == 0)
				{
					switchNode(thisMob.getAIStart());
					// The break is reached only after the node has switched, so the rest of this
					// step is skipped.
					break;
				}
				
				ArrayList<ResourceBase> validResources = new ArrayList<ResourceBase>();
				
				//Get a subset of valid resources (food) to search through
				for (ResourceBase r : resourcesOnGround)
				{
					//If the resource has food value
					if (r.getType().getFoodPercent() > 0)
					{
						validResources.add(r);
					}
				}
				
				if (validResources.size() > 0)
				{
					nearestResource = pathFinder.searchForResource(thisMob.getTileX(),
																   thisMob.getTileY(),
																   validResources,
																   false,
																   true);
				}
				
				if (nearestResource != null)
				{
					Assignment assignment = thisMob.getAssignment();
					
					assignment.reset();
					assignment.setPrimaryCoordinates(nearestResource);
					assignment.setAssignmentType(Assignment.AssignmentType.PICK_UP_RESOURCE_FROM_GROUND);
					
					setPathFinder(nearestResource);
					
					aiStep++;
				}
				else
				{
					switchNode(thisMob.getAIStart());
					return;
				}
			}
			break;
			
			case 1:		//Walk to nearest food on the ground
				thisMob.setCurrentTask("Walking to nearby food on the ground");
				
				runPath();
				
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
			
			case 2:		//Try to pick up resource
			{
				int tileX = thisMob.getTileX();
				int tileY = thisMob.getTileY();
				// The item may have been taken meanwhile; a null result restarts the search at
				// step 0.
				ResourceBase r = resource.getResourceOnGround(tileX, tileY);
				
				if (r != null)
				{
					thisMob.equipResource(r, r.getType().getResourceSlot());
					
					aiStep++;
				}
				else
				{
					aiStep = 0;
				}
			}
			break;
			
			case 3:		//Check if there is food to eat
				// Eats while food remains and hunger is below max, with a per-tick breakaway roll
				// above the breakaway level.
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
}
