/*
 * Keeps a mob down until a random roll sends it to its confused node. On each tick it drops any
 * carried resource on open ground, holds the death pose, lowers happiness and recovers energy on
 * the outdoor sleep timer.
 */
package rpc.mobs.ai;

import org.newdawn.slick.SlickException;

import rpc.mobs.MobBase;
import rpc.resources.ResourceModule;
import rpc.utilities.OrderedPair;
import rpc.utilities.Utilities;

public class AIIncapacitated extends AIBase {

	public AIIncapacitated(MobBase mob) {
		super(mob);
		this.aiName = AIName.AI_INCAPACITATED;
		this.interrupts.add(AIInterrupts.DEATH);
	}

	public boolean allowRun() {
		if (thisMob.getAllowIncapacitated()) {
			return true;
		}
		return false;
	}

	public boolean tryRun() {
		if (allowRun()) {
			return true;
		}
		return false;
	}

	public void execute() throws SlickException {
		if (this.interruptCheck()) {
			return;
		}

		// The carried item is placed on an open tile near the mob before the carry slot is
		// cleared, so the mob holds nothing while it is down.
		if (thisMob.getInventoryCarriedSlot() != null) {
			OrderedPair openSpace = resource.findOpenSpace(thisMob.getTileX(), thisMob.getTileY());
			resource.setResourcesOnGround(openSpace.getX(), openSpace.getY(), thisMob.getInventoryCarriedSlot());
			thisMob.unequipResource(ResourceModule.ResourceSlot.CARRY);
		}
		switch (aiStep) {
			/**
			 * TASK EXECUTION
			 */ 
			case 0:
				// The three floaters are spawned only on the first tick; case 0 has no break, so
				// that tick also runs case 1.
				font.newFloater("iconExcite", thisMob.getMobX() + 4, thisMob.getMobY() - 3);
				font.newFloater("iconExcite", thisMob.getMobX() + 4, thisMob.getMobY() - 3);
				font.newFloater("iconExcite", thisMob.getMobX() + 4, thisMob.getMobY() - 3);
				aiStep++;
			case 1:
				thisMob.setCurrentTask("Incapacitated!");
				thisMob.setPositionDeath();
				if (thisMob.getAllowHappiness()) {
					// Happiness is pushed down by 10 through the rate tick on every tick the mob
					// stays down.
					thisMob.runHappinessRateTick(-10);
				}
				if (thisMob.getAllowSleep()) {
					thisMob.runSleepOutsideDelayTick(1);
					if (thisMob.getSleepOutsideDelayTick() > thisMob.getSleepOutsideDelay()) {
						thisMob.increaseEnergy(1);
						thisMob.resetSleepOutsideDelayTick();
					}
				}
				// Only this roll ends the state, and it leads to the confused node rather than the
				// start node.
				if (Utilities.randomInt(thisMob.getIncapacitatedBreakawayChance()) == 0) {
					this.switchNode(thisMob.getAIConfused());
					return;
				}
				break;
		}
	}

	
}
