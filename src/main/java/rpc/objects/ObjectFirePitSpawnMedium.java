package rpc.objects;

import org.newdawn.slick.SlickException;

import rpc.map.tileSets.TileSetBase;
import rpc.mobs.MobBase;
import rpc.resources.ResourceModule;

/**
 * The Class ObjectFirePitSpawnMedium.  Spawns monsters automatically over time once built.
 */
public class ObjectFirePitSpawnMedium extends ObjectBase
{
	/**
	 * Instantiates a new fire pit spawn medium.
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
	public ObjectFirePitSpawnMedium(int newX, int newY, int newWorldID, int newMapX, int newMapY, ObjectSubType newStatus, boolean isNewInstance)
	throws SlickException
	{
		// Passes FIRE_PIT_SPAWN_MEDIUM as the tile set, so a subclass can pass another through the
		// longer constructor.
		this(newX, newY, newWorldID, newMapX, newMapY, TileSetBase.TileSet.FIRE_PIT_SPAWN_MEDIUM, newStatus, isNewInstance);
	}
	
	
	/**
	 * Instantiates a new fire pit spawn medium.
	 * 
	 * @param newX          the tile new x
	 * @param newY          the tile new y
	 * @param newWorldID    the new world id
	 * @param newMapX       the new map x
	 * @param newMapY       the new map y
	 * @param newTileSetType the new tile set type
	 * @param newStatus     the new status
	 * @param isNewInstance the is new instance
	 * 
	 * @throws SlickException the slick exception
	 */
	public ObjectFirePitSpawnMedium(int newX, int newY, int newWorldID, int newMapX, int newMapY, TileSetBase.TileSet newTileSetType, ObjectSubType newStatus, boolean isNewInstance)
	throws SlickException
	{
		super(newX, newY, newWorldID, newMapX, newMapY, newTileSetType, newStatus);
		
		// The name and description match the large spawn, so only baseType and the numbers differ.
		name = "Fire Pit Spawn";
		description = "Spawns monsters. Needs to be occupied or built by a monster to start spawning.";
		baseType = TileSetBase.TileSet.FIRE_PIT_SPAWN_MEDIUM;
		
		// Setup building costs
		resourceBaseValues.put(ResourceModule.ResourceType.WOOD, 16);
		resourceBaseValues.put(ResourceModule.ResourceType.ROCK, 16);
		
		instance = isNewInstance;
		// initObject() runs last, after instance and the costs are set.
		initObject();
	}
	
	
	/**
	 * Instantiates a new fire pit spawn medium from a save string.
	 *
	 * @param newWorldID the new world id
	 * @param newObject the new object
	 */
	public ObjectFirePitSpawnMedium(int newWorldID, String[] newObject) throws SlickException
	{
		// A save string restores the spawn through the base class only.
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
		// Owned by MONSTER while building, so monsters are the builders.
		mobGroup = MobBase.MobGroup.MONSTER;
		
		// Auto build should be enabled
		canAutoBuild = true;
		// Auto build is active only during construction, at a rate of 200.
		autoBuildRate = 200;
		
		// Is a list of resources that are allowed to be built
		canBuildingBeBuilt.add(ResourceModule.ResourceType.WOOD);
		canBuildingBeBuilt.add(ResourceModule.ResourceType.ROCK);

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

		// An abandoned spawn loses auto build and its group but keeps the same build resources.
		mobGroup = MobBase.MobGroup.NONE;

		// Is a list of resources that are allowed to be built
		canBuildingBeBuilt.add(ResourceModule.ResourceType.WOOD);
		canBuildingBeBuilt.add(ResourceModule.ResourceType.ROCK);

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
		
		mobGroup = MobBase.MobGroup.MONSTER;

		baseDesirability = -3;
		
		isSpawn = true;
		// Up to 8 spawns with a spawn time of 8000, half the large spawn's 16.
		spawnsMax = 8;
		spawnsRequiresTime = true;
		spawnsTime = 8000;
		
		allowDismantle = true;
	}
}
