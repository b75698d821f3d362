/*
 * Holds a frozen mob, registering only the death interrupt. While the mob is frozen, any carried
 * resource is dropped onto an open tile found from the mob's position, and the node returns to the
 * start node once the mob is no longer frozen.
 */
package rpc.mobs.ai;

import org.newdawn.slick.SlickException;

import rpc.mobs.MobBase;
import rpc.resources.ResourceModule;
import rpc.utilities.OrderedPair;

public class AIFrozen extends AIBase {

  public AIFrozen(MobBase m)
  {
    super(m);
    
    aiName = AIName.AI_FROZEN;
    
    interrupts.add(AIInterrupts.DEATH);
  }
  
  @Override
  public boolean allowRun()
  {
    if (thisMob.getAllowFrozen() && thisMob.isFrozen())
      return true;
    
    return false;
  }
  
  @Override
  public boolean tryRun() throws SlickException
  {
    if (allowRun())
      return true;
    
    return false;
  }
  
  @Override
  public void execute() throws SlickException
  {
    if (interruptCheck())
      return;
    
    thisMob.setCurrentTask("Frozen solid!!");
    
    // Drop held things
    if (thisMob.getInventoryCarriedSlot() != null)
    {
      // The resource is put on the ground at the found open space, and the carry slot is cleared
      // afterward so it is not both held and on the ground.
      OrderedPair openSpace = resource.findOpenSpace(thisMob.getTileX(), thisMob.getTileY());
      resource.setResourcesOnGround(openSpace.getX(), openSpace.getY(), thisMob.getInventoryCarriedSlot());
      thisMob.unequipResource(ResourceModule.ResourceSlot.CARRY);
    }
    
    // Checked on every call, so the node ends on the first call after the mob thaws.
    if (!thisMob.isFrozen())
      switchNode(thisMob.getAIStart());
  }
}
