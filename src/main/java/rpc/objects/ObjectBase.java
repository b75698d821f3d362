/*
 * Runs the whole life of a placed map object; subclasses only fill in stats through the init
 * hooks, and this class handles construction, storage, fires, energy, spawns, towers, tile drawing
 * and saving around them. initObject resets every per-state setting, calls the hook for the
 * current sub type, derives hit points from the cost and draws the tiles, and it runs again
 * whenever the sub type or tier changes. Each tick, update finishes construction once no buildable
 * cost is missing and applies fire damage. For a built, unpaused object it then runs energy,
 * essence, motivation, spawn and tower logic, and it redraws tiles only when the state suffix has
 * changed. A loaded object is rebuilt in two steps: the save constructor restores plain fields,
 * and loadSync runs later, once mobs, resources and farmland exist, to turn stored ids back into
 * links.
 */
package rpc.objects;

import gnu.trove.map.hash.THashMap;
import gnu.trove.map.hash.TObjectDoubleHashMap;
import gnu.trove.map.hash.TObjectIntHashMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Properties;

import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.geom.Rectangle;
import org.newdawn.slick.geom.Shape;

import rpc.font.FontModule;
import rpc.font.FontModule.FontType;
import rpc.map.MapAIModule;
import rpc.map.MapModule;
import rpc.map.RegrowTile;
import rpc.map.SpreadTile;
import rpc.map.tileSets.TileSetBase.TileSet;
import rpc.mobs.MobBase;
import rpc.mobs.MobBase.MobGroup;
import rpc.mobs.MobBase.MobType;
import rpc.mobs.MobModule;
import rpc.mobs.essence.EssenceModule;
import rpc.mobs.jobs.MobJobBase.MobJobType;
import rpc.objects.towers.TowerBase;
import rpc.objects.towers.TowerBase.TowerType;
import rpc.objects.towers.TowerBow;
import rpc.objects.towers.TowerBullet;
import rpc.objects.towers.TowerFireBolt;
import rpc.objects.towers.TowerHealingExperienceAura;
import rpc.objects.towers.TowerSling;
import rpc.particles.ParticleModule;
import rpc.particles.ParticleModule.ParticleSet;
import rpc.particles.ParticleModule.ParticleType;
import rpc.particles.projectiles.ProjectileModule;
import rpc.resources.FarmlandBase;
import rpc.resources.ResourceBase;
import rpc.resources.ResourceModule;
import rpc.resources.ResourceModule.ResourceType;
import rpc.states.StateBase;
import rpc.system.ScaleControl;
import rpc.utilities.Assignment.AssignmentType;
import rpc.utilities.OrderedPair;
import rpc.utilities.SaveUtilities;
import rpc.utilities.Utilities;

/**
 * Base of every placed object. The subclasses only set their name, cost and per-state stats in
 * the init hooks; the state, storage, workers, damage, towers, tiles and saving live here.
 */
public abstract class ObjectBase {
	
	/**
	 * CONSTRUCTION and ABANDONED become BUILT in update once nothing buildable is missing and the
	 * object is not paused. upgrade sends BUILT back to CONSTRUCTION, and setDismantle moves to
	 * DISMANTLE, which update removes once both the built-in value and the stores are empty.
	 */
	public static enum ObjectSubType {
		CONSTRUCTION,
		BUILT,
		ABANDONED,
		DISMANTLE
	};
	
	// Module references
	protected MapModule map = StateBase.getMapModule();
	/**
	 * Each reference is fetched from StateBase when the object is constructed, so the object keeps
	 * the modules that were current at that moment.
	 */
	protected ObjectModule object = StateBase.getObjectModule();
	protected MobModule mob = StateBase.getMobModule();
	protected ResourceModule resource = StateBase.getResourceModule();
	protected EssenceModule essence = StateBase.getEssenceModule();
	protected ParticleModule particle = StateBase.getParticleModule();
	protected ProjectileModule projectile = StateBase.getProjectileModule();
	protected MapAIModule mapAI = StateBase.getMapAIModule();
	protected FontModule font = StateBase.getFontModule();
	
	// Identity, place and state
	protected int objectID;
	/**
	 * Tile coordinates of the top-left corner and the footprint size in tiles; every range,
	 * interact and essence offset below is added to objectX and objectY.
	 */
	protected int objectX, objectY, objectWidth, objectHeight;
	/**
	 * baseType is the tier the object was placed as and is the type the save records name;
	 * upgradedType is the tier whose tile sets are drawn. nextUpgradeType is cleared by every
	 * initObject and becomes upgradedType when upgrade runs.
	 */
	protected TileSet baseType, upgradedType, nextUpgradeType;
	protected ObjectSubType subType;
	protected String name = "", description = "";
	/**
	 * instance stops initObject and updateTiles from touching the map or planting farmland, so
	 * state can be rebuilt without drawing anything.
	 */
	protected boolean instance, paused, inRange, canNotSelect;
	protected MobGroup mobGroup = MobGroup.NONE;
	/**
	 * A single rectangle reused by getIntersectBox, so a caller that keeps it sees it move on the
	 * next call.
	 */
	protected Rectangle intersectBox = new Rectangle(0, 0, 0, 0);
	// Suffix of the tile set last drawn on the map, e.g. "_CONSTRUCTION_PHASE_3"
	private String tileSuffix;
	
	// Construction
	protected TObjectIntHashMap<ResourceType> resourceBaseValues = new TObjectIntHashMap<ResourceType>();
	/**
	 * resourceBaseValues is the full cost per type and resourceValues the units built in so far; a
	 * missing key reads as Trove's default of 0, so either map can be asked about any type.
	 */
	protected TObjectIntHashMap<ResourceType> resourceValues = new TObjectIntHashMap<ResourceType>();
	/**
	 * Only these types count toward getMissingValue and accept build deliveries. An empty list
	 * makes the missing count 0, so an unpaused construction becomes built on its next update.
	 */
	protected ArrayList<ResourceType> canBuildingBeBuilt = new ArrayList<ResourceType>();
	protected boolean canAutoBuild;
	/**
	 * A built-in unit is added once autoBuildTick exceeds autoBuildRate, so a rate of 3 adds one
	 * unit every 4 ticks.
	 */
	protected int autoBuildRate, autoBuildTick;
	protected boolean allowPause, allowDismantle, canFill, canUpgrade, canNotBeAttacked;
	
	// Storage
	protected THashMap<ResourceType, ArrayList<ResourceBase>> stores = new THashMap<ResourceType, ArrayList<ResourceBase>>();
	protected ArrayList<ResourceType> canBuildingStore = new ArrayList<ResourceType>();
	protected ArrayList<ResourceType> canBuildingStoreOverflow = new ArrayList<ResourceType>();
	protected ArrayList<ResourceType> canBuildingFire = new ArrayList<ResourceType>();
	/**
	 * One cap shared by all stored types. It is compared against the sum of every list plus
	 * incoming deliveries.
	 */
	protected int resourceStorageMax;
	
	// Workers, homes and range
	protected MobJobType workerJobType = MobJobType.NONE;
	protected int workersProvided, buildingsProvided, ancillariesProvided, occupantsMax;
	protected ArrayList<MobBase> occupants = new ArrayList<MobBase>();
	protected ArrayList<FarmlandBase> localFarmland = new ArrayList<FarmlandBase>();
	/**
	 * rangeX and rangeY are offsets from the top-left tile to the tile that range is measured
	 * from. baseRange is the half width of the square that motivation bolts pick their tile from.
	 */
	protected int baseRange, baseDesirability, rangeX, rangeY;
	/**
	 * -1 is the reset value meaning no interact tile. The map form then gives the tile left of or
	 * above the footprint, so the -1 must be tested on getInteractX, not on getInteractOnMapX.
	 */
	protected int interactX = -1, interactY = -1;
	
	// Work speed reductions (percent)
	protected double globalWorkSpeedReduction, buildingSpeedReduction, buildingRoadSpeedReduction, dismantlingSpeedReduction;
	protected double clearingSpeedReduction, repairingSpeedReduction, repairingRoadSpeedReduction;
	protected TObjectDoubleHashMap<ResourceType> harvestingSpeedReduction = new TObjectDoubleHashMap<ResourceType>();
	protected TObjectDoubleHashMap<ResourceType> refiningSpeedReduction = new TObjectDoubleHashMap<ResourceType>();
	
	// Health
	protected int hitPoints, hitPointsMax, fireTick;
	/**
	 * One entry per fire, each a tile inside the footprint; the same tile can appear twice, and
	 * each entry adds one point to the damage of every fire cycle.
	 */
	protected ArrayList<OrderedPair> fireDamageArray = new ArrayList<OrderedPair>();
	
	// Towers
	protected TowerBase tower;
	/**
	 * increaseAmmo and decreaseAmmo keep ammo within 0..ammoMax.
	 */
	protected int ammo, ammoMax;
	
	// Energy and essence
	protected int energy, energyMax, energyInRoute, energyTick, fuelTick;
	protected int energyRegenerationRate, energyFuelDuration, energyConsumeRate, essenceReturnX, essenceReturnY;
	protected boolean isEssenceCollector, canAcceptEssence, canDeliverEssence, canEnergyRegenerate, isRadiancePool;
	protected ArrayList<ResourceType> canMotivateRegrow = new ArrayList<ResourceType>();
	protected ArrayList<ResourceType> canMotivateSpread = new ArrayList<ResourceType>();
	
	// Cullis gate
	protected boolean isCullisGate, canInstability;
	/**
	 * increaseInstability caps instability at instabilityMax, and updateBuilt lowers it by one
	 * each tick.
	 */
	protected int instability, instabilityMax;
	
	// Spawns
	protected boolean isSpawn, spawnsRequiresTime, spawnsRequiresEnergy, spawnsRequiresResource, canSpawnsHeal;
	/**
	 * spawnTick serves both spawnsTime and spawnsEnergyRate and resets only when a mob is spawned;
	 * healTick paces healing against spawnsCanHealDelay.
	 */
	protected int spawnsMax, spawnsTime, spawnsEnergyRequired, spawnsEnergyRate, spawnsResourceDistance;
	protected int spawnsCanHealCost, spawnsCanHealDistance, spawnsCanHealDelay, spawnTick, healTick;
	protected ResourceType spawnsResourceType;
	protected ArrayList<MobType> spawnTypes = new ArrayList<MobType>();
	protected ArrayList<MobBase> spawns = new ArrayList<MobBase>();
	
	// Saved ids, turned back into links by loadSync
	private String[] savedLinks;
	
	/** Tile position is the top-left tile; the size is in tiles. */
	public ObjectBase(int tileX, int tileY, int id, int width, int height, TileSet tileSet, ObjectSubType newSubType) throws SlickException {
		objectX = tileX;
		objectY = tileY;
		objectID = id;
		objectWidth = width;
		objectHeight = height;
		baseType = tileSet;
		// Both type fields start as the given tile set; the load constructor then sets baseType
		// again from the record.
		upgradedType = tileSet;
		subType = newSubType;
		// Every type gets an empty list up front, so storage methods can call stores.get(t)
		// without a null check.
		for (ResourceType t : ResourceType.values()) {
			stores.put(t, new ArrayList<ResourceBase>());
		}
	}
	
	/** Rebuilds an object from the record written by getPlayProperties. */
	public ObjectBase(int id, String[] saved) throws SlickException {
		// Field 6 holds the upgraded tier, so upgradedType becomes the tier that was drawn when
		// saved; the following line then restores baseType from field 0.
		this(Integer.parseInt(saved[4]), Integer.parseInt(saved[5]), id, Integer.parseInt(saved[2]), Integer.parseInt(saved[3]), TileSet.valueOf(saved[6]), ObjectSubType.valueOf(saved[1]));
		baseType = TileSet.valueOf(saved[0]);
		name = saved[7];
		// The description is last and may hold commas, so the split pieces are joined again.
		description = String.join(",", Arrays.copyOfRange(saved, 24, saved.length));
		// Both cost arrays are indexed by ResourceType ordinal, in the order getPlayProperties
		// wrote them. Zeros are skipped because a missing key already reads as 0.
		int[] baseValues = SaveUtilities.unpackIntArray(saved[10]);
		int[] values = SaveUtilities.unpackIntArray(saved[11]);
		for (ResourceType t : ResourceType.values()) {
			if (baseValues[t.ordinal()] > 0) resourceBaseValues.put(t, baseValues[t.ordinal()]);
			if (values[t.ordinal()] > 0) resourceValues.put(t, values[t.ordinal()]);
		}
		// Restored before initObject, which does not reset spawnTypes.
		if (!saved[15].equals("null")) spawnTypes = SaveUtilities.unpackMobTypeArray(saved[15]);
		// Set up the state as an instance, so nothing is drawn on the map or planted: the map and
		// the farmland come back from their own save data.
		instance = true;
		// The costs are loaded before this call, so hitPointsMax and a BUILT object's full
		// resourceValues come from them. initObject also sets hitPoints to the maximum, and the
		// saved value read below replaces it.
		initObject();
		instance = false;
		// Recording the current suffix keeps the first updateTiles from redrawing tiles the saved
		// map already holds.
		tileSuffix = getTileSuffix();
		// Read after initObject, which forces paused on for ABANDONED, so the saved choice is what
		// stays.
		paused = Boolean.parseBoolean(saved[8]);
		hitPoints = Integer.parseInt(saved[9]);
		energy = Integer.parseInt(saved[18]);
		energyInRoute = Integer.parseInt(saved[19]);
		ammo = Integer.parseInt(saved[20]);
		instability = Integer.parseInt(saved[21]);
		if (!saved[22].equals("null")) fireDamageArray = SaveUtilities.unpackCoordinatesList(saved[22], true);
		if (!saved[23].equals("null")) {
			// The tower record is its own "~"-separated list with the type name first; the
			// matching tower class parses the rest.
			String[] towerString = saved[23].split("~");
			TowerType t = TowerType.valueOf(towerString[0]);
			if (t == TowerType.BOW) tower = new TowerBow(towerString, this);
			if (t == TowerType.BULLET) tower = new TowerBullet(towerString, this);
			if (t == TowerType.FIRE_BOLT) tower = new TowerFireBolt(towerString, this);
			if (t == TowerType.HEALING_EXPERIENCE_AURA) tower = new TowerHealingExperienceAura(towerString, this);
			if (t == TowerType.SLING) tower = new TowerSling(towerString, this);
		}
		// Links to mobs, resources and farmland cannot be resolved yet; loadSync does that later.
		savedLinks = saved;
	}
	
	/** Resets the per-state settings, runs the hook for the current sub type and draws the tiles. */
	protected void initObject() throws SlickException {
		// Everything reset here is chosen anew by the hook below. Stores, occupants, spawns,
		// energy, ammo and the spawn timings are not reset, so they carry over across state
		// changes and upgrades.
		mobGroup = MobGroup.NONE;
		canBuildingBeBuilt.clear();
		canBuildingStore.clear();
		canBuildingStoreOverflow.clear();
		canBuildingFire.clear();
		canMotivateRegrow.clear();
		canMotivateSpread.clear();
		harvestingSpeedReduction.clear();
		refiningSpeedReduction.clear();
		globalWorkSpeedReduction = buildingSpeedReduction = buildingRoadSpeedReduction = dismantlingSpeedReduction = 0;
		clearingSpeedReduction = repairingSpeedReduction = repairingRoadSpeedReduction = 0;
		workerJobType = MobJobType.NONE;
		workersProvided = buildingsProvided = ancillariesProvided = resourceStorageMax = 0;
		baseRange = baseDesirability = rangeX = rangeY = 0;
		interactX = interactY = -1;
		essenceReturnX = essenceReturnY = 0;
		energyMax = energyRegenerationRate = energyFuelDuration = energyConsumeRate = ammoMax = 0;
		allowPause = allowDismantle = canFill = canUpgrade = canNotBeAttacked = canAutoBuild = false;
		isEssenceCollector = canAcceptEssence = canDeliverEssence = canEnergyRegenerate = isRadiancePool = false;
		isCullisGate = canInstability = isSpawn = spawnsRequiresTime = spawnsRequiresEnergy = spawnsRequiresResource = canSpawnsHeal = false;
		spawnsMax = 0;
		nextUpgradeType = null;
		// A tower exists after this only if the current hook creates one again through
		// createTower.
		tower = null;
		
		if (subType == ObjectSubType.BUILT) {
			initBuilt();
			// A finished building holds its whole cost.
			for (ResourceType t : resourceBaseValues.keySet()) {
				resourceValues.put(t, resourceBaseValues.get(t));
			}
		} else if (subType == ObjectSubType.ABANDONED) {
			initAbandoned();
			// An abandoned object is forced to pause, so it is not finished by update until
			// something calls togglePause.
			paused = true;
		} else {
			// Dismantling takes the construction setup; canBuildingBeBuilt() stays false for it.
			initConstruction();
		}
		
		// One unit of cost is worth 25 hit points, the amount one repair restores.
		hitPointsMax = 25 * getTotalBaseValue();
		// Every initObject refills hit points, including the switch to BUILT and the start of an
		// upgrade.
		hitPoints = hitPointsMax;
		
		if (!instance) {
			updateTiles();
			// Farmland covers the open tiles of a built farm.
			if (subType == ObjectSubType.BUILT && workerJobType == MobJobType.FARMER && localFarmland.isEmpty()) {
				for (int x = objectX; x < objectX + objectWidth; x++) {
					for (int y = objectY; y < objectY + objectHeight; y++) {
						// Only tiles whose block value is 0 are planted; createFarmland can return
						// null, and such tiles are skipped.
						FarmlandBase f = map.getBlockMap()[x][y] == 0 ? resource.createFarmland(x, y) : null;
						if (f != null) localFarmland.add(f);
					}
				}
			}
		}
	}
	
	/** Sets name, description and cost for the tier in upgradedType; only tiered objects use it. */
	protected void initUpgrade() throws SlickException {
	}
	
	/**
	 * Hooks run by initObject after its reset; each sets only what its state needs.
	 */
	protected void initConstruction() throws SlickException {
	}
	
	protected void initAbandoned() throws SlickException {
	}
	
	protected void initBuilt() throws SlickException {
	}
	
	/** Creates the tower at the given tile, replacing any earlier one. */
	protected void createTower(int tileX, int tileY, TowerType type) throws SlickException {
		// Only these five types create a tower; any other type leaves the field as it was.
		if (type == TowerType.BOW) tower = new TowerBow(tileX, tileY, this);
		if (type == TowerType.BULLET) tower = new TowerBullet(tileX, tileY, this);
		if (type == TowerType.FIRE_BOLT) tower = new TowerFireBolt(tileX, tileY, this);
		if (type == TowerType.HEALING_EXPERIENCE_AURA) tower = new TowerHealingExperienceAura(tileX, tileY, this);
		if (type == TowerType.SLING) tower = new TowerSling(tileX, tileY, this);
	}
	
	/** Turns the saved ids back into mobs, resources, farmland and the tower target. */
	public void loadSync() throws SlickException {
		// Must run after mobs, resources and farmland are loaded, because every link is looked up
		// by id.
		if (savedLinks == null) return;
		// Resource ids the resource module no longer knows are skipped.
		THashMap<ResourceType, int[]> storedIDs = SaveUtilities.unpackResourceArray(savedLinks[12]);
		for (ResourceType t : storedIDs.keySet()) {
			for (int id : storedIDs.get(t)) {
				if (resource.getResource(id) != null) stores.get(t).add(resource.getResource(id));
			}
		}
		// Lookups that return null are pruned by the removeIf calls below.
		if (!savedLinks[13].equals("null")) for (int id : SaveUtilities.unpackIntArray(savedLinks[13])) occupants.add(mob.getMob().get(id));
		if (!savedLinks[14].equals("null")) for (int id : SaveUtilities.unpackIntArray(savedLinks[14])) spawns.add(mob.getMob().get(id));
		if (!savedLinks[17].equals("null")) for (int id : SaveUtilities.unpackIntArray(savedLinks[17])) localFarmland.add(resource.getFarmland(id));
		occupants.removeIf(m -> m == null);
		spawns.removeIf(m -> m == null);
		localFarmland.removeIf(f -> f == null);
		// The tower resolves its own saved links the same way.
		if (tower != null) tower.loadSync();
		// Clearing the record makes any further call return at once.
		savedLinks = null;
	}
	
	/** Per tick: completion, removal, automatic building, fires, energy, spawns, tower and tiles. */
	public void update(boolean showIcons) throws SlickException {
		// && binds tighter than ||, so an object is removed when its hit points are gone, or when
		// it is being dismantled with nothing built in and nothing stored.
		if (hitPoints <= 0 || subType == ObjectSubType.DISMANTLE && getTotalValue() == 0 && getTotalResourcesCount() == 0) {
			object.flagObjectForRemoval(this);
			return;
		}
		
		// Each firing adds one unit to the first listed type still below its cost.
		if (subType == ObjectSubType.CONSTRUCTION && canAutoBuild && !paused && ++autoBuildTick > autoBuildRate) {
			autoBuildTick = 0;
			for (ResourceType t : canBuildingBeBuilt) {
				if (resourceValues.get(t) < resourceBaseValues.get(t)) {
					resourceValues.adjustOrPutValue(t, 1, 1);
					break;
				}
			}
		}
		// For example, with a wood cost of 5 and 5 built in, the object turns BUILT here and
		// initObject reruns with initBuilt.
		if ((subType == ObjectSubType.CONSTRUCTION || subType == ObjectSubType.ABANDONED) && !paused && getMissingValue() == 0) {
			subType = ObjectSubType.BUILT;
			initObject();
		}
		
		// Each burning tile costs one hit point every 50 ticks.
		if (fireDamageArray.size() > 0 && ++fireTick > 50) {
			fireTick = 0;
			hitPoints -= fireDamageArray.size();
			for (OrderedPair p : fireDamageArray) {
				// Two particles per fire in map pixels: a flame somewhere inside the tile and
				// smoke on its top edge.
				particle.newParticle(p.getX() * map.getTileWidth() + Utilities.randomInt(map.getTileWidth()), p.getY() * map.getTileHeight() + Utilities.randomInt(map.getTileHeight()), ParticleType.FIRE, ParticleSet.FIRE_RED);
				particle.newParticle(p.getX() * map.getTileWidth() + Utilities.randomInt(map.getTileWidth()), p.getY() * map.getTileHeight(), ParticleType.SMOKE, ParticleSet.GRAY);
			}
		}
		
		if (subType == ObjectSubType.BUILT && !paused) {
			updateBuilt();
		}
		// Runs every tick, but it only draws when the suffix has changed.
		updateTiles();
	}
	
	private void updateBuilt() throws SlickException {
		// Pixel center of the center tile, used as the start point for essence and motivation
		// bolts.
		int centerX = getCenterCoordinates().getX() * map.getTileWidth() + map.getTileWidth() / 2;
		int centerY = getCenterCoordinates().getY() * map.getTileHeight() + map.getTileHeight() / 2;
		
		// Burns one stored unit per energyFuelDuration ticks and regenerates while fuel lasts.
		if (canEnergyRegenerate) {
			// A new unit is burned only when the last one is spent and there is room for energy;
			// it is the first unclaimed unit of the first storable type that has one.
			if (fuelTick <= 0 && energy < energyMax) {
				for (ResourceType t : canBuildingStore) {
					if (isResourceAvailable(t)) {
						consumeStores(getAvailableResource(t));
						fuelTick = energyFuelDuration;
						break;
					}
				}
			}
			if (fuelTick > 0) {
				fuelTick--;
				// With energyFuelDuration 200, energy rises by energyRegenerationRate every 50
				// ticks, about 4 times per burned unit; a duration below 4 makes the threshold 0,
				// so energy rises every tick.
				if (++energyTick >= energyFuelDuration / 4) {
					energyTick = 0;
					increaseEnergy(energyRegenerationRate);
				}
			}
		}
		
		// Sends energy as essence to the nearest object that accepts it and has room.
		if (canDeliverEssence && energy > 0 && essence.isInitialized()) {
			ObjectBase target = null;
			for (ObjectBase o : object.getObjectsArrayList()) {
				// Nearest by Manhattan distance between top-left corners, among objects of the
				// same mob group whose held plus incoming energy is below their maximum.
				if (o.canAcceptEssence() && o.getEnergy() + o.getEnergyInRoute() < o.getEnergyMax() && o.getMobGroup() == mobGroup
						&& (target == null || Math.abs(o.objectX - objectX) + Math.abs(o.objectY - objectY) < Math.abs(target.objectX - objectX) + Math.abs(target.objectY - objectY))) {
					target = o;
				}
			}
			if (target != null) {
				// At most 10 per tick. For example, with 25 energy and a target holding 30 of 50
				// with 15 in route, the room is 5, so 5 is sent.
				int value = Math.min(energy, Math.min(10, target.getEnergyMax() - target.getEnergy() - target.getEnergyInRoute()));
				energy -= value;
				essence.newEssence(centerX, centerY, value, 1, target);
			}
		}
		
		// The radiance pool spends one energy every energyConsumeRate ticks.
		if (isRadiancePool && energy > 0 && ++energyTick >= energyConsumeRate) {
			energyTick = 0;
			decreaseEnergy(1);
		}
		
		// Every 100 ticks one random tile in range may get a motivation bolt.
		if ((canMotivateRegrow.size() > 0 || canMotivateSpread.size() > 0) && ++energyTick >= 100) {
			energyTick = 0;
			int x = getRangeXOnMap() + Utilities.randomInt(-baseRange, baseRange);
			int y = getRangeYOnMap() + Utilities.randomInt(-baseRange, baseRange);
			// Bounds are checked first, because the picked tile can lie off the map near the
			// edges.
			if (!Utilities.isOutOfBounds(map.getMapWidth(), map.getMapHeight(), x, y)) {
				RegrowTile regrow = mapAI.getRegrowMap()[x][y];
				SpreadTile spread = mapAI.getSpreadMap()[x][y];
				// The tile's type is mapped to a resource type, and a bolt is only fired when that
				// type is listed for regrowth or spreading.
				if (regrow != null && canMotivateRegrow.contains(getTileResourceType(regrow.getTileType()))) projectile.newMotivationBolt(centerX, centerY, regrow);
				if (spread != null && canMotivateSpread.contains(getTileResourceType(spread.getTileType()))) projectile.newMotivationBolt(centerX, centerY, spread);
			}
		}
		
		// Instability slowly settles back to zero.
		if (canInstability && instability > 0) {
			instability--;
		}
		
		// Needs the mob module to be initialized, since spawning creates mobs.
		if (isSpawn && mob.isInitialized()) {
			updateSpawns();
		}
		
		if (tower != null) {
			tower.update();
		}
	}
	
	private void updateSpawns() throws SlickException {
		spawnTick++;
		// No spawning happens while the cap is reached or when no spawn type is set.
		if (spawns.size() < spawnsMax && spawnTypes.size() > 0) {
			// When both time and energy are required, both spawnTick limits must be met, since one
			// counter serves both.
			boolean ready = !spawnsRequiresTime || spawnTick >= spawnsTime;
			if (spawnsRequiresEnergy) {
				ready = ready && energy >= spawnsEnergyRequired && spawnTick >= spawnsEnergyRate;
			}
			ResourceBase material = null;
			// Takes the first unit of the right type nearby that lies on the ground and is not
			// claimed.
			if (ready && spawnsRequiresResource) {
				for (ResourceBase r : resource.getResourcesNearby(objectX, objectY, spawnsResourceDistance)) {
					if (r.getType() == spawnsResourceType && r.isOnGround() && !r.isAssigned()) {
						material = r;
						break;
					}
				}
				ready = material != null;
			}
			// Nothing is spent until both a material unit and a free adjacent tile are found, so a
			// crowded spawn keeps its energy and material.
			OrderedPair p = ready ? getRandomCoordinates() : null;
			if (p != null) {
				if (material != null) resource.deleteResource(material);
				decreaseEnergy(spawnsRequiresEnergy ? spawnsEnergyRequired : 0);
				MobBase m = mob.newMob(p.getX(), p.getY(), spawnTypes.get(Utilities.randomInt(spawnTypes.size())), true);
				// Links the mob back to this object by id, so the spawn link survives the loadSync
				// round trip.
				m.setAssignedSpawn(objectID);
				spawns.add(m);
				spawnTick = 0;
			}
		}
		
		// Heals the most hurt own spawn in reach, paid for with energy.
		if (canSpawnsHeal && ++healTick >= spawnsCanHealDelay && energy >= spawnsCanHealCost) {
			healTick = 0;
			for (MobBase m : spawns) {
				// Distance is measured from the top-left tile; the first hurt spawn in list order
				// within reach is healed to full, for the heal cost.
				if (m.getHitPoints() < m.getHitPointsMax() && Math.abs(m.getTileX() - objectX) + Math.abs(m.getTileY() - objectY) <= spawnsCanHealDistance) {
					m.increaseHitPoints(m.getHitPointsMax() - m.getHitPoints());
					decreaseEnergy(spawnsCanHealCost);
					break;
				}
			}
		}
	}
	
	private ResourceType getTileResourceType(TileSet t) {
		// Goes through the tile set's GID, because the map tile loader maps resource types by GID.
		return map.getMapTileLoader().getTileResourceType(map.getMapTileLoader().getTileSetGID(t));
	}
	
	/** The tile set suffix for the current state, progress and fill. */
	private String getTileSuffix() {
		if (subType == ObjectSubType.ABANDONED) return "_ABANDONED";
		if (subType == ObjectSubType.BUILT) {
			// For example, 6 units stored of a 20-unit maximum gives ceil(1.2) = 2, so "_FILL_2";
			// an empty store gives the plain tile set.
			int fill = canFill && resourceStorageMax > 0 ? (int) Math.ceil(4.0 * getTotalResourcesCount() / resourceStorageMax) : 0;
			return fill > 0 ? "_FILL_" + Math.min(fill, 4) : "";
		}
		// Also used while dismantling. For example, 7 of 12 units gives 35 / 12 = 2, so
		// "_CONSTRUCTION_PHASE_2"; 0 units gives "_CONSTRUCTION", and 12 of 12 gives phase 5.
		int phase = getTotalBaseValue() > 0 ? 5 * getTotalValue() / getTotalBaseValue() : 0;
		return phase > 0 ? "_CONSTRUCTION_PHASE_" + Math.min(phase, 5) : "_CONSTRUCTION";
	}
	
	/** Draws the tile set for the current state on the map when it has changed. */
	private void updateTiles() throws SlickException {
		String suffix = getTileSuffix();
		// tileSuffix starts null, so the first call on a new object always draws.
		if (instance || suffix.equals(tileSuffix)) return;
		tileSuffix = suffix;
		for (TileSet t : TileSet.values()) {
			// Matched by enum name; if no tile set has that name, nothing is drawn, but the suffix
			// is still recorded.
			if (t.toString().equals(upgradedType + suffix)) {
				map.updateObject(objectX, objectY, upgradedType, t);
			}
		}
	}
	
	public void renderTower() throws SlickException {
		if (tower != null) {
			tower.render();
		}
	}
	
	/** Health bar while damaged, a pause mark and, in debug mode, the id and state. */
	public void renderOverlay(Graphics g, boolean showIcons, boolean debug) throws SlickException {
		// Screen position: tile position in pixels plus the map's scroll offset.
		float x = objectX * map.getTileWidth() + map.getMapX();
		float y = objectY * map.getTileHeight() + map.getMapY();
		int width = objectWidth * map.getTileWidth();
		// The hitPoints > 0 test means hitPointsMax is positive inside the block, so the divisions
		// are safe.
		if (hitPoints < hitPointsMax && hitPoints > 0) {
			g.setColor(Color.black);
			g.fillRect(x, y - 4, width, 2);
			// For example, with a maximum of 100, 60 is green, 40 is orange and 20 is red; the
			// fill is width * 40 / 100 pixels.
			g.setColor(hitPoints > hitPointsMax / 2 ? Color.green : hitPoints > hitPointsMax / 4 ? Color.orange : Color.red);
			g.fillRect(x, y - 4, width * hitPoints / hitPointsMax, 2);
		}
		if (showIcons && paused) {
			font.drawString(x + width / 2, y, "$YEL1Paused", FontType.BODY, 1, true);
		}
		if (debug) {
			font.drawString(x, y + 8, objectID + " " + subType + " " + hitPoints + "/" + hitPointsMax, FontType.BODY, 1);
		}
	}
	
	/** The cost list for placing this object: green when the village holds enough, red when not. */
	public void objectConstructionRequirements(float x, float y, Graphics g) {
		for (ResourceType t : ResourceType.values()) {
			if (resourceBaseValues.get(t) > 0) {
				// Compared against the village-wide total of each type, one line every 16 pixels,
				// and only for types the object costs.
				font.drawString(x, y, (resource.getResourceTotal(t) >= resourceBaseValues.get(t) ? "$GRE1" : "$RED1") + resourceBaseValues.get(t) + " " + t.getName(), FontType.BODY, 1);
				y += 16;
			}
		}
	}
	
	//-- Construction and dismantling ---------------------------------------------------------
	
	/** True while the object is being built and some cost is still missing. */
	public boolean canBuildingBeBuilt() {
		// DISMANTLE is excluded, so builders deliver nothing to an object being taken apart.
		return !paused && (subType == ObjectSubType.CONSTRUCTION || subType == ObjectSubType.ABANDONED) && getMissingValue() > 0;
	}
	
	/** Units of the buildable resources still to be built in. */
	private int getMissingValue() {
		int missing = 0;
		for (ResourceType t : canBuildingBeBuilt) {
			// Clamped at 0, so a type built in beyond its cost does not offset another type still
			// missing.
			missing += Math.max(0, resourceBaseValues.get(t) - resourceValues.get(t));
		}
		return missing;
	}
	
	public boolean canBuildingBeBuilt(ResourceType t) {
		return canBuildingBeBuilt.contains(t) && canBuildingBeBuilt();
	}
	
	public ArrayList<ResourceType> getCanBuildingBeBuilt() {
		return canBuildingBeBuilt;
	}
	
	/** Turns a delivered resource into building progress. */
	public void build(ResourceBase r) {
		// The unit may already sit in the stores; it is removed there and deleted before it counts
		// as built in.
		stores.get(r.getType()).remove(r);
		resource.deleteResource(r);
		resourceValues.adjustOrPutValue(r.getType(), 1, 1);
	}
	
	/** Pauses or resumes; resuming an abandoned object reclaims it for building. */
	public void togglePause() {
		// Does nothing unless the current hook set allowPause.
		if (allowPause) paused = !paused;
	}
	
	/** Marks the object for the builders to take apart. */
	public void setDismantle() throws SlickException {
		if (allowDismantle) {
			// resourceValues is kept, so the built-in units remain for dismantle to hand back.
			subType = ObjectSubType.DISMANTLE;
			initObject();
		}
	}
	
	/** Starts building the next tier; the stats of the current tier stay until it is done. */
	public void upgrade() throws SlickException {
		if (canUpgrade()) {
			// upgradedType changes first so initUpgrade sees the new tier, and resourceValues is
			// cleared so construction restarts from zero.
			upgradedType = nextUpgradeType;
			subType = ObjectSubType.CONSTRUCTION;
			resourceValues.clear();
			initUpgrade();
			initObject();
		}
	}
	
	public boolean canDismantled() {
		return subType == ObjectSubType.DISMANTLE && allowDismantle;
	}
	
	/** Takes one unit of value out and hands it back as a resource. */
	public ResourceBase dismantle(ResourceType t) {
		// Each call lowers the built-in value by one and returns a new unassigned unit of that
		// type.
		consumeValue(t);
		return resource.createResourceUnassigned(t);
	}
	
	public void consumeValue(ResourceType t) {
		resourceValues.adjustValue(t, -1);
	}
	
	public int getResourceValueBaseCount(ResourceType t) {
		return resourceBaseValues.get(t);
	}
	
	public int getResourceValueCount(ResourceType t) {
		return resourceValues.get(t);
	}
	
	/**
	 * Sums every key, not only the buildable types.
	 */
	public int getTotalValue() {
		int total = 0;
		for (int v : resourceValues.values()) total += v;
		return total;
	}
	
	private int getTotalBaseValue() {
		int total = 0;
		for (int v : resourceBaseValues.values()) total += v;
		return total;
	}
	
	//-- Storage ------------------------------------------------------------------------------
	
	public boolean canBuildingStore(ResourceType t) {
		return canBuildingStore.contains(t);
	}
	
	public ArrayList<ResourceType> getCanBuildingStore() {
		return canBuildingStore;
	}
	
	public boolean canBuildingStoreOverflow(ResourceType t) {
		return canBuildingStoreOverflow.contains(t);
	}
	
	public int getResourceStorageMax() {
		return resourceStorageMax;
	}
	
	public int getTotalResourcesCount() {
		int total = 0;
		for (ArrayList<ResourceBase> list : stores.values()) total += list.size();
		return total;
	}
	
	public int getResourceCount(ResourceType t) {
		return stores.get(t).size();
	}
	
	/** Stored units plus those mobs are bringing here. */
	public int getResourceCount(ResourceType t, boolean includeIncoming) {
		// For example, 3 stored and 2 being brought by mobs gives 5.
		return getResourceCount(t) + (includeIncoming ? getIncoming(t, -1) : 0);
	}
	
	/** Units of type t (all types for null) that mobs other than mobID are carrying here. */
	private int getIncoming(ResourceType t, int mobID) {
		int count = 0;
		for (MobBase m : mob.getMobArray()) {
			if (m.getID() != mobID && m.getAssignment() != null && m.getAssignment().getPrimaryObject() == this && m.getAssignment().getResource() != null
					&& (t == null || m.getAssignment().getResource().getType() == t)
					&& (m.getAssignment().getAssignmentType() == AssignmentType.DELIVERY || m.getAssignment().getAssignmentType() == AssignmentType.PICK_UP_RESOURCE_FROM_GROUND)) {
				count++;
			}
		}
		return count;
	}
	
	public ArrayList<ResourceBase> getStorageResources(ResourceType t) {
		return stores.get(t);
	}
	
	public boolean isResourceAvailable(ResourceType t) {
		return getAvailableResource(t) != null;
	}
	
	/** The first stored unit of type t nobody has claimed; it stays stored. */
	public ResourceBase getAvailableResource(ResourceType t) {
		// The returned unit stays in the stores; only takeStores or consumeStores remove it.
		for (ResourceBase r : stores.get(t)) {
			if (!r.isAssigned()) return r;
		}
		return null;
	}
	
	public ResourceBase takeStores(ResourceType t) {
		return takeStores(getAvailableResource(t));
	}
	
	/** Removes r from the stores and returns it, or null if it is not stored here. */
	public ResourceBase takeStores(ResourceBase r) {
		// Returns r only if removal succeeded, so a unit not stored here, or a null, yields null.
		return r != null && stores.get(r.getType()).remove(r) ? r : null;
	}
	
	public void increaseStores(ResourceBase r) {
		stores.get(r.getType()).add(r);
	}
	
	public void consumeStores(ResourceBase r) {
		// Removes the unit from storage and deletes it through the resource module as well.
		stores.get(r.getType()).remove(r);
		resource.deleteResource(r);
	}
	
	public boolean canAcceptStorageResource(ResourceType t, int mobID) {
		// Excludes the asking mob's own trip. For example, with a maximum of 10, 7 stored and 2
		// coming from other mobs gives 9 < 10, so it is accepted.
		return canBuildingStore.contains(t) && subType == ObjectSubType.BUILT && getTotalResourcesCount() + getIncoming(null, mobID) < resourceStorageMax;
	}
	
	public boolean canAcceptBuildResource(ResourceType t, int mobID) {
		// For example, a cost of 5 with 2 built in, 1 stored and 1 incoming gives 4 < 5, so one
		// more delivery is accepted.
		return canBuildingBeBuilt(t) && resourceValues.get(t) + getResourceCount(t) + getIncoming(t, mobID) < resourceBaseValues.get(t);
	}
	
	public ArrayList<FarmlandBase> getLocalFarmland() {
		return localFarmland;
	}
	
	//-- Workers, homes, spawns and range -----------------------------------------------------
	
	public MobJobType getWorkerJobType() {
		return workerJobType;
	}
	
	public int getWorkersProvided() {
		return workersProvided;
	}
	
	public int getBuildingsProvided() {
		return buildingsProvided;
	}
	
	public int getAncillariesProvided() {
		return ancillariesProvided;
	}
	
	public ArrayList<MobBase> getOccupants() {
		return occupants;
	}
	
	public int getOccupantsMax() {
		return occupantsMax;
	}
	
	public ArrayList<MobBase> getSpawns() {
		return spawns;
	}
	
	public int getSpawnsMax() {
		return spawnsMax;
	}
	
	public ArrayList<MobType> getSpawnTypes() {
		return spawnTypes;
	}
	
	public boolean isSpawn() {
		return isSpawn;
	}
	
	/** Clears both sides of the home and spawn links. */
	public void removeAllMobs() throws SlickException {
		// Both sides are unlinked before the lists are emptied, so no mob keeps pointing at this
		// object.
		for (MobBase m : occupants) m.unassignHomeBuilding();
		for (MobBase m : spawns) m.unassignSpawnBuilding();
		occupants.clear();
		spawns.clear();
	}
	
	public boolean isInRange() {
		return inRange;
	}
	
	public void setInRange(boolean b) {
		inRange = b;
	}
	
	public int getBaseRange() {
		return baseRange;
	}
	
	/**
	 * Range offsets are added to the top-left tile, like every other on-map getter here.
	 */
	public int getRangeXOnMap() {
		return objectX + rangeX;
	}
	
	public int getRangeYOnMap() {
		return objectY + rangeY;
	}
	
	public int getBaseDesirability() {
		return baseDesirability;
	}
	
	public double getGlobalWorkSpeedReduction() {
		return globalWorkSpeedReduction;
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
	
	public double getHarvestingSpeedReduction(ResourceType t) {
		return harvestingSpeedReduction.get(t);
	}
	
	public double getRefiningSpeedReduction(ResourceType t) {
		return refiningSpeedReduction.get(t);
	}
	
	//-- Health -------------------------------------------------------------------------------
	
	public int getHitPoints() {
		return hitPoints;
	}
	
	public int getHitPointsMax() {
		return hitPointsMax;
	}
	
	/** Fire damage also sets a random tile of the building burning. */
	public void takeDamage(int damage, boolean fire) throws SlickException {
		// Fire damage adds a burning tile at a random spot inside the footprint; removal is
		// flagged at once, and update also removes the object at 0.
		hitPoints -= damage;
		if (fire) {
			fireDamageArray.add(new OrderedPair(objectX + Utilities.randomInt(objectWidth), objectY + Utilities.randomInt(objectHeight)));
		}
		if (hitPoints <= 0) {
			object.flagObjectForRemoval(this);
		}
	}
	
	public void takeDamage(int damage) throws SlickException {
		takeDamage(damage, false);
	}
	
	public ArrayList<OrderedPair> getFireDamageArray() {
		return fireDamageArray;
	}
	
	/** Restores hit points and puts out one fire. */
	public void repair(int amount) {
		// Puts out the oldest fire, one per call, however large the amount.
		increaseHitPoints(amount);
		if (fireDamageArray.size() > 0) fireDamageArray.remove(0);
	}
	
	public void increaseHitPoints(int amount) {
		// Capped at hitPointsMax.
		hitPoints = Math.min(hitPointsMax, hitPoints + amount);
	}
	
	public boolean canNotBeAttacked() {
		return canNotBeAttacked;
	}
	
	//-- Towers and ammo ----------------------------------------------------------------------
	
	public TowerBase getTower() {
		return tower;
	}
	
	public int getAmmo() {
		return ammo;
	}
	
	public int getAmmoMax() {
		return ammoMax;
	}
	
	public void increaseAmmo(int amount) {
		ammo = Math.min(ammoMax, ammo + amount);
	}
	
	public void decreaseAmmo(int amount) {
		ammo = Math.max(0, ammo - amount);
	}
	
	//-- Energy and essence -------------------------------------------------------------------
	
	public int getEnergy() {
		return energy;
	}
	
	public int getEnergyMax() {
		return energyMax;
	}
	
	public int getEnergyInRoute() {
		return energyInRoute;
	}
	
	public void increaseEnergy(int amount) {
		// Capped at energyMax, so energy beyond it is lost.
		energy = Math.min(energyMax, energy + amount);
	}
	
	public void decreaseEnergy(int amount) {
		energy = Math.max(0, energy - amount);
	}
	
	public void increaseEnergyInRoute(int amount) {
		// The in-route count has no bounds; update uses it to keep deliveries from overfilling a
		// target.
		energyInRoute += amount;
	}
	
	public void decreaseEnergyInRoute(int amount) {
		energyInRoute -= amount;
	}
	
	public boolean isEssenceCollector() {
		return isEssenceCollector;
	}
	
	public boolean canAcceptEssence() {
		return canAcceptEssence;
	}
	
	public boolean isRadiancePool() {
		return isRadiancePool;
	}
	
	public int getEssenceReturnOnMapX() {
		return objectX + essenceReturnX;
	}
	
	public int getEssenceReturnOnMapY() {
		return objectY + essenceReturnY;
	}
	
	/** Releases the stored energy as free essence at the object. */
	public void discharge() throws SlickException {
		if (energy > 0) {
			// Released at the top-left pixel of the center tile, unlike the half-tile offset used
			// by updateBuilt.
			essence.newEssence(getCenterCoordinates().getX() * map.getTileWidth(), getCenterCoordinates().getY() * map.getTileHeight(), energy, 1);
			energy = 0;
		}
	}
	
	public boolean isCullisGate() {
		return isCullisGate;
	}
	
	public void increaseInstability(int amount) {
		// Has no effect unless the current hook set canInstability.
		if (canInstability) instability = Math.min(instabilityMax, instability + amount);
	}
	
	//-- Identity and position ----------------------------------------------------------------
	
	public int getID() {
		return objectID;
	}
	
	public TileSet getBaseType() {
		return baseType;
	}
	
	public ObjectSubType getSubType() {
		return subType;
	}
	
	public String getName() {
		return name;
	}
	
	public String getDescription() {
		return description;
	}
	
	public String getFormattedName() {
		return "$YEL1" + name;
	}
	
	public MobGroup getMobGroup() {
		return mobGroup;
	}
	
	public boolean isPaused() {
		return paused;
	}
	
	public boolean canUpgrade() {
		return canUpgrade && subType == ObjectSubType.BUILT;
	}
	
	public boolean canNotSelect() {
		return canNotSelect;
	}
	
	public int getObjectX() {
		return objectX;
	}
	
	public int getObjectY() {
		return objectY;
	}
	
	public int getObjectWidth() {
		return objectWidth;
	}
	
	public int getObjectHeight() {
		return objectHeight;
	}
	
	public OrderedPair getCenterCoordinates() {
		// Integer halves: for a 4x3 object at (10, 20) this gives (12, 21).
		return OrderedPair.getOrderedPair(objectX + objectWidth / 2, objectY + objectHeight / 2);
	}
	
	public boolean isBuildingAtLocation(int tileX, int tileY) {
		// The right and bottom edges are exclusive, so a 4-wide object at x 10 covers x 10 to 13.
		return tileX >= objectX && tileX < objectX + objectWidth && tileY >= objectY && tileY < objectY + objectHeight;
	}
	
	/** The footprint in screen space, where the mouse and the map's probe rectangles live. */
	public Rectangle getIntersectBox() {
		// The map offset is added before scaling, since the mouse shapes are in scaled screen
		// space.
		float scale = ScaleControl.getScalingDifference();
		intersectBox.setBounds((objectX * map.getTileWidth() + map.getMapX()) * scale, (objectY * map.getTileHeight() + map.getMapY()) * scale,
				objectWidth * map.getTileWidth() * scale, objectHeight * map.getTileHeight() * scale);
		return intersectBox;
	}
	
	public boolean intersects(Shape mouse) {
		return getIntersectBox().intersects(mouse);
	}
	
	public int getInteractX() {
		return interactX;
	}
	
	public int getInteractY() {
		return interactY;
	}
	
	public int getInteractOnMapX() {
		return objectX + interactX;
	}
	
	public int getInteractOnMapY() {
		return objectY + interactY;
	}
	
	/**
	 * A random open tile m can reach: touching a side of the footprint when adjacent, else within
	 * 4 tiles around it. Null when there is none.
	 */
	public OrderedPair getRandomCoordinates(MobBase m, boolean adjacent, boolean checkRangeMap) {
		// Scans the footprint grown by reach on each side and skips the footprint itself.
		int reach = adjacent ? 1 : 4;
		ArrayList<OrderedPair> open = new ArrayList<OrderedPair>();
		for (int x = objectX - reach; x < objectX + objectWidth + reach; x++) {
			for (int y = objectY - reach; y < objectY + objectHeight + reach; y++) {
				// Drops the diagonal corners in adjacent mode. For a 2x2 object at (5, 5), (4, 5)
				// counts as a side tile and (4, 4) does not.
				boolean side = (x >= objectX && x < objectX + objectWidth) || (y >= objectY && y < objectY + objectHeight);
				// The continue comes before any blockMap access, so off-map tiles are never
				// indexed.
				if (isBuildingAtLocation(x, y) || adjacent && !side || Utilities.isOutOfBounds(map.getMapWidth(), map.getMapHeight(), x, y)) continue;
				// A null mob skips the reachability test, so only open tiles are required.
				if (map.getBlockMap()[x][y] == 0 && (m == null || m.canReach(x, y, checkRangeMap))) open.add(OrderedPair.getOrderedPair(x, y));
			}
		}
		return open.isEmpty() ? null : open.get(Utilities.randomInt(open.size()));
	}
	
	/** A random open tile touching the footprint, e.g. where a newcomer arrives. */
	public OrderedPair getRandomCoordinates() {
		// Adjacent mode with no mob, as used when spawning.
		return getRandomCoordinates(null, true, false);
	}
	
	//-- Saving -------------------------------------------------------------------------------
	
	/** "BASETYPE,SUBTYPE,width,height,tileX,tileY", the record new games and the editor read. */
	public Properties getEditorProperties() {
		Properties properties = new Properties();
		// The same first six fields start the play record, so this layout matches the load
		// constructor's fields 0 to 5.
		properties.setProperty("object" + objectID, baseType + "," + subType + "," + objectWidth + "," + objectHeight + "," + objectX + "," + objectY);
		return properties;
	}
	
	/**
	 * The editor record followed by the play state; field 16 repeats the base type for the loader,
	 * and the description, which may hold commas, comes last.
	 */
	public Properties getPlayProperties() {
		String baseValues = "", values = "";
		for (ResourceType t : ResourceType.values()) {
			// For example, costs of 0, 4 and 8 across three types give "0-4-8", read back by
			// ordinal in the load constructor.
			baseValues += (t.ordinal() > 0 ? "-" : "") + resourceBaseValues.get(t);
			values += (t.ordinal() > 0 ? "-" : "") + resourceValues.get(t);
		}
		// The order fixes the field numbers the load constructor reads: 12 to 15 hold the links,
		// 18 to 21 the counters, 22 the fires and 23 the tower.
		String[] fields = {baseType.toString(), subType.toString(), "" + objectWidth, "" + objectHeight, "" + objectX, "" + objectY,
				upgradedType.toString(), name, "" + paused, "" + hitPoints, baseValues, values, SaveUtilities.packResourceArray(stores),
				SaveUtilities.packMobArray(occupants), SaveUtilities.packMobArray(spawns), SaveUtilities.packMobTypeArray(spawnTypes),
				baseType.toString(), SaveUtilities.packFarmlandArray(localFarmland), "" + energy, "" + energyInRoute, "" + ammo, "" + instability,
				SaveUtilities.packCoordinatesList(fireDamageArray), tower != null ? tower.getSaveString() : null, description};
		Properties properties = new Properties();
		// String.join writes a null tower as the text "null", which is what the load constructor
		// tests for in field 23.
		properties.setProperty("object" + objectID, String.join(",", fields));
		return properties;
	}
}
