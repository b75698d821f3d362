/*
 * Defines the Way Maker mob job, which may repair and clear roads, with its colours, its speed
 * bases for clearing, building, dismantling and repair, and its preferred tools.
 */
package rpc.mobs.jobs;

import org.newdawn.slick.Color;

import rpc.resources.ResourceModule.ResourceType;

public class MobJobWayMaker extends MobJobBase {

	public MobJobWayMaker() {
		//Mob Job Name
		this.mobJobName = "Way Maker";
		//Job Color
		this.baseColor = new Color(0xFF222222);
		this.accentColor = new Color(0xFF444444);	
		//Road Permissions
		this.canRepairRoad = true;
		this.canClearRoads = true;	
		//Clearing & Building Speed
		this.clearingSpeedBase = 200;
		this.buildingSpeedBase = 400;	
		//Dismantling & Repair Speed
		this.dismantlingSpeedBase = 200;
		this.repairSpeedBase = 200;
		//Preferred tools
		this.preferredTools.add(ResourceType.PICK_AXE);
		this.preferredTools.add(ResourceType.HAMMER);
		this.preferredTools.add(ResourceType.SHOVEL);		
		//Delivering Road Construction
		this.canWorkerDeliverRoadConstruction.add(ResourceType.WOOD);
		this.canWorkerDeliverRoadConstruction.add(ResourceType.BOARD);
		this.canWorkerDeliverRoadConstruction.add(ResourceType.ROCK);
		this.canWorkerDeliverRoadConstruction.add(ResourceType.STONE);
		//Road Construction
		this.canWorkerBuildRoad.add(ResourceType.WOOD);
		this.canWorkerBuildRoad.add(ResourceType.BOARD);
		this.canWorkerBuildRoad.add(ResourceType.ROCK);
		this.canWorkerBuildRoad.add(ResourceType.STONE);
	}
}
