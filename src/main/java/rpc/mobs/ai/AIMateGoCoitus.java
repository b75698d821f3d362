/*
 * Walks a mob to its own assigned home and hands it to the AIMateCoitus node once it is inside.
 * tryRun gates the start on a coitus-chance roll, a happiness roll and the coitus delay tick.
 * execute then runs three steps: choose a target point in the home, follow the path, and on
 * arrival enter the building if the tile belongs to that home. A missing home or mate, an
 * unreachable target, a failed path or the wrong building sends the mob back to its start node.
 */
package rpc.mobs.ai;

import org.newdawn.slick.SlickException;

import rpc.mobs.MobBase;
import rpc.objects.ObjectBase;
import rpc.utilities.OrderedPair;
import rpc.utilities.Utilities;

public class AIMateGoCoitus extends AIBase {

	public AIMateGoCoitus(MobBase m) {
		super(m);
		
		aiName = AIBase.AIName.AI_MATE_GO_COITUS;
		
		// Interrupts
		interrupts.add(AIBase.AIInterrupts.ALL);
	}

	@Override
	public boolean allowRun() {
		// An assigned home of -1 means the mob has none, so the node cannot run.
		if (thisMob.getAllowSocial() && thisMob.getAssignedHome() != -1) {
			return true;
		} else {
			return false;
		}			
	}

	@Override
	public boolean tryRun() {
		// All four must hold: allowRun, a 0 roll on the coitus chance, a happiness check and the
		// delay tick at or past the delay. At happiness 60 or more the happiness check passes at
		// once; otherwise randomInt(60 - happiness) must return 0, for example randomInt(10) at
		// happiness 50. The <= 0 test short-circuits, so randomInt never gets a bound of zero or
		// less.
		if (allowRun() && Utilities.randomInt(thisMob.getSocialCoitusChance()) == 0 && (60 - thisMob.getHappiness() <= 0 || Utilities.randomInt(60 - thisMob.getHappiness()) == 0) && thisMob.getSocialCoitusDelayTick() >= thisMob.getSocialCoitusDelay()) {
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
		
		// Home and mate are resolved on every call before the step switch, so losing either ends
		// the node at any step.
		ObjectBase home = object.getObjects().get(thisMob.getAssignedHome());
		MobBase mate = thisMob.getMate();
		
		if (home == null || mate == null) {
			switchNode(thisMob.getAIStart());
			return;
		}
		
		switch (aiStep) {
		case 0: // Find a path to home
			thisMob.setCurrentTask("Finding a path to home " + home.getFormattedName());

			OrderedPair homeCoordinates = null;
			
			// When both interact offsets are -1 the home has no interaction point and a random
			// coordinate in it is used; otherwise the interaction point's map position is the
			// target.
			if (home.getInteractX() == -1 && home.getInteractY() == -1) {
				homeCoordinates = home.getRandomCoordinates(thisMob, true, true);
			} else {
				homeCoordinates = OrderedPair.getOrderedPair(home.getInteractOnMapX(), home.getInteractOnMapY());
			}

			// Reachability is checked before a path is set, so an unreachable home aborts straight
			// away.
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
			// pathFailed is tested first; while neither flag is set the mob is still walking and
			// this step repeats on the next call.
			if (pathFailed) {
				switchNode(thisMob.getAIStart());
				return;
			} else if (pathCompleted) {
				aiStep++;
			}
			
			break;
		case 2: // Enter home and switch to AIMateCoitus node
			thisMob.setCurrentTask("Entering home to have coitus with " + mate.getFormattedName(true));

			// Reference comparison: the mob must stand on this exact home object, not on just any
			// building.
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
