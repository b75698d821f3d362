/*
 * Armorsmith profile: refines iron chest armor and helmets with a refine base of 3000 instead of
 * the default 2000, prefers a hammer, collects iron ingots and both armor pieces by closest sort,
 * and distributes and stores only the two armor pieces.
 */
package rpc.mobs.jobs;

import org.newdawn.slick.Color;

import rpc.resources.ResourceModule.ResourceType;

public class MobJobArmorsmith extends MobJobBase {
	public MobJobArmorsmith() {
		super();
		
		mobJobName = "Armorsmith";
		baseColor = new Color(0xFFFF8A00);
		accentColor = new Color(0xFF500093);
		
		refineSpeedBase = 3000;
		
		preferredTools.add(ResourceType.HAMMER);
		
		canWorkerSortClosest.add(ResourceType.IRON_INGOT);
		canWorkerSortClosest.add(ResourceType.IRON_CHEST_ARMOR);
		canWorkerSortClosest.add(ResourceType.IRON_HELMET);
		canWorkerDistribute.add(ResourceType.IRON_CHEST_ARMOR);
		canWorkerDistribute.add(ResourceType.IRON_HELMET);
		canWorkerRefine.add(ResourceType.IRON_CHEST_ARMOR);
		canWorkerRefine.add(ResourceType.IRON_HELMET);
		canWorkerStore.add(ResourceType.IRON_CHEST_ARMOR);
		canWorkerStore.add(ResourceType.IRON_HELMET);
	}
}
