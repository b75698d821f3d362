/*
 * Defines a three-tier building that turns ROCK into STONE_BALLS, with stats chosen by
 * upgradedType, an ObjectBase field that this class never assigns. The placement constructors set
 * baseType and instance, then run initUpgrade for the tier's name and costs before initObject.
 * Each state hook calls its superclass version, then fills the shared fields for the current tier.
 * An upgrade under construction already carries the built stats of the tier below it. For example,
 * UPGRADE_2 under construction has 3 workers, storage 24 and a STONE_BALLS refining reduction of
 * 5; once built these become 4, 32 and 10.
 */
package rpc.objects;

import org.newdawn.slick.SlickException;

import rpc.map.tileSets.TileSetBase.TileSet;
import rpc.mobs.MobBase.MobGroup;
import rpc.mobs.jobs.MobJobBase.MobJobType;
import rpc.resources.ResourceModule.ResourceType;

public class ObjectRockTumbler extends ObjectBase {
	
	//Constructors
	public ObjectRockTumbler(int tileX, int tileY, int id, int objectWidth, int objectHeight, ObjectSubType objectSubType, boolean instance) throws SlickException {
		// Starts at the makeshift TileSet.ROCK_TUMBLER tier.
		this(tileX, tileY, id, objectWidth, objectHeight, TileSet.ROCK_TUMBLER, objectSubType, instance);
	}
	
	public ObjectRockTumbler(int tileX, int tileY, int id, int objectWidth, int objectHeight, TileSet subType, ObjectSubType objectSubType, boolean instance) throws SlickException {
		super (tileX, tileY, id, objectWidth, objectHeight, subType, objectSubType);		

		//Object Types
		baseType = TileSet.ROCK_TUMBLER;
		
		//Instance
		this.instance = instance;
		
		//Init
		initUpgrade();
		// Order matters: name and resourceBaseValues are filled before initObject runs.
		initObject();
	}
	
	public ObjectRockTumbler(int id, String[] newObjectString) throws SlickException {
		// Everything is left to ObjectBase's String[] constructor; baseType and instance are not
		// set here.
		super (id, newObjectString);
	}
	
	/*
	 * Init Methods
	 */
	
	@Override
	protected void initUpgrade() throws SlickException {
		// All tiers share this description. If upgradedType is none of the three tiers, name and
		// costs stay unset.
		description = "A building that converts rocks into stone balls to supply ammunition to the Sling Tower.";
		//Makeshift Rock Tumbler
		if (upgradedType == TileSet.ROCK_TUMBLER) {
			name = "Makeshift Rock Tumbler";			
			resourceBaseValues.put(ResourceType.WOOD, 16);
			resourceBaseValues.put(ResourceType.ROCK, 24);
		}
		
		//Upgrade 1
		else if (upgradedType == TileSet.ROCK_TUMBLER_UPGRADE_1) {
			name = "Rock Tumbler";			
			resourceBaseValues.put(ResourceType.WOOD, 24);
			resourceBaseValues.put(ResourceType.ROCK, 32);
			// STONE first becomes a cost at UPGRADE_1 (4) and doubles to 8 at UPGRADE_2.
			resourceBaseValues.put(ResourceType.STONE, 4);
		}
		
		//Upgrade 2
		else if (upgradedType == TileSet.ROCK_TUMBLER_UPGRADE_2) {
			name = "Established Rock Tumbler";			
			resourceBaseValues.put(ResourceType.WOOD, 32);
			resourceBaseValues.put(ResourceType.ROCK, 48);
			resourceBaseValues.put(ResourceType.STONE, 8);
		}
	}

	@Override
	protected void initConstruction() throws SlickException {
		super.initConstruction();
		
		//Makeshift Rock Tumbler
		if (upgradedType == TileSet.ROCK_TUMBLER) {
			mobGroup = MobGroup.VILLAGER;
			
			canBuildingBeBuilt.add(ResourceType.WOOD);
			canBuildingBeBuilt.add(ResourceType.ROCK);
			
			allowDismantle = true;
			allowPause = true;
		}
		
		//Upgrade 1
		else if (upgradedType == TileSet.ROCK_TUMBLER_UPGRADE_1) {
			mobGroup = MobGroup.VILLAGER;
			
			// Construction of UPGRADE_1 reuses the makeshift tier's built values: 2 TUMBLER
			// workers, storage 16 and a 3 by 4 range.
			canBuildingStore.add(ResourceType.ROCK);
			canBuildingStore.add(ResourceType.STONE_BALLS);
			
			canBuildingBeBuilt.add(ResourceType.WOOD);
			canBuildingBeBuilt.add(ResourceType.ROCK);
			// Both upgrade tiers accept STONE because both charge it; the makeshift tier does not.
			canBuildingBeBuilt.add(ResourceType.STONE);
			
			workerJobType = MobJobType.TUMBLER;
			workersProvided = 2;
			
			baseRange = 16;
			baseDesirability = 1;
			resourceStorageMax = 16;
			
			rangeX = 3;
			rangeY = 4;
						
			allowDismantle = true;
			allowPause = true;
		}
		
		//Upgrade 2
		else if (upgradedType == TileSet.ROCK_TUMBLER_UPGRADE_2) {
			mobGroup = MobGroup.VILLAGER;
			
			canBuildingStore.add(ResourceType.ROCK);
			canBuildingStore.add(ResourceType.STONE_BALLS);
			
			canBuildingBeBuilt.add(ResourceType.WOOD);
			canBuildingBeBuilt.add(ResourceType.ROCK);
			canBuildingBeBuilt.add(ResourceType.STONE);
			
			workerJobType = MobJobType.TUMBLER;
			workersProvided = 3;
			
			baseRange = 16;
			baseDesirability = 1;
			resourceStorageMax = 24;

			// Matches the refining reduction of built UPGRADE_1.
			refiningSpeedReduction.put(ResourceType.STONE_BALLS, 5d);
			
			rangeX = 3;
			rangeY = 4;
						
			allowDismantle = true;
			allowPause = true;
		}
	}
	
	@Override
	protected void initAbandoned() throws SlickException {
		super.initAbandoned();
		
		//Abandoned States
		mobGroup = MobGroup.NONE;
		
		// Every tier gets the same WOOD and ROCK list here, because no upgradedType check is made.
		canBuildingBeBuilt.add(ResourceType.WOOD);
		canBuildingBeBuilt.add(ResourceType.ROCK);
		
		allowDismantle = true;
		allowPause = true;
	}
	
	@Override
	protected void initBuilt() throws SlickException {
		super.initBuilt();
		
		//Makeshift Rock Tumbler
		if (upgradedType == TileSet.ROCK_TUMBLER) {
			mobGroup = MobGroup.VILLAGER;
			
			workerJobType = MobJobType.TUMBLER;
			workersProvided = 2;
			
			baseRange = 16;
			baseDesirability = 1;
			resourceStorageMax = 16;
			
			// The upgrade chain runs from ROCK_TUMBLER to UPGRADE_1 to UPGRADE_2; the top tier
			// does not set canUpgrade.
			canUpgrade = true;
			nextUpgradeType = TileSet.ROCK_TUMBLER_UPGRADE_1;
			
			rangeX = 3;
			rangeY = 4;
			interactX = 3;
			interactY = 4;
			
			// Every built tier stores both the input ROCK and the output STONE_BALLS.
			canBuildingStore.add(ResourceType.ROCK);
			canBuildingStore.add(ResourceType.STONE_BALLS);
			
			allowDismantle = true;
			canFill = true;
			allowPause = true;
		}
		
		//Upgrade 1
		else if (upgradedType == TileSet.ROCK_TUMBLER_UPGRADE_1) {
			mobGroup = MobGroup.VILLAGER;
			
			workerJobType = MobJobType.TUMBLER;
			workersProvided = 3;
			
			baseRange = 16;
			baseDesirability = 1;
			resourceStorageMax = 24;

			canUpgrade = true;
			nextUpgradeType = TileSet.ROCK_TUMBLER_UPGRADE_2;
			
			rangeX = 3;
			rangeY = 4;
			interactX = 3;
			interactY = 4;
			
			canBuildingStore.add(ResourceType.ROCK);
			canBuildingStore.add(ResourceType.STONE_BALLS);
			
			refiningSpeedReduction.put(ResourceType.STONE_BALLS, 5d);
			
			allowDismantle = true;
			canFill = true;
			allowPause = true;
		}
		
		//Upgrade 2
		else if (upgradedType == TileSet.ROCK_TUMBLER_UPGRADE_2) {
			mobGroup = MobGroup.VILLAGER;
			
			workerJobType = MobJobType.TUMBLER;
			// The top tier has 4 workers, storage 32 and a refining reduction of 10. Workers and
			// storage are double the makeshift values; the reduction is double UPGRADE_1's.
			workersProvided = 4;
			
			baseRange = 16;
			baseDesirability = 1;
			resourceStorageMax = 32;

			refiningSpeedReduction.put(ResourceType.STONE_BALLS, 10d);

			rangeX = 3;
			rangeY = 4;
			interactX = 3;
			interactY = 4;
			
			canBuildingStore.add(ResourceType.ROCK);
			canBuildingStore.add(ResourceType.STONE_BALLS);
			
			allowDismantle = true;
			canFill = true;
			allowPause = true;
		}
	}
}
