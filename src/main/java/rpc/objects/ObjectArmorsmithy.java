/*
 * Sets up a three-tier workshop building, picking the tier by comparing upgradedType with a
 * TileSet constant. The full constructor fixes baseType, then calls initUpgrade for the tier's
 * name and build cost, then initObject. Each hook (initConstruction, initAbandoned, initBuilt)
 * calls its super version first and then fills the fields for the current tier. While the first or
 * second upgrade is under construction, it repeats the working stats that the built tier below it
 * sets.
 */
package rpc.objects;

import org.newdawn.slick.SlickException;

import rpc.map.tileSets.TileSetBase.TileSet;
import rpc.mobs.MobBase.MobGroup;
import rpc.mobs.jobs.MobJobBase.MobJobType;
import rpc.resources.ResourceModule.ResourceType;

public class ObjectArmorsmithy extends ObjectBase {
	
	/**
	 * Starts at the base tier by passing TileSet.ARMORSMITHY as the upgraded type.
	 */
	public ObjectArmorsmithy(int tileX, int tileY, int id, int oW, int oH, ObjectSubType sT, boolean i) throws SlickException {
		this(tileX, tileY, id, oW, oH, TileSet.ARMORSMITHY, sT, i);
	}
	
	/**
	 * uT picks the tier. baseType stays ARMORSMITHY whatever tier is given.
	 */
	public ObjectArmorsmithy(int tileX, int tileY, int id, int oW, int oH, TileSet uT, ObjectSubType sT, boolean i) throws SlickException {
		super(tileX, tileY, id, oW, oH, uT, sT);
		
		baseType = TileSet.ARMORSMITHY;
		
		instance = i;
		
		// initUpgrade runs before initObject, so the tier's name and cost table are filled in
		// before the rest of setup.
		initUpgrade();
		
		initObject();
		
	}
	
	/**
	 * Hands everything to the superclass. This subclass sets no fields of its own on this path.
	 */
	public ObjectArmorsmithy(int id, String[] newObjectString) throws SlickException {
		super(id, newObjectString);
	}
	
	/**
	 * Sets the name and the per-resource build cost for the current tier, while the description is
	 * shared. Costs grow by tier: the base tier costs 24+24+4 = 52 units and the first upgrade
	 * 48+8+24+8 = 88. If upgradedType matches no branch, only description is set.
	 */
	@Override
	protected void initUpgrade() throws SlickException {
		
		description = "Turn metal resources into armor for your villagers to wear.";
		
		if (upgradedType == TileSet.ARMORSMITHY) {
			
			name = "Makeshift Armorsmithy";
			
			resourceBaseValues.put(ResourceType.WOOD, 24);
			resourceBaseValues.put(ResourceType.ROCK, 24);
			resourceBaseValues.put(ResourceType.IRON_INGOT, 4);
		}
		else if (upgradedType == TileSet.ARMORSMITHY_UPGRADE_1) {
			
			name = "Armorsmithy";
			
			resourceBaseValues.put(ResourceType.WOOD, 48);
			resourceBaseValues.put(ResourceType.BOARD, 8);
			resourceBaseValues.put(ResourceType.ROCK, 24);
			resourceBaseValues.put(ResourceType.IRON_INGOT, 8);
		}
		else if (upgradedType == TileSet.ARMORSMITHY_UPGRADE_2) {
			
			name = "Established Armorsmithy";
			
			resourceBaseValues.put(ResourceType.WOOD, 64);
			resourceBaseValues.put(ResourceType.BOARD, 16);
			resourceBaseValues.put(ResourceType.ROCK, 32);
			resourceBaseValues.put(ResourceType.STONE, 8);
			resourceBaseValues.put(ResourceType.IRON_INGOT, 16);
		}
		
	}
	
	/**
	 * Each tier's build list names exactly the resources in its cost table. The base tier gets no
	 * job or storage here.
	 */
	@Override
	protected void initConstruction() throws SlickException {
		
		super.initConstruction();
		
		if (upgradedType == TileSet.ARMORSMITHY) {
			
			mobGroup = MobGroup.VILLAGER;
			
			canBuildingBeBuilt.add(ResourceType.WOOD);
			canBuildingBeBuilt.add(ResourceType.ROCK);
			canBuildingBeBuilt.add(ResourceType.IRON_INGOT);
			
			allowDismantle = true;
			allowPause = true;
			
		}
		else if (upgradedType == TileSet.ARMORSMITHY_UPGRADE_1) {
			
			// Matches the built base tier: 2 workers, storage 32, range 6 by 3.
			mobGroup = MobGroup.VILLAGER;
			
			canBuildingStore.add(ResourceType.IRON_CHEST_ARMOR);
			canBuildingStore.add(ResourceType.IRON_HELMET);
			canBuildingStore.add(ResourceType.IRON_INGOT);
			
			canBuildingBeBuilt.add(ResourceType.WOOD);
			canBuildingBeBuilt.add(ResourceType.BOARD);
			canBuildingBeBuilt.add(ResourceType.ROCK);
			canBuildingBeBuilt.add(ResourceType.IRON_INGOT);
			
			workerJobType = MobJobType.ARMORSMITH;
			
			workersProvided = 2;
			
			baseRange = 16;
			
			baseDesirability = 1;
			
			resourceStorageMax = 32;
			
			rangeX = 6;
			rangeY = 3;
			
			allowDismantle = true;
			allowPause = true;
			
		}
		else if (upgradedType == TileSet.ARMORSMITHY_UPGRADE_2) {
			
			// Matches the built first upgrade: 3 workers, storage 48, and a 5.0 refining speed
			// reduction for both armor items.
			mobGroup = MobGroup.VILLAGER;
			
			canBuildingStore.add(ResourceType.IRON_CHEST_ARMOR);
			canBuildingStore.add(ResourceType.IRON_HELMET);
			canBuildingStore.add(ResourceType.IRON_INGOT);
			
			canBuildingBeBuilt.add(ResourceType.WOOD);
			canBuildingBeBuilt.add(ResourceType.BOARD);
			canBuildingBeBuilt.add(ResourceType.ROCK);
			canBuildingBeBuilt.add(ResourceType.STONE);
			canBuildingBeBuilt.add(ResourceType.IRON_INGOT);
			
			workerJobType = MobJobType.ARMORSMITH;
			
			workersProvided = 3;
			
			baseRange = 16;
			
			baseDesirability = 1;
			
			resourceStorageMax = 48;
			
			refiningSpeedReduction.put(ResourceType.IRON_CHEST_ARMOR, 5.0);
			refiningSpeedReduction.put(ResourceType.IRON_HELMET, 5.0);
			
			rangeX = 6;
			rangeY = 3;
			
			allowDismantle = true;
			allowPause = true;
			
		}
		
	}
	
	/**
	 * Whatever the value of upgradedType, an abandoned building has no mob group and lists the
	 * base-tier build resources.
	 */
	@Override
	protected void initAbandoned() throws SlickException {
		
		super.initAbandoned();
		
		mobGroup = MobGroup.NONE;
		
		canBuildingBeBuilt.add(ResourceType.WOOD);
		canBuildingBeBuilt.add(ResourceType.ROCK);
		canBuildingBeBuilt.add(ResourceType.IRON_INGOT);
		
		allowDismantle = true;
		allowPause = true;
		
	}
	
	/**
	 * Workers and storage rise by tier (2/32, 3/48, 4/64). The refining speed reduction for chest
	 * armor and helmets goes from none to 5.0 to 10.0.
	 */
	@Override
	protected void initBuilt() throws SlickException {
		
		super.initBuilt();
		
		if (upgradedType == TileSet.ARMORSMITHY) {
			
			mobGroup = MobGroup.VILLAGER;
			
			workerJobType = MobJobType.ARMORSMITH;
			
			workersProvided = 2;
			
			baseRange = 16;
			
			baseDesirability = 1;
			
			resourceStorageMax = 32;
			
			// canUpgrade and nextUpgradeType link this tier to the next one. The second upgrade
			// sets neither, which ends the chain.
			canUpgrade = true;
			
			nextUpgradeType = TileSet.ARMORSMITHY_UPGRADE_1;
			
			rangeX = 6;
			rangeY = 3;
			
			interactX = 6;
			interactY = 3;
			
			canBuildingStore.add(ResourceType.IRON_CHEST_ARMOR);
			canBuildingStore.add(ResourceType.IRON_HELMET);
			canBuildingStore.add(ResourceType.IRON_INGOT);
			
			allowDismantle = true;
			canFill = true;
			allowPause = true;
			
		}
		else if (upgradedType == TileSet.ARMORSMITHY_UPGRADE_1) {
			
			mobGroup = MobGroup.VILLAGER;
			
			workerJobType = MobJobType.ARMORSMITH;
			
			workersProvided = 3;
			
			baseRange = 16;
			
			baseDesirability = 1;
			
			resourceStorageMax = 48;
			
			canUpgrade = true;
			
			nextUpgradeType = TileSet.ARMORSMITHY_UPGRADE_2;
			
			rangeX = 6;
			rangeY = 3;
			
			interactX = 6;
			interactY = 3;
			
			canBuildingStore.add(ResourceType.IRON_CHEST_ARMOR);
			canBuildingStore.add(ResourceType.IRON_HELMET);
			canBuildingStore.add(ResourceType.IRON_INGOT);
			
			refiningSpeedReduction.put(ResourceType.IRON_CHEST_ARMOR, 5.0);
			refiningSpeedReduction.put(ResourceType.IRON_HELMET, 5.0);
			
			allowDismantle = true;
			canFill = true;
			allowPause = true;
			
		}
		else if (upgradedType == TileSet.ARMORSMITHY_UPGRADE_2) {
			
			mobGroup = MobGroup.VILLAGER;
			
			workerJobType = MobJobType.ARMORSMITH;
			
			workersProvided = 4;
			
			baseRange = 16;
			
			baseDesirability = 1;
			
			resourceStorageMax = 64;
			
			refiningSpeedReduction.put(ResourceType.IRON_CHEST_ARMOR, 10.0);
			refiningSpeedReduction.put(ResourceType.IRON_HELMET, 10.0);
			
			// The top tier lowers both range and interaction height from 3 to 2 and keeps the
			// width of 6.
			rangeX = 6;
			rangeY = 2;
			
			interactX = 6;
			interactY = 2;
			
			canBuildingStore.add(ResourceType.IRON_CHEST_ARMOR);
			canBuildingStore.add(ResourceType.IRON_HELMET);
			canBuildingStore.add(ResourceType.IRON_INGOT);
			
			allowDismantle = true;
			canFill = true;
			allowPause = true;
			
		}
		
	}

}
