/*
 * Models a lumber shack with three tiers, chosen by upgradedType, in the same pattern as the mill.
 * initUpgrade prices each tier, initConstruction configures the site while a tier is being built,
 * and initBuilt sets lumberjacks, storage, the wood harvesting bonus and the next tier. Finished
 * tiers chain LUMBER_SHACK to UPGRADE_1 to UPGRADE_2. An upgradedType outside these three gets
 * nothing beyond the base hooks. The map-key constructor only passes its arguments to the base
 * class.
 */
package rpc.objects;

import org.newdawn.slick.SlickException;

import rpc.map.tileSets.TileSetBase.TileSet;
import rpc.mobs.MobBase.MobGroup;
import rpc.mobs.jobs.MobJobBase.MobJobType;
import rpc.resources.ResourceModule.ResourceType;

public class ObjectLumberShack extends ObjectBase {
	
	
	public ObjectLumberShack(int tileX, int tileY, int id, int objectWidth, int objectHeight, ObjectSubType subType, boolean isInstance) throws SlickException {
		this(tileX, tileY, id, objectWidth, objectHeight, TileSet.LUMBER_SHACK, subType, isInstance);	
	}
	
	public ObjectLumberShack(int tileX, int tileY, int id, int objectWidth, int objectHeight, TileSet tileSet, ObjectSubType subType, boolean isInstance) throws SlickException {
		super(tileX, tileY, id, objectWidth, objectHeight, tileSet, subType);
		baseType = TileSet.LUMBER_SHACK;
		instance = isInstance;
		// Runs before initObject so the tier name and costs are in place when the base
		// initialisation runs.
		initUpgrade();
        initObject();
    }
	
	public ObjectLumberShack(int mapKey, String[] newObjectString) throws SlickException {
		super(mapKey, newObjectString);
	}
	
	/**
	 * Only the matching tier gets a name and costs: 24 wood and 24 rock, then 48 wood and 32 rock,
	 * then 64 wood, 8 boards and 32 rock.
	 */
	protected void initUpgrade() throws SlickException {
		description = "A staple building to harvest and store logs.";
		if(upgradedType == TileSet.LUMBER_SHACK) {
			name = "Makeshift Lumber Shack";
			resourceBaseValues.put(ResourceType.WOOD, 24);
			resourceBaseValues.put(ResourceType.ROCK, 24);
		} else if(upgradedType == TileSet.LUMBER_SHACK_UPGRADE_1) {
			name = "Lumber Shack";
			resourceBaseValues.put(ResourceType.WOOD, 48);
			resourceBaseValues.put(ResourceType.ROCK, 32);
		} else if(upgradedType == TileSet.LUMBER_SHACK_UPGRADE_2) {
			name = "Established Lumber Shack";
			resourceBaseValues.put(ResourceType.WOOD, 64);
			resourceBaseValues.put(ResourceType.BOARD, 8);
			resourceBaseValues.put(ResourceType.ROCK, 32);
		}
	}

	protected void initConstruction() throws SlickException {
		super.initConstruction();
		if(upgradedType == TileSet.LUMBER_SHACK) {
			mobGroup = MobGroup.VILLAGER;
			canBuildingBeBuilt.add(ResourceType.WOOD);
			canBuildingBeBuilt.add(ResourceType.ROCK);
			allowDismantle = true;
			allowPause = true;
		} else if(upgradedType == TileSet.LUMBER_SHACK_UPGRADE_1) {
			mobGroup = MobGroup.VILLAGER;
			canBuildingStore.add(ResourceType.WOOD);
			canBuildingBeBuilt.add(ResourceType.WOOD);
			canBuildingBeBuilt.add(ResourceType.ROCK);
			workerJobType = MobJobType.LUMBERJACK;
			workersProvided = 12;
			baseRange = 32;
			baseDesirability = 1;
			resourceStorageMax = 32;
			rangeX = 4;
			rangeY = 3;
			allowDismantle = true;
			allowPause = true;
		} else if(upgradedType == TileSet.LUMBER_SHACK_UPGRADE_2) {
			mobGroup = MobGroup.VILLAGER;
			canBuildingStore.add(ResourceType.WOOD);
			canBuildingBeBuilt.add(ResourceType.WOOD);
			canBuildingBeBuilt.add(ResourceType.BOARD);
			canBuildingBeBuilt.add(ResourceType.ROCK);
			workerJobType = MobJobType.LUMBERJACK;
			workersProvided = 20;
			baseRange = 32;
			baseDesirability = 1;
			resourceStorageMax = 48;
			harvestingSpeedReduction.put(ResourceType.WOOD, 5.0);
			rangeX = 4;
			rangeY = 3;
			allowDismantle = true;
			allowPause = true;
		}
	}

	/**
	 * There is no tier branch here, so any abandoned shack accepts only WOOD and ROCK as build
	 * materials.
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
		if(upgradedType == TileSet.LUMBER_SHACK) {
			mobGroup = MobGroup.VILLAGER;
			workerJobType = MobJobType.LUMBERJACK;
			workersProvided = 12;
			baseRange = 32;
			baseDesirability = 1;
			resourceStorageMax = 32;
			// The first two built tiers allow upgrading and name the following tier; the UPGRADE_2
			// branch sets neither.
			canUpgrade = true;
			nextUpgradeType = TileSet.LUMBER_SHACK_UPGRADE_1;
			rangeX = 4;
			rangeY = 3;
			interactX = 4;
			interactY = 3;
			// Only WOOD is stored at every tier.
			canBuildingStore.add(ResourceType.WOOD);
			allowDismantle = true;
			canFill = true;
			allowPause = true;
		} else if(upgradedType == TileSet.LUMBER_SHACK_UPGRADE_1) {
			mobGroup = MobGroup.VILLAGER;
			workerJobType = MobJobType.LUMBERJACK;
			// Lumberjacks rise by eight per tier (12, 20, 28), and the storage cap goes 32, 48,
			// 64.
			workersProvided = 20;
			baseRange = 32;
			baseDesirability = 1;
			resourceStorageMax = 48;
			canUpgrade = true;
			nextUpgradeType = TileSet.LUMBER_SHACK_UPGRADE_2;
			rangeX = 4;
			rangeY = 3;
			interactX = 4;
			interactY = 3;
			canBuildingStore.add(ResourceType.WOOD);
			harvestingSpeedReduction.put(ResourceType.WOOD, 5.0);
			allowDismantle = true;
			canFill = true;
			allowPause = true;
		} else if(upgradedType == TileSet.LUMBER_SHACK_UPGRADE_2) {
			mobGroup = MobGroup.VILLAGER;
			workerJobType = MobJobType.LUMBERJACK;
			workersProvided = 28;
			baseRange = 32;
			baseDesirability = 1;
			resourceStorageMax = 64;
			// The WOOD harvesting reduction is 5.0 at UPGRADE_1 and 10.0 here; the base tier sets
			// none.
			harvestingSpeedReduction.put(ResourceType.WOOD, 10.0);
			rangeX = 4;
			rangeY = 3;
			interactX = 4;
			interactY = 3;
			canBuildingStore.add(ResourceType.WOOD);
			allowDismantle = true;
			canFill = true;
			allowPause = true;
		}
	}

}
