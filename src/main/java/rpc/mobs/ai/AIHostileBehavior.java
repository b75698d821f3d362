/*
 * Drives a mob that may attack villagers or village objects. tryRun decides whether to start,
 * using either a per-time-of-day chance or the range map at the mob's tile. execute then runs two
 * steps: step 0 calls getHostileBehavior, which picks a target and stores its tile in the
 * inherited coordinates field before setPathFinder uses it, and step 1 walks the path each tick
 * until breakaway, failure or arrival returns the mob to its start node. When a target is chosen,
 * tryHostileBehaviorPack may push nearby mobs of the same type into their
 * getAIHostileBehaviorOther node. The three try methods share one pattern: take the value for the
 * current TimeOfDay, pass it to Utilities.randomInt, and succeed on 0.
 */
package rpc.mobs.ai;

import java.util.ArrayList;
import java.util.Collections;

import org.newdawn.slick.SlickException;

import rpc.TimeModule.TimeOfDay;
import rpc.mobs.MobBase;
import rpc.objects.ObjectBase;
import rpc.utilities.OrderedPair;
import rpc.utilities.Utilities;

public class AIHostileBehavior extends AIBase {

	public AIHostileBehavior(MobBase mob) {
		super(mob);
		this.aiName = AIName.AI_HOSTILE_BEHAVIOR;
		this.interrupts.add(AIInterrupts.ALL);
	}

	/**
	 * Only the mob's allowHostileBehavior flag gates this node, and tryRun checks it again before
	 * rolling.
	 */
	public boolean allowRun() {
		if (thisMob.getAllowHostileBehavior()) {
			return true;
		}
		return false;
	}

	public boolean tryRun() {
		// This stays 0 if the time of day matches none of the six periods; the chosen value is the
		// bound handed to Utilities.randomInt below.
		int hostileBehaviorChanceModified = 0;
		if (time.getTimeOfDay() == TimeOfDay.DAWN) {
			hostileBehaviorChanceModified = thisMob.getHostileBehaviorChanceDawn();
		} else if (time.getTimeOfDay() == TimeOfDay.MORNING) {
			hostileBehaviorChanceModified = thisMob.getHostileBehaviorChanceMorning();
		} else if (time.getTimeOfDay() == TimeOfDay.MIDDAY) {
			hostileBehaviorChanceModified = thisMob.getHostileBehaviorChanceMidday();
		} else if (time.getTimeOfDay() == TimeOfDay.EVENING) {
			hostileBehaviorChanceModified = thisMob.getHostileBehaviorChanceEvening();
		} else if (time.getTimeOfDay() == TimeOfDay.DUSK) {
			hostileBehaviorChanceModified = thisMob.getHostileBehaviorChanceDusk();
		} else if (time.getTimeOfDay() == TimeOfDay.NIGHT) {
			hostileBehaviorChanceModified = thisMob.getHostileBehaviorChanceNight();
		} 
		// The node starts on a zero roll or, failing that, whenever the range map holds a positive
		// value at the mob's tile; the roll comes first, so the range map is read only when the
		// roll misses, and neither is evaluated when allowRun is false.
		if (allowRun() && (Utilities.randomInt(hostileBehaviorChanceModified) == 0 || object.getRangeMap()[thisMob.getTileX()][thisMob.getTileY()] > 0)) {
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
				// The target must be chosen before setPathFinder because getHostileBehavior writes
				// the coordinates the pathfinder reads; with no target the mob goes straight back
				// to its start node.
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
				// runPath is called before the breakaway roll on every tick of this step.
				this.runPath();
				if (this.tryBreakaway()) {
					this.switchNode(thisMob.getAIStart());
					return;
				}
				// A failed path and a completed one end the node the same way; no attack is issued
				// from this method.
				if (this.pathFailed || this.pathCompleted) {
					this.switchNode(thisMob.getAIStart());
					return;
				}
				break;	
		}
	}

	private boolean getHostileBehavior() throws SlickException {
		// On a zero from randomInt(2), a mob that can attack mobs targets villagers. Because the
		// building branch is an else-if, a mob that enters this branch and finds no villager
		// returns false without trying buildings.
		if (thisMob.combatCanAttackMobs() && Utilities.randomInt(2) == 0) {
			ArrayList<MobBase> mobVillagers = this.mob.getMobsByGroup(MobBase.MobGroup.VILLAGER, false);
			ArrayList<MobBase> mobList = new ArrayList<MobBase>();
			ArrayList<MobBase> mobListCantReach = new ArrayList<MobBase>();
			for (int e = 0; e < mobVillagers.size(); e++) {
				MobBase villager = mobVillagers.get(e);
				// Skips itself and unavailable villagers, then splits the rest by canReach so
				// reachable targets are preferred and unreachable ones are only a fallback.
				if (villager != this.thisMob && villager.isAvailable()) {
					if (thisMob.canReach(villager)) {
						mobList.add(villager);
					} else {
						mobListCantReach.add(villager);
					}
				}
			}
			if (mobList.size() > 0) {
				// This local mob hides the mob field used above; only its tile is kept as the path
				// goal.
				MobBase mob = mobList.get(Utilities.randomInt(mobList.size()));
				coordinates = OrderedPair.getOrderedPair(mob.getTileX(), mob.getTileY());
				this.tryHostileBehaviorPack();
				return true;
			} else if (mobListCantReach.size() > 0) {
				MobBase mob = mobListCantReach.get(Utilities.randomInt(mobListCantReach.size()));
				coordinates = OrderedPair.getOrderedPair(mob.getTileX(), mob.getTileY());
				this.tryHostileBehaviorPack();
				return true;
			}
			return false;
		} else if (thisMob.combatCanAttackBuildings()) {
			ArrayList<ObjectBase> buildingsList = object.getObjectsArrayList();
			ArrayList<ObjectBase> buildingList = new ArrayList<ObjectBase>();
			ArrayList<ObjectBase> buildingListCantReach = new ArrayList<ObjectBase>();

			for (ObjectBase o : buildingsList) {
				// Buildings must be in range, attackable and not ABANDONED; the ABANDONED filter
				// is what separates this list from the one in AIHostileBehaviorOther.
				if (o.isInRange() && !o.canNotBeAttacked() && o.getSubType() != ObjectBase.ObjectSubType.ABANDONED) {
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
				// the unreachable fallback below.
				OrderedPair c = building.getRandomCoordinates(this.thisMob, true, false);
				coordinates = OrderedPair.getOrderedPair(c.getX(), c.getY());
				this.tryHostileBehaviorPack();
				return true;
			} else if (buildingListCantReach.size() > 0) {
				ObjectBase building = buildingListCantReach.get(Utilities.randomInt(buildingListCantReach.size()));
				OrderedPair c = building.getRandomCoordinates(this.thisMob, false, false);
				coordinates = OrderedPair.getOrderedPair(c.getX(), c.getY());
				this.tryHostileBehaviorPack();
				return true;
			}
			return false;
		}		
		return false;
	}

	/**
	 * Runs only after coordinates is set, but the coordinates chosen here are not passed to
	 * recruits; they are only switched through interruptNode.
	 */
	private void tryHostileBehaviorPack() throws SlickException {
		if (thisMob.getAllowHostileBehaviorPack() && this.tryPackBehavior()) {
			ArrayList<MobBase> nearbyMobs = this.mob.getMobsNearby(thisMob.getTileX(), thisMob.getTileY(), 
					thisMob.getHostileBehaviorPackDistance(), thisMob.getMobType());
			// Shuffling makes the choice of recruits random when more neighbours qualify than the
			// maximum allows.
			Collections.shuffle(nearbyMobs);
			int sendCount = 0;
			for (MobBase m : nearbyMobs) {
				if (m != thisMob) {
					// Only idle or wandering neighbours are pulled in, so mobs running other nodes
					// keep their work.
					if (m.isIdle() || m.getActiveNode() == m.getAIWander()) {
						sendCount++;
						m.interruptNode(m.getAIHostileBehaviorOther());
					}
				}
				// The cap is tested after every candidate, including this mob's own entry; with a
				// maximum of 2, the loop returns right after the second recruit is sent.
				if (sendCount >= thisMob.getHostileBehaviorPackMaximum()) {
					return;
				}
			}
		}
	}
	
	/**
	 * Follows the same pattern as tryRun but with the pack chance values and no range-map
	 * override, so recruitment depends only on the roll.
	 */
	public boolean tryPackBehavior() {
		int hostileBehaviorChanceModified = 0;
		if (time.getTimeOfDay() == TimeOfDay.DAWN) {
			hostileBehaviorChanceModified = thisMob.getHostileBehaviorPackChanceDawn();
		} else if (time.getTimeOfDay() == TimeOfDay.MORNING) {
			hostileBehaviorChanceModified = thisMob.getHostileBehaviorPackChanceMorning();
		} else if (time.getTimeOfDay() == TimeOfDay.MIDDAY) {
			hostileBehaviorChanceModified = thisMob.getHostileBehaviorPackChanceMidday();
		} else if (time.getTimeOfDay() == TimeOfDay.EVENING) {
			hostileBehaviorChanceModified = thisMob.getHostileBehaviorPackChanceEvening();
		} else if (time.getTimeOfDay() == TimeOfDay.DUSK) {
			hostileBehaviorChanceModified = thisMob.getHostileBehaviorPackChanceDusk();
		} else if (time.getTimeOfDay() == TimeOfDay.NIGHT) {
			hostileBehaviorChanceModified = thisMob.getHostileBehaviorPackChanceNight();
		}
		if (Utilities.randomInt(hostileBehaviorChanceModified) == 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * This is called on every tick of step 1, so the roll is repeated for as long as the walk
	 * lasts.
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
