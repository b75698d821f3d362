/*
 * Walks a mob to its mate and starts a chat between them. It is eligible only when wandering and
 * social are allowed and the mate exists, is reachable and is not inside a building. tryRun also
 * requires Utilities.randomInt on the mate weight to return zero. Each tick first drops any
 * carried resource and returns to start if the mate is gone. The steps path to the mate, follow
 * it, then boost both mates' happiness and move both into the chat node.
 */
package rpc.mobs.ai;

import org.newdawn.slick.SlickException;

import rpc.mobs.MobBase;
import rpc.utilities.Utilities;

public class AIVisitMate extends AIBase {
	
	public AIVisitMate(MobBase m) {
		super(m);
		aiName = AIName.AI_VISIT_MATE;
		
		interrupts.add(AIInterrupts.ALL);
	}
	
	@Override
	public boolean allowRun() {
		if (thisMob.getAllowWander() == true &&
				thisMob.getAllowSocial() == true) {
			if (thisMob.getMate() != null &&
					thisMob.canReach(thisMob.getMate()) == true &&
					thisMob.getMate().isInsideBuilding() == false) { 
				return true;
			}
		}
		
		return false;
	}
	
	@Override
	public boolean tryRun() {
		if (allowRun() == true &&
				Utilities.randomInt(thisMob.getWanderMateWeight()) == 0) {
			return true;
		}
		
		return false;
	}
	
	@Override
	public void execute() throws SlickException {
		if (interruptCheck() == true) {
			return;
		}
		
		// A carried resource is dropped before the visit continues, one drop per tick.
		if (thisMob.getInventoryCarriedSlot() != null) {
			runDropResource();
			return;
		}
		
		if (thisMob.getMate() == null) {
			switchNode(thisMob.getAIStart());
			return;	
		}
		
		switch (aiStep) {
			case 0: { //find a location
					// Targets the mate's tile at this moment; step 1 keeps tracking the mate as it
					// moves.
					setPathFinder(
						thisMob.getMate().getTileX(),
						thisMob.getMate().getTileY());
					
					++aiStep;
				}
				break;
			case 1: {
					thisMob.setCurrentTask("Visiting " + thisMob.getMate().getFormattedName(true));
					
					// followMob is used instead of a fixed path because the mate can move while
					// the mob walks.
					followMob(thisMob.getMate());
					
					if (pathFailed == true) {
						switchNode(thisMob.getAIStart());
						return;	
					}
					
					if (pathCompleted == true) {
						++aiStep;
					}
				}
				break;
			case 2: {
					thisMob.increaseHappiness(thisMob.getSocialMateVisitHappinessBoost());
					thisMob.getMate().increaseHappiness(thisMob.getMate().getSocialMateVisitHappinessBoost());
					
					font.newFloater("iconHitPoints", thisMob.getMobX() + 4.0F, thisMob.getMobY());
					// The mate's floater is raised by one tile height, while this mob's is drawn
					// at its own position.
					font.newFloater("iconHitPoints", thisMob.getMate().getMobX() + 4.0F, (thisMob.getMate().getMobY() - map.getTileHeight()));
					
					// Chat targets are set on both mobs and the mate is interrupted into its chat
					// node, so both chat nodes know their partner before this mob switches.
					thisMob.setChatTarget(thisMob.getMate());
					thisMob.getMate().interruptNode(thisMob.getMate().getAIChat());
					thisMob.getMate().setChatTarget(thisMob);
					
					switchNode(thisMob.getAIChat());
					return;
				}
		}
	}
}
