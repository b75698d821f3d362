/*
 * Runs the in-home mating step once a mob has reached the building where it meets its mate. Each
 * execute call first handles interrupts, then drops any carried resource. In step 0 the mob waits
 * until its mate is also in one of the three mating nodes; if the mate is not, the mob leaves the
 * building and wanders. When both stand on the same tile inside a building, it applies the mating
 * effects once, may make a female mob pregnant by a male mate, and moves to step 1. Step 1 sends
 * it to its in-home node if the building under it is its assigned home, or out to wander
 * otherwise.
 */
package rpc.mobs.ai;

import org.newdawn.slick.SlickException;

import rpc.console.Console;
import rpc.mobs.MobBase;
import rpc.utilities.Utilities;

public class AIMateCoitus extends AIBase {

	public AIMateCoitus(MobBase m) {
		super(m);
		
		// Only DEATH is registered here, whereas the path-walking mating nodes register ALL.
		aiName = AIBase.AIName.AI_MATE_COITUS;
		
		// Interrupts
		interrupts.add(AIBase.AIInterrupts.DEATH);
	}

	@Override
	public boolean allowRun() {
		// A mate is the only extra requirement, so tryRun below just mirrors this check.
		if (thisMob.getAllowSocial() && thisMob.getMate() != null) {
			return true;
		} else {
			return false;
		}			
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
		
		// While something is carried, each call goes to runDropResource and returns before any
		// mating logic.
		if (thisMob.getInventoryCarriedSlot() != null) {
			runDropResource();
			return;
		}
		
		MobBase mate = thisMob.getMate();

		switch (aiStep) {
		case 0: // Check if mate is in a coitus node too, if not, leave and wander
			// The mate's active node class is tested with isAssignableFrom, so subclasses of the
			// three mating nodes also count. A null mate, or a mate in any other node, falls to
			// the else branch and ends the wait.
			if (mate != null && (AIMateCoitus.class.isAssignableFrom(mate.getActiveNode().getClass()) || AIMateGoCoitus.class.isAssignableFrom(mate.getActiveNode().getClass()) || AIMateGoCoitusOther.class.isAssignableFrom(mate.getActiveNode().getClass()))) {
				thisMob.setCurrentTask("Waiting for " + mate.getFormattedName(true) + " to arrive for coitus.");

				float mobX = thisMob.getMobX();
				float mobY = thisMob.getMobY();
				int tileX = thisMob.getTileX();
				int tileY = thisMob.getTileY();
				
				int mateX = mate.getTileX();
				int mateY = mate.getTileY();

				// If mate is in coitus node and is also on the same tile and in building...
				if (tileX == mateX && tileY == mateY && thisMob.isInsideBuilding() && mate.isInsideBuilding()) {

					// Reached only when both mobs share a tile and are inside a building; until
					// then this step returns each call without advancing.
					thisMob.setCurrentTask("Coitusing with " + thisMob.getMate().getFormattedName(true));
					
					// lower ID shows message, to allow only one console message
					if (thisMob.getID() < mate.getID()) {
						Console.out(thisMob.getFormattedName(true) + " $WHI0mated with " + mate.getFormattedName(true) + "$WHI0!", false);
					}

					// Two hit-point icons float at the mob's position, offset by 4.0 on x.
					for (int i = 0; i < 2; i++) {
						font.newFloater("iconHitPoints", mobX + 4.0f, mobY);
					}

					// Set pregnant if successful
					if (thisMob.getSocialPregnantDelayTick() >= thisMob.getSocialPregnantDelay() && Utilities.randomInt(thisMob.getSocialPregnantChance()) == 0 && !thisMob.isPregnant() && thisMob.getSocialPregnantCount() < thisMob.getSocialPregnantMaximum() && thisMob.getGender() == MobBase.MobGender.FEMALE && mate.getGender() == MobBase.MobGender.MALE) {
						// Pregnancy needs every condition above to hold: the pregnancy delay tick
						// has reached the delay, a randomInt roll on the pregnancy chance returned
						// 0, the mob is not already pregnant, it is under its pregnancy maximum,
						// and it is female with a male mate.
						thisMob.increaseSocialPregnantCount(1);
						thisMob.setPregnant(true);
						thisMob.setSocialChildFather(mate);
						font.newFloater("iconPregnant", mobX + 4.0f, mobY);
						
						Console.out(thisMob.getFormattedName(true) + " $PIN1is pregnant!", false);
					}
										
					// Each stat change is gated by the matching allow flag, so a mob without that
					// need is left unchanged.
					if (thisMob.getAllowSleep()) {
						thisMob.decreaseEnergy(thisMob.getSocialCoitusEnergyUse());
					}

					if (thisMob.getAllowHunger()) {
						thisMob.decreaseHunger(thisMob.getSocialCoitusHungerUse());
					}

					if (thisMob.getAllowHappiness()) {
						thisMob.increaseHappiness(thisMob.getSocialCoitusHappinessBoost());
					}
					
					// AI End
					thisMob.resetSocialCoitusDelayTick();
					// XP is 20 plus a random bonus from Utilities.randomInt(20).
					thisMob.awardXP(20 + Utilities.randomInt(20));

					// Advancing here means the effects above run only once; the next call goes
					// straight to case 1.
					aiStep++;
				}
			// Every time the mate stops being in AIMateCoitus, AIMateGoCoitus, or AIMateGoCoitusOther, stop and walk away
			} else {
				// The mob is taken out of the building before the switch to wander.
				thisMob.leaveBuilding();
				switchNode(thisMob.getAIWander());
			}
			
			return;
		case 1: // Ensure inside home, then walk away
			// Compares the assigned home id with the id of the building on the mob's tile; a match
			// keeps the mob at home through the in-home node.
			if (thisMob.getAssignedHome() == object.getBuildingAtLocation(thisMob.getTileX(), thisMob.getTileY()).getID()) {
				switchNode(thisMob.getAIInHome());
				return;
			} else {
				thisMob.leaveBuilding();
				switchNode(thisMob.getAIWander());
			}
			
			return;
		}
	}

}
