package rpc.mobs.ai;

import java.util.ArrayList;
import java.util.Collections;

import org.newdawn.slick.SlickException;

import rpc.mobs.MobBase;
import rpc.mobs.jobs.MobJobBase;
import rpc.objects.ObjectBase;
import rpc.resources.FarmlandBase;
import rpc.resources.ResourceBase;
import rpc.resources.ResourceModule;
import rpc.utilities.Assignment;
import rpc.utilities.OrderedPair;
import rpc.utilities.Utilities;

/**
 * AI node that fetches RAW_FOOD from a building, carries it to an unplanted farm tile and plants
 * it; every failure hands off to the distribute-resource-at-building node.
 */
public class AIPlantResourceAtBuilding extends AIBase
{
	
	public AIPlantResourceAtBuilding(MobBase m)
	{
		super(m);
		aiName = AIName.AI_PLANT_RESOURCE_AT_BUILDING;
		
		interrupts.add(AIInterrupts.ALL);
	}
	
	public boolean allowRun() 
	{
		if (thisMob.getAllowWork() && thisMob.getMobJobType() != 
				MobJobBase.MobJobType.NONE)
			return true;
		else
			return false;
	}
	
	public boolean tryRun()
	{
		if (allowRun())
		{
			return true;
		}
		else
			return false;
	}
	
	public void execute() throws SlickException
	{
		if (interruptCheck())
			return;
		
		int tileX = thisMob.getTileX();
		int tileY = thisMob.getTileY();
		
		switch(aiStep)
		{
		case 0:
			MobJobBase.MobJobType jobType = thisMob.getMobJobType();
			
			if (jobType == MobJobBase.MobJobType.NONE)
			{
				//workers without a job cannot do this, switch
				switchNode(thisMob.getAIDistributeResourceAtBuilding());
				return;
			}
			
			MobJobBase job = jobType.getJob();
			if (!job.canWorkerPlant())
			{
				//this job is not allowed to plant
				switchNode(thisMob.getAIDistributeResourceAtBuilding());
				return;
			}
			
			// Planting happens only when the temperature is strictly between the freeze point and
			// the fry point; a temperature equal to either one counts as too cold or too hot.
			if (weather.getCurrentTemp() > weather.getFreezePoint() && 
					weather.getCurrentTemp() < weather.getFryPoint())
			{
				ArrayList<FarmlandBase> farmland = resource.getFarmlandArray();
				
				if (farmland.size() == 0)
				{
					switchNode(thisMob.getAIDistributeResourceAtBuilding());
					return;
				}	
				
				ArrayList<FarmlandBase> validFarmland = new ArrayList<>();
				//filter non-planted farmland
				for(FarmlandBase f : farmland)
				{
					ObjectBase farm = object.getBuildingAtLocation(f.getTileX(), 
							f.getTileY());
					// Skips farms that are planted, paused, unreachable, or already taken by
					// another mob's PLANTING work. The building lookup result is used directly,
					// with no null check.
					if (!f.isPlanted() && !farm.isPaused() &&
							thisMob.canReach(f.getTileX(), f.getTileY(), true) &&
							!mob.isWorkAssigned(f.getTileX(), f.getTileY(), 
									Assignment.AssignmentType.PLANTING))
						validFarmland.add(f);
				}
				if (validFarmland.size() == 0)
				{
					//no unplanted farmland found
					switchNode(thisMob.getAIDistributeResourceAtBuilding());
					return;
				}				
				
				// After the shuffle, the first entry is a random valid farm tile.
				Collections.shuffle(validFarmland);
				
				ArrayList<ObjectBase> objectList = object.getObjectMasterPriorityList();
				ArrayList<ObjectBase> validPickupObjects = new ArrayList<>();				
				
				// Only RAW_FOOD is looked for: a reachable building whose worker job can plant it
				// and that has some in stock.
				for (ObjectBase objectCheck : objectList)
				{
					MobJobBase objectJob = objectCheck.getWorkerJobType().getJob();
					
					//simply looking for any objects that might take this resource and have this resource available at it
					if (thisMob.canReach(objectCheck, true) && 
							objectJob.canWorkerPlant(ResourceModule.ResourceType.RAW_FOOD) && objectCheck.isResourceAvailable(ResourceModule.ResourceType.RAW_FOOD)) 
					{
						validPickupObjects.add(objectCheck);
					}
				}
				
				if (validPickupObjects.size() == 0)
				{
					//nothing found to pick up
					switchNode(thisMob.getAIDistributeResourceAtBuilding());
					return;
				}
				
				ObjectBase pickupOut = null;
				
				OrderedPair pickupCoordinates = null;
				OrderedPair deliveryCoordinates = null;
				
				ResourceModule.ResourceType resourceTypeInBuilding = null;
				
				pickupCoordinates = pathFinder.searchForObject(tileX, tileY, validPickupObjects, false, true); //for now, we said we only can pick up raw food here
				
				if (pickupCoordinates != null)
				{
					deliveryCoordinates = OrderedPair.getOrderedPair(
							validFarmland.get(0).getTileX(), 
							validFarmland.get(0).getTileY());
					
					if (deliveryCoordinates != null)
					{
						//set this so we can later get an available resource
						resourceTypeInBuilding = ResourceModule.ResourceType.RAW_FOOD;
						
						pickupOut = object.getBuildingAtLocation(pickupCoordinates.getX(), pickupCoordinates.getY());
					}
				}
				
				if (pickupOut == null)
				{
					switchNode(thisMob.getAIDistributeResourceAtBuilding());
					return;
				}
				
				OrderedPair pickupOutCoordinates = null;
				// An interact position of (-1, -1) means none is set, so a random ground tile next
				// to the building is used.
				if (pickupOut.getInteractX() == -1 && 
						pickupOut.getInteractY() == -1)
				{
					//no interact coordinates defined, find ground touching coordinates within destination
					pickupOutCoordinates = pickupOut.getRandomCoordinates(thisMob, true, true);
				}
				else //the mob can remain inside when interacting inside this structure
					pickupOutCoordinates = OrderedPair.getOrderedPair(pickupOut.getInteractOnMapX(), pickupOut.getInteractOnMapY());	
				
				// The assignment is reset before it is filled in, so nothing carries over from an
				// earlier task.
				Assignment assignment = thisMob.getAssignment();
				assignment.reset();
				assignment.setSecondaryObject(pickupOut);
				assignment.setPrimaryCoordinates(deliveryCoordinates);
				assignment.setSecondaryCoordinates(pickupOutCoordinates);
				assignment.setResource(pickupOut.getAvailableResource(resourceTypeInBuilding));	
				
				// Setting the type to PLANTING is what makes isWorkAssigned skip this farm tile
				// for other mobs.
				assignment.setAssignmentType(Assignment.AssignmentType.PLANTING);
				setPathFinder(thisMob.getAssignment().getSecondaryCoordinates());
				aiStep++;
			}
			else
			{
				switchNode(thisMob.getAIDistributeResourceAtBuilding());
				return;
			}	
			break;
		case 1:
			thisMob.setCurrentTask("Picking up resource at " + 
					thisMob.getAssignment().getSecondaryObjectName() + " to plant it");
			runPath();
			if (pathFailed)
				aiStep = 0;
			else if (pathCompleted)
				aiStep++;
			break;
		case 2:
			ObjectBase building = thisMob.getAssignment().getSecondaryObject();
			
			if (building == null)
			{
				//some error occurred with the building
				aiStep = 0;
				return;
			}
			
			// The mob must be on a tile that belongs to the same building object; standing
			// anywhere else restarts the task.
			if (building == object.getBuildingAtLocation(tileX, tileY))
			{
				//mob has exactly arrived at destination, now pick up the resource
				if (building.getResourceCount(thisMob.getAssignment().
						getResource().getType()) <= 0)
				{
					//no more resources available
					aiStep = 0;
					return;
				}
				ResourceBase deliveryResource = thisMob.getAssignment().getResource();
				
				//try to take that resource; if not available, try to take one of
				//resources of that type
				ResourceBase r = building.takeStores(deliveryResource);
				
				if (r == null)
					r = building.takeStores(deliveryResource.getType());
				
				if (r != null)
				{
					thisMob.equipResource(r,  ResourceModule.ResourceSlot.CARRY);
					
					//ready to move to destination
					setPathFinder(thisMob.getAssignment().getPrimaryCoordinates());
					aiStep++;
				}
				else
				{
					//could not take the resource! restart.
					aiStep = 0;
					return;
				}
			}
			else
			{
				//mob is not at destination. Restart.
				aiStep = 0;
				return;
			}
			break;
		case 3:
			thisMob.setCurrentTask("Planting resource in farm");
			runPath();
			if (pathFailed)
				aiStep = 0;
			else if (pathCompleted)
				aiStep++;
			break;
		case 4:
			// The mob must be exactly on the planned farm tile; otherwise the task starts over at
			// step 0.
			if (thisMob.getAssignment().getPrimaryX() == thisMob.getTileX() &&
					thisMob.getAssignment().getPrimaryY() == thisMob.getTileY())
			{
				//good. we are here now. now let's plant this thing.
				if (resource.isCrop(thisMob.getAssignment()))
				{
					// Awards 5 to 14 XP if randomInt(10) returns 0..9.
					thisMob.awardXP(Utilities.randomInt(10) + 5);
					resource.plantCrop(thisMob.getAssignment(), 
							thisMob.getInventoryCarriedSlot());
					thisMob.unequipResource(ResourceModule.ResourceSlot.CARRY);
					switchNode(thisMob.getAIStart());
					return;
				}
				else
				{
					//oops, can't plant this thing! switching to better logic
					switchNode(thisMob.getAIPlantResourceInHand());
					return;
				}
			}
			else
				//oops, you're in the wrong place. go back to start.
				aiStep = 0;
		}
	}
}
