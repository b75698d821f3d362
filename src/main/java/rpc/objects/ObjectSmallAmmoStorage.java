/*
 * Configures a 16-wood storage building for arrow bundles and stone balls. The positional
 * constructor sets text, cost and the instance flag and then calls initObject(); the string-array
 * constructor leaves restoration to ObjectBase. Each phase override calls its ObjectBase version
 * first and then sets ownership and permissions. Only the built phase adds capacity, range and the
 * stored and overflow types.
 */
package rpc.objects;

import org.newdawn.slick.SlickException;

import rpc.map.tileSets.TileSetBase.TileSet;
import rpc.mobs.MobBase.MobGroup;
import rpc.resources.ResourceModule.ResourceType;

public class ObjectSmallAmmoStorage extends ObjectBase
{
	public ObjectSmallAmmoStorage(int sObjectX, int sObjectY, int newObjectID, int newMapID, int newWorldID, ObjectSubType newObjectSubType, boolean newInstance) throws SlickException
	{
		this(sObjectX, sObjectY, newObjectID, newMapID, newWorldID, TileSet.SMALL_AMMO_STORAGE, newObjectSubType, newInstance);
	}

	public ObjectSmallAmmoStorage(int sObjectX, int sObjectY, int newObjectID, int newMapID, int newWorldID, TileSet newBaseType, ObjectSubType newObjectSubType, boolean newInstance) throws SlickException
	{
		super(sObjectX, sObjectY, newObjectID, newMapID, newWorldID, newBaseType, newObjectSubType);

		name = "Small Ammo Storage";
		description = "A small storage unit that can hold ammo overflow for your towers.";
		
		// Assigned after super, so baseType is SMALL_AMMO_STORAGE whatever newBaseType was given.
		baseType = TileSet.SMALL_AMMO_STORAGE;

		resourceBaseValues.put(ResourceType.WOOD, 16);

		instance = newInstance;
		
		initObject();
	}
	
	public ObjectSmallAmmoStorage(int newObjectID, String[] newObjectString) throws SlickException
	{
		// Loads from a saved string array; none of the text, cost or initObject() setup of the
		// positional constructor happens here.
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

		// Abandoned buildings have no owning group but can still be rebuilt with wood, dismantled
		// and paused.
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

		// Capacity is 30, with range and interaction both 2 across and 3 down from the same pair
		// of values.
		resourceStorageMax = 30;
		
		rangeX = 2;
		rangeY = 3;

		interactX = 2;
		interactY = 3;
		
		// The same two types go into canBuildingStore and canBuildingStoreOverflow, so a type
		// added to one list should be added to the other to keep them matched.
		canBuildingStore.add(ResourceType.ARROW_BUNDLE);
		canBuildingStore.add(ResourceType.STONE_BALLS);
		
		canBuildingStoreOverflow.add(ResourceType.ARROW_BUNDLE);
		canBuildingStoreOverflow.add(ResourceType.STONE_BALLS);

		allowDismantle = true;
		// canFill is enabled only once built, not during construction or abandonment.
		canFill = true;
		allowPause = true;
	}
}
