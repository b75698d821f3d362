/*
 * Drives a medic mob to find a hurt villager, walk to it and heal it with the medkit in its tool
 * slot. Step 0 picks the target from villagers that are reachable, available and hurt enough that
 * one heal would not overshoot the maximum, skipping any villager already claimed by a medic on
 * MEDIC_WORK. The nearest one found by path search becomes the assignment's primary mob. Step 1
 * follows the target, step 2 switches it into AIMedicWorkOther pointed back at this medic, and
 * step 3 heals it at intervals while the two stay adjacent. A wrong job or tool, or no target,
 * sends the mob to AIDismantleWork.
 */
package rpc.mobs.ai;

import java.util.ArrayList;

import org.newdawn.slick.SlickException;

import rpc.mobs.MobBase;
import rpc.mobs.jobs.MobJobBase;
import rpc.resources.ResourceBase;
import rpc.utilities.Assignment;
import rpc.utilities.OrderedPair;
import rpc.utilities.Utilities;

public class AIMedicWork extends AIBase {

	public AIMedicWork(MobBase m) {
		super(m);
		
		aiName = AIBase.AIName.AI_MEDIC_WORK;
		
		// Interrupts
		interrupts.add(AIBase.AIInterrupts.ALL);
	}

	@Override
	public boolean allowRun() {
		// Any job other than NONE passes here; the medic job and tool check happens in execute.
		if (thisMob.getAllowWork() && thisMob.getMobJobType() != MobJobBase.MobJobType.NONE) {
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
		
		// Every call requires the MEDIC job and a tool in the tool slot whose type is among the
		// job's preferred tools; otherwise control passes to AIDismantleWork.
		if (thisMob.getMobJobType() != MobJobBase.MobJobType.MEDIC || (thisMob.getInventoryToolSlot() == null || !thisMob.getMobJobType().getJob().getPreferredTools().contains(thisMob.getInventoryToolSlot().getType()))) {
			switchNode(thisMob.getAIDismantleWork());
			return;
		}

		ResourceBase medkit = thisMob.getInventoryToolSlot();
		Assignment assignment = thisMob.getAssignment();

		switch (aiStep) {
		case 0: // Set assignment to a hurt villager that no working medic is assigned to yet
			ArrayList<MobBase> villagers = mob.getMobsByGroup(MobBase.MobGroup.VILLAGER, false);
			ArrayList<MobBase> hurtVillagers = new ArrayList<MobBase>();
			ArrayList<MobBase> workingMedics = new ArrayList<MobBase>();

			// Find working medics
			for (MobBase m : mob.getMobsByJob(MobJobBase.MobJobType.MEDIC, false)) {
				// Only medics whose assignment type is MEDIC_WORK count as claiming their primary
				// mob; the primary mobs of other medics are ignored.
				if (m.getAssignment().getAssignmentType() != Assignment.AssignmentType.MEDIC_WORK) {
					continue;
				}
				
				workingMedics.add(m);
			}
			
			// Find hurt villagers who don't already have working medics
			for (MobBase m : villagers) {
				// A villager qualifies only if its hit points are at most the maximum minus one
				// heal. For example, max 100 with healthPercent 25 gives a threshold of (int)(100
				// - 25) = 75, so 80 HP is skipped and 75 qualifies. The medic itself and any
				// unreachable or unavailable villager are excluded as well.
				if (thisMob == m || !thisMob.canReach(m) || !m.isAvailable() || m.getHitPoints() > (int) (m.getHitPointsMax() - (m.getHitPointsMax() * (medkit.getType().getHealthPercent() / 100.0f)))) {
					continue;
				}
				
				boolean villagerAvailable = true;
				
				// A villager that is already the primary mob of a working medic is skipped, so two
				// medics do not pick the same target.
				for (MobBase w : workingMedics) {
					if (w.getAssignment().getPrimaryMob() == m) {
						villagerAvailable = false;
						break;
					}
				}
				
				if (!villagerAvailable) {
					continue;
				}
				
				hurtVillagers.add(m);
			}

			if (hurtVillagers.size() <= 0) {
				switchNode(thisMob.getAIDismantleWork());
				return;
			}
			
			// searchForMob starts from the medic's tile and returns the coordinates of a
			// candidate; mobFetch maps those coordinates back to the villager, and a null result
			// means none matched.
			OrderedPair o = pathFinder.searchForMob(thisMob.getTileX(), thisMob.getTileY(), hurtVillagers, false, true);
			MobBase target = pathFinder.mobFetch(hurtVillagers, o.getX(), o.getY());
			
			if (target == null) {
				switchNode(thisMob.getAIDismantleWork());
				return;
			}
			
			// Reset clears the previous assignment before the new target and type are stored;
			// setting MEDIC_WORK also makes this target count as claimed in other medics' step 0.
			assignment.reset();
			assignment.setPrimaryMob(target);
			assignment.setAssignmentType(Assignment.AssignmentType.MEDIC_WORK);
		
			// Go to hurt villager to apply first aid
			setPathFinder(o.getX(), o.getY());
			aiStep++;
			
			break;
		case 1: // Walk to target villager
			thisMob.setCurrentTask("Going to " + assignment.getPrimaryMobName() + "$WHI0 to apply first aid.");
			
			// A failed follow drops to the start node rather than to dismantle work.
			followMob(assignment.getPrimaryMob());
			if (pathFailed) {
				switchNode(thisMob.getAIStart());
				return;
			} else if (pathCompleted) {
				aiStep++;
			}
			
			break;
		case 2: // Interrupt villager to inform them they need first aid, by using AIMedicWorkOther AI node
			MobBase m = assignment.getPrimaryMob();

			// The target is forced into AIMedicWorkOther, and its own assignment points back at
			// this medic; that node uses the link to check the medic is still adjacent and
			// available.
			m.interruptNode(m.getAIMedicWorkOther());
			m.getAssignment().setPrimaryMob(thisMob);
			
			aiStep++;

			break;
		case 3: // Apply first aid to target
			thisMob.setCurrentTask("Applying first aid to " + assignment.getPrimaryMobName());

			MobBase targetMob = assignment.getPrimaryMob();

			// Stop when the hurt villager moves out of 1 space range
			if (!Utilities.coordinatesWithin(thisMob.getTileX(), thisMob.getTileY(), targetMob.getTileX(), targetMob.getTileY(), 1)) {
				switchNode(thisMob.getAIStart());
				return;
			}
			
			thisMob.setPositionInteract();

			// Use up medkit according to relevant Mob work delay and medkit healthPercent
			thisMob.runWorkDelayTick(1);
			// The heal interval is the medkit use time reduced by the work speed percent. For
			// example, use time 100 with a reduction of 20 gives 100 - 20 = 80, so a heal happens
			// once the tick exceeds 80.
			if (thisMob.getWorkDelayTick() > (medkit.getType().getUseTime() - (medkit.getType().getUseTime() * (thisMob.getWorkSpeedReductionBase() / 100.0)))) {
				thisMob.resetWorkDelayTick();
				medkit.useResource(1);
				// Each heal uses one medkit charge and adds healthPercent of the target's maximum,
				// truncated: 25% of 90 adds 22.
				targetMob.increaseHitPoints((int) (targetMob.getHitPointsMax() * (medkit.getType().getHealthPercent() / 100.0f)));
				
				// Treatment stops when the medkit has no uses left or the target is above the heal
				// threshold again; otherwise it stays in step 3 for another cycle. On stopping,
				// the medic restarts and the villager is interrupted back to its start node.
				if (medkit.getResourceUses() <= 0 || targetMob.getHitPoints() > (int) (targetMob.getHitPointsMax() - (targetMob.getHitPointsMax() * (medkit.getType().getHealthPercent() / 100.0f)))) {
					// Start walking again
					switchNode(thisMob.getAIStart());
					
					// Release the treated villager
					targetMob.interruptNode(targetMob.getAIStart());
					return;
				}
			}
			
			break;
		}
	}

}
