package rpc.mobs.ai;

import java.util.ArrayList;

import org.newdawn.slick.SlickException;

import rpc.mobs.MobBase;
import rpc.objects.ObjectBase;
import rpc.utilities.Assignment;
import rpc.utilities.OrderedPair;
import rpc.utilities.Utilities;

//Picks a random reachable building with free space and moves the mob in
public class AIFindHome extends AIBase
{
	public AIFindHome(MobBase m)
	{
		super(m);
		
		aiName = AIName.AI_FIND_HOME;
		
		interrupts.add(AIInterrupts.ALL);
	}
	
	@Override
	public boolean allowRun()
	{
		// Runs only for home-enabled mobs without a home, with -1 meaning no assigned home.
		if (thisMob.getAllowHome() == true &&
			thisMob.getAssignedHome() == -1)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	@Override
	public boolean tryRun()
	{
		if (allowRun() == true)
		{
			// One in home-find-chance odds per try, so homeless mobs look for a home at random
			// times.
			if (Utilities.randomInt(thisMob.getHomeFindChance()) == 0)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		else
		{
			return false;
		}
	}
	
	@Override
	public void execute() throws SlickException
	{
		if (interruptCheck() == true) {	return;	}
		
		//If the mob is carrying anything, drop it
		if (thisMob.getInventoryCarriedSlot() != null)
		{
			// Carried items are dropped before house-hunting; the search starts next tick.
			runDropResource();
			
			return;
		}
		
		switch (aiStep)
		{
			case 0:		//Search for a different home
			{
				ArrayList<ObjectBase> possibleHomes = new ArrayList<ObjectBase>();
				ArrayList<ObjectBase> objectList = object.getObjectsArrayList();
				
				for (ObjectBase o : objectList)
				{
					// Any object with room and reachable counts as a home candidate, and one is
					// chosen at random, not the nearest.
					if (o.getOccupants().size() < o.getOccupantsMax() &&		//If the home is not full, and can be reached
						thisMob.canReach(o) == true)
					{
						possibleHomes.add(o);
					}
				}
				
				if (possibleHomes.size() > 0)
				{
					thisMob.setCurrentTask("Searching for a home.");
					
					//Take a random potential home
					ObjectBase attemptHome = possibleHomes.get(Utilities.randomInt(possibleHomes.size()));
					
					//Get a random x,y from within this home
					int randomX = attemptHome.getObjectX() + Utilities.randomInt(attemptHome.getObjectWidth());
					int randomY = attemptHome.getObjectY() + Utilities.randomInt(attemptHome.getObjectHeight());
					
					//Make sure it's a valid destination
					while (map.getBlockMap()[randomX][randomY] > 0 ||
						   	thisMob.canReach(randomX, randomY) != true)
					{
						randomX = attemptHome.getObjectX() + Utilities.randomInt(attemptHome.getObjectWidth());
						randomY = attemptHome.getObjectY() + Utilities.randomInt(attemptHome.getObjectHeight());
					}
					
					Assignment assignment = thisMob.getAssignment();
					
					assignment.reset();
					assignment.setPrimaryObject(attemptHome);
					assignment.setPrimaryCoordinates(OrderedPair.getOrderedPair(randomX, randomY));
					assignment.setAssignmentType(Assignment.AssignmentType.FINDING_HOME);
					
					setPathFinder(assignment.getPrimaryCoordinates());
					
					aiStep++;
				}
				else
				{
					switchNode(thisMob.getAIStart());
					return;
				}
			}
			break;
			
			case 1:		//Walk to this potential home
			{
				thisMob.setCurrentTask("Visiting " + thisMob.getAssignment().getPrimaryObjectName() + " as a possible new home.");
				
				if (thisMob.getAssignment().getPrimaryObject() == null)
				{
					aiStep = 0;
					return;
				}
				
				//Make sure this object is still in the master objects list and has openings
				ObjectBase attemptHome = (ObjectBase)object.getObjects().get(thisMob.getAssignment().getPrimaryObject().getID());
				
				if (attemptHome != null && attemptHome.getOccupants().size() < attemptHome.getOccupantsMax())
				{
					runPath();
					
					if (pathFailed == true)
					{
						switchNode(thisMob.getAIStart());
						return;
					}
					
					if (pathCompleted == true)
					{
						//Final check to see if there's an opening here
						if (attemptHome.getOccupants().size() < attemptHome.getOccupantsMax())
						{
							//Remove the mob from the previous home, if there was one
							if (object.getObjects().get(thisMob.getAssignedHome()) != null)
							{
								((ObjectBase)object.getObjects().get(thisMob.getAssignedHome())).getOccupants().remove(thisMob);
							}
							
							thisMob.setAssignedHome(attemptHome.getID());
							((ObjectBase)object.getObjects().get(attemptHome.getID())).getOccupants().add(thisMob);
							
							switchNode(thisMob.getAIGoHome());
						}
						//If there is no opening, return to start
						else
						{
							switchNode(thisMob.getAIStart());
						}
					}
				}
				else
				{
					aiStep = 0;
				}
			}
			break;
		}
	}
}
