/*
 * Tracks how many villagers each job type wants, employs and can hold, and ranks the jobs that
 * still need workers. Each update rebuilds the maximums from in-range objects and caps the desired
 * counts to them. It then recomputes the totals and the demand list, so getHighestDemandJobType
 * and getLowestDemandJobType reflect only the last update or newPlaySurvival call. The counts are
 * saved as one comma-separated property, and if that fails to load they are rebuilt from the live
 * villagers. getCalculatedWorkTime turns a villager's assignment, tool, weather and object bonuses
 * into a work duration.
 */
package rpc.mobs.jobs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Properties;

import org.newdawn.slick.SlickException;

import rpc.ModuleBase;
import rpc.console.Console;
import rpc.mobs.MobBase;
import rpc.mobs.MobBase.MobGroup;
import rpc.mobs.jobs.MobJobBase.MobJobType;
import rpc.objects.ObjectBase;
import rpc.resources.ResourceModule.ResourceType;
import rpc.states.StateBase;
import rpc.system.Game;
import rpc.utilities.Assignment.AssignmentType;

public class MobJobModule extends ModuleBase {

	public enum MobJobPriority {
		TRIVIAL,
		LOW,
		NORMAL,
		HIGH,
		CRITICAL
	};
	
	/**
	 * Player-set target per job type; update and the increase/decrease methods keep it between 0
	 * and the matching maximumWorkers entry.
	 */
	private HashMap<MobJobType, Integer> desiredWorkers = new HashMap<MobJobType, Integer>();
	/**
	 * Villagers holding each job. It changes only through loading, the recount in newPlaySurvival
	 * and the increase/decrease calls, and unlike the desired counts it is not clamped.
	 */
	private HashMap<MobJobType, Integer> currentWorkers = new HashMap<MobJobType, Integer>();
	/**
	 * Worker slots per job, rebuilt from in-range objects on every update.
	 */
	private HashMap<MobJobType, Integer> maximumWorkers = new HashMap<MobJobType, Integer>();
	private int totalCurrentWorkers;
	private int totalCurrentWorkersPlusEnroute; // used for hiring, includes currentWorkers + enroute workers with appropriate assignment types
	private int totalDesiredWorkers;
	
	/**
	 * Job types still short of their target, sorted so that the least-filled job comes first.
	 */
	private ArrayList<MobJobType> jobDemand = new ArrayList<MobJobType>();
	/**
	 * Villagers allowed to work whose job is still NONE, recounted on each update.
	 */
	private int unassignedVillagers = 0;
	
	@Override
	public void initModule(StateBase s) throws SlickException {
		super.initModule(s);
		initLoad();
	}
	
	@Override
	public void resetModule() throws SlickException {
		super.resetModule();
		desiredWorkers.clear();
		currentWorkers.clear();
		maximumWorkers.clear();
	}
	
	@Override
	protected void loadPlaySurvival() {
		for (MobJobType t: MobJobType.values()) {
			desiredWorkers.put(t, 0);
			currentWorkers.put(t, 0);
			maximumWorkers.put(t, 0);
		}
		
		try {
			Properties properties = save.getActiveSave().getMobJobProperties();
			// Expects 3N comma-separated integers for N job types: all desired counts, then all
			// current counts, then all maximums, in enum order. Changing the MobJobType order
			// would therefore shift values between jobs. A missing property makes split throw a
			// NullPointerException, which the catch below handles.
			String[] mobJobProperties = properties.getProperty("mobJob").split(",");
			int i = 0;
			
			for (MobJobType t: MobJobType.values()) {
				desiredWorkers.put(t, Integer.parseInt(mobJobProperties[i++]));
			}
			for (MobJobType t: MobJobType.values()) {
				currentWorkers.put(t, Integer.parseInt(mobJobProperties[i++]));
			}
			for (MobJobType t: MobJobType.values()) {
				maximumWorkers.put(t, Integer.parseInt(mobJobProperties[i++]));
			}
		} catch (NullPointerException | ArrayIndexOutOfBoundsException | NumberFormatException npe) {
			Console.out("Mob Job save data failed to load, loading defaults!", true);
			newPlaySurvival();
		}
	}
	
	@Override
	protected void newPlaySurvival() {
		for (MobJobType t: MobJobType.values()) {
			desiredWorkers.put(t, 0);
			currentWorkers.put(t, 0);
			maximumWorkers.put(t, 0);
		}
		
		// Counts come from villagers' actual jobs, so NONE gets a count too.
		ArrayList<MobBase> villagers = mob.getMobsByGroup(MobGroup.VILLAGER, false);
		for (MobBase m: villagers) {
			currentWorkers.put(m.getMobJobType(), currentWorkers.get(m.getMobJobType())+1);
		}
		
		calculateTotalWorkers();
		calculateJobDemand();
	}
	
	/**
	 * Sums current and desired counts over every job except NONE. For the hiring total it then
	 * adds villagers on a GET_JOB assignment and subtracts those on QUIT_JOB. Example: 4 employed,
	 * 2 on GET_JOB and 1 on QUIT_JOB give totalCurrentWorkers 4 and totalCurrentWorkersPlusEnroute
	 * 5.
	 */
	private void calculateTotalWorkers() {
		ArrayList<MobBase> villagers = mob.getMobsByGroup(MobGroup.VILLAGER, false);
		int totalCurrent = 0;
		int totalDesired = 0;
		for (MobJobType t: MobJobType.values()) {
			if (t != MobJobType.NONE) {
				totalCurrent += currentWorkers.get(t);
				totalDesired += desiredWorkers.get(t);
			}
		}
		totalCurrentWorkers = totalCurrent;
		totalDesiredWorkers = totalDesired;
		
		int hiring = 0;
		int quitting = 0;
		for (MobBase m: villagers) {
			if (m.getAssignment().getAssignmentType() == AssignmentType.GET_JOB)
				hiring++;
			else if (m.getAssignment().getAssignmentType() == AssignmentType.QUIT_JOB)
				quitting++;
		}
		totalCurrent += hiring - quitting;
		totalCurrentWorkersPlusEnroute = totalCurrent;
	}
	
	public int getTotalCurrentWorkers() {
		return totalCurrentWorkers;
	}
	
	/**
	 * Returns the total adjusted for villagers on GET_JOB or QUIT_JOB assignments, as stored by
	 * calculateTotalWorkers.
	 */
	public int getTotalCurrentWorkers(boolean includeEnroute) {
		return totalCurrentWorkersPlusEnroute;
	}
	
	public int getTotalDesiredWorkers() {
		return totalDesiredWorkers;
	}

	/**
	 * Writes the three maps in the same enum order that loadPlaySurvival reads them. The trailing
	 * comma is harmless because String.split drops trailing empty strings.
	 */
	public Properties getPlayProperties() {
		Properties properties = new Properties();
		String desiredOut = "";
		String currentOut = "";
		String maximumOut = "";
		
		for (MobJobType t: MobJobType.values()) {
			desiredOut += desiredWorkers.get(t) +",";
		}
		for (MobJobType t: MobJobType.values()) {
			currentOut += currentWorkers.get(t) +",";
		}
		for (MobJobType t: MobJobType.values()) {
			maximumOut += maximumWorkers.get(t) +",";
		}
		
		properties.setProperty("version", Game.getVersion());
		properties.setProperty("mobJob", desiredOut + currentOut + maximumOut);
		return properties;
	}

	/**
	 * Order matters: maximums are rebuilt first and desired counts are capped to them, so the
	 * demand list computed last never asks for more workers than there are slots.
	 */
	public void update() throws SlickException {
		ArrayList<ObjectBase> objects = object.getObjectsArrayList();
		
		// Zeroed first so that objects removed or out of range since the last update stop adding
		// slots.
		for (MobJobType t: MobJobType.values())
			maximumWorkers.put(t, 0);
		for (ObjectBase o: objects) {
			if (o.isInRange())
				maximumWorkers.put(o.getWorkerJobType(), maximumWorkers.get(o.getWorkerJobType()) + o.getWorkersProvided());
		}
		
		for (MobJobType t: MobJobType.values()) {
			if (desiredWorkers.get(t) > maximumWorkers.get(t))
				desiredWorkers.put(t, maximumWorkers.get(t));
		}
		
		unassignedVillagers = 0;
		ArrayList<MobBase> villagers = mob.getMobsByGroup(MobGroup.VILLAGER, false);
		for (MobBase m: villagers) {
			if (m.getAllowWork() && m.getMobJobType() == MobJobType.NONE) {
				unassignedVillagers++;
			}
		}
		
		calculateTotalWorkers();
		calculateJobDemand();
	}
	
	/**
	 * Lists each job with a positive target whose enroute-adjusted count is below it, then sorts
	 * them by fill percentage, lowest first. Example: a target of 5 with 1 worker (20%) sorts
	 * before a target of 4 with 2 workers (50%).
	 */
	private void calculateJobDemand() {
		jobDemand.clear();						// empty list
		
		for (MobJobType t: MobJobType.values()) {
			if (desiredWorkers.get(t) > 0 && getCurrentWorkers(t, true) < desiredWorkers.get(t))
				jobDemand.add(t);
		}
		
		Collections.sort(jobDemand, new Comparator<MobJobType>() {
				@Override
				public int compare(MobJobType m1, MobJobType m2) {
					if (m1 == m2) {
						return (int) getJobFillPercentage(m1);
					}
					// Percentages are truncated to whole numbers first, so 33.3 and 33.9 compare
					// as equal.
					return (int) getJobFillPercentage(m1) - (int) getJobFillPercentage(m2);
				}
	        });
	}
	
	/**
	 * Share of the target already met, counting enroute hires and quits; it is 0 once the target
	 * is reached. Example: 2 of 5 gives 40.0.
	 */
	private float getJobFillPercentage(MobJobType t) {
		float percent = 0.0f;
		
		int currentWorkers = getCurrentWorkers(t, true);
		if (currentWorkers < desiredWorkers.get(t)) {
			percent = (currentWorkers*100.0f)/desiredWorkers.get(t);
		}
		
		return percent;
	}
	
	public int getDesiredWorkers(MobJobType t) {
		return desiredWorkers.get(t);
	}
	
	public int getCurrentWorkers(MobJobType t) {
		return currentWorkers.get(t);
	}
	
	/**
	 * Starts from the stored count, adds each villager tied to t by its current job or its
	 * assignment's job that is on GET_JOB, and subtracts those on QUIT_JOB. Example: 3 stored plus
	 * one villager walking to take job t gives 4.
	 */
	public int getCurrentWorkers(MobJobType t, boolean includeEnroute) {
		ArrayList<MobBase> villagers = mob.getMobsByGroup(MobGroup.VILLAGER, false);
		int hiring = 0;
		int quitting = 0;
		for (MobBase m: villagers) {
			if (m.getMobJobType() == t || m.getAssignment().getMobJobType() == t) {
				if (m.getAssignment().getAssignmentType() == AssignmentType.GET_JOB)
					hiring++;
				if (m.getAssignment().getAssignmentType() == AssignmentType.QUIT_JOB)
					quitting++;
			}
		}
		return currentWorkers.get(t)+hiring-quitting;
	}
	
	public int getMaximumWorkers(MobJobType t) {
		return maximumWorkers.get(t);
	}
	
	/**
	 * Leaves out NONE, matching how calculateTotalWorkers totals the current and desired counts.
	 */
	public int getTotalMaximumWorkers() {
		int totalMaximum = 0;
		for (MobJobType t: MobJobType.values()) {
			if (t != MobJobType.NONE)
				totalMaximum += maximumWorkers.get(t);
		}
		return totalMaximum;
	}
	
	/**
	 * Capped at the current maximum, so raising the target past the slot count has no effect.
	 */
	public void increaseDesiredWorkers(MobJobType t, int amount) {
		desiredWorkers.put(t, desiredWorkers.get(t)+amount);
		
		if (desiredWorkers.get(t) > maximumWorkers.get(t))
			desiredWorkers.put(t, maximumWorkers.get(t));
	}
	
	/**
	 * Floored at 0.
	 */
	public void decreaseDesiredWorkers(MobJobType t, int amount) {
		desiredWorkers.put(t, desiredWorkers.get(t)-amount);
		
		if (desiredWorkers.get(t) < 0)
			desiredWorkers.put(t, 0);
	}
	
	/**
	 * Neither clamped nor recounted by update, so every job change must be paired with the
	 * matching increase or decrease.
	 */
	public void increaseCurrentWorkers(MobJobType t, int amount) {
		currentWorkers.put(t, currentWorkers.get(t)+amount);
	}
	
	public void decreaseCurrentWorkers(MobJobType t, int amount) {
		currentWorkers.put(t, currentWorkers.get(t)-amount);
	}
	
	/**
	 * The first entry is the least-filled job; NONE is returned when no job is short.
	 */
	public MobJobType getHighestDemandJobType() {
		if (jobDemand.size() == 0)
			return MobJobType.NONE;
		
		return jobDemand.get(0);
	}
	
	/**
	 * The last entry is the most-filled job that is still short of its target.
	 */
	public MobJobType getLowestDemandJobType() {
		if (jobDemand.size() == 0)
			return MobJobType.NONE;
		
		return jobDemand.get(jobDemand.size()-1);
	}
	
	public int getUnassignedVillagers() {
		return unassignedVillagers;
	}
	
	/**
	 * Takes the job's base time for the assignment type, or 10000 for types not listed. It adds
	 * percentage reductions from objects, the villager and a preferred tool, and subtracts 20 each
	 * for high wind, rain or snow, and pregnancy. It then clamps the total to ±90 and shortens the
	 * time by that percent. Example: a Miner harvesting at base 300 with no object or villager
	 * bonus, in rain and holding a pick axe, gets 50-20=30, so 300-90=210.
	 */
	public int getCalculatedWorkTime(MobBase m) {
		AssignmentType t = m.getAssignment().getAssignmentType();
		ResourceType r = m.getAssignment().getResourceType();
		MobJobBase j = m.getMobJobType().getJob();
		
		int speedBase = 10000;
		
		if (t == AssignmentType.HARVESTING)
			speedBase = j.getHarvestSpeedBase();
		else if (t == AssignmentType.BUILDING || t == AssignmentType.BUILDING_ROAD)
			speedBase = j.getBuildingSpeedBase();
		else if (t == AssignmentType.REFINE_RESOURCE)
			speedBase = j.getRefineSpeedBase();
		else if (t == AssignmentType.DISMANTLING)
			speedBase = j.getDismantlingSpeedBase();
		else if (t == AssignmentType.CLEARING)
			speedBase = j.getClearingSpeedBase();
		else if (t == AssignmentType.REPAIRING || t == AssignmentType.REPAIRING_ROAD)
			speedBase = j.getRepairSpeedBase();
		
		// Positive values shorten the work and negative ones lengthen it.
		double percentReduction = object.getGlobalWorkSpeedReduction();
		
		if (t == AssignmentType.HARVESTING) {
			percentReduction += object.getHarvestingSpeedReduction(r);
		} else if (t == AssignmentType.REFINE_RESOURCE) {
			percentReduction += object.getRefiningSpeedReduction(r);
		} else if (t == AssignmentType.BUILDING) {
			percentReduction += object.getBuildingSpeedReduction();
		} else if (t == AssignmentType.BUILDING_ROAD) {
			percentReduction += object.getBuildingRoadSpeedReduction();
		} else if (t == AssignmentType.DISMANTLING) {
			percentReduction += object.getDismantlingSpeedReduction();
		} else if (t == AssignmentType.CLEARING) {
			percentReduction += object.getClearingSpeedReduction();
		} else if (t == AssignmentType.REPAIRING) {
			percentReduction += object.getRepairingSpeedReduction();
		} else if (t == AssignmentType.REPAIRING_ROAD) {
			percentReduction += object.getRepairingRoadSpeedReduction();
		}
		
		percentReduction += m.getWorkSpeedReductionBase();
		
		if (weather.isHighWind())
			percentReduction -= 20;
		
		if (weather.isRaining() || weather.isSnowing())
			percentReduction -= 20;
		
		if (m.isPregnant())
			percentReduction -= 20;
		
		if (hasPreferredTools(m))
			percentReduction += 50;
		
		// Keeps the result between 10% and 190% of the base time.
		if (percentReduction > 90.0)
			percentReduction = 90.0;
		else if (percentReduction < -90.0)
			percentReduction = -90.0;
		
		// The compound assignment narrows the double result back to int, dropping any fraction.
		speedBase -= (speedBase * (percentReduction/100.0));
		
		return speedBase;
	}
	
	/**
	 * False when the tool slot is empty; otherwise checks the tool's type against the current
	 * job's preferred list.
	 */
	private boolean hasPreferredTools(MobBase m) {
		if (m.getInventoryToolSlot() == null)
			return false;
		
		ArrayList<ResourceType> preferredTools = m.getMobJobType().getJob().getPreferredTools();
		return preferredTools.contains(m.getInventoryToolSlot().getType());
	}
}
