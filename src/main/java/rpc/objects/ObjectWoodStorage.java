/*
 * Declares a storage building that costs 32 wood to build. Once built, it accepts wood and boards,
 * allows overflow for both, and has a storage cap of 60. Each state hook calls the ObjectBase
 * version first, so the assignments that follow take precedence over the base values for that
 * state.
 */
package rpc.objects;

import org.newdawn.slick.SlickException;

import rpc.map.tileSets.TileSetBase;
import rpc.mobs.MobBase;
import rpc.resources.ResourceModule;

public class ObjectWoodStorage extends ObjectBase
{

	public ObjectWoodStorage(int tileX, int tileY, int id, int objectWidth, int objectHeight,
			ObjectSubType subType, boolean instanced) throws SlickException
	{
		// The baseType stays WOOD_STORAGE even when the long constructor is given a different tile
		// set.
		this(tileX, tileY, id, objectWidth, objectHeight, TileSetBase.TileSet.WOOD_STORAGE, subType, instanced);
	}

	public ObjectWoodStorage(int tileX, int tileY, int id, int objectWidth, int objectHeight,
			TileSetBase.TileSet tileSet, ObjectSubType subType, boolean instanced) throws SlickException
	{
		super(tileX, tileY, id, objectWidth, objectHeight, tileSet, subType);
		name = "Wood Storage";

		description = "A storage unit that can hold logs, boards and other wood based materials.";

		baseType = TileSetBase.TileSet.WOOD_STORAGE;

		// Base resource requirements
		resourceBaseValues.put(ResourceModule.ResourceType.WOOD, 32);
		
		instance = instanced;

		initObject();
	}

	public ObjectWoodStorage(int id, String[] newObjectString) throws SlickException
	{
		// This path sets no name, cost or instance flag itself and skips the initObject call the
		// other constructor makes.
		super(id, newObjectString);

	}

	@Override
	protected void initConstruction() throws SlickException
	{
		super.initConstruction();
		mobGroup = MobBase.MobGroup.VILLAGER;
		canBuildingBeBuilt.add(ResourceModule.ResourceType.WOOD);
		allowDismantle = true;
		allowPause = true;
	}

	@Override
	protected void initAbandoned() throws SlickException
	{
		super.initAbandoned();
		// Only the abandoned state drops the mob group to NONE.
		mobGroup = MobBase.MobGroup.NONE;
		canBuildingBeBuilt.add(ResourceModule.ResourceType.WOOD);
		allowDismantle = true;
		allowPause = true;
	}

	@Override
	protected void initBuilt() throws SlickException
	{
		super.initBuilt();
		mobGroup = MobBase.MobGroup.VILLAGER;

		// RangeBuilder spreads this range from the object's range point up to a path cost of 16
		// times the base movement cost. It adds 1 to every tile reached, so overlapping positive
		// ranges stack on the same tile.
		baseRange = 16;
		baseDesirability = 1;

		resourceStorageMax = 60;
		
		rangeX = 2;
		rangeY = 3;
		interactX = 2;
		interactY = 3;
		
		canBuildingStore.add(ResourceModule.ResourceType.WOOD);
		canBuildingStore.add(ResourceModule.ResourceType.BOARD);
		
		canBuildingStoreOverflow.add(ResourceModule.ResourceType.WOOD);
		canBuildingStoreOverflow.add(ResourceModule.ResourceType.BOARD);

		allowDismantle = true;
		canFill = true;
		
		allowPause = true;
	}

}
