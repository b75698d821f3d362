package rpc.mobs;

import java.util.ArrayList;
import java.util.Properties;

import org.newdawn.slick.Color;
import rpc.mobs.ai.AIBase;
import rpc.mobs.jobs.MobJobBase;
import rpc.resources.ResourceBase;
import rpc.utilities.Assignment;
import rpc.utilities.OrderedPair;
import rpc.utilities.SaveUtilities;

public class MobBase {
	
	// Mob AI Nodes
	protected AIBase activeNode;
	
	// Mob ID
	protected int mobID;
	
	// Status Icon Delay
	protected int statusIconDelay = 600;
	protected int statusIconDelayTick;
	
	// X, Y Location
	protected float mobX;
	protected float mobY;
	
	// Tile-Based X, Y Location
	protected int tileX;
	protected int tileY;
	
	// Position
	protected MobPosition position = MobPosition.NORTH;
	
	// Alpha and Fade
	protected float alpha = 0.0f;
	protected boolean fadeIn = true;
	protected boolean fadeOut = false;
	
	// Mob Relations
	protected MobBase mother;
	protected MobBase father;
	
	// Gender
	protected MobGender gender;
	
	// Names
	protected String firstName;
	protected String lastName;
	protected String fullName;
	
	// Mob and Group Types
	protected MobType mobType;
	protected MobGroup mobGroup;
	
	// Hostile and Friendly Groups
	protected ArrayList<MobGroup> hostileMobGroups = new ArrayList<MobGroup>();
	protected ArrayList<MobGroup> friendlyMobGroups = new ArrayList<MobGroup>();
	
	// Mob Job Type
	protected MobJobBase.MobJobType mobJobType = MobJobBase.MobJobType.NONE;
	
	// Colors
	protected Color[] colorLayers = new Color[5];
	
	// Stats
	protected int level;
	protected int experience;
	protected int strength;
	protected int dexterity;
	protected int intelligence;
	protected int hitPoints;
	protected int hitPointsMax;
	protected int hunger;
	protected int hungerMax;
	protected int energy;
	protected int energyMax;
	protected int bodyTemp;
	protected int bodyTempMax;
	protected float baseVelocity;
	protected float currentVelocity;
	protected float angle;
	protected int happiness;
	protected int happinessMax;
	protected int aggressiveness;
	
	// Level Cap
	protected int levelCapLow;
	protected int levelCapHigh;
	
	// Stats Velocity
	protected float statVelocityBase;
	protected float statVelocityMultiplier;
	
	// Experience
	protected int experienceMultiplier;
	protected int experienceHappinessBoostWhenLevel;
	
	// Stats Upon Leveling
	protected int statsExperiencePerLevel;
	
	// Chance for a Specific Stat
	protected int statStrengthChance;
	protected int statDexterityChance;
	protected int statIntelligenceChance;
	
	// Inventory
	protected boolean allowInventory;
	protected boolean allowInventoryRandomSpawnItems;
	protected boolean allowInventoryEquipBuildings;
	protected boolean allowInventoryEquipRestrictionOverride;
	
	// Inventory Spawn Items
	protected int inventoryRandomSpawnItemsChance;
	
	// Inventory Ground Search Chance and Distance
	protected int inventorySearchChance;
	protected int inventoryNearbyResourcesOnGroundDistance;
	protected boolean canInventorySearchVillage;
	
	// Inventory Carried Slot
	protected ResourceBase inventoryCarriedSlot;
	
	// Inventory Equipment Slots
	protected boolean canInventoryEquipHead;
	protected ResourceBase inventoryHeadSlot;
	protected boolean canInventoryEquipChest;
	protected ResourceBase inventoryChestSlot;
	protected boolean canInventoryEquipTool;
	protected ResourceBase inventoryToolSlot;
	protected boolean canInventoryEquipWeapon;
	protected ResourceBase inventoryWeaponSlot;
	protected boolean canInventoryEquipItemOne;
	protected ResourceBase inventoryItemOneSlot;
	protected boolean canInventoryEquipItemTwo;
	protected ResourceBase inventoryItemTwoSlot;
	
	// Default Spawn Day and Assignment
	protected int spawnDayDefaultMinimum;
	protected int spawnDayDefaultMaximum;
	protected Assignment assignment = new Assignment(this);
	
	// Health Regen
	protected boolean allowHealthRegen;
	protected int healthRegenRate;
	protected int healthRegenRateTick;
	
	// Health Repair
	protected boolean allowHealthRepair;
	protected int healthRepairChance;
	protected int healthRepairCriticalChance;
	protected double healthRepairPercentage;
	protected double healthRepairCriticalPercentage;
	protected int healthRepairTimeTick;
	
	// Thermal Regular Variables
	protected boolean allowThermal;
	
	// Thermal Damage Variables
	protected boolean canThermalFreeze;
	protected boolean canThermalFreezeCritical;
	protected boolean canThermalOverheat;
	protected boolean canThermalOverheatCritical;
	
	// Thermal Numeric Values
	protected int thermalBaseline;
	protected int thermalFreeze;
	protected int thermalFreezeCritical;
	protected int thermalOverheat;
	protected int thermalOverheatCritical;
	
	protected int thermalIncreaseTempChance;
	protected int thermalAdjustRate;
	protected int thermalAdjustRateTick;
	
	// Happiness
	protected boolean allowHappiness;
	protected int happinessRate;
	protected int happinessRateTick;
	
	// Wander
	protected boolean allowWander;
	protected int wanderChance;
	protected boolean wanderPreferVillage;
	
	// Aimless Wander
		protected boolean canWanderAimlessly;
		protected int wanderAimlesslyWeight;
		protected int wanderAimlesslyDistance;
		
	// Wander Objects
		protected boolean canWanderObjects;
		protected int wanderObjectWeight;
	
	// Wander Radiance Pools
		protected boolean canWanderRadiancePools;
		protected int wanderRadiancePoolsWeight;
		protected int wanderRadiancePoolsDistance;
		
	// Wander In Range Objects
		protected boolean canWanderInRangeObjectsOnly;
	
	// Wander Home
		protected boolean canWanderHome;
		protected int wanderHomeWeight;
	
	// Wander Mate
		protected boolean canWanderMate;
		protected int wanderMateWeight;
	
	// Wander Spawn
		protected boolean canWanderSpawn;
		protected int wanderSpawnWeight;
		protected int wanderSpawnDistance;
	
	// Confused
	protected boolean allowConfused;
	protected int confusedChance;
	protected int confusedWanderChance;
	protected int confusedBreakAwayChance;
	protected int confusedWanderDistance;
	protected OrderedPair confusedTarget;
	
	// Panic
	protected boolean allowPanic;
	
	/**
	 * Builds a one-entry Properties object holding this mob's whole play state as a single
	 * comma-separated string. The fields are written by position, with no names, so whatever reads
	 * this back has to walk them in exactly this order. Inserting, removing or reordering an
	 * append here shifts every later field and breaks any save written with the old order.
	 */
	public Properties getPlayProperties() {
		
		// Holds the property key. It is built from the mob ID so that each mob gets its own entry.
		String keyString; // Key string value.
		// Collects every field in a fixed order, with one comma after each field except the last.
		StringBuilder valueString; // Value string value.
		Properties mobProperties; // Contains all properties of the mob.
		
		// Generate the properties object.
		mobProperties = new Properties();
		
		// Generate the key string value.
		keyString = "mob" + Integer.toString(this.mobID);
		
		// Generate the value string value.
		valueString = new StringBuilder(""); 
			// The AI node is written as two slots: its name, then its own play properties. When
			// there is no node, both slots hold the literal text "null", so the field count stays
			// the same either way.
			valueString.append((this.activeNode != null ? this.activeNode.getAIName().toString() : "null")); valueString.append(',');
			// The node's own properties are embedded in one slot of this list. Any commas they
			// contain would add to the positional field count seen by a reader.
			valueString.append((this.activeNode != null ? this.activeNode.getPlayProperties() : "null")); valueString.append(',');
			// The status icon delay defaults to 600 and is saved alongside its running tick, so a
			// countdown resumes where it stopped.
			valueString.append(this.statusIconDelay); valueString.append(',');
			valueString.append(this.statusIconDelayTick); valueString.append(',');
			// Floats are written with Java's default float-to-text form. For example, 12.5f
			// becomes "12.5" and 3f becomes "3.0".
			valueString.append(this.mobX); valueString.append(',');
			valueString.append(this.mobY); valueString.append(',');
			valueString.append(this.tileX); valueString.append(',');
			valueString.append(this.tileY); valueString.append(',');
			// Enums are stored by their toString text. A null enum is stored as the text "null",
			// which is the same marker used for every other missing value.
			valueString.append((this.position != null ? this.position.toString() : "null")); valueString.append(',');
			valueString.append(this.alpha); valueString.append(',');
			// Booleans are written as "true" or "false".
			valueString.append(this.fadeIn); valueString.append(',');
			valueString.append(this.fadeOut); valueString.append(',');
			// Parents are saved only by their ID, not as nested mobs. A loader has to resolve
			// these IDs against the other saved mobs, and "null" means there is no parent.
			valueString.append((this.mother != null ? Integer.valueOf(this.mother.getID()) : "null")); valueString.append(',');
			valueString.append((this.father != null ? Integer.valueOf(this.father.getID()) : "null")); valueString.append(',');
			valueString.append((this.gender != null ? this.gender.toString() : "null")); valueString.append(',');
			// The name strings are appended as they are. A null name becomes "null" through
			// StringBuilder, so it cannot be told apart from a mob literally named "null". A comma
			// inside a name would split it into two fields.
			valueString.append(this.firstName); valueString.append(',');
			valueString.append(this.lastName); valueString.append(',');
			valueString.append(this.fullName); valueString.append(',');
			valueString.append((this.mobType != null ? this.mobType.toString() : "null")); valueString.append(',');
			valueString.append((this.mobGroup != null ? this.mobGroup.toString() : "null")); valueString.append(',');
			// The group lists are packed by SaveUtilities into a single slot each, hostile first
			// and then friendly. Their order must match the reader.
			valueString.append(SaveUtilities.packMobGroupArray(this.hostileMobGroups)); valueString.append(',');
			valueString.append(SaveUtilities.packMobGroupArray(this.friendlyMobGroups)); valueString.append(',');
			valueString.append((this.mobJobType != null ? this.mobJobType.toString() : "null")); valueString.append(',');
			// All five colour layers are always written, indexes 0 through 4, matching the fixed
			// array size of 5. A layer that was never set is still passed to packColor as null.
			valueString.append(SaveUtilities.packColor(this.colorLayers[0])); valueString.append(',');
			valueString.append(SaveUtilities.packColor(this.colorLayers[1])); valueString.append(',');
			valueString.append(SaveUtilities.packColor(this.colorLayers[2])); valueString.append(',');
			valueString.append(SaveUtilities.packColor(this.colorLayers[3])); valueString.append(',');
			valueString.append(SaveUtilities.packColor(this.colorLayers[4])); valueString.append(',');
			// The core stats follow. Each current value sits right before its maximum, for example
			// hitPoints and then hitPointsMax.
			valueString.append(this.level); valueString.append(',');
			valueString.append(this.experience); valueString.append(',');
			valueString.append(this.strength); valueString.append(',');
			valueString.append(this.dexterity); valueString.append(',');
			valueString.append(this.intelligence); valueString.append(',');
			valueString.append(this.hitPoints); valueString.append(',');
			valueString.append(this.hitPointsMax); valueString.append(',');
			valueString.append(this.hunger); valueString.append(',');
			valueString.append(this.hungerMax); valueString.append(',');
			valueString.append(this.energy); valueString.append(',');
			valueString.append(this.energyMax); valueString.append(',');
			valueString.append(this.bodyTemp); valueString.append(',');
			valueString.append(this.bodyTempMax); valueString.append(',');
			// The velocity and angle fields are floats, so they follow the float text form noted
			// above.
			valueString.append(this.baseVelocity); valueString.append(',');
			valueString.append(this.currentVelocity); valueString.append(',');
			valueString.append(this.angle); valueString.append(',');
			valueString.append(this.happiness); valueString.append(',');
			valueString.append(this.happinessMax); valueString.append(',');
			valueString.append(this.aggressiveness); valueString.append(',');
			valueString.append(this.levelCapLow); valueString.append(',');
			valueString.append(this.levelCapHigh); valueString.append(',');
			valueString.append(this.statVelocityBase); valueString.append(',');
			valueString.append(this.statVelocityMultiplier); valueString.append(',');
			valueString.append(this.experienceMultiplier); valueString.append(',');
			valueString.append(this.experienceHappinessBoostWhenLevel); valueString.append(',');
			valueString.append(this.statsExperiencePerLevel); valueString.append(',');
			valueString.append(this.statStrengthChance); valueString.append(',');
			valueString.append(this.statDexterityChance); valueString.append(',');
			valueString.append(this.statIntelligenceChance); valueString.append(',');
			// The inventory flags and chances are written before the equipment slots.
			valueString.append(this.allowInventory); valueString.append(',');
			valueString.append(this.allowInventoryRandomSpawnItems); valueString.append(',');
			valueString.append(this.allowInventoryEquipBuildings); valueString.append(',');
			valueString.append(this.allowInventoryEquipRestrictionOverride); valueString.append(',');
			valueString.append(this.inventoryRandomSpawnItemsChance); valueString.append(',');
			valueString.append(this.inventorySearchChance); valueString.append(',');
			valueString.append(this.inventoryNearbyResourcesOnGroundDistance); valueString.append(',');
			valueString.append(this.canInventorySearchVillage); valueString.append(',');
			// An item held in a slot is saved as its resource ID only. An empty slot is written as
			// "null", so a loader has to look the item up again by that ID.
			valueString.append((this.inventoryCarriedSlot != null ? Integer.valueOf(this.inventoryCarriedSlot.getID()) : "null")); valueString.append(',');
			// Each equipment slot is written as a pair: the "can equip" flag first, then the item
			// ID or "null". This runs for head, chest, tool, weapon, item one and item two, in
			// that order.
			valueString.append(this.canInventoryEquipHead); valueString.append(',');
			valueString.append((this.inventoryHeadSlot != null ? Integer.valueOf(this.inventoryHeadSlot.getID()) : "null")); valueString.append(',');
			valueString.append(this.canInventoryEquipChest); valueString.append(',');
			valueString.append((this.inventoryChestSlot != null ? Integer.valueOf(this.inventoryChestSlot.getID()) : "null")); valueString.append(',');
			valueString.append(this.canInventoryEquipTool); valueString.append(',');
			valueString.append((this.inventoryToolSlot != null ? Integer.valueOf(this.inventoryToolSlot.getID()) : "null")); valueString.append(',');
			valueString.append(this.canInventoryEquipWeapon); valueString.append(',');
			valueString.append((this.inventoryWeaponSlot != null ? Integer.valueOf(this.inventoryWeaponSlot.getID()) : "null")); valueString.append(',');
			valueString.append(this.canInventoryEquipItemOne); valueString.append(',');
			valueString.append((this.inventoryItemOneSlot != null ? Integer.valueOf(this.inventoryItemOneSlot.getID()) : "null")); valueString.append(',');
			valueString.append(this.canInventoryEquipItemTwo); valueString.append(',');
			valueString.append((this.inventoryItemTwoSlot != null ? Integer.valueOf(this.inventoryItemTwoSlot.getID()) : "null")); valueString.append(',');
			valueString.append(this.spawnDayDefaultMinimum); valueString.append(',');
			valueString.append(this.spawnDayDefaultMaximum); valueString.append(',');
			// The assignment embeds its own play properties in one slot, the same way the AI node
			// does above. It starts out non-null from the field initialiser, so "null" appears
			// here only if it is cleared later.
			valueString.append((this.assignment != null ? this.assignment.getPlayProperties() : "null")); valueString.append(',');
			valueString.append(this.allowHealthRegen); valueString.append(',');
			// Each rate or delay that is saved with a matching Tick field lets a periodic effect
			// pick up mid-cycle after loading, instead of restarting from zero.
			valueString.append(this.healthRegenRate); valueString.append(',');
			valueString.append(this.healthRegenRateTick); valueString.append(',');
			valueString.append(this.allowHealthRepair); valueString.append(',');
			valueString.append(this.healthRepairChance); valueString.append(',');
			valueString.append(this.healthRepairCriticalChance); valueString.append(',');
			valueString.append(this.healthRepairPercentage); valueString.append(',');
			valueString.append(this.healthRepairCriticalPercentage); valueString.append(',');
			valueString.append(this.healthRepairTimeTick); valueString.append(',');
			valueString.append(this.allowThermal); valueString.append(',');
			valueString.append(this.canThermalFreeze); valueString.append(',');
			valueString.append(this.canThermalFreezeCritical); valueString.append(',');
			valueString.append(this.canThermalOverheat); valueString.append(',');
			valueString.append(this.canThermalOverheatCritical); valueString.append(',');
			// The thermal thresholds are saved as raw numbers. Their ordering relative to the
			// baseline is not checked here.
			valueString.append(this.thermalBaseline); valueString.append(',');
			valueString.append(this.thermalFreeze); valueString.append(',');
			valueString.append(this.thermalFreezeCritical); valueString.append(',');
			valueString.append(this.thermalOverheat); valueString.append(',');
			valueString.append(this.thermalOverheatCritical); valueString.append(',');
			valueString.append(this.thermalIncreaseTempChance); valueString.append(',');
			valueString.append(this.thermalAdjustRate); valueString.append(',');
			valueString.append(this.thermalAdjustRateTick); valueString.append(',');
			valueString.append(this.allowHappiness); valueString.append(',');
			valueString.append(this.happinessRate); valueString.append(',');
			valueString.append(this.happinessRateTick); valueString.append(',');
			valueString.append(this.allowWander); valueString.append(',');
			valueString.append(this.wanderChance); valueString.append(',');
			valueString.append(this.wanderPreferVillage); valueString.append(',');
			// Each wander option is written as its enable flag followed by its weight and, where
			// it has one, a distance.
			valueString.append(this.canWanderAimlessly); valueString.append(',');
			valueString.append(this.wanderAimlesslyWeight); valueString.append(',');
			valueString.append(this.wanderAimlesslyDistance); valueString.append(',');
			valueString.append(this.canWanderObjects); valueString.append(',');
			valueString.append(this.wanderObjectWeight); valueString.append(',');
			valueString.append(this.canWanderRadiancePools); valueString.append(',');
			valueString.append(this.wanderRadiancePoolsWeight); valueString.append(',');
			valueString.append(this.wanderRadiancePoolsDistance); valueString.append(',');
			valueString.append(this.canWanderInRangeObjectsOnly); valueString.append(',');
			valueString.append(this.canWanderHome); valueString.append(',');
			valueString.append(this.wanderHomeWeight); valueString.append(',');
			valueString.append(this.canWanderMate); valueString.append(',');
			valueString.append(this.wanderMateWeight); valueString.append(',');
			valueString.append(this.canWanderSpawn); valueString.append(',');
			valueString.append(this.wanderSpawnWeight); valueString.append(',');
			valueString.append(this.wanderSpawnDistance); valueString.append(',');
			valueString.append(this.allowConfused); valueString.append(',');
			valueString.append(this.confusedChance); valueString.append(',');
			valueString.append(this.confusedWanderChance); valueString.append(',');
			valueString.append(this.confusedBreakAwayChance); valueString.append(',');
			valueString.append(this.confusedWanderDistance); valueString.append(',');
			// The confused target packs x and y into one slot joined by "~", so the comma field
			// count stays fixed. For example, the point (4, 9) is written as "4~9".
			valueString.append((this.confusedTarget != null ? (Integer.toString(this.confusedTarget.getX()) + "~" + Integer.toString(this.confusedTarget.getY())) : "null")); valueString.append(',');
			// The fields from here on follow the same rules: enums by name, linked mobs and
			// buildings by ID, and "null" for anything absent.
			valueString.append(this.allowPanic); valueString.append(',');
			valueString.append(this.panicChance); valueString.append(',');
			valueString.append(this.panicBreakAwayChance); valueString.append(',');
			valueString.append(this.panicDistance); valueString.append(',');
			valueString.append(this.allowHome); valueString.append(',');
			valueString.append(this.homeVisitChance); valueString.append(',');
			valueString.append(this.homeFindChance); valueString.append(',');
			valueString.append(this.homeEnterWeight); valueString.append(',');
			valueString.append(this.homeLeaveWeight); valueString.append(',');
			valueString.append(this.inHomeSleepWeight); valueString.append(',');
			valueString.append(this.inHomeEatWeight); valueString.append(',');
			valueString.append(this.assignedHome); valueString.append(',');
			valueString.append(this.insideHouse); valueString.append(',');
			valueString.append(this.allowSleep); valueString.append(',');
			valueString.append(this.canSleepOutside); valueString.append(',');
			valueString.append(this.canSleepHome); valueString.append(',');
			valueString.append(this.sleepHomeReturnLevel); valueString.append(',');
			valueString.append(this.sleepHomeEnergyLevel); valueString.append(',');
			valueString.append(this.sleepHomeDelay); valueString.append(',');
			valueString.append(this.sleepHomeDelayTick); valueString.append(',');
			valueString.append(this.sleepHomeBreakawayLevel); valueString.append(',');
			valueString.append(this.sleepHomeBreakawayChance); valueString.append(',');
			valueString.append(this.sleepOutsideEnergyLevel); valueString.append(',');
			valueString.append(this.sleepOutsideChance); valueString.append(',');
			valueString.append(this.sleepOutsideDelay); valueString.append(',');
			valueString.append(this.sleepOutsideDelayTick); valueString.append(',');
			valueString.append(this.sleepOutsideBreakawayLevel); valueString.append(',');
			valueString.append(this.sleepOutsideBreakawayChance); valueString.append(',');
			valueString.append(this.energyDecayRate); valueString.append(',');
			valueString.append(this.energyDecayRateTick); valueString.append(',');
			valueString.append(this.allowIncapacitated); valueString.append(',');
			valueString.append(this.incapacitatedBreakawayChance); valueString.append(',');
			valueString.append(this.allowHunger); valueString.append(',');
			valueString.append(this.hungerFindFoodChance); valueString.append(',');
			valueString.append(this.canFoodSearchInBuildings); valueString.append(',');
			valueString.append(this.hungerStarvationFoodSearchLevel); valueString.append(',');
			valueString.append(this.hungerHungryFoodSearchLevel); valueString.append(',');
			valueString.append(this.hungerSnackSearchLevel); valueString.append(',');
			valueString.append(this.hungerHungryFoodSearchDistance); valueString.append(',');
			valueString.append(this.hungerHarvestTime); valueString.append(',');
			valueString.append(this.hungerHarvestTimeTick); valueString.append(',');
			valueString.append(this.hungerEatTimeTick); valueString.append(',');
			valueString.append(this.hungerInHomeEatLevel); valueString.append(',');
			valueString.append(this.hungerEatBreakawayLevel); valueString.append(',');
			valueString.append(this.hungerEatBreakawayChance); valueString.append(',');
			valueString.append(this.hungerDecayRate); valueString.append(',');
			valueString.append(this.hungerDecayRateTick); valueString.append(',');
			valueString.append(this.hungerStarvationRate); valueString.append(',');
			valueString.append(this.hungerStarvationRateTick); valueString.append(',');
			valueString.append(this.allowSocial); valueString.append(',');
			valueString.append(this.canSocialMate); valueString.append(',');
			valueString.append(this.socialMateChance); valueString.append(',');
			valueString.append(this.socialInHomeCoitusChance); valueString.append(',');
			valueString.append(this.socialCoitusDelay); valueString.append(',');
			valueString.append(this.socialCoitusDelayTick); valueString.append(',');
			valueString.append(this.socialPregnantDelay); valueString.append(',');
			valueString.append(this.socialPregnantDelayTick); valueString.append(',');
			valueString.append(this.socialMateVisitHappinessBoost); valueString.append(',');
			valueString.append(this.socialCoitusChance); valueString.append(',');
			valueString.append(this.socialCoitusHappinessBoost); valueString.append(',');
			valueString.append(this.socialCoitusEnergyUse); valueString.append(',');
			valueString.append(this.socialCoitusHungerUse); valueString.append(',');
			valueString.append(this.socialPregnantChance); valueString.append(',');
			valueString.append(this.socialPregnantMaximum); valueString.append(',');
			valueString.append(this.socialPregnantCount); valueString.append(',');
			valueString.append(this.socialGestationDelay); valueString.append(',');
			valueString.append(this.socialGestationDelayTick); valueString.append(',');
			valueString.append(this.socialTwinsChance); valueString.append(',');
			valueString.append(this.socialTripletsChance); valueString.append(',');
			valueString.append(this.socialBirthHappinessBoost); valueString.append(',');
			valueString.append(this.socialBirthEnergyDecrease); valueString.append(',');
			valueString.append(this.socialBirthHungerDecrease); valueString.append(',');
			valueString.append(this.socialChatChance); valueString.append(',');
			valueString.append(this.socialChatPrefersVillage); valueString.append(',');
			valueString.append(this.socialChatBreakawayChance); valueString.append(',');
			valueString.append(this.socialChatSearchRadius); valueString.append(',');
			valueString.append(this.socialChatInterruptChance); valueString.append(',');
			// The chat partner, the father of an expected child, and the mate are saved as IDs.
			// They have to be relinked after every mob has been loaded.
			valueString.append((this.chatTarget != null ? Integer.valueOf(this.chatTarget.getID()) : "null")); valueString.append(',');
			valueString.append((this.socialChildFather != null ? Integer.valueOf(this.socialChildFather.getID()) : "null")); valueString.append(',');
			valueString.append((this.mate != null ? Integer.valueOf(this.mate.getID()) : "null")); valueString.append(',');
			valueString.append(this.pregnant); valueString.append(',');
			valueString.append(this.allowWork); valueString.append(',');
			valueString.append(this.workChance); valueString.append(',');
			valueString.append(this.workEnergyCutoff); valueString.append(',');
			valueString.append(this.workNearbyResourcesOnGroundDistance); valueString.append(',');
			valueString.append(this.workDelayTick); valueString.append(',');
			valueString.append(this.workSpeedReductionBase); valueString.append(',');
			valueString.append(this.dead); valueString.append(',');
			valueString.append(this.decaying); valueString.append(',');
			valueString.append(this.decayTick); valueString.append(',');
			valueString.append(this.allowCombat); valueString.append(',');
			valueString.append(this.combatCanFireDamage); valueString.append(',');
			valueString.append(this.combatSearchDistance); valueString.append(',');
			valueString.append(this.combatAggroChance); valueString.append(',');
			valueString.append(this.combatFleeSearchDistance); valueString.append(',');
			valueString.append(this.combatFleeRandomDistance); valueString.append(',');
			valueString.append(this.combatAttackBreakawayChance); valueString.append(',');
			valueString.append(this.combatFleeBreakawayChance); valueString.append(',');
			valueString.append(this.combatStunChance); valueString.append(',');
			valueString.append(this.combatPrefersVillage); valueString.append(',');
			valueString.append(this.combatCanAttackMobs); valueString.append(',');
			valueString.append(this.combatCanAttackBuildings); valueString.append(',');
			valueString.append(this.combatAttackBuildingRepositionChance); valueString.append(',');
			valueString.append(this.stunned); valueString.append(',');
			valueString.append(this.stunnedAmount); valueString.append(',');
			// The combat targets are saved by ID, the same way as the other mob and building
			// links.
			valueString.append((this.combatTargetMob != null ? Integer.valueOf(this.combatTargetMob.getID()) : "null")); valueString.append(',');
			valueString.append((this.combatTargetBuilding != null ? Integer.valueOf(this.combatTargetBuilding.getID()) : "null")); valueString.append(',');
			valueString.append(this.allowOnFire); valueString.append(',');
			valueString.append(this.onFireCanPanic); valueString.append(',');
			valueString.append(this.onFirePanicChance); valueString.append(',');
			valueString.append(this.onFire); valueString.append(',');
			valueString.append(this.onFireAmount); valueString.append(',');
			valueString.append(this.allowFrozen); valueString.append(',');
			valueString.append(this.frozen); valueString.append(',');
			valueString.append(this.frozenAmount); valueString.append(',');
			valueString.append(this.allowGhostBehavior); valueString.append(',');
			valueString.append((this.ghostBaseType != null ? this.ghostBaseType.toString() : "null")); valueString.append(',');
			valueString.append(this.ghostBehaviorChance); valueString.append(',');
			valueString.append(this.ghostBuildingSearchDistance); valueString.append(',');
			valueString.append(this.allowGolemBehavior); valueString.append(',');
			valueString.append(this.golemBehaviorChance); valueString.append(',');
			valueString.append(this.allowHostileBehavior); valueString.append(',');
			// The time-of-day chances are always written in the order dawn, morning, midday,
			// evening, dusk, night. This order repeats for each behavior group.
			valueString.append(this.hostileBehaviorChanceDawn); valueString.append(',');
			valueString.append(this.hostileBehaviorChanceMorning); valueString.append(',');
			valueString.append(this.hostileBehaviorChanceMidday); valueString.append(',');
			valueString.append(this.hostileBehaviorChanceEvening); valueString.append(',');
			valueString.append(this.hostileBehaviorChanceDusk); valueString.append(',');
			valueString.append(this.hostileBehaviorChanceNight); valueString.append(',');
			valueString.append(this.hostileBehaviorBreakawayChanceDawn); valueString.append(',');
			valueString.append(this.hostileBehaviorBreakawayChanceMorning); valueString.append(',');
			valueString.append(this.hostileBehaviorBreakawayChanceMidday); valueString.append(',');
			valueString.append(this.hostileBehaviorBreakawayChanceEvening); valueString.append(',');
			valueString.append(this.hostileBehaviorBreakawayChanceDusk); valueString.append(',');
			valueString.append(this.hostileBehaviorBreakawayChanceNight); valueString.append(',');
			valueString.append(this.allowHostileBehaviorPack); valueString.append(',');
			valueString.append(this.hostileBehaviorPackChanceDawn); valueString.append(',');
			valueString.append(this.hostileBehaviorPackChanceMorning); valueString.append(',');
			valueString.append(this.hostileBehaviorPackChanceMidday); valueString.append(',');
			valueString.append(this.hostileBehaviorPackChanceEvening); valueString.append(',');
			valueString.append(this.hostileBehaviorPackChanceDusk); valueString.append(',');
			valueString.append(this.hostileBehaviorPackChanceNight); valueString.append(',');
			valueString.append(this.hostileBehaviorPackDistance); valueString.append(',');
			valueString.append(this.hostileBehaviorPackMaximum); valueString.append(',');
			valueString.append(this.allowNomadBehavior); valueString.append(',');
			valueString.append(this.nomadBehaviorChanceDawn); valueString.append(',');
			valueString.append(this.nomadBehaviorChanceMorning); valueString.append(',');
			valueString.append(this.nomadBehaviorChanceMidday); valueString.append(',');
			valueString.append(this.nomadBehaviorChanceEvening); valueString.append(',');
			valueString.append(this.nomadBehaviorChanceDusk); valueString.append(',');
			valueString.append(this.nomadBehaviorChanceNight); valueString.append(',');
			valueString.append(this.nomadBehaviorPackDistance); valueString.append(',');
			valueString.append(this.allowSpawnSearch); valueString.append(',');
			valueString.append(this.spawnSearchChance); valueString.append(',');
			valueString.append(this.spawnSearchDistance); valueString.append(',');
			valueString.append(this.allowSpawnCreation); valueString.append(',');
			// The spawn creation tile types are packed into a single slot by SaveUtilities.
			valueString.append(SaveUtilities.packTileSetArray(this.spawnCreationTypes)); valueString.append(',');
			valueString.append(this.spawnCreationChance); valueString.append(',');
			valueString.append(this.spawnCreationPlaceDistance); valueString.append(',');
			valueString.append(this.spawnCreationLocalDistance); valueString.append(',');
			valueString.append(this.spawnCreationLocalMaximum); valueString.append(',');
			valueString.append(this.spawnCreationGlobalMaximum); valueString.append(',');
			valueString.append(this.assignedSpawn); valueString.append(',');
			valueString.append(this.idle); valueString.append(',');
			valueString.append(this.grabbed); valueString.append(',');
			valueString.append(this.grabbedDropTick); valueString.append(',');
			valueString.append(this.allowGhost); valueString.append(',');
			valueString.append((this.ghostSpawnType != null ? this.ghostSpawnType.toString() : "null")); valueString.append(',');
			valueString.append(this.lightRadius); valueString.append(',');
			valueString.append(this.lightIntensity); valueString.append(',');
			valueString.append(this.invulnerable); valueString.append(',');
			valueString.append(this.maximumAlpha); valueString.append(',');
			valueString.append((this.bloodType != null ? this.bloodType.toString() : "null")); valueString.append(',');
			valueString.append(this.bleedingAmount); valueString.append(',');
			valueString.append(this.noSelect); valueString.append(',');
			valueString.append(this.movementTrail); valueString.append(',');
			valueString.append(this.movementTrailChance); valueString.append(',');
			valueString.append(this.allowDeathSplit); valueString.append(',');
			valueString.append((this.deathSplitType != null ? this.deathSplitType.toString() : "null")); valueString.append(',');
			valueString.append(this.deathSplitChance); valueString.append(',');
			valueString.append(this.deathSplitAmount); valueString.append(',');
			valueString.append(this.allowGrowth); valueString.append(',');
			valueString.append((this.growthType != null ? this.growthType.toString() : "null")); valueString.append(',');
			valueString.append(this.growthDelay); valueString.append(',');
			valueString.append(this.growthDelayTick); valueString.append(',');
			// The last-damage fields close the record. The last append has no trailing comma, so
			// the string ends on a value and not on an empty field.
			valueString.append((this.lastDamageType != null ? this.lastDamageType.toString() : "null")); valueString.append(',');
			valueString.append((this.lastDamageMob != null ? Integer.valueOf(this.lastDamageMob.getID()) : "null")); valueString.append(',');
			valueString.append((this.lastDamageObject != null ? Integer.valueOf(this.lastDamageObject.getID()) : "null"));
			
		// Set the property.
		mobProperties.setProperty(keyString, valueString.toString());
			
		// Return the properties object.
		return mobProperties;
		
	}
	
	/**
	 * Moves the mob out of a building. The fade-in starts first, and then the mob is marked as
	 * being outside.
	 */
	public void leaveBuilding() {
		
		// Start fade in.
		fadeIn();
		
		// The mob is now outside.
		insideHouse = false;
		
	}
}
