/*
 * Defines the Miner job, which harvests, sorts and stores rock and works faster holding a pick axe
 * or shovel.
 */
package rpc.mobs.jobs;

import org.newdawn.slick.Color;

import rpc.resources.ResourceModule.ResourceType;

public class MobJobMiner extends MobJobBase {
	public MobJobMiner() {
		mobJobName = "Miner";
		baseColor = new Color(0xFF990000);
		accentColor = new Color(0xFF402A00);
		// Base time for HARVESTING work in getCalculatedWorkTime.
		harvestSpeedBase = 300;
		
		preferredTools.add(ResourceType.PICK_AXE);
		preferredTools.add(ResourceType.SHOVEL);
		
		canWorkerSortClosest.add(ResourceType.ROCK);
		
		canWorkerHarvest.add(ResourceType.ROCK);
		
		canWorkerStore.add(ResourceType.ROCK);
	}
}
