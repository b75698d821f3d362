package rpc.mobs;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Properties;
import java.util.Scanner;

import org.newdawn.slick.Graphics;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.geom.Shape;

import rpc.ModuleBase;
import rpc.SettingsParser;
import rpc.console.Console;
import rpc.mobs.MobBase.MobGender;
import rpc.mobs.MobBase.MobGroup;
import rpc.mobs.MobBase.MobPosition;
import rpc.mobs.MobBase.MobType;
import rpc.mobs.jobs.MobJobBase.MobJobType;
import rpc.mobs.pathfinder.PathFinder;
import rpc.mobs.spritesheet.MobSprite;
import rpc.mobs.spritesheet.MobSpriteLoader;
import rpc.particles.ParticleModule.ParticleSet;
import rpc.particles.ParticleModule.ParticleType;
import rpc.resources.ResourceModule.ResourceSlot;
import rpc.save.DataHandler;
import rpc.states.StateBase;
import rpc.states.StateBase.GameType;
import rpc.system.Game;
import rpc.system.ScaleControl;
import rpc.utilities.ArrayFillUtil;
import rpc.utilities.Assignment;
import rpc.utilities.Assignment.AssignmentType;
import rpc.utilities.OrderedPair;
import rpc.utilities.Utilities;

/**
 * Owns every mob in play and in limbo, queues additions and removals, and rebuilds the lookup
 * indexes that the rest of the game queries.
 */
public class MobModule extends ModuleBase {
	/** Mob sprite sheet loader. */
	private MobSpriteLoader mobSpriteLoader;
	/** Limbo mobs (mobs waiting to spawn) */
	private ArrayList<MobBase> limboMobArray = new ArrayList();
	/** Array of all mobs. */
	private ArrayList<MobBase> mobArray = new ArrayList();
	/** HashMap of all mobs, used for unique ID lookup. */
	private HashMap<Integer, MobBase> mobMaster = new HashMap();
	/** List of mobs that will need to be removed. */
	private ArrayList<MobBase> mobRemove = new ArrayList();
	/** List of mobs that will need to be added. */
	private ArrayList<MobBase> mobAdd = new ArrayList();
	/** ID for the next mob to be created. */
	private int mobID;
	
	/** Node size, used for simplified mob lookup. */
	private static final int NODE_SIZE = 8;
	/** Mobs bucketed by node for spatial lookup. */
	private ArrayList<MobBase>[][] mobNodes;
	
	/** List of all mobs organized by type. */
	private HashMap<MobType, ArrayList<MobBase>> mobsByTypeAll = new HashMap();
	/** List of all living mobs organized by type. */
	private HashMap<MobType, ArrayList<MobBase>> mobsByTypeAlive = new HashMap();
	/** List of all dead mobs organized by type. */
	private HashMap<MobType, ArrayList<MobBase>> mobsByTypeDead = new HashMap();
	/** List of all mobs organized by group. */
	private HashMap<MobGroup, ArrayList<MobBase>> mobsByGroupAll = new HashMap();
	/** List of all living mobs organized by group. */
	private HashMap<MobGroup, ArrayList<MobBase>> mobsByGroupAlive = new HashMap();
	/** List of all dead mobs organized by group. */
	private HashMap<MobGroup, ArrayList<MobBase>> mobsByGroupDead = new HashMap();
	/** List of all mobs organized by job type. */
	private HashMap<MobJobType, ArrayList<MobBase>> mobsByJobAll = new HashMap();
	/** List of all living mobs organized by job type. */
	private HashMap<MobJobType, ArrayList<MobBase>> mobsByJobAlive = new HashMap();
	/** List of all dead mobs organized by job type. */
	private HashMap<MobJobType, ArrayList<MobBase>> mobsByJobDead = new HashMap();
	/** List of all mobs organized by assignment type. */
	private HashMap<AssignmentType, ArrayList<MobBase>> mobsByAssignmentAll = new HashMap();
	/** List of all living mobs organized by assignment type. */
	private HashMap<AssignmentType, ArrayList<MobBase>> mobsByAssignmentAlive = new HashMap();
	/** List of all dead mobs organized by assignment type. */
	private HashMap<AssignmentType, ArrayList<MobBase>> mobsByAssignmentDead = new HashMap();
	
	/** Name lists. */
	private HashMap<MobGender, ArrayList<String>> names = new HashMap();
	/** Position map for all living mobs in the game. */
	private byte[][] mobPositionMap;
	/** Pathfinder and navigation. */
	private PathFinder pathFinder;
	
	/** Mob instances used for various cached stuff. */
	private HashMap<MobType, MobBase> mobInstances = new HashMap();
	
	/** Mob main menu kill count. */
	private int mainMenuKillCount = 0;
	
	/**
	 * Initializes the module.
	 * @throws SlickException 
	 */
	@Override
	public void initModule(StateBase cS) throws SlickException {
		super.initModule(cS);
		
		// Pathfinder, sprite loader and grids are created only once and survive later calls to
		// initModule.
		if (pathFinder == null) pathFinder = new PathFinder();
		if (mobSpriteLoader == null) mobSpriteLoader = new MobSpriteLoader();
		
		loadNames();
		if (mobPositionMap == null)
			mobPositionMap = new byte[map.getMapWidth()][map.getMapHeight()];
		if (mobNodes == null) {
			// The node grid is map size divided by NODE_SIZE in each direction, using integer
			// division.
			mobNodes = new ArrayList[map.getMapWidth() / MobModule.NODE_SIZE][map.getMapHeight() / MobModule.NODE_SIZE];
			for (int x = 0; x < mobNodes.length; x++) {
				for (int y = 0; y < mobNodes[x].length; y++) {
					mobNodes[x][y] = new ArrayList();
				}
			}
		}
		
		initMobArrays();
		initLoad();
	}
	
	/**
	 * Reset module.
	 * @throws SlickException 
	 */
	@Override
	public void resetModule() throws SlickException {
		super.resetModule();
		
		limboMobArray.clear();
		mobArray.clear();
		mobMaster.clear();
		
		// These maps lose their keys here, so initMobArrays must run again before the next
		// rebuild.
		mobsByTypeAll.clear();
		mobsByTypeAlive.clear();
		mobsByTypeDead.clear();
		mobsByGroupAll.clear();
		mobsByGroupAlive.clear();
		mobsByGroupDead.clear();
		mobsByJobAll.clear();
		mobsByJobAlive.clear();
		mobsByJobDead.clear();
		mobsByAssignmentAll.clear();
		mobsByAssignmentAlive.clear();
		mobsByAssignmentDead.clear();
		
		mobRemove.clear();
		mobAdd.clear();
		mobID = 0;
		
		for (int x = 0; x < mobNodes.length; x++) {
			for (int y = 0; y < mobNodes[x].length; y++) {
				mobNodes[x][y].clear();
			}
		}
		// Node buckets and the position map keep their size; only their contents are cleared.
		ArrayFillUtil.fill(mobPositionMap, (byte)0);
	}
	
	/**
	 * Load into a playable survival game.
	 * @throws SlickException 
	 */
	@Override
	protected void loadPlaySurvival() throws SlickException {
		try {
			Properties properties = save.getActiveSave().getMobProperties();
			
			// A missing count reads as 0 and loads no mobs. mobLastID restores the ID counter, so
			// new mobs cannot reuse a loaded ID.
			int mobCount = Integer.parseInt(properties.getProperty("mobCount", "0"));
			if (mobCount > 0) {
				mobID = Integer.parseInt(properties.getProperty("mobLastID"));
				
				// Saved keys run from mob0 up to mobLastID - 1 and may have gaps left by removed
				// mobs; missing keys are skipped.
				for (int x = 0; x < mobID; x++) {
					if (properties.containsKey("mob" + x)) {
						String[] newMobString = properties.getProperty("mob"+x).split(",");
						
						MobType type = null;
						for (MobType t : MobType.values()) {
							// Field 18 of the comma-separated record holds the type name. Records
							// whose type matches no MobType are dropped silently.
							if (t.toString().equals(newMobString[18])) {
								type = t;
								break;
							}
						}
						if (type != null) {
							newMob(x, newMobString, type);
						}
					}
				}
				// Loaded mobs sit in mobAdd until this rebuild moves them into the live lists.
				updateMobArrays();
			}
		} catch (NullPointerException npe) {
			npe.printStackTrace();
			Console.out("Mob save data failed to load, loading defaults!", true);
			newPlaySurvival();
			return;
		}
		
		// Limbo creatures are used only outside skirmish games.
		if (save.getActiveSave().getGameType() != GameType.SKIRMISH) {
			loadLimbo();
		}
	}
	
	/**
	 * Starts a new game in a playable state.
	 * @throws SlickException 
	 */
	@Override
	protected void newPlaySurvival() throws SlickException {
		if (save.getActiveSave().getGameType() == GameType.SKIRMISH) {
			int randomX = Utilities.randomInt(map.getMapWidth());
			int randomY = Utilities.randomInt(map.getMapHeight());
			// Keeps retrying until the tile is unblocked, has no bottom topography tile, and has
			// at least 64 coordinates within range 32, so the settlement has room.
			while (
					map.getBlockMap()[randomX][randomY] > 0 ||
					map.getTileId(randomX, randomY, map.getLayerTopographyBottom()) > 0 ||
					pathFinder.getCoordinatesInRange(
							randomX, randomY, 
							32, false).size() < 64) {
				randomX = Utilities.randomInt(map.getMapWidth());
				randomY = Utilities.randomInt(map.getMapHeight());
			}
			
			// The start count is 24 shifted by the result of randomInt(-3, 3).
			int startVillagers = 24 + Utilities.randomInt(-3, 3);
			for (int x = 0; x < startVillagers; x++) {
				// Every starting villager is created on the same tile without a reach map.
				newMob(randomX, randomY, MobType.VILLAGER, false);
			}
			
			// Tile position becomes a negative pixel offset plus half the world view, which
			// centres the camera on the start tile.
			map.setMapPosition(
					(randomX * map.getTileWidth()) * -1 + ScaleControl.getWorldWidth() / 2, 
					(randomY * map.getTileHeight()) * -1 + ScaleControl.getWorldHeight() / 2);
		}
		updateMobArrays();
		
		if (save.getActiveSave().getGameType() != GameType.SKIRMISH) {
			loadLimbo();
		}
	}
	
	/**
	 * Starts a new peaceful game in a playable state.
	 * @throws SlickException 
	 */
	@Override
	protected void newPlayPeaceful() throws SlickException {
		if (save.getActiveSave().getGameType() == GameType.SKIRMISH) {
			int randomX = Utilities.randomInt(map.getMapWidth());
			int randomY = Utilities.randomInt(map.getMapHeight());
			while (
					map.getBlockMap()[randomX][randomY] > 0 ||
					map.getTileId(randomX, randomY, map.getLayerTopographyBottom()) > 0 ||
					pathFinder.getCoordinatesInRange(
							randomX, randomY, 
							32, false).size() < 64) {
				randomX = Utilities.randomInt(map.getMapWidth());
				randomY = Utilities.randomInt(map.getMapHeight());
			}
			
			// Peaceful games always start with a fixed count of 31 villagers.
			int startVillagers = 31;
			for (int x = 0; x < startVillagers; x++) {
				newMob(randomX, randomY, MobType.VILLAGER, false);
			}
			
			map.setMapPosition(
					(randomX * map.getTileWidth()) * -1 + ScaleControl.getWorldWidth() / 2, 
					(randomY * map.getTileHeight()) * -1 + ScaleControl.getWorldHeight() / 2);
		}
		updateMobArrays();
		
		if (save.getActiveSave().getGameType() != GameType.SKIRMISH) {
			loadLimbo();
		}
	}
	
	/**
	 * Populates the main menu with random mobs.
	 * @throws SlickException 
	 */
	@Override
	protected void newMainMenu() throws SlickException {
		// 512 attempts, not 512 mobs. Blocked tiles are skipped, and cases 5 and 6 spawn only one
		// time in ten, so the final count is lower.
		for (int x = 0; x < 512; x++) {
			int randomX = Utilities.randomInt(map.getMapWidth());
			int randomY = Utilities.randomInt(map.getMapHeight());
			if (!(map.getBlockMap()[randomX][randomY] > 0)) {
				int randomMob = Utilities.randomInt(7);
				switch (randomMob) {
				case 0: newMob(randomX, randomY, MobType.ZOMBIE, false);
				break;
				case 1: newMob(randomX, randomY, MobType.SKELETON, false);
				break;
				case 2: newMob(randomX, randomY, MobType.SLIME, false);
				break;
				case 3: newMob(randomX, randomY, MobType.HEADLESS, false);
				break;
				case 4: newMob(randomX, randomY, MobType.SPECTURE, false);
				break;
				case 5: if (Utilities.randomInt(10) == 0) newMob(randomX, randomY, MobType.NOMAD, false);
				break;
				case 6: if (Utilities.randomInt(10) == 0) newMob(randomX, randomY, MobType.FIRE_ELEMENTAL, false);
				break;
				}
			}
		}
		updateMobArrays();
	}
	
	/**
	 * Loads data and creatures in limbo.
	 * @throws SlickException 
	 */
	private void loadLimbo() throws SlickException {
		try {
			Properties properties = DataHandler.getLimboCreaturesProperties(save.getActiveSave().getGameMode());
			
			// Same record layout as the play save. Every limbo mob is created with ID 0, since
			// limbo IDs are reassigned on save and on leaving limbo.
			int mobCount = Integer.parseInt(properties.getProperty("mobCount", "0"));
			if (mobCount > 0) {
				int limboMobID = Integer.parseInt(properties.getProperty("mobLastID"));
				
				for (int x = 0; x < limboMobID; x++) {
					if (properties.containsKey("mob" + x)) {
						String[] newMobString = properties.getProperty("mob"+x).split(",");
						
						MobType type = null;
						for (MobType t : MobType.values()) {
							if (t.toString().equals(newMobString[18])) {
								type = t;
								break;
							}
						}
						if (type != null) {
							newLimboMob(newMobString, type);
						}
					}
				}
			}
		} catch (NullPointerException npe) {
			npe.printStackTrace();
			Console.out("Limbo mob save data failed to load, loading defaults!", true);
		}
	}
	
	/**
	 * Loads all sync dependent aspects of the module.
	 * @throws SlickException 
	 */
	public void initLoadSync() throws SlickException {
		// Mobs already loaded get their sync-dependent setup. The preview instances are built only
		// once.
		synced = true;
		
		for (int e = 0; e < mobArray.size(); e++) {
			mobArray.get(e).loadSync();
		}
		
		if (mobInstances.size() == 0)
			createMobInstances();
	}
	
	/**
	 * Retrieves mob play properties.
	 * @return Properties object.
	 */
	public Properties getPlayProperties() {
		Properties properties = new Properties();
		properties.setProperty("version", Game.getVersion());
		
		// Saved IDs are kept as they are. mobLastID is the live counter, so the load loop reaches
		// every ID even with gaps.
		if (mobMaster.size() != 0) {
			for (int mobKey : mobMaster.keySet()) {
				properties.putAll(mobMaster.get(mobKey).getPlayProperties());
			}
			properties.setProperty("mobCount", Integer.toString(mobMaster.size()));
			properties.setProperty("mobLastID", Integer.toString(mobID));
		}
		else {
			properties.setProperty("mobCount", "0");
		}
		
		return properties;
	}
	
	/**
	 * Retrieves limbo mob properties.
	 * @return Properties object.
	 */
	public Properties getLimboProperties() {
		Properties properties = new Properties();
		properties.setProperty("version", Game.getVersion());
		
		// Limbo mobs are renumbered from 0 on every save, so their keys are contiguous and
		// mobLastID equals the count.
		int nextID = 0;
		if (limboMobArray.size() != 0) {
			for (MobBase limboMob : limboMobArray) {
				limboMob.setID(nextID);
				nextID++;
				
				properties.putAll(limboMob.getPlayProperties());
			}
			properties.setProperty("mobCount", Integer.toString(limboMobArray.size()));
			properties.setProperty("mobLastID", Integer.toString(limboMobArray.size()));
		}
		else {
			properties.setProperty("mobCount", "0");
		}
		
		return properties;
	}
	
	/**
	 * Render mobs.
	 * @param g Graphics object.
	 * @throws SlickException 
	 */
	public void render(Graphics g) throws SlickException {
		Collections.sort(mobArray, new Comparator<MobBase>() {
			@Override
			public int compare(MobBase m1, MobBase m2) {
				if (m1 == m2) {
					return 0;
				} else {
					// Sorts by pixel Y truncated to int, so mobs lower on screen are drawn later
					// and appear in front.
					return ((int)m1.getMobY()) - ((int)m2.getMobY());
				}
			}
		});
		
		// With no mobs there is no first mob whose ring image can be borrowed, so the whole pass
		// is skipped.
		if (mobArray.size() > 0) {
			// All underlays are drawn inside one startUse/endUse block on the first mob's ring
			// image, so every mob's ring shares that batch.
			mobArray.get(0).getMobRing().startUse();
			for (MobBase m : mobArray) {
				m.renderUnderlay();
			}
			mobArray.get(0).getMobRing().endUse();
			
			// Mob sprites are drawn inside one block on the shared base sprite sheet, after every
			// underlay, so no underlay covers a sprite.
			mobSpriteLoader.getBaseSpriteSheet().startUse();
			for (MobBase m : mobArray) {
				m.render(g);
			}
			mobSpriteLoader.getBaseSpriteSheet().endUse();
		}
	}
	
	/**
	 * Create the mob instances used for various stuff.
	 * @throws SlickException 
	 */
	public void createMobInstances() throws SlickException {
		// Preview instances use ID -1 at the origin and never enter mobAdd, so they are not part
		// of the game world.
		mobInstances.put(MobType.CHILD, new MobVillagerChild(-1, 0f, 0f, false));
		mobInstances.put(MobType.FIRE_ELEMENTAL, new MobFireElemental(-1, 0f, 0f, false));
		mobInstances.put(MobType.GHOST, new MobVillagerGhost(-1, 0f, 0f, false));
		mobInstances.put(MobType.GHOST_CHILD, new MobVillagerGhostChild(-1, 0f, 0f, false));
		mobInstances.put(MobType.HEADLESS, new MobHeadless(-1, 0f, 0f, false));
		mobInstances.put(MobType.SKELETON, new MobSkeleton(-1, 0f, 0f, false));
		mobInstances.put(MobType.SLIME, new MobSlime(-1, 0f, 0f, false));
		mobInstances.put(MobType.SMALL_SLIME, new MobSmallSlime(-1, 0f, 0f, false));
		mobInstances.put(MobType.SPECTURE, new MobSpecture(-1, 0f, 0f, false));
		mobInstances.put(MobType.STONE_GOLEM, new MobStoneGolem(-1, 0f, 0f, false));
		mobInstances.put(MobType.WOOD_GOLEM, new MobWoodGolem(-1, 0f, 0f, false));
		mobInstances.put(MobType.VILLAGER, new MobVillagerAdult(-1, 0f, 0f, false));
		mobInstances.put(MobType.ZOMBIE, new MobZombie(-1, 0f, 0f, false));
		mobInstances.put(MobType.NOMAD, new MobNomadAdult(-1, 0f, 0f, false));
	}
	
	/**
	 * Retrieves a specific mob instance.
	 * @param baseType MobType.
	 * @return MobBase.
	 */
	public MobBase getMobInstance(MobType baseType) {
		return mobInstances.get(baseType);
	}
	
	/**
	 * Retrieves the entire mob instance list.
	 * @return HashMap MobBase.
	 */
	public HashMap<MobType, MobBase> getMobInstanceList() {
		return mobInstances;
	}
	
	/**
	 * Render mob overlays.
	 * @param g Graphics object.
	 * @throws SlickException 
	 */
	public void renderOverlay(Graphics g, boolean debug) throws SlickException {
		for (int x = 0; x < mobArray.size(); x++) {
			mobArray.get(x).renderOverlay(g, debug);
		}
	}
	
	/**
	 * Update mobs.
	 * @throws SlickException 
	 */
	public void update(int mouseTileX, int mouseTileY) throws SlickException {
		updateMobArrays();
		
		boolean updateRingAlpha = false;
		for (MobBase m : mobArray) {
			m.update();
			// The ring is highlighted for mobs within 6 tiles of the mouse tile.
			updateRingAlpha = Utilities.coordinatesWithin(
					mouseTileX, mouseTileY, m.getTileX(), m.getTileY(), 6);
			m.updateRingAlpha(updateRingAlpha);
		}
		
		// Cached instances are forced to a west-facing walk and advanced each tick, so their
		// previews keep animating.
		for (MobType t : mobInstances.keySet()) {
			mobInstances.get(t).setPosition(MobPosition.WEST);
			mobInstances.get(t).setPositionWalk();
			mobInstances.get(t).getSprite().update();
		}
	}
	
	/**
	 * Initializes mob arrays.
	 */
	private void initMobArrays() {
		// Creates one empty list per enum value. The lookups in updateMobArrays and the getters
		// rely on every key being present.
		for (MobType t : MobType.values()) {
			mobsByTypeAll.put(t, new ArrayList());
			mobsByTypeAlive.put(t, new ArrayList());
			mobsByTypeDead.put(t, new ArrayList());
		}
		for (MobGroup g : MobGroup.values()) {
			mobsByGroupAll.put(g, new ArrayList());
			mobsByGroupAlive.put(g, new ArrayList());
			mobsByGroupDead.put(g, new ArrayList());
		}
		for (MobJobType t : MobJobType.values()) {
			mobsByJobAll.put(t, new ArrayList());
			mobsByJobAlive.put(t, new ArrayList());
			mobsByJobDead.put(t, new ArrayList());
		}
		for (AssignmentType t : AssignmentType.values()) {
			mobsByAssignmentAll.put(t, new ArrayList());
			mobsByAssignmentAlive.put(t, new ArrayList());
			mobsByAssignmentDead.put(t, new ArrayList());
		}
	}
	
	/**
	 * Updates mob arrays and list sorting.
	 */
	private void updateMobArrays() {
		//Add/remove mobs
		if (mobRemove.size() > 0) {
			for (int e = 0; e < mobRemove.size(); e++) {
				mobArray.remove(mobRemove.get(e));
				mobMaster.remove(mobRemove.get(e).getID());
			}
			mobRemove.clear();
		}
		// Mobs created since the last rebuild only appear in mobArray and mobMaster from this
		// point on.
		if (mobAdd.size() > 0) {
			for (int e = 0; e < mobAdd.size(); e++) {
				mobArray.add(mobAdd.get(e));
				mobMaster.put(mobAdd.get(e).getID(), mobAdd.get(e));
			}
			mobAdd.clear();
		}
		
		//Zero out lookup arrays
		for (int x = 0; x < mobNodes.length; x++) {
			for (int y = 0; y < mobNodes[x].length; y++) {
				mobNodes[x][y].clear();
			}
		}
		
		for (MobType t : MobType.values()) {
			mobsByTypeAll.get(t).clear();
			mobsByTypeAlive.get(t).clear();
			mobsByTypeDead.get(t).clear();
		}
		for (MobGroup g : MobGroup.values()) {
			mobsByGroupAll.get(g).clear();
			mobsByGroupAlive.get(g).clear();
			mobsByGroupDead.get(g).clear();
		}
		for (MobJobType t : MobJobType.values()) {
			mobsByJobAll.get(t).clear();
			mobsByJobAlive.get(t).clear();
			mobsByJobDead.get(t).clear();
		}
		for (AssignmentType t : AssignmentType.values()) {
			mobsByAssignmentAll.get(t).clear();
			mobsByAssignmentAlive.get(t).clear();
			mobsByAssignmentDead.get(t).clear();
		}
		
		//Build lookup arrays
		for (MobBase m : mobArray) {
			// Each mob is bucketed by tile divided by NODE_SIZE; a mob on tile (17, 3) lands in
			// node (2, 0). Spatial lookups read only these buckets, so they reflect positions as
			// of the last rebuild.
			mobNodes[m.getTileX() / MobModule.NODE_SIZE][m.getTileY() / MobModule.NODE_SIZE].add(m);
			
			mobsByTypeAll.get(m.getMobType()).add(m);
			mobsByGroupAll.get(m.getMobGroup()).add(m);
			mobsByJobAll.get(m.getMobJobType()).add(m);
			
			if (!m.isDead()) {
				mobsByTypeAlive.get(m.getMobType()).add(m);
				mobsByGroupAlive.get(m.getMobGroup()).add(m);
				mobsByJobAlive.get(m.getMobJobType()).add(m);
			} else {
				mobsByTypeDead.get(m.getMobType()).add(m);
				mobsByGroupDead.get(m.getMobGroup()).add(m);
				mobsByJobDead.get(m.getMobJobType()).add(m);
			}
			
			// Mobs with no assignment, or an assignment with no type, are left out of all
			// assignment indexes.
			if (m.getAssignment() != null && m.getAssignment().getAssignmentType() != null) {
				mobsByAssignmentAll.get(m.getAssignment().getAssignmentType()).add(m);
				if (!m.isDead()) {
					mobsByAssignmentAlive.get(m.getAssignment().getAssignmentType()).add(m);
				} else {
					mobsByAssignmentDead.get(m.getAssignment().getAssignmentType()).add(m);
				}
			}
		}
	}
	
	/**
	 * Loads names from the file.
	 */
	private void loadNames() {
		ArrayList<String> maleNames = new ArrayList();
		ArrayList<String> femaleNames = new ArrayList();
		
		//Names loader
		File nameFile = new File("res/mobNamesList.txt");
		try {
			Scanner nameScanner = new Scanner(nameFile);
			
			// Only lines starting with "M " or "F " are used, with the two-character prefix
			// removed. Any other line is ignored.
			while (nameScanner.hasNextLine()) {
				String name = nameScanner.nextLine();
				
				// Duplicates are only reported in debug mode and are still added, which raises
				// that name's chance of being picked.
				if (SettingsParser.getDebug()) {
					if (name.startsWith("M ") && maleNames.contains(name.substring(2)))
						System.out.println("WARNING: " + name.substring(2) + " already exists in the MALE database.");
					if (name.startsWith("F ") && femaleNames.contains(name.substring(2)))
						System.out.println("WARNING: " + name.substring(2) + " already exists in the FEMALE database.");
				}
				
				if (name.startsWith("M ")) {
					maleNames.add(name.substring(2));
				} else if (name.startsWith("F ")) {
					femaleNames.add(name.substring(2));
				}
			}
		} catch (FileNotFoundException e) {
			Console.out("Could not parse name file!", true);
			e.printStackTrace();
		}
		
		if (SettingsParser.getDebug()) {
			System.out.println("MALE " + maleNames.size());
			System.out.println("FEMALE " + femaleNames.size());
		}
		
		names.put(MobGender.MALE, maleNames);
		names.put(MobGender.FEMALE, femaleNames);
	}
	
	/**
	 * Retrieves a random name for the specified gender.
	 * @param g MobGender.
	 * @return String.
	 */
	public String getRandomName(MobGender g) {
		return names.get(g).get(Utilities.randomInt(names.get(g).size()));
	}
	
	/**
	 * Creates a new mob.
	 * @param x Coordinate X.
	 * @param y Coordinate Y.
	 * @param type MobType.
	 * @param createReachMap True if a new reach map should be built.
	 * @return MobBase.
	 * @throws SlickException 
	 */
	public MobBase newMob(
			float x, float y, MobType type, boolean createReachMap) throws SlickException {
		// The ID is taken before the type is checked, so the counter always advances by one per
		// call.
		int nextID = getNextID();
		
		MobBase out = null;
		
		if (type == MobType.FIRE_ELEMENTAL) {
			// x and y are tile coordinates and are scaled to pixels by tile size.
			MobFireElemental newMob = new MobFireElemental(
					nextID, x * map.getTileWidth(), 
					y * map.getTileHeight(), createReachMap);
			out = newMob;
			// Queued only; the mob is not in mobArray or mobMaster until the next updateMobArrays.
			mobAdd.add(newMob);
		}
		else if (type == MobType.SKELETON) {
			MobSkeleton newMob = new MobSkeleton(
					nextID, x * map.getTileWidth(), 
					y * map.getTileHeight(), createReachMap);
			out = newMob;
			mobAdd.add(newMob);
		}
		else if (type == MobType.SLIME) {
			MobSlime newMob = new MobSlime(
					nextID, x * map.getTileWidth(), 
					y * map.getTileHeight(), createReachMap);
			out = newMob;
			mobAdd.add(newMob);
		}
		else if (type == MobType.SMALL_SLIME) {
			MobSmallSlime newMob = new MobSmallSlime(
					nextID, x * map.getTileWidth(), 
					y * map.getTileHeight(), createReachMap);
			out = newMob;
			mobAdd.add(newMob);
		}
		else if (type == MobType.VILLAGER) {
			MobVillagerAdult newMob = new MobVillagerAdult(
					nextID, x * map.getTileWidth(), 
					y * map.getTileHeight(), createReachMap);
			out = newMob;
			mobAdd.add(newMob);
		}
		else if (type == MobType.CHILD) {
			MobVillagerChild newMob = new MobVillagerChild(
					nextID, x * map.getTileWidth(), 
					y * map.getTileHeight(), createReachMap);
			out = newMob;
			mobAdd.add(newMob);
		}
		else if (type == MobType.GHOST) {
			MobVillagerGhost newMob = new MobVillagerGhost(
					nextID, x * map.getTileWidth(), 
					y * map.getTileHeight(), createReachMap);
			out = newMob;
			mobAdd.add(newMob);
		}
		else if (type == MobType.GHOST_CHILD) {
			MobVillagerGhostChild newMob = new MobVillagerGhostChild(
					nextID, x * map.getTileWidth(), 
					y * map.getTileHeight(), createReachMap);
			out = newMob;
			mobAdd.add(newMob);
		}
		else if (type == MobType.ZOMBIE) {
			MobZombie newMob = new MobZombie(
					nextID, x * map.getTileWidth(), 
					y * map.getTileHeight(), createReachMap);
			out = newMob;
			mobAdd.add(newMob);
		}
		else if (type == MobType.HEADLESS) {
			MobHeadless newMob = new MobHeadless(
					nextID, x * map.getTileWidth(), 
					y * map.getTileHeight(), createReachMap);
			out = newMob;
			mobAdd.add(newMob);
		}
		else if (type == MobType.SPECTURE) {
			MobSpecture newMob = new MobSpecture(
					nextID, x * map.getTileWidth(), 
					y * map.getTileHeight(), createReachMap);
			out = newMob;
			mobAdd.add(newMob);
		}
		else if (type == MobType.STONE_GOLEM) {
			MobStoneGolem newMob = new MobStoneGolem(
					nextID, x * map.getTileWidth(), 
					y * map.getTileHeight(), createReachMap);
			out = newMob;
			mobAdd.add(newMob);
		}
		else if (type == MobType.WOOD_GOLEM) {
			MobWoodGolem newMob = new MobWoodGolem(
					nextID, x * map.getTileWidth(), 
					y * map.getTileHeight(), createReachMap);
			out = newMob;
			mobAdd.add(newMob);
		}
		else if (type == MobType.NOMAD) {
			MobNomadAdult newMob = new MobNomadAdult(
					nextID, x * map.getTileWidth(), 
					y * map.getTileHeight(), createReachMap);
			out = newMob;
			mobAdd.add(newMob);
		}
		
		// Ten passes, each adding one energy ring and two particles at the mob's centre, give the
		// spawn effect.
		for (int i = 0; i < 10; i++) {
			projectile.newEnergyRing(out.getCenterPixelX(true), out.getCenterPixelY(true), 6, ParticleSet.MAGIC_BLUE);
			particle.newParticle(out.getCenterPixelX(true), out.getCenterPixelY(true),
					ParticleType.MAGIC_FLOAT, ParticleSet.MAGIC_BLUE);
			particle.newParticle(out.getCenterPixelX(true), out.getCenterPixelY(true),
					ParticleType.SMOKE, ParticleSet.MAGIC_BLUE);
		}
		return out;
	}
	
	/**
	 * Creates a new mob from given parameters.
	 * @param id Unique mob ID.
	 * @param newMobString String array of data.
	 * @param type MobType.
	 * @throws SlickException 
	 */
	public void newMob(int id, String[] newMobString, MobType type) throws SlickException {
		// Uses the saved ID rather than the counter. loadPlaySurvival restores the counter
		// separately.
		if (type == MobType.FIRE_ELEMENTAL) {
			MobFireElemental newMob = new MobFireElemental(
					id, newMobString);
			mobAdd.add(newMob);
		}
		else if (type == MobType.SKELETON) {
			MobSkeleton newMob = new MobSkeleton(
					id, newMobString);
			mobAdd.add(newMob);
		}
		else if (type == MobType.SLIME) {
			MobSlime newMob = new MobSlime(
					id, newMobString);
			mobAdd.add(newMob);
		}
		else if (type == MobType.SMALL_SLIME) {
			MobSmallSlime newMob = new MobSmallSlime(
					id, newMobString);
			mobAdd.add(newMob);
		}
		else if (type == MobType.VILLAGER) {
			MobVillagerAdult newMob = new MobVillagerAdult(
					id, newMobString);
			mobAdd.add(newMob);
		}
		else if (type == MobType.CHILD) {
			MobVillagerChild newMob = new MobVillagerChild(
					id, newMobString);
			mobAdd.add(newMob);
		}
		else if (type == MobType.GHOST) {
			MobVillagerGhost newMob = new MobVillagerGhost(
					id, newMobString);
			mobAdd.add(newMob);
		}
		else if (type == MobType.GHOST_CHILD) {
			MobVillagerGhostChild newMob = new MobVillagerGhostChild(
					id, newMobString);
			mobAdd.add(newMob);
		}
		else if (type == MobType.ZOMBIE) {
			MobZombie newMob = new MobZombie(
					id, newMobString);
			mobAdd.add(newMob);
		}
		else if (type == MobType.HEADLESS) {
			MobHeadless newMob = new MobHeadless(
					id, newMobString);
			mobAdd.add(newMob);
		}
		else if (type == MobType.SPECTURE) {
			MobSpecture newMob = new MobSpecture(
					id, newMobString);
			mobAdd.add(newMob);
		}
		else if (type == MobType.STONE_GOLEM) {
			MobStoneGolem newMob = new MobStoneGolem(
					id, newMobString);
			mobAdd.add(newMob);
		}
		else if (type == MobType.WOOD_GOLEM) {
			MobWoodGolem newMob = new MobWoodGolem(
					id, newMobString);
			mobAdd.add(newMob);
		}
		else if (type == MobType.NOMAD) {
			MobNomadAdult newMob = new MobNomadAdult(
					id, newMobString);
			mobAdd.add(newMob);
		}
	}

	/**
	 * Creates a new limbo mob.
	 * @param type MobType.
	 * @throws SlickException 
	 */
	public void newLimboMob(MobType type) throws SlickException {
		// Limbo mobs are created with ID 0 at the origin with no reach map. They get a real ID and
		// position only on leaving limbo.
		if (type == MobType.FIRE_ELEMENTAL) {
			MobFireElemental newMob = new MobFireElemental(
					0, 0, 0, false);
			limboMobArray.add(newMob);
		}
		else if (type == MobType.SKELETON) {
			MobSkeleton newMob = new MobSkeleton(
					0, 0, 0, false);
			limboMobArray.add(newMob);
		}
		else if (type == MobType.SLIME) {
			MobSlime newMob = new MobSlime(
					0, 0, 0, false);
			limboMobArray.add(newMob);
		}
		else if (type == MobType.SMALL_SLIME) {
			MobSmallSlime newMob = new MobSmallSlime(
					0, 0, 0, false);
			limboMobArray.add(newMob);
		}
		else if (type == MobType.VILLAGER) {
			MobVillagerAdult newMob = new MobVillagerAdult(
					0, 0, 0, false);
			limboMobArray.add(newMob);
		}
		else if (type == MobType.CHILD) {
			MobVillagerChild newMob = new MobVillagerChild(
					0, 0, 0, false);
			limboMobArray.add(newMob);
		}
		else if (type == MobType.GHOST) {
			MobVillagerGhost newMob = new MobVillagerGhost(
					0, 0, 0, false);
			limboMobArray.add(newMob);
		}
		else if (type == MobType.GHOST_CHILD) {
			MobVillagerGhostChild newMob = new MobVillagerGhostChild(
					0, 0, 0, false);
			limboMobArray.add(newMob);
		}
		else if (type == MobType.ZOMBIE) {
			MobZombie newMob = new MobZombie(
					0, 0, 0, false);
			limboMobArray.add(newMob);
		}
		else if (type == MobType.HEADLESS) {
			MobHeadless newMob = new MobHeadless(
					0, 0, 0, false);
			limboMobArray.add(newMob);
		}
		else if (type == MobType.SPECTURE) {
			MobSpecture newMob = new MobSpecture(
					0, 0, 0, false);
			limboMobArray.add(newMob);
		}
		else if (type == MobType.STONE_GOLEM) {
			MobStoneGolem newMob = new MobStoneGolem(
					0, 0, 0, false);
			limboMobArray.add(newMob);
		}
		else if (type == MobType.WOOD_GOLEM) {
			MobWoodGolem newMob = new MobWoodGolem(
					0, 0, 0, false);
			limboMobArray.add(newMob);
		}
		else if (type == MobType.NOMAD) {
			MobNomadAdult newMob = new MobNomadAdult(
					0, 0, 0, false);
			limboMobArray.add(newMob);
		}
	}
	
	/**
	 * Creates a new limbo mob from a string.
	 * @param newMobString String array.
	 * @param type MobType.
	 * @throws SlickException 
	 */
	public void newLimboMob(String[] newMobString, MobType type) throws SlickException {
		if (type == MobType.FIRE_ELEMENTAL) {
			MobFireElemental newMob = new MobFireElemental(
					0, newMobString);
			limboMobArray.add(newMob);
		}
		else if (type == MobType.SKELETON) {
			MobSkeleton newMob = new MobSkeleton(
					0, newMobString);
			limboMobArray.add(newMob);
		}
		else if (type == MobType.SLIME) {
			MobSlime newMob = new MobSlime(
					0, newMobString);
			limboMobArray.add(newMob);
		}
		else if (type == MobType.SMALL_SLIME) {
			MobSmallSlime newMob = new MobSmallSlime(
					0, newMobString);
			limboMobArray.add(newMob);
		}
		else if (type == MobType.VILLAGER) {
			MobVillagerAdult newMob = new MobVillagerAdult(
					0, newMobString);
			limboMobArray.add(newMob);
		}
		else if (type == MobType.CHILD) {
			MobVillagerChild newMob = new MobVillagerChild(
					0, newMobString);
			limboMobArray.add(newMob);
		}
		else if (type == MobType.GHOST) {
			MobVillagerGhost newMob = new MobVillagerGhost(
					0, newMobString);
			limboMobArray.add(newMob);
		}
		else if (type == MobType.GHOST_CHILD) {
			MobVillagerGhostChild newMob = new MobVillagerGhostChild(
					0, newMobString);
			limboMobArray.add(newMob);
		}
		else if (type == MobType.ZOMBIE) {
			MobZombie newMob = new MobZombie(
					0, newMobString);
			limboMobArray.add(newMob);
		}
		else if (type == MobType.HEADLESS) {
			MobHeadless newMob = new MobHeadless(
					0, newMobString);
			limboMobArray.add(newMob);
		}
		else if (type == MobType.SPECTURE) {
			MobSpecture newMob = new MobSpecture(
					0, newMobString);
			limboMobArray.add(newMob);
		}
		else if (type == MobType.STONE_GOLEM) {
			MobStoneGolem newMob = new MobStoneGolem(
					0, newMobString);
			limboMobArray.add(newMob);
		}
		else if (type == MobType.WOOD_GOLEM) {
			MobWoodGolem newMob = new MobWoodGolem(
					0, newMobString);
			limboMobArray.add(newMob);
		}
		else if (type == MobType.NOMAD) {
			MobNomadAdult newMob = new MobNomadAdult(
					0, newMobString);
			limboMobArray.add(newMob);
		}
	}
	
	/**
	 * Spawn a mob.
	 * @param mob Mob to spawn.
	 * @param type Base mob.
	 * @param deleteOriginal true - delete original from game.
	 * @throws SlickException 
	 */
	public void spawnMob(MobBase mob, MobType type, boolean deleteOriginal) throws SlickException {
		spawnMob(mob, type, null, deleteOriginal);
	}
	
	/**
	 * Spawn a mob
	 * @param originalMob Mob to spawn.
	 * @param type Base mob.
	 * @param message Display message.
	 * @param deleteOriginal True - delete original from game.
	 * @throws SlickException 
	 */
	public void spawnMob(MobBase originalMob, MobType type, String message, boolean deleteOriginal) throws SlickException {
		MobBase newMob = null;
		
		// The replacement gets a fresh ID. The original keeps its own until it is removed.
		int nextID = getNextID();
		
		if (type == MobType.FIRE_ELEMENTAL) {
			newMob = new MobFireElemental(nextID, originalMob, message);
			mobAdd.add(newMob);
		}
		else if (type == MobType.SKELETON) {
			newMob = new MobSkeleton(nextID, originalMob, message);
			mobAdd.add(newMob);
		}
		else if (type == MobType.SLIME) {
			newMob = new MobSlime(nextID, originalMob, message);
			mobAdd.add(newMob);
		}
		else if (type == MobType.SMALL_SLIME) {
			newMob = new MobSmallSlime(nextID, originalMob, message);
			mobAdd.add(newMob);
		}
		else if (type == MobType.VILLAGER) {
			newMob = new MobVillagerAdult(nextID, originalMob, message);
			mobAdd.add(newMob);
		}
		else if (type == MobType.CHILD) {
			newMob = new MobVillagerChild(nextID, originalMob, message);
			mobAdd.add(newMob);
		}
		else if (type == MobType.GHOST) {
			newMob = new MobVillagerGhost(nextID, originalMob, message);
			mobAdd.add(newMob);
		}
		else if (type == MobType.GHOST_CHILD) {
			newMob = new MobVillagerGhostChild(nextID, originalMob, message);
			mobAdd.add(newMob);
		}
		else if (type == MobType.ZOMBIE) {
			newMob = new MobZombie(nextID, originalMob, message);
			mobAdd.add(newMob);
		}
		else if (type == MobType.HEADLESS) {
			newMob = new MobHeadless(nextID, originalMob, message);
			mobAdd.add(newMob);
		}
		else if (type == MobType.SPECTURE) {
			newMob = new MobSpecture(nextID, originalMob, message);
			mobAdd.add(newMob);
		}
		else if (type == MobType.STONE_GOLEM) {
			newMob = new MobStoneGolem(nextID, originalMob, message);
			mobAdd.add(newMob);
		}
		else if (type == MobType.WOOD_GOLEM) {
			newMob = new MobWoodGolem(nextID, originalMob, message);
			mobAdd.add(newMob);
		}
		else if (type == MobType.NOMAD) {
			newMob = new MobNomadAdult(nextID, originalMob, message);
			mobAdd.add(newMob);
		}
		
		//Transfer inventory to new mob
		if (originalMob.getInventoryCarriedSlot() != null) 
			newMob.equipResource(originalMob.getInventoryCarriedSlot(), ResourceSlot.CARRY);
		if (originalMob.getInventoryHeadSlot() != null) 
			newMob.equipResource(originalMob.getInventoryHeadSlot(), ResourceSlot.HEAD);
		if (originalMob.getInventoryChestSlot() != null) 
			newMob.equipResource(originalMob.getInventoryChestSlot(), ResourceSlot.CHEST);
		if (originalMob.getInventoryToolSlot() != null) 
			newMob.equipResource(originalMob.getInventoryToolSlot(), ResourceSlot.TOOL);
		if (originalMob.getInventoryWeaponSlot() != null) 
			newMob.equipResource(originalMob.getInventoryWeaponSlot(), ResourceSlot.WEAPON);
		if (originalMob.getInventoryItemOneSlot() != null) 
			newMob.equipResource(originalMob.getInventoryItemOneSlot(), ResourceSlot.ITEM);
		if (originalMob.getInventoryItemTwoSlot() != null) 
			newMob.equipResource(originalMob.getInventoryItemTwoSlot(), ResourceSlot.ITEM);
		
		// ITEM is cleared twice, once for each item slot, so the original keeps nothing whether or
		// not it is deleted.
		originalMob.unequipResource(ResourceSlot.CARRY);
		originalMob.unequipResource(ResourceSlot.HEAD);
		originalMob.unequipResource(ResourceSlot.CHEST);
		originalMob.unequipResource(ResourceSlot.TOOL);
		originalMob.unequipResource(ResourceSlot.WEAPON);
		originalMob.unequipResource(ResourceSlot.ITEM);
		originalMob.unequipResource(ResourceSlot.ITEM);

		//Delete original mob
		if (deleteOriginal) {
			originalMob.unassignFromAll();
			removeMob(originalMob);
		}
	}
	
	/**
	 * Spawn a child of a player mob.
	 * @param x Coordinate X.
	 * @param y Coordinate Y.
	 * @param m Villager mob.
	 * @param f Villager mob.
	 * @throws SlickException 
	 */
	public void newChild(float x, float y, MobBase m, MobBase f) throws SlickException {
		int nextID = getNextID();
		
		MobBase newMob = null;
		// A missing, dead or unregistered second parent falls back to m, so the child always has
		// two parent references.
		if (f == null || f.isDead() || !mobMaster.containsValue(f)) f = m;
		
		newMob = new MobVillagerChild(
				nextID,
				m, f,
				"has been born!");
		mobAdd.add(newMob);
	}
	
	/**
	 * Transfer a mob to Limbo.
	 * @param m MobBase.
	 * @throws SlickException 
	 */
	public void transferMobToLimbo(MobBase m) throws SlickException {
		// Job, assignments and AI are reset before the mob leaves play. It is queued for removal
		// but enters limbo at once.
		m.resetMobJobType();
		m.unassignFromAll();
		m.interruptNode(m.getAIStart());
		mobRemove.add(m);
		
		limboMobArray.add(m);
	}
	
	/**
	 * Transfer a mob from Limbo.
	 * @param m MobBase.
	 * @param x Coordinate X.
	 * @param y Coordinate Y.
	 */
	public void tranferMobFromLimbo(MobBase m, int x, int y) {
		limboMobArray.remove(m);
		// A fresh ID is needed because limbo IDs are not unique. The reach map is rebuilt for the
		// new position.
		m.setID(getNextID());
		m.buildNewReachMap();
		m.move(OrderedPair.getOrderedPair(x, y));
		
		mobAdd.add(m);
	}
	
	/**
	 * Transfer random mob from Limbo.
	 * @param x Coordinate X.
	 * @param y Coordinate Y.
	 * @return MobBase.
	 */
	public MobBase getRandomMobFromLimbo(int x, int y) {
		// Picks uniformly from limbo. The mob joins play only at the next rebuild.
		MobBase randomMob = limboMobArray.get(Utilities.randomInt(limboMobArray.size()));
		limboMobArray.remove(randomMob);
		
		randomMob.setID(getNextID());
		randomMob.buildNewReachMap();
		randomMob.move(OrderedPair.getOrderedPair(x, y));
		
		mobAdd.add(randomMob);
		
		return randomMob;
	}
	
	/**
	 * Add a Mob to the remove list.
	 * @param m MobBase.
	 */
	public void removeMob(MobBase m) {
		// Removal is deferred to the next updateMobArrays, so the mob stays in every list until
		// then.
		mobRemove.add(m);
	}
	
	/**
	 * Retrieves the average happiness level for all alive villagers.
	 * @return int.
	 */
	public int getAverageHappiness() {
		int happiness = 0;
		int villagerCount = 0;
		
		//Find average happiness
		for (int e : mobMaster.keySet()) {
			if (mobMaster.get(e).getMobGroup() == MobGroup.VILLAGER &&
					!mobMaster.get(e).isDead()) {
				happiness += mobMaster.get(e).getHappiness();
				villagerCount++;
			}
		}
		
		// Integer division truncates: a total of 250 over 3 villagers gives 83. Returns 0 when
		// there are no living villagers.
		if (villagerCount != 0 && happiness != 0) {
			return happiness / villagerCount;
		}
		else {
			return 0;
		}
	}
	
	/**
	 * Retrieves the average hunger level for all alive villagers.
	 * @return int.
	 */
	public int getAverageHunger() {
		int hunger = 0;
		int villagerCount = 0;
		
		//Find average hunger
		for (int e : mobMaster.keySet()) {
			if (mobMaster.get(e).getMobGroup() == MobGroup.VILLAGER &&
					!mobMaster.get(e).isDead()) {
				hunger += mobMaster.get(e).getHunger();
				villagerCount++;
			}
		}
		
		if (villagerCount != 0 && hunger != 0) {
			return hunger / villagerCount;
		}
		else {
			return 0;
		}
	}
	
	/**
	 * Retrieves the average energy level for all alive villagers.
	 * @return int.
	 */
	public int getAverageEnergy() {
		int energy = 0;
		int villagerCount = 0;
		
		//Find average energy
		for (int e : mobMaster.keySet()) {
			if (mobMaster.get(e).getMobGroup() == MobGroup.VILLAGER &&
					!mobMaster.get(e).isDead()) {
				energy += mobMaster.get(e).getEnergy();
				villagerCount++;
			}
		}
		
		if (villagerCount != 0 && energy != 0) {
			return energy / villagerCount;
		}
		else {
			return 0;
		}
	}
	
	/**
	 * Retrieves a single MobSprite object for a specific MobType.
	 * @param mobType MobType.
	 * @return MobSprite object.
	 * @throws SlickException 
	 */
	public MobSprite createMobSpriteSheet(MobType mobType) throws SlickException {
		return mobSpriteLoader.createNewMobSprite(mobType);
	}
	
	/**
	 * Update the position map.
	 */
	public byte[][] getMobPositionData() {
		// Rebuilt on every call and returned as the shared array: 1 marks a tile holding at least
		// one mob in mobArray, dead or alive.
		for (int i = 0; i < mobPositionMap.length; i++)
			Arrays.fill(mobPositionMap[i], (byte) 0);
		
		for (int e = 0; e < mobArray.size(); e++) {
			mobPositionMap[
					mobArray.get(e).getTileX()]
							[mobArray.get(e).getTileY()] = 1;
		}
		return mobPositionMap;
	}
	
	/**
	 * Retrieves the next new ID number.
	 * @return int.
	 */
	public int getNextID() {
		// Post-increment, so IDs start at 0 after a reset and each value is handed out once.
		int ID = mobID;
		mobID++;
		return ID;
	}
	
	/**
	 * Build new reach maps for all mobs.
	 */
	public void buildNewReachMaps() {
		// Every map is removed before any is rebuilt, so no rebuild runs while another mob still
		// holds an old map.
		for (MobBase m : mobArray) {
			m.removeReachMap();
		}
		for (MobBase m : mobArray) {
			m.buildNewReachMap();
		}
	}
	
	/**
	 * Retrieves the ArrayList of all mobs.
	 * @return ArrayList MobBase.
	 */
	public ArrayList<MobBase> getMobArray() {
		// The live list is returned, not a copy.
		return mobArray;
	}
	
	/**
	 * Retrieves the ArrayList of all mobs in Limbo.
	 * @return ArrayList MobBase.
	 */
	public ArrayList<MobBase> getLimboMobArray() {
		return limboMobArray;
	}
	
	/**
	 * Retrieves the first creature in Limbo of the specified type.
	 * @param limboRotationMobType MobType.
	 * @return MobBase or NULL if none available.
	 */
	public MobBase getFirstInLimbo(MobType limboRotationMobType) {
		for (MobBase m : limboMobArray) {
			if (m.getMobType() == limboRotationMobType) return m;
		}
		return null;
	}
	
	/**
	 * Retrieves a count of creatures in Limbo of the specified type.
	 * @param limboRotationMobType MobType.
	 * @return int.
	 */
	public int getLimboCount(MobType limboRotationMobType) {
		int count = 0;
		for (MobBase m : limboMobArray) {
			if (m.getMobType() == limboRotationMobType) count++;
		}
		return count;
	}
	
	/**
	 * Retrieves the HashMap of all mobs keyed by ID.
	 * @return HashMap of MobBase.
	 */
	public HashMap<Integer, MobBase> getMob() {
		return mobMaster;
	}
	
	/**
	 * Retrieves an ArrayList of all mobs by specified type.
	 * @param type MobType.
	 * @param includeDead True - include dead mobs.
	 * @return ArrayList of MobBase.
	 */
	public ArrayList<MobBase> getMobsByType(MobType type, boolean includeDead) {
		// Returns a copy, so callers can alter it without touching the index.
		ArrayList<MobBase> list = new ArrayList();
		if (includeDead) {
			list.addAll(mobsByTypeAll.get(type));
		} else {
			list.addAll(mobsByTypeAlive.get(type));
		}
		return list;
	}
	
	/**
	 * Retrieves an ArrayList of all mobs by group.
	 * @param group MobGroup.
	 * @param includeDead True - include dead mobs.
	 * @return ArrayList of MobBase.
	 */
	public ArrayList<MobBase> getMobsByGroup(MobGroup group, boolean includeDead) {
		ArrayList<MobBase> list = new ArrayList();
		if (includeDead) {
			list.addAll(mobsByGroupAll.get(group));
		} else {
			list.addAll(mobsByGroupAlive.get(group));
		}
		return list;
	}
	
	/**
	 * Retrieves an ArrayList of all mobs by groups.
	 * @param groups ArrayList MobGroups.
	 * @param includeDead True - include dead mobs.
	 * @return ArrayList of MobBase.
	 */
	public ArrayList<MobBase> getMobsByGroups(ArrayList<MobGroup> groups, boolean includeDead) {
		ArrayList<MobBase> list = new ArrayList();
		for (MobGroup g : groups) {
			// Groups without an index entry are skipped instead of failing.
			if (mobsByGroupAll.get(g) == null) continue;
			
			if (includeDead) {
				list.addAll(mobsByGroupAll.get(g));
			} else {
				list.addAll(mobsByGroupAlive.get(g));
			}
		}
		return list;
	}
	
	/**
	 * Retrieves an ArrayList of all mobs by job type.
	 * @param type MobJobType.
	 * @param includeDead True - include dead mobs.
	 * @return ArrayList of MobBase.
	 */
	public ArrayList<MobBase> getMobsByJob(MobJobType type, boolean includeDead) {
		ArrayList<MobBase> list = new ArrayList();
		if (includeDead) {
			list.addAll(mobsByJobAll.get(type));
		} else {
			list.addAll(mobsByJobAlive.get(type));
		}
		return list;
	}

	/**
	 * Retrieves an ArrayList of all mobs by assignment type.
	 * @param type AssignmentType.
	 * @param includeDead True - include dead mobs.
	 * @return ArrayList of MobBase.
	 */
	public ArrayList<MobBase> getMobsByAssignment(AssignmentType type, boolean includeDead) {
		ArrayList<MobBase> list = new ArrayList();
		if (includeDead) {
			list.addAll(mobsByAssignmentAll.get(type));
		} else {
			list.addAll(mobsByAssignmentAlive.get(type));
		}
		return list;
	}
	
	/**
	 * Retrieves a single mob at the specified location, if one exists.
	 * @param x Coordinate X.
	 * @param y Coordinate Y.
	 * @param mob Exclude this mob.
	 * @return MobBase or null if none found.
	 */
	public MobBase getMobAt(int x, int y, MobBase mob) {
		int nodeX = x / MobModule.NODE_SIZE;
		int nodeY = y / MobModule.NODE_SIZE;
		
		// Only the bucket holding (x, y) is searched, using positions from the last rebuild.
		for (MobBase m : mobNodes[nodeX][nodeY]) {
			if (m != mob)
				if (m.getTileX() == x && m.getTileY() == y) 
					return m;
		}
		return null;
	}
	
	/**
	 * Retrieves a single mob at the specified location, if one exists.
	 * @param x Coordinate X.
	 * @param y Coordinate Y.
	 * @return MobBase or null if none found.
	 */
	public MobBase getMobAt(int x, int y) {
		int nodeX = x / MobModule.NODE_SIZE;
		int nodeY = y / MobModule.NODE_SIZE;
		
		for (MobBase m : mobNodes[nodeX][nodeY]) {
			if (m.getTileX() == x && m.getTileY() == y) 
				return m;
		}
		return null;
	}
	
	/**
	 * Retrieves the first creature intersecting the specified shape.
	 * @param mouse Shape.
	 * @return MobBase or null if none found.
	 */
	public MobBase getMobAt(Shape mouse) {
		// Checks every registered mob's shape. Queued mobs are not found until the next rebuild.
		for (int e : mobMaster.keySet())
			if (mobMaster.get(e).intersects(mouse)) return mobMaster.get(e);
		return null;
	}
	
	/**
	 * Retrieves an ArrayList of all mobs at the specified location.
	 * @param tileX Coordinate X.
	 * @param tileY Coordinate Y.
	 * @return ArrayList of MobBase.
	 */
	public ArrayList<MobBase> getMobsAt(int tileX, int tileY) {
		return getMobsAt(tileX, tileY, null);
	}

	/**
	 * Retrieves an ArrayList of all mobs at the specified location.
	 * @param tileX Coordinate X.
	 * @param tileY Coordinate Y.
	 * @param mob Exclude this mob.
	 * @return ArrayList of MobBase.
	 */
	public ArrayList<MobBase> getMobsAt(int tileX, int tileY, MobBase mob) {
		ArrayList<MobBase> mobsAt = new ArrayList();
		
		int nodeX = tileX / MobModule.NODE_SIZE;
		int nodeY = tileY / MobModule.NODE_SIZE;
		
		MobBase m;
		// An empty bucket returns the empty list straight away.
		if (mobNodes[nodeX][nodeY].size() == 0) return mobsAt;
		for (int e = 0; e < mobNodes[nodeX][nodeY].size(); e++) {
			m = mobNodes[nodeX][nodeY].get(e);
			
			if (m != mob)
				if (m.getTileX() == tileX && m.getTileY() == tileY) 
					mobsAt.add(m);
		}
		return mobsAt;
	}

	/**
	 * Retrieves an ArrayList of all living mobs nearby.
	 * @param tileX Coordinate X.
	 * @param tileY Coordinate Y.
	 * @param distance Range to look.
	 * @return ArrayList of MobBase.
	 */
	public ArrayList<MobBase> getMobsNearby(int tileX, int tileY, int distance) {
		ArrayList<MobBase> list = new ArrayList();
		
		ArrayList<MobBase> nodeCollection = getNodeCollection(tileX, tileY, distance);
		
		if (nodeCollection.size() <= 0) return list;
		
		for (MobBase m : nodeCollection) {
			// Only mobs reporting isAvailable are returned, so this is narrower than all living
			// mobs.
			if (!m.isAvailable()) continue;
			
			int dx = tileX - m.getTileX();
			int dy = tileY - m.getTileY();
			// Distance is the straight-line distance truncated to an int, and the test is strict.
			// dx 3 and dy 4 give 5, which is excluded for distance 5. dx 3 and dy 5 give the
			// square root of 34, about 5.83, which truncates to 5 and is included only from
			// distance 6.
			int hValue = (int)Math.sqrt(dx * dx + dy * dy);
			
			if (hValue < distance)
				list.add(m);
		}
		return list;
	}
	
	/**
	 * Retrieves an ArrayList of all living mobs nearby.
	 * @param tileX Coordinate X.
	 * @param tileY Coordinate Y.
	 * @param distance Range to look.
	 * @param group MobGroup.
	 * @return ArrayList of MobBase.
	 */
	public ArrayList<MobBase> getMobsNearby(int tileX, int tileY, int distance, MobGroup group) {
		ArrayList<MobBase> list = new ArrayList();
		
		ArrayList<MobBase> nodeCollection = getNodeCollection(tileX, tileY, distance);
		
		if (nodeCollection.size() <= 0) return list;
		
		for (MobBase m : nodeCollection) {
			if (!m.isAvailable()) continue;
			if (m.getMobGroup() != group) continue;
			
			int dx = tileX - m.getTileX();
			int dy = tileY - m.getTileY();
			int hValue = (int)Math.sqrt(dx * dx + dy * dy);
			
			if (hValue < distance)
				list.add(m);
		}
		return list;
	}
	
	/**
	 * Retrieves an ArrayList of all living mobs nearby.
	 * @param tileX Coordinate X.
	 * @param tileY Coordinate Y.
	 * @param distance Range to look.
	 * @param type MobType.
	 * @return ArrayList of MobBase.
	 */
	public ArrayList<MobBase> getMobsNearby(int tileX, int tileY, int distance, MobType type) {
		ArrayList<MobBase> list = new ArrayList();
		
		ArrayList<MobBase> nodeCollection = getNodeCollection(tileX, tileY, distance);
		
		if (nodeCollection.size() <= 0) return list;
		
		for (MobBase m : nodeCollection) {
			if (!m.isAvailable()) continue;
			if (m.getMobType() != type) continue;
			
			int dx = tileX - m.getTileX();
			int dy = tileY - m.getTileY();
			int hValue = (int)Math.sqrt(dx * dx + dy * dy);
			
			if (hValue < distance)
				list.add(m);
		}
		return list;
	}
	
	/**
	 * Retrieves an ArrayList of all dead mobs nearby.
	 * @param tileX Coordinate X.
	 * @param tileY Coordinate Y.
	 * @param distance Range to look.
	 * @return ArrayList of MobBase.
	 */
	public ArrayList<MobBase> getDeadMobsNearby(int tileX, int tileY, int distance) {
		ArrayList<MobBase> list = new ArrayList();
		
		ArrayList<MobBase> nodeCollection = getNodeCollection(tileX, tileY, distance);
		
		if (nodeCollection.size() <= 0) return list;
		
		// No availability check here; only the dead flag and the distance decide.
		for (MobBase m : nodeCollection) {
			int dx = tileX - m.getTileX();
			int dy = tileY - m.getTileY();
			int hValue = (int)Math.sqrt(dx * dx + dy * dy);
			
			if (hValue < distance && m.isDead())
				list.add(m);
		}
		return list;
	}
	
	/**
	 * Collects an ArrayList of mobs in nearby nodes.
	 * @param tileX Coordinate X.
	 * @param tileY Coordinate Y.
	 * @param range Range to look.
	 * @return ArrayList MobBase.
	 */
	private ArrayList<MobBase> getNodeCollection(int tileX, int tileY, int range) {
		int nodeX = tileX / MobModule.NODE_SIZE;
		int nodeY = tileY / MobModule.NODE_SIZE;
		// The node window is range / NODE_SIZE + 2 nodes each way. For range 10 that is 3, so the
		// loops cover node offsets -3 to 2 around the centre node.
		int nodeRange = (range / MobModule.NODE_SIZE) + 2;
		int nodeRangeStart = nodeRange * -1;
		int nodeRangeStop = nodeRange;
		
		ArrayList<MobBase> nodeCollection = new ArrayList();
		
		for (int x = nodeRangeStart; x < nodeRangeStop; x++) {
			for (int y = nodeRangeStart; y < nodeRangeStop; y++) {
				// Nodes outside the grid are skipped, so searches near the map edge return fewer
				// mobs instead of failing.
				if (!Utilities.isOutOfBounds(
						map.getMapWidth() / MobModule.NODE_SIZE, 
						map.getMapHeight() / MobModule.NODE_SIZE, 
						nodeX + x, nodeY + y)) {
					nodeCollection.addAll(mobNodes[nodeX + x][nodeY + y]);
				}
			}
		}
		
		return nodeCollection;
	}
	
	/**
	 * Sorts the ArrayList of mobs by distance.
	 * @param tileX Coordinate X.
	 * @param tileY Coordinate Y.
	 * @param list ArrayList MobBase.
	 * @return ArrayList MobBase.
	 */
	public ArrayList<MobBase> sortMobsByDistance(
			final int tileX, final int tileY, ArrayList<MobBase> list) {
		
		Collections.sort(list, new Comparator<MobBase>() {
			@Override
			public int compare(MobBase m1, MobBase m2) {
				int dx1 = m1.getTileX() - tileX;
				int dy1 = m1.getTileY() - tileY;
				int hValue1 = (int)Math.sqrt(dx1 * dx1 + dy1 * dy1);
				
				int dx2 = m2.getTileX() - tileX;
				int dy2 = m2.getTileY() - tileY;
				int hValue2 = (int)Math.sqrt(dx2 * dx2 + dy2 * dy2);
				
				if (m1 == m2) {
					return hValue2;
				} else {
					return hValue1 - hValue2;
				}
			}
		});
		
		return list;
	}
	
	/**
	 * Narrows a list of creatures to only those within range of a given location.
	 * @param tileX Coordinate X.
	 * @param tileY Coordinate Y.
	 * @param distance Distance to look.
	 * @param list ArrayList MobBase.
	 * @return ArrayList MobBase.
	 * @throws SlickException 
	 */
	public ArrayList<MobBase> cullMobsByDistance(
			int tileX, int tileY, int distance, ArrayList<MobBase> list) 
					throws SlickException {
		
		ArrayList<MobBase> listOut = new ArrayList();
		// Mobs are kept when their tile is in the set the pathfinder returns for this range, not
		// by a straight-line test.
		ArrayList<OrderedPair> coordinates = pathFinder.getCoordinatesInRange(tileX, tileY, distance, false);
		for (MobBase m : list) {
			if (coordinates.contains(OrderedPair.getOrderedPair(m.getTileX(), m.getTileY())))
				listOut.add(m);
		}
		return listOut;
	}
	
	/**
	 * Retrieves the pathfinder.
	 * @return PathFinder.
	 */
	public PathFinder getPathfinder() {
		return pathFinder;
	}
	
	/**
	 * Returns true if work at the specified location(s) is assigned to a villager.
	 * @param checkX Coordinate X.
	 * @param checkY Coordinate Y.
	 * @param t AssignmentType.
	 * @return boolean.
	 */
	public boolean isWorkAssigned(int checkX, int checkY, AssignmentType t) {
		return isWorkAssigned(OrderedPair.getOrderedPair(checkX, checkY), t);
	}
	
	/**
	 * Returns true if work at the specified location(s) is assigned to a villager.
	 * @param o Check coordinates.
	 * @param t AssignmentType.
	 * @return boolean.
	 */
	public boolean isWorkAssigned(OrderedPair o, AssignmentType t) {
		ArrayList<MobBase> mobMaster = mob.getMobArray();
		// Scans mobArray, so assignments held by mobs still in mobAdd are not counted.
		for (int e = 0; e < mobMaster.size(); e++) {
			Assignment a = mobMaster.get(e).getAssignment();
			if (a == null) continue;
			
			if (a.getAssignmentType() == t && 
					(o == a.getPrimaryCoordinates() || o == a.getSecondaryCoordinates())) {
				return true;
			}
		}
		
		return false;
	}
	
	public void increaseMainMenuKillCount() {
		mainMenuKillCount++;
	}
	
	public int getMainMenuKillCount() {
		return mainMenuKillCount;
	}
	
	public void resetMainMenuKillCount() {
		mainMenuKillCount = 0;
	}

	/**
	 * Panic AI for mobs in the specified area.
	 * @param tileX Coordinate X.
	 * @param tileY Coordinate Y.
	 * @param distance Distance to look.
	 * @param force Force panic, else checks random.
	 * @throws SlickException 
	 */
	public void tryPanicInArea(int tileX, int tileY, int distance, boolean force) 
			throws SlickException {
		ArrayList<MobBase> mobsInRange = getMobsNearby(tileX, tileY, distance);
		for (MobBase m : mobsInRange) {
			// Mobs already confused, panicking or grabbed are left alone. Unless forced, each
			// remaining mob has a one in two chance.
			if (m.getAllowPanic() && 
					m.getActiveNode() != m.getAIConfused() &&
					m.getActiveNode() != m.getAIPanic() &&
					m.getActiveNode() != m.getAIGrabbed() &&
					(force || Utilities.randomInt(2) == 0)) m.interruptNode(m.getAIPanic());
		}
	}
	
	/**
	 * Confuse AI for mobs in the specified area.
	 * @param tileX Coordinate X.
	 * @param tileY Coordinate Y.
	 * @param distance Distance to look.
	 * @param force Force confusion, else random.
	 * @throws SlickException 
	 */
	public void tryConfuseInArea(int tileX, int tileY, int distance, boolean force) 
			throws SlickException {
		ArrayList<MobBase> mobsInRange = getMobsNearby(tileX, tileY, distance);
		for (MobBase m : mobsInRange) {
			if (m.getAllowConfused() && 
					m.getActiveNode() != m.getAIConfused() &&
					m.getActiveNode() != m.getAIPanic() &&
					m.getActiveNode() != m.getAIGrabbed() &&
					(force || Utilities.randomInt(2) == 0)) {
				m.interruptNode(m.getAIConfused());
				// One in four confused mobs is also pointed at the centre of the area.
				if (Utilities.randomInt(4) == 0)
					m.setConfusedTarget(OrderedPair.getOrderedPair(tileX, tileY));
			}
		}
	}
}
