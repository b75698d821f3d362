package rpc.mobs.ai;

import java.util.ArrayList;

import org.newdawn.slick.SlickException;

import rpc.mobs.MobBase;
import rpc.mobs.jobs.MobJobBase;
import rpc.mobs.jobs.MobJobBase.MobJobType;
import rpc.objects.ObjectBase;
import rpc.resources.ResourceModule.ResourceSlot;
import rpc.resources.ResourceModule.ResourceType;
import rpc.utilities.Assignment;
import rpc.utilities.Assignment.AssignmentType;
import rpc.utilities.OrderedPair;
import rpc.utilities.Utilities;

/**
 * AI node that carries a resource already held by the mob to a building whose workers refine with
 * it. It falls back to storing the item in hand.
 */
public class AIRefineResourceInHand extends AIBase
{
	public AIRefineResourceInHand(MobBase m)
	{
		super(m);
		aiName = AIName.AI_REFINE_RESOURCE_IN_HAND;
		
		interrupts.add(AIInterrupts.ALL);
		
	}
	
	/**
	 * Runs only when the carry slot holds something.
	 */
	public boolean allowRun()
	{
		// Don't run if we have nothing to carry
		if(!(thisMob.getInventoryCarriedSlot() != null))
			return false;
		else
			return true;
	}
	
	public boolean tryRun()
	{
		if(allowRun())
			return true;
		
		return false;
	}
	
	public void execute() throws SlickException
	{
		if(interruptCheck())
			return;
		
		switch(aiStep)
		{
			case 0:
			{
				MobJobType jobType = thisMob.getMobJobType();
				
				if(jobType == MobJobType.NONE)
				{
					switchNode(thisMob.getAIStoreResourceInHand());
					return;
				}
				
				// Convert the type to Job for easier manipulation of the data
				MobJobBase job = jobType.getJob();
				
				// Step 0 dereferences the carried slot, which allowRun guarantees only at the time
				// it is checked.
				ResourceType resourceTypeCarried = thisMob.getInventoryCarriedSlot().getType();
				
				if(!job.canWorkerRefineUsing(resourceTypeCarried))
				{
					switchNode(thisMob.getAIStoreResourceInHand());
					return;
				}
				
				// Let's first see if there is a reachable building that refines using this resource
				
				// Store the ID for quick reference
				int mobID = thisMob.getID();
				
				// Create an array that will contain the resources that we can refine
				ArrayList<ResourceType> canRefineResources = new ArrayList<ResourceType>();
				
				// Get the list of all buildings
				ArrayList<ObjectBase> objectList = object.getObjectMasterPriorityList();
				
				
				// This pass only tests whether any suitable building exists and whether the
				// village needs the resource. The list gets at most one entry, because the loop
				// stops at the first match.
				if(job.canWorkerRefineUsing(resourceTypeCarried))
				{
					for (ObjectBase objectCheck : objectList)
					{
						MobJobBase objectJob = objectCheck.getWorkerJobType().getJob();
								
						if(objectJob.canWorkerRefineUsing(resourceTypeCarried) &&
								thisMob.canReach(objectCheck, true) &&
								objectCheck.canAcceptStorageResource(resourceTypeCarried, mobID) &&
								villageNeedsResource(resourceTypeCarried))
						{
							canRefineResources.add(resourceTypeCarried);
							break;
						}
					}
				}
				
				// If no buildings could be found let's get to the fallback AI node
				if(canRefineResources.size() == 0)
				{
					switchNode(thisMob.getAIStoreResourceInHand());
					break;
				}
				
				// Create an array to hold reachable objects that refine using the carried resource and can accept it
				ArrayList<ObjectBase> validObjects = new ArrayList<ObjectBase>();
				
				// The existence check is repeated without the village-need condition to collect
				// every candidate building.
				for (ObjectBase objectCheck : objectList)
				{
					MobJobBase objectJob = objectCheck.getWorkerJobType().getJob();
							
					if(objectJob.canWorkerRefineUsing(resourceTypeCarried) &&
							thisMob.canReach(objectCheck, true) &&
							objectCheck.canAcceptStorageResource(resourceTypeCarried, mobID))
						validObjects.add(objectCheck);
				}
				
				// If no buildings could be found let's get to the fallback AI node
				if(validObjects.size() == 0)
				{
					switchNode(thisMob.getAIStoreResourceInHand());
					break;
				}
				
				ObjectBase deliveryOut = null;
				
				// Pick sort logic
				if(job.canWorkerSortEvenly(resourceTypeCarried))
				{					
					// Delivery goes to the refinery holding the least of this resource. The 100000
					// cap applies the same way as in the building-to-building node.
					int currentLowest = 100000;
					ObjectBase lowestBuilding = null;
					
					for(ObjectBase objectCheck : validObjects)
					{
						if(objectCheck.getResourceCount(resourceTypeCarried, true) < currentLowest)
						{
							lowestBuilding = objectCheck;
							currentLowest = objectCheck.getResourceCount(resourceTypeCarried, true);
						}
					}
					
					deliveryOut = lowestBuilding;
				}
				else if (job.canWorkerSortClosest(resourceTypeCarried))
				{
					// Closest sorting can find no path. In that case deliveryOut stays null and
					// the store-in-hand fallback runs.
					OrderedPair deliveryCoordinatesOut = pathFinder.searchForObject(thisMob.getTileX(), thisMob.getTileY(), validObjects, false, true);
					if(deliveryCoordinatesOut != null)
						deliveryOut = object.getBuildingAtLocation(deliveryCoordinatesOut.getX(), deliveryCoordinatesOut.getY());
				}
				else if (job.canWorkerSortPriority(resourceTypeCarried))
				{
					// Priority sorting uses master priority list order, so the first qualifying
					// building is picked.
					deliveryOut = validObjects.get(0);
				}
				
				// If no building was picked let's get to the fallback AI node
				if(deliveryOut == null)
				{
					switchNode(thisMob.getAIStoreResourceInHand());
					break;
				}
				
				// Retrieve random coordinates at the building for the mob to access
				OrderedPair randomOut = null;
				// An interact point of (-1, -1) means no fixed spot, so a random reachable tile in
				// the building is used.
				if(deliveryOut.getInteractX() == -1 && deliveryOut.getInteractY() == -1)
					randomOut = deliveryOut.getRandomCoordinates(thisMob, true, true);
				else
					randomOut = OrderedPair.getOrderedPair(deliveryOut.getInteractOnMapX(), deliveryOut.getInteractOnMapY());
				
				// Set the delivery object
				Assignment assignment = thisMob.getAssignment();
				assignment.reset();
				assignment.setPrimaryObject(deliveryOut);
				assignment.setPrimaryCoordinates(randomOut);
				// The assignment records the carried item itself as the resource to deliver.
				assignment.setResource(thisMob.getInventoryCarriedSlot());
				assignment.setAssignmentType(AssignmentType.DELIVERY);
				
				setPathFinder(randomOut);
				
				aiStep++;
				
				break;
			}
			case 1: // Move to dropoff location
			{
				ObjectBase currentObject = thisMob.getAssignment().getPrimaryObject();
				
				// Notify
				thisMob.setCurrentTask("Delivering resource to " + thisMob.getAssignment().getPrimaryObjectName() + " to refine");
				
				// Move over to building
				runPath();
				
				// Check if we have a valid path
				if(pathCompleted)
					aiStep++;
				else if(pathFailed || !thisMob.canReach(goalCoordinates, true))
				{
					// Check to see if we're even on the same area as the building
					if(currentObject == null || !thisMob.canReach(currentObject, true))
						aiStep = 0;
					else
					{
						// We can reach the delivery building, let's recalculate our route
						OrderedPair randomRecalc = null;
						
						if(currentObject.getInteractX() == -1 && currentObject.getInteractY() == -1)
							randomRecalc = currentObject.getRandomCoordinates(thisMob, true, true);
						else
							randomRecalc = OrderedPair.getOrderedPair(currentObject.getInteractOnMapX(), currentObject.getInteractOnMapY());
						
						// Set new pathfinding destination
						setPathFinder(randomRecalc);
					}
				}
				
				break;
			}
			case 2: // Deliver resource to building and refine
			{				
				// Make sure we're actually at the location of the primary coordinates
				OrderedPair coordinates = thisMob.getAssignment().getPrimaryCoordinates();
				
				// X and Y coordinates for the location we're working
				int workX = coordinates.getX();
				int workY = coordinates.getY();
				
				// Grab the current coordinates
				int tileX = thisMob.getTileX();
				int tileY = thisMob.getTileY();
				
				// Delivery object
				ObjectBase deliveryBuilding = thisMob.getAssignment().getPrimaryObject();
				
				// Deliver those resources!
				if(workX == tileX && workY == tileY)
				{
					// Check for the existence of the object we're going to deliver to and its free storage
					if(!object.getObjectsArrayList().contains(deliveryBuilding) ||
							deliveryBuilding.getTotalResourcesCount() >= deliveryBuilding.getResourceStorageMax())
					{
						aiStep = 0;
						return;
					}
					
					// Deliver resources
					thisMob.awardXP(5 + Utilities.randomInt(5));
					// Stores are credited and the item's location is recorded before the carry
					// slot is emptied.
					deliveryBuilding.increaseStores(thisMob.getInventoryCarriedSlot());
					resource.setResourceInBuilding(deliveryBuilding, thisMob.getInventoryCarriedSlot());
					thisMob.unequipResource(ResourceSlot.CARRY);
					
					// Switch to the refine AI node
					switchNode(thisMob.getAIRefineResource());
				}
				else
					aiStep = 0;
				
				break;
			}
		}
	}
}
