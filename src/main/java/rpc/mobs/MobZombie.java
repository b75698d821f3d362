/*
 * Defines the zombie mob by filling the tuning fields it inherits from MobBase inside its
 * constructors. The position constructor randomises gender, skin and hair, sets fixed colours for
 * the other two layers, and sets the inventory, wander, combat, hostile-behaviour and
 * spawn-creation parameters. It then rolls a level, spawns random items and optionally shows a
 * banner. The constructors that take an existing mob run that full setup first, then overwrite
 * position, identity, stats and matching colours with the source mob's values. The string-array
 * constructor passes straight to MobBase, so none of the zombie tuning here runs for it.
 */
package rpc.mobs;

import java.util.ArrayList;

import org.newdawn.slick.Color;
import org.newdawn.slick.SlickException;

import rpc.console.Console;
import rpc.map.tileSets.TileSetBase;
import rpc.particles.ParticleModule;
import rpc.utilities.Utilities;

public class MobZombie extends MobBase {

	/**
	 * Palettes that the random colour picks draw from; the copy constructor also checks against
	 * them before keeping a source mob's colours.
	 */
	public ArrayList<Color> hairColors = new ArrayList<Color>();
	public ArrayList<Color> skinColors = new ArrayList<Color>();

	public MobZombie(int mobId, float xNew, float yNew, boolean updateReachMap) throws SlickException {
		this(mobId, xNew, yNew, null, updateReachMap);
	}

	/**
	 * A non-null message shows a console banner once construction has finished; null shows
	 * nothing.
	 */
	public MobZombie(int mobId, float xNew, float yNew, String message, boolean updateReachMap) throws SlickException {
		super(mobId, xNew, yNew, updateReachMap);
		gender = Utilities.randomInt(2) == 0 ? MobGender.MALE : MobGender.FEMALE;
		fullName = MobType.ZOMBIE.getText();
		mobType = MobType.ZOMBIE;
		mobGroup = MobGroup.MONSTER;

		hostileMobGroups.add(MobGroup.VILLAGER);
		hostileMobGroups.add(MobGroup.GOLEM);
		hostileMobGroups.add(MobGroup.NOMAD);

		friendlyMobGroups.add(MobGroup.MONSTER);

		sprite = mob.createMobSpriteSheet(mobType);

		skinColors.add(new Color(0xff00a000));   // Green
		skinColors.add(new Color(0xff006c00));   // Darker green
		skinColors.add(new Color(0xff004100));   // Dark green
		// randomInt(size) is used as a list index, so each entry of the palette can be chosen.
		int randomSkin = Utilities.randomInt(skinColors.size());
		colorLayers[0] = skinColors.get(randomSkin);

		hairColors.add(new Color(0xff090806));
		hairColors.add(new Color(0xff2c222b));
		hairColors.add(new Color(0xff71635a));  
		hairColors.add(new Color(0xffb7a69e));
		hairColors.add(new Color(0xffd6c4c2));
		hairColors.add(new Color(0xffcabfb1));
		hairColors.add(new Color(0xffdcd0ba));
		hairColors.add(new Color(0xffe6cea8));
		hairColors.add(new Color(0xffe5c8a8));
		hairColors.add(new Color(0xffdebc99));
		hairColors.add(new Color(0xffb89778));
		hairColors.add(new Color(0xffa56b46));
		hairColors.add(new Color(0xffb55239));
		hairColors.add(new Color(0xff8d4a43));
		hairColors.add(new Color(0xff91553d));
		hairColors.add(new Color(0xff533d32));
		hairColors.add(new Color(0xff3b3024));
		hairColors.add(new Color(0xff554838));
		hairColors.add(new Color(0xff4e433f));
		hairColors.add(new Color(0xff504444));
		hairColors.add(new Color(0xff6a4e42));
		hairColors.add(new Color(0xffa7856a));
		hairColors.add(new Color(0xff977961));
		int randomHair = Utilities.randomInt(hairColors.size());
		colorLayers[1] = hairColors.get(randomHair);

		colorLayers[2] = new Color(0xff860804);

		colorLayers[3] = new Color(0xff767000);

		// Gives each zombie a value from 1000 to 1009, or 1000 plus randomInt(10).
		aggressiveness = 1000 + Utilities.randomInt(10);

		levelCapLow = 1;
		levelCapHigh = 5;
		statVelocityBase = 0.4f;
		statVelocityMultiplier = 0.0006f;
		experienceMultiplier = 50;
		statsExperiencePerLevel = 70;
		statStrengthChance = 10;
		statDexterityChance = 20;
		statIntelligenceChance = 300;

		allowInventory = true;
		allowInventoryRandomSpawnItems = true;
		allowInventoryEquipRestrictionOverride = true;
		inventoryRandomSpawnItemsChance = 125;
		inventorySearchChance = 5000;
		inventoryNearbyResourcesOnGroundDistance = 8;
		canInventoryEquipHead = true;
		canInventoryEquipChest = true;
		canInventoryEquipTool = true;
		canInventoryEquipWeapon = true;
		canInventoryEquipItemOne = true;
		canInventoryEquipItemTwo = true;

		// SpawnModule.updateValidSpawns treats -1 as no bound on either end, so zombies count as
		// valid spawns on every day.
		spawnDayDefaultMinimum = -1;
		spawnDayDefaultMaximum = -1;

		allowWander = true;
		wanderChance = 200;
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

		allowOnFire = true;
		allowFrozen = true;

		allowHostileBehavior = true;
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

		allowSpawnCreation = true;
		spawnCreationTypes.add(TileSetBase.TileSet.GRAVEYARD_SPAWN_SMALL);
		spawnCreationTypes.add(TileSetBase.TileSet.GRAVEYARD_SPAWN_MEDIUM);
		spawnCreationTypes.add(TileSetBase.TileSet.GRAVEYARD_SPAWN_LARGE);
		spawnCreationChance = 750000;
		spawnCreationPlaceDistance = 4;
		spawnCreationLocalDistance = 16;
		spawnCreationLocalMaximum = 6;
		spawnCreationGlobalMaximum = 32;

		maximumAlpha = 1f;
		bloodType = ParticleModule.ParticleSet.BLOOD_RED;

		calculateStats();
		// The range width is high minus low plus one, so with caps 1 and 5 randomInt(5) yields 0
		// to 4 and the level is 1 to 5.
		int levelOut = levelCapLow + Utilities.randomInt(levelCapHigh - levelCapLow + 1);
		// The rolled level never exceeds the current day; for example, a roll of 5 on day 3
		// becomes level 3.
		if (levelOut > time.getDay()) {
			levelOut = time.getDay();
		}
		setLevel(levelOut);

		// The flag is set true just above, so random items are always spawned for zombies built
		// this way.
		if (allowInventoryRandomSpawnItems) {
			spawnRandomItems();
		}

		if (message != null) {
			Console.newBanner(getFormattedName(false), message);
		}
	}

	public MobZombie(int mobId, MobBase self) throws SlickException {
		this(mobId, self, null);

	}

	public MobZombie(int mobId, MobBase self, String message) throws SlickException {
		// Runs the full random setup first, with no message, so only this constructor's message
		// can produce a banner.
		this(mobId, self.getMobX(), self.getMobY(), true);

		tileX = self.getTileX();
		tileY = self.getTileY();
		position = self.getPosition();
		// A source mob with gender NONE keeps the random gender chosen in the delegated
		// constructor.
		if (self.getGender() != MobGender.NONE) {
			gender = self.getGender();
		}
		// Without a first name, fullName stays as the zombie type text set earlier.
		if (self.getFirstName() != null) {
			firstName = self.getFirstName();
			lastName = self.getLastName();
			fullName = firstName + " " + lastName;
		}
		level = self.getLevel();
		strength = self.getStrength();
		dexterity = self.getDexterity();
		intelligence = self.getIntelligence();

		// The source's colour is kept only when colorMatchCheck accepts it against the zombie
		// palette; otherwise the random pick stays.
		if (Utilities.colorMatchCheck(skinColors, self.getColorLayers()[0])) {
			colorLayers[0] = self.getColorLayers()[0];
		}
		if (Utilities.colorMatchCheck(hairColors, self.getColorLayers()[1])) {
			colorLayers[1] = self.getColorLayers()[1];
		}

		calculateStats();  // Ensures it grabs the correct health level for this specific level
		// Current hit points are set to the source's maximum, not its current value, and this is
		// applied after calculateStats so it is not overwritten.
		hitPoints = self.getHitPointsMax();

		if (message != null) {
			Console.newBanner(getFormattedName(false), message);
		}
	}

	/**
	 * Skips every zombie-specific setting above and leaves all initialisation to MobBase.
	 */
	public MobZombie(int mobId, String[] newMobString) throws SlickException {
		super(mobId, newMobString);
	}

}
