/*
 * Builds a translucent, invulnerable child ghost, either from fresh random values or copied from
 * another mob, and scatters sparse blue particles around it while visible. The coordinate
 * constructor is the root of every non-save path: it fills the palettes, sets colours and
 * behaviour fields, runs calculateStats and rolls a level. The copy constructors then replace
 * identity, stats and colours, recalculate stats and start the ghost at zero alpha. The save-file
 * constructor defers entirely to the base class.
 */
package rpc.mobs;

import java.util.ArrayList;

import org.newdawn.slick.Color;
import org.newdawn.slick.SlickException;

import rpc.console.Console;
import rpc.particles.ParticleModule;
import rpc.utilities.Utilities;

public class MobVillagerGhostChild extends MobBase{
	
	//COLORS
	public ArrayList<Color> hairColors = new ArrayList<Color>();
	/**
	 * These lists are populated only by the coordinate constructor, so a child ghost loaded from a
	 * save string has empty palettes.
	 */
	public ArrayList<Color> skinColors = new ArrayList<Color>();
	
	
	
	//=================================
	//CONSTRUCTOR
	//=================================
	public MobVillagerGhostChild(int id,float x, float y, boolean updateReachMap) throws SlickException{
		// The null message suppresses the console banner on this path.
		this(id, x, y, null, updateReachMap);
	}
	
	public MobVillagerGhostChild(int id,float x, float y, String message, boolean updateReachMap) throws SlickException{
		//SETUP AND INITIATION
		super(id,x, y, updateReachMap);
		// Gender is a coin flip on randomInt(2), drawn before the full name is generated.
		gender = (Utilities.randomInt(2)==0) ? MobGender.MALE : MobGender.FEMALE;
		generateFullName();
		mobType = MobType.GHOST_CHILD;
		mobGroup = MobGroup.ANIMAL;
		friendlyMobGroups.add(MobGroup.VILLAGER);
		// The sprite sheet depends on mobType, which is GHOST_CHILD by this point.
		sprite = mob.createMobSpriteSheet(mobType);	
		
		//COLORS
			//SKIN
		skinColors.add(new Color(-1728397));
		skinColors.add(new Color(-4559799));
		skinColors.add(new Color(-9420487));
		// The index is drawn from the palette size, three skins here, and used directly in get.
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
		levelCapHigh = 2;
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
			// The inherited ghost behaviour is driven with CHILD as its base type, using the same
			// chance and search distance as the adult ghost.
			ghostBaseType = MobType.CHILD;
			ghostBehaviorChance = 50000;
			ghostBuildingSearchDistance = 24;
		// Invulnerable, with alpha capped at 0.2.
		invulnerable = true;
		maximumAlpha = 0.2f;
		

		//=================================
		//CALCULATE STATS
		calculateStats();
		
		//=================================
		
		int levelOut = levelCapLow + Utilities.randomInt((levelCapHigh-levelCapLow) + 1);
		// calculateStats runs before the level roll. A randomInt result of 1 gives levelOut 2.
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
			// The banner appears only for a non-null message.
			Console.newBanner(getFormattedName(false), message);
		}
		
	}
	
	//From existing mob
	public MobVillagerGhostChild(int id,MobBase self) throws SlickException {
		this(id, self, null);
	}

	public MobVillagerGhostChild(int id,MobBase self, String message) throws SlickException {
		// The delegated call builds a complete random child ghost with updateReachMap true and no
		// banner. The lines below then overwrite its tile, position, identity, stats and colours.
		this(id, self.getMobX(), self.getMobY(), true);
	
		tileX = self.getTileX();
		tileY = self.getTileY();
		
		position = self.getPosition();
		
		// The random gender survives when the source reports NONE.
		if(self.getGender() != MobGender.NONE){
			gender = self.getGender();
		}
	
		// Only the first name is null-checked; the last name is copied as is, and fullName is
		// rebuilt from the two.
		if(self.getFirstName() != null){
			firstName = self.getFirstName();
			lastName = self.getLastName();
			fullName = firstName + " " + lastName;
		}
		
		level = self.getLevel();
		strength = self.getStrength();
		dexterity = self.getDexterity();
		intelligence = self.getIntelligence();
		
		// Each of the four colour layers comes straight from the source, replacing the random
		// choices.
		colorLayers[0] = self.getColorLayers()[0];
		colorLayers[1] = self.getColorLayers()[1];
		colorLayers[2] = self.getColorLayers()[2];
		colorLayers[3] = self.getColorLayers()[3];
		
		// The recalculation uses the copied level and base stats. hitPoints is set afterwards from
		// the source's maximum.
		calculateStats();
		
		hitPoints = self.getHitPointsMax();
		
		//alpha
		alpha = 0f;
		// The ghost begins at zero alpha, unselectable, with fadeOut set and fadeIn cleared.
		noSelect = true;
		fadeIn = false;
		fadeOut = true;
		
		//console
		if(message != null){
			Console.newBanner(getFormattedName(false), message);
		}
		
	}
	


	
	//LOAD FROM SAVE FILE CONSTRUCTOR
	public MobVillagerGhostChild(int id,String[] newMobString) throws SlickException {
		// Only the base-class save loader runs; none of the ghost-specific setup above is applied.
		super(id,newMobString);
	}
	
	
	//=================================
	//MOB PARTICLES
	@Override
	public void renderParticles(int depthAmount){
		// Nothing is emitted at zero alpha. Smoke fires when randomInt(70) returns 0 and specks
		// when randomInt(50) returns 0, both jittered by up to 2 pixels across and 6 down or up
		// from the centre.
		if(alpha > 0){
			if(Utilities.randomInt(70) == 0){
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
			if(Utilities.randomInt(70) == 0){
				// The sprite form offsets from the given x and y with centres taken with false,
				// passes true as a trailing flag, and emits smoke only, at the same randomInt(70)
				// rate.
				particle.newParticle(x + (int)getCenterPixelX(false) + Utilities.randomInt(-2,2), y + (int)getCenterPixelY(false) + Utilities.randomInt(-6,6), ParticleModule.ParticleType.SMOKE, ParticleModule.ParticleSet.MAGIC_BLUE, true);
			}
		}
	}
		
	//END MOB SPECIFIC
	//=================================

}
