/*
 * Configures a housing building that costs 42 wood, 32 board and 24 rock, and all three are
 * required to build or rebuild it. The positional constructor sets text, cost and the instance
 * flag and then calls initObject(), and the string-array constructor hands restoration to
 * ObjectBase. Each phase override calls its ObjectBase version; initBuilt also sets the occupant
 * limit of 24 before that call. The built phase stores RAW_FOOD and RATION without an overflow
 * list.
 */
package rpc.objects;

import org.newdawn.slick.SlickException;

import rpc.map.tileSets.TileSetBase.TileSet;
import rpc.mobs.MobBase.MobGroup;
import rpc.resources.ResourceModule.ResourceType;

public class ObjectSmallHovel extends ObjectBase
{
	public ObjectSmallHovel(int sObjectX, int sObjectY, int newObjectID, int newMapID, int newWorldID, ObjectSubType newObjectSubType, boolean newInstance) throws SlickException
	{
		this(sObjectX, sObjectY, newObjectID, newMapID, newWorldID, TileSet.SMALL_HOVEL, newObjectSubType, newInstance);
	}

	public ObjectSmallHovel(int sObjectX, int sObjectY, int newObjectID, int newMapID, int newWorldID, TileSet newBaseType, ObjectSubType newObjectSubType, boolean newInstance) throws SlickException
	{
		super(sObjectX, sObjectY, newObjectID, newMapID, newWorldID, newBaseType, newObjectSubType);

		name = "Small Hovel";
		description = "A decent sized home for many villagers.";
		
		// Set after super, so it stays SMALL_HOVEL whatever newBaseType was passed.
		baseType = TileSet.SMALL_HOVEL;

		resourceBaseValues.put(ResourceType.WOOD, 42);
		resourceBaseValues.put(ResourceType.BOARD, 32);
		resourceBaseValues.put(ResourceType.ROCK, 24);

		instance = newInstance;
		
		initObject();
	}
	
	public ObjectSmallHovel(int newObjectID, String[] newObjectString) throws SlickException
	{
		// Loads from a saved string array; the three-resource cost and text are not set here.
		super(newObjectID, newObjectString);
	}

	@Override
	protected void initConstruction() throws SlickException
	{
		super.initConstruction();
		
		mobGroup = MobGroup.VILLAGER;

		// The three build resources match the three cost entries in resourceBaseValues.
		canBuildingBeBuilt.add(ResourceType.WOOD);
		canBuildingBeBuilt.add(ResourceType.BOARD);
		canBuildingBeBuilt.add(ResourceType.ROCK);
		allowDismantle = true;
		allowPause = true;
	}

	@Override
	protected void initAbandoned() throws SlickException
	{

		super.initAbandoned();

		mobGroup = MobGroup.NONE;

		canBuildingBeBuilt.add(ResourceType.WOOD);
		canBuildingBeBuilt.add(ResourceType.BOARD);
		canBuildingBeBuilt.add(ResourceType.ROCK);
		allowDismantle = true;
		allowPause = true;
	}

	@Override
	protected void initBuilt() throws SlickException
	{
		// Assigned before super.initBuilt(), unlike the other built-phase fields, so the base
		// method already sees 24 while it runs; moving it below would change what the base method
		// reads.
		occupantsMax = 24;
		
		super.initBuilt();
		
		mobGroup = MobGroup.VILLAGER;

		baseRange = 32;
		baseDesirability = 3;

		// A range of 0 on x and 3 on y, with the interaction area copying the same pair.
		rangeX = 0;
		rangeY = 3;

		interactX = 0;
		interactY = 3;

		// Food is stored here but is not registered as overflow, unlike the food storage building.
		canBuildingStore.add(ResourceType.RAW_FOOD);
		canBuildingStore.add(ResourceType.RATION);
		
		// allowPause and canFill are not set in this phase, so they keep whatever
		// super.initBuilt() leaves.
		allowDismantle = true;
	}
}
