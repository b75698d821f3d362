package rpc.mobs.ai;

import java.util.ArrayList;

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
 * Behaviour that carries a resource lying on the ground to a building whose workers can refine it.
 * Whenever there is nothing to do, control passes to the plain store-resource-on-ground behaviour.
 */
public class AIRefineResourceOnGround extends AIBase {

	public AIRefineResourceOnGround(MobBase m) {
		super(m);
		aiName = AIName.AI_REFINE_RESOURCE_ON_GROUND;
		interrupts.add(AIInterrupts.ALL);
	}

	@Override
	public boolean allowRun() {
		if (
				thisMob.getAllowWork() && 
				thisMob.getMobJobType() != MobJobType.NONE
				) {
			return true;
		}
		
		return false;
	}

	@Override
	public boolean tryRun() {
		if (allowRun()) {
			return true;
		}
		
		return false;
	}

	/**
	 * Runs one step per call. aiStep moves 0 choose, 1 walk to resource, 2 pick up, 3 choose
	 * delivery tile, 4 walk to building, 5 deliver.
	 */
	@Override
	public void execute() throws SlickException {
		if (interruptCheck()) { return; }
		
		int tileX = thisMob.getTileX();
		int tileY = thisMob.getTileY();
		
		MobJobType jobType;
		MobJobBase job;
		
		switch(aiStep) {
		case 0:
			jobType = thisMob.getMobJobType();
			if (jobType == MobJobType.NONE) {
				switchNode(thisMob.getAIStoreResourceOnGround());
				break;
			}
			
			job = jobType.getJob();
			
			if (!job.canWorkerRefine()) {
				switchNode(thisMob.getAIStoreResourceOnGround());
				break;
			}
			
			// get a list of any resources on the ground
			ArrayList<ResourceBase> resourcesOnGround = resource.getResourcesNearby(thisMob.getTileX(), thisMob.getTileY(), thisMob.getWorkNearbyResourcesOnGroundDistance());
			// The nearby search is narrowed again with twice the nearby distance. The village-wide
			// list is only used when that leaves nothing.
			if (resourcesOnGround.size() > 0) {
				// narrow the list down by distance
				resourcesOnGround = resource.cullResourcesByDistance(tileX, tileY, thisMob.getWorkNearbyResourcesOnGroundDistance() * 2, resourcesOnGround);
			}
			
			if (resourcesOnGround.size() == 0) {
				resourcesOnGround = resource.getResourcesOnGroundInVillage();
			}
			
			if (resourcesOnGround.size() == 0) {
				switchNode(thisMob.getAIStoreResourceOnGround());
				break;
			}
			
			int mobID = thisMob.getID();
			ArrayList<ResourceType> canRefineResources = new ArrayList<ResourceType>();
			ArrayList<ObjectBase> objectList = object.getObjectMasterPriorityList();
			boolean canRefineResource;

			// A resource type counts only if some reachable building with room has a job that
			// refines it and the village needs it. The base resource of that type is what gets
			// recorded, because ground resources are matched by that.
			for (ResourceType type : ResourceType.values()) {
				if (job.canWorkerRefine(type)) {
					canRefineResource = false;
					for (ObjectBase objectCheck : objectList) {
						
						// does the job need to be able to refine that resource type?
						MobJobBase objectJob = objectCheck.getWorkerJobType().getJob();
						if (!objectJob.canWorkerRefine(type)) {
							continue;
						}
						
						// object must be reachable by the mob
						if (!thisMob.canReach(objectCheck, true)) {
							continue;
						}
						
						// at least one object must have room
						if (!objectCheck.canAcceptStorageResource(type, mobID)) {
							continue;
						}
						
						// does the village need that resource?
						if (!villageNeedsResource(type)) {
							continue;
						}
						
						canRefineResource = true;
						break;
					}
					
					if (canRefineResource) {
						// then the resource on the ground should be added
						canRefineResources.add(type.getBaseResource());
					}
				}
			}
			
			// if no refinable resources, stop
			if (canRefineResources.size() == 0) {
				switchNode(thisMob.getAIStoreResourceOnGround());
				break;
			}
			
			// if the resource on the ground can be refined by the mob, then it should be reachable by mob, and not assigned to someone else
			ArrayList<ResourceBase> availableResources = new ArrayList<ResourceBase>();
			for (int i = 0; i < resourcesOnGround.size(); i++) {
				ResourceBase r = resourcesOnGround.get(i);
				// Resources already assigned to another mob are skipped so two mobs do not walk to
				// the same pile.
				if (
						thisMob.canReach(r.getTileX(), r.getTileY()) && 
						canRefineResources.contains(r.getType()) && 
						!r.isAssigned()
						) {
					availableResources.add(r);
				}
			}
			
			// if there is an available resource, then the mob can go pick it up
			if (availableResources.size() == 0) {
				switchNode(thisMob.getAIStoreResourceOnGround());
				break;
			}
			
			// find the nearest available resource
			OrderedPair nearestResourceCoordinates = pathFinder.searchForResource(tileX, tileY, availableResources, false, true);
			// if there are no resources yet found, then break
			if (nearestResourceCoordinates == null) {
				switchNode(thisMob.getAIStoreResourceOnGround());
				break;
			}
			
			// The type is read back from the tile that the path search chose, not from the list.
			// So the buildings below are filtered by what actually lies there.
			ResourceType resourceTypeOnGround = resource.getResourceTypeOnGround(nearestResourceCoordinates.getX(), nearestResourceCoordinates.getY());
			ArrayList<ObjectBase> validObjects = new ArrayList<ObjectBase>();
			
			for (ObjectBase objectCheck : objectList) {
				// does the job need to be able to refine that resource type?
				MobJobBase objectJob = objectCheck.getWorkerJobType().getJob();
				// This check uses canWorkerRefineUsing, the input side. The earlier loop used
				// canWorkerRefine on the output type.
				if (!objectJob.canWorkerRefineUsing(resourceTypeOnGround)) {
					continue;
				}
				
				// object must be reachable by the mob
				if (!thisMob.canReach(objectCheck, true)) {
					continue;
				}
				
				// at least one object must have room for the specific refinable
				if (!objectCheck.canAcceptStorageResource(resourceTypeOnGround, mobID)) {
					continue;
				}
				
				// otherwise it is valid to add this object to the valid objects list
				validObjects.add(objectCheck);
			}
			
			// if no valid objects, then break
			if (validObjects.size() == 0) {
				switchNode(thisMob.getAIStoreResourceOnGround());
				break;
			}

			ObjectBase deliveryOut = null;
			// Sorting rules are checked in this order: even, closest, priority. If none applies,
			// deliveryOut stays null.
			if (job.canWorkerSortEvenly(resourceTypeOnGround)) {
				// find the building in the valid objects list with the lowest count
				int currentLowest = 100000;
				ObjectBase lowestBuilding = null;
				for (ObjectBase objectCheck : validObjects) {
					if (objectCheck.getResourceCount(resourceTypeOnGround, true) < currentLowest) {
						lowestBuilding = objectCheck;
						currentLowest = objectCheck.getResourceCount(resourceTypeOnGround, true);
					}
				}
				
				deliveryOut = lowestBuilding;
				
			} else if (job.canWorkerSortClosest(resourceTypeOnGround)) {
				OrderedPair deliveryCoordinatesOut = pathFinder.searchForObject(nearestResourceCoordinates.getX(), nearestResourceCoordinates.getY(), validObjects, false, true);
				if (deliveryCoordinatesOut != null) {
					deliveryOut = object.getBuildingAtLocation(deliveryCoordinatesOut.getX(), deliveryCoordinatesOut.getY());
				}
				
			} else if (job.canWorkerSortPriority(resourceTypeOnGround)) {
				// the object list already is sorted by priority, so just set the delivery out to the first (highest item) in the list
				deliveryOut = validObjects.get(0);
			}
			
			if (deliveryOut == null) {
				switchNode(thisMob.getAIStoreResourceOnGround());
				break;
			}
			
			// set up the mob assignment
			Assignment assignment = thisMob.getAssignment();
			// reset comes first so that secondary coordinates and other fields from an earlier
			// task do not carry over.
			assignment.reset();
			assignment.setPrimaryObject(deliveryOut);
			assignment.setPrimaryCoordinates(nearestResourceCoordinates);
			assignment.setResource(resource.getResourceOnGround(nearestResourceCoordinates.getX(), nearestResourceCoordinates.getY()));
			assignment.setAssignmentType(AssignmentType.PICK_UP_RESOURCE_FROM_GROUND);
			
			setPathFinder(nearestResourceCoordinates);
			aiStep++;
			
			break;
		case 1:
			thisMob.setCurrentTask("Picking up resource on the ground to refine");
			
			runPath();
			
			if (pathFailed) {
				// If the path fails, the whole choice is redone from step 0 on the next call.
				aiStep = 0;
				return;
			}
			
			if (pathCompleted) {
				aiStep++;
			}
			
			break;
		case 2:
			// collect
			tileX = thisMob.getTileX();
			tileY = thisMob.getTileY();
			
			// The pile may have been taken while the mob walked. In that case the mob starts over
			// without picking anything up.
			if(resource.getResourceTypeOnGround(tileX, tileY) != null) {
				thisMob.equipResource(resource.getResourceOnGround(tileX, tileY), ResourceSlot.CARRY);
				
			} else {
				aiStep = 0;
				break;
			}
			
			OrderedPair deliveryCoordinates = null;
			
			ObjectBase deliveryObject = thisMob.getAssignment().getPrimaryObject();
			// An interact position of -1,-1 on both axes means the building has no fixed
			// interaction tile. A random walkable tile next to it is used instead.
			if (deliveryObject.getInteractX() == -1 && deliveryObject.getInteractY() == -1) {
				deliveryCoordinates = deliveryObject.getRandomCoordinates(thisMob, true, true);
			} else {
				deliveryCoordinates = OrderedPair.getOrderedPair(deliveryObject.getInteractOnMapX(), deliveryObject.getInteractOnMapY());
			}
	
			setPathFinder(deliveryCoordinates);
			
			aiStep++;

			break;
		case 3:
			// new delivery coordinates
			ObjectBase currentObject = thisMob.getAssignment().getPrimaryObject();
			// If the building is no longer reachable, the carried resource is handed to the plant
			// behaviour rather than being kept.
			if (!thisMob.canReach(currentObject, true)) {
				switchNode(thisMob.getAIPlantResourceInHand());
				break;
			}
			// if object has no interaction coordinates, then it can be made to face anywhere. randomly choose a coordinate from it's surrounding walkable grids
			if (currentObject.getInteractX() == -1 && currentObject.getInteractY() == -1) {
				OrderedPair coordinates = currentObject.getRandomCoordinates(thisMob, true, true);
				// These coordinates are saved as secondary so that step 5 can check the mob is
				// standing on them.
				thisMob.getAssignment().setSecondaryCoordinates(coordinates);
				setPathFinder(coordinates);
				
			} else {
				OrderedPair coordinates = OrderedPair.getOrderedPair(currentObject.getInteractOnMapX(), currentObject.getInteractOnMapY());
				thisMob.getAssignment().setSecondaryCoordinates(coordinates);
				setPathFinder(coordinates);
				
			}
			
			aiStep++;
			
			break;
		case 4:
			// go to delivery
			ObjectBase targetObject = thisMob.getAssignment().getPrimaryObject();
			
			thisMob.setCurrentTask("Delivering resource to " + thisMob.getAssignment().getPrimaryObjectName() + " to refine");
			
			runPath();
			
			if (pathCompleted) {
				aiStep++;
				
			} else if (pathFailed || !thisMob.canReach(goalCoordinates, true)) {
				if (targetObject != null && thisMob.canReach(targetObject, true)) {
					if (targetObject.getInteractX() == -1 && targetObject.getInteractY() == -1) {
						thisMob.getAssignment().setSecondaryCoordinates(targetObject.getRandomCoordinates(thisMob, true, true));
					} else {
						thisMob.getAssignment().setSecondaryCoordinates(OrderedPair.getOrderedPair(targetObject.getInteractOnMapX(), targetObject.getInteractOnMapY()));
					}
					setPathFinder(thisMob.getAssignment().getSecondaryCoordinates());
					
				} else {
					aiStep = 3;
				}
				return;
			}
			
			break;
		case 5:
			// deliver
			OrderedPair coordinates = thisMob.getAssignment().getSecondaryCoordinates();
			int workX = coordinates.getX();
			int workY = coordinates.getY();
			
			int x = thisMob.getTileX();
			int y = thisMob.getTileY();
			
			ObjectBase deliveryBuilding = thisMob.getAssignment().getPrimaryObject();
			
			// Arriving anywhere other than the chosen tile sends the mob back to step 3 to path
			// again.
			if (workX != x || workY != y) {
				aiStep = 3;
				break;
			}
			
			// The building may have been removed or filled while the mob walked. Delivery then
			// falls back to planting the resource.
			if (
					!object.getObjectsArrayList().contains(deliveryBuilding) || 
					deliveryBuilding.getTotalResourcesCount() >= deliveryBuilding.getResourceStorageMax()
					) {
				switchNode(thisMob.getAIPlantResourceInHand());
				return;
			}
			
			// XP is a random amount from 5 to 9, assuming randomInt(n) returns 0 to n-1.
			thisMob.awardXP(Utilities.randomInt(5) + 5);
			deliveryBuilding.increaseStores(thisMob.getInventoryCarriedSlot());
			resource.setResourceInBuilding(deliveryBuilding, thisMob.getInventoryCarriedSlot());
			
			thisMob.unequipResource(ResourceSlot.CARRY);
			
			// After delivery the mob moves straight on to refining inside the building.
			switchNode(thisMob.getAIRefineResource());
			
			break;
		}
	}
}
