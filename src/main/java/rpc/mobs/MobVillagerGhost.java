/*
 * Builds a translucent, invulnerable villager-style ghost, either from fresh random values or by
 * copying an existing mob, and emits blue particles around it while visible. Every construction
 * path runs the coordinate constructor first. That constructor fills the palettes, picks colours,
 * sets the behaviour flags, calls calculateStats and then rolls a level. The copy constructors
 * overwrite identity, stats and colours afterwards and start the ghost at zero alpha. The
 * save-file constructor only hands the saved string to the base class.
 */
package rpc.mobs;

import java.util.ArrayList;

import org.newdawn.slick.Color;
import org.newdawn.slick.SlickException;

import rpc.console.Console;
import rpc.particles.ParticleModule;
import rpc.utilities.Utilities;

public class MobVillagerGhost extends MobBase{
	
	//COLORS
	public ArrayList<Color> hairColors = new ArrayList<Color>();
	/**
	 * Both palettes are filled only inside the coordinate constructor, so a ghost loaded from a
	 * save string keeps them empty.
	 */
	public ArrayList<Color> skinColors = new ArrayList<Color>();
	
	
	//=================================
	//CONSTRUCTOR
	//=================================
	public MobVillagerGhost(int id, float x, float y, boolean updateReachMap) throws SlickException{
		// Passing a null message means this path never prints a console banner.
		this(id, x, y, null, updateReachMap);
	}
	
	public MobVillagerGhost(int id, float x, float y, String message, boolean updateReachMap) throws SlickException{
		//SETUP AND INITIATION
		super(id, x, y, updateReachMap);
		// Gender is drawn, as a coin flip on randomInt(2), before the name is generated.
		gender = (Utilities.randomInt(2)==0) ? MobGender.MALE : MobGender.FEMALE;
		generateFullName();
		mobType = MobType.GHOST;
		mobGroup = MobGroup.ANIMAL;
		friendlyMobGroups.add(MobGroup.VILLAGER);
		// createMobSpriteSheet receives mobType, so it has to run after GHOST is assigned on the
		// line above.
		sprite = mob.createMobSpriteSheet(mobType);	
		
		//COLORS
			//SKIN
		skinColors.add(new Color(-1728397));
		skinColors.add(new Color(-4559799));
		skinColors.add(new Color(-9420487));
		// The draw is bounded by the palette size, which is three here, and the result indexes the
		// list directly.
		int randomSkin = Utilities.randomInt(skinColors.size());
		colorLayers[0] = skinColors.get(randomSkin);
			//HAIR
		hairColors.add(new Color(-16185338));
		hairColors.add(new Color(-13884885));
		hairColors.add(new Color(-9346214));
		hairColors.add(new Color(-4741474));
		hairColors.add(new Color(-2702142));
		hairColors.add(new Color(-3489871));
		hairColors.add(new Color(-2305862));
		hairColors.add(new Color(-1651032));
		hairColors.add(new Color(-1718104));
		hairColors.add(new Color(-2179943));
		hairColors.add(new Color(-4679816));
		hairColors.add(new Color(-5936314));
		hairColors.add(new Color(-4894151));
		hairColors.add(new Color(-7517629));
		hairColors.add(new Color(-7252675));
		hairColors.add(new Color(-11322062));
		hairColors.add(new Color(-12898268));
		hairColors.add(new Color(-11188168));
		hairColors.add(new Color(-11648193));
		hairColors.add(new Color(-11516860));
		hairColors.add(new Color(-9810366));
		hairColors.add(new Color(-5798550));
		hairColors.add(new Color(-6850207));
		int randomHair = Utilities.randomInt(hairColors.size());
		colorLayers[1] = hairColors.get(randomHair);
			//CLOTHES
		colorLayers[2] = new Color(-16512890);
		colorLayers[3] = new Color(-16748426);
		
		//STATS AND RANDOM RANGES
		aggressiveness = Utilities.randomInt(30);
		levelCapLow = 1;
		levelCapHigh = 3;
		statVelocityBase = 0.2f;
		statVelocityMultiplier = 0.0002f;
		experienceMultiplier = 150;

		experienceHappinessBoostWhenLevel = 25;
		
		//=================================
		//ALLOWED ACTIONS
		statsExperiencePerLevel = 50;
		statStrengthChance = 10;
		statDexterityChance = 10;
		statIntelligenceChance = 10;	
		allowWander = true;
		wanderChance = 100;
		canWanderAimlessly = true;
			wanderAimlesslyWeight = 10;
			wanderAimlesslyDistance = 8;
		canWanderObjects = true;
			wanderObjectWeight = 100;
		canWanderRadiancePools = true;
			wanderRadiancePoolsWeight = 160;
			canWanderInRangeObjectsOnly = true;
		allowGhostBehavior = true;
			// ghostBaseType is VILLAGER, and the chance and search distance are the values used by
			// the inherited ghost behaviour.
			ghostBaseType = MobType.VILLAGER;
			ghostBehaviorChance = 50000;
			ghostBuildingSearchDistance = 24;
		// Invulnerability together with the 0.2 alpha cap keeps the ghost faint and unkillable.
		invulnerable = true;
		maximumAlpha = 0.2f;
		

		//=================================
		//CALCULATE STATS
		calculateStats();
		
		//=================================
		
		int levelOut = levelCapLow + Utilities.randomInt((levelCapHigh-levelCapLow) + 1);
		// calculateStats has already run, and the level is then levelCapLow +
		// randomInt(levelCapHigh - levelCapLow + 1). With caps 1 and 3 that is 1 + randomInt(3),
		// so a draw of 2 gives level 3.
		setLevel(levelOut);
			
		//Starting Energy
		energy = energyMax - Utilities.randomInt(20);
		
		//Starting Thermal Temperature
		bodyTemp = thermalBaseline + Utilities.randomInt(-5,5);
		
		//Starting Hunger
		hunger = hungerMax - Utilities.randomInt(20);
		
		//Starting Happiness
		happiness = happinessMax - Utilities.randomInt(50);
		
		//=================================
		//RANDOM SPAWN ITEMS
		if(allowInventoryRandomSpawnItems) {spawnRandomItems();}
		
		//console
		if(message != null){
			// A banner appears only when a caller supplies a message.
			Console.newBanner(getFormattedName(false), message);
		}
		
		
	}
	
	//From existing mob
	public MobVillagerGhost(int id, MobBase self) throws SlickException {
		this(id, self, null);
	}

	public MobVillagerGhost(int id, MobBase self, String message) throws SlickException {
		// The chained call runs the whole random constructor with updateReachMap true and no
		// message. Everything below overwrites those random results, and the single banner comes
		// at the end.
		this(id, self.getMobX(), self.getMobY(), true);
	
		tileX = self.getTileX();
		tileY = self.getTileY();
		
		position = self.getPosition();
		
		// A genderless source leaves the randomly drawn gender in place.
		if(self.getGender() != MobGender.NONE){
			gender = self.getGender();
		}
	
		// The copy is gated only on the first name, and lastName is taken unchecked. With no first
		// name, the generated name stays.
		if(self.getFirstName() != null){
			firstName = self.getFirstName();
			lastName = self.getLastName();
			fullName = firstName + " " + lastName;
		}
		
		level = self.getLevel();
		strength = self.getStrength();
		dexterity = self.getDexterity();
		intelligence = self.getIntelligence();
		
		// All four colour layers are taken from the source, so the random skin, hair and clothing
		// picks are discarded.
		colorLayers[0] = self.getColorLayers()[0];
		colorLayers[1] = self.getColorLayers()[1];
		colorLayers[2] = self.getColorLayers()[2];
		colorLayers[3] = self.getColorLayers()[3];
		
		// Stats are recalculated after the level and base stats are copied. hitPoints is then set
		// to the source's maximum, not this ghost's.
		calculateStats();
		
		hitPoints = self.getHitPointsMax();
		
		//alpha
		alpha = 0f;
		// The ghost starts fully transparent, cannot be selected, and has fadeOut set rather than
		// fadeIn.
		noSelect = true;
		fadeIn = false;
		fadeOut = true;
		
		//console
		if(message != null){
			Console.newBanner(getFormattedName(false), message);
		}
		
	}
	


	
	//LOAD FROM SAVE FILE CONSTRUCTOR
	public MobVillagerGhost(int id, String[] newMobString) throws SlickException {
		// Nothing beyond the base class runs here, so no palettes, behaviour flags or alpha
		// settings are applied.
		super(id,newMobString);
	}
	
	
	//=================================
	//MOB PARTICLES
	@Override
	public void renderParticles(int depthAmount){
		// Particles appear only while alpha is above zero. Smoke is emitted when randomInt(5)
		// returns 0 and specks when randomInt(50) returns 0, jittered by randomInt(-2,2)
		// horizontally and randomInt(-6,6) vertically around the centre.
		if(alpha > 0){
			if(Utilities.randomInt(5) == 0){
				particle.newParticle((int)getCenterPixelX(true) + Utilities.randomInt(-2,2), (int)getCenterPixelY(true) + Utilities.randomInt(-6,6), ParticleModule.ParticleType.SMOKE, ParticleModule.ParticleSet.MAGIC_BLUE);
			}
			if(Utilities.randomInt(50) == 0){
				particle.newParticle((int)getCenterPixelX(true) + Utilities.randomInt(-2,2), (int)getCenterPixelY(true) + Utilities.randomInt(-6,6), ParticleModule.ParticleType.SPECK, ParticleModule.ParticleSet.MAGIC_BLUE);
			}
		}
	}
		
	@Override
	public void renderSpriteParticles(float x, float y){
		if(alpha > 0){
			if(Utilities.randomInt(5) == 0){
				// The sprite variant adds the given x and y to a centre computed with false and
				// passes true as an extra flag. Only smoke is emitted.
				particle.newParticle(x + (int)getCenterPixelX(false) + Utilities.randomInt(-2,2), y + (int)getCenterPixelY(false) + Utilities.randomInt(-6,6), ParticleModule.ParticleType.SMOKE, ParticleModule.ParticleSet.MAGIC_BLUE, true);
			}
		}
	}
		
	//END MOB SPECIFIC
	//=================================

}
