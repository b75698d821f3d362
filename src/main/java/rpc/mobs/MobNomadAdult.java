/*
 * Sets up a nomad adult mob. The main constructor rolls a gender, picks a skin and a hair colour
 * from per-instance palettes, fills in the behaviour and stat presets inherited from MobBase, and
 * then rolls a level and starting needs. The converting constructor first builds a fully random
 * nomad through that path, then overwrites it with the source mob's position, identity, stats and
 * needs. A third constructor rebuilds a nomad from a saved string through MobBase only.
 */
package rpc.mobs;

import java.util.ArrayList;

import org.newdawn.slick.Color;
import org.newdawn.slick.SlickException;

import rpc.console.Console;
import rpc.particles.ParticleModule;
import rpc.utilities.Utilities;

public class MobNomadAdult extends MobBase {
	/**
	 * Palettes are rebuilt for every instance. Besides the random pick, they let the converting
	 * constructor tell whether a source mob's colour belongs to the nomad set.
	 */
	public ArrayList<Color> hairColors = new ArrayList<Color>();
	public ArrayList<Color> skinColors = new ArrayList<Color>();
	
	public MobNomadAdult(int id, float x, float y, boolean updateReachMap) throws SlickException {
		this(id, x, y, null, updateReachMap);
	}
	
	public MobNomadAdult(int id, float x, float y, String message, boolean updateReachMap) throws SlickException {
		super(id, x, y, updateReachMap);
		
		// Even odds of male or female. NONE is never rolled here.
		gender = Utilities.randomInt(2) == 0 ? MobGender.MALE : MobGender.FEMALE;
		generateFullName();
		mobType = MobType.NOMAD;	
		mobGroup = MobGroup.NOMAD;
		hostileMobGroups.add(MobGroup.MONSTER);
		friendlyMobGroups.add(MobGroup.VILLAGER);
		friendlyMobGroups.add(MobGroup.GOLEM);
		friendlyMobGroups.add(MobGroup.NOMAD);
		
		sprite = mob.createMobSpriteSheet(mobType);
		skinColors.add(new Color(-1728397));
		skinColors.add(new Color(-4559799));
		skinColors.add(new Color(-9420487));
		
		// randomInt(n) is used as an index into a list of size n, so it must return 0 to n-1. With
		// three skins that gives 0, 1 or 2.
		int randomSkin = Utilities.randomInt(skinColors.size());
		colorLayers[0] = skinColors.get(randomSkin);
		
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
		
		colorLayers[2] = new Color(-12368506);
		colorLayers[3] = new Color(-12881034);

		
		aggressiveness = 300 + Utilities.randomInt(30);

			
		levelCapLow = 4;
		levelCapHigh = 6;
		statVelocityBase = 0.65f;
		statVelocityMultiplier = 0.0015f;
		experienceMultiplier = 150;
		experienceHappinessBoostWhenLevel = 25;
		statsExperiencePerLevel = 50;
		statStrengthChance = 10;
		statDexterityChance = 10;
		statIntelligenceChance = 10;
		
		allowInventory = true;
		allowInventoryRandomSpawnItems = true;
		inventoryRandomSpawnItemsChance = 2;
		
		inventorySearchChance = 100;
		inventoryNearbyResourcesOnGroundDistance = 8;
		
		canInventoryEquipHead = true;
		canInventoryEquipChest = true;
		canInventoryEquipTool = true;
		canInventoryEquipWeapon = true;
		canInventoryEquipItemOne = true;
		canInventoryEquipItemTwo = true;
		
		allowHealthRegen = true;
		healthRegenRate = 500;
		allowHealthRepair = true;
		healthRepairChance = 100;
		healthRepairCriticalChance = 5;
		healthRepairPercentage = 0.40;
		healthRepairCriticalPercentage = 0.10;
		
		allowThermal = true;
		canThermalFreeze = true;
		canThermalFreezeCritical = true;
		canThermalOverheat = true;
		canThermalOverheatCritical = true;
		thermalBaseline = 50;
		thermalFreeze = 20;
		thermalFreezeCritical = 5;
		thermalOverheat = 80;
		thermalOverheatCritical = 95;
		thermalIncreaseTempChance = 400;
		thermalAdjustRate = 1000;
		
		allowHappiness = true;
		happinessRate = 1000;
		
		allowWander = true;
		wanderChance = 250;
		canWanderAimlessly = true;
		wanderAimlesslyWeight = 10;
		wanderAimlesslyDistance = 8;
		
		allowConfused = true;
		confusedChance = 14000;
		confusedWanderChance = 300;
		confusedBreakAwayChance = 1000;
		confusedWanderDistance = 6;
		
		allowPanic = true;
		panicChance = 100;
		panicBreakAwayChance = 500;
		panicDistance = 6;
		
		allowSleep = true;
		canSleepOutside = true;
		sleepOutsideEnergyLevel = 5;
		sleepOutsideChance = 100;
		sleepOutsideDelay = 60;
		sleepOutsideBreakawayLevel = 40;
		sleepOutsideBreakawayChance = 10;
		energyDecayRate = 1500;
		
		allowIncapacitated = true;
		incapacitatedBreakawayChance = 15000;
		
		allowHunger = true;
		hungerFindFoodChance = 20;
		hungerStarvationFoodSearchLevel = 10;
		hungerHungryFoodSearchLevel = 20;
		hungerSnackSearchLevel = 50;
		hungerHungryFoodSearchDistance = 16;
		hungerHarvestTime = 1000;
		hungerEatBreakawayLevel = 75;
		hungerEatBreakawayChance = 3;
		hungerDecayRate = 1800;
		hungerStarvationRate = 500;
		
		allowCombat = true;
		combatSearchDistance = 6;
		combatAggroChance = 50;
		combatFleeSearchDistance = 32;
		combatFleeRandomDistance = 64;
		combatAttackBreakawayChance = 300;
		combatFleeBreakawayChance = 300;
		combatStunChance = 10;
		combatCanAttackMobs = true;
		combatCanAttackBuildings = true;
		combatAttackBuildingRepositionChance = 50;
		
		allowOnFire = true;
		onFireCanPanic = true;
		onFirePanicChance = 50;
		
		allowFrozen = true;
		
		allowNomadBehavior = true;
		nomadBehaviorChanceDawn = 500;
		nomadBehaviorChanceMorning = 1000;
		nomadBehaviorChanceMidday = 1000;
		nomadBehaviorChanceEvening = 2000;
		nomadBehaviorChanceDusk = 2000;
		nomadBehaviorChanceNight = 2000;
		nomadBehaviorPackDistance = 24;
		
		// === other presets ===
		maximumAlpha = 1.0f;
		bloodType = ParticleModule.ParticleSet.BLOOD_RED;
				
		// === general methods ===
		calculateStats();
		
		// With caps 4 and 6 this is 4 + randomInt(3), so the level is 4, 5 or 6.
		int levelOut = levelCapLow + (Utilities.randomInt((levelCapHigh+1) - levelCapLow));
		setLevel(levelOut);
		
		// Energy, hunger and happiness start at most 19, 19 and 49 below their maxima. Body
		// temperature starts at an offset from the baseline of 50.
		energy = energyMax - (Utilities.randomInt(20));
		bodyTemp = thermalBaseline + (Utilities.randomInt(-5, 5));
		hunger = hungerMax - (Utilities.randomInt(20));
		happiness = happinessMax - (Utilities.randomInt(50));
		
		// Skipped when this flag is false. The preset above sets it true, so every nomad built
		// this way rolls spawn items.
		if(allowInventoryRandomSpawnItems) spawnRandomItems();
		
		// A null message prints nothing. The delegating constructors pass null.
		if(message != null) {
			Console.newBanner(getFormattedName(false), message);
		}
	}
	
	public MobNomadAdult(int id, MobBase self) throws SlickException {
		this(id, self, null);
	}
	
	/**
	 * Converts another mob into a nomad. The delegated call builds a complete random nomad, items
	 * included, and asks for a reach-map update. It passes no message, so the banner below prints
	 * only once.
	 */
	public MobNomadAdult(int id, MobBase self, String message) throws SlickException {
		this(id, self.getMobX(), self.getMobY(), true);
		
		tileX = self.getTileX();
		tileY = self.getTileY();
		position = self.getPosition();

		// A NONE gender keeps the rolled one, and a null first name keeps the generated name. When
		// a first name exists, the last name is copied with it even if it is null.
		if(self.getGender() != MobGender.NONE) gender = self.getGender();
		if(self.getFirstName() != null) {
			firstName = self.getFirstName();
			lastName = self.getLastName();
			fullName = firstName + " " + lastName;
		}
		
		level = self.getLevel();
		strength = self.getStrength();
		dexterity = self.getDexterity();
		intelligence = self.getIntelligence();
		
		// -1 means the source has no home, so no assignment is made.
		if(self.getAssignedHome() != -1) assignHome(self.getAssignedHome());
	
		// A source colour outside the nomad palette is ignored and the random pick stays. A
		// villager with a foreign hair colour therefore gets a nomad hair colour.
		if(Utilities.colorMatchCheck(skinColors, self.getColorLayers()[0])) { // skin color check
			colorLayers[0] = self.getColorLayers()[0];
		}
		
		if(Utilities.colorMatchCheck(hairColors, self.getColorLayers()[1])) { // hair color check
			colorLayers[1] = self.getColorLayers()[1];
		}
		
		// Recomputes stats from the copied level and attributes before the current values are
		// restored. Doing it after would let the recalculation overwrite the copied hit points and
		// needs.
		calculateStats();
		
		hitPoints = self.getHitPoints();
		energy = self.getEnergy();
		bodyTemp = self.getBodyTemp();
		hunger = self.getHunger();
		happiness = self.getHappiness();
				
		if(message != null) {
			Console.newBanner(getFormattedName(false), message);
		}
	}
	
	/**
	 * Only MobBase's handling of the saved string runs here. The palettes stay empty and none of
	 * the presets in the main constructor are applied.
	 */
	public MobNomadAdult(int id, String[] newMobString) throws SlickException {
		super(id, newMobString);
	}
}
