/*
 * Declares a wood wall that costs 2 wood. Its state hooks run the ObjectBase hook first and then
 * assign only the mob group and the dismantle flag. The wall is dismantlable whether under
 * construction, abandoned or built.
 */
package rpc.objects;

import org.newdawn.slick.SlickException;

import rpc.map.tileSets.TileSetBase;
import rpc.mobs.MobBase;
import rpc.resources.ResourceModule;

public class WallWoodBasic extends ObjectBase
{

	public WallWoodBasic(int tileX, int tileY, int id, int objectWidth, int objectHeight,
			ObjectSubType subType, boolean instanced) throws SlickException
	{
		// Supplies WALL_WOOD_BASIC as the tile set. The long constructor still fixes baseType to
		// WALL_WOOD_BASIC even if a different tile set is passed.
		this(tileX, tileY, id, objectWidth, objectHeight, TileSetBase.TileSet.WALL_WOOD_BASIC, subType, instanced);
	}

	public WallWoodBasic(int tileX, int tileY, int id, int objectWidth, int objectHeight,
			TileSetBase.TileSet tileSet, ObjectSubType subType, boolean instanced) throws SlickException
	{
		super(tileX, tileY, id, objectWidth, objectHeight, tileSet, subType);
		name = "Wood Wall";

		description = "A basic wall to help reroute incoming enemies, it can also be shot over!";

		baseType = TileSetBase.TileSet.WALL_WOOD_BASIC;
		
		// Base resource requirements
		resourceBaseValues.put(ResourceModule.ResourceType.WOOD, 2);
		
		instance = instanced;

		initObject();
	}

	public WallWoodBasic(int id, String[] newObjectString) throws SlickException
	{
		// Builds from a string array and, unlike the tile constructor, sets no name, wood cost or
		// instance flag and never calls initObject.
		super(id, newObjectString);

	}

	@Override
	protected void initConstruction() throws SlickException
	{
		super.initConstruction();
		mobGroup = MobBase.MobGroup.VILLAGER;
		canBuildingBeBuilt.add(ResourceModule.ResourceType.WOOD);
		allowDismantle = true;
	}

	@Override
	protected void initAbandoned() throws SlickException
	{
		super.initAbandoned();
		// Abandoned walls have mob group NONE; the other two states use VILLAGER.
		mobGroup = MobBase.MobGroup.NONE;
		canBuildingBeBuilt.add(ResourceModule.ResourceType.WOOD);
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
