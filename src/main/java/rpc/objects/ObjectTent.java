/*
 * Defines the starter home, which costs 14 wood and needs only wood while under construction or
 * abandoned. The building constructor sets the name, description, base type and cost, then calls
 * initObject. The load-in constructor passes saved data to the base class. When built, the tent
 * houses up to 6 occupants, half the shack's 12, and stores raw food and rations. Each stage hook
 * calls its base version first, except that the built hook sets occupantsMax before its base call.
 */
package rpc.objects;

import org.newdawn.slick.SlickException;

import rpc.map.tileSets.TileSetBase.TileSet;
import rpc.mobs.MobBase.MobGroup;
import rpc.resources.ResourceModule.ResourceType;

public class ObjectTent extends ObjectBase {
	
	//Construction
	public ObjectTent(int xIn, int yIn, int globalIDIn, int widthIn, int heightIn, 
			ObjectSubType subTypeIn, boolean instanceIn) throws SlickException {
		// Passes the fixed TENT tile set, so callers choose only placement, size, ID, sub type and
		// instance flag.
		this(xIn, yIn, globalIDIn, widthIn, heightIn, TileSet.TENT, subTypeIn, instanceIn);
	}
	
	public ObjectTent(int xIn, int yIn, int globalIDIn, int widthIn, int heightIn, TileSet typeIn, 
			ObjectSubType subTypeIn, boolean instanceIn) throws SlickException {
		super(xIn, yIn, globalIDIn, widthIn, heightIn, typeIn, subTypeIn);
		
		name = "Tent";
		description = "A very basic starter home for your villagers.";
		
		//Type
		baseType = TileSet.TENT;
		
		//Init base resources
		resourceBaseValues.put(ResourceType.WOOD, 14);
		
		// Set before initObject so the flag is ready when initObject runs.
		instance = instanceIn;
		initObject();
	}
	
	//Load in
	public ObjectTent(int globalIDIn, String[] dataIn) throws SlickException {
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
		//Set occupants first
		occupantsMax = 6;
		
		// Runs after occupantsMax is assigned, so the base built setup already sees the cap of 6.
		super.initBuilt();
		
		mobGroup = MobGroup.VILLAGER;
		
		//Give essence to villagers
		baseRange = 16;
		baseDesirability = 3;
		
		//Set paths
		rangeX = 0;
		// Range and interaction use an x offset of 0 and a y offset of 2.
		rangeY = 2;
		interactX = 0;
		interactY = 2;
		
		//Set storage
		canBuildingStore.add(ResourceType.RAW_FOOD);
		canBuildingStore.add(ResourceType.RATION);
		
		//Destroy option
		allowDismantle = true;
	}

	
}
