/*
 * Walks a mob to its mate's assigned home and then hands it to AIMateCoitus, so the pair can meet
 * in one building. It follows the same flow as AIMateGoCoitus, but the target is the mate's home
 * instead of the mob's own. allowRun only needs social behaviour to be allowed, and tryRun drops
 * the coitus-chance roll but keeps the happiness roll and the delay check. execute checks the
 * mate, then the mate's home, on every call and runs three steps: pick a target point, walk the
 * path, and enter if standing on that home. Any failure returns the mob to its start node.
 */
package rpc.mobs.ai;

import org.newdawn.slick.SlickException;

import rpc.mobs.MobBase;
import rpc.objects.ObjectBase;
import rpc.utilities.OrderedPair;
import rpc.utilities.Utilities;

public class AIMateGoCoitusOther extends AIBase {

	public AIMateGoCoitusOther(MobBase m) {
		super(m);
		
		aiName = AIBase.AIName.AI_MATE_GO_COITUS_OTHER;
		
		// Interrupts
		interrupts.add(AIBase.AIInterrupts.ALL);
	}

	@Override
	public boolean allowRun() {
		// The mob needs no home of its own here, because the target is the mate's home.
		if (thisMob.getAllowSocial()) {
			return true;
		} else {
			return false;
		}			
	}

	@Override
	public boolean tryRun() {
		// Same happiness gate as AIMateGoCoitus: at happiness 45, randomInt(15) must return 0; at
		// 60 or more no roll is made.
		if (allowRun() && (60 - thisMob.getHappiness() <= 0 || Utilities.randomInt(60 - thisMob.getHappiness()) == 0) && thisMob.getSocialCoitusDelayTick() >= thisMob.getSocialCoitusDelay()) {
			return true;
		} else {
			return false;
		}			
	}

	@Override
	public void execute() throws SlickException {
		if (interruptCheck()) {
			return;
		}
		
		if (thisMob.getInventoryCarriedSlot() != null) {
			runDropResource();
			return;
		}
				
		MobBase mate = thisMob.getMate();
		
		// The mate is checked before its home is read, because reading getAssignedHome on a null
		// mate would throw.
		if (mate == null) {
			switchNode(thisMob.getAIStart());
			return;
		}

		// The mate's assigned home id is resolved through the same object lookup that
		// AIMateGoCoitus uses for the mob's own home.
		ObjectBase home = object.getObjects().get(thisMob.getMate().getAssignedHome());
		
		if (home == null) {
			switchNode(thisMob.getAIStart());
			return;
		}
		
		switch (aiStep) {
		case 0: // Find a path to home
			thisMob.setCurrentTask("Finding a path to home " + home.getFormattedName());

			OrderedPair homeCoordinates = null;
			
			// With no interaction point (both offsets -1), a random coordinate inside the mate's
			// home is used.
			if (home.getInteractX() == -1 && home.getInteractY() == -1) {
				homeCoordinates = home.getRandomCoordinates(thisMob, true, true);
			} else {
				homeCoordinates = OrderedPair.getOrderedPair(home.getInteractOnMapX(), home.getInteractOnMapY());
			}
			
			if (thisMob.canReach(homeCoordinates)) {
				setPathFinder(homeCoordinates);
				aiStep++;
			} else {
				switchNode(thisMob.getAIStart());
			}
			
			break;
		case 1: // Go home
			thisMob.setCurrentTask("Going home to have coitus with " + thisMob.getMate().getFormattedName(true));
			
			runPath();
			// A failed path returns the mob to its start node; a path still in progress repeats
			// this step on the next call.
			if (pathFailed) {
				switchNode(thisMob.getAIStart());
				return;
			} else if (pathCompleted) {
				aiStep++;
			}
			
			break;
		case 2: // Enter home and switch to AIMateCoitus node
			thisMob.setCurrentTask("Entering home to have coitus with " + thisMob.getMate().getFormattedName(true));

			// The mob enters only when the building on its tile is this exact home object.
			if (object.getBuildingAtLocation(thisMob.getTileX(), thisMob.getTileY()) == home) {
				thisMob.enterBuilding();
				
				switchNode(thisMob.getAIMateCoitus());
			} else {
				switchNode(thisMob.getAIStart());
			}

			break;
		}
	}

}
