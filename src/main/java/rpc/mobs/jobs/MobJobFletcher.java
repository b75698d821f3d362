/*
 * Fletcher profile: refines arrow bundles with a refine base of 600, prefers an axe, sorts both
 * wood and arrow bundles evenly, and distributes and stores only the bundles.
 */
package rpc.mobs.jobs;

import org.newdawn.slick.Color;

import rpc.resources.ResourceModule.ResourceType;

public class MobJobFletcher extends MobJobBase {
	public MobJobFletcher() {
		super();
		
		mobJobName = "Fletcher";
		baseColor = new Color(0xFF5B20FF);
		accentColor = new Color(0xFF00AA00);
		
		refineSpeedBase = 600;
		
		preferredTools.add(ResourceType.AXE);
		
		canWorkerSortEvenly.add(ResourceType.WOOD);
		canWorkerSortEvenly.add(ResourceType.ARROW_BUNDLE);
		canWorkerDistribute.add(ResourceType.ARROW_BUNDLE);
		canWorkerRefine.add(ResourceType.ARROW_BUNDLE);
		canWorkerStore.add(ResourceType.ARROW_BUNDLE);
	}
	
}
