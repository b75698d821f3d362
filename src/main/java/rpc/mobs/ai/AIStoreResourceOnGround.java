/*
 * Drives a mob through a multi-tick state machine that picks up a resource lying on the ground and
 * carries it to a storage building. Step 0 chooses a reachable, unassigned ground resource whose
 * type some reachable building can accept. It then picks the destination by the job's sorting rule
 * and records both in the mob's Assignment, which carries the choice across later ticks. Later
 * steps walk to the resource, put it in the carry slot, walk to the building's interaction point
 * or a random tile of it, and deposit it. When step 0 finds nothing, control returns to the
 * harvest-work node; once the resource is carried, most failures hand off to planting the held
 * resource instead.
 */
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

public class AIStoreResourceOnGround extends AIBase {
	
	public AIStoreResourceOnGround(MobBase m) {
		super(m);
		aiName = AIName.AI_STORE_RESOURCE_ON_GROUND;
		
		// Registers the ALL interrupt kind; execute calls interruptCheck before any step so an
		// interrupt can end the tick.
		interrupts.add(AIInterrupts.ALL);
	}
	
	@Override
	public boolean allowRun() {
		// Runnable only while work is allowed and the mob has a job; tryRun adds no further
		// condition.
		if (thisMob.getAllowWork() == true &&
				thisMob.getMobJobType() != MobJobType.NONE) {
			return true;
		}
		
		return false;
	}
	
	@Override
	public boolean tryRun() {
		if (allowRun() == true) {
			return true;
		}
		
		return false;
	}
	
	@Override
	public void execute() throws SlickException {
		if (interruptCheck() == true) {
			return;
		}
		
		// Captured once per tick; steps 2 and 5 read the tile again because the mob has moved by
		// then.
		int tileX = thisMob.getTileX();
		int tileY = thisMob.getTileY();
		
		switch (aiStep) {
			case 0: {
					MobJobType jobType = thisMob.getMobJobType();
					if (jobType == MobJobType.NONE) {
						switchNode(thisMob.getAIHarvestWork());
						return;
					}
					
					MobJobBase job = jobType.getJob();
					if (job.canWorkerStore() == false) {
						switchNode(thisMob.getAIHarvestWork());
						return;	
					}
					
					// Searches ground resources within the work distance, then culls them to twice
					// that distance, so a distance of 5 searches at 5 and culls at 10; if none are
					// left, every ground resource in the village is used instead.
					ArrayList<ResourceBase> resourcesOnGround = resource.getResourcesNearby(thisMob.getTileX(), thisMob.getTileY(), thisMob.getWorkNearbyResourcesOnGroundDistance());
					if (resourcesOnGround.size() > 0) {
						resourcesOnGround = resource.cullResourcesByDistance(tileX, tileY, thisMob.getWorkNearbyResourcesOnGroundDistance() * 2, resourcesOnGround);
					}
					if (resourcesOnGround.size() == 0) {
						resourcesOnGround = resource.getResourcesOnGroundInVillage();
					}
					
					if (resourcesOnGround.size() == 0) {
						switchNode(thisMob.getAIHarvestWork());
						// Nothing follows the switch, so break after switchNode ends the tick just
						// as return does.
						break;	
					}
					
					int mobID = thisMob.getID();
					
					//Can this job store that resource?
					ArrayList<ResourceType> canStoreResources = new ArrayList<>();
					// A type qualifies if the job can store it and at least one object in the
					// priority list stores it, is reachable and accepts it for this mob; the inner
					// break stops at the first such object, so each type is added at most once.
					ArrayList<ObjectBase> objectList = object.getObjectMasterPriorityList();
					for (ResourceType type : ResourceType.values()) {
						if (job.canWorkerStore(type) == true) {
							//Is there a workstation for that job that can store that resource?
							for (ObjectBase objectCheck : objectList) {
								if (objectCheck.canBuildingStore(type) == true &&
										thisMob.canReach(objectCheck, true) == true &&
										objectCheck.canAcceptStorageResource(type, mobID) == true) {
									canStoreResources.add(type);
									break;
								}
							}
						}
					}
					
					if (canStoreResources.size() == 0) {
						switchNode(thisMob.getAIHarvestWork());
						break;	
					}
					
					ArrayList<ResourceBase> availableResources = new ArrayList<>();
					//Cull resources from wrong resource type
					for (int i = 0; i < resourcesOnGround.size(); ++i) {
						ResourceBase r = resourcesOnGround.get(i);
						
						if (thisMob.canReach(r.getTileX(), r.getTileY()) == true &&
								canStoreResources.contains(r.getType()) == true &&
								r.isAssigned() == false) {
							availableResources.add(r);
						}
					}
					
					if (availableResources.size() == 0) {
						switchNode(thisMob.getAIHarvestWork());
						break;
					}
					
					//Find a resource
					OrderedPair nearestResourceCoordinates = pathFinder.searchForResource(tileX, tileY, availableResources, false, true);
					if (nearestResourceCoordinates == null) {
						switchNode(thisMob.getAIHarvestWork());
						break;
					}
					
					//Find a place to store
					ResourceType resourceTypeOnGround = resource.getResourceTypeOnGround(nearestResourceCoordinates.getX(), nearestResourceCoordinates.getY());
					ArrayList<ObjectBase> validObjects = new ArrayList<>();
					for (ObjectBase objectCheck : objectList) {
						if (objectCheck.canBuildingStore(resourceTypeOnGround) == true &&
								thisMob.canReach(objectCheck, true) == true &&
								objectCheck.canAcceptStorageResource(resourceTypeOnGround, mobID) == true) {
							validObjects.add(objectCheck);
						}
					}
					
					if (validObjects.size() == 0) {
						switchNode(thisMob.getAIHarvestWork());
						break;	
					}
					
					ObjectBase deliveryOut = null;
					// Rules are tried in this order: sort evenly picks the valid building holding
					// the fewest of this type, with strict less-than keeping the earliest building
					// on ties, so counts 4, 2, 2 pick the second; sort closest paths from the
					// resource to the nearest building; sort priority takes the first valid object
					// in master priority order; if no rule applies, deliveryOut stays null.
					if (job.canWorkerSortEvenly(resourceTypeOnGround) == true) {
						int currentLowest = 100000;
						ObjectBase lowestBuilding = null;
						for (ObjectBase objectCheck : validObjects) {
							if (objectCheck.getResourceCount(resourceTypeOnGround, true) < currentLowest) {
								lowestBuilding = objectCheck;
								currentLowest = objectCheck.getResourceCount(resourceTypeOnGround, true);
							}
						}
						deliveryOut = lowestBuilding;
					}
					else
					if (job.canWorkerSortClosest(resourceTypeOnGround) == true) {
						OrderedPair deliveryCoordinatesOut = pathFinder.searchForObject(nearestResourceCoordinates.getX(), nearestResourceCoordinates.getY(), validObjects, false, true);
						if (deliveryCoordinatesOut != null) {
							// Maps the coordinates found by the path search back to a building;
							// none there leaves deliveryOut null.
							deliveryOut = object.getBuildingAtLocation(deliveryCoordinatesOut.getX(), deliveryCoordinatesOut.getY());
						}
					}
					else
					if (job.canWorkerSortPriority(resourceTypeOnGround) == true) {
						deliveryOut = validObjects.get(0);
					}
					
					if (deliveryOut == null) {
						switchNode(thisMob.getAIHarvestWork());
						break;
					}
					
					// Reset clears the previous job before the destination, resource tile and
					// resource are stored.
					Assignment assignment = thisMob.getAssignment();
					assignment.reset();
					
					assignment.setPrimaryObject(deliveryOut);
					assignment.setPrimaryCoordinates(nearestResourceCoordinates);
					
					assignment.setResource(resource.getResourceOnGround(nearestResourceCoordinates.getX(), nearestResourceCoordinates.getY()));
					assignment.setAssignmentType(AssignmentType.PICK_UP_RESOURCE_FROM_GROUND);
					
					setPathFinder(nearestResourceCoordinates);
					
					++aiStep;
				}
				break;
			case 1: {
					thisMob.setCurrentTask("Picking up resource on the ground to store");
					
					runPath();
					// A failed path restarts the whole selection at step 0.
					if (pathFailed == true) {
						aiStep = 0;
						return;	
					}
					
					if (pathCompleted == true) {
						++aiStep;
					}
				}
				break;
			case 2: {
					tileX = thisMob.getTileX();
					tileY = thisMob.getTileY();
					
					// The resource may no longer be on the tile on arrival; then selection
					// restarts at step 0.
					if (resource.getResourceOnGround(tileX, tileY) != null) {
						thisMob.equipResource(resource.getResourceOnGround(tileX, tileY), ResourceSlot.CARRY);
						
						OrderedPair deliveryCoordinates = null;
						ObjectBase deliveryObject = thisMob.getAssignment().getPrimaryObject();
						
						// An interaction point of -1, -1 means none is set, so a random tile of
						// the building is used instead.
						if (deliveryObject.getInteractX() == -1 &&
								deliveryObject.getInteractY() == -1) {
							deliveryCoordinates = deliveryObject.getRandomCoordinates(thisMob, true, true);
						}
						else {
							deliveryCoordinates = OrderedPair.getOrderedPair(deliveryObject.getInteractOnMapX(), deliveryObject.getInteractOnMapY());
						}
						
						setPathFinder(deliveryCoordinates);

						++aiStep;
					}
					else {
						aiStep = 0;
					}
				}
				break;
			case 3: {
					ObjectBase objectCheck = thisMob.getAssignment().getPrimaryObject();
					// If the building can no longer be reached, the carried resource is handed to
					// the plant-in-hand node.
					if (thisMob.canReach(objectCheck, true) == false) {
						switchNode(thisMob.getAIPlantResourceInHand());
						break;	
					}
					
					if (objectCheck.getInteractX() == -1 &&
							objectCheck.getInteractY() == -1) {
						OrderedPair coordinates = objectCheck.getRandomCoordinates(thisMob, true, true);
						// Saved as secondary coordinates because step 5 checks that the mob stands
						// exactly there before depositing.
						thisMob.getAssignment().setSecondaryCoordinates(coordinates);
						setPathFinder(coordinates);
						
						++aiStep;
					}
					else {
						OrderedPair coordinates = OrderedPair.getOrderedPair(objectCheck.getInteractOnMapX(), objectCheck.getInteractOnMapY());
						thisMob.getAssignment().setSecondaryCoordinates(coordinates);
						setPathFinder(coordinates);
						
						++aiStep;
					}
				}
				break;
			case 4: {
					ObjectBase currentObject = thisMob.getAssignment().getPrimaryObject();
					
					thisMob.setCurrentTask("Storing resource at " + thisMob.getAssignment().getPrimaryObjectName());
					
					runPath();
					if (pathCompleted == true) {
						++aiStep;
						break;
					}
					
					// On failure, or if the goal is now unreachable, the path is rebuilt to the
					// same building when it can still be reached; otherwise step 3 checks
					// reachability again.
					if ((pathFailed == true || 
							thisMob.canReach(goalCoordinates, true) == false)) {
						//There may have been a rebuild
						if (currentObject != null &&
								thisMob.canReach(currentObject, true) == true) {
							if (currentObject.getInteractX() == -1 &&
									currentObject.getInteractY() == -1) {
								thisMob.getAssignment().setSecondaryCoordinates(currentObject.getRandomCoordinates(thisMob, true, true));
							}
							else {
								thisMob.getAssignment().setSecondaryCoordinates(OrderedPair.getOrderedPair(currentObject.getInteractOnMapX(), currentObject.getInteractOnMapY()));
							}
							setPathFinder(thisMob.getAssignment().getSecondaryCoordinates());
						}
						else {
							aiStep = 3;
						}
						
						return;	
					}
				}
				break;
			case 5: {
					OrderedPair coordinates = thisMob.getAssignment().getSecondaryCoordinates();
					int workX = coordinates.getX();
					int workY = coordinates.getY();
					
					tileX = thisMob.getTileX();
					tileY = thisMob.getTileY();
					
					ObjectBase deliveryBuilding = thisMob.getAssignment().getPrimaryObject();
					
					// Deposits only on the secondary tile, and only if the building still exists
					// in the object list and its total stored is below its maximum; otherwise the
					// resource goes to the plant-in-hand node.
					if (workX == tileX &&
							workY == tileY) {
						if (object.getObjectsArrayList().contains(deliveryBuilding) == true &&
								deliveryBuilding.getTotalResourcesCount() < deliveryBuilding.getResourceStorageMax()) {
							thisMob.awardXP(Utilities.randomInt(5) + 5);
							
							// The carried slot is read for the store increase and the building
							// record before unequip clears it, so this order must stay.
							deliveryBuilding.increaseStores(thisMob.getInventoryCarriedSlot());
							resource.setResourceInBuilding(deliveryBuilding, thisMob.getInventoryCarriedSlot());
							thisMob.unequipResource(ResourceSlot.CARRY);
							switchNode(thisMob.getAIStart());
						}
						else {
							switchNode(thisMob.getAIPlantResourceInHand());
						}
						return;
					}
					
					// Not yet on the target tile, so step 3 builds a new path.
					aiStep = 3;
				}
				break;
		}
	}
}
