/*
 * Defines a storage building that holds iron ore and iron ingots for villagers. The building
 * constructor sets its name, description, base type and a cost of 16 wood, stores the instance
 * flag and then calls initObject. The load-in constructor passes the saved data to the base class
 * and sets nothing itself. Each stage hook calls its base version first and then overwrites shared
 * base fields, so the values here replace the base defaults. The construction and built stages use
 * the villager group, while the abandoned stage uses no group but still needs wood and can be
 * dismantled or paused.
 */
package rpc.objects;

import org.newdawn.slick.SlickException;

import rpc.map.tileSets.TileSetBase.TileSet;
import rpc.mobs.MobBase.MobGroup;
import rpc.resources.ResourceModule.ResourceType;

public class ObjectSmallMineralStorage extends ObjectBase {
	
	//Construction
	public ObjectSmallMineralStorage(int xIn, int yIn, int globalIDIn, int widthIn, int heightIn, 
			ObjectSubType subTypeIn, boolean instanceIn) throws SlickException {
		// Passes the fixed SMALL_MINERAL_STORAGE tile set, so callers choose only position, size,
		// ID, sub type and instance flag.
		this(xIn, yIn, globalIDIn, widthIn, heightIn, TileSet.SMALL_MINERAL_STORAGE, subTypeIn, instanceIn);
	}
	
	public ObjectSmallMineralStorage(int xIn, int yIn, int globalIDIn, int widthIn, int heightIn, TileSet typeIn, 
			ObjectSubType subTypeIn, boolean instanceIn) throws SlickException {
		super(xIn, yIn, globalIDIn, widthIn, heightIn, typeIn, subTypeIn);
		
		name = "Small Mineral Storage";
		description = "A small storage unit that can hold raw or processed minerals, like iron ore and ingots.";
		
		//Type
		baseType = TileSet.SMALL_MINERAL_STORAGE;
		
		//Init base resources
		resourceBaseValues.put(ResourceType.WOOD, 16);
		
		// Set before initObject so the flag is already in place when initObject runs.
		instance = instanceIn;
		initObject();
	}
	
	//Load in
	public ObjectSmallMineralStorage(int globalIDIn, String[] dataIn) throws SlickException {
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
		// The interaction point uses the same 2 and 3 offsets as the path range above.
		interactX = 2;
		interactY = 3;
		
		//Set storage
		canBuildingStore.add(ResourceType.IRON_INGOT);
		canBuildingStore.add(ResourceType.IRON_ORE);
		
		// Both stored types are also listed for overflow, so the overflow set matches the store
		// set.
		canBuildingStoreOverflow.add(ResourceType.IRON_INGOT);
		canBuildingStoreOverflow.add(ResourceType.IRON_ORE);
		
		//Destroy options
		allowDismantle = true;
		canFill = true;
		
		//Pause option
		allowPause = true;
	}
	
	
}
