/*
 * Makes a ghost fade out and become unselectable outside dusk and night, and fade in and become
 * selectable at dusk or night. It then returns to the start node in the same call.
 */
package rpc.mobs.ai;

import org.newdawn.slick.SlickException;

import rpc.TimeModule;
import rpc.mobs.MobBase;
import rpc.utilities.Utilities;

public class AIGhostBehavior extends AIBase {

  public AIGhostBehavior(MobBase m)
  {
    super(m);
    
    aiName = AIName.AI_GHOST_BEHAVIOR;
}
  
  @Override
  public boolean allowRun()
  {
    if (thisMob.getAllowGhostBehavior())
      return true;
    
    return false;
  }
  
  @Override
  public boolean tryRun()
  {
    // Because && binds tighter than ||, either roll can pass: the first uses the full chance at
    // any time, and the second uses the chance divided by 100 only outside night and dusk. For
    // example, a chance of 500 gives a daytime roll of 5.
    if (allowRun() && (Utilities.randomInt(thisMob.getGhostBehaviorChance()) == 0 ||
                       Utilities.randomInt(thisMob.getGhostBehaviorChance() / 100) == 0 &&
                       time.getTimeOfDay() != TimeModule.TimeOfDay.NIGHT &&
                       time.getTimeOfDay() != TimeModule.TimeOfDay.DUSK))
      return true;
    
    return false;
  }
  
  @Override
  public void execute() throws SlickException
  {
    if (interruptCheck())
      return;
    
    switch (aiStep)
    {
      case 0: // Fade out of view by day, fade into view at dusk and night
        if (time.getTimeOfDay() != TimeModule.TimeOfDay.DUSK &&
            time.getTimeOfDay() != TimeModule.TimeOfDay.NIGHT)
        {
          thisMob.setNoSelect(true);
          thisMob.fadeOut();
        }
        else
        {
          thisMob.setNoSelect(false);
          thisMob.fadeIn();
        }
          
        
          // There is only one step, so every run ends after a single execute call.
          switchNode(thisMob.getAIStart());
        break;
        
        
      default:
        break;
    }
  }
}
