/*
 * Drives a villager through a stepped routine that picks up a resource lying on the ground and
 * carries it to a building that still accepts it as construction material; aiStep advances on each
 * execute call. Step 0 chooses the resource and the target building and records both in the mob's
 * Assignment. Steps 1 and 2 walk to the resource and equip it in the carry slot. Steps 3 and 4
 * walk to the building, re-planning when the route fails. Step 5 hands the resource over, or
 * passes it to the plant-resource-in-hand routine if the building can no longer take it.
 */
package rpc.mobs.ai;

import java.util.ArrayList;

import org.newdawn.slick.SlickException;

import rpc.mobs.MobBase;
import rpc.mobs.jobs.MobJobBase;
import rpc.objects.ObjectBase;
import rpc.resources.ResourceBase;
import rpc.resources.ResourceModule;
import rpc.utilities.Assignment;
import rpc.utilities.OrderedPair;
import rpc.utilities.Utilities;

public class AIDeliverResourceOnGround extends AIBase
{
	public AIDeliverResourceOnGround(MobBase m)
	{
		super(m);

		aiName = AIName.AI_DELIVER_RESOURCE_ON_GROUND;
		
		// With AIInterrupts.ALL registered, execute first calls interruptCheck and returns for
		// that call whenever it reports true.
		interrupts.add(AIInterrupts.ALL);
	}

	@Override
	public boolean allowRun()
	{
		// mobs can deliver resources on ground if they are working and have a job assigned
		if(thisMob.getAllowWork() && thisMob.getMobJobType() != MobJobBase.MobJobType.NONE)
		{
			return true;	
		}

		return false;
	}
	
	@Override
	public boolean tryRun()
	{
		// Accepts exactly when allowRun does and adds no further condition.
		if(allowRun())
		{
			return true;
		}
		
		return false;
	}
	
	@Override
	public void execute() throws SlickException
	{		
		if(interruptCheck())
		{
			return;
		}
		
		int tileX = 0;
		int tileY = 0;
		
		tileX = thisMob.getTileX();
		tileY = thisMob.getTileY();
		
		switch(aiStep)
		{
			case 0:
				
				MobJobBase.MobJobType jobType = thisMob.getMobJobType();
				
				// Each failure in step 0 switches to the road-resource-on-ground routine. Break
				// and return both end the call here, since nothing follows the switch.
				if(jobType == MobJobBase.MobJobType.NONE)
				{
					switchNode(thisMob.getAIDeliverRoadResourceOnGround());
					return;
				}
				
				MobJobBase job = jobType.getJob();
				
				if(!job.canWorkerDeliverConstruction())
				{
					switchNode(thisMob.getAIDeliverRoadResourceOnGround());
					return;
				}
				
				// The search starts near the mob, within its work distance. Any hits are passed
				// through cullResourcesByDistance with twice that distance. Only when that leaves
				// nothing are all ground resources in the village used.
				ArrayList<ResourceBase> resourcesOnGround = resource.getResourcesNearby(thisMob.getTileX(), thisMob.getTileY(), thisMob.getWorkNearbyResourcesOnGroundDistance());
				
				if(resourcesOnGround.size() > 0)
				{
					resourcesOnGround = resource.cullResourcesByDistance(tileX, tileY, thisMob.getWorkNearbyResourcesOnGroundDistance() * 2, resourcesOnGround);
				}
				
				if(resourcesOnGround.size() == 0)
				{
					resourcesOnGround = resource.getResourcesOnGroundInVillage();
				}
				
				if(resourcesOnGround.size() == 0)
				{
					switchNode(thisMob.getAIDeliverRoadResourceOnGround());
					break;
				}
				
				ResourceModule.ResourceType type;
				ObjectBase objectCheck;
				
				int mobID = thisMob.getID();
				ArrayList<ResourceModule.ResourceType> canDeliverResources = new ArrayList<ResourceModule.ResourceType>();
				ArrayList<ObjectBase> objectList = object.getObjectMasterPriorityList();
				
				// Collects each resource type the job may deliver for construction that at least
				// one reachable building, walked in priority order, can be built with and will
				// accept from this mob. The inner break stops at the first such building, so each
				// type is added once.
				for(ResourceModule.ResourceType r : ResourceModule.ResourceType.values())
				{
					type = r;
					
					if(job.canWorkerDeliverConstruction(type))
					{
						for(int n = 0; n < objectList.size(); n++)
						{
							objectCheck = objectList.get(n);
							
							if(objectCheck.canBuildingBeBuilt(type) && thisMob.canReach(objectCheck, true) && objectCheck.canAcceptBuildResource(type, mobID))
							{
								canDeliverResources.add(type);
								break;
							}
						}
					}
				}
				
				if(canDeliverResources.size() == 0)
				{
					switchNode(thisMob.getAIDeliverRoadResourceOnGround());
					break;
				}
				
				ArrayList<ResourceBase> availableResources = new ArrayList<ResourceBase>();
				ResourceBase r;
				
				for(int i = 0; i < resourcesOnGround.size(); i++)
				{
					r = resourcesOnGround.get(i);

					// A ground resource qualifies only if it is reachable, of a type found above,
					// and isAssigned reports false for it.
					if(thisMob.canReach(r.getTileX(), r.getTileY()) && canDeliverResources.contains(r.getType()))
					{
						if(!r.isAssigned())
						{
							availableResources.add(r);
						}
					}
				}
				
				if(availableResources.size() == 0)
				{
					switchNode(thisMob.getAIDeliverRoadResourceOnGround());
					break;
				}
				
				OrderedPair nearestResourceCoordinates = pathFinder.searchForResource(tileX, tileY, availableResources, false, true);
				
				if(nearestResourceCoordinates == null)
				{
					switchNode(thisMob.getAIDeliverRoadResourceOnGround());
					break;
				}
				
				// The type is read back from the ground at the returned coordinates. The building
				// list is then rebuilt for that one type, because a building accepting some
				// deliverable type may not accept this one.
				ResourceModule.ResourceType resourceTypeOnGround = resource.getResourceTypeOnGround(nearestResourceCoordinates.getX(), nearestResourceCoordinates.getY());
				
				ArrayList<ObjectBase> validObjects = new ArrayList<ObjectBase>();
				for(int n = 0; n < objectList.size(); n++)
				{
					objectCheck = objectList.get(n);
					
					if(objectCheck.canBuildingBeBuilt(resourceTypeOnGround) && thisMob.canReach(objectCheck, true) && objectCheck.canAcceptBuildResource(resourceTypeOnGround, mobID))
					{
						validObjects.add(objectCheck);
					}
				}
				
				if(validObjects.size() == 0)
				{
					switchNode(thisMob.getAIDeliverRoadResourceOnGround());
					break;
				}
				
				// at this point we have a valid object and resource
				ObjectBase deliveryOut = null;
				// Starting at 100000, the even-sort loop keeps the valid building with the
				// smallest count of this type. The strict comparison keeps the earlier building on
				// ties, so counts 3, 1, 1 pick the second building.
				int currentLowest = 100000;
				ObjectBase lowestBuilding =  null;
				
				if(job.canWorkerSortEvenly(resourceTypeOnGround))
				{
					for(int n = 0; n < validObjects.size(); n++)
					{
						objectCheck = validObjects.get(n);
						
						if(objectCheck.getResourceCount(resourceTypeOnGround, true) < currentLowest)
						{
							lowestBuilding = objectCheck;
							currentLowest = objectCheck.getResourceCount(resourceTypeOnGround, true);
						}
					}
					
					deliveryOut = lowestBuilding;
				}
				else if (job.canWorkerSortClosest(resourceTypeOnGround))
				{
					// don't need to sort objects, just find the building the open resource is closest to
					OrderedPair deliveryCoordinatesOut = pathFinder.searchForObject(nearestResourceCoordinates.getX(), nearestResourceCoordinates.getY(), validObjects, false, true);
					deliveryOut = object.getBuildingAtLocation(deliveryCoordinatesOut.getX(), deliveryCoordinatesOut.getY());
				}
				else if (job.canWorkerSortPriority(resourceTypeOnGround))
				{
					// the object list is already sorted by priority
					deliveryOut = validObjects.get(0);
				}

				// The reset clears any earlier task. The primary coordinates then hold the
				// resource's tile and the primary object holds the delivery building, and later
				// steps read both back.
				Assignment assignment = thisMob.getAssignment();
				assignment.reset();
				assignment.setPrimaryObject(deliveryOut);
				assignment.setPrimaryCoordinates(nearestResourceCoordinates);
				assignment.setResource(resource.getResourceOnGround(nearestResourceCoordinates.getX(), nearestResourceCoordinates.getY()));
				assignment.setAssignmentType(Assignment.AssignmentType.PICK_UP_RESOURCE_FROM_GROUND);

				setPathFinder(nearestResourceCoordinates);
				aiStep++;
				
				break;
				
			case 1:
				
				thisMob.setCurrentTask("Picking up resource on the ground to deliver");
				
				// runPath moves along the current path and sets pathFailed or pathCompleted. On
				// failure, step 0 runs again and chooses afresh.
				runPath();
				
				if(pathFailed)
				{
					aiStep = 0;
					return;
				}
				
				if(pathCompleted)
				{
					aiStep++;
				}
				
				break;
				
			case 2:
				
				tileX = thisMob.getTileX();
				tileY = thisMob.getTileY();
				
				// The check uses the tile the mob stands on. If no resource lies there any more,
				// the routine restarts at step 0.
				if(resource.getResourceTypeOnGround(tileX, tileY) != null)
				{
					thisMob.equipResource(resource.getResourceOnGround(tileX, tileY), ResourceModule.ResourceSlot.CARRY);
					
					OrderedPair deliveryCoordinates = null;
					
					ObjectBase deliveryObject = thisMob.getAssignment().getPrimaryObject();
					
					// When both interact values are -1, a random coordinate on the building is
					// used instead of its interaction tile on the map.
					if(deliveryObject.getInteractX() == -1 && deliveryObject.getInteractY() == -1)
					{
						deliveryCoordinates = deliveryObject.getRandomCoordinates(thisMob, true, true);
					}
					else
					{
						deliveryCoordinates = OrderedPair.getOrderedPair(deliveryObject.getInteractOnMapX(), deliveryObject.getInteractOnMapY());
					}
					
					setPathFinder(deliveryCoordinates);
					aiStep++;
				}
				else
				{
					aiStep = 0;
				}
				
				break;
				
			case 3:
				
				ObjectBase objectCheckPlacement = thisMob.getAssignment().getPrimaryObject();
				
				// A building that has become unreachable while the mob carries the resource sends
				// it to the plant-resource-in-hand routine.
				if(!thisMob.canReach(objectCheckPlacement, true))
				{
					switchNode(thisMob.getAIPlantResourceInHand());
					break;
				}
				
				OrderedPair coordinates = null;
				
				if(objectCheckPlacement.getInteractX() == -1 && objectCheckPlacement.getInteractY() == -1)
				{
					coordinates = objectCheckPlacement.getRandomCoordinates(thisMob, true, true);
					
					// The target is stored as the secondary coordinates because step 5 compares
					// the mob's tile against them.
					thisMob.getAssignment().setSecondaryCoordinates(coordinates);
					
					setPathFinder(coordinates);
					aiStep++;	
				}
				else
				{
					coordinates = OrderedPair.getOrderedPair(objectCheckPlacement.getInteractOnMapX(), objectCheckPlacement.getInteractOnMapY());
					thisMob.getAssignment().setSecondaryCoordinates(coordinates);

					setPathFinder(coordinates);
					aiStep++;	
				}
				
				break;
				
			case 4:

				ObjectBase currentObject = thisMob.getAssignment().getPrimaryObject();
				
				thisMob.setCurrentTask("Delivering resource to " + thisMob.getAssignment().getPrimaryObjectName());
				
				runPath();

				// A finished path moves on to step 5. If the path fails or its goal becomes
				// unreachable, a still-reachable building gets a fresh target and path. Otherwise
				// step 3 decides again.
				if(pathCompleted)
				{
					aiStep++;
				}
				else if(pathFailed || !thisMob.canReach(goalCoordinates, true))
				{
					if(currentObject != null && thisMob.canReach(currentObject, true))
					{
						if(currentObject.getInteractX() == -1 && currentObject.getInteractY() == -1)
						{
							thisMob.getAssignment().setSecondaryCoordinates(currentObject.getRandomCoordinates(thisMob, true, true));

						}
						else
						{
							thisMob.getAssignment().setSecondaryCoordinates(OrderedPair.getOrderedPair(currentObject.getInteractOnMapX(), currentObject.getInteractOnMapY()));
						}
						
						setPathFinder(thisMob.getAssignment().getSecondaryCoordinates());
					}
					else
					{
						aiStep = 3;
					}
				}
				
				break;	
				
			case 5:
				
				OrderedPair coordinates2 = thisMob.getAssignment().getSecondaryCoordinates();
				
				int workX = coordinates2.getX();
				int workY = coordinates2.getY();
				
				tileX = thisMob.getTileX();
				tileY = thisMob.getTileY();
				
				ObjectBase deliveryBuilding = thisMob.getAssignment().getPrimaryObject();
				ResourceModule.ResourceType resourceType = thisMob.getInventoryCarriedSlot().getType();
					
				// Delivery happens only on the exact tile stored as the secondary coordinates;
				// anywhere else, aiStep returns to 3 for a new path.
				if(workX == tileX && workY == tileY)
				{
					// The building must still be in the object list and hold less value of this
					// resource than its base count; otherwise the carried resource goes to the
					// plant routine. On success the stores grow, the resource is registered to the
					// building, the carry slot empties and control returns to the start routine.
					if(object.getObjectsArrayList().contains(deliveryBuilding) && deliveryBuilding.getResourceValueCount(resourceType) < deliveryBuilding.getResourceValueBaseCount(resourceType))
					{
						// do regular delivery of the resource here
						thisMob.awardXP(Utilities.randomInt(5) + 5);
						
						deliveryBuilding.increaseStores(thisMob.getInventoryCarriedSlot());
						resource.setResourceInBuilding(deliveryBuilding, thisMob.getInventoryCarriedSlot());
						
						thisMob.unequipResource(ResourceModule.ResourceSlot.CARRY);
						switchNode(thisMob.getAIStart());
						break;
					}
					else
					{
						switchNode(thisMob.getAIPlantResourceInHand());
						break;
					}
				}
				
				aiStep = 3;
		}
	}
}
