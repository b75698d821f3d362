package rpc.mobs.ai;

import java.util.ArrayList;
import java.util.Iterator;

import org.newdawn.slick.SlickException;

import rpc.map.WorkSelectionModule;
import rpc.mobs.MobBase;
import rpc.mobs.MobBase.MobPosition;
import rpc.mobs.jobs.MobJobBase;
import rpc.mobs.jobs.MobJobBase.MobJobType;
import rpc.objects.ObjectBase;
import rpc.particles.ParticleModule;
import rpc.resources.ResourceBase;
import rpc.resources.ResourceModule;
import rpc.resources.ResourceModule.ResourceType;
import rpc.utilities.Assignment;
import rpc.utilities.Assignment.AssignmentType;
import rpc.utilities.OrderedPair;
import rpc.utilities.Utilities;

/**
 * AI node that sends a worker to harvest terrain or crop tiles whose resource type a top-priority
 * construction still needs. Steps: 0 pick target, 1 walk, 2 harvest, 3 hand off to planting the
 * carried resource.
 */
public class AIConstructionHarvestWork extends AIBase
{
	public AIConstructionHarvestWork(MobBase mob)
	{
		super(mob);
		
		aiName = AIName.AI_CONSTRUCTION_HARVEST_WORK;
		
		interrupts.add(AIBase.AIInterrupts.ALL);
	}

	@Override
	public boolean allowRun()
	{
		if (thisMob.getAllowWork() && thisMob.getMobJobType() != MobJobBase.MobJobType.NONE) 
		{
			return true;
		} 
		
		return false;
	}

	@Override
	public boolean tryRun()
	{
		if (this.allowRun())
		{
			return true;
		} else
		{
			return false;
		}

	} // public boolean tryRun()

	@Override
	public void execute() throws SlickException
	{
		if (interruptCheck())
		{
			return;
		}

		
		switch (aiStep)
		{
		case 0: // get construction harvest work location
			
			if(getHarvestWork())   // locate work
			{
				// The path target is the adjacent standing tile stored as primary coordinates.
				setPathFinder(thisMob.getAssignment().getPrimaryCoordinates());
				
				aiStep++;
			}else
			{
				// No harvest target, so control passes on to critical repair work instead of
				// restarting.
				switchNode(thisMob.getAICriticalRepairWork());
				return;
			}

			break;
			
		case 1: // walk to worksite
			
			thisMob.setCurrentTask("Walking to worksite harvest some materials");
			
			runPath();

			if (pathFailed)
			{
				// A failed path restarts the whole AI chain, and the assignment stays as it was.
				switchNode(thisMob.getAIStart());
				
				return;
			}

			if (pathCompleted)
			{
				aiStep++;
			}

			break;

		case 2: // harvest work
			
			thisMob.setCurrentTask("Harvesting materials");
			
			harvest();

			break;
			
		case 3: 
			switchNode(thisMob.getAIPlantResourceInHand());
		break;

		default:
			break;
		} // switch (aiStep)

	}
	
	private boolean getHarvestWork() throws SlickException
	{
		MobJobType mobJobType = thisMob.getMobJobType();
		
		if (mobJobType == MobJobType.NONE)
		{
			return false;
		}

		MobJobBase mobJob = mobJobType.getJob();
		
		if (!mobJob.canWorkerConstructionHarvest())
		{
			return false;
		}
		
		
		int mobid = thisMob.getID();
		
		// get list of objects by priority
		
		ArrayList<ObjectBase> objectList = object.getObjectMasterPriorityList();
		
		// get list of selected construction harvest resources under jobs control
		
		ArrayList<ResourceModule.ResourceType> selectedResourceTypes = new ArrayList<ResourceModule.ResourceType>();
		
		for (ResourceType t : mobJob.getCanWorkerConstructionHarvest())
		{
			if(workSelection.getHarvestSelectionMapArray(t).size() > 0)
			{
				selectedResourceTypes.add(t);
			}
		}
		
		// get the objects to harvest
		
		ObjectBase objectTopPriority = null;
		
		for (ObjectBase o : objectList)
		{
			if (!o.isInRange() || o.isPaused())
			{
				continue;
			}
			
			if (!thisMob.canReach(o, true))
			{
				continue;
			}
			
			if (!o.canBuildingBeBuilt()) // no resources is complete
			{
				continue;
			}
			
			boolean canHarvest = false;
			
			for (ResourceType type : o.getCanBuildingBeBuilt())
			{				
				if (selectedResourceTypes.contains(type))
				{
					// Harvest only if the resources already counted as incoming for this type do
					// not cover what the building still lacks (base minus delivered).
					if (o.getResourceCount(type, true) < o.getResourceValueBaseCount(type) - o.getResourceValueCount(type))
					{
						if (mobJob.canWorkerConstructionHarvest(type))
						{
							canHarvest = true;
							break;
						}
					}
					
				}
			}
			
			if (canHarvest)
			{
				objectTopPriority = o;
				break;
			}
			
		} // for (ObjectBase o : objectList)
		
		if (objectTopPriority == null)
		{
			return false;
		}
		
		// Every type starts blocked; a type is unblocked later only when the top building needs it
		// and no stored or loose unclaimed unit exists, so harvesting never duplicates materials
		// already available.
		ArrayList<ResourceType> resourceBlocked = new ArrayList<ResourceType>();
		
		// block resources
		
		for (ResourceType type : ResourceType.values())
		{
			resourceBlocked.add(type);
		}
		
		ArrayList<ResourceBase> resourcesOnGround = resource.getResourcesOnGroundInVillage();
		
		ArrayList<ResourceBase> resourcesNearby = resource.getResourcesNearby(thisMob.getTileX(), thisMob.getTileY(), thisMob.getWorkNearbyResourcesOnGroundDistance());
		
		// The nearby search uses the work distance, then the cull uses twice that distance as its
		// limit.
		if (resourcesNearby.size() > 0)
		{
			resourcesNearby = resource.cullResourcesByDistance(thisMob.getTileX(), thisMob.getTileY(), thisMob.getWorkNearbyResourcesOnGroundDistance() * 2, resourcesNearby);
		}
		
		// add in the nearby resources
		
		for (ResourceBase r : resourcesNearby)
		{
			// The village ground list and the nearby list can overlap; contains() keeps each
			// resource once.
			if (!resourcesOnGround.contains(r))  // dont add dups
			{
				resourcesOnGround.add(r);
			}
		}
		
		// unblock resources the top priority building needs that are not available in storage or on the ground
		
		for (ResourceType type : ResourceType.values())
		{
			// Every type is still in the list at this point, so this check never skips on the
			// first pass.
			if (!resourceBlocked.contains(type))
			{
				continue;
			}
			
			if (!mobJob.canWorkerConstructionHarvest(type))
			{
				continue;
			}
			
			if (!objectTopPriority.canBuildingBeBuilt(type))
			{
				continue;
			}
			
			// mobid lets the building decide whether this worker may bring another unit, which
			// limits how many workers target the same need.
			if (!objectTopPriority.canAcceptBuildResource(type, mobid))
			{
				continue;
			}
			
			boolean allowAccess = false;
			
			for (ObjectBase b : objectList)
			{				
				if (b.canBuildingStore(type))
				{
					if (b.getResourceCount(type) > 0)
					{
						// A stored unit counts as available only if no other mob has claimed it.
						if (b.isResourceAvailable(type))    // check if anyone claimed the resource
						{
							allowAccess = true;
							break;
						}						
					}
				}

			} // for (ObjectBase b : objectList)
			
			if (allowAccess)
			{
				continue;
			}

			// check any ground resource
			
			for (ResourceBase r : resourcesOnGround)
			{
				if (r.getType() == type)
				{
					if (!r.isAssigned())  // is resource being grabbed by a mob?
					{
						allowAccess = true;
						break;
					}
				}
			}
			
			if (allowAccess)
			{
				continue;
			}
			
			// Removing the type unblocks it, so its selected tiles join the harvest list below.
			resourceBlocked.remove(type);
		}
		
		
		// build list of all resources needed
		
		ArrayList<OrderedPair> resourceList = new ArrayList<OrderedPair>();
		
		for (ResourceType t : mobJob.getCanWorkerConstructionHarvest())
		{
			// skip blocked resources
			
			if (resourceBlocked.contains(t))
			{
				continue;
			}
			
			resourceList.addAll(workSelection.getHarvestSelectionMapArray(t));
		}
		
		// sort by nearest
		
		resourceList = OrderedPair.sortPairsDistance(thisMob.getTileX(), thisMob.getTileY(), resourceList);
		
		// Empty when no type was unblocked or no tiles are selected for the unblocked types.
		if (resourceList.size() == 0)
		{
			return false;
		}


		
		// Entries are sorted nearest first, so the first reachable, unassigned tile wins.
		for (int i = 0; i < resourceList.size(); i++)
		{
			int checkX = resourceList.get(i).getX();
			int checkY = resourceList.get(i).getY();
			
			
			// check if we can access the spot
			
			if (map.getBlockMap()[checkX][checkY - 1] == 0 || 
					map.getBlockMap()[checkX - 1][checkY] == 0 || 
					map.getBlockMap()[checkX + 1][checkY] == 0 || 
					map.getBlockMap()[checkX][checkY + 1] == 0)
			{
				// true if block is being worked on else false
				if (!mob.isWorkAssigned(checkX, checkY, AssignmentType.HARVESTING))
				{
					int coordinatesX = checkX;
					int coordinatesY = checkY;
					
					// north
					
					if (thisMob.canReach(checkX, checkY - 1))
					{
						coordinatesX = checkX;
						coordinatesY = checkY - 1;
						
					// south
					
					} else if (thisMob.canReach(checkX, checkY + 1))
					{
						coordinatesX = checkX;
						coordinatesY = checkY + 1;
						
					// west
					
					} else if (thisMob.canReach(checkX - 1, checkY))
					{
						coordinatesX = checkX - 1;
						coordinatesY = checkY;
						
					// east
					
					} else if (thisMob.canReach(checkX + 1, checkY))
					{
						coordinatesX = checkX + 1;
						coordinatesY = checkY;
					} else // cant access this spot
					{
						continue;
					}
					
					// setting assignment
					
					Assignment assignment = thisMob.getAssignment();					
					assignment.reset();					
					assignment.setPrimaryCoordinates(coordinatesX, coordinatesY); // set location mob walks to (not the resource location)					
					assignment.setSecondaryCoordinates(resourceList.get(i));  // this is the resource location
					// Resource type comes from the tile itself, not from the job type that
					// selected it.
					assignment.setResourceType(map.getTileResourceAtCoord(resourceList.get(i).getX(), resourceList.get(i).getY())); // resource we are gathering
					assignment.setAssignmentType(AssignmentType.HARVESTING); // action to perform at the location
					
					return true;
				}
			}  // if (map.getBlockMap()[checkX][checkY - 1] == 
			
		} // for (int i = 0; i < resourceList.size(); i++)
		
		return false;
	} // private boolean getHarvestWork() throws SlickException

	private void harvest() throws SlickException
	{
		MobJobType mobJobType = thisMob.getMobJobType();

		// ends AI - mob has no job
		
		if (mobJobType == MobJobType.NONE)
		{
			switchNode(thisMob.getAIStart());
			return;
		}

		mobJobType.getJob();
		
		Assignment assignment = thisMob.getAssignment();

		int tileX = thisMob.getTileX();
		int tileY = thisMob.getTileY();

		float mobX = thisMob.getMobX();
		float mobY = thisMob.getMobY();

		// assignment is complete or mob is not at the work spot, ends AI
		
		if ((!resource.isCropGrown(assignment) && workSelection.getSelectionMap()[assignment.getSecondaryX()][assignment.getSecondaryY()] != WorkSelectionModule.SelectionType.HARVEST_TERRAIN.ordinal()) || assignment.getPrimaryX() != tileX || assignment.getPrimaryY() != tileY) {

			switchNode(thisMob.getAIStart());
			return;
		}
		
		// do we have valid tools
		
		boolean usingTools = hasPreferredTools();
		
		// set mob position and animation
		
		if (usingTools)
		{
			thisMob.setPositionInteractWithTool();
		} else
		{
			thisMob.setPositionInteract();
		}
		
		// set mob direction

		if ((assignment.getSecondaryX() == tileX + 1) && (assignment.getSecondaryY() == tileY)) {
			thisMob.setPosition(MobPosition.EAST);
		} else if ((assignment.getSecondaryX() == tileX - 1) && (assignment.getSecondaryY() == tileY)) {
			thisMob.setPosition(MobPosition.WEST);
		} else if ((assignment.getSecondaryX() == tileX) && (assignment.getSecondaryY() == tileY + 1)) {
			thisMob.setPosition(MobPosition.SOUTH);
		} else if ((assignment.getSecondaryX() == tileX) && (assignment.getSecondaryY() == tileY - 1)) {
			thisMob.setPosition(MobPosition.NORTH);
		}

		// The work delay tick advances once per execute() call and is the progress counter for
		// this harvest.
		thisMob.runWorkDelayTick(1);
		
		// allow small increase to body temperature (from the work) if we have thermal allowed on

		if (thisMob.getAllowThermal())
		{
			if (Utilities.randomInt(thisMob.getThermalIncreaseTempChance()) == 0)
			{
				thisMob.increaseBodyTemp(1);
			}			
		}

		if (thisMob.getAllowSleep())
		{
			thisMob.runEnergyDecayRateTick(1);
		}

		if (thisMob.getAllowHunger())
		{	
			thisMob.runHungerDecayRateTick(1);
		}
		
		if (thisMob.getAllowHappiness())
		{
			// Work lowers happiness by 5 each tick while the happiness system is on.
			thisMob.runHappinessRateTick(-5);
		}
		
		// chopping sound + particles

		if (thisMob.getWorkDelayTick() % 35 == 0)
		{ 

			for (int l = 0; l < map.getMapLayers(); l++)
			{
				int tileID = map.getTileId(assignment.getSecondaryX(), assignment.getSecondaryY(), l);
				ResourceType resourceType = map.getMapTileLoader().getTileResourceType(tileID);
				
				// check that resource is not empty
				
				if (resourceType == null)
				{
					// Layers whose tile has no resource type are skipped; the first layer with one
					// picks the sound and stops the search.
					continue;
				}

				if (resourceType == ResourceType.WOOD)
				{
					sound.playWoodChop(mobX, mobY);
				}
				else if (resourceType == ResourceType.ROCK)
				{
					sound.playMining(mobX, mobY);
				}
				
				break;
				
			} // for (int l = 0; l < map.getMapLayers(); l++)
			
			// particles

			int attackX = assignment.getSecondaryX();
			int attackY = assignment.getSecondaryY();

			// Vector from the target tile's centre to the mob's centre; atan2 turns it into the
			// particle angle in degrees.
			double xDiff = thisMob.getCenterPixelX(true) - (attackX * map.getTileWidth()) - map.getTileWidth() / 2;
			double yDiff = thisMob.getCenterPixelY(true) - (attackY * map.getTileHeight()) - map.getTileHeight() / 2;

			float angle = (float) Math.toDegrees(Math.atan2(yDiff, xDiff));

			// randomInt(2) + 1 gives one or two particle pairs, assuming randomInt(n) returns 0 to
			// n-1.
			int randomParticles = Utilities.randomInt(2) + 1;

			for (int x = 0; x < randomParticles; x++)
			{
				// attack particles

				particle.newParticle(attackX * map.getTileWidth() + Utilities.randomInt(map.getTileWidth()), attackY * map.getTileHeight() + Utilities.randomInt(map.getTileHeight()), angle, ParticleModule.ParticleType.DUST, ParticleModule.ParticleSet.BLACK);

				// Smoke spawns in the tile row above the target, offset by 2 pixels plus up to
				// half a tile.
				particle.newParticle(attackX * map.getTileWidth() + Utilities.randomInt(map.getTileWidth() / 2) + 2, (attackY - 1) * map.getTileHeight() + Utilities.randomInt(map.getTileHeight() / 2) + 2, ParticleModule.ParticleType.SMOKE, ParticleModule.ParticleSet.GRAY);

			}

		} // particles

		// mobJob is not a local here; getJob() above discards its result, so this relies on a
		// mobJob field.
		if (thisMob.getWorkDelayTick() > mobJob.getCalculatedWorkTime(thisMob))
		{
			
			if (usingTools)
			{
				// A harvest uses one point of the tool only when tools were used for it.
				thisMob.getInventoryToolSlot().useResource(1);
			}

			// XP is 5 to 9 if randomInt(5) returns 0 to 4.
			thisMob.awardXP(Utilities.randomInt(5) + 5);

			if (resource.isCrop(assignment))
			{
				// Crops and terrain use different harvest calls; the result goes into the carry
				// slot for the next step.
				thisMob.equipResource(resource.harvestCrop(assignment.getSecondaryX(), assignment.getSecondaryY()), ResourceModule.ResourceSlot.CARRY);
			}
			else
			{
				thisMob.equipResource(resource.harvestResource(assignment.getSecondaryX(), assignment.getSecondaryY()), ResourceModule.ResourceSlot.CARRY);
			}
			
			// The assignment and delay are cleared before step 3 so the next job begins from a
			// clean state.
			thisMob.getAssignment().reset();

			thisMob.resetWorkDelayTick();
			
			aiStep++;

			return;
		}

	} // private void harvest()
	
	
} // public class AIConstructionHarvestWork extends AIBase
