package rpc.mobs.ai;

import java.util.ArrayList;
import java.util.Collections;

import org.newdawn.slick.SlickException;

import rpc.mobs.MobBase;
import rpc.mobs.jobs.MobJobBase;
import rpc.mobs.jobs.MobJobBase.MobJobType;
import rpc.objects.ObjectBase;
import rpc.resources.ResourceBase;
import rpc.resources.ResourceModule.ResourceSlot;
import rpc.resources.ResourceModule.ResourceType;
import rpc.utilities.Assignment;
import rpc.utilities.Assignment.AssignmentType;
import rpc.utilities.OrderedPair;
import rpc.utilities.Utilities;

/**
 * AI node that moves a stored base resource from one building into a building whose workers refine
 * with it. Every failure before an assignment exists falls back to the refine-on-ground node.
 */
public class AIRefineResourceAtBuilding extends AIBase
{
	public AIRefineResourceAtBuilding(MobBase m)
	{
		super(m);
		aiName = AIName.AI_REFINE_RESOURCE_AT_BUILDING;
		
		interrupts.add(AIInterrupts.ALL);
		
	}
	
	/**
	 * Runs only when the mob may work and holds a job other than NONE.
	 */
	public boolean allowRun()
	{
		// Don't run if we're not allowed to work
		if(!thisMob.getAllowWork())
			return false;
		
		// Don't run if our job type is NONE
		if(!(thisMob.getMobJobType() != MobJobType.NONE))
			return false;
		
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
		
		int tileX = thisMob.getTileX();
		int tileY = thisMob.getTileY();
		
		switch(aiStep)
		{
			// Step 0 chooses a resource, a pickup building and a delivery building, then fills the
			// assignment. Any empty candidate list ends in the refine-on-ground fallback.
			case 0:
			{
				MobJobType jobType = thisMob.getMobJobType();
				
				// Switch to refine on ground if our job type is NONE
				if(jobType == MobJobType.NONE)
				{
					switchNode(thisMob.getAIRefineResourceOnGround());
					return;
				}
				
				// Convert the type to Job for easier manipulation of the data
				MobJobBase job = jobType.getJob();
				
				// If we can't refine, switch to refine on ground
				if(!job.canWorkerRefine())
				{
					switchNode(thisMob.getAIRefineResourceOnGround());
					return;
				}
				
				// Store the ID for quick reference
				int mobID = thisMob.getID();
				
				// Create an array that will contain the resources that we can refine
				ArrayList<ResourceType> canRefineResources = new ArrayList<ResourceType>();
				
				// Get the list of all buildings
				ArrayList<ObjectBase> objectList = object.getObjectMasterPriorityList();
				
				// Loop through all buildings and add refinement options to the list
				for (ObjectBase objectCheck : objectList)
				{
					// Each refinable type is reduced to its base resource, so one base is listed
					// once however many refined products lead back to it. Buildings whose own
					// workers refine the type are skipped, leaving only storage-style sources.
					for (ResourceType type : ResourceType.values())
					{
						if(job.canWorkerRefine(type))
						{
							MobJobBase objectJob = objectCheck.getWorkerJobType().getJob();
							
							// Listing requires the base to be in stock somewhere reachable and the
							// village to need the refined type.
							if(!canRefineResources.contains(type.getBaseResource()) &&
									!objectJob.canWorkerRefine(type) &&
									objectCheck.canBuildingStore(type.getBaseResource()) &&
									thisMob.canReach(objectCheck, true) &&
									objectCheck.isResourceAvailable(type.getBaseResource()) && 
									villageNeedsResource(type))
								canRefineResources.add(type.getBaseResource());
						}
					}
				}
				
				// If no buildings could be found let's get to the fallback AI node
				if(canRefineResources.size() == 0)
				{
					switchNode(thisMob.getAIRefineResourceOnGround());
					return;
				}
				
				// Create an array to hold objects that have resources available, can store resources, and are reachable
				ArrayList<ObjectBase> validPickupObjects = new ArrayList<ObjectBase>();
				
				// Loop through all buildings
				for (ObjectBase objectCheck : objectList)
				{
					// Loop through all the possible resource types
					for(ResourceType t : canRefineResources)
					{
						MobJobBase objectJob = objectCheck.getWorkerJobType().getJob();
						
						// Pickup sources are buildings whose workers do not refine with the
						// resource. Without this check a mob could take input straight out of the
						// refinery it is meant to feed.
						if(!objectJob.canWorkerRefineUsing(t) &&
								objectCheck.canBuildingStore(t) &&
								thisMob.canReach(objectCheck, true) &&
								!validPickupObjects.contains(objectCheck) &&
								objectCheck.isResourceAvailable(t))
							validPickupObjects.add(objectCheck);
					}
				}
				
				// If no buildings could be found let's get to the fallback AI node
				if(validPickupObjects.size() == 0)
				{
					switchNode(thisMob.getAIRefineResourceOnGround());
					return;
				}
				
				// Create an array to hold objects that can store and deliver resources and are reachable
				ArrayList<ObjectBase> validDeliveryObjects = new ArrayList<ObjectBase>();
				
				for (ObjectBase objectCheck : objectList)
				{
					// Loop through all the possible resource types
					for(ResourceType t : canRefineResources)
					{
						MobJobBase objectJob = objectCheck.getWorkerJobType().getJob();
						
						// Delivery targets are the opposite set: buildings whose workers refine
						// with the resource and accept it from this mob.
						if(objectJob.canWorkerRefineUsing(t) &&
								objectCheck.canBuildingStore(t) &&
								thisMob.canReach(objectCheck, true) &&
								!validDeliveryObjects.contains(objectCheck) &&
								objectCheck.canAcceptStorageResource(t, mobID))
							validDeliveryObjects.add(objectCheck);
					}
				}
				
				// If no buildings could be found let's get to the fallback AI node
				if(validDeliveryObjects.size() == 0)
				{
					switchNode(thisMob.getAIRefineResourceOnGround());
					return;
				}
				
				ObjectBase pickupOut = null;
				ObjectBase deliveryOut = null;
				OrderedPair pickupCoordinates = null;
				OrderedPair deliveryCoordinates = null;
				ResourceType resourceTypeInBuilding = null;
				
				// Create copy of the array of resources we can refine in order to shuffle for random pick
				ArrayList<ResourceType> canRefineResourcesSorted = new ArrayList<ResourceType>();
				
				// Copy array
				canRefineResourcesSorted.addAll(canRefineResources);
				
				// Randomly shuffle the array so the resources are tried in random order
				Collections.shuffle(canRefineResourcesSorted);
				
				// Loop through our resources and try to pick one
				for(ResourceType t : canRefineResourcesSorted)
				{
					// Results from the previous resource are cleared so a partial match cannot
					// carry over into the next attempt.
					pickupOut = null;
					deliveryOut = null;
					pickupCoordinates = null;
					deliveryCoordinates = null;
					
					// Create an array for valid pickup objects with resources and can store resources
					ArrayList<ObjectBase> validPickupObjectsFiltered = new ArrayList<ObjectBase>();
					
					ArrayList<ObjectBase> validDeliveryObjectsFiltered = new ArrayList<ObjectBase>();
					
					for(ObjectBase o : validPickupObjects)
					{
						if(o.canBuildingStore(t) && o.isResourceAvailable(t))
							validPickupObjectsFiltered.add(o);
					}
					
					if(validPickupObjectsFiltered.size() == 0)
						continue;
					
					for(ObjectBase o : validDeliveryObjects)
					{
						if(o.canBuildingStore(t) && o.canAcceptStorageResource(t, mobID))
							validDeliveryObjectsFiltered.add(o);
					}
					
					if(validDeliveryObjectsFiltered.size() == 0)
						continue;
					
					
					// Pick sort logic
					if(job.canWorkerSortEvenly(t))
					{
						// Starting at 0 means a source with no counted stock is never chosen, even
						// though the earlier filter passed it.
						int currentHighest = 0;
						ObjectBase highestBuilding = null;
						
						for(ObjectBase objectCheck : validPickupObjectsFiltered)
						{
							if(objectCheck.getResourceCount(t, true) > currentHighest)
							{
								highestBuilding = objectCheck;
								currentHighest = objectCheck.getResourceCount(t, true);
							}
						}
						
						// The start value of 100000 only works while every refinery count stays
						// below it. Otherwise no delivery building is found.
						int currentLowest = 100000;
						ObjectBase lowestBuilding = null;
						
						for(ObjectBase objectCheck : validDeliveryObjectsFiltered)
						{
							if(objectCheck.getResourceCount(t, true) < currentLowest)
							{
								lowestBuilding = objectCheck;
								currentLowest = objectCheck.getResourceCount(t, true);
							}
						}
						
						if(highestBuilding == null || lowestBuilding == null)
							continue;
						resourceTypeInBuilding = t;
						pickupOut = highestBuilding;
						deliveryOut = lowestBuilding;
						break;
					}
					else if (job.canWorkerSortClosest(t))
					{
						// With closest sorting, the nearest source is searched from the mob, then
						// the nearest refinery is searched from that source, keeping the two legs
						// short.
						pickupCoordinates = pathFinder.searchForObject(tileX, tileY, validPickupObjectsFiltered, false, true);
						
						if(pickupCoordinates == null)
							continue;
						
						deliveryCoordinates = pathFinder.searchForObject(pickupCoordinates.getX(), pickupCoordinates.getY(), validDeliveryObjectsFiltered, false, true);
					
						if(deliveryCoordinates == null)
							continue;
						else
						{
							resourceTypeInBuilding = t;
							pickupOut = object.getBuildingAtLocation(pickupCoordinates.getX(), pickupCoordinates.getY());
							deliveryOut = object.getBuildingAtLocation(deliveryCoordinates.getX(), deliveryCoordinates.getY());
							break;
						}
					}
					else if (job.canWorkerSortPriority(t))
					{
						// With priority sorting, the nearest source is chosen and the refinery is
						// the first entry, so master priority order decides the destination.
						pickupCoordinates = pathFinder.searchForObject(tileX, tileY, validPickupObjectsFiltered, false, true);
						
						if(pickupCoordinates == null)
							continue;
						else
						{
							resourceTypeInBuilding = t;
							pickupOut = object.getBuildingAtLocation(pickupCoordinates.getX(), pickupCoordinates.getY());
							deliveryOut = validDeliveryObjectsFiltered.get(0);
							break;
						}
					}
				}
				
				// If we didn't find a building to go to let's get to fallback AI
				if(pickupOut == null || deliveryOut == null)
				{
					switchNode(thisMob.getAIRefineResourceOnGround());
					return;
				}
				
				// Retrieve random coordinates at the building for the mob to access
				OrderedPair deliverOutCoordinates = null;
				// An interact point of (-1, -1) means the building has none, so a random reachable
				// tile inside it is used instead.
				if(deliveryOut.getInteractX() == -1 && deliveryOut.getInteractY() == -1)
					deliverOutCoordinates = deliveryOut.getRandomCoordinates(thisMob, true, true);
				else
					deliverOutCoordinates = OrderedPair.getOrderedPair(deliveryOut.getInteractOnMapX(), deliveryOut.getInteractOnMapY());
				
				// Retrieve random coordinates at the building for the mob to access
				OrderedPair pickupOutCoordinates = null;
				if(pickupOut.getInteractX() == -1 && pickupOut.getInteractY() == -1)
					pickupOutCoordinates = pickupOut.getRandomCoordinates(thisMob, true, true);
				else
					pickupOutCoordinates = OrderedPair.getOrderedPair(pickupOut.getInteractOnMapX(), pickupOut.getInteractOnMapY());
				
				// Set the delivery object
				Assignment assignment = thisMob.getAssignment();
				assignment.reset();
				assignment.setPrimaryObject(deliveryOut);
				assignment.setSecondaryObject(pickupOut);
				assignment.setPrimaryCoordinates(deliverOutCoordinates);
				assignment.setSecondaryCoordinates(pickupOutCoordinates);
				// The specific stored resource is recorded so step 2 can try to take that exact
				// item first.
				assignment.setResource(pickupOut.getAvailableResource(resourceTypeInBuilding));
				assignment.setAssignmentType(AssignmentType.DELIVERY);
				
				setPathFinder(thisMob.getAssignment().getSecondaryCoordinates());
				
				// Movement starts toward the pickup building, not the delivery building.
				aiStep++;
				
				break;
			}
			case 1: // Move over to building
			{
				thisMob.setCurrentTask("Picking up resource at " + thisMob.getAssignment().getSecondaryObjectName() + " to refine at " + thisMob.getAssignment().getPrimaryObjectName());
				
				// Move over to building
				runPath();
				
				// A failed path restarts selection from scratch, since the chosen building may no
				// longer be valid.
				if(pathFailed)
					aiStep = 0;
				else if(pathCompleted)
					aiStep++;
				
				break;
			}
			case 2: // Retrieve resources from object
			{
				ObjectBase building = thisMob.getAssignment().getSecondaryObject();
				
				// BUILDING ISN'T DEFINED?
				if(building == null)
				{
					aiStep = 0;
					return;
				}
				
				// OBJECT aren't the same?
				if(!(building == object.getBuildingAtLocation(tileX, tileY)))
				{
					aiStep = 0;
					return;

				}
				
				// Sanity check: resources found in building
				if(!(building.getResourceCount(thisMob.getAssignment().getResource().getType()) > 0))
				{
					aiStep = 0;
					return;
				}
				
				// Retrieve the resource from the building
				ResourceBase deliveryResource = thisMob.getAssignment().getResource();
				
				// If the exact recorded item has already gone, any item of the same type is taken
				// instead.
				ResourceBase r = building.takeStores(deliveryResource);
				
				if(r == null)
					r = building.takeStores(deliveryResource.getType());
				
				if(r != null)
				{
					thisMob.equipResource(r, ResourceSlot.CARRY);
				}
				else
				{
					aiStep = 0;
					break;
				}
				
				// Retrieve the delivery destination coordinates from the assignment
				setPathFinder(thisMob.getAssignment().getPrimaryCoordinates());
				
				// Step 3 is skipped because the delivery coordinates were already set in step 0.
				// Step 3 is only re-entered to recompute coordinates after a path failure or a
				// position mismatch.
				aiStep = 4;
				
				break;
			}
			case 3: // Find delivery building
			{
				ObjectBase objectCheck = thisMob.getAssignment().getPrimaryObject();
				
				// Check if mob can reach the delivery building
				if(!thisMob.canReach(objectCheck, true))
				{
					// Get to the fallback AI node
					switchNode(thisMob.getAIPlantResourceInHand());
					break;
				}
				
				// If we're going to a building let's retrieve a random accessible point in that building
				if(objectCheck.getInteractX() == -1 && objectCheck.getInteractY() == -1)
				{
					// Get random coordinates at the building we'll be dropping off to
					OrderedPair coordinates = objectCheck.getRandomCoordinates(thisMob, true, true);
					
					// Set the new coordinates
					thisMob.getAssignment().setPrimaryCoordinates(coordinates); 
					
					// Set new pathfinding destination
					setPathFinder(coordinates);
				}
				else
				{
					OrderedPair coordinates = OrderedPair.getOrderedPair(objectCheck.getInteractOnMapX(), objectCheck.getInteractOnMapY());
					
					// Set the new coordinates
					thisMob.getAssignment().setPrimaryCoordinates(coordinates); 
					
					// Set new pathfinding destination
					setPathFinder(coordinates);
				}
						
				// Move on to the delivery step
				aiStep++;
				
				break;
			}
			case 4: // Move to dropoff location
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
						aiStep = 3;
					else
					{
						// We can reach the delivery building, let's recalculate our route
						OrderedPair newCoordinates = null;
						
						if(currentObject.getInteractX() == -1 && currentObject.getInteractY() == -1)
							newCoordinates = currentObject.getRandomCoordinates(thisMob, true, true);
						else
							newCoordinates = OrderedPair.getOrderedPair(currentObject.getInteractOnMapX(), currentObject.getInteractOnMapY());
						
						// Set new pathfinding destination
						setPathFinder(newCoordinates);
					}
				}
				
				break;
			}
			case 5: // Deliver resource to building and refine
			{				
				// Make sure we're actually at the location of the primary coordinates
				OrderedPair coordinates = thisMob.getAssignment().getPrimaryCoordinates();
				
				// X and Y coordinates for the location we're working
				int workX = coordinates.getX();
				int workY = coordinates.getY();
				
				// Grab the current coordinates
				tileX = thisMob.getTileX();
				tileY = thisMob.getTileY();
				
				// Delivery object
				ObjectBase deliveryBuilding = thisMob.getAssignment().getPrimaryObject();
				
				// Deliver those resources!
				if(workX == tileX && workY == tileY)
				{
					// Check for the existence of the object we're going to deliver to and its free storage
					if(!object.getObjectsArrayList().contains(deliveryBuilding) ||
							deliveryBuilding.getTotalResourcesCount() >= deliveryBuilding.getResourceStorageMax())
					{
						switchNode(thisMob.getAIPlantResourceInHand());
						return;
					}
					
					// Deliver resources
					thisMob.awardXP(5 + Utilities.randomInt(5));
					// The building's stores are raised, and the item is registered as inside that
					// building, before the carry slot is cleared. Unequipping first would leave
					// nothing to hand over.
					deliveryBuilding.increaseStores(thisMob.getInventoryCarriedSlot());
					resource.setResourceInBuilding(deliveryBuilding, thisMob.getInventoryCarriedSlot());
					thisMob.unequipResource(ResourceSlot.CARRY);
					
					// Switch to the refine AI node
					switchNode(thisMob.getAIRefineResource());
				}
				else
					aiStep = 3;
				
				break;
			}
		}
	}
}
