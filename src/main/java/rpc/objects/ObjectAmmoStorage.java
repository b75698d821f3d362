package rpc.objects;

import org.newdawn.slick.SlickException;

import rpc.map.tileSets.TileSetBase.TileSet;
import rpc.mobs.MobBase.MobGroup;
import rpc.resources.ResourceModule.ResourceType;

/**
 * Ammo storage building that holds arrow bundles and stone balls once built, taking overflow of
 * both for the towers.
 */
public class ObjectAmmoStorage extends ObjectBase {
	
	public ObjectAmmoStorage(int x, int y, int newObjectID, int newObjectWidth, int newObjectHeight, ObjectSubType newSubType, boolean newInstance)  throws SlickException  {
		// Starts at the AMMO_STORAGE tile set; the longer constructor lets an upgrade pass a
		// different tile set while baseType stays AMMO_STORAGE.
		this(x,y,newObjectID, newObjectWidth, newObjectHeight, TileSet.AMMO_STORAGE, newSubType, newInstance);
	}
	
	public ObjectAmmoStorage(int x, int y, int newObjectID, int newObjectWidth, int newObjectHeight, TileSet newObjectUpgradedType, ObjectSubType newSubType, boolean newInstance)  throws SlickException  {
		
		super(x,y,newObjectID, newObjectWidth, newObjectHeight, newObjectUpgradedType, newSubType);
		name = "Ammo Storage";
		description = "A storage unit that can hold ammo overflow for your towers.";
		
		baseType = TileSet.AMMO_STORAGE;
		
		//set up the base resources for the object
		resourceBaseValues.put(ResourceType.WOOD, 32);
		
		// Both name/description and the base resource costs have to be set before initObject runs,
		// since it is the last step of construction.
		instance = newInstance;
		
		initObject();
		
	}
	
	/**
	 * Builds the object from a saved string array; this path never runs the field setup of the
	 * other constructors.
	 */
	public ObjectAmmoStorage(int newObjectID, String[] newObjectString) throws SlickException {
		
		super(newObjectID, newObjectString);
		
	}
	
	@Override
	protected void initConstruction() throws SlickException {
		// The super call runs first so the values set below override whatever the base state setup
		// assigns.
		super.initConstruction();
		
		//denote which mob group this object uses while under construction
		mobGroup = MobGroup.VILLAGER;	
		
		//add which resources the current build state can be built with
		canBuildingBeBuilt.add(ResourceType.WOOD);
		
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
		canBuildingBeBuilt.add(ResourceType.WOOD);
		
		//set which actions this object can perform
		allowDismantle = true;
		allowPause = true;
	}

	@Override
	protected void initBuilt() throws SlickException {
		super.initBuilt();
		
		//denote which mob group this object uses while built
		mobGroup = MobGroup.VILLAGER;	
		
		//set what object range and desirability this object uses
		baseRange = 16;
		baseDesirability = 1;
		
		//set the storage capacity of this object
		resourceStorageMax = 60;
		
		//define custom x and y sizes
		rangeX = 2;
		rangeY = 3;
		
		//snap start location to this x or y
		interactX = 2;
		interactY = 3;
		
		//configure what this building can hold and overflow
		canBuildingStore.add(ResourceType.ARROW_BUNDLE);
		canBuildingStore.add(ResourceType.STONE_BALLS);
		
		// Each type is added to both the store and overflow lists, so this building can hold these
		// types beyond plain storage.
		canBuildingStoreOverflow.add(ResourceType.ARROW_BUNDLE);
		canBuildingStoreOverflow.add(ResourceType.STONE_BALLS);
		
		//set which actions this object can perform
		allowDismantle = true;
		canFill = true;
		allowPause = true;
	}
	
}
