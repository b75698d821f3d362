/*
 * Walks a mob off a blocked tile. It runs when the block map value at the mob's tile is above
 * zero. Step 0 builds an unstick path and step 1 follows it each tick, then switches to planting
 * the held resource if carrying one, otherwise to the start node.
 */
package rpc.mobs.ai;

import org.newdawn.slick.SlickException;

import rpc.mobs.MobBase;

public class AIStuck extends AIBase {
	
	public AIStuck(MobBase m) {
		super(m);
		aiName = AIName.AI_STUCK;
		
		// Only DEATH is registered, so other interrupt kinds do not stop the escape.
		interrupts.add(AIInterrupts.DEATH);
	}
	
	@Override
	public boolean allowRun() {
		if (map.getBlockMap()[thisMob.getTileX()][thisMob.getTileY()] > 0) {
			return true;
		}
		
		return false;
	}
	
	@Override
	public boolean tryRun() {
		if (allowRun() == true) {
			return true;
		}
		
		return false;
	}
	
	@Override
	public void execute() throws SlickException {
		if (interruptCheck() == true) {
			return;
		}
		
		switch (aiStep) {
			case 0:
				setUnstickPathFinder();
				++aiStep;
				break;
			case 1:
				thisMob.setCurrentTask("Walking off of blocked terrain");
				
				runStuckPath();
				
				if (pathCompleted == true) {
					if (thisMob.getInventoryCarriedSlot() != null) {
						switchNode(thisMob.getAIPlantResourceInHand());
					}
					else {
						switchNode(thisMob.getAIStart());
					}
					return;
				}
				break;
		}
	}
}
