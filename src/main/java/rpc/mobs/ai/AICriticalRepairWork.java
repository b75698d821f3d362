package rpc.mobs.ai;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.newdawn.slick.SlickException;

import rpc.mobs.MobBase;
import rpc.mobs.jobs.MobJobBase;
import rpc.objects.ObjectBase;
import rpc.particles.ParticleModule;
import rpc.utilities.Assignment;
import rpc.utilities.OrderedPair;
import rpc.utilities.Utilities;

public class AICriticalRepairWork extends AIBase 
{
	public AICriticalRepairWork(MobBase m)
	{
		super(m);
		aiName                            = AIBase.AIName.AI_CRITICAL_REPAIR_WORK;
		interrupts.add(AIBase.AIInterrupts.ALL);
	}
	
	@Override
	public boolean allowRun()
	{
		if (thisMob.getAllowWork() && thisMob.getMobJobType() != MobJobBase.MobJobType.NONE) return true; else return false;
	}
	
	@Override
	public boolean tryRun()
	{
		if (this.allowRun()    == true) return true;
		
		return false;
	}
	
	public void execute() throws SlickException
	{
		if (this.interruptCheck() == true) return;
		
		// A carried resource is dropped first; repair work never starts while the mob holds
		// something.
		if (thisMob.getInventoryCarriedSlot() != null) { runDropResource();     return; }
		
		switch (aiStep)
		{
			case 0:
			if (getRepairWork() == true) 
			{ 
				this.setPathFinder(thisMob.getAssignment().getPrimaryCoordinates()); 
				aiStep++; 
				break; 
			}
			// With no repair work, the AI moves on to the ground resource node instead of idling
			// here.
			this.switchNode(thisMob.getAIPlantResourceOnGround());                        
			return;

			case 1:

			//STEP 1: This step runs the pathfinder toward the repair coordinates.

			//If the path fails, try again toward the object's interact tile or a random tile of the object.
			thisMob.setCurrentTask("Walking to " + thisMob.getAssignment().getPrimaryObjectName() + " to repair");
			this.runPath();
			if (pathCompleted  == true) { aiStep++;    break; }	
			// A repath happens on failure or when the goal tile is unreachable. An object with no
			// interact tile (-1,-1) gets a random tile of its own, otherwise its interact tile is
			// used.
			if (pathFailed     == true || thisMob.canReach(goalCoordinates, true) == false) 
			{
				ObjectBase currentObject = thisMob.getAssignment().getPrimaryObject();
				
				if (currentObject != null && thisMob.canReach(currentObject,true) == true) 
				{ 
					if (currentObject.getInteractX() == -1 && currentObject.getInteractY() == -1)
						thisMob.getAssignment().setPrimaryCoordinates(currentObject.getRandomCoordinates(thisMob, true, true));
					else
						thisMob.getAssignment().setPrimaryCoordinates(OrderedPair.getOrderedPair(currentObject.getInteractOnMapX(), currentObject.getInteractOnMapY())); 
					this.setPathFinder(thisMob.getAssignment().getPrimaryCoordinates());	
				}
				//The object cannot be accessed by the mob so reset.
				else 
				{
					this.switchNode(thisMob.getAIStart());
				}
				// Returns rather than breaks so the new path starts on the next tick while the
				// step stays at 1.
				return; 
			}
			break;

			case 2:

			//STEP 2: This step ticks the mob's work delay until the repair is done
			thisMob.setCurrentTask("Repairing " + thisMob.getAssignment().getPrimaryObjectName());
			repair();
			break;

			default:
				break;
		}	
	}
	
	//Checks if this mob can do any useful work, and if conditions are met, sets the mob.s assignment to complete the work. If there is no
	//work, then return false so that the AI moves to the next state.
	private boolean getRepairWork() throws SlickException
	{
		MobJobBase.MobJobType     jobType  = thisMob.getMobJobType();
		if (jobType == MobJobBase.MobJobType.NONE)   
			return false;
		MobJobBase job = jobType.getJob();
		if (job.getCanRepair() == false)            
			return false;
		//Get a list of all the buildings in the global building.s stack.
		ArrayList<ObjectBase> objectList  = object.getObjectMasterPriorityList();
		ArrayList<MobBase> mobArray = mob.getMobsByAssignment(Assignment.AssignmentType.REPAIRING, false);
		final ArrayList<ObjectBase> damagedObjects = new ArrayList<ObjectBase>();
		
		for (ObjectBase objectCheck     : objectList)
		{
			//Is the building reachable by the mob
			if (thisMob.canReach(objectCheck, true) == false)                                         
				continue;

			//Does the building belong to a friendly mob.s group
			if (thisMob.getFriendlyMobGroups().contains(objectCheck.getMobGroup()) == false)         
				continue;

			//Does the building need repairing?
			if(objectCheck.getHitPoints() >= objectCheck.getHitPointsMax() / 3 && 
			   objectCheck.getFireDamageArray().size() <= 5)
				continue;
			// Count every mob already repairing this object, this mob included, so a mob that is
			// itself assigned still counts toward the cap of 4.
			int workerCount = 0;
			for (MobBase m : mobArray)
			{
				if (m.getAssignment() != null && m.getAssignment().getPrimaryObject()==objectCheck)
				{
					workerCount++;
				}
			}
			
			// At most 4 mobs repair one object. Each worker is credited with 25 hit points and one
			// fire tile of pending work, so an object at 80/100 with one worker counts as 105 and
			// is only kept if it still has more than one fire tile.
			if (workerCount < 4)
			{
			  if (objectCheck.getHitPoints()+(workerCount * 25) < objectCheck.getHitPointsMax() 
					 || 
					 objectCheck.getFireDamageArray().size() - (workerCount) > 0)
				damagedObjects.add(objectCheck);
			}
		}
		
		if (damagedObjects.size() > 0)
		{
			// Ascending hit points, so index 0 is the object with the fewest hit points. For the
			// same object this returns a nonzero value, so the comparator does not report equality
			// for o1 == o2.
			Collections.sort(damagedObjects, new Comparator<ObjectBase>()
			{
					@Override
					public int compare(ObjectBase o1, ObjectBase o2)
					{
						if (o1 == o2)  return o1.getHitPoints();
						else return o1.getHitPoints() - o2.getHitPoints();
					}
			});
			//Take the most damaged building
			ObjectBase objectCheck = damagedObjects.get(0);
			//Generate the coordinates for repair
			OrderedPair randomCoordinates = objectCheck.getRandomCoordinates(thisMob, true, true);
			
			//Set the mob.s assignment
			Assignment assignment = thisMob.getAssignment();
			// The assignment is reset before filling it, so leftover fields from an earlier job
			// never mix with the repair target.
			assignment.reset();	
			assignment.setPrimaryObject(objectCheck);
			assignment.setPrimaryCoordinates(randomCoordinates);
			assignment.setAssignmentType(Assignment.AssignmentType.REPAIRING);
			
			return true;
		}
		return false;
	}

	/**
	 * Reuses the current target after one repair cycle. Unlike the search in getRepairWork, this
	 * mob is left out of the worker count and any hit point deficit qualifies, with no one-third
	 * threshold or fire check.
	 */
	public boolean continueRepairWork() throws SlickException
	{
		MobJobBase.MobJobType     jobType  = thisMob.getMobJobType();
		if (jobType == MobJobBase.MobJobType.NONE)   
			return false;
		MobJobBase job = jobType.getJob();
		if (job.getCanRepair() == false)            
			return false;
		ArrayList<MobBase> mobArray = mob.getMobsByAssignment(Assignment.AssignmentType.REPAIRING, false);
		
		//Get the building.s id from the mob.s assignment
		ObjectBase objectCheck = thisMob.getAssignment().getPrimaryObject();
		//Does the job.s assigned building still exist? If not, return false so a new job can be found
		if (object.getObjects().containsKey(objectCheck.getID()) == false            )
			return false;
		//Is the building reachable by the mob
		if (thisMob.canReach(objectCheck, true) == false)                            
			return false;
		//Does the building belong to a friendly mob.s group
		if (thisMob.getFriendlyMobGroups().contains(objectCheck.getMobGroup()) == false)    
			return false;
		//Does the building need repairing?
		if(objectCheck.getHitPoints() >= objectCheck.getHitPointsMax()           )
			return false;
		//Add up repair work to be done on this part
		int workerCount = 0;
		for (MobBase m : mobArray)
		{
			// Excluding this mob means its own assignment does not use up one of the 4 slots.
			if (m != thisMob && m.getAssignment() != null && m.getAssignment().getPrimaryObject()==objectCheck)
			{
				workerCount++;
			}
		}
		if (workerCount >= 4)
			return false;
		// Stops once the other workers' pending 25 points each would already fill the object, for
		// example at 90/100 with one other worker.
		if (objectCheck.getHitPoints()+(workerCount * 25) >= objectCheck.getHitPointsMax() )
			return false;
		
		//Generate the coordinates for repair
		OrderedPair randomCoordinates = objectCheck.getRandomCoordinates(thisMob, true, true);
		
		//Set the mob.s assignment
		thisMob.getAssignment().setPrimaryCoordinates(randomCoordinates);
		return true;
	}
	
	/**
	 * Runs once per tick while on the work tile. Leaving the tile, or losing the target object,
	 * sends the AI back to start.
	 */
	private void repair() throws SlickException
	{
		MobJobBase.MobJobType     jobType  = thisMob.getMobJobType();
		if (jobType == MobJobBase.MobJobType.NONE)
		{
			this.switchNode(thisMob.getAIStart());
			return;
		}
		jobType.getJob();
		Assignment assignment = thisMob.getAssignment();

		//Get the mob.s primary coordinates and its current map tile coordinates
		int workX = assignment.getPrimaryX();
		int workY = assignment.getPrimaryY();
		int tileX = thisMob.getTileX();
		int tileY = thisMob.getTileY();
		
		//If the mob has reached the primary coordinates but the building does not exist? return to an AIStart or the process gets stuck.
		if (assignment.getPrimaryObject() == null || (object.getObjects().get(assignment.getPrimaryObject().getID()) == null))
		{
			this.switchNode(thisMob.getAIStart());
			return;
		}
		
		// The mob must stand exactly on the primary coordinates. Any other tile ends the repair.
		if (workX == tileX && workY == tileY)
		{
			//Set the mob.s position to build
			boolean usingTools = hasPreferredTools();
			if (usingTools == true)thisMob.setPositionInteractWithTool();
			else                   thisMob.setPositionInteract();

			//Scan the 4 tiles around the mob and set its facing to the direction of the building.s position
			if      (map.getBlockMap()[tileX + 1][tileY]>0 && assignment.getPrimaryObject().isBuildingAtLocation(tileX + 1, tileY))
				thisMob.setPosition(MobBase.MobPosition.EAST);
			else if (map.getBlockMap()[tileX - 1][tileY]>0 && assignment.getPrimaryObject().isBuildingAtLocation(tileX - 1, tileY))
				thisMob.setPosition(MobBase.MobPosition.WEST);
			else if (map.getBlockMap()[tileX][tileY + 1]>0 && assignment.getPrimaryObject().isBuildingAtLocation(tileX, tileY + 1))
				thisMob.setPosition(MobBase.MobPosition.SOUTH);
			else if (map.getBlockMap()[tileX][tileY - 1]>0 && assignment.getPrimaryObject().isBuildingAtLocation(tileX, tileY - 1))
				thisMob.setPosition(MobBase.MobPosition.NORTH);

			//Tick the Work-Delay timer so the mob can track how long it.s been working
			thisMob.runWorkDelayTick(1);

			//Run any other stats in need of ticking
			if (thisMob.getAllowThermal() == true) 
				if ((Utilities.randomInt(thisMob.getThermalIncreaseTempChance()) == 0))        thisMob.increaseBodyTemp(1);
			if (thisMob.getAllowSleep()   == true)                                                              thisMob.runEnergyDecayRateTick(1);
			if (thisMob.getAllowHunger()  == true)                                                              thisMob.runHungerDecayRateTick(1);
			if (thisMob.getAllowHappiness()== true)                                                             thisMob.runHappinessRateTick(-5);

			//Play the building sound every 35th tick.
			if (thisMob.getWorkDelayTick() % 35 == 0)
			{
				sound.playBuilding(thisMob.getMobX(), thisMob.getMobY());
				
				//Find the building tile next to the work coordinates to throw some dust and smoke visual effects
				int attackX = assignment.getPrimaryX();
				int attackY = assignment.getPrimaryY();

				//Check which neighbouring tile belongs to the object
				if      (map.getBlockMap()[attackX + 1][attackY] > 0 && assignment.getPrimaryObject().isBuildingAtLocation(attackX + 1, attackY))
					attackX++;
				else if (map.getBlockMap()[attackX - 1][attackY] > 0 && assignment.getPrimaryObject().isBuildingAtLocation(attackX - 1, attackY))
					attackX--;
				else if (map.getBlockMap()[attackX][attackY + 1] > 0 && assignment.getPrimaryObject().isBuildingAtLocation(attackX, attackY + 1))
					attackY++;
				else if (map.getBlockMap()[attackX][attackY - 1] > 0 && assignment.getPrimaryObject().isBuildingAtLocation(attackX, attackY - 1))
					attackY--;

				//Get the angle between the mob and the building tile
				double xDiff              = (thisMob.getCenterPixelX(true) - (attackX * map.getTileWidth()))  + (map.getTileWidth() / 2);
				double yDiff              = (thisMob.getCenterPixelY(true) - (attackY * map.getTileHeight())) + (map.getTileHeight()/ 2);
				float angle               = (float) Math.toDegrees(Math.atan2(yDiff, xDiff));

				//Throw dust and smoke from the building
				int randomParticles     = Utilities.randomInt(2) + 1;
				for (int x = 0; x < randomParticles; x++) 
				{
					particle.newParticle(thisMob.getCenterPixelX(true), thisMob.getCenterPixelY(true), angle, ParticleModule.ParticleType.DUST,  ParticleModule.ParticleSet.BLACK);
					particle.newParticle(thisMob.getCenterPixelX(true), thisMob.getCenterPixelY(true),         ParticleModule.ParticleType.SMOKE, ParticleModule.ParticleSet.GRAY );
				}
			}

			//After passing the worktime, repair the building by 25 hit points
			if(thisMob.getWorkDelayTick()                                  > mobJob.getCalculatedWorkTime(thisMob))
			{
				ObjectBase objectBeingBuilt = assignment.getPrimaryObject();
				if (objectBeingBuilt.getHitPoints()                        < objectBeingBuilt.getHitPointsMax())
				{
					if (usingTools == true) thisMob.getInventoryToolSlot().useResource(1);
					thisMob.awardXP(Utilities.randomInt(5) + 5);
					objectBeingBuilt.repair(25);
				}
				thisMob.resetWorkDelayTick();

				//Check if the repair can be continued. If yes_ continue working on it_ if false_ return to start AI
				if (this.continueRepairWork() == true) 
				{
					this.setPathFinder(thisMob.getAssignment().getPrimaryCoordinates());
					aiStep = 1;
					return;
				}
				else
					//Reset the AI
					this.switchNode(thisMob.getAIStart());
			}
		} else this.switchNode(thisMob.getAIStart());
	}
}
