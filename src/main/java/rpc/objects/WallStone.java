/*
 * Declares a stone wall that costs 4 stone to build. In every state it can be dismantled. Its
 * state hooks only set the mob group and the dismantle flag after the ObjectBase hook has run, and
 * unlike the storage buildings they never set allowPause.
 */
package rpc.objects;

import org.newdawn.slick.SlickException;

import rpc.map.tileSets.TileSetBase;
import rpc.mobs.MobBase;
import rpc.resources.ResourceModule;

public class WallStone extends ObjectBase
{

	public WallStone(int tileX, int tileY, int id, int objectWidth, int objectHeight,
			ObjectSubType subType, boolean instanced) throws SlickException
	{
		// Whichever tile set the long constructor receives, baseType is recorded as WALL_STONE.
		this(tileX, tileY, id, objectWidth, objectHeight, TileSetBase.TileSet.WALL_STONE, subType, instanced);
	}

	public WallStone(int tileX, int tileY, int id, int objectWidth, int objectHeight,
			TileSetBase.TileSet tileSet, ObjectSubType subType, boolean instanced) throws SlickException
	{
		super(tileX, tileY, id, objectWidth, objectHeight, tileSet, subType);
		name = "Stone Wall";

		description = "A huge wall thats hard to get through, or shoot over.";

		baseType = TileSetBase.TileSet.WALL_STONE;
		
		// Base resource requirements
		resourceBaseValues.put(ResourceModule.ResourceType.STONE, 4);
		
		instance = instanced;

		initObject();
	}

	public WallStone(int id, String[] newObjectString) throws SlickException
	{
		// Loads from a string array without setting the name, the stone cost or the instance flag,
		// and without calling initObject.
		super(id, newObjectString);

	}

	@Override
	protected void initConstruction() throws SlickException
	{
		super.initConstruction();
		mobGroup = MobBase.MobGroup.VILLAGER;
		canBuildingBeBuilt.add(ResourceModule.ResourceType.STONE);
		allowDismantle = true;
	}

	@Override
	protected void initAbandoned() throws SlickException
	{
		super.initAbandoned();
		// While abandoned, the wall has no mob group but can still be rebuilt with stone.
		mobGroup = MobBase.MobGroup.NONE;
		canBuildingBeBuilt.add(ResourceModule.ResourceType.STONE);
		allowDismantle = true;
	}

	@Override
	protected void initBuilt() throws SlickException
	{
		super.initBuilt();
		mobGroup = MobBase.MobGroup.VILLAGER;
		allowDismantle = true;
	}

}
