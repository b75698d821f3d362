/*
 * Defines the fire elemental monster: its constructors fill inherited MobBase fields, and two
 * overrides spawn its particles. The spawn constructor rolls gender, four colour layers,
 * aggressiveness and a level clamped to the current day, and attaches a light. It then calls
 * calculateStats and setLevel. The copy constructor runs that whole spawn path first, then
 * overwrites position, identity, level and base stats from another mob. The loading constructor
 * leaves everything to MobBase.
 */
package rpc.mobs;

import java.util.ArrayList;

import org.newdawn.slick.Color;
import org.newdawn.slick.SlickException;

import rpc.console.Console;
import rpc.lighting.Light;
import rpc.map.tileSets.TileSetBase;
import rpc.particles.ParticleModule;
import rpc.utilities.Utilities;

public class MobFireElemental extends MobBase {
	/**
	 * Candidate colours for layers 0 to 3; the spawn constructor fills each list and picks one
	 * entry, while the loading constructor leaves all four empty.
	 */
	public ArrayList<Color> colorOne   = new ArrayList<Color>();
	public ArrayList<Color> colorTwo   = new ArrayList<Color>();
	public ArrayList<Color> colorThree = new ArrayList<Color>();
	public ArrayList<Color> colorFour  = new ArrayList<Color>();
	
	// spawn a new mob
	public MobFireElemental(int myNumber, float myX, float myY, boolean isNewMob) throws SlickException {
		this(myNumber, myX, myY, null, isNewMob);
	}
	public MobFireElemental(int myNumber, float myX, float myY, String consoleVerb, boolean isNewMob) throws SlickException {
		super(myNumber, myX, myY, isNewMob);
		
		// set mob stats
		gender       = Utilities.randomInt(2) == 0 ? MobGender.MALE : MobGender.FEMALE;
		fullName     = MobBase.MobType.FIRE_ELEMENTAL.getText();
		mobType      = MobBase.MobType.FIRE_ELEMENTAL;
		mobGroup     = MobGroup.MONSTER;
		// Groups are appended to the inherited lists rather than assigned, adding to any entries
		// already there.
		hostileMobGroups.add(MobGroup.VILLAGER);
		hostileMobGroups.add(MobGroup.GOLEM);
		hostileMobGroups.add(MobGroup.NOMAD);
		friendlyMobGroups.add(MobGroup.MONSTER);
		// The sprite sheet is chosen by mobType, so this call must follow that assignment.
		sprite       = mob.createMobSpriteSheet(mobType);
		
		// random sprite colors
		colorOne.add(new Color(-4096));
		colorOne.add(new Color(-9216));
		colorOne.add(new Color(-14336));
		colorOne.add(new Color(-19456));
		// Layers 0, 2 and 3 use identical four-colour lists, but each draws its own index, so
		// those layers can differ from one another; each list's size is what gets passed to
		// randomInt.
		int randomColorOne = Utilities.randomInt(colorOne.size());
		
		colorLayers[0] = colorOne.get(randomColorOne);
		
		colorTwo.add(new Color(-256));
		colorTwo.add(new Color(-2237184));
		colorTwo.add(new Color(-4474112));
		colorTwo.add(new Color(-6711040));
		int randomColorTwo = Utilities.randomInt(colorTwo.size());
		
		colorLayers[1] = colorTwo.get(randomColorTwo);
		
		colorThree.add(new Color(-4096));
		colorThree.add(new Color(-9216));
		colorThree.add(new Color(-14336));
		colorThree.add(new Color(-19456));
		int randomColorThree = Utilities.randomInt(colorThree.size());
		
		colorLayers[2] = colorThree.get(randomColorThree);
		
		colorFour.add(new Color(-4096));
		colorFour.add(new Color(-9216));
		colorFour.add(new Color(-14336));
		colorFour.add(new Color(-19456));
		int randomColorFour = Utilities.randomInt(colorFour.size());
			        	
		colorLayers[3] = colorFour.get(randomColorFour);

		// aggressiveness level
		aggressiveness = 1000 + Utilities.randomInt(10);
		
		// set the mob level
		levelCapLow  = 4;
		// With caps 4 and 7, the level draw below is given a span of 7 - 4 + 1 = 4.
		levelCapHigh = 7;
		
		// determine stats
		statVelocityBase             = .6f;
		statVelocityMultiplier       = .0006f;
		experienceMultiplier         = 50;
		statsExperiencePerLevel      = 70;
		statStrengthChance           = 20;
		statDexterityChance          = 5;
		statIntelligenceChance       = 100;
		
		// day spawn restrictions
		spawnDayDefaultMinimum = 5;
		spawnDayDefaultMaximum = -1;
		
		// wander behavior
		allowWander                   = true;
		wanderChance                  = 40;
		canWanderAimlessly            = true;
		wanderAimlesslyWeight         = 10;
		wanderAimlesslyDistance       = 16;
		canWanderRadiancePools        = true;
		wanderRadiancePoolsWeight     = 500;
		wanderRadiancePoolsDistance   = 42;
		canWanderSpawn                = true;
		wanderSpawnWeight             = 50;
		wanderSpawnDistance           = 16;
		
		// combat behavior
		allowCombat                = true;
		combatCanFireDamage        = true;
		combatSearchDistance       = 6;
		combatAggroChance          = 50;
		combatFleeSearchDistance   = 32;
		combatFleeRandomDistance   = 64;
		combatAttackBreakawayChance= 2500;
		combatFleeBreakawayChance  = 300;
		combatStunChance           = 25;
		combatCanAttackMobs        = true;
		combatCanAttackBuildings   = true;
		combatAttackBuildingRepositionChance = 10;

		// hostile behavior
		allowHostileBehavior                    = true;
		// Dawn through evening share one hostile chance and one breakaway chance; only dusk and
		// night use other values.
		hostileBehaviorChanceDawn               = 3000000;
		hostileBehaviorChanceMorning            = 3000000;
		hostileBehaviorChanceMidday             = 3000000;
		hostileBehaviorChanceEvening            = 3000000;
		hostileBehaviorChanceDusk               = 10000;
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
		hostileBehaviorPackChanceNight          = 3;
		hostileBehaviorPackDistance             = 6;
		hostileBehaviorPackMaximum              = 12;
		
		// spawn search
		allowSpawnSearch               = true;
		spawnSearchChance              = 1000;
		spawnSearchDistance            = 16;
		
		// spawn creation
		allowSpawnCreation             = true;
		spawnCreationTypes.add(TileSetBase.TileSet.FIRE_PIT_SPAWN_SMALL);
		spawnCreationTypes.add(TileSetBase.TileSet.FIRE_PIT_SPAWN_MEDIUM);
		spawnCreationTypes.add(TileSetBase.TileSet.FIRE_PIT_SPAWN_LARGE);
		spawnCreationChance            = 750000;
		spawnCreationPlaceDistance     = 4;
		spawnCreationLocalDistance     = 16;
		spawnCreationLocalMaximum      = 6;
		spawnCreationGlobalMaximum     = 32;
		
		// initialize a light
		lightRadius    = 5;
		lightIntensity = 10;
		// The light reads the radius and intensity set on the two lines above, so they must stay
		// before it; its tile is tileX and tileY as they stand at this point.
		light          = new Light(tileX, tileY, lightRadius, lightIntensity);
		
		maximumAlpha  = 1;
		
		// calculate our stats
		calculateStats();
		
		// random level within the caps, no higher than the current day
		int levelOut = levelCapLow + Utilities.randomInt(levelCapHigh - levelCapLow + 1);
		// The raw draw is capped at the current day: on day 3 a draw of 6 becomes 3, so the result
		// can sit below levelCapLow of 4.
		if (levelOut > time.getDay()) {
			levelOut = time.getDay();
		}
		setLevel(levelOut);
		
		// This class never sets allowInventoryRandomSpawnItems, so item spawning follows the
		// inherited value of that flag.
		if (allowInventoryRandomSpawnItems) {
			spawnRandomItems();
		}

		// inform the console
		if (consoleVerb != null) {
			Console.out(fullName + " " + consoleVerb, false);
		}
	}
	
	// respawn a mob as a copy of an existing one
	public MobFireElemental(int myNumber, MobBase thisMobToCopy) throws SlickException {
		this(myNumber, thisMobToCopy, null);
	}
	public MobFireElemental(int myNumber, MobBase thisMobToCopy, String consoleVerb) throws SlickException {
		// Runs the full spawn constructor first, with isNewMob true and no console verb, so the
		// copy starts with rolled gender, colours and level that the lines below partly overwrite.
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
		// Colour layers are not copied here, so a copy keeps the colours it rolled; level and the
		// three base stats replace the rolled ones.
		level              = thisMobToCopy.getLevel();
		strength           = thisMobToCopy.getStrength();
		dexterity          = thisMobToCopy.getDexterity();
		intelligence       = thisMobToCopy.getIntelligence();
		
		calculateStats();
		
		// Written after calculateStats as the last step, hit points take the source's maximum
		// rather than its current value, so damage on the source does not carry over.
		hitPoints          = thisMobToCopy.getHitPointsMax();

		// inform console
		if (consoleVerb != null) {
			// Copies announce themselves with a banner instead of the plain line the spawn path
			// prints.
			Console.newBanner(getFormattedName(false), consoleVerb);
		}
	}
	
	// constructor for loading a mob
	public MobFireElemental(int myNumber, String[] newMobString) throws SlickException {
		// None of the spawn setup runs; MobBase receives the saved string array as given.
		super(myNumber, newMobString);
	}
		
	// create particles
	@Override
	public void renderParticles(int depth) {
		// depth is not read; while alive, each call adds three fire particles offset from the
		// centre by randomInt(-2, 2) across and randomInt(-6, 6) down.
		if (!dead) {
			for (int i = 0; i < 3; i++) {
				particle.newParticle(getCenterPixelX(true) + Utilities.randomInt(-2, 2), getCenterPixelY(true) + Utilities.randomInt(-6, 6), ParticleModule.ParticleType.FIRE, ParticleModule.ParticleSet.FIRE_RED);
			}
			if (Utilities.randomInt(3) == 0) {
				particle.newParticle(getCenterPixelX(true) + Utilities.randomInt(-2, 2), getCenterPixelY(true) + Utilities.randomInt(-6, 6), ParticleModule.ParticleType.SMOKE, ParticleModule.ParticleSet.GRAY);
			}
		} else {
			// Once dead, fire appears only when randomInt(20) is 0 and smoke only when
			// randomInt(10) is 0. Both are spread by randomInt(-8, 8) and placed 2 pixels plus a
			// random amount above the bottom edge instead of at the centre.
			if (Utilities.randomInt(20) == 0) {
				particle.newParticle(getCenterPixelX(true) + Utilities.randomInt(-8, 8), getBottomPixelY(true) - 2 - Utilities.randomInt(2), ParticleModule.ParticleType.FIRE, ParticleModule.ParticleSet.FIRE_RED);
			}
			if (Utilities.randomInt(10) == 0) {
				particle.newParticle(getCenterPixelX(true) + Utilities.randomInt(-8, 8), getBottomPixelY(true) - 2 - Utilities.randomInt(2), ParticleModule.ParticleType.SMOKE, ParticleModule.ParticleSet.GRAY);
			}
		}
	}
	
	// rendered particles
	@Override
	public void renderSpriteParticles(float mobX, float mobY) {
		// Mirrors renderParticles, but every position is an offset from the passed mobX and mobY,
		// uses the centre and bottom computed with false, and passes an extra true to newParticle.
		if (!dead) {
			for (int i = 0; i < 3; i++) {
				particle.newParticle(mobX + getCenterPixelX(false) + Utilities.randomInt(-2, 2), mobY + getCenterPixelY(false) + Utilities.randomInt(-6, 6), ParticleModule.ParticleType.FIRE, ParticleModule.ParticleSet.FIRE_RED, true);
			}
			if (Utilities.randomInt(3) == 0) {
				particle.newParticle(mobX + getCenterPixelX(false) + Utilities.randomInt(-2, 2), mobY + getCenterPixelY(false) + Utilities.randomInt(-6, 6), ParticleModule.ParticleType.SMOKE, ParticleModule.ParticleSet.GRAY, true);
			}
		} else {
			if (Utilities.randomInt(20) == 0) {
				particle.newParticle(mobX + getCenterPixelX(false) + Utilities.randomInt(-8, 8), mobY + getBottomPixelY(false) - 2.0f - Utilities.randomInt(2), ParticleModule.ParticleType.FIRE, ParticleModule.ParticleSet.FIRE_RED, true);
			}
			if (Utilities.randomInt(10) == 0) {
				particle.newParticle(mobX + getCenterPixelX(false) + Utilities.randomInt(-8, 8), mobY + getBottomPixelY(false) - 2.0f - Utilities.randomInt(2), ParticleModule.ParticleType.SMOKE, ParticleModule.ParticleSet.GRAY, true);
			}
		}
	}

}
