/*
 * Defines the Tumbler mob job: its name, colours, a refining speed base of 300, pick axe and
 * hammer as preferred tools, and the resource types it may sort, distribute, refine and store.
 */
package rpc.mobs.jobs;

import org.newdawn.slick.Color;

import rpc.resources.ResourceModule.ResourceType;

public class MobJobTumbler extends MobJobBase {

	public MobJobTumbler() {
		this.mobJobName = "Tumbler";
		//Job Colors
		this.baseColor = new Color(0xFF990099);
		this.accentColor = new Color(0xFF402AFF);
		//Refining Speed
		this.refineSpeedBase = 300;
		//Preferred tools
		this.preferredTools.add(ResourceType.PICK_AXE);
		this.preferredTools.add(ResourceType.HAMMER);
		//Refining
		this.canWorkerSortEvenly.add(ResourceType.ROCK);
		this.canWorkerSortEvenly.add(ResourceType.STONE_BALLS);
		
		this.canWorkerDistribute.add(ResourceType.STONE_BALLS);
		
		this.canWorkerRefine.add(ResourceType.STONE_BALLS);
		this.canWorkerStore.add(ResourceType.STONE_BALLS);
	}
}
