/*
 * Defines a small monster spawn object that costs 8 wood and 8 rock. The positional constructor
 * sets its name, description and cost and then calls initObject(), while the string-array
 * constructor passes everything to ObjectBase. Three overrides set the fields for the
 * construction, abandoned and built phases, and each calls its ObjectBase version first so the
 * assignments after it take effect. Ownership is MONSTER while building and once built, and NONE
 * when abandoned.
 */
package rpc.objects;

import org.newdawn.slick.SlickException;

import rpc.map.tileSets.TileSetBase.TileSet;
import rpc.mobs.MobBase.MobGroup;
import rpc.resources.ResourceModule.ResourceType;

public class ObjectSlimePitSpawnSmall extends ObjectBase
{
	public ObjectSlimePitSpawnSmall(int sObjectX, int sObjectY, int newObjectID, int newMapID, int newWorldID, ObjectSubType newObjectSubType, boolean newInstance) throws SlickException
	{
		// Fixes the tile set to SLIME_PIT_SPAWN_SMALL and forwards every other argument unchanged.
		this(sObjectX, sObjectY, newObjectID, newMapID, newWorldID, TileSet.SLIME_PIT_SPAWN_SMALL, newObjectSubType, newInstance);
	}

	public ObjectSlimePitSpawnSmall(int sObjectX, int sObjectY, int newObjectID, int newMapID, int newWorldID, TileSet newBaseType, ObjectSubType newObjectSubType, boolean newInstance) throws SlickException
	{
		super(sObjectX, sObjectY, newObjectID, newMapID, newWorldID, newBaseType, newObjectSubType);

		name = "Slime Pit Spawn";
		description = "Spawns monsters. Needs to be occupied or built by a monster to start spawning.";
		
		// Assigned after the super call, so baseType holds this constant whatever newBaseType was
		// passed in.
		baseType = TileSet.SLIME_PIT_SPAWN_SMALL;

		resourceBaseValues.put(ResourceType.WOOD, 8);
		resourceBaseValues.put(ResourceType.ROCK, 8);

		instance = newInstance;
		
		// Comes last so that name, description, costs and instance are already set when
		// initObject() runs.
		initObject();
	}
	
	public ObjectSlimePitSpawnSmall(int newObjectID, String[] newObjectString) throws SlickException
	{
		// Restores from a saved string array, and sets no name, cost or instance here and does not
		// call initObject() itself.
		super(newObjectID, newObjectString);
	}

	@Override
	protected void initConstruction() throws SlickException
	{
		super.initConstruction();
		
		mobGroup = MobGroup.MONSTER;

		canAutoBuild = true;
		// Auto-building is switched on only in the construction phase; initAbandoned does not
		// touch canAutoBuild or autoBuildRate.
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

		// Spawning is set up only in the built phase: at most 4 spawns, with spawnsTime 8000
		// applying because spawnsRequiresTime is true.
		isSpawn = true;
		spawnsMax = 4;
		spawnsRequiresTime = true;
		spawnsTime = 8000;

		allowDismantle = true;
	}
}
