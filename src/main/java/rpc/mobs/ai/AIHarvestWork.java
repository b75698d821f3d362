/*
 * Runs a worker's harvesting cycle as a state machine on aiStep. Step 0 picks a target and writes
 * it into the mob's shared Assignment, with the primary coordinates as the tile to stand on and
 * the secondary ones as the tile being worked. If no target is found, control passes to the
 * repair-work node. Step 1 walks the path to the primary tile. Step 2 works the secondary tile one
 * tick at a time until the job's calculated work time is exceeded, then puts the yield in the
 * carry slot and advances. Step 3 hands off to the node that deals with the resource in hand.
 */
package rpc.mobs.ai;

import java.util.ArrayList;
import java.util.Collections;

import org.newdawn.slick.SlickException;

import rpc.map.WorkSelectionModule;
import rpc.mobs.MobBase;
import rpc.mobs.jobs.MobJobBase;
import rpc.objects.ObjectBase;
import rpc.particles.ParticleModule;
import rpc.resources.FarmlandBase;
import rpc.resources.ResourceModule;
import rpc.utilities.Assignment;
import rpc.utilities.OrderedPair;
import rpc.utilities.Utilities;

public class AIHarvestWork extends AIBase 
{
	public AIHarvestWork(MobBase newMob) 
	{
		super(newMob);
		aiName = AIBase.AIName.AI_HARVEST_WORK;
		
		// Add checks to interrupt this node:
		interrupts.add(AIBase.AIInterrupts.ALL);
	}
	public boolean allowRun(){
		// Only mobs that may work and hold a job are eligible.
		if (thisMob.getAllowWork() && thisMob.getMobJobType()!=MobJobBase.MobJobType.NONE) return true;
		return false;
	}
	public boolean tryRun()
	{
		if (allowRun()) return true;
		return false;
	}
	public void execute() throws SlickException
	{
		if (interruptCheck()) return;
		
		switch (aiStep) {
			case 0: {
				// A successful search has already filled the assignment, so the path can target
				// its primary tile immediately.
				if (getHarvestWork())
				{
					setPathFinder(thisMob.getAssignment().getPrimaryCoordinates());
					aiStep++;
				}
				else switchNode(thisMob.getAIRepairWork());
				break;
			}
			case 1: {
				thisMob.setCurrentTask("Walking to worksite harvest some materials");
				
				runPath();
				
				// A failed path abandons the job and returns to the start node instead of
				// retrying.
				if (pathFailed)
				{
					switchNode(thisMob.getAIStart());
					break;
				}
				if (pathCompleted) aiStep++;
				break;
			}
			case 2: {
				thisMob.setCurrentTask("Harvesting materials");
				// harvest() itself advances aiStep to 3 when the work completes, or switches node
				// if the target becomes invalid.
				harvest();
				break;
			}
			case 3: {
				switchNode(thisMob.getAIPlantResourceInHand());
				break;
			}
		}
	}
	
	// ==========================------------------------------------------------------------------
	// 								Get Work:
	// ==========================------------------------------------------------------------------
	private boolean getHarvestWork() throws SlickException
	{		
		int checkX=0,checkY=0,coordinatesX=0,coordinatesY=0;
		
		MobJobBase.MobJobType jobType = thisMob.getMobJobType();
		if (jobType == MobJobBase.MobJobType.NONE) return false;
		
		MobJobBase job = jobType.getJob();
		// Jobs without harvesting ability never get work here, even if tiles are selected.
		if (!job.canWorkerHarvest()) return false;
		
		thisMob.getID();
		
		ArrayList<OrderedPair> resourceList = new ArrayList<OrderedPair>();
		
		// Collect all resource types that the worker can harvest:
		for (ResourceModule.ResourceType t : job.getCanWorkerHarvest()) resourceList.addAll(workSelection.getHarvestSelectionMapArray(t));
		
		// Sort the list by shortest distance first:
		resourceList = OrderedPair.sortPairsDistance(thisMob.getTileX(), thisMob.getTileY(), resourceList);
		
		boolean canHarvestCrops = false;
		
		// Get the farmland in random order:
		ArrayList<FarmlandBase> farmland = resource.getFarmlandArray();
		// After shuffling, farmers take a random eligible plot rather than always the first in the
		// list.
		Collections.shuffle(farmland);
		
		// Check if farmer can harvest a crop:
		if (thisMob.getMobJobType() == MobJobBase.MobJobType.FARMER) for (FarmlandBase f:farmland)
		{
			ObjectBase farm = object.getBuildingAtLocation(f.getTileX(), f.getTileY());
			if (f.isGrown() && !farm.isPaused())
			{
				canHarvestCrops = true;
				break;
			}
		}
		
		// If there is nothing to harvest - return false:
		if (resourceList.size()==0 && !canHarvestCrops) return false;
		
		if (thisMob.getMobJobType() == MobJobBase.MobJobType.FARMER)
		{
			// For farmers, pick ripe crops from any farm building that isn't paused.
			for (FarmlandBase f:farmland)
			{
				ObjectBase farm = object.getBuildingAtLocation(f.getTileX(), f.getTileY());
				if (f.isGrown() && !farm.isPaused())
				{
					checkX = f.getX();
					checkY = f.getY();
					
					if (mob.isWorkAssigned(checkX, checkY,Assignment.AssignmentType.HARVESTING)) continue;
					if (!thisMob.canReach(checkX, checkY)) continue;
					
					// Declare the worker's assignment:
					Assignment assignment = thisMob.getAssignment();
					assignment.reset();
					// For crops the stand tile and the target tile are the same plot, so the mob
					// harvests from where it stands.
					assignment.setPrimaryCoordinates(OrderedPair.getOrderedPair(checkX,checkY));
					assignment.setSecondaryCoordinates(OrderedPair.getOrderedPair(checkX,checkY));
					assignment.setResourceType(ResourceModule.ResourceType.RAW_FOOD);
					assignment.setAssignmentType(Assignment.AssignmentType.HARVESTING);
					return true;
					
				}
			}
		}

		for (int i=0;i<resourceList.size();i++)
		{
			checkX = (int)resourceList.get(i).getX();
			checkY = (int)resourceList.get(i).getY();
			
			// A terrain tile qualifies only if at least one of its four neighbours has block value
			// 0. All four neighbours are indexed, so listed tiles must lie inside the map border.
			if (map.getBlockMap()[checkX][checkY-1]==0 || map.getBlockMap()[checkX-1][checkY]==0 || map.getBlockMap()[checkX+1][checkY]==0 || map.getBlockMap()[checkX][checkY+1]==0)
			{
				if (mob.isWorkAssigned(checkX, checkY,Assignment.AssignmentType.HARVESTING)) continue;
				// Check if the mob can reach this tile, and set the origin tile coordinates:
				coordinatesX = checkX;
				coordinatesY = checkY;
				// The stand tile is the first reachable neighbour in the order north, south, west,
				// east. Tiles with no reachable neighbour are skipped, even when an open neighbour
				// exists.
				if (thisMob.canReach(checkX, checkY-1)){coordinatesX=checkX;coordinatesY=checkY-1;}
				else if (thisMob.canReach(checkX, checkY+1)){coordinatesX=checkX;coordinatesY=checkY+1;}
				else if (thisMob.canReach(checkX-1, checkY)){coordinatesX=checkX-1;coordinatesY=checkY;}
				else if (thisMob.canReach(checkX+1, checkY)){coordinatesX=checkX+1;coordinatesY=checkY;}
				else continue;
				
				// Declare the worker's assignment:
				Assignment assignment = thisMob.getAssignment();
				assignment.reset();
				assignment.setPrimaryCoordinates(coordinatesX,coordinatesY);
				assignment.setSecondaryCoordinates(resourceList.get(i));
				// The resource type is read from the map at the target tile, not from the job's
				// list.
				assignment.setResourceType(map.getTileResourceAtCoord(resourceList.get(i).getX(), resourceList.get(i).getY()));
				assignment.setAssignmentType(Assignment.AssignmentType.HARVESTING);
				return true;
			}
		}
		
		return false;
	}

	// ==========================------------------------------------------------------------------
	// 							Harvest(Attack/Destroy):
	// ==========================------------------------------------------------------------------
	private void harvest() throws SlickException
	{
		MobJobBase.MobJobType jobType = thisMob.getMobJobType();
		// Losing the job mid-task sends the mob back to the start node.
		if (jobType == MobJobBase.MobJobType.NONE)
		{
			switchNode(thisMob.getAIStart());
			return;
		}
		
		jobType.getJob();
		
		Assignment assignment = thisMob.getAssignment();
		
		int tileX = thisMob.getTileX(),tileY=thisMob.getTileY();
		float mobX = thisMob.getMobX(), mobY = thisMob.getMobY();
		
		// Return to start immediately if the tile doesn't have any resources left, or if the mob isn't standing at its worksite:
		if ((!resource.isCropGrown(assignment) && workSelection.getSelectionMap()[assignment.getSecondaryX()][assignment.getSecondaryY()]!=WorkSelectionModule.SelectionType.HARVEST_TERRAIN.ordinal()) || assignment.getPrimaryX()!=tileX || assignment.getPrimaryY()!=tileY)
		{
			switchNode(thisMob.getAIStart());
			return;
		}
		
		boolean usingTools = hasPreferredTools();
		
		// Set the mob's position based on the location of the resource:
		if (usingTools) thisMob.setPositionInteractWithTool(); else thisMob.setPositionInteract();
		// The mob faces the target tile. For crops the target is its own tile, so no branch
		// matches and the facing is left as it was.
		if (assignment.getSecondaryX()==tileX+1 && assignment.getSecondaryY()==tileY) thisMob.setPosition(MobBase.MobPosition.EAST);
		else if (assignment.getSecondaryX()==tileX-1 && assignment.getSecondaryY()==tileY) thisMob.setPosition(MobBase.MobPosition.WEST);
		else if (assignment.getSecondaryX()==tileX && assignment.getSecondaryY()==tileY+1) thisMob.setPosition(MobBase.MobPosition.SOUTH);
		else if (assignment.getSecondaryX()==tileX && assignment.getSecondaryY()==tileY-1) thisMob.setPosition(MobBase.MobPosition.NORTH);
		
		// Run work tick:
		thisMob.runWorkDelayTick(1);
		
		// Working heats the body by chance and advances the energy and hunger decay counters. It
		// also advances the happiness counter by -5 each tick.
		if (thisMob.getAllowThermal() && Utilities.randomInt(thisMob.getThermalIncreaseTempChance())==0) thisMob.increaseBodyTemp(1);
		if (thisMob.getAllowSleep()) thisMob.runEnergyDecayRateTick(1);
		if (thisMob.getAllowHunger()) thisMob.runHungerDecayRateTick(1);
		if (thisMob.getAllowHappiness()) thisMob.runHappinessRateTick(-5);
		
		// Attack resource:
		if (thisMob.getWorkDelayTick()%35==0)
		{
			int tileID = -1;
			for (int layer=0;layer<map.getMapLayers();layer++)
			{
				tileID = map.getTileId(assignment.getSecondaryX(), assignment.getSecondaryY(), layer);
				
				ResourceModule.ResourceType resourceType = map.getMapTileLoader().getTileResourceType(tileID);
				
				if (resourceType==null) continue;
				
				if (resourceType==ResourceModule.ResourceType.WOOD) sound.playWoodChop(mobX, mobY);
				else if (resourceType==ResourceModule.ResourceType.ROCK) sound.playMining(mobX, mobY);
				
				break;
			}
			
			// Create particles:
			int attackX = assignment.getSecondaryX();
			int attackY = assignment.getSecondaryY();
			
			// The angle points from the target tile's centre to the mob's centre. For example, a
			// mob centre 40 pixels right of the tile centre on the same row gives 0 degrees.
			double xDiff = thisMob.getCenterPixelX(true)-(attackX*map.getTileWidth())-(map.getTileWidth()/2);
			double yDiff = thisMob.getCenterPixelY(true)-(attackY*map.getTileHeight())-(map.getTileHeight()/2);
			float angle = (float) Math.toDegrees(Math.atan2(yDiff, xDiff));
			
			int randomParticles = Utilities.randomInt(2)+1;
			
			for (int x=0;x<randomParticles;x++)
			{
				
				particle.newParticle((attackX*map.getTileWidth())+Utilities.randomInt(map.getTileWidth()), (attackY*map.getTileHeight())+Utilities.randomInt(map.getTileHeight()),angle,ParticleModule.ParticleType.DUST,ParticleModule.ParticleSet.BLACK);
				// Smoke is placed in the upper-left half of the tile row above the target.
				particle.newParticle((attackX*map.getTileWidth())+Utilities.randomInt(map.getTileWidth()/2)+2, ((attackY-1)*map.getTileHeight())+Utilities.randomInt(map.getTileHeight()/2)+2, ParticleModule.ParticleType.SMOKE, ParticleModule.ParticleSet.GRAY);
			}
		}
		
		// If the work is complete:
		if (thisMob.getWorkDelayTick()>mobJob.getCalculatedWorkTime(thisMob))
		{
			// Remove durability from the tool that was used:
			if (usingTools) thisMob.getInventoryToolSlot().useResource(1);
			
			// Award xp:
			thisMob.awardXP(5+Utilities.randomInt(5));
			
			if (resource.isCrop(assignment)) thisMob.equipResource(resource.harvestCrop(assignment.getSecondaryX(), assignment.getSecondaryY()),ResourceModule.ResourceSlot.CARRY);
			else thisMob.equipResource(resource.harvestResource(assignment.getSecondaryX(), assignment.getSecondaryY()),ResourceModule.ResourceSlot.CARRY);
			// The assignment and the work counter are cleared before advancing, so the next search
			// starts from an empty assignment.
			thisMob.getAssignment().reset();
			thisMob.resetWorkDelayTick();
			aiStep++;
		}
	}
}
