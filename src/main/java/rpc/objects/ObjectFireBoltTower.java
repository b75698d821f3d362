package rpc.objects;

import org.newdawn.slick.SlickException;

import rpc.map.tileSets.TileSetBase;
import rpc.mobs.MobBase;
import rpc.objects.towers.TowerBase;
import rpc.resources.ResourceModule;

/**
 * The Class ObjectFireBoltTower.
 */
public class ObjectFireBoltTower extends ObjectBase
{
	/**
	 * Instantiates a new fire bolt tower.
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
	public ObjectFireBoltTower(int newX, int newY, int newWorldID, int newMapX, int newMapY, ObjectSubType newStatus, boolean isNewInstance)
	throws SlickException
	{
		// Passes FIRE_BOLT_TOWER as the tile set, so a subclass can pass its own through the
		// longer constructor.
		this(newX, newY, newWorldID, newMapX, newMapY, TileSetBase.TileSet.FIRE_BOLT_TOWER, newStatus, isNewInstance);
	}
	
	
	/**
	 * Instantiates a new fire bolt tower.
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
	public ObjectFireBoltTower(int newX, int newY, int newWorldID, int newMapX, int newMapY, TileSetBase.TileSet newTileSetType, ObjectSubType newStatus, boolean isNewInstance)
	throws SlickException
	{
		super(newX, newY, newWorldID, newMapX, newMapY, newTileSetType, newStatus);
		
		name = "Fire Bolt Tower";
		description = "A tall tower that will use energy to shoot deadly fire bolts at attackers. Requires an Essence Collector to run.";
		baseType = TileSetBase.TileSet.FIRE_BOLT_TOWER;
		
		// Setup building costs
		resourceBaseValues.put(ResourceModule.ResourceType.WOOD, 4);
		resourceBaseValues.put(ResourceModule.ResourceType.BOARD, 24);
		resourceBaseValues.put(ResourceModule.ResourceType.ROCK, 16);
		resourceBaseValues.put(ResourceModule.ResourceType.CRYSTAL, 8);
		// The build needs CRYLITHIUM as well, and the same five types are listed in
		// canBuildingBeBuilt in both the construction and abandoned setups.
		resourceBaseValues.put(ResourceModule.ResourceType.CRYLITHIUM, 2);
		
		// instance must be assigned before initObject(), which is the last step.
		instance = isNewInstance;
		initObject();
	}
	
	
	/**
	 * Instantiates a new fire bolt tower from a save string.
	 *
	 * @param newWorldID the new world id
	 * @param newObject the new object
	 */
	public ObjectFireBoltTower(int newWorldID, String[] newObject) throws SlickException
	{
		// A save string restores the tower through the base class only, without the cost setup or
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
		
		// These are the initial resources required before villagers will build
		canBuildingBeBuilt.add(ResourceModule.ResourceType.WOOD);
		canBuildingBeBuilt.add(ResourceModule.ResourceType.BOARD);
		canBuildingBeBuilt.add(ResourceModule.ResourceType.ROCK);
		canBuildingBeBuilt.add(ResourceModule.ResourceType.CRYSTAL);
		canBuildingBeBuilt.add(ResourceModule.ResourceType.CRYLITHIUM);
		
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
		
		// An abandoned tower clears its mob group to NONE but keeps all five build resources.
		mobGroup = MobBase.MobGroup.NONE;
		
		// These are the initial resources required before villagers will build
		canBuildingBeBuilt.add(ResourceModule.ResourceType.WOOD);
		canBuildingBeBuilt.add(ResourceModule.ResourceType.BOARD);
		canBuildingBeBuilt.add(ResourceModule.ResourceType.ROCK);
		canBuildingBeBuilt.add(ResourceModule.ResourceType.CRYSTAL);
		canBuildingBeBuilt.add(ResourceModule.ResourceType.CRYLITHIUM);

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
		
		// This will accept essence and convert it passively to energy
		canAcceptEssence = true;
		essenceReturnX = 1;
		essenceReturnY = 1;
		energyMax = 250;

		baseRange = 8;
		baseDesirability = -2;
		
		// rangeX and rangeY are 1, which matches the (1, 1) offset passed to createTower below.
		rangeX = 1;
		rangeY = 1;
		
		// Create the tower (offset so the tower is fired from the top of the tower instead of the tile it's on)
		createTower(objectX + 1, objectY + 1, TowerBase.TowerType.FIRE_BOLT);
		
		allowDismantle = true;
		canFill = true;
		allowPause = true;
	}
}
