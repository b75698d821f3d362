package rpc.mobs.ai;

import java.util.ArrayList;

import org.newdawn.slick.SlickException;

import rpc.map.WorkSelectionModule;
import rpc.mobs.MobBase;
import rpc.mobs.jobs.MobJobBase;
import rpc.particles.ParticleModule;
import rpc.resources.ResourceBase;
import rpc.resources.ResourceModule;
import rpc.utilities.Assignment;
import rpc.utilities.OrderedPair;
import rpc.utilities.Utilities;

/**
 * AI node for road workers: picks a marked road tile, walks beside it and upgrades it once work
 * time has passed.
 */
public class AIRoadWork extends AIBase {

	public AIRoadWork(MobBase m) {
		super(m);

		aiName = AIName.AI_ROAD_WORK;

		interrupts.add(AIInterrupts.ALL);
	}

	@Override
	public boolean allowRun() {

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
		// road workers will walk to a location where there is building to be done and
		// do actual build work

		if (interruptCheck() == true) {
			return;
		}

		// drop any item
		if (thisMob.getInventoryCarriedSlot() != null) {
			runDropResource();
			return;
		}

		switch (aiStep) {
		case 0:

			if (getRoadWork() == true) {
				setPathFinder(thisMob.getAssignment().getPrimaryCoordinates());
				aiStep++; // go to next step
			} else {
				// no road work, go to build work if any
				switchNode(thisMob.getAIBuildWork());
				return;
			}

			break;
		case 1:

			thisMob.setCurrentTask("Walking to worksite build a road");

			runPath();

			if (pathFailed == true) {
				switchNode(thisMob.getAIStart());
				return;
			}

			if (pathCompleted == true) {
				aiStep++; // go to next step
			}
			break;
		case 2:

			thisMob.setCurrentTask("Building road");
			buildRoad();

			break;
		}

	}

	private boolean getRoadWork() throws SlickException {

		MobJobBase.MobJobType jobType = thisMob.getMobJobType();
		if (jobType == MobJobBase.MobJobType.NONE) {
			return false;
		}
		MobJobBase job = jobType.getJob();

		if (job.canWorkerBuildRoad() == false) {
			return false;
		}

		ArrayList<OrderedPair> roadWorkList = new ArrayList<OrderedPair>();
		// The selection list is copied so the distance sort below doesn't reorder the module's
		// list.
		roadWorkList.addAll(workSelection.getRoadSelectionMapArray());

		// no work to do
		if (roadWorkList.size() == 0) {
			return false;
		}

		// Nearest tiles are tried first; the first one that passes every check is taken.
		roadWorkList = OrderedPair.sortPairsDistance(thisMob.getTileX(), thisMob.getTileY(), roadWorkList);

		for (int i = 0; i < roadWorkList.size(); i++) {

			// good to do this to quicken stuff up
			int checkX = roadWorkList.get(i).getX();
			int checkY = roadWorkList.get(i).getY();

			// see if it's reachable
			if (thisMob.canReach(checkX, checkY, true) == false) {
				continue;
			}

			// must have at least one open tile (block value 0) around the tile in order to
			// build it
			if (map.getBlockMap()[checkX][checkY - 1] != 0 && map.getBlockMap()[checkX - 1][checkY] != 0
					&& map.getBlockMap()[checkX + 1][checkY] != 0 && map.getBlockMap()[checkX][checkY + 1] != 0) {
				continue;
			}

			// check to see if there's no one working this
			if (mob.isWorkAssigned(checkX, checkY, Assignment.AssignmentType.BUILDING_ROAD) == false) {

				ResourceModule.ResourceType requiredResource = road.getRequiredResource(checkX, checkY);
				ResourceBase resourceOnGround = null;

				if (requiredResource != null) {
					// the mob is lacking skills required for building this road tile
					if (job.canWorkerBuildRoad(requiredResource) == false) {
						// check next one
						continue;
					}

					// check if the resource is on the ground
					resourceOnGround = resource.getResourceOnGround(checkX, checkY);
					// A tile that needs a resource is taken only when a matching, unassigned
					// resource already lies on that tile.
					if (resourceOnGround == null || resourceOnGround.getType() != requiredResource
							|| resourceOnGround.isAssigned() == true) {
						continue;
					}
				}

				ArrayList<OrderedPair> validLocations = new ArrayList<OrderedPair>();

				// can't build roads diagonally, so this works as is
				if (thisMob.canReach(checkX, checkY - 1, true)) {
					validLocations.add(OrderedPair.getOrderedPair(checkX, checkY - 1));
				}
				if (thisMob.canReach(checkX, checkY + 1, true)) {
					validLocations.add(OrderedPair.getOrderedPair(checkX, checkY + 1));
				}
				if (thisMob.canReach(checkX - 1, checkY, true)) {
					validLocations.add(OrderedPair.getOrderedPair(checkX - 1, checkY));
				}
				if (thisMob.canReach(checkX + 1, checkY, true)) {
					validLocations.add(OrderedPair.getOrderedPair(checkX + 1, checkY));
				}
				// not likely but just in case
				if (thisMob.canReach(checkX, checkY, true)) {
					validLocations.add(OrderedPair.getOrderedPair(checkX, checkY));
				}

				// random valid direction (from above), also pass OP for the worksite
				Assignment assignment = thisMob.getAssignment();
				assignment.reset();
				assignment.setPrimaryCoordinates(validLocations.get(Utilities.randomInt(validLocations.size())));
				// The primary coordinates are where the mob stands; the secondary ones are the
				// road tile being built.
				assignment.setSecondaryCoordinates(roadWorkList.get(i));
				// can be null if no resource required
				if (resourceOnGround != null) {
					assignment.setResource(resourceOnGround);
				}
				assignment.setAssignmentType(Assignment.AssignmentType.BUILDING_ROAD);

				return true;

			}

		}

		return false;
	}

	private void buildRoad() throws SlickException {

		MobJobBase.MobJobType jobType = thisMob.getMobJobType();
		if (jobType == MobJobBase.MobJobType.NONE) {
			switchNode(thisMob.getAIStart());
			return;
		}
		jobType.getJob();

		Assignment assignment = thisMob.getAssignment();
		int tileX = thisMob.getTileX();
		int tileY = thisMob.getTileY();

		// check if not at the right spot anymore or sumpthing
		// maybe the construction is over?
		if (workSelection.getSelectionMap()[assignment.getSecondaryX()][assignment
				.getSecondaryY()] != WorkSelectionModule.SelectionType.BUILD_ROAD.ordinal()
				|| assignment.getPrimaryX() != tileX || assignment.getPrimaryY() != tileY) {
			switchNode(thisMob.getAIStart());
			return;
		}

		// resource check
		ResourceBase resourceAssigned = thisMob.getAssignment().getResource();
		if (resourceAssigned != null) {
			if ((resourceAssigned.getTileX() != assignment.getSecondaryX()
					&& resourceAssigned.getTileY() != assignment.getSecondaryY())
					|| resourceAssigned.getAssigned() != thisMob) {
				switchNode(thisMob.getAIStart());
				return;
			}
		} else {
			ResourceModule.ResourceType requiredResource = road.getRequiredResource(assignment.getSecondaryX(),
					assignment.getSecondaryY());
			ResourceBase resourceOnGround = null;

			if (requiredResource != null) {
				resourceOnGround = resource.getResourceOnGround(assignment.getSecondaryX(),
						assignment.getSecondaryY());
				if (resourceOnGround == null || resourceOnGround.getType() != requiredResource
						|| resourceOnGround.getAssigned() != thisMob) {
					// When a resource is required but wasn't held in the assignment, this tick
					// ends without building; the mob only switches node when the resource on the
					// tile isn't assigned to it.
					switchNode(thisMob.getAIStart());
				}
				return;
			}
		}

		boolean usingTools = hasPreferredTools();

		// set the possition, use tools and set different position etc, not going to
		// change position and stuff afterwards
		if (usingTools == true) {
			thisMob.setPositionInteractWithTool();
		} else {
			thisMob.setPositionInteract();
		}

		// set the direction that the mob is facing, toward the road tile
		if (assignment.getSecondaryX() == tileX + 1 && assignment.getSecondaryY() == tileY) {
			thisMob.setPosition(MobBase.MobPosition.EAST);
		} else if (assignment.getSecondaryX() == tileX - 1 && assignment.getSecondaryY() == tileY) {
			thisMob.setPosition(MobBase.MobPosition.WEST);
		} else if (assignment.getSecondaryX() == tileX && assignment.getSecondaryY() == tileY + 1) {
			thisMob.setPosition(MobBase.MobPosition.SOUTH);
		} else if (assignment.getSecondaryX() == tileX && assignment.getSecondaryY() == tileY - 1) {
			thisMob.setPosition(MobBase.MobPosition.NORTH);
		}

		thisMob.runWorkDelayTick(1);

		// runs every subtick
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
			thisMob.runHappinessRateTick(-1);
		}

		if (thisMob.getWorkDelayTick() % 35 == 0) {

			// attackX and attackY are pixel centers of the road tile, not tile indexes.
			float attackX = (assignment.getSecondaryX() * map.getTileWidth()) + map.getTileWidth() / 2;
			float attackY = (assignment.getSecondaryY() * map.getTileHeight()) + map.getTileHeight() / 2;

			double xDiff = thisMob.getCenterPixelX(true) - attackX;
			double yDiff = thisMob.getCenterPixelY(true) - attackY;
			float angle = (float) Math.toDegrees(Math.atan2(yDiff, xDiff));

			int randomParticles = Utilities.randomInt(2) + 1;

			// hit object stuff (dust particles)
			for (int x = 0; x < randomParticles; x++) {
				// (posX, posY, angle, type, set);
				particle.newParticle(attackX * map.getTileWidth() + Utilities.randomInt(map.getTileWidth()),
						attackY * map.getTileHeight() + Utilities.randomInt(map.getTileHeight()), angle,
						ParticleModule.ParticleType.DUST, ParticleModule.ParticleSet.BLACK);
				// subtile dust thrown backwards
				particle.newParticle(
						attackX * map.getTileWidth() + Utilities.randomInt(map.getTileWidth() / 2) + 2,
						(attackY - 1) * map.getTileHeight() + Utilities.randomInt(map.getTileHeight() / 2) + 2,
						ParticleModule.ParticleType.SMOKE, ParticleModule.ParticleSet.GRAY);
			}

		}

		// When the work time is passed the tool is worn, XP given, the resource used up, the road
		// upgraded and the tile deselected, then the mob returns to its start node.
		if (thisMob.getWorkDelayTick() > mobJob.getCalculatedWorkTime(thisMob)) {

			// if using tools
			if (usingTools == true) {
				thisMob.getInventoryToolSlot().useResource(1);
			}

			thisMob.awardXP(Utilities.randomInt(5) + 5);

			if (resourceAssigned != null) {
				resource.deleteResource(resourceAssigned);
			}

			// upgrade the road
			road.upgradeRoad(assignment.getSecondaryX(), assignment.getSecondaryY());
			// remove from the lookup
			workSelection.deselectRoadConstruction(assignment.getSecondaryX(), assignment.getSecondaryY());

			switchNode(thisMob.getAIStart());
			return;

		}

	}

}
