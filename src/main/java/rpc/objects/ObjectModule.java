/*
 * Keeps every placed map object, identified by an integer ID, in a HashMap and also in an
 * ArrayList that holds them in placement order. Alongside these it keeps a per-tile occupancy grid
 * and a coarse grid of 16-tile buckets that the proximity queries search. Objects are built either
 * from a type plus a footprint or from a saved comma-separated string, and three loaders rebuild
 * them from save properties; initLoadSync then resyncs them, builds one prototype per type and
 * sets each type's default group sort order. Each update call rebuilds the build priority groups,
 * recounts building and ancillary capacity, refills the buckets, applies deferred removals and
 * re-sums the work speed reductions that in-range objects grant. The save methods write the
 * objects and the ID counter, and play saves also write the capacity counters and the occupancy
 * grid.
 */
package rpc.objects;

import gnu.trove.map.hash.TObjectDoubleHashMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;

import org.newdawn.slick.Graphics;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.geom.Rectangle;
import org.newdawn.slick.geom.Shape;

import rpc.ModuleBase;
import rpc.console.Console;
import rpc.map.tileSets.TileSetBase.TileSet;
import rpc.mobs.MobBase;
import rpc.mobs.MobBase.MobGroup;
import rpc.objects.ObjectBase.ObjectSubType;
import rpc.objects.rangebuilder.RangeBuilder;
import rpc.objects.towers.TowerBase.TowerType;
import rpc.objects.towers.spritesheet.TowerSprite;
import rpc.objects.towers.spritesheet.TowerSpriteLoader;
import rpc.resources.FarmlandBase;
import rpc.resources.ResourceModule;
import rpc.states.StateBase;
import rpc.system.Game;
import rpc.utilities.ArrayFillUtil;
import rpc.utilities.OrderedPair;
import rpc.utilities.SaveUtilities;
import rpc.utilities.Utilities;

/**
 * All state lives in instance fields, and the methods that mutate them are plain unsynchronized
 * methods.
 */
public class ObjectModule extends ModuleBase {

	/**
	 * Orders a wall priority group can take in sortPriorityList. The declaration order is also the
	 * cycle that toggleGroupSortOrder steps through: FIRST, LAST, INNER, OUTER, then back to
	 * FIRST. Reordering these constants therefore changes that cycle.
	 */
	public static enum SortOrder {
		
		FIRST	("First Placed"),
		LAST	("Last Placed"),
		INNER	("Inner"),
		OUTER	("Outer");
		
		/**
		 * Display label for the order; only getText reads it.
		 */
		private final String text;
		
		private SortOrder(String s) {
			
			text = s;
			
		}
		
		public String getText() {
			
			return text;
			
		}
		
	}
	
	/**
	 * Maps object ID to object. It must hold exactly the objects in objectArrayList, because
	 * removeObject looks objects up here by ID and then deletes them from both collections.
	 */
	private HashMap<Integer, ObjectBase> objectList;
	/**
	 * Holds the same objects in placement order. That order drives update, rendering, saving and
	 * the wall-group rebuild, and it decides which object wins in getObjectAt,
	 * getFirstBaseTypeFound and the other first-match lookups.
	 */
	private ArrayList<ObjectBase> objectArrayList;
	/**
	 * Objects queued by flagObjectForRemoval. They are removed only after update has finished
	 * iterating objectArrayList, so the list is never changed while it is being iterated.
	 */
	private ArrayList<ObjectBase> objectsToRemove;
	
	// Building priority lists
	private ArrayList<ObjectBase> objectMasterPriorityList;
	/**
	 * Ordered list of priority groups. Each non-wall object gets its own single-entry group, while
	 * in-range walls of one base type share a group. The order of the groups is kept from frame to
	 * frame, so the increase, decrease, top and bottom moves persist. objectMasterPriorityList is
	 * this list flattened.
	 */
	private ArrayList<ArrayList<ObjectBase>> objectGroupedPriorityList;
	/**
	 * Sort order for each base type. Only wall groups consult it in sortPriorityList. Entries
	 * exist only for types that have a prototype in objectInstances, and initLoadSync sets them.
	 */
	private HashMap<TileSet, SortOrder> objectGroupedSortOrder;
	
	// Mob nodes
	private static final int NODE_SIZE = 16;
	/**
	 * Bucket grid in which each cell holds the objects whose center tile falls inside a 16 by 16
	 * tile block. update clears and refills it every frame, and addObject and removeObject keep it
	 * current between frames.
	 */
	private ArrayList<ObjectBase>[][] mobNodes;
	
	// Object variables
	private RangeBuilder orb;
	/**
	 * Created only once and kept across module re-inits. It supplies the shared base sheet used by
	 * renderTowers and builds the per-type tower sprites.
	 */
	private TowerSpriteLoader towerSpriteLoader;
	
	/**
	 * Sum of every in-range object's global work speed reduction. Unlike the other reductions, it
	 * is not capped at 90.
	 */
	private double globalWorkSpeedReduction;
	/**
	 * Per-resource sum of harvesting reductions from in-range objects, capped at 90 for each
	 * resource type. The refining map next to it follows the same rule.
	 */
	private TObjectDoubleHashMap<ResourceModule.ResourceType> harvestingSpeedReduction;
	private TObjectDoubleHashMap<ResourceModule.ResourceType> refiningSpeedReduction;
	/**
	 * These six task reductions are all recomputed from zero by updateWorkReductionAmounts, and
	 * each one is capped at 90.
	 */
	private double buildingSpeedReduction;
	private double buildingRoadSpeedReduction;
	private double dismantlingSpeedReduction;
	private double clearingSpeedReduction;
	private double repairingSpeedReduction;
	private double repairingRoadSpeedReduction;
	
	/**
	 * One prototype object per type, used to read static details without placing anything. It is
	 * filled once and never cleared, so resetModule leaves it in place.
	 */
	private HashMap<TileSet, ObjectBase> objectInstances;
	
	// Resources
	private byte[][] objectMap;
	/**
	 * Capacity counters rebuilt by every update. The building maximum starts from a baseline of 4
	 * and the ancillary maximum from 0, and in-range non-monster objects add to both. Load
	 * restores them from the save so they are valid before the first update.
	 */
	private int activeBuildings;
	private int maximumBuildings;
	private int activeAncillaries;
	private int maximumAncillaries;
	/**
	 * Next ID to hand out from getNextID. It is saved as objectLastID, which is also the loop
	 * bound the loaders use when scanning "object" keys.
	 */
	private int objectID;
	
	/**
	 * Only the collections and the baseline capacity are set up here. The grids, range builder and
	 * sprite loader need the map size and are therefore created in initModule.
	 */
	public ObjectModule() {
		
		objectList = new HashMap<Integer, ObjectBase>();
		objectArrayList = new ArrayList<ObjectBase>();
		objectsToRemove = new ArrayList<ObjectBase>();
		
		objectMasterPriorityList = new ArrayList<ObjectBase>();
		objectGroupedPriorityList = new ArrayList<ArrayList<ObjectBase>>();
		objectGroupedSortOrder = new HashMap<TileSet, SortOrder>();
		
		harvestingSpeedReduction = new TObjectDoubleHashMap<ResourceModule.ResourceType>();
		refiningSpeedReduction = new TObjectDoubleHashMap<ResourceModule.ResourceType>();
		
		objectInstances = new HashMap<TileSet, ObjectBase>();
		
		maximumBuildings = 4;
		
	}
	
	/**
	 * Grid allocation is guarded by null checks, so a repeat initModule keeps the existing grids
	 * and their dimensions even if the map size has changed. The range builder, by contrast, is
	 * replaced on every call.
	 */
	@Override
	public void initModule(StateBase state) throws SlickException {
		
		super.initModule(state);
		
		// Allocate array for object map
		if (objectMap == null) {
			
			objectMap = new byte[map.getMapWidth()][map.getMapHeight()];
			
		}
		
		// Set up ObjectRangeBuilder
		orb = new RangeBuilder();
		
		// Load object tower images
		if (towerSpriteLoader == null) {
			
			// Kept after the first init so the tower images are loaded only once.
			towerSpriteLoader = new TowerSpriteLoader();
			
		}
		
		// Initialize Trove objects for object calculations
		for (ResourceModule.ResourceType t : ResourceModule.ResourceType.values()) {
			
			// Stores an explicit zero for every resource type, so the read-add-write steps in
			// updateWorkReductionAmounts always begin from a stored entry.
			harvestingSpeedReduction.put(t, 0);
			refiningSpeedReduction.put(t, 0);
			
		}
		
		//Initialize all of the mobNode arrays
		if (mobNodes == null) {
			
			// Integer division sets the grid size. For example, a 256 by 128 tile map gives 16 by
			// 8 buckets.
			mobNodes = new ArrayList[map.getMapWidth() / NODE_SIZE][map.getMapHeight() / NODE_SIZE];
			
			for (int x = 0; x < mobNodes.length; x++) {
				
				for (int y = 0; y < mobNodes[x].length; y++) {
					
					// Each cell needs its own list instance. A shared list would merge every
					// bucket into one.
					mobNodes[x][y] = new ArrayList<ObjectBase>();
					
				}
				
			}
			
		}
		
		// Set current synced status
		initLoad();
		
	}
	
	/**
	 * Returns the module to an empty map. The prototypes in objectInstances and the per-type sort
	 * orders survive the reset, while the capacity counters go back to their baselines of 4 and 0.
	 */
	@Override
	public void resetModule() throws SlickException {
		
		super.resetModule();
		
		objectList.clear();
		objectArrayList.clear();
		objectsToRemove.clear();
		objectMasterPriorityList.clear();
		objectGroupedPriorityList.clear();
		
		globalWorkSpeedReduction = 0;
		
		for (ResourceModule.ResourceType t : ResourceModule.ResourceType.values()) {
			
			harvestingSpeedReduction.put(t, 0);
			refiningSpeedReduction.put(t, 0);
			
		}
		
		buildingSpeedReduction = 0;
		buildingRoadSpeedReduction = 0;
		dismantlingSpeedReduction = 0;
		clearingSpeedReduction = 0;
		repairingSpeedReduction = 0;
		repairingRoadSpeedReduction = 0;
		
		// The buckets are cleared in place rather than reallocated, so the grid keeps the
		// dimensions it had from initModule.
		for (int x = 0; x < mobNodes.length; x++) {
			
			for (int y = 0; y < mobNodes[x].length; y++) {
				
				mobNodes[x][y].clear();
				
			}
			
		}
		
		// Zero marks a tile as free. This fill makes isObject report every tile as empty.
		ArrayFillUtil.fill(objectMap, (byte) 0);
		activeBuildings = 0;
		maximumBuildings = 4;
		activeAncillaries = 0;
		maximumAncillaries = 0;
		// IDs restart from 0, so objects created after a reset reuse IDs from the previous
		// session.
		objectID = 0;
		
	}
	
	/**
	 * Must run after loading. Every loaded object resyncs with the other modules before the range
	 * map is rebuilt, and the work reductions are computed last, once every object has been
	 * resynced.
	 */
	public void initLoadSync() throws SlickException {
		
		synced = true;
		
		// Request that all objects resync with other modules
		for (ObjectBase o : objectArrayList) {
			
			// Loading order matters here. Objects created from save strings are asked to resync
			// only once all of them exist.
			o.loadSync();
			
		}
		
		// Rebuilt after the resync loop, so the range map reflects every loaded object.
		orb.updateRangeMap();
		
		// Load instances of all objects
		if (objectInstances.size() == 0) {
			
			// Prototypes are built only once, the first time this method runs, and are reused on
			// every later sync.
			createObjectInstances();
			
		}
		
		//Create sort order pairs for grouped priority list
		for (TileSet t : objectInstances.keySet()) {
			
			// Runs on every call, so any orders changed with toggleGroupSortOrder are reset here.
			// Wall types default to OUTER and every other type to FIRST.
			if (t.isWall()) {
				
				objectGroupedSortOrder.put(t, SortOrder.OUTER);
				
			} else {
				
				// This also fills in an order for non-wall types, which lets getGroupSortOrder and
				// toggleGroupSortOrder work for any object that has a prototype.
				objectGroupedSortOrder.put(t, SortOrder.FIRST);
				
			}
			
		}
		
		// Set harvesting speed reduction amounts
		updateWorkReductionAmounts();
		
	}
	
	/**
	 * Reads the play-save layout, in which each "objectN" value is a full saved object string
	 * handed to the type's string constructor. The occupancy grid is read from separate rows
	 * rather than rebuilt from object footprints.
	 */
	@SuppressWarnings("unchecked")
	protected void loadPlaySurvival() throws SlickException {
		
		try {
			
			Properties properties = save.getActiveSave().getObjectProperties();
			
			// A missing objectCount is read as zero. In that case no object strings are read, but
			// the grid and counters below are still loaded.
			int objectCount = Integer.parseInt(properties.getProperty("objectCount", "0"));
			
			if (objectCount > 0) {
				
				// Restoring the counter makes new objects continue numbering after the highest
				// saved ID instead of colliding with loaded ones.
				objectID = Integer.parseInt(properties.getProperty("objectLastID"));
				
				int length = objectID;
				
				// Scans IDs 0 up to objectLastID minus 1 and skips gaps left by removed objects.
				// For example, with objectLastID 5 and saved objects 0, 2 and 4, the keys object1
				// and object3 are absent and skipped.
				for (int x = 0; x < length; x++) {
					
					if (properties.containsKey("object" + x)) {
						
						// Field 16 of this comma-split string names the type. All the fields are
						// passed on unparsed to the matching constructor.
						String[] newObjectString = properties.getProperty("object" + x).split(",");
						
						TileSet objectType = null;
						
						for (TileSet oT : TileSet.values()) {
							
							// A name with no matching constant leaves objectType null. addObject
							// then returns without registering anything, so that object is
							// dropped.
							if (oT.toString().equals(newObjectString[16])) {
								
								objectType = oT;
								
							}
							
						}
						
						// This overload touches neither objectMap nor mobNodes. The loop below
						// restores objectMap, and the next update refills the buckets.
						addObject(x, newObjectString, objectType);
						
					}
					
				}
				
			}
			
			// Each x index has its own property, "objectArray" plus x, written by
			// getPlayProperties with Arrays.toString.
			for (int x = 0; x < objectMap.length; x++) {
				
				objectMap[x] = SaveUtilities.toByteArray(properties.getProperty("objectArray" + x));
				
			}
			
			// The defaults for the four counters match the baselines set by the constructor and
			// resetModule.
			activeBuildings = Integer.parseInt(properties.getProperty("activeBuildings", "0"));
			
			maximumBuildings = Integer.parseInt(properties.getProperty("maximumBuildings", "4"));
			
			activeAncillaries = Integer.parseInt(properties.getProperty("activeAncillaries", "0"));
			
			maximumAncillaries = Integer.parseInt(properties.getProperty("maximumAncillaries", "0"));
			
		} catch (NullPointerException npe) {
			
			// Falls back to the older layout below. Objects already added before the exception
			// stay registered.
			npe.printStackTrace();
			Console.out("Object save data failed to load, loading defaults!", true);
			newPlaySurvival();
			
		}
		
	}
	
	/**
	 * Reads the older layout, in which fields 0 to 5 of each "objectN" value are type name,
	 * subtype, width, height, tile x and tile y. Objects are rebuilt through the footprint form of
	 * addObject, which also marks objectMap and the buckets.
	 */
	@SuppressWarnings("unchecked")
	protected void newPlaySurvival() throws SlickException {
		
		try {
			
			Properties properties = save.getActiveSave().getObjectProperties();
			
			try {
				
				// Restoring this counter keeps IDs from getNextID above every loaded ID.
				objectID = Integer.parseInt(properties.getProperty("objectLastID"));
				
				int length = objectID;
				
				for (int o = 0; o < length; o++) {
					
					if (properties.containsKey("object" + o)) {
						
						// For example, the value "FARM,BUILT,3,3,10,12" is read as a FARM with
						// subtype BUILT, width 3 and height 3, placed at tile 10,12. The sample
						// values are only an illustration.
						String[] newObject = properties.getProperty("object" + o).split(",");
						
						// Convert string to object class type
						TileSet objectType = null;
						
						for (TileSet oT : TileSet.values()) {
							
							// A type name with no matching constant leaves objectType null unless
							// the version-0 renames below assign one.
							if (oT.toString().equals(newObject[0])) {
								
								objectType = oT;
								
							}
							
						}
						
						// Convert string to object sub type
						ObjectSubType objectSubType = null;
						
						for (ObjectSubType sT : ObjectSubType.values()) {
							
							// The subtype can be saved either by name or by ordinal. An enum name
							// cannot be all digits, so a value such as "2" never matches here.
							if (sT.toString().equals(newObject[1])) {
								
								objectSubType = sT;
								
							}
							
						}
						
						if (objectSubType == null) {
							
							// Ordinal fallback. For example, "2" selects
							// ObjectSubType.values()[2].
							int subTypeInt = Integer.parseInt(newObject[1]);
							objectSubType = ObjectSubType.values()[subTypeInt];
							
						}
						
						// A missing version property counts as "0". For such saves, legacy type
						// names in field 0 are mapped onto current TileSet constants.
						if (properties.getProperty("version", "0").equals("0")) {
							
							if (newObject[0].equals("CRYSTILLERY")) {
								
								objectType = TileSet.CRYSTAL_HARVESTRY;
								
							} else if (newObject[0].equals("SMALL_CRYSTILLERY")) {
								
								objectType = TileSet.CRYSTILLERY;
								
							} else if (newObject[0].equals("SMALL_WOOD_TORCH")) {
								
								objectType = TileSet.FIRE_PIT;
								
							} else if (newObject[0].equals("STONE_MASONRY")) {
								
								objectType = TileSet.MINING_FACILITY;
								
							} else if (newObject[0].equals("STONE_SHACK")) {
								
								objectType = TileSet.STONE_CUTTERY;
								
							} else if (newObject[0].equals("FOOD_STORAGE")) {
								
								objectType = TileSet.LARGE_STORAGE;
								
							}
							
						}
						
						// Field order differs from the constructor's: fields 4 and 5 are the
						// position, fields 2 and 3 the size. The loop index o is used as the
						// object's ID.
						addObject(Integer.parseInt(newObject[4]), Integer.parseInt(newObject[5]), o, Integer.parseInt(newObject[2]), Integer.parseInt(newObject[3]), objectType, objectSubType);
						
					}
					
				}
				
			} catch (NullPointerException npe) {
				
				// A NullPointerException inside the loop is caught here and stops loading the
				// remaining objects. Objects already added stay registered.
				Console.out("0 version object save failed to load.", true);
				
			}
			
		} catch (NullPointerException npe) {
			
			// The outer catch handles a NullPointerException thrown while fetching the properties.
			npe.printStackTrace();
			Console.out("Object save data failed to load!", true);
			
		}
		
	}
	
	/**
	 * Same parsing as newPlaySurvival, used for the map editor. An empty properties set returns
	 * before objectLastID is read, so objectID keeps its current value.
	 */
	@SuppressWarnings("unchecked")
	protected void loadMapEditor() throws SlickException {
		
		try {
			
			Properties properties = save.getActiveSave().getObjectProperties();
			
			// Returning early here is what lets a brand new map, with no saved objects, load
			// without error.
			if (properties.isEmpty()) return;
			
			try {
				
				// Same counter restore as newPlaySurvival: new editor placements get IDs above the
				// loaded ones.
				objectID = Integer.parseInt(properties.getProperty("objectLastID"));
				
				int length = objectID;
				
				for (int o = 0; o < length; o++) {
					
					if (properties.containsKey("object" + o)) {
						
						String[] newObject = properties.getProperty("object" + o).split(",");
						
						// Convert string to object class type
						TileSet objectType = null;
						
						for (TileSet oT : TileSet.values()) {
							
							if (oT.toString().equals(newObject[0])) {
								
								objectType = oT;
								
							}
							
						}
						
						// Convert string to object sub type
						ObjectSubType objectSubType = null;
						
						for (ObjectSubType sT : ObjectSubType.values()) {
							
							if (sT.toString().equals(newObject[1])) {
								
								objectSubType = sT;
								
							}
							
						}
						
						if (objectSubType == null) {
							
							int subTypeInt = Integer.parseInt(newObject[1]);
							objectSubType = ObjectSubType.values()[subTypeInt];
							
						}
						
						if (properties.getProperty("version", "0").equals("0")) {
							
							if (newObject[0].equals("CRYSTILLERY")) {
								
								objectType = TileSet.CRYSTAL_HARVESTRY;
								
							} else if (newObject[0].equals("SMALL_CRYSTILLERY")) {
								
								objectType = TileSet.CRYSTILLERY;
								
							} else if (newObject[0].equals("SMALL_WOOD_TORCH")) {
								
								objectType = TileSet.FIRE_PIT;
								
							} else if (newObject[0].equals("STONE_MASONRY")) {
								
								objectType = TileSet.MINING_FACILITY;
								
							} else if (newObject[0].equals("STONE_SHACK")) {
								
								objectType = TileSet.STONE_CUTTERY;
								
							} else if (newObject[0].equals("FOOD_STORAGE")) {
								
								objectType = TileSet.LARGE_STORAGE;
								
							}
							
						}
						
						// Fields 4 and 5 are the position and fields 2 and 3 the size, with the
						// loop index as the ID, as in newPlaySurvival.
						addObject(Integer.parseInt(newObject[4]), Integer.parseInt(newObject[5]), o, Integer.parseInt(newObject[2]), Integer.parseInt(newObject[3]), objectType, objectSubType);
						
					}
					
				}
				
			} catch (NullPointerException npe) {
				
				// The remaining objects are skipped, but whatever was already loaded stays
				// registered.
				Console.out("0 version object save failed to load.", true);
				
			}
			
		} catch (NullPointerException npe) {
			
			npe.printStackTrace();
			Console.out("Object save data failed to load!", true);
			
		}
		
	}
	
	/** Creates all object instances necessary for checking static details from each object of that type. */
	public void createObjectInstances() throws SlickException {
		
		// Ancillary
		
		objectInstances.put(TileSet.ANCILLARY, new ObjectAncillary(0 ,0, 0, 0, 0, TileSet.ANCILLARY, ObjectSubType.BUILT, true));
		// Each prototype is built at tile 0,0 with ID 0 and zero size. It never enters objectList,
		// objectArrayList, objectMap or mobNodes, so it affects no counts, lookups or rendering
		// loops.
		objectInstances.put(TileSet.ANCILLARY_UPGRADE_1, new ObjectAncillary(0, 0, 0, 0, 0, TileSet.ANCILLARY_UPGRADE_1, ObjectSubType.BUILT, true));
		objectInstances.put(TileSet.ANCILLARY_UPGRADE_2, new ObjectAncillary(0, 0, 0, 0, 0, TileSet.ANCILLARY_UPGRADE_2, ObjectSubType.BUILT, true));
		objectInstances.put(TileSet.ANCILLARY_UPGRADE_3, new ObjectAncillary(0, 0, 0, 0, 0, TileSet.ANCILLARY_UPGRADE_3, ObjectSubType.BUILT, true));
		objectInstances.put(TileSet.ANCILLARY_UPGRADE_4, new ObjectAncillary(0, 0, 0, 0, 0, TileSet.ANCILLARY_UPGRADE_4, ObjectSubType.BUILT, true));
		
		// Ancient Cullis Gate
		
		objectInstances.put(TileSet.ANCIENT_CULLIS_GATE, new ObjectAncientCullisGate(0 ,0, 0, 0, 0, ObjectSubType.BUILT, true));
		
		// Ancient Radiance Pool
		
		objectInstances.put(TileSet.ANCIENT_RADIANCE_POOL, new ObjectAncientRadiancePool(0 ,0, 0, 0, 0, ObjectSubType.BUILT, true));
		
		// Lumber Mill
		
		objectInstances.put(TileSet.LUMBER_MILL, new ObjectLumberMill(0, 0, 0, 0, 0, TileSet.LUMBER_MILL, ObjectSubType.BUILT, true));
		// Upgrade tiers get their own prototypes by passing the tier constant to a shared class.
		// getObjectInstance therefore returns tier-specific static details.
		objectInstances.put(TileSet.LUMBER_MILL_UPGRADE_1, new ObjectLumberMill(0, 0, 0, 0, 0, TileSet.LUMBER_MILL_UPGRADE_1, ObjectSubType.BUILT, true));
		objectInstances.put(TileSet.LUMBER_MILL_UPGRADE_2, new ObjectLumberMill(0, 0, 0, 0, 0, TileSet.LUMBER_MILL_UPGRADE_2, ObjectSubType.BUILT, true));
		
		// Lumber Shack
		
		objectInstances.put(TileSet.LUMBER_SHACK, new ObjectLumberShack(0, 0, 0, 0, 0, TileSet.LUMBER_SHACK, ObjectSubType.BUILT, true));
		objectInstances.put(TileSet.LUMBER_SHACK_UPGRADE_1, new ObjectLumberShack(0, 0, 0, 0, 0, TileSet.LUMBER_SHACK_UPGRADE_1, ObjectSubType.BUILT, true));
		objectInstances.put(TileSet.LUMBER_SHACK_UPGRADE_2, new ObjectLumberShack(0, 0, 0, 0, 0, TileSet.LUMBER_SHACK_UPGRADE_2, ObjectSubType.BUILT, true));
		
		// Bowyer
		
		objectInstances.put(TileSet.BOWYER, new ObjectBowyer(0, 0, 0, 0, 0, TileSet.BOWYER, ObjectSubType.BUILT, true));
		objectInstances.put(TileSet.BOWYER_UPGRADE_1, new ObjectBowyer(0, 0, 0, 0, 0, TileSet.BOWYER_UPGRADE_1, ObjectSubType.BUILT, true));
		objectInstances.put(TileSet.BOWYER_UPGRADE_2, new ObjectBowyer(0, 0, 0, 0, 0, TileSet.BOWYER_UPGRADE_2, ObjectSubType.BUILT, true));
		
		// Wall
		
		objectInstances.put(TileSet.WALL_STONE, new WallStone(0 ,0, 0, 0, 0, ObjectSubType.BUILT, true));
		objectInstances.put(TileSet.WALL_WOOD_BASIC, new WallWoodBasic(0 ,0, 0, 0, 0, ObjectSubType.BUILT, true));
		objectInstances.put(TileSet.WALL_STONE_STURDY, new WallStoneSturdy(0 ,0, 0, 0, 0, ObjectSubType.BUILT, true));
		
		// Small Hovel
		
		objectInstances.put(TileSet.SMALL_HOVEL, new ObjectSmallHovel(0 ,0, 0, 0, 0, ObjectSubType.BUILT, true));
		
		// Small Shack
		
		objectInstances.put(TileSet.SMALL_SHACK, new ObjectSmallShack(0, 0, 0, 0, 0, ObjectSubType.BUILT, true));
		
		// Tent
		
		objectInstances.put(TileSet.TENT, new ObjectTent(0, 0, 0, 0, 0, ObjectSubType.BUILT, true));
		
		// Farm
		
		objectInstances.put(TileSet.FARM, new ObjectFarm(0, 0, 0, 0, 0, ObjectSubType.BUILT, true));
		
		// Small Farm
		
		objectInstances.put(TileSet.SMALL_FARM, new ObjectSmallFarm(0, 0, 0, 0, 0, ObjectSubType.BUILT, true));
		
		// Castle
		
		objectInstances.put(TileSet.CASTLE_1, new ObjectCastle(0, 0, 0, 0, 0, TileSet.CASTLE_1, ObjectSubType.BUILT, true));
		// CASTLE_1 to CASTLE_15 each get a prototype here, but only CASTLE_1 can be placed through
		// addObject and is searched for in sortPriorityList.
		objectInstances.put(TileSet.CASTLE_2, new ObjectCastle(0, 0, 0, 0, 0, TileSet.CASTLE_2, ObjectSubType.BUILT, true));
		objectInstances.put(TileSet.CASTLE_3, new ObjectCastle(0, 0, 0, 0, 0, TileSet.CASTLE_3, ObjectSubType.BUILT, true));
		objectInstances.put(TileSet.CASTLE_4, new ObjectCastle(0, 0, 0, 0, 0, TileSet.CASTLE_4, ObjectSubType.BUILT, true));
		objectInstances.put(TileSet.CASTLE_5, new ObjectCastle(0, 0, 0, 0, 0, TileSet.CASTLE_5, ObjectSubType.BUILT, true));
		objectInstances.put(TileSet.CASTLE_6, new ObjectCastle(0, 0, 0, 0, 0, TileSet.CASTLE_6, ObjectSubType.BUILT, true));
		objectInstances.put(TileSet.CASTLE_7, new ObjectCastle(0, 0, 0, 0, 0, TileSet.CASTLE_7, ObjectSubType.BUILT, true));
		objectInstances.put(TileSet.CASTLE_8, new ObjectCastle(0, 0, 0, 0, 0, TileSet.CASTLE_8, ObjectSubType.BUILT, true));
		objectInstances.put(TileSet.CASTLE_9, new ObjectCastle(0, 0, 0, 0, 0, TileSet.CASTLE_9, ObjectSubType.BUILT, true));
		objectInstances.put(TileSet.CASTLE_10, new ObjectCastle(0, 0, 0, 0, 0, TileSet.CASTLE_10, ObjectSubType.BUILT, true));
		objectInstances.put(TileSet.CASTLE_11, new ObjectCastle(0, 0, 0, 0, 0, TileSet.CASTLE_11, ObjectSubType.BUILT, true));
		objectInstances.put(TileSet.CASTLE_12, new ObjectCastle(0, 0, 0, 0, 0, TileSet.CASTLE_12, ObjectSubType.BUILT, true));
		objectInstances.put(TileSet.CASTLE_13, new ObjectCastle(0, 0, 0, 0, 0, TileSet.CASTLE_13, ObjectSubType.BUILT, true));
		objectInstances.put(TileSet.CASTLE_14, new ObjectCastle(0, 0, 0, 0, 0, TileSet.CASTLE_14, ObjectSubType.BUILT, true));
		objectInstances.put(TileSet.CASTLE_15, new ObjectCastle(0, 0, 0, 0, 0, TileSet.CASTLE_15, ObjectSubType.BUILT, true));
		
		// Mining Facility
		
		objectInstances.put(TileSet.MINING_FACILITY, new ObjectMiningFacility(0, 0, 0, 0, 0, TileSet.MINING_FACILITY, ObjectSubType.BUILT, true));
		objectInstances.put(TileSet.MINING_FACILITY_UPGRADE_1, new ObjectMiningFacility(0, 0, 0, 0, 0, TileSet.MINING_FACILITY_UPGRADE_1, ObjectSubType.BUILT, true));
		objectInstances.put(TileSet.MINING_FACILITY_UPGRADE_2, new ObjectMiningFacility(0, 0, 0, 0, 0, TileSet.MINING_FACILITY_UPGRADE_2, ObjectSubType.BUILT, true));
		
		// Stone Cuttery
		
		objectInstances.put(TileSet.STONE_CUTTERY, new ObjectStoneCuttery(0, 0, 0, 0, 0, TileSet.STONE_CUTTERY, ObjectSubType.BUILT, true));
		objectInstances.put(TileSet.STONE_CUTTERY_UPGRADE_1, new ObjectStoneCuttery(0, 0, 0, 0, 0, TileSet.STONE_CUTTERY_UPGRADE_1, ObjectSubType.BUILT, true));
		objectInstances.put(TileSet.STONE_CUTTERY_UPGRADE_2, new ObjectStoneCuttery(0, 0, 0, 0, 0, TileSet.STONE_CUTTERY_UPGRADE_2, ObjectSubType.BUILT, true));
		
		// Rock Tumbler
		
		objectInstances.put(TileSet.ROCK_TUMBLER, new ObjectRockTumbler(0, 0, 0, 0, 0, TileSet.ROCK_TUMBLER, ObjectSubType.BUILT, true));
		objectInstances.put(TileSet.ROCK_TUMBLER_UPGRADE_1, new ObjectRockTumbler(0, 0, 0, 0, 0, TileSet.ROCK_TUMBLER_UPGRADE_1, ObjectSubType.BUILT, true));
		objectInstances.put(TileSet.ROCK_TUMBLER_UPGRADE_2, new ObjectRockTumbler(0, 0, 0, 0, 0, TileSet.ROCK_TUMBLER_UPGRADE_2, ObjectSubType.BUILT, true));
		
		// Fire Pit
		
		objectInstances.put(TileSet.FIRE_PIT, new ObjectFirePit(0, 0, 0, 0, 0, ObjectSubType.BUILT, true));
		
		//Large Fire Pit
		
		objectInstances.put(TileSet.LARGE_FIRE_PIT, new ObjectLargeFirePit(0, 0, 0, 0, 0, ObjectSubType.BUILT, true));
		
		// Fire Bolt Tower
		
		objectInstances.put(TileSet.FIRE_BOLT_TOWER, new ObjectFireBoltTower(0, 0, 0, 0, 0, ObjectSubType.BUILT, true));
		
		// Bow Tower
		
		objectInstances.put(TileSet.BOW_TOWER, new ObjectBowTower(0, 0, 0, 0, 0, ObjectSubType.BUILT, true));
		
		// Bullet Tower
		
		objectInstances.put(TileSet.BULLET_TOWER, new ObjectBulletTower(0, 0, 0, 0, 0, ObjectSubType.BUILT, true));
		
		// Sling Tower
		
		objectInstances.put(TileSet.SLING_TOWER, new ObjectSlingTower(0, 0, 0, 0, 0, ObjectSubType.BUILT, true));
		
		// Essence Collector
		
		objectInstances.put(TileSet.ESSENCE_COLLECTOR, new ObjectEssenceCollector(0, 0, 0, 0, 0, ObjectSubType.BUILT, true));
		
		// Crystillery
		
		objectInstances.put(TileSet.CRYSTILLERY, new ObjectCrystillery(0, 0, 0, 0, 0, TileSet.CRYSTILLERY, ObjectSubType.BUILT, true));
		objectInstances.put(TileSet.CRYSTILLERY_UPGRADE_1, new ObjectCrystillery(0, 0, 0, 0, 0, TileSet.CRYSTILLERY_UPGRADE_1, ObjectSubType.BUILT, true));
		objectInstances.put(TileSet.CRYSTILLERY_UPGRADE_2, new ObjectCrystillery(0, 0, 0, 0, 0, TileSet.CRYSTILLERY_UPGRADE_2, ObjectSubType.BUILT, true));
		
		// Crystal Harvestry
		
		objectInstances.put(TileSet.CRYSTAL_HARVESTRY, new ObjectCrystalHarvestry(0, 0, 0, 0, 0, TileSet.CRYSTAL_HARVESTRY, ObjectSubType.BUILT, true));
		objectInstances.put(TileSet.CRYSTAL_HARVESTRY_UPGRADE_1, new ObjectCrystalHarvestry(0, 0, 0, 0, 0, TileSet.CRYSTAL_HARVESTRY_UPGRADE_1, ObjectSubType.BUILT, true));
		objectInstances.put(TileSet.CRYSTAL_HARVESTRY_UPGRADE_2, new ObjectCrystalHarvestry(0, 0, 0, 0, 0, TileSet.CRYSTAL_HARVESTRY_UPGRADE_2, ObjectSubType.BUILT, true));
		
		// Cullis Gate
		
		objectInstances.put(TileSet.CULLIS_GATE, new ObjectCullisGate(0, 0, 0, 0, 0, ObjectSubType.BUILT, true));
		
		// Crystal Motivator
		
		objectInstances.put(TileSet.CRYSTAL_MOTIVATOR, new ObjectCrystalMotivator(0 ,0, 0, 0, 0, ObjectSubType.BUILT, true));
		
		// Large Storage
		
		objectInstances.put(TileSet.LARGE_STORAGE, new ObjectLargeStorage(0, 0, 0, 0, 0, ObjectSubType.BUILT, true));
		
		// Crystal Storage
		
		objectInstances.put(TileSet.SMALL_CRYSTAL_STORAGE, new ObjectSmallCrystalStorage(0, 0, 0, 0, 0, ObjectSubType.BUILT, true));
		// Where a small and a normal variant have separate classes, each gets its own entry.
		objectInstances.put(TileSet.CRYSTAL_STORAGE, new ObjectCrystalStorage(0, 0, 0, 0, 0, ObjectSubType.BUILT, true));
		
		// Food Storage
		
		objectInstances.put(TileSet.SMALL_FOOD_STORAGE, new ObjectSmallFoodStorage(0, 0, 0, 0, 0, ObjectSubType.BUILT, true));
		objectInstances.put(TileSet.FOOD_STORAGE, new ObjectFoodStorage(0, 0, 0, 0, 0, ObjectSubType.BUILT, true));
		
		// Wood Storage
		
		objectInstances.put(TileSet.SMALL_WOOD_STORAGE, new ObjectSmallWoodStorage(0, 0, 0, 0, 0, ObjectSubType.BUILT, true));
		objectInstances.put(TileSet.WOOD_STORAGE, new ObjectWoodStorage(0, 0, 0, 0, 0, ObjectSubType.BUILT, true));
		
		// Rock Storage
		
		objectInstances.put(TileSet.SMALL_ROCK_STORAGE, new ObjectSmallRockStorage(0, 0, 0, 0, 0, ObjectSubType.BUILT, true));
		objectInstances.put(TileSet.ROCK_STORAGE, new ObjectRockStorage(0, 0, 0, 0, 0, ObjectSubType.BUILT, true));
		
		// Ammo Storage
		
		objectInstances.put(TileSet.SMALL_AMMO_STORAGE, new ObjectSmallAmmoStorage(0, 0, 0, 0, 0, ObjectSubType.BUILT, true));
		objectInstances.put(TileSet.AMMO_STORAGE, new ObjectAmmoStorage(0, 0, 0, 0, 0, ObjectSubType.BUILT, true));
		
		// Mineral Storage
		
		objectInstances.put(TileSet.SMALL_MINERAL_STORAGE, new ObjectSmallMineralStorage(0, 0, 0, 0, 0, ObjectSubType.BUILT, true));
		objectInstances.put(TileSet.MINERAL_STORAGE, new ObjectMineralStorage(0, 0, 0, 0, 0, ObjectSubType.BUILT, true));
		
		// Equipment Storage
		
		objectInstances.put(TileSet.SMALL_EQUIPMENT_STORAGE, new ObjectSmallEquipmentStorage(0, 0, 0, 0, 0, ObjectSubType.BUILT, true));
		objectInstances.put(TileSet.EQUIPMENT_STORAGE, new ObjectEquipmentStorage(0, 0, 0, 0, 0, ObjectSubType.BUILT, true));
		
		// Way Maker Shack
		
		objectInstances.put(TileSet.WAY_MAKER_SHACK, new ObjectWayMakerShack(0, 0, 0, 0, 0, TileSet.WAY_MAKER_SHACK, ObjectSubType.BUILT, true));
		objectInstances.put(TileSet.WAY_MAKER_SHACK_UPGRADE_1, new ObjectWayMakerShack(0, 0, 0, 0, 0, TileSet.WAY_MAKER_SHACK_UPGRADE_1, ObjectSubType.BUILT, true));
		objectInstances.put(TileSet.WAY_MAKER_SHACK_UPGRADE_2, new ObjectWayMakerShack(0, 0, 0, 0, 0, TileSet.WAY_MAKER_SHACK_UPGRADE_2, ObjectSubType.BUILT, true));
		
		// Stone Golem Combobulator
		
		objectInstances.put(TileSet.STONE_GOLEM_COMBOBULATOR, new ObjectStoneGolemCombobulator(0, 0, 0, 0, 0, ObjectSubType.BUILT, true));
		
		// Wood Golem Combobulator
		
		objectInstances.put(TileSet.WOOD_GOLEM_COMBOBULATOR, new ObjectWoodGolemCombobulator(0, 0, 0, 0, 0, ObjectSubType.BUILT, true));
		
		// Graveyard Spawn
		
		objectInstances.put(TileSet.GRAVEYARD_SPAWN_SMALL, new ObjectGraveyardSpawnSmall(0, 0, 0, 0, 0, ObjectSubType.BUILT, true));
		objectInstances.put(TileSet.GRAVEYARD_SPAWN_MEDIUM, new ObjectGraveyardSpawnMedium(0, 0, 0, 0, 0, ObjectSubType.BUILT, true));
		objectInstances.put(TileSet.GRAVEYARD_SPAWN_LARGE, new ObjectGraveyardSpawnLarge(0, 0, 0, 0, 0, ObjectSubType.BUILT, true));
		
		// Slime Pit Spawn
		
		objectInstances.put(TileSet.SLIME_PIT_SPAWN_SMALL, new ObjectSlimePitSpawnSmall(0, 0, 0, 0, 0, ObjectSubType.BUILT, true));
		objectInstances.put(TileSet.SLIME_PIT_SPAWN_MEDIUM, new ObjectSlimePitSpawnMedium(0, 0, 0, 0, 0, ObjectSubType.BUILT, true));
		objectInstances.put(TileSet.SLIME_PIT_SPAWN_LARGE, new ObjectSlimePitSpawnLarge(0, 0, 0, 0, 0, ObjectSubType.BUILT, true));
		
		// Fire Pit Spawn
		
		objectInstances.put(TileSet.FIRE_PIT_SPAWN_SMALL, new ObjectFirePitSpawnSmall(0, 0, 0, 0, 0, ObjectSubType.BUILT, true));
		objectInstances.put(TileSet.FIRE_PIT_SPAWN_MEDIUM, new ObjectFirePitSpawnMedium(0, 0, 0, 0, 0, ObjectSubType.BUILT, true));
		objectInstances.put(TileSet.FIRE_PIT_SPAWN_LARGE, new ObjectFirePitSpawnLarge(0, 0, 0, 0, 0, ObjectSubType.BUILT, true));
		
		// Armorsmithy
		
		objectInstances.put(TileSet.ARMORSMITHY, new ObjectArmorsmithy(0, 0, 0, 0, 0, TileSet.ARMORSMITHY, ObjectSubType.BUILT, true));
		objectInstances.put(TileSet.ARMORSMITHY_UPGRADE_1, new ObjectArmorsmithy(0, 0, 0, 0, 0, TileSet.ARMORSMITHY_UPGRADE_1, ObjectSubType.BUILT, true));
		objectInstances.put(TileSet.ARMORSMITHY_UPGRADE_2, new ObjectArmorsmithy(0, 0, 0, 0, 0, TileSet.ARMORSMITHY_UPGRADE_2, ObjectSubType.BUILT, true));
		
		// Toolsmithy
		
		objectInstances.put(TileSet.TOOLSMITHY, new ObjectToolsmithy(0, 0, 0, 0, 0, TileSet.TOOLSMITHY, ObjectSubType.BUILT, true));
		objectInstances.put(TileSet.TOOLSMITHY_UPGRADE_1, new ObjectToolsmithy(0, 0, 0, 0, 0, TileSet.TOOLSMITHY_UPGRADE_1, ObjectSubType.BUILT, true));
		objectInstances.put(TileSet.TOOLSMITHY_UPGRADE_2, new ObjectToolsmithy(0, 0, 0, 0, 0, TileSet.TOOLSMITHY_UPGRADE_2, ObjectSubType.BUILT, true));
		
		// Forge
		
		objectInstances.put(TileSet.FORGE, new ObjectForge(0, 0, 0, 0, 0, TileSet.FORGE, ObjectSubType.BUILT, true));
		objectInstances.put(TileSet.FORGE_UPGRADE_1, new ObjectForge(0, 0, 0, 0, 0, TileSet.FORGE_UPGRADE_1, ObjectSubType.BUILT, true));
		objectInstances.put(TileSet.FORGE_UPGRADE_2, new ObjectForge(0, 0, 0, 0, 0, TileSet.FORGE_UPGRADE_2, ObjectSubType.BUILT, true));
		
		// Clinic
		
		objectInstances.put(TileSet.CLINIC, new ObjectClinic(0, 0, 0, 0, 0, ObjectSubType.BUILT, true));
		
		// Kitchen
		
		objectInstances.put(TileSet.KITCHEN, new ObjectKitchen(0, 0, 0, 0, 0, ObjectSubType.BUILT, true));
		
	}
	
	/** Return properties for saving the map. */
	public Properties getEditorProperties() {
		
		// The editor save writes no capacity counters and no occupancy grid, because loadMapEditor
		// rebuilds objectMap from each object's footprint.
		Properties properties = new Properties();
		
		// The loaders compare this value with "0" to decide whether the legacy type renames apply.
		properties.setProperty("version", Game.getVersion());
		
		if (objectArrayList.size() != 0) {
			
			for (ObjectBase o : objectArrayList) {
				
				// Each object supplies its own keys, and putAll merges them into one set. Keys
				// that repeat across objects would overwrite each other.
				properties.putAll(o.getEditorProperties());
				
			}
			
			// Both branches produce the list size as a string. The else branch only spells out the
			// empty case.
			properties.setProperty("objectCount", Integer.toString(objectArrayList.size()));
			
		} else {
			
			properties.setProperty("objectCount", "0");
			
		}
		
		// Written even when the list is empty, because the loaders use it as the upper bound of
		// the "object" key scan and to resume ID numbering.
		properties.setProperty("objectLastID", Integer.toString(objectID));
		
		return properties;
		
	}
	
	/** Return properties for saving the game. */
	public Properties getPlayProperties() {
		
		// Uses the same object keys and counter as the editor save, plus the capacity counters and
		// the occupancy grid that loadPlaySurvival reads back.
		Properties properties = new Properties();
		
		properties.setProperty("version", Game.getVersion());
		
		if (objectArrayList.size() != 0) {
			
			for (ObjectBase o : objectArrayList) {
				
				properties.putAll(o.getPlayProperties());
				
			}
			
			properties.setProperty("objectCount", Integer.toString(objectArrayList.size()));
			
		} else {
			
			properties.setProperty("objectCount", "0");
			
		}
		
		properties.setProperty("objectLastID", Integer.toString(objectID));
		
		// These four values are rebuilt by update anyway. Saving them keeps capacity checks
		// correct between loading and the first update.
		properties.setProperty("activeBuildings", Integer.toString(activeBuildings));
		
		properties.setProperty("maximumBuildings", Integer.toString(maximumBuildings));
		
		properties.setProperty("activeAncillaries", Integer.toString(activeAncillaries));
		
		properties.setProperty("maximumAncillaries", Integer.toString(maximumAncillaries));
		
		// Intermediate array kept alongside the properties, one entry per x index.
		String[] objectArrayString = new String[objectMap.length];
		
		for (int x = 0; x < objectMap.length; x++) {
			
			// Arrays.toString output looks like "[0, 1, 1, 0]", one value per y. loadPlaySurvival
			// parses it back through SaveUtilities.toByteArray.
			objectArrayString[x] = Arrays.toString(objectMap[x]);
			
			properties.setProperty("objectArray" + x, objectArrayString[x]);
			
		}
		
		return properties;
		
	}
	
	/** Render towers on top of mobs and buildings. */
	public void renderTowers() throws SlickException {
		
		// Binds the shared tower sheet once, so that every renderTower call inside the bracket
		// draws from it. The bracket must be closed by endUse before any other drawing.
		towerSpriteLoader.getBaseSpriteSheet().startUse();
		
		for (ObjectBase o : objectArrayList) {
			
			o.renderTower();
			
		}
		
		// Closes the sheet bracket opened above.
		towerSpriteLoader.getBaseSpriteSheet().endUse();
		
	}
	
	/** Render the object overlay if visible. */
	public void renderOverlay(Graphics g, boolean showIcons, boolean debug) throws SlickException {
		
		// Draws in placement order, so later-placed objects' overlays are drawn over earlier ones.
		for (ObjectBase o : objectArrayList) {
			
			o.renderOverlay(g, showIcons, debug);
			
		}

	}
	
	/** Per gameplay loop logic updates go here */
	public void update(boolean showIcons) throws SlickException {
		
		// Sorting runs first, before this frame's object updates. Group membership therefore uses
		// each object's in-range flag as it stood before the loop below.
		sortPriorityList();
		
		// The counters are zeroed and rebuilt inside the loop. Any capacity check made from within
		// an object's update therefore sees only the partial count accumulated so far.
		activeBuildings = 0;
		maximumBuildings = 4;
		activeAncillaries = 0;
		maximumAncillaries = 0;
		
		// Node list reset
		
		for (int x = 0; x < mobNodes.length; x++) {
			
			// The buckets are emptied and refilled from current centers each frame, so objects
			// whose center has moved land in the right cell.
			for (int y = 0; y < mobNodes[x].length; y++) {
				
				mobNodes[x][y].clear();
				
			}
			
		}
		
		for (ObjectBase o : objectArrayList) {
			
			// The object updates before its range and subtype are read, so the counts use this
			// frame's state.
			o.update(showIcons);
			
			if (o.isInRange()) {
				
				// Monster-group objects neither provide capacity nor count toward active
				// buildings.
				if (o.getMobGroup() != MobGroup.MONSTER) {
				
					// Capacity sums over in-range objects. For example, two in-range objects
					// providing 2 buildings each raise the maximum from 4 to 8.
					maximumBuildings += o.getBuildingsProvided();
					maximumAncillaries += o.getAncillariesProvided();
					
					// Walls provide capacity through the lines above but never count as active
					// buildings or ancillaries.
					if (!o.getBaseType().isWall()) {
						
						// Java binds && tighter than ||, so the isPaused() test only qualifies
						// ABANDONED. DISMANTLE, BUILT and CONSTRUCTION objects count whether
						// paused or not.
						if (o.getSubType() == ObjectSubType.DISMANTLE || o.getSubType() == ObjectSubType.BUILT || o.getSubType() == ObjectSubType.CONSTRUCTION || o.getSubType() == ObjectSubType.ABANDONED && !o.isPaused()) {
							
							// Only the base ANCILLARY type counts toward ancillaries. Every other
							// qualifying type counts as a building.
							if (o.getBaseType() == TileSet.ANCILLARY) {
								
								activeAncillaries++;
								
							} else {
							
								activeBuildings++;
								
							}
							
						}
						
					}
					
				}
				
			}
			
			// Center coordinates divided by the bucket size pick the cell. For example, a center
			// at 37,70 lands in bucket [2][4].
			OrderedPair centerCoordinates = o.getCenterCoordinates();
			mobNodes[centerCoordinates.getX() / NODE_SIZE][centerCoordinates.getY() / NODE_SIZE].add(o);
			
		}
		
		// Deferred removals run only after the update loop has finished. Calling removeObject
		// inside that loop would change objectArrayList during its own for-each iteration.
		for (ObjectBase o : objectsToRemove) {
			
			removeObject(o);
			
		}
		
		// Emptying the queue prevents removing the same objects again on the next update.
		objectsToRemove.clear();
		
		// Advanced after removals, so removed objects are no longer present in the collections
		// when the range builder updates.
		orb.update();
		
		// Runs last, so the reductions reflect both this frame's in-range flags and the removals
		// just made.
		updateWorkReductionAmounts();
		
	}
	
	/**
	 * Recomputes every reduction from scratch rather than adjusting it, so objects that left range
	 * or were removed stop contributing at once.
	 */
	private void updateWorkReductionAmounts() {
		
		// Every total is zeroed before summing. Without this, each call would add on top of the
		// previous frame's totals.
		globalWorkSpeedReduction = 0;
		
		for (ResourceModule.ResourceType t : ResourceModule.ResourceType.values()) {
			
			harvestingSpeedReduction.put(t, 0);
			refiningSpeedReduction.put(t, 0);
			
		}
		
		buildingSpeedReduction = 0;
		buildingRoadSpeedReduction = 0;
		dismantlingSpeedReduction = 0;
		clearingSpeedReduction = 0;
		repairingSpeedReduction = 0;
		repairingRoadSpeedReduction = 0;
		
		// Sums contributions from objects whose inRange field is true, reading the field directly
		// rather than through isInRange().
		for (ObjectBase o : objectArrayList) {
			
			if (o.inRange) {
			
				globalWorkSpeedReduction += o.getGlobalWorkSpeedReduction();
				
				for (ResourceModule.ResourceType t : ResourceModule.ResourceType.values()) {
					
					// Read, add and store back into the Trove map. This works because every
					// resource type was seeded with zero.
					harvestingSpeedReduction.put(t, harvestingSpeedReduction.get(t) + o.getHarvestingSpeedReduction(t));
					refiningSpeedReduction.put(t, refiningSpeedReduction.get(t) + o.getRefiningSpeedReduction(t));
					
				}
				
				buildingSpeedReduction += o.getBuildingSpeedReduction();
				buildingRoadSpeedReduction += o.getBuildingRoadSpeedReduction();
				dismantlingSpeedReduction += o.getDismantlingSpeedReduction();
				clearingSpeedReduction += o.getClearingSpeedReduction();
				repairingSpeedReduction += o.getRepairingSpeedReduction();
				repairingRoadSpeedReduction += o.getRepairingRoadSpeedReduction();
				
			}
			
		}
		// The caps are applied only after all contributions are summed. For example, three objects
		// each giving 40 building reduction total 120, which is cut to 90.
		for (ResourceModule.ResourceType t : ResourceModule.ResourceType.values()) {
			
			// Each resource type is capped on its own, for both harvesting and refining.
			if (harvestingSpeedReduction.get(t) > 90) {
				
				harvestingSpeedReduction.put(t, 90);
					
			}
			
			if (refiningSpeedReduction.get(t) > 90) {
				
				refiningSpeedReduction.put(t, 90);
				
			}
			
		}
		
		// The six task reductions share the same cap of 90 and are checked one by one below.
		if (buildingSpeedReduction > 90) {
			
			buildingSpeedReduction = 90;
			
		}
			
		if (buildingRoadSpeedReduction > 90) {
			
			buildingRoadSpeedReduction = 90;
			
		}
		
		if (dismantlingSpeedReduction > 90) {
			
			dismantlingSpeedReduction = 90;
			
		}
		
		if (clearingSpeedReduction > 90) {
			
			clearingSpeedReduction = 90;
			
		}
		
		if (repairingSpeedReduction > 90) {
			
			repairingSpeedReduction = 90;
			
		}
		
		if (repairingRoadSpeedReduction > 90) {
			
			repairingRoadSpeedReduction = 90;
			
		}
		
	}
	
	/**
	 * Returns the summed global reduction, which has no cap.
	 */
	public double getGlobalWorkSpeedReduction() {
		
		return globalWorkSpeedReduction;
		
	}
	
	/**
	 * Returns the capped per-resource value last computed by updateWorkReductionAmounts.
	 */
	public double getHarvestingSpeedReduction(ResourceModule.ResourceType t) {
		
		return harvestingSpeedReduction.get(t);
		
	}
	
	public double getRefiningSpeedReduction(ResourceModule.ResourceType t) {

		return refiningSpeedReduction.get(t);
		
	}

	public double getBuildingSpeedReduction() {
		
		return buildingSpeedReduction;
		
	}
	
	public double getBuildingRoadSpeedReduction() {
		
		return buildingRoadSpeedReduction;
		
	}
	
	public double getDismantlingSpeedReduction() {
		
		return dismantlingSpeedReduction;
		
	}
	
	public double getClearingSpeedReduction() {
		
		return clearingSpeedReduction;
		
	}
	
	public double getRepairingSpeedReduction() {
		
		return repairingSpeedReduction;
		
	}
	
	public double getRepairingRoadSpeedReduction() {
		
		return repairingRoadSpeedReduction;
		
	}

	/**
	 * Brings the grouped priority list up to date. It adds newly in-range objects, drops
	 * out-of-range ones, refills wall groups in their chosen order and then flattens everything
	 * into objectMasterPriorityList. Existing groups keep their positions, and new groups are
	 * appended at the end.
	 */
	private void sortPriorityList() {
		
		// The loop does not stop at the first match, so if several CASTLE_1 objects exist, the
		// last one in placement order is the reference point for wall sorting.
		ObjectBase castle = null;
		
		for (ObjectBase o : objectArrayList) {
			
			if (o.getBaseType() == TileSet.CASTLE_1) {
				
				castle = o;
				
			}
			
			if (o.isInRange()) {
				
				boolean found = false;
				
				// Membership is tested group by group. An object already placed keeps its group,
				// and with it any priority position set by the move methods.
				for (ArrayList<ObjectBase> group : objectGroupedPriorityList) {
					
					if (group.contains(o)) {
						
						found = true;
						break;
						
					}
					
				}
				
				if (!found) {
				
					// Walls join the group whose first member has the same base type. Each wall
					// type therefore forms at most one group.
					if (o.getBaseType().isWall()) {
						
						boolean foundWall = false;
						
						for (ArrayList<ObjectBase> group : objectGroupedPriorityList) {
							
							// Safe to read index 0: empty groups are removed below and in
							// removeObject, so no group is left empty.
							if (group.get(0).getBaseType() == o.getBaseType()) {
								
								foundWall = true;
								group.add(o);
								break;
								
							}
							
						}
						
						// The first in-range wall of a type starts a new group at the end of the
						// list, which is the lowest priority.
						if (!foundWall) {
							
							ArrayList<ObjectBase> newList = new ArrayList<ObjectBase>();
							newList.add(o);
							objectGroupedPriorityList.add(newList);
							
						}
						
					} else {
					
						// Every non-wall object is its own group, so its priority can be moved
						// independently.
						ArrayList<ObjectBase> newList = new ArrayList<ObjectBase>();
						newList.add(o);
						objectGroupedPriorityList.add(newList);
						
					}
					
				}
				
			}
			
		}
		
		// Walks both levels from the end, so removing an entry never shifts the indices still to
		// be visited.
		for (int groupIndex = objectGroupedPriorityList.size()-1; groupIndex >= 0; groupIndex--) {
			
			for (int index = objectGroupedPriorityList.get(groupIndex).size()-1; index >= 0; index--) {
				
				// Out-of-range objects leave the priority list but stay in the module's
				// collections.
				if (!objectGroupedPriorityList.get(groupIndex).get(index).isInRange()) {
					
					objectGroupedPriorityList.get(groupIndex).remove(index);
					
				}
				
			}
			
			// An emptied group is dropped here, which keeps the group.get(0) reads in this method
			// valid.
			if (objectGroupedPriorityList.get(groupIndex).size() == 0) {
				
				objectGroupedPriorityList.remove(groupIndex);
				
			}
			
		}
		
		// Wall groups are rebuilt here rather than kept as accumulated, so their internal order
		// always comes from the group's sort order.
		for (ArrayList<ObjectBase> group : objectGroupedPriorityList) {
			
			if (group.get(0).getBaseType().isWall()) {
				
				TileSet wallType = group.get(0).getBaseType();
				
				// Cleared and refilled from objectArrayList, so before sorting the group is in
				// placement order. The group cannot end up empty, because the member that caused
				// it to be kept still matches.
				group.clear();
				
				for (ObjectBase o : objectArrayList) {
					
					if (o.isInRange() && o.getBaseType() == wallType) {
						
						group.add(o);
						
					}
					
				}
				
				// INNER and OUTER sort by distance from the castle's center. FIRST keeps placement
				// order. The else branch reverses the group for LAST, and also for any order when
				// no castle was found.
				if (objectGroupedSortOrder.get(group.get(0).getBaseType()) != SortOrder.LAST && castle != null) {
					
					// INNER puts the walls nearest the castle first; OUTER puts the farthest
					// first.
					if (objectGroupedSortOrder.get(group.get(0).getBaseType()) == SortOrder.INNER) {
						
						OrderedPair center = castle.getCenterCoordinates();
						sortPriorityListSortWalls(center.getX(), center.getY(), group, false);
						
					} else if (objectGroupedSortOrder.get(group.get(0).getBaseType()) == SortOrder.OUTER) {
						
						OrderedPair center = castle.getCenterCoordinates();
						sortPriorityListSortWalls(center.getX(), center.getY(), group, true);
						
					}
					
				} else {
					
					// Reversing the placement-ordered group puts the most recently placed wall
					// first.
					Collections.reverse(group);
					
				}
				
			}
			
		}
		
		// The master list is rebuilt from scratch each call by concatenating the groups in
		// priority order.
		objectMasterPriorityList.clear();
		
		for (ArrayList<ObjectBase> group : objectGroupedPriorityList) {
			
			objectMasterPriorityList.addAll(group);
			
		}
		
	}
	
	/**
	 * Sorts walls by the truncated straight-line distance from the given point to each wall's
	 * origin tile. The outer flag selects descending order.
	 */
	private void sortPriorityListSortWalls(final int tileX, final int tileY, ArrayList<ObjectBase> list, boolean outer) {
		
		Collections.sort(list, new Comparator<ObjectBase>() {

			@Override
			public int compare(ObjectBase m1, ObjectBase m2) {
			
				// For example, with the point at 50,50, a wall at 53,54 scores sqrt(9+16)=5 and a
				// wall at 56,58 scores sqrt(36+64)=10. INNER puts the first one ahead.
				int dx1 = m1.getObjectX() - tileX;
				int dy1 = m1.getObjectY() - tileY;
				// Truncating to int makes walls with the same whole distance compare equal.
				// Collections.sort is stable, so such walls keep their placement order.
				int hValue1 = (int) Math.sqrt((dx1*dx1) + (dy1*dy1));
				
				int dx2 = m2.getObjectX() - tileX;
				int dy2 = m2.getObjectY() - tileY;
				int hValue2 = (int) Math.sqrt((dx2*dx2) + (dy2*dy2));
				
				if (m1 == m2) {
					
					return hValue2;
					
				}
				
				// Returning the difference of small non-negative distances cannot overflow.
				if (outer) {
					
					return hValue2 - hValue1;
					
				} else {
					
					return hValue1 - hValue2;
				
				}
				
			}			
				
		});	
		
	}

	/** Adds a new object. */
	public ObjectBase addObject(int tileX, int tileY, int objectWidth, int objectHeight, TileSet baseType, ObjectSubType subType) throws SlickException {
		
		// Takes a fresh ID, which advances objectID, and then delegates to the overload that
		// accepts an explicit ID.
		int next = getNextID();
		
		return addObject(tileX, tileY, next, objectWidth, objectHeight, baseType, subType);
		
	}
	
	/** Adds an existing object. */
	public ObjectBase addObject(int tileX, int tileY, int objectID,  int objectWidth, int objectHeight, TileSet baseType, ObjectSubType subType) throws SlickException {
		
		// Exactly one of the independent checks below matches a given base type. Only the types
		// listed get constructed; upgrade tiers are not among them.
		ObjectBase newObject = null;
		
		// Ancillary
		
		if (baseType == TileSet.ANCILLARY) newObject = new ObjectAncillary(tileX, tileY, objectID, objectWidth, objectHeight, subType, false);
		
		// Ancient Cullis Gate
		
		if (baseType == TileSet.ANCIENT_CULLIS_GATE) newObject = new ObjectAncientCullisGate(tileX, tileY, objectID, objectWidth, objectHeight, subType, false);
		
		// Ancient Radiance Pool
		
		if (baseType == TileSet.ANCIENT_RADIANCE_POOL) newObject = new ObjectAncientRadiancePool(tileX, tileY, objectID, objectWidth, objectHeight, subType, false);
		
		// Lumber Mill
		
		if (baseType == TileSet.LUMBER_MILL) newObject = new ObjectLumberMill(tileX, tileY, objectID, objectWidth, objectHeight, subType, false);
		
		// Lumber Shack
		
		if (baseType == TileSet.LUMBER_SHACK) newObject = new ObjectLumberShack(tileX, tileY, objectID, objectWidth, objectHeight, subType, false);
		
		// Bowyer
		
		if (baseType == TileSet.BOWYER) newObject = new ObjectBowyer(tileX, tileY, objectID, objectWidth, objectHeight, subType, false);
		
		// Walls
		
		if (baseType == TileSet.WALL_STONE) newObject = new WallStone(tileX, tileY, objectID, objectWidth, objectHeight, subType, false);
		// Each wall type has its own class, so the group and isWall logic elsewhere depends only
		// on the base type.
		if (baseType == TileSet.WALL_WOOD_BASIC) newObject = new WallWoodBasic(tileX, tileY, objectID, objectWidth, objectHeight, subType, false);
		if (baseType == TileSet.WALL_STONE_STURDY) newObject = new WallStoneSturdy(tileX, tileY, objectID, objectWidth, objectHeight, subType, false);
		
		// Small Hovel
		
		if (baseType == TileSet.SMALL_HOVEL) newObject = new ObjectSmallHovel(tileX, tileY, objectID, objectWidth, objectHeight, subType, false);
		
		// Small Shack
		
		if (baseType == TileSet.SMALL_SHACK) newObject = new ObjectSmallShack(tileX, tileY, objectID, objectWidth, objectHeight, subType, false);
		
		// Tent
		
		if (baseType == TileSet.TENT) newObject = new ObjectTent(tileX, tileY, objectID, objectWidth, objectHeight, subType, false);
		
		// Farm
		
		if (baseType == TileSet.FARM) newObject = new ObjectFarm(tileX, tileY, objectID, objectWidth, objectHeight, subType, false);
		
		// Small Farm
		
		if (baseType == TileSet.SMALL_FARM) newObject = new ObjectSmallFarm(tileX, tileY, objectID, objectWidth, objectHeight, subType, false);
		
		// Castle
		
		if (baseType == TileSet.CASTLE_1) newObject = new ObjectCastle(tileX, tileY, objectID, objectWidth, objectHeight, baseType, subType, false);
		
		//Way Maker Shack
		
		if (baseType == TileSet.WAY_MAKER_SHACK) newObject = new ObjectWayMakerShack(tileX, tileY, objectID, objectWidth, objectHeight, baseType, subType, false);
		
		// Mining Facility
		
		if (baseType == TileSet.MINING_FACILITY) newObject = new ObjectMiningFacility(tileX, tileY, objectID, objectWidth, objectHeight, subType, false);
		
		// Stone Cuttery
		
		if (baseType == TileSet.STONE_CUTTERY) newObject = new ObjectStoneCuttery(tileX, tileY, objectID, objectWidth, objectHeight, subType, false);
		
		// Rock Tumbler
		
		if (baseType == TileSet.ROCK_TUMBLER) newObject = new ObjectRockTumbler(tileX, tileY, objectID, objectWidth, objectHeight, subType, false);
		
		// Fire Pit
		
		if (baseType == TileSet.FIRE_PIT) newObject = new ObjectFirePit(tileX, tileY, objectID, objectWidth, objectHeight, subType, false);
		
		// Large Fire Pit
		
		if (baseType == TileSet.LARGE_FIRE_PIT) newObject = new ObjectLargeFirePit(tileX, tileY, objectID, objectWidth, objectHeight, subType, false);

		// Fire Bolt Tower
		
		if (baseType == TileSet.FIRE_BOLT_TOWER) newObject = new ObjectFireBoltTower(tileX, tileY, objectID, objectWidth, objectHeight, subType, false);

		// Bow Tower
		
		if (baseType == TileSet.BOW_TOWER) newObject = new ObjectBowTower(tileX, tileY, objectID, objectWidth, objectHeight, subType, false);

		// Bullet Tower
		
		if (baseType == TileSet.BULLET_TOWER) newObject = new ObjectBulletTower(tileX, tileY, objectID, objectWidth, objectHeight, subType, false);

		// Sling Tower
		
		if (baseType == TileSet.SLING_TOWER) newObject = new ObjectSlingTower(tileX, tileY, objectID, objectWidth, objectHeight, subType, false);

		// Essence Collector
		
		if (baseType == TileSet.ESSENCE_COLLECTOR) newObject = new ObjectEssenceCollector(tileX, tileY, objectID, objectWidth, objectHeight, subType, false);

		// Crystillery
		
		if (baseType == TileSet.CRYSTILLERY) newObject = new ObjectCrystillery(tileX, tileY, objectID, objectWidth, objectHeight, subType, false);
		
		// Crystal Harvestry
		
		if (baseType == TileSet.CRYSTAL_HARVESTRY) newObject = new ObjectCrystalHarvestry(tileX, tileY, objectID, objectWidth, objectHeight, subType, false);

		// Cullis Gate
		
		if (baseType == TileSet.CULLIS_GATE) newObject = new ObjectCullisGate(tileX, tileY, objectID, objectWidth, objectHeight, subType, false);

		// Crystal Motivator
		
		if (baseType == TileSet.CRYSTAL_MOTIVATOR) newObject = new ObjectCrystalMotivator(tileX, tileY, objectID, objectWidth, objectHeight, subType, false);

		// Large Storage
		
		if (baseType == TileSet.LARGE_STORAGE) newObject = new ObjectLargeStorage(tileX, tileY, objectID, objectWidth, objectHeight, subType, false);
		
		// Crystal Storage
		
		if (baseType == TileSet.SMALL_CRYSTAL_STORAGE) newObject = new ObjectSmallCrystalStorage(tileX, tileY, objectID, objectWidth, objectHeight, subType, false);
		if (baseType == TileSet.CRYSTAL_STORAGE) newObject = new ObjectCrystalStorage(tileX, tileY, objectID, objectWidth, objectHeight, subType, false);
		
		// Food Storage
		
		if (baseType == TileSet.SMALL_FOOD_STORAGE) newObject = new ObjectSmallFoodStorage(tileX, tileY, objectID, objectWidth, objectHeight, subType, false);
		if (baseType == TileSet.FOOD_STORAGE) newObject = new ObjectFoodStorage(tileX, tileY, objectID, objectWidth, objectHeight, subType, false);
		
		// Wood Storage
		
		if (baseType == TileSet.SMALL_WOOD_STORAGE) newObject = new ObjectSmallWoodStorage(tileX, tileY, objectID, objectWidth, objectHeight, subType, false);
		if (baseType == TileSet.WOOD_STORAGE) newObject = new ObjectWoodStorage(tileX, tileY, objectID, objectWidth, objectHeight, subType, false);
		
		// Rock Storage
		
		if (baseType == TileSet.SMALL_ROCK_STORAGE) newObject = new ObjectSmallRockStorage(tileX, tileY, objectID, objectWidth, objectHeight, subType, false);
		if (baseType == TileSet.ROCK_STORAGE) newObject = new ObjectRockStorage(tileX, tileY, objectID, objectWidth, objectHeight, subType, false);
		
		// Ammo Storage
		
		if (baseType == TileSet.SMALL_AMMO_STORAGE) newObject = new ObjectSmallAmmoStorage(tileX, tileY, objectID, objectWidth, objectHeight, subType, false);
		if (baseType == TileSet.AMMO_STORAGE) newObject = new ObjectAmmoStorage(tileX, tileY, objectID, objectWidth, objectHeight, subType, false);
		
		// Mineral Storage
		
		if (baseType == TileSet.SMALL_MINERAL_STORAGE) newObject = new ObjectSmallMineralStorage(tileX, tileY, objectID, objectWidth, objectHeight, subType, false);
		if (baseType == TileSet.MINERAL_STORAGE) newObject = new ObjectMineralStorage(tileX, tileY, objectID, objectWidth, objectHeight, subType, false);
		
		// Equipment Storage
		
		if (baseType == TileSet.SMALL_EQUIPMENT_STORAGE) newObject = new ObjectSmallEquipmentStorage(tileX, tileY, objectID, objectWidth, objectHeight, subType, false);
		if (baseType == TileSet.EQUIPMENT_STORAGE) newObject = new ObjectEquipmentStorage(tileX, tileY, objectID, objectWidth, objectHeight, subType, false);
		
		// Stone Golem Combobulator
		
		if (baseType == TileSet.STONE_GOLEM_COMBOBULATOR) newObject = new ObjectStoneGolemCombobulator(tileX, tileY, objectID, objectWidth, objectHeight, subType, false);
		
		// Wood Golem Combobulator
		
		if (baseType == TileSet.WOOD_GOLEM_COMBOBULATOR) newObject = new ObjectWoodGolemCombobulator(tileX, tileY, objectID, objectWidth, objectHeight, subType, false);
		
		// Graveyard Spawn
		
		if (baseType == TileSet.GRAVEYARD_SPAWN_SMALL) newObject = new ObjectGraveyardSpawnSmall(tileX, tileY, objectID, objectWidth, objectHeight, subType, false);
		if (baseType == TileSet.GRAVEYARD_SPAWN_MEDIUM) newObject = new ObjectGraveyardSpawnMedium(tileX, tileY, objectID, objectWidth, objectHeight, subType, false);
		if (baseType == TileSet.GRAVEYARD_SPAWN_LARGE) newObject = new ObjectGraveyardSpawnLarge(tileX, tileY, objectID, objectWidth, objectHeight, subType, false);
		
		// Slime Pit Spawn
		
		if (baseType == TileSet.SLIME_PIT_SPAWN_SMALL) newObject = new ObjectSlimePitSpawnSmall(tileX, tileY, objectID, objectWidth, objectHeight, subType, false);
		if (baseType == TileSet.SLIME_PIT_SPAWN_MEDIUM) newObject = new ObjectSlimePitSpawnMedium(tileX, tileY, objectID, objectWidth, objectHeight, subType, false);
		if (baseType == TileSet.SLIME_PIT_SPAWN_LARGE) newObject = new ObjectSlimePitSpawnLarge(tileX, tileY, objectID, objectWidth, objectHeight, subType, false);
		
		// Fire Pit Spawn
		
		if (baseType == TileSet.FIRE_PIT_SPAWN_SMALL) newObject = new ObjectFirePitSpawnSmall(tileX, tileY, objectID, objectWidth, objectHeight, subType, false);
		if (baseType == TileSet.FIRE_PIT_SPAWN_MEDIUM) newObject = new ObjectFirePitSpawnMedium(tileX, tileY, objectID, objectWidth, objectHeight, subType, false);
		if (baseType == TileSet.FIRE_PIT_SPAWN_LARGE) newObject = new ObjectFirePitSpawnLarge(tileX, tileY, objectID, objectWidth, objectHeight, subType, false);
		
		// Armorsmithy
		
		if (baseType == TileSet.ARMORSMITHY) newObject = new ObjectArmorsmithy(tileX, tileY, objectID, objectWidth, objectHeight, subType, false);
		
		// Toolsmithy
		
		if (baseType == TileSet.TOOLSMITHY) newObject = new ObjectToolsmithy(tileX, tileY, objectID, objectWidth, objectHeight, subType, false);
		
		// Forge
		
		if (baseType == TileSet.FORGE) newObject = new ObjectForge(tileX, tileY, objectID, objectWidth, objectHeight, subType, false);
				
		// Clinic
		
		if (baseType == TileSet.CLINIC) newObject = new ObjectClinic(tileX, tileY, objectID, objectWidth, objectHeight, subType, false);
		
		// Kitchen
		
		if (baseType == TileSet.KITCHEN) newObject = new ObjectKitchen(tileX, tileY, objectID, objectWidth, objectHeight, subType, false);
				
		// Common initialization
		
		for (int w = 0; w < objectWidth; w++) {
			
			// Marks the full footprint as occupied. For example, tile 10,5 with width 2 and height
			// 3 marks x 10 to 11 and y 5 to 7, six cells. The footprint must lie inside the map.
			for (int h = 0; h < objectHeight; h++) {
				
				// Any non-zero value makes isObject report the tile as occupied.
				objectMap[w+tileX][h+tileY] = 1;
				
			}
			
		}
		
		// An ID already present replaces the map entry while the list keeps both objects. Callers
		// must therefore pass IDs that are not yet in use.
		objectList.put(objectID, newObject);
		objectArrayList.add(newObject);
		
		// The object goes into its bucket immediately, so proximity queries see it before the next
		// update refills the grid.
		OrderedPair center = newObject.getCenterCoordinates();
		
		int nodeX = center.getX() / NODE_SIZE;
		int nodeY = center.getY() / NODE_SIZE;
		
		mobNodes[nodeX][nodeY].add(newObject);
		
		// The new object is returned so the caller can configure it further.
		return newObject;
		
	}

	/** Adds an existing object from file. */
	public void addObject(int id, String[] newObjectString, TileSet baseType) throws SlickException {
		
		// Builds an object from its saved string fields. It registers the object by ID and in the
		// placement list, but leaves objectMap and mobNodes to the caller and the next update.
		ObjectBase newObject = null;
		
		// Ancillary
		
		if (baseType == TileSet.ANCILLARY) newObject = new ObjectAncillary(id, newObjectString);
		
		// Ancient Cullis Gate
		
		if (baseType == TileSet.ANCIENT_CULLIS_GATE) newObject = new ObjectAncientCullisGate(id, newObjectString);
		
		// Ancient Radiance Pool
		
		if (baseType == TileSet.ANCIENT_RADIANCE_POOL) newObject = new ObjectAncientRadiancePool(id, newObjectString);
		
		// Lumber Mill
		
		if (baseType == TileSet.LUMBER_MILL) newObject = new ObjectLumberMill(id, newObjectString);
		
		// Lumber Shack
		
		if (baseType == TileSet.LUMBER_SHACK) newObject = new ObjectLumberShack(id, newObjectString);
		
		// Bowyer
		
		if (baseType == TileSet.BOWYER) newObject = new ObjectBowyer(id, newObjectString);
		
		// Walls
		
		if (baseType == TileSet.WALL_STONE) newObject = new WallStone(id, newObjectString);
		if (baseType == TileSet.WALL_WOOD_BASIC) newObject = new WallWoodBasic(id, newObjectString);
		if (baseType == TileSet.WALL_STONE_STURDY) newObject = new WallStoneSturdy(id, newObjectString);
		
		// Small Hovel
		
		if (baseType == TileSet.SMALL_HOVEL) newObject = new ObjectSmallHovel(id, newObjectString);
		
		// Small Shack
		
		if (baseType == TileSet.SMALL_SHACK) newObject = new ObjectSmallShack(id, newObjectString);
		
		// Tent
		
		if (baseType == TileSet.TENT) newObject = new ObjectTent(id, newObjectString);
		
		// Farm
		
		if (baseType == TileSet.FARM) newObject = new ObjectFarm(id, newObjectString);
		
		// Small Farm
		
		if (baseType == TileSet.SMALL_FARM) newObject = new ObjectSmallFarm(id, newObjectString);
		
		// Castle
		
		if (baseType == TileSet.CASTLE_1) newObject = new ObjectCastle(id, newObjectString);
		
		//Way Maker Shack
		
		if (baseType == TileSet.WAY_MAKER_SHACK) newObject = new ObjectWayMakerShack(id, newObjectString);
		
		// Mining Facility
		
		if (baseType == TileSet.MINING_FACILITY) newObject = new ObjectMiningFacility(id, newObjectString);
		
		// Stone Cuttery
		
		if (baseType == TileSet.STONE_CUTTERY) newObject = new ObjectStoneCuttery(id, newObjectString);
		
		// Rock Tumbler
		
		if (baseType == TileSet.ROCK_TUMBLER) newObject = new ObjectRockTumbler(id, newObjectString);
		
		// Fire Pit
		
		if (baseType == TileSet.FIRE_PIT) newObject = new ObjectFirePit(id, newObjectString);
		
		// Large Fire Pit
		
		if (baseType == TileSet.LARGE_FIRE_PIT) newObject = new ObjectLargeFirePit(id, newObjectString);

		// Fire Bolt Tower
		
		if (baseType == TileSet.FIRE_BOLT_TOWER) newObject = new ObjectFireBoltTower(id, newObjectString);

		// Bow Tower
		
		if (baseType == TileSet.BOW_TOWER) newObject = new ObjectBowTower(id, newObjectString);

		// Bullet Tower
		
		if (baseType == TileSet.BULLET_TOWER) newObject = new ObjectBulletTower(id, newObjectString);

		// Sling Tower
		
		if (baseType == TileSet.SLING_TOWER) newObject = new ObjectSlingTower(id, newObjectString);

		// Essence Collector
		
		if (baseType == TileSet.ESSENCE_COLLECTOR) newObject = new ObjectEssenceCollector(id, newObjectString);

		// Crystillery
		
		if (baseType == TileSet.CRYSTILLERY) newObject = new ObjectCrystillery(id, newObjectString);
		
		// Crystal Harvestry
		
		if (baseType == TileSet.CRYSTAL_HARVESTRY) newObject = new ObjectCrystalHarvestry(id, newObjectString);

		// Cullis Gate
		
		if (baseType == TileSet.CULLIS_GATE) newObject = new ObjectCullisGate(id, newObjectString);

		// Crystal Motivator
		
		if (baseType == TileSet.CRYSTAL_MOTIVATOR) newObject = new ObjectCrystalMotivator(id, newObjectString);

		// Large Storage
		
		if (baseType == TileSet.LARGE_STORAGE) newObject = new ObjectLargeStorage(id, newObjectString);
		
		// Crystal Storage
		
		if (baseType == TileSet.SMALL_CRYSTAL_STORAGE) newObject = new ObjectSmallCrystalStorage(id, newObjectString);
		if (baseType == TileSet.CRYSTAL_STORAGE) newObject = new ObjectCrystalStorage(id, newObjectString);
		
		// Food Storage
		
		if (baseType == TileSet.SMALL_FOOD_STORAGE) newObject = new ObjectSmallFoodStorage(id, newObjectString);
		if (baseType == TileSet.FOOD_STORAGE) newObject = new ObjectFoodStorage(id, newObjectString);
		
		// Wood Storage
		
		if (baseType == TileSet.SMALL_WOOD_STORAGE) newObject = new ObjectSmallWoodStorage(id, newObjectString);
		if (baseType == TileSet.WOOD_STORAGE) newObject = new ObjectWoodStorage(id, newObjectString);
		
		// Rock Storage
		
		if (baseType == TileSet.SMALL_ROCK_STORAGE) newObject = new ObjectSmallRockStorage(id, newObjectString);
		if (baseType == TileSet.ROCK_STORAGE) newObject = new ObjectRockStorage(id, newObjectString);
		
		// Ammo Storage
		
		if (baseType == TileSet.SMALL_AMMO_STORAGE) newObject = new ObjectSmallAmmoStorage(id, newObjectString);
		if (baseType == TileSet.AMMO_STORAGE) newObject = new ObjectAmmoStorage(id, newObjectString);
		
		// Mineral Storage
		
		if (baseType == TileSet.SMALL_MINERAL_STORAGE) newObject = new ObjectSmallMineralStorage(id, newObjectString);
		if (baseType == TileSet.MINERAL_STORAGE) newObject = new ObjectMineralStorage(id, newObjectString);
		
		// Equipment Storage
		
		if (baseType == TileSet.SMALL_EQUIPMENT_STORAGE) newObject = new ObjectSmallEquipmentStorage(id, newObjectString);
		if (baseType == TileSet.EQUIPMENT_STORAGE) newObject = new ObjectEquipmentStorage(id, newObjectString);
		
		// Stone Golem Combobulator
		
		if (baseType == TileSet.STONE_GOLEM_COMBOBULATOR) newObject = new ObjectStoneGolemCombobulator(id, newObjectString);
		
		// Wood Golem Combobulator
		
		if (baseType == TileSet.WOOD_GOLEM_COMBOBULATOR) newObject = new ObjectWoodGolemCombobulator(id, newObjectString);
		
		// Graveyard Spawn
		
		if (baseType == TileSet.GRAVEYARD_SPAWN_SMALL) newObject = new ObjectGraveyardSpawnSmall(id, newObjectString);
		if (baseType == TileSet.GRAVEYARD_SPAWN_MEDIUM) newObject = new ObjectGraveyardSpawnMedium(id, newObjectString);
		if (baseType == TileSet.GRAVEYARD_SPAWN_LARGE) newObject = new ObjectGraveyardSpawnLarge(id, newObjectString);
		
		// Slime Pit Spawn
		
		if (baseType == TileSet.SLIME_PIT_SPAWN_SMALL) newObject = new ObjectSlimePitSpawnSmall(id, newObjectString);
		if (baseType == TileSet.SLIME_PIT_SPAWN_MEDIUM) newObject = new ObjectSlimePitSpawnMedium(id, newObjectString);
		if (baseType == TileSet.SLIME_PIT_SPAWN_LARGE) newObject = new ObjectSlimePitSpawnLarge(id, newObjectString);
		
		// Fire Pit Spawn
		
		if (baseType == TileSet.FIRE_PIT_SPAWN_SMALL) newObject = new ObjectFirePitSpawnSmall(id, newObjectString);
		if (baseType == TileSet.FIRE_PIT_SPAWN_MEDIUM) newObject = new ObjectFirePitSpawnMedium(id, newObjectString);
		if (baseType == TileSet.FIRE_PIT_SPAWN_LARGE) newObject = new ObjectFirePitSpawnLarge(id, newObjectString);
		
		// Armorsmithy
		
		if (baseType == TileSet.ARMORSMITHY) newObject = new ObjectArmorsmithy(id, newObjectString);
		
		// Toolsmithy
		
		if (baseType == TileSet.TOOLSMITHY) newObject = new ObjectToolsmithy(id, newObjectString);
		
		// Forge
		
		if (baseType == TileSet.FORGE) newObject = new ObjectForge(id, newObjectString);
		
		// Clinic
		
		if (baseType == TileSet.CLINIC) newObject = new ObjectClinic(id, newObjectString);
		
		// Kitchen
		
		if (baseType == TileSet.KITCHEN) newObject = new ObjectKitchen(id, newObjectString);
		
		// An unrecognized or null type returns here before anything is registered, so no null
		// entry is stored.
		if (newObject == null) return;
				
		// Common initialization
		
		objectList.put(id, newObject);
		// Objects are appended in the order the loader scans IDs, so loaded placement order
		// follows ascending ID.
		objectArrayList.add(newObject);
		
	}
	
	/**
	 * Defers removal until the end of the next update. Flagging an object that is already queued
	 * is ignored, so it is not removed twice.
	 */
	public void flagObjectForRemoval(ObjectBase o) throws SlickException {
		
		if (!objectsToRemove.contains(o)) {
		
			objectsToRemove.add(o);
			
		}
		
	}
	
	/**
	 * Tears the object out of every structure. First the other modules are notified, then the
	 * footprint and farmland are cleared, then the object is unregistered from the collections and
	 * priority lists.
	 */
	private void removeObject(ObjectBase o) throws SlickException {
		
		int arrayID = o.getID();
		
		// The map module is told first, while the object is still fully registered here.
		map.removeObjectFromMap(o);
		
		// Mob and essence cleanup runs only once those modules are initialized, so removing
		// objects before they are ready skips these calls.
		if (mob.isInitialized()) {
		
			o.removeAllMobs();
			
		}
		
		if (essence.isInitialized()) {
		
			o.discharge();
			
		}
		
		// The footprint is read through the ID lookup. These reads must come before
		// objectList.remove below, after which the lookup would return null.
		int objectWidth = objectList.get(arrayID).getObjectWidth();
		int objectHeight = objectList.get(arrayID).getObjectHeight();
		int objectX = objectList.get(arrayID).getObjectX();
		int objectY = objectList.get(arrayID).getObjectY();
		
		// Clears exactly the cells that addObject marked for this footprint.
		for (int w = 0; w < objectWidth; w++) {
			
			for (int h = 0; h < objectHeight; h++) {
				
				objectMap[w+objectX][h+objectY] = 0;
				
			}
			
		}
		
		// Every local farmland entry is cast to FarmlandBase so its crop can be removed. Entries
		// of any other type would throw ClassCastException.
		for (int i = 0; i < objectList.get(arrayID).getLocalFarmland().size(); i++) {
			
			((FarmlandBase) objectList.get(arrayID).getLocalFarmland().get(i)).removeCrop();
			
		}
		
		// Skipped when the resource module is absent, but the farmland list is still emptied on
		// the next line.
		if (resource != null) {
			
			resource.deleteFarmland(objectList.get(arrayID).getLocalFarmland());

		}
		
		objectList.get(arrayID).getLocalFarmland().clear();
		
		objectList.get(arrayID).removeAllMobs();
		
		// Unregisters the ID. Any later lookup of that ID returns null.
		objectList.remove(arrayID);
		
		// The bucket is found from the current center, matching how update filed the object this
		// frame.
		OrderedPair center = o.getCenterCoordinates();
		
		int nodeX = center.getX() / NODE_SIZE;
		int nodeY = center.getY() / NODE_SIZE;
		
		// Keeps the buckets consistent until the next update rebuilds them.
		mobNodes[nodeX][nodeY].remove(o);
		
		objectArrayList.remove(o);
		
		objectMasterPriorityList.remove(o);
		
		// The object is taken out of at most one group, and that group is dropped if it is left
		// empty. This keeps the group.get(0) reads in sortPriorityList safe.
		ArrayList<ObjectBase> groupedListCheck = null;
		
		for (ArrayList<ObjectBase> group : objectGroupedPriorityList) {
			
			if (group.contains(o)) {
				
				groupedListCheck = group;
				group.remove(o);
				break;
				
			}
			
		}
		
		if (groupedListCheck != null && groupedListCheck.size() == 0) {
			
			objectGroupedPriorityList.remove(groupedListCheck);
			
		}
		
	}

	/**
	 * Returns the first object, in placement order, whose shape intersects the given one. When
	 * objects overlap, the earliest placed wins; null means nothing was hit.
	 */
	public ObjectBase getObjectAt(Shape mouse) {
		
		Iterator<ObjectBase> iterator = objectArrayList.iterator();
		
		while (iterator.hasNext()) {
			
			ObjectBase o = iterator.next();
			
			if (o.intersects(mouse)) {
				
				return o;
				
			}
			
		}
		
		return null;
		
	}
	
	/**
	 * Reads the occupancy grid directly with no bounds check, so the tile must lie inside the map.
	 */
	public boolean isObject(int tileX, int tileY) {
		
		if (objectMap[tileX][tileY] == 0) {
			
			return false;
			
		} else {
			
			return true;
			
		}
		
	}
	
	/** Returns the requested object's location and size. */
	public Rectangle getObjectRectangle(int x) {
		
		// The argument is an object ID. An unregistered ID makes get return null and the call
		// fail.
		return objectList.get(x).getIntersectBox();
	
	}
	
	/** Returns the full list of all objects. */
	public HashMap<Integer, ObjectBase> getObjects() {
		
		// Returns the live map rather than a copy. Adding or removing through it bypasses
		// objectMap, mobNodes and the priority lists.
		return objectList;
		
	}
	
	/** Returns an ArrayList of all objects for faster access. */
	public ArrayList<ObjectBase> getObjectsArrayList() {
		
		// Returns the live list in placement order, with the same bookkeeping caveat as
		// getObjects.
		return objectArrayList;
		
	}
	
	/**
	 * Flattened priority order as of the last sortPriorityList or removeObject call.
	 */
	public ArrayList<ObjectBase> getObjectMasterPriorityList() {
		
		return objectMasterPriorityList;
		
	}
	
	/**
	 * Returns the live group list. Its order is what the move methods below change.
	 */
	public ArrayList<ArrayList<ObjectBase>> getObjectGroupedPriorityList() {
		
		return objectGroupedPriorityList;
		
	}
	
	/**
	 * Moves the object's whole group one step toward the front. Nothing happens if the group is
	 * already first or the object is in no group.
	 */
	public void increasePriority(ObjectBase o) {
		
		int i = -1;
		
		for (ArrayList<ObjectBase> group : objectGroupedPriorityList) {
			
			if (group.contains(o)) {
				
				i = objectGroupedPriorityList.indexOf(group);
				break;
				
			}
			
		}
		
		// An index of 0 means the group is already first, and -1 means the object was not found;
		// both skip the swap.
		if (i > 0) {
		
			Collections.swap(objectGroupedPriorityList, i, i - 1);
			
		}
		
	}
	
	/**
	 * Moves the object's whole group one step toward the back. A group already last, or an object
	 * in no group, is left alone.
	 */
	public void decreasePriority(ObjectBase o) {
		
		int i = -1;
		
		for (ArrayList<ObjectBase> group : objectGroupedPriorityList) {
			
			if (group.contains(o)) {
				
				i = objectGroupedPriorityList.indexOf(group);
				break;
				
			}
			
		}
		
		// The upper bound stops a swap past the end. For example, with 3 groups only indices 0 and
		// 1 can move down.
		if (i >= 0 && i < objectGroupedPriorityList.size() - 1) {
		
			Collections.swap(objectGroupedPriorityList, i, i + 1);
			
		}
		
	}
	
	/**
	 * Moves the object's whole group to the front. sortPriorityList keeps existing groups in
	 * place, so the move lasts across frames.
	 */
	public void setPriorityTop(ObjectBase o) {
		
		ArrayList<ObjectBase> moveList = null;
		
		for (ArrayList<ObjectBase> group : objectGroupedPriorityList) {
			
			if (group.contains(o)) {
				
				moveList = group;
				break;
				
			}
			
		}
		
		// An object outside every group, such as one out of range, is ignored.
		if (moveList == null) return;
		
		// The group is removed by identity and reinserted, so the other groups keep their relative
		// order.
		objectGroupedPriorityList.remove(moveList);
		objectGroupedPriorityList.add(0, moveList);
		
	}
	
	/**
	 * Moves the object's whole group to the back, with the same lookup and no-op rule as
	 * setPriorityTop.
	 */
	public void setPriorityBottom(ObjectBase o) {
		
		ArrayList<ObjectBase> moveList = null;
		
		for (ArrayList<ObjectBase> group : objectGroupedPriorityList) {
			
			if (group.contains(o)) {
				
				moveList = group;
				break;
				
			}
			
		}
		
		if (moveList == null) return;
		
		// The group is appended after removal, so it becomes the last entry.
		objectGroupedPriorityList.remove(moveList);
		objectGroupedPriorityList.add(moveList);
		
	}
	
	/**
	 * Returns null for a base type with no prototype, because initLoadSync only sets orders for
	 * types in objectInstances.
	 */
	public SortOrder getGroupSortOrder(ObjectBase o) {
		
		return objectGroupedSortOrder.get(o.getBaseType());
		
	}
	
	/**
	 * Advances the order for the object's whole base type. The change is seen by every group of
	 * that type on the next sortPriorityList.
	 */
	public void toggleGroupSortOrder(ObjectBase o) {
		
		// The base type must already have an order from initLoadSync; otherwise get returns null
		// and ordinal() fails.
		if (objectGroupedSortOrder.get(o.getBaseType()).ordinal() == SortOrder.values().length-1) {
			
			objectGroupedSortOrder.put(o.getBaseType(), SortOrder.values()[0]);
			
		} else {
		
			// Steps to the next constant. For example, INNER, with ordinal 2, becomes OUTER, with
			// ordinal 3, and OUTER wraps to FIRST through the branch above.
			objectGroupedSortOrder.put(o.getBaseType(), SortOrder.values()[objectGroupedSortOrder.get(o.getBaseType()).ordinal() + 1]);
		
		}
		
	}
	
	/** Counts all buildings of the specified type and subtype. */
	public int objectCount(TileSet object, ObjectSubType subType) {
		
		// Linear scan of every placed object, counted regardless of range or monster group.
		int count = 0;
		
		for (ObjectBase o : objectArrayList) {
			
			if (o.getBaseType() == object && o.getSubType() == subType) {
				
				count++;
				
			}
			
		}
		
		return count;
		
	}
	
	/** Counts all buildings of the specified type. */
	public int objectCount(TileSet object) {
		
		// Same scan as above, counting every subtype.
		int count = 0;
		
		for (ObjectBase o : objectArrayList) {
			
			if (o.getBaseType() == object) {
				
				count++;
				
			}
			
		}
		
		return count;
		
	}
	
	/** Finds the first object of the specified base type. */
	public ObjectBase objectFindFirst(TileSet object) {
		
		// Iterates the HashMap rather than the list, so when several objects match, HashMap order
		// rather than placement order decides which one is returned.
		for (int key : objectList.keySet()) {
			
			ObjectBase objectCheck = objectList.get(key);
			
			if (objectCheck.getBaseType() == object) {
				
				return objectCheck;
				
			}
			
		}
		
		return null;
		
	}
	
	/** Returns the building at the provided return coordinates. */
	public ObjectBase getBuildingAtReturnLocation(int tileX, int tileY) {
		
		// Matches the tile that is the object's origin plus its interact offset. The first match
		// in placement order is returned, or null if none matches.
		for (ObjectBase o : objectArrayList) {
			
			if (tileX == o.getObjectX() + o.getInteractX() && tileY == o.getObjectY() + o.getInteractY()) {
				
				return o;
				
			}
			
		}
		
		return null;
		
	}
	
	/**
	 * Delegates the tile test to each object and returns the first match in placement order.
	 */
	public ObjectBase getBuildingAtLocation(int tileX, int tileY) {
		
		for (ObjectBase o : objectArrayList) {
			
			if (o.isBuildingAtLocation(tileX, tileY)) {
				
				return o;
				
			}
			
		}
		
		return null;
		
	}
	
	public ObjectBase getWallAtLocation(int tileX, int tileY) {
		
		for (ObjectBase o : objectArrayList) {
			
			// Only a wall's origin tile is matched here.
			if (o.getBaseType().isWall() && o.getObjectX() == tileX && o.getObjectY() == tileY) {
				
				return o;
				
			}
			
		}
		
		return null;
		
	}
	
	/** Return the range map of all objects. */
	public byte[][] getRangeMap() {
		
		// Forwards to the current range builder.
		return orb.getRangeMap();
		
	}
	
	/**
	 * Returns null until createObjectInstances has run, or for a type with no prototype.
	 */
	public ObjectBase getObjectInstance(TileSet baseType) {
		
		return objectInstances.get(baseType);
		
	}
	
	public HashMap<TileSet, ObjectBase> getObjectInstanceList() {
		
		return objectInstances;
		
	}
	
	/**
	 * First match in placement order among objects whose inRange field is true.
	 */
	public ObjectBase getFirstBaseTypeFound(TileSet t) {
		
		for (ObjectBase o : objectArrayList) {
			
			if (o.inRange) {
				
				if (o.getBaseType() == t) {
					
					return o;
					
				}
				
			}
			
		}
		
		return null;
		
	}

	/**
	 * Post-increment hand-out. For example, with objectID at 7 this returns 7 and leaves the
	 * counter at 8.
	 */
	public int getNextID() {
		
		int ID = objectID;
		
		objectID++;
		
		return ID;
		
	}
	
	/**
	 * Strictly less than. With the baseline of 4 and nothing providing more, a fifth active
	 * building is refused.
	 */
	public boolean canBuildNewBuilding() {
		
		if (activeBuildings < maximumBuildings) {
			
			return true;
			
		} else {
			
			return false;
			
		}
		
	}
	
	public int getActiveBuildings() {
		
		return activeBuildings;
		
	}
	
	public int getMaximumBuildings() {
		
		return maximumBuildings;
		
	}
	
	/**
	 * Starts false because the maximum is 0 until an in-range object provides ancillaries.
	 */
	public boolean canBuildNewAncillary() {
		
		if (activeAncillaries < maximumAncillaries) {
			
			return true;
			
		} else {
			
			return false;
			
		}
		
	}
	
	public int getActiveAncillaries() {
		
		return activeAncillaries;
		
	}
	
	public int getMaximumAncillaries() {
		
		return maximumAncillaries;
		
	}
	
	/** Returns list of objects near the mob */
	public ArrayList<ObjectBase> getObjectsNearby(MobBase mob, int distance) {
		
		// Returns objects that have a tile in their top or bottom footprint row closer than
		// distance to the mob and that the mob canReach. Only nearby buckets are searched.
		int nodeX = mob.getTileX()  / NODE_SIZE;
		int nodeY = mob.getTileY() / NODE_SIZE;
		
		// The searched window widens by two buckets beyond the distance. For example, distance 20
		// gives a nodeRange of 3.
		int nodeRange = (distance/NODE_SIZE)+2;
		// Equal to minus nodeRange. Because the loop bound below is exclusive, offsets run from -3
		// to 2 when nodeRange is 3, a window of 6 by 6 buckets.
		int nodeRangeStart = (nodeRange-(nodeRange*2));
		int nodeRangeStop = nodeRange;
		
		// Activate nearest nodes in range to improve speed
		ArrayList<ObjectBase> nodeCollection = new ArrayList<ObjectBase>();
		
		for (int x = nodeRangeStart; x < nodeRangeStop; x++) {
				
			for (int y = nodeRangeStart; y < nodeRangeStop; y++) {
						
				// Buckets outside the grid are skipped, so searches near the map edge cover fewer
				// cells.
				if (!Utilities.isOutOfBounds(map.getMapWidth() / NODE_SIZE, map.getMapHeight() / NODE_SIZE, nodeX + x, nodeY + y)) {
							
					nodeCollection.addAll(mobNodes[nodeX+x][nodeY+y]);
							
				}
					
			}
				
		}
		
		ArrayList<ObjectBase> list = new ArrayList<ObjectBase>();
		
		objects:
		for (ObjectBase o : nodeCollection) {
			
			// Unreachable objects are excluded before any distance work is done.
			if (mob.canReach(o)) {
				
				int objectWidth = o.getObjectWidth();
				int objectHeight = o.getObjectHeight();
				int objectX = o.getObjectX();
				int objectY = o.getObjectY();
				
				// Quick check to see if one tile is within range of the building, if so, every tile is in range of at least one tile
				int dx = Math.abs(mob.getTileX() - objectX);
				int dy = Math.abs(mob.getTileY() - objectY);
				// Rejects only when both axes are far. An object far away on just one axis still
				// reaches the exact row test below.
				if (dx > (distance + objectWidth) * 2 && dy > (distance + objectHeight) * 2) {
					
					// Building is entirely out of range
					continue;
					
				}
				
				// Every column is visited, but only the first and last rows are tested. For a
				// height of 1 these are the same row.
				for (int w = objectX; w < objectX+objectWidth; w++) {
					
					for (int h = objectY; h < objectY+objectHeight; h++) {
					
						// Only the top and bottom rows of the building are checked
						if (h == objectY || h == objectY+objectHeight-1) {
							
							int hValue = 0;
							dx = mob.getTileX() - w;
							dy = mob.getTileY() - h;
							// For example, a mob at 10,10 and a 2 by 2 object at 13,14 give the
							// tile 13,14 a score of 5. That is in range for distance 6 but not for
							// 5, because the test below is strict.
							hValue = (int) Math.sqrt((dx*dx) + (dy*dy));
							
							if (hValue < distance) {
								
								list.add(o);
								// Jumps to the next object, so each object is added at most once
								// per matching scan.
								continue objects;
								
							}
							
						}
						
					}
					
				}
				
			}
			
		}
		
		return list;
		
	}
	
	/** Returns list of objects nearby */
	public ArrayList<ObjectBase> getObjectsNearby(int tileX, int tileY, int distance) {
		
		// Same bucket window and row test as the mob overload, measured from a tile and without
		// the reachability filter.
		int nodeX = tileX  / NODE_SIZE;
		int nodeY = tileY / NODE_SIZE;
		
		int nodeRange = (distance/NODE_SIZE)+2;
		int nodeRangeStart = (nodeRange-(nodeRange*2));
		int nodeRangeStop = nodeRange;
		
		// Activate nearest nodes in range to improve speed
		ArrayList<ObjectBase> nodeCollection = new ArrayList<ObjectBase>();
		
		for (int x = nodeRangeStart; x < nodeRangeStop; x++) {
			
			for (int y = nodeRangeStart; y < nodeRangeStop; y++) {
					
				if (!Utilities.isOutOfBounds(map.getMapWidth() / NODE_SIZE, map.getMapHeight() / NODE_SIZE, nodeX + x, nodeY + y)) {
						
					nodeCollection.addAll(mobNodes[nodeX+x][nodeY+y]);
						
				}
				
			}
			
		}
		
		ArrayList<ObjectBase> list = new ArrayList<ObjectBase>();
		
		objects:
		for (ObjectBase o : nodeCollection) {
			
			int objectWidth = o.getObjectWidth();
			int objectHeight = o.getObjectHeight();
			int objectX = o.getObjectX();
			int objectY = o.getObjectY();
			
			// Quick check to see if one tile is within range of the building, if so, every tile is in range of at least one tile
			int dx = Math.abs(tileX - objectX);
			int dy = Math.abs(tileY - objectY);
			// The same both-axes quick rejection as the mob overload.
			if (dx > (distance + objectWidth) * 2 && dy > (distance + objectHeight) * 2) {
				
				// Building is entirely out of range
				continue;
				
			}
			
			for (int w = objectX; w < objectX+objectWidth; w++) {
				
				for (int h = objectY; h < objectY+objectHeight; h++) {
				
					// Only the top and bottom rows of the building are checked
					if (h == objectY || h == objectY+objectHeight-1) {
						
						int hValue = 0;
						dx = tileX - w;
						dy = tileY - h;
						hValue = (int) Math.sqrt((dx*dx) + (dy*dy));
						
						if (hValue < distance) {
							
							list.add(o);
							continue objects;
							
						}
						
					}
					
				}
				
			}
			
		}
		
		return list;
		
	}
	
	/** Returns list of objects near the mob culled down even more */
	public ArrayList<ObjectBase> cullObjectsByDistance(int tileX, int tileY, int distance, ArrayList<ObjectBase> list) throws SlickException {
		
		// Keeps the objects from the given list whose corner points or footprint tiles are among
		// the coordinates the mob module's pathfinder reports in range of the tile.
		ArrayList<ObjectBase> listOut = new ArrayList<ObjectBase>();
		
		// Relies on the mob module's pathfinder, so it needs that module to be set.
		ArrayList<OrderedPair> coordinates = mob.getPathfinder().getCoordinatesInRange(tileX, tileY, distance, false);
		
		for (ObjectBase o : list) {
			
			// Corners are tested first as a shortcut. The x plus width and y plus height corners
			// lie one tile past the footprint.
			if (coordinates.contains(OrderedPair.getOrderedPair(o.getObjectX(), o.getObjectY()))) {
				
				listOut.add(o);
				continue;
				
			}
			
			if (coordinates.contains(OrderedPair.getOrderedPair(o.getObjectX() + o.getObjectWidth(), o.getObjectY()))) {
				
				listOut.add(o);
				continue;
				
			}
			
			if (coordinates.contains(OrderedPair.getOrderedPair(o.getObjectX(), o.getObjectY() + o.getObjectHeight()))) {
				
				listOut.add(o);
				continue;
				
			}
			
			if (coordinates.contains(OrderedPair.getOrderedPair(o.getObjectX() + o.getObjectWidth(), o.getObjectY() + o.getObjectHeight()))) {
				
				listOut.add(o);
				continue;
				
			}
			
			// Falls back to scanning every footprint tile, with a linear search of the coordinate
			// list for each one.
			for (int w = o.getObjectX(); w < o.getObjectX() + o.getObjectWidth(); w++) {
				
				for (int h = o.getObjectY(); h < o.getObjectY() + o.getObjectHeight(); h++) {
				
					if (coordinates.contains(OrderedPair.getOrderedPair(w, h))) {
						
						listOut.add(o);
						
					}
					
				}
				
			}
			
		}
		
		return listOut;
		
	}
	
	/** Create a new object TowerSprite object used to create a ton of tower sprites */
	public TowerSprite createTowerSpriteSheet(TowerType towerType) throws SlickException {
		
		// Each call asks the loader for a new sprite for the tower type.
		return towerSpriteLoader.createNewTowerSprite(towerType);
		
	}
	
	/** Return the object range builder */
	public RangeBuilder getObjectRangeBuilder() {
		
		// initModule replaces this builder, so a reference taken earlier is no longer the one that
		// update advances.
		return orb;
		
	}

}
