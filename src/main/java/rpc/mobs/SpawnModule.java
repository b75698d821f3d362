/*
 * Spawns monsters at random open tiles and brings in bands of nomads, scaled to the state of the
 * village. initModule takes the spawn types from the map, filters them by the current day and then
 * loads saved state. The three state fields are written to the "spawn" property as a
 * comma-separated string and read back in the same order. Each update call refreshes the filtered
 * list when the day changes and shows a one-time banner on the delay day. It then rolls for a
 * monster under the cap and, during the early parts of the day, scores the village to roll for a
 * nomad band.
 */
package rpc.mobs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Properties;

import org.newdawn.slick.SlickException;

import rpc.ModuleBase;
import rpc.TimeModule;
import rpc.console.Console;
import rpc.map.tileSets.TileSetBase;
import rpc.objects.ObjectBase;
import rpc.states.StateBase;
import rpc.system.Game;
import rpc.utilities.OrderedPair;
import rpc.utilities.Utilities;

public class SpawnModule extends ModuleBase {

	private ArrayList<MobBase.MobType> spawnTypes;     
	/**
	 * Subset of spawnTypes whose day window includes the current day; rebuilt by
	 * updateValidSpawns.
	 */
	private ArrayList<MobBase.MobType> validSpawnTypes = new ArrayList<MobBase.MobType>();     

	/**
	 * The day the valid list was last rebuilt; update compares it with the current day, so the
	 * list is rebuilt at most once per day.
	 */
	private int lastDaySpawnListUpdate;
	private boolean bannerDisplayed;
	/**
	 * Counts nomad rolls since the last arrival; every three counts lower the odds threshold by
	 * one.
	 */
	private int lastNomadTick;
	
	@Override
	public void initModule(StateBase newState) throws SlickException {
		super.initModule(newState);
		spawnTypes = map.getSpawnTypes();
		updateValidSpawns();
		initLoad();
	}

	@Override
	public void resetModule() throws SlickException {
		super.resetModule();
		spawnTypes.clear();
		validSpawnTypes.clear();
		
		lastDaySpawnListUpdate = 0;
		bannerDisplayed = false;
		lastNomadTick = 0;
	}

	@Override
	protected void loadPlaySurvival() throws SlickException {
		try {
			Properties properties = save.getActiveSave().getSpawnProperties();
			// The fields are read by position and must stay in the order getPlayProperties writes
			// them; a missing "spawn" property makes split throw and falls into the default path.
			String[] spawnProperties = properties.getProperty("spawn").split(",");
	
			int currentPosition = 0;
			lastDaySpawnListUpdate = Integer.parseInt(spawnProperties[currentPosition++]);
			bannerDisplayed = Boolean.parseBoolean(spawnProperties[currentPosition++]);
			lastNomadTick = Integer.parseInt(spawnProperties[currentPosition++]);
		} catch (NullPointerException npe) {
			npe.printStackTrace();
			Console.out("Spawn save data failed to load, loading defaults!", true);
			newPlaySurvival();
		} 
	}

	public Properties getPlayProperties() {
		Properties properties = new Properties();
		properties.setProperty("version", Game.getVersion());
		properties.setProperty("spawn", lastDaySpawnListUpdate + "," + bannerDisplayed + "," + lastNomadTick);
		return properties;
	}

	public void update() throws SlickException {
		int globalSpawnRate = 0;
		int globalSpawnCap = 0;
		int globalSpawnDelay = 0;
		// Peaceful mode ignores the map's rate and cap but still uses the map's spawn delay.
		if (currentState.getGameMode() == StateBase.GameMode.PEACEFUL) {
			globalSpawnRate = 20000;
			globalSpawnCap = 50;
		} else {
			globalSpawnRate = map.getSpawnRate();
			globalSpawnCap = map.getSpawnCap();
		}
		globalSpawnDelay = map.getSpawnDelay();

		if (lastDaySpawnListUpdate != time.getDay()) {
			updateValidSpawns();
			lastDaySpawnListUpdate = time.getDay();
		}

		if (!bannerDisplayed && time.getDay() == globalSpawnDelay) {
			Console.newBanner("$YEL1The monsters are coming..", "Good luck!");
			bannerDisplayed = true;	
		}

		// randomInt(rate) == 0 gives one chance in rate per call; for example, peaceful mode
		// spawns with odds of 1 in 20000 while fewer than 50 monsters exist.
		if (time.getDay() >= globalSpawnDelay && validSpawnTypes.size() > 0 && Utilities.randomInt(globalSpawnRate) == 0 && mob.getMobsByGroup(MobBase.MobGroup.MONSTER, false).size() < globalSpawnCap) {
			int randomX = Utilities.randomInt(map.getMapHeight());
			int randomY = Utilities.randomInt(map.getMapWidth());

			// Reroll until the tile is open, out of building range and has enough reachable room around it
			while (map.getBlockMap()[randomX][randomY] > 0 || object.getRangeMap()[randomX][randomY] > 0 || mob.getPathfinder().getCoordinatesInRange(randomX, randomY, 32, false).size() < 32 || map.getTileId(randomX, randomY, map.getLayerTopographyBottom()) > 0) {	
				randomX = Utilities.randomInt(map.getMapHeight());
				randomY = Utilities.randomInt(map.getMapWidth());
			}
			validSpawnTypes.get(Utilities.randomInt(validSpawnTypes.size())); 
			// Picks uniformly from the day-filtered types.
			mob.newMob(randomX, randomY, validSpawnTypes.get(Utilities.randomInt(validSpawnTypes.size())), true);
		}

		if ((time.getTimeOfDay() == TimeModule.TimeOfDay.DAWN || time.getTimeOfDay() == TimeModule.TimeOfDay.MORNING || time.getTimeOfDay() == TimeModule.TimeOfDay.MIDDAY) && mob.getMobsByType(MobBase.MobType.NOMAD, true).size() <= 10) {

			// Gauge the village to decide whether nomads should arrive, and where they head
			ArrayList<ObjectBase> villageSizeList = object.getObjectMasterPriorityList(); 
			int villageDesirability = 0;
			int totalOccupancy = 0;
			int openOccupancy = 0;
			int overPopulation = 0;
			int defense = 0;
			// Only villager buildings count, negative desirability is ignored, and defense counts
			// buildings that have a tower or are a spawn.
			for (ObjectBase o : villageSizeList) {
				if (o.getMobGroup() == MobBase.MobGroup.VILLAGER) {
					if (o.getBaseDesirability() > 0) {
						villageDesirability += o.getBaseDesirability();
					}
					totalOccupancy += o.getOccupantsMax();
					openOccupancy += o.getOccupantsMax() - o.getOccupants().size();
					if (o.getTower() != null || o.isSpawn()) {
						defense++;
					}
				}
			}
			// Villagers minus total capacity, so this is negative while housing has room.
			overPopulation = mob.getMobsByGroup(MobBase.MobGroup.VILLAGER, false).size() - totalOccupancy;
			// Nothing happens, and lastNomadTick does not advance, unless the village has positive
			// desirability.
			if (villageDesirability > 0) {
				// The path target is the first CASTLE_1 found; otherwise the first building found
				// among shuffled non-wall types.
				ObjectBase building = object.getFirstBaseTypeFound(TileSetBase.TileSet.CASTLE_1);
				if (building == null) {
					ArrayList<TileSetBase.TileSet> otherBuildings = new ArrayList<TileSetBase.TileSet>();
					otherBuildings.addAll(object.getObjectInstanceList().keySet());
					Collections.shuffle(otherBuildings);
					for (TileSetBase.TileSet t : otherBuildings) {
						if (!t.isWall()) {
							building = object.getFirstBaseTypeFound(t);
							if (building != null) {
								break;
							}
						}
					}
				}
				OrderedPair randomCoordinates = building.getRandomCoordinates();
				villageDesirability *= 100;
				if (villageDesirability > 20000) {
					villageDesirability = 20000;
				}
				openOccupancy *= 200;
				if (openOccupancy > 7000) {
					openOccupancy = 7000;
				}
				defense *= 200;
				if (defense > 5000) {
					defense = 5000;
				}
				overPopulation *= 1000;  // Will return as a negative value if less than capacity
				if (overPopulation <= 0) {
					overPopulation = 0;
				}
				lastNomadTick++;

				// Example: desirability 150 becomes 15000, 10 open places become 2000, 3 defenses
				// become 600, overpopulation is 0, and a tick of 300 becomes 100, so the odds are
				// 1 in 42300. The caps keep the threshold at 28000 or more, minus the tick term,
				// unless overpopulation raises it.
				int baseChance = 60000 - openOccupancy - defense - villageDesirability + overPopulation - lastNomadTick / 3; 
				// The floor keeps randomInt above zero even when the tick term grows large.
				if (baseChance < 1) {
					baseChance = 1;
				}
				if (Utilities.randomInt(baseChance) == 0) {
					int randomX = Utilities.randomInt(map.getMapHeight());
					int randomY = Utilities.randomInt(map.getMapWidth());

					// Same as above, but the tile must also have a path to the chosen building
					while (map.getBlockMap()[randomX][randomY] > 0 || object.getRangeMap()[randomX][randomY] > 0 || mob.getPathfinder().getCoordinatesInRange(randomX, randomY, 32, false).size() < 32 || mob.getPathfinder().findPath(randomX, randomY, randomCoordinates.getX(), randomCoordinates.getY(), false) == null || map.getTileId(randomX, randomY, map.getLayerTopographyBottom()) > 0) {	
						randomX = Utilities.randomInt(map.getMapHeight());
						randomY = Utilities.randomInt(map.getMapWidth());
					}

					// Two rolls, each from 0 to 2 + day/4, plus one; on day 8 each roll is 0 to 4,
					// so the band has 1 to 9 nomads before the cap of 10.
					int randomAmount = Utilities.randomInt(3 + time.getDay() / 4) + Utilities.randomInt(3 + time.getDay() / 4) + 1;
					if (randomAmount > 10) {
						randomAmount = 10;
					}
					Console.newBanner("$GRE0Nomads!", "A band of nomads have arrived in the region.");
					sound.playNomads();
					// The whole band spawns on the same tile.
					for (int i = 0; i < randomAmount; i++) {
						mob.newMob(randomX, randomY, MobBase.MobType.NOMAD, true);
					}
					lastNomadTick = 0;
				}
			}
		}
	}

	private void updateValidSpawns() {
		validSpawnTypes.clear();
		for (MobBase.MobType t : spawnTypes) {
			MobBase m = mob.getMobInstance(t);
			// A minimum or maximum of -1 removes that bound; otherwise the current day must fall
			// within the inclusive range.
			if ((time.getDay() >= m.getSpawnDayDefaultMinimum() || m.getSpawnDayDefaultMinimum() == -1) && (time.getDay() <= m.getSpawnDayDefaultMaximum() || m.getSpawnDayDefaultMaximum() == -1)) {
				validSpawnTypes.add(t); 
			}
		}
	}
	
}
