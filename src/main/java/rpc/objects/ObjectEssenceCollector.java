package rpc.objects;

import org.newdawn.slick.SlickException;

import rpc.map.tileSets.TileSetBase;
import rpc.mobs.MobBase;
import rpc.resources.ResourceModule;

/**
 * The Class ObjectEssenceCollector.  Collects free essence and converts Crylithium into energy.
 */
public class ObjectEssenceCollector extends ObjectBase
{
	/**
	 * Instantiates a new essence collector.
	 * 
	 * @param newX          the tile new x
	 * @param newY          the tile new y
	 * @param newWorldID    the new world id
	 * @param newMapX       the new map x
	 * @param newMapY       the new map y
	 * @param newStatus     the new status
	 * @param isNewInstance the is new instance
	 */
	public ObjectEssenceCollector(int newX, int newY, int newWorldID,
								  int newMapX, int newMapY,
								  ObjectSubType newStatus, boolean isNewInstance)
	throws SlickException
	{
		// Passes ESSENCE_COLLECTOR as the tile set, so a subclass can pass its own through the
		// longer constructor.
		this(newX, newY, newWorldID, newMapX, newMapY, TileSetBase.TileSet.ESSENCE_COLLECTOR, newStatus, isNewInstance);
	}
	
	
	/**
	 * Instantiates a new essence collector.
	 * 
	 * @param newX           the tile new x
	 * @param newY           the tile new y
	 * @param newWorldID     the new world id
	 * @param newMapX        the new map x
	 * @param newMapY        the new map y
	 * @param newTileSetType the new tile set type
	 * @param newStatus      the new status
	 * @param isNewInstance  the is new instance
	 */
	public ObjectEssenceCollector(int newX, int newY, int newWorldID,
								  int newMapX, int newMapY,
								  TileSetBase.TileSet newTileSetType, ObjectSubType newStatus, boolean isNewInstance)
	throws SlickException
	{
		super(newX, newY, newWorldID, newMapX, newMapY, newTileSetType, newStatus);
		
		name = "Essence Collector";
		description = "A vortex that will suck in free essence on the map and convert Crylithium into a usable energy source to be used in your village.";
		// baseType stays ESSENCE_COLLECTOR even when a different tile set was passed in.
		baseType = TileSetBase.TileSet.ESSENCE_COLLECTOR;

		// Setup building costs
		resourceBaseValues.put(ResourceModule.ResourceType.ROCK, 8);
		resourceBaseValues.put(ResourceModule.ResourceType.STONE, 16);
		resourceBaseValues.put(ResourceModule.ResourceType.CRYSTAL, 8);
		
		// instance must be assigned before initObject(), which is the final step.
		instance = isNewInstance;
		initObject();
	}
	
	
	/**
	 * Instantiates a new essence collector from a save string.
	 *
	 * @param newWorldID the new world id
	 * @param newObject the new object
	 */
	public ObjectEssenceCollector(int newWorldID, String[] newObject) throws SlickException
	{
		// A save string restores state through the base class only, without the cost setup or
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
		canBuildingBeBuilt.add(ResourceModule.ResourceType.ROCK);
		canBuildingBeBuilt.add(ResourceModule.ResourceType.STONE);
		canBuildingBeBuilt.add(ResourceModule.ResourceType.CRYSTAL);
		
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
		
		// An abandoned collector clears its mob group but keeps the same three build resources.
		mobGroup = MobBase.MobGroup.NONE;
		
		// Is a list of resources that are allowed to be built
		canBuildingBeBuilt.add(ResourceModule.ResourceType.ROCK);
		canBuildingBeBuilt.add(ResourceModule.ResourceType.STONE);
		canBuildingBeBuilt.add(ResourceModule.ResourceType.CRYSTAL);
		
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
		
		// Is an energy producer
		canEnergyRegenerate = true;
        // canEnergyRegenerate and isEssenceCollector are set only in the built state, so an
        // unfinished collector produces no energy.
        isEssenceCollector = true;

		// Send spawned essence to the object origin
		canDeliverEssence = true;
		energyFuelDuration = 2500;
		// Delivered essence is returned to the object origin offset by (1, 1).
		essenceReturnX = 1;
		essenceReturnY = 1;
		
		// Energy restarts at 0 whenever initBuilt runs and then regenerates at 80 toward the cap
		// of 250, so reaching the cap takes at least 4 regeneration steps.
		energy = 0;
		energyMax = 250;
		energyRegenerationRate = 80;
		
		baseRange = 8;
		baseDesirability = -1;
		
		// The storage limit of 10 applies only to CRYLITHIUM, the one type this collector stores.
		resourceStorageMax = 10;
		
		rangeX = 1;
		rangeY = 1;
		
		interactX = 1;
		interactY = 1;
		
		canBuildingStore.add(ResourceModule.ResourceType.CRYLITHIUM);
		
		allowDismantle = true;
		canFill = true;
		allowPause = true;
	}
}
