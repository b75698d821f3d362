/*
 * Defines a medium graveyard monster spawn that costs 16 wood and 16 rock. The full constructor
 * sets the text, base type and costs, stores the instance flag and calls initObject(). Each phase
 * override calls its superclass version first and then sets that phase's fields, so these
 * assignments take precedence. The site uses the MONSTER group while under construction and when
 * built, and NONE when abandoned.
 */
package rpc.objects;

import org.newdawn.slick.SlickException;

import rpc.map.tileSets.TileSetBase.TileSet;
import rpc.mobs.MobBase.MobGroup;
import rpc.resources.ResourceModule.ResourceType;

public class ObjectGraveyardSpawnMedium extends ObjectBase
{
	public ObjectGraveyardSpawnMedium(int x, int y, int ID, int Z, int newOwner, ObjectSubType newSubType, boolean isInstance) throws SlickException
	{
		this(x, y, ID, Z, newOwner, TileSet.GRAVEYARD_SPAWN_MEDIUM, newSubType, isInstance);
	}
	public ObjectGraveyardSpawnMedium(int x, int y, int ID, int Z, int newOwner, TileSet type, ObjectSubType newSubType, boolean isInstance) throws SlickException
	{
		super(x, y, ID, Z, newOwner, type, newSubType);
		name = "Graveyard Spawn";
		description = "Spawns monsters. Needs to be occupied or built by a monster to start spawning.";
		// baseType is fixed to GRAVEYARD_SPAWN_MEDIUM even if the longer constructor receives a
		// different type.
		baseType = TileSet.GRAVEYARD_SPAWN_MEDIUM;
		resourceBaseValues.put(ResourceType.WOOD, 16);
		resourceBaseValues.put(ResourceType.ROCK, 16);
		instance = isInstance;
		initObject();
	}
	/**
	 * Used for loading
	 */
	public ObjectGraveyardSpawnMedium(int ID, String[] newObjectString) throws SlickException
	{
		// Restores the object from a saved string array without setting the name, description,
		// costs or instance flag here.
		super(ID, newObjectString);
	}
	@Override
	protected void initConstruction() throws SlickException
	{
		super.initConstruction();
		mobGroup = MobGroup.MONSTER;
		// Auto-building at rate 200 is set only for construction, because initAbandoned does not
		// touch canAutoBuild or autoBuildRate.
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
		// The medium size allows 8 spawns, between the small site's 4 and the large site's 16. Its
		// timing matches theirs: spawnsRequiresTime is on with spawnsTime 8000.
		spawnsMax = 8;
		spawnsRequiresTime = true;
		spawnsTime = 8000;
		allowDismantle = true;
	}
}
