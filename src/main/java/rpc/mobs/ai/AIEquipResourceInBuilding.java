/*
 * Lets a mob pick a resource it wants from a reachable storage building, walk to it, and take and
 * equip that resource. execute is a state machine on aiStep, and each call runs one step. Step 0
 * scans buildings and fills the mob's shared Assignment, and step 1 follows the path built from
 * the assignment's coordinates. Step 2 checks that the mob stands on the building, then pulls the
 * resource from its stores. Failures in steps 1 and 2 reset aiStep to 0 so the choice is made
 * again, while failures in step 0 send the mob back to its start node.
 */
package rpc.mobs.ai;

import java.util.ArrayList;
import java.util.Collections;

import org.newdawn.slick.SlickException;

import rpc.mobs.MobBase;
import rpc.objects.ObjectBase;
import rpc.resources.ResourceBase;
import rpc.resources.ResourceModule.ResourceType;
import rpc.utilities.Assignment;
import rpc.utilities.Assignment.AssignmentType;
import rpc.utilities.OrderedPair;
import rpc.utilities.Utilities;

public class AIEquipResourceInBuilding extends AIBase
{
    public AIEquipResourceInBuilding(MobBase m)
    {
        super(m);
        aiName = AIName.AI_EQUIP_RESOURCE_AT_BUILDING;
        // Subscribes to every interrupt kind; execute calls interruptCheck first and returns
        // without advancing whenever it reports true.
        interrupts.add(AIInterrupts.ALL);
    }

    public boolean allowRun()
    {
        // Both the general inventory flag and the equip-from-buildings flag must be set.
        if (thisMob.getAllowInventory() && thisMob.getAllowInventoryEquipBuildings())
        {
            return true;
        }
        return false;
    }

    public boolean tryRun()
    {
        // Besides allowRun, a roll of randomInt against the mob's inventory search chance must
        // come up zero before the node starts.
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

        // Tile position is read once per call and used both by the nearest-building search in step
        // 0 and by the standing-on-building check in step 2.
        int tileX = thisMob.getTileX();
        int tileY = thisMob.getTileY();

        switch (aiStep)
        {
            case 0: // Decide which Resource we want to equip from a building
            {
                ArrayList<ObjectBase> objectList;
                ObjectBase pickupOut;
                OrderedPair pickupOutCoordinates;
                OrderedPair pickupCoordinates;
                ArrayList<ResourceType> availableDesiredResources = new ArrayList();
                ArrayList<ObjectBase> validPickupObjects;
                ArrayList<ResourceType> canEquipResourcesSorted;
                ArrayList<ObjectBase> validPickupObjectsFiltered;
                ResourceType resourceTypeInBuilding;

                objectList = object.getObjectMasterPriorityList();

                // Check if we can even do anything at all
                for (ObjectBase objectCheck : objectList)
                {
                    // A type is recorded once, at the first building that qualifies for it. That
                    // building must be able to store the type and must be either non-housing
                    // (occupantsMax of zero or less) or the mob's own assigned home. It must also
                    // be reachable and have the type available, and desiredItem must accept the
                    // type.
                    for (ResourceType type : ResourceType.values())
                    {
                        if (!availableDesiredResources.contains(type))
                        {
                            if (objectCheck.canBuildingStore(type) && (objectCheck.getOccupantsMax() <= 0 || thisMob.getAssignedHome() == objectCheck.getID()) && thisMob.canReach(objectCheck, true) && objectCheck.isResourceAvailable(type) && desiredItem(type))
                            {
                                availableDesiredResources.add(type);
                            }
                        }
                    }
                }

                // Nothing wanted is available anywhere, so control goes back to the start node.
                if (availableDesiredResources.size() == 0)
                {
                    switchNode(thisMob.getAIStart());
                    return;
                }

                // Refine our list to avoid getting stuck when closest building is chosen yet has no available Resource
                validPickupObjects = new ArrayList<>();
                // Collects each distinct building holding at least one wanted type; the contains
                // check stops a building that holds several wanted types from being added twice.
                for (ObjectBase objectCheck : objectList)
                {
                    for (ResourceType t2 : availableDesiredResources)
                    {
                        if (objectCheck.canBuildingStore(t2) && (objectCheck.getOccupantsMax() <= 0 || thisMob.getAssignedHome() == objectCheck.getID()) && thisMob.canReach(objectCheck, true) && !validPickupObjects.contains(objectCheck) && objectCheck.isResourceAvailable(t2))
                        {
                            validPickupObjects.add(objectCheck);
                        }
                    }
                }

                if (validPickupObjects.size() == 0)
                {
                    switchNode(thisMob.getAIStart());
                    return;
                }

                pickupOut = null;
                pickupCoordinates = null;
                resourceTypeInBuilding = null;

                canEquipResourcesSorted = new ArrayList();
                canEquipResourcesSorted.addAll(availableDesiredResources);
                // Shuffling the wanted types makes the chosen type vary between runs instead of
                // following enum order.
                Collections.shuffle(canEquipResourcesSorted);

                validPickupObjectsFiltered = new ArrayList();

                // Types are tried in shuffled order, and the first type with any building still
                // holding it wins. The nearest of those buildings is found by searchForObject and
                // resolved to the building at the returned tile. For example, if the order is A
                // then B and no valid building has A available, the filtered list stays empty and
                // B is tried next.
                for (ResourceType t2 : canEquipResourcesSorted)
                {
                    pickupOut = null;
                    pickupCoordinates = null;

                    for (ObjectBase o : validPickupObjects)
                    {
                        if (o.isResourceAvailable(t2))
                        {
                            validPickupObjectsFiltered.add(o);
                        }
                    }
                    if (validPickupObjectsFiltered.size() > 0)
                    {
                        pickupCoordinates = pathFinder.searchForObject(tileX, tileY, validPickupObjectsFiltered, false, true);
                        pickupOut = object.getBuildingAtLocation(pickupCoordinates.getX(), pickupCoordinates.getY());
                        resourceTypeInBuilding = t2;
                        break;
                    }
                    else
                    {
                        validPickupObjectsFiltered.clear();
                    }
                }

                // Still null when no type produced a building or no building lies at the found
                // coordinates.
                if (pickupOut == null)
                {
                    switchNode(thisMob.getAIStart());
                    return;
                }

                pickupOutCoordinates = null;

                // An interact point of -1,-1 means the building has no fixed spot, so a random
                // coordinate on it is used as the walk target.
                if (pickupOut.getInteractX() == -1 && pickupOut.getInteractY() == -1)
                {
                    pickupOutCoordinates = pickupOut.getRandomCoordinates(thisMob, true, true);
                }
                else
                {
                    pickupOutCoordinates = OrderedPair.getOrderedPair(pickupOut.getInteractOnMapX(), pickupOut.getInteractOnMapY());
                }

                // The mob's Assignment is reset so no data from an earlier job remains. It records
                // the building, the target tile and a specific resource instance from
                // getAvailableResource, which step 2 tries to take first.
                Assignment assignment = thisMob.getAssignment();
                assignment.reset();
                assignment.setPrimaryObject(pickupOut);
                assignment.setPrimaryCoordinates(pickupOutCoordinates);
                assignment.setResource(pickupOut.getAvailableResource(resourceTypeInBuilding));
                assignment.setAssignmentType(AssignmentType.EQUIP_RESOURCE_FROM_BUILDING);

                // Set pathFinder and proceed
                setPathFinder(thisMob.getAssignment().getPrimaryCoordinates());
                // The next execute call moves on to pathing.
                aiStep++;
                break;
            }
            case 1: // Path towards building with Resource to equip
            {
                thisMob.setCurrentTask("Equipping resource at " + thisMob.getAssignment().getPrimaryObjectName());
                runPath();
                // A failed path restarts the choice from step 0. An unfinished path leaves aiStep
                // unchanged, so the next call continues walking.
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
            case 2: // Take the Resource from the building and equip it
            {
                ResourceBase equipResource;
                ResourceBase r;

                // The assignment may no longer hold a building; if so, planning starts over.
                ObjectBase building = thisMob.getAssignment().getPrimaryObject();
                if (building == null)
                {
                    aiStep = 0;
                    return;
                }

                // The mob must be standing on a tile belonging to the assigned building; if it is
                // elsewhere, planning starts over.
                if (building == object.getBuildingAtLocation(tileX, tileY))
                {
                    // Another consumer may have emptied the building of this type since step 0, in
                    // which case a new choice is made.
                    if (building.getResourceCount(thisMob.getAssignment().getResource().getType()) <= 0)
                    {
                        aiStep = 0;
                        return;
                    }
                    equipResource = thisMob.getAssignment().getResource();
                    // The exact instance chosen in step 0 is tried first, and if takeStores
                    // returns null, any stored resource of the same type is taken instead.
                    r = building.takeStores(equipResource);

                    if (r == null)
                    {
                        r = building.takeStores(equipResource.getType());
                    }

                    if (r != null)
                    {
                        // The resource goes into the slot its type names, a floating icon is
                        // shown, and control returns to the start node.
                        thisMob.equipResource(r, r.getType().getResourceSlot());
                        font.newFloater("iconLevel", "$GRE1EQUIP", thisMob.getMobX() + 4, thisMob.getMobY());
                        switchNode(thisMob.getAIStart());
                    }
                    else
                    {
                        aiStep = 0;
                        return;
                    }
                }
                else
                {
                    aiStep = 0;
                    return;
                }
            }
        }
    }
}
