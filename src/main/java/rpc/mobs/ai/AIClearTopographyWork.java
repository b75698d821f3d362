/*
 * Sends a working mob to clear selected terrain: it finds a tile in the terrain-clear selection,
 * walks to a reachable tile beside it, and damages the resource there once per completed work
 * cycle. The Assignment on the mob carries the standing tile as primary and the terrain tile as
 * secondary. It passes them from the search in step 0 to the walk in step 1 and the clearing in
 * step 2. With no terrain to clear, the mob is handed to the road-clearing node, so terrain
 * clearing comes before road clearing in this chain.
 */
package rpc.mobs.ai;

import java.util.ArrayList;

import org.newdawn.slick.SlickException;

import rpc.map.WorkSelectionModule;
import rpc.mobs.MobBase;
import rpc.mobs.jobs.MobJobBase;
import rpc.particles.ParticleModule;
import rpc.utilities.Assignment;
import rpc.utilities.OrderedPair;
import rpc.utilities.Utilities;

public class AIClearTopographyWork extends AIBase {

	public AIClearTopographyWork(MobBase m) {
		super(m);
		aiName = AIName.AI_CLEAR_TOPOGRAPHY_WORK;
		interrupts.add(AIInterrupts.ALL);
	}

	@Override
	public boolean allowRun() {

		if (thisMob.getAllowWork() == false || thisMob.getMobJobType() == MobJobBase.MobJobType.NONE) {
			return false;
		}

		return true;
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

		// Nothing below runs while the mob carries something; each such tick only calls
		// runDropResource.
		if (thisMob.getInventoryCarriedSlot() != null) {
			this.runDropResource();
			return;
		}

		switch (aiStep) {
		case 0:
			if (getClearWork() == true) {
				this.setPathFinder(thisMob.getAssignment().getPrimaryCoordinates());
				aiStep++;
				break;
			}

			// No terrain work: road clearing gets its turn, and that node in turn falls back to
			// road repair.
			switchNode(thisMob.getAIClearRoadWork());
			return;
		case 1:
			thisMob.setCurrentTask("Walking to worksite clear some terrain");

			this.runPath();

			if (pathFailed == true) {
				switchNode(thisMob.getAIStart());
				return;
			}

			if (pathCompleted == true) {
				aiStep++;
			}
			break;
		case 2:
			thisMob.setCurrentTask("Clearing terrain");

			this.clear();
			break;
		}

	}

	/**
	 * Copies and sorts the terrain-clear selection by distance from the mob, then claims the
	 * nearest tile that has a zero block-map neighbour, has no CLEARING assignment reported by
	 * isWorkAssigned, and has a neighbour the mob can reach. The claim resets the mob's Assignment
	 * and fills its primary coordinates, secondary coordinates and type. Returns false when the
	 * mob has no job, its job can't clear topography, the selection is empty or no tile passes.
	 */
	private boolean getClearWork() throws SlickException {
		MobJobBase.MobJobType jobType = thisMob.getMobJobType();

		if (jobType == MobJobBase.MobJobType.NONE) {
			return false;
		}

		MobJobBase job = jobType.getJob();

		if (job.getCanClearTopography() == false) {
			return false;
		}

		ArrayList<OrderedPair> clearList = new ArrayList<OrderedPair>();
		clearList.addAll(workSelection.getClearSelectionMapArray());

		if (clearList.size() == 0) {
			return false;
		}
		
		clearList = OrderedPair.sortPairsDistance(thisMob.getTileX(), thisMob.getTileY(), clearList);
		
		for(int i = 0; i < clearList.size(); i++) {
			int checkX = (int) clearList.get(i).getX();
			int checkY = (int) clearList.get(i).getY();
			
			// Only tiles with at least one zero block-map neighbour go on to the assignment and
			// reachability checks.
			if (map.getBlockMap()[checkX][checkY - 1] == 0 || map.getBlockMap()[(int) (checkX - 1)][checkY] == 0
					|| map.getBlockMap()[(int) (checkX + 1)][checkY] == 0
					|| map.getBlockMap()[checkX][(int) (checkY + 1)] == 0) {
				Assignment assignment;
				if (mob.isWorkAssigned((int) checkX, (int) checkY, Assignment.AssignmentType.CLEARING) == false) {
					int coordinatesX = checkX;
					int coordinatesY = checkY;

					// Standing spots are tried above, below, left, then right; for terrain tile
					// (3, 9) with (3, 8) unreachable but (3, 10) reachable, the mob stands at (3,
					// 10) and later faces NORTH.
					if (thisMob.canReach(checkX, checkY - 1)) {
						coordinatesX = checkX;
						coordinatesY = checkY - 1;
					} else if (thisMob.canReach(checkX, checkY + 1)) {
						coordinatesX = checkX;
						coordinatesY = checkY + 1;
					} else if (thisMob.canReach(checkX - 1, checkY)) {
						coordinatesX = checkX - 1;
						coordinatesY = checkY;
					} else if (thisMob.canReach(checkX + 1, checkY)) {
						coordinatesX = checkX + 1;
						coordinatesY = checkY;
					} else {
						// No reachable side: the loop moves on to the next-nearest tile instead of
						// giving up.
						continue;
					}

					assignment = thisMob.getAssignment();
					assignment.reset();
					assignment.setPrimaryCoordinates(coordinatesX, coordinatesY);
					assignment.setSecondaryCoordinates(clearList.get(i));
					assignment.setAssignmentType(Assignment.AssignmentType.CLEARING);

					return true;
				}
			}
		}

		return false;
	}
	
	/**
	 * Runs one clearing tick, provided the terrain tile is still marked CLEAR_TERRAIN and the mob
	 * is on its primary tile; if either check fails, the mob returns to its start node.
	 */
	private void clear() throws SlickException {
		MobJobBase.MobJobType jobType = thisMob.getMobJobType();

		if (jobType == MobJobBase.MobJobType.NONE) {
			switchNode(thisMob.getAIStart());
			return;
		}

		jobType.getJob();

		Assignment assignment = thisMob.getAssignment();

		int tileX = (int) thisMob.getTileX();
		int tileY = (int) thisMob.getTileY();
		boolean usingTools;

		if (workSelection.getSelectionMap()[(int) assignment.getSecondaryX()][(int) assignment.getSecondaryY()] == WorkSelectionModule.SelectionType.CLEAR_TERRAIN.ordinal()
				&& assignment.getPrimaryX() == tileX && assignment.getPrimaryY() == tileY) {

			usingTools = hasPreferredTools();

			if (usingTools == true) {
				thisMob.setPositionInteractWithTool();
			} else {
				thisMob.setPositionInteract();
			}

			// The secondary tile sits next to the primary one, so exactly one branch turns the mob
			// to face it.
			if (assignment.getSecondaryX() == tileX + 1 && assignment.getSecondaryY() == tileY) {
				thisMob.setPosition(MobBase.MobPosition.EAST);
			} else if (assignment.getSecondaryX() == tileX - 1 && assignment.getSecondaryY() == tileY) {
				thisMob.setPosition(MobBase.MobPosition.WEST);
			} else if (assignment.getSecondaryX() == tileX && assignment.getSecondaryY() == tileY + 1) {
				thisMob.setPosition(MobBase.MobPosition.SOUTH);
			} else if (assignment.getSecondaryX() == tileX && assignment.getSecondaryY() == tileY - 1) {
				thisMob.setPosition(MobBase.MobPosition.NORTH);
			}

			// working on terrain
			thisMob.runWorkDelayTick(1);

			if (thisMob.getAllowThermal()) {
				if (Utilities.randomInt(thisMob.getThermalIncreaseTempChance()) == 0) {
					thisMob.increaseBodyTemp(1);
				}
			}

			if (thisMob.getAllowSleep()) {
				thisMob.runEnergyDecayRateTick(1);
			}

			if (thisMob.getAllowHunger()) {
				thisMob.runHungerDecayRateTick(1);
			}

			if (thisMob.getAllowHappiness()) {
				thisMob.runHappinessRateTick(-1);
			}

			// On every 35th work tick, dust flies from the terrain tile at the angle from its
			// centre toward the mob, and smoke rises from the row above.
			if (thisMob.getWorkDelayTick() % 35 == 0) {
				int attackX = (int) assignment.getSecondaryX();
				int attackY = (int) assignment.getSecondaryY();

				double xDiff = thisMob.getCenterPixelX(true) - attackX * map.getTileWidth() - map.getTileWidth()
						/ 2;
				double yDiff = thisMob.getCenterPixelY(true) - attackY * map.getTileHeight() - map.getTileHeight()
						/ 2;

				float angle = (float) Math.toDegrees(Math.atan2(yDiff, xDiff));

				int randomParticles = Utilities.randomInt(2) + 1;

				for (int x = 0; x < randomParticles; x++) {

					particle.newParticle((int) (attackX * map.getTileWidth() + Utilities.randomInt(map.getTileWidth())),
							(int) (attackY * map.getTileHeight() + Utilities.randomInt(map.getTileHeight())), angle,
							ParticleModule.ParticleType.DUST, ParticleModule.ParticleSet.BLACK);

					particle.newParticle(
							(int) (attackX * map.getTileWidth() + Utilities.randomInt(map.getTileWidth() / 2) + 2),
							(int) ((attackY - 1) * map.getTileHeight() + Utilities.randomInt(map.getTileHeight() / 2) + 2),
							ParticleModule.ParticleType.SMOKE, ParticleModule.ParticleSet.GRAY);
				}
			}

			// When the delay exceeds the job's calculated work time, a tool in use loses one use,
			// XP is awarded, the resource on the terrain tile is damaged once and the delay
			// restarts; step 2 then repeats until the selection or position check fails.
			if (thisMob.getWorkDelayTick() > mobJob.getCalculatedWorkTime(thisMob)) {

				if (usingTools == true) {
					thisMob.getInventoryToolSlot().useResource(1);
				}

				thisMob.awardXP(Utilities.randomInt(5) + 5);
				
				resource.damageResource((int) assignment.getSecondaryX(), (int) assignment.getSecondaryY());

				thisMob.resetWorkDelayTick();
			}
		} else {
			switchNode(thisMob.getAIStart());
			return;
		}
	}


}
