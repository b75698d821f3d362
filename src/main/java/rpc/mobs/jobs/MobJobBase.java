/*
 * Describes what a mob job can do: a display name, two colours, four ability flags, six base
 * speeds defaulting to 2000, and one list of ResourceType per task, all filled in by each
 * subclass's constructor. MobJobType creates one instance of every job when the enum is first
 * used, so every caller of getJob shares that object and its lists. Each task has a no-argument
 * query that is true when its list is non-empty, a query that is true when the list contains a
 * given type, and a getter returning the list itself.
 */
package rpc.mobs.jobs;

import java.util.ArrayList;

import org.newdawn.slick.Color;

import rpc.resources.ResourceModule.ResourceType;

public class MobJobBase {
	/**
	 * Each constant builds its job exactly once; getJob hands back that same instance on every
	 * call, so a change to its returned lists is seen by all users of the type.
	 */
	public enum MobJobType {
		NONE(new MobJobNone()), 
		BUILDER(new MobJobBuilder()), 
		CARPENTER(new MobJobCarpenter()), 
		CRYSILLER(new MobJobCrystiller()),
		CRYSTAL_HARVESTER(new MobJobCrystalHarvester()),
		FARMER(new MobJobFarmer()),
		FLETCHER(new MobJobFletcher()),
		LUMBERJACK(new MobJobLumberjack()),
		MINER(new MobJobMiner()),
		ORGANIZER(new MobJobOrganizer()),
		STONE_CUTTER(new MobJobStoneCutter()),
		TUMBLER(new MobJobTumbler()),
		WAY_MAKER(new MobJobWayMaker()),
		MEDIC(new MobJobMedic()),
		COOK(new MobJobCook()),
		SMELTER(new MobJobSmelter()),
		ARMORSMITH(new MobJobArmorsmith()),
		TOOLSMITH(new MobJobToolsmith()); 
		
		private final MobJobBase jobBase;
		
		private MobJobType(MobJobBase job) {
			this.jobBase = job;
		}

		public MobJobBase getJob() {
			return jobBase;
		}
	}
	
	protected String mobJobName;
	
	protected Color baseColor;
	protected Color accentColor;
	
	/**
	 * These flags start false and only become true where a subclass sets them, as Builder does for
	 * canRepair and canClearTopography.
	 */
	protected boolean canRepair;
	protected boolean canRepairRoad;
	protected boolean canClearTopography;
	protected boolean canClearRoads;
	
	/**
	 * Jobs that do not override a speed keep 2000; the subclasses set values such as 40, 300, 600,
	 * 1000 or 3000.
	 */
	protected int harvestSpeedBase = 2000;
	protected int refineSpeedBase = 2000;
	protected int clearingSpeedBase = 2000;
	protected int buildingSpeedBase = 2000;
	protected int dismantlingSpeedBase = 2000;
	protected int repairSpeedBase = 2000;
	
	/**
	 * Tool types a job prefers; canWorkerUseTools is false only when this list is empty, as for
	 * Cook and Crystiller.
	 */
	protected ArrayList<ResourceType> preferredTools = new ArrayList<ResourceType>();
	
	/**
	 * Every task list below starts empty, so each task query answers false unless a subclass adds
	 * types to it.
	 */
	protected ArrayList<ResourceType> canWorkerSortEvenly = new ArrayList<ResourceType>();
	protected ArrayList<ResourceType> canWorkerSortClosest = new ArrayList<ResourceType>();
	protected ArrayList<ResourceType> canWorkerSortPriority = new ArrayList<ResourceType>();
	protected ArrayList<ResourceType> canWorkerDistribute = new ArrayList<ResourceType>();
	
	protected ArrayList<ResourceType> canWorkerDeliverConstruction = new ArrayList<ResourceType>();
	protected ArrayList<ResourceType> canWorkerDeliverRoadConstruction = new ArrayList<ResourceType>();
	protected ArrayList<ResourceType> canWorkerConstructionHarvest = new ArrayList<ResourceType>();
	protected ArrayList<ResourceType> canWorkerHarvest = new ArrayList<ResourceType>();
	
	protected ArrayList<ResourceType> canWorkerRefine = new ArrayList<ResourceType>();
	protected ArrayList<ResourceType> canWorkerPlant = new ArrayList<ResourceType>();
	protected ArrayList<ResourceType> canWorkerStore = new ArrayList<ResourceType>();
	
	protected ArrayList<ResourceType> canWorkerBuild = new ArrayList<ResourceType>();
	protected ArrayList<ResourceType> canWorkerBuildRoad = new ArrayList<ResourceType>();
	
	//Whether the job has any workable resources for a task
	public boolean canWorkerUseTools() {
		return canWorkWith(preferredTools);
	}
	
	public boolean canWorkerSortEvenly() {
		return canWorkWith(canWorkerSortEvenly);
	}
	
	public boolean canWorkerSortClosest() {
		return canWorkWith(canWorkerSortClosest);
	}
	
	public boolean canWorkerSortPriority() {
		return canWorkWith(canWorkerSortPriority);
	}
	
	public boolean canWorkerDistribute() {
		return canWorkWith(canWorkerDistribute);
	}
	
	public boolean canWorkerDeliverConstruction() {
		return canWorkWith(canWorkerDeliverConstruction);
	}
	
	public boolean canWorkerDeliverRoadConstruction() {
		return canWorkWith(canWorkerDeliverRoadConstruction);
	}
	
	public boolean canWorkerConstructionHarvest() {
		return canWorkWith(canWorkerConstructionHarvest);
	}
	
	public boolean canWorkerHarvest() {
		return canWorkWith(canWorkerHarvest);
	}
	
	public boolean canWorkerRefine() {
		return canWorkWith(canWorkerRefine);
	}
	
	public boolean canWorkerPlant() {
		return canWorkWith(canWorkerPlant);
	}
	
	public boolean canWorkerStore() {
		return canWorkWith(canWorkerStore);
	}
	
	public boolean canWorkerBuild() {
		return canWorkWith(canWorkerBuild);
	}
	
	public boolean canWorkerBuildRoad() {
		return canWorkWith(canWorkerBuildRoad);
	}
	
	//Get workable array
	public ArrayList<ResourceType> getPreferredTools() {
		return preferredTools;
	}
	
	public ArrayList<ResourceType> getCanWorkerSortEvenly() {
		return canWorkerSortEvenly;
	}
	
	public ArrayList<ResourceType> getCanWorkerSortClosest() {
		return canWorkerSortClosest;
	}
	
	public ArrayList<ResourceType> getCanWorkerSortPriority() {
		return canWorkerSortPriority;
	}
	
	public ArrayList<ResourceType> getCanWorkerDistribute() {
		return canWorkerDistribute;
	}
	
	public ArrayList<ResourceType> getCanWorkerDeliverConstruction() {
		return canWorkerDeliverConstruction;
	}
	
	public ArrayList<ResourceType> getCanWorkerDeliverRoadConstruction() {
		return canWorkerDeliverRoadConstruction;
	}
	
	public ArrayList<ResourceType> getCanWorkerConstructionHarvest() {
		return canWorkerConstructionHarvest;
	}
	
	public ArrayList<ResourceType> getCanWorkerHarvest() {
		return canWorkerHarvest;
	}
	
	public ArrayList<ResourceType> getCanWorkerRefine() {
		return canWorkerRefine;
	}
	
	public ArrayList<ResourceType> getCanWorkerPlant() {
		return canWorkerPlant;
	}
	
	public ArrayList<ResourceType> getCanWorkerStore() {
		return canWorkerStore;
	}
	
	public ArrayList<ResourceType> getCanWorkerBuild() {
		return canWorkerBuild;
	}
	
	public ArrayList<ResourceType> getCanWorkerBuildRoad() {
		return canWorkerBuildRoad;
	}
	
	//Whether the job can work with a given resource
	public boolean canWorkerUseTool(ResourceType toolType) {
		return canWorkWith(preferredTools, toolType);
	}
	
	public boolean canWorkerSortEvenly(ResourceType resourceType) {
		return canWorkWith(canWorkerSortEvenly, resourceType);
	}
	
	public boolean canWorkerSortClosest(ResourceType resourceType) {
		return canWorkWith(canWorkerSortClosest, resourceType);
	}
	
	public boolean canWorkerSortPriority(ResourceType resourceType) {
		return canWorkWith(canWorkerSortPriority, resourceType);
	}
	
	public boolean canWorkerDistribute(ResourceType resourceType) {
		return canWorkWith(canWorkerDistribute, resourceType);
	}
	
	public boolean canWorkerDeliverConstruction(ResourceType resourceType) {
		return canWorkWith(canWorkerDeliverConstruction, resourceType);
	}
	
	public boolean canWorkerDeliverRoadConstruction(ResourceType resourceType) {
		return canWorkWith(canWorkerDeliverRoadConstruction, resourceType);
	}
	
	public boolean canWorkerConstructionHarvest(ResourceType resourceType) {
		return canWorkWith(canWorkerConstructionHarvest, resourceType);
	}
	
	public boolean canWorkerHarvest(ResourceType resourceType) {
		return canWorkWith(canWorkerHarvest, resourceType);
	}
	
	public boolean canWorkerRefine(ResourceType resourceType) {
		return canWorkWith(canWorkerRefine, resourceType);
	}
	
	public boolean canWorkerPlant(ResourceType resourceType) {
		return canWorkWith(canWorkerPlant, resourceType);
	}
	
	public boolean canWorkerStore(ResourceType resourceType) {
		return canWorkWith(canWorkerStore, resourceType);
	}
	
	public boolean canWorkerBuild(ResourceType resourceType) {
		return canWorkWith(canWorkerBuild, resourceType);
	}
	
	public boolean canWorkerBuildRoad(ResourceType resourceType) {
		return canWorkWith(canWorkerBuildRoad, resourceType);
	}
	
	/**
	 * Checks refine outputs rather than inputs: it is true when any type in canWorkerRefine
	 * reports the given type as its base resource, and false for an empty refine list.
	 */
	public boolean canWorkerRefineUsing(ResourceType baseResourceType) {
		for(ResourceType resource: canWorkerRefine) {
			if(resource.getBaseResource() == baseResourceType) {
				return true;
			}
		}
		
		return false;
	}
	
	//Utility
	private boolean canWorkWith(ArrayList<ResourceType> workableArray) {
		// True for one or more entries, false for an empty list.
		if(workableArray.size() > 0) {
			return true;
		}
		
		return false;
	}
	
	private boolean canWorkWith(ArrayList<ResourceType> workableArray, ResourceType workableResourceType) {
		// contains compares with equals, which for enum constants is identity, so a null argument
		// is false unless the list holds null.
		if(workableArray.contains(workableResourceType)) {
			return true;
		}
		
		return false;
	}
	
	public String getMobJobName() {
		return mobJobName;
	}
	
	public Color getBaseColor() {
		return baseColor;
	}
	
	public Color getAccentColor() {
		return accentColor;
	}
	
	public boolean getCanRepair() {
		return canRepair;
	}
	
	public boolean getCanRepairRoad() {
		return canRepairRoad;
	}
	
	public boolean getCanClearTopography() {
		return canClearTopography;
	}
	
	public boolean getCanClearRoads() {
		return canClearRoads;
	}
	
	public int getHarvestSpeedBase() {
		return harvestSpeedBase;
	}
	
	public int getRefineSpeedBase() {
		return refineSpeedBase;
	}
	
	public int getClearingSpeedBase() {
		return clearingSpeedBase;
	}
	
	public int getBuildingSpeedBase() {
		return buildingSpeedBase;
	}
	
	public int getDismantlingSpeedBase() {
		return dismantlingSpeedBase;
	}
	
	public int getRepairSpeedBase() {
		return repairSpeedBase;
	}
}
