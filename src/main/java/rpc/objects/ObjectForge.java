/*
 * Defines a villager smelting building with three tiers, chosen by upgradedType: FORGE,
 * FORGE_UPGRADE_1 and FORGE_UPGRADE_2. initUpgrade sets each tier's name and costs. Each phase
 * hook branches on the same field to set that tier's workers, storage, range and refining values.
 * A built FORGE or FORGE_UPGRADE_1 sets canUpgrade and names the next tier in nextUpgradeType. The
 * chain ends at FORGE_UPGRADE_2, whose built branch sets neither field.
 */
package rpc.objects;

import org.newdawn.slick.SlickException;

import rpc.map.tileSets.TileSetBase.TileSet;
import rpc.mobs.MobBase.MobGroup;
import rpc.mobs.jobs.MobJobBase.MobJobType;
import rpc.resources.ResourceModule.ResourceType;

public class ObjectForge extends ObjectBase
{
	public ObjectForge(int x, int y, int ID, int Z, int newOwner, ObjectSubType newSubType, boolean isInstance) throws SlickException
	{
		this(x, y, ID, Z, newOwner, TileSet.FORGE, newSubType, isInstance);
	}
	public ObjectForge(int x, int y, int ID, int Z, int newOwner, TileSet type, ObjectSubType newSubType, boolean isInstance) throws SlickException
	{
		super(x, y, ID, Z, newOwner, type, newSubType);
		baseType = TileSet.FORGE;
		instance = isInstance;
		// initUpgrade runs before initObject, so the tier's name and costs are in place when
		// initObject runs. initUpgrade reads upgradedType, which this constructor does not assign.
		initUpgrade();
		initObject();
	}
	/**
	 * Used for loading
	 */
	public ObjectForge(int ID, String[] newObjectString) throws SlickException
	{
		// The loading path passes only the ID and the saved string array to the base. It calls
		// neither initUpgrade nor initObject here.
		super(ID, newObjectString);
	}
	@Override
	protected void initUpgrade() throws SlickException
	{
		// The description is shared by all tiers. If upgradedType matches none of the three tile
		// sets, this method assigns no name or costs. Costs rise with each tier: the base forge
		// totals 16+24+16 = 56 units, FORGE_UPGRADE_1 totals 98, and FORGE_UPGRADE_2 totals
		// 48+16+48+32+16 = 160 units over five resource types.
		description = "Smelt your raw ores into ingot.";
		if (upgradedType == TileSet.FORGE)
		{
			name = "Makeshift Forge";
			resourceBaseValues.put(ResourceType.WOOD, 16);
			resourceBaseValues.put(ResourceType.ROCK, 24);
			resourceBaseValues.put(ResourceType.STONE, 16);
		}
		else if (upgradedType == TileSet.FORGE_UPGRADE_1)
		{
			name = "Forge";
			resourceBaseValues.put(ResourceType.WOOD, 32);
			resourceBaseValues.put(ResourceType.ROCK, 34);
			resourceBaseValues.put(ResourceType.STONE, 24);
			resourceBaseValues.put(ResourceType.IRON_INGOT, 8);
		}
		else if (upgradedType == TileSet.FORGE_UPGRADE_2)
		{
			name = "Established Forge";
			resourceBaseValues.put(ResourceType.WOOD, 48);
			resourceBaseValues.put(ResourceType.BOARD, 16);
			resourceBaseValues.put(ResourceType.ROCK, 48);
			resourceBaseValues.put(ResourceType.STONE, 32);
			resourceBaseValues.put(ResourceType.IRON_INGOT, 16);
		}
	}
	@Override
	protected void initConstruction() throws SlickException
	{
		super.initConstruction();
		if (upgradedType == TileSet.FORGE)
		{
			mobGroup = MobGroup.VILLAGER;
			canBuildingBeBuilt.add(ResourceType.WOOD);
			canBuildingBeBuilt.add(ResourceType.ROCK);
			canBuildingBeBuilt.add(ResourceType.STONE);
			allowDismantle = true;
			allowPause = true;
		}
		else if (upgradedType == TileSet.FORGE_UPGRADE_1)
		{
			// While an upgrade tier is under construction, it carries the previous built tier's
			// workers, range and storage. For example, FORGE_UPGRADE_1 under construction has 2
			// SMELTER workers and storage 32, the same as a built FORGE. Its canBuildingBeBuilt
			// list names the same resource types as this tier's costs in initUpgrade.
			mobGroup = MobGroup.VILLAGER;
			canBuildingStore.add(ResourceType.IRON_INGOT);
			canBuildingStore.add(ResourceType.IRON_ORE);
			canBuildingBeBuilt.add(ResourceType.WOOD);
			canBuildingBeBuilt.add(ResourceType.ROCK);
			canBuildingBeBuilt.add(ResourceType.STONE);
			canBuildingBeBuilt.add(ResourceType.IRON_INGOT);
			workerJobType = MobJobType.SMELTER;
			workersProvided = 2;
			baseRange = 16;
			baseDesirability = 1;
			resourceStorageMax = 32;
			rangeX = 2;
			rangeY = 2;
			allowDismantle = true;
			allowPause = true;
		}
		else if (upgradedType == TileSet.FORGE_UPGRADE_2)
		{
			mobGroup = MobGroup.VILLAGER;
			canBuildingStore.add(ResourceType.IRON_INGOT);
			canBuildingStore.add(ResourceType.IRON_ORE);
			canBuildingBeBuilt.add(ResourceType.WOOD);
			canBuildingBeBuilt.add(ResourceType.BOARD);
			canBuildingBeBuilt.add(ResourceType.ROCK);
			canBuildingBeBuilt.add(ResourceType.STONE);
			canBuildingBeBuilt.add(ResourceType.IRON_INGOT);
			workerJobType = MobJobType.SMELTER;
			workersProvided = 4;
			baseRange = 16;
			baseDesirability = 1;
			resourceStorageMax = 64;
			// The iron ingot refining reduction of 5 matches the value set for a built
			// FORGE_UPGRADE_1.
			refiningSpeedReduction.put(ResourceType.IRON_INGOT, 5d);
			rangeX = 2;
			rangeY = 2;
			allowDismantle = true;
			allowPause = true;
		}
	}
	@Override
	protected void initAbandoned() throws SlickException
	{
		super.initAbandoned();
		// Abandonment does not branch on upgradedType. Every tier lists only WOOD, ROCK and STONE,
		// so BOARD and IRON_INGOT are absent here even for tiers whose costs include them.
		mobGroup = MobGroup.NONE;
		canBuildingBeBuilt.add(ResourceType.WOOD);
		canBuildingBeBuilt.add(ResourceType.ROCK);
		canBuildingBeBuilt.add(ResourceType.STONE);
		allowDismantle = true;
		allowPause = true;
	}
	@Override
	protected void initBuilt() throws SlickException
	{
		super.initBuilt();
		if (upgradedType == TileSet.FORGE)
		{
			mobGroup = MobGroup.VILLAGER;
			workerJobType = MobJobType.SMELTER;
			workersProvided = 2;
			baseRange = 16;
			baseDesirability = 1;
			resourceStorageMax = 32;
			canUpgrade = true;
			nextUpgradeType = TileSet.FORGE_UPGRADE_1;
			rangeX = 2;
			rangeY = 2;
			interactX = 2;
			interactY = 2;
			canBuildingStore.add(ResourceType.IRON_INGOT);
			canBuildingStore.add(ResourceType.IRON_ORE);
			allowDismantle = true;
			canFill = true;
			allowPause = true;
		}
		else if (upgradedType == TileSet.FORGE_UPGRADE_1)
		{
			mobGroup = MobGroup.VILLAGER;
			workerJobType = MobJobType.SMELTER;
			workersProvided = 4;
			baseRange = 16;
			baseDesirability = 1;
			resourceStorageMax = 64;
			canUpgrade = true;
			nextUpgradeType = TileSet.FORGE_UPGRADE_2;
			rangeX = 2;
			rangeY = 2;
			interactX = 2;
			interactY = 2;
			canBuildingStore.add(ResourceType.IRON_INGOT);
			canBuildingStore.add(ResourceType.IRON_ORE);
			refiningSpeedReduction.put(ResourceType.IRON_INGOT, 5d);
			allowDismantle = true;
			canFill = true;
			allowPause = true;
		}
		else if (upgradedType == TileSet.FORGE_UPGRADE_2)
		{
			mobGroup = MobGroup.VILLAGER;
			workerJobType = MobJobType.SMELTER;
			// Built tiers step up by 2 workers and 32 storage each (2/32, 4/64, 6/96). The iron
			// ingot refining reduction goes from 5 to 10 at this top tier.
			workersProvided = 6;
			baseRange = 16;
			baseDesirability = 1;
			resourceStorageMax = 96;
			refiningSpeedReduction.put(ResourceType.IRON_INGOT, 10d);
			rangeX = 2;
			rangeY = 2;
			interactX = 2;
			interactY = 2;
			canBuildingStore.add(ResourceType.IRON_INGOT);
			canBuildingStore.add(ResourceType.IRON_ORE);
			allowDismantle = true;
			canFill = true;
			allowPause = true;
		}
	}
}
