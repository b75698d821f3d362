/*
 * Defines the Smelter job, which refines iron ingots, sorts and builds with iron ore and ingots,
 * and prefers a hammer or pick axe.
 */
package rpc.mobs.jobs;

import org.newdawn.slick.Color;

import rpc.resources.ResourceModule.ResourceType;

public class MobJobSmelter extends MobJobBase {
	public MobJobSmelter() {
		mobJobName = "Smelter";
		baseColor = new Color(0xFF351800);
		accentColor = new Color(0xFF333333);
		// Starting time for REFINE_RESOURCE work; getCalculatedWorkTime cuts it by at most 90%.
		refineSpeedBase = 1000;
		
		preferredTools.add(ResourceType.HAMMER);
		preferredTools.add(ResourceType.PICK_AXE);
		
		canWorkerSortClosest.add(ResourceType.IRON_ORE);
		canWorkerSortClosest.add(ResourceType.IRON_INGOT);
		
		canWorkerDistribute.add(ResourceType.IRON_INGOT);
		
		canWorkerRefine.add(ResourceType.IRON_INGOT);
		
		canWorkerBuild.add(ResourceType.IRON_ORE);
		canWorkerBuild.add(ResourceType.IRON_INGOT);
		
		canWorkerStore.add(ResourceType.IRON_INGOT);
	}
}
