/*
 * Cook profile: refines rations with refine 1000 and building 300, gathers raw food by closest
 * sort and sorts rations evenly. It lists no preferred tools, so canWorkerUseTools is false for
 * this job.
 */
package rpc.mobs.jobs;

import org.newdawn.slick.Color;

import rpc.resources.ResourceModule.ResourceType;

public class MobJobCook extends MobJobBase {
	public MobJobCook() {
		super();
		
		mobJobName = "Cook";
		baseColor = new Color(0xFFDDDDDD);
		accentColor = new Color(0xFF999999);
		
		refineSpeedBase = 1000;
		buildingSpeedBase = 300;
		
		canWorkerSortEvenly.add(ResourceType.RATION);
		canWorkerSortClosest.add(ResourceType.RAW_FOOD);
		canWorkerDistribute.add(ResourceType.RATION);
		canWorkerRefine.add(ResourceType.RATION);
		
		canWorkerBuild.add(ResourceType.RAW_FOOD);
		canWorkerBuild.add(ResourceType.RATION);
		
		canWorkerStore.add(ResourceType.RATION);
	}
	
}
