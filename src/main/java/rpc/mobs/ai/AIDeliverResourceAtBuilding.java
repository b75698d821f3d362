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
 * This class implements the Resource delivery to items which need construction
 * It enables workers in jobs which deliver resources to construction sites to do so.
 * This lets Jobs deliver construction materials.
 * Sort evenly, sort by closest and sort by priority are implemented.
 * 
 */
public class AIDeliverResourceAtBuilding extends AIBase {
	
	/**
	 * Constructor, the AIName and AIInterrupts are set here [required]
	 * @param m The Mob to use in this Node
	 */
	public AIDeliverResourceAtBuilding(MobBase m){
		super(m);
		aiName=AIName.AI_DELIVER_RESOURCE_AT_BUILDING;
		
		// Interrupts
		interrupts.add(AIInterrupts.ALL);
	}
	
	/**
	 * Can run determines if you fulfill the requirements to run the AI
	 * @return true if you can run, false otherwise
	 */
	@Override
	public boolean allowRun() {
		if (thisMob.getAllowWork() && thisMob.getMobJobType() != MobJobType.NONE){
			return true;
		}
		return false;
	}

	/**
	 * Try run does any checking and fails the selector if the end state is already met.
	 * This helps avoid failing more requirements when you already are done.
	 * @return True if something can be done, false otherwise
	 */
	@Override
	public boolean tryRun(){
		if (this.allowRun()){
			return true;
		}
		return false;
	}
	
	/**
	 * Peform the execution all of the AI node.
	 * Keep this as concise as possible, this is where all of the AI actions are inserted.
	 * If statements are used to know what to do next.
	 * Again, keep concise but this is where all of the subclass stuff goes.
	 * @throws SlickException Throw an exception if it is thrown when executing code
	 */
	@Override
	public void execute() throws SlickException{
		// Interrupt first
		if (interruptCheck()){
			return;
		}
		
		// These variables will be re-used a lot later on
		int tileX=thisMob.getTileX();
		int tileY=thisMob.getTileY();
		
		// Collects the resource types the job can deliver
		// Then it picks a pickup building and a construction site for one of those types
		// Then it goes to the first building and get the resource
		// Then it goes to the second building to put the resoure there
		
		switch (aiStep){
			case 0:
				// Step 0 finds the job and sets up the assignment
				// Find the job
				MobJobType jobType=thisMob.getMobJobType();
				if (jobType==MobJobType.NONE){
					switchNode(thisMob.getAIDeliverRoadResourceAtBuilding());
					return;
				} else {
					// We have a valid job
					MobJobBase job = jobType.getJob();
					if (!job.canWorkerDeliverConstruction()){
						// Fail to run
						switchNode(thisMob.getAIDeliverRoadResourceAtBuilding());
						return;
					}
					
					// Grab the ID once
					int mobID=thisMob.getID();
					
					// Collect the resource types this job delivers that are available at a reachable storage
					ArrayList<ResourceType> canDeliverResources=new ArrayList<ResourceType>();
					
					// The master priority list fixes the order of every candidate list built
					// below, which the priority sort relies on.
					ArrayList<ObjectBase> objectList=object.getObjectMasterPriorityList();
					for (ObjectBase objectCheck : objectList){
						for (ResourceType type : ResourceType.values()){
							// Search by job, check if an object can store one of the resources from your job
							if (job.canWorkerDeliverConstruction(type)){
								// Each type is added at most once even when several stores hold
								// it.
								if (canDeliverResources.contains(type)==false && objectCheck.canBuildingStore(type)){
									if (thisMob.canReach(objectCheck, true)){
										if (objectCheck.isResourceAvailable(type)){
											canDeliverResources.add(type);
										}
									}
								}
							}
						}
					}
					if (canDeliverResources.size()==0){
						// Fail to run
						switchNode(thisMob.getAIDeliverRoadResourceAtBuilding());
						return;
					}
					
					// Note that this is masterPriorityList so this will always be in the right order
					// Find all pickup candidates
					ArrayList<ObjectBase> validPickupObjects=new ArrayList<ObjectBase>();
					// A store is listed once even if it holds several deliverable types; the
					// per-type filter below narrows it again.
					for (ObjectBase objectCheck : objectList){
						for (ResourceType t : canDeliverResources){
							if (objectCheck.canBuildingStore(t)){
								if (thisMob.canReach(objectCheck, true)){
									if (!validPickupObjects.contains(objectCheck)){
										if (objectCheck.isResourceAvailable(t)){
											validPickupObjects.add(objectCheck);
										}
									}
								}
							}
						}
					}

					// We now have a list of valid objects
					if (validPickupObjects.size()==0){
						// Fail to run
						switchNode(thisMob.getAIDeliverRoadResourceAtBuilding());
						return;
					}
					
					ArrayList<ObjectBase> validDeliveryObjects=new ArrayList<ObjectBase>();
					for (ObjectBase objectCheck : objectList){
						for (ResourceType t : canDeliverResources){
							if (objectCheck.canBuildingBeBuilt(t)){
								if (thisMob.canReach(objectCheck, true)){
									if (!validDeliveryObjects.contains(objectCheck)){
										if (objectCheck.canAcceptBuildResource(t, mobID)){
											validDeliveryObjects.add(objectCheck);
										}
									}
								}
							}
						}
					}
					
					// We now have a list of valid objects
					if (validDeliveryObjects.size()==0){
						// Fail to run
						switchNode(thisMob.getAIDeliverRoadResourceAtBuilding());
						return;
					}
					
					// Null the search results
					ObjectBase pickupOut=null;
					ObjectBase deliveryOut=null;
					OrderedPair pickupCoordinates=null;
					OrderedPair deliveryCoordinates=null;
					ResourceType resourceTypeInBuilding=null;
					
					ArrayList<ResourceType> canDeliverResourcesSorted = new ArrayList<ResourceType>();
					canDeliverResourcesSorted.addAll(canDeliverResources);
					// Need to scramble it
					Collections.shuffle(canDeliverResourcesSorted);
					// The first type that yields both a pickup and a delivery building wins; the
					// break skips the remaining types.
					for (ResourceType t : canDeliverResourcesSorted){
						// Null these
						pickupOut=null;
						deliveryOut=null;
						pickupCoordinates=null;
						deliveryCoordinates=null;
						
						// Step three, find a building that can store the resource
						// Filter buildings by storable resource
						ArrayList<ObjectBase> validPickupObjectsFiltered=new ArrayList<ObjectBase>();
						ArrayList<ObjectBase> validDeliveryObjectsFiltered=new ArrayList<ObjectBase>();
						for (ObjectBase o : validPickupObjects){
							if (o.canBuildingStore(t)){
								if (o.isResourceAvailable(t)){
									validPickupObjectsFiltered.add(o);
								}
							}
						}
						// These can be short circuited checks
						if (validPickupObjectsFiltered.size()==0) continue;
						for (ObjectBase o : validDeliveryObjects){
							if (o.canBuildingBeBuilt(t)){
								if (o.canAcceptBuildResource(t, mobID)){
									validDeliveryObjectsFiltered.add(o);
								}
							}
						}
						// Short circuit check again
						if (validDeliveryObjectsFiltered.size()==0) continue;
						
						// Step four, pick the pickup and delivery buildings
						if (job.canWorkerSortEvenly(t)){
							// Starting at zero means a store with no counted units of the type is
							// never picked; if all report zero, this type yields no pair and the
							// loop tries the next shuffled type.
							int currentHighest=0;
							ObjectBase highestBuilding=null;
							for (ObjectBase objectCheck : validPickupObjectsFiltered){
								if (objectCheck.getResourceCount(t, true)>currentHighest){
									highestBuilding=objectCheck;
									currentHighest=objectCheck.getResourceCount(t, true);
								}
							}
							// Starts above any expected count so the first reachable site always
							// wins; a site holding 100000 or more of the type is never picked.
							int currentLowest=100000;
							ObjectBase lowestBuilding=null;
							for (ObjectBase objectCheck : validDeliveryObjectsFiltered){
								if (objectCheck.getResourceCount(t, true)<currentLowest){
									lowestBuilding=objectCheck;
									currentLowest=objectCheck.getResourceCount(t, true);
								}
							}
							if (highestBuilding!=null && lowestBuilding!=null){
								resourceTypeInBuilding=t;
								pickupOut=highestBuilding;
								deliveryOut=lowestBuilding;
								break;
							}
						} else if (job.canWorkerSortClosest(t)){
							// Find the closest pickup building
							pickupCoordinates=pathFinder.searchForObject(tileX, tileY, validPickupObjectsFiltered, false, true);
							if (pickupCoordinates!=null){
								// Find the delivery building closest to the pickup
								deliveryCoordinates=pathFinder.searchForObject(pickupCoordinates.getX(), pickupCoordinates.getY(), validDeliveryObjectsFiltered, false, true);
								if (deliveryCoordinates!=null){
									resourceTypeInBuilding=t;
									pickupOut=object.getBuildingAtLocation(pickupCoordinates.getX(), pickupCoordinates.getY());
									deliveryOut=object.getBuildingAtLocation(deliveryCoordinates.getX(), deliveryCoordinates.getY());
									break;
								}
							}
						} else if (job.canWorkerSortPriority(t)){
							// Find the closest pickup building
							pickupCoordinates=pathFinder.searchForObject(tileX, tileY, validPickupObjectsFiltered, false, true);
							if (pickupCoordinates!=null){
								// The highest priority to deliver to done from the master list
								resourceTypeInBuilding=t;
								pickupOut=object.getBuildingAtLocation(pickupCoordinates.getX(), pickupCoordinates.getY());
								// The delivery list was built in master priority order, so index 0
								// is the highest priority site for this type.
								deliveryOut=validDeliveryObjectsFiltered.get(0);
								break;
							}
						}
					}
					
					// Check if we got both pickup out and delivery out
					if (pickupOut==null || deliveryOut==null){
						// Fail to run
						switchNode(thisMob.getAIDeliverRoadResourceAtBuilding());
						return;
					}
					
					// Get the delivery coordinates
					OrderedPair deliverOutCoordinates=null;
					// An interact point of -1,-1 means the building has none, so a random
					// reachable tile on it is used instead.
					if (deliveryOut.getInteractX()==-1 && deliveryOut.getInteractY()==-1){
						deliverOutCoordinates=deliveryOut.getRandomCoordinates(thisMob,true,true);
					} else {
						deliverOutCoordinates=OrderedPair.getOrderedPair(deliveryOut.getInteractOnMapX(),deliveryOut.getInteractOnMapY());
					}
					
					// Get the pickup coordinates
					OrderedPair pickupOutCoordinates=null;
					if (pickupOut.getInteractX()==-1 && pickupOut.getInteractY()==-1){
						pickupOutCoordinates=pickupOut.getRandomCoordinates(thisMob,true,true);
					} else {
						pickupOutCoordinates=OrderedPair.getOrderedPair(pickupOut.getInteractOnMapX(),pickupOut.getInteractOnMapY());
					}
					if (deliverOutCoordinates==null || pickupOutCoordinates==null){
						switchNode(thisMob.getAIDeliverRoadResourceAtBuilding());
						return;
					}
					
					// Otherwise we can deliver the resource.
					// Set up the assignment
					Assignment assignment=thisMob.getAssignment();
					assignment.reset();
					// The objectOut is the primary object to deliver to.
					// The resource will sit at that object in the end.
					assignment.setPrimaryObject(deliveryOut);
					// The secondary object is where the object came from originally.
					assignment.setSecondaryObject(pickupOut);
					assignment.setPrimaryCoordinates(deliverOutCoordinates);
					assignment.setSecondaryCoordinates(pickupOutCoordinates);
					// The specific unit is reserved by type here; step 2 falls back to any unit of
					// that type if this one is gone.
					assignment.setResource(pickupOut.getAvailableResource(resourceTypeInBuilding));
					// Note that this sets the assignment to be a DELIVERY task.
					assignment.setAssignmentType(AssignmentType.DELIVERY);
				
					// The mob walks to the pickup (secondary) first; the delivery (primary) path
					// is set only after the resource is taken.
					setPathFinder(thisMob.getAssignment().getSecondaryCoordinates());
					aiStep++;
				}
				break;
			case 1:
				// Pathfinding step
				thisMob.setCurrentTask("Delivering resource at "+thisMob.getAssignment().getSecondaryObject().getFormattedName()+" to "+thisMob.getAssignment().getPrimaryObjectName());
				
				runPath();
				if (pathFailed){
					aiStep=0;
					return;
				}
				if (pathCompleted){
					// Acquire a resource
					aiStep++;
				}
				break;
			case 2:
				// Get the resource
				ObjectBase building=thisMob.getAssignment().getSecondaryObject();
				if (building==null){
					aiStep=0;
					return;
				}
				// Get the object at this location
				if (building==object.getBuildingAtLocation(tileX, tileY)){
					// We need to try to take the resource out
					// As it is possible that another mob will get to it before we do
					if (building.getResourceCount(thisMob.getAssignment().getResource().getType())<=0){
						aiStep=0;
						return;
					}
					
					// Take the resource like normal
					ResourceBase deliveryResource=thisMob.getAssignment().getResource();
					// Take the assigned resource
					ResourceBase r=building.takeStores(deliveryResource);
					if (r==null){
						// Take any resource of the same type
						r=building.takeStores(deliveryResource.getType());
					}
					if (r!=null){
						// Equip the resource to the mob
						thisMob.equipResource(r, ResourceSlot.CARRY);
						setPathFinder(thisMob.getAssignment().getPrimaryCoordinates());
						// Jumps over step 3 because the primary coordinates were already set in
						// step 0; step 3 is only entered when they need recomputing.
						aiStep=4;
					} else {
						// Something went really wrong
						aiStep=0;
					}
				} else {
					// It wasn't the building you were expecting, recalculate
					aiStep=0;
				}
				break;
			case 3:
				// Step 3 finds a path to the delivery location if the primary coordinates are messed up
				ObjectBase objectCheck=thisMob.getAssignment().getPrimaryObject();
				// If the delivery site can no longer be reached, the carried resource is handed to
				// the plant-in-hand node rather than left in the carry slot.
				if (!thisMob.canReach(objectCheck, true)){
					// Avoid the null postion by reverting back
					switchNode(thisMob.getAIPlantResourceInHand());
				} else {
					if (objectCheck.getInteractX()==-1 && objectCheck.getInteractY()==-1){
						// Get a random coordinates to deliver to
						OrderedPair coordinates=objectCheck.getRandomCoordinates(thisMob,true,true);
						// Set the primary coordinates to the coordinates to deliver to
						thisMob.getAssignment().setPrimaryCoordinates(coordinates);
						// Set the pathfinding coordinates to the coordinates
						setPathFinder(coordinates);
						// Move to the next pathfinding step
						aiStep++;
					} else {
						OrderedPair coordinates=OrderedPair.getOrderedPair(objectCheck.getInteractOnMapX(), objectCheck.getInteractOnMapY());
						thisMob.getAssignment().setPrimaryCoordinates(coordinates);
						// Set the pathfinding coordinates to the coordinates
						setPathFinder(coordinates);
						// Move to the next pathfinding step
						aiStep++;
					}
				}
				break;
			case 4:
				// Repeat pathfinding step here
				ObjectBase currentObject=thisMob.getAssignment().getPrimaryObject();
				thisMob.setCurrentTask("Delivering resource to "+thisMob.getAssignment().getPrimaryObjectName());
				
				runPath();
				if (pathCompleted){
					// If the path completes, go to delivery
					aiStep++;
				} else {
					// If the path failed or cannot reach goal coordinates, recalculate the whole thing
					if (pathFailed || !thisMob.canReach(goalCoordinates, true)){
						// With the site still reachable, only the target tile is recomputed;
						// otherwise step 3 decides between a new path and dropping the resource.
						if (currentObject!=null && thisMob.canReach(currentObject, true)){
							OrderedPair deliverOutCoordinates=null;
							// Reset the pathfinding to the current goal coordinates
							if (currentObject.getInteractX()==-1 && currentObject.getInteractY()==-1){
								deliverOutCoordinates=currentObject.getRandomCoordinates(thisMob, true, true);
							} else {
								deliverOutCoordinates=OrderedPair.getOrderedPair(currentObject.getInteractOnMapX(), currentObject.getInteractOnMapY());
							}
							
							setPathFinder(deliverOutCoordinates);
						} else {
							// Jump back to finding a path
							aiStep=3;
						}
					}
				}
				break;
			case 5:
				// Step 5 completes the assignment and drops the resource at the building
				// Get the primary coordinates
				OrderedPair coordinates=thisMob.getAssignment().getPrimaryCoordinates();
				int workX=coordinates.getX();
				int workY=coordinates.getY();
				// The tile is read again here because the mob may have moved since the values were
				// read above.
				tileX=thisMob.getTileX();
				tileY=thisMob.getTileY();
				ObjectBase deliveryBuilding=thisMob.getAssignment().getPrimaryObject();
				
				// Get the resource type
				ResourceType resourceType=thisMob.getInventoryCarriedSlot().getType();
				// If we are at the right spot
				if (workX==tileX && workY==tileY){
					// If you can lay down the resource and it isn't full
					if (object.getObjectsArrayList().contains(deliveryBuilding) && deliveryBuilding.getResourceValueCount(resourceType)<deliveryBuilding.getResourceValueBaseCount(resourceType)){
						// Give the mob XP
						thisMob.awardXP(5+Utilities.randomInt(5));
						// Put the resource in the building
						deliveryBuilding.increaseStores(thisMob.getInventoryCarriedSlot());
						// Add the resource to the master lists
						resource.setResourceInBuilding(deliveryBuilding, thisMob.getInventoryCarriedSlot());
						// Dump the resources
						thisMob.unequipResource(ResourceSlot.CARRY);
						// Go back to square one
						switchNode(thisMob.getAIStart());
					} else {
						// The building is full or it cannot accept the resource anymore, place the carried resource elsewhere
						switchNode(thisMob.getAIPlantResourceInHand());
					}
				} else {
					// You are not at the right spot
					// Go back to finding a path
					aiStep=3;
				}
				break;
		}
		
	}
	
	
}
