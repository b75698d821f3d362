/*
 * Lets a mob without an assigned spawn claim a nearby object as its spawn home, with each execute
 * call handling the current aiStep. Step 0 chooses a random reachable object with free spawn slots
 * and a random open, reachable tile on it. Step 1 walks there while checking that the object still
 * exists and has room. Step 2 removes the mob from any old spawn's list, adds it to the new one,
 * and records the new id. Failures return to the start node or to step 0.
 */
package rpc.mobs.ai;

import java.util.ArrayList;

import org.newdawn.slick.SlickException;

import rpc.mobs.MobBase;
import rpc.objects.ObjectBase;
import rpc.utilities.Assignment;
import rpc.utilities.OrderedPair;
import rpc.utilities.Utilities;

public class AIFindSpawn extends AIBase
{
  public AIFindSpawn(MobBase m)
  {
    super(m);
    
    aiName = AIName.AI_FIND_SPAWN;
    
    interrupts.add(AIInterrupts.ALL);
  }
  
  @Override
  public boolean allowRun()
  {
    // Only search for a spawn if allowed and spawn is not assigned
    if (thisMob.getAllowSpawnSearch() &&
        thisMob.getAssignedSpawn() == -1)
      return true;
    
    return false;
  }
  
  @Override
  public boolean tryRun()
  {
    // Besides allowRun, the search starts only when Utilities.randomInt with the spawn search
    // chance returns zero.
    if (allowRun() && Utilities.randomInt(thisMob.getSpawnSearchChance()) == 0)
      return true;
    
    return false;
  }
  
  @Override
  public void execute() throws SlickException
  {
    if (interruptCheck())
      return;
    
    if (thisMob.getInventoryCarriedSlot() != null)
    {
      runDropResource();
      return;
    }

    
    switch (aiStep)
    {
      case 0: // Search for a spawn from objects that accept this mob type that are nearby
      {
        ArrayList<ObjectBase> possibleSpawns = new ArrayList<ObjectBase>();
        
        ArrayList<ObjectBase> objectList = object.getObjectsNearby(thisMob, thisMob.getSpawnSearchDistance());

        for (ObjectBase o : objectList)
        {
          // A candidate needs a free spawn slot, a spawn type list containing this mob's type, and
          // a reachable position.
          if (o.getSpawns().size() < o.getSpawnsMax() &&
              o.getSpawnTypes().contains(thisMob.getMobType()) &&
              thisMob.canReach(o))
            possibleSpawns.add(o);
        }
        
        // Culling uses twice the search distance and runs only when some candidates remain.
        if (possibleSpawns.size() > 0)
          possibleSpawns = object.cullObjectsByDistance(thisMob.getTileX(), thisMob.getTileY(), thisMob.getSpawnSearchDistance() * 2, possibleSpawns);
        
        if (possibleSpawns.size() > 0)
        {
          thisMob.setCurrentTask("Searching for a spawn.");
          
          // Choose a spawn randomly, then a random unblocked, reachable tile within it
          ObjectBase attemptSpawns = possibleSpawns.get(Utilities.randomInt(possibleSpawns.size()));
          // The tile is offset from the object's origin by a random amount within its width and
          // height.
          int randomX = attemptSpawns.getObjectX() + Utilities.randomInt(attemptSpawns.getObjectWidth());
          int randomY = attemptSpawns.getObjectY() + Utilities.randomInt(attemptSpawns.getObjectHeight());
          
          // Rerolls until the tile is unblocked in the block map and reachable by the mob.
          while (map.getBlockMap()[randomX][randomY] > 0 ||
                 !thisMob.canReach(randomX, randomY))
          {
            randomX = attemptSpawns.getObjectX() + Utilities.randomInt(attemptSpawns.getObjectWidth());
            randomY = attemptSpawns.getObjectY() + Utilities.randomInt(attemptSpawns.getObjectHeight());
          }
          
          Assignment assignment = thisMob.getAssignment();
          assignment.reset();
          assignment.setPrimaryObject(attemptSpawns);
          assignment.setPrimaryCoordinates(OrderedPair.getOrderedPair(randomX, randomY));
          assignment.setAssignmentType(Assignment.AssignmentType.FINDING_SPAWN);
          setPathFinder(assignment.getPrimaryCoordinates());
          aiStep++;
        }
        else
        {
          switchNode(thisMob.getAIStart());
        }
      }
        break;
      
        
      case 1: // Go to the object
      {
        ObjectBase attemptSpawns = thisMob.getAssignment().getPrimaryObject();
        thisMob.setCurrentTask(new StringBuilder("Visiting ").append(thisMob.getAssignment().getPrimaryObjectName()).append(" as a possible spawn home.").toString());
        
        // The object is looked up again by id, which gives null if it was removed; a missing or
        // full object sends the mob back to step 0.
        attemptSpawns = object.getObjects().get(attemptSpawns.getID());
        
        if (attemptSpawns == null ||
            attemptSpawns.getSpawns().size() >= attemptSpawns.getSpawnsMax())
          aiStep = 0;
        else
        {
          runPath();
          
          if (pathFailed)
            switchNode(thisMob.getAIStart());
          else if (pathCompleted)
            aiStep++;
        }
      }
      
        break;
        
        
      case 2: // Claim the building as my spawn and go back to the main behavior node
      {
        ObjectBase attemptSpawns = thisMob.getAssignment().getPrimaryObject();
        thisMob.setCurrentTask(new StringBuilder("Trying to claim ").append(thisMob.getAssignment().getPrimaryObjectName()).append(" as a new spawn.").toString());
        
        attemptSpawns = object.getObjects().get(attemptSpawns.getID());
        
        if (attemptSpawns == null ||
           attemptSpawns.getSpawns().size() >= attemptSpawns.getSpawnsMax())
        {
          aiStep = 0;
        }
        else
        {
          // Before claiming, the mob is taken off its old spawn's list when that spawn still
          // exists, so it is not left listed there.
          if (object.getObjects().get(thisMob.getAssignedSpawn()) != null)
            object.getObjects().get(thisMob.getAssignedSpawn()).getSpawns().remove(thisMob); // Remove me from my current spawn
          // The mob's spawn id and the object's spawn list are both updated so the two sides
          // agree.
          thisMob.setAssignedSpawn(attemptSpawns.getID());
          attemptSpawns.getSpawns().add(thisMob);
          switchNode(thisMob.getAIStart());
        }
      }
        
        break;
      
        
      default:
        break;
    }
  }
}
