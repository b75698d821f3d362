/*
 * Defines a villager home that costs 32 wood, 16 boards and 16 rock. It needs all three resources
 * both while under construction and when abandoned. The building constructor sets the name,
 * description and costs, then calls initObject. The load-in constructor passes saved data to the
 * base class. Unlike the storage buildings, the built stage houses up to 12 occupants and stores
 * only raw food and rations. It sets no storage cap, no overflow types, no fill flag and no pause
 * flag.
 */
package rpc.objects;

import org.newdawn.slick.SlickException;

import rpc.map.tileSets.TileSetBase.TileSet;
import rpc.mobs.MobBase.MobGroup;
import rpc.resources.ResourceModule.ResourceType;

public class ObjectSmallShack extends ObjectBase {

	//Construction
	public ObjectSmallShack(int xIn, int yIn, int globalIDIn, int widthIn, int heightIn, 
			ObjectSubType subTypeIn, boolean instanceIn) throws SlickException {
		// Passes the fixed SMALL_SHACK tile set, so callers choose only placement, size, ID, sub
		// type and instance flag.
		this(xIn, yIn, globalIDIn, widthIn, heightIn, TileSet.SMALL_SHACK, subTypeIn, instanceIn);
	}
	
	public ObjectSmallShack(int xIn, int yIn, int globalIDIn, int widthIn, int heightIn, TileSet typeIn, 
			ObjectSubType subTypeIn, boolean instanceIn) throws SlickException {
		super(xIn, yIn, globalIDIn, widthIn, heightIn, typeIn, subTypeIn);
		
		name = "Small Shack";
		description = "A basic house, a bit better than a tent, but not great.";
		
		//Type
		baseType = TileSet.SMALL_SHACK;
		
		//Init base resources
		resourceBaseValues.put(ResourceType.WOOD, 32);
		resourceBaseValues.put(ResourceType.BOARD, 16);
		resourceBaseValues.put(ResourceType.ROCK, 16);
				
		// Stored before initObject so the flag is set by the time initObject runs.
		instance = instanceIn;
		initObject();
	}
	
	//Load in
	public ObjectSmallShack(int globalIDIn, String[] dataIn) throws SlickException {
		super(globalIDIn, dataIn);
	}
	
	
	//Related
	protected void initConstruction() throws SlickException {
		super.initConstruction();
		
		mobGroup = MobGroup.VILLAGER;
		
		//Buildable/Self destruct
		canBuildingBeBuilt.add(ResourceType.WOOD);
		// The three resources here match the three cost entries set in the constructor.
		canBuildingBeBuilt.add(ResourceType.BOARD);
		canBuildingBeBuilt.add(ResourceType.ROCK);
		allowDismantle = true;
		allowPause = true;
	}
	
	protected void initAbandoned() throws SlickException {
		super.initAbandoned();
		
		mobGroup = MobGroup.NONE;
		
		//Buildable
		canBuildingBeBuilt.add(ResourceType.WOOD);
		canBuildingBeBuilt.add(ResourceType.BOARD);
		canBuildingBeBuilt.add(ResourceType.ROCK);
		
		//Self destruct
		allowDismantle = true;
		allowPause = true;
	}
		
	protected void initBuilt() throws SlickException {
		//Set occupants first
		occupantsMax = 12;
		
		// Runs after occupantsMax is assigned, so the base built setup already sees the cap of 12.
		super.initBuilt();
		
		mobGroup = MobGroup.VILLAGER;
		
		//Give essence to villagers
		baseRange = 32;
		baseDesirability = 3;
		
		//Set paths
		rangeX = 3;
		// Range and interaction both use an x offset of 3 and a y offset of 2, the reverse of the
		// small stores' 2 and 3.
		rangeY = 2;
		interactX = 3;
		interactY = 2;
		
		//Set storage
		canBuildingStore.add(ResourceType.RAW_FOOD);
		canBuildingStore.add(ResourceType.RATION);
		
		//Destroy option
		allowDismantle = true;
	}

	
}
