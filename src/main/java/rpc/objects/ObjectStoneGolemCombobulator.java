/*
 * Defines a defensive building that collects essence and creates up to three stone golems. It
 * costs 24 rock and 6 crystal. The building constructor sets the name, description and costs, then
 * calls initObject. The load-in constructor passes saved data to the base class. The construction
 * and abandoned hooks need rock and crystal. The built hook turns the building into an essence
 * collector and spawn host. Its spawns depend on energy and on rock found within a set distance.
 * It is also the only building in this set with negative desirability.
 */
package rpc.objects;

import org.newdawn.slick.SlickException;

import rpc.map.tileSets.TileSetBase.TileSet;
import rpc.mobs.MobBase.MobGroup;
import rpc.mobs.MobBase.MobType;
import rpc.resources.ResourceModule.ResourceType;

public class ObjectStoneGolemCombobulator extends ObjectBase {

	//Construction
	public ObjectStoneGolemCombobulator(int xIn, int yIn, int globalIDIn, int widthIn, int heightIn, 
			ObjectSubType subTypeIn, boolean instanceIn) throws SlickException {
		// Passes the fixed STONE_GOLEM_COMBOBULATOR tile set, so callers choose only placement,
		// size, ID, sub type and instance flag.
		this(xIn, yIn, globalIDIn, widthIn, heightIn, TileSet.STONE_GOLEM_COMBOBULATOR, subTypeIn, instanceIn);
	}
	
	public ObjectStoneGolemCombobulator(int xIn, int yIn, int globalIDIn, int widthIn, int heightIn, TileSet typeIn,
			ObjectSubType subTypeIn, boolean instanceIn) throws SlickException {
		super(xIn, yIn, globalIDIn, widthIn, heightIn, typeIn, subTypeIn);
		
		name = "Stone Golem Combobulator";
		description = "A host building that consumes nearby rock to create and maintain defensive stone golems that will protect the village.";
		
		//Type
		baseType = TileSet.STONE_GOLEM_COMBOBULATOR;
		
		//Init base resources
		resourceBaseValues.put(ResourceType.ROCK, 24);
		resourceBaseValues.put(ResourceType.CRYSTAL, 6);
		
		// Set before initObject so the flag is ready when initObject runs.
		instance = instanceIn;
		initObject();
	}
	
	//Load in
	public ObjectStoneGolemCombobulator(int globalIDIn, String[] dataIn) throws SlickException {
		super(globalIDIn, dataIn);
	}
	
	
	//Related
	protected void initConstruction() throws SlickException {
		super.initConstruction();
		
		mobGroup = MobGroup.VILLAGER;
		
		//Buildable/Self destruct
		canBuildingBeBuilt.add(ResourceType.ROCK);
		canBuildingBeBuilt.add(ResourceType.CRYSTAL);
		allowDismantle = true;
		allowPause = true;
	}
	
	protected void initAbandoned() throws SlickException {
		super.initAbandoned();
		
		mobGroup = MobGroup.NONE;
		
		//Buildable
		canBuildingBeBuilt.add(ResourceType.ROCK);
		canBuildingBeBuilt.add(ResourceType.CRYSTAL);
		
		//Self destruct
		allowDismantle = true;
		allowPause = true;
	}
	
	protected void initBuilt() throws SlickException {
		super.initBuilt();
		
		mobGroup = MobGroup.VILLAGER;
		
		//Collect essence
		isEssenceCollector = true;
		// The building both collects essence and accepts it, with the drop-off point at offset 1,1
		// below.
		canAcceptEssence = true;
		
		//Essence drop-off point
		essenceReturnX = 1;
		essenceReturnY = 1;
		
		// Energy starts empty each time the built stage is set up, with a cap of 200.
		energy = 0;
		energyMax = 200;
		
		baseRange = 8;
		// The -2 desirability over a range of 8 is the only negative value among these buildings.
		baseDesirability = -2;
		
		rangeX = 1;
		rangeY = 1;
		interactX = 1;
		interactY = 1;
		
		//Destroy options
		allowDismantle = true;
		canFill = true;
		
		//Spawns
		isSpawn = true;
		// At most three spawns exist, all of the single type added at the end of this method.
		spawnsMax = 3;
		
		canSpawnsHeal = true;
		// Healing a spawn uses a cost of 40, a distance of 8 and a delay of 1500, in whatever
		// units the base class applies.
		spawnsCanHealCost = 40;
		spawnsCanHealDistance = 8;
		spawnsCanHealDelay = 1500;
		
		spawnsRequiresEnergy = true;
		// A spawn needs 120 energy against a cap of 200, so there is room for one spawn's worth of
		// energy at a time.
		spawnsEnergyRequired = 120;
		spawnsEnergyRate = 80;
		
		// Spawns also need rock within a distance of 32, which matches the rock the description
		// says the building consumes.
		spawnsRequiresResource = true;
		spawnsResourceDistance = 32;
		spawnsResourceType = ResourceType.ROCK;
		
		spawnTypes.add(MobType.STONE_GOLEM);
		
		//Pause option
		allowPause = true;
	}
	
}
