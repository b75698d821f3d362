/*
 * Configures a 16-wood storage building for CRYSTAL and CRYLITHIUM. The positional constructor
 * sets text, cost and the instance flag before calling initObject(), and the string-array
 * constructor hands restoration to ObjectBase. Each phase override runs its ObjectBase version
 * first, so the fields set afterwards take effect. Ownership is VILLAGER while building and once
 * built, and NONE when abandoned; storage, range and fill only appear in the built phase.
 */
package rpc.objects;

import org.newdawn.slick.SlickException;

import rpc.map.tileSets.TileSetBase.TileSet;
import rpc.mobs.MobBase.MobGroup;
import rpc.resources.ResourceModule.ResourceType;

public class ObjectSmallCrystalStorage extends ObjectBase
{
	public ObjectSmallCrystalStorage(int sObjectX, int sObjectY, int newObjectID, int newMapID, int newWorldID, ObjectSubType newObjectSubType, boolean newInstance) throws SlickException
	{
		this(sObjectX, sObjectY, newObjectID, newMapID, newWorldID, TileSet.SMALL_CRYSTAL_STORAGE, newObjectSubType, newInstance);
	}

	public ObjectSmallCrystalStorage(int sObjectX, int sObjectY, int newObjectID, int newMapID, int newWorldID, TileSet newBaseType, ObjectSubType newObjectSubType, boolean newInstance) throws SlickException
	{
		super(sObjectX, sObjectY, newObjectID, newMapID, newWorldID, newBaseType, newObjectSubType);

		name = "Small Crystal Storage";
		description = "A small storage unit that can hold crystals, crylithium and other crystal based materials.";
		
		// Set after super, so it stays SMALL_CRYSTAL_STORAGE regardless of newBaseType.
		baseType = TileSet.SMALL_CRYSTAL_STORAGE;

		resourceBaseValues.put(ResourceType.WOOD, 16);

		instance = newInstance;
		
		// Called last so every field set above is already in place when it runs.
		initObject();
	}
	
	public ObjectSmallCrystalStorage(int newObjectID, String[] newObjectString) throws SlickException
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

		// Abandonment clears the owning group but keeps wood as a rebuild resource along with
		// dismantle and pause.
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

		// Holds up to 30; rangeX/rangeY and interactX/interactY are both 2 and 3, but as separate
		// fields they must be changed together to stay equal.
		resourceStorageMax = 30;
		
		rangeX = 2;
		rangeY = 3;

		interactX = 2;
		interactY = 3;
		
		// Exactly these two types are listed in both the store and overflow lists, so each list
		// must be updated along with the other.
		canBuildingStore.add(ResourceType.CRYSTAL);
		canBuildingStore.add(ResourceType.CRYLITHIUM);
		
		canBuildingStoreOverflow.add(ResourceType.CRYSTAL);
		canBuildingStoreOverflow.add(ResourceType.CRYLITHIUM);

		allowDismantle = true;
		canFill = true;
		allowPause = true;
	}
}
