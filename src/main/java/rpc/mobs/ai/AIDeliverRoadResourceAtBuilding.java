/*
 * Drives a villager through a stepped routine that takes a resource out of a building's stores and
 * lays it on a selected road tile needing that resource; aiStep advances on each execute call.
 * Step 0 chooses the resource type, the pickup building and the road tile, and records them in the
 * mob's Assignment. Steps 1 and 2 walk to the building and take the resource into the carry slot.
 * Steps 3 and 4 walk to the road, set the resource on the ground and hand control to the road-work
 * routine. When step 0 finds nothing, control passes to the refine-resource routine.
 */
package rpc.mobs.ai;

import java.util.ArrayList;
import java.util.Collections;

import org.newdawn.slick.SlickException;

import rpc.mobs.MobBase;
import rpc.mobs.jobs.MobJobBase;
import rpc.objects.ObjectBase;
import rpc.resources.ResourceBase;
import rpc.resources.ResourceModule;
import rpc.utilities.Assignment;
import rpc.utilities.OrderedPair;
import rpc.utilities.Utilities;

public class AIDeliverRoadResourceAtBuilding extends AIBase
{
	public AIDeliverRoadResourceAtBuilding(MobBase m)
	{
		super(m);

		aiName = AIName.AI_DELIVER_ROAD_RESOURCE_AT_BUILDING;
		
		interrupts.add(AIInterrupts.ALL);
	}

	@Override
	public boolean allowRun()
	{
		// mobs can deliver road resources if they are working and have a job assigned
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
				
				// Every failure in step 0 switches to the refine-resource routine and ends the
				// call.
				if(jobType == MobJobBase.MobJobType.NONE)
				{
					switchNode(thisMob.getAIRefineResource());
					return;
				}
				
				MobJobBase job = jobType.getJob();
				
				if(!job.canWorkerDeliverRoadConstruction())
				{
					switchNode(thisMob.getAIRefineResource());
					return;
				}
				
				ResourceModule.ResourceType type;
				ObjectBase objectCheck;

				ArrayList<ResourceModule.ResourceType> canDeliverResources = new ArrayList<ResourceModule.ResourceType>();
				ArrayList<ObjectBase> objectList = object.getObjectMasterPriorityList();
				
				// Gathers each type the job may deliver for road construction that some reachable
				// building can store and has available. The contains check keeps each type listed
				// once even when several buildings qualify.
				for(int n = 0; n < objectList.size(); n++)
				{
					objectCheck = objectList.get(n);

					for(ResourceModule.ResourceType r : ResourceModule.ResourceType.values())
					{
						type = r;
						
						if(job.canWorkerDeliverRoadConstruction(type) && !canDeliverResources.contains(type))
						{
							if(objectCheck.canBuildingStore(type) && thisMob.canReach(objectCheck, true) && objectCheck.isResourceAvailable(type))
							{
								canDeliverResources.add(type);
							}
						}
					}
				}
				
				if(canDeliverResources.size() == 0)
				{
					switchNode(thisMob.getAIRefineResource());
					return;
				}

				ArrayList<ObjectBase> validPickupObjects = new ArrayList<ObjectBase>();
				
				// Pickup candidates are the reachable buildings that store and hold any of those
				// types, each listed once however many types it matches.
				for(int n = 0; n < objectList.size(); n++)
				{
					objectCheck = objectList.get(n);
					
					for(ResourceModule.ResourceType t : canDeliverResources)
					{
						if(objectCheck.canBuildingStore(t) && thisMob.canReach(objectCheck, true))
						{
							if(!validPickupObjects.contains(objectCheck) && objectCheck.isResourceAvailable(t))
							{
								validPickupObjects.add(objectCheck);
							}
						}
					}
				}
				
				if(validPickupObjects.size() == 0)
				{
					switchNode(thisMob.getAIRefineResource());
					return;
				}
									
				ArrayList<OrderedPair> validRoads = new ArrayList<OrderedPair>();
				ArrayList<OrderedPair> roadSelectionList = workSelection.getRoadSelectionMapArray();
				ArrayList<MobBase> mobList = mob.getMobsByGroup(MobBase.MobGroup.VILLAGER, false);

				// The labelled continue drops the whole road tile, not just the current type, as
				// soon as any villager's assignment names it in its primary or secondary
				// coordinates.
				OUTER:
				for(OrderedPair o : roadSelectionList)
				{
					for(ResourceModule.ResourceType t : canDeliverResources)
					{
						if(road.getRequiredResource(o.getX(), o.getY()) == t && thisMob.canReach(o, true))
						{
							// skip roads another mob is already assigned to
							for(MobBase m : mobList)
							{
								if(m.getAssignment() != null)
								{
									if((m.getAssignment().getPrimaryCoordinates() != null && m.getAssignment().getPrimaryCoordinates().getX() == o.getX() && m.getAssignment().getPrimaryCoordinates().getY() == o.getY()) ||  (m.getAssignment().getSecondaryCoordinates() != null && m.getAssignment().getSecondaryCoordinates().getX() == o.getX() && m.getAssignment().getSecondaryCoordinates().getY() == o.getY()))
									{
										continue OUTER;
									}
								}
							}
							
							ResourceBase resourceOnGround = resource.getResourceOnGround(o.getX(), o.getY());
							
							// only add this road if the required resource isn't already on the ground here
							if(resourceOnGround == null || resourceOnGround.getType() != t)
							{
								validRoads.add(o);
							}
						}
					}
				}
				
				if(validRoads.size() == 0)
				{
					switchNode(thisMob.getAIRefineResource());
					return;
				}
				
				ObjectBase pickupOut = null;
				OrderedPair deliveryOut = null;
				OrderedPair pickupCoordinates = null;
				OrderedPair deliveryCoordinates = null;
				ResourceModule.ResourceType resourceTypeInBuilding = null;
				ArrayList<ObjectBase> validPickupObjectsFiltered;
				ArrayList<OrderedPair> validRoadsFiltered;
				
				// shuffle the resource types so that no type is always tried first
				ArrayList<ResourceModule.ResourceType> canDeliverResourcesSorted = new ArrayList<ResourceModule.ResourceType>();
				canDeliverResourcesSorted.addAll(canDeliverResources);
				Collections.shuffle(canDeliverResourcesSorted);

				// For each type, the building and road lists are narrowed to that type.
				// searchForObject from the mob's tile gives the pickup coordinates, and searchFor
				// from there gives the road. The first type for which both are non-null wins, and
				// types lacking a building or a road are skipped.
				for(ResourceModule.ResourceType t : canDeliverResourcesSorted)
				{
					// Clearing these on each pass means that if no type succeeds, pickupOut and
					// deliveryOut are still null after the loop.
					pickupOut = null;
					deliveryOut = null;
					pickupCoordinates = null;
					deliveryCoordinates = null;
										
					validPickupObjectsFiltered = new ArrayList<ObjectBase>();
					validRoadsFiltered = new ArrayList<OrderedPair>();
					
					for(ObjectBase o : validPickupObjects)
					{
						if(o.canBuildingStore(t) && o.isResourceAvailable(t))
						{
							validPickupObjectsFiltered.add(o);
						}
					}
					
					if(validPickupObjectsFiltered.size() == 0)
					{
						continue;
					}

					for(OrderedPair o : validRoads)
					{
						if(road.getRequiredResource(o.getX(), o.getY()) == t)
						{
							validRoadsFiltered.add(o);
						}
					}
					
					if(validRoadsFiltered.size() == 0)
					{
						continue;
					}
					
					pickupCoordinates = pathFinder.searchForObject(tileX, tileY, validPickupObjectsFiltered, false, true);
					
					if(pickupCoordinates != null)
					{
						deliveryCoordinates = pathFinder.searchFor(pickupCoordinates.getX(), pickupCoordinates.getY(), validRoadsFiltered, false, true);
						
						if(deliveryCoordinates != null)
						{
							resourceTypeInBuilding = t;
							pickupOut = object.getBuildingAtLocation(pickupCoordinates.getX(), pickupCoordinates.getY());
							deliveryOut = deliveryCoordinates;
							break;
						}
					}
				}
				
				if(pickupOut == null || deliveryOut == null)
				{
					switchNode(thisMob.getAIRefineResource());
					return;
				}
			
				OrderedPair pickupOutCoordinates = null;
				
				// When both interact values are -1, a random coordinate on the building serves as
				// the pickup point instead of its interaction tile on the map.
				if(pickupOut.getInteractX() == -1 && pickupOut.getInteractY() == -1)
				{
					pickupOutCoordinates = pickupOut.getRandomCoordinates(thisMob, true, true);
				}
				else
				{
					pickupOutCoordinates = OrderedPair.getOrderedPair(pickupOut.getInteractOnMapX(), pickupOut.getInteractOnMapY());
				}
									
				// The road tile goes into the primary coordinates and the pickup point into the
				// secondary ones, and steps 2 and 4 read them back. The stored resource is
				// whatever getAvailableResource offers for the chosen type.
				Assignment assignment = thisMob.getAssignment();
				assignment.reset();
				assignment.setSecondaryObject(pickupOut);
				assignment.setPrimaryCoordinates(deliveryOut);
				assignment.setSecondaryCoordinates(pickupOutCoordinates);
				assignment.setResource(pickupOut.getAvailableResource(resourceTypeInBuilding));
				assignment.setAssignmentType(Assignment.AssignmentType.DELIVERY);
				
				setPathFinder(thisMob.getAssignment().getSecondaryCoordinates());
				aiStep++;
				
				break;
				
			case 1:
				
				thisMob.setCurrentTask("Delivering resource at " + thisMob.getAssignment().getSecondaryObjectName() + " to a road");
				
				runPath();
				
				// A failed walk to the building restarts at step 0, which chooses again.
				if(pathFailed)
				{
					aiStep = 0;
					return;
				}
				else if(pathCompleted)
				{
					aiStep++;
				}
				
				break;
				
			case 2:

				ObjectBase building = thisMob.getAssignment().getSecondaryObject();
				
				if(building == null)
				{
					aiStep = 0;
					return;
				}
				
				// The resource is taken only while the mob stands on the very building it was sent
				// to, compared by reference, and that building still holds at least one of the
				// type. Every other case restarts at step 0.
				if(building == object.getBuildingAtLocation(tileX, tileY))
				{
					if(building.getResourceCount(thisMob.getAssignment().getResource().getType()) > 0)
					{
						ResourceBase deliveryResource = thisMob.getAssignment().getResource();
						ResourceBase r = building.takeStores(deliveryResource);

						// fall back to any stored resource of the same type
						if(r == null)
						{
							r = building.takeStores(deliveryResource.getType());
						}
						
						// If neither takeStores call yields a resource, nothing is equipped and
						// step 0 chooses again.
						if(r == null)
						{
							aiStep = 0;
							break;
						}
						
						thisMob.equipResource(r, ResourceModule.ResourceSlot.CARRY);
						
						// The next path leads to the road tile held in the primary coordinates.
						setPathFinder(thisMob.getAssignment().getPrimaryCoordinates());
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
				}
				
				break;
				
			case 3:
				
				thisMob.setCurrentTask("Delivering resource to a road");
				
				runPath();
				
				if(pathCompleted)
				{
					aiStep++;
				}
				else if(pathFailed)
				{
					// A failed walk to the road hands the carried resource to the
					// plant-resource-in-hand routine instead of retrying.
					switchNode(thisMob.getAIPlantResourceInHand());
					return;
				}
				
				break;
				
			case 4:
				
				OrderedPair coordinates = thisMob.getAssignment().getPrimaryCoordinates();
				
				int workX = coordinates.getX();
				int workY = coordinates.getY();
				
				tileX = thisMob.getTileX();
				tileY = thisMob.getTileY();
							
				// The resource is laid down only on the road tile itself. Elsewhere nothing
				// happens and aiStep stays at 4, so the same test runs on the next call.
				if(workX == tileX && workY == tileY)
				{
					thisMob.awardXP(Utilities.randomInt(5) + 5);
					
					ResourceBase resourceOnGroundCheck;
					resourceOnGroundCheck = resource.getResourceOnGround(tileX, tileY);
					
					// Any resource already on the tile is first moved to the tile findOpenSpace
					// returns, before the carried resource is set down here.
					if(resourceOnGroundCheck != null)
					{
						OrderedPair o = resource.findOpenSpace(tileX, tileY);
						resource.moveResourcesOnGround(tileX, tileY, o.getX(), o.getY(), resourceOnGroundCheck);
					}
					
					resource.setResourcesOnGround(tileX, tileY, thisMob.getInventoryCarriedSlot());
					thisMob.unequipResource(ResourceModule.ResourceSlot.CARRY);
					
					switchNode(thisMob.getAIRoadWork());
					return;
				}
		}
	}
}
