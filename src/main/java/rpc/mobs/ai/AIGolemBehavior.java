/*
 * Sends a golem into combat while it stands on a tile with a positive range-map value. Each
 * execute call gathers hostile mobs that are reachable, available, not the golem itself and also
 * within range. It skips any that more than five friendly-group mobs already target, and prefers
 * those attacking a friendly mob or a friendly group's building. The nearest mob in the preferred
 * list becomes the combat target, and control passes to the combat node.
 */
package rpc.mobs.ai;

import java.util.ArrayList;

import org.newdawn.slick.SlickException;

import rpc.mobs.MobBase;
import rpc.utilities.Utilities;

public class AIGolemBehavior extends AIBase {

  public AIGolemBehavior(MobBase m)
  {
    super(m);
    
    aiName = AIName.AI_GOLEM_BEHAVIOR;

    interrupts.add(AIInterrupts.ALL);
  }
  
  @Override
  public boolean allowRun()
  {
    // The range map at the golem's own tile must be positive, so the golem acts only inside that
    // range.
    if (thisMob.getAllowGolemBehavior() &&
        object.getRangeMap()[thisMob.getTileX()][thisMob.getTileY()] > 0)
      return true;
    
    return false;
  }
  
  @Override
  public boolean tryRun()
  {
    if (allowRun() && Utilities.randomInt(thisMob.getGolemBehaviorChance()) == 0)
      return true;
    
    return false;
  }
  
  @Override
  public void execute() throws SlickException
  {
    if (interruptCheck())
      return;
    
    ArrayList<MobBase> enemyList = mob.getMobsByGroups(thisMob.getHostileMobGroups(), false);
    ArrayList<MobBase> friendlyList = mob.getMobsByGroup(thisMob.getMobGroup(), false);
    ArrayList<MobBase> mobListHighPriority = new ArrayList<MobBase>(); // Mobs that are targeting my allies
    ArrayList<MobBase> mobListLowPriority = new ArrayList<MobBase>();
    
    for (MobBase m : enemyList)
    {
      if (thisMob.canReach(m.getTileX(), m.getTileY()) &&
          m.isAvailable() && m.getID() != thisMob.getID() && // Extra safety
          object.getRangeMap()[m.getTileX()][m.getTileY()] > 0) // Valid target
      {
        // Check for already having enough allies trying to attack it
        int attackers = 0;
        
        // Counting stops once it passes five, and a target with six or more attackers is skipped;
        // five attackers still allow this golem to join.
        for (MobBase f : friendlyList)
        {
          if (f.getCombatTargetMob() == m) 
          {
            attackers += 1;
            if (attackers > 5)
              break;
          }
        }

        if (attackers <= 5)
        {
          mobListLowPriority.add(m);
          // High-priority mobs are also added to the low list; they are the ones whose mob target
          // or building target belongs to a group friendly to this golem.
          if ((m.getCombatTargetMob() != null &&
               thisMob.getFriendlyMobGroups().contains(m.getCombatTargetMob().getMobGroup())) ||
              (m.getCombatTargetBuilding() != null &&
               thisMob.getFriendlyMobGroups().contains(m.getCombatTargetBuilding().getMobGroup())))
            mobListHighPriority.add(m);
        }
      }
    }
    
    // With no valid target at all, the golem returns to its start node.
    if (mobListHighPriority.size() == 0 &&
        mobListLowPriority.size() == 0)
    {
      switchNode(thisMob.getAIStart());
      return;
    }
    
    ArrayList<MobBase> idealTargets = new ArrayList<MobBase>(); // Sorted by distance; the nearest is chosen
    MobBase targetOut = null;

    
    // The high-priority list wins whenever it has any entry; that list is copied, sorted by
    // distance from the golem's tile, and its first entry is taken.
    if (mobListHighPriority.size() > 0)
    {
      idealTargets.addAll(mobListHighPriority);
      
      if (idealTargets.size() > 0)
      {
        mob.sortMobsByDistance(thisMob.getTileX(), thisMob.getTileY(), idealTargets);
        targetOut = idealTargets.get(0);
      }
      else
      {
        mob.sortMobsByDistance(thisMob.getTileX(), thisMob.getTileY(), mobListHighPriority);
        targetOut = mobListHighPriority.get(0);
      }
    }
    else
    {
      idealTargets.addAll(mobListLowPriority);
      
      if (idealTargets.size() > 0)
      {
        mob.sortMobsByDistance(thisMob.getTileX(), thisMob.getTileY(), idealTargets);
        targetOut = idealTargets.get(0);
      }
      else
      {
        mob.sortMobsByDistance(thisMob.getTileX(), thisMob.getTileY(), mobListLowPriority);
        targetOut = mobListLowPriority.get(0);
      }
    }

    
    // Control moves to the combat node, and the chosen mob is stored as the golem's combat target
    // in the same call.
    switchNode(thisMob.getAICombatMobs());
    thisMob.setCombatTargetMob(targetOut);
  }
}
