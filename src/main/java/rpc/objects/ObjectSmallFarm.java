/*
 * Configures a 24-wood farm that provides farmer jobs and stores raw food. The positional
 * constructor sets text, cost and the instance flag and then calls initObject(); the string-array
 * constructor leaves restoration to ObjectBase. Each phase override calls its ObjectBase version
 * first, so the assignments after it take effect. Only the built phase sets the worker job,
 * capacity and area, with VILLAGER ownership while building or built and NONE when abandoned.
 */
package rpc.objects;

import org.newdawn.slick.SlickException;

import rpc.map.tileSets.TileSetBase.TileSet;
import rpc.mobs.MobBase.MobGroup;
import rpc.mobs.jobs.MobJobBase.MobJobType;
import rpc.resources.ResourceModule.ResourceType;

public class ObjectSmallFarm extends ObjectBase
{

	public ObjectSmallFarm(int sObjectX, int sObjectY, int newObjectID, int newMapID, int newWorldID, ObjectSubType newObjectSubType, boolean newInstance) throws SlickException
	{
		this(sObjectX, sObjectY, newObjectID, newMapID, newWorldID, TileSet.SMALL_FARM, newObjectSubType, newInstance);
	}

	public ObjectSmallFarm(int sObjectX, int sObjectY, int newObjectID, int newMapID, int newWorldID, TileSet newBaseType, ObjectSubType newObjectSubType, boolean newInstance) throws SlickException
	{
		super(sObjectX, sObjectY, newObjectID, newMapID, newWorldID, newBaseType, newObjectSubType);

		name = "Small Farm";
		description = "A small farm that can be built quickly to get your village fed.";

		// Set after super, so it stays SMALL_FARM whatever newBaseType was passed.
		baseType = TileSet.SMALL_FARM;

		resourceBaseValues.put(ResourceType.WOOD, 24);

		instance = newInstance;

		initObject();
	}

	public ObjectSmallFarm(int newObjectID, String[] newObjectString) throws SlickException
	{
		// Restores from a string array without setting text, cost or instance or calling
		// initObject() here.
		super(newObjectID, newObjectString);
	}

	@Override
	protected void initConstruction() throws SlickException
	{
		super.initConstruction();

		mobGroup = MobGroup.VILLAGER;

		canBuildingBeBuilt.add(ResourceType.WOOD);
		allowDismantle = true;
		allowPause = true;
	}

	@Override
	protected void initAbandoned() throws SlickException
	{

		super.initAbandoned();

		mobGroup = MobGroup.NONE;

		canBuildingBeBuilt.add(ResourceType.WOOD);
		allowDismantle = true;
		allowPause = true;
	}

	@Override
	protected void initBuilt() throws SlickException
	{
		super.initBuilt();

		mobGroup = MobGroup.VILLAGER;

		// Two worker places of job type FARMER are offered, and only in the built phase.
		workerJobType = MobJobType.FARMER;

		workersProvided = 2;

		baseRange = 24;
		baseDesirability = 1;

		// Capacity 24 applies to RAW_FOOD, the only type this building stores, and it has no
		// overflow list.
		resourceStorageMax = 24;

		// A wide area, 6 on x and 3 on y, used for both range and interaction.
		rangeX = 6;
		rangeY = 3;

		// Interaction area matches the storage range
		interactX = rangeX;
		// These copies must come after rangeX and rangeY are assigned; moved above them they would
		// copy the earlier values rather than 6 and 3.
		interactY = rangeY;

		canBuildingStore.add(ResourceType.RAW_FOOD);

		allowDismantle = true;
		canFill = true;
		allowPause = true;
	}
}
