package rpc.mobs.ai;

import java.util.ArrayList;

import org.newdawn.slick.SlickException;

import rpc.mobs.MobBase;
import rpc.utilities.OrderedPair;
import rpc.utilities.Utilities;

/**
 * Confused state: the mob idles and sometimes wanders, looping between step 0 (decide) and step 1
 * (walk) until it breaks away or an interrupt fires.
 */
public class AIConfused extends AIBase {

	
	public AIConfused(MobBase m) {
		super(m);
		
		aiName = AIBase.AIName.AI_CONFUSED;
		
		interrupts.add(AIInterrupts.ALL);
	}

	
	/**
	 * Returns whether AI is active for a mob
	 * @return Boolean True or False
	 */
	public boolean allowRun() {
		if (thisMob.getAllowConfused()) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Try running AI loop for the mob
	 * @return Boolean True or False
	 */
	public boolean tryRun() {
		if (allowRun() && Utilities.randomInt(thisMob.getConfusedChance()) == 0) { 
			return true;
		}
		
		return false;
	}
	
	/**
	 * Execute AI loop for the mob
	 */
	public void execute() throws SlickException {
		
		if (interruptCheck()) { return; }
		
		
		// Shows the confusion icon on about 1 tick in 100, to keep floaters sparse.
		if (Utilities.randomInt(100) == 0) {
			font.newFloater("iconConfused", thisMob.getMobX() + 4.0f, 
					thisMob.getMobY() - map.getTileHeight(), true);	
		}
		
		
		// Confused --> Wander around --> loop until idle or interrupt 
		switch (aiStep) {
			case 0:
				thisMob.setCurrentTask("Confused");	
				
				
				OrderedPair wanderTo = null;

				
				// Face around
				thisMob.setPositionFace();
				
				
				// Determine whether mob will return to confused state or perform other action
				if (Utilities.randomInt(thisMob.getConfusedWanderChance()) == 0) {
					// Wander time				
					
					if (thisMob.getConfusedTarget() != null) {
						// Stumble to a tile next to or on the confusion target
						int confusedX = thisMob.getConfusedTarget().getX() + Utilities.randomInt(-1,1),
							confusedY = thisMob.getConfusedTarget().getY() + Utilities.randomInt(-1,1);

						setPathFinder(confusedX, confusedY);						
						thisMob.setConfusedTarget(null);
						aiStep++;
						wanderTo = null;
						return;
					}
					
					wanderTo = getConfusedWanderCoordinates();
					
					if (wanderTo == null) {
						// With no reachable tile in range, the mob leaves the confused state
						// instead of looping on step 0.
						switchNode(thisMob.getAIStart());
						return;
					}	
			
					setPathFinder(wanderTo);
					aiStep++;
					wanderTo = null;
					return;					
				
					
				// Otherwise stay put, or sometimes break away
				} else if (Utilities.randomInt(thisMob.getConfusedBreakAwayChance()) == 0) {
					// Break away from confused chain
					switchNode(thisMob.getAIStart());
					return;
				}							
								
				break;


			case 1:
				if (thisMob.getInventoryCarriedSlot() != null) {
					runDropResource();
					// Only returns to step 0 once the drop has actually emptied the slot;
					// otherwise it retries the drop next tick.
					if (thisMob.getInventoryCarriedSlot() == null) {
						aiStep = 0;
					}
					return;			
				}								
				
				thisMob.setCurrentTask("Wandering around confused");
				runPath();							

				if (pathFailed || pathCompleted) {
					aiStep = 0;
					return;
				}				
				
				break;

		}
	}
	
	
	/**
	 * Get random wandering coordinates
	 * @return Coordinates Ordered Pair
	 */
	public OrderedPair getConfusedWanderCoordinates() {

		int distance = thisMob.getConfusedWanderDistance();
		// The final false argument is passed through unchanged to getCoordinatesInRange. An empty
		// result makes this method return null.
		ArrayList<OrderedPair> validCoordinates = pathFinder.getCoordinatesInRange(thisMob.getTileX(), thisMob.getTileY(), distance, false);
		
		if (validCoordinates.size() == 0) {
			return null;
		}
		
		return validCoordinates.get( Utilities.randomInt(validCoordinates.size()) );		
	}

}
