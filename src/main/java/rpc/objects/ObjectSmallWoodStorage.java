/*
 * Defines a storage building that holds wood and boards for villagers. It follows the same pattern
 * as the other small stores. The building constructor sets the name, description, base type and a
 * cost of 16 wood, then calls initObject. The load-in constructor passes saved data to the base
 * class and sets nothing itself. Each stage hook runs its base version before overwriting shared
 * fields. The construction and built stages use the villager group, and the abandoned stage uses
 * none. The built stage caps storage at 30 and allows filling, dismantling and pausing.
 */
package rpc.objects;

import org.newdawn.slick.SlickException;

import rpc.map.tileSets.TileSetBase.TileSet;
import rpc.mobs.MobBase.MobGroup;
import rpc.resources.ResourceModule.ResourceType;

public class ObjectSmallWoodStorage extends ObjectBase {
	
	//Construction
	public ObjectSmallWoodStorage(int xIn, int yIn, int globalIDIn, int widthIn, int heightIn, 
			ObjectSubType subTypeIn, boolean instanceIn) throws SlickException {
		// Passes the fixed SMALL_WOOD_STORAGE tile set, so callers choose only placement, size,
		// ID, sub type and instance flag.
		this(xIn, yIn, globalIDIn, widthIn, heightIn, TileSet.SMALL_WOOD_STORAGE, subTypeIn, instanceIn);
	}
	
	public ObjectSmallWoodStorage(int xIn, int yIn, int globalIDIn, int widthIn, int heightIn, TileSet typeIn, 
			ObjectSubType subTypeIn, boolean instanceIn) throws SlickException {
		super(xIn, yIn, globalIDIn, widthIn, heightIn, typeIn, subTypeIn);
		
		name = "Small Wood Storage";
		description = "A small storage unit that can hold logs, boards and other wood based materials.";
		
		//Type
		baseType = TileSet.SMALL_WOOD_STORAGE;
		
		//Init base resources
		resourceBaseValues.put(ResourceType.WOOD, 16);
		
		// Set before initObject so the flag is ready when initObject runs.
		instance = instanceIn;
		initObject();
	}
	
	//Load in
	public ObjectSmallWoodStorage(int globalIDIn, String[] dataIn) throws SlickException {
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
		canBuildingStore.add(ResourceType.WOOD);
		canBuildingStore.add(ResourceType.BOARD);
		
		// WOOD and BOARD are listed for both normal and overflow storage, so the two sets match.
		canBuildingStoreOverflow.add(ResourceType.WOOD);
		canBuildingStoreOverflow.add(ResourceType.BOARD);
		
		//Destroy options
		allowDismantle = true;
		canFill = true;
		
		//Pause option
		allowPause = true;
	}
	
	
}
