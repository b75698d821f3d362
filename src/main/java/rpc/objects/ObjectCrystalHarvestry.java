/*
 * Defines the crystal harvestry as three tiers on top of ObjectBase, chosen by comparing
 * upgradedType with CRYSTAL_HARVESTRY, CRYSTAL_HARVESTRY_UPGRADE_1 and
 * CRYSTAL_HARVESTRY_UPGRADE_2. The main constructor sets the base type and instance flag, runs
 * initUpgrade for the tier's name and costs, and then calls initObject. The construction and built
 * hooks each call their super version and then branch on the same tier. The abandoned hook is the
 * same for every tier. Built tiers point to the next tier through canUpgrade and nextUpgradeType,
 * and each adds crystal to what the building can store.
 */
package rpc.objects;

import org.newdawn.slick.SlickException;

import rpc.map.tileSets.TileSetBase.TileSet;
import rpc.mobs.MobBase;
import rpc.mobs.jobs.MobJobBase;
import rpc.resources.ResourceModule.ResourceType;

public class ObjectCrystalHarvestry extends ObjectBase
{
    public ObjectCrystalHarvestry(int newTileX, int newTileY, int newID, int newObjectWidth, int newObjectHeight, ObjectSubType newSubType, boolean newInstance) throws SlickException {
        // A new harvestry made through this form starts at the makeshift tier, CRYSTAL_HARVESTRY.
        this((newTileX), (newTileY), newID, newObjectWidth, newObjectHeight, TileSet.CRYSTAL_HARVESTRY, newSubType, newInstance);
    }
    public ObjectCrystalHarvestry(int newTileX, int newTileY, int newID, int newObjectWidth, int newObjectHeight, TileSet newUpgradeType, ObjectSubType newSubType, boolean newInstance) throws SlickException
    {
        super((newTileX), (newTileY), newID, newObjectWidth, newObjectHeight, newUpgradeType, newSubType);

        baseType = TileSet.CRYSTAL_HARVESTRY;
        
        instance = newInstance;
        
        // initUpgrade runs before initObject so that the tier's name and costs are already in
        // place; the string-array constructor below calls neither.
        initUpgrade();
        
        initObject();
    }
    
    public ObjectCrystalHarvestry(int newID, String[] newObjectString) throws SlickException
    {
        super(newID, newObjectString);
    }
    
    @Override
    protected void initUpgrade() throws SlickException
    {
        // The description is set before the tier check, so it is set even when upgradedType
        // matches none of the three tiers, and in that case name and costs stay unset here.
        description = "A building to harvest crystals in the world.";

        // Costs grow with the tier: rock doubles from 32 to 64 to 128, stone goes from none to 16
        // to 24, and board stays at 8.
        if (upgradedType == TileSet.CRYSTAL_HARVESTRY) {
            name = "Makeshift Crystal Harvestry";

            resourceBaseValues.put(ResourceType.WOOD, 16);
            resourceBaseValues.put(ResourceType.BOARD, 8);
            resourceBaseValues.put(ResourceType.ROCK, 32);
        }
        else if (upgradedType == TileSet.CRYSTAL_HARVESTRY_UPGRADE_1) {
            name = "Crystal Harvestry";

            resourceBaseValues.put(ResourceType.WOOD, 24);
            resourceBaseValues.put(ResourceType.BOARD, 8);
            resourceBaseValues.put(ResourceType.ROCK, 64);
            resourceBaseValues.put(ResourceType.STONE, 16);
        }
        else if (upgradedType == TileSet.CRYSTAL_HARVESTRY_UPGRADE_2) {
            name = "Established Crystal Harvestry";

            resourceBaseValues.put(ResourceType.WOOD, 26);
            resourceBaseValues.put(ResourceType.BOARD, 8);
            resourceBaseValues.put(ResourceType.ROCK, 128);
            resourceBaseValues.put(ResourceType.STONE, 24);
            resourceBaseValues.put(ResourceType.IRON_INGOT, 4);
        }
    }
    
    @Override
    protected void initConstruction() throws SlickException
    {
        // Construction branches set no interact extents, canFill or canUpgrade; only initBuilt
        // assigns those.
        super.initConstruction();

        // Each construction branch lists the same resource types as that tier's costs in
        // initUpgrade; for example, the upgrade-2 branch adds IRON_INGOT to match its cost of 4.
        if (upgradedType == TileSet.CRYSTAL_HARVESTRY)
        {
            mobGroup = MobBase.MobGroup.VILLAGER;

            canBuildingBeBuilt.add(ResourceType.WOOD);
            canBuildingBeBuilt.add(ResourceType.BOARD);
            canBuildingBeBuilt.add(ResourceType.ROCK);

            allowDismantle = true;
            allowPause = true;
        }
        else if (upgradedType == TileSet.CRYSTAL_HARVESTRY_UPGRADE_1)
        {
            // While tier 1 is under construction, this branch carries the values that a finished
            // makeshift tier gets in initBuilt: crystal storage, 16 workers, range 32 and storage
            // 64.
            mobGroup = MobBase.MobGroup.VILLAGER;
            
            canBuildingStore.add(ResourceType.CRYSTAL);

            canBuildingBeBuilt.add(ResourceType.WOOD);
            canBuildingBeBuilt.add(ResourceType.BOARD);
            canBuildingBeBuilt.add(ResourceType.ROCK);
            canBuildingBeBuilt.add(ResourceType.STONE);
            
            workerJobType = MobJobBase.MobJobType.CRYSTAL_HARVESTER;

            workersProvided = 16;

            baseRange = 32;

            baseDesirability = 1;

            resourceStorageMax = 64;

            rangeX = 6;
            rangeY = 3;

            allowDismantle = true;
            allowPause = true;
        }
        else if (upgradedType == TileSet.CRYSTAL_HARVESTRY_UPGRADE_2)
        {   
            // In the same way, this branch carries the finished tier-1 values: 24 workers, storage
            // 96 and a crystal speed reduction of 5.
            mobGroup = MobBase.MobGroup.VILLAGER;
            
            canBuildingStore.add(ResourceType.CRYSTAL);
            
            canBuildingBeBuilt.add(ResourceType.WOOD);
            canBuildingBeBuilt.add(ResourceType.BOARD);
            canBuildingBeBuilt.add(ResourceType.ROCK);
            canBuildingBeBuilt.add(ResourceType.STONE);
            canBuildingBeBuilt.add(ResourceType.IRON_INGOT);
            
            workerJobType = MobJobBase.MobJobType.CRYSTAL_HARVESTER;

            workersProvided = 24;

            baseRange = 32;

            baseDesirability = 1;

            resourceStorageMax = 96;
            
            harvestingSpeedReduction.put(ResourceType.CRYSTAL, 5d);

            rangeX = 6;
            rangeY = 3;

            allowDismantle = true;
            allowPause = true;
        }
    }

    @Override
    protected void initAbandoned() throws SlickException
    {
        super.initAbandoned();

        // There is no tier check here, so every tier gets the same mob group and the same wood,
        // rock and stone list.
        mobGroup = MobBase.MobGroup.NONE;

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

        // Each built tier except the last sets canUpgrade and names the next tier, giving the
        // chain CRYSTAL_HARVESTRY, then UPGRADE_1, then UPGRADE_2. The UPGRADE_2 branch sets
        // neither field.
        if (upgradedType == TileSet.CRYSTAL_HARVESTRY)
        {
            mobGroup = MobBase.MobGroup.VILLAGER;
            workerJobType = MobJobBase.MobJobType.CRYSTAL_HARVESTER;

            // Workers and storage rise by tier as 16/64, 24/96 and 32/128, so storage stays at
            // four times the worker count.
            workersProvided = 16;

            baseRange = 32;

            baseDesirability = 1;

            resourceStorageMax = 64;

            canUpgrade = true;
            nextUpgradeType = TileSet.CRYSTAL_HARVESTRY_UPGRADE_1;

            rangeX = 6;
            rangeY = 3;
            
            // In every built tier the interaction extents equal the 6 by 3 range.
            interactX = 6;
            interactY = 3;
        
            canBuildingStore.add(ResourceType.CRYSTAL);

            allowDismantle = true;
            canFill = true;
            allowPause = true;
        }
        else if (upgradedType == TileSet.CRYSTAL_HARVESTRY_UPGRADE_1)
        {
            mobGroup = MobBase.MobGroup.VILLAGER;
            workerJobType = MobJobBase.MobJobType.CRYSTAL_HARVESTER;

            workersProvided = 24;

            baseRange = 32;

            baseDesirability = 1;

            resourceStorageMax = 96;
            
            // Tier 1 is the first built tier with a crystal harvestingSpeedReduction entry; tier 2
            // raises it from 5 to 10.
            harvestingSpeedReduction.put(ResourceType.CRYSTAL, 5d);

            canUpgrade = true;
            nextUpgradeType = TileSet.CRYSTAL_HARVESTRY_UPGRADE_2;

            rangeX = 6;
            rangeY = 3;
            
            interactX = 6;
            interactY = 3;

            canBuildingStore.add(ResourceType.CRYSTAL);

            allowDismantle = true;
            canFill = true;
            allowPause = true;
        }
        else if (upgradedType == TileSet.CRYSTAL_HARVESTRY_UPGRADE_2)
        {
            mobGroup = MobBase.MobGroup.VILLAGER;
            workerJobType = MobJobBase.MobJobType.CRYSTAL_HARVESTER;

            workersProvided = 32;

            baseRange = 32;

            baseDesirability = 1;

            resourceStorageMax = 128;
            
            harvestingSpeedReduction.put(ResourceType.CRYSTAL, 10d);

            rangeX = 6;
            rangeY = 3;
            
            interactX = 6;
            interactY = 3;

            canBuildingStore.add(ResourceType.CRYSTAL);

            allowDismantle = true;
            canFill = true;
            allowPause = true;
        }
    }
}
