/*
 * Defines the smallest graveyard monster spawn, costing 8 wood and 8 rock. The full constructor
 * sets the text, base type and costs, then calls initObject(). Each phase hook calls its
 * superclass version first and then assigns that phase's fields, so these values replace the
 * base's. The construction and built phases belong to MONSTER, and the abandoned phase to NONE.
 */
package rpc.objects;

import org.newdawn.slick.SlickException;

import rpc.map.tileSets.TileSetBase.TileSet;
import rpc.mobs.MobBase.MobGroup;
import rpc.resources.ResourceModule.ResourceType;

public class ObjectGraveyardSpawnSmall extends ObjectBase
{
	public ObjectGraveyardSpawnSmall(int x, int y, int ID, int Z, int newOwner, ObjectSubType newSubType, boolean isInstance) throws SlickException
	{
		this(x, y, ID, Z, newOwner, TileSet.GRAVEYARD_SPAWN_SMALL, newSubType, isInstance);
	}
	public ObjectGraveyardSpawnSmall(int x, int y, int ID, int Z, int newOwner, TileSet type, ObjectSubType newSubType, boolean isInstance) throws SlickException
	{
		super(x, y, ID, Z, newOwner, type, newSubType);
		name = "Graveyard Spawn";
		description = "Spawns monsters. Needs to be occupied or built by a monster to start spawning.";
		// baseType is always GRAVEYARD_SPAWN_SMALL, whatever type the longer constructor receives.
		baseType = TileSet.GRAVEYARD_SPAWN_SMALL;
		resourceBaseValues.put(ResourceType.WOOD, 8);
		resourceBaseValues.put(ResourceType.ROCK, 8);
		instance = isInstance;
		initObject();
	}
	/**
	 * Used for loading
	 */
	public ObjectGraveyardSpawnSmall(int ID, String[] newObjectString) throws SlickException
	{
		// Restores the object from a saved string array and sets none of the fields that the full
		// constructor assigns.
		super(ID, newObjectString);
	}
	@Override
	protected void initConstruction() throws SlickException
	{
		super.initConstruction();
		mobGroup = MobGroup.MONSTER;
		// Auto-building at rate 200 applies only to the construction phase, because the abandoned
		// phase does not set these fields.
		canAutoBuild = true;
		autoBuildRate = 200;
		canBuildingBeBuilt.add(ResourceType.WOOD);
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
		canBuildingBeBuilt.add(ResourceType.ROCK);
		allowDismantle = true;
		allowPause = true;
	}
	@Override
	protected void initBuilt() throws SlickException
	{
		super.initBuilt();
		mobGroup = MobGroup.MONSTER;
		baseDesirability = -3;
		isSpawn = true;
		// This site is capped at 4 spawns, the same as the small fire pit. spawnsTime is 8000 with
		// spawnsRequiresTime turned on.
		spawnsMax = 4;
		spawnsRequiresTime = true;
		spawnsTime = 8000;
		allowDismantle = true;
	}
}
