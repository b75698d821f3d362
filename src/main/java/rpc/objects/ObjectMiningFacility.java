/*
 * Defines a three-tier rock-mining building whose stats depend on upgradedType, an ObjectBase
 * field that this class reads but never assigns. The placement constructors set baseType and
 * instance, then call initUpgrade to set the tier's name and costs before initObject runs. The
 * String[] constructor leaves everything to ObjectBase. Each state hook calls its superclass
 * version first, then fills the shared fields for the current tier. A tier under construction
 * already carries the built stats of the tier below it: UPGRADE_1 under construction offers 16
 * miners and 64 storage, and these become 24 and 96 once built.
 */
package rpc.objects;

import org.newdawn.slick.SlickException;

import rpc.map.tileSets.TileSetBase.TileSet;
import rpc.mobs.MobBase.MobGroup;
import rpc.mobs.jobs.MobJobBase.MobJobType;
import rpc.resources.ResourceModule.ResourceType;

public class ObjectMiningFacility extends ObjectBase {

	//Constructors
	public ObjectMiningFacility(int tileX, int tileY, int id, int objectWidth, int objectHeight, ObjectSubType objectSubType, boolean instance) throws SlickException {
		// Delegates with the makeshift TileSet.MINING_FACILITY as subType.
		this(tileX, tileY, id, objectWidth, objectHeight, TileSet.MINING_FACILITY, objectSubType, instance);
	}
	
	public ObjectMiningFacility(int tileX, int tileY, int id, int objectWidth, int objectHeight, TileSet subType, ObjectSubType objectSubType, boolean instance) throws SlickException {
		super (tileX, tileY, id, objectWidth, objectHeight, subType, objectSubType);		

		//Object Types
		baseType = TileSet.MINING_FACILITY;
		
		//Instance
		this.instance = instance;
		
		//Init
		initUpgrade();
		// By this point initUpgrade has filled name and resourceBaseValues, so initObject runs
		// with the tier's costs already set.
		initObject();
	}
	
	public ObjectMiningFacility(int id, String[] newObjectString) throws SlickException {
		// All fields come from ObjectBase's String[] constructor; this class sets no baseType or
		// instance and calls no init method here.
		super (id, newObjectString);
	}
	
	/*
	 * Init Methods
	 */
	
	@Override
	protected void initUpgrade() throws SlickException {
		// All tiers share this description. If upgradedType matches none of the three tiers, this
		// is the only line that takes effect.
		description = "A staple building to harvest and store rocks.";
		
		//Makeshift Mining Facility
		if (upgradedType == TileSet.MINING_FACILITY) {
			name = "Makeshift Mining Facility";			
			resourceBaseValues.put(ResourceType.WOOD, 24);
			resourceBaseValues.put(ResourceType.ROCK, 32);
		}
		
		//Upgrade 1
		else if (upgradedType == TileSet.MINING_FACILITY_UPGRADE_1) {
			name = "Mining Facility";			
			resourceBaseValues.put(ResourceType.WOOD, 32);
			resourceBaseValues.put(ResourceType.ROCK, 48);
		}
		
		//Upgrade 2
		else if (upgradedType == TileSet.MINING_FACILITY_UPGRADE_2) {
			name = "Established Mining Facility";			
			resourceBaseValues.put(ResourceType.WOOD, 32);
			resourceBaseValues.put(ResourceType.ROCK, 64);
			
			// STONE is a cost only at the top tier, so only that tier's construction branch adds
			// it to canBuildingBeBuilt.
			resourceBaseValues.put(ResourceType.STONE, 8);
		}
	}
	
	@Override
	protected void initConstruction() throws SlickException {
		super.initConstruction();
		
		//Makeshift Mining Facility
		if (upgradedType == TileSet.MINING_FACILITY) {
			mobGroup = MobGroup.VILLAGER;
			
			canBuildingBeBuilt.add(ResourceType.WOOD);
			canBuildingBeBuilt.add(ResourceType.ROCK);
			
			allowDismantle = true;
			allowPause = true;
		}
		
		//Upgrade 1
		else if (upgradedType == TileSet.MINING_FACILITY_UPGRADE_1) {
			mobGroup = MobGroup.VILLAGER;
			
			// Construction of UPGRADE_1 already stores rock and employs miners with the makeshift
			// tier's built values (16 workers, storage 64).
			canBuildingStore.add(ResourceType.ROCK);
			canBuildingBeBuilt.add(ResourceType.WOOD);
			canBuildingBeBuilt.add(ResourceType.ROCK);
			
			workerJobType = MobJobType.MINER;
			workersProvided = 16;
			
			baseRange = 32;
			baseDesirability = 1;
			resourceStorageMax = 64;
			
			rangeX = 4;
			rangeY = 3;
						
			allowDismantle = true;
			allowPause = true;
		}
		
		//Upgrade 2
		else if (upgradedType == TileSet.MINING_FACILITY_UPGRADE_2) {
			mobGroup = MobGroup.VILLAGER;
			
			canBuildingStore.add(ResourceType.ROCK);
			canBuildingBeBuilt.add(ResourceType.WOOD);
			canBuildingBeBuilt.add(ResourceType.ROCK);
			// STONE is accepted here because initUpgrade charges 8 STONE for this tier.
			canBuildingBeBuilt.add(ResourceType.STONE);
			
			workerJobType = MobJobType.MINER;
			workersProvided = 24;
			
			// These values copy built UPGRADE_1: 24 workers, storage 96 and a rock harvesting
			// reduction of 5.
			baseRange = 32;
			baseDesirability = 1;
			resourceStorageMax = 96;

			//Resource Harvesting Speed Reduction
			harvestingSpeedReduction.put(ResourceType.ROCK, 5d);
			
			rangeX = 4;
			rangeY = 3;
						
			allowDismantle = true;
			allowPause = true;
		}
	}
	
	@Override
	protected void initAbandoned() throws SlickException {
		super.initAbandoned();
		
		//Abandoned States
		mobGroup = MobGroup.NONE;
		
		// Every tier accepts the same WOOD and ROCK here, because no upgradedType check is made.
		canBuildingBeBuilt.add(ResourceType.WOOD);
		canBuildingBeBuilt.add(ResourceType.ROCK);
		
		allowDismantle = true;
		allowPause = true;
	}
	
	@Override
	protected void initBuilt() throws SlickException {
		super.initBuilt();
		
		//Makeshift Mining Facility
		if (upgradedType == TileSet.MINING_FACILITY) {
			mobGroup = MobGroup.VILLAGER;
			
			workerJobType = MobJobType.MINER;
			workersProvided = 16;
			
			baseRange = 32;
			baseDesirability = 1;
			resourceStorageMax = 64;
			
			// canUpgrade and nextUpgradeType chain the tiers from MINING_FACILITY to UPGRADE_1 to
			// UPGRADE_2; the top tier sets neither.
			canUpgrade = true;
			nextUpgradeType = TileSet.MINING_FACILITY_UPGRADE_1;
			
			rangeX = 4;
			rangeY = 3;
			// In every built tier, interactX/Y equal rangeX/Y (4 by 3).
			interactX = 4;
			interactY = 3;
			
			canBuildingStore.add(ResourceType.ROCK);
			
			allowDismantle = true;
			canFill = true;
			allowPause = true;
		}
		
		//Upgrade 1
		else if (upgradedType == TileSet.MINING_FACILITY_UPGRADE_1) {
			mobGroup = MobGroup.VILLAGER;
			
			workerJobType = MobJobType.MINER;
			workersProvided = 24;
			
			baseRange = 32;
			baseDesirability = 1;
			resourceStorageMax = 96;
			
			//Resource Harvesting Speed Reduction
			harvestingSpeedReduction.put(ResourceType.ROCK, 5d);

			canUpgrade = true;
			nextUpgradeType = TileSet.MINING_FACILITY_UPGRADE_2;
			
			rangeX = 4;
			rangeY = 3;
			interactX = 4;
			interactY = 3;
			
			canBuildingStore.add(ResourceType.ROCK);
			
			allowDismantle = true;
			canFill = true;
			allowPause = true;
		}
		
		//Upgrade 2
		else if (upgradedType == TileSet.MINING_FACILITY_UPGRADE_2) {
			mobGroup = MobGroup.VILLAGER;
			
			workerJobType = MobJobType.MINER;
			workersProvided = 30;
			
			baseRange = 32;
			baseDesirability = 1;
			// The top tier doubles the makeshift storage (64 to 128), and its rock harvesting
			// reduction rises from 5 to 10.
			resourceStorageMax = 128;

			//Resource Harvesting Speed Reduction
			harvestingSpeedReduction.put(ResourceType.ROCK, 10d);

			rangeX = 4;
			rangeY = 3;
			interactX = 4;
			interactY = 3;
			
			canBuildingStore.add(ResourceType.ROCK);
			
			allowDismantle = true;
			canFill = true;
			allowPause = true;
		}
	}

}
