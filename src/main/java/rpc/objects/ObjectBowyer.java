/*
 * Sets up a three-tier workshop that stores wood and arrow bundles and employs fletchers. The tier
 * is picked by comparing upgradedType with BOWYER and its two upgrade constants. The constructor
 * fixes baseType, then calls initUpgrade for the name and cost before initObject. The hooks call
 * their super version first and then set tier values. While an upgrade is under construction, it
 * carries the working stats of the built tier below it.
 */
package rpc.objects;

import org.newdawn.slick.SlickException;

import rpc.map.tileSets.TileSetBase.TileSet;
import rpc.mobs.MobBase.MobGroup;
import rpc.mobs.jobs.MobJobBase.MobJobType;
import rpc.resources.ResourceModule.ResourceType;

public class ObjectBowyer extends ObjectBase {
	
	public ObjectBowyer(int tileX, int tileY, int id, int oW, int oH, ObjectSubType sT, boolean i) throws SlickException {
		this(tileX, tileY, id, oW, oH, TileSet.BOWYER, sT, i);
	}
	
	/**
	 * uT picks the tier. baseType stays BOWYER whatever tier is given.
	 */
	public ObjectBowyer(int tileX, int tileY, int id, int oW, int oH, TileSet uT, ObjectSubType sT, boolean i) throws SlickException {
		super(tileX, tileY, id, oW, oH, uT, sT);
		
		baseType = TileSet.BOWYER;
		
		instance = i;
		
		// Name and cost are set before initObject so they exist for the rest of setup.
		initUpgrade();
		
		initObject();
		
	}
	
	/**
	 * Hands everything to the superclass, with no subclass setup on this path.
	 */
	public ObjectBowyer(int id, String[] newObjectString) throws SlickException {
		super(id, newObjectString);
	}
	
	/**
	 * Costs per tier: 24+8 = 32 units, then 32+8+16 = 56, then 48+16+24 = 88. If upgradedType
	 * matches none of these, only description is set.
	 */
	@Override
	protected void initUpgrade() throws SlickException {
		
		description = "A building that converts logs into arrows to supply ammunition to the Bow Tower.";
		
		if (upgradedType == TileSet.BOWYER) {
			
			name = "Makeshift Bowyer";
			
			resourceBaseValues.put(ResourceType.WOOD, 24);
			resourceBaseValues.put(ResourceType.ROCK, 8);
		}
		else if (upgradedType == TileSet.BOWYER_UPGRADE_1) {
			
			name = "Bowyer";
			
			resourceBaseValues.put(ResourceType.WOOD, 32);
			resourceBaseValues.put(ResourceType.BOARD, 8);
			resourceBaseValues.put(ResourceType.ROCK, 16);
		}
		else if (upgradedType == TileSet.BOWYER_UPGRADE_2) {
			
			name = "Established Bowyer";
			
			resourceBaseValues.put(ResourceType.WOOD, 48);
			resourceBaseValues.put(ResourceType.BOARD, 16);
			resourceBaseValues.put(ResourceType.ROCK, 24);
		}
		
	}
	
	/**
	 * The base tier only lists build resources. Each upgrade's build list matches its cost table,
	 * including BOARD.
	 */
	@Override
	protected void initConstruction() throws SlickException {
		
		super.initConstruction();
		
		if (upgradedType == TileSet.BOWYER) {
			
			mobGroup = MobGroup.VILLAGER;
			
			canBuildingBeBuilt.add(ResourceType.WOOD);
			canBuildingBeBuilt.add(ResourceType.ROCK);
			
			allowDismantle = true;
			allowPause = true;
			
		}
		else if (upgradedType == TileSet.BOWYER_UPGRADE_1) {
			
			// Matches the built base tier: 2 fletchers, storage 16, range 3 by 3.
			mobGroup = MobGroup.VILLAGER;
			
			canBuildingStore.add(ResourceType.WOOD);
			canBuildingStore.add(ResourceType.ARROW_BUNDLE);
			
			canBuildingBeBuilt.add(ResourceType.WOOD);
			canBuildingBeBuilt.add(ResourceType.BOARD);
			canBuildingBeBuilt.add(ResourceType.ROCK);
			
			workerJobType = MobJobType.FLETCHER;
			
			workersProvided = 2;
			
			baseRange = 16;
			
			baseDesirability = 1;
			
			resourceStorageMax = 16;
			
			rangeX = 3;
			rangeY = 3;
			
			allowDismantle = true;
			allowPause = true;
			
		}
		else if (upgradedType == TileSet.BOWYER_UPGRADE_2) {
			
			// Matches the built first upgrade: 3 workers, storage 24, and a 5.0 reduction for
			// arrow bundles.
			mobGroup = MobGroup.VILLAGER;
			
			canBuildingStore.add(ResourceType.WOOD);
			canBuildingStore.add(ResourceType.ARROW_BUNDLE);
			
			canBuildingBeBuilt.add(ResourceType.WOOD);
			canBuildingBeBuilt.add(ResourceType.BOARD);
			canBuildingBeBuilt.add(ResourceType.ROCK);
			
			workerJobType = MobJobType.FLETCHER;
			
			workersProvided = 3;
			
			baseRange = 16;
			
			baseDesirability = 1;
			
			resourceStorageMax = 24;
			
			refiningSpeedReduction.put(ResourceType.ARROW_BUNDLE, 5.0);
			
			rangeX = 3;
			rangeY = 3;
			
			allowDismantle = true;
			allowPause = true;
			
		}
		
	}
	
	/**
	 * An abandoned bowyer has no mob group and lists only wood and rock, whatever the tier.
	 */
	@Override
	protected void initAbandoned() throws SlickException {
		
		super.initAbandoned();
		
		mobGroup = MobGroup.NONE;
		
		canBuildingBeBuilt.add(ResourceType.WOOD);
		canBuildingBeBuilt.add(ResourceType.ROCK);
		
		allowDismantle = true;
		allowPause = true;
		
	}
	
	/**
	 * Workers and storage rise by tier (2/16, 3/24, 4/32). The arrow-bundle refining reduction
	 * goes from none to 5.0 to 10.0. Range and interaction stay 3 by 3 throughout.
	 */
	@Override
	protected void initBuilt() throws SlickException {
		
		super.initBuilt();
		
		if (upgradedType == TileSet.BOWYER) {
			
			mobGroup = MobGroup.VILLAGER;
			
			workerJobType = MobJobType.FLETCHER;
			
			workersProvided = 2;
			
			baseRange = 16;
			
			baseDesirability = 1;
			
			resourceStorageMax = 16;
			
			// Only the lower two tiers set canUpgrade and nextUpgradeType, so the second upgrade
			// is the last.
			canUpgrade = true;
			
			nextUpgradeType = TileSet.BOWYER_UPGRADE_1;
			
			rangeX = 3;
			rangeY = 3;
			
			interactX = 3;
			interactY = 3;
			
			canBuildingStore.add(ResourceType.WOOD);
			canBuildingStore.add(ResourceType.ARROW_BUNDLE);
			
			allowDismantle = true;
			canFill = true;
			allowPause = true;
			
		}
		else if (upgradedType == TileSet.BOWYER_UPGRADE_1) {
			
			mobGroup = MobGroup.VILLAGER;
			
			workerJobType = MobJobType.FLETCHER;
			
			workersProvided = 3;
			
			baseRange = 16;
			
			baseDesirability = 1;
			
			resourceStorageMax = 24;
			
			canUpgrade = true;
			
			nextUpgradeType = TileSet.BOWYER_UPGRADE_2;
			
			rangeX = 3;
			rangeY = 3;
			
			interactX = 3;
			interactY = 3;
			
			canBuildingStore.add(ResourceType.WOOD);
			canBuildingStore.add(ResourceType.ARROW_BUNDLE);
			
			refiningSpeedReduction.put(ResourceType.ARROW_BUNDLE, 5.0);
			
			allowDismantle = true;
			canFill = true;
			allowPause = true;
			
		}
		else if (upgradedType == TileSet.BOWYER_UPGRADE_2) {
			
			mobGroup = MobGroup.VILLAGER;
			
			workerJobType = MobJobType.FLETCHER;
			
			workersProvided = 4;
			
			baseRange = 16;
			
			baseDesirability = 1;
			
			resourceStorageMax = 32;
			
			refiningSpeedReduction.put(ResourceType.ARROW_BUNDLE, 10.0);
			
			rangeX = 3;
			rangeY = 3;
			
			interactX = 3;
			interactY = 3;
			
			canBuildingStore.add(ResourceType.WOOD);
			canBuildingStore.add(ResourceType.ARROW_BUNDLE);
			
			allowDismantle = true;
			canFill = true;
			allowPause = true;
			
		}
		
	}

}
