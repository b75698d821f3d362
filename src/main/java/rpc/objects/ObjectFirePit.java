package rpc.objects;

import org.newdawn.slick.SlickException;

import rpc.map.tileSets.TileSetBase;
import rpc.mobs.MobBase;
import rpc.resources.ResourceModule;

/**
 * The Class ObjectFirePit.  Used as a simple lit area to allow building in a dark area.
 */
public class ObjectFirePit extends ObjectBase
{
	/**
	 * Instantiates a new fire pit.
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
	public ObjectFirePit(int newX, int newY, int newWorldID, int newMapX, int newMapY, ObjectSubType newStatus, boolean isNewInstance)
	throws SlickException
	{
		// Passes FIRE_PIT as the tile set, so a subclass can pass another through the longer
		// constructor.
		this(newX, newY, newWorldID, newMapX, newMapY, TileSetBase.TileSet.FIRE_PIT, newStatus, isNewInstance);
	}
	
	
	/**
	 * Instantiates a new fire pit.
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
	public ObjectFirePit(int newX, int newY, int newWorldID, int newMapX, int newMapY, TileSetBase.TileSet newTileSetType, ObjectSubType newStatus, boolean isNewInstance)
	throws SlickException
	{
		super(newX, newY, newWorldID, newMapX, newMapY, newTileSetType, newStatus);
		
		name = "Fire Pit";
		description = "Just a basic light source. Will also increase your build range!";
		baseType = TileSetBase.TileSet.FIRE_PIT;
		
		// Setup building costs
		resourceBaseValues.put(ResourceModule.ResourceType.WOOD, 6);
		
		instance = isNewInstance;
		// initObject() runs last, after instance and the WOOD cost are set.
		initObject();
	}
	
	
	/**
	 * Instantiates a new fire pit from a save string.
	 *
	 * @param newWorldID the new world id
	 * @param newObject the new object
	 */
	public ObjectFirePit(int newWorldID, String[] newObject) throws SlickException
	{
		// A save string restores the pit through the base class alone.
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
		
		// canNotBeAttacked is set in every state, so the pit is never attackable whether under
		// construction, abandoned or built.
		canNotBeAttacked = true;
		allowDismantle = true;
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

		// An abandoned pit clears its mob group but keeps WOOD buildable.
		mobGroup = MobBase.MobGroup.NONE;

		// Is a list of resources that are allowed to be built
		canBuildingBeBuilt.add(ResourceModule.ResourceType.WOOD);

		canNotBeAttacked = true;
		allowDismantle = true;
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
		
		// The build range of 16 comes with a desirability of -1.
		baseRange = 16;
		baseDesirability = -1;
		
		// Both ranges are 0, so the pit covers only its origin tile, and no interaction range is
		// set.
		rangeX = 0;
		rangeY = 0;
		
		canNotBeAttacked = true;
		allowDismantle = true;
	}
}
