/*
 * Declares a building whose built state is configured as a spawner of up to four wood golems that
 * uses wood within a distance of 32, gates spawning on energy, and can request heals and collect
 * essence. Building it takes 24 wood and 6 crystal. Each of the three state hooks runs the
 * ObjectBase version first, so the values it assigns afterwards override whatever the base
 * assigned for that state.
 */
package rpc.objects;

import org.newdawn.slick.SlickException;

import rpc.map.tileSets.TileSetBase;
import rpc.mobs.MobBase;
import rpc.resources.ResourceModule;

public class ObjectWoodGolemCombobulator extends ObjectBase
{

	public ObjectWoodGolemCombobulator(int tileX, int tileY, int id, int objectWidth, int objectHeight,
			ObjectSubType subType, boolean instanced) throws SlickException
	{
		// The short constructor fixes the tile set to this building's own. The long one accepts
		// any tile set for drawing but still records WOOD_GOLEM_COMBOBULATOR as baseType.
		this(tileX, tileY, id, objectWidth, objectHeight, TileSetBase.TileSet.WOOD_GOLEM_COMBOBULATOR, subType, instanced);
	}

	public ObjectWoodGolemCombobulator(int tileX, int tileY, int id, int objectWidth, int objectHeight,
			TileSetBase.TileSet tileSet, ObjectSubType subType, boolean instanced) throws SlickException
	{
		super(tileX, tileY, id, objectWidth, objectHeight, tileSet, subType);
		name = "Wood Golem Combobulator";

		description = "A host building that consumes nearby wood to create and maintain defensive wood golems that will protect the village.";

		baseType = TileSetBase.TileSet.WOOD_GOLEM_COMBOBULATOR;

		// Base resource requirements
		resourceBaseValues.put(ResourceModule.ResourceType.WOOD, 24);
		resourceBaseValues.put(ResourceModule.ResourceType.CRYSTAL, 6);
		
		instance = instanced;

		// initObject is called last, so the name, requirements and instance flag set above are
		// already in place when it runs.
		initObject();
	}

	public ObjectWoodGolemCombobulator(int id, String[] newObjectString) throws SlickException
	{
		// Rebuilds the object from a string array. Unlike the other constructor, it sets no name,
		// requirements or instance flag here and does not call initObject.
		super(id, newObjectString);

	}

	@Override
	protected void initConstruction() throws SlickException
	{
		super.initConstruction();
		mobGroup = MobBase.MobGroup.VILLAGER;
		canBuildingBeBuilt.add(ResourceModule.ResourceType.WOOD);
		canBuildingBeBuilt.add(ResourceModule.ResourceType.CRYSTAL);
		allowDismantle = true;
		allowPause = true;
	}

	@Override
	protected void initAbandoned() throws SlickException
	{
		super.initAbandoned();
		// An abandoned building belongs to no mob group, while the construction and built states
		// both assign it to villagers.
		mobGroup = MobBase.MobGroup.NONE;
		canBuildingBeBuilt.add(ResourceModule.ResourceType.WOOD);
		canBuildingBeBuilt.add(ResourceModule.ResourceType.CRYSTAL);
		allowDismantle = true;
		allowPause = true;
	}

	@Override
	protected void initBuilt() throws SlickException
	{
		super.initBuilt();
		mobGroup = MobBase.MobGroup.VILLAGER;
		isEssenceCollector = true;
		canAcceptEssence = true;
		essenceReturnX = 1;
		essenceReturnY = 1;

		energy = 0;
		// The energyMax of 200 is exactly twice the spawnsEnergyRequired of 100 set below.
		energyMax = 200;

		// RangeBuilder spreads this range until the path cost reaches 8 times the map's base
		// movement cost. It adds the desirability of -2 to each tile it reaches, then raises any
		// tile at 0 or below back to 1.
		baseRange = 8;
		baseDesirability = -2;

		rangeX = 1;
		rangeY = 1;
		interactX = 1;
		interactY = 1;

		allowDismantle = true;
		canFill = true;
		
		isSpawn = true;
		spawnsMax = 4;
		canSpawnsHeal = true;
		spawnsCanHealCost = 25;					// Cost of a heal
		spawnsCanHealDistance = 8;				// Distance to healable objects
		spawnsCanHealDelay = 1500;				// Delay before requesting another heal
		
		spawnsRequiresEnergy = true;
		spawnsEnergyRequired = 100;
		spawnsEnergyRate = 80;
		
		spawnsRequiresResource = true;
		spawnsResourceDistance = 32;
		spawnsResourceType = ResourceModule.ResourceType.WOOD;
		
		spawnTypes.add(MobBase.MobType.WOOD_GOLEM);

		allowPause = true;
	}

}
