/*
 * Defines the Stone Cutter job, which refines stone, sorts rock evenly and stone by closest,
 * stores and builds with both, and prefers a pick axe or hammer.
 */
package rpc.mobs.jobs;

import org.newdawn.slick.Color;

import rpc.resources.ResourceModule.ResourceType;

public class MobJobStoneCutter extends MobJobBase {
	public MobJobStoneCutter() {
		mobJobName = "Stone Cutter";
		baseColor = new Color(0xFF990000);
		accentColor = new Color(0xFF402AFF);
		// Base times for REFINE_RESOURCE and BUILDING work, scaled by the reductions in
		// getCalculatedWorkTime.
		refineSpeedBase = 1000;
		buildingSpeedBase = 300;
		
		preferredTools.add(ResourceType.PICK_AXE);
		preferredTools.add(ResourceType.HAMMER);
		
		canWorkerSortEvenly.add(ResourceType.ROCK);
		
		canWorkerSortClosest.add(ResourceType.STONE);
		
		canWorkerRefine.add(ResourceType.STONE);
		
		canWorkerStore.add(ResourceType.ROCK);
		canWorkerStore.add(ResourceType.STONE);
		
		canWorkerBuild.add(ResourceType.ROCK);
		canWorkerBuild.add(ResourceType.STONE);
	}
}
