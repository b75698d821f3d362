/*
 * Sets up a single-tier tower building. The constructor fixes its name, description and a build
 * cost of 12 wood, 8 rock and 2 crystal before initObject. The hooks set the builders, the
 * abandoned state and the finished stats. Once built, it creates a BOW tower and both stores and
 * fires arrow bundles.
 */
package rpc.objects;

import org.newdawn.slick.SlickException;

import rpc.map.tileSets.TileSetBase.TileSet;
import rpc.mobs.MobBase.MobGroup;
import rpc.objects.towers.TowerBase.TowerType;
import rpc.resources.ResourceModule.ResourceType;

public class ObjectBowTower extends ObjectBase {
	
	public ObjectBowTower(int tileX, int tileY, int id, int oW, int oH, ObjectSubType sT, boolean i) throws SlickException {
		this(tileX, tileY, id, oW, oH, TileSet.BOW_TOWER, sT, i);
	}
	
	/**
	 * uT is passed on, but baseType is always BOW_TOWER and the cost does not depend on uT.
	 */
	public ObjectBowTower(int tileX, int tileY, int id, int oW, int oH, TileSet uT, ObjectSubType sT, boolean i) throws SlickException {
		super(tileX, tileY, id, oW, oH, uT, sT);
		
		name = "Bow Tower";
		
		description = "A lightweight tower that shoots arrows produced in a flechery. Good for early defenses.";
		
		baseType = TileSet.BOW_TOWER;
		
		resourceBaseValues.put(ResourceType.WOOD, 12);
		resourceBaseValues.put(ResourceType.ROCK, 8);
		resourceBaseValues.put(ResourceType.CRYSTAL, 2);
		
		instance = i;
		
		initObject();
		
	}
	
	public ObjectBowTower(int id, String[] newObjectString) throws SlickException {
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
	 * Finished stats: ammoMax 20, storage 4, desirability -2, range 1 by 1.
	 */
	@Override
	protected void initBuilt() throws SlickException {
		
		super.initBuilt();
		
		mobGroup = MobGroup.VILLAGER;
		
		ammoMax = 20;
		
		baseRange = 8;
		
		baseDesirability = -2;
		
		resourceStorageMax = 4;
		
		rangeX = 1;
		rangeY = 1;
		
		// The tower sits at objectX+1, objectY+1, one step from the building's own coordinates on
		// each axis.
		createTower(objectX+1, objectY+1, TowerType.BOW);
		
		// ARROW_BUNDLE goes in both lists, so the resource this building holds is also what it
		// fires.
		canBuildingStore.add(ResourceType.ARROW_BUNDLE);
		canBuildingFire.add(ResourceType.ARROW_BUNDLE);
		
		allowDismantle = true;
		allowPause = true;
		
	}
	
}
