/*
 * Lets a tired mob nap in the open. tryRun admits it only when sleep is allowed, energy is at or
 * below the sleep-outside level and a random roll comes up zero. execute first drops anything
 * carried, then advances through aiStep: step 0 picks coordinates from a random nearby non-wall
 * object or skips straight to sleeping, step 1 walks there, and step 2 restores energy once per
 * delay period until a random breakaway returns the mob to AIStart.
 */
package rpc.mobs.ai;

import java.util.ArrayList;

import org.newdawn.slick.SlickException;

import rpc.mobs.MobBase;
import rpc.objects.ObjectBase;
import rpc.utilities.OrderedPair;
import rpc.utilities.Utilities;

public class AISleepOutside extends AIBase
{
	public AISleepOutside(MobBase mob)
	{
		super(mob);

		aiName = AIName.AI_SLEEP_OUTSIDE;

		interrupts.add(AIInterrupts.AGGRO_MOBS);
		interrupts.add(AIInterrupts.STUCK);
		interrupts.add(AIInterrupts.DEATH);
		interrupts.add(AIInterrupts.ON_FIRE);
		interrupts.add(AIInterrupts.FROZEN);
	}
	
	public boolean allowRun()
	{
		if (thisMob.getAllowSleep())
		{
			return true;
		}
		return false;
	}
	
	public boolean tryRun()
	{
		if (allowRun() && thisMob.getEnergy() <= thisMob.getSleepOutsideEnergyLevel() && Utilities.randomInt(thisMob.getSleepOutsideChance()) == 0)
		{
			return true;
		}
		return false;
	}
	
	public void execute() throws SlickException
	{
		if (interruptCheck())
		{
			return;
		}
		
		// Nothing else happens while an item is carried, and aiStep is left untouched, so the same
		// step resumes once the carry slot is empty.
		if (thisMob.getInventoryCarriedSlot() != null)
		{
			runDropResource();
			return;
		}
		
		switch (aiStep)
		{
			// Choose destination
			case 0:
			{
				ArrayList<ObjectBase> objectsInRange = object.getObjectsNearby(thisMob, 16);

				// Walks backwards so that removing a wall does not shift the next unchecked
				// element past the index.
				for (int x = objectsInRange.size()-1; x >= 0; x--)
				{
					if (objectsInRange.get(x).getBaseType().isWall())
					{
						objectsInRange.remove(x);
					}
				}
				
				if (objectsInRange.size() > 0)
				{
					objectsInRange = object.cullObjectsByDistance(thisMob.getTileX(), thisMob.getTileY(), 10*16, objectsInRange);
				}

				if (objectsInRange.size() > 0)
				{
					thisMob.setCurrentTask("Finding a safe place to sleep outside");
					
					ObjectBase randomObject = objectsInRange.get(Utilities.randomInt(objectsInRange.size()));
					OrderedPair coordinates = randomObject.getRandomCoordinates(thisMob, true, false);

					setPathFinder(coordinates);
					
					aiStep += 1;
				}
				else
				{
					// With no usable object nearby the mob skips walking and sleeps where it
					// stands.
					aiStep = 2;
				}
				break;
			}
			
			// Walk to destination
			case 1:
			{
				thisMob.setCurrentTask("Walking to a safe place to sleep");
				
				runPath();

				if(pathFailed)
				{
					// An unreachable spot abandons sleep entirely rather than picking another
					// spot.
					switchNode(thisMob.getAIStart());
					return;
				}

				if(pathCompleted)
				{
					aiStep += 1;
				}
				break;
			}
			
			// Sleep outside
			case 2:
			{
				thisMob.setCurrentTask("Sleeping outside");
				
				thisMob.setPositionSleep();
				
				thisMob.runSleepOutsideDelayTick(1);
				
				if (Utilities.randomInt(130) == 0)
				{
					font.newFloater("iconPassedOut", thisMob.getMobX() + 4, thisMob.getMobY() - 3, true);
				}

				if (thisMob.getAllowHappiness())
				{
					thisMob.runHappinessRateTick(1);
				}

				// Energy grows by one per elapsed delay, not per tick. For example, with a delay
				// of 3 and the counter rising by one per call, energy goes up once the counter
				// passes 3, and then the counter restarts.
				if (thisMob.getSleepOutsideDelayTick() > thisMob.getSleepOutsideDelay())
				{
					thisMob.increaseEnergy(1);
					thisMob.resetSleepOutsideDelayTick();
				}
				
				// Waking needs both energy above the breakaway level and a random roll of zero, so
				// a rested mob may keep sleeping for several more ticks.
				if (thisMob.getEnergy() > thisMob.getSleepOutsideBreakawayLevel() && Utilities.randomInt(thisMob.getSleepOutsideBreakawayChance()) == 0)
				{
					switchNode(thisMob.getAIStart());
				}
				break;
			}
		}
	}
}
