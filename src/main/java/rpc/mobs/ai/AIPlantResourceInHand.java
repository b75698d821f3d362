/*
 * Sends a mob that is carrying a resource to a free farm plot and plants the resource there. Step
 * 0 checks that the mob has a job whose rules allow planting the carried type and that the
 * temperature lies strictly between the freezing and frying points. It also needs some plot that
 * is unplanted, on an unpaused farm, reachable and not already assigned for planting; it picks one
 * at random and records it in the mob's assignment. Step 1 walks there and step 2 plants on
 * arrival, and any failed check in step 0 hands the mob to the distribute-in-hand node.
 */
package rpc.mobs.ai;

import java.util.ArrayList;
import java.util.Collections;

import org.newdawn.slick.SlickException;

import rpc.mobs.MobBase;
import rpc.mobs.jobs.MobJobBase;
import rpc.objects.ObjectBase;
import rpc.resources.FarmlandBase;
import rpc.resources.ResourceModule;
import rpc.utilities.Assignment;
import rpc.utilities.OrderedPair;
import rpc.utilities.Utilities;

public class AIPlantResourceInHand extends AIBase
{
	
	public AIPlantResourceInHand(MobBase m)
	{
		super(m);
		aiName = AIName.AI_PLANT_RESOURCE_IN_HAND;
		
		interrupts.add(AIInterrupts.ALL);
	}
	
	public boolean allowRun() 
	{
		if (thisMob.getInventoryCarriedSlot() != null)
			return true;
		else
			return false;
	}
	
	public boolean tryRun()
	{
		if (allowRun())
		{
			return true;
		}
		else
			return false;
	}
	
	public void execute() throws SlickException
	{
		if (interruptCheck())
			return;
		
		switch(aiStep)
		{
		case 0:
			MobJobBase.MobJobType jobType = thisMob.getMobJobType();
			
			if (jobType == MobJobBase.MobJobType.NONE)
			{
				//workers without a job cannot do this, switch
				switchNode(thisMob.getAIDistributeResourceInHand());
				return;
			}
			
			MobJobBase job = jobType.getJob();
			ResourceModule.ResourceType resourceTypeCarried = thisMob.
					getInventoryCarriedSlot().getType();
			
			if (!job.canWorkerPlant(resourceTypeCarried))
			{
				//this job is not allowed to plant
				switchNode(thisMob.getAIDistributeResourceInHand());
				return;
			}
			
			// Both bounds are strict: with a freezing point of 0 and a frying point of 40,
			// temperatures of 0 or 40 skip planting.
			if (weather.getCurrentTemp() > weather.getFreezePoint() && 
					weather.getCurrentTemp() < weather.getFryPoint())
			{
				ArrayList<FarmlandBase> farmland = resource.getFarmlandArray();
				
				if (farmland.size() == 0)
				{
					switchNode(thisMob.getAIDistributeResourceInHand());
					return;
				}	
				
				ArrayList<FarmlandBase> validFarmland = new ArrayList<>();
				//filter non-planted farmland
				for(FarmlandBase f : farmland)
				{
					ObjectBase farm = object.getBuildingAtLocation(f.getTileX(), 
							f.getTileY());
					if (!f.isPlanted() && !farm.isPaused() &&
							thisMob.canReach(f.getTileX(), f.getTileY(), true) &&
							!mob.isWorkAssigned(f.getTileX(), f.getTileY(), 
									Assignment.AssignmentType.PLANTING))
						validFarmland.add(f);
				}
				if (validFarmland.size() == 0)
				{
					//no unplanted farmland found
					switchNode(thisMob.getAIDistributeResourceInHand());
					return;
				}				
				
				// Shuffling spreads mobs over different plots, since the first entry of the
				// shuffled list becomes the target.
				Collections.shuffle(validFarmland);
								
				OrderedPair plantingCoordinates = OrderedPair.getOrderedPair(
						validFarmland.get(0).getTileX(), 
						validFarmland.get(0).getTileY());
				
				Assignment assignment = thisMob.getAssignment();
				// The assignment is reset first so that only the new plot and the PLANTING type
				// come from this task; the PLANTING type is what the isWorkAssigned filter above
				// looks for.
				assignment.reset();
				assignment.setPrimaryCoordinates(plantingCoordinates);
				
				assignment.setAssignmentType(Assignment.AssignmentType.PLANTING);
				setPathFinder(plantingCoordinates);
				aiStep++;
			}
			else
			{
				switchNode(thisMob.getAIDistributeResourceInHand());
				return;
			}	
			break;
		case 1:
			thisMob.setCurrentTask("Planting resource in a farm");
			runPath();
			// A failed path returns to step 0, which re-runs every check and may choose a
			// different plot.
			if (pathFailed)
				aiStep = 0;
			else if (pathCompleted)
				aiStep++;
			break;
		case 2:
			// The mob must stand exactly on the stored plot tile; any other tile resets it to step
			// 0.
			if (thisMob.getAssignment().getPrimaryX() == thisMob.getTileX() &&
					thisMob.getAssignment().getPrimaryY() == thisMob.getTileY())
			{
				//good. we are here now. now let's plant this thing.
				if (resource.isCrop(thisMob.getAssignment()))
				{
					// Awards 5 plus a random amount from randomInt(10) as experience.
					thisMob.awardXP(Utilities.randomInt(10) + 5);
					resource.plantCrop(thisMob.getAssignment(), 
							thisMob.getInventoryCarriedSlot());
					// The slot is cleared only after plantCrop has received the carried resource.
					thisMob.unequipResource(ResourceModule.ResourceSlot.CARRY);
					switchNode(thisMob.getAIStart());
					return;
				}
				else
				{
					//oops, can't plant this thing! switching to better logic
					switchNode(thisMob.getAIPlantResourceInHand());
					return;
				}
			}
			else
				//oops, you're in the wrong place. go back to start.
				aiStep = 0;
		}
	}
}
