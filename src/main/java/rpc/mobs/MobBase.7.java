package rpc.mobs;

import java.util.ArrayList;

import org.newdawn.slick.Color;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.geom.Rectangle;
import rpc.lighting.Light;
import rpc.lighting.LightingModule;
import rpc.mobs.ai.AIBase;
import rpc.mobs.jobs.MobJobBase;
import rpc.mobs.spritesheet.MobSprite;
import rpc.particles.ParticleModule;
import rpc.states.StateBase;
import rpc.utilities.Assignment;
import rpc.utilities.OrderedPair;
import rpc.utilities.SaveUtilities;

/**
 * The base properties of the mob objects shared by each mob.
 *
 */
public class MobBase {

	/**
	 * References.
	 */
	protected MobModule mob = StateBase.getMobModule();
	/**
	 * Both modules are fetched when the fields are initialised, which happens before the
	 * constructor body runs. StateBase must already hold them when a mob is built.
	 */
	protected LightingModule lighting = StateBase.getLightingModule();
	
	/**
	 * Contains the common properties of the AI types.
	 */
	protected AIBase activeNode;
	
	/**
	 * List of the available AI nodes.
	 */
	public ArrayList<AIBase> aiNodes = new ArrayList<AIBase>();
	
	/**
	 * Mob properties, coordinates, pathfinding, etc.
	 */
	protected int mobID;
	protected MobSprite sprite;	
	/**
	 * This default and the other field initialisers are overwritten by the loading constructor.
	 * They only hold when a saved value is absent or does not match.
	 */
	protected int statusIconDelay = 600;
	protected int statusIconDelayTick;
	protected MobReachMap mobReachMap;
	protected float mobX;
	protected float mobY;
	protected int tileX;
	protected int tileY;
	/**
	 * This default is kept when the saved position text matches no MobPosition constant.
	 */
	protected MobPosition position = MobPosition.NORTH;
	protected Rectangle mobBox;
	protected Rectangle mobBoxGUI;
	/**
	 * A mob starts fully transparent and fades in. The loading constructor replaces alpha and both
	 * fade flags with their saved values.
	 */
	protected float alpha = 0.0F;
	protected boolean fadeIn = true;
	protected boolean fadeOut = false;
	/**
	 * -1 means no parent is recorded. The loader keeps -1 when the saved slot holds the literal
	 * text "null".
	 */
	protected int motherID = -1;
	protected int fatherID = -1;
	protected MobGender gender;
	protected String firstName;
	protected String lastName;
	protected String fullName;
	protected MobType mobType;
	protected MobGroup mobGroup;
	/**
	 * The loading constructor replaces these lists with the ones unpacked from the save. The empty
	 * lists from these initialisers do not survive loading.
	 */
	protected ArrayList<MobGroup> hostileMobGroups = new ArrayList<MobGroup>();
	protected ArrayList<MobGroup> friendlyMobGroups = new ArrayList<MobGroup>();
	protected MobJobBase.MobJobType mobJobType = MobJobBase.MobJobType.NONE;
	
	/**
	 * An array to hold the colors of the mob sprite layers.
	 */
	protected Color[] colorLayers = new Color[5];
	
	/**
	 * Stats & attributes.
	 */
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

	/**
	 * Inventory properties.
	 */
	protected boolean allowInventory;
	protected boolean allowInventoryRandomSpawnItems;
	protected boolean allowInventoryEquipBuildings;
	protected boolean allowInventoryEquipRestrictionOverride;
	protected int inventoryRandomSpawnItemsChance;
	protected int inventorySearchChance;
	protected int inventoryNearbyResourcesOnGroundDistance;
	protected boolean canInventorySearchVillage;
	/**
	 * -1 means no inventory slot is assigned. Each slot ID below keeps -1 when its saved value is
	 * "null".
	 */
	protected int inventoryCarriedSlotID = -1;
	protected boolean canInventoryEquipHead;
	protected int inventoryHeadSlotID = -1;
	protected boolean canInventoryEquipChest;
	protected int inventoryChestSlotID = -1;
	protected boolean canInventoryEquipTool;
	protected int inventoryToolSlotID = -1;
	protected boolean canInventoryEquipWeapon;
	protected int inventoryWeaponSlotID = -1;
	protected boolean canInventoryEquipItemOne;
	protected int inventoryItemOneSlotID = -1;
	protected boolean canInventoryEquipItemTwo;
	protected int inventoryItemTwoSlotID = -1;
	
	/**
	 * Mob spawn timer properties.
	 */
	protected int spawnDayDefaultMinimum;
	protected int spawnDayDefaultMaximum;
	
	/**
	 * Role assignment properties.
	 */
	protected Assignment assignment = new Assignment(this);
	
	/**
	 * Module properties.
	 */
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
	
	/**
	 * Creates a mob from its saved property strings.
	 * 
	 * @param id the mob ID
	 * @param newMobString the saved mob properties, in save order
	 */	
	@SuppressWarnings("ucd")
	public MobBase(int id, String[] newMobString) throws SlickException {
		//Initialize the array of AI nodes
		initAI();
		
		//Assign the mobID and find the AI node named in the save string
		mobID = id;
		// Every saved field takes exactly one slot, read in a fixed order, so this index is the
		// only cursor into the array. Adding, removing or reordering a field here shifts every
		// later read, and the writer must change in step. An array that is too short throws
		// ArrayIndexOutOfBoundsException partway through loading.
		int currentPosition = 0;
		// initAI() must run before this loop, because it fills aiNodes. The saved name is compared
		// to each node's AI name, and the first match wins because of the break.
		for(AIBase node : aiNodes) {
			if(node.getAIName().toString().equals(newMobString[currentPosition])) {
				activeNode = node;
				break;
			}
		}
		// The cursor moves on after the loop, so the slot is used up even when no node matched.
		currentPosition++;
		
		//Load the active AI node's play properties
		activeNode.loadPlayProperties(newMobString[currentPosition++].split("--"));

		//Basic mob properties
		statusIconDelay = Integer.parseInt(newMobString[currentPosition++]);
		statusIconDelayTick = Integer.parseInt(newMobString[currentPosition++]);
		mobX = Float.parseFloat(newMobString[currentPosition++]);
		mobY = Float.parseFloat(newMobString[currentPosition++]);
		tileX = Integer.parseInt(newMobString[currentPosition++]);
		tileY = Integer.parseInt(newMobString[currentPosition++]);
				
		// There is no break, so the loop checks every constant. Constant names are unique, so at
		// most one can match. If none matches, position keeps its default.
		for(MobPosition candidate : MobPosition.values()) {
			if(candidate.toString().equals(newMobString[currentPosition])) {
				position = candidate;
			}
		}
		currentPosition++;
		
		// Parsed with Float.parseFloat, so malformed text throws NumberFormatException. The same
		// holds for every Integer.parseInt and Float.parseFloat read in this constructor.
		alpha = Float.parseFloat(newMobString[currentPosition++]);
		// Boolean.parseBoolean never throws. Any text other than "true", ignoring case, reads as
		// false, so a shifted or corrupt slot silently becomes false.
		fadeIn = Boolean.parseBoolean(newMobString[currentPosition++]);
		fadeOut = Boolean.parseBoolean(newMobString[currentPosition++]);

		// The literal text "null" marks an absent ID. The slot is still used up by the increment
		// that follows, in both cases.
		if(!newMobString[currentPosition].equals("null"))
			motherID = Integer.parseInt(newMobString[currentPosition]);
		
		currentPosition++;
		if(!newMobString[currentPosition].equals("null"))
			fatherID = Integer.parseInt(newMobString[currentPosition]);
		
		currentPosition++;
		// If no MobGender name matches, gender stays unset. The same rule applies to mobType,
		// mobGroup and the other enum lookups below.
		for(MobGender candidate : MobGender.values()) {
			if(candidate.toString().equals(newMobString[currentPosition])) 
				gender = candidate;
		}
		
		currentPosition++;
		// The names are only assigned when the saved text is not "null". Otherwise they keep their
		// unset value.
		if(!newMobString[currentPosition].equals("null"))
			firstName = newMobString[currentPosition];
		
		currentPosition++;
		if(!newMobString[currentPosition].equals("null"))
			lastName = newMobString[currentPosition];
		
		currentPosition++;
		if(!newMobString[currentPosition].equals("null"))
			fullName = newMobString[currentPosition];
		
		currentPosition++;
		// The sprite sheet is chosen from mobType at the end of the constructor. This lookup must
		// therefore come before that call.
		for(MobType candidate : MobType.values()) {
			if(candidate.toString().equals(newMobString[currentPosition])) 
				mobType = candidate;
		}
		currentPosition++;
		for(MobGroup candidate : MobGroup.values()) {
			if(candidate.toString().equals(newMobString[currentPosition])) 
				mobGroup = candidate;
		}
		currentPosition++;
		// The lists are unpacked from a single slot each, so one slot holds a whole group list.
		hostileMobGroups = SaveUtilities.unpackMobGroupArray(newMobString[currentPosition++]);
		friendlyMobGroups = SaveUtilities.unpackMobGroupArray(newMobString[currentPosition++]);
		// If no name matches, mobJobType keeps its default of NONE.
		for(MobJobBase.MobJobType candidate : MobJobBase.MobJobType.values()) {
			if(candidate.toString().equals(newMobString[currentPosition])) 
				mobJobType = candidate;
		}
		// One slot is read for each colour layer, in layer order. With five layers this uses five
		// consecutive slots.
		currentPosition++;
		
		//Load the mob sprite's colors
		for(int x = 0; x < colorLayers.length; x++)
			colorLayers[x] = SaveUtilities.unpackColor(newMobString[currentPosition++]);
		
		//Stats & Attributes
		level = Integer.parseInt(newMobString[currentPosition++]);
		experience = Integer.parseInt(newMobString[currentPosition++]);
		strength = Integer.parseInt(newMobString[currentPosition++]);
		dexterity = Integer.parseInt(newMobString[currentPosition++]);
		intelligence = Integer.parseInt(newMobString[currentPosition++]);
		hitPoints = Integer.parseInt(newMobString[currentPosition++]);
		hitPointsMax = Integer.parseInt(newMobString[currentPosition++]);
		hunger = Integer.parseInt(newMobString[currentPosition++]);
		hungerMax = Integer.parseInt(newMobString[currentPosition++]);
		energy = Integer.parseInt(newMobString[currentPosition++]);
		energyMax = Integer.parseInt(newMobString[currentPosition++]);
		bodyTemp = Integer.parseInt(newMobString[currentPosition++]);
		bodyTempMax = Integer.parseInt(newMobString[currentPosition++]);
		baseVelocity = Float.parseFloat(newMobString[currentPosition++]);
		currentVelocity = Float.parseFloat(newMobString[currentPosition++]);
		angle = Float.parseFloat(newMobString[currentPosition++]);
		happiness = Integer.parseInt(newMobString[currentPosition++]);
		happinessMax = Integer.parseInt(newMobString[currentPosition++]);
		aggressiveness = Integer.parseInt(newMobString[currentPosition++]);
		levelCapLow = Integer.parseInt(newMobString[currentPosition++]);
		levelCapHigh = Integer.parseInt(newMobString[currentPosition++]);
		statVelocityBase = Float.parseFloat(newMobString[currentPosition++]);
		statVelocityMultiplier = Float.parseFloat(newMobString[currentPosition++]);		
		experienceMultiplier = Integer.parseInt(newMobString[currentPosition++]);
		experienceHappinessBoostWhenLevel = Integer.parseInt(newMobString[currentPosition++]);
		statsExperiencePerLevel = Integer.parseInt(newMobString[currentPosition++]);
		statStrengthChance = Integer.parseInt(newMobString[currentPosition++]);
		statDexterityChance = Integer.parseInt(newMobString[currentPosition++]);
		statIntelligenceChance = Integer.parseInt(newMobString[currentPosition++]);
		
		//Inventory properties
		allowInventory = Boolean.parseBoolean(newMobString[currentPosition++]);
		allowInventoryRandomSpawnItems = Boolean.parseBoolean(newMobString[currentPosition++]);
		allowInventoryEquipBuildings = Boolean.parseBoolean(newMobString[currentPosition++]);
		allowInventoryEquipRestrictionOverride = Boolean.parseBoolean(newMobString[currentPosition++]);
		inventoryRandomSpawnItemsChance = Integer.parseInt(newMobString[currentPosition++]);
		inventorySearchChance = Integer.parseInt(newMobString[currentPosition++]);
		inventoryNearbyResourcesOnGroundDistance = Integer.parseInt(newMobString[currentPosition++]);
		canInventorySearchVillage = Boolean.parseBoolean(newMobString[currentPosition++]);
		// The slot ID and its "null" check share one slot. The increment after the block always
		// moves past it.
		if(!newMobString[currentPosition].equals("null")) 
			inventoryCarriedSlotID = Integer.parseInt(newMobString[currentPosition]);
		
		currentPosition++;
		// Each equip flag is followed by its slot ID, so the pattern takes two slots per equipment
		// type.
		canInventoryEquipHead = Boolean.parseBoolean(newMobString[currentPosition++]);
		if(!newMobString[currentPosition].equals("null")) 
			inventoryHeadSlotID = Integer.parseInt(newMobString[currentPosition]);
		
		currentPosition++;
		canInventoryEquipChest = Boolean.parseBoolean(newMobString[currentPosition++]);
		if(!newMobString[currentPosition].equals("null")) 
			inventoryChestSlotID = Integer.parseInt(newMobString[currentPosition]);
		
		currentPosition++;
		canInventoryEquipTool = Boolean.parseBoolean(newMobString[currentPosition++]);
		if(!newMobString[currentPosition].equals("null")) 
			inventoryToolSlotID = Integer.parseInt(newMobString[currentPosition]);
		
		currentPosition++;
		canInventoryEquipWeapon = Boolean.parseBoolean(newMobString[currentPosition++]);
		if(!newMobString[currentPosition].equals("null")) 
			inventoryWeaponSlotID = Integer.parseInt(newMobString[currentPosition]);
		
		currentPosition++;
		canInventoryEquipItemOne = Boolean.parseBoolean(newMobString[currentPosition++]);
		if(!newMobString[currentPosition].equals("null")) 
			inventoryItemOneSlotID = Integer.parseInt(newMobString[currentPosition]);
		
		currentPosition++;
		canInventoryEquipItemTwo = Boolean.parseBoolean(newMobString[currentPosition++]);
		if(!newMobString[currentPosition].equals("null")) 
			inventoryItemTwoSlotID = Integer.parseInt(newMobString[currentPosition]);

		currentPosition++;
		// The spawn day range is read as minimum and then maximum, in that order.
		spawnDayDefaultMinimum = Integer.parseInt(newMobString[currentPosition++]);
		spawnDayDefaultMaximum = Integer.parseInt(newMobString[currentPosition++]);
		
		//Load the mob assignments
		assignment.load(newMobString[currentPosition++].split("-"));
		
		// The assignment data occupies one slot whose parts are separated by "-". Assignment.load
		// receives those parts.
		allowHealthRegen = Boolean.parseBoolean(newMobString[currentPosition++]);
		healthRegenRate = Integer.parseInt(newMobString[currentPosition++]);
		healthRegenRateTick = Integer.parseInt(newMobString[currentPosition++]);
		allowHealthRepair = Boolean.parseBoolean(newMobString[currentPosition++]);
		healthRepairChance = Integer.parseInt(newMobString[currentPosition++]);
		healthRepairCriticalChance = Integer.parseInt(newMobString[currentPosition++]);
		// The value is parsed as a float and widened to the double field. The next line does the
		// same.
		healthRepairPercentage = Float.parseFloat(newMobString[currentPosition++]);
		healthRepairCriticalPercentage = Float.parseFloat(newMobString[currentPosition++]);
		healthRepairTimeTick = Integer.parseInt(newMobString[currentPosition++]);
		// The thermal flags come first, then the thresholds, then the adjustment rate and its tick
		// counter.
		allowThermal = Boolean.parseBoolean(newMobString[currentPosition++]);
		canThermalFreeze = Boolean.parseBoolean(newMobString[currentPosition++]);
		canThermalFreezeCritical = Boolean.parseBoolean(newMobString[currentPosition++]);
		canThermalOverheat = Boolean.parseBoolean(newMobString[currentPosition++]);
		canThermalOverheatCritical = Boolean.parseBoolean(newMobString[currentPosition++]);
		thermalBaseline = Integer.parseInt(newMobString[currentPosition++]);
		thermalFreeze = Integer.parseInt(newMobString[currentPosition++]);
		thermalFreezeCritical = Integer.parseInt(newMobString[currentPosition++]);
		thermalOverheat = Integer.parseInt(newMobString[currentPosition++]);
		thermalOverheatCritical = Integer.parseInt(newMobString[currentPosition++]);
		thermalIncreaseTempChance = Integer.parseInt(newMobString[currentPosition++]);
		thermalAdjustRate = Integer.parseInt(newMobString[currentPosition++]);
		thermalAdjustRateTick = Integer.parseInt(newMobString[currentPosition++]);
		allowHappiness = Boolean.parseBoolean(newMobString[currentPosition++]);
		happinessRate = Integer.parseInt(newMobString[currentPosition++]);
		happinessRateTick = Integer.parseInt(newMobString[currentPosition++]);
		// The wander flags and weights are read in pairs: each enable flag is followed by its
		// weight, and then its distance where one exists.
		allowWander = Boolean.parseBoolean(newMobString[currentPosition++]);
		wanderChance = Integer.parseInt(newMobString[currentPosition++]);
		wanderPreferVillage = Boolean.parseBoolean(newMobString[currentPosition++]);
		canWanderAimlessly = Boolean.parseBoolean(newMobString[currentPosition++]);
		wanderAimlesslyWeight = Integer.parseInt(newMobString[currentPosition++]);
		wanderAimlesslyDistance = Integer.parseInt(newMobString[currentPosition++]);
		canWanderObjects = Boolean.parseBoolean(newMobString[currentPosition++]);
		wanderObjectWeight = Integer.parseInt(newMobString[currentPosition++]);
		canWanderRadiancePools = Boolean.parseBoolean(newMobString[currentPosition++]);
		wanderRadiancePoolsWeight = Integer.parseInt(newMobString[currentPosition++]);
		wanderRadiancePoolsDistance = Integer.parseInt(newMobString[currentPosition++]);
		canWanderInRangeObjectsOnly = Boolean.parseBoolean(newMobString[currentPosition++]);
		canWanderHome = Boolean.parseBoolean(newMobString[currentPosition++]);
		wanderHomeWeight = Integer.parseInt(newMobString[currentPosition++]);
		canWanderMate = Boolean.parseBoolean(newMobString[currentPosition++]);
		wanderMateWeight = Integer.parseInt(newMobString[currentPosition++]);
		canWanderSpawn = Boolean.parseBoolean(newMobString[currentPosition++]);
		wanderSpawnWeight = Integer.parseInt(newMobString[currentPosition++]);
		wanderSpawnDistance = Integer.parseInt(newMobString[currentPosition++]);
		allowConfused = Boolean.parseBoolean(newMobString[currentPosition++]);
		confusedChance = Integer.parseInt(newMobString[currentPosition++]);
		confusedWanderChance = Integer.parseInt(newMobString[currentPosition++]);
		confusedBreakAwayChance = Integer.parseInt(newMobString[currentPosition++]);
		confusedWanderDistance = Integer.parseInt(newMobString[currentPosition++]);

		// The confused target is stored as "x~y" in a single slot. Index 0 is x and index 1 is y,
		// for example "4~7" gives the pair (4, 7). If the slot is "null", confusedTarget keeps its
		// current value.
		if(!newMobString[currentPosition].equals("null")) {
			String[] coordinatesPrimaryString = newMobString[currentPosition].split("~");
			confusedTarget = OrderedPair.getOrderedPair(Integer.parseInt(coordinatesPrimaryString[0]), Integer.parseInt(coordinatesPrimaryString[1]));
		}

		currentPosition++;
		allowPanic = Boolean.parseBoolean(newMobString[currentPosition++]);
		panicChance = Integer.parseInt(newMobString[currentPosition++]);
		panicBreakAwayChance = Integer.parseInt(newMobString[currentPosition++]);
		panicDistance = Integer.parseInt(newMobString[currentPosition++]);
		allowHome = Boolean.parseBoolean(newMobString[currentPosition++]);
		homeVisitChance = Integer.parseInt(newMobString[currentPosition++]);
		homeFindChance = Integer.parseInt(newMobString[currentPosition++]);
		homeEnterWeight = Integer.parseInt(newMobString[currentPosition++]);
		homeLeaveWeight = Integer.parseInt(newMobString[currentPosition++]);
		inHomeSleepWeight = Integer.parseInt(newMobString[currentPosition++]);
		inHomeEatWeight = Integer.parseInt(newMobString[currentPosition++]);
		// Read as a plain integer with no "null" check. This slot must always hold a number.
		assignedHome = Integer.parseInt(newMobString[currentPosition++]);
		insideHouse = Boolean.parseBoolean(newMobString[currentPosition++]);
		allowSleep = Boolean.parseBoolean(newMobString[currentPosition++]);
		canSleepOutside = Boolean.parseBoolean(newMobString[currentPosition++]);
		canSleepHome = Boolean.parseBoolean(newMobString[currentPosition++]);
		sleepHomeReturnLevel = Integer.parseInt(newMobString[currentPosition++]);
		sleepHomeEnergyLevel = Integer.parseInt(newMobString[currentPosition++]);
		sleepHomeDelay = Integer.parseInt(newMobString[currentPosition++]);
		sleepHomeDelayTick = Integer.parseInt(newMobString[currentPosition++]);
		sleepHomeBreakawayLevel = Integer.parseInt(newMobString[currentPosition++]);
		sleepHomeBreakawayChance = Integer.parseInt(newMobString[currentPosition++]);
		sleepOutsideEnergyLevel = Integer.parseInt(newMobString[currentPosition++]);
		sleepOutsideChance = Integer.parseInt(newMobString[currentPosition++]);
		sleepOutsideDelay = Integer.parseInt(newMobString[currentPosition++]);
		sleepOutsideDelayTick = Integer.parseInt(newMobString[currentPosition++]);
		sleepOutsideBreakawayLevel = Integer.parseInt(newMobString[currentPosition++]);
		sleepOutsideBreakawayChance = Integer.parseInt(newMobString[currentPosition++]);
		energyDecayRate = Integer.parseInt(newMobString[currentPosition++]);
		energyDecayRateTick = Integer.parseInt(newMobString[currentPosition++]);
		allowIncapacitated = Boolean.parseBoolean(newMobString[currentPosition++]);
		incapacitatedBreakawayChance = Integer.parseInt(newMobString[currentPosition++]);
		allowHunger = Boolean.parseBoolean(newMobString[currentPosition++]);
		hungerFindFoodChance = Integer.parseInt(newMobString[currentPosition++]);
		canFoodSearchInBuildings = Boolean.parseBoolean(newMobString[currentPosition++]);
		hungerStarvationFoodSearchLevel = Integer.parseInt(newMobString[currentPosition++]);
		hungerHungryFoodSearchLevel = Integer.parseInt(newMobString[currentPosition++]);
		hungerSnackSearchLevel = Integer.parseInt(newMobString[currentPosition++]);
		hungerHungryFoodSearchDistance = Integer.parseInt(newMobString[currentPosition++]);
		hungerHarvestTime = Integer.parseInt(newMobString[currentPosition++]);
		hungerHarvestTimeTick = Integer.parseInt(newMobString[currentPosition++]);
		hungerEatTimeTick = Integer.parseInt(newMobString[currentPosition++]);
		hungerInHomeEatLevel = Integer.parseInt(newMobString[currentPosition++]);
		hungerEatBreakawayLevel = Integer.parseInt(newMobString[currentPosition++]);
		hungerEatBreakawayChance = Integer.parseInt(newMobString[currentPosition++]);
		hungerDecayRate = Integer.parseInt(newMobString[currentPosition++]);
		hungerDecayRateTick = Integer.parseInt(newMobString[currentPosition++]);
		hungerStarvationRate = Integer.parseInt(newMobString[currentPosition++]);
		hungerStarvationRateTick = Integer.parseInt(newMobString[currentPosition++]);
		allowSocial = Boolean.parseBoolean(newMobString[currentPosition++]);
		canSocialMate = Boolean.parseBoolean(newMobString[currentPosition++]);
		socialMateChance = Integer.parseInt(newMobString[currentPosition++]);
		socialInHomeCoitusChance = Integer.parseInt(newMobString[currentPosition++]);
		socialCoitusDelay = Integer.parseInt(newMobString[currentPosition++]);
		socialCoitusDelayTick = Integer.parseInt(newMobString[currentPosition++]);
		socialPregnantDelay = Integer.parseInt(newMobString[currentPosition++]);
		socialPregnantDelayTick = Integer.parseInt(newMobString[currentPosition++]);
		socialMateVisitHappinessBoost = Integer.parseInt(newMobString[currentPosition++]);
		socialCoitusChance = Integer.parseInt(newMobString[currentPosition++]);
		socialCoitusHappinessBoost = Integer.parseInt(newMobString[currentPosition++]);
		socialCoitusEnergyUse = Integer.parseInt(newMobString[currentPosition++]);
		socialCoitusHungerUse = Integer.parseInt(newMobString[currentPosition++]);
		socialPregnantChance = Integer.parseInt(newMobString[currentPosition++]);
		socialPregnantMaximum = Integer.parseInt(newMobString[currentPosition++]);
		socialPregnantCount = Integer.parseInt(newMobString[currentPosition++]);
		socialGestationDelay = Integer.parseInt(newMobString[currentPosition++]);
		socialGestationDelayTick = Integer.parseInt(newMobString[currentPosition++]);
		socialTwinsChance = Integer.parseInt(newMobString[currentPosition++]);
		socialTripletsChance = Integer.parseInt(newMobString[currentPosition++]);
		socialBirthHappinessBoost = Integer.parseInt(newMobString[currentPosition++]);
		socialBirthEnergyDecrease = Integer.parseInt(newMobString[currentPosition++]);
		socialBirthHungerDecrease = Integer.parseInt(newMobString[currentPosition++]);
		socialChatChance = Integer.parseInt(newMobString[currentPosition++]);
		socialChatPrefersVillage = Boolean.parseBoolean(newMobString[currentPosition++]);
		socialChatBreakawayChance = Integer.parseInt(newMobString[currentPosition++]);
		socialChatSearchRadius = Integer.parseInt(newMobString[currentPosition++]);
		socialChatInterruptChance = Integer.parseInt(newMobString[currentPosition++]);
		
		// The chat target, child father and mate IDs each use the "null" marker and each take one
		// slot.
		if(!newMobString[currentPosition].equals("null"))
			chatTargetID = Integer.parseInt(newMobString[currentPosition]);
		
		currentPosition++;
		if(!newMobString[currentPosition].equals("null"))
			socialChildFatherID = Integer.parseInt(newMobString[currentPosition]);
		
		currentPosition++;
		if(!newMobString[currentPosition].equals("null"))
			mateID = Integer.parseInt(newMobString[currentPosition]);
		
		currentPosition++;
		pregnant = Boolean.parseBoolean(newMobString[currentPosition++]);
		allowWork = Boolean.parseBoolean(newMobString[currentPosition++]);
		workChance = Integer.parseInt(newMobString[currentPosition++]);
		workEnergyCutoff = Integer.parseInt(newMobString[currentPosition++]);
		workNearbyResourcesOnGroundDistance = Integer.parseInt(newMobString[currentPosition++]);
		workDelayTick = Integer.parseInt(newMobString[currentPosition++]);
		workSpeedReductionBase = Integer.parseInt(newMobString[currentPosition++]);
		// The death and decay state is restored directly, so a mob can be loaded already dead or
		// decaying.
		dead = Boolean.parseBoolean(newMobString[currentPosition++]);
		decaying = Boolean.parseBoolean(newMobString[currentPosition++]);
		decayTick = Integer.parseInt(newMobString[currentPosition++]);
		allowCombat = Boolean.parseBoolean(newMobString[currentPosition++]);
		combatCanFireDamage = Boolean.parseBoolean(newMobString[currentPosition++]);
		combatSearchDistance = Integer.parseInt(newMobString[currentPosition++]);
		combatAggroChance = Integer.parseInt(newMobString[currentPosition++]);
		combatFleeSearchDistance = Integer.parseInt(newMobString[currentPosition++]);
		combatFleeRandomDistance = Integer.parseInt(newMobString[currentPosition++]);
		combatAttackBreakawayChance = Integer.parseInt(newMobString[currentPosition++]);
		combatFleeBreakawayChance = Integer.parseInt(newMobString[currentPosition++]);
		combatStunChance = Integer.parseInt(newMobString[currentPosition++]);
		combatPrefersVillage = Boolean.parseBoolean(newMobString[currentPosition++]);
		combatCanAttackMobs = Boolean.parseBoolean(newMobString[currentPosition++]);
		combatCanAttackBuildings = Boolean.parseBoolean(newMobString[currentPosition++]);
		combatAttackBuildingRepositionChance = Integer.parseInt(newMobString[currentPosition++]);
		stunned = Boolean.parseBoolean(newMobString[currentPosition++]);
		stunnedAmount = Integer.parseInt(newMobString[currentPosition++]);
		
		// The combat target mob and building IDs stay unset when their slot is "null".
		if(!newMobString[currentPosition].equals("null")) {
			combatTargetMobID = Integer.parseInt(newMobString[currentPosition]);
		}

		currentPosition++;
		if(!newMobString[currentPosition].equals("null")) {
			combatTargetBuildingID = Integer.parseInt(newMobString[currentPosition]);
		}
		
		currentPosition++;
		allowOnFire = Boolean.parseBoolean(newMobString[currentPosition++]);
		onFireCanPanic = Boolean.parseBoolean(newMobString[currentPosition++]);
		onFirePanicChance = Integer.parseInt(newMobString[currentPosition++]);
		onFire = Boolean.parseBoolean(newMobString[currentPosition++]);
		onFireAmount = Integer.parseInt(newMobString[currentPosition++]);
		allowFrozen = Boolean.parseBoolean(newMobString[currentPosition++]);
		frozen = Boolean.parseBoolean(newMobString[currentPosition++]);
		frozenAmount = Integer.parseInt(newMobString[currentPosition++]);
		allowGhostBehavior = Boolean.parseBoolean(newMobString[currentPosition++]);
		
		// ghostBaseType stays unset when no MobType name matches.
		for(MobType candidate : MobType.values()) {
			if(candidate.toString().equals(newMobString[currentPosition]))
				ghostBaseType = candidate;
		}
		
		currentPosition++;
		ghostBehaviorChance = Integer.parseInt(newMobString[currentPosition++]);
		ghostBuildingSearchDistance = Integer.parseInt(newMobString[currentPosition++]);
		allowGolemBehavior = Boolean.parseBoolean(newMobString[currentPosition++]);
		golemBehaviorChance = Integer.parseInt(newMobString[currentPosition++]);
		allowHostileBehavior = Boolean.parseBoolean(newMobString[currentPosition++]);
		hostileBehaviorChanceDawn = Integer.parseInt(newMobString[currentPosition++]);
		hostileBehaviorChanceMorning = Integer.parseInt(newMobString[currentPosition++]);
		hostileBehaviorChanceMidday = Integer.parseInt(newMobString[currentPosition++]);
		hostileBehaviorChanceEvening = Integer.parseInt(newMobString[currentPosition++]);
		hostileBehaviorChanceDusk = Integer.parseInt(newMobString[currentPosition++]);
		hostileBehaviorChanceNight = Integer.parseInt(newMobString[currentPosition++]);
		hostileBehaviorBreakawayChanceDawn = Integer.parseInt(newMobString[currentPosition++]);
		hostileBehaviorBreakawayChanceMorning = Integer.parseInt(newMobString[currentPosition++]);
		hostileBehaviorBreakawayChanceMidday = Integer.parseInt(newMobString[currentPosition++]);
		hostileBehaviorBreakawayChanceEvening = Integer.parseInt(newMobString[currentPosition++]);
		hostileBehaviorBreakawayChanceDusk = Integer.parseInt(newMobString[currentPosition++]);
		hostileBehaviorBreakawayChanceNight = Integer.parseInt(newMobString[currentPosition++]);
		allowHostileBehaviorPack = Boolean.parseBoolean(newMobString[currentPosition++]);
		hostileBehaviorPackChanceDawn = Integer.parseInt(newMobString[currentPosition++]);
		hostileBehaviorPackChanceMorning = Integer.parseInt(newMobString[currentPosition++]);
		hostileBehaviorPackChanceMidday = Integer.parseInt(newMobString[currentPosition++]);
		hostileBehaviorPackChanceEvening = Integer.parseInt(newMobString[currentPosition++]);
		hostileBehaviorPackChanceDusk = Integer.parseInt(newMobString[currentPosition++]);
		hostileBehaviorPackChanceNight = Integer.parseInt(newMobString[currentPosition++]);
		hostileBehaviorPackDistance = Integer.parseInt(newMobString[currentPosition++]);
		hostileBehaviorPackMaximum = Integer.parseInt(newMobString[currentPosition++]);
		allowNomadBehavior = Boolean.parseBoolean(newMobString[currentPosition++]);
		nomadBehaviorChanceDawn = Integer.parseInt(newMobString[currentPosition++]);
		nomadBehaviorChanceMorning = Integer.parseInt(newMobString[currentPosition++]);
		nomadBehaviorChanceMidday = Integer.parseInt(newMobString[currentPosition++]);
		nomadBehaviorChanceEvening = Integer.parseInt(newMobString[currentPosition++]);
		nomadBehaviorChanceDusk = Integer.parseInt(newMobString[currentPosition++]);
		nomadBehaviorChanceNight = Integer.parseInt(newMobString[currentPosition++]);
		nomadBehaviorPackDistance = Integer.parseInt(newMobString[currentPosition++]);
		allowSpawnSearch = Boolean.parseBoolean(newMobString[currentPosition++]);
		spawnSearchChance = Integer.parseInt(newMobString[currentPosition++]);
		spawnSearchDistance = Integer.parseInt(newMobString[currentPosition++]);
		allowSpawnCreation = Boolean.parseBoolean(newMobString[currentPosition++]);
		// All spawn creation tile types are unpacked from this one slot.
		spawnCreationTypes = SaveUtilities.unpackTileSetArray(newMobString[currentPosition++]);
		spawnCreationChance = Integer.parseInt(newMobString[currentPosition++]);
		spawnCreationPlaceDistance = Integer.parseInt(newMobString[currentPosition++]);
		spawnCreationLocalDistance = Integer.parseInt(newMobString[currentPosition++]);
		spawnCreationLocalMaximum = Integer.parseInt(newMobString[currentPosition++]);
		spawnCreationGlobalMaximum = Integer.parseInt(newMobString[currentPosition++]);
		// Read with no "null" check, so this slot must always hold a number.
		assignedSpawn = Integer.parseInt(newMobString[currentPosition++]);
		idle = Boolean.parseBoolean(newMobString[currentPosition++]);
		grabbed = Boolean.parseBoolean(newMobString[currentPosition++]);
		grabbedDropTick = Integer.parseInt(newMobString[currentPosition++]);
		allowGhost = Boolean.parseBoolean(newMobString[currentPosition++]);
		
		// ghostSpawnType stays unset when no MobType name matches.
		for(MobType candidate : MobType.values()) {
			if(candidate.toString().equals(newMobString[currentPosition]))
				ghostSpawnType = candidate;
		}

		currentPosition++;
		// Byte.parseByte accepts only -128 to 127. Text outside that range throws
		// NumberFormatException.
		lightRadius = Byte.parseByte(newMobString[currentPosition++]);
		// A light is built only when the lighting module is initialised and both the radius and
		// the intensity are above zero. It is placed at tileX and tileY, which were read earlier
		// in this constructor.
		lightIntensity = Byte.parseByte(newMobString[currentPosition++]);
		
		//Create the light object
		if(lighting.isInitialized() && lightRadius > 0 && lightIntensity > 0)
			light = new Light(tileX, tileY, lightRadius, lightIntensity);
		
		// The cursor was not moved by the light creation, so this reads the slot straight after
		// the intensity.
		invulnerable = Boolean.parseBoolean(newMobString[currentPosition++]);
		maximumAlpha = Float.parseFloat(newMobString[currentPosition++]);
		
		// bloodType stays unset both when the slot is "null" and when no ParticleSet name matches.
		if(!newMobString[currentPosition].equals("null")) {
			for(ParticleModule.ParticleSet candidate : ParticleModule.ParticleSet.values()) {
				if(candidate.toString().equals(newMobString[currentPosition]))
					bloodType = candidate;
			}
		}
		
		currentPosition++;
		bleedingAmount = Integer.parseInt(newMobString[currentPosition++]);
		noSelect = Boolean.parseBoolean(newMobString[currentPosition++]);
		movementTrail = Boolean.parseBoolean(newMobString[currentPosition++]);
		movementTrailChance = Integer.parseInt(newMobString[currentPosition++]);
		allowDeathSplit = Boolean.parseBoolean(newMobString[currentPosition++]);
		
		// deathSplitType stays unset when no MobType name matches.
		for(MobType candidate : MobType.values()) {
			if(candidate.toString().equals(newMobString[currentPosition])) {
				deathSplitType = candidate;
			}
		}
		
		currentPosition++;
		deathSplitChance = Integer.parseInt(newMobString[currentPosition++]);
		deathSplitAmount = Integer.parseInt(newMobString[currentPosition++]);
		allowGrowth = Boolean.parseBoolean(newMobString[currentPosition++]);
		
		// growthType stays unset when no MobType name matches.
		for(MobType candidate : MobType.values()) {
			if(candidate.toString().equals(newMobString[currentPosition])) {
				growthType = candidate;
			}
		}
		
		currentPosition++;
		growthDelay = Integer.parseInt(newMobString[currentPosition++]);
		growthDelayTick = Integer.parseInt(newMobString[currentPosition++]);
		
		// This lookup has no "null" check. Text that matches no DamageType leaves lastDamageType
		// unset.
		for(DamageType candidate : DamageType.values()) {
			if(candidate.toString().equals(newMobString[currentPosition]))
				lastDamageType = candidate;
		}

		currentPosition++;
		// The last damaging mob and object IDs stay unset when their slot is "null".
		if(!newMobString[currentPosition].equals("null")) {
			lastDamageMobID = Integer.parseInt(newMobString[currentPosition]);
		}
		
		currentPosition++;
		if(!newMobString[currentPosition].equals("null")) {
			lastDamageObjectID = Integer.parseInt(newMobString[currentPosition]);
		}

		// After this increment the cursor equals the number of slots read. Any extra entries in
		// the array are ignored.
		currentPosition++;
		
		//Initialization
		mobBox = new Rectangle(0, 0, 12, 12);
		// The GUI box is narrower than the 12 by 12 world box, at 8 by 12.
		mobBoxGUI = new Rectangle(0, 0, 8, 12);
		// This must run after mobType is loaded, because the sprite sheet is created for that
		// type.
		sprite = mob.createMobSpriteSheet(mobType);
		// The reach map is built last and receives this mob. Every field it might read has been
		// loaded by this point.
		mobReachMap = new MobReachMap(this);
	}
}
