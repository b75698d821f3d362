package rpc.objects;

import org.newdawn.slick.SlickException;

import rpc.map.tileSets.TileSetBase.TileSet;
import rpc.mobs.MobBase.MobGroup;
import rpc.objects.towers.TowerBase.TowerType;
import rpc.resources.ResourceModule.ResourceType;

/**
 * Pool that gathers essence and heals or grants experience to nearby creatures through a tower
 * created once it is built.
 */
public class ObjectAncientRadiancePool extends ObjectBase {

	public ObjectAncientRadiancePool(int x, int y, int newObjectID, int newObjectWidth, int newObjectHeight, ObjectSubType newSubType, boolean newInstance)  throws SlickException  {
		this(x,y,newObjectID, newObjectWidth, newObjectHeight, TileSet.ANCIENT_RADIANCE_POOL, newSubType, newInstance);
	}
	
	public ObjectAncientRadiancePool(int x, int y, int newObjectID, int newObjectWidth, int newObjectHeight, TileSet newObjectUpgradedType, ObjectSubType newSubType, boolean newInstance)  throws SlickException  {
		
		super(x,y,newObjectID, newObjectWidth, newObjectHeight, newObjectUpgradedType, newSubType);
		name = "Ancient Radiance Pool";
		description = "An ancient old pool that attracts monsters, and converts essence into experience for nearby creatures.";
		
		baseType = TileSet.ANCIENT_RADIANCE_POOL;
		
		//set up the base resources for the object
		resourceBaseValues.put(ResourceType.ROCK, 6);
		resourceBaseValues.put(ResourceType.STONE, 6);
		resourceBaseValues.put(ResourceType.CRYSTAL, 6);
		
		instance = newInstance;
		
		// Must run after the three base costs are set so the building state setup sees them.
		initObject();
		
	}
	
	public ObjectAncientRadiancePool(int newObjectID, String[] newObjectString) throws SlickException {
		
		super(newObjectID, newObjectString);
		
	}
	
	@Override
	protected void initConstruction() throws SlickException {
		super.initConstruction();
		
		//denote which mob group this object uses while under construction
		mobGroup = MobGroup.NONE;	
		
		//add which resources the current build state can be built with
		canBuildingBeBuilt.add(ResourceType.ROCK);
		canBuildingBeBuilt.add(ResourceType.STONE);
		canBuildingBeBuilt.add(ResourceType.CRYSTAL);
		
		//set which actions this object can perform
		allowDismantle = true;
		allowPause = true;
	}
	
	@Override
	protected void initAbandoned() throws SlickException {
		super.initAbandoned();
		
		//denote which mob group this object uses while abandoned
		mobGroup = MobGroup.NONE;	
		
		//add which resources the current build state can be built with
		canBuildingBeBuilt.add(ResourceType.ROCK);
		canBuildingBeBuilt.add(ResourceType.STONE);
		canBuildingBeBuilt.add(ResourceType.CRYSTAL);
		
		//set which actions this object can perform
		allowDismantle = true;
		allowPause = true;
	}
	
	@Override
	protected void initBuilt() throws SlickException {
		super.initBuilt();
		
		//denote which mob group this object uses while built
		mobGroup = MobGroup.NONE;	
		
		//this object is a radiance pool
		isRadiancePool = true;
		
		//this object collects essence
		isEssenceCollector = true;
		// Essence returns to the object's own origin tile, offset 0,0.
		essenceReturnX = 0;
		essenceReturnY = 0;
		
		//the pools internal energy
		energy = 0;
		// Energy starts empty each time the built state is set up, up to a cap of 100, and
		// energyConsumeRate is 300.
		energyMax = 100;
		energyConsumeRate = 300;

		//snap start location to this x or y
		interactX = 0;
		interactY = 0;
		
		//create the towers for this object
		createTower(objectX, objectY, TowerType.HEALING_EXPERIENCE_AURA);
		
		//set which actions this object can perform
		allowDismantle = true;
		canFill = true;
	}
	
}
