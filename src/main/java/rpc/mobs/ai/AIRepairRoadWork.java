/*
 * Drives a mob through a road repair job: choose a damaged road, walk to a tile beside or on it,
 * then work there tick by tick until the road is repaired. execute dispatches on aiStep; step 0
 * fills the assignment with the road as primary coordinates and the standing tile as secondary
 * coordinates, step 1 follows the path and step 2 calls repair on every call. A mob carrying a
 * resource drops it before any step runs. Each failure hands control to the road-work or start
 * node through switchNode.
 */
package rpc.mobs.ai;

import java.util.ArrayList;

import org.newdawn.slick.SlickException;

import rpc.mobs.MobBase;
import rpc.mobs.jobs.MobJobBase;
import rpc.mobs.jobs.MobJobBase.MobJobType;
import rpc.particles.ParticleModule.ParticleSet;
import rpc.particles.ParticleModule.ParticleType;
import rpc.utilities.Assignment;
import rpc.utilities.Assignment.AssignmentType;
import rpc.utilities.OrderedPair;
import rpc.utilities.Utilities;

public class AIRepairRoadWork extends AIBase {

	public AIRepairRoadWork(MobBase m) {
		super(m);
		aiName = AIName.AI_REPAIR_ROAD_WORK;
		interrupts.add(AIInterrupts.ALL);
	}

	/**
	 * Runs only for a mob that may work and holds a job; tryRun gives the same answer.
	 */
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
	
	@Override
	public void execute() throws SlickException {
		if (interruptCheck()) { return; }
		
		// The steps below need the carry slot empty, so a carried resource is dropped first and
		// the step resumes on a later call.
		if (thisMob.getInventoryCarriedSlot() != null) {
			runDropResource();
			return;
		}
		
		switch(aiStep) {
		case 0:
			// On success the assignment is already filled, so the path targets its secondary
			// coordinates, the tile the mob works from.
			if (getRepairRoadWork()) {
				setPathFinder(thisMob.getAssignment().getSecondaryCoordinates());
				aiStep++;
				
			} else {
				switchNode(thisMob.getAIRoadWork());
				return;
			}
			break;
		case 1:
			thisMob.setCurrentTask("Walking to a road to repair it");
			runPath();
			
			if (pathCompleted) {
				aiStep++;
			} 
			
			// A failed path abandons the job to the start node instead of choosing another tile.
			if (pathFailed) {
				switchNode(thisMob.getAIStart());
				return;
			}
			break;
		case 2:
			thisMob.setCurrentTask("Repairing road");
			repair();
			
			break;
		}
	}
	
	/**
	 * Returns true only after writing a full REPAIRING_ROAD assignment. Returns false without
	 * touching the assignment when the mob has no job, its job can't repair roads, or every listed
	 * road is unreachable, marked for clearing or already another repairing mob's primary target.
	 */
	private boolean getRepairRoadWork() throws SlickException {
		MobJobType jobType = thisMob.getMobJobType();
		if (jobType == MobJobType.NONE) {
			return false;
		}
		
		MobJobBase job = jobType.getJob();
		
		if (!job.getCanRepairRoad()) { 
			return false;
		}
		
		ArrayList<OrderedPair> roadRepairList = road.getRoadRepairList();
		ArrayList<MobBase> mobArray = mob.getMobsByAssignment(AssignmentType.REPAIRING_ROAD, false);
		ArrayList<OrderedPair> damagedRoads = new ArrayList<OrderedPair>();
		boolean alreadyAssigned;
		
		for (OrderedPair o : roadRepairList ) {			
			// if the mob can't reach the road, then move on
			if (!thisMob.canReach(o, true)) {
				continue;
			}

			// if the coordinates are in the list of coordinates where the player has ordered roads to be cleared, continue
			if (workSelection.getClearRoadSelectionMapArray().contains(o)) {
				continue;
			}

			// if this coordinate is assigned to another mob, then continue on
			alreadyAssigned = false;
			for (MobBase m : mobArray) {
				if (m.getAssignment() != null) {
					if (m.getAssignment().getPrimaryCoordinates() == o) {
						alreadyAssigned = true;
						break;
					}
				}
			}
			if (alreadyAssigned) {
				continue;
			}

			// otherwise add to the list to add to the master list
			damagedRoads.add(o);
		}
		
		// Sorting by distance from the mob's tile makes index 0 the nearest remaining road.
		if (damagedRoads.size() > 0) {
			OrderedPair.sortPairsDistance(thisMob.getTileX(), thisMob.getTileY(), damagedRoads);
			OrderedPair nearestRoad = damagedRoads.get(0);
			int randomX = nearestRoad.getX();
			int randomY = nearestRoad.getY();
			
			// get a list of coordinates that are reachable
			ArrayList<OrderedPair> validLocations = new ArrayList<OrderedPair>();
			if (thisMob.canReach(randomX, randomY - 1, true)) {
				validLocations.add(OrderedPair.getOrderedPair(randomX, randomY - 1));
			}
			if (thisMob.canReach(randomX, randomY + 1, true)) {
				validLocations.add(OrderedPair.getOrderedPair(randomX, randomY + 1));
			}
			if (thisMob.canReach(randomX - 1, randomY, true)) {
				validLocations.add(OrderedPair.getOrderedPair(randomX - 1, randomY));
			}
			if (thisMob.canReach(randomX + 1, randomY, true)) {
				validLocations.add(OrderedPair.getOrderedPair(randomX + 1, randomY));
			}
			if (thisMob.canReach(randomX, randomY, true)) {
				validLocations.add(OrderedPair.getOrderedPair(randomX, randomY));
			}
			
			Assignment assignment = thisMob.getAssignment();
			assignment.reset();
			assignment.setPrimaryCoordinates(nearestRoad);
			assignment.setSecondaryCoordinates(validLocations.get(Utilities.randomInt(validLocations.size())));
			assignment.setAssignmentType(AssignmentType.REPAIRING_ROAD);
			return true;
		}
		
		return false;
	}
	
	/**
	 * One work tick; leaves for the start node if the job is gone or the mob is off its assigned
	 * standing tile.
	 */
	private void repair() throws SlickException {
		MobJobType jobType = thisMob.getMobJobType();
		if (jobType == MobJobType.NONE) {
			switchNode(thisMob.getAIStart());
			return;
		}
		
		jobType.getJob();
		
		Assignment assignment = thisMob.getAssignment();
		
		int workX = assignment.getSecondaryX();
		int workY = assignment.getSecondaryY();
		
		int x = thisMob.getTileX();
		int y = thisMob.getTileY();
		
		if (workX != x || workY != y) {
			switchNode(thisMob.getAIStart());
			return;
		}
		
		boolean usingTools = hasPreferredTools();
		if (usingTools) {
			thisMob.setPositionInteractWithTool();
			
		} else {
			thisMob.setPositionInteract();
		}
		
		// face the broken road
		int targetX = thisMob.getAssignment().getPrimaryCoordinates().getX();
		int targetY = thisMob.getAssignment().getPrimaryCoordinates().getY();
		if (x < targetX && y == targetY) {
			thisMob.setPosition(MobBase.MobPosition.EAST);
		} else if (x > targetX && y == targetY) {
			thisMob.setPosition(MobBase.MobPosition.WEST);
		} else if (x == targetX && y < targetY) {
			thisMob.setPosition(MobBase.MobPosition.SOUTH);
		} else if (x == targetX && y > targetY) {
			thisMob.setPosition(MobBase.MobPosition.NORTH);
		}

		thisMob.runWorkDelayTick(1);
		
		if (thisMob.getAllowThermal() && Utilities.randomInt(thisMob.getThermalIncreaseTempChance()) == 0) {
			thisMob.increaseBodyTemp(1);
		}
		
		if (thisMob.getAllowSleep()) { 
			thisMob.runEnergyDecayRateTick(1); 
		}
		
		if (thisMob.getAllowHunger()) { 
			thisMob.runHungerDecayRateTick(1); 
		}
		
		if (thisMob.getAllowHappiness()) { 
			thisMob.runHappinessRateTick(-5); 
		}
		
		// dust particles
		if (thisMob.getWorkDelayTick() % 35 == 0) {
			sound.playBuilding(thisMob.getMobX(), thisMob.getMobY());
			
			float attackX = assignment.getPrimaryX() * map.getTileWidth() + map.getTileWidth() / 2;
			float attackY = assignment.getPrimaryY() * map.getTileHeight() + map.getTileHeight() / 2;
			double xDiff = thisMob.getCenterPixelX(true) - attackX;
			double yDiff = thisMob.getCenterPixelY(true) - attackY;
			float angle = (float) Math.toDegrees(Math.atan2(yDiff, xDiff));
			int randomParticles = Utilities.randomInt(2) + 1;
			for (int x2 = 0; x2 < randomParticles; x2++ ) {
				particle.newParticle(thisMob.getCenterPixelX(true), thisMob.getCenterPixelY(true), angle, ParticleType.DUST, ParticleSet.BLACK);
				particle.newParticle(thisMob.getCenterPixelX(true), thisMob.getCenterPixelY(true), ParticleType.SMOKE, ParticleSet.GRAY);
			}
		}
		
		// Once work ticks exceed the calculated work time, a tool unit is used, XP is granted and
		// the road repaired; the start node then picks the next task.
		if (thisMob.getWorkDelayTick() > mobJob.getCalculatedWorkTime(thisMob)) {
			
			if (usingTools) {
				thisMob.getInventoryToolSlot().useResource(1);
			}
			
			// award XP only on success
			thisMob.awardXP(Utilities.randomInt(5) + 5);
			
			road.repairRoad(assignment.getPrimaryX(), assignment.getPrimaryY());
			
			switchNode(thisMob.getAIStart());
			return;
		}
		
	}
}
