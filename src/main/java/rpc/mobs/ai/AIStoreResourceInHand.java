/*
 * Carries the resource in the mob's carry slot to a storage building that its job allows. Step 0
 * picks a reachable building that can store and accept the resource, choosing by the job's sorting
 * rule. It writes the building, target coordinates, resource and DELIVERY type into the mob's
 * Assignment, which steps 1 and 2 read back. Step 1 walks there, re-pathing or restarting the
 * choice when the route fails. Step 2 deposits the resource once the mob stands on the target
 * tile, then returns to AIStart. The behavior can only run while something is carried.
 */
package rpc.mobs.ai;

import java.util.ArrayList;

import org.newdawn.slick.SlickException;

import rpc.mobs.MobBase;
import rpc.mobs.jobs.MobJobBase;
import rpc.objects.ObjectBase;
import rpc.resources.ResourceModule;
import rpc.utilities.Assignment;
import rpc.utilities.OrderedPair;
import rpc.utilities.Utilities;

public class AIStoreResourceInHand extends AIBase
{
	public AIStoreResourceInHand(MobBase mob)
	{
		super(mob);
		
		aiName = AIName.AI_STORE_RESOURCE_IN_HAND;
		
		interrupts.add(AIInterrupts.ALL);
	}
	
	public boolean allowRun()
	{
		if (thisMob.getInventoryCarriedSlot() != null)
		{
			return true;
		}
		return false;
	}
	
	public boolean tryRun()
	{
		if(allowRun())
		{
			return true;
		}
		return false;
	}
	
	public void execute() throws SlickException
	{
		if(interruptCheck())
		{
			return;
		}
		
		switch (aiStep)
		{
			case 0:
			{
				MobJobBase.MobJobType jobType = thisMob.getMobJobType();
				if (jobType == MobJobBase.MobJobType.NONE)
				{
					switchNode(thisMob.getAIStart());
					return;
				}

				MobJobBase job = jobType.getJob();
				
				ResourceModule.ResourceType resourceTypeCarried = thisMob.getInventoryCarriedSlot().getType();

				// Jobs that may not store this resource give up at once, before any building is
				// scanned.
				if (!job.canWorkerStore(resourceTypeCarried))
				{
					switchNode(thisMob.getAIStart());
					return;
				}
				
				int mobID = thisMob.getID();
				ArrayList<ResourceModule.ResourceType> canStoreResources = new ArrayList<ResourceModule.ResourceType>();
				ArrayList<ObjectBase> objectList = object.getObjectMasterPriorityList();
				
				// Stops at the first building that qualifies, so this only proves that at least
				// one exists before the full scan below.
				if (job.canWorkerStore(resourceTypeCarried))
				{
					for (ObjectBase objectCheck : objectList)
					{
						if (objectCheck.canBuildingStore(resourceTypeCarried) && thisMob.canReach(objectCheck, true) && objectCheck.canAcceptStorageResource(resourceTypeCarried, mobID))
						{
							canStoreResources.add(resourceTypeCarried);
							break;
						}
					}
				}
				
				if (canStoreResources.size() == 0)
				{
					switchNode(thisMob.getAIStart());
					return;
				}
				
				ArrayList<ObjectBase> validObjects = new ArrayList<ObjectBase>();
				
				// validObjects keeps the order of the master priority list, which the priority
				// rule below relies on.
				for (ObjectBase objectCheck : objectList)
				{
					if (objectCheck.canBuildingStore(resourceTypeCarried) && thisMob.canReach(objectCheck, true) && objectCheck.canAcceptStorageResource(resourceTypeCarried, mobID))
					{
						validObjects.add(objectCheck);
					}
				}
				
				if (validObjects.size() == 0)
				{
					switchNode(thisMob.getAIStart());
					return;
				}
				
				ObjectBase deliveryOut = null;
				// Sort rules are tried in the order even, closest, priority; a job offering none
				// of them leaves deliveryOut null, and the mob goes back to AIStart.
				if (job.canWorkerSortEvenly(resourceTypeCarried))
				{
					// Picks the building holding the least of this resource. With counts 4, 1 and
					// 1, the first 1 wins because the comparison is strict. A building holding
					// 100000 or more is never picked.
					int currentLowest = 100000;
					ObjectBase lowestBuilding = null;
					for (ObjectBase objectCheck : validObjects)
					{
						if(objectCheck.getResourceCount(resourceTypeCarried, true) < currentLowest)
						{
							lowestBuilding = objectCheck;
							currentLowest = objectCheck.getResourceCount(resourceTypeCarried, true);
						}
					}
					deliveryOut = lowestBuilding;
				}
				else
				if (job.canWorkerSortClosest(resourceTypeCarried))
				{
					// The search yields a tile, which is mapped back to the building occupying it.
					OrderedPair deliveryCoordinatesOut = pathFinder.searchForObject(thisMob.getTileX(), thisMob.getTileY(), validObjects, false, true);
					if (deliveryCoordinatesOut != null)
					{
						deliveryOut = object.getBuildingAtLocation(deliveryCoordinatesOut.getX(), deliveryCoordinatesOut.getY());
					}
				}
				else
				if (job.canWorkerSortPriority(resourceTypeCarried))
				{
					deliveryOut = validObjects.get(0);
				}
				
				if (deliveryOut == null)
				{
					switchNode(thisMob.getAIStart());
					return;
				}

				OrderedPair randomOut = null;
				// Interact coordinates of -1,-1 mean the building has no fixed drop-off point, so
				// a random coordinate from the building is used instead.
				if (deliveryOut.getInteractX() == -1 && deliveryOut.getInteractY() == -1)
				{
					randomOut = deliveryOut.getRandomCoordinates(thisMob, true, true);
				}
				else
				{
					randomOut = OrderedPair.getOrderedPair(deliveryOut.getInteractOnMapX(), deliveryOut.getInteractOnMapY());
				}
				
				Assignment assignment = thisMob.getAssignment();
				// Clearing first keeps fields from an earlier assignment out of this delivery.
				assignment.reset();
				assignment.setPrimaryObject(deliveryOut);
				assignment.setPrimaryCoordinates(randomOut);
				assignment.setResource(thisMob.getInventoryCarriedSlot());
				assignment.setAssignmentType(Assignment.AssignmentType.DELIVERY);

				setPathFinder(randomOut);
				aiStep += 1;
				break;
			}
			
			case 1:
			{
				ObjectBase currentObject = thisMob.getAssignment().getPrimaryObject();
				thisMob.setCurrentTask("Storing resource at " + thisMob.getAssignment().getPrimaryObjectName());
				runPath();

				// A finished path moves on to depositing; otherwise a failed path or a goal that
				// is no longer reachable triggers the recovery below.
				if (pathCompleted)
				{
					aiStep += 1;
				}
				else
				if (pathFailed|| !thisMob.canReach(goalCoordinates, true))
				{
					// If the building itself is still reachable, only a new target point is
					// chosen; otherwise step 0 reselects among all buildings.
					if (currentObject != null && thisMob.canReach(currentObject, true))
					{
						OrderedPair randomCoordinates = null;
						if (currentObject.getInteractX() == -1 && currentObject.getInteractY() == -1)
						{
							randomCoordinates = currentObject.getRandomCoordinates(thisMob, true, true);
						}
						else
						{
							randomCoordinates = OrderedPair.getOrderedPair(currentObject.getInteractOnMapX(), currentObject.getInteractOnMapY());
						}

						setPathFinder(randomCoordinates);
					}
					else
					{
						aiStep = 0;
					}
				}
				break;
			}
			
			case 2:
			{
				OrderedPair coordinates = thisMob.getAssignment().getPrimaryCoordinates();
				int workX = coordinates.getX();
				int workY = coordinates.getY();
				int tileX = thisMob.getTileX();
				int tileY = thisMob.getTileY();
				ObjectBase deliveryBuilding = thisMob.getAssignment().getPrimaryObject();
				
				// The deposit happens only on the exact target tile. Standing anywhere else, or
				// finding the building gone or full, sends the mob back to step 0 to choose again.
				if (workX == tileX && workY == tileY)
				{
					if (object.getObjectsArrayList().contains(deliveryBuilding) && deliveryBuilding.getTotalResourcesCount() < deliveryBuilding.getResourceStorageMax())
					{
						// The XP award is randomInt(5) plus 5, so a roll of 2 gives 7.
						thisMob.awardXP(Utilities.randomInt(5) + 5);
						
						// Both reads of the carry slot come before unequipResource, so they still
						// see the carried resource.
						deliveryBuilding.increaseStores(thisMob.getInventoryCarriedSlot());
						
						resource.setResourceInBuilding(deliveryBuilding, thisMob.getInventoryCarriedSlot());
						thisMob.unequipResource(ResourceModule.ResourceSlot.CARRY);
						switchNode(thisMob.getAIStart());
					}
					else
					{
						aiStep = 0;
					}
				}
				else
				{
					aiStep = 0;
				}
				break;
			}
		}
	}
}
