package rpc.mobs.ai;

import java.util.ArrayList;

import org.newdawn.slick.SlickException;

import rpc.mobs.MobBase;
import rpc.objects.ObjectBase;
import rpc.resources.ResourceBase;
import rpc.resources.ResourceModule;
import rpc.utilities.Assignment;
import rpc.utilities.OrderedPair;
import rpc.utilities.Utilities;

//Looks in buildings for food to steal and eat
public class AIFindFoodInBuilding extends AIBase
{
	public AIFindFoodInBuilding(MobBase m)
	{
		super(m);
		
		aiName = AIName.AI_FIND_FOOD_IN_BUILDING;
		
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
			// Starts only when hunger is below the starvation search level.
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
		// Interrupts run first so no food is taken while dying, burning or frozen.
		if (interruptCheck() == true) {	return;	}
		
		//If the carried slot contains something inedible or not an item, drop it
		if (thisMob.getInventoryCarriedSlot() != null)
		{
			// Inedible or non-item carried resources are dropped first; the step resumes next
			// tick.
			if (thisMob.getInventoryCarriedSlot().getType().getFoodPercent() <= 0 ||
				thisMob.getInventoryCarriedSlot().getType().getResourceSlot() != ResourceModule.ResourceSlot.ITEM)
			{
				runDropResource();
				return;
			}
		}
		
		int tileX = thisMob.getTileX();
		int tileY = thisMob.getTileY();
		
		switch (aiStep)
		{
			case 0:		//Search for a valid building with food in it
			{
				ArrayList<ObjectBase> objectList = object.getObjectMasterPriorityList();
				ArrayList<ObjectBase> validPickupObjects = new ArrayList<ObjectBase>();
				
				//Check for a valid object
				for (ObjectBase objectCheck : objectList)
				{
					//If it can store food, the mob can reach it,
					//and it is in range
					if ((objectCheck.canBuildingStore(ResourceModule.ResourceType.RAW_FOOD) == true ||
						 objectCheck.canBuildingStore(ResourceModule.ResourceType.RATION) == true) &&			//See if it can store food
						thisMob.canReach(objectCheck, true) == true &&							//See if the mob can reach it
						objectCheck.isInRange() == true &&										//check to see if the object is in range
						(objectCheck.isResourceAvailable(ResourceModule.ResourceType.RAW_FOOD) == true ||		//See if there is currently some food in the object
						 objectCheck.isResourceAvailable(ResourceModule.ResourceType.RATION) == true))
					{
						validPickupObjects.add(objectCheck);
					}
				}
				
				if (validPickupObjects.size() == 0)	//If we can't find one, return to the starting node
				{
					switchNode(thisMob.getAIStart());
					return;
				}
				
				//Find the nearest object from the list of valid objects
				OrderedPair pickupCoordinates = (pathFinder.searchForObject(tileX, tileY, validPickupObjects, false, true));
				// The search result is mapped back to a building; a null building abandons the
				// node.
				ObjectBase pickupOut = object.getBuildingAtLocation(pickupCoordinates.getX(), pickupCoordinates.getY());
				
				if (pickupOut == null)	//This shouldn't ever happen, but just in case...
				{
					switchNode(thisMob.getAIStart());
					return;
				}
				
				OrderedPair randomCoordinates = null;
				
				//Get the coordinates to interact with on this object. If one is not set,
				//then get a random coordinate instead.
				if (pickupOut.getInteractX() == -1 && pickupOut.getInteractY() == -1)
				{
					randomCoordinates = pickupOut.getRandomCoordinates(thisMob, true, true);
				}
				else
				{
					randomCoordinates = OrderedPair.getOrderedPair(pickupOut.getInteractOnMapX(), pickupOut.getInteractOnMapY());
				}
				
				Assignment assignment = thisMob.getAssignment();
				
				assignment.reset();
				assignment.setPrimaryObject(pickupOut);
				assignment.setPrimaryCoordinates(randomCoordinates);
				
				//Check for either rations or raw food. Ration have preference
				if (pickupOut.isResourceAvailable(ResourceModule.ResourceType.RATION))	{	assignment.setResource(pickupOut.getAvailableResource(ResourceModule.ResourceType.RATION)); }
				else 													{	assignment.setResource(pickupOut.getAvailableResource(ResourceModule.ResourceType.RAW_FOOD));	}
				
				assignment.setAssignmentType(Assignment.AssignmentType.PICK_UP_RESOURCE_FROM_BUILDING);
				
				setPathFinder(thisMob.getAssignment().getPrimaryCoordinates());
				
				aiStep++;
			}
			break;
			
			case 1:		//Walk to the food
				thisMob.setCurrentTask("Stealing food at " + thisMob.getAssignment().getPrimaryObjectName());
				
				runPath();
				
				if (pathFailed == true)
				{
					// A failed path re-runs the building search instead of leaving the node.
					aiStep = 0;
					return;
				}
				
				if (pathCompleted == true)
				{
					aiStep++;
				}
			break;
			
			case 2:		//Take resource out of building
			{
				ObjectBase building = thisMob.getAssignment().getPrimaryObject();
				
				if (building == null)
				{
					aiStep = 0;
					return;
				}
				
				// The mob must stand on the chosen building and it must still hold the assigned
				// type, since other mobs may have emptied it.
				if (building == object.getBuildingAtLocation(tileX, tileY) &&
					building.getResourceCount(thisMob.getAssignment().getResource().getType()) > 0)
				{
					ResourceBase r = null;
					ResourceBase deliveryResource = thisMob.getAssignment().getResource();
					
					//Try to load out that particular resource
					r = building.takeStores(deliveryResource);
					
					//If that failed, try loading out from the same resource type
					if (r == null)
					{
						// If the exact reserved resource is gone, any resource of the same type is
						// accepted.
						r = building.takeStores(deliveryResource.getType());
					}
					
					//If that also failed then just cancel. Otherwise
					//carry the resource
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
				else
				{
					aiStep = 0;
					return;
				}
			}
			break;
			
			case 3:		//Check if there is food to eat
				// Eating repeats while food remains and hunger is below max; above the breakaway
				// level each tick has a one in breakaway-chance roll to stop.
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
