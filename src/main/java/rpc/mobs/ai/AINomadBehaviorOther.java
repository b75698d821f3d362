/*
 * Walks a mob that is allowed nomad behavior toward a reachable building and, once it stands
 * inside a building of the villager group, spawns a villager from it with a sound and a message.
 * tryRun also needs a positive range-map value on the mob's tile. Step 0 picks the destination
 * through getNomadBehavior, step 1 follows the path, and step 2 inspects the building underfoot.
 * No destination or a failed path returns the mob to its start node, while a missing or
 * non-villager building sends it back to step 0 to choose again.
 */
package rpc.mobs.ai;

import java.util.ArrayList;
import java.util.Collections;

import org.newdawn.slick.SlickException;

import rpc.map.tileSets.TileSetBase;
import rpc.mobs.MobBase;
import rpc.objects.ObjectBase;

public class AINomadBehaviorOther extends AIBase
{
	public AINomadBehaviorOther(MobBase m)
	{
		super(m);
		aiName = AIName.AI_NOMAD_BEHAVIOR_OTHER;
		
		interrupts.add(AIInterrupts.ALL);
	}
	
	public boolean allowRun() 
	{
		if (thisMob.getAllowNomadBehavior())
			return true;
		else
			return false;
	}
	
	public boolean tryRun()
	{
		if (allowRun() && object.getRangeMap()[thisMob.getTileX()][thisMob.getTileY()] > 0)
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
			if (getNomadBehavior())
			{
				setPathFinder(coordinates);
				aiStep++;
			}
			else
			{
				switchNode(thisMob.getAIStart());
				return;
			}
			break;	
		case 1:
			thisMob.setCurrentTask("Wandering into the village");
			runPath();
			if (pathCompleted)
				aiStep++;
			else if (pathFailed)
			{
				switchNode(thisMob.getAIStart());
				return;
			}
			break;
		case 2:
			//once inside a villager building, the mob joins the village
			int tileX = thisMob.getTileX();
			int tileY = thisMob.getTileY();
			ObjectBase building = object.getBuildingAtLocation(tileX, tileY);
			if (building != null)
			{
				if (building.getMobGroup() == MobBase.MobGroup.VILLAGER)
				{
					sound.playVillagerBirth();
					mob.spawnMob(thisMob, MobBase.MobType.VILLAGER, "has joined your village!", true);
					break;
				}
				else
				{
					aiStep = 0;
					break;
				}
			}
			else
			{
				aiStep = 0;
				break;
			}
		default:
			break;
		}
	}
	
	/**
	 * Prefers the first CASTLE_1 building; otherwise it tries the other building types in shuffled
	 * order, skipping walls, and stops at the first reachable one. If none is reachable, building
	 * keeps the last non-null find, which then fails the canReach check below, so the method
	 * returns false.
	 */
	private boolean getNomadBehavior() throws SlickException
	{
		ObjectBase building = object.getFirstBaseTypeFound(TileSetBase.TileSet.CASTLE_1);
		if (building == null)
		{
			//well, no castle
			ArrayList<TileSetBase.TileSet> otherBuildings = new ArrayList<>();
			otherBuildings.addAll(object.getObjectInstanceList().keySet());
			Collections.shuffle(otherBuildings);
			
			for (TileSetBase.TileSet t : otherBuildings)
			{
				if (!t.isWall()) //ignore walls
				{
					building = object.getFirstBaseTypeFound(t);
					if (building != null)
					{
						//is it reachable?
						if (thisMob.canReach(building))
							break;
					}
				}
			}
		}
		
		if (building != null)
		{
			if (thisMob.canReach(building))
			{
				coordinates = building.getRandomCoordinates(thisMob, true, true); //adjacent ground
				return true;
			}
			else
			{
				//destination is not reachable
				return false;
			}
		}
		else
		{
			//no building found
			return false;
		}
	}
}
