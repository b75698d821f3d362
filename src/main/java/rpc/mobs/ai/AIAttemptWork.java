/*
 * Decides whether a mob returns to work. tryRun passes only when work is allowed, a random roll
 * against the work chance comes up zero, the body temperature is not past a critical limit the mob
 * can reach, and energy is above the cutoff. execute then hands control to the mob's medic-work
 * node unless an interrupt fires first.
 */
package rpc.mobs.ai;

import org.newdawn.slick.SlickException;

import rpc.mobs.MobBase;
import rpc.utilities.Utilities;

/***
 * For use in returning to work; links to AIMedicWork
 * 
 */
public class AIAttemptWork extends AIBase {
	public AIAttemptWork(MobBase m) {
		super(m);
		aiName = AIBase.AIName.AI_ATTEMPT_WORK;
	}
	
	@Override
	public boolean allowRun() {
		if (thisMob.getAllowWork()) return true;
		return false;
	}
	
	@Override
	public boolean tryRun() {
		if (!allowRun()) return false;
		// Only a roll of zero lets the attempt continue, so a larger work chance makes returning
		// to work rarer.
		if (Utilities.randomInt(thisMob.getWorkChance()) != 0) return false;
		// if we fail any of our checks, don't work

		// thermal
		if (thisMob.getAllowThermal()) {
			if (thisMob.getCanThermalOverheatCritical() && thisMob.getBodyTemp() >= thisMob.getThermalOverheatCritical()) return false;
			if (thisMob.getCanThermalFreezeCritical() && thisMob.getBodyTemp() <= thisMob.getThermalFreezeCritical()) return false;
		}
		
		// energy
		if (thisMob.getAllowSleep()) {
			// Energy exactly at the cutoff also blocks work.
			if (thisMob.getEnergy() <= thisMob.getWorkEnergyCutoff()) return false;
		}	
		return true;
	}
	
	@Override
	public void execute() throws SlickException {		
		if (interruptCheck()) return;
		
		switchNode(thisMob.getAIMedicWork());
	}
}
