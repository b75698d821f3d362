/*
 * Sets up a single-tier tower building. The constructor fixes its name, description and a build
 * cost of 4 wood, 16 rock and 2 crystal before initObject. The hooks set the builders, the
 * abandoned state and the finished stats. Once built, it creates a BULLET tower that stores and
 * fires stone balls.
 */
package rpc.objects;

import org.newdawn.slick.SlickException;

import rpc.map.tileSets.TileSetBase.TileSet;
import rpc.mobs.MobBase.MobGroup;
import rpc.objects.towers.TowerBase.TowerType;
import rpc.resources.ResourceModule.ResourceType;

public class ObjectBulletTower extends ObjectBase {
	
	public ObjectBulletTower(int tileX, int tileY, int id, int oW, int oH, ObjectSubType sT, boolean i) throws SlickException {
		this(tileX, tileY, id, oW, oH, TileSet.BULLET_TOWER, sT, i);
	}
	
	/**
	 * uT is passed on, but baseType is always BULLET_TOWER and the cost ignores uT.
	 */
	public ObjectBulletTower(int tileX, int tileY, int id, int oW, int oH, TileSet uT, ObjectSubType sT, boolean i) throws SlickException {
		super(tileX, tileY, id, oW, oH, uT, sT);
		
		name = "Bullet Tower";
		
		description = "A lightweight tower that shoots large volleys of low damage, inaccurate bullets. Good early crowd control.";
		
		baseType = TileSet.BULLET_TOWER;
		
		resourceBaseValues.put(ResourceType.WOOD, 4);
		resourceBaseValues.put(ResourceType.ROCK, 16);
		resourceBaseValues.put(ResourceType.CRYSTAL, 2);
		
		instance = i;
		
		initObject();
		
	}
	
	public ObjectBulletTower(int id, String[] newObjectString) throws SlickException {
		super(id, newObjectString);
	}
	
	@Override
	protected void initConstruction() throws SlickException {
		
		super.initConstruction();
		
		mobGroup = MobGroup.VILLAGER;
		
		canBuildingBeBuilt.add(ResourceType.WOOD);
		canBuildingBeBuilt.add(ResourceType.ROCK);
		canBuildingBeBuilt.add(ResourceType.CRYSTAL);
		
		allowDismantle = true;
		allowPause = true;
		
	}
	
	@Override
	protected void initAbandoned() throws SlickException {
		
		super.initAbandoned();
		
		mobGroup = MobGroup.NONE;
		
		canBuildingBeBuilt.add(ResourceType.WOOD);
		canBuildingBeBuilt.add(ResourceType.ROCK);
		canBuildingBeBuilt.add(ResourceType.CRYSTAL);
		
		allowDismantle = true;
		allowPause = true;
		
	}
	
	/**
	 * The finished stats match the bow tower's except for ammoMax, which is 100 here against 20
	 * there.
	 */
	@Override
	protected void initBuilt() throws SlickException {
		
		super.initBuilt();
		
		mobGroup = MobGroup.VILLAGER;
		
		ammoMax = 100;
		
		baseRange = 8;
		
		baseDesirability = -2;
		
		resourceStorageMax = 4;
		
		rangeX = 1;
		rangeY = 1;
		
		// The tower is placed at objectX+1, objectY+1, one step from the building's coordinates on
		// each axis.
		createTower(objectX+1, objectY+1, TowerType.BULLET);
		
		// STONE_BALLS is both the only stored resource and the only fired one.
		canBuildingStore.add(ResourceType.STONE_BALLS);
		canBuildingFire.add(ResourceType.STONE_BALLS);
		
		allowDismantle = true;
		allowPause = true;
		
	}
	
	
}
