package rpc.mobs.ai;

import org.newdawn.slick.SlickException;

import rpc.mobs.MobBase;
import rpc.objects.ObjectBase;
import rpc.resources.ResourceModule;
import rpc.utilities.OrderedPair;
import rpc.utilities.Utilities;

/**
 * Behavior node that walks a mob to its assigned home and enters it, then moves on to the in-home
 * node.
 */
public class AIGoHome extends AIBase
{
  public AIGoHome(MobBase m)
  {
    super(m);
    
    aiName = AIName.AI_GO_HOME;
    
    interrupts.add(AIInterrupts.AGGRO_MOBS);
    interrupts.add(AIInterrupts.AGGRO_BUILDINGS);
    interrupts.add(AIInterrupts.STUCK);
    interrupts.add(AIInterrupts.DEATH);
    interrupts.add(AIInterrupts.ON_FIRE);
    interrupts.add(AIInterrupts.FROZEN);
  }
  
  @Override
  public boolean allowRun()
  {
    if (thisMob.getAllowHome() &&
        thisMob.getAssignedHome() >= 0)
      return true;
    
    return false;
  }
  
  @Override
  public boolean tryRun()
  {
    // Any one trigger starts it: a random visit, low energy, freezing or overheating, hunger with
    // raw food stored at home, or hit points at or under the repair share while not starving. The
    // food check is skipped when the home is no longer present in the object map.
    if (allowRun() && (Utilities.randomInt(thisMob.getHomeVisitChance()) == 0 ||
      (thisMob.getAllowSleep() &&
       thisMob.getEnergy() <= thisMob.getSleepHomeReturnLevel()) ||
      (thisMob.getAllowThermal() && thisMob.getCanThermalFreeze() &&
       thisMob.getBodyTemp() <= thisMob.getThermalFreeze()) ||
      (thisMob.getAllowThermal() && thisMob.getCanThermalOverheat() &&
       thisMob.getBodyTemp() >= thisMob.getThermalOverheat()) ||
      (thisMob.getAllowHunger() &&
       thisMob.getHunger() <= thisMob.getHungerHungryFoodSearchLevel() &&
       object.getObjects().get(thisMob.getAssignedHome()) != null &&
       object.getObjects().get(thisMob.getAssignedHome()).getResourceCount(ResourceModule.ResourceType.RAW_FOOD) > 0) ||
       (thisMob.getAllowHunger() &&
         thisMob.getHunger() > 0 &&
         thisMob.getHitPoints() <= (thisMob.getHitPointsMax() * thisMob.getHealthRepairPercentage()))))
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
    
    // The home is looked up again every tick; if it is gone the mob returns to the start node
    // whatever step it is on.
    ObjectBase home = object.getObjects().get(thisMob.getAssignedHome());
    
    if (home == null)
    {
      switchNode(thisMob.getAIStart());
      return;
    }
    
    
    switch (aiStep)
    {
      case 0: // Find a path to the interact spot or a random spot at home
        thisMob.setCurrentTask(new StringBuilder("Finding a path to home ").append(home.getFormattedName()).toString());
        
        OrderedPair homeCoordinates = null;
        
        // Randomize the location if the interact coordinate is not set, but pick a random coordinate at the object
        if (home.getInteractX() == -1 && home.getInteractY() == -1)
          homeCoordinates = home.getRandomCoordinates(thisMob, true, true);
        else
          homeCoordinates = OrderedPair.getOrderedPair(home.getInteractOnMapX(), home.getInteractOnMapY());

        // An unreachable target ends the node instead of choosing another tile.
        if (thisMob.canReach(homeCoordinates))
        {
          setPathFinder(homeCoordinates);
          aiStep++;
        }
        
        else
          switchNode(thisMob.getAIStart());
        break;
        
        
      case 1: // Run the path to home
        thisMob.setCurrentTask(new StringBuilder("Going home to ").append(home.getFormattedName()).toString());
        
        runPath();
        
        if (pathFailed)
          switchNode(thisMob.getAIStart());
        else if (pathCompleted)
          aiStep++;
        break;
        
        
      case 2: // Enter the building
        thisMob.setCurrentTask(new StringBuilder("Trying to enter ").append(home.getFormattedName()).toString());
        
        // Entry happens only when the mob stands on a tile that belongs to this home building.
        if (object.getBuildingAtLocation(thisMob.getTileX(), thisMob.getTileY()) == home)
        {
          thisMob.enterBuilding();
          switchNode(thisMob.getAIInHome());
        }
        else
          switchNode(thisMob.getAIStart());
        
          
        break;
        
        
      default:
        break;
    }
  }
}
