/*
 * Drives a mob through dismantling an object: it picks or keeps a target, walks to it, then works
 * tick by tick until one unit of the object's value is removed. execute is a three-step state
 * machine on aiStep. Step 0 chooses work through continueDismantleWork and then getDismantleWork,
 * step 1 follows the path, and step 2 calls dismantle, which sets aiStep back to 0 after each
 * finished unit. Once interruptCheck passes, a filled carry slot sends execute to runDropResource
 * before any step runs, so every resource taken leads to a drop trip. When no work fits, control
 * passes to clear-topography work or to the start node.
 */
package rpc.mobs.ai;

import java.util.ArrayList;

import org.newdawn.slick.SlickException;

import rpc.mobs.MobBase;
import rpc.mobs.MobBase.MobPosition;
import rpc.mobs.jobs.MobJobBase;
import rpc.mobs.jobs.MobJobBase.MobJobType;
import rpc.objects.ObjectBase;
import rpc.particles.ParticleModule;
import rpc.particles.ParticleModule.ParticleType;
import rpc.resources.ResourceModule.ResourceSlot;
import rpc.resources.ResourceModule.ResourceType;
import rpc.utilities.Assignment;
import rpc.utilities.Assignment.AssignmentType;
import rpc.utilities.OrderedPair;
import rpc.utilities.Utilities;

public class AIDismantleWork extends AIBase
{
    public AIDismantleWork(MobBase m)
    {
    	super(m);
    	
        aiName = AIName.AI_DISMANTLE_WORK;
        
        interrupts.add(AIInterrupts.ALL);
    }

    @Override
    public boolean allowRun()
    {
    	// The node runs only while the mob may work and has a job other than NONE; tryRun gives
    	// the same answer.
    	if (thisMob.getAllowWork() && thisMob.getMobJobType() != MobJobType.NONE)
    	{
            return true;
    	}
    	
        return false;
    }

    @Override
    public boolean tryRun()
    {
        if (allowRun())
            return true;
        else
            return false;
    }

    @Override
    public void execute() throws SlickException
    {
    	// An interrupt ends this tick at once, before the carry check or any step runs.
    	if (interruptCheck())
        {
    		return;
        }
    	
    	//If there is a resource in CARRY slot, pick up ai and send to drop resource node
 		if (thisMob.getInventoryCarriedSlot() != null)
        {
 			//Go To Drop Resource
 			runDropResource();
 			
 			return;
        }
    	
    	switch (aiStep)
        {
        /* Get Object to Work */
            case 0:
            	// Short-circuit order makes the mob keep its current target when it can; only when
            	// that fails is the whole priority list scanned for a new object.
            	if (continueDismantleWork() || getDismantleWork())
            	{
            		setPathFinder(thisMob.getAssignment().getPrimaryCoordinates());
            		aiStep++;
            	}
            	else
            	{
            		// No dismantle work is available, so the mob falls through to clearing
            		// topography.
            		switchNode(thisMob.getAIClearTopographyWork());
            	}
            	
                break;
            /* Move To Build Site */
            case 1:
            	thisMob.setCurrentTask("Walking to " + thisMob.getAssignment().getPrimaryObjectName() + " to dismantle");
                runPath();
   
                if (pathCompleted)
                {
                    aiStep++;
                }
                else if (pathFailed || thisMob.canReach(goalCoordinates, true) == false)
                {
                	ObjectBase currentObject = thisMob.getAssignment().getPrimaryObject();
                	
                	if (currentObject != null && thisMob.canReach(currentObject, true))
    				{
    					// When both interact offsets are -1 the object has no fixed interaction
    					// point, so a random coordinate from the object is used; otherwise the mob
    					// walks to the interaction tile on the map.
    					if (currentObject.getInteractX() == -1 && currentObject.getInteractY() == -1)
    					{
    						thisMob.getAssignment().setPrimaryCoordinates(currentObject.getRandomCoordinates(thisMob, true, true));
    					}
    					else
    					{
    						thisMob.getAssignment().setPrimaryCoordinates(OrderedPair.getOrderedPair(currentObject.getInteractOnMapX(), currentObject.getInteractOnMapY()));
    					}
    					
    					setPathFinder(thisMob.getAssignment().getPrimaryCoordinates());
    				}
                	else
                	{
                		// The object is gone or unreachable, so the mob returns to the start node.
                		switchNode(thisMob.getAIStart());
                	}
                }
                
                break;
            /* Dismantle */
            case 2:
            	thisMob.setCurrentTask("Dismantling " + thisMob.getAssignment().getPrimaryObjectName());
            	dismantle();
                break;
        }
    }
    
    // Control Dismantle Work
  	//--------------------------------------------------------------------------------------
  	private boolean getDismantleWork () throws SlickException
  	{
  		//Get Mob Job
  		MobJobType jobType = thisMob.getMobJobType();
  		
  		if (jobType == MobJobType.NONE)
  			return false;
  		
  		MobJobBase job = jobType.getJob();
  		
  		if (job.canWorkerBuild() == false)
  			return false;

  		// Objects are checked in priority-list order and the first one that qualifies is taken, so
  		// list order decides which object is dismantled first.
  		ArrayList<ObjectBase> objectList = object.getObjectMasterPriorityList();
  		ArrayList<MobBase> mobArray = mob.getMobsByAssignment(AssignmentType.DISMANTLING, false);
  		
  		for (ObjectBase objectCheck : objectList)
  		{
  			if (objectCheck.canDismantled() && thisMob.canReach(objectCheck, true))
  			{
  				// Unlike continueDismantleWork, this count includes thisMob when it is already
  				// assigned to the object.
  				int workerCount = 0;
  				
  				for (MobBase m : mobArray)
  				{
  					if (m.getAssignment() != null && m.getAssignment().getPrimaryObject() == objectCheck)
  						workerCount++;
  				}
  				
  				// Nine or more mobs already on an object make it skip to the next one.
  				if (workerCount > 8)
  					continue;
  				
  				// Work needed is value plus stored resources minus workers. For example, value 3
  				// and 2 resources with 4 workers gives 1, so the object is taken; with 5 workers
  				// the result is 0 and the object is skipped.
  				int workNeeded = objectCheck.getTotalValue() + objectCheck.getTotalResourcesCount() - workerCount;
  				
  				if (workNeeded > 0)
  				{
  					OrderedPair randomCoordinates = objectCheck.getRandomCoordinates(thisMob, true, true);
		  			Assignment assignment = thisMob.getAssignment();
		  			
		  			// Reset clears whatever the previous assignment held before the new object,
		  			// coordinates and type are written.
		  			assignment.reset();
		  			assignment.setPrimaryObject(objectCheck);
		  			assignment.setPrimaryCoordinates(randomCoordinates);
		  			assignment.setAssignmentType(AssignmentType.DISMANTLING);
		  			
		  			return true;
  				}
  			}
  		}
  		
  		return false;
  	}

  	// Continue Dismantling
  	//--------------------------------------------------------------------------------------
  	// Check to see if it is ok to continue dismantling the assigned object
  	public boolean continueDismantleWork() throws SlickException
  	{
  		//Get Mob Job
  		MobJobType jobType = thisMob.getMobJobType();
  		
  		if (jobType == MobJobType.NONE)
  			return false;
  		
  		MobJobBase job = jobType.getJob();
  		
  		if (job.canWorkerBuild() == false)
  			return false;
  		
  		Assignment assignment = thisMob.getAssignment();
  		
  		if (assignment == null)
  			return false;
  			
  		ArrayList<MobBase> mobArray = mob.getMobsByAssignment(AssignmentType.DISMANTLING, false);
  		ObjectBase objectCheck = assignment.getPrimaryObject();
  		
  		if (objectCheck == null)
  			return false;
  		
  		if (!objectCheck.canDismantled())
  			return false;
  		
  		if (thisMob.canReach(objectCheck, true) == false)
  			return false;

  		int workerCount = 0;
  		
  		for (MobBase m : mobArray)
  		{
  			// The mob skips itself so that it does not count against its own continued work.
  			if (m == thisMob)
  				continue;
  			
  			if (m.getAssignment() != null && m.getAssignment().getPrimaryObject() == objectCheck)
  				workerCount++;
  		}
  		  		
  		if (workerCount > 8)
  			return false;

  		if (objectCheck.getTotalValue() + objectCheck.getTotalResourcesCount() - workerCount <= 0)
  			return false;
  		
  		// Each time work continues, a fresh random coordinate on the object is chosen, so the mob
  		// may walk to a different tile for each unit.
  		assignment.setPrimaryCoordinates(objectCheck.getRandomCoordinates(thisMob, true, true));

  		return true;
  	}
  	
  	/**
  	 * Runs one work tick each call while the mob stands on the assignment's primary tile. It takes
  	 * stored resources first, then grows the work-delay counter until it passes the job's
  	 * calculated work time, then removes one unit of value.
  	 */
  	private void dismantle() throws SlickException
    {
  		MobJobType jobType = thisMob.getMobJobType();
  		
  		if (jobType == MobJobType.NONE)
  		{
  			switchNode(thisMob.getAIStart());
  			return;
  		}
  		
  		jobType.getJob();
  		Assignment assignment = thisMob.getAssignment();
        int workX = assignment.getPrimaryX(),
        workY = assignment.getPrimaryY(),
        tileX = thisMob.getTileX(),
        tileY = thisMob.getTileY();
        
        ObjectBase objectBeingDismantled = assignment.getPrimaryObject();
        
        // The object must still exist in the object map under its ID; if it has been removed, the
        // mob returns to start.
        if (assignment.getPrimaryObject() == null || object.getObjects().get(assignment.getPrimaryObject().getID()) == null)
        {
        	switchNode(thisMob.getAIStart());
        	return;
        }
        
        // Work happens only on the exact primary tile; any other tile sends the mob back to start.
        if (workX == tileX && workY == tileY)
        {
        	// The tool check sets the pose here and also decides whether tool wear is applied when
        	// a unit completes.
        	boolean usingTools = hasPreferredTools();
        	
        	if (usingTools)
        	{
        		thisMob.setPositionInteractWithTool();
        	}
        	else
        	{
        		thisMob.setPositionInteract();
        	}
        	
        	// Check Nearby Tiles for Buildings to Set Face Direction Properly
        	if (map.getBlockMap()[tileX + 1][tileY] > 0 && assignment.getPrimaryObject().isBuildingAtLocation(tileX + 1, tileY))
        	{
        		thisMob.setPosition(MobPosition.EAST);
        	}
        	else if (map.getBlockMap()[tileX - 1][tileY] > 0 && assignment.getPrimaryObject().isBuildingAtLocation(tileX - 1, tileY))
        	{
        		thisMob.setPosition(MobPosition.WEST);
        	}
        	else if (map.getBlockMap()[tileX][tileY + 1] > 0 && assignment.getPrimaryObject().isBuildingAtLocation(tileX, tileY + 1))
        	{
        		thisMob.setPosition(MobPosition.SOUTH);
        	}
        	else if (map.getBlockMap()[tileX][tileY - 1] > 0 && assignment.getPrimaryObject().isBuildingAtLocation(tileX, tileY - 1))
        	{
        		thisMob.setPosition(MobPosition.NORTH);
        	}
        	
        	//If there are resources, pick up up and place into CARRY using the first one found!
            if (objectBeingDismantled.getTotalResourcesCount() > 0 && objectBeingDismantled.canDismantled())
            {
            	for (ResourceType type : ResourceType.values())
            	{
            		if (objectBeingDismantled.getResourceCount(type) > 0 && objectBeingDismantled.isResourceAvailable(type))
            		{
            			thisMob.equipResource(objectBeingDismantled.takeStores(type), ResourceSlot.CARRY);
            			return;
            		}
            	}
            }
            
        	// The work counter grows by one per tick. The thermal, energy, hunger and happiness
        	// effects below use that same tick, and happiness moves by -5 per tick.
        	thisMob.runWorkDelayTick(1);
        	
        	//Increase Body Temp 
			if (thisMob.getAllowThermal() && Utilities.randomInt(thisMob.getThermalIncreaseTempChance()) == 0)
				thisMob.increaseBodyTemp(1);
        	
            //Modify Sleep/Hunger/Happiness drift
            if (thisMob.getAllowSleep())
                thisMob.runEnergyDecayRateTick(1);
            
            if (thisMob.getAllowHunger())
            	thisMob.runHungerDecayRateTick(1);
            
            if (thisMob.getAllowHappiness())
            	thisMob.runHappinessRateTick(-5);
            
            // Feedback fires when the counter is a multiple of 35, for example at ticks 35 and 70.
            if (thisMob.getWorkDelayTick() % 35 == 0)
            {
	        	//Play Sound To Indicate Progress
	            sound.playBuilding(thisMob.getMobX(), thisMob.getMobY());
	            
	            //Create Particles To Represent Work Being Done
				int attackX = assignment.getPrimaryX();
				int attackY = assignment.getPrimaryY();
							
				// The particle target uses the same east, west, south, north search as the facing
				// check, starting from the primary tile.
				if (map.getBlockMap()[attackX + 1][attackY] > 0 && assignment.getPrimaryObject().isBuildingAtLocation(attackX + 1, attackY))
				{
					attackX = attackX + 1;
				}
				else if (map.getBlockMap()[attackX - 1][attackY] > 0 && assignment.getPrimaryObject().isBuildingAtLocation(attackX - 1, attackY))
				{
					attackX = attackX - 1;
				}
				else if (map.getBlockMap()[attackX][attackY + 1] > 0 && assignment.getPrimaryObject().isBuildingAtLocation(attackX, attackY + 1))
				{
					attackY = attackY + 1;
				}
				else if (map.getBlockMap()[attackX][attackY - 1] > 0 && assignment.getPrimaryObject().isBuildingAtLocation(attackX, attackY - 1))
				{
					attackY = attackY - 1;
				}
				
				double xDiff = thisMob.getCenterPixelX(true) - attackX * map.getTileWidth() + map.getTileWidth() / 2;
				double yDiff = thisMob.getCenterPixelY(true) - attackY * map.getTileHeight() + map.getTileHeight() / 2;
				// The atan2 angle of the pixel offset, converted to degrees, sets the direction of
				// the dust particles.
				float angle = (float) Math.toDegrees(Math.atan2(yDiff, xDiff));
				
				int randomParticles = Utilities.randomInt(2) + 1;
				
				// Each pass emits one black dust particle and one gray smoke particle, and
				// randomParticles sets how many passes run.
				for (int x=0; x < randomParticles; x++)
				{
					particle.newParticle(thisMob.getCenterPixelX(true), thisMob.getCenterPixelY(true), angle, ParticleType.DUST, ParticleModule.ParticleSet.BLACK);
					particle.newParticle(thisMob.getCenterPixelX(true), thisMob.getCenterPixelY(true), ParticleType.SMOKE, ParticleModule.ParticleSet.GRAY);
				}
            }
            
            // A unit completes only after the counter exceeds the job's calculated work time and
            // the object still has value and can be dismantled.
            if (thisMob.getWorkDelayTick() > mobJob.getCalculatedWorkTime(thisMob) && objectBeingDismantled.getTotalValue() > 0 && objectBeingDismantled.canDismantled())
            {
            	if (usingTools)
            	{
            		thisMob.getInventoryToolSlot().useResource(1);
            	}
            	
            	thisMob.awardXP(Utilities.randomInt(5) + 5);
            	
            	ResourceType dismantleWith = resource.getRandomResourceType();
            	
            	// The random type is drawn again until the object reports a positive value count
            	// for that type.
            	while (objectBeingDismantled.getResourceValueCount(dismantleWith) <= 0)   
            		dismantleWith = resource.getRandomResourceType();
        			
            	// The coin flip either puts the dismantled resource into the carry slot, which
            	// triggers a drop on the next execute, or just consumes the value with nothing
            	// carried.
            	if (Utilities.randomInt(2) == 0)
            	{
            		thisMob.equipResource(objectBeingDismantled.dismantle(dismantleWith), ResourceSlot.CARRY);
            	}
            	else
            	{
            		objectBeingDismantled.consumeValue(dismantleWith);
            	}
            	
        		thisMob.resetWorkDelayTick();        		
        		// Going back to step 0 makes the next tick re-check the target through
        		// continueDismantleWork and pick a new work coordinate.
        		aiStep = 0;
        		
        		return;
            }
        }
        else
        {
        	switchNode(thisMob.getAIStart());
        }
    }
}
