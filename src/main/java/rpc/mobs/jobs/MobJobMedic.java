/*
 * Defines the Medic job, which refines bandages and medkits, prefers a medkit as its tool, and
 * sorts, distributes, builds with and stores the listed resources.
 */
package rpc.mobs.jobs;

import org.newdawn.slick.Color;

import rpc.resources.ResourceModule.ResourceType;

public class MobJobMedic extends MobJobBase {
	public MobJobMedic() {
		mobJobName = "Medic";
		baseColor = new Color(0xFFFF0000);
		accentColor = new Color(0xFFFFFFFF);
		// Starting time for REFINE_RESOURCE work, which MobJobModule.getCalculatedWorkTime reduces
		// by percentages.
		refineSpeedBase = 400;
		
		preferredTools.add(ResourceType.MEDKIT);
		
		canWorkerSortEvenly.add(ResourceType.BANDAGE);
		
		canWorkerSortClosest.add(ResourceType.SILK);
		
		canWorkerDistribute.add(ResourceType.BANDAGE);
		
		canWorkerRefine.add(ResourceType.BANDAGE);
		canWorkerRefine.add(ResourceType.MEDKIT);
		
		canWorkerBuild.add(ResourceType.SILK);
		canWorkerBuild.add(ResourceType.BANDAGE);
		
		canWorkerStore.add(ResourceType.BANDAGE);
	}
}
