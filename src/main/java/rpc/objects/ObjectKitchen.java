/*
 * Defines a villager cooking building that costs 24 wood, 16 rock and 4 stone. Once built, it
 * provides 4 COOK workers and stores raw food and rations up to a maximum of 20. The constructor
 * sets the text, base type and costs, stores the instance flag and calls initObject(). Each phase
 * override calls its superclass version first and then sets that phase's fields, so these values
 * take precedence.
 */
package rpc.objects;

import org.newdawn.slick.SlickException;

import rpc.map.tileSets.TileSetBase.TileSet;
import rpc.mobs.MobBase.MobGroup;
import rpc.mobs.jobs.MobJobBase.MobJobType;
import rpc.resources.ResourceModule.ResourceType;

public class ObjectKitchen extends ObjectBase
{
	public ObjectKitchen(int x, int y, int ID, int Z, int newOwner, ObjectSubType newSubType, boolean isInstance) throws SlickException
	{
		this(x, y, ID, Z, newOwner, TileSet.KITCHEN, newSubType, isInstance);
	}
	public ObjectKitchen(int x, int y, int ID, int Z, int newOwner, TileSet type, ObjectSubType newSubType, boolean isInstance) throws SlickException
	{
		super(x, y, ID, Z, newOwner, type, newSubType);
		name = "Kitchen";
		description = "Uses raw food to prepare more efficient rations your villagers can carry with them to eat on the go.";
		baseType = TileSet.KITCHEN;
		resourceBaseValues.put(ResourceType.WOOD, 24);
		resourceBaseValues.put(ResourceType.ROCK, 16);
		resourceBaseValues.put(ResourceType.STONE, 4);
		instance = isInstance;
		initObject();
	}
	/**
	 * Used for loading
	 */
	public ObjectKitchen(int ID, String[] newObjectString) throws SlickException
	{
		// Restores the object from a saved string array and sets none of the name, description,
		// costs or instance flag here.
		super(ID, newObjectString);
	}
	@Override
	protected void initConstruction() throws SlickException
	{
		super.initConstruction();
		mobGroup = MobGroup.VILLAGER;
		// The construction and abandoned phases both list WOOD, ROCK and STONE, the same three
		// types the constructor sets as costs.
		canBuildingBeBuilt.add(ResourceType.WOOD);
		canBuildingBeBuilt.add(ResourceType.ROCK);
		canBuildingBeBuilt.add(ResourceType.STONE);
		allowDismantle = true;
		allowPause = true;
	}
	@Override
	protected void initAbandoned() throws SlickException
	{
		super.initAbandoned();
		mobGroup = MobGroup.NONE;
		canBuildingBeBuilt.add(ResourceType.WOOD);
		canBuildingBeBuilt.add(ResourceType.ROCK);
		canBuildingBeBuilt.add(ResourceType.STONE);
		allowDismantle = true;
		allowPause = true;
	}
	@Override
	protected void initBuilt() throws SlickException
	{
		super.initBuilt();
		mobGroup = MobGroup.VILLAGER;
		// COOK workers are provided only once the kitchen is built. Unlike the food storage, the
		// kitchen lists RAW_FOOD and RATION only in canBuildingStore, with no overflow entries,
		// and its storage maximum is 20 rather than 75.
		workerJobType = MobJobType.COOK;
		workersProvided = 4;
		baseRange = 16;
		baseDesirability = 1;
		resourceStorageMax = 20;
		rangeX = 2;
		rangeY = 2;
		interactX = 2;
		interactY = 2;
		canBuildingStore.add(ResourceType.RAW_FOOD);
		canBuildingStore.add(ResourceType.RATION);
		allowDismantle = true;
		canFill = true;
		allowPause = true;
	}
}
