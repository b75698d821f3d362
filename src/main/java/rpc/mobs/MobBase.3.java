package rpc.mobs;

import java.util.ArrayList;

import org.newdawn.slick.Color;
import org.newdawn.slick.Image;

import rpc.ImageLoader;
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
import rpc.mobs.jobs.MobJobBase;
import rpc.mobs.spritesheet.MobSprite;
import rpc.states.StateBase;

public class MobBase 
{	
	//Map module and AI nodes
	protected MapModule map = StateBase.getMapModule();
	/**
	 * The AI node currently controlling the mob; initAI sets it to aiStart.
	 */
	protected AIBase activeNode;
	/**
	 * Every AI node owned by this mob, filled once by initAI.
	 */
	public ArrayList<AIBase>aiNodes = new ArrayList<AIBase>();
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
	
	protected int mobID;//mob ID
	
	//Mob sprite and visual components
	protected MobSprite sprite;
	protected Image mobRing = ImageLoader.getImage("res/mobs/mobRing.png");
	protected float mobX;//x position in the game world
	protected float mobY;//y position in the game world
	protected int tileX;//what map tile the mob is currently on, x coordinate
	protected int tileY;//what map tile the mob is currently on, y coordinate
	/**
	 * Starts at 0, so the mob is fully transparent until something raises alpha.
	 */
	protected float alpha = 0;//transparency on mob rendering
	
	//Mob familial ties
	protected MobBase mother;
	/**
	 * -1 means no known mother; the ID is kept apart from the mother reference.
	 */
	protected int motherID = -1;
	protected MobBase father;
	/**
	 * -1 means no known father, as with motherID.
	 */
	protected int fatherID = -1;
	
	//Mob gender
	protected MobGender gender;
	
	//Mob names
	protected String firstName;
	protected String lastName;
	protected String fullName;
	
	//Basic information
	protected MobType mobType;
	protected int level;
	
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
}
