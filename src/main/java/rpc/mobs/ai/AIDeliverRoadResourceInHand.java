/*
 * Moves the resource a villager is already carrying onto a selected road tile that needs that
 * resource type. It works as a three-step state machine kept in aiStep across repeated execute
 * calls. Step 0 checks the job and the road selection, skips road tiles that another villager's
 * assignment already names or that already hold that resource, records the chosen tile in the
 * mob's Assignment and starts a path. Step 1 walks the path and step 2 drops the item. Dead ends
 * hand control to the refine-resource-in-hand node, and a finished drop moves on to the road-work
 * node.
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

public class AIDeliverRoadResourceInHand extends AIBase {

	// -------------------------------------------------
	// Constructor
	// -------------------------------------------------

	public AIDeliverRoadResourceInHand(MobBase m) {
		super(m);
		aiName = AIName.AI_DELIVER_ROAD_RESOURCE_IN_HAND;

		// Registering ALL lets the interruptCheck at the top of every execute call abort this
		// node.
		interrupts.add(AIInterrupts.ALL);
	}

	// -------------------------------------------------
	// AI main loop
	// -------------------------------------------------

	@Override
	public boolean allowRun() {
		// Steps 0 and 2 read the carried slot without a null check, so this node only runs while
		// the mob holds something in it.
		if (thisMob.getInventoryCarriedSlot() != null) {
			return true;
		} else {
			return false;
		}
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
		// Checked on every tick before any step, so an interrupt can cut in mid-walk as well as
		// during planning.
		if (interruptCheck()) {
			return;
		}

		switch (aiStep) {
		case 0:
			MobJobBase.MobJobType jobType = thisMob.getMobJobType();
			// A mob with no job cannot own a road delivery, so the carried item goes to the refine
			// node instead.
			if (jobType == MobJobBase.MobJobType.NONE) {
				switchNode(thisMob.getAIRefineResourceInHand());
				return;
			}

			MobJobBase job = jobType.getJob();
			ResourceModule.ResourceType resourceTypeCarried = thisMob.getInventoryCarriedSlot().getType();

			if (job.canWorkerDeliverRoadConstruction(resourceTypeCarried) == false) {
				switchNode(thisMob.getAIRefineResourceInHand());
				return;
			}

			ArrayList<ResourceModule.ResourceType> canDeliverResources = new ArrayList<ResourceModule.ResourceType>();
			ArrayList<OrderedPair> roadSelectionList = workSelection.getRoadSelectionMapArray();

			if (job.canWorkerDeliverRoadConstruction(resourceTypeCarried)) {
				// This loop only proves that at least one road tile fits: it adds the carried type
				// once and stops, so canDeliverResources ends with zero or one entry.
				for (OrderedPair o : roadSelectionList) {
					if (road.getRequiredResource(o.getX(), o.getY()) != resourceTypeCarried) {
						continue;
					}

					if (thisMob.canReach(o, true) == false) {
						continue;
					}

					ResourceBase resourceOnGround = resource.getResourceOnGround(o.getX(), o.getY());
					if (resourceOnGround != null && resourceOnGround.getType() == resourceTypeCarried) {
						continue;
					}

					canDeliverResources.add(resourceTypeCarried);
					break;
				}
			}

			// Zero entries means no selected road tile needs this type, is reachable and lacks it
			// already.
			if (canDeliverResources.size() == 0) {
				switchNode(thisMob.getAIRefineResourceInHand());
				break;
			}

			// check projected needs of other mobs
			ArrayList<OrderedPair> validRoads = new ArrayList<OrderedPair>();
			ArrayList<MobBase> mobList = mob.getMobsByGroup(MobBase.MobGroup.VILLAGER, false);

			// Repeats the earlier tile filters and also drops tiles that any villager's assignment
			// names as primary or secondary coordinates. For example, a tile at (4,7) is skipped
			// when some villager is already heading to (4,7).
			for (OrderedPair o : roadSelectionList) {
				if (road.getRequiredResource(o.getX(), o.getY()) != resourceTypeCarried) {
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
				if (resourceOnGround != null && resourceOnGround.getType() == resourceTypeCarried) {
					continue;
				}

				validRoads.add(o);
			}

			if (validRoads.size() == 0) {
				switchNode(thisMob.getAIRefineResourceInHand());
				break;
			}

			// assign to coordinates
			OrderedPair deliveryOut = pathFinder.searchFor(thisMob.getTileX(), thisMob.getTileY(), validRoads, false, true);

			// deliveryOut is picked by pathFinder.searchFor from validRoads, starting at the mob's
			// own tile. reset clears the old assignment first, and step 2 compares the mob's tile
			// with these primary coordinates.
			Assignment assignment = thisMob.getAssignment();
			assignment.reset();
			assignment.setPrimaryCoordinates(deliveryOut);
			assignment.setResource(thisMob.getInventoryCarriedSlot());
			assignment.setAssignmentType(Assignment.AssignmentType.DELIVERY);

			setPathFinder(deliveryOut);
			aiStep++;
			break;
		case 1:
			// deliver to the road
			thisMob.setCurrentTask("Delivering resource to a road");
			// runPath advances the walk one tick at a time; this step repeats until pathCompleted
			// or pathFailed is set.
			runPath();
			if (pathCompleted == true) {
				aiStep++;
				break;
			} else if (pathFailed == true) {
				// A failed path sends the mob back to step 0, which re-runs the full tile search
				// against the current road selection.
				aiStep = 0;
				return;
			}
			break;
		case 2:
			OrderedPair coordinates = thisMob.getAssignment().getPrimaryCoordinates();
			int workX = coordinates.getX();
			int workY = coordinates.getY();
			int tileX = thisMob.getTileX();
			int tileY = thisMob.getTileY();

			// The drop happens only on the assigned tile; otherwise the step does nothing this
			// tick.
			if (workX == tileX && workY == tileY) {
				thisMob.awardXP(Utilities.randomInt(5) + 5);

				ResourceBase resourceOnGroundCheck = resource.getResourceOnGround(tileX, tileY);
				// Any resource already on the tile is first moved to the open space findOpenSpace
				// returns, so the delivered item takes the tile.
				if (resourceOnGroundCheck != null) {
					OrderedPair o = resource.findOpenSpace(tileX, tileY);
					resource.moveResourcesOnGround(tileX, tileY, o.getX(), o.getY(), resourceOnGroundCheck);
				}

				resource.setResourcesOnGround(tileX, tileY, thisMob.getInventoryCarriedSlot());
				thisMob.unequipResource(ResourceModule.ResourceSlot.CARRY);

				// Leaves this node through road work once the carry slot has been emptied.
				switchNode(thisMob.getAIRoadWork());
				return;
			}
			break;
		}
	}

}
