/*
 * Lets a mob place a new spawn object of one of its spawn-creation tile types near itself. tryRun
 * gates on permission and a random roll. canCreateNewSpawn then refuses once either the map-wide
 * count of those types or the count near the mob reaches its maximum. execute runs in a single
 * tick: it shuffles the nearby coordinates and the type list, takes the first type that fits at
 * any coordinate, places it at a random fitting coordinate, tags it with the mob's type and
 * returns to AIStart.
 */
package rpc.mobs.ai;

import java.util.ArrayList;
import java.util.Collections;

import org.newdawn.slick.SlickException;

import rpc.map.tileSets.TileSetBase;
import rpc.mobs.MobBase;
import rpc.objects.ObjectBase;
import rpc.utilities.OrderedPair;
import rpc.utilities.Utilities;

public class AISpawnCreation extends AIBase
{
	public AISpawnCreation(MobBase mob)
	{
		super(mob);

		aiName = AIName.AI_SPAWN_CREATION;

		interrupts.add(AIInterrupts.ALL);
	}
	
	public boolean allowRun()
	{
		if (thisMob.getAllowSpawnCreation())
		{
			return true;
		}
		return false;
	}
	
	public boolean tryRun()
	{
		if (allowRun() && Utilities.randomInt(thisMob.getSpawnCreationChance()) == 0)
		{
			// The object counts run only after the random roll passes, because && short-circuits.
			if (canCreateNewSpawn())
			{
				return true;
			}
		}
		return false;
	}
	
	private boolean canCreateNewSpawn()
	{
		int totalGlobalSpawns = 0;
		for (TileSetBase.TileSet t : thisMob.getSpawnCreationTypes())
		{
			totalGlobalSpawns += object.objectCount(t);
		}
		
		// Counts are summed across all types; with types counting 3 and 2 and a global maximum of
		// 5, no new spawn is allowed.
		if (totalGlobalSpawns >= thisMob.getSpawnCreationGlobalMaximum())
		{
			return false;
		}
		
		int totalLocalSpawns = 0;
		ArrayList<ObjectBase> localObjects = object.getObjectsNearby(thisMob, thisMob.getSpawnCreationLocalDistance());
		
		for (ObjectBase o : localObjects)
		{
			for (TileSetBase.TileSet t : thisMob.getSpawnCreationTypes())
			{
				// A nearby object adds one for each entry in the type list that equals its base
				// type.
				if (o.getBaseType() == t)
				{
					totalLocalSpawns += 1;
				}
			}
		}
		
		if (totalLocalSpawns >= thisMob.getSpawnCreationLocalMaximum())
		{
			return false;
		}
		return true;
	}
	
	public void execute() throws SlickException
	{
		if (interruptCheck())
		{
			return;
		}

		int tileX = thisMob.getTileX();
		int tileY = thisMob.getTileY();

		thisMob.setCurrentTask("Creating a new spawn");
		
		ArrayList<OrderedPair> nearbyCoordinates = pathFinder.getCoordinatesInRange(tileX, tileY, thisMob.getSpawnCreationPlaceDistance(), false);
		if (nearbyCoordinates.size() <= 0)
		{
			switchNode(thisMob.getAIStart());
			return;
		}
		
		Collections.shuffle(nearbyCoordinates);
		
		ArrayList<TileSetBase.TileSet> shuffledSpawnCreationTypes = new ArrayList<TileSetBase.TileSet>();
		// Shuffling a copy leaves the order of the mob's own list unchanged.
		shuffledSpawnCreationTypes.addAll(thisMob.getSpawnCreationTypes());
		Collections.shuffle(shuffledSpawnCreationTypes);
		
		ArrayList<OrderedPair> validCoordinates = new ArrayList<OrderedPair>();
		TileSetBase.TileSet spawnCreation = null;
		
		for (TileSetBase.TileSet t : shuffledSpawnCreationTypes)
		{
			for (OrderedPair o : nearbyCoordinates)
			{
				// validCoordinates fills only for the first type with any fit, because types that
				// fit nowhere leave it empty and the loop breaks as soon as it has entries.
				if (map.canPlaceObject(o.getX(), o.getY(), t, true))
				{
					validCoordinates.add(o);
				}
			}
			
			if (validCoordinates.size() > 0)
			{
				spawnCreation = t;
				break;
			}
		}
		
		if (validCoordinates.size() <= 0)
		{
			switchNode(thisMob.getAIStart());
			return;
		}
		
		OrderedPair randomCoordinates = validCoordinates.get(Utilities.randomInt(validCoordinates.size()));

		ObjectBase newSpawn = map.placeObject(randomCoordinates.getX(), randomCoordinates.getY(), spawnCreation, ObjectBase.ObjectSubType.CONSTRUCTION, true);
		// Records the creator's mob type in the new object's spawn types.
		newSpawn.getSpawnTypes().add(thisMob.getMobType());

		switchNode(thisMob.getAIStart());
		return;
	}
}
