/*
 * Defines the crystillery as three tiers on top of ObjectBase, chosen by comparing upgradedType
 * with CRYSTILLERY, CRYSTILLERY_UPGRADE_1 and CRYSTILLERY_UPGRADE_2. The main constructor sets the
 * base type and instance flag, runs initUpgrade for the tier's name and costs, and then calls
 * initObject. The construction and built hooks call their super version and then branch on the
 * tier, while the abandoned hook ignores the tier. Each built tier employs CRYSILLER workers,
 * stores crystal and crylithium, and, except the last, names the next tier through
 * nextUpgradeType.
 */
package rpc.objects;

import org.newdawn.slick.SlickException;

import rpc.map.tileSets.TileSetBase.TileSet;
import rpc.mobs.MobBase;
import rpc.mobs.jobs.MobJobBase;
import rpc.resources.ResourceModule.ResourceType;

public class ObjectCrystillery extends ObjectBase
{
    public ObjectCrystillery(int newTileX, int newTileY, int newID, int newObjectWidth, int newObjectHeight, ObjectSubType newSubType, boolean newInstance) throws SlickException {
        // A new crystillery made through this form starts at the makeshift tier, CRYSTILLERY.
        this((newTileX), (newTileY), newID, newObjectWidth, newObjectHeight, TileSet.CRYSTILLERY, newSubType, newInstance);
    }
    public ObjectCrystillery(int newTileX, int newTileY, int newID, int newObjectWidth, int newObjectHeight, TileSet newUpgradeType, ObjectSubType newSubType, boolean newInstance) throws SlickException {
        super((newTileX), (newTileY), newID, newObjectWidth, newObjectHeight, newUpgradeType, newSubType);

        baseType = TileSet.CRYSTILLERY;
        
        instance = newInstance;
        
        // The tier's name and costs are set before initObject runs; the string-array constructor
        // below leaves this to ObjectBase.
        initUpgrade();
        
        initObject();
    }
    
    public ObjectCrystillery(int newID, String[] newObjectString) throws SlickException
    {
        super(newID, newObjectString);
    }

    @Override
    protected void initUpgrade() throws SlickException
    {
        // All tiers share this description, and a tier matching no branch keeps it but gets no
        // name or costs here.
        description = "Refines crystals harvested by the Crystal Harvestry into Crylithium, a fuel source for many buildings in your village.";

        // Wood and rock cost the same at each tier, 24, 48 and 64, while stone goes 16, 24 and 32.
        if (upgradedType == TileSet.CRYSTILLERY) {
            name = "Makeshift Crystillery";

            resourceBaseValues.put(ResourceType.WOOD, 24);
            resourceBaseValues.put(ResourceType.ROCK, 24);
            resourceBaseValues.put(ResourceType.STONE, 16);
        }
        else if (upgradedType == TileSet.CRYSTILLERY_UPGRADE_1) {
            name = "Crystillery";

            resourceBaseValues.put(ResourceType.WOOD, 48);
            resourceBaseValues.put(ResourceType.ROCK, 48);
            resourceBaseValues.put(ResourceType.STONE, 24);
        }
        else if (upgradedType == TileSet.CRYSTILLERY_UPGRADE_2) {
            name = "Established Crystillery";

            resourceBaseValues.put(ResourceType.WOOD, 64);
            resourceBaseValues.put(ResourceType.ROCK, 64);
            resourceBaseValues.put(ResourceType.STONE, 32);
        }
    }
    
    @Override
    protected void initConstruction() throws SlickException
    {
        super.initConstruction();
        
        // Every construction branch lists wood, rock and stone, the same types that each tier
        // costs.
        if (upgradedType == TileSet.CRYSTILLERY)
        {
            mobGroup = MobBase.MobGroup.VILLAGER;
        
            canBuildingBeBuilt.add(ResourceType.WOOD);
            canBuildingBeBuilt.add(ResourceType.ROCK);
            canBuildingBeBuilt.add(ResourceType.STONE);

            allowDismantle = true;
            allowPause = true;
        }
        else if (upgradedType == TileSet.CRYSTILLERY_UPGRADE_1)
        {
            // Tier 1 under construction carries the values a finished makeshift tier gets in
            // initBuilt: 2 workers, range 32 and storage 24.
            mobGroup = MobBase.MobGroup.VILLAGER;
        
            canBuildingStore.add(ResourceType.CRYSTAL);
            canBuildingStore.add(ResourceType.CRYLITHIUM);
            
            canBuildingBeBuilt.add(ResourceType.WOOD);
            canBuildingBeBuilt.add(ResourceType.ROCK);
            canBuildingBeBuilt.add(ResourceType.STONE);
            
            workerJobType = MobJobBase.MobJobType.CRYSILLER;
            
            workersProvided = 2;
            
            baseRange = 32;
            
            baseDesirability = 1;
            
            resourceStorageMax = 24;
            
            rangeX = 4;
            rangeY = 3;

            allowDismantle = true;
            allowPause = true;
        }
        else if (upgradedType == TileSet.CRYSTILLERY_UPGRADE_2)
        {               
            // Tier 2 under construction carries the finished tier-1 values, including 3 workers,
            // storage 48 and a crylithium refining reduction of 5.
            mobGroup = MobBase.MobGroup.VILLAGER;
            
            canBuildingStore.add(ResourceType.CRYSTAL);
            canBuildingStore.add(ResourceType.CRYLITHIUM);
            
            canBuildingBeBuilt.add(ResourceType.WOOD);
            canBuildingBeBuilt.add(ResourceType.ROCK);
            canBuildingBeBuilt.add(ResourceType.STONE);
            
            workerJobType = MobJobBase.MobJobType.CRYSILLER;
            
            workersProvided = 3;
            
            baseRange = 32;
            baseDesirability = 1;
            resourceStorageMax = 48;
            
            refiningSpeedReduction.put(ResourceType.CRYLITHIUM, 5d);
            
            rangeX = 4;
            rangeY = 3;

            allowDismantle = true;
            allowPause = true;
        }
    }

    @Override
    protected void initAbandoned() throws SlickException
    {
        super.initAbandoned();

        // There is no tier check here, so every tier is abandoned with the same group, list and
        // flags.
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

        // Each built branch also sets interact extents equal to the 4 by 3 range and sets canFill,
        // which the construction branches never do.
        if (upgradedType == TileSet.CRYSTILLERY)
        {
            mobGroup = MobBase.MobGroup.VILLAGER;
            workerJobType = MobJobBase.MobJobType.CRYSILLER;

            // Workers go 2, 3 and 4 by tier while storage goes 24, 48 and 64, so storage per
            // worker rises from 12 to 16.
            workersProvided = 2;

            baseRange = 32;

            baseDesirability = 1;

            resourceStorageMax = 24;

            // Links the makeshift tier to CRYSTILLERY_UPGRADE_1; tier 1 links to UPGRADE_2, and
            // the UPGRADE_2 branch sets no next tier.
            canUpgrade = true;
            nextUpgradeType = TileSet.CRYSTILLERY_UPGRADE_1;

            rangeX = 4;
            rangeY = 3;
            
            interactX = 4;
            interactY = 3;
        
            canBuildingStore.add(ResourceType.CRYSTAL);
            canBuildingStore.add(ResourceType.CRYLITHIUM);

            allowDismantle = true;
            canFill = true;
            allowPause = true;
        }
        else if (upgradedType == TileSet.CRYSTILLERY_UPGRADE_1)
        {
            mobGroup = MobBase.MobGroup.VILLAGER;
            workerJobType = MobJobBase.MobJobType.CRYSILLER;

            workersProvided = 3;

            baseRange = 32;
            baseDesirability = 1;
            resourceStorageMax = 48;

            canUpgrade = true;
            nextUpgradeType = TileSet.CRYSTILLERY_UPGRADE_2;
            
            rangeX = 4;
            rangeY = 3;
            
            interactX = 4;
            interactY = 3;

            canBuildingStore.add(ResourceType.CRYSTAL);
            canBuildingStore.add(ResourceType.CRYLITHIUM);
            
            // Tier 1 is the first built tier with a crylithium refiningSpeedReduction entry.
            refiningSpeedReduction.put(ResourceType.CRYLITHIUM, 5d);

            allowDismantle = true;
            canFill = true;
            allowPause = true;
        }
        else if (upgradedType == TileSet.CRYSTILLERY_UPGRADE_2)
        {
            mobGroup = MobBase.MobGroup.VILLAGER;
            workerJobType = MobJobBase.MobJobType.CRYSILLER;

            workersProvided = 4;

            baseRange = 32;
            baseDesirability = 1;
            resourceStorageMax = 64;
            
            // The last tier doubles the crylithium refining reduction from 5 to 10.
            refiningSpeedReduction.put(ResourceType.CRYLITHIUM, 10d);

            rangeX = 4;
            rangeY = 3;
            
            interactX = 4;
            interactY = 3;

            canBuildingStore.add(ResourceType.CRYSTAL);
            canBuildingStore.add(ResourceType.CRYLITHIUM);

            allowDismantle = true;
            canFill = true;
            allowPause = true;
        }
    }
}
