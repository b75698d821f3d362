/*
 * Creates a wood golem that guards villagers and golems against monsters. It carries a light and
 * gives off blue fire and smoke particles whose rate drops once it is dead. The coordinate
 * constructor picks colours from three palettes, sets combat, wander, spawn-search and golem
 * flags, creates the light, runs calculateStats and rolls a level. The copy constructors start
 * from that result and take the source's identity and stats. They take its hand and hair colours
 * only when those appear in the golem palettes. The save-file constructor defers to the base
 * class.
 */
package rpc.mobs;

import java.util.ArrayList;

import org.newdawn.slick.Color;
import org.newdawn.slick.SlickException;

import rpc.console.Console;
import rpc.lighting.Light;
import rpc.particles.ParticleModule;
import rpc.utilities.Utilities;

public class MobWoodGolem extends MobBase{

	
	//COLORS
	public ArrayList<Color> handColors = new ArrayList<Color>();
	public ArrayList<Color> hairColors = new ArrayList<Color>();
	/**
	 * The palettes are filled only by the coordinate constructor. The copy constructor also uses
	 * them later to vet the source's colours, and they stay empty after a save-file load.
	 */
	public ArrayList<Color> chestColors = new ArrayList<Color>();
	
	
	
	//=================================
	//CONSTRUCTOR
	//=================================
	public MobWoodGolem(int id, float x, float y, boolean updateReachMap) throws SlickException{
		// A null message means no console banner.
		this(id, x, y, null, updateReachMap);
	}
	
	public MobWoodGolem(int id, float x, float y, String message, boolean updateReachMap) throws SlickException{
		//SETUP AND INITIATION
		super(id, x, y, updateReachMap);
		gender = MobGender.NONE;
		// The golem has no gender and takes its display name from the enum text instead of a
		// generated name.
		fullName = MobType.WOOD_GOLEM.getText();
		mobType = MobType.WOOD_GOLEM;
		mobGroup = MobGroup.GOLEM;
		// The golem is hostile to MONSTER and friendly to both GOLEM and VILLAGER.
		hostileMobGroups.add(MobGroup.MONSTER);
		friendlyMobGroups.add(MobGroup.GOLEM);
		friendlyMobGroups.add(MobGroup.VILLAGER);
		// mobType must already be WOOD_GOLEM, because the sprite sheet is built from it.
		sprite = mob.createMobSpriteSheet(mobType);	
		
		//COLORS
			//SKIN
		handColors.add(new Color(-7382528));
		handColors.add(new Color(-9090560));
		handColors.add(new Color(-11061504));
		handColors.add(new Color(-12572672));
		int randomSkin = Utilities.randomInt(handColors.size());
		colorLayers[0] = handColors.get(randomSkin);
			//HAIR
		hairColors.add(new Color(-7382528));
		hairColors.add(new Color(-9090560));
		hairColors.add(new Color(-11061504));
		hairColors.add(new Color(-12572672));
		int randomHair = Utilities.randomInt(hairColors.size());
		colorLayers[1] = hairColors.get(randomHair);
			//CLOTHES
		chestColors.add(new Color(-15069184));
		chestColors.add(new Color(-13426944));
		chestColors.add(new Color(-11718912));
		int randomChest = Utilities.randomInt(chestColors.size());
		// The chest colour is drawn from three options, while layer 3 stays fixed.
		colorLayers[2] = chestColors.get(randomChest);
		colorLayers[3] = new Color(-16720470);
		
		//STATS AND RANDOM RANGES
		aggressiveness = 3000 + Utilities.randomInt(10);
		levelCapLow = 2;
		levelCapHigh = 4;
		statVelocityBase = 0.6f;
		statVelocityMultiplier = 0.0006f;
		experienceMultiplier = 200;
		
		//=================================
		//ALLOWED ACTIONS
		statsExperiencePerLevel = 70;
		statStrengthChance = 20;
		statDexterityChance = 10;
		statIntelligenceChance = 200;	
		allowWander = true;
		wanderChance = 1000;
		canWanderAimlessly = true;
			wanderAimlesslyWeight = 10;
			wanderAimlesslyDistance = 8;
		canWanderSpawn = true;
			wanderSpawnWeight = 50;
			wanderSpawnDistance = 4;
		// These fields configure the inherited combat routine for the golem: search distances,
		// aggro, breakaway and stun chances, and attacks on both mobs and buildings.
		allowCombat = true;
			combatSearchDistance = 12;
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
		// Golem behaviour and spawn searching are enabled with their own chances and distances.
		allowGolemBehavior = true;
			golemBehaviorChance = 100;
		allowSpawnSearch = true;
			spawnSearchChance = 1000;
			spawnSearchDistance = 16;
		
		//light
		lightRadius = 4;
		lightIntensity = 4;
		// The light is created at whatever tile tileX and tileY hold after the base constructor.
		// Radius and intensity are both 4.
		light = new Light(tileX, tileY, lightRadius, lightIntensity);
		maximumAlpha = 1.0f;
		// The golem is fully opaque and bleeds brown particles.
		bloodType = ParticleModule.ParticleSet.BROWN;
		
	
		//=================================
		//CALCULATE STATS
		calculateStats();
		
		//=================================

		int levelOut = levelCapLow + Utilities.randomInt((levelCapHigh-levelCapLow) + 1);
		// With caps 2 and 4 the roll is 2 + randomInt(3), so a draw of 0 gives level 2 and a draw
		// of 2 gives level 4.
		setLevel(levelOut);
			
		
		//=================================
		//RANDOM SPAWN ITEMS
		if(allowInventoryRandomSpawnItems) {spawnRandomItems();}
		
		//console
		if(message != null){
			// The banner appears only when a message is supplied.
			Console.newBanner(getFormattedName(false), message);
		}
		

		
	}
	
	//From existing mob
	public MobWoodGolem(int id, MobBase self) throws SlickException {
		this(id, self, null);
	}

	public MobWoodGolem(int id, MobBase self, String message) throws SlickException {
		// This chained call builds a complete random golem with updateReachMap true and no banner,
		// including its light. The lines below then overwrite position and identity fields.
		this(id, self.getMobX(), self.getMobY(), true);
	
		tileX = self.getTileX();
		tileY = self.getTileY();
		
		position = self.getPosition();
		
		// The golem's own gender is NONE, so any gendered source hands its gender over.
		if(self.getGender() != MobGender.NONE){
			gender = self.getGender();
		}
	
		// When the source has a first name, the enum-based fullName is replaced by first and last
		// name; otherwise it stays.
		if(self.getFirstName() != null){
			firstName = self.getFirstName();
			lastName = self.getLastName();
			fullName = firstName + " " + lastName;
		}
		
		level = self.getLevel();
		strength = self.getStrength();
		dexterity = self.getDexterity();
		intelligence = self.getIntelligence();
		
		// A source colour is copied only when colorMatchCheck accepts it against this golem's
		// palette. If the check fails, the randomly drawn golem colour is kept, and layers 2 and 3
		// always keep theirs.
		if(Utilities.colorMatchCheck(handColors, self.getColorLayers()[0])) {
			colorLayers[0] = self.getColorLayers()[0];
		}
		if(Utilities.colorMatchCheck(hairColors, self.getColorLayers()[1])) {
			colorLayers[1] = self.getColorLayers()[1];
		}
		
		// Stats are recomputed from the copied level and base stats. hitPoints then takes the
		// source's maximum.
		calculateStats();
		
		hitPoints = self.getHitPointsMax();
		
		//console
		if(message != null){
			Console.newBanner(getFormattedName(false), message);
		}
		
	}
	
	

	
	//LOAD FROM SAVE FILE CONSTRUCTOR
	public MobWoodGolem(int id, String[] newMobString) throws SlickException {
		// The golem-specific setup, including palettes and the light, is not run on this path.
		super(id,newMobString);
	}
	
	
	//=================================
	//MOB PARTICLES
	public void renderParticles(){
		// The centre and bottom pixels are computed once with true, then reused for every particle
		// in this call.
		int centerX = getCenterPixelX(true);
		int centerY = getCenterPixelY(true);
		int bottomY = getBottomPixelY(true);
		
		if(!dead){
			// While alive, a blue fire particle and a brown smoke particle are spawned together
			// when randomInt(10) returns 0. Ground-level blue smoke appears when randomInt(30)
			// returns 0.
			if(Utilities.randomInt(10) == 0){
				particle.newParticle(centerX + Utilities.randomInt(-2,2), centerY + Utilities.randomInt(-6,6), ParticleModule.ParticleType.FIRE, ParticleModule.ParticleSet.FIRE_BLUE);
				particle.newParticle(centerX + Utilities.randomInt(-2,2), centerY + Utilities.randomInt(-6,6), ParticleModule.ParticleType.SMOKE, ParticleModule.ParticleSet.BROWN);
			}
			if(Utilities.randomInt(30) == 0){
				// Ground smoke sits 2 pixels plus randomInt(2) above the bottom edge and spreads
				// randomInt(-8,8) either side of the centre.
				particle.newParticle(centerX + Utilities.randomInt(-8,8), getBottomPixelY(true) - 2 - Utilities.randomInt(2), ParticleModule.ParticleType.SMOKE, ParticleModule.ParticleSet.MAGIC_BLUE);
			}
		}
		else{
			// After death the same pairs fall to randomInt(30) and ground smoke to randomInt(90),
			// thinning the effect.
			if(Utilities.randomInt(30) == 0){
				particle.newParticle(centerX + Utilities.randomInt(-2,2), centerY + Utilities.randomInt(-6,6), ParticleModule.ParticleType.FIRE, ParticleModule.ParticleSet.FIRE_BLUE);
				particle.newParticle(centerX + Utilities.randomInt(-2,2), centerY + Utilities.randomInt(-6,6), ParticleModule.ParticleType.SMOKE, ParticleModule.ParticleSet.BROWN);
			}
			if(Utilities.randomInt(90) == 0){
				particle.newParticle(centerX + Utilities.randomInt(-8,8), bottomY - 2 - Utilities.randomInt(2), ParticleModule.ParticleType.SMOKE, ParticleModule.ParticleSet.MAGIC_BLUE);
			}
		}
	}
		
	@Override
	public void renderSpriteParticles(float x, float y){
		// Positions here also come from getCenterPixelX(true) and its siblings, so the x and y
		// arguments do not enter them. Each particle passes true as a trailing flag.
		int centerX = getCenterPixelX(true);
		int centerY = getCenterPixelY(true);
		int bottomY = getBottomPixelY(true);
		
		if(!dead){
			if(Utilities.randomInt(10) == 0){
				particle.newParticle(centerX + Utilities.randomInt(-2,2), centerY + Utilities.randomInt(-6,6), ParticleModule.ParticleType.FIRE, ParticleModule.ParticleSet.FIRE_BLUE, true);
				particle.newParticle(centerX + Utilities.randomInt(-2,2), centerY + Utilities.randomInt(-6,6), ParticleModule.ParticleType.SMOKE, ParticleModule.ParticleSet.BROWN, true);
			}
			if(Utilities.randomInt(30) == 0){
				particle.newParticle(centerX + Utilities.randomInt(-8,8), getBottomPixelY(true) - 2 - Utilities.randomInt(2), ParticleModule.ParticleType.SMOKE, ParticleModule.ParticleSet.MAGIC_BLUE, true);
			}
		}
		else{
			// The dead branch mirrors the alive one with the lower 30 and 90 rates.
			if(Utilities.randomInt(30) == 0){
				particle.newParticle(centerX + Utilities.randomInt(-2,2), centerY + Utilities.randomInt(-6,6), ParticleModule.ParticleType.FIRE, ParticleModule.ParticleSet.FIRE_BLUE, true);
				particle.newParticle(centerX + Utilities.randomInt(-2,2), centerY + Utilities.randomInt(-6,6), ParticleModule.ParticleType.SMOKE, ParticleModule.ParticleSet.BROWN, true);
			}
			if(Utilities.randomInt(90) == 0){
				particle.newParticle(centerX + Utilities.randomInt(-8,8), bottomY - 2 - Utilities.randomInt(2), ParticleModule.ParticleType.SMOKE, ParticleModule.ParticleSet.MAGIC_BLUE, true);
			}
		}
	}
		
	//END MOB SPECIFIC
	//=================================

}
