/*
 * Sets up a general-purpose storage building whose only cost is wood. Each state hook calls the
 * base hook first, then overrides ownership and flags. Once built, the hook opens every resource
 * type to both normal and overflow storage and sets a cap of 80.
 */
package rpc.objects;

import org.newdawn.slick.SlickException;

import rpc.map.tileSets.TileSetBase.TileSet;
import rpc.mobs.MobBase.MobGroup;
import rpc.resources.ResourceModule.ResourceType;

public class ObjectLargeStorage extends ObjectBase {
	
	
	public ObjectLargeStorage(int tileX, int tileY, int id, int objectWidth, int objectHeight, ObjectSubType subType, boolean isInstance) throws SlickException {
		this(tileX, tileY, id, objectWidth, objectHeight, TileSet.LARGE_STORAGE, subType, isInstance);	
	}
	
	public ObjectLargeStorage(int tileX, int tileY, int id, int objectWidth, int objectHeight, TileSet tileSet, ObjectSubType subType, boolean isInstance) throws SlickException {
		super(tileX, tileY, id, objectWidth, objectHeight, tileSet, subType);
		name = "Large Storage";
		description = "A large storage area for any type of resource.";
		baseType = TileSet.LARGE_STORAGE;
		// Forty-eight wood is the only cost entry, matching the single WOOD build material listed
		// in the construction and abandoned hooks.
		resourceBaseValues.put(ResourceType.WOOD, 48);
		instance = isInstance;
        initObject();
    }
	
	public ObjectLargeStorage(int mapKey, String[] newObjectString) throws SlickException {
		super(mapKey, newObjectString);
	}

	protected void initConstruction() throws SlickException {
		super.initConstruction();
		mobGroup = MobGroup.VILLAGER;
		canBuildingBeBuilt.add(ResourceType.WOOD);
		allowDismantle = true;
		// Unlike the fire pit, this building sets allowPause and does not set canNotBeAttacked in
		// any state.
		allowPause = true;
	}

	protected void initAbandoned() throws SlickException {
		super.initAbandoned();
		mobGroup = MobGroup.NONE;
		canBuildingBeBuilt.add(ResourceType.WOOD);
		allowDismantle = true;
		allowPause = true;
	}

	protected void initBuilt() throws SlickException {
		super.initBuilt();
		mobGroup = MobGroup.VILLAGER;
		baseRange = 16;
		baseDesirability = 1;
		resourceStorageMax = 80;
		rangeX = 3;
		rangeY = 3;
		interactX = 3;
		interactY = 3;
		// ResourceType.values() returns every enum constant, so each type is accepted here,
		// including any added to the enum later.
		for(ResourceType type: ResourceType.values()) {
			canBuildingStore.add(type);
		}
		// The same full set is repeated for overflow, so each type can be stored both normally and
		// as overflow.
		for(ResourceType type: ResourceType.values()) {
			canBuildingStoreOverflow.add(type);
		}
		allowDismantle = true;
		canFill = true;
		allowPause = true;
	}

}
