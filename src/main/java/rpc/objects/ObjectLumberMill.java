/*
 * Models a lumber mill with three tiers, chosen by upgradedType. initUpgrade sets each tier's name
 * and material cost. initConstruction sets what a tier's building site accepts and how it runs,
 * and initBuilt sets workers, storage, the board refining bonus and the next upgrade once the tier
 * is finished. Built tiers link LUMBER_MILL to UPGRADE_1 to UPGRADE_2 through nextUpgradeType. If
 * upgradedType matches none of the three, these hooks add nothing beyond what the base hooks set.
 * The constructor that takes a map key and a string array only delegates to the base class.
 */
package rpc.objects;

import org.newdawn.slick.SlickException;

import rpc.map.tileSets.TileSetBase.TileSet;
import rpc.mobs.MobBase.MobGroup;
import rpc.mobs.jobs.MobJobBase.MobJobType;
import rpc.resources.ResourceModule.ResourceType;

public class ObjectLumberMill extends ObjectBase {
	
	
	public ObjectLumberMill(int tileX, int tileY, int id, int objectWidth, int objectHeight, ObjectSubType subType, boolean isInstance) throws SlickException {
		this(tileX, tileY, id, objectWidth, objectHeight, TileSet.LUMBER_MILL, subType, isInstance);	
	}
	
	public ObjectLumberMill(int tileX, int tileY, int id, int objectWidth, int objectHeight, TileSet tileSet, ObjectSubType subType, boolean isInstance) throws SlickException {
		super(tileX, tileY, id, objectWidth, objectHeight, tileSet, subType);
		baseType = TileSet.LUMBER_MILL;
		instance = isInstance;
		// initUpgrade must run before initObject so that the tier's name and cost exist before the
		// base initialisation runs.
		initUpgrade();
        initObject();
    }
	
	public ObjectLumberMill(int mapKey, String[] newObjectString) throws SlickException {
		super(mapKey, newObjectString);
	}
	
	/**
	 * The description is set for any upgradedType, but the name and costs only for a matching
	 * tier. Costs grow by tier: 32 wood and 48 rock, then 64 wood, 8 boards and 72 rock, then 96
	 * wood, 16 boards, 96 rock and 8 stone.
	 */
	protected void initUpgrade() throws SlickException {
		description = "A large mill to convert logs harvested by your Lumber Shack into boards, required by some complex buildings.";
		if(upgradedType == TileSet.LUMBER_MILL) {
			name = "Makeshift Lumber Mill";
			resourceBaseValues.put(ResourceType.WOOD, 32);
			resourceBaseValues.put(ResourceType.ROCK, 48);
		} else if(upgradedType == TileSet.LUMBER_MILL_UPGRADE_1) {
			name = "Lumber Mill";
			resourceBaseValues.put(ResourceType.WOOD, 64);
			resourceBaseValues.put(ResourceType.BOARD, 8);
			resourceBaseValues.put(ResourceType.ROCK, 72);
		} else if(upgradedType == TileSet.LUMBER_MILL_UPGRADE_2) {
			name = "Established Lumber Mill";
			resourceBaseValues.put(ResourceType.WOOD, 96);
			resourceBaseValues.put(ResourceType.BOARD, 16);
			resourceBaseValues.put(ResourceType.ROCK, 96);
			resourceBaseValues.put(ResourceType.STONE, 8);
		}
	}

	protected void initConstruction() throws SlickException {
		super.initConstruction();
		if(upgradedType == TileSet.LUMBER_MILL) {
			mobGroup = MobGroup.VILLAGER;
			canBuildingBeBuilt.add(ResourceType.WOOD);
			canBuildingBeBuilt.add(ResourceType.ROCK);
			allowDismantle = true;
			allowPause = true;
		} else if(upgradedType == TileSet.LUMBER_MILL_UPGRADE_1) {
			mobGroup = MobGroup.VILLAGER;
			canBuildingStore.add(ResourceType.WOOD);
			canBuildingStore.add(ResourceType.BOARD);
			canBuildingBeBuilt.add(ResourceType.WOOD);
			canBuildingBeBuilt.add(ResourceType.BOARD);
			canBuildingBeBuilt.add(ResourceType.ROCK);
			workerJobType = MobJobType.CARPENTER;
			workersProvided = 2;
			baseRange = 32;
			baseDesirability = 1;
			resourceStorageMax = 32;
			rangeX = 7;
			rangeY = 3;
			allowDismantle = true;
			allowPause = true;
		} else if(upgradedType == TileSet.LUMBER_MILL_UPGRADE_2) {
			mobGroup = MobGroup.VILLAGER;
			canBuildingStore.add(ResourceType.WOOD);
			canBuildingStore.add(ResourceType.BOARD);
			canBuildingBeBuilt.add(ResourceType.WOOD);
			canBuildingBeBuilt.add(ResourceType.BOARD);
			canBuildingBeBuilt.add(ResourceType.ROCK);
			canBuildingBeBuilt.add(ResourceType.STONE);
			workerJobType = MobJobType.CARPENTER;
			workersProvided = 3;
			baseRange = 32;
			baseDesirability = 1;
			resourceStorageMax = 64;
			refiningSpeedReduction.put(ResourceType.BOARD, 5.0);
			rangeX = 7;
			rangeY = 3;
			allowDismantle = true;
			allowPause = true;
		}
	}

	/**
	 * This hook does not branch on upgradedType, so an abandoned mill of any tier lists only WOOD
	 * and ROCK as build materials.
	 */
	protected void initAbandoned() throws SlickException {
		super.initAbandoned();
		mobGroup = MobGroup.NONE;
		canBuildingBeBuilt.add(ResourceType.WOOD);
		canBuildingBeBuilt.add(ResourceType.ROCK);
		allowDismantle = true;
		allowPause = true;
	}

	protected void initBuilt() throws SlickException {
		super.initBuilt();
		if(upgradedType == TileSet.LUMBER_MILL) {
			mobGroup = MobGroup.VILLAGER;
			workerJobType = MobJobType.CARPENTER;
			workersProvided = 2;
			baseRange = 32;
			baseDesirability = 1;
			resourceStorageMax = 32;
			// canUpgrade and nextUpgradeType are set only for the first two tiers, which point to
			// UPGRADE_1 and UPGRADE_2; the UPGRADE_2 branch sets neither.
			canUpgrade = true;
			nextUpgradeType = TileSet.LUMBER_MILL_UPGRADE_1;
			rangeX = 7;
			rangeY = 3;
			interactX = 7;
			interactY = 3;
			// Both raw wood and boards are stored, unlike the lumber shack, which stores only
			// WOOD.
			canBuildingStore.add(ResourceType.WOOD);
			canBuildingStore.add(ResourceType.BOARD);
			allowDismantle = true;
			canFill = true;
			allowPause = true;
		} else if(upgradedType == TileSet.LUMBER_MILL_UPGRADE_1) {
			mobGroup = MobGroup.VILLAGER;
			workerJobType = MobJobType.CARPENTER;
			// Carpenters grow by one per tier: 2, 3, then 4.
			workersProvided = 3;
			baseRange = 32;
			baseDesirability = 1;
			// The storage cap doubles per tier: 32, 64, then 128.
			resourceStorageMax = 64;
			canUpgrade = true;
			nextUpgradeType = TileSet.LUMBER_MILL_UPGRADE_2;
			rangeX = 7;
			rangeY = 3;
			interactX = 7;
			interactY = 3;
			canBuildingStore.add(ResourceType.WOOD);
			canBuildingStore.add(ResourceType.BOARD);
			// The BOARD refining reduction is 5.0 here and 10.0 at UPGRADE_2; the base tier sets
			// none.
			refiningSpeedReduction.put(ResourceType.BOARD, 5.0);
			allowDismantle = true;
			canFill = true;
			allowPause = true;
		} else if(upgradedType == TileSet.LUMBER_MILL_UPGRADE_2) {
			mobGroup = MobGroup.VILLAGER;
			workerJobType = MobJobType.CARPENTER;
			workersProvided = 4;
			baseRange = 32;
			baseDesirability = 1;
			resourceStorageMax = 128;
			refiningSpeedReduction.put(ResourceType.BOARD, 10.0);
			rangeX = 7;
			rangeY = 3;
			interactX = 7;
			interactY = 3;
			canBuildingStore.add(ResourceType.WOOD);
			canBuildingStore.add(ResourceType.BOARD);
			allowDismantle = true;
			canFill = true;
			allowPause = true;
		}
	}

}
