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
 * Delivers a resource already in the carry slot to a construction site, choosing the site by the
 * job's even, closest or priority rule.
 */
public class AIDeliverResourceInHand extends AIBase {
	
	public AIDeliverResourceInHand(MobBase m){
		super(m);
		aiName=AIName.AI_DELIVER_RESOURCE_IN_HAND;
		
		// Interrupts
		interrupts.add(AIInterrupts.ALL);
	}

	@Override
	public boolean allowRun() {
		// Deliver the resource you are holding in your hand
		if (thisMob.getInventoryCarriedSlot()!=null){
			return true;
		}
		return false;
	}
	
	@Override
	public boolean tryRun(){
		if (this.allowRun()){
			return true;
		}
		return false;
	}

	@Override
	public void execute() throws SlickException{
		if (interruptCheck()){
			return;
		}
		
		switch (aiStep){
			case 0:
				MobJobType jobType=thisMob.getMobJobType();
				if (jobType==MobJobType.NONE){
					switchNode(thisMob.getAIDeliverRoadResourceInHand());
					return;
				} else {
					// We have a valid job
					MobJobBase job = jobType.getJob();
					
					// Jobs that cannot deliver the carried type hand over to the road delivery
					// node.
					ResourceType resourceTypeCarried=thisMob.getInventoryCarriedSlot().getType();
					// Check if you have the requisite resources to deliver
					if (!job.canWorkerDeliverConstruction(resourceTypeCarried)){
						// Fail to run
						switchNode(thisMob.getAIDeliverRoadResourceInHand());
						return;
					}
					
					// Grab the ID once
					int mobID=thisMob.getID();
					
					// Check that the carried resource type can be delivered somewhere
					ArrayList<ResourceType> canDeliverResources=new ArrayList<ResourceType>();
					ArrayList<ObjectBase> objectList=object.getObjectMasterPriorityList();
					// Locate valid objects to deliver resources to
					if (job.canWorkerDeliverConstruction(resourceTypeCarried)){
						for (ObjectBase objectCheck : objectList){
							// Check if an object is being built with the carried resource
							// As well as check if it can accept it
							if (objectCheck.canBuildingBeBuilt(resourceTypeCarried)){
								if (thisMob.canReach(objectCheck, true)){
									if (objectCheck.canAcceptBuildResource(resourceTypeCarried,mobID)){
										canDeliverResources.add(resourceTypeCarried);
										// Only need the very first one
										break;
									}
								}
							}
						}
					}
					if (canDeliverResources.size()==0){
						// Fail to run
						switchNode(thisMob.getAIDeliverRoadResourceInHand());
						break;
					}
					
					// Note that this is masterPriorityList so this will always be in the right order
					// Find all delivery candidates
					ArrayList<ObjectBase> validObjects=new ArrayList<ObjectBase>();
					for (ObjectBase objectCheck : objectList){
						if (objectCheck.canBuildingBeBuilt(resourceTypeCarried)){
							if (thisMob.canReach(objectCheck, true)){
								if (objectCheck.canAcceptBuildResource(resourceTypeCarried, mobID)){
									validObjects.add(objectCheck);
								}
							}
						}
					}
					
					// We now have a list of valid objects
					if (validObjects.size()==0){
						// Fail to run
						switchNode(thisMob.getAIDeliverRoadResourceInHand());
						break;
					}

					// Null the delivery building
					ObjectBase deliveryOut=null;
					if (job.canWorkerSortEvenly(resourceTypeCarried)){
						// Pick the building with the fewest of the resource
						int currentLowest=100000;
						ObjectBase lowestBuilding=null;
						for (ObjectBase objectCheck : validObjects){
							if (objectCheck.getResourceCount(resourceTypeCarried,true)<currentLowest){
								lowestBuilding=objectCheck;
								currentLowest=objectCheck.getResourceCount(resourceTypeCarried,true);
							}
						}
						deliveryOut=lowestBuilding;
					} else if (job.canWorkerSortClosest(resourceTypeCarried)){
						OrderedPair deliveryCoordinatesOut=pathFinder.searchForObject(thisMob.getTileX(), thisMob.getTileY(), validObjects, false, true);
						// A null search result leaves deliveryOut null, which falls through to the
						// road delivery node.
						if (deliveryCoordinatesOut!=null){
							deliveryOut=object.getBuildingAtLocation(deliveryCoordinatesOut.getX(), deliveryCoordinatesOut.getY());
						}
					} else if (job.canWorkerSortPriority(resourceTypeCarried)){
						// The list follows master priority order, so index 0 is the highest
						// priority accepting site.
						deliveryOut=validObjects.get(0);
					}
					
					// No delivery building was found
					if (deliveryOut==null){
						// Fail to run
						switchNode(thisMob.getAIDeliverRoadResourceInHand());
						break;
					}
					
					// Get the delivery coordinates
					OrderedPair randomOut=null;
					if (deliveryOut.getInteractX()==-1 && deliveryOut.getInteractY()==-1){
						randomOut=deliveryOut.getRandomCoordinates(thisMob,true,true);
					} else {
						randomOut=OrderedPair.getOrderedPair(deliveryOut.getInteractOnMapX(),deliveryOut.getInteractOnMapY());
					}
					
					// Otherwise we can deliver the resource.
					// Set up the assignment
					Assignment assignment=thisMob.getAssignment();
					assignment.reset();
					// The objectOut is the primary object to deliver to.
					// The resource will sit at that object in the end.
					assignment.setPrimaryObject(deliveryOut);
					assignment.setPrimaryCoordinates(randomOut);
					assignment.setResource(thisMob.getInventoryCarriedSlot());
					// Note that this sets the assignment to be a DELIVERY task.
					assignment.setAssignmentType(AssignmentType.DELIVERY);
				
					setPathFinder(randomOut);
					aiStep++;
				}
				break;
			case 1:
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
						if (currentObject!=null && thisMob.canReach(currentObject, true)){
							// Reset the pathfinding to the current goal coordinates
							OrderedPair randomRecalc=null;
							if (currentObject.getInteractX()==-1 && currentObject.getInteractY()==-1){
								randomRecalc=currentObject.getRandomCoordinates(thisMob,true,true);
							} else {
								randomRecalc=OrderedPair.getOrderedPair(currentObject.getInteractOnMapX(),currentObject.getInteractOnMapY());
							}
							setPathFinder(randomRecalc);
						} else {
							// Jump back to finding a delivery building
							aiStep=0;
						}
					}
				}
				break;
			case 2:
				// Step 2 does delivery state
				// Drops off the resource
				// Get the primary coordinates
				OrderedPair coordinates=thisMob.getAssignment().getPrimaryCoordinates();
				int workX=coordinates.getX();
				int workY=coordinates.getY();
				int tileX=thisMob.getTileX();
				int tileY=thisMob.getTileY();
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
						// The building is full or it cannot accept the resource anymore, start over
						aiStep=0;
					}
				} else {
					// You are not at the right spot
					// Start over
					aiStep=0;
				}
				break;
		}
		
	}
	
}
