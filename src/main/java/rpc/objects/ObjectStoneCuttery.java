/*
 * Defines a building that turns rock into stone, with three levels chosen by upgradedType. Those
 * levels are STONE_CUTTERY, STONE_CUTTERY_UPGRADE_1 and STONE_CUTTERY_UPGRADE_2. The building
 * constructor calls initUpgrade to set the name and cost for the current level, then calls
 * initObject. The construction and built hooks each branch on the same three levels and overwrite
 * shared fields after their base call. Each built level points nextUpgradeType at the next level.
 * While an upgrade is being built, the construction branch copies the worker and storage stats of
 * the level being replaced.
 */
package rpc.objects;

import org.newdawn.slick.SlickException;

import rpc.map.tileSets.TileSetBase.TileSet;
import rpc.mobs.MobBase.MobGroup;
import rpc.mobs.jobs.MobJobBase.MobJobType;
import rpc.resources.ResourceModule.ResourceType;

public class ObjectStoneCuttery extends ObjectBase {

	//Construction
	public ObjectStoneCuttery(int xIn, int yIn, int globalIDIn, int widthIn, int heightIn, 
			ObjectSubType subTypeIn, boolean instanceIn) throws SlickException {
		// Passes the fixed STONE_CUTTERY tile set, so callers choose only placement, size, ID, sub
		// type and instance flag.
		this(xIn, yIn, globalIDIn, widthIn, heightIn, TileSet.STONE_CUTTERY, subTypeIn, instanceIn);
	}
	
	public ObjectStoneCuttery(int xIn, int yIn, int globalIDIn, int widthIn, int heightIn, TileSet typeIn, 
			ObjectSubType subTypeIn, boolean instanceIn) throws SlickException {
		super(xIn, yIn, globalIDIn, widthIn, heightIn, typeIn, subTypeIn);
		
		//Type
		baseType = TileSet.STONE_CUTTERY;
		// Set before initUpgrade and initObject so both already see the flag.
		instance = instanceIn;
		
		//Upgrade
		initUpgrade();
		
		initObject();
	}
	
	//Load in
	public ObjectStoneCuttery(int globalIDIn, String[] dataIn) throws SlickException {
		super(globalIDIn, dataIn);
	}
	
	
	//Related
	protected void initUpgrade() throws SlickException {
		// Every level shares this description, and only the name and costs change per level.
		description = "A small building designed to convert rocks harvested by your Mining Facility into stones, required by some complex buildings.";
		
		// Costs rise with each level. The makeshift level costs 16 wood and 24 rock, level 1 costs
		// 24 wood, 32 rock and 8 stone, and level 2 costs 32 wood, 48 rock and 16 stone. Any other
		// upgradedType matches no branch, so this method sets no name and adds no cost.
		if (upgradedType == TileSet.STONE_CUTTERY) {
			name = "Makeshift Stone Cuttery";
			
			//Init base resources
			resourceBaseValues.put(ResourceType.WOOD, 16);
			resourceBaseValues.put(ResourceType.ROCK, 24);
		}
		else if (upgradedType == TileSet.STONE_CUTTERY_UPGRADE_1) {
			name = "Stone Cuttery";
			
			//Init base resources
			resourceBaseValues.put(ResourceType.WOOD, 24);
			resourceBaseValues.put(ResourceType.ROCK, 32);
			resourceBaseValues.put(ResourceType.STONE, 8);
		}
		else if (upgradedType == TileSet.STONE_CUTTERY_UPGRADE_2) {
			name = "Established Stone Cuttery";
					
			//Init base resources
			resourceBaseValues.put(ResourceType.WOOD, 32);
			resourceBaseValues.put(ResourceType.ROCK, 48);
			resourceBaseValues.put(ResourceType.STONE, 16);
		}
	}
	
	/**
	 * The branch is chosen by the level being built, not by the level that already stands.
	 */
	protected void initConstruction() throws SlickException {
		super.initConstruction();
		
		if (upgradedType == TileSet.STONE_CUTTERY) {
			mobGroup = MobGroup.VILLAGER;
			
			//Buildable/Self destruct
			canBuildingBeBuilt.add(ResourceType.WOOD);
			canBuildingBeBuilt.add(ResourceType.ROCK);
			allowDismantle = true;
			allowPause = true;
		}
		else if (upgradedType == TileSet.STONE_CUTTERY_UPGRADE_1) {
			// While building level 1, the cuttery uses 2 workers, 32 storage and a 5 by 3 range,
			// the same values as the built makeshift level.
			mobGroup = MobGroup.VILLAGER;
			
			//Set storage
			canBuildingStore.add(ResourceType.ROCK);
			canBuildingStore.add(ResourceType.STONE);
			
			//Buildable/Self destruct
			canBuildingBeBuilt.add(ResourceType.WOOD);
			canBuildingBeBuilt.add(ResourceType.ROCK);
			canBuildingBeBuilt.add(ResourceType.STONE);
			
			//Keep the current level running while upgrading
			workerJobType = MobJobType.STONE_CUTTER;
			workersProvided = 2;
			baseRange = 32;
			baseDesirability = 1;
			resourceStorageMax = 32;
			rangeX = 5;
			rangeY = 3;
			
			allowDismantle = true;
			allowPause = true;
		}
		else if (upgradedType == TileSet.STONE_CUTTERY_UPGRADE_2) {
			// While building level 2, the cuttery uses the built level 1 stats: 3 workers, 48
			// storage and a stone refining reduction of 5.0.
			mobGroup = MobGroup.VILLAGER;
			
			//Set storage
			canBuildingStore.add(ResourceType.ROCK);
			canBuildingStore.add(ResourceType.STONE);
			
			//Buildable/Self destruct
			canBuildingBeBuilt.add(ResourceType.WOOD);
			canBuildingBeBuilt.add(ResourceType.ROCK);
			canBuildingBeBuilt.add(ResourceType.STONE);
			
			//Keep the current level running while upgrading
			workerJobType = MobJobType.STONE_CUTTER;
			workersProvided = 3;
			baseRange = 32;
			baseDesirability = 1;
			resourceStorageMax = 48;
			refiningSpeedReduction.put(ResourceType.STONE, 5.0);
			rangeX = 5;
			rangeY = 3;
			
			allowDismantle = true;
			allowPause = true;
		}
	}
	
	/**
	 * Every level takes this single branch, so an abandoned cuttery of any level lists only wood
	 * and rock as buildable.
	 */
	protected void initAbandoned() throws SlickException {
		super.initAbandoned();
		
		mobGroup = MobGroup.NONE;
		
		//Buildable
		canBuildingBeBuilt.add(ResourceType.WOOD);
		canBuildingBeBuilt.add(ResourceType.ROCK);
		
		//Self destruct
		allowDismantle = true;
		allowPause = true;
	}
	
	protected void initBuilt() throws SlickException {
		super.initBuilt();
		
		// Workers and storage grow with each level: 2 workers and 32 storage, then 3 and 48, then
		// 4 and 64.
		if (upgradedType == TileSet.STONE_CUTTERY) {
			mobGroup = MobGroup.VILLAGER;
			
			//Set worker and general stats
			workerJobType = MobJobType.STONE_CUTTER;
			workersProvided = 2;
			
			//Give essence to villagers
			baseRange = 32;
			baseDesirability = 1;
			
			//Storage
			resourceStorageMax = 32;
			
			//Upgrade
			canUpgrade = true;
			// Only the first two levels set canUpgrade here, and the chain runs from the makeshift
			// level to level 1 to level 2.
			nextUpgradeType = TileSet.STONE_CUTTERY_UPGRADE_1;
				
			//Set paths
			rangeX = 5;
			rangeY = 3;
			interactX = 5;
			interactY = 3;
			
			//Set storage
			canBuildingStore.add(ResourceType.ROCK);
			canBuildingStore.add(ResourceType.STONE);
			
			//Destroy options
			allowDismantle = true;
			canFill = true;
			
			//Pause option
			allowPause = true;
		}
		else if (upgradedType == TileSet.STONE_CUTTERY_UPGRADE_1) {
			mobGroup = MobGroup.VILLAGER;
			
			//Set worker and general stats
			workerJobType = MobJobType.STONE_CUTTER;
			workersProvided = 3;
			
			//Give essence to villagers
			baseRange = 32;
			baseDesirability = 1;
			
			//Storage
			resourceStorageMax = 48;
			
			//Upgrade
			canUpgrade = true;
			// Level 1 is also the first level to set a stone refining reduction, at 5.0.
			nextUpgradeType = TileSet.STONE_CUTTERY_UPGRADE_2;
				
			//Set paths
			rangeX = 5;
			rangeY = 3;
			interactX = 5;
			interactY = 3;
			
			//Set storage
			canBuildingStore.add(ResourceType.ROCK);
			canBuildingStore.add(ResourceType.STONE);
			
			//Stone reduction
			refiningSpeedReduction.put(ResourceType.STONE, 5.0);
			
			//Destroy options
			allowDismantle = true;
			canFill = true;
			
			//Pause option
			allowPause = true;
		}
		else if (upgradedType == TileSet.STONE_CUTTERY_UPGRADE_2) {
			// The top level sets no canUpgrade or nextUpgradeType and doubles the stone reduction
			// to 10.0.
			mobGroup = MobGroup.VILLAGER;
			
			//Set worker and general stats
			workerJobType = MobJobType.STONE_CUTTER;
			workersProvided = 4;
			
			//Give essence to villagers
			baseRange = 32;
			baseDesirability = 1;
			
			//Storage
			resourceStorageMax = 64;
			
			//Stone reduction
			refiningSpeedReduction.put(ResourceType.STONE, 10.0);
			
			//Set paths
			rangeX = 5;
			rangeY = 3;
			interactX = 5;
			interactY = 3;
			
			//Set storage
			canBuildingStore.add(ResourceType.ROCK);
			canBuildingStore.add(ResourceType.STONE);
			
			//Destroy options
			allowDismantle = true;
			canFill = true;
			
			//Pause option
			allowPause = true;
		}
	}

	
}
