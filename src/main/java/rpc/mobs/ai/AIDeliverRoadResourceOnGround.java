/*
 * Finds a loose resource on the ground that the villager's job may deliver to road construction,
 * picks it up and carries it to a selected road tile that needs that type. It works as a five-step
 * state machine kept in aiStep across execute calls. Step 0 gathers candidates near the mob,
 * falling back to the whole village, and keeps those of a deliverable type that are reachable and
 * unassigned. It then uses pathFinder to choose a resource and a road tile from it, storing the
 * pickup tile as the Assignment's primary coordinates and the road tile as its secondary. Steps 1
 * and 3 walk, step 2 picks up, and step 4 drops. Step 0 falls back to the plant-at-building node
 * when nothing fits, a failed walk to the pickup restarts step 0, and an unreachable road after
 * pickup passes the item to the plant-in-hand node.
 */
package rpc.mobs.ai;

import java.util.ArrayList;

import org.newdawn.slick.SlickException;

import rpc.mobs.MobBase;
import rpc.mobs.jobs.MobJobBase;
import rpc.resources.ResourceBase;
import rpc.resources.ResourceModule;
import rpc.utilities.Assignment;
import rpc.utilities.OrderedPair;
import rpc.utilities.Utilities;

public class AIDeliverRoadResourceOnGround extends AIBase {

	// -------------------------------------------------
	// Constructor
	// -------------------------------------------------

	public AIDeliverRoadResourceOnGround(MobBase m) {
		super(m);
		aiName = AIName.AI_DELIVER_ROAD_RESOURCE_ON_GROUND;

		interrupts.add(AIInterrupts.ALL);
	}

	// -------------------------------------------------
	// AI main loop
	// -------------------------------------------------

	@Override
	public boolean allowRun() {
		// Unlike the in-hand variant, this node needs work to be allowed and a job, because it
		// starts with empty hands.
		if (thisMob.getAllowWork() == false) {
			return false;
		}

		if (thisMob.getMobJobType() == MobJobBase.MobJobType.NONE) {
			return false;
		}

		return true;
	}

	@Override
	public boolean tryRun() {
		if (allowRun()) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void execute() throws SlickException {
		if (interruptCheck()) {
			return;
		}

		// These tile values are captured before the switch; steps 2 and 4 re-read them, since the
		// mob may have moved during earlier ticks.
		int tileX = thisMob.getTileX();
		int tileY = thisMob.getTileY();

		switch (aiStep) {
		case 0:
			MobJobBase.MobJobType jobType = thisMob.getMobJobType();
			if (jobType == MobJobBase.MobJobType.NONE) {
				switchNode(thisMob.getAIPlantResourceAtBuilding());
				return;
			}

			MobJobBase job = jobType.getJob();

			// This call takes no resource type, unlike the typed call in the loop below, and acts
			// as a quick job-level gate.
			if (job.canWorkerDeliverRoadConstruction() == false) {
				switchNode(thisMob.getAIPlantResourceAtBuilding());
				return;
			}

			// check for available resources on the ground
			ArrayList<ResourceBase> resourcesOnGround = resource.getResourcesNearby(thisMob.getTileX(), thisMob.getTileY(),
					thisMob.getWorkNearbyResourcesOnGroundDistance());

			// The nearby search uses the mob's distance setting and the cull uses twice that. For
			// example, a distance of 10 culls with 20.
			if (resourcesOnGround.size() > 0) {
				resourcesOnGround = resource.cullResourcesByDistance(tileX, tileY, thisMob.getWorkNearbyResourcesOnGroundDistance() * 2,
						resourcesOnGround);
			}

			if (resourcesOnGround.size() == 0) {
				// This village-wide list is used only when nothing is found nearby, so local
				// resources are always preferred.
				resourcesOnGround = resource.getResourcesOnGroundInVillage();
			}

			if (resourcesOnGround.size() == 0) {
				switchNode(thisMob.getAIPlantResourceAtBuilding());
				break;
			}

			// check which resources this mob can actually deliver
			ArrayList<ResourceModule.ResourceType> canDeliverResources = new ArrayList<ResourceModule.ResourceType>();
			ArrayList<OrderedPair> roadSelectionList = workSelection.getRoadSelectionMapArray();

			// Each resource type is added at most once, the first time it finds a selected road
			// tile that needs it, is reachable and does not already hold it.
			for (ResourceModule.ResourceType t : ResourceModule.ResourceType.values()) {
				if (job.canWorkerDeliverRoadConstruction(t)) {
					for (OrderedPair o : roadSelectionList) {
						if (road.getRequiredResource(o.getX(), o.getY()) != t) {
							continue;
						}

						if (thisMob.canReach(o, true) == false) {
							continue;
						}

						ResourceBase resourceOnGround = resource.getResourceOnGround(o.getX(), o.getY());
						if (resourceOnGround != null && resourceOnGround.getType() == t) {
							continue;
						}

						canDeliverResources.add(t);
						break;
					}
				}
			}

			if (canDeliverResources.size() == 0) {
				switchNode(thisMob.getAIPlantResourceAtBuilding());
				break;
			}

			// check for valid resources on ground (search for)
			// add to list of options
			ResourceModule.ResourceType resourceTypeOnGround;
			ArrayList<ResourceBase> availableResources = new ArrayList<ResourceBase>();

			for (int i = 0; i < resourcesOnGround.size(); i++) {
				ResourceBase r = resourcesOnGround.get(i);
				// A candidate must pass all three checks: it is reachable, its type is in
				// canDeliverResources, and it is not already assigned to another task.
				if (thisMob.canReach(r.getTileX(), r.getTileY())) {
					if (canDeliverResources.contains(r.getType())) {
						if (r.isAssigned() == false) {
							availableResources.add(r);
						}
					}
				}
			}
			if (availableResources.size() == 0) {
				switchNode(thisMob.getAIPlantResourceAtBuilding());
				break;
			}

			// A null result means pathFinder found none of the candidates, so nothing can be
			// picked up.
			OrderedPair nearestResourceCoordinates = pathFinder.searchForResource(tileX, tileY, availableResources, false, true);

			if (nearestResourceCoordinates == null) {
				switchNode(thisMob.getAIPlantResourceAtBuilding());
				break;
			}

			// The road search below is keyed to the type lying at the chosen pickup tile, not to
			// every deliverable type.
			resourceTypeOnGround = resource.getResourceTypeOnGround(nearestResourceCoordinates.getX(), nearestResourceCoordinates.getY());

			// check for assigned tasks
			ArrayList<OrderedPair> validRoads = new ArrayList<OrderedPair>();
			ArrayList<MobBase> mobList = mob.getMobsByGroup(MobBase.MobGroup.VILLAGER, false);

			// Tiles named by any villager's primary or secondary assignment coordinates are
			// skipped, as are tiles already holding this type.
			for (OrderedPair o : roadSelectionList) {
				if (road.getRequiredResource(o.getX(), o.getY()) != resourceTypeOnGround) {
					continue;
				}

				if (thisMob.canReach(o, true) == false) {
					continue;
				}

				boolean alreadyDeliveringRoad = false;
				for (MobBase m : mobList) {
					if (m.getAssignment() == null) {
						continue;
					}

					if (m.getAssignment().getPrimaryCoordinates() != null) {
						if (m.getAssignment().getPrimaryCoordinates().getX() == o.getX()) {
							if (m.getAssignment().getPrimaryCoordinates().getY() == o.getY()) {
								alreadyDeliveringRoad = true;
								break;
							}
						}
					}

					if (m.getAssignment().getSecondaryCoordinates() != null) {
						if (m.getAssignment().getSecondaryCoordinates().getX() == o.getX()) {
							if (m.getAssignment().getSecondaryCoordinates().getY() == o.getY()) {
								alreadyDeliveringRoad = true;
								break;
							}
						}
					}
				}

				if (alreadyDeliveringRoad) {
					continue;
				}

				ResourceBase resourceOnGround = resource.getResourceOnGround(o.getX(), o.getY());
				if (resourceOnGround != null && resourceOnGround.getType() == resourceTypeOnGround) {
					continue;
				}

				validRoads.add(o);
			}

			if (validRoads.size() == 0) {
				switchNode(thisMob.getAIPlantResourceAtBuilding());
				break;
			}

			// assign to coordinates
			OrderedPair deliveryCoordinatesOut = pathFinder.searchFor(nearestResourceCoordinates.getX(), nearestResourceCoordinates.getY(), validRoads,
					false, true);

			// The road search starts from the resource's tile rather than the mob's, because the
			// walk to the road starts there after pickup.
			Assignment assignment = thisMob.getAssignment();
			assignment.reset();
			// Primary coordinates hold the pickup tile and secondary the road tile; steps 2 and 4
			// read them back in that order.
			assignment.setPrimaryCoordinates(nearestResourceCoordinates);
			assignment.setSecondaryCoordinates(deliveryCoordinatesOut);
			assignment.setResource(resource.getResourceOnGround(nearestResourceCoordinates.getX(), nearestResourceCoordinates.getY()));
			assignment.setAssignmentType(Assignment.AssignmentType.PICK_UP_RESOURCE_FROM_GROUND);

			setPathFinder(nearestResourceCoordinates);
			aiStep++;
			break;
		case 1:
			// walk to the resource on the ground
			thisMob.setCurrentTask("Picking up resource on the ground to deliver to a road");
			runPath();
			// Before pickup nothing is held, so a failed walk simply restarts planning at step 0.
			if (pathFailed == true) {
				aiStep = 0;
				return;
			} else if (pathCompleted) {
				aiStep++;
			}
			break;
		case 2:
			tileX = thisMob.getTileX();
			tileY = thisMob.getTileY();

			// If the resource is gone when the mob arrives, it replans from step 0 instead of
			// walking on.
			if (resource.getResourceTypeOnGround(tileX, tileY) != null) {
				thisMob.equipResource(resource.getResourceOnGround(tileX, tileY), ResourceModule.ResourceSlot.CARRY);

				// plot a course to deliver this item to a road
				OrderedPair deliveryCoordinates = thisMob.getAssignment().getSecondaryCoordinates();
				// The road is rechecked after pickup because the map may have changed during the
				// walk; the held item then goes to the plant-in-hand node.
				if (thisMob.canReach(deliveryCoordinates, true) == false) {
					// find a replanting spot
					switchNode(thisMob.getAIPlantResourceInHand());
					break;
				}

				setPathFinder(thisMob.getAssignment().getSecondaryCoordinates());
				aiStep++;
			} else {
				aiStep = 0;
			}
			break;
		case 3:
			// deliver to the road
			thisMob.setCurrentTask("Delivering resource to a road");
			runPath();
			if (pathCompleted == true) {
				aiStep++;
				break;
			} else if (pathFailed == true) {
				// The carried item is passed to the planting node when the road cannot be reached.
				switchNode(thisMob.getAIPlantResourceInHand());
				return;
			}
			break;
		case 4:
			OrderedPair coordinates = thisMob.getAssignment().getSecondaryCoordinates();
			int workX = coordinates.getX();
			int workY = coordinates.getY();
			tileX = thisMob.getTileX();
			tileY = thisMob.getTileY();

			// The drop happens only on the assigned road tile; otherwise this step waits.
			if (workX == tileX && workY == tileY) {
				thisMob.awardXP(Utilities.randomInt(5) + 5);

				ResourceBase resourceOnGroundCheck = resource.getResourceOnGround(tileX, tileY);
				// Any resource already on the road tile is moved to an open space first, so the
				// delivered item takes the tile.
				if (resourceOnGroundCheck != null) {
					OrderedPair o = resource.findOpenSpace(tileX, tileY);
					resource.moveResourcesOnGround(tileX, tileY, o.getX(), o.getY(), resourceOnGroundCheck);
				}

				resource.setResourcesOnGround(tileX, tileY, thisMob.getInventoryCarriedSlot());
				thisMob.unequipResource(ResourceModule.ResourceSlot.CARRY);

				// Once the carried slot is emptied onto the road, control moves on to road work.
				switchNode(thisMob.getAIRoadWork());
				return;
			}
			break;
		}
	}

}
