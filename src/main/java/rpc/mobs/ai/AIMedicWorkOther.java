/*
 * Holds a villager beside its medic while the medic applies first aid. AIMedicWork switches the
 * villager into this node and sets the villager's assignment primary mob to the medic. Each call
 * checks that the medic exists, is available and is within one tile, and otherwise returns the
 * villager to its start node. The medic ends the node by interrupting the villager to its start
 * node.
 */
package rpc.mobs.ai;

import org.newdawn.slick.SlickException;

import rpc.mobs.MobBase;
import rpc.utilities.Assignment;
import rpc.utilities.Utilities;

public class AIMedicWorkOther extends AIBase {

	public AIMedicWorkOther(MobBase m) {
		super(m);
		
		aiName = AIBase.AIName.AI_MEDIC_WORK_OTHER;
		
		// Interrupts
		interrupts.add(AIBase.AIInterrupts.ALL);
	}

	@Override
	public boolean allowRun() {
		// The node has no condition of its own.
		return true;
	}

	@Override
	public boolean tryRun() {
		if (allowRun()) {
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

		thisMob.setPositionFace();
		Assignment assignment = thisMob.getAssignment();

		// Confirm the medic is still nearby and available, otherwise restart.
		if (assignment.getPrimaryMob() == null || !assignment.getPrimaryMob().isAvailable() || !Utilities.coordinatesWithin(thisMob.getTileX(), thisMob.getTileY(), assignment.getPrimaryMob().getTileX(), assignment.getPrimaryMob().getTileY(), 1)) {
			// Losing the medic in any of these ways releases the villager without waiting for the
			// medic to finish.
			switchNode(thisMob.getAIStart());
			return;
		}

		// Do nothing until the medic has applied first aid or leaves
		thisMob.setCurrentTask("Waiting for " + assignment.getPrimaryMobName() + "$WHI0 to apply first aid.");
	}

}
