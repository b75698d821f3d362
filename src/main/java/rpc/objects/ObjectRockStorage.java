/*
 * Defines a single-tier storage building for rock and stone. Unlike the tiered buildings, its
 * constructor sets name, description and a cost of 32 WOOD directly, then calls initObject without
 * initUpgrade. Each state hook calls its superclass version first. Construction and abandonment
 * accept only WOOD. The built state stores ROCK and STONE up to 60 and also lists both for
 * overflow.
 */
package rpc.objects;

import org.newdawn.slick.SlickException;

import rpc.map.tileSets.TileSetBase.TileSet;
import rpc.mobs.MobBase.MobGroup;
import rpc.resources.ResourceModule.ResourceType;

public class ObjectRockStorage extends ObjectBase {

	//Constructors
	public ObjectRockStorage(int tileX, int tileY, int id, int objectWidth, int objectHeight, ObjectSubType objectSubType, boolean instance) throws SlickException {
		this(tileX, tileY, id, objectWidth, objectHeight, TileSet.ROCK_STORAGE, objectSubType, instance);
	}
	
	public ObjectRockStorage(int tileX, int tileY, int id, int objectWidth, int objectHeight, TileSet subType, ObjectSubType objectSubType, boolean instance) throws SlickException {
		super (tileX, tileY, id, objectWidth, objectHeight, subType, objectSubType);
		
		//Descriptions
		name = "Rock Storage";
		description = "A storage unit that can hold rocks, stone and other rock based materials.";
		
		//Object Types
		baseType = TileSet.ROCK_STORAGE;
		
		//Resources
		resourceBaseValues.put(ResourceType.WOOD, 32);
		
		//Instance
		this.instance = instance;
		
		//Init
		initObject();
	}
	
	public ObjectRockStorage(int id, String[] newObjectString) throws SlickException {
		// All fields come from ObjectBase's String[] constructor; name, description and costs are
		// not set here.
		super (id, newObjectString);
	}
	
	/*
	 * Init Methods
	 */
	
	
	@Override
	protected void initConstruction() throws SlickException {
		super.initConstruction();
		
		mobGroup = MobGroup.VILLAGER;
		
		canBuildingBeBuilt.add(ResourceType.WOOD);
		
		allowDismantle = true;
		allowPause = true;
	}
	
	@Override
	protected void initAbandoned() throws SlickException {
		super.initAbandoned();
		
		//Abandoned States
		mobGroup = MobGroup.NONE;
		
		canBuildingBeBuilt.add(ResourceType.WOOD);
		
		allowDismantle = true;
		allowPause = true;
	}
	
	@Override
	protected void initBuilt() throws SlickException {
		super.initBuilt();
		mobGroup = MobGroup.VILLAGER;
		
		// Range 16 is half the mining facility's 32, with a 2 by 3 range and interaction area.
		baseRange = 16;
		baseDesirability = 1;
		resourceStorageMax = 60;

		rangeX = 2;
		rangeY = 3;
		interactX = 2;
		interactY = 3;
		
		canBuildingStore.add(ResourceType.ROCK);
		canBuildingStore.add(ResourceType.STONE);
		
		// ROCK and STONE appear in both the store list and the overflow list; no other resource is
		// stored.
		canBuildingStoreOverflow.add(ResourceType.ROCK);
		canBuildingStoreOverflow.add(ResourceType.STONE);
		
		allowDismantle = true;
		canFill = true;
		allowPause = true;
	}
}
