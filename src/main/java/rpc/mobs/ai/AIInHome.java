/*
 * Runs each tick while a mob with a home is inside a building, choosing between leaving, sleeping,
 * eating and idling. The sleeping and eating flags persist between ticks, so a tick that sets one
 * resumes that activity on the next call. Sleeping takes priority and returns before any eating
 * logic. Leaving and waking both depend on random rolls, and food is drawn from the building's
 * stores, rations before raw food.
 */
package rpc.mobs.ai;

import org.newdawn.slick.SlickException;

import rpc.mobs.MobBase;
import rpc.objects.ObjectBase;
import rpc.resources.ResourceBase;
import rpc.resources.ResourceModule.ResourceType;
import rpc.utilities.Utilities;

public class AIInHome extends AIBase {

	public AIInHome(MobBase mob) {
		super(mob);
		this.aiName = AIName.AI_IN_HOME;
		this.interrupts.add(AIInterrupts.DEATH);
	}

	public boolean allowRun() {
		if (thisMob.getAllowHome() && thisMob.getAssignedHome() >= 0 && thisMob.isInsideBuilding()) {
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
		ObjectBase currentBuilding = object.getBuildingAtLocation(thisMob.getTileX(), thisMob.getTileY());
		// No building at the mob's tile means the mob is no longer inside one, so it is taken out
		// and sent to wander.
		if (currentBuilding == null) {
			thisMob.leaveBuilding();
			this.switchNode(thisMob.getAIWander());
			return;
		} else {
			if (Utilities.randomInt(thisMob.getHomeLeaveWeight()) == 0) {
				// A zero from the leave roll lets the mob leave when its body temperature is
				// within 20 of the baseline on each side it can suffer; with a baseline of 37 and
				// freezing possible, 17 passes and 16 keeps it in. Failing that, it leaves when
				// regen is allowed and hit points are at or below max times the repair percentage,
				// for example 50 of 100 at 0.5.
				if (thisMob.getAllowThermal() && (!thisMob.getCanThermalFreeze() || 
						(thisMob.getCanThermalFreeze() && thisMob.getBodyTemp() >= thisMob.getThermalBaseline() - 20)) && 
						(!thisMob.getCanThermalOverheat() || 
						(thisMob.getCanThermalOverheat() && thisMob.getBodyTemp() <= thisMob.getThermalBaseline() + 20))) {
					thisMob.leaveBuilding();
					this.switchNode(thisMob.getAIWander());
					return;
				} else if (thisMob.getAllowHealthRegen() && 
						thisMob.getHitPoints() <= thisMob.getHitPointsMax() * thisMob.getHealthRepairPercentage()) {
					thisMob.leaveBuilding();
					this.switchNode(thisMob.getAIWander());
					return;
				}
			}
			// Low energy only ever turns sleep on here; only the wake roll below turns it off.
			if (thisMob.getAllowSleep() && thisMob.getEnergy() <= thisMob.getSleepHomeEnergyLevel()) {
				sleeping = true;
			}


			/**
			 * Sleeping
			 */
			if (sleeping) {
				thisMob.setCurrentTask("Sleeping");
				thisMob.runSleepHomeDelayTick(1);

				// Energy rises by one each time the delay counter passes getSleepHomeDelay, and
				// then the counter restarts.
				if (thisMob.getSleepHomeDelayTick() > thisMob.getSleepHomeDelay()) {
					thisMob.increaseEnergy(1);
					thisMob.resetSleepHomeDelayTick();
				}
				if (thisMob.getEnergy() >= thisMob.getSleepHomeBreakawayLevel()) {
					if (Utilities.randomInt(thisMob.getSleepHomeBreakawayChance()) == 0) {
						thisMob.resetSleepHomeDelayTick();
						sleeping = false;
					}
				}
				return;
			} 

			// Eating starts only when the mob is not already eating and food is either held or
			// stocked; if nothing is held, one unit is taken first, a ration if available,
			// otherwise raw food.
			if (thisMob.getAllowHunger() && !eating && thisMob.getHunger() <= thisMob.getHungerInHomeEatLevel() && 
					(thisMob.hasFoodResource() || currentBuilding.isResourceAvailable(ResourceType.RAW_FOOD) || currentBuilding.isResourceAvailable(ResourceType.RATION))) {
				if (!thisMob.hasFoodResource()) {
					ResourceBase r = null;
					if (currentBuilding.isResourceAvailable(ResourceType.RATION)) {
						r = currentBuilding.takeStores(ResourceType.RATION);
					} else {
						r = currentBuilding.takeStores(ResourceType.RAW_FOOD);
					}
					thisMob.equipResource(r, r.getType().getResourceSlot());
				}				
				eating = true;
			}
			if (eating) {
				if (thisMob.getHunger() < thisMob.getHungerMax()) {
					// Eating continues while hunger is at or below the breakaway level, or
					// otherwise on a nonzero roll; a zero roll, or full hunger, stops it.
					if (thisMob.getHunger() <= thisMob.getHungerEatBreakawayLevel() || Utilities.randomInt(thisMob.getHungerEatBreakawayChance()) != 0) {
						if (thisMob.hasFoodResource()) {
							this.eatFoodInInventory();
							return;
						} else {
							ResourceBase r = null;
							if (currentBuilding.getResourceCount(ResourceType.RATION) > 0) {
								r = currentBuilding.takeStores(ResourceType.RATION);
							} else {
								r = currentBuilding.takeStores(ResourceType.RAW_FOOD);
							}
							// An empty take ends eating; a refill is equipped on this tick and
							// eaten on the next.
							if (r != null) {
								thisMob.equipResource(r, r.getType().getResourceSlot());
							} else {
								eating = false;
							}
							return;
						}
					} else {
						eating = false;
						return;
					}
				} else {
					eating = false;
					return;
				}
			} else {
				thisMob.setCurrentTask("Inside their home");
				return;
			}
		}
	}
}
