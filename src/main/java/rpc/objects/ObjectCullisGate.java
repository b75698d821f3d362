package rpc.objects;

import org.newdawn.slick.SlickException;

import rpc.map.tileSets.TileSetBase;
import rpc.mobs.MobBase;
import rpc.resources.ResourceModule;

/**
 * The Class ObjectCullisGate.  A gateway used to grab creatures and resources from Limbo or drop something inside.
 */
public class ObjectCullisGate extends ObjectBase
{
	/**
	 * Instantiates a new gate.
	 * 
	 * @param newX the tile new x
	 * @param newY the tile new y
	 * @param newWorldID the new world id
	 * @param newMapX the new map x
	 * @param newMapY the new map y
	 * @param newStatus the new status
	 * @param isNewInstance the is new instance
	 */
	public ObjectCullisGate(int newX, int newY, int newWorldID, int newMapX, int newMapY, ObjectSubType newStatus, boolean isNewInstance) throws SlickException
	{
		// Passes the gate's own tile set, so a subclass can supply a different one through the
		// longer constructor.
		this(newX, newY, newWorldID, newMapX, newMapY, TileSetBase.TileSet.CULLIS_GATE, newStatus, isNewInstance);
	}
	
	/**
	 * Instantiates a new gate.
	 * 
	 * @param newX           the tile new x
	 * @param newY           the tile new y
	 * @param newWorldID     the new world id
	 * @param newMapX        the new map x
	 * @param newMapY        the new map y
	 * @param newTileSetType the tile set type (used for inheritance)
	 * @param newStatus      the new status
	 * @param isNewInstance  the is new instance
	 */
	public ObjectCullisGate(int newX, int newY, int newWorldID, int newMapX, int newMapY, TileSetBase.TileSet newTileSetType, ObjectSubType newStatus, boolean isNewInstance) throws SlickException
	{
		// The base constructor runs first, so every field set below overwrites whatever the base
		// class assigned.
		super(newX, newY, newWorldID, newMapX, newMapY, newTileSetType, newStatus);
		
		name = "Cullis Gate";
		description = "A gateway that allows you to use your godly powers to grab creatures and resources from Limbo or drop something inside!";
		// baseType stays CULLIS_GATE even when a subclass passed another tile set, so the tile set
		// and the base type can differ.
		baseType = TileSetBase.TileSet.CULLIS_GATE;

		// Setup building costs
		resourceBaseValues.put(ResourceModule.ResourceType.ROCK, 8);
		// The cost map holds four entries here, and the same four types are added to
		// canBuildingBeBuilt in both the construction and abandoned setups.
		resourceBaseValues.put(ResourceModule.ResourceType.STONE, 24);
		resourceBaseValues.put(ResourceModule.ResourceType.CRYSTAL, 16);
		resourceBaseValues.put(ResourceModule.ResourceType.CRYLITHIUM, 6);
		
		// instance must be set before initObject(), because initObject() is the last step and runs
		// after name, costs and flags are all in place.
		instance = isNewInstance;
		initObject();
	}
	
	
	/**
	 * Instantiates a new gate from a save string.
	 *
	 * @param newWorldID the new world id
	 * @param newObject the new object
	 */
	public ObjectCullisGate(int newWorldID, String[] newObject) throws SlickException
	{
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
		// The base setup runs first, so the fields set after it take precedence over the base
		// defaults.
		super.initConstruction();
		mobGroup = MobBase.MobGroup.VILLAGER;
		
		// Is a list of resources that are allowed to be built
		canBuildingBeBuilt.add(ResourceModule.ResourceType.ROCK);
		canBuildingBeBuilt.add(ResourceModule.ResourceType.STONE);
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
		// An abandoned gate clears its mob group to NONE but keeps the same build list, so it can
		// still be finished.
		super.initAbandoned();
		
		mobGroup = MobBase.MobGroup.NONE;
		
		// Is a list of resources that are allowed to be built
		canBuildingBeBuilt.add(ResourceModule.ResourceType.ROCK);
		canBuildingBeBuilt.add(ResourceModule.ResourceType.STONE);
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

		baseRange = 12;
		baseDesirability = 1;
		
		// Only the built state sets isCullisGate, so a gate still under construction or abandoned
		// does not act as a gate.
		isCullisGate = true;
		canInstability = true;
		// The instability limit of 10000 applies only while canInstability is true.
		instabilityMax = 10000;
		
		rangeX = 3;
		rangeY = 3;
		
		interactX = 3;
		interactY = 3;
		
		allowDismantle = true;
	}
}
