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
import rpc.utilities.OrderedPair;
import rpc.utilities.Utilities;

public class AIDistributeResourceAtBuilding extends AIBase {
	public AIDistributeResourceAtBuilding(MobBase m) {
		super(m);
		
		aiName = AIName.AI_DISTRIBUTE_RESOURCE_AT_BUILDING;
		interrupts.add(AIInterrupts.ALL);
	}
	
	@Override
	public boolean allowRun() {
		// The AI runs only for a mob that is allowed to work and has a job.
		if (!thisMob.getAllowWork() || thisMob.getMobJobType() == MobJobType.NONE) {
			return false;
		}
		
		return true;
	}
	
	@Override
	public boolean tryRun() {
		if (allowRun()) { return true; }
		return false;
	}
	
	@Override
	public void execute() throws SlickException {
		// Interrupts are checked before every step, because any interrupt type can stop this AI.
		if (interruptCheck()) { return; } //Checks for interrupts
		int tileX = thisMob.getTileX(); //gets current mob x
		int tileY = thisMob.getTileY(); //gets current mob y
		
		switch (aiStep) {
		case 0:
			//If we get to this point, we should already be checked for eligibility to run this AI
			//So, all we need to do is find the objects that this job can use, and distribute between them
			
			{ //START OF SCOPE PRO
				MobJobType jobType = thisMob.getMobJobType();
				// Every early exit hands off to delivering at a building instead of idling.
				if (jobType == MobJobType.NONE) { //The worker should already be checked for jobs, but just in case this is being forced by the player?
					switchNode(thisMob.getAIDeliverResourceAtBuilding());
					return;
				}
				
				MobJobBase job = jobType.getJob();
				
				//Does this mob's job allow for distribution?
				if (!job.canWorkerDistribute()) {
					switchNode(thisMob.getAIDeliverResourceAtBuilding());
					return;
				}
				
				int mobID = thisMob.getID();
				
				//This will track which resources are already available, so we can avoid checking them twice
				ArrayList<ResourceType> canDistributeResources = new ArrayList<ResourceType>();
				
				//Building storage will be searched in master priority order
				//When searching for resources, we need to check if this building is available, not the best way to distribute it, and is available
				//The easiest way to do that is to simply list all buildings that meet that criteria
				//TODO: Need to rework how I am doing this. I should sort into 2 groups: canDeliverTo, canReceiveFrom
				//This is leading to me processing the whole list three times
				//Once for distro, again for picking up, and finally again for delivering
				
				//Gather buildings that I can take from
				//Gets a list of buildings in master priority order to iterate through
				//Checks if the basic types can be distributed by this mob
				
				ArrayList<ObjectBase> objectList = object.getObjectMasterPriorityList();
				for (ObjectBase objectCheck : objectList) { //For every object
					for (ResourceType type : ResourceType.values()) { //For every resource type
						// This only collects which resource types have at least one reachable
						// source holding stock. The specific buildings are chosen in the later
						// passes.
						if (!job.canWorkerDistribute(type)) { continue; } //If the worker can't distribute this resource type, skip
						
						MobJobBase objectJob = objectCheck.getWorkerJobType().getJob(); //The building's job, for later checks
						
						//If the type is already listed, or the building's job can't distribute it and the building can't overflow it, or it can't be reached, skip
						if (canDistributeResources.contains(type) || !(objectJob.canWorkerDistribute(type) || objectCheck.canBuildingStoreOverflow(type)) || !thisMob.canReach(objectCheck, true)) { continue; }
						
						//If all tests are passed, check if the resource is available
						if (!objectCheck.isResourceAvailable(type)) { continue; } //If the building doesn't have this resource in stores, skip
						
						//Otherwise, the object is available to be taken from, and can be distributed by this mob. Add it to the list
						canDistributeResources.add(type);
					}
				}
				
				// Every pool being empty ends planning the same way, by handing off to delivery.
				if (canDistributeResources.size() == 0) {
					//If there are no available resources capable to being distributed, do nothing
					switchNode(thisMob.getAIDeliverResourceAtBuilding());
					return;
				}
				
				//If there are available resource types, scan for building where people are allowed to pickup and deliver those resources
				
				//Test #1: Is this building able to lend the resource? (Will test for availability)
				//Test #2: Is this building intended for overflow of this resource?
				ArrayList<ObjectBase> validPickupObjects = new ArrayList<ObjectBase>();
				ArrayList<ObjectBase> validPickupObjectsOverflow = new ArrayList<ObjectBase>();
				//Test #3: Is this building available to be delivered to?
				//Buildings so designated for more urgent resources take precedence over buildings which can only overflow
				ArrayList<ObjectBase> validDeliveryObjects = new ArrayList<ObjectBase>();
				ArrayList<ObjectBase> validDeliveryObjectsOverflow = new ArrayList<ObjectBase>();
				
				//Lists are defined above. Do the search.
				for (ObjectBase objectCheck : objectList) {
					for (ResourceType t : canDistributeResources) {
						MobJobBase objectJob = objectCheck.getWorkerJobType().getJob(); //The building's job, for later checks
						
						//If the building is unavailable to take from, or we can't reach it, skip
						if (!(objectJob.canWorkerDistribute(t) || objectCheck.canBuildingStoreOverflow(t)) || !thisMob.canReach(objectCheck, true)) { continue; }
						
						// Each building is put in at most one pickup list. It is filed under the
						// first listed type that passes, so a building that is overflow for one
						// type and regular for another lands where that first type puts it.
						if (validPickupObjects.contains(objectCheck) || validPickupObjectsOverflow.contains(objectCheck)) { continue; }
						
						//Test to see if the building currently has the resource type stored
						if (!objectCheck.isResourceAvailable(t)) { continue; }
						
						//If all tests are passed, the building is available to be taken from.
						//Based on where it is intended to be stored
						//Break down into 4 lists: Intended Deliver, Intended Overflow, Intended Take, Intended Take Overflow
						if (objectCheck.canBuildingStoreOverflow(t)) { //The building is an overflow store for this resource
							validPickupObjectsOverflow.add(objectCheck);
						} else { //Otherwise it is a regular store for this resource
							validPickupObjects.add(objectCheck);
						}
					}
				}
				
				if (validPickupObjects.size() == 0 && validPickupObjectsOverflow.size() == 0) {
					//We didn't find anything to take from
					switchNode(thisMob.getAIDeliverResourceAtBuilding());
					return;
				}
				
				for (ObjectBase objectCheck : objectList) {
					for (ResourceType t : canDistributeResources) {
						MobJobBase objectJob = objectCheck.getWorkerJobType().getJob(); //The building's job, for later checks
						
						//If the building's job distributes this resource type, or the building can't store it, skip
						if (objectJob.canWorkerDistribute(t) || !objectCheck.canBuildingStore(t)) { continue; }
						
						//If the building can't be reached or is out of range, skip
						if (!thisMob.canReach(objectCheck, true) || !objectCheck.isInRange()) { continue; }
						
						//If we already have this building cached, we don't need to add it to any lists
						if (validDeliveryObjects.contains(objectCheck) || validDeliveryObjectsOverflow.contains(objectCheck)) { continue; }
						
						//Test to see if the building can accept this resource type from this mob
						if (!objectCheck.canAcceptStorageResource(t, mobID)) { continue; }
						
						//If all tests are passed, the building is available to be delivered to
						//Based on where it is intended to be stored
						//Break down into 4 lists: Intended Deliver, Intended Overflow, Intended Take, Intended Take Overflow
						if (objectCheck.canBuildingStoreOverflow(t)) { //The building is an overflow store for this resource
							validDeliveryObjectsOverflow.add(objectCheck);
						} else { //Otherwise it is a regular store for this resource
							validDeliveryObjects.add(objectCheck);
						}
					}
				}
				
				if (validDeliveryObjects.size() == 0 && validDeliveryObjectsOverflow.size() == 0) {
					//We didn't find anything to deliver to
					switchNode(thisMob.getAIDeliverResourceAtBuilding());
					return;
				}
				
				//We have a list of resources that can be distributed, buildings that can be sent to or taken from, and the worker's personal priority list
				
				//With all of that information collected, parse it to find the most bang-for-the-buck resource type/building combo to deliver
				ObjectBase pickupOut = null;
				ObjectBase deliveryOut = null;
				OrderedPair pickupCoordinates = null;
				OrderedPair deliveryCoordinates = null;
				ResourceType resourceTypeInBuilding = null;
				
				//You'll encounter a lot of variations in the code below
				
				//Is there an overflow building that has resources, that I can take from?
				//If so, we pick the buildings in the way dictated by the mob's job
				
				//Build a list for resource types to randomly iterate through as we load buildings
				//Otherwise we might just keep working with the same resource that we loaded first, every single time, while ignoring other options
				ArrayList<ResourceType> canDeliverResourcesSorted = new ArrayList<ResourceType>();
				canDeliverResourcesSorted.addAll(canDistributeResources);
				// The shuffle changes which resource type is tried first on each planning run.
				// Every branch below breaks on the first type that yields a pair, so without it
				// the same type would win every time.
				Collections.shuffle(canDeliverResourcesSorted);
				
				//We have a list of available buildings.
				//Try to move a resource out of an overflow building first
				//If not, try the regular pickup buildings
				//If not, there are no available haul tasks

				if (validPickupObjectsOverflow.size() > 0) { //We found something
					for (ResourceType t : canDeliverResourcesSorted) {
						pickupOut = null;
						deliveryOut = null;
						pickupCoordinates = null;
						deliveryCoordinates = null;
						ArrayList<ObjectBase> validPickupObjectsFiltered = new ArrayList<ObjectBase>();
						ArrayList<ObjectBase> validDeliveryObjectsFiltered = new ArrayList<ObjectBase>();
						
						//Filter out buildings that contain this resource type in the overflow list
						for (ObjectBase o : validPickupObjectsOverflow) {
							// Buildings in the overflow pickup list are filtered again per type,
							// because a building may have been listed for a different resource.
							if (o.canBuildingStoreOverflow(t) && o.isResourceAvailable(t)) {
								validPickupObjectsFiltered.add(o);
							}
						}
						
						if (validPickupObjectsFiltered.size() == 0) { continue; }
						
						//Filter out delivery buildings that can receive this specific resource type
						for (ObjectBase o : validDeliveryObjects) {
							MobJobBase objectJob = o.getWorkerJobType().getJob(); //The building's job, for later checks
							
							//If this building has a job, and that job has a workder capable of distributing this resourceType
							//then we don't want the mob interacting with it
							
							//If the building's job distributes this resource type, or the building can't store or accept it, skip
							if (objectJob.canWorkerDistribute(t) || !o.canBuildingStore(t) || !o.canAcceptStorageResource(t, mobID)) { continue; }
							
							validDeliveryObjectsFiltered.add(o);
						}
						
						if (validDeliveryObjectsFiltered.size() == 0) { continue; }
						
						if (job.canWorkerSortEvenly(t)) {
							//If the worker can sort evenly, we only care about the maximum and minimum
							
							int currentHighest = 0;
							ObjectBase highestBuilding = null;
							for (ObjectBase objectCheck : validPickupObjectsFiltered) {
								if (objectCheck.getResourceCount(t, true) > currentHighest) {
									highestBuilding = objectCheck;
									currentHighest = objectCheck.getResourceCount(t, true);
								}
							}
							
							// The 100000 ceiling means a delivery building holding that many or
							// more is never chosen. With counts 3, 3 and 9, the first building
							// with 3 wins.
							int currentLowest = 100000;
							ObjectBase lowestBuilding = null;
							for (ObjectBase objectCheck : validDeliveryObjectsFiltered) {
								if (objectCheck.getResourceCount(t, true) < currentLowest) {
									lowestBuilding = objectCheck;
									currentLowest = objectCheck.getResourceCount(t, true);
								}
							}
							
							if (highestBuilding == null || lowestBuilding == null) { continue; }
							
							resourceTypeInBuilding = t;
							pickupOut = highestBuilding;
							deliveryOut = lowestBuilding;
							break;
						} else if (job.canWorkerSortClosest(t)) {
							//The worker will pickup and deliver whatever is closest
							//We know the closest pickup and delivery buildings that are valid
							
							//Look for the closest building to myself that has at least one resource of this type
							//Might want to do a pass by greater chain to the closest n buildings that can hold this
							
							pickupCoordinates = pathFinder.searchForObject(tileX, tileY, validPickupObjectsFiltered, false, true); //Find the closest
							if (pickupCoordinates == null) { continue; } //Ignore if the pickup was invalid
							
							//We can't deliver too far from the pickup or it doesn't make any sense, so pick another closest
							deliveryCoordinates = pathFinder.searchForObject(pickupCoordinates.getX(), pickupCoordinates.getY(), validDeliveryObjectsFiltered, false, true);
							
							if (deliveryCoordinates == null) { continue; } //Ignore if the delivery was invalid
							
							resourceTypeInBuilding = t;
							
							// The search returns tile coordinates, so they are turned back into
							// the building standing at that tile.
							pickupOut = object.getBuildingAtLocation(pickupCoordinates.getX(), pickupCoordinates.getY());
							deliveryOut = object.getBuildingAtLocation(deliveryCoordinates.getX(), deliveryCoordinates.getY());
							
							break;
						} else if (job.canWorkerSortPriority(t)) {
							//Get the closest suitable building and deliver it to the top priority
							
							//Look for the closest building to myself that has at least one resource of this type
							//Might want to do a pass by greater chain to the closest n buildings that can hold this
							
							pickupCoordinates = pathFinder.searchForObject(tileX, tileY, validPickupObjectsFiltered, false, true); //Find the closest
							if (pickupCoordinates == null) { continue; } //Ignore if the pickup was invalid
							
							//TODO: need to build in quotas
							resourceTypeInBuilding = t;
							
							pickupOut = object.getBuildingAtLocation(pickupCoordinates.getX(), pickupCoordinates.getY());
							// Priority sorting delivers to the first filtered building, which is
							// the earliest in master priority order because the lists were built
							// by walking objectList in that order.
							deliveryOut = validDeliveryObjectsFiltered.get(0);
							
							break;
						}
					}
				}
				
				// Each pass resets both outputs at the top of every iteration, so a type that
				// matched only a pickup cannot leak a half result into this check.
				if (pickupOut == null || deliveryOut == null) {
					//No buildings found, start searching through the non-overflow lists
					
					for (ResourceType t : canDeliverResourcesSorted) {
						pickupOut = null;
						deliveryOut = null;
						pickupCoordinates = null;
						deliveryCoordinates = null;
						ArrayList<ObjectBase> validPickupObjectsFiltered = new ArrayList<ObjectBase>();
						ArrayList<ObjectBase> validDeliveryObjectsFiltered = new ArrayList<ObjectBase>();
						
						//Filter the regular pickup buildings for this resource type
						for (ObjectBase o : validPickupObjects) {
							MobJobBase objectJob = o.getWorkerJobType().getJob(); //The building's job, for later checks
							// Regular pickup buildings must be distributors of this type and hold
							// stock of it right now.
							if (objectJob.canWorkerDistribute(t) && o.isResourceAvailable(t)) {
								validPickupObjectsFiltered.add(o);
							}
						}
						
						if (validPickupObjectsFiltered.size() == 0) { continue; }
						
						//Filter out delivery buildings that can receive this specific resource type
						for (ObjectBase o : validDeliveryObjects) {
							MobJobBase objectJob = o.getWorkerJobType().getJob(); //The building's job, for later checks
							
							//If this building has a job, and that job has a workder capable of distributing this resourceType
							//then we don't want the mob interacting with it
							
							//If the building's job distributes this resource type, or the building can't store or accept it, skip
							if (objectJob.canWorkerDistribute(t) || !o.canBuildingStore(t) || !o.canAcceptStorageResource(t, mobID)) { continue; }
							
							validDeliveryObjectsFiltered.add(o);
						}
						
						//If no regular building can take it, fall back to the overflow buildings
						if (validDeliveryObjectsFiltered.size() == 0) {
							for (ObjectBase o : validDeliveryObjectsOverflow) {
								if (o.canBuildingStoreOverflow(t) && o.canAcceptStorageResource(t, mobID)) {
									validDeliveryObjectsFiltered.add(o);
								}
							}
						}
						
						if (validDeliveryObjectsFiltered.size() == 0) { continue; }
						
						if (job.canWorkerSortEvenly(t)) {
							//If the worker can sort evenly, we only care about the maximum and minimum
							
							int currentHighest = 0;
							ObjectBase highestBuilding = null;
							for (ObjectBase objectCheck : validPickupObjectsFiltered) {
								if (objectCheck.getResourceCount(t, true) > currentHighest) {
									highestBuilding = objectCheck;
									currentHighest = objectCheck.getResourceCount(t, true);
								}
							}
							
							int currentLowest = 100000;
							ObjectBase lowestBuilding = null;
							for (ObjectBase objectCheck : validDeliveryObjectsFiltered) {
								if (objectCheck.getResourceCount(t, true) < currentLowest) {
									lowestBuilding = objectCheck;
									currentLowest = objectCheck.getResourceCount(t, true);
								}
							}
							
							if (highestBuilding == null || lowestBuilding == null) { continue; }
							
							resourceTypeInBuilding = t;
							pickupOut = highestBuilding;
							deliveryOut = lowestBuilding;
							break;
						} else if (job.canWorkerSortClosest(t)) {
							//The worker will pickup and deliver whatever is closest
							//We know the closest pickup and delivery buildings that are valid
							
							//Look for the closest building to myself that has at least one resource of this type
							//Might want to do a pass by greater chain to the closest n buildings that can hold this
							
							pickupCoordinates = pathFinder.searchForObject(tileX, tileY, validPickupObjectsFiltered, false, true); //Find the closest
							if (pickupCoordinates == null) { continue; } //Ignore if the pickup was invalid
							
							//We can't deliver too far from the pickup or it doesn't make any sense, so pick another closest
							deliveryCoordinates = pathFinder.searchForObject(pickupCoordinates.getX(), pickupCoordinates.getY(), validDeliveryObjectsFiltered, false, true);
							
							if (deliveryCoordinates == null) { continue; } //Ignore if the delivery was invalid
							
							resourceTypeInBuilding = t;
							
							pickupOut = object.getBuildingAtLocation(pickupCoordinates.getX(), pickupCoordinates.getY());
							deliveryOut = object.getBuildingAtLocation(deliveryCoordinates.getX(), deliveryCoordinates.getY());
							
							break;
						} else if (job.canWorkerSortPriority(t)) {
							//Get the closest suitable building and deliver it to the top priority
							
							//Look for the closest building to myself that has at least one resource of this type
							//Might want to do a pass by greater chain to the closest n buildings that can hold this
							
							pickupCoordinates = pathFinder.searchForObject(tileX, tileY, validPickupObjectsFiltered, false, true); //Find the closest
							if (pickupCoordinates == null) { continue; } //Ignore if the pickup was invalid
							
							//TODO: need to build in quotas
							resourceTypeInBuilding = t;
							
							pickupOut = object.getBuildingAtLocation(pickupCoordinates.getX(), pickupCoordinates.getY());
							// Delivery goes to the first entry, the highest in master priority.
							// When no regular building qualified, that entry comes from the
							// overflow list.
							deliveryOut = validDeliveryObjectsFiltered.get(0);
							
							break;
						}
					}
				}
				
				// If neither pass produced a complete pair, nothing is hauled.
				if (pickupOut == null || deliveryOut == null) {
					switchNode(thisMob.getAIDeliverResourceAtBuilding());
					return;
				}
				
				//If we've gotten here, then we have a pickup and a delivery building
				
				//Each building interacts at different coordinates, so figure out where I need to be
				OrderedPair deliverOutCoordinates = null;
				// An interact point of (-1, -1) means the mob may stand anywhere inside the
				// building, so a random tile inside it is picked, and that pick may be null.
				// Otherwise the fixed interact tile on the map is used.
				if (deliveryOut.getInteractX() == -1 && deliveryOut.getInteractY() == -1) {
					deliverOutCoordinates = deliveryOut.getRandomCoordinates(thisMob, true, true); //Might return null
				} else {
					deliverOutCoordinates = OrderedPair.getOrderedPair(deliveryOut.getInteractOnMapX(), deliveryOut.getInteractOnMapY());
				}
				
				OrderedPair pickupOutCoordinates = null;
				if (pickupOut.getInteractX() == -1 && pickupOut.getInteractY() == -1) {
					pickupOutCoordinates = pickupOut.getRandomCoordinates(thisMob, true, true); //Might return null
				} else {
					pickupOutCoordinates = OrderedPair.getOrderedPair(pickupOut.getInteractOnMapX(), pickupOut.getInteractOnMapY());
				}
				if (deliverOutCoordinates == null || pickupOutCoordinates == null) {
					switchNode(thisMob.getAIDeliverResourceAtBuilding());
					return;
				}
				
				//All distro calls involve a fetch, so we need both objects and coordinates
				Assignment assignment = thisMob.getAssignment();
				
				// The assignment is shared on the mob, so it is cleared before refilling it to
				// drop fields left over from an earlier task.
				assignment.reset();
				
				// Primary is the delivery side and secondary is the pickup side. The later steps
				// read them in that order.
				assignment.setPrimaryObject(deliveryOut); //TODO Convert to string
				assignment.setSecondaryObject(pickupOut); //TODO Convert to string
				
				assignment.setPrimaryCoordinates(deliverOutCoordinates); //Delivery
				assignment.setSecondaryCoordinates(pickupOutCoordinates); //Pickup
				
				// A specific resource instance is recorded here. Step 2 tries to take that exact
				// instance first.
				assignment.setResource(pickupOut.getAvailableResource(resourceTypeInBuilding)); //Fill in the ResourceBase so I have a quick thing to grab from the other building
				assignment.setAssignmentType(Assignment.AssignmentType.DELIVERY); //We need to bring a thing somewhere on purpose
			}
			
			// The first leg walks to the pickup building.
			setPathFinder(thisMob.getAssignment().getSecondaryCoordinates()); //Building we are taking the resource from
			aiStep++;
			break;
		case 1:
			//Pathfinding to the destination
			
			thisMob.setCurrentTask("Redistributing resource at " + thisMob.getAssignment().getSecondaryObjectName() + " to " + thisMob.getAssignment().getPrimaryObjectName());
			
			runPath();
			
			// The mob stays in step 1 while the path is still running.
			if (pathFailed) {
				// Any path failure to the pickup restarts planning from scratch, since nothing is
				// carried yet.
				aiStep = 0; //Full restart
			} else if (pathCompleted) {
				aiStep++; //We have arrived at the destination
			}
			
			return;
		case 2: //Taking a resource from the alternate warehouse
			{ //START OF SCOPE PRO
				ObjectBase building = thisMob.getAssignment().getSecondaryObject(); //Supplying building, should be in range
				// The building may have been removed since planning. A null here restarts
				// planning.
				if (building == null) { //Something went wrong, or this building didn't exist long enough
					aiStep = 0;
					return;
				}
				
				// The mob must be standing on a tile of the supplying building. Arriving anywhere
				// else also restarts planning.
				if (building == object.getBuildingAtLocation(tileX, tileY)) {
					// Stock can be taken by others between planning and arrival, so an empty store
					// means planning again.
					if (building.getResourceCount(thisMob.getAssignment().getResource().getType()) <= 0) {
						//I got here and there was nothing left
						//Give up and replan
						aiStep = 0;
						return;
					}
					
					ResourceBase deliveryResource = thisMob.getAssignment().getResource(); //The resource chosen when the assignment was made
					ResourceBase takenResource = building.takeStores(deliveryResource);
					
					if (takenResource == null) {
						//This building should have had it
						//We want to take whatever it has that matches the type we want so badly
						takenResource = building.takeStores(deliveryResource.getType());
					}
					
					if (takenResource == null) { //There was nothing to take out
						//Replan from the start
						aiStep = 0;
					} else {
						// The resource goes into the carry slot. Step 5 reads it back from there
						// when delivering.
						thisMob.equipResource(takenResource, ResourceSlot.CARRY); //This should bind the resource to the mob properly
						
						setPathFinder(thisMob.getAssignment().getPrimaryCoordinates()); //So that the mob executes a pathfinding call to the delivery building
						
						// Step 3 is skipped on purpose. The delivery path was just set from the
						// coordinates stored at planning time, so the walk goes straight to step
						// 4. Step 3 is only reached later, from steps 4 or 5, when that path has
						// to be planned again.
						aiStep = 4;
					}
				} else {
					//Safety net for not made-it-to-building
					aiStep = 0; //Full restart
				}
				
				return;
			} //END OF SCOPE PRO
		// Replanning entry for the delivery leg, reached only from steps 4 and 5. The mob is
		// carrying the resource by now, so if the building can no longer be reached, the mob drops
		// what it holds instead of restarting at step 0.
		case 3:
			{ //START OF SCOPE PRO
				//Re-plan the path to the delivery building
				ObjectBase objectCheck = thisMob.getAssignment().getPrimaryObject();

				//The mob was unable to properly complete a path. Is the "object" still generally around?
				//or did they just not get here because the world is trying to kill them?
				if (!thisMob.canReach(objectCheck, true)) {
					//Unable to reach the object in question
					switchNode(thisMob.getAIPlantResourceInHand()); //Drop what I have carried here
					return;
				}
				
				if (objectCheck.getInteractX() == -1 && objectCheck.getInteractY() == -1) {
					//I can go anywhere within the walls of the building
					OrderedPair coordinates = objectCheck.getRandomCoordinates(thisMob, true, true);
					thisMob.getAssignment().setPrimaryCoordinates(coordinates);
					setPathFinder(coordinates);
		
					aiStep++;
					break;
				}
	
				//In this situation, the object in question does not allow mobs to enter, they are interacting from outside
				OrderedPair coordinates = OrderedPair.getOrderedPair(objectCheck.getInteractOnMapX(), objectCheck.getInteractOnMapY());
				thisMob.getAssignment().setPrimaryCoordinates(coordinates);
				setPathFinder(coordinates);
	
				aiStep++;
			} //END OF SCOPE PRO
			break;
		case 4:
			{ //START OF SCOPE PRO
				ObjectBase currentObject = thisMob.getAssignment().getPrimaryObject();
				
				thisMob.setCurrentTask("Distributing resource to " + thisMob.getAssignment().getPrimaryObjectName());
				
				runPath();
				
				// The mob stays in step 4 while the path is still running.
				if (pathCompleted) {
					//Arrived at the delivery building
					aiStep++;
				} else {
					// The reach check on goalCoordinates catches a target that became unreachable
					// while the path is still running, not only a path that failed outright.
					if (pathFailed || !thisMob.canReach(goalCoordinates, true)) { //The object has become unreachable or a path is not possible
						if (currentObject != null && thisMob.canReach(currentObject, true)) { //I can still get there from where I am
							OrderedPair newCoordinates = null;
							if (currentObject.getInteractX() == -1 && currentObject.getInteractY() == -1) {
								newCoordinates = currentObject.getRandomCoordinates(thisMob, true, true);
							} else {
								newCoordinates = OrderedPair.getOrderedPair(currentObject.getInteractOnMapX(), currentObject.getInteractOnMapY());
							}
							
							setPathFinder(newCoordinates); //Chase it again
						} else { //I can't really reach it either
							// Step 3 checks reachability once more and either builds a new path or
							// drops the carried resource.
							aiStep = 3;
						}
					}
				}
				
				return;
			} //END OF SCOPE PRO
		case 5:
			{ //START OF SCOPE PRO
				//Reached when the path to the delivery building completed
				
				OrderedPair coordinates = thisMob.getAssignment().getPrimaryCoordinates();
				
				int workX = coordinates.getX();
				int workY = coordinates.getY();
				tileX = thisMob.getTileX();
				tileY = thisMob.getTileY();
				
				ObjectBase deliveryBuilding = thisMob.getAssignment().getPrimaryObject();
				
				// Delivery needs the exact planned tile. Being elsewhere sends the mob back to
				// step 3 to path again.
				if (workX == tileX && workY == tileY) {
					//If I am where the item should be...
					
					//If the delivery building still exists and has room for the resource,
					//drop it off and return to the start
					if (object.getObjectsArrayList().contains(deliveryBuilding)) {
						//It's still there and possible to deliver
						if (deliveryBuilding.getTotalResourcesCount() >= deliveryBuilding.getResourceStorageMax()) {
							//No room left, drop what I am carrying
							switchNode(thisMob.getAIPlantResourceInHand());
							return;
						}
						
						// The XP awarded ranges over 5 plus randomInt(5).
						thisMob.awardXP(Utilities.randomInt(5) + 5);
						
						// Stores are increased and the resource is bound to the building before
						// the carry slot is cleared, because both calls read the carried slot.
						deliveryBuilding.increaseStores(thisMob.getInventoryCarriedSlot());
						resource.setResourceInBuilding(deliveryBuilding, thisMob.getInventoryCarriedSlot());
						thisMob.unequipResource(ResourceSlot.CARRY);
						
						// A completed delivery returns control to the start AI for a new choice of
						// task.
						switchNode(thisMob.getAIStart()); //Finished the loop
						return;
					} else { //The object in question doesn't exist
						// If the building is gone, the mob drops what it carries here.
						switchNode(thisMob.getAIPlantResourceInHand());
						return;
					}
				}
				
				//Not at the delivery spot, re-plan the path
				aiStep = 3;
			} //END OF SCOPE PRO
		}
	}
}
