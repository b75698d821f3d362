/*
 * Sends a mob to a building that stores a raw resource it can refine, then turns one unit of it
 * into the refined type inside that building. Step 0 collects refined types that both the mob's
 * job and some reachable building's job can refine. Each type must also be storable there, have
 * its base resource available there, and pass villageNeedsResource. Step 0 then shuffles those
 * types and takes the first one with a building the path finder reaches. The Assignment records
 * the building, its interaction tile, the base resource and the target type. Step 1 walks there,
 * and step 2 calls refine() on each call until the work timer passes the job's calculated work
 * time. Dead ends in step 0 hand control to the refine-at-building node; finishing, or standing
 * off target, returns control to the start node.
 */
package rpc.mobs.ai;

import java.util.ArrayList;
import java.util.Collections;

import org.newdawn.slick.SlickException;

import rpc.mobs.MobBase;
import rpc.mobs.jobs.MobJobBase;
import rpc.mobs.jobs.MobJobBase.MobJobType;
import rpc.objects.ObjectBase;
import rpc.particles.ParticleModule.ParticleSet;
import rpc.particles.ParticleModule.ParticleType;
import rpc.resources.ResourceBase;
import rpc.resources.ResourceModule.ResourceType;
import rpc.utilities.Assignment;
import rpc.utilities.Assignment.AssignmentType;
import rpc.utilities.OrderedPair;
import rpc.utilities.Utilities;

public class AIRefineResource extends AIBase {

	public AIRefineResource(MobBase setMob) { 
		super(setMob);
		aiName = AIName.AI_REFINE;
		interrupts.add(AIInterrupts.ALL);
	}
	
	@Override 
	public boolean allowRun() { 
		// Only work permission and a job are checked; whether anything is refinable is decided in
		// step 0.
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
		
		int tileX = thisMob.getTileX();
		int tileY = thisMob.getTileY();
		
		switch(aiStep) { 
		
			//Determine the work assignment 
			case 0:
				
				MobJobType jobType = thisMob.getMobJobType();
				
				if (jobType == MobJobType.NONE) {
					switchNode(thisMob.getAIRefineResourceAtBuilding());
					return;
				}
				
				MobJobBase job = jobType.getJob();
				
				if (!job.canWorkerRefine()) { 
					switchNode(thisMob.getAIRefineResourceAtBuilding());
					return;
				}
				
				//Verify resources to refine exist in the village
				ArrayList<ResourceType> canRefineResources = new ArrayList<ResourceType>(); 
				ArrayList<ObjectBase> objectList = object.getObjectMasterPriorityList();
				
				// Buildings are the outer loop and every ResourceType the inner loop, and the
				// contains check adds each type at most once. job is the mob's own job, while
				// objectJob is the job of the building's workers.
				for (ObjectBase objectCheck : objectList) { 
					for (ResourceType type : ResourceType.values()) { 
						if (job.canWorkerRefine(type)) { 
							MobJobBase objectJob = objectCheck.getWorkerJobType().getJob();
							if (!canRefineResources.contains(type) && objectJob.canWorkerRefine(type) && objectCheck.canBuildingStore(type) && thisMob.canReach(objectCheck, true) && objectCheck.isResourceAvailable(type.getBaseResource()) && villageNeedsResource(type)) { 
								canRefineResources.add(type);
							}
						}
					}
				}
				
				if (canRefineResources.size() == 0) { 
					switchNode(thisMob.getAIRefineResourceAtBuilding());
					return;
				}
				
				//Objects that are refinable 
				ArrayList<ObjectBase> validRefineObjects = new ArrayList<ObjectBase>();
				
				// A second pass gathers the buildings for the chosen types; the contains check
				// keeps a building that fits several types from being listed twice.
				for (ObjectBase objectCheck : objectList) { 
					for (ResourceType t : canRefineResources) {
						MobJobBase objectJob = objectCheck.getWorkerJobType().getJob();
						if (objectJob.canWorkerRefine(t) && objectCheck.canBuildingStore(t) && thisMob.canReach(objectCheck, true) && !validRefineObjects.contains(objectCheck) && objectCheck.isResourceAvailable(t.getBaseResource())) { 
							validRefineObjects.add(objectCheck);
						}
					}
				}
				
				if (validRefineObjects.size() == 0) {
					switchNode(thisMob.getAIRefineResourceAtBuilding());
					return;
				}
				
				//Pick a random refinable type that has a reachable building 
				
				ObjectBase refineOut = null;
				OrderedPair refineCoordinates = null;
				ResourceType resourceTypeInBuilding = null; 
				ResourceType resourceTypeToCreate = null;

				ArrayList<ResourceType> canRefineResourcesSorted = new ArrayList<ResourceType>(); 
				canRefineResourcesSorted.addAll(canRefineResources);
				// The shuffled copy makes the type tried first random, spreading refining work
				// across types.
				Collections.shuffle(canRefineResourcesSorted); 
				
				for (ResourceType t : canRefineResourcesSorted) {
					refineOut = null;
					refineCoordinates = null;
					
					ArrayList<ObjectBase> validRefineObjectsFiltered = new ArrayList<ObjectBase>();
					for (ObjectBase o : validRefineObjects) {
						// The building list is narrowed to those that can store this type and hold
						// its base resource right now.
						if (o.canBuildingStore(t) == true && o.isResourceAvailable(t.getBaseResource())) {
							validRefineObjectsFiltered.add(o); 
						}
					}
					
					if (validRefineObjectsFiltered.size() == 0) {
						continue;
					}
					
					// A null result means no path to any candidate building, so the next type is
					// tried.
					refineCoordinates = pathFinder.searchForObject(tileX, tileY, validRefineObjectsFiltered, false, true);
						
					if (refineCoordinates != null) {
						// The building holds the base resource and produces t, so both are kept
						// for the Assignment.
						resourceTypeInBuilding = t.getBaseResource(); 
						resourceTypeToCreate = t;
						refineOut = object.getBuildingAtLocation(refineCoordinates.getX(), refineCoordinates.getY());
						break; 
					}
				}
	
				if (refineOut == null) {
					switchNode(thisMob.getAIRefineResourceAtBuilding());
					return;
				}
				
				//Path to the building 
				OrderedPair coordinatesOut = null;

				// Interaction coordinates of -1,-1 mean there is no fixed interaction point, so a
				// random tile of the building is used.
				if (refineOut.getInteractX() == -1 && refineOut.getInteractY() == -1) { 
					coordinatesOut = refineOut.getRandomCoordinates(thisMob,  true, true);
				}
				else { 
					coordinatesOut = OrderedPair.getOrderedPair(refineOut.getInteractOnMapX(), refineOut.getInteractOnMapY());
				}
				
				Assignment assignment = thisMob.getAssignment();
				assignment.reset(); 
				assignment.setPrimaryObject(refineOut);
				assignment.setPrimaryCoordinates(coordinatesOut);
				// The stored resource is the unit of the base type that refine() later consumes
				// from the building.
				assignment.setResource(refineOut.getAvailableResource(resourceTypeInBuilding));
				assignment.setResourceType(resourceTypeToCreate);
				assignment.setAssignmentType(AssignmentType.REFINE_RESOURCE);
				
				setPathFinder(thisMob.getAssignment().getPrimaryCoordinates());
				aiStep ++;
				
				break;
				
			//Travel to the refining building 
			case 1: 
				thisMob.setCurrentTask("Refining resource at " + thisMob.getAssignment().getPrimaryObjectName());
				
				runPath();
				
				if (pathFailed) { 
					// A failed path discards the plan and re-runs the whole search on the next
					// call.
					aiStep = 0;
					return;
				}
				
				if (pathCompleted) { 
					aiStep ++; 
				}
				
				break;
			
			//Refine the resource 
			case 2:
				thisMob.setCurrentTask("Refining materials");
				// This step never advances aiStep; refine() leaves the node through switchNode
				// once it finishes or the mob is off target.
				refine();
				break;
		}
	}
	
	/**
	 * Each call on the target tile advances the work timer by one tick and applies thermal,
	 * energy, hunger and happiness ticks. Every 35th tick it adds sound and particles. Once the
	 * timer passes the job's calculated work time, it swaps one base unit in the building's stores
	 * for a refined one.
	 */
	private void refine() throws SlickException { 
		MobJobType jobType = thisMob.getMobJobType();
		
		if (jobType == MobJobType.NONE) {
			switchNode(thisMob.getAIStart());
			return;
		}
		
		jobType.getJob();
		
		Assignment assignment = thisMob.getAssignment();
		int tileX = thisMob.getTileX();
		int tileY = thisMob.getTileY();
		float mobX = thisMob.getMobX();
		float mobY = thisMob.getMobY();

		if (assignment.getPrimaryX() == tileX && assignment.getPrimaryY() == tileY) {

			// The tool check chooses the pose here and decides later whether one use is taken from
			// the tool slot.
			boolean usingTools = hasPreferredTools();

			if (usingTools == true) {
				thisMob.setPositionInteractWithTool();
			}
			else { 
				thisMob.setPositionInteract();
			}
			
			thisMob.runWorkDelayTick(1);
			
			// Body temperature rises by 1 only on calls where randomInt with the mob's thermal
			// chance returns 0.
			if (thisMob.getAllowThermal() && Utilities.randomInt(thisMob.getThermalIncreaseTempChance()) == 0) {
				thisMob.increaseBodyTemp(1);
			}
			
			if (thisMob.getAllowSleep())		{ thisMob.runEnergyDecayRateTick(1);	}
			if (thisMob.getAllowHunger())		{ thisMob.runHungerDecayRateTick(1);	}
			// Happiness is ticked with -5 on every working tick.
			if (thisMob.getAllowHappiness())	{ thisMob.runHappinessRateTick(-5);		}

			//Play sound  
			if (thisMob.getWorkDelayTick() % 35 == 0) { 
				// The break ends the loop after the first layer whose resource type is non-null,
				// so at most one sound plays; the type comes from the assignment's base resource.
				for (int i = 0; i < map.getMapLayers(); i ++) {
					ResourceType resourceType = thisMob.getAssignment().getResource().getType();

					if (resourceType == null) {
						continue; 
					}

					if (resourceType == ResourceType.WOOD) {
						sound.playWoodChop(mobX, mobY);
					}
					else if (resourceType == ResourceType.ROCK) {
						sound.playMining(mobX, mobY);
					}

					break; 
				}

				int attackX = assignment.getPrimaryX();
				int attackY = assignment.getPrimaryY();

				//Create mining particle
				double xDiff = thisMob.getCenterPixelX(true) - attackX * map.getTileWidth() - map.getTileWidth() / 2;
				double yDiff = thisMob.getCenterPixelY(true) - attackY * map.getTileHeight() - map.getTileHeight() / 2;
				// The angle points from the tile's centre toward the mob and is passed to each
				// dust particle.
				float angle = (float)Math.toDegrees(Math.atan2(yDiff, xDiff));

				int randomParticles = Utilities.randomInt(2) + 1;

				// Each pass adds one dust particle at a random spot inside the target tile and one
				// smoke particle in the tile above it, at row attackY - 1.
				for (int x = 0; x < randomParticles; x ++) {
					particle.newParticle(attackX * map.getTileWidth()  + Utilities.randomInt(map.getTileWidth()), attackY * map.getTileHeight() + Utilities.randomInt(map.getTileHeight()), angle, ParticleType.DUST, ParticleSet.BLACK);
					particle.newParticle(attackX * map.getTileWidth()  + Utilities.randomInt(map.getTileWidth() / 2) + 2, (attackY - 1) * map.getTileHeight() + Utilities.randomInt(map.getTileHeight() / 2) + 2, ParticleType.SMOKE, ParticleSet.GRAY);
				}
			}

			//Refine resources 
			if (thisMob.getWorkDelayTick() > mobJob.getCalculatedWorkTime(thisMob)) {
				
				if (usingTools == true) {
					thisMob.getInventoryToolSlot().useResource(1);
				}

				thisMob.awardXP(Utilities.randomInt(5) + 5); 
				
				ObjectBase refineBuilding =  thisMob.getAssignment().getPrimaryObject();
				ResourceBase baseResource = thisMob.getAssignment().getResource(); 
				ResourceBase refinedResource = resource.createRefinedResource(baseResource, thisMob.getAssignment().getResourceType());
				
				// The base unit leaves the building's stores before the refined unit is placed in
				// the building and added to them.
				refineBuilding.consumeStores(baseResource);
				refinedResource.placeInBuilding(refineBuilding);
				refineBuilding.increaseStores(refinedResource);
				
				switchNode(thisMob.getAIStart());
				return;
			}
		}
		else { 
			// Standing off the target tile does not replan here; control goes straight back to the
			// start node.
			switchNode(thisMob.getAIStart());
			return;
		}
	}
}
