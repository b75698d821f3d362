/*
 * Sets up a fire pit building. The constructor records its name, description and a cost of wood
 * only, then runs the base initialisation. Each of the three state hooks first calls the base
 * hook, then sets villager ownership, build materials and range on top. mobGroup is NONE in the
 * abandoned hook and VILLAGER in the other two.
 */
package rpc.objects;

import org.newdawn.slick.SlickException;

import rpc.map.tileSets.TileSetBase.TileSet;
import rpc.mobs.MobBase.MobGroup;
import rpc.resources.ResourceModule.ResourceType;

public class ObjectLargeFirePit extends ObjectBase {
	
	
	public ObjectLargeFirePit(int tileX, int tileY, int id, int objectWidth, int objectHeight, ObjectSubType subType, boolean isInstance) throws SlickException {
		this(tileX, tileY, id, objectWidth, objectHeight, TileSet.LARGE_FIRE_PIT, subType, isInstance);	
	}
	
	public ObjectLargeFirePit(int tileX, int tileY, int id, int objectWidth, int objectHeight, TileSet tileSet, ObjectSubType subType, boolean isInstance) throws SlickException {
		super(tileX, tileY, id, objectWidth, objectHeight, tileSet, subType);
		name = "Large Fire Pit";
		description = "Just a basic light source, but bigger! Will also increase your build range!";
		baseType = TileSet.LARGE_FIRE_PIT;
		// Twelve wood is the whole cost, which is why the construction and abandoned hooks list
		// only WOOD as a build material.
		resourceBaseValues.put(ResourceType.WOOD, 12);
		instance = isInstance;
        // Called last, so the name, cost and instance flag are already set when the base
        // initialisation runs.
        initObject();
    }
	
	public ObjectLargeFirePit(int mapKey, String[] newObjectString) throws SlickException {
		super(mapKey, newObjectString);
	}

	protected void initConstruction() throws SlickException {
		super.initConstruction();
		mobGroup = MobGroup.VILLAGER;
		canBuildingBeBuilt.add(ResourceType.WOOD);
		canNotBeAttacked = true;
		allowDismantle = true;
	}

	protected void initAbandoned() throws SlickException {
		super.initAbandoned();
		mobGroup = MobGroup.NONE;
		canBuildingBeBuilt.add(ResourceType.WOOD);
		canNotBeAttacked = true;
		allowDismantle = true;
	}

	protected void initBuilt() throws SlickException {
		super.initBuilt();
		mobGroup = MobGroup.VILLAGER;
		// Unlike the storage buildings, the built pit sets no interact offsets and no storage cap,
		// and its rangeX and rangeY are zero.
		baseRange = 24;
		baseDesirability = -1;
		rangeX = 0;
		rangeY = 0;
		canNotBeAttacked = true;
		allowDismantle = true;
	}

}
