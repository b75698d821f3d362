/*
 * Defines the castle, a building whose name, costs and stats come from a fifteen-step tier ladder,
 * CASTLE_1 to CASTLE_15, chosen by upgradedType. The field-based constructor passes placement data
 * to ObjectBase, fixes baseType and instance, then runs initUpgrade before initObject.
 * initConstruction, initAbandoned and initBuilt each call their superclass hook first, then
 * overwrite worker, storage, range and pause fields for that state. A tier under construction
 * carries the built stats of the tier below it, and each finished tier except the last names the
 * next one in nextUpgradeType. If upgradedType matches no constant, every tier chain does nothing.
 */
package rpc.objects;

import org.newdawn.slick.SlickException;

import rpc.map.tileSets.TileSetBase.TileSet;
import rpc.mobs.MobBase.MobGroup;
import rpc.mobs.jobs.MobJobBase.MobJobType;
import rpc.resources.ResourceModule.ResourceType;

/**
 * ObjectCastle gets its numbers from a ladder of tile sets; the tier chains below switch on
 * upgradedType, a field this class reads but never assigns.
 */
public class ObjectCastle extends ObjectBase
{
	/**
	 * Constructor for a fresh castle that passes CASTLE_1 as the tile set, so a new castle starts
	 * on the lowest tier's tile set; the other arguments go through unchanged.
	 */
	public ObjectCastle(int locX, int locY, int tPartyID, int tStartX, int tStartY, ObjectSubType tObjectSubType, boolean tInstance) throws SlickException
	{
		this(locX, locY, tPartyID, tStartX, tStartY, TileSet.CASTLE_1, tObjectSubType, tInstance);
	}
	
	/**
	 * Full constructor: hands position, party, start point, tile set and subtype to ObjectBase,
	 * then sets the castle-specific fields and fills the tier data.
	 */
	public ObjectCastle(int locX, int locY, int tPartyID, int tStartX, int tStartY, TileSet tTileSet, ObjectSubType tObjectSubType, boolean tInstance) throws SlickException
	{
		super(locX, locY, tPartyID, tStartX, tStartY, tTileSet, tObjectSubType);
		
		// Set after super returns, so this value replaces anything the superclass constructor put
		// in baseType; every castle shares CASTLE_1 as its base type whatever tile set is passed,
		// and tiers differ only through upgradedType.
		baseType = TileSet.CASTLE_1;
		instance = tInstance;
		
		// initUpgrade runs before initObject, so name and resourceBaseValues for the current tier
		// are already filled when initObject runs; swapping the two calls would change what
		// initObject sees.
		initUpgrade();
		initObject();
	}
		
	/**
	 * Rebuilds a castle for the given party from an array of saved string fields by delegating
	 * wholly to ObjectBase; this body does not touch baseType or instance and does not call
	 * initUpgrade or initObject.
	 */
	public ObjectCastle(int tPartyID, String[] tObjectData) throws SlickException
	{
		super(tPartyID, tObjectData);
	}
	
	/**
	 * Sets the display name and resource amounts for the tier in upgradedType by writing into
	 * resourceBaseValues. Only the keys listed for that tier are put, and nothing is removed here.
	 * New materials join as tiers rise: WOOD and ROCK from tier 1, BOARD from tier 5, STONE from
	 * tier 7 and IRON_INGOT from tier 10. These are the same tiers at which initConstruction adds
	 * each material to canBuildingBeBuilt.
	 */
	protected void initUpgrade() throws SlickException
	{
		// Assigned before the tier chain, so every tier has the same description, and it is set
		// even when upgradedType matches no branch.
		description = "The castle! It's kinda important!";
		
		// The branches compare enum constants by reference; if upgradedType is null or none of
		// CASTLE_1 to CASTLE_15, no branch runs and name and costs keep their previous values.
		if(upgradedType == TileSet.CASTLE_1)
		{
			name = "Camp";
			
			// Tier 1 costs 6 WOOD and 6 ROCK; these rise to 12, 24 and 42 over tiers 2 to 4.
			resourceBaseValues.put(ResourceType.WOOD, 6);
			resourceBaseValues.put(ResourceType.ROCK, 6);
		}
		else if(upgradedType == TileSet.CASTLE_2)
		{
			name = "Large Camp";
			
			resourceBaseValues.put(ResourceType.WOOD, 12);
			resourceBaseValues.put(ResourceType.ROCK, 12);
		}
		else if(upgradedType == TileSet.CASTLE_3)
		{
			name = "Small Settlement";
			
			resourceBaseValues.put(ResourceType.WOOD, 24);
			resourceBaseValues.put(ResourceType.ROCK, 24);
		}
		else if(upgradedType == TileSet.CASTLE_4)
		{
			name = "Large Settlement";
			
			resourceBaseValues.put(ResourceType.WOOD, 42);
			resourceBaseValues.put(ResourceType.ROCK, 42);
		}
		else if(upgradedType == TileSet.CASTLE_5)
		{
			name = "Village Center";
			
			resourceBaseValues.put(ResourceType.WOOD, 50);
			// First tier that asks for BOARD, matching BOARD joining canBuildingBeBuilt in the
			// CASTLE_5 branch of initConstruction.
			resourceBaseValues.put(ResourceType.BOARD, 8);
			resourceBaseValues.put(ResourceType.ROCK, 50);
		}
		else if(upgradedType == TileSet.CASTLE_6)
		{
			name = "Large Village Center";
			
			resourceBaseValues.put(ResourceType.WOOD, 64);
			resourceBaseValues.put(ResourceType.BOARD, 16);
			resourceBaseValues.put(ResourceType.ROCK, 64);
		}
		else if(upgradedType == TileSet.CASTLE_7)
		{
			name = "Established Village Center";
			
			resourceBaseValues.put(ResourceType.WOOD, 72);
			resourceBaseValues.put(ResourceType.BOARD, 24);
			resourceBaseValues.put(ResourceType.ROCK, 72);
			// STONE first appears at tier 7, again matched by canBuildingBeBuilt for CASTLE_7.
			resourceBaseValues.put(ResourceType.STONE, 8);
		}
		else if(upgradedType == TileSet.CASTLE_8)
		{
			name = "Small Keep";
			
			resourceBaseValues.put(ResourceType.WOOD, 90);
			resourceBaseValues.put(ResourceType.BOARD, 32);
			resourceBaseValues.put(ResourceType.ROCK, 90);
			resourceBaseValues.put(ResourceType.STONE, 16);
		}
		else if(upgradedType == TileSet.CASTLE_9)
		{
			name = "Large Keep";
			
			resourceBaseValues.put(ResourceType.WOOD, 128);
			resourceBaseValues.put(ResourceType.BOARD, 40);
			resourceBaseValues.put(ResourceType.ROCK, 128);
			resourceBaseValues.put(ResourceType.STONE, 24);
		}
		else if(upgradedType == TileSet.CASTLE_10)
		{
			name = "Established Keep";
			
			// From here WOOD and ROCK grow apart: WOOD stays at 128 through tier 11 while ROCK
			// climbs from 128 at tier 9 to 192 and then 256, and IRON_INGOT is listed for the
			// first time.
			resourceBaseValues.put(ResourceType.WOOD, 128);
			resourceBaseValues.put(ResourceType.BOARD, 48);
			resourceBaseValues.put(ResourceType.ROCK, 192);
			resourceBaseValues.put(ResourceType.STONE, 32);
			resourceBaseValues.put(ResourceType.IRON_INGOT, 8);
		}
		else if(upgradedType == TileSet.CASTLE_11)
		{
			name = "Small Stronghold";
			
			resourceBaseValues.put(ResourceType.WOOD, 128);
			resourceBaseValues.put(ResourceType.BOARD, 64);
			resourceBaseValues.put(ResourceType.ROCK, 256);
			resourceBaseValues.put(ResourceType.STONE, 42);
			resourceBaseValues.put(ResourceType.IRON_INGOT, 16);
		}
		else if(upgradedType == TileSet.CASTLE_12)
		{
			name = "Large Stronghold";
			
			resourceBaseValues.put(ResourceType.WOOD, 192);
			resourceBaseValues.put(ResourceType.BOARD, 64);
			resourceBaseValues.put(ResourceType.ROCK, 384);
			resourceBaseValues.put(ResourceType.STONE, 72);
			resourceBaseValues.put(ResourceType.IRON_INGOT, 24);
		}
		else if(upgradedType == TileSet.CASTLE_13)
		{
			name = "Established Stronghold";
			
			resourceBaseValues.put(ResourceType.WOOD, 256);
			resourceBaseValues.put(ResourceType.BOARD, 72);
			resourceBaseValues.put(ResourceType.ROCK, 512);
			resourceBaseValues.put(ResourceType.STONE, 128);
			resourceBaseValues.put(ResourceType.IRON_INGOT, 32);
		}
		else if(upgradedType == TileSet.CASTLE_14)
		{
			name = "Small Castle";
			
			resourceBaseValues.put(ResourceType.WOOD, 256);
			resourceBaseValues.put(ResourceType.BOARD, 128);
			resourceBaseValues.put(ResourceType.ROCK, 768);
			resourceBaseValues.put(ResourceType.STONE, 192);
			resourceBaseValues.put(ResourceType.IRON_INGOT, 64);
		}
		else if(upgradedType == TileSet.CASTLE_15)
		{
			name = "Large Castle";
			
			// Top tier keeps tier 14's WOOD and BOARD (256 and 128), while ROCK, STONE and
			// IRON_INGOT still rise to 1024, 256 and 72.
			resourceBaseValues.put(ResourceType.WOOD, 256);
			resourceBaseValues.put(ResourceType.BOARD, 128);
			resourceBaseValues.put(ResourceType.ROCK, 1024);
			resourceBaseValues.put(ResourceType.STONE, 256);
			resourceBaseValues.put(ResourceType.IRON_INGOT, 72);
		}
	}
	
	/**
	 * Applies a castle's stats while its current upgradedType is being built. Each branch reuses
	 * the built stats of the tier below. For example, the CASTLE_5 branch sets 30 workers, 16
	 * buildings, 4 ancillaries, range 38, storage 50 and reductions 4 and 8, exactly what
	 * initBuilt gives CASTLE_4. Unlike initBuilt, no branch here sets canUpgrade, nextUpgradeType,
	 * interactX or interactY.
	 */
	protected void initConstruction() throws SlickException
	{
		// Called first so the castle values below overwrite anything the superclass construction
		// setup assigns to the same fields.
		super.initConstruction();
		
		// CASTLE_1 and CASTLE_2 share one branch that uses tier 1's built numbers (24 workers,
		// range 32, storage 20); neither sets the two speed reductions, so those keep whatever
		// value they already had.
		if(upgradedType == TileSet.CASTLE_1 || upgradedType == TileSet.CASTLE_2)
		{
			mobGroup = MobGroup.VILLAGER;
			
			// Every ResourceType is added to both the storage and overflow collections, so the
			// castle accepts any resource while under construction as well as when built; the same
			// loop repeats in each branch.
			for(ResourceType t : ResourceType.values())
			{
				canBuildingStore.add(t);
				canBuildingStoreOverflow.add(t);
			}
			
			// The materials allowed for building mirror the keys initUpgrade puts for the same
			// tier, here WOOD and ROCK.
			canBuildingBeBuilt.add(ResourceType.WOOD);
			canBuildingBeBuilt.add(ResourceType.ROCK);
			
			workerJobType = MobJobType.BUILDER;
			workersProvided = 24;
			buildingsProvided = 4;
			ancillariesProvided = 1;
			baseRange = 32;
			baseDesirability = 1;
			resourceStorageMax = 20;
			
			// rangeX and rangeY are 6 and 11 in every branch and in the abandoned state, so they
			// do not scale with tier; baseRange is the range value that grows.
			rangeX = 6;
			rangeY = 11;
			
			// allowPause is set true in every branch of all three state hooks in this class.
			allowPause = true;
		}
		else if(upgradedType == TileSet.CASTLE_3)
		{
			// CASTLE_3 under construction uses built CASTLE_2 values: 26 workers, 8 buildings, 2
			// ancillaries, range 34, storage 30.
			mobGroup = MobGroup.VILLAGER;
			
			for(ResourceType t : ResourceType.values())
			{
				canBuildingStore.add(t);
				canBuildingStoreOverflow.add(t);
			}
			
			canBuildingBeBuilt.add(ResourceType.WOOD);
			canBuildingBeBuilt.add(ResourceType.ROCK);
			
			workerJobType = MobJobType.BUILDER;
			workersProvided = 26;
			buildingsProvided = 8;
			ancillariesProvided = 2;
			baseRange = 34;
			baseDesirability = 2;
			resourceStorageMax = 30;
			
			// In this class buildingSpeedReduction is always twice globalWorkSpeedReduction
			// wherever both are set: 2 and 4 here, 14 and 28 at CASTLE_15.
			globalWorkSpeedReduction = 2;
			buildingSpeedReduction = 4;
			
			rangeX = 6;
			rangeY = 11;
			
			allowPause = true;
		}
		else if(upgradedType == TileSet.CASTLE_4)
		{
			mobGroup = MobGroup.VILLAGER;
			
			for(ResourceType t : ResourceType.values())
			{
				canBuildingStore.add(t);
				canBuildingStoreOverflow.add(t);
			}
			
			canBuildingBeBuilt.add(ResourceType.WOOD);
			canBuildingBeBuilt.add(ResourceType.ROCK);
			
			workerJobType = MobJobType.BUILDER;
			workersProvided = 28;
			buildingsProvided = 12;
			ancillariesProvided = 3;
			baseRange = 36;
			baseDesirability = 2;
			resourceStorageMax = 40;
			
			globalWorkSpeedReduction = 3;
			buildingSpeedReduction = 6;
			
			rangeX = 6;
			rangeY = 11;
			
			allowPause = true;
		}
		else if(upgradedType == TileSet.CASTLE_5)
		{
			mobGroup = MobGroup.VILLAGER;
			
			for(ResourceType t : ResourceType.values())
			{
				canBuildingStore.add(t);
				canBuildingStoreOverflow.add(t);
			}
			
			// BOARD becomes buildable from CASTLE_5, the tier whose costs first list it in
			// initUpgrade.
			canBuildingBeBuilt.add(ResourceType.WOOD);
			canBuildingBeBuilt.add(ResourceType.BOARD);
			canBuildingBeBuilt.add(ResourceType.ROCK);
			
			workerJobType = MobJobType.BUILDER;
			workersProvided = 30;
			buildingsProvided = 16;
			ancillariesProvided = 4;
			baseRange = 38;
			baseDesirability = 2;
			resourceStorageMax = 50;
			
			globalWorkSpeedReduction = 4;
			buildingSpeedReduction = 8;
			
			rangeX = 6;
			rangeY = 11;
			
			allowPause = true;
		}
		else if(upgradedType == TileSet.CASTLE_6)
		{
			mobGroup = MobGroup.VILLAGER;
			
			for(ResourceType t : ResourceType.values())
			{
				canBuildingStore.add(t);
				canBuildingStoreOverflow.add(t);
			}
			
			canBuildingBeBuilt.add(ResourceType.WOOD);
			canBuildingBeBuilt.add(ResourceType.BOARD);
			canBuildingBeBuilt.add(ResourceType.ROCK);
			
			workerJobType = MobJobType.BUILDER;
			workersProvided = 32;
			// The buildings step grows here from 4 to 6 per tier, so 16 at the CASTLE_5 branch
			// becomes 22, then 28, 34 and so on up to 76.
			buildingsProvided = 22;
			ancillariesProvided = 5;
			baseRange = 40;
			baseDesirability = 2;
			resourceStorageMax = 60;
			
			globalWorkSpeedReduction = 5;
			buildingSpeedReduction = 10;
			
			rangeX = 6;
			rangeY = 11;
			
			allowPause = true;
		}
		else if(upgradedType == TileSet.CASTLE_7)
		{
			mobGroup = MobGroup.VILLAGER;
			
			for(ResourceType t : ResourceType.values())
			{
				canBuildingStore.add(t);
				canBuildingStoreOverflow.add(t);
			}
			
			canBuildingBeBuilt.add(ResourceType.WOOD);
			canBuildingBeBuilt.add(ResourceType.BOARD);
			canBuildingBeBuilt.add(ResourceType.ROCK);
			// STONE becomes buildable at CASTLE_7, in step with its first cost entry in
			// initUpgrade.
			canBuildingBeBuilt.add(ResourceType.STONE);
			
			workerJobType = MobJobType.BUILDER;
			workersProvided = 34;
			buildingsProvided = 28;
			ancillariesProvided = 6;
			baseRange = 42;
			baseDesirability = 2;
			resourceStorageMax = 70;
			
			globalWorkSpeedReduction = 6;
			buildingSpeedReduction = 12;
			
			rangeX = 6;
			rangeY = 11;
			
			allowPause = true;
		}
		else if(upgradedType == TileSet.CASTLE_8)
		{
			mobGroup = MobGroup.VILLAGER;
			
			for(ResourceType t : ResourceType.values())
			{
				canBuildingStore.add(t);
				canBuildingStoreOverflow.add(t);
			}
			
			canBuildingBeBuilt.add(ResourceType.WOOD);
			canBuildingBeBuilt.add(ResourceType.BOARD);
			canBuildingBeBuilt.add(ResourceType.ROCK);
			canBuildingBeBuilt.add(ResourceType.STONE);
			
			workerJobType = MobJobType.BUILDER;
			workersProvided = 36;
			buildingsProvided = 34;
			ancillariesProvided = 7;
			baseRange = 44;
			baseDesirability = 2;
			resourceStorageMax = 80;
			
			globalWorkSpeedReduction = 7;
			buildingSpeedReduction = 14;
			
			rangeX = 6;
			rangeY = 11;
			
			allowPause = true;
		}
		else if(upgradedType == TileSet.CASTLE_9)
		{
			mobGroup = MobGroup.VILLAGER;
			
			for(ResourceType t : ResourceType.values())
			{
				canBuildingStore.add(t);
				canBuildingStoreOverflow.add(t);
			}
			
			canBuildingBeBuilt.add(ResourceType.WOOD);
			canBuildingBeBuilt.add(ResourceType.BOARD);
			canBuildingBeBuilt.add(ResourceType.ROCK);
			canBuildingBeBuilt.add(ResourceType.STONE);
			
			workerJobType = MobJobType.BUILDER;
			workersProvided = 38;
			buildingsProvided = 40;
			ancillariesProvided = 8;
			baseRange = 46;
			baseDesirability = 2;
			resourceStorageMax = 90;
			
			globalWorkSpeedReduction = 8;
			buildingSpeedReduction = 16;
			
			rangeX = 6;
			rangeY = 11;
			
			allowPause = true;
		}
		else if(upgradedType == TileSet.CASTLE_10)
		{
			mobGroup = MobGroup.VILLAGER;
			
			for(ResourceType t : ResourceType.values())
			{
				canBuildingStore.add(t);
				canBuildingStoreOverflow.add(t);
			}
			
			canBuildingBeBuilt.add(ResourceType.WOOD);
			canBuildingBeBuilt.add(ResourceType.BOARD);
			canBuildingBeBuilt.add(ResourceType.ROCK);
			canBuildingBeBuilt.add(ResourceType.STONE);
			// IRON_INGOT is buildable from CASTLE_10 onward, the first tier whose costs include
			// it.
			canBuildingBeBuilt.add(ResourceType.IRON_INGOT);
			
			workerJobType = MobJobType.BUILDER;
			workersProvided = 40;
			buildingsProvided = 46;
			ancillariesProvided = 9;
			baseRange = 48;
			baseDesirability = 2;
			resourceStorageMax = 100;
			
			globalWorkSpeedReduction = 9;
			buildingSpeedReduction = 18;
			
			rangeX = 6;
			rangeY = 11;
			
			allowPause = true;
		}
		else if(upgradedType == TileSet.CASTLE_11)
		{
			mobGroup = MobGroup.VILLAGER;
			
			for(ResourceType t : ResourceType.values())
			{
				canBuildingStore.add(t);
				canBuildingStoreOverflow.add(t);
			}
			
			canBuildingBeBuilt.add(ResourceType.WOOD);
			canBuildingBeBuilt.add(ResourceType.BOARD);
			canBuildingBeBuilt.add(ResourceType.ROCK);
			canBuildingBeBuilt.add(ResourceType.STONE);
			canBuildingBeBuilt.add(ResourceType.IRON_INGOT);
			
			workerJobType = MobJobType.BUILDER;
			workersProvided = 42;
			buildingsProvided = 52;
			ancillariesProvided = 10;
			baseRange = 50;
			baseDesirability = 2;
			resourceStorageMax = 110;
			
			globalWorkSpeedReduction = 10;
			buildingSpeedReduction = 20;
			
			rangeX = 6;
			rangeY = 11;
			
			allowPause = true;
		}
		else if(upgradedType == TileSet.CASTLE_12)
		{
			mobGroup = MobGroup.VILLAGER;
			
			for(ResourceType t : ResourceType.values())
			{
				canBuildingStore.add(t);
				canBuildingStoreOverflow.add(t);
			}
			
			canBuildingBeBuilt.add(ResourceType.WOOD);
			canBuildingBeBuilt.add(ResourceType.BOARD);
			canBuildingBeBuilt.add(ResourceType.ROCK);
			canBuildingBeBuilt.add(ResourceType.STONE);
			canBuildingBeBuilt.add(ResourceType.IRON_INGOT);
			
			workerJobType = MobJobType.BUILDER;
			workersProvided = 44;
			buildingsProvided = 58;
			ancillariesProvided = 11;
			baseRange = 52;
			baseDesirability = 2;
			resourceStorageMax = 120;
			
			globalWorkSpeedReduction = 11;
			buildingSpeedReduction = 22;
			
			rangeX = 6;
			rangeY = 11;
			
			allowPause = true;
		}
		else if(upgradedType == TileSet.CASTLE_13)
		{
			mobGroup = MobGroup.VILLAGER;
			
			for(ResourceType t : ResourceType.values())
			{
				canBuildingStore.add(t);
				canBuildingStoreOverflow.add(t);
			}
			
			canBuildingBeBuilt.add(ResourceType.WOOD);
			canBuildingBeBuilt.add(ResourceType.BOARD);
			canBuildingBeBuilt.add(ResourceType.ROCK);
			canBuildingBeBuilt.add(ResourceType.STONE);
			canBuildingBeBuilt.add(ResourceType.IRON_INGOT);
			
			workerJobType = MobJobType.BUILDER;
			workersProvided = 46;
			buildingsProvided = 64;
			ancillariesProvided = 12;
			baseRange = 54;
			baseDesirability = 2;
			resourceStorageMax = 130;
			
			globalWorkSpeedReduction = 12;
			buildingSpeedReduction = 24;
			
			rangeX = 6;
			rangeY = 11;
			
			allowPause = true;
		}
		else if(upgradedType == TileSet.CASTLE_14)
		{
			mobGroup = MobGroup.VILLAGER;
			
			for(ResourceType t : ResourceType.values())
			{
				canBuildingStore.add(t);
				canBuildingStoreOverflow.add(t);
			}
			
			canBuildingBeBuilt.add(ResourceType.WOOD);
			canBuildingBeBuilt.add(ResourceType.BOARD);
			canBuildingBeBuilt.add(ResourceType.ROCK);
			canBuildingBeBuilt.add(ResourceType.STONE);
			canBuildingBeBuilt.add(ResourceType.IRON_INGOT);
			
			workerJobType = MobJobType.BUILDER;
			workersProvided = 48;
			buildingsProvided = 70;
			ancillariesProvided = 13;
			baseRange = 56;
			baseDesirability = 2;
			resourceStorageMax = 140;
			
			globalWorkSpeedReduction = 13;
			buildingSpeedReduction = 26;
			
			rangeX = 6;
			rangeY = 11;
			
			allowPause = true;
		}
		else if(upgradedType == TileSet.CASTLE_15)
		{
			mobGroup = MobGroup.VILLAGER;
			
			for(ResourceType t : ResourceType.values())
			{
				canBuildingStore.add(t);
				canBuildingStoreOverflow.add(t);
			}
			
			canBuildingBeBuilt.add(ResourceType.WOOD);
			canBuildingBeBuilt.add(ResourceType.BOARD);
			canBuildingBeBuilt.add(ResourceType.ROCK);
			canBuildingBeBuilt.add(ResourceType.STONE);
			canBuildingBeBuilt.add(ResourceType.IRON_INGOT);
			
			workerJobType = MobJobType.BUILDER;
			// The highest construction branch still uses CASTLE_14's built values; CASTLE_15's own
			// values (52 workers, 82 buildings) apply only in initBuilt.
			workersProvided = 50;
			buildingsProvided = 76;
			ancillariesProvided = 14;
			baseRange = 58;
			baseDesirability = 2;
			resourceStorageMax = 150;
			
			globalWorkSpeedReduction = 14;
			buildingSpeedReduction = 28;
			
			rangeX = 6;
			rangeY = 11;
			
			allowPause = true;
		}
	}
	
	/**
	 * Sets up an abandoned castle after the superclass's abandoned setup. It ignores upgradedType,
	 * so every tier gets the same values: no mob group, 24 builders, base range 24, and only WOOD
	 * and ROCK buildable. Fields not written here, such as buildingsProvided or
	 * resourceStorageMax, keep whatever value they already held.
	 */
	protected void initAbandoned() throws SlickException
	{
		super.initAbandoned();
		
		// NONE replaces the VILLAGER group that every constructing and built branch uses.
		mobGroup = MobGroup.NONE;
		workerJobType = MobJobType.BUILDER;
		workersProvided = 24;
		// 24 is below even tier 1's built baseRange of 32.
		baseRange = 24;
		
		rangeX = 6;
		rangeY = 11;
		
		canBuildingBeBuilt.add(ResourceType.WOOD);
		canBuildingBeBuilt.add(ResourceType.ROCK);
		
		allowPause = true;
	}
	
	/**
	 * Applies finished-building stats for the tier in upgradedType after the superclass's built
	 * setup. For tier number N, workersProvided = 22 + 2N, ancillariesProvided = N, baseRange = 30
	 * + 2N and resourceStorageMax = 10 + 10N. From N = 2 on, globalWorkSpeedReduction = N and
	 * buildingSpeedReduction = 2N. For CASTLE_7 that gives 36 workers, 7 ancillaries, range 44,
	 * storage 80 and reductions 7 and 14.
	 */
	protected void initBuilt() throws SlickException
	{
		super.initBuilt();
		
		if(upgradedType == TileSet.CASTLE_1)
		{
			mobGroup = MobGroup.VILLAGER;
			
			workerJobType = MobJobType.BUILDER;
			workersProvided = 24;
			buildingsProvided = 4;
			ancillariesProvided = 1;
			baseRange = 32;
			// Tier 1 is the only tier with desirability 1; every later tier uses 2.
			baseDesirability = 1;
			resourceStorageMax = 20;
			
			// Each tier below CASTLE_15 enables upgrading and names the tile set directly above
			// it, forming the chain CASTLE_1, CASTLE_2 and so on up to CASTLE_15.
			canUpgrade = true;
			nextUpgradeType = TileSet.CASTLE_2;
			
			rangeX = 6;
			rangeY = 11;
			
			// interactX and interactY are set only for a finished castle; the construction and
			// abandoned setups leave them unchanged.
			interactX = 7;
			interactY = 8;
			
			for(ResourceType t : ResourceType.values())
			{
				canBuildingStore.add(t);
				canBuildingStoreOverflow.add(t);
			}
			
			allowPause = true;
		}
		else if(upgradedType == TileSet.CASTLE_2)
		{
			mobGroup = MobGroup.VILLAGER;
			
			workerJobType = MobJobType.BUILDER;
			workersProvided = 26;
			buildingsProvided = 8;
			ancillariesProvided = 2;
			baseRange = 34;
			baseDesirability = 2;
			resourceStorageMax = 30;
			
			// The tier 1 branch leaves both reductions untouched, so CASTLE_2 is the first built
			// tier that sets them.
			globalWorkSpeedReduction = 2;
			buildingSpeedReduction = 4;
			
			canUpgrade = true;
			nextUpgradeType = TileSet.CASTLE_3;
			
			rangeX = 6;
			rangeY = 11;
			
			interactX = 7;
			interactY = 8;
			
			for(ResourceType t : ResourceType.values())
			{
				canBuildingStore.add(t);
				canBuildingStoreOverflow.add(t);
			}
			
			allowPause = true;
		}
		else if(upgradedType == TileSet.CASTLE_3)
		{
			mobGroup = MobGroup.VILLAGER;
			
			workerJobType = MobJobType.BUILDER;
			workersProvided = 28;
			buildingsProvided = 12;
			ancillariesProvided = 3;
			baseRange = 36;
			baseDesirability = 2;
			resourceStorageMax = 40;
			
			globalWorkSpeedReduction = 3;
			buildingSpeedReduction = 6;
			
			canUpgrade = true;
			nextUpgradeType = TileSet.CASTLE_4;
			
			rangeX = 6;
			rangeY = 11;
			
			interactX = 7;
			interactY = 8;
			
			for(ResourceType t : ResourceType.values())
			{
				canBuildingStore.add(t);
				canBuildingStoreOverflow.add(t);
			}
			
			allowPause = true;
		}
		else if(upgradedType == TileSet.CASTLE_4)
		{
			mobGroup = MobGroup.VILLAGER;
			
			workerJobType = MobJobType.BUILDER;
			workersProvided = 30;
			buildingsProvided = 16;
			ancillariesProvided = 4;
			baseRange = 38;
			baseDesirability = 2;
			resourceStorageMax = 50;
			
			globalWorkSpeedReduction = 4;
			buildingSpeedReduction = 8;
			
			canUpgrade = true;
			nextUpgradeType = TileSet.CASTLE_5;
			
			rangeX = 6;
			rangeY = 11;
			
			interactX = 7;
			interactY = 8;
			
			for(ResourceType t : ResourceType.values())
			{
				canBuildingStore.add(t);
				canBuildingStoreOverflow.add(t);
			}
			
			allowPause = true;
		}
		else if(upgradedType == TileSet.CASTLE_5)
		{
			mobGroup = MobGroup.VILLAGER;
			
			workerJobType = MobJobType.BUILDER;
			workersProvided = 32;
			buildingsProvided = 22;
			ancillariesProvided = 5;
			baseRange = 40;
			baseDesirability = 2;
			resourceStorageMax = 60;
			
			globalWorkSpeedReduction = 5;
			buildingSpeedReduction = 10;
			
			canUpgrade = true;
			nextUpgradeType = TileSet.CASTLE_6;
			
			rangeX = 6;
			rangeY = 11;
			
			interactX = 7;
			interactY = 8;
			
			for(ResourceType t : ResourceType.values())
			{
				canBuildingStore.add(t);
				canBuildingStoreOverflow.add(t);
			}
			
			allowPause = true;
		}
		else if(upgradedType == TileSet.CASTLE_6)
		{
			mobGroup = MobGroup.VILLAGER;
			
			workerJobType = MobJobType.BUILDER;
			workersProvided = 34;
			buildingsProvided = 28;
			ancillariesProvided = 6;
			baseRange = 42;
			baseDesirability = 2;
			resourceStorageMax = 70;
			
			globalWorkSpeedReduction = 6;
			buildingSpeedReduction = 12;
			
			canUpgrade = true;
			nextUpgradeType = TileSet.CASTLE_7;
			
			rangeX = 6;
			rangeY = 11;
			
			interactX = 7;
			interactY = 8;
			
			for(ResourceType t : ResourceType.values())
			{
				canBuildingStore.add(t);
				canBuildingStoreOverflow.add(t);
			}
			
			allowPause = true;
		}
		else if(upgradedType == TileSet.CASTLE_7)
		{
			mobGroup = MobGroup.VILLAGER;
			
			workerJobType = MobJobType.BUILDER;
			workersProvided = 36;
			buildingsProvided = 34;
			ancillariesProvided = 7;
			baseRange = 44;
			baseDesirability = 2;
			resourceStorageMax = 80;
			
			// Matches the formulas for N = 7, with buildingsProvided 34 following the step of 6
			// that begins after tier 4.
			globalWorkSpeedReduction = 7;
			buildingSpeedReduction = 14;
			
			canUpgrade = true;
			nextUpgradeType = TileSet.CASTLE_8;
			
			rangeX = 6;
			rangeY = 11;
			
			interactX = 7;
			interactY = 8;
			
			for(ResourceType t : ResourceType.values())
			{
				canBuildingStore.add(t);
				canBuildingStoreOverflow.add(t);
			}
			
			allowPause = true;
		}
		else if(upgradedType == TileSet.CASTLE_8)
		{
			mobGroup = MobGroup.VILLAGER;
			
			workerJobType = MobJobType.BUILDER;
			workersProvided = 38;
			buildingsProvided = 40;
			ancillariesProvided = 8;
			baseRange = 46;
			baseDesirability = 2;
			resourceStorageMax = 90;
			
			globalWorkSpeedReduction = 8;
			buildingSpeedReduction = 16;
			
			canUpgrade = true;
			nextUpgradeType = TileSet.CASTLE_9;
			
			rangeX = 6;
			rangeY = 11;
			
			interactX = 7;
			interactY = 8;
			
			for(ResourceType t : ResourceType.values())
			{
				canBuildingStore.add(t);
				canBuildingStoreOverflow.add(t);
			}
			
			allowPause = true;
		}
		else if(upgradedType == TileSet.CASTLE_9)
		{
			mobGroup = MobGroup.VILLAGER;
			
			workerJobType = MobJobType.BUILDER;
			workersProvided = 40;
			buildingsProvided = 46;
			ancillariesProvided = 9;
			baseRange = 48;
			baseDesirability = 2;
			resourceStorageMax = 100;
			
			globalWorkSpeedReduction = 9;
			buildingSpeedReduction = 18;
			
			canUpgrade = true;
			nextUpgradeType = TileSet.CASTLE_10;
			
			rangeX = 6;
			rangeY = 11;
			
			interactX = 7;
			interactY = 8;
			
			for(ResourceType t : ResourceType.values())
			{
				canBuildingStore.add(t);
				canBuildingStoreOverflow.add(t);
			}
			
			allowPause = true;
		}
		else if(upgradedType == TileSet.CASTLE_10)
		{
			mobGroup = MobGroup.VILLAGER;
			
			workerJobType = MobJobType.BUILDER;
			workersProvided = 42;
			buildingsProvided = 52;
			ancillariesProvided = 10;
			baseRange = 50;
			baseDesirability = 2;
			resourceStorageMax = 110;
			
			globalWorkSpeedReduction = 10;
			buildingSpeedReduction = 20;
			
			canUpgrade = true;
			nextUpgradeType = TileSet.CASTLE_11;
			
			rangeX = 6;
			rangeY = 11;
			
			interactX = 7;
			interactY = 8;
			
			for(ResourceType t : ResourceType.values())
			{
				canBuildingStore.add(t);
				canBuildingStoreOverflow.add(t);
			}
			
			allowPause = true;
		}
		else if(upgradedType == TileSet.CASTLE_11)
		{
			mobGroup = MobGroup.VILLAGER;
			
			workerJobType = MobJobType.BUILDER;
			workersProvided = 44;
			buildingsProvided = 58;
			ancillariesProvided = 11;
			baseRange = 52;
			baseDesirability = 2;
			resourceStorageMax = 120;
			
			globalWorkSpeedReduction = 11;
			buildingSpeedReduction = 22;
			
			canUpgrade = true;
			nextUpgradeType = TileSet.CASTLE_12;
			
			rangeX = 6;
			rangeY = 11;
			
			interactX = 7;
			interactY = 8;
			
			for(ResourceType t : ResourceType.values())
			{
				canBuildingStore.add(t);
				canBuildingStoreOverflow.add(t);
			}
			
			allowPause = true;
		}
		else if(upgradedType == TileSet.CASTLE_12)
		{
			mobGroup = MobGroup.VILLAGER;
			
			workerJobType = MobJobType.BUILDER;
			workersProvided = 46;
			buildingsProvided = 64;
			ancillariesProvided = 12;
			baseRange = 54;
			baseDesirability = 2;
			resourceStorageMax = 130;
			
			globalWorkSpeedReduction = 12;
			buildingSpeedReduction = 24;
			
			canUpgrade = true;
			nextUpgradeType = TileSet.CASTLE_13;
			
			rangeX = 6;
			rangeY = 11;
			
			interactX = 7;
			interactY = 8;
			
			for(ResourceType t : ResourceType.values())
			{
				canBuildingStore.add(t);
				canBuildingStoreOverflow.add(t);
			}
			
			allowPause = true;
		}
		else if(upgradedType == TileSet.CASTLE_13)
		{
			mobGroup = MobGroup.VILLAGER;
			
			workerJobType = MobJobType.BUILDER;
			workersProvided = 48;
			buildingsProvided = 70;
			ancillariesProvided = 13;
			baseRange = 56;
			baseDesirability = 2;
			resourceStorageMax = 140;
			
			globalWorkSpeedReduction = 13;
			buildingSpeedReduction = 26;
			
			canUpgrade = true;
			nextUpgradeType = TileSet.CASTLE_14;
			
			rangeX = 6;
			rangeY = 11;
			
			interactX = 7;
			interactY = 8;
			
			for(ResourceType t : ResourceType.values())
			{
				canBuildingStore.add(t);
				canBuildingStoreOverflow.add(t);
			}
			
			allowPause = true;
		}
		else if(upgradedType == TileSet.CASTLE_14)
		{
			mobGroup = MobGroup.VILLAGER;
			
			workerJobType = MobJobType.BUILDER;
			workersProvided = 50;
			buildingsProvided = 76;
			ancillariesProvided = 14;
			baseRange = 58;
			baseDesirability = 2;
			resourceStorageMax = 150;
			
			globalWorkSpeedReduction = 14;
			buildingSpeedReduction = 28;
			
			canUpgrade = true;
			nextUpgradeType = TileSet.CASTLE_15;
			
			rangeX = 6;
			rangeY = 11;
			
			interactX = 7;
			interactY = 8;
			
			for(ResourceType t : ResourceType.values())
			{
				canBuildingStore.add(t);
				canBuildingStoreOverflow.add(t);
			}
			
			allowPause = true;
		}
		else if(upgradedType == TileSet.CASTLE_15)
		{
			mobGroup = MobGroup.VILLAGER;
			
			workerJobType = MobJobType.BUILDER;
			// These values go one step beyond the highest construction branch: 52 workers against
			// 50, 82 buildings against 76 and range 60 against 58.
			workersProvided = 52;
			buildingsProvided = 82;
			ancillariesProvided = 15;
			baseRange = 60;
			baseDesirability = 2;
			resourceStorageMax = 160;
			
			// The last branch sets neither canUpgrade nor nextUpgradeType, so this method does not
			// turn upgrading on for CASTLE_15.
			globalWorkSpeedReduction = 15;
			buildingSpeedReduction = 30;
			
			rangeX = 6;
			rangeY = 11;
			
			interactX = 7;
			interactY = 8;
			
			// As in initConstruction, every resource type is storable with overflow, here in all
			// fifteen built branches.
			for(ResourceType t : ResourceType.values())
			{
				canBuildingStore.add(t);
				canBuildingStoreOverflow.add(t);
			}
			
			allowPause = true;
		}
	}
}
