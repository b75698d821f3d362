/*
 * Builder profile: the construction job, with canRepair and canClearTopography set while the road
 * flags stay false. It overrides five speeds (harvest 750, clearing 200, building 300, dismantling
 * 200, repair 200) and keeps the default refine speed of 2000.
 */
package rpc.mobs.jobs;

import org.newdawn.slick.Color;

import rpc.resources.ResourceModule.ResourceType;

public class MobJobBuilder extends MobJobBase {
	public MobJobBuilder() {
		super();
		
		mobJobName = "Builder";
		baseColor = new Color(0xFF009999);
		accentColor = new Color(0xFF111133);
		
		canRepair = true;
		
		canClearTopography = true;
		
		harvestSpeedBase = 750;
		clearingSpeedBase = 200;
		buildingSpeedBase = 300;
		dismantlingSpeedBase = 200;
		repairSpeedBase = 200;
		
		preferredTools.add(ResourceType.HAMMER);
		
		// The same seven materials go into the priority-sort, construction-delivery and build
		// lists, while construction harvesting covers only the raw WOOD, ROCK and CRYSTAL.
		canWorkerSortPriority.add(ResourceType.WOOD);
		canWorkerSortPriority.add(ResourceType.BOARD);
		canWorkerSortPriority.add(ResourceType.ROCK);
		canWorkerSortPriority.add(ResourceType.STONE);
		canWorkerSortPriority.add(ResourceType.CRYSTAL);
		canWorkerSortPriority.add(ResourceType.CRYLITHIUM);
		canWorkerSortPriority.add(ResourceType.IRON_INGOT);
		
		canWorkerDeliverConstruction.add(ResourceType.WOOD);
		canWorkerDeliverConstruction.add(ResourceType.BOARD);
		canWorkerDeliverConstruction.add(ResourceType.ROCK);
		canWorkerDeliverConstruction.add(ResourceType.STONE);
		canWorkerDeliverConstruction.add(ResourceType.CRYSTAL);
		canWorkerDeliverConstruction.add(ResourceType.CRYLITHIUM);
		canWorkerDeliverConstruction.add(ResourceType.IRON_INGOT);
		
		canWorkerConstructionHarvest.add(ResourceType.WOOD);
		canWorkerConstructionHarvest.add(ResourceType.ROCK);
		canWorkerConstructionHarvest.add(ResourceType.CRYSTAL);
		
		canWorkerBuild.add(ResourceType.WOOD);
		canWorkerBuild.add(ResourceType.BOARD);
		canWorkerBuild.add(ResourceType.ROCK);
		canWorkerBuild.add(ResourceType.STONE);
		canWorkerBuild.add(ResourceType.CRYSTAL);
		canWorkerBuild.add(ResourceType.CRYLITHIUM);
		canWorkerBuild.add(ResourceType.IRON_INGOT);
	}
	
}
