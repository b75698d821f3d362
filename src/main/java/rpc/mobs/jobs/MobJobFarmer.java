/*
 * Farmer profile: harvests, plants, sorts evenly, distributes and stores raw food. It uses a
 * harvest base of 40 instead of 2000 and prefers a hoe or a shovel.
 */
package rpc.mobs.jobs;

import org.newdawn.slick.Color;

import rpc.resources.ResourceModule.ResourceType;

public class MobJobFarmer extends MobJobBase {
	public MobJobFarmer() {
		super();
		
		mobJobName = "Farmer";
		baseColor = new Color(0xFF005500);
		accentColor = new Color(0xFF999900);
		
		harvestSpeedBase = 40;
		
		preferredTools.add(ResourceType.HOE);
		preferredTools.add(ResourceType.SHOVEL);
		
		canWorkerSortEvenly.add(ResourceType.RAW_FOOD);
		canWorkerDistribute.add(ResourceType.RAW_FOOD);
		canWorkerHarvest.add(ResourceType.RAW_FOOD);
		canWorkerPlant.add(ResourceType.RAW_FOOD);
		canWorkerStore.add(ResourceType.RAW_FOOD);
	}
	
}
