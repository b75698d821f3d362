/*
 * Defines the Toolsmith job, which refines the six tool types, sorts them and iron ingots by
 * closest, distributes and stores the tools, and prefers a hammer.
 */
package rpc.mobs.jobs;

import org.newdawn.slick.Color;

import rpc.resources.ResourceModule.ResourceType;

public class MobJobToolsmith extends MobJobBase {
	public MobJobToolsmith() {
		mobJobName = "Toolsmith";
		baseColor = new Color(0xFFFF8A00);
		accentColor = new Color(0xFF500093);
		// Base time for REFINE_RESOURCE work: at the 90% reduction cap it falls to 300, and at the
		// -90% cap it rises to 5700.
		refineSpeedBase = 3000;
		
		preferredTools.add(ResourceType.HAMMER);
		
		// In this constructor iron ingots are only added for sorting; they are not added to the
		// refine, distribute or store lists.
		canWorkerSortClosest.add(ResourceType.IRON_INGOT);
		canWorkerSortClosest.add(ResourceType.AXE);
		canWorkerSortClosest.add(ResourceType.HAMMER);
		canWorkerSortClosest.add(ResourceType.HOE);
		canWorkerSortClosest.add(ResourceType.PICK_AXE);
		canWorkerSortClosest.add(ResourceType.SHOVEL);
		canWorkerSortClosest.add(ResourceType.SWORD);
		
		canWorkerDistribute.add(ResourceType.AXE);
		canWorkerDistribute.add(ResourceType.HAMMER);
		canWorkerDistribute.add(ResourceType.HOE);
		canWorkerDistribute.add(ResourceType.PICK_AXE);
		canWorkerDistribute.add(ResourceType.SHOVEL);
		canWorkerDistribute.add(ResourceType.SWORD);
		
		// Each tool listed here also appears in the distribute and store lists, so a toolsmith can
		// both make and move its own output.
		canWorkerRefine.add(ResourceType.AXE);
		canWorkerRefine.add(ResourceType.HAMMER);
		canWorkerRefine.add(ResourceType.HOE);
		canWorkerRefine.add(ResourceType.PICK_AXE);
		canWorkerRefine.add(ResourceType.SHOVEL);
		canWorkerRefine.add(ResourceType.SWORD);
		
		canWorkerStore.add(ResourceType.AXE);
		canWorkerStore.add(ResourceType.HAMMER);
		canWorkerStore.add(ResourceType.HOE);
		canWorkerStore.add(ResourceType.PICK_AXE);
		canWorkerStore.add(ResourceType.SHOVEL);
		canWorkerStore.add(ResourceType.SWORD);
	}
}
