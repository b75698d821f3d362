/*
 * Defines a medium monster spawn pit that costs 16 WOOD and 16 ROCK and calls initObject directly
 * from its constructor. Each state hook calls its superclass version before setting fields.
 * Construction belongs to MobGroup.MONSTER and can auto-build at rate 200, and abandonment hands
 * the pit to MobGroup.NONE. Once built it is a spawn with a cap of 8, a spawnsTime of 8000 and a
 * desirability of -3.
 */
package rpc.objects;

import org.newdawn.slick.SlickException;

import rpc.map.tileSets.TileSetBase.TileSet;
import rpc.mobs.MobBase.MobGroup;
import rpc.resources.ResourceModule.ResourceType;

public class ObjectSlimePitSpawnMedium extends ObjectBase {
	
	//Constructors
	public ObjectSlimePitSpawnMedium(int tileX, int tileY, int id, int objectWidth, int objectHeight, ObjectSubType objectSubType, boolean instance) throws SlickException {
		this(tileX, tileY, id, objectWidth, objectHeight, TileSet.SLIME_PIT_SPAWN_MEDIUM, objectSubType, instance);
	}
	
	public ObjectSlimePitSpawnMedium(int tileX, int tileY, int id, int objectWidth, int objectHeight, TileSet subType, ObjectSubType objectSubType, boolean instance) throws SlickException {
		super (tileX, tileY, id, objectWidth, objectHeight, subType, objectSubType);
		
		//Descriptions
		name = "Slime Pit Spawn";
		description = "Spawns monsters. Needs to be occupied or built by a monster to start spawning.";
		
		//Object Types
		baseType = TileSet.SLIME_PIT_SPAWN_MEDIUM;
		
		//Resources
		resourceBaseValues.put(ResourceType.WOOD, 16);
		// Both costs are 16. WOOD and ROCK are also the only resources accepted during
		// construction and abandonment.
		resourceBaseValues.put(ResourceType.ROCK, 16);
		
		//Instance
		this.instance = instance;
		
		//Init
		initObject();
	}
	
	public ObjectSlimePitSpawnMedium(int id, String[] newObjectString) throws SlickException {
		// Left entirely to ObjectBase's String[] constructor; no name, costs or init call is
		// applied here.
		super (id, newObjectString);
	}
	
	/*
	 * Init Methods
	 */
	
	@Override
	protected void initConstruction() throws SlickException {
		super.initConstruction();

		// Construction belongs to MONSTER, not VILLAGER, alongside the auto-build settings below.
		mobGroup = MobGroup.MONSTER;
		
		//Auto Build Rate
		canAutoBuild = true;
		autoBuildRate = 200;
		
		canBuildingBeBuilt.add(ResourceType.WOOD);
		canBuildingBeBuilt.add(ResourceType.ROCK);
		
		allowDismantle = true;
		allowPause = true;
	}
	
	@Override
	protected void initAbandoned() throws SlickException {
		super.initAbandoned();
		
		//Abandoned States
		mobGroup = MobGroup.NONE;
		
		canBuildingBeBuilt.add(ResourceType.WOOD);
		canBuildingBeBuilt.add(ResourceType.ROCK);
		
		allowDismantle = true;
		allowPause = true;
	}
	
	@Override
	protected void initBuilt() throws SlickException {
		super.initBuilt();
		
		mobGroup = MobGroup.MONSTER;
		
		// Desirability is negative here, where the villager buildings use 1.
		baseDesirability = -3;
		
		//Spawn
		isSpawn = true;
		// The cap is 8 spawns, and time gating uses a spawnsTime of 8000.
		spawnsMax = 8;
		
		spawnsRequiresTime = true;
		spawnsTime = 8000;
		
		// Only dismantling is enabled in the built state; allowPause is left as the superclass
		// initBuilt leaves it.
		allowDismantle = true;
	}

}
