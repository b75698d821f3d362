/*
 * Defines a monster mob that is hostile to villagers, golems and nomads and friendly to other
 * monsters, and sets up all of its behaviour through tuning fields inherited from MobBase. The
 * main constructor picks a gender and palette colours and sets the tuning values. It then calls
 * calculateStats before it rolls and applies a level and optionally spawns items. The constructors
 * that take a MobBase first build a complete new Specture through the main constructor, then
 * overwrite its identity, level, attributes, allowed colours and hit points with the source mob's.
 * The two render overrides emit blue magic particles only while alpha is above zero.
 */
package rpc.mobs;

import java.util.ArrayList;

import org.newdawn.slick.Color;
import org.newdawn.slick.SlickException;

import rpc.console.Console;
import rpc.map.tileSets.TileSetBase;
import rpc.particles.ParticleModule;
import rpc.utilities.Utilities;

public class MobSpecture extends MobBase
{
	/**
	 * Candidate colours for layer 1; the copy constructor also checks the source's layer 1 against
	 * this list before keeping it.
	 */
	public ArrayList<Color> hairColors = new ArrayList<Color>();
	/**
	 * Candidate colours for layer 0, and in the main constructor also the pool for layers 2 and 3;
	 * the copy constructor checks the source's layer 0 against it.
	 */
	public ArrayList<Color> skinColors = new ArrayList<Color>();
	
	/* Constructors */
	
	public MobSpecture(int id, float x, float y, boolean updateReachMap) throws SlickException
	{
		// Delegates with a null message, so no console banner is shown.
		this(id, x, y, (String)null, updateReachMap);
	}
	
	/**
	 * Builds a Specture from scratch at x,y; a non-null message is shown as a banner only at the
	 * end, once the name and level are set.
	 */
	public MobSpecture(int id, float x, float y, String message, boolean updateReachMap) throws SlickException
	{		
		/* Super */
		super(id, x, y, updateReachMap);
		
		/* Gender */		
		gender = (Utilities.randomInt(2) == 0 ? MobGender.MALE : MobGender.FEMALE);
		
		/* Type */
		this.fullName = MobType.SPECTURE.getText();
		mobType = MobType.SPECTURE;
		this.mobGroup = MobGroup.MONSTER;
		this.hostileMobGroups.add(MobGroup.VILLAGER);
		this.hostileMobGroups.add(MobGroup.GOLEM);
		this.hostileMobGroups.add(MobGroup.NOMAD);
		this.friendlyMobGroups.add(MobGroup.MONSTER);		
		
		/* Images */
		sprite = mob.createMobSpriteSheet(mobType);		
		
		/* Skin / Hair Colors */
		skinColors.add(new Color(0xFF22EEEE));
		skinColors.add(new Color(0xFF22DDDD));
		skinColors.add(new Color(0xFF22CCCC));
		skinColors.add(new Color(0xFF22BBBB));
		skinColors.add(new Color(0xFF22AAAA));
		// The index is drawn over the list's current size, so the choice follows however many
		// colours were added above.
		int randomSkin = Utilities.randomInt(skinColors.size());
		colorLayers[0] = skinColors.get(randomSkin);
		
		hairColors.add(new Color(0xFF66FFFF));
		hairColors.add(new Color(0xFF66EEFF));
		hairColors.add(new Color(0xFF66DDFF));
		hairColors.add(new Color(0xFF66CCFF));
		hairColors.add(new Color(0xFF66BBFF));
		int randomHair = Utilities.randomInt(hairColors.size());
		colorLayers[1] = hairColors.get(randomHair);
		
		// Layers 2 and 3 are drawn independently from skinColors, so they can match each other or
		// layer 0.
		int randomClothes = Utilities.randomInt(skinColors.size());
		colorLayers[2] = skinColors.get(randomClothes);
		
		int randomClothes2 = Utilities.randomInt(skinColors.size());
		colorLayers[3] = skinColors.get(randomClothes2);
		
		/* Aggressiveness */
		aggressiveness = 1000 + Utilities.randomInt(10);
		
		/* Stats */
		this.levelCapLow = 5;
		this.levelCapHigh = 15;
		this.statVelocityBase = 0.20f;
		this.statVelocityMultiplier = 0.0002f;
		this.experienceMultiplier = 50;
		this.statsExperiencePerLevel = 70;
		this.statStrengthChance = 10;
		this.statDexterityChance = 20;
		this.statIntelligenceChance = 200;
		
		/* Spawning */
		this.spawnDayDefaultMinimum = 10;
		this.spawnDayDefaultMaximum = -1;
				
		/* Wandering */
		this.allowWander = true;
		this.wanderChance = 200;
		this.canWanderAimlessly = true;
		this.wanderAimlesslyWeight = 10;
		this.wanderAimlesslyDistance = 8;
		this.canWanderRadiancePools = true;
		this.wanderRadiancePoolsWeight = 500;
		this.wanderRadiancePoolsDistance = 42;
		this.canWanderSpawn = true;
		this.wanderSpawnWeight = 50;
		this.wanderSpawnDistance = 16;
		
		/* Combat */
		this.allowCombat = true;
		this.combatSearchDistance = 6;
		this.combatAggroChance = 50;
		this.combatFleeSearchDistance = 32;
		this.combatFleeRandomDistance = 64;
		this.combatAttackBreakawayChance = 1500;
		this.combatFleeBreakawayChance = 300;
		this.combatStunChance = 25;
		this.combatCanAttackMobs = true;
		this.combatCanAttackBuildings = true;
		this.combatAttackBuildingRepositionChance = 10;
		
		/* Hostile Behavior */
		this.allowHostileBehavior = true;
		// The daytime values are set far above the dusk and night ones, while the breakaway values
		// go the other way, 2000 by day against 600000 at dusk and night.
		this.hostileBehaviorChanceDawn     = 5000000;
		this.hostileBehaviorChanceMorning  = 5000000;
		this.hostileBehaviorChanceMidday   = 5000000;
		this.hostileBehaviorChanceEvening  = 5000000;
		this.hostileBehaviorChanceDusk     = 30000;
		this.hostileBehaviorChanceNight    = 10000;
		this.hostileBehaviorBreakawayChanceDawn = 2000;
		this.hostileBehaviorBreakawayChanceMorning = 2000;
		this.hostileBehaviorBreakawayChanceMidday = 2000;
		this.hostileBehaviorBreakawayChanceEvening = 2000;
		this.hostileBehaviorBreakawayChanceDusk = 600000;
		this.hostileBehaviorBreakawayChanceNight = 600000;
		
		this.allowHostileBehaviorPack = true;
		this.hostileBehaviorPackChanceDawn     = 15;
		this.hostileBehaviorPackChanceMorning  = 15;
		this.hostileBehaviorPackChanceMidday   = 20;
		this.hostileBehaviorPackChanceEvening  = 15;
		this.hostileBehaviorPackChanceDusk     = 15;
		// Night uses the lowest pack value of the six periods.
		this.hostileBehaviorPackChanceNight    = 3;
		this.hostileBehaviorPackDistance = 6;
		this.hostileBehaviorPackMaximum = 12;
		
		/* Search Spawning */
		this.allowSpawnSearch = true;
		this.spawnSearchChance = 1000;
		this.spawnSearchDistance = 16;
		
		/* Spawn Creation */
		this.allowSpawnCreation = true;
		this.spawnCreationTypes.add(TileSetBase.TileSet.GRAVEYARD_SPAWN_SMALL);
		this.spawnCreationTypes.add(TileSetBase.TileSet.GRAVEYARD_SPAWN_MEDIUM);
		this.spawnCreationTypes.add(TileSetBase.TileSet.GRAVEYARD_SPAWN_LARGE);
		this.spawnCreationChance = 1000000;
		this.spawnCreationPlaceDistance = 4;
		this.spawnCreationLocalDistance = 16;
		this.spawnCreationLocalMaximum = 4;
		this.spawnCreationGlobalMaximum = 32;
		
		/* Misc */
		this.maximumAlpha = 0.2f;
		this.bloodType = ParticleModule.ParticleSet.MAGIC_BLUE;
		
		/* Calculate Stats */
		calculateStats();
		
		/* Get Level */
		int levelOut = levelCapLow + Utilities.randomInt((levelCapHigh - levelCapLow) + 1);
		
		/* Check Day */
		if (levelOut > time.getDay())
		{
			// Caps the rolled level at the current day: levelCapLow 5 plus a roll, so a level of
			// 12 rolled on day 7 becomes 7, while on day 20 any rolled level stands.
			levelOut = time.getDay();
		}
				
		/* Set Level */
		this.setLevel(levelOut);
		
		/* Inventory */
		if (this.allowInventoryRandomSpawnItems)
		{
			// Runs only when the inherited flag is set; no constructor in this class sets it.
			this.spawnRandomItems();
		}
		
		/* Output Message */
		if (message != null)
		{
			Console.newBanner(this.getFormattedName(false), message);
		}
	}
	
	public MobSpecture(int id, MobBase self) throws SlickException
	{
		// No message, so the banner step is skipped.
		this(id, self, (String)null);
	}
	
	/**
	 * The delegated call builds a full Specture at the source's pixel position with the reach map
	 * updated and no message, so its random gender, level, colours and items are rolled first and
	 * then partly overwritten below.
	 */
	public MobSpecture(int id, MobBase self, String message) throws SlickException
	{
		/* Super */
		this(id, self.getMobX(), self.getMobY(), true);
		
		/* Position */
		this.tileX = self.getTileX();
		// Tile and position are copied after construction, replacing any values set while the new
		// mob was being built.
		this.tileY = self.getTileY();
		this.position = self.getPosition();
		
		/* Gender */
		if (self.getGender() != MobGender.NONE)
		{
			// A source with gender NONE leaves the random gender from the main constructor in
			// place.
			this.gender = self.getGender();
		}
		
		/* Name */
		if (self.getFirstName() != null)
		{
			// Names are copied only when the source has a first name; otherwise fullName keeps the
			// type text set by the main constructor.
			firstName = self.getFirstName();
			lastName = self.getLastName();
			fullName = firstName + " " + lastName;
		}
		
		/* Level */
		this.level = self.getLevel();
		// The level and the three attributes are assigned directly rather than through setLevel,
		// and this happens before calculateStats so that it runs on the copied values.
		this.strength = self.getStrength();
		this.dexterity = self.getDexterity();
		this.intelligence = self.getIntelligence();
		
		/* Colors */
		if (Utilities.colorMatchCheck(skinColors, self.getColorLayers()[0]))
		{
			// A source colour is kept only when the check against this class's palette passes;
			// otherwise the randomly rolled colour stays, and layers 2 and 3 are never copied.
			colorLayers[0] = self.getColorLayers()[0];			
		}
		if (Utilities.colorMatchCheck(hairColors, self.getColorLayers()[1]))
		{
			colorLayers[1] = self.getColorLayers()[1];			
		}
		
		/* Calculate Stats */
		calculateStats();
		// Set after calculateStats, from the source's maximum rather than its current hit points,
		// so the converted mob does not inherit any damage.
		this.hitPoints = self.getHitPointsMax();
		
		/* Output Message */
		if (message != null)
		{
			Console.newBanner(this.getFormattedName(false), message);
		}
	}
	
	/**
	 * Restores a mob from a string array entirely through the base class; this path adds no groups
	 * or tuning, and both palettes stay empty lists.
	 */
	public MobSpecture(int id, String[] newMobString) throws SlickException
	{
		/* Super */
		super(id, newMobString);
	}
	
	/* Render Particles */
	@Override
	public void renderParticles(int depthAmount) 
	{
		if (alpha > 0.0f)
		{
			// Smoke when randomInt(5) returns 0 and a rarer speck when randomInt(50) returns 0;
			// the two rolls are separate, so a single call can emit both.
			if (Utilities.randomInt(5) == 0)
			{
				particle.newParticle(getCenterPixelX(true) + Utilities.randomInt(-2, 2), getCenterPixelY(true) + Utilities.randomInt(-6, 6), ParticleModule.ParticleType.SMOKE, ParticleModule.ParticleSet.MAGIC_BLUE);
			}
			if (Utilities.randomInt(50) == 0)
			{
				particle.newParticle(getCenterPixelX(true) + Utilities.randomInt(-2, 2), getCenterPixelY(true) + Utilities.randomInt(-6, 6), ParticleModule.ParticleType.SPECK, ParticleModule.ParticleSet.MAGIC_BLUE);
			}
		}
	}
	
	/* Render Sprite Particles */
	@Override
	public void renderSpriteParticles(float x, float y) 
	{
		if (alpha > 0.0f)
		{
			if (Utilities.randomInt(5) == 0)
			{
				// Positions are offset from the given x,y using getCenterPixelX(false) and
				// getCenterPixelY(false), and the extra true argument is passed to newParticle;
				// only smoke is emitted here.
				particle.newParticle(x + getCenterPixelX(false) + Utilities.randomInt(-2, 2), y + getCenterPixelY(false) + Utilities.randomInt(-6, 6), ParticleModule.ParticleType.SMOKE, ParticleModule.ParticleSet.MAGIC_BLUE, true);
			}			
		}
	}
}
