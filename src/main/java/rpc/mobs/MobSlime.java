/*
 * Defines the slime monster: genderless, with a random skin color, health regeneration, green
 * blood, a movement trail and death-split settings naming the small slime type. The positional
 * constructor picks one of nine skin colors and assigns every tuning field inherited from MobBase.
 * It then derives stats, rolls a level capped by the current day and spawns items. The copy
 * constructors chain to it and overwrite position, identity and stats from an existing mob, while
 * the string-array constructor relies on MobBase alone.
 */
package rpc.mobs;

import java.util.ArrayList;

import org.newdawn.slick.Color;
import org.newdawn.slick.SlickException;

import rpc.console.Console;
import rpc.map.tileSets.TileSetBase;
import rpc.particles.ParticleModule;
import rpc.utilities.Utilities;

public class MobSlime extends MobBase
{
	/**
	 * Per-instance palette filled by the positional constructor; within this class only the
	 * randomly picked entry is read.
	 */
	public ArrayList<Color> skinColors = new ArrayList<Color>();
	
	/**
	 * Convenience form that passes a null message, so no banner is shown.
	 */
	public MobSlime(int id, float x, float y, boolean updateReachMap) throws SlickException
	{
		this(id, x, y, null, updateReachMap);
	}
	
	public MobSlime(int id, float x, float y, String message, boolean updateReachMap) throws SlickException
	{
		super(id, x, y, updateReachMap);
		
		// Starts genderless; the copy constructor adopts the source's gender when it has one other
		// than NONE.
		gender = MobGender.NONE;
		fullName = MobType.SLIME.getText();
		mobType = MobType.SLIME;
		mobGroup = MobGroup.MONSTER;
		hostileMobGroups.add(MobGroup.VILLAGER);
		hostileMobGroups.add(MobGroup.GOLEM);
		hostileMobGroups.add(MobGroup.NOMAD);
		friendlyMobGroups.add(MobGroup.MONSTER);
		
		sprite = mob.createMobSpriteSheet(mobType);
		skinColors.add(new Color(0x009900));
		skinColors.add(new Color(0x00cc00));
		skinColors.add(new Color(0x00ff00));
		skinColors.add(new Color(0x449900));
		skinColors.add(new Color(0x66cc00));
		skinColors.add(new Color(0x88ff00));
		skinColors.add(new Color(0x009944));
		skinColors.add(new Color(0x00cc66));
		skinColors.add(new Color(0x00ff88));
		// randomInt receives the list size, 9, and the result indexes the list; a result of 4, for
		// example, selects 0x66cc00 as colorLayers[0].
		int randomSkin = Utilities.randomInt(skinColors.size());
		colorLayers[0] = skinColors.get(randomSkin);
		
		aggressiveness = 100 + Utilities.randomInt(15);
		
		levelCapLow = 1;
		levelCapHigh = 3;
		
		statVelocityBase = 0.20f;
		statVelocityMultiplier = 0.00002f;
		experienceMultiplier = 50;
		statsExperiencePerLevel = 60;
		statStrengthChance = 10;
		statDexterityChance = 10;
		statIntelligenceChance = 200;
		
		allowInventory = true;
		allowInventoryRandomSpawnItems = true;
		allowInventoryEquipRestrictionOverride = true;
		inventoryRandomSpawnItemsChance = 100;
		inventorySearchChance = 5000;
		inventoryNearbyResourcesOnGroundDistance = 8;
		canInventoryEquipItemOne = true;
		canInventoryEquipItemTwo = true;
		
		spawnDayDefaultMinimum = -1;
		spawnDayDefaultMaximum = -1;
		
		allowHealthRegen = true;
		healthRegenRate = 200;
		
		allowWander = true;
		wanderChance = 500;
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
		combatSearchDistance = 4;
		combatAggroChance = 100;
		combatFleeSearchDistance = 32;
		combatFleeRandomDistance = 64;
		combatAttackBreakawayChance = 1500;
		combatFleeBreakawayChance = 300;
		combatStunChance = 150;
		combatCanAttackMobs = true;
		combatCanAttackBuildings = true;
		combatAttackBuildingRepositionChance = 50;
		
		allowFrozen = true;
		
		allowHostileBehavior = true;
		// The pattern runs opposite to the skeleton's. Hostile chances are 30000 to 50000 from
		// dawn to midday and 3000000 from evening through night. Breakaway values are 600000
		// during the day and 2000 from evening on.
		hostileBehaviorChanceDawn = 50000;
		hostileBehaviorChanceMorning = 30000;
		hostileBehaviorChanceMidday = 30000;
		hostileBehaviorChanceEvening = 3000000;
		hostileBehaviorChanceDusk = 3000000;
		hostileBehaviorChanceNight = 3000000;
		hostileBehaviorBreakawayChanceDawn = 600000;
		hostileBehaviorBreakawayChanceMorning = 600000;
		hostileBehaviorBreakawayChanceMidday = 600000;
		hostileBehaviorBreakawayChanceEvening = 2000;
		hostileBehaviorBreakawayChanceDusk = 2000;
		hostileBehaviorBreakawayChanceNight = 2000;
		allowHostileBehaviorPack = true;
		hostileBehaviorPackChanceDawn = 20;
		hostileBehaviorPackChanceMorning = 3;
		hostileBehaviorPackChanceMidday = 3;
		hostileBehaviorPackChanceEvening = 20;
		hostileBehaviorPackChanceDusk = 20;
		hostileBehaviorPackChanceNight = 20;
		hostileBehaviorPackDistance = 6;
		hostileBehaviorPackMaximum = 12;
		
		allowSpawnSearch = true;
		spawnSearchChance = 1000;
		spawnSearchDistance = 16;
		// The three slime pit tile sets added below are the candidates used for spawn creation.
		allowSpawnCreation = true;
		(spawnCreationTypes).add(TileSetBase.TileSet.SLIME_PIT_SPAWN_SMALL);
		(spawnCreationTypes).add(TileSetBase.TileSet.SLIME_PIT_SPAWN_MEDIUM);
		(spawnCreationTypes).add(TileSetBase.TileSet.SLIME_PIT_SPAWN_LARGE);
		spawnCreationChance = 4000000;
		spawnCreationPlaceDistance = 4;
		spawnCreationLocalDistance = 16;
		spawnCreationLocalMaximum = 4;
		spawnCreationGlobalMaximum = 32;
		
		maximumAlpha = 0.9f;
		
		bloodType = ParticleModule.ParticleSet.BLOOD_GREEN;
		
		movementTrail = true;
		movementTrailChance = 25;
		// Death split names MobType.SMALL_SLIME as the split type, with a chance value of 2 and an
		// amount of 4.
		allowDeathSplit = true;
		deathSplitType = MobType.SMALL_SLIME;
		deathSplitChance = 2;
		deathSplitAmount = 4;
		
		// Called only after every tuning field above is set, and before the level roll and item
		// spawn.
		calculateStats();
		
		// The randomInt bound is levelCapHigh - levelCapLow + 1, which is 3 here, and the result
		// is added to 1; the cap then holds the level at the current day, so on day 1 every roll
		// ends as 1.
		int levelOut = levelCapLow + (Utilities.randomInt(levelCapHigh - levelCapLow + 1));
		if (levelOut > time.getDay()) {levelOut = time.getDay();}
		setLevel(levelOut);
		
		// allowInventoryRandomSpawnItems is set true above, so items are rolled on every call of
		// this constructor.
		if (allowInventoryRandomSpawnItems)
		{
			spawnRandomItems();
		}
		
		// The chained overloads pass null, so the banner appears only for an explicit message.
		if (message != null)
		{
			Console.newBanner(getFormattedName(false), message);
		}
	}
	
	@SuppressWarnings("javadoc")
	public MobSlime(int id, MobBase self) throws SlickException
	{
		this(id, self, null);
	}
	
	@SuppressWarnings("javadoc")
	public MobSlime(int id, MobBase self, String message) throws SlickException
	{
		// Chains with updateReachMap true and no message, so a fresh skin color, level and item
		// roll happen first and no banner is shown yet; the lines below then overwrite placement
		// and identity.
		this(id, self.getMobX(), self.getMobY(), true);
		
		tileX = self.getTileX();
		tileY = self.getTileY();
		position = self.getPosition();
		
		// Because this type starts as NONE, a gendered source passes its gender on; name fields
		// are copied only when a first name exists, rebuilding fullName as first name, space, last
		// name.
		if (self.getGender() != MobGender.NONE) {gender = self.getGender();}
		if (self.getFirstName() != null) {firstName = self.getFirstName(); lastName = self.getLastName(); fullName = firstName + " " + lastName;}
		// Level is assigned directly instead of through setLevel; calculateStats below recomputes
		// derived stats from these copied values.
		level = self.getLevel();
		strength = self.getStrength();
		dexterity = self.getDexterity();
		intelligence = self.getIntelligence();
		
		calculateStats();
		// Takes the source's maximum rather than its current hit points, so the copy does not
		// carry over the source's damage.
		hitPoints = self.getHitPointsMax();
		
		// Printed after the copied name is set, so the banner shows that name.
		if (message != null)
		{
			Console.newBanner(getFormattedName(false), message);
		}
	}
	
	/**
	 * Builds the mob from a string array through MobBase alone; none of the positional
	 * constructor's settings, including the skin color pick, run here.
	 */
	@SuppressWarnings("javadoc")
	public MobSlime(int id, String[] newMobString) throws SlickException
	{
		super(id, newMobString);
	}
}
