/*
 * Crystiller profile: refines crylithium with refine 1000 and building 300, gathers crystal by
 * closest sort and sorts crylithium evenly. It has no preferred tools and builds with both crystal
 * and crylithium.
 */
package rpc.mobs.jobs;

import org.newdawn.slick.Color;

import rpc.resources.ResourceModule.ResourceType;

public class MobJobCrystiller extends MobJobBase {
	public MobJobCrystiller() {
		super();
		
		mobJobName = "Crystiller";
		baseColor = new Color(0xFFCC4400);
		accentColor = new Color(0xFFDDDDFF);
		
		refineSpeedBase = 1000;
		buildingSpeedBase = 300;
		
		canWorkerSortEvenly.add(ResourceType.CRYLITHIUM);
		canWorkerSortClosest.add(ResourceType.CRYSTAL);
		canWorkerDistribute.add(ResourceType.CRYLITHIUM);
		canWorkerRefine.add(ResourceType.CRYLITHIUM);
		
		canWorkerBuild.add(ResourceType.CRYSTAL);
		canWorkerBuild.add(ResourceType.CRYLITHIUM);
		
		canWorkerStore.add(ResourceType.CRYLITHIUM);
	}
	
}
