package rpc.objects;

import org.newdawn.slick.SlickException;

import rpc.map.tileSets.TileSetBase;
import rpc.mobs.MobBase;
import rpc.mobs.jobs.MobJobBase;
import rpc.resources.ResourceModule;

/**
 * The Class ObjectFarm.  Used for farming food.
 */
public class ObjectFarm extends ObjectBase
{
	/**
	 * Instantiates a new farm.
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
	public ObjectFarm(int newX, int newY, int newWorldID, int newMapX, int newMapY, ObjectSubType newStatus, boolean isNewInstance)
	throws SlickException
	{
		// Passes FARM as the tile set, so a subclass can pass a different one through the longer
		// constructor.
		this(newX, newY, newWorldID, newMapX, newMapY, TileSetBase.TileSet.FARM, newStatus, isNewInstance);
	}
	
	
	/**
	 * Instantiates a new farm.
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
	public ObjectFarm(int newX, int newY, int newWorldID, int newMapX, int newMapY, TileSetBase.TileSet newTileSetType, ObjectSubType newStatus, boolean isNewInstance)
	throws SlickException
	{
		super(newX, newY, newWorldID, newMapX, newMapY, newTileSetType, newStatus);
		
		name = "Farm";
		description = "A decent sized farm to grow food and feed your villagers.";
		// baseType is always FARM, whatever tile set the caller passed.
		baseType = TileSetBase.TileSet.FARM;
		
		// Setup building costs
		resourceBaseValues.put(ResourceModule.ResourceType.WOOD, 32);
		
		// instance is set before initObject(), which runs as the last step.
		instance = isNewInstance;
		initObject();
	}
	
	
	/**
	 * Instantiates a new farm from a save string.
	 *
	 * @param newWorldID the new world id
	 * @param newObject the new object
	 */
	public ObjectFarm(int newWorldID, String[] newObject) throws SlickException
	{
		// A save string rebuilds the farm through the base class alone, skipping name, cost and
		// initObject().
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
		
		// An abandoned farm has no owning group but can still be built with WOOD.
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
		
		// This will automatically produce villagers work when they can
		workerJobType = MobJobBase.MobJobType.FARMER;
		// Jobs are offered only once the farm is built: 4 FARMER slots.
		workersProvided = 4;

		baseRange = 32;
		baseDesirability = 1;
		
		// Up to 32 units can be stored, and RAW_FOOD is the only type allowed.
		resourceStorageMax = 32;
		
		rangeX = 6;
		rangeY = 5;
		
		interactX = 6;
		interactY = 5;
		
		canBuildingStore.add(ResourceModule.ResourceType.RAW_FOOD);
		
		allowDismantle = true;
		canFill = true;
		allowPause = true;
	}
}
