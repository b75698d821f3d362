/*
 * Runs the same two-step walk toward a villager or village object as AIHostileBehavior, but
 * without the pack step, so mobs in this node never recruit others. tryRun starts it only when the
 * range map at the mob's tile is positive, with no time-of-day roll. Step 0 still chooses its own
 * target through getHostileBehavior and stores it in the inherited coordinates for setPathFinder.
 * Breakaway, path failure or arrival returns the mob to its start node.
 */
package rpc.mobs.ai;

import java.util.ArrayList;

import org.newdawn.slick.SlickException;

import rpc.TimeModule.TimeOfDay;
import rpc.mobs.MobBase;
import rpc.objects.ObjectBase;
import rpc.utilities.OrderedPair;
import rpc.utilities.Utilities;

public class AIHostileBehaviorOther extends AIBase {

	public AIHostileBehaviorOther(MobBase mob) {
		super(mob);
		this.aiName = AIName.AI_HOSTILE_BEHAVIOR_OTHER;
		this.interrupts.add(AIInterrupts.ALL);
	}

	public boolean allowRun() {
		if (thisMob.getAllowHostileBehavior()) {
			return true;
		}
		return false;
	}

	public boolean tryRun() {
		// Unlike AIHostileBehavior, this node has no random start: only allowRun and a positive
		// range-map value at the mob's tile matter.
		if (allowRun() && object.getRangeMap()[thisMob.getTileX()][thisMob.getTileY()] > 0) {
			return true;
		}
		return false;
	}

	public void execute() throws SlickException {
		if (this.interruptCheck()) {
			return;
		}
		switch (aiStep) {

			/**
			 * INITIAL PATH START
			 */ 
			case 0:
				// The target is chosen here from this mob's own view of villagers and buildings,
				// not copied from another mob.
				if (getHostileBehavior()) {
					this.setPathFinder(coordinates, true);
					aiStep++;
				} else {
					this.switchNode(thisMob.getAIStart());
					return;
				}
				break;

			/**
			 * ATTACKING ACTION
			 */ 
			case 1:
				thisMob.setCurrentTask("Wandering into the village");
				// runPath runs before the breakaway roll each tick, and breakaway, a failed path
				// or a completed one each end the node.
				this.runPath();
				if (this.tryBreakaway()) {
					this.switchNode(thisMob.getAIStart());
					return;
				}
				if (this.pathFailed || this.pathCompleted) {
					this.switchNode(thisMob.getAIStart());
					return;
				}
				break;	
		}
	}

	private boolean getHostileBehavior() throws SlickException {
		// On a zero from randomInt(2), villagers are targeted, with reachable ones preferred;
		// finding none returns false, because buildings are checked only in the else-if branch.
		if (thisMob.combatCanAttackMobs() && Utilities.randomInt(2) == 0) {
			ArrayList<MobBase> mobVillagers = mob.getMobsByGroup(MobBase.MobGroup.VILLAGER, false);
			ArrayList<MobBase> mobList = new ArrayList<MobBase>();
			ArrayList<MobBase> mobListCantReach = new ArrayList<MobBase>();
			for (int e = 0; e < mobVillagers.size(); e++) {
				MobBase villager = mobVillagers.get(e);
				if (villager != this.thisMob && villager.isAvailable()) {
					if (thisMob.canReach(villager)) {
						mobList.add(villager);
					} else {
						mobListCantReach.add(villager);
					}
				}
			}
			if (mobList.size() > 0) {
				MobBase mob = mobList.get(Utilities.randomInt(mobList.size()));
				coordinates = OrderedPair.getOrderedPair(mob.getTileX(), mob.getTileY());
				return true;
			} else if (mobListCantReach.size() > 0) {
				MobBase mob = mobListCantReach.get(Utilities.randomInt(mobListCantReach.size()));
				coordinates = OrderedPair.getOrderedPair(mob.getTileX(), mob.getTileY());
				return true;
			}
			return false;
		} else if (thisMob.combatCanAttackBuildings()) {
			ArrayList<ObjectBase> buildingsList = object.getObjectsArrayList();
			ArrayList<ObjectBase> buildingList = new ArrayList<ObjectBase>();
			ArrayList<ObjectBase> buildingListCantReach = new ArrayList<ObjectBase>();

			for (ObjectBase o : buildingsList) {
				// Only range and attackability filter buildings here; there is no ABANDONED check
				// as in AIHostileBehavior, so abandoned objects can be picked.
				if (o.isInRange() && !o.canNotBeAttacked()) {
					if (thisMob.canReach(o)) {
						buildingList.add(o);
					} else {
						buildingListCantReach.add(o);
					}
				}
			}
			if (buildingList.size() > 0) {
				ObjectBase building = buildingList.get(Utilities.randomInt(buildingList.size()));
				// The second argument is true for a building from the reachable list and false for
				// the fallback below.
				OrderedPair c = building.getRandomCoordinates(this.thisMob, true, false);
				coordinates = OrderedPair.getOrderedPair(c.getX(), c.getY());
				return true;
			} else if (buildingListCantReach.size() > 0) {
				ObjectBase building = buildingListCantReach.get(Utilities.randomInt(buildingListCantReach.size()));
				OrderedPair c = building.getRandomCoordinates(this.thisMob, false, false);
				coordinates = OrderedPair.getOrderedPair(c.getX(), c.getY());
				return true;
			}
			return false;
		}		
		return false;
	}

	
	/**
	 * Uses the same per-period breakaway values as AIHostileBehavior.
	 */
	public boolean tryBreakaway() {
		int hostileBehaviorChanceModified = 0;
		if (time.getTimeOfDay() == TimeOfDay.DAWN) {
			hostileBehaviorChanceModified = thisMob.getHostileBehaviorBreakawayChanceDawn();
		} else if (time.getTimeOfDay() == TimeOfDay.MORNING) {
			hostileBehaviorChanceModified = thisMob.getHostileBehaviorBreakawayChanceMorning();
		} else if (time.getTimeOfDay() == TimeOfDay.MIDDAY) {
			hostileBehaviorChanceModified = thisMob.getHostileBehaviorBreakawayChanceMidday();
		} else if (time.getTimeOfDay() == TimeOfDay.EVENING) {
			hostileBehaviorChanceModified = thisMob.getHostileBehaviorBreakawayChanceEvening();
		} else if (time.getTimeOfDay() == TimeOfDay.DUSK) {
			hostileBehaviorChanceModified = thisMob.getHostileBehaviorBreakawayChanceDusk();
		} else if (time.getTimeOfDay() == TimeOfDay.NIGHT) {
			hostileBehaviorChanceModified = thisMob.getHostileBehaviorBreakawayChanceNight();
		}
		if (Utilities.randomInt(hostileBehaviorChanceModified) == 0) {
			return true;
		}
		return false;
	}
}
