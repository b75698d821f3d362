/*
 * Counts down a stun one tick at a time. While the stunned amount is above zero it keeps the
 * stunned flag set, lowers the amount by one and, when happiness is allowed, runs a happiness rate
 * tick of -5. At zero it clears the flag, resets the amount and returns to the start node, so an
 * amount of 3 gives three stunned ticks and a release on the fourth.
 */
package rpc.mobs.ai;

import org.newdawn.slick.SlickException;

import rpc.mobs.MobBase;

public class AIStunned extends AIBase {
	
	public AIStunned(MobBase m) {
		super(m);
		aiName = AIName.AI_STUNNED;
		
		interrupts.add(AIInterrupts.DEATH);
		interrupts.add(AIInterrupts.ON_FIRE);
		interrupts.add(AIInterrupts.FROZEN);
	}
	
	@Override
	public boolean allowRun() {
		return true;
	}
	
	@Override
	public boolean tryRun() throws SlickException {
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
		
		if (thisMob.getStunnedAmount() > 0) {
			thisMob.setStunned(true);
			
			thisMob.setCurrentTask("Stunned");
			
			thisMob.runStunnedAmount(-1);
			
			if (thisMob.getAllowHappiness() == true) {
				thisMob.runHappinessRateTick(-5);
			}
		}
		else {
			thisMob.setStunned(false);
			switchNode(thisMob.getAIStart());
			thisMob.resetStunnedAmount();
		}
	}
}
