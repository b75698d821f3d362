package rpc.mobs.ai;

import java.util.ArrayList;

import org.newdawn.slick.SlickException;

import rpc.RoadModule;
import rpc.SoundModule;
import rpc.TimeModule;
import rpc.font.FontModule;
import rpc.map.CollisionModule;
import rpc.map.MapModule;
import rpc.map.WorkSelectionModule;
import rpc.mobs.MobBase;
import rpc.mobs.MobBase.MobGroup;
import rpc.mobs.MobModule;
import rpc.mobs.essence.EssenceModule;
import rpc.mobs.jobs.MobJobBase.MobJobType;
import rpc.mobs.jobs.MobJobModule;
import rpc.mobs.pathfinder.PathFinder;
import rpc.objects.ObjectBase;
import rpc.objects.ObjectModule;
import rpc.particles.ParticleModule;
import rpc.particles.projectiles.ProjectileModule;
import rpc.resources.ResourceBase;
import rpc.resources.ResourceModule;
import rpc.resources.ResourceModule.ResourceSlot;
import rpc.resources.ResourceModule.ResourceType;
import rpc.save.SaveModule;
import rpc.states.StateBase;
import rpc.utilities.OrderedPair;
import rpc.utilities.SaveUtilities;
import rpc.utilities.Utilities;
import rpc.weather.WeatherModule;

public class AIBase {
	
	public static enum AIInterrupts{ALL,
									DEATH,
	                                STUCK,
	                                AGGRO_MOBS,
	                                AGGRO_BUILDINGS,
	                                ENERGY,
	                                ON_FIRE,
	                                FROZEN};
	public static enum AIName{AI_ATTEMPT_WORK,
							  AI_BIRTH,
							  AI_BUILD_WORK,
	                          AI_CHAT,
	                          AI_CLEAR_ROAD_WORK,
	                          AI_CLEAR_TOPOGRAPHY_WORK,
	                          AI_COMBAT_BUILDINGS,
	                          AI_COMBAT_MOBS,
	                          AI_COMBAT_MOBS_ALERT,
	                          AI_CONSTRUCTION_HARVEST_WORK,
	                          AI_CONFUSED,
	                          AI_CRITICAL_REPAIR_WORK,
	                          AI_DEATH,
	                          AI_DELIVER_RESOURCE_AT_BUILDING,
	                          AI_DELIVER_RESOURCE_IN_HAND,
	                          AI_DELIVER_RESOURCE_ON_GROUND,
	                          AI_DELIVER_ROAD_RESOURCE_AT_BUILDING,
	                          AI_DELIVER_ROAD_RESOURCE_IN_HAND,
	                          AI_DELIVER_ROAD_RESOURCE_ON_GROUND,
	                          AI_DISTRIBUTE_RESOURCE_AT_BUILDING,
	                          AI_DISTRIBUTE_RESOURCE_IN_HAND,
	                          AI_DISTRIBUTE_RESOURCE_ON_GROUND,
	                          AI_DISMANTLE_WORK,
	                          AI_EAT_FOOD_IN_INVENTORY,
	                          AI_EQUIP_RESOURCE_ON_GROUND,
	                          AI_EQUIP_RESOURCE_AT_BUILDING,
	                          AI_FIND_BETTER_HOME,
	                          AI_FIND_FOOD_CHECK,
	                          AI_FIND_FOOD_HARVEST,
	                          AI_FIND_FOOD_IN_BUILDING,
	                          AI_FIND_FOOD_ON_GROUND,
	                          AI_FIND_HOME,
	                          AI_FIND_JOB,
	                          AI_FIND_PACK,
	                          AI_FIND_SPAWN,
	                          AI_FROZEN,
	                          AI_GRABBED,
	                          AI_GHOST_BEHAVIOR,
	                          AI_GO_HOME,
	                          AI_GROWTH,
	                          AI_GOLEM_BEHAVIOR,
	                          AI_HARVEST_WORK,
	                          AI_HOSTILE_BEHAVIOR,
	                          AI_HOSTILE_BEHAVIOR_OTHER,
	                          AI_IN_HOME,
	                          AI_MATE_COITUS,
	                          AI_MATE_GO_COITUS,
	                          AI_MATE_GO_COITUS_OTHER,
	                          AI_ON_FIRE,
	                          AI_PLANT_RESOURCE_AT_BUILDING,
	                          AI_PLANT_RESOURCE_IN_HAND,
	                          AI_PLANT_RESOURCE_ON_GROUND,
	                          AI_QUIT_JOB,
	                          AI_REFINE,
	                          AI_REFINE_RESOURCE_AT_BUILDING,
	                          AI_REFINE_RESOURCE_IN_HAND,
	                          AI_REFINE_RESOURCE_ON_GROUND,
	                          AI_REPAIR_ROAD_WORK,
	                          AI_REPAIR_WORK,
	                          AI_ROAD_WORK,
	                          AI_SLEEP_OUTSIDE,
	                          AI_SPAWN_CREATION,
	                          AI_START,
	                          AI_STORE_RESOURCE_IN_HAND,
	                          AI_STORE_RESOURCE_ON_GROUND,
	                          AI_STUCK,
	                          AI_STUNNED,
	                          AI_VISIT_MATE,
	                          AI_VISIT_PACK_LEADER,
	                          AI_WANDER,
	                          AI_HEALTH_REPAIR,
	                          AI_MEDIC_WORK,
	                          AI_MEDIC_WORK_OTHER,
	                          AI_PANIC,
	                          AI_INCAPACITATED,
	                          AI_NOMAD_BEHAVIOR,
	                          AI_NOMAD_BEHAVIOR_OTHER
	};
	
	protected MapModule map = StateBase.getMapModule();
	protected ParticleModule particle = StateBase.getParticleModule();
	protected ProjectileModule projectile = StateBase.getProjectileModule();
	protected CollisionModule collision = StateBase.getCollisionModule();
	protected ResourceModule resource = StateBase.getResourceModule();
	protected ObjectModule object = StateBase.getObjectModule();
	protected MobModule mob = StateBase.getMobModule();
	protected MobJobModule mobJob = StateBase.getMobJobModule();
	protected SoundModule sound = StateBase.getSoundModule();
	protected FontModule font = StateBase.getFontModule();
	protected TimeModule time = StateBase.getTimeModule();
	protected EssenceModule essence = StateBase.getEssenceModule();
	protected SaveModule save = StateBase.getSaveModule();
	protected WeatherModule weather = StateBase.getWeatherModule();
	protected WorkSelectionModule workSelection = StateBase.getWorkSelectionModule();
	protected RoadModule road = StateBase.getRoadModule();
	
	protected MobBase thisMob;
	protected ArrayList<AIInterrupts> interrupts = new ArrayList<AIInterrupts>();
	protected AIName aiName;
	protected int aiStep = 0;
	protected int aiStepDropResource = 0;
	protected boolean sleeping;
	protected boolean eating;
	protected boolean reattack;
	protected OrderedPair coordinates;
	protected PathFinder pathFinder = mob.getPathfinder();
	protected ArrayList<OrderedPair> pathCoordinatesList;
	protected OrderedPair goalCoordinates;
	protected boolean stuck;
	protected boolean pathCompleted;
	protected boolean pathFailed;
	protected boolean pathFindingBruteForce;
	protected int pathStep;
	
	/**
	 * Restores the state written by getPlayProperties, reading fields in the same order it wrote
	 * them: aiStep, aiStepDropResource, sleeping, eating, reattack, coordinates, path list, goal,
	 * stuck, pathCompleted, pathFailed, pathFindingBruteForce, pathStep. Adding, removing or
	 * reordering a field in one method without the other shifts every later index. A too-short
	 * array throws ArrayIndexOutOfBoundsException, and a bad number throws NumberFormatException.
	 */
	public void loadPlayProperties(String[] aiLoadString){
		//Load AI properties
		int currentPosition = 0;
		//aiStep and aiStepDropResource
		aiStep = Integer.parseInt(aiLoadString[currentPosition++]);
		aiStepDropResource = Integer.parseInt(aiLoadString[currentPosition++]);
		//sleep, eat reattack bool
		sleeping = Boolean.parseBoolean(aiLoadString[currentPosition++]);
		eating = Boolean.parseBoolean(aiLoadString[currentPosition++]);
		reattack = Boolean.parseBoolean(aiLoadString[currentPosition++]);
		//coordinates
		if(!aiLoadString[currentPosition].equals("null")){
			// Coordinates are stored as "x~y", so "12~7" becomes the pair (12, 7).
			String[] coordinatesPrimaryString = aiLoadString[currentPosition].split("~");
			coordinates = OrderedPair.getOrderedPair(Integer.parseInt(coordinatesPrimaryString[0]), Integer.parseInt(coordinatesPrimaryString[1]));
		}
		// The index moves on whether or not the field was "null", so the fields after it stay
		// aligned.
		currentPosition++;
		//pathCoordinatesList
		if(!aiLoadString[currentPosition].equals("null")){
			pathCoordinatesList = SaveUtilities.unpackCoordinatesList(aiLoadString[currentPosition], false);
		}
		currentPosition++;
		//goalCoordinates
		if(!aiLoadString[currentPosition].equals("null")){
			String[] coordinatesPrimaryString = aiLoadString[currentPosition].split("~");
			goalCoordinates = OrderedPair.getOrderedPair(Integer.parseInt(coordinatesPrimaryString[0]), Integer.parseInt(coordinatesPrimaryString[1]));
		}
		currentPosition++;
		//stuck, pathCompleted, pathFailed, pathFindingBruteForce
		stuck = Boolean.parseBoolean(aiLoadString[currentPosition++]);
		pathCompleted = Boolean.parseBoolean(aiLoadString[currentPosition++]);
		pathFailed = Boolean.parseBoolean(aiLoadString[currentPosition++]);
		pathFindingBruteForce = Boolean.parseBoolean(aiLoadString[currentPosition++]);
		//pathStep
		pathStep = Integer.parseInt(aiLoadString[currentPosition++]);
	}
	
	//Override in AI's with requirements
	public void loadSync(){
		
	}
	
	/**
	 * Fields are joined with "--" in the order loadPlayProperties reads them. Coordinates use
	 * "x~y", so a field string must not contain "--" or the split on load will misalign.
	 */
	public String getPlayProperties(){
		String out = aiStep + "--" + //String array position 0
					 aiStepDropResource + "--" + //String array position 1
					 sleeping + "--" + //String array position 2
					 eating + "--" + //String array position 3
					 reattack + "--" + //String array position 4
					 ((coordinates!=null) ? (Integer.toString(coordinates.getX()) + "~" + Integer.toString(coordinates.getY())) : "null") + "--" +
					 ((pathCoordinatesList!=null) ? SaveUtilities.packCoordinatesList(pathCoordinatesList) : "null") + "--" +
					 ((goalCoordinates!=null) ? (Integer.toString(goalCoordinates.getX()) + "~" + Integer.toString(goalCoordinates.getY())) : "null") + "--" +
					 stuck + "--" +
					 pathCompleted + "--" +
					 pathFailed + "--" +
					 pathFindingBruteForce + "--" +
					 pathStep;
		return out;
	}
	
	public AIBase(MobBase mob){
		this.thisMob = mob;
	}
	
	//returns true if the requirements are met to run this AI subroutine
	public boolean allowRun(){
		return false;
	}
	
	//chooses if the AI can run this node, and if so, initiates it
	public boolean tryRun() throws SlickException{
		return false;
	}
	
	//runs this particular AI subroutine
	public void execute() throws SlickException{
		
	}
	
	//generic method to switch nodes, resetting the current node's state, override if information different
	public void switchNode(AIBase node) throws SlickException{
		// Clears this node's step and target state before the handoff, so a node entered later
		// starts from step 0 and not from where it was left. goalCoordinates and the stuck and
		// path flags are not cleared here.
		aiStep = 0;
		aiStepDropResource = 0;
		coordinates = null;
		pathCoordinatesList = null;
		sleeping = false;
		eating = false;
		reattack = false;
		thisMob.getAssignment().reset();
		thisMob.setChatTarget(null);
		thisMob.setCombatTargetMob(null);
		thisMob.setCombatTargetBuilding(null);
		thisMob.setConfusedTarget(null);
		thisMob.resetWorkDelayTick();
		// If the requested node refuses to run, the mob falls back to its start node. It is never
		// left on the node being switched away from.
		if(node.allowRun()){
			thisMob.setActiveNode(node);
		}else{
			thisMob.setActiveNode(thisMob.getAIStart());
		}
	}
	
	//acts like switchnode, called upon interrupts, override for ai that need to remember stuff
	public void interruptNode(AIBase node) throws SlickException{
		switchNode(node);
	}
	
	//Interrupt check sequence
	public boolean interruptCheck() throws SlickException{
		// Interrupts are checked in priority order, and the first one that fires switches the node
		// and returns true. Death wins over stuck, fire, frozen, combat and energy. Reordering
		// these blocks changes which state a mob enters when several apply at once. ALL enables
		// every check.
		if(interrupts.contains(AIInterrupts.DEATH) || interrupts.contains(AIInterrupts.ALL)){
			//Death
			if(thisMob.getHitPoints() <= 0){
				// Death is taken only when hit points are at or below zero and the death node also
				// accepts the run.
				if(thisMob.getAIDeath().tryRun()){
					switchNode(thisMob.getAIDeath());
					return true;
				}
			}
		}
		if(interrupts.contains(AIInterrupts.STUCK) || interrupts.contains(AIInterrupts.ALL)){
			//stuck
			if(thisMob.getAIStuck().tryRun()){
				switchNode(thisMob.getAIStuck());
				return true;
			}
		}
		if(interrupts.contains(AIInterrupts.ON_FIRE) || interrupts.contains(AIInterrupts.ALL)){
			//on fire
			if(thisMob.getAIOnFirePanic().tryRun()){
				// The mob is marked not idle before switching, so the panic or frozen node starts
				// from an active mob.
				thisMob.setIdle(false);
				switchNode(thisMob.getAIOnFirePanic());
				return true;
			}
		}
		if(interrupts.contains(AIInterrupts.FROZEN) || interrupts.contains(AIInterrupts.ALL)){
			//frozen
			if(thisMob.getAIFrozen().tryRun()){
				thisMob.setIdle(false);
				switchNode(thisMob.getAIFrozen());
				return true;
			}
		}
		// Mob combat is only considered while nothing is carried. A mob holding a resource skips
		// mob aggro, but building aggro and the later checks still run.
		if(thisMob.getInventoryCarriedSlot() == null){
			if(interrupts.contains(AIInterrupts.AGGRO_MOBS) || interrupts.contains(AIInterrupts.ALL)){
				//Combat with mobs
				if(thisMob.getAllowCombat()){
					if(thisMob.getAICombatMobs().tryRun()){
						switchNode(thisMob.getAICombatMobs());
						return true;
					}
				}
			}
		}
		if(interrupts.contains(AIInterrupts.AGGRO_BUILDINGS) || interrupts.contains(AIInterrupts.ALL)){
			//Combat with Buildings
			if(thisMob.getAllowCombat()){
				if(thisMob.getAICombatBuildings().tryRun()){
					switchNode(thisMob.getAICombatBuildings());
					return true;
				}
			}
		}
		if(interrupts.contains(AIInterrupts.ENERGY) || interrupts.contains(AIInterrupts.ALL)){
			//energy
			if(thisMob.getAllowSleep()){
				// Energy has three tiers. At zero or below the mob sleeps where it is. Below the
				// home-return level it goes home, but only if a home is assigned (-1 means none).
				// Below the outside-sleep level it sleeps outside.
				if(thisMob.getEnergy() <= 0){
					switchNode(thisMob.getAISleepOutside());
					return true;
				}else if(thisMob.getAssignedHome() != -1 && thisMob.getEnergy() < thisMob.getSleepHomeReturnLevel()){
					switchNode(thisMob.getAIGoHome());
					return true;
				}else if(thisMob.getEnergy() < thisMob.getSleepOutsideEnergyLevel()){
					switchNode(thisMob.getAISleepOutside());
					return true;
				}
			}
		}
		return false;
	}
	
	//Run approved paths
	public void runPath() throws SlickException{
		if(pathCoordinatesList == null){
			return;
		}
		//walk the path
		pathFindWalk();
	}
	
	//run stuck paths, interrupts do not work during these paths
	public void runStuckPath() throws SlickException{
		// Stuck paths do not go through interruptCheck, so a mob follows this path to its end
		// without reacting to interrupts.
		if(pathCoordinatesList == null){
			return;
		}
		stuckPathFind(); 
	}
	
	protected void setPathFinder(OrderedPair goal) throws SlickException{
		setPathFinder(goal.getX(), goal.getY());
	}
	
	protected void setPathFinder(OrderedPair goal, boolean bruteForce) throws SlickException{
		setPathFinder(goal.getX(), goal.getY(), bruteForce);
	}
	
	protected void setPathFinder(int goalX, int goalY) throws SlickException{
		setPathFinder(goalX, goalY, false);
	}
	
	/**
	 * goalCoordinates is set even when no path is found. A null result sets pathFailed and leaves
	 * pathStep untouched, so pathFind must not be called afterwards.
	 */
	protected void setPathFinder(int goalX, int goalY, boolean bruteForce) throws SlickException{
		goalCoordinates = OrderedPair.getOrderedPair(goalX, goalY);
		pathCoordinatesList = pathFinder.findPath(thisMob.getTileX(), thisMob.getTileY(), goalX, goalY, bruteForce);
		pathFailed = false;
		pathCompleted = false;
		pathFindingBruteForce = bruteForce;
		if(pathCoordinatesList == null){
			pathFailed = true;
			return;
		}
		// The list runs from goal to start, so walking starts at the last index and counts down to
		// 0. A 5-tile path starts at pathStep 4.
		pathStep = pathCoordinatesList.size() - 1; //path arraylist is in reverse, with the goal at index 0
	}
	
	protected void setUnstickPathFinder() throws SlickException{
		// There is no null check here, unlike setPathFinder. The unstick path is assumed to always
		// exist.
		pathCoordinatesList = pathFinder.findUnstickPath(thisMob.getTileX(), thisMob.getTileY());
		pathFailed = false;
		pathCompleted = false;
		pathStep = pathCoordinatesList.size() - 1; //path arraylist is in reverse, with the goal at index 0
		stuck = true;
		pathFindingBruteForce = false;
	}
	
	protected void pathFindWalk() throws SlickException{
		thisMob.setPositionWalk();
		pathFind();
	}
	
	protected void pathFindFlee() throws SlickException{
		thisMob.setPositionFlee();
		pathFind();
	}
	
	/**
	 * Each call does at most one thing: it advances the step index, reports failure, repaths,
	 * attacks, or moves one tile. The caller has to call it every tick until pathCompleted or
	 * pathFailed is set.
	 */
	protected void pathFind() throws SlickException{
		int stepX, stepY;
		stepX = pathCoordinatesList.get(pathStep).getX(); //get the coordinates of the current path step
		stepY = pathCoordinatesList.get(pathStep).getY(); //get the coordinates of the current path step
		int tileX = thisMob.getTileX();
		int tileY = thisMob.getTileY();
		//check if tile in path has been completed
		if(tileX == stepX && tileY == stepY){
			//move onto the next tile in the list
			if(pathStep <= 0){
				pathCoordinatesList = null; //reset the entire path list
				goalCoordinates = null;
				pathCompleted = true;
				thisMob.setPositionFace();
				return;
			}else{
				pathStep--; //set the next coordinates on the path list to follow
				return;
			}
		}
		int goalX = pathCoordinatesList.get(0).getX(); //path goal coordinates
		int goalY = pathCoordinatesList.get(0).getY(); //path goal coordinates
		//check if mob can still reach the goal tile
		if(!thisMob.canReach(goalX, goalY) && !pathFindingBruteForce){
			pathFailed = true;
			return;
		}
		//check if the next tile is free, else check for blocked corners
		if(map.getBlockMap()[stepX][stepY] > 0 || 
		  (tileX < stepX && tileY < stepY && map.getBlockMap()[stepX - 1][stepY] > 0 && map.getBlockMap()[stepX][stepY - 1] > 0) || 
		  (tileX > stepX && tileY > stepY && map.getBlockMap()[stepX + 1][stepY] > 0 && map.getBlockMap()[stepX][stepY + 1] > 0) ||
		  (tileX > stepX && tileY < stepY && map.getBlockMap()[stepX + 1][stepY] > 0 && map.getBlockMap()[stepX][stepY - 1] > 0) ||		
		  (tileX < stepX && tileY > stepY && map.getBlockMap()[stepX - 1][stepY] > 0 && map.getBlockMap()[stepX][stepY + 1] > 0)	){
			//Not free, so recalculate a path or destroy blocking object
			//recalculate path
			if(thisMob.canReach(goalX, goalY)){
				// If the goal is still reachable, the path is replaced from the current tile. The
				// new path uses setPathFinder's default, non-brute-force mode.
				setPathFinder(goalX, goalY);
			}else if(pathFindingBruteForce){
				//destroy the object occupying the next tile
				int attackX = stepX;
				int attackY = stepY;
				pathFindBruteForce(attackX, attackY);
			}else{
				pathFailed = true;
			}
		}else{
			//free so move onto the next tile
			thisMob.moveMob(stepX, stepY);
		}
	}
	
	/**
	 * Runs at most one hit per call. A hit lands with a 1 in combatGetHitChance() chance. Objects
	 * take combat damage, with the wall checked before the building. A resource tile is damaged
	 * only on a further 1-in-8 roll.
	 */
	private void pathFindBruteForce(int attackX, int attackY) throws SlickException{
		//build, unless the mob is holding a tool/weapon
		if(thisMob.getInventoryToolSlot() == null &&
		   thisMob.getInventoryWeaponSlot() == null){
			thisMob.setPositionInteract();
		}else{
			thisMob.setPositionInteractWithTool();
		}
		thisMob.setCurrentTask("Clearing obstacles in the way");
		//check to swing again;
		if(Utilities.randomInt(thisMob.combatGetHitChance()) == 0){
			//hit and do damage and particles
			//check if Object first
			if(object.isObject(attackX, attackY)){
				ObjectBase objectBase = object.getWallAtLocation(attackX, attackY);
				if(objectBase == null){
					objectBase = object.getBuildingAtLocation(attackX, attackY);
				}
				// This assumes isObject means a wall or a building sits on the tile. If neither
				// getter returns one, objectBase is null here.
				objectBase.takeDamage(thisMob.combatGetDamage());
				thisMob.awardXP(Utilities.randomInt(4) + 1);
			}else{
				//check if resource second
				if(Utilities.randomInt(8) == 0){
					resource.damageResource(attackX, attackY);
					thisMob.awardXP(1);
				}
			}
			//Deplete tool durability if used
			if(thisMob.getInventoryWeaponSlot() != null){
				thisMob.getInventoryWeaponSlot().useResource(1);
			}else if(thisMob.getInventoryToolSlot() != null){
				thisMob.getInventoryToolSlot().useResource(2); //extra wear for brute force digging
			}
			//particles
			double xDiff = (thisMob.getCenterPixelX(true) - (attackX * map.getTileWidth()) - (map.getTileWidth() / 2));
			double yDiff = (thisMob.getCenterPixelY(true) - (attackY * map.getTileHeight()) - (map.getTileHeight() / 2));
			float angle = (float) Math.toDegrees(Math.atan2(yDiff, xDiff));
			
			int randomParticles = Utilities.randomInt(4) + 1;
			for(int x = 0; x < randomParticles; x++){
				particle.newParticle((attackX * map.getTileWidth()) + Utilities.randomInt(map.getTileWidth()), attackY * map.getTileHeight() + Utilities.randomInt(map.getTileHeight()), angle, ParticleModule.ParticleType.DUST, ParticleModule.ParticleSet.BLACK);
				particle.newParticle((attackX * map.getTileWidth()) + Utilities.randomInt(map.getTileWidth() / 2) + 2, ((attackY - 1) * map.getTileHeight()) + Utilities.randomInt(map.getTileHeight() / 2) + 2, ParticleModule.ParticleType.SMOKE, ParticleModule.ParticleSet.GRAY);
			}
		}
	}
	
	protected void stuckPathFind() throws SlickException{
		int stepX, stepY;
		stepX = pathCoordinatesList.get(pathStep).getX(); //get the coordinates of the current path step
		stepY = pathCoordinatesList.get(pathStep).getY(); //get the coordinates of the current path step
		int tileX = thisMob.getTileX();
		int tileY = thisMob.getTileY();
		//check if tile in path has been completed
		if(tileX == stepX && tileY == stepY){
			//move onto the next tile in the list
			if(pathStep <= 0){
				pathCoordinatesList = null; //reset the entire path list
				pathCompleted = true;
				thisMob.setPositionFace();
				// The reach map is rebuilt once the mob is free, because canReach results from the
				// stuck tile no longer hold.
				thisMob.findReachMap();
				return;
			}else{
				// Unlike pathFind, this method does not return after advancing the step. It moves
				// toward the new step in the same tick. The walk pose is set first because moveMob
				// requires the mob to face its walk direction.
				pathStep--; //set the next coordinates on the path list to follow
			}
		}
		//must be facing walk direction to be allowed to move
		thisMob.setPositionWalk();
		//move mob
		thisMob.moveMob(stepX, stepY);
	}
	
	//this pathfinding algorithm finds a path to a tile next to a mob, and in real time tracks the mob moving
	protected void followMob(MobBase followingMob) throws SlickException{
		if(!followingMob.isAvailable() || !thisMob.canReach(followingMob)){
			pathFailed = true;
			return;
		}
		int stepX, stepY;
		stepX = pathCoordinatesList.get(pathStep).getX(); //get the coordinates of the current path step
		stepY = pathCoordinatesList.get(pathStep).getY(); //get the coordinates of the current path step
		int tileX = thisMob.getTileX();
		int tileY = thisMob.getTileY();
		int followingX = followingMob.getTileX();
		int followingY = followingMob.getTileY();
		//check if already next to the following mob
		if(Utilities.coordinatesWithin(tileX, tileY, followingX, followingY, 1)){
			pathCoordinatesList = null; //reset the entire path list
			pathCompleted = true;
			thisMob.setPositionFace();
			return;
		}
		//check if tile in path has been completed
		if(tileX == stepX && tileY == stepY){
			//move onto the next tile in the list
			if(goalCoordinates.getX() != followingMob.getTileX() || goalCoordinates.getY() != followingMob.getTileY()){
				//reset path the mob is different from the goal
				goalCoordinates = OrderedPair.getOrderedPair(followingMob.getTileX(), followingMob.getTileY());
				//if a path exists, reset, else stop
				if(thisMob.canReach(goalCoordinates.getX(), goalCoordinates.getY())){
					setPathFinder(goalCoordinates.getX(), goalCoordinates.getY());
				}else{
					pathFailed = true;
				}
				return;
			}else{
				if(pathStep <= 0){
					pathCoordinatesList = null; //reset the entire path list
					goalCoordinates = null;
					pathCompleted = true;
					thisMob.setPositionFace();
					return;
				}else{
					pathStep--; //set the next coordinates on the path list to follow
					return;
				}
			}
		}
		//must be facing walk direction to be allowed to move
		thisMob.setPositionWalk();
		//check if the next tile is free, else check for blocked corners
		if(map.getBlockMap()[stepX][stepY] > 0 || 
		  (tileX < stepX && tileY < stepY && map.getBlockMap()[stepX - 1][stepY] > 0 && map.getBlockMap()[stepX][stepY - 1] > 0) || 
		  (tileX > stepX && tileY > stepY && map.getBlockMap()[stepX + 1][stepY] > 0 && map.getBlockMap()[stepX][stepY + 1] > 0) ||
		  (tileX > stepX && tileY < stepY && map.getBlockMap()[stepX + 1][stepY] > 0 && map.getBlockMap()[stepX][stepY - 1] > 0) ||		
		  (tileX < stepX && tileY > stepY && map.getBlockMap()[stepX - 1][stepY] > 0 && map.getBlockMap()[stepX][stepY + 1] > 0)	){
			//Not free, so recalculate a path
			int goalX = pathCoordinatesList.get(0).getX(); //path goal coordinates
			int goalY = pathCoordinatesList.get(0).getY(); //path goal coordinates
			// If the way is blocked and the goal is unreachable, the mob still steps onto the
			// blocked tile. Any refusal is left to moveMob.
			if(thisMob.canReach(goalX, goalY)){
				setPathFinder(goalX, goalY);
				return;
			}
		}
		//move onto the next tile
		thisMob.moveMob(stepX, stepY);
	}
	
	public ArrayList<OrderedPair> getPathCoordinatesList(){
		return pathCoordinatesList;
	}
	
	public int getPathStep(){
		return pathStep;
	}
	
	//Find and drop a resource near the mob on the ground
	public void runDropResource() throws SlickException{
		int tileX = thisMob.getTileX();
		int tileY = thisMob.getTileY();
		// This is a three-step state machine kept in aiStepDropResource: choose a spot, walk
		// there, drop. Because the counter is separate from aiStep, the calling node keeps its own
		// step while the drop runs.
		switch(aiStepDropResource){
		case 0: //find location to drop resource, preferably near a resourcesOnGround pile
			thisMob.setCurrentTask("Finding location to drop a resource");
			// An empty tile under the mob takes the drop at once. Otherwise the mob looks for a
			// spot using the resources-on-ground map. If that search finds nothing, it drops on
			// the nearest open space.
			if(!resource.isResourcesOnGround(tileX, tileY)){
				dropResource(tileX, tileY);
			}else{
				OrderedPair dropResourcesSearch = pathFinder.searchFor(tileX, tileY, resource.getResourcesOnGroundByteMap(), 0, false, true);
				if(dropResourcesSearch != null){
					setPathFinder(dropResourcesSearch);
					aiStepDropResource++;
				}else{
					//No resources on ground within search parameters
					//just drop anywhere open as long as possible
					OrderedPair openSpace = resource.findOpenSpace(tileX, tileY);
					dropResource(openSpace.getX(), openSpace.getY());
				}
			}
			break;
		case 1: //path to location
			thisMob.setCurrentTask("Walking to an open space to drop the resource in their hand");
			runPath();
			if(pathFailed){
				aiStepDropResource = 0;
				return;
			}
			if(pathCompleted){
				aiStepDropResource++;
			}
			break;
		case 2: //drop resource
			thisMob.setCurrentTask("Dropping resource on ground");
			// If the target tile was filled while the mob walked, nothing is dropped. The step
			// still resets to 0, so the next call searches again.
			if(!resource.isResourcesOnGround(tileX, tileY)){
				dropResource(tileX, tileY);
			}
			aiStepDropResource = 0;
			break;
		}
	}
	
	private void dropResource(int x, int y) throws SlickException{
		resource.setResourcesOnGround(x, y, thisMob.getInventoryCarriedSlot());
		thisMob.unequipResource(ResourceSlot.CARRY);
		aiStepDropResource = 0;
	}
	
	//returns true if the mob wants this item, or not
	protected boolean desiredItem(ResourceType type){
		// Armour and weapon slots want an item only when the slot is empty. Item slots also refuse
		// a type that is already held in the other item slot, so the mob never carries two of the
		// same item.
		if(thisMob.getCanInventoryEquipHead() && thisMob.getInventoryHeadSlot() == null && type.getResourceSlot() == ResourceSlot.HEAD){
			return true;
		}
		if(thisMob.getCanInventoryEquipChest() && thisMob.getInventoryChestSlot() == null && type.getResourceSlot() == ResourceSlot.CHEST){
			return true;
		}
		if(thisMob.getCanInventoryEquipTool() && type.getResourceSlot() == ResourceSlot.TOOL){
			// With the override, an empty tool slot accepts any tool. Otherwise a tool is wanted
			// only if it is preferred by the job and the current tool is missing or not preferred.
			if(thisMob.getInventoryToolSlot() == null && thisMob.getAllowInventoryEquipRestrictionOverride()){
				return true; //wants any tool
			}
			ArrayList<ResourceType> preferredTools = thisMob.getMobJobType().getJob().getPreferredTools();
			if((thisMob.getInventoryToolSlot() == null || !preferredTools.contains(thisMob.getInventoryToolSlot().getType())) && preferredTools.contains(type)){
				return true;
			}
		}
		if(thisMob.getCanInventoryEquipWeapon() && thisMob.getInventoryWeaponSlot() == null && type.getResourceSlot() == ResourceSlot.WEAPON){
			return true;
		}
		if(thisMob.getCanInventoryEquipItemOne() && thisMob.getInventoryItemOneSlot() == null && (thisMob.getInventoryItemTwoSlot() == null || thisMob.getInventoryItemTwoSlot().getType() != type) && type.getResourceSlot() == ResourceSlot.ITEM){
			return true;
		}
		if(thisMob.getCanInventoryEquipItemTwo() && thisMob.getInventoryItemTwoSlot() == null && (thisMob.getInventoryItemOneSlot() == null || thisMob.getInventoryItemOneSlot().getType() != type) && type.getResourceSlot() == ResourceSlot.ITEM){
			return true;
		}
		return false;
	}
	
	protected boolean villageNeedsResource(ResourceType type){
		// Carried resources are always needed. Equipment types count as needed only while the
		// world total is below the number of villagers. Tools are needed while the total is below
		// the number of workers in jobs that prefer them. For example, 3 axes and 4 such workers
		// means axes are still needed.
		if(type.getResourceSlot() == ResourceSlot.CARRY){
			return true;
		}
		if(type.getResourceSlot() == ResourceSlot.ITEM ||
		   type.getResourceSlot() == ResourceSlot.WEAPON ||
		   type.getResourceSlot() == ResourceSlot.HEAD ||
		   type.getResourceSlot() == ResourceSlot.CHEST){
			//not needed if there are at least as many items in the world as villagers
			int totalAvailable = resource.getResourceTotal(type);
			int totalVillagers = mob.getMobsByGroup(MobGroup.VILLAGER, false).size();
			if(totalAvailable >= totalVillagers){
				return false;
			}
		}
		if(type.getResourceSlot() == ResourceSlot.TOOL){
			//not needed if there are at least as many items in the world as workers preferring this item
			int totalAvailable = resource.getResourceTotal(type);
			//find all preferred jobs and count total workers in those jobs, as each worker wants a tool of this type
			int totalWorkers = 0;
			for(MobJobType t : MobJobType.values()){
				if(t.getJob().getPreferredTools().contains(type)){
					totalWorkers += mobJob.getCurrentWorkers(t);
				}
			}
			if(totalAvailable >= totalWorkers){
				return false;
			}
		}
		return true;
	}
	
	protected boolean hasPreferredTools(){
		if(thisMob.getInventoryToolSlot() == null){
			return false;
		}
		ArrayList<ResourceType> preferredTools = thisMob.getMobJobType().getJob().getPreferredTools();
		if(preferredTools.contains(thisMob.getInventoryToolSlot().getType())){
			return true;
		}
		return false;
	}
	
	protected void eatFoodInInventory() throws SlickException{
		if(thisMob.getInventoryCarriedSlot() != null){
			//eat carried resource if it is food
			if(thisMob.getInventoryCarriedSlot().getType().getFoodPercent() > 0 && thisMob.getInventoryCarriedSlot().getType().getResourceSlot() == ResourceSlot.ITEM){
				ResourceBase item = thisMob.unequipResource(thisMob.getInventoryCarriedSlot());
				thisMob.equipResource(item, item.getType().getResourceSlot());
				eatFood(item);
			}else{
				runDropResource();
			}
		}else if(thisMob.getInventoryItemOneSlot() != null && thisMob.getInventoryItemOneSlot().getType().getFoodPercent() > 0){
			eatFood(thisMob.getInventoryItemOneSlot());
		}else if(thisMob.getInventoryItemTwoSlot() != null && thisMob.getInventoryItemTwoSlot().getType().getFoodPercent() > 0){
			eatFood(thisMob.getInventoryItemTwoSlot());
		}
	}
	
	protected void eatFood(ResourceBase item) throws SlickException{
		thisMob.setCurrentTask("Eating a $YEL1" + item.getType().getName());
		thisMob.setPositionEat();
		if(!thisMob.isInsideBuilding()){
			//particles
			if(Utilities.randomInt(50) == 0){
				particle.newParticle(thisMob.getCenterPixelX(true) + Utilities.randomInt(2), thisMob.getCenterPixelY(true) - 3, 90.0F, ParticleModule.ParticleType.SMOKE, ParticleModule.ParticleSet.BLOOD_GREEN);
			}
			if(Utilities.randomInt(20) == 0){
				particle.newParticle(thisMob.getCenterPixelX(true) + Utilities.randomInt(2), thisMob.getCenterPixelY(true) - 3, 90.0F, ParticleModule.ParticleType.CRUMB, ParticleModule.ParticleSet.BLOOD_GREEN);
			}
		}
		thisMob.runHungerEatTimeTick(1);
		// Eating takes getUseTime ticks. The item is consumed and the counter reset only once that
		// time is reached.
		if(thisMob.getHungerEatTimeTick() >= item.getType().getUseTime()){
			thisMob.consumeResource(item);
			thisMob.resetHungerEatTimeTick();
		}
	}
	
	protected void repairHealthInInventory(boolean resetAI) throws SlickException{
		if(thisMob.getInventoryCarriedSlot() != null){
			//use carried resource if it restores health
			if(thisMob.getInventoryCarriedSlot().getType().getHealthPercent() > 0 && thisMob.getInventoryCarriedSlot().getType().getResourceSlot() == ResourceSlot.ITEM){
				ResourceBase item = thisMob.unequipResource(thisMob.getInventoryCarriedSlot());
				thisMob.equipResource(item, item.getType().getResourceSlot());
				repairHealth(item, resetAI);
			}else{
				runDropResource();
			}
		}else if(thisMob.getInventoryToolSlot() != null && thisMob.getInventoryToolSlot().getType().getHealthPercent() > 0){
			repairHealth(thisMob.getInventoryToolSlot(), resetAI);
		}else if(thisMob.getInventoryItemOneSlot() != null && thisMob.getInventoryItemOneSlot().getType().getHealthPercent() > 0){
			repairHealth(thisMob.getInventoryItemOneSlot(), resetAI);
		}else if(thisMob.getInventoryItemTwoSlot() != null && thisMob.getInventoryItemTwoSlot().getType().getHealthPercent() > 0){
			repairHealth(thisMob.getInventoryItemTwoSlot(), resetAI);
		}
	}
	
	protected void repairHealth(ResourceBase item, boolean resetAI) throws SlickException{
		thisMob.setCurrentTask("Recovering health with a $YEL1" + item.getType().getName());
		thisMob.setPositionInteract();
		if(!thisMob.isInsideBuilding()){
			//particles
			if(Utilities.randomInt(50) == 0){
				particle.newParticle(thisMob.getCenterPixelX(true) + Utilities.randomInt(2), thisMob.getCenterPixelY(true) - 3, 90.0F, ParticleModule.ParticleType.SMOKE, ParticleModule.ParticleSet.GRAY);
			}
			if(Utilities.randomInt(20) == 0){
				particle.newParticle(thisMob.getCenterPixelX(true) + Utilities.randomInt(2), thisMob.getCenterPixelY(true) - 3, 90.0F, ParticleModule.ParticleType.CRUMB, ParticleModule.ParticleSet.GRAY);
			}
		}
		thisMob.runHealthRepairTimeTick(1);
		if(thisMob.getHealthRepairTimeTick() >= item.getType().getUseTime()){
			// Healing is a percentage of max hit points, truncated. A 40 max and 25 percent gives
			// 10 points. Each use removes 1 from the item.
			thisMob.increaseHitPoints((int)((float)thisMob.getHitPointsMax() * ((float)item.getType().getHealthPercent() / 100)));
			item.useResource(1);
			thisMob.resetHealthRepairTimeTick();
			// The mob returns to the start node only after a completed heal, not on every tick.
			if(resetAI){
				switchNode(thisMob.getAIStart());
			}
		}
	}

	public AIName getAIName() {
		return aiName;
	}
	
	public int getAIStep(){
		return aiStep;
	}
	
}
