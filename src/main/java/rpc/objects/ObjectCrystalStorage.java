/*
 * Defines crystal storage, a single-tier building on top of ObjectBase that costs only wood. The
 * constructor sets its name, description, base type and cost before calling initObject, and each
 * state hook calls its super version first. Built, it holds crystal and crylithium up to a limit
 * of 60 and also lists both in the overflow list.
 */
package rpc.objects;

import org.newdawn.slick.SlickException;

import rpc.map.tileSets.TileSetBase.TileSet;
import rpc.mobs.MobBase;
import rpc.resources.ResourceModule.ResourceType;

public class ObjectCrystalStorage extends ObjectBase
{
    public ObjectCrystalStorage(int newTileX, int newTileY, int newID, int newObjectWidth, int newObjectHeight, ObjectSubType newSubType, boolean newInstance) throws SlickException
    {
        // The short form fixes the upgrade tile set at CRYSTAL_STORAGE.
        this((newTileX), (newTileY), newID, newObjectWidth, newObjectHeight, TileSet.CRYSTAL_STORAGE, newSubType, newInstance);
    }
    public ObjectCrystalStorage(int newTileX, int newTileY, int newID, int newObjectWidth, int newObjectHeight, TileSet newUpgradeType, ObjectSubType newSubType, boolean newInstance) throws SlickException
    {
        super((newTileX), (newTileY), newID, newObjectWidth, newObjectHeight, newUpgradeType, newSubType);

        name = "Crystal Storage";

        description = "A storage unit that can hold crystals, crylithium and other crystal based materials.";

        baseType = TileSet.CRYSTAL_STORAGE;

        // 32 wood is the whole cost, so wood is the only type in both build lists.
        resourceBaseValues.put(ResourceType.WOOD, 32);

        instance = newInstance;

        initObject();
    }

    public ObjectCrystalStorage(int newID, String[] newObjectString) throws SlickException
    {
        super(newID, newObjectString);
    }
    
    @Override
    protected void initConstruction() throws SlickException
    {
        super.initConstruction();
        
        mobGroup = MobBase.MobGroup.VILLAGER;
        
        canBuildingBeBuilt.add(ResourceType.WOOD);

        allowDismantle = true;
        allowPause = true;
    }

    @Override
    protected void initAbandoned() throws SlickException
    {
        super.initAbandoned();

        mobGroup = MobBase.MobGroup.NONE;

        canBuildingBeBuilt.add(ResourceType.WOOD);

        allowDismantle = true;
        allowPause = true;
    }

    @Override
    protected void initBuilt() throws SlickException
    {
        super.initBuilt();

        mobGroup = MobBase.MobGroup.VILLAGER;

        baseRange = 16;

        baseDesirability = 1;

        resourceStorageMax = 60;

        // Range and interaction extents match at 2 by 3.
        rangeX = 2;
        rangeY = 3;

        interactX = 2;
        interactY = 3;

        canBuildingStore.add(ResourceType.CRYSTAL);
        canBuildingStore.add(ResourceType.CRYLITHIUM);

        // Both stored types also go into canBuildingStoreOverflow; of the buildings in these
        // files, only this one adds to that list.
        canBuildingStoreOverflow.add(ResourceType.CRYSTAL);
        canBuildingStoreOverflow.add(ResourceType.CRYLITHIUM);

        allowDismantle = true;
        canFill = true;
        allowPause = true;
    }
}
