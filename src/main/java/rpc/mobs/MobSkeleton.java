/*
 * Defines the skeleton monster. Its positional constructor fills the tuning fields inherited from
 * MobBase, then derives stats, rolls a level and spawns items. The copy constructors call that
 * constructor and then overwrite placement, identity and stats from an existing mob. The
 * string-array constructor leaves all setup to MobBase. All tuning fields are assigned before
 * calculateStats runs near the end of setup.
 */
package rpc.mobs;

import org.newdawn.slick.Color;
import org.newdawn.slick.SlickException;

import rpc.console.Console;
import rpc.map.tileSets.TileSetBase;
import rpc.utilities.Utilities;

public class MobSkeleton extends MobBase
{
	/**
	 * Convenience form that passes a null message, so no console banner is shown.
	 */
	public MobSkeleton(int id, float x, float y, boolean updateReachMap) throws SlickException
	{
		this(id, x, y, null, updateReachMap);
	}
	
	public MobSkeleton(int id, float x, float y, String message, boolean updateReachMap) throws SlickException
	{
		super(id, x, y, updateReachMap);
		
		// A randomInt(2) result of 0 gives MALE and any other result gives FEMALE; the copy
		// constructor may later replace this with the source mob's gender.
		gender = (Utilities.randomInt(2) == 0 ? MobGender.MALE : MobGender.FEMALE);
		fullName = MobType.SKELETON.getText();
		mobType = MobType.SKELETON;
		mobGroup = MobGroup.MONSTER;
		hostileMobGroups.add(MobGroup.VILLAGER);
		hostileMobGroups.add(MobGroup.GOLEM);
		hostileMobGroups.add(MobGroup.NOMAD);
		friendlyMobGroups.add(MobGroup.MONSTER);
		
		sprite = mob.createMobSpriteSheet(mobType);
		// Four body layers given as RGB integers, filling colorLayers indexes 0 through 3.
		colorLayers[0] = new Color(0xeeeedd);
		colorLayers[1] = new Color(0x999988);
		colorLayers[2] = new Color(0x888877);
		colorLayers[3] = new Color(0xddddcc);
		
		aggressiveness = 1000 + Utilities.randomInt(10);
		
		levelCapLow = 1;
		levelCapHigh = 5;
		
		statVelocityBase = 0.80f;
		statVelocityMultiplier = 0.0006f;
		experienceMultiplier = 50;
		statsExperiencePerLevel = 70;
		statStrengthChance = 10;
		statDexterityChance = 10;
		statIntelligenceChance = 100;
		
		allowInventory = true;
		allowInventoryRandomSpawnItems = true;
		allowInventoryEquipRestrictionOverride = true;
		inventoryRandomSpawnItemsChance = 50;
		inventorySearchChance = 5000;
		inventoryNearbyResourcesOnGroundDistance = 8;
		canInventoryEquipHead = true;
		canInventoryEquipChest = true;
		canInventoryEquipTool = true;
		canInventoryEquipWeapon = true;
		canInventoryEquipItemOne = true;
		canInventoryEquipItemTwo = true;
		
		spawnDayDefaultMinimum = -1;
		spawnDayDefaultMaximum = -1;
		
		allowWander = true;
		wanderChance = 250;
		canWanderAimlessly = true;
		wanderAimlesslyWeight = 10;
		wanderAimlesslyDistance = 8;
		canWanderRadiancePools = true;
		wanderRadiancePoolsWeight = 500;
		wanderRadiancePoolsDistance = 42;
		canWanderSpawn = true;
		wanderSpawnWeight = 50;
		wanderSpawnDistance = 16;
		
		allowCombat = true;
		combatSearchDistance = 6;
		combatAggroChance = 50;
		combatFleeSearchDistance = 32;
		combatFleeRandomDistance = 64;
		combatAttackBreakawayChance = 1500;
		combatFleeBreakawayChance = 300;
		combatStunChance = 25;
		combatCanAttackMobs = true;
		combatCanAttackBuildings = true;
		combatAttackBuildingRepositionChance = 10;
		
		allowFrozen = true;
		
		allowHostileBehavior = true;
		// The hostile chances stay in the millions from dawn to evening, halve at dusk and drop to
		// 20000 at night, while the breakaway values jump from 2000 to 600000 at dusk and night.
		hostileBehaviorChanceDawn = 3000000;
		hostileBehaviorChanceMorning = 3000000;
		hostileBehaviorChanceMidday = 4000000;
		hostileBehaviorChanceEvening = 3000000;
		hostileBehaviorChanceDusk = 1500000;
		hostileBehaviorChanceNight = 20000;
		hostileBehaviorBreakawayChanceDawn = 2000;
		hostileBehaviorBreakawayChanceMorning = 2000;
		hostileBehaviorBreakawayChanceMidday = 2000;
		hostileBehaviorBreakawayChanceEvening = 2000;
		hostileBehaviorBreakawayChanceDusk = 600000;
		hostileBehaviorBreakawayChanceNight = 600000;
		allowHostileBehaviorPack = true;
		hostileBehaviorPackChanceDawn = 15;
		hostileBehaviorPackChanceMorning = 15;
		hostileBehaviorPackChanceMidday = 20;
		hostileBehaviorPackChanceEvening = 15;
		hostileBehaviorPackChanceDusk = 15;
		hostileBehaviorPackChanceNight = 3;
		hostileBehaviorPackDistance = 6;
		hostileBehaviorPackMaximum = 12;
		
		allowSpawnSearch = true;
		spawnSearchChance = 1000;
		spawnSearchDistance = 16;
		// The three graveyard tile sets added below are the candidates used for spawn creation.
		allowSpawnCreation = true;
		(spawnCreationTypes).add(TileSetBase.TileSet.GRAVEYARD_SPAWN_SMALL);
		(spawnCreationTypes).add(TileSetBase.TileSet.GRAVEYARD_SPAWN_MEDIUM);
		(spawnCreationTypes).add(TileSetBase.TileSet.GRAVEYARD_SPAWN_LARGE);
		spawnCreationChance = 750000;
		spawnCreationPlaceDistance = 4;
		spawnCreationLocalDistance = 16;
		spawnCreationLocalMaximum = 6;
		spawnCreationGlobalMaximum = 32;
		
		maximumAlpha = 1.0f;
		
		// Called only after every tuning field above is set, and before the level roll and item
		// spawn.
		calculateStats();
		
		// The randomInt bound is levelCapHigh - levelCapLow + 1, which is 5 here, and the result
		// is added to 1; the level is then capped at the current day, so on day 2 a roll giving 4
		// becomes 2.
		int levelOut = levelCapLow + (Utilities.randomInt(levelCapHigh - levelCapLow + 1));
		if (levelOut > time.getDay()) {levelOut = time.getDay();}
		setLevel(levelOut);
		
		// allowInventoryRandomSpawnItems is set true above, so this branch runs on every call of
		// this constructor.
		if (allowInventoryRandomSpawnItems)
		{
			spawnRandomItems();
		}
		
		// The chained overloads pass null, so a banner appears only when a caller supplies a
		// message.
		if (message != null)
		{
			Console.newBanner(getFormattedName(false), message);
		}
	}
	
	@SuppressWarnings("javadoc")
	public MobSkeleton(int id, MobBase self) throws SlickException
	{
		this(id, self, null);
	}
	
	@SuppressWarnings("javadoc")
	public MobSkeleton(int id, MobBase self, String message) throws SlickException
	{
		// Chains with updateReachMap true and no message, so the random gender, level and items
		// are rolled first and no banner is printed yet; the lines below then replace placement
		// and identity.
		this(id, self.getMobX(), self.getMobY(), true);
		
		tileX = self.getTileX();
		tileY = self.getTileY();
		position = self.getPosition();
		
		// Gender is copied only when the source has one; name fields are copied only when a first
		// name exists, and fullName is rebuilt as first name, a space, then last name.
		if (self.getGender() != MobGender.NONE) {gender = self.getGender();}
		if (self.getFirstName() != null) {firstName = self.getFirstName(); lastName = self.getLastName(); fullName = firstName + " " + lastName;}
		// Level is assigned directly rather than through setLevel, and calculateStats below
		// recomputes derived stats from the copied values.
		level = self.getLevel();
		strength = self.getStrength();
		dexterity = self.getDexterity();
		intelligence = self.getIntelligence();
		
		calculateStats();
		// Uses the source's maximum, not its current hit points, so the copy never inherits the
		// source's damage.
		hitPoints = self.getHitPointsMax();
		
		// Printed here, after the copied name is in place, so the banner shows that name.
		if (message != null)
		{
			Console.newBanner(getFormattedName(false), message);
		}
	}
	
	/**
	 * Builds the mob from a string array through MobBase alone; none of the settings in the
	 * positional constructor run on this path.
	 */
	@SuppressWarnings("javadoc")
	public MobSkeleton(int id, String[] newMobString) throws SlickException
	{
		super(id, newMobString);
	}
}
