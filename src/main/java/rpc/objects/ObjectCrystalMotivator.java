/*
 * Defines the crystal motivator, a single-tier building on top of ObjectBase. The constructor sets
 * its name, description, base type and a cost of rock, stone and crystal, then calls initObject.
 * Each state hook calls its super version and then assigns inherited fields. Built, it has no
 * workers or storage; it adds crystal to the regrow and spread lists.
 */
package rpc.objects;

import org.newdawn.slick.SlickException;

import rpc.map.tileSets.TileSetBase.TileSet;
import rpc.mobs.MobBase;
import rpc.resources.ResourceModule.ResourceType;

public class ObjectCrystalMotivator extends ObjectBase
{
    public ObjectCrystalMotivator(int newTileX, int newTileY, int newID, int newObjectWidth, int newObjectHeight, ObjectSubType newSubType, boolean newInstance) throws SlickException
    {
        // The short form fixes the upgrade tile set at CRYSTAL_MOTIVATOR, and no other tier is
        // defined here.
        this((newTileX), (newTileY), newID, newObjectWidth, newObjectHeight, TileSet.CRYSTAL_MOTIVATOR, newSubType, newInstance);
    }
    public ObjectCrystalMotivator(int newTileX, int newTileY, int newID, int newObjectWidth, int newObjectHeight, TileSet newUpgradeType, ObjectSubType newSubType, boolean newInstance) throws SlickException
    {
        super((newTileX), (newTileY), newID, newObjectWidth, newObjectHeight, newUpgradeType, newSubType);

        name = "Crystal Motivator";

        description = "Build this near crystals to encourage growth.";

        baseType = TileSet.CRYSTAL_MOTIVATOR;

        resourceBaseValues.put(ResourceType.ROCK, 4);
        resourceBaseValues.put(ResourceType.STONE, 24);
        // Its cost includes 8 crystal, so crystal also appears in both build lists below beside
        // rock and stone.
        resourceBaseValues.put(ResourceType.CRYSTAL, 8);

        instance = newInstance;

        initObject();
    }

    public ObjectCrystalMotivator(int newID, String[] newObjectString) throws SlickException
    {
        super(newID, newObjectString);
    }
    
    @Override
    protected void initConstruction() throws SlickException
    {
        super.initConstruction();
        
        mobGroup = MobBase.MobGroup.VILLAGER;
        
        canBuildingBeBuilt.add(ResourceType.ROCK);
        canBuildingBeBuilt.add(ResourceType.STONE);
        canBuildingBeBuilt.add(ResourceType.CRYSTAL);

        allowDismantle = true;
        allowPause = true;
    }

    @Override
    protected void initAbandoned() throws SlickException
    {
        super.initAbandoned();

        // The group becomes NONE while abandoned, but the build list and the dismantle and pause
        // flags match construction.
        mobGroup = MobBase.MobGroup.NONE;

        canBuildingBeBuilt.add(ResourceType.ROCK);
        canBuildingBeBuilt.add(ResourceType.STONE);
        canBuildingBeBuilt.add(ResourceType.CRYSTAL);

        allowDismantle = true;
        allowPause = true;
    }

    @Override
    protected void initBuilt() throws SlickException
    {
        super.initBuilt();

        // The built state sets no worker job, storage limit or interaction extents, unlike the
        // other buildings of this package that are shown.
        mobGroup = MobBase.MobGroup.VILLAGER;

        baseRange = 8;

        baseDesirability = 1;
        
        // Both range extents are set to zero, not left at whatever the base hook gives them.
        rangeX = 0;
        rangeY = 0;
        
        canMotivateRegrow.add(ResourceType.CRYSTAL);

        canMotivateSpread.add(ResourceType.CRYSTAL);
        
        allowDismantle = true;
        allowPause = true;
    }
}
