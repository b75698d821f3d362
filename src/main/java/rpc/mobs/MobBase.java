package rpc.mobs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Properties;

import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.geom.Rectangle;
import org.newdawn.slick.geom.Shape;

import rpc.ImageLoader;
import rpc.RoadModule;
import rpc.SoundModule;
import rpc.TimeModule;
import rpc.console.Console;
import rpc.font.FontModule;
import rpc.lighting.Light;
import rpc.lighting.LightingModule;
import rpc.map.CollisionModule;
import rpc.map.DepthModule;
import rpc.map.MapModule;
import rpc.map.tileSets.TileSetBase;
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
import rpc.mobs.spritesheet.MobSprite.MobAnimationFrames;
import rpc.objects.ObjectBase;
import rpc.objects.ObjectModule;
import rpc.particles.ParticleModule;
import rpc.particles.ParticleModule.ParticleSet;
import rpc.particles.ParticleModule.ParticleType;
import rpc.particles.projectiles.ProjectileModule;
import rpc.resources.ResourceBase;
import rpc.resources.ResourceModule;
import rpc.resources.ResourceModule.ResourceSlot;
import rpc.resources.ResourceModule.ResourceType;
import rpc.states.StateBase;
import rpc.system.ScaleControl;
import rpc.utilities.Assignment;
import rpc.utilities.OrderedPair;
import rpc.utilities.SaveUtilities;
import rpc.utilities.Utilities;
import rpc.weather.WeatherModule;

/**
 * Shared state for every mob: one field per AI behavior node, the tuning values those nodes read,
 * and the last-damage record. activeNode is the only node run at a time, and callers reach the
 * other nodes through the getters at the bottom, typically to pass one to interruptNode. The class
 * fills in none of these nodes itself, so every node field and light start as null here and a
 * getter returns null until something assigns it.
 *
 * This is the shared state for mobs: stats, needs, inventory slots, and the behaviour settings
 * read by the AI.
 *
 * Base settings and running state shared by every mob type. Most fields are tuning values read
 * through getters; the "Tick" and "Amount" counters are changed only by their run and reset
 * methods.
 *
 * Contains all the variables and functions needed for mobs.
 *
 * The base properties of the mob objects shared by each mob.
 *
 * Contains the base values and functions for any mob.
 */
public class MobBase {

	/**
	 * Each gender carries a font color code string, returned by getGenderColor. The strings are
	 * passed to the font system as written and are not interpreted here.
	 *
	 * Each gender holds a colour code string that is returned as is by getGenderColor.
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

	//mob position selection
	public enum MobPosition {
		NORTH,
		EAST,
		SOUTH,
		WEST
	}
	
	/**
	 * The order of these constants is fixed by the enum, so ordinal() or a switch over them
	 * depends on it; add new types at the end if anything stores or compares ordinals. NONE is a
	 * value distinct from a null lastDamageType, which is what a mob that was never damaged holds.
	 */
	//Enums
	/**
	 * NONE is a valid value, separate from lastDamageType being null, which is its state until
	 * some damage is recorded.
	 */
	//damage types
	// Enums describing mobs.
	public enum DamageType { NONE, REGULAR, FIRE, ICE, POISON, STARVING, FREEZING, HEAT, LIGHTNING };
	public static enum MobType {VILLAGER("Villager", "Villagers"), CHILD("Child", "Children"), 
		STONE_GOLEM("Stone Golem", "Stone Golems"), WOOD_GOLEM("Wood Golem", "Wood Golems"), 
		SMALL_SLIME("Small Slime", "Small Slimes"), SLIME("Slime", "Slimes"), HEADLESS("Headless"), 
		ZOMBIE("Zombie", "Zombies"), SKELETON("Skeleton", "Skeletons"), GHOST("Ghost", "Ghosts"), 
		GHOST_CHILD("Ghost Child", "Ghost Children"), FIRE_ELEMENTAL("Fire Elemental", "Fire Elementals"),
		SPECTURE("Specture", "Spectures"), NOMAD("Nomad", "Nomads");
		
		private final String mobTypeText;
		private final String mobTypeTextPlural;
		
		private MobType(String inMobTypeText, String inMobTypeTextPlural) {
			mobTypeText = inMobTypeText;
			mobTypeTextPlural = inMobTypeTextPlural;
		}
		
		/**
		 * Used for names whose plural is the same as the singular, such as HEADLESS.
		 */
		private MobType(String inMobTypeText) {
			mobTypeText = inMobTypeText;
			mobTypeTextPlural = inMobTypeText;
		}
		
		public String getText() {
			return mobTypeText;
		}
		
		public String getTextPlural() {
			return mobTypeTextPlural;
		}
		}

	/**
	 * These module references are copied from StateBase once, when the mob is constructed. If
	 * StateBase later hands out a different module, this mob keeps the old reference. A mob built
	 * before StateBase has its modules in place holds whatever StateBase returned at that time.
	 */
	//Map module and AI nodes
	// Interfaces for the modules.
	protected MapModule map = StateBase.getMapModule();
	protected ParticleModule particle = StateBase.getParticleModule();
	protected ProjectileModule projectile = StateBase.getProjectileModule();
	protected CollisionModule collision = StateBase.getCollisionModule();
	protected DepthModule depth = StateBase.getDepthModule();
	protected ResourceModule resource = StateBase.getResourceModule();
	protected ObjectModule object = StateBase.getObjectModule();
	/**
	 * References.
	 */
	protected MobModule mob = StateBase.getMobModule();
	protected MobJobModule mobJob = StateBase.getMobJobModule();
	protected SoundModule sound = StateBase.getSoundModule();
	/**
	 * The font module is fetched once per mob when the object is built.
	 */
	// Font Module
	protected FontModule font = StateBase.getFontModule();
	protected TimeModule time = StateBase.getTimeModule();
	protected EssenceModule essence = StateBase.getEssenceModule();
	protected WeatherModule weather = StateBase.getWeatherModule();
	/**
	 * Both modules are fetched when the fields are initialised, which happens before the
	 * constructor body runs. StateBase must already hold them when a mob is built.
	 */
	protected LightingModule lighting = StateBase.getLightingModule();
	protected RoadModule road = StateBase.getRoadModule();

	/**
	 * currentTask starts as an empty string rather than null, so status text can be built without
	 * a null check.
	 */
	// Current Task
	protected String currentTask = "";
	/**
	 * The AI nodes below are declared one field per behavior and are null until a subclass or
	 * setup code creates them. Any path that switches to a node must not assume it exists for
	 * every mob type.
	 */
	// AI nodes
	/**
	 * The AI node currently controlling the mob; initAI sets it to aiStart.
	 *
	 * Contains the common properties of the AI types.
	 */
	// Mob AI Nodes
	//AI node that is currently active
	protected AIBase activeNode;						// AI node currently being ran.
	/**
	 * aiNodes is public and mutable, so code outside the mob can add or remove behavior nodes.
	 * activeNode is expected to be one of the nodes held here.
	 *
	 * Every AI node owned by this mob, filled once by initAI.
	 *
	 * List of the available AI nodes.
	 */
	public ArrayList<AIBase> aiNodes = new ArrayList<>();
	/**
	 * Every node field below, this one included, starts null; the getters expose them directly, so
	 * callers must not assume one is present.
	 */
	protected AIStart aiStart;							// Start node.
	protected AIGrabbed aiGrabbed;						// AI for if mob is currently being held by the player.
	protected AIChat aiChat;							// AI for current mob chat status.
	protected AIBirth aiBirth;							// AI for newly born baby mobs.
	protected AIGrowth aiGrowth;						// AI for growth of mob to a new form.
	protected AIWander aiWander;						// AI for wandering aimlessly.
	protected AIConfused aiConfused;					// Common AI for when mob is confused.
	protected AIPanic aiPanic;							// Common AI for when mob is fleeing.
	protected AIDeath aiDeath;							// AI for when the mob has died.
	protected AIStuck aiStuck;							// AI for when the mob is stuck.
	protected AIFindHome aiFindHome;					// AI for finding a home.
	protected AIFindSpawn aiFindSpawn;					// AI for finding a spawn.
	protected AIFindBetterHome aiFindBetterHome;		// AI for if unit has a home but wants to seek a better one.
	protected AIGoHome aiGoHome;						// AI for returning home and getting inside
	protected AIEquipResourceOnGround aiEquipResourceOnGround;			// AI for finding equipment on ground.
	protected AIEquipResourceInBuilding aiEquipResourceInBuilding;		// AI for finding equipment inside buildings.
	protected AIHealthRepair aiHealthRepair;			// AI for repairing units damaged health.
	protected AIFindFoodCheck aiFindFoodCheck;			// AI for finding food.
	protected AIFindFoodOnGround aiFindFoodOnGround;	// AI for finding food on the ground.
	protected AIFindFoodInBuilding aiFindFoodInBuilding;// AI for finding food inside buildings.
	protected AIFindFoodHarvest aiFindFoodHarvest;		// AI for finding resources to harvest.
	protected AIInHome aiInHome;						// AI for inside a building.
	protected AISleepOutside aiSleepOutside;			// AI for if mob decides to sleep outside.
	protected AIIncapacitated aiIncapacitated;			// AI for when unit is incapacitated.
	//AI combat node, targeting other mobs
	protected AICombatMobs aiCombatMobs;				// AI for when unit is fighting mobs.
	//AI combat node, taregting fabricated objects
	protected AICombatBuildings aiCombatBuildings;		// AI for when unit is fighting buildings.
	protected AIHostileBehavior aiHostileBehavior;		// AI for when unit is triggered to be hostile.
	/**
	 * The Other variants are the counterpart of the node above for a mob drawn into the behavior
	 * by a different mob, so each of these pairs covers both sides of one event.
	 */
	protected AIHostileBehaviorOther aiHostileBehaviorOther;		// AI for when unit is triggered to be hostile by another mob.
	protected AINomadBehavior aiNomadBehavior;			// AI for when unit is triggered to be a nomad.
	protected AINomadBehaviorOther aiNomadBehaviorOther;		// AI for when unit is triggered to be a nomad by another mob.
	protected AISpawnCreation aiSpawnCreation;			// AI for when unit is creating a spawn.
	protected AIGhostBehavior aiGhostBehavior;			// AI for when unit is triggered to turn into a ghost.
	protected AIGolemBehavior aiGolemBehavior;			// AI for when unit is triggered to turn into a golem.
	//AI node to handle stuns
	protected AIStunned aiStunned;						// AI for when unit is stunned.
	protected AIOnFirePanic aiOnFirePanic;				// AI for when unit is on fire.
	protected AIFrozen aiFrozen;						// AI for when unit is frozen.
	protected AIVisitMate aiVisitMate;					// AI for when unit visits other units.
	protected AIAttemptWork aiAttemptWork;				// AI for when unit is trying to figure out what work to do.
	protected AIFindJob aiFindJob;						// AI for when unit is finding or changing work job.
	protected AIQuitJob aiQuitJob;						// AI for when unit is quitting current job.
	protected AIMedicWork aiMedicWork;					// AI for when unit is performing medic work.
	protected AIMedicWorkOther aiMedicWorkOther;		// AI for when unit is performing medic work on someone else.
	protected AICriticalRepairWork aiCriticalRepairWork;// AI for when unit is needs to perform a critical repair.
	protected AIRepairWork aiRepairWork;				// AI for when unit is performing building like repair work.
	protected AIRepairRoadWork aiRepairRoadWork;		// AI for when unit is performing road like repair work.
	protected AIDismantleWork aiDismantleWork;			// AI for when unit is performing dismantle work.
	protected AIBuildWork aiBuildWork;					// AI for when unit is performing build like work.
	protected AIClearTopographyWork aiClearTopographyWork;// AI for when unit is performing topography like work.
	protected AIClearRoadWork aiClearRoadWork;			// AI for when unit is performing road clearing work.
	protected AIRoadWork aiRoadWork;					// AI for when unit is performing road like work.
	protected AIConstructionHarvestWork aiConstructionHarvestWork;// AI for when unit is getting resouces for construction work.
	protected AIHarvestWork aiHarvestWork;				// AI for when unit is performing harvest like work.
	protected AIPlantResourceInHand aiPlantResourceInHand;// AI for when unit is performing a plant work with resource in hand.
	protected AIPlantResourceOnGround aiPlantResourceOnGround;// AI for when unit is performing a plant work and get needed resource from ground.
	protected AIPlantResourceAtBuilding aiPlantResourceAtBuilding;// AI for when unit is performing a plant work and get needed resource from building.
	protected AIDeliverResourceInHand aiDeliverResourceInHand;// AI for when unit is performing a delivery work with resource in hand.
	protected AIDeliverResourceOnGround aiDeliverResourceOnGround;// AI for when unit is performing a delivery work and get needed resource from ground.
	protected AIDeliverResourceAtBuilding aiDeliverResourceAtBuilding;// AI for when unit is performing a delivery work and get needed resource from building.
	protected AIDeliverRoadResourceInHand aiDeliverRoadResourceInHand;// AI for when unit is performing a delivery for road work with resource in hand.
	protected AIDeliverRoadResourceOnGround aiDeliverRoadResourceOnGround;// AI for when unit is performing a delivery for road  work and get needed resource from ground.
	protected AIDeliverRoadResourceAtBuilding aiDeliverRoadResourceAtBuilding;// AI for when unit is performing a delivery for road work and get needed resource from building.
	protected AIDistributeResourceInHand aiDistributeResourceInHand;// AI for when unit is performing a distribution work with resource in hand.
	protected AIDistributeResourceOnGround aiDistributeResourceOnGround;// AI for when unit is performing a distribution work and get needed resource from ground.
	protected AIDistributeResourceAtBuilding aiDistributeResourceAtBuilding;// AI for when unit is performing a distribution work and get needed resource from building.
	protected AIRefineResourceInHand aiRefineResourceInHand;// AI for when unit is performing a refine work with resource in hand.
	protected AIRefineResourceOnGround aiRefineResourceOnGround;// AI for when unit is performing a refine work and get needed resource from ground.
	protected AIRefineResourceAtBuilding aiRefineResourceAtBuilding;// AI for when unit is performing a refine work and get needed resource from building.
	protected AIRefineResource aiRefineResource;		// AI for breaking down resource works.
	protected AIStoreResourceInHand aiStoreResourceInHand;// AI for when unit perform store work with resource in hand.
	protected AIStoreResourceOnGround aiStoreResourceOnGround;// AI for when unit perform store work and get needed resource from ground.
	protected AIMateCoitus aiMateCoitus;				// AI for when unit mates with other units.

	protected AIMateGoCoitus aiMateGoCoitus;			// AI for when unit goes to mate with other units.
	/**
	 * Paired with aiMateGoCoitus: that node is for the mob that seeks a partner, this one for the
	 * mob being sought.
	 */
	protected AIMateGoCoitusOther aiMateGoCoitusOther;			// AI for when unit is sought out to mate by another unit.

	// Name And ID
	//!Does it make sense to have ID, X, and Y without z?
	/**
	 * Mob properties, coordinates, pathfinding, etc.
	 */
	// Mob ID
	protected int mobID;//mob ID
	//Mob sprite and visual components
	protected MobSprite sprite; //mob's animation/sprite class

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
	 *
	 * This default and the other field initialisers are overwritten by the loading constructor.
	 * They only hold when a saved value is absent or does not match.
	 */
	// Status Icon Delay
	protected int statusIconDelay = 600; //how often the mob draws a status indicator
	protected int statusIconDelayTick; //counter for next status icon draw

	/**
	 * Created in every constructor, so it is never null after construction even when no reach map
	 * was searched for.
	 */
	protected MobReachMap mobReachMap;

	protected boolean debug;

	/**
	 * Used as the anchor position for floaters this class spawns.
	 */
	/*Mob X and Y containes the mob's current place, a mob's sprite can be much bigger than one tile so for the real placement
	we use Mob X and Y.
	 */
	// X, Y Location
	// The mobs XY position.
	//x/y subcoordinates of the mob on the map
	protected float mobX;//x position in the game world
	protected float mobY;//y position in the game world
	// Tile-Based X, Y Location
	// The mobs current tile XY position.
	//x/y coordinates on the map tilegrid
	protected int tileX;//what map tile the mob is currently on, x coordinate
	protected int tileY;//what map tile the mob is currently on, y coordinate
	/**
	 * Facing starts as NORTH, so a mob that has never moved is drawn facing north.
	 *
	 * This default is kept when the saved position text matches no MobPosition constant.
	 */
	// Position
	protected MobPosition position = MobPosition.NORTH; //which direction the mob is facing right now (north, east, south, west)

	//This is the hitbox used for mob collision detection
	protected Rectangle mobBox;
	/*This is the hitbox used for the GUI, if the mob sprites change the mobBox will have to be edited so
	the GUI will still work.
	 */
	protected Rectangle mobBoxGUI;

	/**
	 * A mob starts fully transparent with fadeIn set. Rendering code is expected to raise alpha
	 * from 0, so a mob whose fade never advances stays invisible.
	 *
	 * Starts at 0, so the mob is fully transparent until something raises alpha.
	 *
	 * A mob starts fully transparent and fades in. The loading constructor replaces alpha and both
	 * fade flags with their saved values.
	 */
	// Alpha and Fade
	protected float alpha = 0;//transparency on mob rendering
	// Fade state of the mob on the map.
	protected boolean fadeIn = true;
	protected boolean fadeOut = false;

	/**
	 * Related mobs are held twice: as an object reference and as an int ID. The ID starts at -1,
	 * the value used here for "no mob recorded", and the reference starts null. When one of the
	 * pair changes, keep the other in step, so that code reading either sees the same mob.
	 */
	//Mob familial ties
	// Mob Relations
	protected MobBase mother;
	/**
	 * -1 means no known mother; the ID is kept apart from the mother reference.
	 *
	 * -1 means no parent is recorded. The loader keeps -1 when the saved slot holds the literal
	 * text "null".
	 */
	protected int motherID = -1;
	protected MobBase father;
	/**
	 * -1 means no known father, as with motherID.
	 */
	protected int fatherID = -1;
	//Mob gender
	// Gender
	protected MobGender gender;
	//Mob names
	// Names
	protected String firstName;
	/**
	 * May be overwritten by setMate, so a mob's last name can change after it is created.
	 */
	protected String lastName;
	protected String fullName;
	//Basic information
	// Mob and Group Types
	protected MobType mobType;
	protected MobGroup mobGroup;
	/**
	 * The hostile and friendly group lists start empty. Unless a subclass fills them, a mob treats
	 * no group as hostile and none as friendly.
	 *
	 * The loading constructor replaces these lists with the ones unpacked from the save. The empty
	 * lists from these initialisers do not survive loading.
	 */
	// Hostile and Friendly Groups
	protected ArrayList<MobGroup> hostileMobGroups = new ArrayList<>();
	protected ArrayList<MobGroup> friendlyMobGroups = new ArrayList<>();
	/**
	 * The job type starts as NONE, so a freshly built mob is jobless until a job is assigned.
	 */
	// Mob Job Type
	protected MobJobBase.MobJobType mobJobType = MobJobBase.MobJobType.NONE; //mob job type
	/**
	 * Exactly five color layers are allocated, and every entry is null until it is filled. Code
	 * that indexes the array must stay within 0 to 4 and must handle unset layers.
	 *
	 * Light colors for the mob. Set to white by default.
	 *
	 * An array to hold the colors of the mob sprite layers.
	 */
	// Colors
	protected Color[] colorLayers = new Color[5];
	/**
	 * Stats & attributes.
	 */
	// Stats
	protected int level;
	protected int experience;
	// Attributes
	protected int strength;
	protected int dexterity;
	protected int intelligence;
	protected int hitPoints; //current health
	protected int hitPointsMax; //maximum health
	protected int hunger; //fullness level
	protected int hungerMax; //max fullness level
	protected int energy; //current energy level
	protected int energyMax;
	protected int bodyTemp; //current temperature
	protected int bodyTempMax;

	protected float baseVelocity; //base movement speed (influenced by conditions to make currentVelocity)
	protected float currentVelocity; //actual velocity
	protected float angle; //current angle that the mob is moving

	protected int happiness; //current happiness level
	protected int happinessMax; //max happiness level

	protected int aggressiveness;

	/**
	 * levelCapLow and levelCapHigh bound the level range. The stat chances and
	 * statsExperiencePerLevel below apply per level, which makes them per-type tuning values
	 * rather than per-instance state.
	 */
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

	/**
	 * Inventory properties.
	 */
	// Inventory
	protected boolean allowInventory;
	protected boolean allowInventoryRandomSpawnItems;
	protected boolean allowInventoryEquipBuildings;
	protected boolean allowInventoryEquipRestrictionOverride;

	// Inventory Spawn Items
	// Chance of spawning random items and which slots the mob can equip.
	protected int inventoryRandomSpawnItemsChance;
	// Inventory Ground Search Chance and Distance
	protected int inventorySearchChance;
	protected int inventoryNearbyResourcesOnGroundDistance;
	protected boolean canInventorySearchVillage;

	/**
	 * Each inventory slot pairs a ResourceBase with an ID that starts at -1 while the slot is
	 * empty. The canInventoryEquip flag next to each slot is a separate switch. An empty slot and
	 * a slot the mob is not allowed to use are two different conditions.
	 *
	 * The slot IDs all start at -1, while the slot fields start as null.
	 */
	// Inventory Carried Slot
	protected ResourceBase inventoryCarriedSlot; //carried inventory item
	/**
	 * -1 means no inventory slot is assigned. Each slot ID below keeps -1 when its saved value is
	 * "null".
	 */
	protected int inventoryCarriedSlotID = -1;

	// Inventory Equipment Slots
	protected boolean canInventoryEquipHead;
	protected ResourceBase inventoryHeadSlot; //carried inventory head slot, its armor percent reduces damage taken
	protected int inventoryHeadSlotID = -1;

	protected boolean canInventoryEquipChest;
	protected ResourceBase inventoryChestSlot; //carried inventory chest slot, its armor percent reduces damage taken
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
	 *
	 * Mob spawn timer properties.
	 */
	// Default Spawn Day and Assignment
	protected int spawnDayDefaultMinimum;
	protected int spawnDayDefaultMaximum;

	/**
	 * The Assignment receives this during field initialization, before any constructor body runs.
	 * Fields declared below this line, and every field a subclass declares, still hold their
	 * defaults at that moment. The Assignment constructor must not read mob state, or it will see
	 * zeros, nulls and the initial -1 IDs.
	 *
	 * The assignment is created with this mob during field initialisation, before any subclass
	 * constructor body runs.
	 *
	 * Role assignment properties.
	 */
	protected Assignment assignment = new Assignment(this);

	/**
	 * Module properties.
	 */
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
	protected boolean allowThermal; //can this mob suffer from temperature effects
	// Thermal Damage Variables
	protected boolean canThermalFreeze; //enable or disable freezing slowdown effect
	protected boolean canThermalFreezeCritical; //enable or disable critical freezing slowdown effect
	protected boolean canThermalOverheat; //enable or disable overheating slowdown effect
	protected boolean canThermalOverheatCritical; //enable or disable critical overheating slowdown effect

	// Thermal Numeric Values
	protected int thermalBaseline;
	protected int thermalFreeze; //body temperature at or below which the freezing slowdown applies
	protected int thermalFreezeCritical; //body temperature at or below which the critical freezing slowdown applies
	protected int thermalOverheat; //body temperature at or above which the overheat slowdown applies
	protected int thermalOverheatCritical; //body temperature at or above which the critical overheat slowdown applies

	protected int thermalIncreaseTempChance;
	protected int thermalAdjustRate;
	protected int thermalAdjustRateTick;

	// Happiness
	protected boolean allowHappiness; //ability to influence the mob's happiness level
	protected int happinessRate;
	protected int happinessRateTick; //tick counter for happiness changes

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
	// Confused Settings
	protected int confusedChance;
	protected int confusedWanderChance;
	protected int confusedBreakAwayChance;
	protected int confusedWanderDistance;
	/**
	 * Null until a target is set, and setConfusedTarget can set it back to null.
	 */
	protected OrderedPair confusedTarget;

	// Panic Settings
	// Panic
	protected boolean allowPanic;
	protected int panicChance;
	protected int panicBreakAwayChance;
	protected int panicDistance;

	// Home Settings
	protected boolean allowHome; //ability to get a home
	protected int homeVisitChance;
	protected int homeFindChance;
	protected int homeEnterWeight;
	protected int homeLeaveWeight;
	protected int inHomeSleepWeight;
	protected int inHomeEatWeight;
	/**
	 * -1 is the starting value while no home is assigned, matching the other ID fields.
	 * insideHouse starts false, so a new mob begins outside.
	 *
	 * assignedHome starts at -1, meaning no home is assigned until setAssignedHome is called.
	 */
	protected int assignedHome = -1; //index for the assigned home
	// Used to determine if the mob is available to be interacted with.
	protected boolean insideHouse;

	// Sleep Settings
	protected boolean allowSleep; //allows the mob to sleep
	protected boolean canSleepOutside;
	protected boolean canSleepHome;
	protected int sleepHomeReturnLevel; //energy level at which the mob will return home to sleep
	protected int sleepHomeEnergyLevel;
	/**
	 * The Delay fields hold limits, and the DelayTick fields count up toward them through
	 * runSleepHomeDelayTick and runSleepOutsideDelayTick.
	 */
	protected int sleepHomeDelay;
	protected int sleepHomeDelayTick;
	protected int sleepHomeBreakawayLevel;
	protected int sleepHomeBreakawayChance;
	protected int sleepOutsideEnergyLevel; //energy level will sleep outside if not already sleeping
	protected int sleepOutsideChance;
	protected int sleepOutsideDelay;
	protected int sleepOutsideDelayTick;
	protected int sleepOutsideBreakawayLevel;
	protected int sleepOutsideBreakawayChance;

	/**
	 * energyDecayRateTick only grows through runEnergyDecayRateTick and goes back to 0 only
	 * through resetEnergyDecayRateTick.
	 */
	protected int energyDecayRate;
	protected int energyDecayRateTick;

	// Incapacitated Settings
	protected boolean allowIncapacitated;
	protected int incapacitatedBreakawayChance;

	// Hunger Settings
	protected boolean allowHunger; //allows the mob to be hungry
	protected int hungerFindFoodChance;
	protected boolean canFoodSearchInBuildings;
	protected int hungerStarvationFoodSearchLevel;
	protected int hungerHungryFoodSearchLevel; //hunger level when the mob will start looking for food
	protected int hungerSnackSearchLevel;
	protected int hungerHungryFoodSearchDistance;
	/**
	 * hungerHarvestTimeTick counts toward hungerHarvestTime. hungerEatTimeTick has no matching
	 * limit field in this class.
	 */
	protected int hungerHarvestTime;
	protected int hungerHarvestTimeTick;
	protected int hungerEatTimeTick;
	protected int hungerInHomeEatLevel;
	protected int hungerEatBreakawayLevel;
	protected int hungerEatBreakawayChance;

	protected int hungerDecayRate;
	protected int hungerDecayRateTick;
	/**
	 * Each Rate field pairs with a Tick counter that callers advance and reset.
	 */
	protected int hungerStarvationRate;
	protected int hungerStarvationRateTick;

	// Social Settings
	protected boolean allowSocial; //ability to social with other mobs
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
	/**
	 * socialPregnantCount is kept at 0 or more by decreaseSocialPregnantCount but has no upper
	 * clamp here.
	 */
	protected int socialPregnantCount;
	protected int socialGestationDelay;
	protected int socialGestationDelayTick;
	protected int socialTwinsChance;
	protected int socialTripletsChance;
	protected int socialBirthHappinessBoost;
	protected int socialBirthEnergyDecrease;
	protected int socialBirthHungerDecrease;
	protected int socialChatChance;
	protected boolean socialChatPrefersVillage; // Do they prefer to talk to villagers before other types?
	protected int socialChatBreakawayChance;
	protected int socialChatSearchRadius;
	protected int socialChatInterruptChance;

	/**
	 * Same reference-plus-ID pattern as mother and father. Each ID starts at -1 while its
	 * reference is null.
	 */
	protected MobBase chatTarget;
	/**
	 * The ID fields start at -1, and no setter in this class changes them. Only the object
	 * references below are updated by setters.
	 */
	protected int chatTargetID = -1;
	protected MobBase socialChildFather;
	protected int socialChildFatherID = -1;
	protected MobBase mate; //current mating partner	
	protected int mateID = -1;
	protected boolean pregnant; //is the mob currently pregnant

	// Work Settings
	protected boolean allowWork; //mob can toggle work
	protected int workChance;
	protected int workEnergyCutoff;
	protected int workNearbyResourcesOnGroundDistance;
	protected int workDelayTick;
	/**
	 * Recomputed only by calculateWorkSpeedReductionBase, so it stays 0 until that is called.
	 */
	protected int workSpeedReductionBase;

	/**
	 * dead and decaying are separate flags with their own decayTick, so a mob can be dead before
	 * decay starts.
	 */
	// Death Settings
	protected boolean dead; //is the mob dead or not
	protected boolean decaying;
	protected int decayTick;

	// Combat Settings
	protected boolean allowCombat; //ability to combat with other mobs or buildings

	protected boolean combatCanFireDamage;
	protected int combatSearchDistance;
	protected int combatAggroChance;
	protected int combatFleeSearchDistance;
	protected int combatFleeRandomDistance;
	protected int combatAttackBreakawayChance;
	protected int combatFleeBreakawayChance;
	protected int combatStunChance; //chance to get stunned by an attack
	protected boolean combatPrefersVillage;
	protected boolean combatCanAttackMobs; //can attack mobs when defending
	protected boolean combatCanAttackBuildings; //can attack buildings when defending
	protected int combatAttackBuildingRepositionChance;

	/**
	 * stunned, onFire and frozen each pair a flag with an amount, and the amount is meaningful
	 * only while the flag is set. The matching allow flags decide whether the state may apply at
	 * all.
	 */
	protected boolean stunned; //is this mob stunned or not
	/**
	 * stunnedAmount grows through runStunnedAmount and returns to 0 only through
	 * resetStunnedAmount. It is independent of the stunned flag.
	 */
	protected int stunnedAmount; //amount of stun time

	/**
	 * The combat target is either a mob or a building, and each has its own field and ID. Both IDs
	 * start at -1, so an unset target reads the same way as an unset relative.
	 */
	protected MobBase combatTargetMob; //currently targeted mob to fight
	protected ObjectBase combatTargetBuilding; //currently targeted building to fight

	/**
	 * -1 here means no target ID. setCombatTargetMob updates only the reference, not this ID.
	 */
	protected int combatTargetMobID = -1;
	protected int combatTargetBuildingID = -1;

	// Fire Settings
	protected boolean allowOnFire; //can this mob go on fire or not
	protected boolean onFireCanPanic;
	protected int onFirePanicChance;
	protected boolean onFire; //is the mob on fire right now
	/**
	 * Counter kept separate from the onFire flag. Clearing the flag does not reset it.
	 */
	protected int onFireAmount; //how much fire damage is left

	protected boolean allowFrozen; //can this mob get frozen
	protected boolean frozen; //is the mob frozen solid
	protected int frozenAmount; //how much frozen damage is left

	protected boolean allowGhostBehavior;
	/**
	 * ghostBaseType records a second MobType beside mobType. Code that compares mob types should
	 * decide which of the two it means.
	 */
	protected MobType ghostBaseType;
	protected int ghostBehaviorChance;
	protected int ghostBuildingSearchDistance;

	protected boolean allowGolemBehavior;
	
	// Golem Behavior
	protected int golemBehaviorChance;					// The chance this unit will turn into a golem.
	
	// Hostile Behavior
	protected boolean allowHostileBehavior;				// Whether this unit can turn hostile.
	/**
	 * These six per-time-of-day chances start at zero, so a subclass that enables hostility
	 * without setting them leaves every chance at zero.
	 */
	protected int hostileBehaviorChanceDawn;			// The chance this unit turns hostile at dawn.
	protected int hostileBehaviorChanceMorning;			// The chance this unit turns hostile in the morning.
	protected int hostileBehaviorChanceMidday;			// The chance this unit turns hostile at midday.
	protected int hostileBehaviorChanceEvening;			// The chance this unit turns hostile in the evening.
	protected int hostileBehaviorChanceDusk;			// The chance this unit turns hostile at dusk.
	protected int hostileBehaviorChanceNight;			// The chance this unit turns hostile at night.
	/**
	 * Breakaway chances form a separate set from the turn-hostile chances above, so entering and
	 * leaving hostility are tuned independently for each time of day.
	 */
	protected int hostileBehaviorBreakawayChanceDawn;	// The chance this unit breaks away from hostility at dawn.
	protected int hostileBehaviorBreakawayChanceMorning;// The chance this unit breaks away from hostility in the morning.
	protected int hostileBehaviorBreakawayChanceMidday;	// The chance this unit breaks away from hostility at midday.
	protected int hostileBehaviorBreakawayChanceEvening;// The chance this unit breaks away from hostility in the evening.
	//-Hostile Wild Behaviors
	/**
	 * A multiplier of how likely hostile wild mobs are to joining the enemies near them.
	 * Should be higher for more pack like mobs.
	 * 0 for no chance. -1 for never. -8 for lowest chance. 8 for highest chance
	 * This chance is the final chance for all mobs.
	 * This applies to Attack Character, Attack Mobs, and Follow Mob
	 */
	protected int hostileBehaviorBreakawayChanceDusk;	// The chance this unit breaks away from hostility at dusk.
	protected int hostileBehaviorBreakawayChanceNight;	// The chance this unit breaks away from hostility at night.
	/**
	 * If other wild behaviors can include packs
	 */
	protected boolean allowHostileBehaviorPack;			// Whether this unit can turn others hostile as a pack.
	/**
	 * Pack chances only have meaning together with allowHostileBehaviorPack; this class does not
	 * tie them together, so clearing the flag leaves these values in place.
	 *
	 * How likely hostile wild mobs are to travel with mobs near them.
	 * Should be higher for more pack like mobs.
	 * 0 for no chance. -1 for never. -8 for lowest chance. 8 for highest chance.
	 * This chance is the final chance for all mobs.
	 */
	protected int hostileBehaviorPackChanceDawn;		// The chance of a hostile pack at dawn.
	protected int hostileBehaviorPackChanceMorning;		// The chance of a hostile pack in the morning.
	protected int hostileBehaviorPackChanceMidday;		// The chance of a hostile pack at midday.
	protected int hostileBehaviorPackChanceEvening;		// The chance of a hostile pack in the evening.
	protected int hostileBehaviorPackChanceDusk;		// The chance of a hostile pack at dusk.
	protected int hostileBehaviorPackChanceNight;		// The chance of a hostile pack at night.
	/**
	 * Distance and maximum together limit a hostile pack. With both left at zero, the default, the
	 * limits are whatever the reading node makes of zero.
	 *
	 * How far the mobs look for other mobs when trying to join a pack.
	 */
	protected int hostileBehaviorPackDistance;			// The distance in which others join the hostile pack.
	protected int hostileBehaviorPackMaximum;			// The maximum size of a hostile pack.
	
	// Nomad Behavior
	//-Nomad Wild Behaviors
	/**
	 * If the mob can use nomad wild behavior
	 */
	protected boolean allowNomadBehavior;				// Whether this unit can turn into a nomad.
	/**
	 * Nomad chances follow the same six-period layout as the hostile chances; there is no
	 * breakaway set and no pack maximum, only a pack distance.
	 *
	 * How likely nomad wild mobs are to travel in groups.
	 * Should be higher for more pack like mobs.
	 * 0 for no chance. -1 for never. -8 for lowest chance. 8 for highest chance.
	 * This chance is the final chance for all mobs.
	 */
	protected int nomadBehaviorChanceDawn;				// The chance this unit turns nomad at dawn.
	protected int nomadBehaviorChanceMorning;			// The chance this unit turns nomad in the morning.
	protected int nomadBehaviorChanceMidday;			// The chance this unit turns nomad at midday.
	protected int nomadBehaviorChanceEvening;			// The chance this unit turns nomad in the evening.
	protected int nomadBehaviorChanceDusk;				// The chance this unit turns nomad at dusk.
	protected int nomadBehaviorChanceNight;				// The chance this unit turns nomad at night.
	/**
	 * Nomads have only a join distance, with no pack size cap or pack chance set.
	 *
	 * How far the mobs look for other mobs when trying to join a pack.
	 */
	protected int nomadBehaviorPackDistance;			// The distance in which others join the nomad pack.
	
	// Spawn Search
	//-Spawn Searching
	/**
	 * If the mob will find an unnocupied spawn to move to
	 */
	protected boolean allowSpawnSearch;					// Whether this unit can search and assign a spawn.
	/**
	 * How likly a mob is to find an unnocupied spawn.
	 * Should be higher for more spawn like mobs.
	 * 0 for no chance. -1 for never. -8 for lowest chance. 8 for highest chance.
	 */
	protected int spawnSearchChance;					// The chance this unit will search for spawns.
	/**
	 * How far the mobs look for spawns.
	 */
	protected int spawnSearchDistance;					// The distance he will search for a spawn.
	
	// Spawn Creation
	//-Spawn Creation
	/**
	 * If the mob will create spawns.
	 */
	protected boolean allowSpawnCreation;				// Whether this unit can create a spawn.
	/**
	 * Created empty with each mob rather than left null, so a mob allowed to create spawns but
	 * given no types has an empty list to iterate.
	 *
	 * Which tiletypes the mob can create spawns on
	 */
	//The types of tile that they can make spawns on, can vary by mob
	protected ArrayList<TileSetBase.TileSet> spawnCreationTypes = new ArrayList<TileSetBase.TileSet>();// Spawns this unit is allowed to create.
	/**
	 * Called a percent chance here; the other chance fields carry no stated unit.
	 *
	 * How likly a mob is to makes a new spawn.
	 * Should be higher for more spawn like mobs.
	 * 0 for no chance. -1 for never. -8 for lowest chance. 8 for highest chance.
	 */
	protected int spawnCreationChance;					// The percent chance this unit will create new spawn.
	/**
	 * How far the other remembered spawns must be for the new spawn be placed.
	 */
	protected int spawnCreationPlaceDistance;			// The distance away from it's normal spawn it can place new one.
	/**
	 * Local distance and local maximum go together: the first sets the area that is checked and
	 * the second caps the spawns counted in it. The global maximum applies to the whole world.
	 */
	protected int spawnCreationLocalDistance;			// The distance of existing spawn grounds allowed in area for new one to be created.
	/**
	 * How many other remembered spawns are allowed in the would be spawn within local distance (for tile that they can make spawns on).
	 */
	protected int spawnCreationLocalMaximum;			// The maximum number of spawns allowed in the local area.
	protected int spawnCreationGlobalMaximum;			// The maximum number of spawns allowed in the world.
	
	// Nature
	/*
	-1 if none assigned, positive int is the index of the spawnLocation they where assigned to
	 */
	//where did this mob come from or should be respawned to
	protected int assignedSpawn = -1;					// Spawn this unit is assigned to.
	/*
	True when the mob is waiting to move to or waiting with the package.
	 */
	protected boolean idle;								// Whether this mob acts idle.
	/*
	If the mob is grabed and carried around by the player.
	 */
	protected boolean grabbed;							// Whether this mob is being grabbed.
	/**
	 * Tick counter tied to the grabbed flag; left at zero, its default, until grab handling sets
	 * it.
	 *
	 * The tick stuff to run, is reset when the mob is droped
	 */
	protected int grabbedDropTick;						// Tick tracking when the grabbed status is dropped.
	/**
	 * Is the mob allows to leave a ghost after death
	 */
	protected boolean allowGhost;						// Whether this mob can turn into a ghost upon death.
	/**
	 * Only meaningful when allowGhost is true; otherwise it may stay null.
	 *
	 * What kind of ghost to leave after death if allowGhost is true
	 */
	protected MobType ghostSpawnType;					// The type of mob this ghost turns into, upon respawning.
	/**
	 * Radius and intensity are bytes, so values are limited to -128..127; a value above 127 wraps
	 * to a negative number when cast.
	 *
	 * Tiles circle of light it gives off if any
	 */
	protected byte lightRadius;							// The light radius this mob emits.
	protected byte lightIntensity;						// The light intensity this mob emits.
	/**
	 * Starts null and nothing here creates it, so a mob with no light assigned has none.
	 *
	 * Contains the light map for this mob if it emits light
	 */
	protected Light light;								// Light for this mob.
	/**
	 * If the mob can be attacked and is not invulnerable
	 */
	//is the mob immune to damage
	protected boolean invulnerable;						// Whether this unit can be damaged.
	/**
	 * Starts at 1, fully opaque, unlike the other fields which start at zero; lowering it caps how
	 * visible the mob can be drawn.
	 */
	/*
	Clamps the mobs alpha so we can give it transparency for some states (like ghost mode)
	 */
	protected float maximumAlpha = 1; 					// Maximum alpha this mob is drawn with.
	/**
	 * The default blood type for creature.
	 */
	//the kind of blood this mob has
	protected ParticleModule.ParticleSet bloodType;		// The blood trail this mob leaves behind.
	/**
	 * How much blood to spill, usually given by effects.
	 */
	//how much time the mob is bleeding
	protected int bleedingAmount;						// How much this mob is bleeding.
	/*
	True if you shouldn't be able to select the mob.
	 */
	protected boolean noSelect;							// Whether this mob cannot be selected by player.
	/*
	True if the mob moves to fast that you need to make a trail of the tile type they are moving on behind them.
	 */
	protected boolean movementTrail;					// Whether mob leaves a movement tile trail.
	/**
	 * Only used together with movementTrail.
	 */
	/*
	Chance that they will make a trail tile type if they enter a new tile.
	0 for no chance. -1 for never. -8 for lowest chance. 8 for highest chance.
	Put to highest if they should make it all the time
	 */
	protected int movementTrailChance;					// The chance a mob will leave a movement trail.
	/**
	 * If the mob can split when it dies
	 */
	protected boolean allowDeathSplit;					// Whether mob when dead will split into a new mob.
	/**
	 * deathSplitType, deathSplitChance and deathSplitAmount only matter when allowDeathSplit is
	 * true; an amount of zero, the default, yields no new mobs.
	 *
	 * The kind of mobs it splits into when it dies (depends on the funtion)
	 */
	protected MobType deathSplitType;					// Type of mob this upon death splits into.
	/**
	 * Chance of splitting or giving some rewards when it dies (depends on the funtion)
	 */
	protected int deathSplitChance;						// Chance upon death this mob will split into mobs.
	/**
	 * How much to split into if it does (depends on the funtion)
	 */
	protected int deathSplitAmount;						// The number of mobs it will split into.
	/**
	 * If the mob can grow
	 */
	protected boolean allowGrowth;						// Whether this mob can grow into a new form of mob.
	/**
	 * What type of growth to have if that is enabled
	 */
	protected MobType growthType;						// Type of mob this grows into.
	/**
	 * growthDelay is the configured length, while growthDelayTick tracks progress toward it; both
	 * start at zero.
	 *
	 * How long you must feed it before it grows
	 */
	protected int growthDelay;							// The time growing will take.
	protected int growthDelayTick;						// Track when the growth will occur.
	
	// Attack
	/**
	 * These fields hold the last damage source. They are written on every decreaseHitPoints call,
	 * even when the mob is already at zero.
	 *
	 * What event last damage it
	 */
	protected DamageType lastDamageType;				// Last damage this mob took.
	/**
	 * Both the mob reference and its ID are kept. The ID starts at -1, meaning no attacker, and
	 * the two can disagree if only one of them is updated.
	 *
	 * What mob last damage it
	 */
	protected MobBase lastDamageMob;					// Last mob to have attacked this mob.
	/**
	 * What mob's ID damage it, only needs to be set if it was changed
	 */
	protected int lastDamageMobID = -1;					// Last mob ID to have attacked this mob.
	/**
	 * Same paired layout as the attacking mob: reference plus ID, with -1 meaning no object has
	 * done damage.
	 *
	 * What object last damage it
	 */
	protected ObjectBase lastDamageObject;				// Last object to have damaged this mob.
	/**
	 * What object's ID last damage it, only needs to be set if it was changed
	 */
	protected int lastDamageObjectID = -1;				// Last object ID to have damaged this mob.

	/**
	 * Returns an empty string, never null, until a task is set, because the field starts as "" and
	 * is only changed through setCurrentTask.
	 */
	public String getCurrentTask() { return currentTask; }
	/**
	 * Stores the value as given, so null can be set and later read back from getCurrentTask.
	 */
	public void setCurrentTask(String task) { currentTask = task; } 
	/**
	 * May return null before a node has been made active, since the field has no initial value.
	 */
	public AIBase getActiveNode() { return activeNode; }
	/**
	 * Hands the target node to the node now running rather than swapping activeNode here, so the
	 * running node decides how to stop and what follows. Throws NullPointerException if activeNode
	 * has not been assigned yet, and passes on any SlickException the node raises.
	 */
	public void interruptNode(AIBase node) throws SlickException { activeNode.interruptNode(node); }
	public AIStart getAIStart() { return aiStart; }
	public AIGrabbed getAIGrabbed() { return aiGrabbed; }
	public AIChat getAIChat() { return aiChat; }
	public AIBirth getAIBirth() { return aiBirth; }
	public AIGrowth getAIGrowth() { return aiGrowth; }
	public AIWander getAIWander() { return aiWander; }
	public AIConfused getAIConfused() { return aiConfused; }
	public AIPanic getAIPanic() { return aiPanic; }
	public AIDeath getAIDeath() { return aiDeath; }
	public AIStuck getAIStuck() { return aiStuck; }
	public AIFindHome getAIFindHome() { return aiFindHome; }
	public AIFindSpawn getAIFindSpawn() { return aiFindSpawn; }
	public AIFindBetterHome getAIFindBetterHome() { return aiFindBetterHome; }
	public AIGoHome getAIGoHome() { return aiGoHome; }
	public AIEquipResourceOnGround getAIEquipResourceOnGround() { return aiEquipResourceOnGround; }
	public AIEquipResourceInBuilding getAIEquipResourceInBuilding() { return aiEquipResourceInBuilding; }
	public AIHealthRepair getAIHealthRepair() { return aiHealthRepair; }
	public AIFindFoodCheck getAIFindFoodCheck() { return aiFindFoodCheck; }
	public AIFindFoodOnGround getAIFindFoodOnGround() { return aiFindFoodOnGround; }
	public AIFindFoodInBuilding getAIFindFoodInBuilding() { return aiFindFoodInBuilding; }
	public AIFindFoodHarvest getAIFindFoodHarvest() { return aiFindFoodHarvest; }
	public AIInHome getAIInHome() { return aiInHome; }
	public AISleepOutside getAISleepOutside() { return aiSleepOutside; }
	public AIIncapacitated getAIIncapacitated() { return aiIncapacitated; }
	public AICombatMobs getAICombatMobs() { return aiCombatMobs; }
	public AICombatBuildings getAICombatBuildings() { return aiCombatBuildings; }
	public AIHostileBehavior getAIHostileBehavior() { return aiHostileBehavior; }
	public AIHostileBehaviorOther getAIHostileBehaviorOther() { return aiHostileBehaviorOther; }
	public AINomadBehavior getAINomadBehavior() { return aiNomadBehavior; }
	public AINomadBehaviorOther getAINomadBehaviorOther() { return aiNomadBehaviorOther; }
	public AISpawnCreation getAISpawnCreation() { return aiSpawnCreation; }
	public AIGhostBehavior getAIGhostBehavior() { return aiGhostBehavior; }
	public AIGolemBehavior getAIGolemBehavior() { return aiGolemBehavior; }
	public AIStunned getAIStunned() { return aiStunned; }
	public AIOnFirePanic getAIOnFirePanic() { return aiOnFirePanic; }
	public AIFrozen getAIFrozen() { return aiFrozen; }
	public AIVisitMate getAIVisitMate() { return aiVisitMate; }
	public AIAttemptWork getAIAttemptWork() { return aiAttemptWork; }
	public AIFindJob getAIFindJob() { return aiFindJob; }
	public AIQuitJob getAIQuitJob() { return aiQuitJob; }
	public AIMedicWork getAIMedicWork() { return aiMedicWork; }
	public AIMedicWorkOther getAIMedicWorkOther() { return aiMedicWorkOther; }
	public AICriticalRepairWork getAICriticalRepairWork() { return aiCriticalRepairWork; }
	public AIRepairWork getAIRepairWork() { return aiRepairWork; }
	public AIRepairRoadWork getAIRepairRoadWork() { return aiRepairRoadWork; }
	public AIDismantleWork getAIDismantleWork() { return aiDismantleWork; }
	public AIBuildWork getAIBuildWork() { return aiBuildWork; }
	public AIClearTopographyWork getAIClearTopographyWork() { return aiClearTopographyWork; }
	public AIClearRoadWork getAIClearRoadWork() { return aiClearRoadWork; }
	public AIRoadWork getAIRoadWork() { return aiRoadWork; }
	public AIConstructionHarvestWork getAIConstructionHarvestWork() { return aiConstructionHarvestWork; }
	public AIHarvestWork getAIHarvestWork() { return aiHarvestWork; }
	public AIPlantResourceInHand getAIPlantResourceInHand() { return aiPlantResourceInHand; }
	public AIPlantResourceOnGround getAIPlantResourceOnGround() { return aiPlantResourceOnGround; }
	public AIPlantResourceAtBuilding getAIPlantResourceAtBuilding() { return aiPlantResourceAtBuilding; }
	public AIDeliverResourceInHand getAIDeliverResourceInHand() { return aiDeliverResourceInHand; }
	public AIDeliverResourceOnGround getAIDeliverResourceOnGround() { return aiDeliverResourceOnGround; }
	public AIDeliverResourceAtBuilding getAIDeliverResourceAtBuilding() { return aiDeliverResourceAtBuilding; }
	public AIDeliverRoadResourceInHand getAIDeliverRoadResourceInHand() { return aiDeliverRoadResourceInHand; }
	public AIDeliverRoadResourceOnGround getAIDeliverRoadResourceOnGround() { return aiDeliverRoadResourceOnGround; }
	public AIDeliverRoadResourceAtBuilding getAIDeliverRoadResourceAtBuilding() { return aiDeliverRoadResourceAtBuilding; }
	public AIDistributeResourceInHand getAIDistributeResourceInHand() { return aiDistributeResourceInHand; }
	public AIDistributeResourceOnGround getAIDistributeResourceOnGround() { return aiDistributeResourceOnGround; }
	public AIDistributeResourceAtBuilding getAIDistributeResourceAtBuilding() { return aiDistributeResourceAtBuilding; }
	public AIRefineResourceInHand getAIRefineResourceInHand() { return aiRefineResourceInHand; }
	public AIRefineResourceOnGround getAIRefineResourceOnGround() { return aiRefineResourceOnGround; }
	public AIRefineResourceAtBuilding getAIRefineResourceAtBuilding() { return aiRefineResourceAtBuilding; }
	public AIRefineResource getAIRefineResource() { return aiRefineResource; }
	public AIStoreResourceInHand getAIStoreResourceInHand() { return aiStoreResourceInHand; }
	public AIStoreResourceOnGround getAIStoreResourceOnGround() { return aiStoreResourceOnGround; }
	public AIMateCoitus getAIMateCoitus() { return aiMateCoitus; }
	public AIMateGoCoitus getAIMateGoCoitus() { return aiMateGoCoitus; }
	public AIMateGoCoitusOther getAIMateGoCoitusOther() { return aiMateGoCoitusOther; }

	/**
	 * Each node is created with this mob and added to aiNodes in a fixed order, and the mob starts
	 * in aiStart. Code that walks aiNodes sees them in this order, so inserting or reordering
	 * entries changes their positions in the list.
	 */
	private void initAI ()
	{
		aiStart = new AIStart(this);
		aiNodes.add(aiStart);
		aiGrabbed = new AIGrabbed(this);
		aiNodes.add(aiGrabbed);
		aiChat = new AIChat(this);
		aiNodes.add(aiChat);
		aiBirth = new AIBirth(this);
		aiNodes.add(aiBirth);
		aiGrowth = new AIGrowth(this);
		aiNodes.add(aiGrowth);
		aiWander = new AIWander(this);
		aiNodes.add(aiWander);
		aiConfused = new AIConfused(this);
		aiNodes.add(aiConfused);
		aiPanic = new AIPanic(this);
		aiNodes.add(aiPanic);
		aiDeath = new AIDeath(this);
		aiNodes.add(aiDeath);
		aiStuck = new AIStuck(this);
		aiNodes.add(aiStuck);
		aiFindHome = new AIFindHome(this);
		aiNodes.add(aiFindHome);
		aiFindSpawn = new AIFindSpawn(this);
		aiNodes.add(aiFindSpawn);
		aiFindBetterHome = new AIFindBetterHome(this);
		aiNodes.add(aiFindBetterHome);
		aiGoHome = new AIGoHome(this);
		aiNodes.add(aiGoHome);
		aiEquipResourceOnGround = new AIEquipResourceOnGround(this);
		aiNodes.add(aiEquipResourceOnGround);
		aiEquipResourceInBuilding = new AIEquipResourceInBuilding(this);
		aiNodes.add(aiEquipResourceInBuilding);
		aiHealthRepair = new AIHealthRepair(this);
		aiNodes.add(aiHealthRepair);
		aiFindFoodCheck = new AIFindFoodCheck(this);
		aiNodes.add(aiFindFoodCheck);
		aiFindFoodOnGround = new AIFindFoodOnGround(this);
		aiNodes.add(aiFindFoodOnGround);
		aiFindFoodInBuilding = new AIFindFoodInBuilding(this);
		aiNodes.add(aiFindFoodInBuilding);
		aiFindFoodHarvest = new AIFindFoodHarvest(this);
		aiNodes.add(aiFindFoodHarvest);
		aiInHome = new AIInHome(this);
		aiNodes.add(aiInHome);
		aiSleepOutside = new AISleepOutside(this);
		aiNodes.add(aiSleepOutside);
		aiIncapacitated = new AIIncapacitated(this);
		aiNodes.add(aiIncapacitated);
		aiCombatMobs = new AICombatMobs(this);
		aiNodes.add(aiCombatMobs);
		aiCombatBuildings = new AICombatBuildings(this);
		aiNodes.add(aiCombatBuildings);
		aiHostileBehavior = new AIHostileBehavior(this);
		aiNodes.add(aiHostileBehavior);
		aiHostileBehaviorOther = new AIHostileBehaviorOther(this);
		aiNodes.add(aiHostileBehaviorOther);
		aiNomadBehavior = new AINomadBehavior(this);
		aiNodes.add(aiNomadBehavior);
		aiNomadBehaviorOther = new AINomadBehaviorOther(this);
		aiNodes.add(aiNomadBehaviorOther);
		aiSpawnCreation = new AISpawnCreation(this);
		aiNodes.add(aiSpawnCreation);
		aiGhostBehavior = new AIGhostBehavior(this);
		aiNodes.add(aiGhostBehavior);
		aiGolemBehavior = new AIGolemBehavior(this);
		aiNodes.add(aiGolemBehavior);
		aiStunned = new AIStunned(this);
		aiNodes.add(aiStunned);
		aiOnFirePanic = new AIOnFirePanic(this);
		aiNodes.add(aiOnFirePanic);
		aiFrozen = new AIFrozen(this);
		aiNodes.add(aiFrozen);
		aiVisitMate = new AIVisitMate(this);
		aiNodes.add(aiVisitMate);
		aiAttemptWork = new AIAttemptWork(this);
		aiNodes.add(aiAttemptWork);
		aiFindJob = new AIFindJob(this);
		aiNodes.add(aiFindJob);
		aiQuitJob = new AIQuitJob(this);
		aiNodes.add(aiQuitJob);
		aiMedicWork = new AIMedicWork(this);
		aiNodes.add(aiMedicWork);
		aiMedicWorkOther = new AIMedicWorkOther(this);
		aiNodes.add(aiMedicWorkOther);
		aiCriticalRepairWork = new AICriticalRepairWork(this);
		aiNodes.add(aiCriticalRepairWork);
		aiRepairWork = new AIRepairWork(this);
		aiNodes.add(aiRepairWork);
		aiRepairRoadWork = new AIRepairRoadWork(this);
		aiNodes.add(aiRepairRoadWork);
		aiDismantleWork = new AIDismantleWork(this);
		aiNodes.add(aiDismantleWork);
		aiBuildWork = new AIBuildWork(this);
		aiNodes.add(aiBuildWork);
		aiClearTopographyWork = new AIClearTopographyWork(this);
		aiNodes.add(aiClearTopographyWork);
		aiClearRoadWork = new AIClearRoadWork(this);
		aiNodes.add(aiClearRoadWork);
		aiRoadWork = new AIRoadWork(this);
		aiNodes.add(aiRoadWork);	
		aiConstructionHarvestWork = new AIConstructionHarvestWork(this);
		aiNodes.add(aiConstructionHarvestWork);
		aiHarvestWork = new AIHarvestWork(this);
		aiNodes.add(aiHarvestWork);
		aiPlantResourceInHand = new AIPlantResourceInHand(this);
		aiNodes.add(aiPlantResourceInHand);
		aiPlantResourceOnGround = new AIPlantResourceOnGround(this);
		aiNodes.add(aiPlantResourceOnGround);	
		aiPlantResourceAtBuilding = new AIPlantResourceAtBuilding(this);
		aiNodes.add(aiPlantResourceAtBuilding);	
		aiDeliverResourceInHand = new AIDeliverResourceInHand(this);
		aiNodes.add(aiDeliverResourceInHand);
		aiDeliverResourceOnGround = new AIDeliverResourceOnGround(this);
		aiNodes.add(aiDeliverResourceOnGround);
		aiDeliverResourceAtBuilding = new AIDeliverResourceAtBuilding(this);
		aiNodes.add(aiDeliverResourceAtBuilding);
		aiDeliverRoadResourceInHand = new AIDeliverRoadResourceInHand(this);
		aiNodes.add(aiDeliverRoadResourceInHand);
		aiDeliverRoadResourceOnGround = new AIDeliverRoadResourceOnGround(this);
		aiNodes.add(aiDeliverRoadResourceOnGround);
		aiDeliverRoadResourceAtBuilding = new AIDeliverRoadResourceAtBuilding(this);
		aiNodes.add(aiDeliverRoadResourceAtBuilding);
		aiDistributeResourceInHand = new AIDistributeResourceInHand(this);
		aiNodes.add(aiDistributeResourceInHand);
		aiDistributeResourceOnGround = new AIDistributeResourceOnGround(this);
		aiNodes.add(aiDistributeResourceOnGround);
		aiDistributeResourceAtBuilding = new AIDistributeResourceAtBuilding(this);
		aiNodes.add(aiDistributeResourceAtBuilding);
		aiRefineResourceInHand = new AIRefineResourceInHand(this);
		aiNodes.add(aiRefineResourceInHand);
		aiRefineResourceOnGround = new AIRefineResourceOnGround(this);
		aiNodes.add(aiRefineResourceOnGround);
		aiRefineResourceAtBuilding = new AIRefineResourceAtBuilding(this);
		aiNodes.add(aiRefineResourceAtBuilding);
		aiRefineResource = new AIRefineResource(this);
		aiNodes.add(aiRefineResource);
		aiStoreResourceInHand = new AIStoreResourceInHand(this);
		aiNodes.add(aiStoreResourceInHand);
		aiStoreResourceOnGround = new AIStoreResourceOnGround(this);
		aiNodes.add(aiStoreResourceOnGround);		
		aiMateCoitus = new AIMateCoitus(this);
		aiNodes.add(aiMateCoitus);
		aiMateGoCoitus = new AIMateGoCoitus(this);
		aiNodes.add(aiMateGoCoitus);
		aiMateGoCoitusOther = new AIMateGoCoitusOther(this);
		aiNodes.add(aiMateGoCoitusOther);		
		// The mob begins in the start node, so activeNode is never null once initAI has run.
		activeNode = aiStart;
	}
	
	
	public int getID ()
	{
		return mobID;
	}
	
	
	public void setID (int id)
	{
		mobID = id;
	}
	
	
	public MobSprite getSprite ()
	{
		return sprite;
	}
	
	
	public Image getMobRing ()
	{
		return mobRing;
	}
	
	
	public float getMobX ()
	{
		return mobX;
	}
	
	
	public float getMobY ()
	{
		return mobY;
	}
	
	
	public void setMobX (float x)
	{
		// x is clamped to stay at least two tile widths short of the map's right edge. Any value
		// at or below 1 is moved to one tile width in from the left edge, so the mob never sits on
		// the outermost column.
		if (x > map.getMapFullWidth() - (map.getTileWidth() * 2))
		{
			mobX = map.getMapFullWidth() - (map.getTileWidth() * 2);
		}
		else if (x <= 1)
		{
			mobX = map.getTileWidth();
		}
		else
		{
			mobX = x;
		}
	}
	
	
	public void setMobY (float y)
	{
		// y uses the same clamp vertically: at most two tile heights short of the bottom edge, and
		// values at or below 1 become one tile height.
		if (y > map.getMapFullHeight() - (map.getTileHeight() * 2))
		{
			mobY = map.getMapFullHeight() - (map.getTileHeight() * 2);
		}
		else if (y <= 1)
		{
			mobY = map.getTileHeight();
		}
		else
		{
			mobY = y;
		}
	}
	
	
	public int getTileX ()
	{
		return tileX;
	}
	

	public int getTileY ()
	{
		return tileY;
	}
	
	
	public void tileUpdate ()
	{
		// The tile column is only updated when the x position lies within 2 pixels past a tile
		// boundary, so a mob moving across a tile keeps its old tile until it is nearly aligned.
		// With a tile width of 32, x = 65 gives 65 % 32 = 1, so tileX becomes 2; x = 70 gives 6
		// and leaves tileX unchanged.
		if ((int)mobX % map.getTileWidth() <= 2)
		{
			tileX = (int)mobX / map.getTileWidth();
		}
		
		// The y position is shifted down by half a tile width before the check, so the row is
		// sampled from a point lower than mobY. With a tile width and height of 32, mobY = 50
		// gives 66, 66 % 32 = 2, and tileY becomes 2.
		if ((int)(mobY + (map.getTileWidth() / 2)) % map.getTileHeight() <= 2)
		{
			tileY = (int)(mobY + (map.getTileWidth() / 2)) / map.getTileHeight();
		}
	}
	
	
	/**
	 * This sets both tile coordinates from the current position without the boundary check, using
	 * the same half-tile y offset as tileUpdate. A mob placed directly at a new position therefore
	 * gets its tile at once instead of waiting until it reaches a boundary.
	 */
	public void tileUpdateForced ()
	{
		tileX = (int)mobX / map.getTileWidth();
		tileY = (int)(mobY + (map.getTileWidth() / 2)) / map.getTileHeight();
	}
	
	
	public float getAlpha ()
	{
		return alpha;
	}
	
	
	public MobBase getMother ()
	{
		return mother;
	}
	
	
	public int getMotherID ()
	{
		return motherID;
	}
	
	
	public MobBase getFather ()
	{
		return father;
	}
	
	
	public int getFatherID ()
	{
		return fatherID;
	}
	
	
	public MobGender getGender ()
	{
		return gender;
	}
	
	
	public String getFirstName ()
	{
		return firstName;
	}
	
	
	public String getLastName ()
	{
		return lastName;
	}
	
	
	public String getFullName ()
	{
		return fullName;
	}
	
	
	public MobType getMobType ()
	{
		return mobType;
	}
	
	
	public MobGroup getMobGroup ()
	{
		return mobGroup;
	}
	
	
	public ArrayList<MobGroup> getHostileMobGroups ()
	{
		return hostileMobGroups;
	}
	
	
	public ArrayList<MobGroup> getFriendlyMobGroups ()
	{
		return friendlyMobGroups;
	}
	
	
	public MobJobBase.MobJobType getMobJobType ()
	{
		return mobJobType;
	}
	
	
	public void setMobJobType (MobJobBase.MobJobType jobType)
	{
		// NONE is sent through resetMobJobType so the default colours are restored and the counts
		// are only touched when the mob actually held a job.
		if (jobType == MobJobBase.MobJobType.NONE)
		{
			resetMobJobType();
		}
		else
		{
			// The old job's worker count is decremented before the new one is incremented, so a
			// mob switching jobs is never counted in both. Reassigning the same job leaves the
			// count unchanged.
			mobJob.decreaseCurrentWorkers(mobJobType, 1);
			mobJobType = jobType;
			mobJob.increaseCurrentWorkers(mobJobType, 1);
			// Slots 2 and 3 of colorLayers hold the job's base and accent colours; resetMobJobType
			// writes the same two slots, so the indices must stay in step.
			colorLayers[2] = mobJobType.getJob().getBaseColor();
			colorLayers[3] = mobJobType.getJob().getAccentColor();
		}
	}
	
	
	protected void resetMobJobType ()
	{
		// Guarding on NONE keeps a repeated reset from decrementing or incrementing the NONE count
		// a second time.
		if (mobJobType != MobJobBase.MobJobType.NONE)
		{
			mobJob.decreaseCurrentWorkers(mobJobType, 1);
			mobJobType = MobJobBase.MobJobType.NONE;
			mobJob.increaseCurrentWorkers(mobJobType, 1);
			// These are the fixed colours used for a mob with no job, written into the same slots
			// the job colours use.
			colorLayers[2] = new Color(0xFF040886);
			colorLayers[3] = new Color(0xFF007076);
		}
	}
	
	
	public Color[] getColorLayers ()
	{
		return colorLayers;
	}
	
	
	/**
	 * All derived maximums and rates are recalculated together. Call this again after any change
	 * that feeds them, so that no stat is left stale.
	 */
	protected void calculateStats ()
	{
		calculateHitPointsMax();
		calculateHungerMax();
		calculateHappinessMax();
		calculateEnergyMax();
		calculateBodyTempMax();
		calculateBaseVelocity();
		calculateWorkSpeedReductionBase();
	}
	
	
	public int getLevel ()
	{
		return level;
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

	// ConfusedWander Settings
	public int getConfusedChance() { return confusedChance; }
	public int getConfusedWanderChance() { return confusedWanderChance; }
	public int getConfusedBreakAwayChance() { return confusedBreakAwayChance; }
	public int getConfusedWanderDistance() { return confusedWanderDistance;	}
	public OrderedPair getConfusedTarget() { return confusedTarget;	}
	public void setConfusedTarget(OrderedPair o) { confusedTarget = o; }
	
	// Panic Settings
	public boolean getAllowPanic() { return allowPanic; }
	public int getPanicChance() { return panicChance; }
	public int getPanicBreakAwayChance() { return panicBreakAwayChance; }
	public int getPanicDistance() { return panicDistance; }
	
	// Home Settings
	public boolean getAllowHome() { return allowHome; }
	public int getHomeVisitChance() { return homeVisitChance; }
	public int getHomeFindChance() { return homeFindChance; }
	public int getHomeEnterWeight() { return homeEnterWeight; }
	public int getHomeLeaveWeight() { return homeLeaveWeight; }
	public int getInHomeSleepWeight() { return inHomeSleepWeight; }
	public int getInHomeEatWeight() { return inHomeEatWeight; }
	public int getAssignedHome() { return assignedHome; }
	public void setAssignedHome(int i) { assignedHome = i; }
	
	// Housed Settings
	public boolean isInsideBuilding() { return insideHouse; }
	public void setInsideHouse(boolean b) { insideHouse = b; }	
	
	// Sleep Settings
	public boolean getAllowSleep() { return allowSleep; }
	public boolean getCanSleepOutside() { return canSleepOutside; }
	public boolean getCanSleepHome() { return canSleepHome; }
	public int getSleepHomeReturnLevel() { return sleepHomeReturnLevel; }
	public int getSleepHomeEnergyLevel() { return sleepHomeEnergyLevel; }
	public int getSleepHomeDelay() { return sleepHomeDelay; }
	public int getSleepHomeDelayTick() { return sleepHomeDelayTick; }
	/**
	 * Adds i to the counter with no bound. Callers compare the result against sleepHomeDelay and
	 * call reset themselves.
	 */
	public void runSleepHomeDelayTick(int i) { sleepHomeDelayTick += i; }
	public void resetSleepHomeDelayTick() { sleepHomeDelayTick = 0; }
	public int getSleepHomeBreakawayLevel() { return sleepHomeBreakawayLevel; }
	public int getSleepHomeBreakawayChance() { return sleepHomeBreakawayChance; }
	public int getSleepOutsideEnergyLevel() { return sleepOutsideEnergyLevel; }
	public int getSleepOutsideChance() { return sleepOutsideChance; }
	public int getSleepOutsideDelay() { return sleepOutsideDelay; }
	public int getSleepOutsideDelayTick() { return sleepOutsideDelayTick; }
	/**
	 * Same pattern as the home sleep counter, compared against sleepOutsideDelay.
	 */
	public void runSleepOutsideDelayTick(int i) { sleepOutsideDelayTick += i; }
	public void resetSleepOutsideDelayTick() { sleepOutsideDelayTick = 0; }
	public int getSleepOutsideBreakawayLevel() { return sleepOutsideBreakawayLevel; }
	public int getSleepOutsideBreakawayChance() { return sleepOutsideBreakawayChance; }
	
	// Energy Decay Rate
	public int getEnergyDecayRate() { return energyDecayRate; }
	public int getEnergyDecayRateTick() { return energyDecayRateTick; }
	public void runEnergyDecayRateTick(int i) { energyDecayRateTick += i; }
	public void resetEnergyDecayRateTick() { energyDecayRateTick = 0; }
	
	// Incapacitated Settings
	public boolean getAllowIncapacitated() { return allowIncapacitated; }
	public int getIncapacitatedBreakawayChance() { return incapacitatedBreakawayChance; }
	
	// Hunger Settings
	public boolean getAllowHunger() { return allowHunger; }
	public int getHungerFindFoodChance() { return hungerFindFoodChance; }
	public boolean canFoodSearchInBuildings() { return canFoodSearchInBuildings; }
	public int getHungerStarvationFoodSearchLevel() { return hungerStarvationFoodSearchLevel; }
	public int getHungerHungryFoodSearchLevel() { return hungerHungryFoodSearchLevel; }
	public int getHungerSnackSearchLevel() { return hungerSnackSearchLevel; }
	public int getHungerHungryFoodSearchDistance() { return hungerHungryFoodSearchDistance; }
	public int getHungerHarvestTime() { return hungerHarvestTime; }
	public int getHungerHarvestTimeTick() { return hungerHarvestTimeTick; }
	/**
	 * Adds to the counter with no cap. A negative i would move it backwards.
	 */
	public void runHungerHarvestTimeTick(int i) { hungerHarvestTimeTick += i; }
	public void resetHungerHarvestTimeTick() { hungerHarvestTimeTick = 0; }
	public int getHungerEatTimeTick() { return hungerEatTimeTick; }
	public void runHungerEatTimeTick(int i) { hungerEatTimeTick += i; }
	public void resetHungerEatTimeTick() { hungerEatTimeTick = 0; }
	public int getHungerInHomeEatLevel() { return hungerInHomeEatLevel; }
	public int getHungerEatBreakawayLevel() { return hungerEatBreakawayLevel; }
	public int getHungerEatBreakawayChance() { return hungerEatBreakawayChance; }
	public int getHungerDecayRate() { return hungerDecayRate; }
	public int getHungerDecayRateTick() { return hungerDecayRateTick; }
	public void runHungerDecayRateTick(int i) { hungerDecayRateTick += i; }
	public void resetHungerDecayRateTick() { hungerDecayRateTick = 0; }
	public int getHungerStarvationRate() { return hungerStarvationRate; }
	public int getHungerStarvationRateTick() { return hungerStarvationRateTick; }
	public void runHungerStarvationRateTick(int i) { hungerStarvationRateTick += i; }
	public void resetHungerStarvationRateTick() { hungerStarvationRateTick = 0; }
	
	// Social Settings
	public boolean getAllowSocial() { return allowSocial; }
	public boolean canSocialMate() { return canSocialMate; }
	public int getSocialMateChance() { return socialMateChance; }
	public int getSocialInHomeCoitusChance() { return socialInHomeCoitusChance; }
	public int getSocialCoitusDelay() { return socialCoitusDelay; }
	public int getSocialCoitusDelayTick() { return socialCoitusDelayTick; }
	public void runSocialCoitusDelayTick(int i) { socialCoitusDelayTick += i; }
	public void resetSocialCoitusDelayTick() { socialCoitusDelayTick = 0; }
	public int getSocialPregnantDelay() { return socialPregnantDelay; }
	public int getSocialPregnantDelayTick() { return socialPregnantDelayTick; }
	public void runSocialPregnantDelayTick(int i) { socialPregnantDelayTick += i;}
	public void resetSocialPregnantDelayTick() { socialPregnantDelayTick = 0; }
	public int getSocialMateVisitHappinessBoost() { return socialMateVisitHappinessBoost; }
	public int getSocialCoitusChance() { return socialCoitusChance; }
	public int getSocialCoitusHappinessBoost() { return socialCoitusHappinessBoost; }
	public int getSocialCoitusEnergyUse() { return socialCoitusEnergyUse; }
	public int getSocialCoitusHungerUse() { return socialCoitusHungerUse; }
	public int getSocialPregnantChance() { return socialPregnantChance; }
	public int getSocialPregnantMaximum() { return socialPregnantMaximum; }
	public int getSocialPregnantCount() { return socialPregnantCount; }
	public void setSocialPregnantCount(int i) { socialPregnantCount = i; }
	/**
	 * Adds with no upper limit. socialPregnantMaximum is not checked here, so callers must enforce
	 * it.
	 */
	public void increaseSocialPregnantCount(int i) throws SlickException {
		socialPregnantCount += i;
	}
	/**
	 * Clamps at zero. For example, a count of 1 decreased by 3 ends at 0, not -2.
	 */
	public void decreaseSocialPregnantCount(int i) throws SlickException {
		socialPregnantCount -= i;
		// The floor is applied after subtracting, so any amount larger than the current count
		// simply empties it.
		if(socialPregnantCount < 0) { socialPregnantCount = 0; }
	}
	public int getSocialGestationDelay() { return socialGestationDelay; }
	public int getSocialGestationDelayTick() { return socialGestationDelayTick; }
	/**
	 * Gestation progress counts toward socialGestationDelay and is cleared only by
	 * resetSocialGestationDelayTick.
	 */
	public void runSocialGestationDelayTick(int i) { socialGestationDelayTick += i; }
	public void resetSocialGestationDelayTick() { socialGestationDelayTick = 0; }
	public int getSocialTwinsChance() { return socialTwinsChance; }
	public int getSocialTripletsChance() { return socialTripletsChance; }
	public int getSocialBirthHappinessBoost() { return socialBirthHappinessBoost; }
	public int getSocialBirthEnergyDecrease() { return socialBirthEnergyDecrease; }
	public int getSocialBirthHungerDecrease() { return socialBirthHungerDecrease; }
	public int getSocialChatChance() { return socialChatChance; }
    public boolean getSocialChatPrefersVillage() { return socialChatPrefersVillage; }
	public int getSocialChatBreakawayChance() { return socialChatBreakawayChance; }
	public int getSocialChatSearchRadius() { return socialChatSearchRadius; }
	public int getSocialChatInterruptChance() { return socialChatInterruptChance; }
	public MobBase getChatTarget() { return chatTarget; }
	public void setChatTarget(MobBase m) { chatTarget = m; }
	public int getChatTargetID() { return chatTargetID; }
	public MobBase getSocialChildFather() { return socialChildFather; }
	public void setSocialChildFather(MobBase f) { socialChildFather = f; }
	public int getSocialChildFatherID() { return socialChildFatherID; }
	public MobBase getMate() { return mate; }
	/**
	 * Links this mob to a mate and unifies their last names. The link is one-way: the other mob's
	 * mate field is not set here.
	 */
	public void setMate(MobBase m) {
		mate = m;
		
		// Passing null clears the mate without showing an icon or touching any last name.
		if(m == null) {
			return;
		}
		
		// Shows the mate icon slightly to the right of this mob's position.
		font.newFloater("iconMate", mobX + 4, mobY);
		
		// The mob with the higher ID passes its last name to the one with the lower ID. With mobID
		// 5 and a mate with ID 3, the mate takes this mob's name. When the IDs are equal, the else
		// branch runs and this mob takes the mate's name.
		if(m.getID() < mobID) {
			m.setLastName(lastName);
		}
		else {
			// Reached when the mate's ID is greater than or equal to this mob's ID.
			this.setLastName(m.getLastName());
		}
	}
	public int getMateID() { return mateID; }
	public boolean isPregnant() { return pregnant; }
	public void setPregnant(boolean b) { pregnant = b; }
	
	// Work Settings
	public boolean getAllowWork() { return allowWork; }
	public int getWorkChance() { return workChance; }
	public int getWorkEnergyCutoff() { return workEnergyCutoff; }
	public int getWorkNearbyResourcesOnGroundDistance() { return workNearbyResourcesOnGroundDistance; }
	public int getWorkDelayTick() { return workDelayTick; }
	/**
	 * Counter for work pacing. Adds i and is cleared only by resetWorkDelayTick.
	 */
	public void runWorkDelayTick(int i) { workDelayTick += i; }
	public void resetWorkDelayTick() { workDelayTick = 0; }
	public int getWorkSpeedReductionBase() { return workSpeedReductionBase; }
	/**
	 * Derives a work speed reduction from the three attributes. It should be called again after
	 * any of them changes, since nothing else updates it.
	 */
	public void calculateWorkSpeedReductionBase() {
		// Uses 5% of the attribute sum, truncated toward zero by the cast. For example, 30 + 20 +
		// 10 = 60, and 60 times 0.05 gives 3. A sum of 19 gives 0.95, which becomes 0.
		workSpeedReductionBase = (int) ((strength + dexterity + intelligence) * 0.05f);
		
		// Capped at 50, which any attribute sum of 1000 or more reaches. For example, 400 + 400 +
		// 300 = 1100 gives 55, which is lowered to 50.
		if(workSpeedReductionBase > 50) {
			workSpeedReductionBase = 50;
		}
	}
	
	// Death Settings
	public boolean isDead() { return dead; }
	public void setDead(boolean b) { dead = b; }
	public boolean isDecaying() { return decaying; }
	public void setDecaying(boolean b) { decaying = b; }
	public int getDecayTick() { return decayTick; }
	/**
	 * Decay progress adds up through this method. Nothing here ties it to the decaying flag.
	 */
	public void runDecayTick(int i) { decayTick += i; }
	public void resetDecayTick() { decayTick = 0; }
	
	// Combat Settings
	public boolean getAllowCombat() { return allowCombat; }
	public boolean getCombatCanFireDamage() { return combatCanFireDamage; }
	public int getCombatSearchDistance() { return combatSearchDistance; }
	public int getCombatAggroChance() { return combatAggroChance; }
	public int getCombatFleeSearchDistance() { return combatFleeSearchDistance; }
	public int getCombatFleeRandomDistance() { return combatFleeRandomDistance; }
	public int getCombatAttackBreakawayChance() { return combatAttackBreakawayChance; }
	public int getCombatFleeBreakawayChance() { return combatFleeBreakawayChance; }
	public int getCombatStunChance() { return combatStunChance; }
	public boolean getCombatPrefersVillage() { return combatPrefersVillage; }
	public boolean combatCanAttackMobs() { return combatCanAttackMobs; }
	public boolean combatCanAttackBuildings() { return combatCanAttackBuildings; }
	public int getCombatAttackBuildingRepositionChance() { return combatAttackBuildingRepositionChance; }
	public boolean isStunned() { return stunned; }
	public void setStunned(boolean b) { stunned = b; }
	public int getStunnedAmount() { return stunnedAmount; }
	/**
	 * Adds i with no bound. Callers decide when stunning ends and reset the counter.
	 */
	public void runStunnedAmount(int i) { stunnedAmount += i; }
	public void resetStunnedAmount() { stunnedAmount = 0; }
	public MobBase getCombatTargetMob() { return combatTargetMob; }
	/**
	 * Sets only the reference. getCombatTargetMobID keeps returning its existing value.
	 */
	public void setCombatTargetMob(MobBase m) { combatTargetMob = m; }
	public ObjectBase getCombatTargetBuilding() { return combatTargetBuilding; }
	/**
	 * Building target reference. Like the mob target, its ID field is not changed here.
	 */
	public void setCombatTargetBuilding(ObjectBase o) { combatTargetBuilding = o; }
	public int getCombatTargetMobID() { return combatTargetMobID; }
	public int getCombatTargetBuildingID() { return combatTargetBuildingID; }
	
	// Fire Settings
	public boolean getAllowOnFire() { return allowOnFire; }
	public boolean getOnFireCanPanic() { return onFireCanPanic; }
	public int getOnFirePanicChance() { return onFirePanicChance; }
	public boolean isOnFire() { return onFire; }
	public void setOnFire(boolean b) { onFire = b; }
	public int getOnFireAmount() { return onFireAmount; }
	/**
	 * Burn progress grows through this method and is cleared only by resetOnFireAmount.
	 */
	public void runOnFireAmount(int i) { onFireAmount += i; }
	public void resetOnFireAmount() { onFireAmount = 0; }
	
	// Freeze Settings
	public boolean getAllowFrozen() { return allowFrozen; }
	public boolean isFrozen() { return frozen; }
	public void setFrozen(boolean b) { frozen = b; }
	public int getFrozenAmount() { return frozenAmount; }
	/**
	 * Freeze progress follows the same add and reset pattern as the fire counter.
	 */
	public void runFrozenAmount(int i) { frozenAmount += i; }
	public void resetFrozenAmount() { frozenAmount = 0; }
	
	// Ghost Settings
	public boolean getAllowGhostBehavior() { return allowGhostBehavior; }
	public MobType getGhostBaseType() { return ghostBaseType; }
	public int getGhostBehaviorChance() { return ghostBehaviorChance; }
	public int getGhostBuildingSearchDistance() { return ghostBuildingSearchDistance; }
	
	// Golem Settings
	public boolean getAllowGolemBehavior() { return allowGolemBehavior; }
	public int getGolemBehaviorChance() { return golemBehaviorChance; }
	
	// Hostile Settings
	public boolean getAllowHostileBehavior() { return allowHostileBehavior; }
	/**
	 * Hostile behaviour chances are kept per time of day. Callers pick the getter that matches the
	 * current period.
	 */
	public int getHostileBehaviorChanceDawn() { return hostileBehaviorChanceDawn; }
	public int getHostileBehaviorChanceMorning() { return hostileBehaviorChanceMorning; }
	public int getHostileBehaviorChanceMidday() { return hostileBehaviorChanceMidday; }
	public int getHostileBehaviorChanceEvening() { return hostileBehaviorChanceEvening; }
	public int getHostileBehaviorChanceDusk() { return hostileBehaviorChanceDusk; }
	public int getHostileBehaviorChanceNight() { return hostileBehaviorChanceNight; }
	public int getHostileBehaviorBreakawayChanceDawn() { return hostileBehaviorBreakawayChanceDawn; }
	public int getHostileBehaviorBreakawayChanceMorning() { return hostileBehaviorBreakawayChanceMorning; }
	public int getHostileBehaviorBreakawayChanceMidday() { return hostileBehaviorBreakawayChanceMidday; }
	public int getHostileBehaviorBreakawayChanceEvening() { return hostileBehaviorBreakawayChanceEvening; }

    /**
     * The chance getters below return the raw setting, which may be negative to mean a lower
     * chance or -1 for never; callers must handle the sign rather than treat it as a probability.
     */
    public int getHostileBehaviorBreakawayChanceDusk() { return hostileBehaviorBreakawayChanceDusk; }
    public int getHostileBehaviorBreakawayChanceNight() { return hostileBehaviorBreakawayChanceNight; }
    public boolean getAllowHostileBehaviorPack() { return allowHostileBehaviorPack; }
    public int getHostileBehaviorPackChanceDawn() { return hostileBehaviorPackChanceDawn; }
    public int getHostileBehaviorPackChanceMorning() { return hostileBehaviorPackChanceMorning; }
    public int getHostileBehaviorPackChanceMidday() { return hostileBehaviorPackChanceMidday; }
    public int getHostileBehaviorPackChanceEvening() { return hostileBehaviorPackChanceEvening; }
    public int getHostileBehaviorPackChanceDusk() { return hostileBehaviorPackChanceDusk; }
    public int getHostileBehaviorPackChanceNight() { return hostileBehaviorPackChanceNight; }
    public int getHostileBehaviorPackDistance() { return hostileBehaviorPackDistance; }
    public int getHostileBehaviorPackMaximum() { return hostileBehaviorPackMaximum; }
    public boolean getAllowNomadBehavior() { return allowNomadBehavior; }
    public int getNomadBehaviorChanceDawn() { return nomadBehaviorChanceDawn; }
    public int getNomadBehaviorChanceMorning() { return nomadBehaviorChanceMorning; }
    public int getNomadBehaviorChanceMidday() { return nomadBehaviorChanceMidday; }
    public int getNomadBehaviorChanceEvening() { return nomadBehaviorChanceEvening; }
    public int getNomadBehaviorChanceDusk() { return nomadBehaviorChanceDusk; }
    public int getNomadBehaviorChanceNight() { return nomadBehaviorChanceNight; }
    public int getNomadBehaviorPackDistance() { return nomadBehaviorPackDistance; }
    public boolean getAllowSpawnSearch() { return allowSpawnSearch; }
    public int getSpawnSearchChance() { return spawnSearchChance; }
    public int getSpawnSearchDistance() { return spawnSearchDistance; }
    public boolean getAllowSpawnCreation() { return allowSpawnCreation; }
    /**
     * Returns the list itself, not a copy, so changes made by a caller alter which tile types this
     * mob may create spawns on.
     */
    public ArrayList<TileSetBase.TileSet> getSpawnCreationTypes() { return spawnCreationTypes; }
    public int getSpawnCreationChance() { return spawnCreationChance; }
    public int getSpawnCreationPlaceDistance() { return spawnCreationPlaceDistance; }
    public int getSpawnCreationLocalDistance() { return spawnCreationLocalDistance; }
    public int getSpawnCreationLocalMaximum() { return spawnCreationLocalMaximum; }
    public int getSpawnCreationGlobalMaximum() { return spawnCreationGlobalMaximum; }
    /**
     * -1 means no spawn is assigned; any other value is used as an index into the spawn locations,
     * so it must stay within that list.
     */
    public int getAssignedSpawn() { return assignedSpawn; }
    /**
     * No range check, so passing a stale index after the spawn list changes leaves the mob
     * pointing at the wrong spawn.
     */
    public void setAssignedSpawn(int spawn) { assignedSpawn = spawn; }
    public boolean isIdle() { return idle; }
    public void setIdle(boolean value) { idle = value; }
    public boolean isGrabbed() { return grabbed; }
    public void setGrabbed(boolean value) { grabbed = value; }
    public int getGrabbedDropTick() { return grabbedDropTick; }
    /**
     * Adds to the counter with no upper limit, so a mob held long enough would overflow the int;
     * resetGrabbedDropTick clears it when the mob is dropped.
     */
    public void runGrabbedDropTick(int amount) { grabbedDropTick += amount; }
    public void resetGrabbedDropTick() { grabbedDropTick = 0; }
    public boolean getAllowGhost() { return allowGhost; }
    public MobType getGhostSpawnType() { return ghostSpawnType; }
    public byte getLightRadius() { return lightRadius; }
    public byte getLightIntensity() { return lightIntensity; }
    /**
     * Null unless a subclass or other code assigns a light; the constructor never creates one.
     */
    public Light getLight() { return light; }
    public boolean isInvulnerable() { return invulnerable; }
    /**
     * Defaults to 1.0, fully opaque; lower values cap how visible the mob can be, as in ghost
     * mode.
     */
    public float getMaximumAlpha() { return maximumAlpha; }
    public ParticleModule.ParticleSet getBloodType() { return bloodType; }
    public int getBleedingAmount() { return bleedingAmount; }
    public boolean getNoSelect() { return noSelect; }
    public void setNoSelect(boolean value) { noSelect = value; }
    public boolean getMovementTrail() { return movementTrail; }
    public int getMovementTrailChance() { return movementTrailChance; }
    public boolean getAllowDeathSplit() { return allowDeathSplit; }
    public MobType getDeathSplitType() { return deathSplitType; }
    public int getDeathSplitChance() { return deathSplitChance; }
    public int getDeathSplitAmount() { return deathSplitAmount; }
    public boolean getAllowGrowth() { return allowGrowth; }
    public MobType getGrowthType() { return growthType; }
    public int getGrowthDelay() { return growthDelay; }
    public int getGrowthDelayTick() { return growthDelayTick; }
    /**
     * Accumulates toward growthDelay; the comparison against growthDelay and the call to
     * resetGrowthDelayTick are left to the caller.
     */
    public void runGrowthDelayTick(int amount) { growthDelayTick += amount; }
    public void resetGrowthDelayTick() { growthDelayTick = 0; }
    public DamageType getLastDamageType() { return lastDamageType; }
    public MobBase getLastDamageMob() { return lastDamageMob; }
    /**
     * -1 until set, meaning no mob ID has been recorded; it is kept apart from lastDamageMob and
     * may not match it.
     */
    public int getLastDamageMobID() { return lastDamageMobID; }
    public ObjectBase getLastDamageObject() { return lastDamageObject; }
    /**
     * -1 until set, meaning no object ID has been recorded; it is kept apart from lastDamageObject
     * and may not match it.
     */
    public int getLastDamageObjectID() { return lastDamageObjectID; }





    //Builds the mob without finding its reach map
    //!Does it make sense to have ID, X, and Y without z?
    public MobBase(int id, float x, float y) throws SlickException
    {
        // Delegates with findReachMap false, leaving mobReachMap created but not yet searched.
        this(id, x, y, false);
    }

    //When you expliticly want to find the reach map of a mob when constructing it
    public MobBase(int id, float x, float y, boolean findReachMap) throws SlickException
    {
        // initAI runs before mobID, mobX and mobY are assigned, so anything it reads from those
        // fields sees 0 rather than the constructor arguments; move it below them only if it
        // should see the real position.
        initAI();

        // The id is stored as given; no check is made for negative or repeated values.
        mobID = id;

        mobX = x;
        mobY = y;

        // Runs after mobX and mobY are set so the forced tile update uses the new position, but
        // before mobBox and mobBoxGUI exist, so whatever it does must not rely on either box yet.
        tileUpdateForced();

        // Collision box is 12 by 12 at the origin; it is not placed at mobX and mobY here, so
        // callers position it relative to the mob's place.
        mobBox = new Rectangle(0, 0, 12, 12);
        // GUI box is narrower than the collision box, 8 by 12, and has to be kept in step by hand
        // if the sprites change.
        mobBoxGUI = new Rectangle(0, 0, 8, 12);

        //Sets basic default values for the lighting
        for(int i = 0; i < colorLayers.length; i++) colorLayers[i] = new Color(0xFFFFFFFF);

        // The reach map is given this mob while the constructor is still running; it is built last
        // so that the position, boxes and light colours are already set when findReachMap reads
        // them.
        mobReachMap = new MobReachMap(this);

        // Off by default through the three-argument constructor, so building a mob does not pay
        // for a reach map search unless the caller asks for one.
        if (findReachMap)
        {
            mobReachMap.findReachMap();
        }
    }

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

    //Render for terrain underlay on the mobs.
    public void renderUnderlay() throws SlickException{
        int scalingWidth = ScaleControl.getWorldWidth();
        int scalingHeight = ScaleControl.getWorldHeight();
        
        float mapX = map.getMapX();
        float mapY = map.getMapY();
        
        if(alpha>0){
            // Mobs more than 10 pixels outside the world view are skipped. The same culling test
            // appears in each render method.
            if((this.mobX+mapX>-(10) && this.mobX+mapX<scalingWidth+(10)) && (this.mobY+mapY>-(10) && this.mobY+mapY<scalingHeight+(10))){
                int ringAdjust=0;
                // While held, the ring sits 20 pixels lower. After a drop it rises back 2 pixels
                // per remaining drop tick.
                if(grabbed)     ringAdjust=20;
                else if(this.grabbedDropTick>0)    ringAdjust=20-(grabbedDropTick*2);
                ////////////////////////////////////////////////////////////////////Mob boxes<<
                if(this.mobGroup==MobGroup.MONSTER)  mobRing.drawEmbedded(this.mobX+map.getMapX(), this.mobY+map.getMapY()+6+ringAdjust, this.mobX+map.getMapX()+mobRing.getWidth(), this.mobY+map.getMapY()+mobRing.getHeight()+6+ringAdjust, 0,0,mobRing.getWidth(),mobRing.getHeight(),new Color(255f,0f,0f,ringAlpha));
                else if(this.mobGroup==MobGroup.VILLAGER)   mobRing.drawEmbedded(this.mobX+map.getMapX(), this.mobY+map.getMapY()+6+ringAdjust, this.mobX+map.getMapX()+mobRing.getWidth(), this.mobY+map.getMapY()+mobRing.getHeight()+6+ringAdjust, 0,0,mobRing.getWidth(),mobRing.getHeight(),new Color(0f,255f,0f,ringAlpha));
                else if(this.mobGroup==MobGroup.GOLEM)     mobRing.drawEmbedded(this.mobX+map.getMapX(), this.mobY+map.getMapY()+6+ringAdjust, this.mobX+map.getMapX()+mobRing.getWidth(), this.mobY+map.getMapY()+mobRing.getHeight()+6+ringAdjust, 0,0,mobRing.getWidth(),mobRing.getHeight(),new Color(255f,255f,0f,ringAlpha));
                else    mobRing.drawEmbedded(this.mobX+map.getMapX(), this.mobY+map.getMapY()+6+ringAdjust, this.mobX+map.getMapX()+mobRing.getWidth(), this.mobY+map.getMapY()+mobRing.getHeight()+6+ringAdjust, 0,0,mobRing.getWidth(),mobRing.getHeight(),new Color(255f,255f,255f,ringAlpha));
                ////////////////////////////////////////////////////////////////////<<
            }
        }
    }

    //Render for the mob sprite itself.
    public void render(Graphics g) throws SlickException{
        int scalingWidth = ScaleControl.getWorldWidth();
        int scalingHeight = ScaleControl.getWorldHeight();
        
        float mapX = map.getMapX();
        float mapY = map.getMapY();
        
        int depthAmount=0;
        // Depth is only sampled at the mob's bottom-centre while it rests on the ground. A held or
        // just-dropped mob draws at depth 0.
        if(!this.grabbed && this.grabbedDropTick<=0)    depthAmount=depth.checkParticleDepth((int)mobX+(map.getTileWidth()/2),(int)mobY+(map.getTileHeight()));
        
        if(alpha>0){
            if((this.mobX+mapX>-(10) && this.mobX+mapX<scalingWidth+(10)) && (this.mobY+mapY>-(10) && this.mobY+mapY<scalingHeight+(10))){
                
                boolean freezeDetect = false;
                boolean heatDetect = false;

                if(this.allowThermal){
                    if((this.canThermalFreeze && this.bodyTemp<=this.thermalFreeze) || (this.canThermalFreezeCritical && this.bodyTemp<=this.thermalFreezeCritical)) freezeDetect=true;
                    if((this.canThermalOverheat && this.bodyTemp>=this.thermalOverheat) || (this.canThermalOverheatCritical && this.bodyTemp>=this.thermalOverheatCritical)) heatDetect=true;
                }
                
                this.sprite.render(this.mobX+mapX, this.mobY+mapY, depthAmount,colorLayers,alpha,freezeDetect,heatDetect,true);
                
                this.renderParticles(depthAmount);
            }
        }
    }
    
    //Render for terrain overlay;
    public void renderOverlay(Graphics g, boolean debugMode) throws SlickException{
        int scalingWidth = ScaleControl.getWorldWidth();
        int scalingHeight = ScaleControl.getWorldHeight();
        
        float mapX = map.getMapX();
        float mapY = map.getMapY();
        
        if((this.mobX+mapX>-(10) && this.mobX+mapX<scalingWidth+(10)) && (this.mobY+mapY>-(10) && this.mobY+mapY<scalingHeight+(10))){
            
            /////////////////////////////////////////////////////////////////<<
            if(this.hitPoints<this.hitPointsMax && this.hitPoints>0){
                // Bar fill is HP as a fraction of one tile width, rounded up. For example, 3 of 10
                // HP on a 16-pixel tile gives a 5-pixel bar. The colour thresholds below are in
                // pixels, not percent.
                int hpLeft=(int)Math.ceil(((float)this.hitPoints/(float)this.hitPointsMax)*map.getTileWidth());
                g.setColor(new Color(0,0,0,50));
                g.fillRect(this.mobX+mapX-1, this.mobY+mapY-5,map.getTileWidth()+2,3);
                g.setColor(Color.black);
                g.fillRect(this.mobX+mapX, this.mobY+mapY-4,map.getTileWidth(),1);
                
                if(hpLeft>6)    g.setColor(Color.green);
                else if(hpLeft>4)   g.setColor(Color.yellow);
                else if(hpLeft>2)   g.setColor(Color.orange);
                else    g.setColor(Color.red);
                g.fillRect(this.mobX+mapX, this.mobY+mapY-4,hpLeft,1);
            }
            /////////////////////////////////////////////////////////////////<<
            if(this.workDelayTick>0){
                int mobWorkTime=this.mobJob.getCalculatedWorkTime(this);
                // The cyan bar shows work progress and draws over the HP bar at the same position.
                if(this.workDelayTick<mobWorkTime){
                    int hpLeft=(int)Math.ceil(((float)this.workDelayTick/(float)mobWorkTime)*map.getTileWidth());
                    g.setColor(new Color(0,0,0,50));
                    g.fillRect(this.mobX+mapX-1, this.mobY+mapY-5,map.getTileWidth()+2,3);
                    g.setColor(Color.black);
                    g.fillRect(this.mobX+mapX, this.mobY+mapY-4,map.getTileWidth(),1);
                        
                    g.setColor(Color.cyan);
                    g.fillRect(this.mobX+mapX, this.mobY+mapY-4,hpLeft,1);
                }
            }
            if(debugMode){
                // The debug box is in screen space, so it is drawn at interface scale. World scale
                // is then restored for the draws that follow.
                g.resetTransform();
                g.scale(ScaleControl.getInterfaceScale(),ScaleControl.getInterfaceScale());
                g.setColor(Color.white);
                g.draw(this.mobBox);
                g.resetTransform();
                g.scale(ScaleControl.getWorldScale(),ScaleControl.getWorldScale());
            }
        }
    }
    
    public void renderSprite(Graphics g,float x, float y, boolean debugMode)throws SlickException{
        // The GUI box is offset from the draw point by 4 and 1 pixels. The sprite here always
        // draws at full maximumAlpha, with no fade.
        this.mobBoxGUI.setX(x+4);
        this.mobBoxGUI.setY(y+1);
        boolean freezeDetect = false;
        boolean heatDetect = false;
        
        if(this.allowThermal){
            if((this.canThermalFreeze && this.bodyTemp<=this.thermalFreeze) || (this.canThermalFreezeCritical && this.bodyTemp<=this.thermalFreezeCritical)) freezeDetect=true;
            if((this.canThermalOverheat && this.bodyTemp>=this.thermalOverheat) || (this.canThermalOverheatCritical && this.bodyTemp>=this.thermalOverheatCritical)) heatDetect=true;
        }
        
        this.sprite.render(x,y,0,colorLayers,this.maximumAlpha,freezeDetect,heatDetect,false);
        
        this.renderSpriteParticles(x,y);
        
        if(debugMode)    g.draw(this.mobBoxGUI);
    }
    
    protected void renderParticles(int depthAmount) throws SlickException{
        if(alpha>0){
            // Mobs at a positive depth give off sparkles about 1 tick in 4. Cold mobs give blue
            // smoke about 1 in 10, and hot mobs gray smoke about 1 in 5.
            if(depthAmount>0 && Utilities.randomInt(4)==0)  particle.newParticle(this.getCenterPixelX(true)+Utilities.randomInt(-2,2), this.getBottomPixelY(true), ParticleModule.ParticleType.SPARKLE, ParticleModule.ParticleSet.LIGHT_GRAY);

            if(this.allowThermal){
                if((this.canThermalFreeze && this.bodyTemp<=this.thermalFreeze) || (this.canThermalFreezeCritical && this.bodyTemp<=this.thermalFreezeCritical)){
                    if(Utilities.randomInt(10)==0)    particle.newParticle(this.getCenterPixelX(true)+Utilities.randomInt(-2,2), this.getCenterPixelY(true)+Utilities.randomInt(-6,6), ParticleModule.ParticleType.SMOKE, ParticleModule.ParticleSet.MAGIC_BLUE);
                }

                if((this.canThermalOverheat && this.bodyTemp>=this.thermalOverheat) || (this.canThermalOverheatCritical && this.bodyTemp>=this.thermalOverheatCritical)){
                    if(Utilities.randomInt(5)==0)    particle.newParticle(this.getCenterPixelX(true)+Utilities.randomInt(-2,2), this.getCenterPixelY(true)+Utilities.randomInt(-6,6), ParticleModule.ParticleType.SMOKE, ParticleModule.ParticleSet.LIGHT_GRAY);
                }
            }
        }
    }
    protected void renderSpriteParticles(float x, float y) throws SlickException{}
    
    public void renderRangeMap() throws SlickException{
        mobReachMap.render();
    }

    public void update() throws SlickException{
        // The hit box is kept in screen space: world position plus map scroll, times the scaling
        // difference. For example, a mob at 100 with scroll -40 and difference 2 gives a box at
        // 120, sized one tile times 2.
        this.mobBox.setBounds((this.mobX+map.getMapX())*ScaleControl.getScalingDifference(), (this.mobY+map.getMapY())*ScaleControl.getScalingDifference(), map.getTileWidth()*ScaleControl.getScalingDifference(), map.getTileHeight()*ScaleControl.getScalingDifference());
        
        // A frozen mob keeps its current sprite frame, but its stats, AI and the rest of this
        // update still run.
        if(!this.frozen)    sprite.update();
        tileUpdate();
        
        updateAlpha();
        
        updateStatistics();
        
        statusIcons();
        
        updateOnFire();
        updateFrozen();
        
        if(light!=null){
            light.setLightX(tileX);
            light.setLightY(tileY);
        }
        
        // Bleeding drains one unit per living tick. It drops a blood pool about 1 in 20 ticks, and
        // only for mobs that have a blood type.
        if(!dead && this.bloodType!=null && bleedingAmount>0){
            bleedingAmount--;
            if(Utilities.randomInt(20)==0)  particle.newParticle(this.getCenterPixelX(true), this.getBottomPixelY(true)-2,ParticleModule.ParticleType.BLOOD_POOL,this.bloodType);
        }
        
        currentVelocity=0;
        // Velocity is cleared every tick before the AI runs, so a mob only moves on ticks where
        // its active node sets a new speed. A mob standing on an open tile (block value 0) that
        // its own reach map cannot reach gets its reach map torn down and rebuilt before the AI
        // acts. Without this, pathing would work from stale reachability after terrain changes.
        if(map.getBlockMap()[tileX][tileY]==0 && !canReach(tileX,tileY)){
            removeReachMap();
            buildNewReachMap();
        }
        
        Utilities.startTimer();
        // The node name and step are captured before execute(), because execute() may swap
        // activeNode or advance its step. The slow-AI report then names the node that actually
        // ran. activeNode must be set before the first update() or this line throws.
        String currentNode = activeNode.getAIName().toString();
        int currentNodeStep = activeNode.getAIStep();
        
        activeNode.execute();
        
        // Anything over the 50 threshold passed here is reported as slow, tagged with mob type,
        // job, AI node and step.
        Utilities.endTimer(this.mobType+" "+this.mobJobType.name()+" AI "+currentNode+" STEP "+currentNodeStep+" time to execute was high: ", 50);
    }
    
    public void updateRingAlpha(boolean ringOn){
        //If your selected, the ring will be stronger in effect.
        if(ringOn && alpha>0){
            // The ring fades in or out by 0.1 per call. Because of float steps it can end slightly
            // past 1 or below 0 rather than exactly on them.
            if(ringAlpha<1.0f)   ringAlpha+=0.1f;
        }else{
            if(ringAlpha>0.0f) ringAlpha-=0.1f;
        }
    }
    
    public void setActiveNode(AIBase activeNode){
        this.activeNode=activeNode;
    }
    

    private void updateAlpha(){
        // Fading moves alpha by 0.05 per tick and clamps at maximumAlpha or 0. A full fade from 0
        // to 1 takes 20 ticks.
        if(fadeIn){
            alpha+=0.05f;
            if(alpha>=maximumAlpha){
                alpha=maximumAlpha;
                fadeIn=false;
            }
        }
        
        if(fadeOut){
            alpha-=0.05f;
            if(alpha<=0){
                alpha=0;
                fadeOut=false;
            }
        }
    }

    protected void updateStatistics() throws SlickException{
        if(dead){
            decayTick++;
        }else{
            if(allowHealthRegen){
                // Being inside a house speeds regeneration tenfold. Each critical condition
                // (starving, critical cold, critical heat) cancels one tick, and the clamp keeps
                // the counter from going negative.
                if(this.insideHouse)  healthRegenRateTick+=10;
                else  healthRegenRateTick++;
                
                if(allowHunger && this.hunger<=0)    healthRegenRateTick--;
                if(canThermalFreezeCritical && this.bodyTemp<=this.thermalFreezeCritical)   healthRegenRateTick--;
                if(canThermalOverheatCritical && this.bodyTemp>=this.thermalOverheatCritical)   healthRegenRateTick--;
                if(healthRegenRateTick<0)  healthRegenRateTick=0;
            }

            if(allowSleep){
                energyDecayRateTick++;
                if(pregnant)   energyDecayRateTick++;
                if(inventoryCarriedSlot!=null)  energyDecayRateTick++;
            }

            if(allowHunger){
                if(hunger<=0) hungerStarvationRateTick++;

                hungerDecayRateTick++;
                if(pregnant)   hungerDecayRateTick++;
                if(inventoryCarriedSlot!=null)  hungerDecayRateTick++;
            }

            if(allowHappiness){
                happinessRateTick++;
                if(allowSleep){
                    if(canSleepOutside && energy<sleepOutsideEnergyLevel)   happinessRateTick--;
                    if(canSleepHome && energy<sleepHomeReturnLevel)   happinessRateTick--;
                }

                if(allowHunger && (hunger<hungerHungryFoodSearchLevel || hunger<hungerStarvationFoodSearchLevel))   happinessRateTick--;

                if(inventoryCarriedSlot!=null)  happinessRateTick-=2;

                if(allowHome){
                    if(assignedHome==-1)    happinessRateTick--;
                    if(insideHouse)   happinessRateTick+=2;
                }

                if((weather.isRaining() || weather.isSnowing()) && !insideHouse)  happinessRateTick--;

                if(allowThermal){
                    if(this.canThermalFreeze && this.bodyTemp<=this.thermalFreeze)  happinessRateTick-=2;
                    if(this.canThermalFreezeCritical && this.bodyTemp<=this.thermalFreezeCritical)  happinessRateTick-=2;

                    if(this.canThermalOverheat && this.bodyTemp>=this.thermalOverheat)  happinessRateTick-=2;
                    if(this.canThermalOverheatCritical && this.bodyTemp>=this.thermalOverheatCritical)  happinessRateTick-=2;
                }
            }
            
            if(allowGrowth)  growthDelayTick++;

            if(pregnant)    socialGestationDelayTick++;
            if(allowSocial){
                // Social delays count up and stop at their limits, so a counter at its limit shows
                // the delay has passed.
                if(socialCoitusDelayTick<socialCoitusDelay)    socialCoitusDelayTick++;
                if(socialPregnantDelayTick<socialPregnantDelay)    socialPregnantDelayTick++;
            }

            if(allowThermal){
                // A house speeds thermal steps tenfold, as with regen. Carrying a resource has a 1
                // in thermalIncreaseTempChance chance per tick of adding 1 degree of body heat.
                if(this.insideHouse)  thermalAdjustRateTick+=10;
                else  thermalAdjustRateTick++;
                
                if(inventoryCarriedSlot!=null && Utilities.randomInt(thermalIncreaseTempChance)==0)  this.increaseBodyTemp(1);
            }
            
            //Health regen
            if(allowHealthRegen && healthRegenRateTick>healthRegenRate){
                // Each regen step heals 1 plus 5% of max HP, truncated. For example, max 50 heals
                // 1 + 2 = 3.
                this.increaseHitPoints(1+(int)((double)hitPointsMax*.05));
                healthRegenRateTick=0;
            }
            
            //Energy decay;
            if(allowSleep && energyDecayRateTick > energyDecayRate){
                this.decreaseEnergy(1);
                energyDecayRateTick=0;
            }
            
            //Hunger decay;
            if(allowHunger && hungerDecayRateTick > hungerDecayRate){
                this.decreaseHunger(1);
                hungerDecayRateTick=0;
            }

            //Hunger Starvation hp decay;
            if(allowHunger && hunger<=0 && hungerStarvationRateTick > hungerStarvationRate){
                // Starvation damage uses the same size as regen, 1 plus 5% of max HP, and applies
                // only while hunger is at or below 0.
                this.decreaseHitPoints(1+(int)(((double)hitPointsMax*.05)), DamageType.STARVING);
                hungerStarvationRateTick=0;
            }
            
            
            //Apply happiness
            if(allowHappiness){
                // The happiness tick gains 1 per living tick and loses 1 or 2 for each unmet need.
                // When its net balance is positive it climbs toward a gain; when it is negative it
                // drops below zero and costs happiness.
                if(happinessRateTick>happinessRate){
                    increaseHappiness(1);
                    happinessRateTick=0;
                }else if(happinessRateTick<0){
                    decreaseHappiness(1);
                    // Falling below zero costs one happiness point. The tick is then reset to the
                    // full rate instead of 0, so the next gain only needs one more positive tick
                    // and the mob does not keep losing points every tick.
                    happinessRateTick=this.happinessRate;
                }
            }
            
            //Thermal rate adjustment;
            if(allowThermal && thermalAdjustRateTick>thermalAdjustRate){
                //If your in a home, things are easy.
                if(this.insideHouse){
                    // Inside a house, body temperature moves 1 step toward the baseline, whatever
                    // the weather.
                    if(this.thermalBaseline>bodyTemp)   this.increaseBodyTemp(1);
                    else if(this.thermalBaseline<bodyTemp)   this.decreaseBodyTemp(1);
                //If your not in a home, things get stickyyyyy.
                }else{
                    //Check freeze critical
                    if(this.canThermalFreezeCritical && this.bodyTemp<=this.thermalFreezeCritical){
                        // Critical cold outside deals 2 plus 5% of max HP on each thermal step. At
                        // or below 20% HP there is a 1 in 20 chance per step to freeze solid.
                        this.decreaseHitPoints(2+(int)(((double)hitPointsMax*.05)),DamageType.FREEZING);
                        //Freeze solid
                        if(this.hitPoints<=this.hitPointsMax*.20 && Utilities.randomInt(20)==0)   this.setFrozen(10000);
                    }

                    //Check heat critical
                    if(this.canThermalOverheatCritical && this.bodyTemp>=this.thermalOverheatCritical){
                        // Critical heat mirrors the freeze rule, but may set the mob on fire
                        // instead.
                        this.decreaseHitPoints(2+(int)(((double)hitPointsMax*.05)),DamageType.HEAT);
                        //Ignite
                        if(this.hitPoints<=this.hitPointsMax*.20 && Utilities.randomInt(20)==0)   this.setOnFire(10000);
                    }
                    
                    // Outside, body temperature moves toward the weather temperature by 3 when
                    // they are 20 or more apart, 2 when 10 or more, and 1 otherwise. For example,
                    // a 25 degree gap moves 3 per step. Equal temperatures leave it unchanged.
                    int tempDifferance = Math.abs(weather.getCurrentTemp()-this.bodyTemp);
                    if(weather.getCurrentTemp()>this.bodyTemp){
                        if(tempDifferance>=20)  this.increaseBodyTemp(3);
                        else if(tempDifferance>=10)  this.increaseBodyTemp(2);
                        else  this.increaseBodyTemp(1);
                            
                    }else if(weather.getCurrentTemp()<this.bodyTemp){
                        if(tempDifferance>=20)  this.decreaseBodyTemp(3);
                        else if(tempDifferance>=10)  this.decreaseBodyTemp(2);
                        else  this.decreaseBodyTemp(1);
                    }
                }
                thermalAdjustRateTick=0;
            }
        }
    }

	protected void statusIcons() throws SlickException		
	{
		if (dead)
			return; //quit when dead		
		
		statusIconDelayTick++; //update status icon delay tick 
		
		// The tick resets to a random value in the 0-100 range and not to 0. This staggers the
		// icon floaters so mobs don't all pop icons on the same frame.
		if (statusIconDelayTick >= statusIconDelay) //if status icon tick is higher than delay rate 
		{
			//if allowed to have happiness and mob's happiness is low, draw status icon
			if (allowHappiness && happiness < (happinessMax * 0.10f))
			{
				font.newFloater("iconSad",mobX + 4,mobY);				
			}
			//if allowed to have hunger and mob's hunger is lower than worrisome level, draw status icon
			if (allowHunger && hunger < hungerHungryFoodSearchLevel)
			{
				font.newFloater("iconStarving",mobX + 4,mobY);				
			}
			//if allowed to sleep and mob's energy level is lower than worrisome levels, draw status icon
			if (allowSleep && ((allowHome && energy < sleepHomeReturnLevel) || (energy < sleepOutsideEnergyLevel)) )
			{
				font.newFloater("iconEnergy",mobX + 4,mobY);				
			}
			//if allowed to have home and is currently homeless, draw status icon
			if (allowHome && assignedHome == -1)
			{
				font.newFloater("iconHomeless",mobX + 4,mobY);				
			}			
			
			// Because this reset is random, icons show roughly every 500-600 ticks and not at a
			// fixed rate.
			statusIconDelayTick = Utilities.randomInt(100); //reset status icon tick using a random number
		}
	}	
			
	//returns current mob position value
	public MobPosition getPosition() {
		return position;
	}
	
	// updating new position (movement and labor)
	public void setPosition(MobPosition newPosition)
	{
		position = newPosition; 
	}

	//set the current animation frame to display
	protected void setAnimation(MobAnimationFrames animation)
	{
		sprite.setPosition(animation);
	}
	
	//displays the correct idle facing frame based on position (north, east, south and west)
	public void setPositionFace()
	{
		if (inventoryCarriedSlot != null) //if there's an item in the carried slot...
		{
			switch (getPosition())
			{
				case NORTH:
					setAnimation(MobAnimationFrames.HOLD_NORTH);
					break;
				case EAST:
					setAnimation(MobAnimationFrames.HOLD_EAST);
					break;
				case SOUTH:
					setAnimation(MobAnimationFrames.HOLD_SOUTH);
					break;
				case WEST:
					setAnimation(MobAnimationFrames.HOLD_WEST);
					break;
			}			
		}
		else //if the carried slot is empty....
		{
			switch (getPosition())
			{
				case NORTH:
					setAnimation(MobAnimationFrames.FACE_NORTH);
					break;
				case EAST:
					setAnimation(MobAnimationFrames.FACE_EAST);
					break;
				case SOUTH:
					setAnimation(MobAnimationFrames.FACE_SOUTH);
					break;
				case WEST:
					setAnimation(MobAnimationFrames.FACE_WEST);
					break;
			}			
		}
	}	
	
	//displays the correct eating frame based on position	
	public void setPositionEat()
	{
		switch (getPosition())
		{
			case NORTH:
				setAnimation(MobAnimationFrames.EAT_NORTH);
				break;
			case EAST:
				setAnimation(MobAnimationFrames.EAT_EAST);
				break;
			case SOUTH:
				setAnimation(MobAnimationFrames.EAT_SOUTH);
				break;
			case WEST:
				setAnimation(MobAnimationFrames.EAT_WEST);
				break;
		}
	}		
	
	//displays the correct walking frame based on position and if carrying an item
	public void setPositionWalk()
	{
		if (inventoryCarriedSlot != null) //carrying an item					
		{
			switch (getPosition())
			{
				case NORTH:
					setAnimation(MobAnimationFrames.CARRY_NORTH);
					break;
				case EAST:
					setAnimation(MobAnimationFrames.CARRY_EAST);
					break;
				case SOUTH:
					setAnimation(MobAnimationFrames.CARRY_SOUTH);
					break;
				case WEST:
					setAnimation(MobAnimationFrames.CARRY_WEST);
					break;
			}			
		}
		else //not carrying an item
		{
			switch (getPosition())
			{
				case NORTH:
					setAnimation(MobAnimationFrames.WALK_NORTH);
					break;
				case EAST:
					setAnimation(MobAnimationFrames.WALK_EAST);
					break;
				case SOUTH:
					setAnimation(MobAnimationFrames.WALK_SOUTH);
					break;
				case WEST:
					setAnimation(MobAnimationFrames.WALK_WEST);
					break;
			}			
		}
	}	
	
	//displays the correct sleep frame based on position
	public void setPositionSleep()
	{
		switch (getPosition())
		{
			case NORTH:
				setAnimation(MobAnimationFrames.SLEEP_NORTH);
				break;
			case EAST:
				setAnimation(MobAnimationFrames.SLEEP_EAST);
				break;
			case SOUTH:
				setAnimation(MobAnimationFrames.SLEEP_SOUTH);
				break;
			case WEST:
				setAnimation(MobAnimationFrames.SLEEP_WEST);
				break;
		}		
	}	
	
	//displays the correct using a tool frame based on position
	public void setPositionInteractWithTool()
	{
		switch (getPosition())
		{
			case NORTH:
				setAnimation(MobAnimationFrames.INTERACT_WITH_TOOL_NORTH);
				break;
			case EAST:
				setAnimation(MobAnimationFrames.INTERACT_WITH_TOOL_EAST);
				break;
			case SOUTH:
				setAnimation(MobAnimationFrames.INTERACT_WITH_TOOL_SOUTH);
				break;
			case WEST:
				setAnimation(MobAnimationFrames.INTERACT_WITH_TOOL_WEST);
				break;
		}		
	}		
	
	//displays the correct labor unarmed frame based on position
	public void setPositionInteract()
	{
		switch (getPosition())
		{
			case NORTH:
				setAnimation(MobAnimationFrames.INTERACT_NORTH);
				break;
			case EAST:
				setAnimation(MobAnimationFrames.INTERACT_EAST);
				break;
			case SOUTH:
				setAnimation(MobAnimationFrames.INTERACT_SOUTH);
				break;
			case WEST:
				setAnimation(MobAnimationFrames.INTERACT_WEST);
				break;
		}		
	}		
	
	//draws correct fleeing frame based on position
	public void setPositionFlee()
	{
		switch (getPosition())
		{
			case NORTH:
				setAnimation(MobAnimationFrames.FLEE_NORTH);
				break;
			case EAST:
				setAnimation(MobAnimationFrames.FLEE_EAST);
				break;
			case SOUTH:
				setAnimation(MobAnimationFrames.FLEE_SOUTH);
				break;
			case WEST:
				setAnimation(MobAnimationFrames.FLEE_WEST);
				break;
		}		
	}	
	
	//plays correct death frame based on position
	public void setPositionDeath()
	{
		switch (getPosition())
		{
			case NORTH:
				setAnimation(MobAnimationFrames.DEATH_NORTH);
				break;
			case EAST:
				setAnimation(MobAnimationFrames.DEATH_EAST);
				break;
			case SOUTH:
				setAnimation(MobAnimationFrames.DEATH_SOUTH);
				break;
			case WEST:
				setAnimation(MobAnimationFrames.DEATH_WEST);
				break;
		}		
	}		
	
	//plays correct decay frame based on position
	public void setPositionDecay()
	{
		switch (getPosition())
		{
			case NORTH:
				setAnimation(MobAnimationFrames.DECAY_NORTH);
				break;
			case EAST:
				setAnimation(MobAnimationFrames.DECAY_EAST);
				break;
			case SOUTH:
				setAnimation(MobAnimationFrames.DECAY_SOUTH);
				break;
			case WEST:
				setAnimation(MobAnimationFrames.DECAY_WEST);
				break;
		}		
	}			
	
	//play correct hit animation based on position
	public void setPositionHit()
	{
		switch (getPosition())
		{
			case NORTH:
				sprite.playAnimation(MobAnimationFrames.HIT_NORTH);
				break;
			case EAST:
				sprite.playAnimation(MobAnimationFrames.HIT_EAST);
				break;
			case SOUTH:
				sprite.playAnimation(MobAnimationFrames.HIT_SOUTH);
				break;
			case WEST:
				sprite.playAnimation(MobAnimationFrames.HIT_WEST);
				break;
		}		
	}		
	
	/**
	 * Runs once per update. Rain burns fire off three times as fast. Damage is random, averaging
	 * one point per 50 ticks burning.
	 */
	private void updateOnFire() throws SlickException
	{
		if (onFireAmount > 0) //if mob is still on fire
		{
			// This flag is also read by takeDamage, which skips the hit animation while burning.
			onFire = true; //in case we need to know that the mob is on fire
			
			if (weather.isRaining()) //raining
			{
				onFireAmount -= 3; //reduce the amount of fire damage left
			}
			else //not raining
			{
				onFireAmount--; //reduce fire damage by one
			}			
			
			// Flame particles appear only above 50 remaining, so a dying fire burns on invisibly.
			if (onFireAmount > 50) //if there's a lot of fire left
			{
				particle.newParticle(getCenterPixelX(true) + Utilities.randomInt(-2,2),getCenterPixelY(true) + Utilities.randomInt(-6,6),ParticleType.FIRE,ParticleSet.FIRE_RED); //draw red flames
				if (Utilities.randomInt(3) == 0) //small chance for smoke as well
				{
					particle.newParticle(getCenterPixelX(true) + Utilities.randomInt(-2,2),getCenterPixelY(true) + Utilities.randomInt(-6,6),ParticleType.SMOKE,ParticleSet.GRAY); //draw smoke
				}
			}		
			
			if (Utilities.randomInt(50) == 0) //random chance to take fire damage
			{
				// Heat damage goes through takeDamage, so armor can absorb it. With a positive
				// stun chance it can also trigger a stun.
				if (allowThermal)
					increaseBodyTemp(2);
				
				takeDamage(1,mobX,mobY,DamageType.HEAT); //take one heat damage
			}
			
			if (allowHappiness) //if mob can be happy
			{
				// This cost is taken from happinessRateTick and not from happiness directly, so
				// the effect depends on how that tick is consumed.
				happinessRateTick -= 30; //lose happiness gradually while on fire
			}
		}
		else //not on fire right now
		{
			onFire = false; //set to not on fire
			// Rain's step of 3 can leave the amount negative, so it is brought back to 0.
			onFireAmount = 0; //set fire damage to zero, just to be safe
		}
		
	}
	
	/**
	 * This mirrors updateOnFire, but cold damage goes straight to decreaseHitPoints. Armor, stun
	 * and blood therefore never apply to freezing.
	 */
	private void updateFrozen() throws SlickException
	{
		if (frozenAmount > 0) //if the mob is still frozen
		{
			frozen = true; //in case we need to know that the mob is frozen
			
			if (weather.isRaining()) //currently raining
			{
				// Rain thaws the frozen state three times as fast.
				frozenAmount -= 3; //reduce freezing to three times as fast...
			}
			else //not raining
			{
				frozenAmount--; //reduce frozen level by one
			}
			
			if (Utilities.randomInt(20) == 0) //very small random chance to draw blue cold mist
			{
				particle.newParticle(getCenterPixelX(true) + Utilities.randomInt(-2,2),getCenterPixelY(true) + Utilities.randomInt(-6,6),ParticleType.SMOKE,ParticleSet.FIRE_BLUE);				
			}
			
			if (Utilities.randomInt(150) == 0) //random chance to take damage from cold
			{
				if (allowThermal)
					decreaseBodyTemp(2);
				
				decreaseHitPoints(1,DamageType.FREEZING);
			}
			
			if (allowHappiness) //if mob can be happy
			{
				happinessRateTick -= 30; //lose happiness gradually for being cold
			}
		}
		else //no longer frozen
		{
			frozen = false; //set to not frozen
			// Clears any negative remainder left by the rain step of 3.
			frozenAmount = 0; //set frozen damage to zero, just to be safe
		}		
	}	
	
	//set how much fire damage the mob is taking
	public void setOnFire(int amount) throws SlickException
	{
		// The amount adds to any fire still burning, so repeated ignitions lengthen the burn.
		if (allowOnFire)
			onFireAmount += amount;
	}
	
	//set how much frozen damage the mob is taking
	public void setFrozen(int amount) throws SlickException
	{
		if (allowFrozen)
			frozenAmount += amount;
	}
	
	//take damage from an attack
	public void takeDamage(int i,float x,float y,DamageType type) throws SlickException
	{
		takeDamage(i,x,y,null,null,type);
	}	
	
	//take damage from a fabricated object
	public void takeDamage(int i,float x,float y,ObjectBase o,DamageType type) throws SlickException
	{	
		takeDamage(i,x,y,null,o,type);
	}	
	
	//take damage from another mob
	public void takeDamage(int i,float x,float y,MobBase m,DamageType type) throws SlickException
	{		
		takeDamage(i,x,y,m,null,type);
	}		
	
	public void takeDamage(int d,float x,float y,MobBase m,ObjectBase o,DamageType type) throws SlickException
	{	
		// Dead or invulnerable mobs ignore damage entirely, including ignition and retaliation.
		if (dead || invulnerable)
		{
			return; //if dead or invulnerable, don't bother continuing
		}

		float damageOut = d;
		float armorReductionMultiplier = 0; //track how much armor reduces damage

		//armor when taking a hit
		if (inventoryHeadSlot != null) 
			armorReductionMultiplier += inventoryHeadSlot.getType().getArmorPercent();
		if (inventoryChestSlot != null) 
			armorReductionMultiplier += inventoryChestSlot.getType().getArmorPercent();		

		//calculate the armor multiplier into the damage being inputted
		damageOut -= damageOut * (armorReductionMultiplier / 100f);
		
		// The truncated int value is tested, so 0.9 damage after armor counts as fully absorbed.
		// That return also skips stun, retaliation and the hit animation.
		if ((int)damageOut <= 0) //absorbed all the damage...
		{
			return; //if the attack didn't do anything, return
		}			
		
		//calculate stun chance based on damage and mob's base stun chance...more damage means a better chance to be stunned
		int combatStunChanceModified = combatStunChance - (int)damageOut;
		if (combatStunChanceModified <= 0) //not likely to be stunned
			combatStunChanceModified = 1; //always a chance to stun											

		if (!onFire) //if we're not on fire
			setPositionHit(); //play the animation for being attacked

		// Fire and lightning set the mob alight for 20 ticks per point of post-armor damage.
		if (this.allowOnFire && (type == DamageType.FIRE || type == DamageType.LIGHTNING))
		{
			setOnFire((int)damageOut * 20);
		}

		if (Utilities.randomInt(combatStunChanceModified) == 0) //random chance for a stun
		{
			// Stun time stacks across hits. The node only switches on the first stun, so repeated
			// hits extend the stun without re-entering the node.
			stunnedAmount += 10 + damageOut; //add 10 + how much damage was left after armor to the stun timer

			if (stunned == false)
			{
				this.activeNode.switchNode(this.aiStunned); //if we're not already stunned, switch to new stun node
			}
		}

		// The stunned flag is read after the stun roll above. A mob that only just switched to the
		// stun node may still pick up a combat target in this same hit.
		if ((!this.stunned) && this.allowCombat) //if we're not stunned and can combat
		{
			//if we're allowed to attack mobs, the attacker is a mob, and we don't have the current target mob...
			if (this.combatCanAttackMobs && m != null && this.combatTargetMob == null)
			{
				this.activeNode.switchNode(this.aiCombatMobs); //switch to combat node
				this.combatTargetMob = m; //then target that mob
			}			

			//if we're allowed to attack buildings, the attacker is a building, and we don't have the current building target...
			if (this.combatCanAttackBuildings && o != null && this.combatTargetBuilding == null)
			{
				this.activeNode.switchNode(this.aiCombatBuildings); //switch to combat node
				this.combatTargetBuilding = o; //then target that building
			}				
		}

		//lower health
		this.decreaseHitPoints((int)damageOut,m,o,type); //input the new calculated damage...
		
		if (this.bloodType != null) //if this mob bleeds
		{
			int bloodAmount = 0; //amount of blood
			// Missing health on a 0-10 scale: at 30/100 hp the ratio ceils to 3, so hpLeft is 7. A
			// mob at full health gives 0, and any hp above 0 gives at most 9.
			int hpLeft = 10 - (int)Math.ceil(((float)this.hitPoints / (float)this.hitPointsMax) * 10f); //how much health is missing on a one to ten scale
			
			// Blood spray and bleeding only start while under 8, so a mob missing 80% or more of
			// its health adds no blood here. The loop below then draws zero particles.
			if (hpLeft < 8) //if the mob is hurt
			{
				// Both halves use integer division. With 5 damage and hpLeft 7 the result is (2 *
				// 3) + 1 = 7 particles, and the +1 keeps at least one particle once hurt.
				bloodAmount = (((int)damageOut / 2) * (hpLeft / 2)) + 1; //draw blood based on the damage left after armor
				this.bleedingAmount += 100 * hpLeft;
				//the lower the hp, the more blood is drawn
			}
			
			//change the angle of the particle based on the difference between the source of the damage and mob center
			double xDiff = (this.getCenterPixelX(true) - x);
			double yDiff = (this.getCenterPixelY(true) - y);
			float angle = (float)Math.toDegrees(Math.atan2(yDiff, xDiff));
			
			//draw the blood particles
			for (int particleIndex = 0; particleIndex < bloodAmount; particleIndex++)
			{
				//new particle with the angle set
				particle.newParticle(getCenterPixelX(true),getCenterPixelY(true),angle,ParticleType.BLOOD,this.bloodType);		
			}
		}
	}	
		
	/**
	 * The mate is released before the mob array is scanned, so a mate that targets this mob still
	 * gets interrupted below.
	 */
	public void unassignFromAll() throws SlickException
	{
		if (this.allowSocial && this.mate != null) //if social and we have a mate
		{
			this.mate.setMate(null); //tell the mate we aren't mates anymore
			this.mate.decreaseHappiness(50); //make them unhappy
			this.setMate(null); //make sure we don't have a mate anymore
		}
		
		unequipAndDropAll(); //drop all items
		
		MobBase m; //cycle through all the mobs
		ArrayList<MobBase> mobArray = mob.getMobArray();
		for (int mobIndex = 0;mobIndex < mobArray.size(); mobIndex++)
		{
			m = mobArray.get(mobIndex);
			// Any mob chatting with or attacking this one is sent back to its start node, so it
			// stops holding a reference to a mob that is leaving.
			if (m.getChatTarget() == this || m.getCombatTargetMob() == this) //if this is where they intended to chat/fight...
			{
				m.interruptNode(m.getAIStart()); //have them give up
			}
		}			
		
		if (this.allowWork) //if this mob is allowed to work
		{
			// The worker count for this job is lowered by one for any mob allowed to work,
			// whatever its job type.
			mobJob.decreaseCurrentWorkers(this.mobJobType,1); //reduce the number of workers of this job type by one
		}
		
		unassignFromBuildings();
	}
	
	//unassign and unequip from current assigned building
	public void unassignFromBuildings()
	{
		if (this.assignedHome != -1) //if there's an assigned home
		{
			((ObjectBase)(this.object.getObjects().get(this.assignedHome))).getOccupants().remove((MobBase)this); //remove from the home's occupant list
			this.assignedHome = -1; //no home...
		}
		if (this.assignedSpawn != -1) //if there's an assigned spawn
		{
			((ObjectBase)(this.object.getObjects().get(this.assignedSpawn))).getSpawns().remove((MobBase)this); //remove from the spawn's mobs list
			this.assignedSpawn = -1; //no spawn...
		}	
	}
	
	//assign this mob to a new home
	protected void assignHome(int newHome)
	{
		// The old home is left before the new one is joined, so the mob sits in at most one
		// occupant list.
		if (this.assignedHome != -1) //if there was a home assigned already
			((ObjectBase)(this.object.getObjects().get(this.assignedHome))).getOccupants().remove((MobBase)this); //remove from that home
		
		this.assignedHome = newHome; //assign to the new home
		((ObjectBase)(this.object.getObjects().get(this.assignedHome))).getOccupants().add((MobBase)this); //add to the home's occupants
	}
			
	//assign this mob to a spawn
	protected void assignSpawn(int newSpawn)
	{
		// The spawn is swapped the same way as a home: leave the old spawn list, then join the new
		// one.
		if (this.assignedSpawn != -1) //if there was a spawn assigned already
			((ObjectBase)(this.object.getObjects().get(this.assignedSpawn))).getSpawns().remove((MobBase)this); //remove from that spawn
		
		this.assignedSpawn = newSpawn; //assign to the new spawn
		((ObjectBase)(this.object.getObjects().get(this.assignedSpawn))).getSpawns().add((MobBase)this); //add to the spawn's mobs list
	}	
	
	public void consumeResource(ResourceBase resource)
	{
		resource.useResource(1);
		// Hunger refills by the food percent of hungerMax. 25% food on a max of 200 adds 50,
		// truncated to an int. One unit of the resource is used per call.
		increaseHunger((int) (this.hungerMax * (resource.getType().getFoodPercent() / 100f)));			
	}
	
	/**
	 * Rebuilds currentVelocity from baseVelocity on each call, so the multipliers never pile up
	 * across calls.
	 */
	protected void calculatedCurrentVelocity()
	{
		this.currentVelocity = baseVelocity;
		
		float mCost = map.getMovementCost(tileX, tileY);
		// This normalises the tile cost against the base cost. A tile costing the base value gives
		// 0. A cheaper tile gives a positive boost, and a dearer one gives a negative one, e.g.
		// cost 15 against base 10 gives -0.5, halving speed.
		mCost = (map.getBaseMovementCost() - mCost) / map.getBaseMovementCost();
				
		this.currentVelocity += this.currentVelocity * mCost; //increase the velocity based on movement cost (higher is slower)
		
		if (this.inventoryCarriedSlot != null) //carrying an item
		{
			this.currentVelocity *= 0.8f; //reduce speed
		}		
		
		if (this.pregnant)
		{
			this.currentVelocity *= 0.8f;
		}

		if (weather.isSnowing()) //it's snowing
		{
			this.currentVelocity *= 0.8f; //reduce speed due to snow
		}
		
		if (weather.isRaining()) //it's raining
		{
			this.currentVelocity *= 0.9f; //reduce speed due to rain
		}
		
		if (weather.isHighWind())
		{
			this.currentVelocity *= 0.8f;
		}
		else if (weather.isLowWind())
		{
			this.currentVelocity *= 0.9f;
		}
		
		// Only one thermal slowdown applies per call. Critical levels are checked before the
		// milder ones, so a critically cold mob takes 0.8 and not 0.8 * 0.9.
		if (this.allowThermal)
		{
			if (this.canThermalFreezeCritical && bodyTemp <= this.thermalFreezeCritical)
			{
				this.currentVelocity *= 0.8f; //cold is gettin' to us...
			}
			else if (this.canThermalOverheatCritical && bodyTemp >= this.thermalOverheatCritical)
			{
				this.currentVelocity *= 0.8f; //it's hot out there...
			}
			else if (this.canThermalFreeze && bodyTemp <= this.thermalFreeze)
			{
				this.currentVelocity *= 0.9f; //cold is gettin' to us...
			}
			else if (this.canThermalOverheat && bodyTemp >= this.thermalOverheat)
			{
				this.currentVelocity *= 0.9f; //it's hot out there...
			}			
		}
		
		if (this.combatTargetMob != null) //person's chasing after someone
		{
			this.currentVelocity *= 1.2f;
		}
		
		// The final speed is clamped to 0.15-3 after every multiplier, so stacked weather and load
		// penalties can never stop a mob.
		if (this.currentVelocity < 0.15f) //make sure the velocity doesn't go too slow...
		{
			this.currentVelocity = 0.15f;
		}
		
		if (this.currentVelocity > 3f)
		{
			this.currentVelocity = 3f;
		}
	}

   ///////////////
   // POSITIONS //
   ///////////////
  
   public void moveMob(int goalX, int goalY) throws SlickException{
      // Heading and direction come from tile coordinates, but the step is applied to pixel
      // coordinates below.
      angle = Utilities.calculateAngle(tileX, tileY, goalX, goalY);
      calculatedCurrentVelocity();
      // Any horizontal difference takes priority, so diagonal moves always face EAST or WEST.
      // NORTH or SOUTH is chosen only for purely vertical moves, and when the goal equals the
      // current tile, position is left unchanged.
      if(tileX == goalX && tileY > goalY)
         position = MobPosition.NORTH;
      else if((tileX < goalX && tileY > goalY)||(tileX < goalX && tileY == goalY)||(tileX < goalX && tileY < goalY))
         position = MobPosition.EAST;
      else if(tileX == goalX && tileY < goalY)
         position = MobPosition.SOUTH;
      else if((tileX > goalX && tileY < goalY)||(tileX > goalX && tileY == goalY)||(tileX > goalX && tileY > goalY))
         position = MobPosition.WEST;
      
      if(movementTrail)
         movementTrail();
         
      // Dust is shown only for a visible mob moving faster than its base speed, on about 1 in 10
      // steps.
      if(alpha > 0 && currentVelocity > baseVelocity && Utilities.randomInt(10) == 0){
         int displayWidth     = ScaleControl.getWorldWidth();
         int displayHeight    = ScaleControl.getWorldHeight();
         float mapX           = map.getMapX();
         float mapY           = map.getMapY();
         // The 10 pixel margin skips particles for mobs that are off screen.
         if(mobX+mapX > -10 && mobX+mapX < displayWidth+10 && mobY+mapY > -10 && mobY+mapY < displayHeight+10)
            particle.newParticle(getCenterPixelX(true), getBottomPixelY(true)-2, ParticleModule.ParticleType.SMOKE, ParticleModule.ParticleSet.GRAY);}

      // Moves by currentVelocity along the angle, so diagonal steps are as long as straight ones.
      mobX  += (float)Math.cos(angle) * currentVelocity;
      mobY  += (float)Math.sin(angle) * currentVelocity;
      
      // Uses the tile the mob is on before this step moves it, because tileX and tileY are not
      // updated here.
      road.walkOnRoads(tileX, tileY);}
   
   protected void movementTrail(){
      // movementTrailChance must be positive for randomInt; a value of 1 drops a pool on every
      // step. The ±1 jitter spreads the pools.
      if(Utilities.randomInt(movementTrailChance) == 0)
         particle.newParticle(getCenterPixelX(true)+Utilities.randomInt(-1, 1), getBottomPixelY(true)+Utilities.randomInt(-1, 1), ParticleModule.ParticleType.BLOOD_POOL, bloodType);}
   
   public String getFormattedName(boolean usePrefix){
      // Villagers are coloured by gender and shown by full name without any article; usePrefix
      // only affects the other groups.
      if(mobGroup == MobGroup.VILLAGER){
         if(gender == MobGender.MALE)
            return new StringBuilder("$BLU1").append(fullName).toString();
         else if(gender == MobGender.FEMALE)
            return new StringBuilder("$PIN1").append(fullName).toString();
         else
            return new StringBuilder("$MAG1").append(fullName).toString();}
 
      else if(mobGroup == MobGroup.MONSTER){
         if(usePrefix)
            return new StringBuilder("a$RED1 ").append(mobType.getText()).toString();
         
         return new StringBuilder("$RED1").append(mobType.getText()).toString();}
 
      else if(mobGroup == MobGroup.GOLEM){
         if(usePrefix)
            return new StringBuilder("a$YEL1 ").append(mobType.getText()).toString();
         
         return new StringBuilder("$YEL1").append(mobType.getText()).toString();}
 
      else{
         if(usePrefix)
            return new StringBuilder("a ").append(mobType.getText()).toString();
         
         return mobType.getText();}}
   
   /////////////////
   // VILLAGER ID //
   /////////////////
   
   public void setFirstName(String name){
      firstName   = name;
      // String.valueOf turns a null firstName into "null" instead of throwing; lastName, which is
      // appended directly, gives the same text.
      fullName    = new StringBuilder(String.valueOf(firstName)).append(" ").append(lastName).toString();}
   
   public void setLastName(String name){
      lastName    = name;
      fullName    = new StringBuilder(String.valueOf(firstName)).append(" ").append(lastName).toString();}
   
   protected void generateFullName(){
      String[] fullNameUnparsed  = null;
      // A mob without a set gender draws from a random gender's name list, choosing each side with
      // even odds.
      if(gender == MobGender.MALE || gender == MobGender.FEMALE)
         fullNameUnparsed        = mob.getRandomName(gender).split(" ", 2);
      else{
         if(Utilities.randomInt(2) == 0)
            fullNameUnparsed     = mob.getRandomName(MobGender.MALE).split(" ", 2);
         else
            fullNameUnparsed     = mob.getRandomName(MobGender.FEMALE).split(" ", 2);}
      
      firstName   = fullNameUnparsed[0];
      // Expects every name to contain a space. A single word leaves only one element, and indexing
      // element 1 throws.
      lastName    = fullNameUnparsed[1];
      fullName    = new StringBuilder(String.valueOf(firstName)).append(" ").append(lastName).toString();}
   
   protected void generateChildFullName(){
      String[] fullNameUnparsed  = null;
      if(gender == MobGender.MALE || gender == MobGender.FEMALE)
         fullNameUnparsed        = mob.getRandomName(gender).split(" ", 2);
      else{
         if(Utilities.randomInt(2) == 0)
            fullNameUnparsed     = mob.getRandomName(MobGender.MALE).split(" ", 2);
         else
            fullNameUnparsed     = mob.getRandomName(MobGender.FEMALE).split(" ", 2);}
      
      firstName   = fullNameUnparsed[0];
      // Children take their mother's last name, so mother must be set before this runs.
      lastName    = mother.getLastName();
      
      fullName    = new StringBuilder(String.valueOf(firstName)).append(" ").append(lastName).toString();}
   
   ////////////
   // COMBAT //
   ////////////
   
   // Calculate and return this MOB's chance to hit an opponent during combat
   public int combatGetHitChance(){
      // Higher dexterity lowers the returned value, so dexterity 200 gives 80.
      return 100-(dexterity/10);}
   
   // Calculate and return this MOB's damage to inflict upon a target during combat
   public int combatGetDamage(){
      float damageMultiplier    = 0;
      if(inventoryWeaponSlot != null)
         damageMultiplier       = inventoryWeaponSlot.getType().getDamagePercent();
      else if(inventoryToolSlot != null)
         damageMultiplier       = inventoryToolSlot.getType().getDamagePercent();
      // Rolls a base of 1 up to strength/10 + dexterity/20. With strength 50 and dexterity 40,
      // randomInt(7)+1 gives 1 to 7.
      float randomDamage        = Utilities.randomInt((strength/10)+(dexterity/20))+1;
      // Scales the roll by the weapon's damage percent, or the tool's if no weapon is held. A roll
      // of 4 at 50 percent becomes 6, and the int cast truncates any fraction.
      randomDamage              += randomDamage * (damageMultiplier/100);
      return (int)randomDamage;}
   
   /////////////////////////
   // EXPERIENCE & LEVELS //
   /////////////////////////
   
   public void awardXP(int XP) throws SlickException{
      if(level == 100)
         return;
      
      increaseExperience(XP);
      // Only one level is gained per call even if XP covers several thresholds; the leftover stays
      // in experience and is checked on the next award. With experienceMultiplier 50 at level 3,
      // 160 experience becomes 10 and the level becomes 4.
      if(experience >= (experienceMultiplier*level)){
         decreaseExperience(experienceMultiplier*level);
         levelUp(true);
         increaseHappiness(experienceHappinessBoostWhenLevel);}}
   
   public void levelUp(boolean notifyPlayer) throws SlickException{
      // Stats are captured before the level change so the console message can report how much each
      // one grew.
      int preStength       = strength;
      int preDexterity     = dexterity;
      int preIntelligence  = intelligence;

      increaseLevel(1, notifyPlayer);
      // Each of the statsExperiencePerLevel points is re-rolled until some stat accepts it, so
      // every point is always granted. Strength is tried first, then dexterity, then intelligence,
      // which favours the earlier stats.
      for(int x = 0; x < statsExperiencePerLevel; x++){
         boolean gainedStat = false;
         // Spins until one roll hits; a chance value that can never roll zero for all three stats
         // would keep this loop running.
         while(!gainedStat){
            if(Utilities.randomInt(statStrengthChance) == 0){
               increaseStrength(1);
               gainedStat  = true;}
            else if(Utilities.randomInt(statDexterityChance) == 0){
               increaseDexterity(1);
               gainedStat  = true;}
            else if(Utilities.randomInt(statIntelligenceChance) == 0){
               increaseIntelligence(1);
               gainedStat  = true;}}}
      
      // Passing the maximum heals the mob, assuming the increase is capped at hitPointsMax.
      increaseHitPoints(hitPointsMax);
      
      if(mobGroup == MobGroup.VILLAGER && notifyPlayer){
         Console.out(new StringBuilder(String.valueOf(getFormattedName(true))).append("$WHI0 has leveled up to $GRE1").append(level).append("$WHI0 and gained").append("$RED1 ").append(strength-preStength).append(" STR").append("$GRE1 ").append(dexterity-preDexterity).append(" DEX").append(" $WHI0and$BLU1 ").append(intelligence-preIntelligence).append(" INT").toString(), false);
         sound.playVillagerLevelUp();}}
   
   /////////////
   // A*STAR  //
   /////////////
   
   public byte[][] getMobReachMap(){
      return mobReachMap.getReachMap();}
   
   public boolean canReach(MobBase mobCheck, boolean checkRangeMap){
      return mobReachMap.canReach(mobCheck, checkRangeMap);}
   
   public boolean canReach(ObjectBase objectCheck, boolean checkRangeMap){
      return mobReachMap.canReach(objectCheck, checkRangeMap);}
   
   public boolean canReach(int tileX, int tileY, boolean checkRangeMap){
      return mobReachMap.canReach(tileX, tileY, checkRangeMap);}
   
   public boolean canReach(OrderedPair o, boolean checkRangeMap){
      return mobReachMap.canReach(o.getX(), o.getY(), checkRangeMap);}
    
   public boolean canReach(MobBase mobCheck){
      return mobReachMap.canReach(mobCheck, false);}
   
   public boolean canReach(ObjectBase objectCheck){
      return mobReachMap.canReach(objectCheck, false);}
   
   public boolean canReach(int tileX, int tileY){
      return mobReachMap.canReach(tileX, tileY, false);}
   
   public boolean canReach(OrderedPair o){
      return mobReachMap.canReach(o.getX(), o.getY(), false);}
   
   public void shareReachMap(byte[][] map){
      mobReachMap.shareReachMap(map);}
   
   public void removeReachMap(){
      mobReachMap.removeReachMap();}
   
   public void buildNewReachMap(){
      mobReachMap.buildNewReachMap();}
   
   public void findReachMap(){
      mobReachMap.findReachMap();}

   ////////////
   // EVENTS //
   ////////////
  
   public boolean intersects(Shape mouse){
      return mouse.intersects(mobBox);}
   
   public boolean intersectsGUI(Shape mouse){
      return mouse.intersects(mobBoxGUI);}

   ///////////////////
   // REMOVE FROM   //
   // OBJECTS       //
   ///////////////////
   
   public void unassignHomeBuilding() throws SlickException{
      // Clears only this mob's side of the link; the building keeps its own record.
      assignedHome = -1;}
   
   public void unassignSpawnBuilding() throws SlickException{
      assignedSpawn = -1;}
   
   //////////////////
   // SYNC API's   //
   //////////////////
   
   public void loadSync() throws SlickException{
      // Turns the saved IDs back into object links after loading; an ID of -1 means no link and
      // leaves the field unchanged.
      if(activeNode != null)
         activeNode.loadSync();
      
      if(motherID != -1)
         mother                     = (MobBase)mob.getMob().get(motherID);
      
      if(fatherID != -1)
         father                     = (MobBase)mob.getMob().get(fatherID);
      
      if(chatTargetID != -1)
         chatTarget                 = (MobBase)mob.getMob().get(chatTargetID);
      
      if(socialChildFatherID != -1)
         socialChildFather          = (MobBase)mob.getMob().get(socialChildFatherID);
      
      if(mateID != -1)
         mate                       = (MobBase)mob.getMob().get(mateID);
      
      // The assignment is restored between the mob links and the inventory links.
      assignment.loadSync();
      
      if(inventoryCarriedSlotID != -1)
         inventoryCarriedSlot       = resource.getResource(inventoryCarriedSlotID);
      
      if(inventoryHeadSlotID != -1)
         inventoryHeadSlot          = resource.getResource(inventoryHeadSlotID);
      
      if(inventoryChestSlotID != -1)
         inventoryChestSlot         = resource.getResource(inventoryChestSlotID);
      
      if(inventoryToolSlotID != -1)
         inventoryToolSlot          = resource.getResource(inventoryToolSlotID);
      
      if(inventoryWeaponSlotID != -1)
         inventoryWeaponSlot        = resource.getResource(inventoryWeaponSlotID);
      
      if(inventoryItemOneSlotID != -1)
         inventoryItemOneSlot       = resource.getResource(inventoryItemOneSlotID);
      
      if(inventoryItemTwoSlotID != -1)
         inventoryItemTwoSlot       = resource.getResource(inventoryItemTwoSlotID);
      
      if(combatTargetMobID != -1)
         combatTargetMob            = (MobBase)mob.getMob().get(combatTargetMobID);
      
      if(combatTargetBuildingID != -1)
         combatTargetBuilding       = (ObjectBase)object.getObjects().get(combatTargetBuildingID);
      
      // The reach map is rebuilt last, after position and links are restored.
      mobReachMap.buildNewReachMap();}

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

	/*
	 * Fades the mob out of the map and marks it as inside a house.
	 */
	public void enterBuilding() {
		// The mob starts fading out before it is flagged as inside, and from then on it is
		// unavailable for interaction.
		fadeOut();
		insideHouse = true;
	}
	
	/*
	 * Returns true if the mob can be interacted with by the player.
	 */
	public boolean isAvailable() {
		// A mob is available only when it is not inside a house, not grabbed and not dead.
		boolean available = false;
		if (!insideHouse && !grabbed && !dead) {
			available = true;
		}
		return available;
	}
	
	/*
	 * Sets the fade direction of the mob.
	 */
	public void fadeIn() {
		// Fade in and fade out are always set as opposites, so at most one is true after either
		// call.
		fadeIn = true;
		fadeOut = false;
	}
	
	public void fadeOut() {
		fadeIn = false;
		fadeOut = true;
	}


	/*
	 * Moves the mob. Forces the tile move and rebuilds the reach map if it wasn't reachable.
	 */
	public void move(OrderedPair o) {
		// Tile coordinates are turned into pixels by the tile size. For example, tile (3,5) with
		// 16-pixel tiles puts the mob at (48,80).
		mobX = o.getX() * map.getTileWidth();
		mobY = o.getY() * map.getTileHeight();
		// The tile position must be updated before the reach check so that the check and any
		// rebuilt reach map use the new tile.
		tileUpdateForced();
		// The reach map is rebuilt only when the destination is not reachable from the current
		// one.
		if (!canReach(o.getX(), o.getY())) {
			removeReachMap();
			buildNewReachMap();
		}
	}
	
	/*
	 * Returns the XY midpoint of the mobs sprite.
	 * Depending on the useMap flag, returns it with respect
	 * to the map or to the sprite itself.
	 */
	public int getCenterPixelX(boolean useMap) {
		if (useMap) {
			// Half the width uses integer division, so an odd width rounds down. For example,
			// width 31 gives 15.
			return (int)(mobX + sprite.getSpriteWidth() / 2);
		}
		else {
			return (sprite.getSpriteWidth() / 2);
		}
	}
	public int getCenterPixelY(boolean useMap) {
		if (useMap) {
			return (int)(mobY + sprite.getSpriteHeight() / 2);
		}
		else {
			return (sprite.getSpriteHeight() / 2);
		}
	}
	
	/*
	 * Edges of the mobs sprite, with respect to the map
	 * or to the sprite itself.
	 */
	public int getTopPixelY(boolean useMap) {
		if (useMap) {
			// With useMap false, the edges are relative to the sprite, so top and left are always
			// 0.
			return (int)mobY;
		}
		else {
			return 0;
		}
	}
	
	public int getBottomPixelY(boolean useMap) {
		if (useMap) {
			return (int)(mobY + sprite.getSpriteHeight());
		}
		else {
			return sprite.getSpriteHeight();
		}
	}
	
	public int getLeftPixelX(boolean useMap) {
		if (useMap) {
			return (int)mobX;
		}
		else {
			return 0;
		}
	}
	
	public int getRightPixelX(boolean useMap) {
		if (useMap) {
			return (int)(mobX + sprite.getSpriteWidth());
		}
		else {
			return sprite.getSpriteWidth();
		}
	}

	/*
	 * Used to swipe past an entitiy. Makes the entity
	 * decay a tick and effects are made.
	 * Decaying may create essence out of the body, see the decay() function.
	 * If the entitiy has decayed a certain amount, blasts are made.
	 */
	public void poke() {
		if (dead) {

			// Update decay tick and sprite.
			runDecayTick(1000);
			decay();
		
			// Let the world know you're still here.
			for (int x = 0; x < 10; x++) { // Fire at base
				int randX = Utilities.randomInt(-4, 4);
				int randY = Utilities.randomInt(-1, 1);
				// Particles are spread a few pixels around a point 8 pixels below the sprite's
				// centre.
				particle.newParticle(getCenterPixelX(true) + randX, getCenterPixelY(true) + 8 + randY, ParticleType.FIRE, ParticleSet.MAGIC_BLUE);
			}
			for (int x = 0; x < 4; x++) { // Smoke at base top
				int randX = Utilities.randomInt(-4, 4);
				int randY = Utilities.randomInt(-1, 1);
				particle.newParticle(getCenterPixelX(true) + randX, getCenterPixelY(true) + 8 + randY, ParticleType.SMOKE, ParticleSet.MAGIC_BLUE);
			}
			
			// Make with the magic.
			if (getDecayTick() >= 10000) {
				for (int x = 0; x < 10; x++) { // Explosions
					int randX = Utilities.randomInt(-4, 4);
					int randY = Utilities.randomInt(-1, 1);
					projectile.newSmallBlast(getCenterPixelX(true) + randX, getCenterPixelY(true) + 8 + randY, ParticleSet.MAGIC_BLUE);
					for (int y = 0; y < 10; y++) { // Smoke
						randX = Utilities.randomInt(-4, 4);
						randY = Utilities.randomInt(-1, 1);
						particle.newParticle(getCenterPixelX(true) + randX, getCenterPixelY(true) + 8 + randY, ParticleType.SMOKE, ParticleSet.MAGIC_BLUE);
					}
				}
			}
		}		
	}

	/*
	 * A dead mob advances its decay frame and may drop
	 * a random amount of a random essence.
	 */
	public void decay() {
		if (dead) {
			int randX = getCenterPixelX(true) + Utilities.randomInt(-4, 4);
			int randY = getCenterPixelY(true) + 8 + Utilities.randomInt(-1, 1);
			// Essence is created only when both rolls are nonzero, so the roll that gives zero
			// essence also gives no drop. The type and amount come straight from those rolls.
			int randType = Utilities.randomInt(3);
			int randDecay = Utilities.randomInt(3);
			// The decay frame advances on every call for a dead mob, whether or not essence drops.
			getSprite().nextFrame();
			if (randType != 0 && randDecay != 0) {
				essence.newEssence(randX, randY, randType, randDecay);
			}
		}
	}

	public void equipResource(ResourceBase r, ResourceSlot s) throws SlickException {
		// The resource is registered on this mob and assigned before any slot changes. A resource
		// already in the slot is unequipped, which unassigns it, and dropped on open ground near
		// the mob's tile.
		resource.setResourceOnMob(this, r);
		r.assign(this);
		if (s == ResourceSlot.CARRY) {
			if (getInventoryCarriedSlot() != null) {
				ResourceBase dropped = unequipResource(ResourceSlot.CARRY);
				OrderedPair o = resource.findOpenSpace(tileX, tileY);
				resource.setResourcesOnGround(o.getX(), o.getY(), dropped);
			}
			setInventoryCarriedSlot(r);
		}
		else if (s == ResourceSlot.HEAD) {
			if (getInventoryHeadSlot() != null) {
				ResourceBase dropped = unequipResource(ResourceSlot.HEAD);
				OrderedPair o = resource.findOpenSpace(tileX, tileY);
				resource.setResourcesOnGround(o.getX(), o.getY(), dropped);
			}
			setInventoryHeadSlot(r);
		}
		else if (s == ResourceSlot.CHEST) {
			if (getInventoryChestSlot() != null) {
				ResourceBase dropped = unequipResource(ResourceSlot.CHEST);
				OrderedPair o = resource.findOpenSpace(tileX, tileY);
				resource.setResourcesOnGround(o.getX(), o.getY(), dropped);
			}
			setInventoryChestSlot(r);
		}
		else if (s == ResourceSlot.TOOL) {
			if (getInventoryToolSlot() != null) {
				ResourceBase dropped = unequipResource(ResourceSlot.TOOL);
				OrderedPair o = resource.findOpenSpace(tileX, tileY);
				resource.setResourcesOnGround(o.getX(), o.getY(), dropped);
			}
			setInventoryToolSlot(r);
		}
		else if (s == ResourceSlot.WEAPON) {
			if (getInventoryWeaponSlot() != null) {
				ResourceBase dropped = unequipResource(ResourceSlot.WEAPON);
				OrderedPair o = resource.findOpenSpace(tileX, tileY);
				resource.setResourcesOnGround(o.getX(), o.getY(), dropped);
			}
			setInventoryWeaponSlot(r);
		}
		else if (s == ResourceSlot.ITEM) {
			// Item resources fill slot one first, then slot two, and only displace an existing
			// item when both are taken.
			if (getInventoryItemOneSlot() == null) {
				setInventoryItemOneSlot(r);
			}
			else if (getInventoryItemTwoSlot() == null) {
				setInventoryItemTwoSlot(r);
			}
			else {
				// Both item slots are full here. Emptying the ITEM slot clears slot one first,
				// because it is non-null, so the new resource always lands in slot one and slot
				// two keeps its old resource.
				ResourceBase dropped = unequipResource(ResourceSlot.ITEM);
				OrderedPair o = resource.findOpenSpace(tileX, tileY);
				resource.setResourcesOnGround(o.getX(), o.getY(), dropped);
				if (getInventoryItemOneSlot() == null) {
					setInventoryItemOneSlot(r);
				}
				else if (getInventoryItemTwoSlot() == null) {
					setInventoryItemTwoSlot(r);
				}
			}
		}
	}
	
	public ResourceBase unequipResource(ResourceSlot s) {
		ResourceBase removedResource = null;
		if (s == ResourceSlot.CARRY) {
			removedResource = getInventoryCarriedSlot();
			setInventoryCarriedSlot(null);
		}
		else if (s == ResourceSlot.HEAD) {
			removedResource = getInventoryHeadSlot();
			setInventoryHeadSlot(null);
		}
		else if (s == ResourceSlot.CHEST) {
			removedResource = getInventoryChestSlot();
			setInventoryChestSlot(null);
		}
		else if (s == ResourceSlot.TOOL) {
			removedResource = getInventoryToolSlot();
			setInventoryToolSlot(null);
		}
		else if (s == ResourceSlot.WEAPON) {
			removedResource = getInventoryWeaponSlot();
			setInventoryWeaponSlot(null);
		}
		else if (s == ResourceSlot.ITEM) {
			// Slot one is emptied before slot two. If both are empty, this returns null from slot
			// two.
			if (getInventoryItemOneSlot() != null) {
				removedResource = getInventoryItemOneSlot();
				setInventoryItemOneSlot(null);
			}
			else {
				removedResource = getInventoryItemTwoSlot();
				setInventoryItemTwoSlot(null);
			}
		}
		// An empty slot gives null, so unassign is only called on a resource that was actually
		// removed.
		if (removedResource != null) {
			removedResource.unassign();
		}
		return removedResource;
	}

	public ResourceBase unequipResource(ResourceBase r) {
		ResourceBase removedResource = null;
		// Resources are matched by identity, not equality, and only the first slot holding this
		// exact object is cleared.
		if (r == getInventoryCarriedSlot()) {
			removedResource = getInventoryCarriedSlot();
			setInventoryCarriedSlot(null);
		}
		else if (r == getInventoryHeadSlot()) {
			removedResource = getInventoryHeadSlot();
			setInventoryHeadSlot(null);
		}
		else if (r == getInventoryChestSlot()) {
			removedResource = getInventoryChestSlot();
			setInventoryChestSlot(null);
		}
		else if (r == getInventoryToolSlot()) {
			removedResource = getInventoryToolSlot();
			setInventoryToolSlot(null);
		}
		else if (r == getInventoryWeaponSlot()) {
			removedResource = getInventoryWeaponSlot();
			setInventoryWeaponSlot(null);
		}
		else if (r == getInventoryItemOneSlot()) {
			removedResource = getInventoryItemOneSlot();
			setInventoryItemOneSlot(null);
		}
		else if (r == getInventoryItemTwoSlot()) {
			removedResource = getInventoryItemTwoSlot();
			setInventoryItemTwoSlot(null);
		}
		removedResource.unassign();
		return removedResource;
	}
	
	/**
	 * The item slot holds up to two resources, so it is emptied once in the branch and again by
	 * the shared call below. Each drop looks for open ground from the mob's current tile.
	 */
	private void unequipAndDropAll() throws SlickException {
		for (ResourceSlot s : ResourceSlot.values()) {
			// The item slot holds two resources, so it is emptied twice.
			if (s == ResourceSlot.ITEM) {
				ResourceBase drop = unequipResource(s);
				if (drop != null) {
					OrderedPair openSpace = resource.findOpenSpace(tileX, tileY);
					resource.setResourcesOnGround(openSpace.getX(), openSpace.getY(), drop);
				}
			}
			ResourceBase drop = unequipResource(s);
			if (drop != null) {
				OrderedPair openSpace = resource.findOpenSpace(tileX, tileY);
				resource.setResourcesOnGround(openSpace.getX(), openSpace.getY(), drop);
			}
		}
	}
	
	protected void spawnRandomItems() throws SlickException {
		ArrayList<ResourceType> validResourceTypes = new ArrayList<ResourceType>();
		for (ResourceType t : ResourceType.values()) {
			if (canInventoryEquipHead && t.getResourceSlot() == ResourceSlot.HEAD) {
				// The else-if chain adds each resource type at most once, based on the single slot
				// it belongs to.
				validResourceTypes.add(t);
			}
			else if (canInventoryEquipChest && t.getResourceSlot() == ResourceSlot.CHEST) {
				validResourceTypes.add(t);
			}
			else if (canInventoryEquipTool && t.getResourceSlot() == ResourceSlot.TOOL) {
				validResourceTypes.add(t);
			}
			else if (canInventoryEquipWeapon && t.getResourceSlot() == ResourceSlot.WEAPON) {
				validResourceTypes.add(t);
			}
			else if ((canInventoryEquipItemOne || canInventoryEquipItemTwo) && t.getResourceSlot() == ResourceSlot.ITEM) {
				validResourceTypes.add(t);
			}
		}
		// Each eligible slot rolls on its own, so a mob can spawn with anything from no items to
		// one in every allowed slot. A slot is filled only when its roll comes up zero.
		if (canInventoryEquipHead && Utilities.randomInt(inventoryRandomSpawnItemsChance) == 0) {
			// The list is shuffled so that the first matching type found is a random pick among
			// the valid types for that slot.
			Collections.shuffle(validResourceTypes);
			for (ResourceType t : validResourceTypes) {
				if (t.getResourceSlot() == ResourceSlot.HEAD) {			
					ResourceBase r = resource.createResourceUnassigned(t);
					equipResource(r, r.getType().getResourceSlot());
					break;
				}
			}
		}
		if (canInventoryEquipChest && Utilities.randomInt(inventoryRandomSpawnItemsChance) == 0) {
			Collections.shuffle(validResourceTypes);
			for (ResourceType t : validResourceTypes) {
				if (t.getResourceSlot() == ResourceSlot.CHEST) {			
					ResourceBase r = resource.createResourceUnassigned(t);
					equipResource(r, r.getType().getResourceSlot());
					break;
				}
			}		
		}
		if (canInventoryEquipTool && Utilities.randomInt(inventoryRandomSpawnItemsChance) == 0) {
			Collections.shuffle(validResourceTypes);
			for (ResourceType t : validResourceTypes) {
				if (t.getResourceSlot() == ResourceSlot.TOOL) {			
					ResourceBase r = resource.createResourceUnassigned(t);
					equipResource(r, r.getType().getResourceSlot());
					break;
				}
			}			
		}
		if (canInventoryEquipWeapon && Utilities.randomInt(inventoryRandomSpawnItemsChance) == 0) {
			Collections.shuffle(validResourceTypes);
			for (ResourceType t : validResourceTypes) {
				if (t.getResourceSlot() == ResourceSlot.WEAPON) {			
					ResourceBase r = resource.createResourceUnassigned(t);
					equipResource(r, r.getType().getResourceSlot());
					break;
				}
			}			
		}
		if (canInventoryEquipItemOne && Utilities.randomInt(inventoryRandomSpawnItemsChance) == 0) {
			Collections.shuffle(validResourceTypes);
			for (ResourceType t : validResourceTypes) {
				if (t.getResourceSlot() == ResourceSlot.ITEM) {			
					ResourceBase r = resource.createResourceUnassigned(t);
					equipResource(r, r.getType().getResourceSlot());
					break;
				}
			}				
		}
		if (canInventoryEquipItemTwo && Utilities.randomInt(inventoryRandomSpawnItemsChance) == 0) {
			Collections.shuffle(validResourceTypes);
			for (ResourceType t : validResourceTypes) {
				if (t.getResourceSlot() == ResourceSlot.ITEM) {			
					ResourceBase r = resource.createResourceUnassigned(t);
					equipResource(r, r.getType().getResourceSlot());
					break;
				}
			}				
		}
	}
	
	public boolean hasFoodResource() {
		boolean foundFood = true;
		// This is true if the carried slot or either item slot holds a resource with a positive
		// food percent. Head, chest, tool and weapon slots are not checked.
		if ((getInventoryCarriedSlot() == null || getInventoryCarriedSlot().getType().getFoodPercent() <= 0) && (getInventoryItemOneSlot() == null || getInventoryItemOneSlot().getType().getFoodPercent() <= 0)  && (getInventoryItemTwoSlot() == null || getInventoryItemTwoSlot().getType().getFoodPercent() <= 0)) {
			foundFood = false;
		}
		return foundFood;
	}

	public boolean hasHealthRepairResource() {
		boolean foundHealthRepair = true;
		// Same as the food check, but the tool slot also counts, along with the carried slot and
		// both item slots.
		if ((getInventoryCarriedSlot() == null || getInventoryCarriedSlot().getType().getHealthPercent() <= 0) && (getInventoryToolSlot() == null || getInventoryToolSlot().getType().getHealthPercent() <= 0) && (getInventoryItemOneSlot() == null || getInventoryItemOneSlot().getType().getHealthPercent() <= 0) && (getInventoryItemTwoSlot() == null || getInventoryItemTwoSlot().getType().getHealthPercent() <= 0)) {
			foundHealthRepair = false;
		}
		return foundHealthRepair;
	}
}
