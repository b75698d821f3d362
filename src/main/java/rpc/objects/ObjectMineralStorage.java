/*
 * Sets up a storage building for iron resources that costs wood only. Each state hook calls the
 * base hook first, then sets ownership and flags. Once built, it accepts only iron ore and iron
 * ingots, as both normal and overflow storage, with a cap of 60.
 */
package rpc.objects;

import org.newdawn.slick.SlickException;

import rpc.map.tileSets.TileSetBase.TileSet;
import rpc.mobs.MobBase.MobGroup;
import rpc.resources.ResourceModule.ResourceType;

public class ObjectMineralStorage extends ObjectBase {
	
	
	public ObjectMineralStorage(int tileX, int tileY, int id, int objectWidth, int objectHeight, ObjectSubType subType, boolean isInstance) throws SlickException {
		this(tileX, tileY, id, objectWidth, objectHeight, TileSet.MINERAL_STORAGE, subType, isInstance);	
	}
	
	public ObjectMineralStorage(int tileX, int tileY, int id, int objectWidth, int objectHeight, TileSet tileSet, ObjectSubType subType, boolean isInstance) throws SlickException {
		super(tileX, tileY, id, objectWidth, objectHeight, tileSet, subType);
		name = "Mineral Storage";
		description = "A storage unit that can hold raw or processed minerals, like iron ore and ingots.";
		baseType = TileSet.MINERAL_STORAGE;
		// Thirty-two wood is the single cost entry, matching the WOOD-only build material lists in
		// the construction and abandoned hooks.
		resourceBaseValues.put(ResourceType.WOOD, 32);
		instance = isInstance;
        initObject();
    }
	
	public ObjectMineralStorage(int mapKey, String[] newObjectString) throws SlickException {
		super(mapKey, newObjectString);
	}

	protected void initConstruction() throws SlickException {
		super.initConstruction();
		mobGroup = MobGroup.VILLAGER;
		canBuildingBeBuilt.add(ResourceType.WOOD);
		allowDismantle = true;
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
		// Overrides whatever the base built hook assigned to these fields, because it runs after
		// super.initBuilt().
		super.initBuilt();
		mobGroup = MobGroup.VILLAGER;
		baseRange = 16;
		baseDesirability = 1;
		resourceStorageMax = 60;
		// The range and interact offsets are 2 by 3, narrower than the large storage's 3 by 3.
		rangeX = 2;
		rangeY = 3;
		interactX = 2;
		interactY = 3;
		// Only IRON_INGOT and IRON_ORE are listed, each added to both the normal and overflow
		// sets. The large storage instead adds every ResourceType.
		canBuildingStore.add(ResourceType.IRON_INGOT);
		canBuildingStore.add(ResourceType.IRON_ORE);
		canBuildingStoreOverflow.add(ResourceType.IRON_INGOT);
		canBuildingStoreOverflow.add(ResourceType.IRON_ORE);
		allowDismantle = true;
		canFill = true;
		allowPause = true;
	}

}
