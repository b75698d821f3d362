/*
 * Lets a mob find a loose resource it wants on the ground, walk to it, and equip it, using the
 * same three-step aiStep machine as the building variant. Step 0 looks nearby first and may widen
 * to the whole village. When it finds nothing suitable, it switches to the equip-from-building
 * node instead of the start node. Step 1 follows the path, and step 2 equips the resource only if
 * the one lying on the mob's tile is the exact instance recorded in the shared Assignment.
 */
package rpc.mobs.ai;

import java.util.ArrayList;

import org.newdawn.slick.SlickException;

import rpc.mobs.MobBase;
import rpc.resources.ResourceBase;
import rpc.utilities.Assignment;
import rpc.utilities.Assignment.AssignmentType;
import rpc.utilities.OrderedPair;
import rpc.utilities.Utilities;

public class AIEquipResourceOnGround extends AIBase
{
    public AIEquipResourceOnGround(MobBase m)
    {
        super(m);
        aiName = AIName.AI_EQUIP_RESOURCE_ON_GROUND;
        interrupts.add(AIInterrupts.ALL);
    }

    /**
     * Only the general inventory flag is needed here, unlike the building variant, which also
     * checks the equip-buildings flag.
     */
    public boolean allowRun()
    {
        if (thisMob.getAllowInventory())
        {
            return true;
        }
        return false;
    }

    public boolean tryRun()
    {
        // Starting needs allowRun and a zero roll of randomInt against the inventory search
        // chance.
        if (allowRun() && Utilities.randomInt(thisMob.getInventorySearchChance()) == 0)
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

        int tileX = thisMob.getTileX();
        int tileY = thisMob.getTileY();

        switch (aiStep)
        {
            case 0: // Decide which Resource on the ground we want to equip
            {
                ArrayList<ResourceBase> resourcesOnGround;
                ArrayList<ResourceBase> availableResources;
                OrderedPair nearestResourceCoordinates;
                ResourceBase r;
                Assignment assignment;

                // Gathers resources within the nearby distance d. When that list is not empty, it
                // is replaced by the result of cullResourcesByDistance with distance 2d, so d = 5
                // passes 10.
                resourcesOnGround = resource.getResourcesNearby(thisMob.getTileX(), thisMob.getTileY(), thisMob.getInventoryNearbyResourcesOnGroundDistance());
                if (resourcesOnGround.size() > 0)
                {
                    resourcesOnGround = resource.cullResourcesByDistance(tileX, tileY, thisMob.getInventoryNearbyResourcesOnGroundDistance() * 2, resourcesOnGround);
                }
                // The village-wide list is used only when nothing remains nearby and the mob is
                // allowed to search the village.
                if (resourcesOnGround.size() == 0 && thisMob.getCanInventorySearchVillage())
                {
                    resourcesOnGround = resource.getResourcesOnGroundInVillage();
                }

                if (resourcesOnGround.size() == 0)
                {
                    // When the ground yields nothing, the mob moves on to the building-based equip
                    // node.
                    switchNode(thisMob.getAIEquipResourceInBuilding());
                    break;
                }

                availableResources = new ArrayList<>();
                for (int i = 0; i < resourcesOnGround.size(); i++)
                {
                    r = resourcesOnGround.get(i);

                    // Candidates must be reachable, not already assigned, and accepted by
                    // desiredItem.
                    if (thisMob.canReach(r.getTileX(), r.getTileY()) && !r.isAssigned() && desiredItem(r.getType()))
                    {
                        availableResources.add(r);
                    }
                }

                if (availableResources.size() == 0)
                {
                    switchNode(thisMob.getAIEquipResourceInBuilding());
                    break;
                }

                // The pathfinder picks the nearest candidate; a null result means none could be
                // found, and the building node is tried instead.
                nearestResourceCoordinates = pathFinder.searchForResource(tileX, tileY, availableResources, false, true);
                if (nearestResourceCoordinates == null)
                {
                    switchNode(thisMob.getAIEquipResourceInBuilding());
                    break;
                }

                assignment = thisMob.getAssignment();
                assignment.reset();
                assignment.setPrimaryCoordinates(nearestResourceCoordinates);
                // The resource found at the chosen coordinates is stored so step 2 can compare
                // identities.
                assignment.setResource(resource.getResourceOnGround(nearestResourceCoordinates.getX(), nearestResourceCoordinates.getY()));
                assignment.setAssignmentType(AssignmentType.EQUIP_RESOURCE_FROM_GROUND);

                // Set pathFinder and proceed
                setPathFinder(nearestResourceCoordinates);
                aiStep++;
                break;
            }
            case 1: // Locate and path towards nearest loose Resource
            {
                thisMob.setCurrentTask("Equipping resource on the ground");
                runPath();
                if (pathFailed)
                {
                    aiStep = 0;
                    return;
                }
                if (pathCompleted)
                {
                    aiStep++;
                }
                break;
            }
            case 2: // Equip the Resource lying on the ground
            {
                ResourceBase resourceOnGround;

                tileX = thisMob.getTileX();
                tileY = thisMob.getTileY();

                resourceOnGround = resource.getResourceOnGround(tileX, tileY);
                // Nothing is lying on the tile any more, so the node gives up and returns to
                // start.
                if (resourceOnGround == null)
                {
                    switchNode(thisMob.getAIStart());
                    return;
                }

                // This is a reference comparison. If a different resource now lies here, step 0
                // runs again rather than equipping something that was not chosen.
                if (resourceOnGround == thisMob.getAssignment().getResource())
                {
                    thisMob.equipResource(resourceOnGround, resourceOnGround.getType().getResourceSlot());
                    font.newFloater("iconLevel", "$GRE1EQUIP", thisMob.getMobX() + 4, thisMob.getMobY());
                    switchNode(thisMob.getAIStart());
                    return;
                }
                else
                {
                    aiStep = 0;
                }
                break;
            }
        }
    }
}
