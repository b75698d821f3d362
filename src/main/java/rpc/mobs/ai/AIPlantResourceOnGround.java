/*
 * Drives a mob through a five-step machine, advanced by aiStep on each execute call, that carries
 * a raw-food resource lying on the ground to a farm plot and plants it. Step 0 picks a random plot
 * that is unplanted, unpaused, reachable and not already assigned for planting. It also picks the
 * nearest reachable, unassigned RAW_FOOD resource, records both in the mob's Assignment, and
 * starts a path to the resource. Steps 1 and 2 walk to the resource and pick it up, and steps 3
 * and 4 walk to the plot and plant. Every dead end in step 0 hands control to the
 * distribute-resource node, while path failures or a mob found off target restart at step 0.
 */
package rpc.mobs.ai;

import java.util.ArrayList;
import java.util.Collections;

import org.newdawn.slick.SlickException;

import rpc.mobs.MobBase;
import rpc.mobs.jobs.MobJobBase;
import rpc.mobs.jobs.MobJobBase.MobJobType;
import rpc.objects.ObjectBase;
import rpc.resources.FarmlandBase;
import rpc.resources.ResourceBase;
import rpc.resources.ResourceModule.ResourceSlot;
import rpc.resources.ResourceModule.ResourceType;
import rpc.utilities.Assignment;
import rpc.utilities.Assignment.AssignmentType;
import rpc.utilities.OrderedPair;
import rpc.utilities.Utilities;

public class AIPlantResourceOnGround extends AIBase {

	public AIPlantResourceOnGround(MobBase setMob) { 
		super(setMob);
		aiName = AIName.AI_PLANT_RESOURCE_ON_GROUND;
		interrupts.add(AIInterrupts.ALL);
	}
	
	@Override 
	public boolean allowRun() { 
		// Only work permission and a job are checked here; temperature, farmland and food are
		// checked inside step 0.
		if (thisMob.getAllowWork() == true && thisMob.getMobJobType() != MobJobType.NONE) {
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
	
	@Override 
	public void execute() throws SlickException {
		if (interruptCheck()) { 
			return;
		}
		
		// Read once before the switch for step 0's searches; step 2 reads them again because the
		// mob has moved by then.
		int tileX = thisMob.getTileX();
		int tileY = thisMob.getTileY();

		switch(aiStep) { 
		
			//Determine if other plantable resources exist in the village 
			case 0: 
				
				// The job is checked again here because it can change between the allowRun check
				// and later execute calls.
				MobJobType jobType = thisMob.getMobJobType();
				
				if (jobType == MobJobType.NONE) {
					switchNode(thisMob.getAIDistributeResourceOnGround());
					return;
				}
				
				MobJobBase job = jobType.getJob();
				
				if (!job.canWorkerPlant()) {
					switchNode(thisMob.getAIDistributeResourceOnGround());
					return;
				}
				
				// Both temperature bounds are exclusive, so a temperature exactly at the freeze
				// point or the fry point falls to the else branch and hands off.
				if (weather.getCurrentTemp() > weather.getFreezePoint() && weather.getCurrentTemp() < weather.getFryPoint()) { 
					ArrayList<FarmlandBase> farmland = resource.getFarmlandArray();
					
					if (farmland.size() == 0) {
						switchNode(thisMob.getAIDistributeResourceOnGround());
						return;
					}
					
					ArrayList<FarmlandBase> validFarmland = new ArrayList<FarmlandBase>();
				
					for (FarmlandBase f: farmland) { 
						
						ObjectBase farm = object.getBuildingAtLocation(f.getTileX(), f.getTileY());
					
						// The isWorkAssigned check with PLANTING keeps two mobs from targeting the
						// same plot; a paused farm building also excludes its plot.
						if (f.isPlanted() == false && farm.isPaused() == false &&
								thisMob.canReach(f.getTileX(), f.getTileY(), true) && !mob.isWorkAssigned(f.getTileX(), f.getTileY(), AssignmentType.PLANTING)) {
							validFarmland.add(f);
						}
					}
					
					if (validFarmland.size() == 0) {
						switchNode(thisMob.getAIDistributeResourceOnGround());
						return;
					}
						
					// Shuffling makes get(0) below a random valid plot rather than always the
					// first one in the list.
					Collections.shuffle(validFarmland);
				
					// The search widens in stages: resources within the nearby distance, culled
					// with twice that distance, then every resource on the ground in the village
					// if nothing remains.
					ArrayList<ResourceBase> resourcesOnGround = resource.getResourcesNearby(thisMob.getTileX(), thisMob.getTileY(), thisMob.getWorkNearbyResourcesOnGroundDistance());
				
					if (resourcesOnGround.size() > 0) { 
						resourcesOnGround = resource.cullResourcesByDistance(tileX, tileY, thisMob.getWorkNearbyResourcesOnGroundDistance() * 2, resourcesOnGround);
					}
				
					if (resourcesOnGround.size() == 0) { 
						resourcesOnGround = resource.getResourcesOnGroundInVillage();
					}
				
					if (resourcesOnGround.size() == 0) { 
						switchNode(thisMob.getAIDistributeResourceOnGround());
						return;
					}
				
					ArrayList<ResourceBase> availableResources = new ArrayList<ResourceBase>();
				
					for (int i = 0; i < resourcesOnGround.size(); i ++) { 
					
						ResourceBase r = resourcesOnGround.get(i);
					
						// Only reachable RAW_FOOD resources that no other assignment holds
						// qualify, so the food is not claimed twice.
						if (thisMob.canReach(r.getTileX(), r.getTileY()) && r.getType() == ResourceType.RAW_FOOD && r.isAssigned() == false) { 
							availableResources.add(r);
						}
					}
				
					if (availableResources.size() == 0) { 
						switchNode(thisMob.getAIDistributeResourceOnGround());
						return;
					}

					OrderedPair nearestResourceCoordinates = null; 				
				
					// Returns the coordinates of the nearest resource the path finder can reach,
					// or null when none is reachable, which ends this node.
					nearestResourceCoordinates = pathFinder.searchForResource(tileX, tileY, availableResources, false, true);
				
					if (nearestResourceCoordinates == null) {
						switchNode(thisMob.getAIDistributeResourceOnGround());
						return;
					}
				
					// The plot is the primary (delivery) target and the resource is the secondary
					// (pickup) target, so steps 2 and 4 can read them back.
					OrderedPair deliveryCoordinates = OrderedPair.getOrderedPair(validFarmland.get(0).getTileX(), validFarmland.get(0).getTileY());

					Assignment assignment = thisMob.getAssignment();
					assignment.reset();
					assignment.setPrimaryCoordinates(deliveryCoordinates);
					assignment.setSecondaryCoordinates(nearestResourceCoordinates.getX(), nearestResourceCoordinates.getY());
					assignment.setResource(resource.getResourceOnGround(nearestResourceCoordinates.getX(), nearestResourceCoordinates.getY()));
					assignment.setAssignmentType(AssignmentType.PLANTING);
				
					// The first leg goes to the resource; step 2 sets the second leg to the
					// primary coordinates.
					setPathFinder(nearestResourceCoordinates);
				
					aiStep ++; 
				}
				
				else { 
					switchNode(thisMob.getAIDistributeResourceOnGround());
					return;
				}
				break;
				
			//Path to the resource 
			case 1: 
				
				thisMob.setCurrentTask("Picking up resource on the ground to plant");
				runPath();
				
				if (pathFailed) { 
					// A failed path discards the plan and searches again from step 0 on the next
					// call.
					aiStep = 0;
					return;
				}
				
				if (pathCompleted) { 
					aiStep ++; 
				}
				
				break;
			
			//Equip the resource then path to the delivery location
			case 2:
				tileX = thisMob.getTileX();
				tileY = thisMob.getTileY();
				
				// The resource may have been taken while the mob walked, in which case planning
				// restarts.
				if (resource.getResourceOnGround(tileX, tileY) != null) { 
					thisMob.equipResource(resource.getResourceOnGround(tileX, tileY), ResourceSlot.CARRY);
					setPathFinder(thisMob.getAssignment().getPrimaryCoordinates()); 
					aiStep ++;
				}
				
				else { 
					aiStep = 0;
				}
				
				break;
				
			//Path to the farmland
			case 3:
				thisMob.setCurrentTask("Planting resource in farm");
				runPath();
				
				if (pathFailed) { 
					aiStep = 0;
					return;
				}
				
				if (pathCompleted) { 
					aiStep ++;
				}
				break;
				
			//Verify the mob reached the farmland and plant 
			case 4:
				
				// The mob must stand exactly on the plot recorded as primary; anything else
				// replans from step 0.
				if (thisMob.getAssignment().getPrimaryX() == thisMob.getTileX() && thisMob.getAssignment().getPrimaryY() == thisMob.getTileY()) {
					
					//Plant the resource 
					if (resource.isCrop(thisMob.getAssignment())) { 
					
						thisMob.awardXP(Utilities.randomInt(10) + 5);
						// The crop is planted from the carried slot before the slot is unequipped.
						resource.plantCrop(thisMob.getAssignment(), thisMob.getInventoryCarriedSlot());
						thisMob.unequipResource(ResourceSlot.CARRY);
						
						switchNode(thisMob.getAIStart());
						return;
					}
					
					//Not a crop, hand over to planting the resource in hand 
					else {
						// A non-crop is still held, so the plant-in-hand node takes over with it.
						switchNode(thisMob.getAIPlantResourceInHand());
						return;
					}
				}
				else { 
					aiStep = 0;
				}
				
				break;
		}
	}
}
