package rpc.mobs.ai;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.newdawn.slick.SlickException;

import rpc.mobs.MobBase;
import rpc.mobs.jobs.MobJobBase;
import rpc.objects.ObjectBase;
import rpc.particles.ParticleModule;
import rpc.utilities.Assignment;
import rpc.utilities.OrderedPair;
import rpc.utilities.Utilities;

/**
 * AI node that finds a damaged friendly object, walks to a spot beside it and repairs it in steps
 * of 25 hit points until it is full or enough other workers cover it.
 */
public class AIRepairWork extends AIBase {

	public AIRepairWork(MobBase m) {
		super(m);

		aiName = AIName.AI_REPAIR_WORK;

		interrupts.add(AIInterrupts.ALL);
	}

	@Override
	public boolean allowRun() {

		// Runs only for mobs that may work and hold a job; whether that job can repair is checked
		// later in getRepairWork.
		if (thisMob.getAllowWork() == true && thisMob.getMobJobType() != MobJobBase.MobJobType.NONE) {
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
		// repair damaged buildings

		if (interruptCheck() == true) {
			return;
		}

		// A carried item is dropped before any step runs, so a mob never walks or repairs while
		// carrying something.
		if (thisMob.getInventoryCarriedSlot() != null) {
			runDropResource();
			return;
		}

		// aiStep goes 0 (choose target and path), 1 (walk), 2 (repair); repair() can send it back
		// to 1 for another round.
		switch (aiStep) {
		case 0:

			if (getRepairWork() == true) {
				setPathFinder(thisMob.getAssignment().getPrimaryCoordinates());
				aiStep++;
			} else {
				// With no repair work found the mob returns to its start node instead of waiting
				// in this one.
				switchNode(thisMob.getAIStart());
				return;
			}

			break;
		case 1:
			thisMob.setCurrentTask("Walking to " + thisMob.getAssignment().getPrimaryObjectName() + " to repair");

			runPath();

			if (pathCompleted == true) {
				aiStep++; // go to next step
			} else {
				// failed or being blocked and cant reach building still, choose new building
				// to repair
				if (pathFailed == true || thisMob.canReach(goalCoordinates, true) == false) {
					// When the path fails or the goal became unreachable, the same object is
					// retried from a fresh spot before giving up.
					ObjectBase currentObject = thisMob.getAssignment().getPrimaryObject();

					// setup new path to object if we can reach it, make sure we still can
					if (currentObject != null && thisMob.canReach(currentObject, true) == true) {

						// An interact point of (-1, -1) means the object has none, so a random
						// spot around it is used instead.
						if (currentObject.getInteractX() == -1 && currentObject.getInteractY() == -1) {
							thisMob.getAssignment().setPrimaryCoordinates(
									currentObject.getRandomCoordinates(thisMob, true, true));
						} else {
							thisMob.getAssignment().setPrimaryCoordinates(OrderedPair.getOrderedPair(
									currentObject.getInteractOnMapX(), currentObject.getInteractOnMapY()));
						}

						setPathFinder(thisMob.getAssignment().getPrimaryCoordinates());
					} else {
						// all else fails we just start fresh
						switchNode(thisMob.getAIStart());
					}

				}
			}
			break;

		case 2:
			thisMob.setCurrentTask("Repairing " + thisMob.getAssignment().getPrimaryObjectName());
			repair();
			break;
		}

	}

	/**
	 * Chooses the lowest-hit-point friendly, reachable object that still needs more workers and
	 * writes it into the mob's assignment; returns false if nothing qualifies.
	 */
	private boolean getRepairWork() throws SlickException {

		MobJobBase.MobJobType jobType = thisMob.getMobJobType();
		if (jobType == MobJobBase.MobJobType.NONE) {
			return false;
		}
		MobJobBase job = jobType.getJob();

		if (job.getCanRepair() == false) {
			return false;
		}

		ArrayList<ObjectBase> objectList = object.getObjectMasterPriorityList();
		// The mob's own assignment is counted here too when it is already REPAIRING, unlike in
		// continueRepairWork.
		ArrayList<MobBase> mobArray = mob.getMobsByAssignment(Assignment.AssignmentType.REPAIRING, false);
		ArrayList<ObjectBase> damagedObjects = new ArrayList<ObjectBase>();

		for (ObjectBase objectCheck : objectList) {
			if (thisMob.canReach(objectCheck, true) == false) {
				continue;
			}

			// skip objects from foreign faction & tribe allies
			if (!thisMob.getFriendlyMobGroups().contains(objectCheck.getMobGroup())) {
				continue;
			}

			// Objects at full hit points with no fire damage entries are skipped; fire damage
			// alone makes an object a target.
			if (objectCheck.getHitPoints() >= objectCheck.getHitPointsMax()
					&& objectCheck.getFireDamageArray().size() <= 0) {
				continue;
			}

			// check if someone is already fixing this
			int workerCount = 0;
			for (MobBase m : mobArray) {
				if (m.getAssignment() != null && m.getAssignment().getPrimaryObject() == objectCheck) {
					workerCount += 1;
				}
			}
			// each worker can apply +25 to the hp before its at max and the object is in no
			// more danger of burning. If with each worker +25 its still within that range
			// then we need more workers.
			// Note: only count it if there's fewer than 4 workers per object though
			if (workerCount < 4) {
				// An object still needs help if the current workers, at 25 each, cannot top it up,
				// or if there are more fire entries than workers. Example: 40 of 100 hp with 2
				// workers gives 90 < 100, so it stays a target.
				if (objectCheck.getHitPoints() + workerCount * 25 < objectCheck.getHitPointsMax()
						|| objectCheck.getFireDamageArray().size() - workerCount > 0) {
					damagedObjects.add(objectCheck);
				}
			}
		}

		if (damagedObjects.size() > 0) {
			// Sorted by current hit points ascending so the most damaged object is repaired first.
			Collections.sort(damagedObjects, new Comparator<ObjectBase>() {
				@Override
				public int compare(ObjectBase o1, ObjectBase o2) {
					if (o1 == o2) {
						return o1.getHitPoints();
					}
					return o1.getHitPoints() - o2.getHitPoints();
				}
			});

			ObjectBase objectCheck = damagedObjects.get(0);
			OrderedPair randomCoordinates = objectCheck.getRandomCoordinates(thisMob, true, true);

			Assignment assignment = thisMob.getAssignment();
			// The assignment is reset first so no earlier coordinates, resource or object survive
			// into the repair.
			assignment.reset();
			assignment.setPrimaryObject(objectCheck);
			assignment.setPrimaryCoordinates(randomCoordinates);
			assignment.setAssignmentType(Assignment.AssignmentType.REPAIRING);

			return true;

		}

		return false;
	}

	/**
	 * Called after each repair round to decide whether this mob keeps working the same object; on
	 * true it also picks a new random spot beside it.
	 */
	public boolean continueRepairWork() throws SlickException {

		MobJobBase.MobJobType jobType = thisMob.getMobJobType();
		if (jobType == MobJobBase.MobJobType.NONE) {
			return false;
		}
		MobJobBase job = jobType.getJob();

		if (job.getCanRepair() == false) {
			return false;
		}

		ArrayList<MobBase> mobArray = mob.getMobsByAssignment(Assignment.AssignmentType.REPAIRING, false);

		ObjectBase objectCheck = thisMob.getAssignment().getPrimaryObject();

		// in this case we want to give up if the object is deleted
		if (!object.getObjects().containsKey(objectCheck.getID())) {
			return false;
		}

		if (thisMob.canReach(objectCheck, true) == false) {
			return false;
		}

		// skip objects from foreign faction & tribe allies
		if (!thisMob.getFriendlyMobGroups().contains(objectCheck.getMobGroup())) {
			return false;
		}

		// Unlike getRepairWork, fire damage is ignored here; only hit points below max keep the
		// mob working.
		if (objectCheck.getHitPoints() >= objectCheck.getHitPointsMax()) {
			return false;
		}

		// check if someone is already fixing this
		int workerCount = 0;
		for (MobBase m : mobArray) {
			// The mob excludes itself so its own assignment doesn't count as another worker.
			if (m != thisMob) {
				if (m.getAssignment() != null && m.getAssignment().getPrimaryObject() == objectCheck) {
					workerCount += 1;
				}
			}
		}
		// each worker can apply +25 to the hp before its at max. If with each worker
		// +25 its still within that range then we need more workers.
		// Note: only count it if there's fewer than 4 workers per object though
		if (workerCount < 4) {
			// Example: 80 of 100 hp with one other worker gives 105, so this mob stops and leaves
			// the rest to that worker.
			if (objectCheck.getHitPoints() + workerCount * 25 < objectCheck.getHitPointsMax()) {
				thisMob.getAssignment()
						.setPrimaryCoordinates(objectCheck.getRandomCoordinates(thisMob, true, true));

				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * Runs once per tick while at the work spot; a round finishes when the work delay passes the
	 * job's calculated work time.
	 */
	private void repair() throws SlickException {
		// repair the assigned object while standing at the work spot

		MobJobBase.MobJobType jobType = thisMob.getMobJobType();
		if (jobType == MobJobBase.MobJobType.NONE) {
			switchNode(thisMob.getAIStart());
			return;
		}
		jobType.getJob();

		Assignment assignment = thisMob.getAssignment();
		int workX = assignment.getPrimaryX();
		int workY = assignment.getPrimaryY();
		int tileX = thisMob.getTileX();
		int tileY = thisMob.getTileY();

		// check if object is suddenly gone
		if (assignment.getPrimaryObject() == null
				|| object.getObjects().get(assignment.getPrimaryObject().getID()) == null) {
			switchNode(thisMob.getAIStart());
			return;
		}

		// must be standing at the work spot
		if (workX != tileX || workY != tileY) {
			switchNode(thisMob.getAIStart());
			return;
		}

		// workX and workY is really goalCoordinates

		// by this point we assume we can still reach the location and see if we
		// can point to it
		boolean usingTools = hasPreferredTools();

		// set the possition, use tools and set different position etc, not going to
		// change position and stuff afterwards
		if (usingTools == true) {
			thisMob.setPositionInteractWithTool();
		} else {
			thisMob.setPositionInteract();
		}

		// set the direction that the mob is facing, toward the adjacent building tile
		if (map.getBlockMap()[tileX + 1][tileY] > 0
				&& assignment.getPrimaryObject().isBuildingAtLocation(tileX + 1, tileY)) {
			thisMob.setPosition(MobBase.MobPosition.EAST);
		} else if (map.getBlockMap()[tileX - 1][tileY] > 0
				&& assignment.getPrimaryObject().isBuildingAtLocation(tileX - 1, tileY)) {
			thisMob.setPosition(MobBase.MobPosition.WEST);
		} else if (map.getBlockMap()[tileX][tileY + 1] > 0
				&& assignment.getPrimaryObject().isBuildingAtLocation(tileX, tileY + 1)) {
			thisMob.setPosition(MobBase.MobPosition.SOUTH);
		} else if (map.getBlockMap()[tileX][tileY - 1] > 0
				&& assignment.getPrimaryObject().isBuildingAtLocation(tileX, tileY - 1)) {
			thisMob.setPosition(MobBase.MobPosition.NORTH);
		}

		// The work delay counts up each tick; it drives both the 35-tick effects and the end of a
		// round.
		thisMob.runWorkDelayTick(1);

		if (thisMob.getAllowThermal() == true && Utilities.randomInt(thisMob.getThermalIncreaseTempChance()) == 0) {
			thisMob.increaseBodyTemp(1);
		}
		if (thisMob.getAllowSleep() == true) {
			thisMob.runEnergyDecayRateTick(1);
		}
		if (thisMob.getAllowHunger() == true) {
			thisMob.runHungerDecayRateTick(1);
		}
		if (thisMob.getAllowHappiness() == true) {
			thisMob.runHappinessRateTick(-5);
		}

		// Sound and dust play once every 35 ticks of the work delay.
		if (thisMob.getWorkDelayTick() % 35 == 0) {
			sound.playBuilding(thisMob.getMobX(), thisMob.getMobY());

			int attackX = assignment.getPrimaryX();
			int attackY = assignment.getPrimaryY();

			// find the adjacent building tile being worked on
			if (map.getBlockMap()[attackX + 1][attackY] > 0
					&& assignment.getPrimaryObject().isBuildingAtLocation(attackX + 1, attackY)) {
				attackX += 1;
			} else if (map.getBlockMap()[attackX - 1][attackY] > 0
					&& assignment.getPrimaryObject().isBuildingAtLocation(attackX - 1, attackY)) {
				attackX -= 1;
			} else if (map.getBlockMap()[attackX][attackY + 1] > 0
					&& assignment.getPrimaryObject().isBuildingAtLocation(attackX, attackY + 1)) {
				attackY += 1;
			} else if (map.getBlockMap()[attackX][attackY - 1] > 0
					&& assignment.getPrimaryObject().isBuildingAtLocation(attackX, attackY - 1)) {
				attackY -= 1;
			}

			double xDiff = thisMob.getCenterPixelX(true) - ((attackX * map.getTileWidth()) + map.getTileWidth() / 2);
			double yDiff = thisMob.getCenterPixelY(true) - ((attackY * map.getTileHeight()) + map.getTileHeight() / 2);
			// atan2 of mob center minus target center gives the angle from the target toward the
			// mob, used as the dust direction.
			float angle = (float) Math.toDegrees(Math.atan2(yDiff, xDiff));

			int randomParticles = Utilities.randomInt(2) + 1;

			// hit object stuff (dust particles)
			for (int x = 0; x < randomParticles; x++) {
				// (posX, posY, angle, type, set);
				particle.newParticle(thisMob.getCenterPixelX(true), thisMob.getCenterPixelY(true), angle,
						ParticleModule.ParticleType.DUST, ParticleModule.ParticleSet.BLACK);
				// subtile dust thrown backwards
				particle.newParticle(thisMob.getCenterPixelX(true), thisMob.getCenterPixelY(true),
						ParticleModule.ParticleType.SMOKE, ParticleModule.ParticleSet.GRAY);
			}

		}

		if (thisMob.getWorkDelayTick() > mobJob.getCalculatedWorkTime(thisMob)) {

			ObjectBase objectBeingBuilt = assignment.getPrimaryObject();

			// The repair is applied and tool use and XP are paid only while the object is below
			// max hit points.
			if (objectBeingBuilt.getHitPoints() < objectBeingBuilt.getHitPointsMax()) {
				// if using tools
				if (usingTools == true) {
					thisMob.getInventoryToolSlot().useResource(1);
				}

				// award XP
				thisMob.awardXP(Utilities.randomInt(5) + 5);

				objectBeingBuilt.repair(25);
			}

			// The delay is reset before choosing whether to continue, so the next round starts
			// from zero.
			thisMob.resetWorkDelayTick();

			// some more work to do, go back to path finding and redo using AI
			if (continueRepairWork() == true) {
				setPathFinder(thisMob.getAssignment().getPrimaryCoordinates());
				aiStep = 1;
			} else {
				switchNode(thisMob.getAIStart());
			}

		}
	}

}
