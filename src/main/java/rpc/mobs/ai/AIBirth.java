package rpc.mobs.ai;

import java.util.ArrayList;

import org.newdawn.slick.SlickException;

import rpc.mobs.MobBase;
import rpc.objects.ObjectBase;
import rpc.utilities.OrderedPair;
import rpc.utilities.Utilities;

/***
 * for use by pregnant mobs who are about to give birth
 *
 */
public class AIBirth extends AIBase {
	public AIBirth(MobBase m) {
		super(m);
		aiName = AIBase.AIName.AI_BIRTH;
		interrupts.add(AIBase.AIInterrupts.AGGRO_MOBS);
		interrupts.add(AIBase.AIInterrupts.AGGRO_BUILDINGS);
		interrupts.add(AIBase.AIInterrupts.STUCK);
		interrupts.add(AIBase.AIInterrupts.DEATH);
		interrupts.add(AIBase.AIInterrupts.ON_FIRE);
		interrupts.add(AIBase.AIInterrupts.FROZEN);
	}
	
	@Override
	public boolean allowRun() {
		if (thisMob.getAllowSocial()) {
			// Birth is allowed only once the gestation tick has reached the delay; the tick is
			// reset after the children are spawned.
			if (thisMob.isPregnant() && thisMob.getSocialGestationDelayTick() >= thisMob.getSocialGestationDelay()) return true;
		}
		return false;
	}
	
	@Override
	public boolean tryRun() {
		if (allowRun()) return true;
		
		return false;
	}

	@Override
	public void execute() throws SlickException {		
		if (interruptCheck()) return;
		
		// A carried resource is dropped before any birth step runs, and the step is not advanced
		// while it is dropped.
		if (thisMob.getInventoryCarriedSlot() != null) {
			runDropResource();
			return;
		}
		
		int tileX = thisMob.getTileX();
		int tileY = thisMob.getTileY();
		float mobX = thisMob.getMobX();
		float mobY = thisMob.getMobY();

		switch (aiStep) {
		case 0:
			ArrayList<ObjectBase> objectsInRange = object.getObjectsNearby(thisMob, 16); // init objectsInRange
			// Walking the list backwards lets walls be removed without skipping the element that
			// slides into the removed index.
			for (int x = objectsInRange.size() - 1; x >= 0; x--) { // remove walls
				if (objectsInRange.get(x).getBaseType().isWall()) objectsInRange.remove(x);
			}
			if (objectsInRange.size() > 0) objectsInRange = object.cullObjectsByDistance(thisMob.getTileX(), thisMob.getTileY(), 160, objectsInRange); // cull them by distance
			if (objectsInRange.size() > 0) { // if has at least one potential
				// find a safe location
				thisMob.setCurrentTask("Finding a safe place to give birth");
				ObjectBase randomObject = objectsInRange.get(Utilities.randomInt(objectsInRange.size())); // choose an object from list
				OrderedPair coordinates = randomObject.getRandomCoordinates(thisMob, false, false); // choose random area near it
				setPathFinder(coordinates);
				aiStep++;
			} else {
				// With no objects to hide near, the walk is skipped and the mob gives birth where
				// it stands.
				aiStep = 2;
			}
			break;
		case 1: // walk to our selected coordinates for spawning; if we can't path there, restart the ai
			thisMob.setCurrentTask("Walking to a safe place to give birth");
			runPath();
			
			if (pathFailed) {
				// An unreachable spot sends the mob back to the start node, where allowRun can
				// pick up the birth again.
				switchNode(thisMob.getAIStart());
				return;
			}
			if (pathCompleted) {
				aiStep++;
			}
			break;
		case 2: // do what must be done
			
			if (thisMob.getMobGroup() == MobBase.MobGroup.VILLAGER) sound.playVillagerBirth();
			// spawn the children
			if (Utilities.randomInt(thisMob.getSocialTwinsChance()) == 0) { // twins
				for (int x = 0; x < 2; x++) {
					// The children spawn at the tile read at the start of this call.
					mob.newChild(tileX, tileY, thisMob, thisMob.getSocialChildFather());
				}
			} else if (Utilities.randomInt(thisMob.getSocialTripletsChance()) == 0) { // triplets
				for (int x = 0; x < 3; x++) {
					mob.newChild(tileX, tileY, thisMob, thisMob.getSocialChildFather());
				}
			} else { // normal 1-child event
				mob.newChild(tileX, tileY, thisMob, thisMob.getSocialChildFather());
			}
			
			if (thisMob.getAllowHappiness()) thisMob.increaseHappiness(thisMob.getSocialBirthHappinessBoost());
			if (thisMob.getAllowSleep()) thisMob.decreaseEnergy(thisMob.getSocialBirthEnergyDecrease());
			if (thisMob.getAllowHunger()) thisMob.decreaseHunger(thisMob.getSocialBirthHungerDecrease());
			thisMob.setPregnant(false);

			// The floater uses the pixel position read before the switch statement.
			font.newFloater("$GRE1BIRTH", mobX + 4, mobY);
			thisMob.resetSocialGestationDelayTick();
			// Case 2 has no break after this and falls through into the default case, which also
			// only breaks.
			switchNode(thisMob.getAIStart()); // task is done
		default:
			break;
		}
	}
	
}
