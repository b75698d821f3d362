/*
 * Implements a mob's wander behaviour as a small step machine driven by repeated execute calls.
 * allowRun and tryRun gate entry on the mob's wander flag and a random roll. In step 0 execute
 * picks a destination by rolling among aimless, object, radiance pool, home, mate and spawn
 * wandering, blocking each option that has no usable target; step 1 follows the path, and step 2,
 * a failed path or no destination hands control back to the mob's start node.
 * getWanderAimlesslyCoordinates supplies the aimless destination, weighted toward the village when
 * the mob prefers it.
 */
package rpc.mobs.ai;

import java.util.ArrayList;

import org.newdawn.slick.SlickException;

import rpc.mobs.MobBase;
import rpc.objects.ObjectBase;
import rpc.utilities.OrderedPair;
import rpc.utilities.Utilities;

public class AIWander extends AIBase
{
  public AIWander(MobBase m) { super(m); aiName = AIName.AI_WANDER; interrupts.add(AIInterrupts.ALL); }

  public boolean allowRun()
  {
    if (thisMob.getAllowWander() == true)
    {
      return true;
    }
    return false;
  }

  /**
   * True only when allowRun passes and Utilities.randomInt(wanderChance) returns zero, so callers
   * get an occasional yes rather than one on every check.
   */
  public boolean tryRun()
  {
    if (allowRun() == true)
    {
      if (Utilities.randomInt(thisMob.getWanderChance()) == 0)
      {
        return true;
      }
    }
    return false;
  }

  public void execute() throws SlickException
  {
    if (interruptCheck() == true) { return; }

    /**
      * drop carried resource, if any
      */
    if (thisMob.getInventoryCarriedSlot() != null)
    {
      // A mob still holding something in its carried slot drops it first; execute returns here on
      // each call until the slot is empty, so destination selection never starts while carrying.
      runDropResource();
      return;
    }

    switch(aiStep)
    {
      /**
        * determine wander destination
        */
      case 0:
      {
        // Each block flag starts set for behaviours the mob cannot do and is set later when a
        // behaviour turns out to have no usable target; the loop below ends once a destination is
        // chosen or every flag is set.
        boolean selectingBehavior = true;
        OrderedPair wanderTo = null;

        boolean blockAimlessly = false;
        boolean blockObjects = false;
        boolean blockRadiancePools = false;
        boolean blockMate = false;
        boolean blockHome = false;
        boolean blockSpawn = false;

        if (thisMob.canWanderAimlessly() == false)
        {
          blockAimlessly = true;
        }
        if (thisMob.canWanderObjects() == false)
        {
          blockObjects = true;
        }
        if (thisMob.canWanderRadiancePools() == false)
        {
          blockRadiancePools = true;
        }
        if (thisMob.canWanderHome() == false)
        {
          blockHome = true;
        }
        if (thisMob.canWanderMate() == false)
        {
          blockMate = true;
        }
        if (thisMob.canWanderSpawn() == false)
        {
          blockSpawn = true;
        }

        // The loop runs only while the block map value at the mob's tile is zero or less;
        // otherwise it is skipped, wanderTo stays null and the node falls back to the start node.
        // Each pass tries the behaviours in a fixed order, each taken only when its
        // randomInt(weight) roll returns zero, and a pass where every roll misses simply repeats.
        while (selectingBehavior == true && (map.getBlockMap()[thisMob.getTileX()][thisMob.getTileY()] <= 0 && (blockAimlessly == false || blockObjects == false || blockRadiancePools == false || blockMate == false || blockHome == false || blockSpawn == false)))
        {
          if (blockAimlessly == false && thisMob.canWanderAimlessly() && Utilities.randomInt(thisMob.getWanderAimlesslyWeight()) == 0)
          {
            wanderTo = getWanderAimlesslyCoordinates();

            if (wanderTo == null)
            {
              blockAimlessly = true;
              continue;
            }
            else
            {
              selectingBehavior = false;
              continue;
            }
          }

          // Besides the roll, this branch is forced when the mob prefers the village and the
          // object range map at its tile is zero or less.
          if (blockObjects == false && thisMob.canWanderObjects() && (Utilities.randomInt(thisMob.getWanderObjectWeight()) == 0 || (thisMob.getWanderPreferVillage() == true && object.getRangeMap()[thisMob.getTileX()][thisMob.getTileY()] <= 0)))
          {
            ArrayList<ObjectBase> objectList = object.getObjectsArrayList();

            if (objectList.size() <= 0)
            {
              blockObjects = true;
              continue;
            }
            else
            {
              ArrayList<ObjectBase> randomObjects = new ArrayList<ObjectBase>();

              for (ObjectBase o : objectList)
              {
                ObjectBase objectCheck = o;
                if (thisMob.canReach(objectCheck) == true)
                {
                  // With in-range-only wandering an object qualifies only if it is in range, not a
                  // wall and has positive desirability, and it is added once plus once per
                  // desirability point: desirability 3 gives four entries, twice the pick chance
                  // of a desirability-1 object. Without that flag every reachable object is added
                  // once.
                  if (thisMob.canWanderInRangeObjectsOnly() == false || (objectCheck.isInRange() == true && objectCheck.getBaseType().isWall() == false && objectCheck.getBaseDesirability() > 0))
                  {
                    randomObjects.add(objectCheck);
                    if (thisMob.canWanderInRangeObjectsOnly() == true)
                    {
                      for (int x = 0; x < objectCheck.getBaseDesirability(); x++)
                      {
                        randomObjects.add(objectCheck);
                      }
                    }
                  }
                }
              }

              if (randomObjects.size() <= 0)
              {
                blockObjects = true;
                continue;
              }
              else
              {
                ObjectBase objectCheck = randomObjects.get(Utilities.randomInt(randomObjects.size()));
                wanderTo = objectCheck.getRandomCoordinates(thisMob, true, thisMob.canWanderInRangeObjectsOnly());
                selectingBehavior = false;
                continue;
              }
            }
          }

          if (blockRadiancePools == false && thisMob.canWanderRadiancePools() && Utilities.randomInt(thisMob.getWanderRadiancePoolsWeight()) == 0)
          {
            ArrayList<ObjectBase> objectList = object.getObjectsNearby(thisMob, thisMob.getWanderRadiancePoolsDistance());

            if (objectList.size() <= 0)
            {
              blockRadiancePools = true;
              continue;
            }
            else
            {
              ArrayList<ObjectBase> radiancePools = new ArrayList<ObjectBase>();

              for (ObjectBase o : objectList)
              {
                ObjectBase objectCheck = o;
                if (thisMob.canReach(objectCheck) == true)
                {
                  // A reachable pool qualifies when in-range-only is off, or when the pool is in
                  // range or a wall.
                  if (objectCheck.isRadiancePool() && (thisMob.canWanderInRangeObjectsOnly() == false || objectCheck.isInRange() || objectCheck.getBaseType().isWall()))
                  {
                    radiancePools.add(objectCheck);
                  }
                }
              }

              if (radiancePools.size() > 0)
              {
                // The candidates go through cullObjectsByDistance with twice the search distance;
                // an empty result blocks this behaviour.
                radiancePools = object.cullObjectsByDistance(thisMob.getTileX(), thisMob.getTileY(), (thisMob.getWanderRadiancePoolsDistance() * 2), radiancePools);
              }

              if (radiancePools.size() <= 0)
              {
                blockRadiancePools = true;
                continue;
              }
              else
              {
                // searchForObject yields a tile, so the pool object is recovered with
                // getBuildingAtLocation before a random coordinate on it is chosen.
                OrderedPair nearestPool = pathFinder.searchForObject(thisMob.getTileX(), thisMob.getTileY(), radiancePools, false, true);

                ObjectBase objectCheck = object.getBuildingAtLocation(nearestPool.getX(), nearestPool.getY());
                wanderTo = objectCheck.getRandomCoordinates(thisMob, true, thisMob.canWanderInRangeObjectsOnly());
                selectingBehavior = false;
                continue;
              }
            }
          }

          if (blockHome == false && thisMob.canWanderHome() && Utilities.randomInt(thisMob.getWanderHomeWeight()) == 0)
          {
            // The assigned home ID is looked up in the object map; a missing or unreachable home
            // blocks this behaviour for the rest of the selection.
            ObjectBase home = (ObjectBase) object.getObjects().get(thisMob.getAssignedHome());
            if (home != null && thisMob.canReach(home) == true)
            {
              wanderTo = home.getRandomCoordinates(thisMob, true, false);
              selectingBehavior = false;
              continue;
            }
            else
            {
              blockHome = true;
              continue;
            }
          }

          if (blockMate == false && thisMob.canWanderMate() && Utilities.randomInt(thisMob.getWanderMateWeight()) == 0)
          {
            if (thisMob.getMate() == null)
            {
              blockMate = true;
              continue;
            }
            else
            {
              // Mate wandering produces no destination: when the visit-mate node allows running,
              // control passes to it and this execute ends.
              if (thisMob.getAIVisitMate().allowRun() == true)
              {
                switchNode(thisMob.getAIVisitMate());
                return;
              }
              else
              {
                blockMate = true;
                continue;
              }
            }
          }

          // Spawn wandering is also forced when the assigned spawn is not among the objects within
          // the spawn distance.
          if (blockSpawn == false && thisMob.canWanderSpawn() && (Utilities.randomInt(thisMob.getWanderSpawnWeight()) == 0 || object.getObjectsNearby(thisMob, thisMob.getWanderSpawnDistance()).contains(object.getObjects().get(thisMob.getAssignedSpawn())) == false))
          {
            ObjectBase spawn = (ObjectBase) object.getObjects().get(thisMob.getAssignedSpawn());
            if (spawn != null && thisMob.canReach(spawn) == true)
            {
              wanderTo = spawn.getRandomCoordinates(thisMob, true, false);
              selectingBehavior = false;
              continue;
            }
            else
            {
              blockSpawn = true;
            }
          }
        }

        /**
          * no destination found - return to start
          */
        if (wanderTo == null) { switchNode(thisMob.getAIStart()); return;  }

        // Reaching here means a destination exists; it is handed to setPathFinder and the step
        // advances so the next call starts walking.
        setPathFinder(wanderTo);

        wanderTo = null;

        aiStep++;
        break;
      }

      /**
        * wander towards destination
        */
      case 1:
      {
        thisMob.setCurrentTask("Wandering around");
        runPath();

        // A failed path ends the wander at the start node; a completed one advances to step 2,
        // which switches to the start node on the next call.
        if (pathFailed == true) { switchNode(thisMob.getAIStart()); return; }
        if (pathCompleted == true) { aiStep++; }
        break;
      }

      /**
        * return to start
        */
      case 2:
      {
        switchNode(thisMob.getAIStart());
        return;
      }
    }
  }

  /**
   * Picks a random tile from getCoordinatesInRange within the aimless distance. With village
   * preference each tile is listed once plus once per point of its object range map value, so a
   * value-2 tile appears three times. Without the preference the weighted list stays empty and the
   * pick is uniform; no tiles in range gives null, which blocks aimless wandering in execute.
   */
  public OrderedPair getWanderAimlesslyCoordinates()
  {
    int distance = thisMob.getWanderAimlesslyDistance();

    ArrayList<OrderedPair> validCoordinates = pathFinder.getCoordinatesInRange(thisMob.getTileX(), thisMob.getTileY(), distance, false);
    ArrayList<OrderedPair> validFilteredCoordinates = new ArrayList<OrderedPair>();

    if (thisMob.getWanderPreferVillage() == true)
    {
      for (OrderedPair o : validCoordinates)
      {
        validFilteredCoordinates.add(o);
        for (int x = 0; x < object.getRangeMap()[o.getX()][o.getY()]; x++)
        {
          validFilteredCoordinates.add(o);
        }
      }
    }

    if (validFilteredCoordinates.size() == 0)
    {
      if (validCoordinates.size() == 0)
      {
        return null;
      }

      return validCoordinates.get(Utilities.randomInt(validCoordinates.size()));
    }

    return validFilteredCoordinates.get(Utilities.randomInt(validFilteredCoordinates.size()));
  }
}
