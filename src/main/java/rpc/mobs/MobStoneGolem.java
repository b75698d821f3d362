/*
 * Defines a golem mob that is allied with golems and villagers and hostile to monsters, configured
 * by setting the tuning fields it inherits from MobBase in its constructor. The main constructor
 * sets gender to NONE and rolls three colour layers from palettes, with a fourth fixed. It enables
 * golem behaviour, attaches a light, and calculates stats before rolling and applying a level. The
 * constructors that take a MobBase build a fresh golem and then copy the source's identity, level,
 * attributes, allowed colours and hit points. The particle methods emit blue fire, gray smoke and
 * magic-blue smoke, each with a lower chance once the golem is dead.
 */
package rpc.mobs;

import java.util.ArrayList;

import org.newdawn.slick.Color;
import org.newdawn.slick.SlickException;

import rpc.console.Console;
import rpc.lighting.Light;
import rpc.particles.ParticleModule;
import rpc.utilities.Utilities;

public class MobStoneGolem extends MobBase
{
	/* Class Properties */
	public ArrayList<Color> handColors = new ArrayList<Color>();
	/**
	 * Holds the same values as handColors but is a separate list, so the copy constructor checks
	 * layer 1 against its own palette.
	 */
	public ArrayList<Color> hairColors = new ArrayList<Color>();
	/**
	 * Palette for layer 2 only; the copy constructor never consults it, so layer 2 always stays as
	 * rolled.
	 */
	public ArrayList<Color> chestColors = new ArrayList<Color>();
	
	/* Constructors */
	public MobStoneGolem(int id, float x, float y, boolean updateReachMap) throws SlickException
	{
		// Null message, so no banner is printed.
		this(id, x, y, null, updateReachMap);
	}
	
	/**
	 * Builds a golem from scratch at x,y; a non-null message becomes a console banner only after
	 * naming and levelling are done.
	 */
	public MobStoneGolem(int id, float x, float y, String message, boolean updateReachMap) throws SlickException
	{		
		/* Super */
		super(id, x, y, updateReachMap);
		
		/* Gender */		
		this.gender = MobGender.NONE;
		
		/* Type */
		this.fullName = MobType.STONE_GOLEM.getText();
		this.mobType = MobType.STONE_GOLEM;
		this.mobGroup = MobGroup.GOLEM;
		this.hostileMobGroups.add(MobGroup.MONSTER);
		this.friendlyMobGroups.add(MobGroup.GOLEM);
		this.friendlyMobGroups.add(MobGroup.VILLAGER);
		
		/* Images */
		sprite = mob.createMobSpriteSheet(mobType);		
		
		/* Colors */
		handColors.add(new Color(0xFFCCCCCC));
		handColors.add(new Color(0xFFDDDDDD));
		handColors.add(new Color(0xFFEEEEEE));
		handColors.add(new Color(0xFFFFFFFF));
		int randomSkin = Utilities.randomInt(handColors.size());
		colorLayers[0] = handColors.get(randomSkin);
		
		hairColors.add(new Color(0xFFCCCCCC));
		hairColors.add(new Color(0xFFDDDDDD));
		hairColors.add(new Color(0xFFEEEEEE));
		hairColors.add(new Color(0xFFFFFFFF));
		int randomHair = Utilities.randomInt(hairColors.size());
		colorLayers[1] = hairColors.get(randomHair);
		
		chestColors.add(new Color(0xFF666666));
		chestColors.add(new Color(0xFF777777));
		chestColors.add(new Color(0xFF888888));
		int randomChest = Utilities.randomInt(chestColors.size());
		colorLayers[2] = chestColors.get(randomChest);
		
		// Layer 3 is a fixed colour, so every golem built here shares it, and the copy constructor
		// leaves it unchanged.
		colorLayers[3] = new Color(0xFF00DDAA);
		
		/* Aggressiveness */
		aggressiveness = 3000 + Utilities.randomInt(10);
		
		/* Stats */
		this.levelCapLow = 2;
		// The level becomes levelCapLow plus randomInt(levelCapHigh - levelCapLow + 1), that is 2
		// plus randomInt(3), with no cap by the current day as MobSpecture applies.
		this.levelCapHigh = 4;
		this.statVelocityBase = 0.40f;
		this.statVelocityMultiplier = 0.0006f;
		this.experienceMultiplier = 200;
		this.statsExperiencePerLevel = 70;
		this.statStrengthChance = 5;
		this.statDexterityChance = 20;
		this.statIntelligenceChance = 200;
		
		/* Wandering */
		this.allowWander = true;
		this.wanderChance = 1000;
		this.canWanderAimlessly = true;
		this.wanderAimlesslyWeight = 10;
		this.wanderAimlesslyDistance = 8;
		this.canWanderSpawn = true;
		this.wanderSpawnWeight = 50;
		// The spawn wander distance is 4 tiles, far shorter than the combat search distance of 12
		// set below.
		this.wanderSpawnDistance = 4;
		
		/* Combat */
		this.allowCombat = true;
		this.combatSearchDistance = 12;
		this.combatAggroChance = 50;
		this.combatFleeSearchDistance = 32;
		this.combatFleeRandomDistance = 64;
		this.combatAttackBreakawayChance = 1500;
		this.combatFleeBreakawayChance = 300;
		this.combatStunChance = 25;
		this.combatCanAttackMobs = true;
		this.combatCanAttackBuildings = true;
		this.combatAttackBuildingRepositionChance = 10;
		
		/* Golem Behavior */
		this.allowGolemBehavior = true;
		// Golem behaviour is enabled here instead of the hostile-behaviour and spawn-creation
		// settings, which this class never sets.
		this.golemBehaviorChance = 100;
		
		/* Search Spawning */
		this.allowSpawnSearch = true;
		this.spawnSearchChance = 1000;
		this.spawnSearchDistance = 16;
		
		/* Lighting */
		this.lightRadius = 4;
		this.lightIntensity = 4;
		// The light is built from tileX and tileY as they are at this point, and it needs
		// lightRadius and lightIntensity to be assigned just above because their values are passed
		// in.
		this.light = new Light(this.tileX, this.tileY, this.lightRadius, this.lightIntensity);
		
		/* Misc */
		this.maximumAlpha = 1.0f;
		// Dark gray particles are used as this type's blood.
		this.bloodType = ParticleModule.ParticleSet.DARK_GRAY;
		
		/* Calculate Stats */
		calculateStats();
		
		/* Get Level */
		int levelOut = levelCapLow + Utilities.randomInt((levelCapHigh - levelCapLow) + 1);
		
		/* Set Level */
		this.setLevel(levelOut);
		
		/* Inventory */
		if (this.allowInventoryRandomSpawnItems)
		{
			// Runs only when the inherited flag is set; this class never sets it.
			this.spawnRandomItems();
		}
		
		/* Output Message */
		if (message != null)
		{
			Console.newBanner(this.getFormattedName(false), message);
		}
	}
	
	public MobStoneGolem(int id, MobBase self) throws SlickException
	{
		// Delegates with no message.
		this(id, self, null);
	}
	
	/**
	 * Builds a full golem at the source's pixel position through the main constructor, with no
	 * message, then overwrites part of what it rolled with the source's values.
	 */
	public MobStoneGolem(int id, MobBase self, String message) throws SlickException
	{
		/* Super */
		this(id, self.getMobX(), self.getMobY(), true);
		
		/* Position */
		this.tileX = self.getTileX();
		// Tile and position are copied after construction, replacing the values set while the
		// golem was being built.
		this.tileY = self.getTileY();
		this.position = self.getPosition();
		
		/* Gender */
		if (self.getGender() != MobGender.NONE)
		{
			// Only a gendered source passes its gender on, so converting an ungendered mob keeps
			// NONE from the main constructor.
			this.gender = self.getGender();
		}
		
		/* Name */
		if (self.getFirstName() != null)
		{
			// Names are copied only when the source has a first name; otherwise fullName stays as
			// the type text.
			firstName = self.getFirstName();
			lastName = self.getLastName();
			fullName = firstName + " " + lastName;
		}
		
		/* Level */
		this.level = self.getLevel();
		// The attributes are set directly, without setLevel, and before calculateStats so that it
		// uses the copied values.
		this.strength = self.getStrength();
		this.dexterity = self.getDexterity();
		this.intelligence = self.getIntelligence();
		
		/* Colors */
		if (Utilities.colorMatchCheck(handColors, self.getColorLayers()[0]))
		{
			// Layer 0 is kept only if it passes the check against handColors, and layer 1 only
			// against hairColors; layers 2 and 3 remain as rolled and fixed.
			colorLayers[0] = self.getColorLayers()[0];			
		}
		if (Utilities.colorMatchCheck(hairColors, self.getColorLayers()[1]))
		{
			colorLayers[1] = self.getColorLayers()[1];			
		}
		
		/* Calculate Stats */
		calculateStats();
		// Assigned after calculateStats, from the source's maximum hit points, so the new golem
		// starts at that value whatever damage the source had taken.
		this.hitPoints = self.getHitPointsMax();
		
		/* Output Message */
		if (message != null)
		{
			Console.newBanner(this.getFormattedName(false), message);
		}
	}
	
	/**
	 * Restores a golem from a string array through the base class alone; no palettes are filled
	 * and no light is created on this path.
	 */
	public MobStoneGolem(int id, String[] newMobString) throws SlickException
	{
		/* Super */
		super(id, newMobString);
	}
	
	/* Render Particles */
	public void renderParticles() 
	{
		/* Get Center X/Y */
		int centerX = this.getCenterPixelX(true);
		// The centre and bottom pixel positions are read once and shared by every particle below.
		int centerY = this.getCenterPixelY(true);
		int bottomY = this.getBottomPixelY(true);
		
		/* Particles */		
		if (dead == false)
		{
			// While alive, a blue fire and a gray smoke particle are emitted together when
			// randomInt(10) is 0, each jittered around the centre.
			if (Utilities.randomInt(10) == 0)
			{
				particle.newParticle(centerX + Utilities.randomInt(-2, 2), centerY + Utilities.randomInt(-6, 6), ParticleModule.ParticleType.FIRE, ParticleModule.ParticleSet.FIRE_BLUE);
				particle.newParticle(centerX + Utilities.randomInt(-2, 2), centerY + Utilities.randomInt(-6, 6), ParticleModule.ParticleType.SMOKE, ParticleModule.ParticleSet.GRAY);
			}
			if (Utilities.randomInt(30) == 0)
			{
				// Magic-blue smoke near the feet, placed 2 plus randomInt(2) pixels above the
				// bottom and spread horizontally around the centre.
				particle.newParticle(centerX + Utilities.randomInt(-8, 8), this.getBottomPixelY(true) - 2 - Utilities.randomInt(2), ParticleModule.ParticleType.SMOKE, ParticleModule.ParticleSet.MAGIC_BLUE);
			}
		}
		else
		{
			// When dead, the same effects use rolls of 30 and 90 instead of 10 and 30, so each one
			// fires less often.
			if (Utilities.randomInt(30) == 0)
			{
				particle.newParticle(centerX + Utilities.randomInt(-2, 2), centerY + Utilities.randomInt(-6, 6), ParticleModule.ParticleType.FIRE, ParticleModule.ParticleSet.FIRE_BLUE);
				particle.newParticle(centerX + Utilities.randomInt(-2, 2), centerY + Utilities.randomInt(-6, 6), ParticleModule.ParticleType.SMOKE, ParticleModule.ParticleSet.GRAY);
			}
			if (Utilities.randomInt(90) == 0)
			{
				particle.newParticle(centerX + Utilities.randomInt(-8, 8), bottomY - 2 - Utilities.randomInt(2), ParticleModule.ParticleType.SMOKE, ParticleModule.ParticleSet.MAGIC_BLUE);
			}
		}
	}
	
	/* Render Sprite Particles */
	@Override
	public void renderSpriteParticles(float x, float y) 
	{
		/* Get Center X/Y */
		int centerX = this.getCenterPixelX(true);
		// The positions and rolls mirror renderParticles, and each newParticle call adds the true
		// argument.
		int centerY = this.getCenterPixelY(true);
		int bottomY = this.getBottomPixelY(true);
		
		/* Particles */		
		if (dead == false)
		{
			if (Utilities.randomInt(10) == 0)
			{
				particle.newParticle(centerX + Utilities.randomInt(-2, 2), centerY + Utilities.randomInt(-6, 6), ParticleModule.ParticleType.FIRE, ParticleModule.ParticleSet.FIRE_BLUE, true);
				particle.newParticle(centerX + Utilities.randomInt(-2, 2), centerY + Utilities.randomInt(-6, 6), ParticleModule.ParticleType.SMOKE, ParticleModule.ParticleSet.GRAY, true);
			}
			if (Utilities.randomInt(30) == 0)
			{
				particle.newParticle(centerX + Utilities.randomInt(-8, 8), this.getBottomPixelY(true) - 2 - Utilities.randomInt(2), ParticleModule.ParticleType.SMOKE, ParticleModule.ParticleSet.MAGIC_BLUE, true);
			}
		}
		else
		{
			// Dead branch, with the same reduced rolls of 30 and 90 as in renderParticles.
			if (Utilities.randomInt(30) == 0)
			{
				particle.newParticle(centerX + Utilities.randomInt(-2, 2), centerY + Utilities.randomInt(-6, 6), ParticleModule.ParticleType.FIRE, ParticleModule.ParticleSet.FIRE_BLUE, true);
				particle.newParticle(centerX + Utilities.randomInt(-2, 2), centerY + Utilities.randomInt(-6, 6), ParticleModule.ParticleType.SMOKE, ParticleModule.ParticleSet.GRAY, true);
			}
			if (Utilities.randomInt(90) == 0)
			{
				particle.newParticle(centerX + Utilities.randomInt(-8, 8), bottomY - 2 - Utilities.randomInt(2), ParticleModule.ParticleType.SMOKE, ParticleModule.ParticleSet.MAGIC_BLUE, true);
			}
		}
	}
}
