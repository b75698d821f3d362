/*
 * Crystal Harvester profile: harvests only crystal with a harvest base of 300, accepts pick axe,
 * hammer or shovel as tools, and sorts crystal by closest and stores it.
 */
package rpc.mobs.jobs;

import org.newdawn.slick.Color;

import rpc.resources.ResourceModule.ResourceType;

public class MobJobCrystalHarvester extends MobJobBase {
	public MobJobCrystalHarvester() {
		super();
		
		mobJobName = "Crystal Harvester";
		baseColor = new Color(0xFFCC4400);
		accentColor = new Color(0xFFDDDD22);
		
		harvestSpeedBase = 300;
		
		preferredTools.add(ResourceType.PICK_AXE);
		preferredTools.add(ResourceType.HAMMER);
		preferredTools.add(ResourceType.SHOVEL);
		
		canWorkerSortClosest.add(ResourceType.CRYSTAL);
		canWorkerHarvest.add(ResourceType.CRYSTAL);
		canWorkerStore.add(ResourceType.CRYSTAL);
	}
	
}
