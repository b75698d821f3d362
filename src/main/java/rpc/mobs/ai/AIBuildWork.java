package rpc.mobs.ai;

import java.util.ArrayList;

import org.newdawn.slick.SlickException;

import rpc.mobs.MobBase;
import rpc.mobs.MobBase.MobPosition;
import rpc.mobs.jobs.MobJobBase;
import rpc.mobs.jobs.MobJobBase.MobJobType;
import rpc.objects.ObjectBase;
import rpc.particles.ParticleModule.ParticleSet;
import rpc.particles.ParticleModule.ParticleType;
import rpc.resources.ResourceBase;
import rpc.resources.ResourceModule.ResourceType;
import rpc.utilities.Assignment;
import rpc.utilities.OrderedPair;
import rpc.utilities.Utilities;

/***
 * Handles the AI for MOB building
 * 
 */
public class AIBuildWork extends AIBase {
	public AIBuildWork(MobBase m) {
		super(m);
		aiName = AIBase.AIName.AI_BUILD_WORK;
		interrupts.add(AIBase.AIInterrupts.ALL);
	}
	
	@Override
	public boolean allowRun() {
		if (thisMob.getAllowWork()) {
			if (thisMob.getMobJobType() != MobJobType.NONE) return true;
		}
		return false;
	}
	
	@Override
	public boolean tryRun() {
		if (allowRun()) return true;
		
		return false;
	}

	@Override
	public void execute() throws SlickException {
		if (interruptCheck()) return;
		
		if (thisMob.getInventoryCarriedSlot() != null) {
			runDropResource();
			return;
		}
		
		switch (aiStep) {
			case 0: // get the work and pathfind to it
				if (getBuildWork()) { // sets assignment
					setPathFinder(thisMob.getAssignment().getPrimaryCoordinates());
					aiStep++;
				} else {
					// With no build work available, the mob tries construction harvest work next.
					switchNode(thisMob.getAIConstructionHarvestWork());
					return;
				}
				break;
			case 1: // validate & walk to job
				thisMob.setCurrentTask("Walking to " + thisMob.getAssignment().getPrimaryObjectName() + " to build");
				runPath();
				if (pathCompleted) {
					aiStep++;
				} else if (pathFailed || !thisMob.canReach(goalCoordinates, true)) { // path failed, unreachable goal, fix it
					// so first validate building we're to build
					ObjectBase currentObject = thisMob.getAssignment().getPrimaryObject();
					if (thisMob.canReach(currentObject, true)) { // if he can reach the building we're supposed to build on, set new path and continue
						// first set new coordinates in the assignment
						if (currentObject.getInteractX() == -1 && currentObject.getInteractY() == -1) { // random
							thisMob.getAssignment().setPrimaryCoordinates(currentObject.getRandomCoordinates(thisMob, true, true));
						} else { // customized 
							thisMob.getAssignment().setPrimaryCoordinates(OrderedPair.getOrderedPair(currentObject.getInteractOnMapX(), currentObject.getInteractOnMapY()));
						}
						// then set AI status
						setPathFinder(thisMob.getAssignment().getPrimaryCoordinates());
					} else { // the assigned building is unavailable for whatever reason, time to find a new assignment; return to start
						switchNode(thisMob.getAIStart());
						return;
					}
				}
				break;
			case 2: // work/build
				thisMob.setCurrentTask("Building " + thisMob.getAssignment().getPrimaryObjectName());
				build();
				break;
			default:
				break;
		}
	}
	
	/***
	 * retrieves any available build work for the worker
	 */
	private boolean getBuildWork() throws SlickException {
		MobJobType jobType = thisMob.getMobJobType();
		if (jobType == MobJobType.NONE) return false;
		MobJobBase job = jobType.getJob();
		if (!job.canWorkerBuild()) return false;
		
		// first pull the list of resources we can build
		ArrayList<ResourceType> canBuildResources = new ArrayList<ResourceType>();
		ArrayList<ObjectBase> objectList = object.getObjectMasterPriorityList();
		// The first pass keeps only the resource types that at least one reachable building still
		// needs; the break stops at the first such building, so each type is added once.
		for (ResourceType type : ResourceType.values()) {
			if (job.canWorkerBuild(type)) { // the mob is allowed to build this resource
				for (ObjectBase objectCheck : objectList) {
					// object must have an available slot for said resource 
					if (!objectCheck.canBuildingBeBuilt(type)) continue;
					if (!thisMob.canReach(objectCheck, true)) continue;
					int assignedResources = 0;
					for (ResourceBase r : objectCheck.getStorageResources(type)) {
						if (r.isAssigned()) {
							// Only resources that are already reserved by building assignments
							// count as pending, so slots that are already promised to other
							// builders are not claimed twice.
							if (r.getAssigned().getAssignment().getAssignmentType() == Assignment.AssignmentType.BUILDING) assignedResources++;
						}
					}
					// Example: with 3 built, 2 reserved and a base count of 5, the type is full
					// and is skipped.
					if (objectCheck.getResourceValueCount(type) + assignedResources >= objectCheck.getResourceValueBaseCount(type)) continue;
					if (!objectCheck.isResourceAvailable(type)) continue;
					canBuildResources.add(type);
					break;
				}
				
			}
		}
		if (canBuildResources.size() == 0) return false;
		// now we have an array filled with only types that the mob can build and are unassigned/available or can be added to others that are already not assigned
		
		// go through a list of mobs to check if we can add ourselves onto a job that has less than x many builders for this resource type
		ArrayList<MobBase> mobArray = mob.getMobsByAssignment(Assignment.AssignmentType.BUILDING, false);
		// Buildings are tried in priority-list order, and the first building that passes all
		// checks gets the assignment.
		for (ObjectBase objectCheck : objectList) {
			for (ResourceType type : canBuildResources) { // look at each object (single building) for a job we can assign ourselves
				// An unreachable building, or one that already has more than 16 builders, ends the
				// type loop for that building and moves on to the next one.
				if (!thisMob.canReach(objectCheck, true)) break;
				if (!objectCheck.canBuildingBeBuilt(type)) continue; // ensure building can be built on that is available & can hold this type
				int assignedResources = 0;
				for (ResourceBase r : objectCheck.getStorageResources(type)) {
					if (r.isAssigned()) {
						if (r.getAssigned().getAssignment().getAssignmentType() == Assignment.AssignmentType.BUILDING) assignedResources++;
					}
				}
				if (objectCheck.getResourceValueCount(type) + assignedResources >= objectCheck.getResourceValueBaseCount(type)) continue;
				if (!objectCheck.isResourceAvailable(type)) continue;
			
				// count how many mobs are working on this one specific building
				int workerCount = 0; // current number of builders for this building
				for (MobBase m : mobArray) {
					if (m.getAssignment() == null) continue;
					if (m.getAssignment().getPrimaryObject() != objectCheck) continue;
					workerCount += 1;
				}
				// The limit is "more than 16", so a building takes up to 17 counted builders
				// before it is passed over.
				if (workerCount > 16) break;
				
				// assign ourselves to build this type on this object
				OrderedPair randomCoordinates = objectCheck.getRandomCoordinates(thisMob, true, true);
				Assignment assignment = thisMob.getAssignment();
				// The mob's own Assignment object is reset and filled in place rather than
				// replaced.
				assignment.reset();
				assignment.setPrimaryObject(objectCheck);
				assignment.setPrimaryCoordinates(randomCoordinates);
				assignment.setResource(objectCheck.getAvailableResource(type));
				assignment.setAssignmentType(Assignment.AssignmentType.BUILDING);

				return true;
			}
		}
		return false;
	}
	
	/**
	 * This works like getBuildWork but is limited to the building currently assigned, so a builder
	 * can stay on the same building after each piece is finished.
	 */
	public boolean continueBuildWork() throws SlickException {
		MobJobType jobType = thisMob.getMobJobType();
		if (jobType == MobJobType.NONE) return false;
		MobJobBase job = jobType.getJob();
		if (!job.canWorkerBuild()) return false;
		
		// first pull the list of resources we can build
		ArrayList<ResourceType> canBuildResources = new ArrayList<ResourceType>();
		ObjectBase currentBuilding = thisMob.getAssignment().getPrimaryObject();
		for (ResourceType type : ResourceType.values()) {
			if (job.canWorkerBuild(type)) { // the mob is allowed to build this resource
				// object must have an available slot for said resource 
				if (!currentBuilding.canBuildingBeBuilt(type)) continue;
				// Reach does not depend on the type, so if the building cannot be reached, every
				// type is skipped and the method returns false.
				if (!thisMob.canReach(currentBuilding, true)) continue;
				int assignedResources = 0;
				for (ResourceBase r : currentBuilding.getStorageResources(type)) {
					if (r.isAssigned()) {
						if (r.getAssigned().getAssignment().getAssignmentType() == Assignment.AssignmentType.BUILDING) assignedResources++;
					}
				}
				if (currentBuilding.getResourceValueCount(type) + assignedResources >= currentBuilding.getResourceValueBaseCount(type)) continue;
				if (!currentBuilding.isResourceAvailable(type)) continue;
				canBuildResources.add(type);
			}
		}
		if (canBuildResources.size() == 0) return false;
		// now we have an array filled with only types that the mob can build and are unassigned/available or can be added to others that are already not assigned
		
		// go through a list of mobs to check if we can add ourselves onto a job that has less than x many builders for this resource type
		ArrayList<MobBase> mobArray = mob.getMobsByAssignment(Assignment.AssignmentType.BUILDING, false);
		for (ResourceType type : canBuildResources) { // look at each type on the current building for a job we can assign ourselves
			if (!thisMob.canReach(currentBuilding, true)) return false;
			if (!currentBuilding.canBuildingBeBuilt(type)) continue; // ensure building can be built on that is available & can hold this type
			int assignedResources = 0;
			for (ResourceBase r : currentBuilding.getStorageResources(type)) {
				if (r.isAssigned()) {
					if (r.getAssigned().getAssignment().getAssignmentType() == Assignment.AssignmentType.BUILDING) assignedResources++;
				}
			}
			if (currentBuilding.getResourceValueCount(type) + assignedResources >= currentBuilding.getResourceValueBaseCount(type)) continue;
			if (!currentBuilding.isResourceAvailable(type)) continue;
		
			// count how many mobs are working on this one specific building
			int workerCount = 0; // current number of builders for this building
			for (MobBase m : mobArray) {
				if (m.getAssignment() == null) continue;
				if (m.getAssignment().getPrimaryObject() != currentBuilding) continue;
				workerCount += 1;
			}
			// Unlike getBuildWork, which moves on to the next building here, too many builders
			// ends the search, because there is only one building to try.
			if (workerCount > 16) return false;
			
			// assign ourselves to build this type on this building
			OrderedPair randomCoordinates = currentBuilding.getRandomCoordinates(thisMob, true, true);
			Assignment assignment = thisMob.getAssignment();
			assignment.reset();
			assignment.setPrimaryObject(currentBuilding);
			assignment.setPrimaryCoordinates(randomCoordinates);
			assignment.setResource(currentBuilding.getAvailableResource(type));
			assignment.setAssignmentType(Assignment.AssignmentType.BUILDING);
			return true;
			
		}
		return false;
	}

	/***
	 * Builds on the object that the mob is currently assigned, double checks that the mob is at its assigned work location
	 */
	private void build() throws SlickException { // builds the object automatically
		MobJobType jobType = thisMob.getMobJobType();
		if (jobType == MobJobType.NONE) { // if we really don't have any work
			switchNode(thisMob.getAIStart());
			return;
		}

		// The job returned here is not used; the work time further down comes from mobJob.
		jobType.getJob();
		
		Assignment assignment = thisMob.getAssignment();
		int workX = assignment.getPrimaryX();
		int workY = assignment.getPrimaryY();
		int tileX = thisMob.getTileX();
		int tileY = thisMob.getTileY();
		
		// The mob must stand exactly on the assigned tile; if it has been moved off it, the node
		// restarts instead of building from somewhere else.
		if (workX != tileX || workY != tileY) { // mob got moved while in this state and didn't notice
			switchNode(thisMob.getAIStart());
		} else {
			// use tools if we have them
			boolean usingTools = hasPreferredTools();
			if (usingTools) {
				thisMob.setPositionInteractWithTool();
			} else {
				thisMob.setPositionInteract();
			}
			
			// determine which way we're looking
			if (map.getBlockMap()[tileX + 1][tileY] > 0 && assignment.getPrimaryObject().isBuildingAtLocation(tileX + 1, tileY)) {
				thisMob.setPosition(MobPosition.EAST);
			} else if (map.getBlockMap()[tileX - 1][tileY] > 0 && assignment.getPrimaryObject().isBuildingAtLocation(tileX - 1, tileY)) {
				thisMob.setPosition(MobPosition.WEST);
			} else if (map.getBlockMap()[tileX][tileY + 1] > 0 && assignment.getPrimaryObject().isBuildingAtLocation(tileX, tileY + 1)) {
				thisMob.setPosition(MobPosition.SOUTH);
			} else if (map.getBlockMap()[tileX][tileY - 1] > 0 && assignment.getPrimaryObject().isBuildingAtLocation(tileX, tileY - 1)) {
				thisMob.setPosition(MobPosition.NORTH);
			}
			
			thisMob.runWorkDelayTick(1);
			
			if (thisMob.getAllowThermal()) {
				if (Utilities.randomInt(thisMob.getThermalIncreaseTempChance()) == 0) thisMob.increaseBodyTemp(1);
			}
			
			if (thisMob.getAllowSleep()) thisMob.runEnergyDecayRateTick(1);
	        if (thisMob.getAllowHunger()) thisMob.runHungerDecayRateTick(1);
	        // Working lowers happiness at a rate of -5 per tick, while energy and hunger decay at
	        // the plain rate of 1.
	        if (thisMob.getAllowHappiness()) thisMob.runHappinessRateTick(-5);
			
			// The sound and particles fire on every 35th work tick, including ticks where the
			// counter is a multiple of 35 such as 0.
			if (thisMob.getWorkDelayTick() % 35 == 0) {
				sound.playBuilding(thisMob.getMobX(), thisMob.getMobY());
				// create the particles for the hitting
				int attackX = assignment.getPrimaryX();
				int attackY = assignment.getPrimaryY();
				if (map.getBlockMap()[attackX + 1][attackY] > 0 && assignment.getPrimaryObject().isBuildingAtLocation(attackX + 1, attackY)) {
					attackX += 1; // east
				} else if (map.getBlockMap()[attackX - 1][attackY] > 0 && assignment.getPrimaryObject().isBuildingAtLocation(attackX - 1, attackY)) {
					attackX -= 1; // west
				} else if (map.getBlockMap()[attackX][attackY + 1] > 0 && assignment.getPrimaryObject().isBuildingAtLocation(attackX, attackY + 1)) {
					attackY += 1; // south
				} else if (map.getBlockMap()[attackX][attackY - 1] > 0 && assignment.getPrimaryObject().isBuildingAtLocation(attackX, attackY - 1)) {
					attackY -= 1; // north
				}

				double xDiff = thisMob.getCenterPixelX(true) - ((attackX * map.getTileWidth()) + (map.getTileWidth() / 2));
				double yDiff = thisMob.getCenterPixelY(true) - ((attackY * map.getTileHeight()) + (map.getTileHeight() / 2));
		        // atan2 is given the offset from the tile centre to the mob, so the angle is
		        // measured in degrees from the building block towards the mob.
		        float angle = (float) Math.toDegrees(Math.atan2(yDiff, xDiff));
				// Between one and two rounds of particles are made, and each round adds one dust
				// and one smoke particle.
				int randomParticles = Utilities.randomInt(2) + 1;
				for (int x = 0; x < randomParticles; x++) {
					particle.newParticle(thisMob.getCenterPixelX(true), thisMob.getCenterPixelY(true), angle, ParticleType.DUST, ParticleSet.BLACK); // add some dust particles							
					particle.newParticle(thisMob.getCenterPixelX(true), thisMob.getCenterPixelY(true), ParticleType.SMOKE, ParticleSet.GRAY); // add some smoke particles							
				}
			}
			
			// Work finishes on the first tick that is strictly greater than the calculated work
			// time.
			if (thisMob.getWorkDelayTick() > mobJob.getCalculatedWorkTime(thisMob)) { // Finish the building
				ObjectBase objectBeingBuilt = assignment.getPrimaryObject();
				// Tool wear, XP and building only happen when the object still has resources and
				// can be built; the work timer is reset either way.
				if (objectBeingBuilt.getTotalResourcesCount() > 0 && objectBeingBuilt.canBuildingBeBuilt()) { // object has resources and can be built, time to build it
					if (usingTools) thisMob.getInventoryToolSlot().useResource(1);

					thisMob.awardXP(Utilities.randomInt(5) + 5);

					// first, find the resource assigned to the worker, and add it to the object as a value
					ResourceBase buildWith = thisMob.getAssignment().getResource();
					// The resource is unassigned before it is handed to the building, so it no
					// longer counts as reserved by this builder.
					buildWith.unassign();
					objectBeingBuilt.build(buildWith);
				}
				thisMob.resetWorkDelayTick();
				if (continueBuildWork()) { // keep building on the current building if possible
					setPathFinder(thisMob.getAssignment().getPrimaryCoordinates()); // set next ai step
					// Going back to step 1 walks the mob to the new coordinates before it builds
					// again, rather than building from where it now stands.
					aiStep = 1;
					return;
				} else { // otherwise complete job
					switchNode(thisMob.getAIStart());
					return;
				}
			}
		}
	}
}
