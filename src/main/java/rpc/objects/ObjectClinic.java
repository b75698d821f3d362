/*
 * Defines the clinic as a fixed set of values on top of ObjectBase. The main constructor sets its
 * name, description, base tile set and a cost of 24 wood and 8 rock before calling initObject.
 * Three state hooks then set what the building does while under construction, abandoned and built.
 * Each hook calls its super version first and then assigns inherited fields, so these values are
 * the last written in that hook. Built, it offers four medic workers and stores silk, bandages and
 * medkits.
 */
package rpc.objects;

import org.newdawn.slick.SlickException;

import rpc.map.tileSets.TileSetBase.TileSet;
import rpc.mobs.MobBase;
import rpc.mobs.jobs.MobJobBase;
import rpc.resources.ResourceModule.ResourceType;

public class ObjectClinic extends ObjectBase
{
    public ObjectClinic(int newTileX, int newTileY, int newID, int newObjectWidth, int newObjectHeight, ObjectSubType newSubType, boolean newInstance) throws SlickException
    {
        // The short form fixes the upgrade tile set at CLINIC, since this class defines no other
        // tier.
        this((newTileX), (newTileY), newID, newObjectWidth, newObjectHeight, TileSet.CLINIC, newSubType, newInstance);
    }
    public ObjectClinic(int newTileX, int newTileY, int newID, int newObjectWidth, int newObjectHeight, TileSet newUpgradeType, ObjectSubType newSubType, boolean newInstance) throws SlickException
    {
        super((newTileX), (newTileY), newID, newObjectWidth, newObjectHeight, newUpgradeType, newSubType);

        name = "Clinic";

        description = "A aid station that will heal the sick and wounded, as well as provide a safe place to give birth.";

        baseType = TileSet.CLINIC;

        resourceBaseValues.put(ResourceType.WOOD, 24);
        resourceBaseValues.put(ResourceType.ROCK, 8);

        instance = newInstance;

        // Every field above is assigned before initObject runs, so any of them it reads is already
        // set.
        initObject();
    }

    public ObjectClinic(int newID, String[] newObjectString) throws SlickException
    {
        // Builds from an ID and a string array; this path sets none of the clinic fields itself
        // and leaves all setup to the ObjectBase constructor.
        super(newID, newObjectString);
    }
    
    @Override
    protected void initConstruction() throws SlickException
    {
        super.initConstruction();
        
        mobGroup = MobBase.MobGroup.VILLAGER;
        
        canBuildingBeBuilt.add(ResourceType.WOOD);
        canBuildingBeBuilt.add(ResourceType.ROCK);

        allowDismantle = true;
        allowPause = true;
    }

    @Override
    protected void initAbandoned() throws SlickException
    {
        super.initAbandoned();

        // The mob group is NONE only while abandoned; under construction and once built it is
        // VILLAGER.
        mobGroup = MobBase.MobGroup.NONE;

        canBuildingBeBuilt.add(ResourceType.WOOD);
        canBuildingBeBuilt.add(ResourceType.ROCK);

        allowDismantle = true;
        allowPause = true;
    }

    @Override
    protected void initBuilt() throws SlickException
    {
        super.initBuilt();

        mobGroup = MobBase.MobGroup.VILLAGER;
        workerJobType = MobJobBase.MobJobType.MEDIC;

        workersProvided = 4;

        baseRange = 16;

        baseDesirability = 3;

        resourceStorageMax = 20;

        rangeX = 2;
        rangeY = 4;
        
        interactX = 2;
        interactY = 4;
        
        canBuildingStore.add(ResourceType.SILK);
        canBuildingStore.add(ResourceType.BANDAGE);
        canBuildingStore.add(ResourceType.MEDKIT);

        allowDismantle = true;
        canFill = true;
        allowPause = true;
    }
}
