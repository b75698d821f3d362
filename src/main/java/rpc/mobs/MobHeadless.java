/*
 * Defines the headless monster as a MobBase subclass configured entirely in its constructors. The
 * spawn constructor picks colour layers from three palettes plus one fixed colour. It sets
 * inventory, combat, status and hostile behaviour fields, then calls calculateStats, setLevel and
 * spawnRandomItems. The copy constructor runs the spawn path first, then takes position, identity,
 * level, stats and any source colours found in its palettes. The loading constructor defers to
 * MobBase.
 */
package rpc.mobs;

import java.util.ArrayList;

import org.newdawn.slick.Color;
import org.newdawn.slick.SlickException;

import rpc.console.Console;
import rpc.map.tileSets.TileSetBase;
import rpc.particles.ParticleModule;
import rpc.utilities.Utilities;

public class MobHeadless extends MobBase {
	/**
	 * Palettes for colour layers 0 to 2, filled per instance by the spawn constructor; the copy
	 * constructor checks source colours against them.
	 */
	public ArrayList<Color> baseColors = new ArrayList<Color>();
	public ArrayList<Color> secondColors = new ArrayList<Color>();
	public ArrayList<Color> thirdColors = new ArrayList<Color>();
	
	// spawn a new mob
	public MobHeadless(int myNumber, float myX, float myY, boolean isNewMob) throws SlickException {
		this(myNumber, myX, myY, null, isNewMob);
	}
	public MobHeadless(int myNumber, float myX, float myY, String consoleVerb, boolean isNewMob) throws SlickException {
		super(myNumber, myX, myY, isNewMob);
		
		// set mob stats
		gender       = Utilities.randomInt(2) == 0 ? MobGender.MALE : MobGender.FEMALE;
		fullName     = MobBase.MobType.HEADLESS.getText();
		mobType      = MobBase.MobType.HEADLESS;
		mobGroup     = MobGroup.MONSTER;
		hostileMobGroups.add(MobGroup.VILLAGER);
		hostileMobGroups.add(MobGroup.GOLEM);
		hostileMobGroups.add(MobGroup.NOMAD);
		friendlyMobGroups.add(MobGroup.MONSTER);
		sprite       = mob.createMobSpriteSheet(mobType);
		
		baseColors.add(new Color(-546304));
		baseColors.add(new Color(-354304));
		baseColors.add(new Color(-3577856));
		baseColors.add(new Color(-6925312));
		int randomOne = Utilities.randomInt(baseColors.size());
		colorLayers[0] = baseColors.get(randomOne);
		
		secondColors.add(new Color(-481177));
		secondColors.add(new Color(-281212));
		secondColors.add(new Color(-3569580));
		secondColors.add(new Color(-6920378));
		int randomTwo = Utilities.randomInt(secondColors.size());
		colorLayers[1] = secondColors.get(randomTwo);
		
		// Layer 2 reuses the same four colours as layer 0 but draws its own index, so the two
		// layers may differ.
		thirdColors.add(new Color(-546304));
		thirdColors.add(new Color(-354304));
		thirdColors.add(new Color(-3577856));
		thirdColors.add(new Color(-6925312));
		int randomThree = Utilities.randomInt(thirdColors.size());
		colorLayers[2] = thirdColors.get(randomThree);
		
		// Layer 3 has no palette and is always this one colour, and the copy constructor never
		// changes it.
		colorLayers[3] = new Color(-13684387);

		// aggressiveness level
		aggressiveness = 1000 + Utilities.randomInt(10);
		
		// set the mob level
		levelCapLow  = 1;
		// Caps 1 and 2 give the level draw a span of 2 - 1 + 1 = 2.
		levelCapHigh = 2;
		
		// determine stats
		statVelocityBase             = .4f;
		statVelocityMultiplier       = .0006f;
		experienceMultiplier         = 50;
		statsExperiencePerLevel      = 20;
		statStrengthChance           = 20;
		statDexterityChance          = 20;
		statIntelligenceChance       = 300;
		
		// inventory behavior
		allowInventory                  = true;
		// Because this flag is set true here, the spawnRandomItems call at the end of this
		// constructor always runs for a spawned or copied headless mob.
		allowInventoryRandomSpawnItems  = true;
		allowInventoryEquipRestrictionOverride = true;
		inventoryRandomSpawnItemsChance = 75;
		inventorySearchChance           = 5000;
		inventoryNearbyResourcesOnGroundDistance = 8;
		canInventoryEquipChest          = true;
		canInventoryEquipTool           = true;
		canInventoryEquipWeapon         = true;
		canInventoryEquipItemOne        = true;
		canInventoryEquipItemTwo        = true;
		
		// day spawn restrictions
		spawnDayDefaultMinimum = -1;
		spawnDayDefaultMaximum = -1;
		
		// wander behavior
		allowWander                   = true;
		wanderChance                  = 200;
		canWanderAimlessly            = true;
		wanderAimlesslyWeight         = 10;
		wanderAimlesslyDistance       = 8;
		canWanderRadiancePools        = true;
		wanderRadiancePoolsWeight     = 500;
		wanderRadiancePoolsDistance   = 42;
		canWanderSpawn                = true;
		wanderSpawnWeight             = 50;
		wanderSpawnDistance           = 16;
		
		// combat behavior
		allowCombat                = true;
		combatSearchDistance       = 6;
		combatAggroChance          = 100;
		combatFleeSearchDistance   = 32;
		combatFleeRandomDistance   = 64;
		combatAttackBreakawayChance= 1500;
		combatFleeBreakawayChance  = 300;
		combatStunChance           = 25;
		combatCanAttackMobs        = true;
		combatCanAttackBuildings   = true;
		combatAttackBuildingRepositionChance = 10;

		// status effects
		allowOnFire                = true;
		allowFrozen                = true;
		
		// hostile behavior
		allowHostileBehavior                    = true;
		hostileBehaviorChanceDawn               = 3000000;
		hostileBehaviorChanceMorning            = 3000000;
		// Midday differs from the other daytime periods here, unlike the fire elemental, where
		// dawn through evening match.
		hostileBehaviorChanceMidday             = 4000000;
		hostileBehaviorChanceEvening            = 3000000;
		hostileBehaviorChanceDusk               = 1500000;
		hostileBehaviorChanceNight              = 20000;
		hostileBehaviorBreakawayChanceDawn      = 2000;
		hostileBehaviorBreakawayChanceMorning   = 2000;
		hostileBehaviorBreakawayChanceMidday    = 2000;
		hostileBehaviorBreakawayChanceEvening   = 2000;
		hostileBehaviorBreakawayChanceDusk      = 600000;
		hostileBehaviorBreakawayChanceNight     = 600000;
		allowHostileBehaviorPack                = true;
		hostileBehaviorPackChanceDawn           = 15;
		hostileBehaviorPackChanceMorning        = 15;
		hostileBehaviorPackChanceMidday         = 20;
		hostileBehaviorPackChanceEvening        = 15;
		hostileBehaviorPackChanceDusk           = 15;
		hostileBehaviorPackChanceNight          = 1;
		hostileBehaviorPackDistance             = 16;
		hostileBehaviorPackMaximum              = 24;
		
		// spawn search
		allowSpawnSearch               = true;
		spawnSearchChance              = 1000;
		spawnSearchDistance            = 16;
		
		// spawn creation
		allowSpawnCreation             = true;
		spawnCreationTypes.add(TileSetBase.TileSet.GRAVEYARD_SPAWN_SMALL);
		spawnCreationTypes.add(TileSetBase.TileSet.GRAVEYARD_SPAWN_MEDIUM);
		spawnCreationTypes.add(TileSetBase.TileSet.GRAVEYARD_SPAWN_LARGE);
		spawnCreationChance            = 500000;
		spawnCreationPlaceDistance     = 4;
		spawnCreationLocalDistance     = 16;
		spawnCreationLocalMaximum      = 6;
		spawnCreationGlobalMaximum     = 32;
		
		maximumAlpha  = 1;
		// bloodType is set for this type only; the fire elemental leaves it at the inherited
		// value.
		bloodType     = ParticleModule.ParticleSet.BLOOD_RED;
		
		// calculate our stats
		calculateStats();
		
		// random level within the caps, no higher than the current day
		int levelOut = levelCapLow + Utilities.randomInt(levelCapHigh - levelCapLow + 1);
		// The draw is capped at the current day, so on day 1 a draw of 2 becomes level 1.
		if (levelOut > time.getDay()) {
			levelOut = time.getDay();
		}
		setLevel(levelOut);
		
		if (allowInventoryRandomSpawnItems) {
			spawnRandomItems();
		}

		// inform the console
		if (consoleVerb != null) {
			// Only spawns given a verb print here; the copy path passes none down this chain.
			Console.out(fullName + " " + consoleVerb, false);
		}
	}
	
	// respawn a mob as a copy of an existing one
	public MobHeadless(int myNumber, MobBase thisMobToCopy) throws SlickException {
		this(myNumber, thisMobToCopy, null);
	}
	public MobHeadless(int myNumber, MobBase thisMobToCopy, String consoleVerb) throws SlickException {
		// The spawn path runs first, so the palette lists are already filled when the colour
		// checks below compare against them.
		this(myNumber, thisMobToCopy.getMobX(), thisMobToCopy.getMobY(), true);
		
		tileX              = thisMobToCopy.getTileX();
		tileY              = thisMobToCopy.getTileY();
		position           = thisMobToCopy.getPosition();
		
		if (thisMobToCopy.getGender() != MobGender.NONE) {
			gender             = thisMobToCopy.getGender();
		}
		if (thisMobToCopy.getFirstName() != null) {
			firstName          = thisMobToCopy.getFirstName();
			lastName           = thisMobToCopy.getLastName();
			fullName           = firstName + " " + lastName;
		}
		level              = thisMobToCopy.getLevel();
		strength           = thisMobToCopy.getStrength();
		dexterity          = thisMobToCopy.getDexterity();
		intelligence       = thisMobToCopy.getIntelligence();
		// keep the copied colors only if they belong to this mob's palettes
		if (Utilities.colorMatchCheck(baseColors, thisMobToCopy.getColorLayers()[0])) {
			// A source colour outside the palette, such as one from another mob type, leaves the
			// freshly rolled colour in place for that layer.
			colorLayers[0] = thisMobToCopy.getColorLayers()[0];
		}
		if (Utilities.colorMatchCheck(secondColors, thisMobToCopy.getColorLayers()[1])) {
			colorLayers[1] = thisMobToCopy.getColorLayers()[1];
		}
		if (Utilities.colorMatchCheck(thirdColors, thisMobToCopy.getColorLayers()[2])) {
			colorLayers[2] = thisMobToCopy.getColorLayers()[2];
		}
		
		// Runs after the copied level and stats are in place; hit points are written afterwards,
		// so they are the final value.
		calculateStats();
		
		// The copy starts at the source's maximum hit points, not its current ones.
		hitPoints          = thisMobToCopy.getHitPointsMax();

		// inform console
		if (consoleVerb != null) {
			Console.newBanner(getFormattedName(false), consoleVerb);
		}
	}
	
	// constructor for loading a mob
	public MobHeadless(int myNumber, String[] newMobString) throws SlickException {
		// Loading skips the spawn setup, so baseColors, secondColors and thirdColors stay empty
		// for a loaded mob.
		super(myNumber, newMobString);
	}
		
}
