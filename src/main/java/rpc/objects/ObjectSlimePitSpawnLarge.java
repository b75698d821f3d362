/*
 * Defines a large monster spawn pit. The constructor sets name, description and costs (32 WOOD, 16
 * ROCK), then calls initObject. Each state hook calls its superclass version before setting
 * fields. During construction the pit belongs to MobGroup.MONSTER and can auto-build at rate 200.
 * Once built it becomes a spawn with a cap of 16, a spawnsTime of 8000 and a desirability of -3.
 */
package rpc.objects;

import org.newdawn.slick.SlickException;

import rpc.map.tileSets.TileSetBase.TileSet;
import rpc.mobs.MobBase.MobGroup;
import rpc.resources.ResourceModule.ResourceType;

public class ObjectSlimePitSpawnLarge extends ObjectBase {
	
	//Constructors
	public ObjectSlimePitSpawnLarge(int tileX, int tileY, int id, int objectWidth, int objectHeight, ObjectSubType objectSubType, boolean instance) throws SlickException {
		this(tileX, tileY, id, objectWidth, objectHeight, TileSet.SLIME_PIT_SPAWN_LARGE, objectSubType, instance);
	}
	
	public ObjectSlimePitSpawnLarge(int tileX, int tileY, int id, int objectWidth, int objectHeight, TileSet subType, ObjectSubType objectSubType, boolean instance) throws SlickException {
		super (tileX, tileY, id, objectWidth, objectHeight, subType, objectSubType);
		
		//Descriptions
		name = "Slime Pit Spawn";
		description = "Spawns monsters. Needs to be occupied or built by a monster to start spawning.";
		
		//Object Types
		baseType = TileSet.SLIME_PIT_SPAWN_LARGE;
		
		//Resources
		resourceBaseValues.put(ResourceType.WOOD, 32);
		resourceBaseValues.put(ResourceType.ROCK, 16);
		
		//Instance
		this.instance = instance;
		
		//Init
		initObject();
	}
	
	public ObjectSlimePitSpawnLarge(int id, String[] newObjectString) throws SlickException {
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
		
		// Unlike the villager buildings, construction here belongs to MONSTER.
		mobGroup = MobGroup.MONSTER;
		
		//Auto Build Rate
		canAutoBuild = true;
		autoBuildRate = 200;
		
		canBuildingBeBuilt.add(ResourceType.WOOD);
		// WOOD and ROCK, the two costs set in the constructor, are the only resources accepted
		// during construction.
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
		spawnsMax = 16;
		
		spawnsRequiresTime = true;
		spawnsTime = 8000;
		
		// allowPause is not set in the built state, unlike in construction and abandonment.
		allowDismantle = true;
	}


}
