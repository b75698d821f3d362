package rpc.mobs;
import org.newdawn.slick.SlickException;
import rpc.font.FontModule;
import rpc.mobs.ai.AIBase;
import rpc.objects.ObjectBase;
import rpc.resources.ResourceBase;
import rpc.states.StateBase;
import rpc.utilities.Assignment;

/**
 * This is the shared state for mobs: stats, needs, inventory slots, and the behaviour settings
 * read by the AI.
 */
public class MobBase {
	/**
	 * The font module is fetched once per mob when the object is built.
	 */
	protected FontModule font = StateBase.getFontModule();
	
	protected AIBase activeNode;
	
	protected float mobX, mobY;
	
	protected int level;
	protected int experience;
	
	protected int strength;
	protected int dexterity;
	protected int intelligence;
	
	protected int hitPoints, hitPointsMax;
	protected int hunger, hungerMax;
	protected int energy, energyMax;
	protected int bodyTemp, bodyTempMax;
	
	protected float baseVelocity;
	protected float currentVelocity;
	protected float angle;
	
	protected int happiness, happinessMax;
	protected int aggressiveness;
	
	protected int levelCapLow;
	protected int levelCapHigh;
	
	protected float statVelocityBase;
	protected float statVelocityMultiplier;
	protected int experienceMultiplier;
	protected int experienceHappinessBoostWhenLevel;
	protected int statsExperiencePerLevel;
	
	protected int statStrengthChance;
	protected int statDexterityChance;
	protected int statIntelligenceChance;

	protected boolean allowInventory;
		protected boolean allowInventoryRandomSpawnItems;
		protected boolean allowInventoryEquipBuildings;
		protected boolean allowInventoryEquipRestrictionOverride;
		protected int inventoryRandomSpawnItemsChance;
		protected int inventorySearchChance;
		protected int inventoryNearbyResourcesOnGroundDistance;
		protected boolean canInventorySearchVillage;
		/**
		 * The slot IDs all start at -1, while the slot fields start as null.
		 */
		protected ResourceBase inventoryCarriedSlot; protected int inventoryCarriedSlotID = -1;
		protected boolean canInventoryEquipHead; protected ResourceBase inventoryHeadSlot; protected int inventoryHeadSlotID = -1;
		protected boolean canInventoryEquipChest; protected ResourceBase inventoryChestSlot; protected int inventoryChestSlotID = -1;
		protected boolean canInventoryEquipTool; protected ResourceBase inventoryToolSlot; protected int inventoryToolSlotID = -1;
		protected boolean canInventoryEquipWeapon; protected ResourceBase inventoryWeaponSlot; protected int inventoryWeaponSlotID = -1;
		protected boolean canInventoryEquipItemOne; protected ResourceBase inventoryItemOneSlot; protected int inventoryItemOneSlotID = -1;
		protected boolean canInventoryEquipItemTwo; protected ResourceBase inventoryItemTwoSlot; protected int inventoryItemTwoSlotID = -1;
	
	protected int spawnDayDefaultMinimum;
	protected int spawnDayDefaultMaximum;
	
	/**
	 * The assignment is created with this mob during field initialisation, before any subclass
	 * constructor body runs.
	 */
	protected Assignment assignment = new Assignment(this);
	
	protected boolean allowHealthRegen;
		protected int healthRegenRate;
		protected int healthRegenRateTick;
	
	protected boolean allowHealthRepair;
		protected int healthRepairChance;
		protected int healthRepairCriticalChance;
		protected double healthRepairPercentage;
		protected double healthRepairCriticalPercentage;
		protected int healthRepairTimeTick;
	
	protected boolean allowThermal;
		protected boolean canThermalFreeze;
		protected boolean canThermalFreezeCritical;
		protected boolean canThermalOverheat;
		protected boolean canThermalOverheatCritical;
		protected int thermalBaseline;
		protected int thermalFreeze;
		protected int thermalFreezeCritical;
		protected int thermalOverheat;
		protected int thermalOverheatCritical;
		protected int thermalIncreaseTempChance;
		protected int thermalAdjustRate;
		protected int thermalAdjustRateTick;
	
	protected boolean allowHappiness;
		protected int happinessRate;
		protected int happinessRateTick;
	
	protected boolean allowWander;
		protected int wanderChance;
		protected boolean wanderPreferVillage;
		protected boolean canWanderAimlessly;
			protected int wanderAimlesslyWeight;
			protected int wanderAimlesslyDistance;
		protected boolean canWanderObjects;
			protected int wanderObjectWeight;
		protected boolean canWanderRadiancePools;
			protected int wanderRadiancePoolsWeight;
			protected int wanderRadiancePoolsDistance;
		protected boolean canWanderInRangeObjectsOnly;
		protected boolean canWanderHome;
			protected int wanderHomeWeight;
		protected boolean canWanderMate;
			protected int wanderMateWeight;
		protected boolean canWanderSpawn;
			protected int wanderSpawnWeight;
			protected int wanderSpawnDistance;
	
	protected boolean allowConfused;
	
	/**
	 * These fields hold the last damage source. They are written on every decreaseHitPoints call,
	 * even when the mob is already at zero.
	 */
	protected DamageType lastDamageType;
	protected MobBase lastDamageMob;
	protected ObjectBase lastDamageObject;
	
	//Enums
	public enum DamageType {
		NONE, REGULAR, FIRE, ICE, POISON, STARVING, FREEZING, HEAT, LIGHTNING;
	}
	
	//Getters and Setters
	public void setLevel(int value) throws SlickException {
		// Stats are zeroed first so the levelUp calls below rebuild them from nothing. Calling
		// setLevel twice then gives the same starting stats instead of stacking gains on the old
		// ones.
		strength = 0; dexterity = 0; intelligence = 0;
		
		// Runs levelUp once per level with false, so no floater is shown for each step. A value of
		// zero or below skips the loop and leaves the stats at zero before calculateStats runs.
		for(int x = 0; x < value; x++) {
			levelUp(false);
		}
		
		calculateStats();
		
		// This fill must come after calculateStats so health is topped up to the new maximum
		// rather than the old one. With strength 10, calculateHitPointsMax gives 30.
		hitPoints = hitPointsMax;
	}
	
	public void increaseLevel(int amount) throws SlickException {
		increaseLevel(amount, true);
	}
	
	public void increaseLevel(int amount, boolean showIcon) throws SlickException {
		// Levels can rise without limit here. levelCapLow and levelCapHigh are not checked in this
		// method.
		level += amount;
		
		if(showIcon) {
			// The floater sits slightly right of the mob's position and shows the level after the
			// increase.
			font.newFloater("iconLevel", "$GRE1" + level, mobX + 4f, mobY);
		}
	}
	
	public void decreaseLevel(int amount) {
		level -= amount;
		
		// Level is kept at 1 or more. Experience, by contrast, is floored at 0.
		if(level < 1) level = 1;
	}
	
	public int getExperience() {
		return experience;
	}
	
	public void setExperience(int value) {
		experience = value;
	}
	
	public void increaseExperience(int amount) throws SlickException {
		experience += amount;
	}
	
	public void decreaseExperience(int amount) throws SlickException {
		experience -= amount;
		
		// Experience never drops below zero. Increases have no upper clamp.
		if(experience < 0) experience = 0;
	}
	
	public int getStrength() {
		return strength;
	}
	
	public void setStrength(int value) {
		strength = value;
		// Every stat change recomputes the derived values. The set method does not apply the floor
		// of 1 that the decrease method does.
		calculateStats();
	}
	
	public void increaseStrength(int amount) throws SlickException {
		strength += amount;
		calculateStats();
	}
	
	public void decreaseStrength(int amount) throws SlickException {
		// The floor is 1 here, unlike setLevel, which starts stats from zero. A decrease can
		// therefore never bring a stat back to zero.
		strength -= amount;
		
		if(strength < 1) strength = 1;
		calculateStats();
	}
	
	public int getDexterity() {
		return dexterity;
	}
	
	public void setDexterity(int value) {
		dexterity = value;
		calculateStats();
	}
	
	public void increaseDexterity(int amount) throws SlickException {
		dexterity += amount;
		calculateStats();
	}
	
	public void decreaseDexterity(int amount) throws SlickException {
		dexterity -= amount;
		
		if(dexterity < 1) dexterity = 1;
		calculateStats();
	}
	
	public int getIntelligence() {
		return intelligence;
	}
	
	public void setIntelligence(int value) {
		intelligence = value;
		calculateStats();
	}
	
	public void increaseIntelligence(int amount) throws SlickException {
		intelligence += amount;
		calculateStats();
	}
	
	public void decreaseIntelligence(int amount) throws SlickException {
		intelligence -= amount;
		
		if(intelligence < 1) intelligence = 1;
		calculateStats();
	}
	
	public int getHitPoints() {
		return hitPoints;
	}
	
	public void setHitPoints(int value) {
		hitPoints = value;
	}
	
	public void increaseHitPoints(int amount) throws SlickException {
		// A mob already at or above its maximum is left untouched. The clamp below caps any
		// overshoot, so 28 of 30 plus 5 ends at 30.
		if(hitPoints >= hitPointsMax) return;
		hitPoints += amount;
		
		if(hitPoints > hitPointsMax) hitPoints = hitPointsMax;
	}
	
	public void decreaseHitPoints(int amount, DamageType type) throws SlickException {
		decreaseHitPoints(amount, null, null, type);
	}
	
	/**
	 * The damage source is recorded before the dead check, so a mob already at zero still has its
	 * last type, mob and object overwritten. The two-argument overload stores null for both mob
	 * and object.
	 */
	public void decreaseHitPoints(int amount, MobBase mob, ObjectBase object, DamageType type) throws SlickException {
		lastDamageType = type;
		lastDamageMob = mob;
		lastDamageObject = object;
		
		// Once hit points reach zero, further damage is ignored. Past that point, hit points stay
		// at zero instead of going negative.
		if(hitPoints <= 0) return;
		hitPoints -= amount;
		
		if(hitPoints < 0) hitPoints = 0;
	}
	
	public int getHitPointsMax() {
		return hitPointsMax;
	}
	
	public void calculateHitPointsMax() {
		// Maximum health comes from strength alone, at three points per point of strength.
		// Strength 7 gives 21.
		hitPointsMax = strength * 3;
	}
	
	public int getHunger() {
		return hunger;
	}
	
	public void setHunger(int value) {
		hunger = value;
	}
	
	public void increaseHunger(int amount) {
		// The same clamp pattern is used for hunger, energy, body temperature and happiness. The
		// value is left alone once it reaches its limit, and any overshoot is cut to the limit.
		if(hunger >= hungerMax) return;
		hunger += amount;
		
		if(hunger > hungerMax) hunger = hungerMax;
	}
	
	public void decreaseHunger(int amount) {
		// At zero the value is left alone. A larger decrease stops at zero rather than going
		// negative.
		if(hunger <= 0) return;
		hunger -= amount;
		
		if(hunger < 0) hunger = 0;
	}
	
	public int getHungerMax() {
		return hungerMax;
	}
	
	/**
	 * Hunger, energy, body temperature and happiness all share a fixed maximum of 100. None of
	 * these depends on stats.
	 */
	public void calculateHungerMax() {
		hungerMax = 100;
	}
	
	public int getEnergy() {
		return energy;
	}
	
	public void setEnergy(int value) {
		energy = value;
	}
	
	public void increaseEnergy(int amount) {
		if(energy >= energyMax) return;
		energy += amount;
		
		if(energy > energyMax) energy = energyMax;
	}
	
	public void decreaseEnergy(int amount) {
		if(energy <= 0) return;
		energy -= amount;
		
		if(energy < 0) energy = 0;
	}
	
	public int getEnergyMax() {
		return energyMax;
	}
	
	public void calculateEnergyMax() {
		energyMax = 100;
	}
	
	public int getBodyTemp() {
		return bodyTemp;
	}
	
	public void setBodyTemp(int value) {
		bodyTemp = value;
	}
	
	public void increaseBodyTemp(int amount) {
		if(bodyTemp >= bodyTempMax) return;
		bodyTemp += amount;
		
		if(bodyTemp > bodyTempMax) bodyTemp = bodyTempMax;
	}
	
	public void decreaseBodyTemp(int amount) {
		if(bodyTemp <= 0) return;
		bodyTemp -= amount;
		
		if(bodyTemp < 0) bodyTemp = 0;
	}
	
	public int getBodyTempMax() {
		return bodyTempMax;
	}
	
	public void calculateBodyTempMax() {
		bodyTempMax = 100;
	}
	
	public float getBaseVelocity() {
		return baseVelocity;
	}
	
	public void calculateBaseVelocity() {
		// Dexterity raises speed linearly from the base. For example, a base of 0.2 plus 5
		// dexterity at 0.1 gives 0.7. The result is capped at 1.0, but there is no lower bound.
		baseVelocity = statVelocityBase + (dexterity * statVelocityMultiplier);
		
		if(baseVelocity > 1f) baseVelocity = 1f;
	}
	
	public float getCurrentVelocity() {
		return currentVelocity;
	}
	
	public float getAngle() {
		return angle;
	}
	
	public int getHappiness() {
		return happiness;
	}
	
	public void setHappiness(int value) {
		happiness = value;
	}
	
	public void increaseHappiness(int amount) {
		if(happiness >= happinessMax) return;
		happiness += amount;
		
		if(happiness > happinessMax) happiness = happinessMax;
	}
	
	public void decreaseHappiness(int amount) {
		if(happiness <= 0) return;
		happiness -= amount;
		
		if(happiness < 0) happiness = 0;
	}
	
	public int getHappinessMax() {
		return happinessMax;
	}
	
	public void calculateHappinessMax() {
		happinessMax = 100;
	}
	
	public int getAggressiveness() {
		return aggressiveness;
	}
	
	public int getLevelCapLow() {
		return levelCapLow;
	}
	
	public int getLevelCapHigh() {
		return levelCapHigh;
	}
	
	public float getStatSpeedBase() {
		return statVelocityBase;
	}
	
	public float getStatSpeedMultiplier() {
		return statVelocityMultiplier;
	}
	
	public int getExperienceMultiplier() {
		return experienceMultiplier;
	}
	
	public int getExperienceHappinessBoostWhenLevel() {
		return experienceHappinessBoostWhenLevel;
	}
	
	public int getStatsExperiencePerLevel() {
		return statsExperiencePerLevel;
	}
	
	public int getStatStrengthChance() {
		return statStrengthChance;
	}
	
	public int getStatDexterityChance() {
		return statDexterityChance;
	}
	
	public int getStatIntelligenceChance() {
		return statIntelligenceChance;
	}
	
	public boolean getAllowInventory() {
		return allowInventory;
	}
	
	public boolean getAllowInventoryRandomSpawnItems() {
		return allowInventoryRandomSpawnItems;
	}
	
	public boolean getAllowInventoryEquipBuildings() {
		return allowInventoryEquipBuildings;
	}
	
	public boolean getAllowInventoryEquipRestrictionOverride() {
		return allowInventoryEquipRestrictionOverride;
	}
	
	public int getInventoryRandomSpawnItemsChance() {
		return inventoryRandomSpawnItemsChance;
	}
	
	public int getInventorySearchChance() {
		return inventorySearchChance;
	}
	
	public int getInventoryNearbyResourcesOnGroundDistance() {
		return inventoryNearbyResourcesOnGroundDistance;
	}
	
	public boolean getCanInventorySearchVillage() {
		return canInventorySearchVillage;
	}
	
	public ResourceBase getInventoryCarriedSlot() {
		return inventoryCarriedSlot;
	}
	
	protected void setInventoryCarriedSlot(ResourceBase resource) {
		// Overwriting a filled slot is still allowed and only logged. Clearing the slot with null
		// never logs. The message reads activeNode, so it must be set before a slot is filled
		// twice.
		if(inventoryCarriedSlot != null && resource != null) System.out.println("Villager incorrectly assigned a new resource while already carrying one. " + activeNode.getAIName());
		inventoryCarriedSlot = resource;
	}
	
	public int getInventoryCarriedSlotID() {
		return inventoryCarriedSlotID;
	}
	
	public boolean getCanInventoryEquipHead() {
		return canInventoryEquipHead;
	}
	
	public ResourceBase getInventoryHeadSlot() {
		return inventoryHeadSlot;
	}
	
	protected void setInventoryHeadSlot(ResourceBase resource) {
		// This follows the same rule as the carried slot: a replacement is logged but still
		// applied, and clearing with null is silent.
		if(inventoryHeadSlot != null && resource != null) System.out.println("Villager incorrectly assigned a new item to it's head while already using one. " + activeNode.getAIName());
		inventoryHeadSlot = resource;
	}
	
	public int getInventoryHeadSlotID() {
		return inventoryHeadSlotID;
	}
	
	public boolean getCanInventoryEquipChest() {
		return canInventoryEquipChest;
	}
	
	public ResourceBase getInventoryChestSlot() {
		return inventoryChestSlot;
	}
	
	protected void setInventoryChestSlot(ResourceBase resource) {
		if(inventoryChestSlot != null && resource != null) System.out.println("Villager incorrectly assigned a new item to it's chest while already using one. " + activeNode.getAIName());
		inventoryChestSlot = resource;
	}
	
	public int getInventoryChestSlotID() {
		return inventoryChestSlotID;
	}
	
	public boolean getCanInventoryEquipTool() {
		return canInventoryEquipTool;
	}
	
	public ResourceBase getInventoryToolSlot() {
		return inventoryToolSlot;
	}
	
	protected void setInventoryToolSlot(ResourceBase resource) {
		if(inventoryToolSlot != null && resource != null) System.out.println("Villager incorrectly assigned a new item to it's tool while already using one. " + activeNode.getAIName());
		inventoryToolSlot = resource;
	}
	
	public int getInventoryToolSlotID() {
		return inventoryToolSlotID;
	}
	
	public boolean getCanInventoryEquipWeapon() {
		return canInventoryEquipWeapon;
	}
	
	public ResourceBase getInventoryWeaponSlot() {
		return inventoryWeaponSlot;
	}
	
	protected void setInventoryWeaponSlot(ResourceBase resource) {
		if(inventoryWeaponSlot != null && resource != null) System.out.println("Villager incorrectly assigned a new item to it's weapon while already using one. " + activeNode.getAIName());
		inventoryWeaponSlot = resource;
	}
	
	public int getInventoryWeaponSlotID() {
		return inventoryWeaponSlotID;
	}
	
	public boolean getCanInventoryEquipItemOne() {
		return canInventoryEquipItemOne;
	}
	
	public ResourceBase getInventoryItemOneSlot() {
		return inventoryItemOneSlot;
	}
	
	protected void setInventoryItemOneSlot(ResourceBase resource) {
		if(inventoryItemOneSlot != null && resource != null) System.out.println("Villager incorrectly assigned a new item to it's item one while already using one. " + activeNode.getAIName());
		inventoryItemOneSlot = resource;
	}
	
	public int getInventoryItemOneSlotID() {
		return inventoryItemOneSlotID;
	}
	
	public boolean getCanInventoryEquipItemTwo() {
		return canInventoryEquipItemTwo;
	}
	
	public ResourceBase getInventoryItemTwoSlot() {
		return inventoryItemTwoSlot;
	}
	
	protected void setInventoryItemTwoSlot(ResourceBase resource) {
		if(inventoryItemTwoSlot != null && resource != null) System.out.println("Villager incorrectly assigned a new item to it's item two while already using one. " + activeNode.getAIName());
		inventoryItemTwoSlot = resource;
	}
	
	public int getInventoryItemTwoSlotID() {
		return inventoryItemTwoSlotID;
	}
	
	public int getSpawnDayDefaultMinimum() {
		return spawnDayDefaultMinimum;
	}
	
	public int getSpawnDayDefaultMaximum() {
		return spawnDayDefaultMaximum;
	}
	
	public Assignment getAssignment() {
		return assignment;
	}
	
	public boolean getAllowHealthRegen() {
		return allowHealthRegen;
	}
	
	public int getHealthRegenRate() {
		return healthRegenRate;
	}
	
	public int getHealthRegenRateTick() {
		return healthRegenRateTick;
	}
	
	/**
	 * Tick counters only accumulate here. The caller compares them with the matching rate and
	 * resets them.
	 */
	public void runHealthRegenRateTick(int amount) {
		healthRegenRateTick += amount;
	}
	
	public void resetHealthRegenRateTick() {
		healthRegenRateTick = 0;
	}
	
	public boolean getAllowHealthRepair() {
		return allowHealthRepair;
	}
	
	public int getHealthRepairChance() {
		return healthRepairChance;
	}
	
	public int getHealthRepairCriticalChance() {
		return healthRepairCriticalChance;
	}
	
	public double getHealthRepairPercentage() {
		return healthRepairPercentage;
	}
	
	public double getHealthRepairCriticalPercentage() {
		return healthRepairCriticalPercentage;
	}
		
	public int getHealthRepairTimeTick() {
		return healthRepairTimeTick;
	}
	
	public void runHealthRepairTimeTick(int amount) {
		healthRepairTimeTick += amount;
	}
	
	public void resetHealthRepairTimeTick() {
		healthRepairTimeTick = 0;
	}
	
	public boolean getAllowThermal() {
		return allowThermal;
	}
	
	public boolean getCanThermalFreeze() {
		return canThermalFreeze;
	}
	
	public boolean getCanThermalFreezeCritical() {
		return canThermalFreezeCritical;
	}
	
	public boolean getCanThermalOverheat() {
		return canThermalOverheat;
	}
	
	public boolean getCanThermalOverheatCritical() {
		return canThermalOverheatCritical;
	}
	
	public int getThermalBaseline() {
		return thermalBaseline;
	}
	
	public int getThermalFreeze() {
		return thermalFreeze;
	}
	
	public int getThermalFreezeCritical() {
		return thermalFreezeCritical;
	}
	
	public int getThermalOverheat() {
		return thermalOverheat;
	}
	
	public int getThermalOverheatCritical() {
		return thermalOverheatCritical;
	}
	
	public int getThermalIncreaseTempChance() {
		return thermalIncreaseTempChance;
	}
	
	public int getThermalAdjustRate() {
		return thermalAdjustRate;
	}
	
	public int getThermalAdjustRateTick() {
		return thermalAdjustRateTick;
	}
	
	public void runThermalAdjustRateTick(int amount) {
		thermalAdjustRateTick += amount;
	}
	
	public void resetThermalAdjustRateTick() {
		thermalAdjustRateTick = 0;
	}
	
	public boolean getAllowHappiness() {
		return allowHappiness;
	}
	
	public int getHappinessRate() {
		return happinessRate;
	}
	
	public int getHappinessRateTick() {
		return happinessRateTick;
	}
	
	public void runHappinessRateTick(int amount) {
		happinessRateTick += amount;
	}
	
	public void resetHappinessRateTick() {
		happinessRateTick = 0;
	}
	
	public boolean getAllowWander() {
		return allowWander;
	}
	
	public int getWanderChance() {
		return wanderChance;
	}
	
	public boolean getWanderPreferVillage() {
		return wanderPreferVillage;
	}
	
	public boolean canWanderAimlessly() {
		return canWanderAimlessly;
	}
	
	public int getWanderAimlesslyWeight() {
		return wanderAimlesslyWeight;
	}
	
	public int getWanderAimlesslyDistance() {
		return wanderAimlesslyDistance;
	}
	
	public boolean canWanderObjects() {
		return canWanderObjects;
	}
	
	public int getWanderObjectWeight() {
		return wanderObjectWeight;
	}
	
	public boolean canWanderRadiancePools() {
		return canWanderRadiancePools;
	}
	
	public int getWanderRadiancePoolsWeight() {
		return wanderRadiancePoolsWeight;
	}
	
	public int getWanderRadiancePoolsDistance() {
		return wanderRadiancePoolsDistance;
	}
	
	public boolean canWanderInRangeObjectsOnly() {
		return canWanderInRangeObjectsOnly;
	}
	
	public boolean canWanderHome() {
		return canWanderHome;
	}
	
	public int getWanderHomeWeight() {
		return wanderHomeWeight;
	}
	
	public boolean canWanderMate() {
		return canWanderMate;
	}
	
	public int getWanderMateWeight() {
		return wanderMateWeight;
	}
	
	public boolean canWanderSpawn() {
		return canWanderSpawn;
	}
	
	public int getWanderSpawnWeight() {
		return wanderSpawnWeight;
	}
	
	public int getWanderSpawnDistance() {
		return wanderSpawnDistance;
	}
	
	public boolean getAllowConfused() {
		return allowConfused;
	}

}
