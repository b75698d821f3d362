/*
 * Keeps static caches of the living villagers, monsters and resources read from the saved world
 * maps, grouped both by game mode and by saved game, plus the limbo villagers and resources of the
 * selected game mode. refreshData rebuilds every cache from the saves' property data, and
 * setSelectedGameMode stores the mode and then calls it. The getters return the live lists from
 * the last refresh. The full-list and per-save getters return null before the first refresh, and
 * the per-save getters also return null for a save that was not loaded. A failed load ends the
 * refresh early and leaves the caches after it empty.
 */
package rpc.gui.states;

import gnu.trove.map.hash.THashMap;

import java.util.ArrayList;
import java.util.Properties;

import org.newdawn.slick.SlickException;

import rpc.console.Console;
import rpc.mobs.MobBase;
import rpc.mobs.MobBase.MobGroup;
import rpc.mobs.MobVillagerAdult;
import rpc.resources.ResourceBase;
import rpc.save.DataHandler;
import rpc.save.SavedGame;
import rpc.states.StateBase.GameMode;
import rpc.states.StateBase.GameType;

public class WorldMapGUIData {

	/**
	 * This mode chooses which full lists the getters return and which limbo data refreshData
	 * loads; setting it through setSelectedGameMode rebuilds the caches.
	 */
	private static GameMode selectedGameMode = GameMode.SURVIVAL;

	private static THashMap<GameMode, ArrayList<MobBase>> fullVillagerList = new THashMap<GameMode, ArrayList<MobBase>>();
	private static THashMap<GameMode, ArrayList<MobBase>> fullMonsterList = new THashMap<GameMode, ArrayList<MobBase>>();
	private static THashMap<GameMode, ArrayList<ResourceBase>> fullResourcesList = new THashMap<GameMode, ArrayList<ResourceBase>>();

	private static THashMap<SavedGame, ArrayList<MobBase>> villagerList = new THashMap<SavedGame, ArrayList<MobBase>>();
	private static THashMap<SavedGame, ArrayList<MobBase>> monsterList = new THashMap<SavedGame, ArrayList<MobBase>>();
	private static THashMap<SavedGame, ArrayList<ResourceBase>> resourcesList = new THashMap<SavedGame, ArrayList<ResourceBase>>();

	private static ArrayList<MobBase> limboVillagerList = new ArrayList<MobBase>();
	private static ArrayList<ResourceBase> limboResourcesList = new ArrayList<ResourceBase>();

	public static ArrayList<MobBase> getFullVillagerList() {
		return fullVillagerList.get(selectedGameMode);
	}

	public static ArrayList<MobBase> getFullMonsterList() {
		return fullMonsterList.get(selectedGameMode);
	}

	public static ArrayList<ResourceBase> getFullResourcesList() {
		return fullResourcesList.get(selectedGameMode);
	}

	public static ArrayList<MobBase> getVillagerList(SavedGame s) {
		return villagerList.get(s);
	}

	public static ArrayList<MobBase> getMonsterList(SavedGame s) {
		return monsterList.get(s);
	}

	public static ArrayList<ResourceBase> getResourcesList(SavedGame s) {
		return resourcesList.get(s);
	}

	public static ArrayList<MobBase> getLimboVillagerList() {
		return limboVillagerList;
	}

	public static ArrayList<ResourceBase> getLimboResourcesList() {
		return limboResourcesList;
	}

	public static void refreshData() throws SlickException {
		// Saves are keyed by world map name, and each value is an array indexed by GameMode
		// ordinal.
		THashMap<String, SavedGame[]> saves = DataHandler.getSaves().get("WorldMaps");
		// Every cache is emptied first, so objects from an earlier refresh do not linger.
		fullVillagerList.clear();
		fullMonsterList.clear();
		fullResourcesList.clear();
		villagerList.clear();
		monsterList.clear();
		resourcesList.clear();
		limboVillagerList.clear();
		limboResourcesList.clear();
		for (GameMode gM : GameMode.values()) {
			fullVillagerList.put(gM, new ArrayList<MobBase>());
			fullMonsterList.put(gM, new ArrayList<MobBase>());
			fullResourcesList.put(gM, new ArrayList<ResourceBase>());
			for (String s : saves.keySet()) {
				// Only saves that exist for this mode are read, and the others get no per-save
				// lists, so their getters return null.
				if (DataHandler.saveExist("WorldMaps", s, gM, GameType.WORLD_MAP)) {
					SavedGame saveCheck = saves.get(s)[gM.ordinal()];

					villagerList.put(saveCheck, new ArrayList<MobBase>());
					monsterList.put(saveCheck, new ArrayList<MobBase>());
					resourcesList.put(saveCheck, new ArrayList<ResourceBase>());

					Properties resourceProperties = saveCheck.getResourceProperties();
					ResourceBase r;
					String[] newResourceString;
					int resourceID = 0;
					try {
						// A missing count reads as 0 and skips the save's resources; otherwise ids
						// from 0 up to but not including resourcesLastID are tried, and the
						// containsKey check skips gaps in the numbering.
						int resourcesCount = Integer.parseInt(resourceProperties.getProperty("resourcesCount", "0"));
						if (resourcesCount > 0) {
							resourceID = Integer.parseInt(resourceProperties.getProperty("resourcesLastID"));
							for (int x = 0; x < resourceID; x++) {
								if (resourceProperties.containsKey("resource" + x)) {
									newResourceString = resourceProperties.getProperty("resource" + x).split(",");
									r = new ResourceBase(x, newResourceString);
									// A resource that is not in a building, not on a mob and not
									// on the ground is not cached.
									if (r.isInBuilding() || r.isOnMob() || r.isOnGround()) {
										fullResourcesList.get(gM).add(r);
										resourcesList.get(saveCheck).add(r);
									}
								}
							}
						}
					} catch (NullPointerException npe) {
						npe.printStackTrace();
						Console.out("Resource data for " + s + " failed to load!", true);
						// This return ends the whole refresh, not just this save, so the remaining
						// saves, modes and limbo data stay unloaded.
						return;
					}

					Properties mobProperties = saveCheck.getMobProperties();
					MobBase m;
					String[] newMobString;
					int mobID = 0;
					try {
						int mobCount = Integer.parseInt(mobProperties.getProperty("mobCount", "0"));
						if (mobCount > 0) {
							mobID = Integer.parseInt(mobProperties.getProperty("mobLastID"));
							for (int x = 0; x < mobID; x++) {
								if (mobProperties.containsKey("mob" + x)) {
									newMobString = mobProperties.getProperty("mob" + x).split(",");
									// Every stored mob is built as MobVillagerAdult and then filed
									// by its group, and dead mobs and mobs in neither group are
									// left out.
									m = new MobVillagerAdult(x, newMobString);
									if (m.getMobGroup() == MobGroup.VILLAGER && !m.isDead()) {
										fullVillagerList.get(gM).add(m);
										villagerList.get(saveCheck).add(m);
									}
									if (m.getMobGroup() == MobGroup.MONSTER && !m.isDead()) {
										fullMonsterList.get(gM).add(m);
										monsterList.get(saveCheck).add(m);
									}
								}
							}
						}
					} catch (NullPointerException npe) {
						npe.printStackTrace();
						Console.out("Mob data for " + s + " failed to load!", true);
						return;
					}
				}
			}
		}

		// Limbo check
		Properties limboResourceProperties = DataHandler.getLimboResourcesProperties(selectedGameMode);
		// Limbo data is read only for the selected mode and is not filtered, so every listed entry
		// is kept.
		ResourceBase r;
		String[] newResourceString;
		int resourceID = 0;
		try {
			int resourcesCount = Integer.parseInt(limboResourceProperties.getProperty("resourcesCount", "0"));
			if (resourcesCount > 0) {
				resourceID = Integer.parseInt(limboResourceProperties.getProperty("resourcesLastID"));
				for (int x = 0; x < resourceID; x++) {
					if (limboResourceProperties.containsKey("resource" + x)) {
						newResourceString = limboResourceProperties.getProperty("resource" + x).split(",");
						r = new ResourceBase(x, newResourceString);
						limboResourcesList.add(r);
					}
				}
			}
		} catch (NullPointerException npe) {
			npe.printStackTrace();
			Console.out("Resource data for the limbo resources failed to load!", true);
			return;
		}

		Properties limboVillagerProperties = DataHandler.getLimboCreaturesProperties(selectedGameMode);
		MobBase m;
		String[] newMobString;
		int mobID = 0;
		try {
			int mobCount = Integer.parseInt(limboVillagerProperties.getProperty("mobCount", "0"));
			if (mobCount > 0) {
				mobID = Integer.parseInt(limboVillagerProperties.getProperty("mobLastID"));
				for (int x = 0; x < mobID; x++) {
					if (limboVillagerProperties.containsKey("mob" + x)) {
						newMobString = limboVillagerProperties.getProperty("mob" + x).split(",");
						m = new MobVillagerAdult(x, newMobString);
						limboVillagerList.add(m);
					}
				}
			}
		} catch (NullPointerException npe) {
			npe.printStackTrace();
			Console.out("Mob data for the limbo villagers failed to load!", true);
			return;
		}
	}

	public static GameMode getSelectedGameMode() {
		return selectedGameMode;
	}

	public static void setSelectedGameMode(GameMode gM) throws SlickException {
		selectedGameMode = gM;
		// This rebuilds all caches, not just the selected mode's, because refreshData clears and
		// reloads everything.
		refreshData();
	}

}
