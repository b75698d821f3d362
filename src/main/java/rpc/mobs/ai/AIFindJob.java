/*
 * Moves an unemployed mob to a workplace and gives it that workplace's job type, using a
 * three-step state machine in which each execute call handles the current aiStep. Step 0 picks the
 * job type in highest demand, keeps the reachable objects in the master priority list that want
 * that type, and stores the one found by the pathfinder search in the mob's assignment. Step 1
 * walks the path, and step 2 checks arrival and hands control to the attempt-work node. Each
 * failure sends the mob back to its start node or to step 0.
 */
package rpc.mobs.ai;

import java.util.ArrayList;

import org.newdawn.slick.SlickException;

import rpc.mobs.MobBase;
import rpc.mobs.jobs.MobJobBase;
import rpc.objects.ObjectBase;
import rpc.utilities.Assignment;
import rpc.utilities.OrderedPair;

public class AIFindJob extends AIBase {

  public AIFindJob(MobBase m)
  {
    super(m);
    
    aiName = AIName.AI_FIND_JOB;
    
    interrupts.add(AIInterrupts.ALL);
  }
  
  /**
   * Runs only when work is allowed, the mob has no job type, and the counted current workers fall
   * short of the desired total.
   */
  @Override
  public boolean allowRun()
  {
    // Only the unemployed need to search for jobs
    // Only search for a job if one is available
    if (thisMob.getAllowWork() &&
        thisMob.getMobJobType() == MobJobBase.MobJobType.NONE &&
        mobJob.getTotalCurrentWorkers(true) < mobJob.getTotalDesiredWorkers())
      return true;
    
    return false;
  }
  
  @Override
  public boolean tryRun()
  {
    if (allowRun())
      return true;
    
    return false;
  }
  
  @Override
  public void execute() throws SlickException
  {
    // Interrupts are checked before anything else, and a true result ends this call.
    if (interruptCheck())
      return;
    
    
    // A carried resource is dropped first, and aiStep is not changed here, so the search resumes
    // at the same step once the slot is empty.
    if (thisMob.getInventoryCarriedSlot() != null)
    {
      runDropResource();
      return;
    }

    
    switch (aiStep)
    {
      case 0: // Get the highest priority job with weed-out checks
        // Checked again at the step itself because openings may have filled after allowRun passed.
        if (mobJob.getTotalCurrentWorkers(true) >= mobJob.getTotalDesiredWorkers())
        {
          switchNode(thisMob.getAIStart());
          return;
        }
        
        else
        {
          MobJobBase.MobJobType jobType = mobJob.getHighestDemandJobType();
          ArrayList<ObjectBase> objectList = object.getObjectMasterPriorityList();

          ArrayList<ObjectBase> validObjects = new ArrayList<ObjectBase>();
          
          for (ObjectBase objectCheck : objectList)
          {
            // Only objects whose worker job type matches the chosen type and that the mob can
            // reach qualify; if none do, the mob goes back to its start node.
            if (objectCheck.getWorkerJobType() == jobType &&
              thisMob.canReach(objectCheck, true))
                validObjects.add(objectCheck);
          }
          
          if (validObjects.size() == 0)
          {
            switchNode(thisMob.getAIStart());
            return;
          }

          // The pathfinder search returns the tile of one candidate, and the building at that tile
          // becomes the primary object.
          OrderedPair closestObjectCoordinates = pathFinder.searchForObject(thisMob.getTileX(), thisMob.getTileY(), validObjects, false, true);
          ObjectBase closestObject = object.getBuildingAtLocation(closestObjectCoordinates.getX(), closestObjectCoordinates.getY());
          
          Assignment assignment = thisMob.getAssignment();
          assignment.reset();
          assignment.setPrimaryObject(closestObject);
          // Randomize the location if the interact coordinate is not set, but pick a random coordinate at the object
          if (closestObject.getInteractX() == -1 && closestObject.getInteractY() == -1)
            assignment.setPrimaryCoordinates(closestObject.getRandomCoordinates(thisMob, true, true));
          else
            assignment.setPrimaryCoordinates(OrderedPair.getOrderedPair(closestObject.getInteractOnMapX(), closestObject.getInteractOnMapY()));
          assignment.setMobJobType(jobType);
          assignment.setAssignmentType(Assignment.AssignmentType.GET_JOB);

          // The path targets the stored primary coordinates, which steps 1 and 2 both read back
          // from the assignment.
          setPathFinder(assignment.getPrimaryCoordinates());
          aiStep++;
        }
        break;
        
        
      case 1: // Go to the interact coordinates to grab the job
        ObjectBase currentObject = thisMob.getAssignment().getPrimaryObject();
        
        thisMob.setCurrentTask(new StringBuilder("Going to ").append(thisMob.getAssignment().getPrimaryObjectName()).append(" to get a job.").toString());

        
        runPath();
        
        if (pathCompleted)
        {
          aiStep++;
        }
        
        else if (pathFailed || !thisMob.canReach(goalCoordinates, true))
        {
          // If the path fails or the goal is unreachable and the object is gone or unreachable,
          // the search restarts at step 0; otherwise a new spot at the same object is chosen and
          // the path rebuilt while staying on step 1.
          if (currentObject == null ||
            !thisMob.canReach(currentObject, true))
            aiStep = 0;
          else
          {
            if (currentObject.getInteractX() == -1 && currentObject.getInteractY() == -1)
              thisMob.getAssignment().setPrimaryCoordinates(currentObject.getRandomCoordinates(thisMob, true, true));
            else
              thisMob.getAssignment().setPrimaryCoordinates(OrderedPair.getOrderedPair(currentObject.getInteractOnMapX(), currentObject.getInteractOnMapY()));
            setPathFinder(thisMob.getAssignment().getPrimaryCoordinates());
          }
        }
        break;

        
      case 2: // Grab the job and attempt a job (Make sure the job still exists and that I have made it there)
        {
          OrderedPair coordinates = thisMob.getAssignment().getPrimaryCoordinates();
          int workX = coordinates.getX();
          int workY = coordinates.getY();
          int tileX = thisMob.getTileX();
          int tileY = thisMob.getTileY();
          ObjectBase jobBuilding = thisMob.getAssignment().getPrimaryObject();
          
          // Arrival means the mob's tile equals the stored coordinates exactly; anything else
          // restarts the search at step 0.
          if (workX == tileX && workY == tileY)
          {
            // The building must still be in the object list, since it may have been removed while
            // the mob walked.
            if (object.getObjectsArrayList().contains(jobBuilding))
            {
              // This equals the type chosen in step 0, because only objects of that worker job
              // type were candidates.
              thisMob.setMobJobType(jobBuilding.getWorkerJobType());
              font.newFloater("iconWorkers", thisMob.getMobX() + 4, thisMob.getMobY());
              switchNode(thisMob.getAIAttemptWork());
            }
            else
              aiStep = 0;
            return;
          }
          else
            aiStep = 0;
        }
        break;
        
      default:
        break;
    }
  }
}
