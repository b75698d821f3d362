/*
 * Lumberjack profile: harvests wood with a harvest base of 300, prefers an axe, and sorts wood by
 * closest and stores it.
 */
package rpc.mobs.jobs;

import org.newdawn.slick.Color;

import rpc.resources.ResourceModule.ResourceType;

public class MobJobLumberjack extends MobJobBase {
	public MobJobLumberjack() {
		super();
		
		mobJobName = "Lumberjack";
		baseColor = new Color(0xFF5B2000);
		accentColor = new Color(0xFF00AA00);
		
		harvestSpeedBase = 300;
		
		preferredTools.add(ResourceType.AXE);
		
		canWorkerSortClosest.add(ResourceType.WOOD);
		canWorkerHarvest.add(ResourceType.WOOD);
		canWorkerStore.add(ResourceType.WOOD);
	}
	
}
