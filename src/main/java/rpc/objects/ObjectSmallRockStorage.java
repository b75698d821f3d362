/*
 * Defines a storage building that holds rock and stone for villagers. It follows the same pattern
 * as the other small stores. The building constructor fixes the name, description, base type and a
 * cost of 16 wood, then calls initObject. The load-in constructor passes saved data to the base
 * class and sets nothing itself. Each stage hook calls its base version first and then overwrites
 * the shared fields. Construction and built stages belong to the villager group, and the abandoned
 * stage belongs to none. The built stage caps storage at 30 and lets the building be filled,
 * dismantled and paused.
 */
package rpc.objects;

import org.newdawn.slick.SlickException;

import rpc.map.tileSets.TileSetBase.TileSet;
import rpc.mobs.MobBase.MobGroup;
import rpc.resources.ResourceModule.ResourceType;

public class ObjectSmallRockStorage extends ObjectBase {
	
	//Construction
	public ObjectSmallRockStorage(int xIn, int yIn, int globalIDIn, int widthIn, int heightIn, 
			ObjectSubType subTypeIn, boolean instanceIn) throws SlickException {
		// Passes the fixed SMALL_ROCK_STORAGE tile set, so callers pick only placement, size, ID,
		// sub type and instance flag.
		this(xIn, yIn, globalIDIn, widthIn, heightIn, TileSet.SMALL_ROCK_STORAGE, subTypeIn, instanceIn);
	}
	
	public ObjectSmallRockStorage(int xIn, int yIn, int globalIDIn, int widthIn, int heightIn, TileSet typeIn, 
			ObjectSubType subTypeIn, boolean instanceIn) throws SlickException {
		super(xIn, yIn, globalIDIn, widthIn, heightIn, typeIn, subTypeIn);
		
		name = "Small Rock Storage";
		description = "A small storage unit that can hold rocks, stone and other rock based materials.";
		
		//Type
		baseType = TileSet.SMALL_ROCK_STORAGE;
		
		//Init base resources
		resourceBaseValues.put(ResourceType.WOOD, 16);
		
		// Set before initObject so the flag is ready when initObject runs.
		instance = instanceIn;
		initObject();
	}
	
	//Load in
	public ObjectSmallRockStorage(int globalIDIn, String[] dataIn) throws SlickException {
		super(globalIDIn, dataIn);
	}
	
	
	//Related
	protected void initConstruction() throws SlickException {
		super.initConstruction();
		
		mobGroup = MobGroup.VILLAGER;
		
		//Buildable/Self destruct
		canBuildingBeBuilt.add(ResourceType.WOOD);
		allowDismantle = true;
		allowPause = true;
	}
	
	protected void initAbandoned() throws SlickException {
		super.initAbandoned();
		
		mobGroup = MobGroup.NONE;
		
		//Buildable
		canBuildingBeBuilt.add(ResourceType.WOOD);
		
		//Self destruct
		allowDismantle = true;
		allowPause = true;
	}
	
	protected void initBuilt() throws SlickException {
		super.initBuilt();
		
		mobGroup = MobGroup.VILLAGER;
		
		//Give essence to villagers
		baseRange = 16;
		baseDesirability = 1;
		
		//Storage
		resourceStorageMax = 30;
			
		//Set paths
		rangeX = 2;
		rangeY = 3;
		interactX = 2;
		interactY = 3;
		
		//Set storage
		canBuildingStore.add(ResourceType.ROCK);
		canBuildingStore.add(ResourceType.STONE);
		
		// ROCK and STONE appear in both the store and overflow sets, so the two sets hold the same
		// types.
		canBuildingStoreOverflow.add(ResourceType.ROCK);
		canBuildingStoreOverflow.add(ResourceType.STONE);
		
		//Destroy options
		allowDismantle = true;
		canFill = true;
		
		//Pause option
		allowPause = true;
	}
	
	
}
