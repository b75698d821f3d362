/*
 * Defines a villager food store that costs 32 wood. Once built, it holds raw food and rations up
 * to a storage maximum of 75. The constructor sets the text, base type and single wood cost,
 * stores the instance flag and calls initObject(). Each phase override calls its superclass
 * version before setting its own fields, so the values assigned here take precedence. The
 * construction and abandoned phases list only WOOD, which matches the one cost entry.
 */
package rpc.objects;

import org.newdawn.slick.SlickException;

import rpc.map.tileSets.TileSetBase.TileSet;
import rpc.mobs.MobBase.MobGroup;
import rpc.resources.ResourceModule.ResourceType;

public class ObjectFoodStorage extends ObjectBase
{
	public ObjectFoodStorage(int x, int y, int ID, int Z, int newOwner, ObjectSubType newSubType, boolean isInstance) throws SlickException
	{
		this(x, y, ID, Z, newOwner, TileSet.FOOD_STORAGE, newSubType, isInstance);
	}
	public ObjectFoodStorage(int x, int y, int ID, int Z, int newOwner, TileSet type, ObjectSubType newSubType, boolean isInstance) throws SlickException
	{
		super(x, y, ID, Z, newOwner, type, newSubType);
		name = "Food Storage";
		description = "A storage unit that can hold food and other food based materials.";
		baseType = TileSet.FOOD_STORAGE;
		resourceBaseValues.put(ResourceType.WOOD, 32);
		instance = isInstance;
		initObject();
	}
	/**
	 * Used for loading
	 */
	public ObjectFoodStorage(int ID, String[] newObjectString) throws SlickException
	{
		// Restores the object from a saved string array and sets none of the name, description,
		// baseType, cost or instance flag here.
		super(ID, newObjectString);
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
		resourceStorageMax = 75;
		// Both rangeX/rangeY and interactX/interactY are 2 by 3. RAW_FOOD and RATION go into both
		// canBuildingStore and canBuildingStoreOverflow, so the two lists hold the same types.
		rangeX = 2;
		rangeY = 3;
		interactX = 2;
		interactY = 3;
		canBuildingStore.add(ResourceType.RAW_FOOD);
		canBuildingStore.add(ResourceType.RATION);
		canBuildingStoreOverflow.add(ResourceType.RAW_FOOD);
		canBuildingStoreOverflow.add(ResourceType.RATION);
		allowDismantle = true;
		canFill = true;
		allowPause = true;
	}
}
