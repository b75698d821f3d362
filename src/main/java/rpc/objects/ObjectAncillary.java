package rpc.objects;

import org.newdawn.slick.SlickException;

import rpc.map.tileSets.TileSetBase.TileSet;
import rpc.mobs.MobBase.MobGroup;
import rpc.mobs.jobs.MobJobBase.MobJobType;
import rpc.resources.ResourceModule.ResourceType;

/**
 * Five-tier support building, ANCILLARY through ANCILLARY_UPGRADE_4; the tile set held in
 * upgradedType picks the name, cost and stats of each tier.
 */
public class ObjectAncillary extends ObjectBase {
	
	public ObjectAncillary(int x, int y, int newObjectID, int newObjectWidth, int newObjectHeight, ObjectSubType newSubType, boolean newInstance)  throws SlickException  {
		this(x,y,newObjectID, newObjectWidth, newObjectHeight, TileSet.ANCILLARY, newSubType, newInstance);
	}
	
	public ObjectAncillary(int x, int y, int newObjectID, int newObjectWidth, int newObjectHeight, TileSet newObjectUpgradedType, ObjectSubType newSubType, boolean newInstance)  throws SlickException  {
		
		super(x,y,newObjectID, newObjectWidth, newObjectHeight, newObjectUpgradedType, newSubType);

		baseType = TileSet.ANCILLARY;
		
		instance = newInstance;

		// initUpgrade has to come before initObject, because the name and costs it sets depend on
		// upgradedType and must be ready when state setup runs.
		initUpgrade();
		
		initObject();
		
	}
	
	public ObjectAncillary(int newObjectID, String[] newObjectString) throws SlickException {
		
		super(newObjectID, newObjectString);
		
	}
	
	@Override
	protected void initUpgrade() throws SlickException {
		description = "A support building that can store any resource, provides addititional building slots as well as provides village organizers.";
		
		// A tile set matching none of the branches leaves name unset and the base cost map empty.
		if (upgradedType == TileSet.ANCILLARY) {
			name = "Small Ancillary";
			
			//set up the base resources for the object
			resourceBaseValues.put(ResourceType.WOOD, 32);
			resourceBaseValues.put(ResourceType.ROCK, 8);
		}
		else if (upgradedType == TileSet.ANCILLARY_UPGRADE_1) {
			name = "Ancillary";
			
			//set up the base resources for the object
			resourceBaseValues.put(ResourceType.WOOD, 48);
			resourceBaseValues.put(ResourceType.ROCK, 16);
		}
		else if (upgradedType == TileSet.ANCILLARY_UPGRADE_2) {
			name = "Large Ancillary";
			
			//set up the base resources for the object
			resourceBaseValues.put(ResourceType.WOOD,  64);
			resourceBaseValues.put(ResourceType.ROCK,  24);
			resourceBaseValues.put(ResourceType.STONE, 16);
		}
		else if (upgradedType == TileSet.ANCILLARY_UPGRADE_3) {	
			name = "Established Ancillary";

			//set up the base resources for the object
			resourceBaseValues.put(ResourceType.WOOD,  72);
			resourceBaseValues.put(ResourceType.BOARD, 16);
			resourceBaseValues.put(ResourceType.ROCK,  48);
			resourceBaseValues.put(ResourceType.STONE, 32);
		}
		else if (upgradedType == TileSet.ANCILLARY_UPGRADE_4) {
			name = "Reinforced Ancillary";

			//set up the base resources for the object
			resourceBaseValues.put(ResourceType.WOOD,  72);
			resourceBaseValues.put(ResourceType.BOARD, 16);
			resourceBaseValues.put(ResourceType.ROCK,  64);
			resourceBaseValues.put(ResourceType.STONE, 64);
			resourceBaseValues.put(ResourceType.IRON_INGOT, 8);
		}
	}
	
	@Override
	protected void initConstruction() throws SlickException {
		super.initConstruction();
		
		//denote which mob group this object uses while under construction
		mobGroup = MobGroup.VILLAGER;	
		
		// The construction branches hold the stats of the tier below the one being built, so an
		// upgrade keeps working at its old level until done; for example building UPGRADE_2 gives
		// 6 workers and storage 32, the same as a built UPGRADE_1.
		if (upgradedType == TileSet.ANCILLARY) {
			mobGroup = MobGroup.VILLAGER;
			
			canBuildingBeBuilt.add(ResourceType.WOOD);
			canBuildingBeBuilt.add(ResourceType.ROCK);
			
			//set which actions this object can perform
			allowDismantle = true;
			allowPause = true;
		}
		else if (upgradedType == TileSet.ANCILLARY_UPGRADE_1) {
			mobGroup = MobGroup.VILLAGER;
			
			//configure what this building can hold and overflow
			for (ResourceType type: ResourceType.values()) {
				canBuildingStore.add(type);
				canBuildingStoreOverflow.add(type);
			}
			
			canBuildingBeBuilt.add(ResourceType.WOOD);
			canBuildingBeBuilt.add(ResourceType.ROCK);
			
			workerJobType = MobJobType.ORGANIZER;
			
			//this is an organizer
			workersProvided = 4;
			buildingsProvided = 4;
			
			baseRange = 16;
			baseDesirability = 2;
			
			//set the storage capacity of this object
			resourceStorageMax = 24;
			
			globalWorkSpeedReduction = 1.0;
			buildingSpeedReduction = 1.0;
			
			//define custom x and y sizes
			rangeX = 3;
			rangeY = 4;
			
			//set which actions this object can perform
			allowDismantle = true;
			allowPause = true;
		}
		else if (upgradedType == TileSet.ANCILLARY_UPGRADE_2) {
			mobGroup = MobGroup.VILLAGER;
			
			//configure what this building can hold and overflow
			for (ResourceType type: ResourceType.values()) {
				canBuildingStore.add(type);
				canBuildingStoreOverflow.add(type);
			}
			
			canBuildingBeBuilt.add(ResourceType.WOOD);
			canBuildingBeBuilt.add(ResourceType.ROCK);
			canBuildingBeBuilt.add(ResourceType.STONE);
			
			workerJobType = MobJobType.ORGANIZER;
			
			//this is an organizer
			workersProvided = 6;
			buildingsProvided = 6;
			
			baseRange = 18;
			baseDesirability = 2;
			
			//set the storage capacity of this object
			resourceStorageMax = 32;

			globalWorkSpeedReduction = 1.0;
			buildingSpeedReduction = 1.0;
			
			//define custom x and y sizes
			rangeX = 3;
			rangeY = 4;
			
			//set which actions this object can perform
			allowDismantle = true;
			allowPause = true;
		}
		else if (upgradedType == TileSet.ANCILLARY_UPGRADE_3) {	
			mobGroup = MobGroup.VILLAGER;
			
			//configure what this building can hold and overflow
			for (ResourceType type: ResourceType.values()) {
				canBuildingStore.add(type);
				canBuildingStoreOverflow.add(type);
			}
			
			canBuildingBeBuilt.add(ResourceType.WOOD);	
			canBuildingBeBuilt.add(ResourceType.BOARD);
			canBuildingBeBuilt.add(ResourceType.ROCK);
			canBuildingBeBuilt.add(ResourceType.STONE);
			
			workerJobType = MobJobType.ORGANIZER;
			
			//this is an organizer
			workersProvided = 8;
			buildingsProvided = 8;
			
			baseRange = 20;
			baseDesirability = 2;
			
			//set the storage capacity of this object
			resourceStorageMax = 40;

			globalWorkSpeedReduction = 1.0;
			buildingSpeedReduction = 1.0;
			
			//define custom x and y sizes
			rangeX = 3;
			rangeY = 4;
			
			//set which actions this object can perform
			allowDismantle = true;
			allowPause = true;
		}
		else if (upgradedType == TileSet.ANCILLARY_UPGRADE_4) {			
			mobGroup = MobGroup.VILLAGER;

			//configure what this building can hold and overflow
			for (ResourceType type: ResourceType.values()) {
				canBuildingStore.add(type);
				canBuildingStoreOverflow.add(type);
			}
			
			canBuildingBeBuilt.add(ResourceType.WOOD);
			canBuildingBeBuilt.add(ResourceType.BOARD);
			canBuildingBeBuilt.add(ResourceType.ROCK);
			canBuildingBeBuilt.add(ResourceType.STONE);
			canBuildingBeBuilt.add(ResourceType.IRON_INGOT);
			
			workerJobType = MobJobType.ORGANIZER;
			
			//this is an organizer
			workersProvided = 10;
			buildingsProvided = 10;
			
			baseRange = 22;
			baseDesirability = 2;
			
			//set the storage capacity of this object
			resourceStorageMax = 48;
			
			globalWorkSpeedReduction = 1.0;
			buildingSpeedReduction = 1.0;
			
			//define custom x and y sizes
			rangeX = 3;
			rangeY = 4;
			
			//set which actions this object can perform
			allowDismantle = true;
			allowPause = true;
		}
	}
	
	
	@Override
	protected void initAbandoned() throws SlickException {
		super.initAbandoned();
		
		//denote which mob group this object uses while abandoned
		mobGroup = MobGroup.NONE;	
		
		//add which resources the current build state can be built with
		canBuildingBeBuilt.add(ResourceType.WOOD);
		canBuildingBeBuilt.add(ResourceType.ROCK);
		
		//set which actions this object can perform
		allowDismantle = true;
		allowPause = true;
	}

	@Override
	protected void initBuilt() throws SlickException {
		super.initBuilt();
		
		// Built tiers grow by 2 workers, 2 building slots, 2 range and 8 storage per step: 4/16/24
		// at the base tier up to 10/22/48 at UPGRADE_3.
		if (upgradedType == TileSet.ANCILLARY) {
			//denote which mob group this object uses while built
			mobGroup = MobGroup.VILLAGER;	
			
			//this is an organizer
			workerJobType = MobJobType.ORGANIZER;
			
			//this is an organizer
			workersProvided = 4;
			buildingsProvided = 4;
			
			//set what object range and desirability this object uses
			baseRange = 16;
			baseDesirability = 2;
			
			//set the storage capacity of this object
			resourceStorageMax = 24;
			
			globalWorkSpeedReduction = 1.0;
			buildingSpeedReduction = 1.0;
			
			// canUpgrade and nextUpgradeType link each tier to the next; UPGRADE_4 sets neither,
			// so it is the top of the chain.
			canUpgrade = true;
			nextUpgradeType = TileSet.ANCILLARY_UPGRADE_1;
			
			//define custom x and y sizes
			rangeX = 3;
			rangeY = 4;

			//snap start location to this x or y
			interactX = 3;
			interactY = 4;
			
			for (ResourceType type: ResourceType.values()) {
				canBuildingStore.add(type);
				canBuildingStoreOverflow.add(type);
			}
			
			//set which actions this object can perform
			allowDismantle = true;
			canFill = true;
			allowPause = true;
		}
		else if (upgradedType == TileSet.ANCILLARY_UPGRADE_1) {
			
			//denote which mob group this object uses while built
			mobGroup = MobGroup.VILLAGER;	
			
			//this is an organizer
			workerJobType = MobJobType.ORGANIZER;
			
			//this is an organizer
			workersProvided = 6;
			buildingsProvided = 6;
			
			//set what object range and desirability this object uses
			baseRange = 18;
			baseDesirability = 2;
			
			//set the storage capacity of this object
			resourceStorageMax = 32;
			
			globalWorkSpeedReduction = 1.0;
			buildingSpeedReduction = 1.0;
			
			canUpgrade = true;
			nextUpgradeType = TileSet.ANCILLARY_UPGRADE_2;
			
			//define custom x and y sizes
			rangeX = 3;
			rangeY = 4;

			//snap start location to this x or y
			interactX = 3;
			interactY = 4;
			
			for (ResourceType type: ResourceType.values()) {
				canBuildingStore.add(type);
				canBuildingStoreOverflow.add(type);
			}
			
			//set which actions this object can perform
			allowDismantle = true;
			canFill = true;
			allowPause = true;
		}
		else if (upgradedType == TileSet.ANCILLARY_UPGRADE_2) {
			//denote which mob group this object uses while built
			mobGroup = MobGroup.VILLAGER;	
			
			//this is an organizer
			workerJobType = MobJobType.ORGANIZER;
			
			//this is an organizer
			workersProvided = 8;
			buildingsProvided = 8;
			
			//set what object range and desirability this object uses
			baseRange = 20;
			baseDesirability = 2;
			
			//set the storage capacity of this object
			resourceStorageMax = 40;
			
			globalWorkSpeedReduction = 1.0;
			buildingSpeedReduction = 1.0;
			
			canUpgrade = true;
			nextUpgradeType = TileSet.ANCILLARY_UPGRADE_3;
			
			//define custom x and y sizes
			rangeX = 3;
			rangeY = 4;

			//snap start location to this x or y
			interactX = 3;
			interactY = 4;
			
			for (ResourceType type: ResourceType.values()) {
				canBuildingStore.add(type);
				canBuildingStoreOverflow.add(type);
			}
			
			//set which actions this object can perform
			allowDismantle = true;
			canFill = true;
			allowPause = true;
		}
		else if (upgradedType == TileSet.ANCILLARY_UPGRADE_3) {
			
			//denote which mob group this object uses while built
			mobGroup = MobGroup.VILLAGER;	
			
			//this is an organizer
			workerJobType = MobJobType.ORGANIZER;
			
			//this is an organizer
			workersProvided = 10;
			buildingsProvided = 10;
			
			//set what object range and desirability this object uses
			baseRange = 22;
			baseDesirability = 2;
			
			//set the storage capacity of this object
			resourceStorageMax = 48;
			
			globalWorkSpeedReduction = 1.0;
			buildingSpeedReduction = 1.0;
			
			canUpgrade = true;
			nextUpgradeType = TileSet.ANCILLARY_UPGRADE_4;
			
			//define custom x and y sizes
			rangeX = 3;
			rangeY = 4;

			//snap start location to this x or y
			interactX = 3;
			interactY = 4;
			
			for (ResourceType type: ResourceType.values()) {
				canBuildingStore.add(type);
				canBuildingStoreOverflow.add(type);
			}
			
			//set which actions this object can perform
			allowDismantle = true;
			canFill = true;
			allowPause = true;
		}
		else if (upgradedType == TileSet.ANCILLARY_UPGRADE_4) {
			
			//denote which mob group this object uses while built
			mobGroup = MobGroup.VILLAGER;	
			
			//this is an organizer
			workerJobType = MobJobType.ORGANIZER;
			
			//this is an organizer
			workersProvided = 12;
			buildingsProvided = 12;
			
			//set what object range and desirability this object uses
			baseRange = 24;
			baseDesirability = 2;
			
			//set the storage capacity of this object
			resourceStorageMax = 64;
			
			globalWorkSpeedReduction = 2.0;
			buildingSpeedReduction = 2.0;
			
			//define custom x and y sizes
			rangeX = 3;
			rangeY = 4;

			//snap start location to this x or y
			interactX = 3;
			interactY = 4;
			
			for (ResourceType type: ResourceType.values()) {
				canBuildingStore.add(type);
				canBuildingStoreOverflow.add(type);
			}
			
			//set which actions this object can perform
			allowDismantle = true;
			canFill = true;
			allowPause = true;
		}
	}
}
