package rpc.objects;

import org.newdawn.slick.SlickException;

import rpc.map.tileSets.TileSetBase;
import rpc.mobs.MobBase;
import rpc.resources.ResourceModule;

/**
 * The Class ObjectEquipmentStorage.  Used for storing equipment overflow.
 */
public class ObjectEquipmentStorage extends ObjectBase
{
	/**
	 * Instantiates a new equipment storage.
	 * 
	 * @param newX          the tile new x
	 * @param newY          the tile new y
	 * @param newWorldID    the new world id
	 * @param newMapX       the new map x
	 * @param newMapY       the new map y
	 * @param newStatus     the new status
	 * @param isNewInstance the is new instance
	 * 
	 * @throws SlickException the slick exception
	 */
	public ObjectEquipmentStorage(int newX, int newY, int newWorldID, int newMapX, int newMapY, ObjectSubType newStatus, boolean isNewInstance)
	throws SlickException
	{
		// Passes EQUIPMENT_STORAGE as the tile set, so a subclass can choose another one through
		// the longer constructor.
		this(newX, newY, newWorldID, newMapX, newMapY, TileSetBase.TileSet.EQUIPMENT_STORAGE, newStatus, isNewInstance);
	}
	
	
	/**
	 * Instantiates a new equipment storage.
	 * 
	 * @param newX           the tile new x
	 * @param newY           the tile new y
	 * @param newWorldID     the new world id
	 * @param newMapX        the new map x
	 * @param newMapY        the new map y
	 * @param newTileSetType the new tile set type
	 * @param newStatus      the new status
	 * @param isNewInstance  the is new instance
	 * 
	 * @throws SlickException the slick exception
	 */
	public ObjectEquipmentStorage(int newX, int newY, int newWorldID, int newMapX, int newMapY, TileSetBase.TileSet newTileSetType, ObjectSubType newStatus, boolean isNewInstance)
	throws SlickException
	{
		super(newX, newY, newWorldID, newMapX, newMapY, newTileSetType, newStatus);
		
		name = "Equipment Storage";
		description = "A storage unit that can hold equipment overflow.";
		// baseType is fixed here regardless of which tile set the caller passed.
		baseType = TileSetBase.TileSet.EQUIPMENT_STORAGE;
		
		// Setup building costs
		resourceBaseValues.put(ResourceModule.ResourceType.WOOD, 32);
		
		// instance is assigned before initObject(), because initObject() runs last, after name,
		// cost and flags are set.
		instance = isNewInstance;
		initObject();
	}
	
	
	/**
	 * Instantiates a new equipment storage from a save string.
	 *
	 * @param newWorldID the new world id
	 * @param newObject the new object
	 */
	public ObjectEquipmentStorage(int newWorldID, String[] newObject) throws SlickException
	{
		// A save string skips the name, cost and initObject() steps, so the base class alone
		// rebuilds the state from newObject.
		super(newWorldID, newObject);
	}
	
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see rpc.objects.ObjectBase#initConstruction()
	 */
	@Override
	protected void initConstruction() throws SlickException
	{
		super.initConstruction();
		// The mob group is set after the base call so that this value is the one that remains.
		mobGroup = MobBase.MobGroup.VILLAGER;
		
		// Is a list of resources that are allowed to be built
		canBuildingBeBuilt.add(ResourceModule.ResourceType.WOOD);
		
		allowDismantle = true;
		allowPause = true;
	}
	
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see rpc.objects.ObjectBase#initAbandoned()
	 */
	@Override
	protected void initAbandoned() throws SlickException
	{
		super.initAbandoned();
		
		// Abandoned storage has no owning group but keeps WOOD buildable, so it can be completed
		// again.
		mobGroup = MobBase.MobGroup.NONE;
		
		// Is a list of resources that are allowed to be built
		canBuildingBeBuilt.add(ResourceModule.ResourceType.WOOD);

		allowDismantle = true;
		allowPause = true;
	}
	
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see rpc.objects.ObjectBase#initBuilt()
	 */
	@Override
	protected void initBuilt() throws SlickException
	{
		super.initBuilt();
		
		mobGroup = MobBase.MobGroup.VILLAGER;

		baseRange = 16;
		baseDesirability = 1;
		
		// resourceStorageMax is 60 in total, shared across all twelve equipment types listed
		// below.
		resourceStorageMax = 60;
		
		rangeX = 2;
		rangeY = 3;
		
		interactX = 2;
		interactY = 3;
		
		// Setup allowed storage resources
		canBuildingStore.add(ResourceModule.ResourceType.AXE);
		canBuildingStore.add(ResourceModule.ResourceType.BANDAGE);
		canBuildingStore.add(ResourceModule.ResourceType.HAMMER);
		canBuildingStore.add(ResourceModule.ResourceType.HOE);
		canBuildingStore.add(ResourceModule.ResourceType.IRON_CHEST_ARMOR);
		canBuildingStore.add(ResourceModule.ResourceType.IRON_HELMET);
		canBuildingStore.add(ResourceModule.ResourceType.LEATHER_CHEST_ARMOR);
		canBuildingStore.add(ResourceModule.ResourceType.LEATHER_HELMET);
		canBuildingStore.add(ResourceModule.ResourceType.PICK_AXE);
		canBuildingStore.add(ResourceModule.ResourceType.SHOVEL);
		canBuildingStore.add(ResourceModule.ResourceType.SWORD);
		canBuildingStore.add(ResourceModule.ResourceType.MEDKIT);
		
        // The overflow list mirrors canBuildingStore exactly, so any type added to one list should
        // also be added to the other.
        canBuildingStoreOverflow.add(ResourceModule.ResourceType.AXE);
        canBuildingStoreOverflow.add(ResourceModule.ResourceType.BANDAGE);
        canBuildingStoreOverflow.add(ResourceModule.ResourceType.HAMMER);
        canBuildingStoreOverflow.add(ResourceModule.ResourceType.HOE);
        canBuildingStoreOverflow.add(ResourceModule.ResourceType.IRON_CHEST_ARMOR);
        canBuildingStoreOverflow.add(ResourceModule.ResourceType.IRON_HELMET);
        canBuildingStoreOverflow.add(ResourceModule.ResourceType.LEATHER_CHEST_ARMOR);
        canBuildingStoreOverflow.add(ResourceModule.ResourceType.LEATHER_HELMET);
        canBuildingStoreOverflow.add(ResourceModule.ResourceType.PICK_AXE);
        canBuildingStoreOverflow.add(ResourceModule.ResourceType.SHOVEL);
        canBuildingStoreOverflow.add(ResourceModule.ResourceType.SWORD);
        canBuildingStoreOverflow.add(ResourceModule.ResourceType.MEDKIT);
		
		allowDismantle = true;
		// canFill is set only when built, so storage under construction does not take equipment.
		canFill = true;
		allowPause = true;
	}
}
