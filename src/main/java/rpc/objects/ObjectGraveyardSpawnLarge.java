/*
 * Defines the largest graveyard monster spawn, costing 32 wood and 16 rock. The full constructor
 * sets the text, base type and costs, then calls initObject(). Each phase override runs its
 * superclass version first and then sets the fields for that phase, so these values win. The site
 * belongs to the MONSTER group while under construction and when built, and to NONE when
 * abandoned.
 */
package rpc.objects;

import org.newdawn.slick.SlickException;

import rpc.map.tileSets.TileSetBase.TileSet;
import rpc.mobs.MobBase.MobGroup;
import rpc.resources.ResourceModule.ResourceType;

public class ObjectGraveyardSpawnLarge extends ObjectBase
{
	public ObjectGraveyardSpawnLarge(int x, int y, int ID, int Z, int newOwner, ObjectSubType newSubType, boolean isInstance) throws SlickException
	{
		this(x, y, ID, Z, newOwner, TileSet.GRAVEYARD_SPAWN_LARGE, newSubType, isInstance);
	}
	public ObjectGraveyardSpawnLarge(int x, int y, int ID, int Z, int newOwner, TileSet type, ObjectSubType newSubType, boolean isInstance) throws SlickException
	{
		super(x, y, ID, Z, newOwner, type, newSubType);
		name = "Graveyard Spawn";
		description = "Spawns monsters. Needs to be occupied or built by a monster to start spawning.";
		// baseType stays GRAVEYARD_SPAWN_LARGE whatever type the longer constructor receives.
		baseType = TileSet.GRAVEYARD_SPAWN_LARGE;
		resourceBaseValues.put(ResourceType.WOOD, 32);
		resourceBaseValues.put(ResourceType.ROCK, 16);
		instance = isInstance;
		initObject();
	}
	/**
	 * Used for loading
	 */
	public ObjectGraveyardSpawnLarge(int ID, String[] newObjectString) throws SlickException
	{
		// Restores the object from a saved string array and sets none of the fields the full
		// constructor assigns.
		super(ID, newObjectString);
	}
	@Override
	protected void initConstruction() throws SlickException
	{
		super.initConstruction();
		mobGroup = MobGroup.MONSTER;
		// Auto-building at rate 200 is enabled only for construction, because the abandoned phase
		// leaves these two fields untouched.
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
		// This site allows 16 spawns, against 8 for the medium and 4 for the small graveyard.
		// spawnsTime is 8000 with spawnsRequiresTime on.
		spawnsMax = 16;
		spawnsRequiresTime = true;
		spawnsTime = 8000;
		allowDismantle = true;
	}
}
