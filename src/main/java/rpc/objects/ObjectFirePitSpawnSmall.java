/*
 * Defines a small monster spawn site that costs 8 wood and 8 rock. The full constructor sets the
 * display text, base type and costs, stores the instance flag and then calls initObject(). Each
 * phase override calls its superclass version first and then sets that phase's fields, so the
 * values assigned here replace any the base gives the same fields. The construction and built
 * phases belong to the MONSTER group, while the abandoned phase belongs to NONE.
 */
package rpc.objects;

import org.newdawn.slick.SlickException;

import rpc.map.tileSets.TileSetBase.TileSet;
import rpc.mobs.MobBase.MobGroup;
import rpc.resources.ResourceModule.ResourceType;

public class ObjectFirePitSpawnSmall extends ObjectBase
{
	public ObjectFirePitSpawnSmall(int x, int y, int ID, int Z, int newOwner, ObjectSubType newSubType, boolean isInstance) throws SlickException
	{
		this(x, y, ID, Z, newOwner, TileSet.FIRE_PIT_SPAWN_SMALL, newSubType, isInstance);
	}
	public ObjectFirePitSpawnSmall(int x, int y, int ID, int Z, int newOwner, TileSet type, ObjectSubType newSubType, boolean isInstance) throws SlickException
	{
		super(x, y, ID, Z, newOwner, type, newSubType);
		name = "Fire Pit Spawn";
		description = "Spawns monsters. Needs to be occupied or built by a monster to start spawning.";
		// baseType is always the small fire pit tile set, even when the longer constructor
		// receives a different type.
		baseType = TileSet.FIRE_PIT_SPAWN_SMALL;
		resourceBaseValues.put(ResourceType.WOOD, 8);
		resourceBaseValues.put(ResourceType.ROCK, 8);
		instance = isInstance;
		initObject();
	}
	/**
	 * Used for loading
	 */
	public ObjectFirePitSpawnSmall(int ID, String[] newObjectString) throws SlickException
	{
		// Restores the object from a saved string array. Unlike the full constructor, it sets no
		// name, description, baseType, costs or instance flag here.
		super(ID, newObjectString);
	}
	@Override
	protected void initConstruction() throws SlickException
	{
		super.initConstruction();
		mobGroup = MobGroup.MONSTER;
		// Auto-building at rate 200 is switched on only in the construction phase, because
		// initAbandoned never sets canAutoBuild or autoBuildRate.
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
		// This site is capped at 4 spawns, with spawnsRequiresTime on and a spawnsTime of 8000.
		// The negative desirability of -3 applies only once the site is built.
		spawnsMax = 4;
		spawnsRequiresTime = true;
		spawnsTime = 8000;
		allowDismantle = true;
	}
}
