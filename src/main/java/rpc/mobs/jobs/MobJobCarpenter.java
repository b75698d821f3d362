/*
 * Carpenter profile: refines boards with refine 1000 and building 300, prefers an axe, sorts wood
 * evenly but boards by closest, distributes only boards, and stores and builds with both wood and
 * boards.
 */
package rpc.mobs.jobs;

import org.newdawn.slick.Color;

import rpc.resources.ResourceModule.ResourceType;

public class MobJobCarpenter extends MobJobBase {
	public MobJobCarpenter() {
		super();
		
		mobJobName = "Carpenter";
		baseColor = new Color(0xFF5B2000);
		accentColor = new Color(0xFF00AAFF);
		
		refineSpeedBase = 1000;
		buildingSpeedBase = 300;
		
		preferredTools.add(ResourceType.AXE);
		
		canWorkerSortEvenly.add(ResourceType.WOOD);
		canWorkerSortClosest.add(ResourceType.BOARD);
		canWorkerDistribute.add(ResourceType.BOARD);
		canWorkerStore.add(ResourceType.WOOD);
		canWorkerStore.add(ResourceType.BOARD);
		canWorkerRefine.add(ResourceType.BOARD);
		canWorkerBuild.add(ResourceType.WOOD);
		canWorkerBuild.add(ResourceType.BOARD);
	}
	
}
