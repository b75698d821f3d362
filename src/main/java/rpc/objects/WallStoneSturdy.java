/*
 * Declares a sturdy wall whose construction requires 2 rock. Every state hook calls the ObjectBase
 * hook first and then sets only the mob group and allowDismantle. The wall gets no range, storage
 * or spawning settings here.
 */
package rpc.objects;

import org.newdawn.slick.SlickException;

import rpc.map.tileSets.TileSetBase;
import rpc.mobs.MobBase;
import rpc.resources.ResourceModule;

public class WallStoneSturdy extends ObjectBase
{

	public WallStoneSturdy(int tileX, int tileY, int id, int objectWidth, int objectHeight,
			ObjectSubType subType, boolean instanced) throws SlickException
	{
		// The short constructor fills in WALL_STONE_STURDY as the tile set. The long one uses the
		// given tile set for drawing but always stores WALL_STONE_STURDY as baseType.
		this(tileX, tileY, id, objectWidth, objectHeight, TileSetBase.TileSet.WALL_STONE_STURDY, subType, instanced);
	}

	public WallStoneSturdy(int tileX, int tileY, int id, int objectWidth, int objectHeight,
			TileSetBase.TileSet tileSet, ObjectSubType subType, boolean instanced) throws SlickException
	{
		super(tileX, tileY, id, objectWidth, objectHeight, tileSet, subType);
		name = "Sturdy Wall";

		description = "A strong wall, that you can shoot over.";

		baseType = TileSetBase.TileSet.WALL_STONE_STURDY;
		
		// Base resource requirements
		resourceBaseValues.put(ResourceModule.ResourceType.ROCK, 2);
		
		instance = instanced;

		initObject();
	}

	public WallStoneSturdy(int id, String[] newObjectString) throws SlickException
	{
		// Only delegates to ObjectBase; the name, rock cost and initObject call from the other
		// constructor do not happen here.
		super(id, newObjectString);

	}

	@Override
	protected void initConstruction() throws SlickException
	{
		super.initConstruction();
		mobGroup = MobBase.MobGroup.VILLAGER;
		canBuildingBeBuilt.add(ResourceModule.ResourceType.ROCK);
		allowDismantle = true;
	}

	@Override
	protected void initAbandoned() throws SlickException
	{
		super.initAbandoned();
		// Abandoning removes the villager group, which construction and built both set.
		mobGroup = MobBase.MobGroup.NONE;
		canBuildingBeBuilt.add(ResourceModule.ResourceType.ROCK);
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
