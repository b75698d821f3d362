/*
 * Configures a 16-wood storage building for RAW_FOOD and RATION. The positional constructor sets
 * text, cost and the instance flag and then calls initObject(), while the string-array constructor
 * defers to ObjectBase. Each phase override calls its ObjectBase version first and then sets
 * ownership and permissions: VILLAGER while building or built, NONE when abandoned. Only the built
 * phase sets capacity, area and the stored and overflow types.
 */
package rpc.objects;

import org.newdawn.slick.SlickException;

import rpc.map.tileSets.TileSetBase.TileSet;
import rpc.mobs.MobBase.MobGroup;
import rpc.resources.ResourceModule.ResourceType;

public class ObjectSmallFoodStorage extends ObjectBase
{
	public ObjectSmallFoodStorage(int sObjectX, int sObjectY, int newObjectID, int newMapID, int newWorldID, ObjectSubType newObjectSubType, boolean newInstance) throws SlickException
	{
		this(sObjectX, sObjectY, newObjectID, newMapID, newWorldID, TileSet.SMALL_FOOD_STORAGE, newObjectSubType, newInstance);
	}

	public ObjectSmallFoodStorage(int sObjectX, int sObjectY, int newObjectID, int newMapID, int newWorldID, TileSet newBaseType, ObjectSubType newObjectSubType, boolean newInstance) throws SlickException
	{
		super(sObjectX, sObjectY, newObjectID, newMapID, newWorldID, newBaseType, newObjectSubType);

		name = "Small Food Storage";
		description = "A small storage unit that can hold food and other food based materials.";
		
		// Assigned after super, so baseType is SMALL_FOOD_STORAGE regardless of newBaseType.
		baseType = TileSet.SMALL_FOOD_STORAGE;

		resourceBaseValues.put(ResourceType.WOOD, 16);

		instance = newInstance;
		
		// Runs after every field above is set, so initObject() sees the final cost and instance
		// flag.
		initObject();
	}
	
	public ObjectSmallFoodStorage(int newObjectID, String[] newObjectString) throws SlickException
	{
		super(newObjectID, newObjectString);
	}

	@Override
	protected void initConstruction() throws SlickException
	{
		super.initConstruction();
		
		mobGroup = MobGroup.VILLAGER;

		canBuildingBeBuilt.add(ResourceType.WOOD);
		allowDismantle = true;
		allowPause = true;
	}

	@Override
	protected void initAbandoned() throws SlickException
	{

		super.initAbandoned();

		// Abandonment removes the owning group but leaves wood rebuilding, dismantling and pausing
		// enabled.
		mobGroup = MobGroup.NONE;

		canBuildingBeBuilt.add(ResourceType.WOOD);
		allowDismantle = true;
		allowPause = true;
	}

	@Override
	protected void initBuilt() throws SlickException
	{
		super.initBuilt();
		
		mobGroup = MobGroup.VILLAGER;

		baseRange = 16;
		baseDesirability = 1;

		// Holds 50, more than the 30 of the other small storages in this package, with the same
		// 2-by-3 range and interaction area.
		resourceStorageMax = 50;
		
		rangeX = 2;
		rangeY = 3;

		interactX = 2;
		interactY = 3;
		
		// RAW_FOOD and RATION appear in both store and overflow lists; keep the two lists in step
		// when changing food types.
		canBuildingStore.add(ResourceType.RAW_FOOD);
		canBuildingStore.add(ResourceType.RATION);
		
		canBuildingStoreOverflow.add(ResourceType.RAW_FOOD);
		canBuildingStoreOverflow.add(ResourceType.RATION);

		allowDismantle = true;
		// canFill exists only in the built phase here.
		canFill = true;
		allowPause = true;
	}
}
