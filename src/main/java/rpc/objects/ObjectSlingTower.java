/*
 * Configures a stone-ball defence tower that costs 24 rock. The positional constructor sets its
 * text and cost and then calls initObject(), and the string-array constructor leaves restoration
 * to ObjectBase. Each phase override calls its ObjectBase version first and then sets ownership
 * and permissions: VILLAGER while building or built, NONE when abandoned. Only the built phase
 * creates the tower and gives the object ammo, range and STONE_BALLS storage.
 */
package rpc.objects;

import org.newdawn.slick.SlickException;

import rpc.map.tileSets.TileSetBase.TileSet;
import rpc.mobs.MobBase.MobGroup;
import rpc.objects.towers.TowerBase.TowerType;
import rpc.resources.ResourceModule.ResourceType;

public class ObjectSlingTower extends ObjectBase
{
	public ObjectSlingTower(int sObjectX, int sObjectY, int newObjectID, int newMapID, int newWorldID, ObjectSubType newObjectSubType, boolean newInstance) throws SlickException
	{
		this(sObjectX, sObjectY, newObjectID, newMapID, newWorldID, TileSet.SLING_TOWER, newObjectSubType, newInstance);
	}

	public ObjectSlingTower(int sObjectX, int sObjectY, int newObjectID, int newMapID, int newWorldID, TileSet newBaseType, ObjectSubType newObjectSubType, boolean newInstance) throws SlickException
	{
		super(sObjectX, sObjectY, newObjectID, newMapID, newWorldID, newBaseType, newObjectSubType);

		name = "Sling Tower";
		description = "A heavy tower that shoots round stone balls that are produced at the Rock Tumbler. Good for mid-early defenses built down a tight path.";
		
		// Set after super, so this stays SLING_TOWER even if another TileSet was passed.
		baseType = TileSet.SLING_TOWER;

		resourceBaseValues.put(ResourceType.ROCK, 24);

		instance = newInstance;
		
		// Runs after every field above is assigned, so initObject() sees the final cost and
		// instance flag.
		initObject();
	}
	
	public ObjectSlingTower(int newObjectID, String[] newObjectString) throws SlickException
	{
		super(newObjectID, newObjectString);
	}

	@Override
	protected void initConstruction() throws SlickException
	{
		super.initConstruction();
		
		mobGroup = MobGroup.VILLAGER;

		canBuildingBeBuilt.add(ResourceType.ROCK);
		allowDismantle = true;
		allowPause = true;
	}

	@Override
	protected void initAbandoned() throws SlickException
	{

		super.initAbandoned();

		mobGroup = MobGroup.NONE;

		canBuildingBeBuilt.add(ResourceType.ROCK);
		allowDismantle = true;
		allowPause = true;
	}

	@Override
	protected void initBuilt() throws SlickException
	{
		super.initBuilt();
		
		mobGroup = MobGroup.VILLAGER;

		// Ammo capacity (10) and stored-resource capacity (4) are separate limits; both are set
		// after super.initBuilt() so they replace any base values.
		ammoMax = 10;

		baseRange = 8;
		baseDesirability = -2;

		resourceStorageMax = 4;
		
		rangeX = 1;
		rangeY = 1;

		// The tower sits one step past the object origin on each axis, so an object at (10, 5)
		// gets its tower at (11, 6); it is created only in initBuilt, not in the other phases.
		createTower(objectX + 1, objectY + 1, TowerType.SLING);
		
		// STONE_BALLS is the only type in both lists; a new ammo type must go into
		// canBuildingStore and canBuildingFire to be both held and fired.
		canBuildingStore.add(ResourceType.STONE_BALLS);
		canBuildingFire.add(ResourceType.STONE_BALLS);

		allowDismantle = true;
		allowPause = true;
	}
}
