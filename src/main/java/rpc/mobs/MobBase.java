package rpc.mobs;

import java.util.ArrayList;

import org.newdawn.slick.Color;
import org.newdawn.slick.Image;
import org.newdawn.slick.geom.Rectangle;

import rpc.ImageLoader;
import rpc.RoadModule;
import rpc.SoundModule;
import rpc.TimeModule;
import rpc.font.FontModule;
import rpc.lighting.LightingModule;
import rpc.map.CollisionModule;
import rpc.map.DepthModule;
import rpc.map.MapModule;
import rpc.mobs.ai.AIAttemptWork;
import rpc.mobs.ai.AIBase;
import rpc.mobs.ai.AIBirth;
import rpc.mobs.ai.AIBuildWork;
import rpc.mobs.ai.AIChat;
import rpc.mobs.ai.AIClearRoadWork;
import rpc.mobs.ai.AIClearTopographyWork;
import rpc.mobs.ai.AICombatBuildings;
import rpc.mobs.ai.AICombatMobs;
import rpc.mobs.ai.AIConfused;
import rpc.mobs.ai.AIConstructionHarvestWork;
import rpc.mobs.ai.AICriticalRepairWork;
import rpc.mobs.ai.AIDeath;
import rpc.mobs.ai.AIDeliverResourceAtBuilding;
import rpc.mobs.ai.AIDeliverResourceInHand;
import rpc.mobs.ai.AIDeliverResourceOnGround;
import rpc.mobs.ai.AIDeliverRoadResourceAtBuilding;
import rpc.mobs.ai.AIDeliverRoadResourceInHand;
import rpc.mobs.ai.AIDeliverRoadResourceOnGround;
import rpc.mobs.ai.AIDismantleWork;
import rpc.mobs.ai.AIDistributeResourceAtBuilding;
import rpc.mobs.ai.AIDistributeResourceInHand;
import rpc.mobs.ai.AIDistributeResourceOnGround;
import rpc.mobs.ai.AIEquipResourceInBuilding;
import rpc.mobs.ai.AIEquipResourceOnGround;
import rpc.mobs.ai.AIFindBetterHome;
import rpc.mobs.ai.AIFindFoodCheck;
import rpc.mobs.ai.AIFindFoodHarvest;
import rpc.mobs.ai.AIFindFoodInBuilding;
import rpc.mobs.ai.AIFindFoodOnGround;
import rpc.mobs.ai.AIFindHome;
import rpc.mobs.ai.AIFindJob;
import rpc.mobs.ai.AIFindSpawn;
import rpc.mobs.ai.AIFrozen;
import rpc.mobs.ai.AIGhostBehavior;
import rpc.mobs.ai.AIGoHome;
import rpc.mobs.ai.AIGolemBehavior;
import rpc.mobs.ai.AIGrabbed;
import rpc.mobs.ai.AIGrowth;
import rpc.mobs.ai.AIHarvestWork;
import rpc.mobs.ai.AIHealthRepair;
import rpc.mobs.ai.AIHostileBehavior;
import rpc.mobs.ai.AIHostileBehaviorOther;
import rpc.mobs.ai.AIInHome;
import rpc.mobs.ai.AIIncapacitated;
import rpc.mobs.ai.AIMateCoitus;
import rpc.mobs.ai.AIMateGoCoitus;
import rpc.mobs.ai.AIMateGoCoitusOther;
import rpc.mobs.ai.AIMedicWork;
import rpc.mobs.ai.AIMedicWorkOther;
import rpc.mobs.ai.AINomadBehavior;
import rpc.mobs.ai.AINomadBehaviorOther;
import rpc.mobs.ai.AIOnFirePanic;
import rpc.mobs.ai.AIPanic;
import rpc.mobs.ai.AIPlantResourceAtBuilding;
import rpc.mobs.ai.AIPlantResourceInHand;
import rpc.mobs.ai.AIPlantResourceOnGround;
import rpc.mobs.ai.AIQuitJob;
import rpc.mobs.ai.AIRefineResource;
import rpc.mobs.ai.AIRefineResourceAtBuilding;
import rpc.mobs.ai.AIRefineResourceInHand;
import rpc.mobs.ai.AIRefineResourceOnGround;
import rpc.mobs.ai.AIRepairRoadWork;
import rpc.mobs.ai.AIRepairWork;
import rpc.mobs.ai.AIRoadWork;
import rpc.mobs.ai.AISleepOutside;
import rpc.mobs.ai.AISpawnCreation;
import rpc.mobs.ai.AIStart;
import rpc.mobs.ai.AIStoreResourceInHand;
import rpc.mobs.ai.AIStoreResourceOnGround;
import rpc.mobs.ai.AIStuck;
import rpc.mobs.ai.AIStunned;
import rpc.mobs.ai.AIVisitMate;
import rpc.mobs.ai.AIWander;
import rpc.mobs.essence.EssenceModule;
import rpc.mobs.jobs.MobJobBase;
import rpc.mobs.jobs.MobJobModule;
import rpc.mobs.spritesheet.MobSprite;
import rpc.objects.ObjectBase;
import rpc.objects.ObjectModule;
import rpc.particles.ParticleModule;
import rpc.particles.projectiles.ProjectileModule;
import rpc.resources.ResourceBase;
import rpc.resources.ResourceModule;
import rpc.states.StateBase;
import rpc.utilities.Assignment;
import rpc.utilities.OrderedPair;
import rpc.weather.WeatherModule;

public class MobBase {

	/**
	 * Each gender carries a font color code string, returned by getGenderColor. The strings are
	 * passed to the font system as written and are not interpreted here.
	 */
	public enum MobGender {
		MALE("$CYA1"),
		FEMALE("$PIN1"),
		NONE("$WHI0");

		// Font color code used when showing the gender
		private final String mobGenderColor;

		MobGender(String mobGenderColor) {
			this.mobGenderColor = mobGenderColor;
		}

		public String getGenderColor() {
			return mobGenderColor;
		}
	}

	public enum MobGroup {
		VILLAGER,
		GOLEM,
		MONSTER,
		ANIMAL,
		NOMAD,
		NONE
	}

	public enum MobPosition {
		NORTH,
		EAST,
		SOUTH,
		WEST
	}

	/**
	 * These module references are copied from StateBase once, when the mob is constructed. If
	 * StateBase later hands out a different module, this mob keeps the old reference. A mob built
	 * before StateBase has its modules in place holds whatever StateBase returned at that time.
	 */
	protected MapModule map = StateBase.getMapModule();
	protected ParticleModule particle = StateBase.getParticleModule();
	protected ProjectileModule projectile = StateBase.getProjectileModule();
	protected CollisionModule collision = StateBase.getCollisionModule();
	protected DepthModule depth = StateBase.getDepthModule();
	protected ResourceModule resource = StateBase.getResourceModule();
	protected ObjectModule object = StateBase.getObjectModule();
	protected MobModule mob = StateBase.getMobModule();
	protected MobJobModule mobJob = StateBase.getMobJobModule();
	protected SoundModule sound = StateBase.getSoundModule();
	protected FontModule font = StateBase.getFontModule();
	protected TimeModule time = StateBase.getTimeModule();
	protected EssenceModule essence = StateBase.getEssenceModule();
	protected WeatherModule weather = StateBase.getWeatherModule();
	protected LightingModule lighting = StateBase.getLightingModule();
	protected RoadModule road = StateBase.getRoadModule();

	/**
	 * currentTask starts as an empty string rather than null, so status text can be built without
	 * a null check.
	 */
	protected String currentTask = "";
	/**
	 * The AI nodes below are declared one field per behavior and are null until a subclass or
	 * setup code creates them. Any path that switches to a node must not assume it exists for
	 * every mob type.
	 */
	protected AIBase activeNode;
	/**
	 * aiNodes is public and mutable, so code outside the mob can add or remove behavior nodes.
	 * activeNode is expected to be one of the nodes held here.
	 */
	public ArrayList<AIBase> aiNodes = new ArrayList<>();
	protected AIStart aiStart;
	protected AIGrabbed aiGrabbed;
	protected AIChat aiChat;
	protected AIBirth aiBirth;
	protected AIGrowth aiGrowth;
	protected AIWander aiWander;
	protected AIConfused aiConfused;
	protected AIPanic aiPanic;
	protected AIDeath aiDeath;
	protected AIStuck aiStuck;
	protected AIFindHome aiFindHome;
	protected AIFindSpawn aiFindSpawn;
	protected AIFindBetterHome aiFindBetterHome;
	protected AIGoHome aiGoHome;
	protected AIEquipResourceOnGround aiEquipResourceOnGround;
	protected AIEquipResourceInBuilding aiEquipResourceInBuilding;
	protected AIHealthRepair aiHealthRepair;
	protected AIFindFoodCheck aiFindFoodCheck;
	protected AIFindFoodOnGround aiFindFoodOnGround;
	protected AIFindFoodInBuilding aiFindFoodInBuilding;
	protected AIFindFoodHarvest aiFindFoodHarvest;
	protected AIInHome aiInHome;
	protected AISleepOutside aiSleepOutside;
	protected AIIncapacitated aiIncapacitated;
	protected AICombatMobs aiCombatMobs;
	protected AICombatBuildings aiCombatBuildings;
	protected AIHostileBehavior aiHostileBehavior;
	protected AIHostileBehaviorOther aiHostileBehaviorOther;
	protected AINomadBehavior aiNomadBehavior;
	protected AINomadBehaviorOther aiNomadBehaviorOther;
	protected AISpawnCreation aiSpawnCreation;
	protected AIGhostBehavior aiGhostBehavior;
	protected AIGolemBehavior aiGolemBehavior;
	protected AIStunned aiStunned;
	protected AIOnFirePanic aiOnFirePanic;
	protected AIFrozen aiFrozen;
	protected AIVisitMate aiVisitMate;
	protected AIAttemptWork aiAttemptWork;
	protected AIFindJob aiFindJob;
	protected AIQuitJob aiQuitJob;
	protected AIMedicWork aiMedicWork;
	protected AIMedicWorkOther aiMedicWorkOther;
	protected AICriticalRepairWork aiCriticalRepairWork;
	protected AIRepairWork aiRepairWork;
	protected AIRepairRoadWork aiRepairRoadWork;
	protected AIDismantleWork aiDismantleWork;
	protected AIBuildWork aiBuildWork;
	protected AIClearTopographyWork aiClearTopographyWork;
	protected AIClearRoadWork aiClearRoadWork;
	protected AIRoadWork aiRoadWork;
	protected AIConstructionHarvestWork aiConstructionHarvestWork;
	protected AIHarvestWork aiHarvestWork;
	protected AIPlantResourceInHand aiPlantResourceInHand;
	protected AIPlantResourceOnGround aiPlantResourceOnGround;
	protected AIPlantResourceAtBuilding aiPlantResourceAtBuilding;
	protected AIDeliverResourceInHand aiDeliverResourceInHand;
	protected AIDeliverResourceOnGround aiDeliverResourceOnGround;
	protected AIDeliverResourceAtBuilding aiDeliverResourceAtBuilding;
	protected AIDeliverRoadResourceInHand aiDeliverRoadResourceInHand;
	protected AIDeliverRoadResourceOnGround aiDeliverRoadResourceOnGround;
	protected AIDeliverRoadResourceAtBuilding aiDeliverRoadResourceAtBuilding;
	protected AIDistributeResourceInHand aiDistributeResourceInHand;
	protected AIDistributeResourceOnGround aiDistributeResourceOnGround;
	protected AIDistributeResourceAtBuilding aiDistributeResourceAtBuilding;
	protected AIRefineResourceInHand aiRefineResourceInHand;
	protected AIRefineResourceOnGround aiRefineResourceOnGround;
	protected AIRefineResourceAtBuilding aiRefineResourceAtBuilding;
	protected AIRefineResource aiRefineResource;
	protected AIStoreResourceInHand aiStoreResourceInHand;
	protected AIStoreResourceOnGround aiStoreResourceOnGround;
	protected AIMateCoitus aiMateCoitus;

	protected AIMateGoCoitus aiMateGoCoitus;
	protected AIMateGoCoitusOther aiMateGoCoitusOther;

	protected int mobID;
	protected MobSprite sprite;

	/**
	 * The ring image is requested through ImageLoader for every mob instance as part of
	 * construction. Construction therefore depends on that resource path being loadable.
	 */
	protected Image mobRing = ImageLoader.getImage("res/mobs/mobRing.png");
	protected float ringAlpha;

	/**
	 * statusIconDelay is the period and statusIconDelayTick is the running counter compared
	 * against it. The same value/Tick naming is used by the regen, decay, thermal, sleep, social
	 * and hunger timers below.
	 */
	protected int statusIconDelay = 600;
	protected int statusIconDelayTick;

	protected MobReachMap mobReachMap;

	protected boolean debug;

	protected float mobX;
	protected float mobY;
	protected int tileX;
	protected int tileY;
	/**
	 * Facing starts as NORTH, so a mob that has never moved is drawn facing north.
	 */
	protected MobPosition position = MobPosition.NORTH;

	protected Rectangle mobBox;
	protected Rectangle mobBoxGUI;

	/**
	 * A mob starts fully transparent with fadeIn set. Rendering code is expected to raise alpha
	 * from 0, so a mob whose fade never advances stays invisible.
	 */
	protected float alpha = 0f;
	protected boolean fadeIn = true;
	protected boolean fadeOut = false;

	/**
	 * Related mobs are held twice: as an object reference and as an int ID. The ID starts at -1,
	 * the value used here for "no mob recorded", and the reference starts null. When one of the
	 * pair changes, keep the other in step, so that code reading either sees the same mob.
	 */
	protected MobBase mother;
	protected int motherID = -1;
	protected MobBase father;
	protected int fatherID = -1;
	protected MobGender gender;
	protected String firstName;
	protected String lastName;
	protected String fullName;
	protected MobType mobType;
	protected MobGroup mobGroup;
	/**
	 * The hostile and friendly group lists start empty. Unless a subclass fills them, a mob treats
	 * no group as hostile and none as friendly.
	 */
	protected ArrayList<MobGroup> hostileMobGroups = new ArrayList<>();
	protected ArrayList<MobGroup> friendlyMobGroups = new ArrayList<>();
	/**
	 * The job type starts as NONE, so a freshly built mob is jobless until a job is assigned.
	 */
	protected MobJobBase.MobJobType mobJobType = MobJobBase.MobJobType.NONE;
	/**
	 * Exactly five color layers are allocated, and every entry is null until it is filled. Code
	 * that indexes the array must stay within 0 to 4 and must handle unset layers.
	 */
	protected Color[] colorLayers = new Color[5];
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

	/**
	 * levelCapLow and levelCapHigh bound the level range. The stat chances and
	 * statsExperiencePerLevel below apply per level, which makes them per-type tuning values
	 * rather than per-instance state.
	 */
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
	 * Each inventory slot pairs a ResourceBase with an ID that starts at -1 while the slot is
	 * empty. The canInventoryEquip flag next to each slot is a separate switch. An empty slot and
	 * a slot the mob is not allowed to use are two different conditions.
	 */
	protected ResourceBase inventoryCarriedSlot;
	protected int inventoryCarriedSlotID = -1;

	protected boolean canInventoryEquipHead;
	protected ResourceBase inventoryHeadSlot;
	protected int inventoryHeadSlotID = -1;

	protected boolean canInventoryEquipChest;
	protected ResourceBase inventoryChestSlot;
	protected int inventoryChestSlotID = -1;

	protected boolean canInventoryEquipTool;
	protected ResourceBase inventoryToolSlot;
	protected int inventoryToolSlotID = -1;

	protected boolean canInventoryEquipWeapon;
	protected ResourceBase inventoryWeaponSlot;
	protected int inventoryWeaponSlotID = -1;

	protected boolean canInventoryEquipItemOne;
	protected ResourceBase inventoryItemOneSlot;
	protected int inventoryItemOneSlotID = -1;

	protected boolean canInventoryEquipItemTwo;
	protected ResourceBase inventoryItemTwoSlot;
	protected int inventoryItemTwoSlotID = -1;

	/**
	 * The spawn day minimum and maximum are a range. Keep the minimum no greater than the maximum
	 * when setting them.
	 */
	protected int spawnDayDefaultMinimum;
	protected int spawnDayDefaultMaximum;

	/**
	 * The Assignment receives this during field initialization, before any constructor body runs.
	 * Fields declared below this line, and every field a subclass declares, still hold their
	 * defaults at that moment. The Assignment constructor must not read mob state, or it will see
	 * zeros, nulls and the initial -1 IDs.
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
	protected int confusedChance;
	protected int confusedWanderChance;
	protected int confusedBreakAwayChance;
	protected int confusedWanderDistance;
	protected OrderedPair confusedTarget;

	protected boolean allowPanic;
	protected int panicChance;
	protected int panicBreakAwayChance;
	protected int panicDistance;

	protected boolean allowHome;
	protected int homeVisitChance;
	protected int homeFindChance;
	protected int homeEnterWeight;
	protected int homeLeaveWeight;
	protected int inHomeSleepWeight;
	protected int inHomeEatWeight;
	/**
	 * -1 is the starting value while no home is assigned, matching the other ID fields.
	 * insideHouse starts false, so a new mob begins outside.
	 */
	protected int assignedHome = -1;
	protected boolean insideHouse;

	protected boolean allowSleep;
	protected boolean canSleepOutside;
	protected boolean canSleepHome;
	protected int sleepHomeReturnLevel;
	protected int sleepHomeEnergyLevel;
	protected int sleepHomeDelay;
	protected int sleepHomeDelayTick;
	protected int sleepHomeBreakawayLevel;
	protected int sleepHomeBreakawayChance;
	protected int sleepOutsideEnergyLevel;
	protected int sleepOutsideChance;
	protected int sleepOutsideDelay;
	protected int sleepOutsideDelayTick;
	protected int sleepOutsideBreakawayLevel;
	protected int sleepOutsideBreakawayChance;

	protected int energyDecayRate;
	protected int energyDecayRateTick;

	protected boolean allowIncapacitated;
	protected int incapacitatedBreakawayChance;

	protected boolean allowHunger;
	protected int hungerFindFoodChance;
	protected boolean canFoodSearchInBuildings;
	protected int hungerStarvationFoodSearchLevel;
	protected int hungerHungryFoodSearchLevel;
	protected int hungerSnackSearchLevel;
	protected int hungerHungryFoodSearchDistance;
	protected int hungerHarvestTime;
	protected int hungerHarvestTimeTick;
	protected int hungerEatTimeTick;
	protected int hungerInHomeEatLevel;
	protected int hungerEatBreakawayLevel;
	protected int hungerEatBreakawayChance;

	protected int hungerDecayRate;
	protected int hungerDecayRateTick;
	protected int hungerStarvationRate;
	protected int hungerStarvationRateTick;

	protected boolean allowSocial;
	protected boolean canSocialMate;
	protected int socialMateChance;
	protected int socialInHomeCoitusChance;
	protected int socialCoitusDelay;
	protected int socialCoitusDelayTick;
	protected int socialPregnantDelay;
	protected int socialPregnantDelayTick;
	protected int socialMateVisitHappinessBoost;
	protected int socialCoitusChance;
	protected int socialCoitusHappinessBoost;
	protected int socialCoitusEnergyUse;
	protected int socialCoitusHungerUse;
	protected int socialPregnantChance;
	protected int socialPregnantMaximum;
	protected int socialPregnantCount;
	protected int socialGestationDelay;
	protected int socialGestationDelayTick;
	protected int socialTwinsChance;
	protected int socialTripletsChance;
	protected int socialBirthHappinessBoost;
	protected int socialBirthEnergyDecrease;
	protected int socialBirthHungerDecrease;
	protected int socialChatChance;
	protected boolean socialChatPrefersVillage;
	protected int socialChatBreakawayChance;
	protected int socialChatSearchRadius;
	protected int socialChatInterruptChance;

	/**
	 * Same reference-plus-ID pattern as mother and father. Each ID starts at -1 while its
	 * reference is null.
	 */
	protected MobBase chatTarget;
	protected int chatTargetID = -1;
	protected MobBase socialChildFather;
	protected int socialChildFatherID = -1;
	protected MobBase mate;
	protected int mateID = -1;
	protected boolean pregnant;

	protected boolean allowWork;
	protected int workChance;
	protected int workEnergyCutoff;
	protected int workNearbyResourcesOnGroundDistance;
	protected int workDelayTick;
	protected int workSpeedReductionBase;

	/**
	 * dead and decaying are separate flags with their own decayTick, so a mob can be dead before
	 * decay starts.
	 */
	protected boolean dead;
	protected boolean decaying;
	protected int decayTick;

	protected boolean allowCombat;

	protected boolean combatCanFireDamage;
	protected int combatSearchDistance;
	protected int combatAggroChance;
	protected int combatFleeSearchDistance;
	protected int combatFleeRandomDistance;
	protected int combatAttackBreakawayChance;
	protected int combatFleeBreakawayChance;
	protected int combatStunChance;
	protected boolean combatPrefersVillage;
	protected boolean combatCanAttackMobs;
	protected boolean combatCanAttackBuildings;
	protected int combatAttackBuildingRepositionChance;

	/**
	 * stunned, onFire and frozen each pair a flag with an amount, and the amount is meaningful
	 * only while the flag is set. The matching allow flags decide whether the state may apply at
	 * all.
	 */
	protected boolean stunned;
	protected int stunnedAmount;

	/**
	 * The combat target is either a mob or a building, and each has its own field and ID. Both IDs
	 * start at -1, so an unset target reads the same way as an unset relative.
	 */
	protected MobBase combatTargetMob;
	protected ObjectBase combatTargetBuilding;

	protected int combatTargetMobID = -1;
	protected int combatTargetBuildingID = -1;

	protected boolean allowOnFire;
	protected boolean onFireCanPanic;
	protected int onFirePanicChance;
	protected boolean onFire;
	protected int onFireAmount;

	protected boolean allowFrozen;
	protected boolean frozen;
	protected int frozenAmount;

	protected boolean allowGhostBehavior;
	/**
	 * ghostBaseType records a second MobType beside mobType. Code that compares mob types should
	 * decide which of the two it means.
	 */
	protected MobType ghostBaseType;
	protected int ghostBehaviorChance;
	protected int ghostBuildingSearchDistance;

	protected boolean allowGolemBehavior;

}
