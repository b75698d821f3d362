/*
 * Configures a 16-wood storage building for tools, armour and medical items. The positional
 * constructor sets text, cost and the instance flag and then calls initObject(), while the
 * string-array constructor passes straight to ObjectBase. Each phase override calls its ObjectBase
 * version first and then assigns ownership and permissions: VILLAGER during construction and once
 * built, NONE when abandoned. The built phase sets a capacity of 30, a 2-by-3 range and
 * interaction area, and registers the same twelve item types in both the store and overflow lists.
 */
package rpc.objects;

import org.newdawn.slick.SlickException;

import rpc.map.tileSets.TileSetBase.TileSet;
import rpc.mobs.MobBase.MobGroup;
import rpc.resources.ResourceModule.ResourceType;

public class ObjectSmallEquipmentStorage extends ObjectBase
{
	public ObjectSmallEquipmentStorage(int sObjectX, int sObjectY, int newObjectID, int newMapID, int newWorldID, ObjectSubType newObjectSubType, boolean newInstance) throws SlickException
	{
		this(sObjectX, sObjectY, newObjectID, newMapID, newWorldID, TileSet.SMALL_EQUIPMENT_STORAGE, newObjectSubType, newInstance);
	}

	public ObjectSmallEquipmentStorage(int sObjectX, int sObjectY, int newObjectID, int newMapID, int newWorldID, TileSet newBaseType, ObjectSubType newObjectSubType, boolean newInstance) throws SlickException
	{
		super(sObjectX, sObjectY, newObjectID, newMapID, newWorldID, newBaseType, newObjectSubType);

		name = "Small Equipment Storage";
		description = "A small storage unit that can hold equipment overflow.";
		
		// Assigned after super, so baseType is always SMALL_EQUIPMENT_STORAGE for objects made
		// through the positional constructors.
		baseType = TileSet.SMALL_EQUIPMENT_STORAGE;

		resourceBaseValues.put(ResourceType.WOOD, 16);

		instance = newInstance;
		
		initObject();
	}
	
	public ObjectSmallEquipmentStorage(int newObjectID, String[] newObjectString) throws SlickException
	{
		// Restoration path: no name, cost, instance flag or initObject() call is set up here.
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

		mobGroup = MobGroup.NONE;

		// Wood stays the only rebuild resource in the abandoned phase, matching construction.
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

		// The limit of 30 is a single value, whatever mix of the twelve item types is stored.
		resourceStorageMax = 30;
		
		rangeX = 2;
		rangeY = 3;

		interactX = 2;
		interactY = 3;
		
		// Twelve types, from AXE to MEDKIT; the overflow list below repeats them in the same
		// order, so adding or removing an item means changing both lists.
		canBuildingStore.add(ResourceType.AXE);
		canBuildingStore.add(ResourceType.BANDAGE);
		canBuildingStore.add(ResourceType.HAMMER);
		canBuildingStore.add(ResourceType.HOE);
		canBuildingStore.add(ResourceType.IRON_CHEST_ARMOR);
		canBuildingStore.add(ResourceType.IRON_HELMET);
		canBuildingStore.add(ResourceType.LEATHER_CHEST_ARMOR);
		canBuildingStore.add(ResourceType.LEATHER_HELMET);
		canBuildingStore.add(ResourceType.PICK_AXE);
		canBuildingStore.add(ResourceType.SHOVEL);
		canBuildingStore.add(ResourceType.SWORD);
		canBuildingStore.add(ResourceType.MEDKIT);
		
		// Mirrors canBuildingStore type for type; a type left out here would still be storable but
		// would be missing from the overflow list.
		canBuildingStoreOverflow.add(ResourceType.AXE);
		canBuildingStoreOverflow.add(ResourceType.BANDAGE);
		canBuildingStoreOverflow.add(ResourceType.HAMMER);
		canBuildingStoreOverflow.add(ResourceType.HOE);
		canBuildingStoreOverflow.add(ResourceType.IRON_CHEST_ARMOR);
		canBuildingStoreOverflow.add(ResourceType.IRON_HELMET);
		canBuildingStoreOverflow.add(ResourceType.LEATHER_CHEST_ARMOR);
		canBuildingStoreOverflow.add(ResourceType.LEATHER_HELMET);
		canBuildingStoreOverflow.add(ResourceType.PICK_AXE);
		canBuildingStoreOverflow.add(ResourceType.SHOVEL);
		canBuildingStoreOverflow.add(ResourceType.SWORD);
		canBuildingStoreOverflow.add(ResourceType.MEDKIT);

		allowDismantle = true;
		// canFill and allowPause are enabled in the built phase along with dismantling.
		canFill = true;
		allowPause = true;
	}
}
