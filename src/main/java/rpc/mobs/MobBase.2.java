package rpc.mobs;

import java.util.ArrayList;
import org.newdawn.slick.SlickException;
import rpc.lighting.Light;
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
import rpc.objects.ObjectBase;
import rpc.particles.ParticleModule;

/**
 * Shared state for every mob: one field per AI behavior node, the tuning values those nodes read,
 * and the last-damage record. activeNode is the only node run at a time, and callers reach the
 * other nodes through the getters at the bottom, typically to pass one to interruptNode. The class
 * fills in none of these nodes itself, so every node field and light start as null here and a
 * getter returns null until something assigns it.
 */
public class MobBase {
	
	/**
	 * The order of these constants is fixed by the enum, so ordinal() or a switch over them
	 * depends on it; add new types at the end if anything stores or compares ordinals. NONE is a
	 * value distinct from a null lastDamageType, which is what a mob that was never damaged holds.
	 */
	public enum DamageType { NONE, REGULAR, FIRE, ICE, POISON, STARVING, FREEZING, HEAT, LIGHTNING };
	
	// Current Task
	protected String currentTask = "";
	
	// AI nodes
	protected AIBase activeNode;						// AI node currently being ran.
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
	protected AICombatMobs aiCombatMobs;				// AI for when unit is fighting mobs.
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
	protected int hostileBehaviorBreakawayChanceDusk;	// The chance this unit breaks away from hostility at dusk.
	protected int hostileBehaviorBreakawayChanceNight;	// The chance this unit breaks away from hostility at night.
	protected boolean allowHostileBehaviorPack;			// Whether this unit can turn others hostile as a pack.
	/**
	 * Pack chances only have meaning together with allowHostileBehaviorPack; this class does not
	 * tie them together, so clearing the flag leaves these values in place.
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
	 */
	protected int hostileBehaviorPackDistance;			// The distance in which others join the hostile pack.
	protected int hostileBehaviorPackMaximum;			// The maximum size of a hostile pack.
	
	// Nomad Behavior
	protected boolean allowNomadBehavior;				// Whether this unit can turn into a nomad.
	/**
	 * Nomad chances follow the same six-period layout as the hostile chances; there is no
	 * breakaway set and no pack maximum, only a pack distance.
	 */
	protected int nomadBehaviorChanceDawn;				// The chance this unit turns nomad at dawn.
	protected int nomadBehaviorChanceMorning;			// The chance this unit turns nomad in the morning.
	protected int nomadBehaviorChanceMidday;			// The chance this unit turns nomad at midday.
	protected int nomadBehaviorChanceEvening;			// The chance this unit turns nomad in the evening.
	protected int nomadBehaviorChanceDusk;				// The chance this unit turns nomad at dusk.
	protected int nomadBehaviorChanceNight;				// The chance this unit turns nomad at night.
	/**
	 * Nomads have only a join distance, with no pack size cap or pack chance set.
	 */
	protected int nomadBehaviorPackDistance;			// The distance in which others join the nomad pack.
	
	// Spawn Search
	protected boolean allowSpawnSearch;					// Whether this unit can search and assign a spawn.
	protected int spawnSearchChance;					// The chance this unit will search for spawns.
	protected int spawnSearchDistance;					// The distance he will search for a spawn.
	
	// Spawn Creation
	protected boolean allowSpawnCreation;				// Whether this unit can create a spawn.
	/**
	 * Created empty with each mob rather than left null, so a mob allowed to create spawns but
	 * given no types has an empty list to iterate.
	 */
	protected ArrayList<TileSetBase.TileSet> spawnCreationTypes = new ArrayList<TileSetBase.TileSet>();// Spawns this unit is allowed to create.
	/**
	 * Called a percent chance here; the other chance fields carry no stated unit.
	 */
	protected int spawnCreationChance;					// The percent chance this unit will create new spawn.
	protected int spawnCreationPlaceDistance;			// The distance away from it's normal spawn it can place new one.
	/**
	 * Local distance and local maximum go together: the first sets the area that is checked and
	 * the second caps the spawns counted in it. The global maximum applies to the whole world.
	 */
	protected int spawnCreationLocalDistance;			// The distance of existing spawn grounds allowed in area for new one to be created.
	protected int spawnCreationLocalMaximum;			// The maximum number of spawns allowed in the local area.
	protected int spawnCreationGlobalMaximum;			// The maximum number of spawns allowed in the world.
	
	// Nature
	protected int assignedSpawn = -1;					// Spawn this unit is assigned to.
	protected boolean idle;								// Whether this mob acts idle.
	protected boolean grabbed;							// Whether this mob is being grabbed.
	/**
	 * Tick counter tied to the grabbed flag; left at zero, its default, until grab handling sets
	 * it.
	 */
	protected int grabbedDropTick;						// Tick tracking when the grabbed status is dropped.
	protected boolean allowGhost;						// Whether this mob can turn into a ghost upon death.
	/**
	 * Only meaningful when allowGhost is true; otherwise it may stay null.
	 */
	protected MobType ghostSpawnType;					// The type of mob this ghost turns into, upon respawning.
	/**
	 * Radius and intensity are bytes, so values are limited to -128..127; a value above 127 wraps
	 * to a negative number when cast.
	 */
	protected byte lightRadius;							// The light radius this mob emits.
	protected byte lightIntensity;						// The light intensity this mob emits.
	/**
	 * Starts null and nothing here creates it, so a mob with no light assigned has none.
	 */
	protected Light light;								// Light for this mob.
	protected boolean invulnerable;						// Whether this unit can be damaged.
	/**
	 * Starts at 1, fully opaque, unlike the other fields which start at zero; lowering it caps how
	 * visible the mob can be drawn.
	 */
	protected float maximumAlpha = 1; 					// Maximum alpha this mob is drawn with.
	protected ParticleModule.ParticleSet bloodType;		// The blood trail this mob leaves behind.
	protected int bleedingAmount;						// How much this mob is bleeding.
	protected boolean noSelect;							// Whether this mob cannot be selected by player.
	protected boolean movementTrail;					// Whether mob leaves a movement tile trail.
	/**
	 * Only used together with movementTrail.
	 */
	protected int movementTrailChance;					// The chance a mob will leave a movement trail.
	protected boolean allowDeathSplit;					// Whether mob when dead will split into a new mob.
	/**
	 * deathSplitType, deathSplitChance and deathSplitAmount only matter when allowDeathSplit is
	 * true; an amount of zero, the default, yields no new mobs.
	 */
	protected MobType deathSplitType;					// Type of mob this upon death splits into.
	protected int deathSplitChance;						// Chance upon death this mob will split into mobs.
	protected int deathSplitAmount;						// The number of mobs it will split into.
	protected boolean allowGrowth;						// Whether this mob can grow into a new form of mob.
	protected MobType growthType;						// Type of mob this grows into.
	/**
	 * growthDelay is the configured length, while growthDelayTick tracks progress toward it; both
	 * start at zero.
	 */
	protected int growthDelay;							// The time growing will take.
	protected int growthDelayTick;						// Track when the growth will occur.
	
	// Attack
	protected DamageType lastDamageType;				// Last damage this mob took.
	/**
	 * Both the mob reference and its ID are kept. The ID starts at -1, meaning no attacker, and
	 * the two can disagree if only one of them is updated.
	 */
	protected MobBase lastDamageMob;					// Last mob to have attacked this mob.
	protected int lastDamageMobID = -1;					// Last mob ID to have attacked this mob.
	/**
	 * Same paired layout as the attacking mob: reference plus ID, with -1 meaning no object has
	 * done damage.
	 */
	protected ObjectBase lastDamageObject;				// Last object to have damaged this mob.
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
}
