/*
 * Defines the Organizer job, a hauler that may priority-sort, distribute, deliver to construction
 * and store every resource type, since each list is filled from all ResourceType values.
 */
package rpc.mobs.jobs;

import org.newdawn.slick.Color;

import rpc.resources.ResourceModule.ResourceType;

public class MobJobOrganizer extends MobJobBase {
	public MobJobOrganizer() {
		mobJobName = "Organizer";
		baseColor = new Color(0xFFAA44AA);
		accentColor = new Color(0xFF777777);
		
		for (ResourceType t: ResourceType.values())
			canWorkerSortPriority.add(t);
		for (ResourceType t: ResourceType.values())
			canWorkerDistribute.add(t);
		for (ResourceType t: ResourceType.values())
			canWorkerDeliverConstruction.add(t);
		for (ResourceType t: ResourceType.values())
			canWorkerStore.add(t);
	}
}
