/*
 * Moves a nomad mob into the player's village and converts it there. tryRun picks a chance for the
 * current time of day and also fires whenever the mob's tile has a positive value in the object
 * range map. execute chooses a target building, a castle first and otherwise a reachable non-wall
 * building type in shuffled order, then paths to a random point in it. It also pulls idle or
 * wandering nearby mobs of the same type into AINomadBehaviorOther. On arrival it calls spawnMob
 * with the VILLAGER type if the building belongs to the villager group; otherwise it restarts from
 * step 0.
 */
package rpc.mobs.ai;

import java.util.ArrayList;
import java.util.Collections;

import org.newdawn.slick.SlickException;

import rpc.TimeModule;
import rpc.map.tileSets.TileSetBase;
import rpc.mobs.MobBase;
import rpc.objects.ObjectBase;
import rpc.utilities.Utilities;

public class AINomadBehavior extends AIBase {

	public AINomadBehavior(MobBase m) {
		super(m);
		
		aiName = AIBase.AIName.AI_NOMAD_BEHAVIOR;
		
		// Interrupts
		interrupts.add(AIBase.AIInterrupts.ALL);
	}

	@Override
	public boolean allowRun() {
		if (thisMob.getAllowNomadBehavior()) {
			return true;
		} else {
			return false;
		}			
	}

	@Override
	public boolean tryRun() {
		// The chance value is chosen from the six per-period getters for the current time of day.
		int nomadBehaviorChanceModified = 0;
		
		if (time.getTimeOfDay() == TimeModule.TimeOfDay.DAWN) {
			nomadBehaviorChanceModified = thisMob.getNomadBehaviorChanceDawn();
		} else if (time.getTimeOfDay() == TimeModule.TimeOfDay.MORNING) {
			nomadBehaviorChanceModified = thisMob.getNomadBehaviorChanceMorning();
		} else if (time.getTimeOfDay() == TimeModule.TimeOfDay.MIDDAY) {
			nomadBehaviorChanceModified = thisMob.getNomadBehaviorChanceMidday();
		} else if (time.getTimeOfDay() == TimeModule.TimeOfDay.EVENING) {
			nomadBehaviorChanceModified = thisMob.getNomadBehaviorChanceEvening();
		} else if (time.getTimeOfDay() == TimeModule.TimeOfDay.DUSK) {
			nomadBehaviorChanceModified = thisMob.getNomadBehaviorChanceDusk();
		} else if (time.getTimeOfDay() == TimeModule.TimeOfDay.NIGHT) {
			nomadBehaviorChanceModified = thisMob.getNomadBehaviorChanceNight();
		}

		// A range map value above 0 at the mob's tile makes the node run without a roll; the map
		// is indexed [x][y].
		if (allowRun() && (Utilities.randomInt(nomadBehaviorChanceModified) == 0 || object.getRangeMap()[thisMob.getTileX()][thisMob.getTileY()] > 0)) {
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

		switch (aiStep) {
		case 0: // Get nomad behavior target and find path
			// getNomadBehavior fills coordinates as a side effect, and setPathFinder then uses
			// that field.
			if (getNomadBehavior()) {
				setPathFinder(coordinates);

				aiStep++;
			} else {
				switchNode(thisMob.getAIStart());
			}

			return;
		case 1: // Walk to building
			thisMob.setCurrentTask("Wandering into the village");

			runPath();

			// While neither flag is set, step 1 repeats on the next call.
			if (pathCompleted) {
				aiStep++;
			} else if (pathFailed) {
				switchNode(thisMob.getAIStart());
			}
		
			return;
		case 2: // Spawn a villager if reached a village building, otherwise restart node
			int tileX = thisMob.getTileX();
			int tileY = thisMob.getTileY();
			
			ObjectBase building = object.getBuildingAtLocation(tileX, tileY);
			
			// The building must belong to the VILLAGER group; another building, or none, resets to
			// step 0 so a new target is chosen.
			if (building != null && building.getMobGroup() == MobBase.MobGroup.VILLAGER) {
				sound.playVillagerBirth();
				mob.spawnMob(thisMob, MobBase.MobType.VILLAGER, "has joined your village!", true);
			} else {
				aiStep = 0;
			}
		
			return;
		}
	}

	private boolean getNomadBehavior() throws SlickException {
		ObjectBase building = null;

		// Try for castle first.
		building = object.getFirstBaseTypeFound(TileSetBase.TileSet.CASTLE_1);

		// Otherwise choose a shuffled building target
		if (building == null) {
			// Candidate types are the keys of the object instance list, shuffled so the pick
			// varies; wall types are skipped.
			ArrayList<TileSetBase.TileSet> otherBuildings = new ArrayList<TileSetBase.TileSet>();
			otherBuildings.addAll(object.getObjectInstanceList().keySet());
			Collections.shuffle(otherBuildings);
			
			for (TileSetBase.TileSet t : otherBuildings) {
				if (t.isWall()) {
					continue;
				}
				
				// If no candidate is reachable the loop ends holding the last building examined,
				// so reachability is checked again below.
				building = object.getFirstBaseTypeFound(t);
				if (building != null && thisMob.canReach(building)) {
					break;
				}
			}
		}
		
		// If success, nomads join, and travel through village on foot
		if (building != null && thisMob.canReach(building)) {
			coordinates = building.getRandomCoordinates(thisMob, true, true);
			// Nearby mobs of the same type are recruited only once a reachable target exists.
			tryNomadBehaviorPack();
			
		} else { // No buildings found, so do nothing
			return false;
		}
				
		return true;
	}

	// Interrupt any other idle or wandering Mobs of same MobType nearby
	private void tryNomadBehaviorPack() throws SlickException {
		// Collects mobs of this mob's MobType within the pack distance of its tile; the list can
		// include this mob itself, which is skipped.
		ArrayList<MobBase> nearbyMobs = mob.getMobsNearby(thisMob.getTileX(), thisMob.getTileY(), thisMob.getNomadBehaviorPackDistance(), thisMob.getMobType());

		for (MobBase m : nearbyMobs) {
			if (m != thisMob) {
				// Only idle or wandering mobs are interrupted; busy ones keep their current node.
				if (m.isIdle() || m.getActiveNode() == m.getAIWander()) {
					m.interruptNode(m.getAINomadBehaviorOther());
				}
			}
		}
	}

}
