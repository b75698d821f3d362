package rpc.mobs.ai;

import java.util.ArrayList;

import org.newdawn.slick.SlickException;

import rpc.mobs.MobBase;
import rpc.mobs.jobs.MobJobBase;
import rpc.objects.ObjectBase;
import rpc.resources.ResourceBase;
import rpc.resources.ResourceModule;
import rpc.utilities.Assignment;
import rpc.utilities.OrderedPair;
import rpc.utilities.Utilities;

/**
 * AI node that picks up a resource lying on the ground and delivers it to a storage building. It
 * runs as steps 0 to 5: choose, walk, pick up, target the building, walk, check in.
 */
public class AIDistributeResourceOnGround extends AIBase {

    public AIDistributeResourceOnGround (MobBase m)
    {
        super(m);
        aiName = AIName.AI_DISTRIBUTE_RESOURCE_ON_GROUND;
        interrupts.add(AIInterrupts.ALL);
    }

    /**
     * Requires work to be allowed and a job. Nothing needs to be carried, unlike the in-hand
     * variant.
     */
    @Override
    public boolean allowRun ()
    {
        if (!thisMob.getAllowWork() ||  thisMob.getMobJobType() == MobJobBase.MobJobType.NONE)
        {
            return false;
        }
        return true;
    }

    @Override
    public boolean tryRun ()
    {
        if (allowRun())
        {
            return true;
        }
        return false;
    }

    @Override
    public void execute () throws SlickException
    {
        if (interruptCheck())
        {
            return;
        }

        int tileX = thisMob.getTileX();
        int tileY = thisMob.getTileY();

        switch(aiStep)
        {
        case 0: // Check if a job is valid. If not, switch node

            MobJobBase.MobJobType jobType = thisMob.getMobJobType();
            if (jobType == MobJobBase.MobJobType.NONE)
            {
                switchNode(thisMob.getAIDeliverResourceOnGround());
                return;
            }
            MobJobBase job = jobType.getJob();

            if (!job.canWorkerDistribute())
            {
                switchNode(thisMob.getAIDeliverResourceOnGround());
                return;
            }

            // Nearby resources are searched first and then culled at twice the work distance. Only
            // when that leaves nothing does the search widen to every ground resource in the
            // village.
            ArrayList<ResourceBase> resourcesOnGround =  resource.getResourcesNearby(thisMob.getTileX(), thisMob.getTileY(),
                    thisMob.getWorkNearbyResourcesOnGroundDistance());

            if (resourcesOnGround.size() > 0)
            {
                resourcesOnGround =
                        resource.cullResourcesByDistance(tileX, tileY, thisMob.getWorkNearbyResourcesOnGroundDistance() * 2, resourcesOnGround);
            }

            // Fall back to all resources on the ground in the village
            if (resourcesOnGround.size() == 0)
            {
                resourcesOnGround = resource.getResourcesOnGroundInVillage();
            }

            if (resourcesOnGround.size() == 0)
            {
                switchNode(thisMob.getAIDeliverResourceOnGround());
                return;
            }

            int mobID = thisMob.getID();

            ArrayList<ResourceModule.ResourceType> canDistributeResources = new ArrayList<ResourceModule.ResourceType>();
            ArrayList<ObjectBase> objectList = object.getObjectMasterPriorityList();

            // Compare what the worker's job allows with the building's job
            // and storage options to determine if the worker can distribute
            // ANY resources
            for (ResourceModule.ResourceType type : ResourceModule.ResourceType.values())
            {
                if (job.canWorkerDistribute(type))
                {
                    for (ObjectBase objectCheck : objectList)
                    {
                        MobJobBase objectJob = objectCheck.getWorkerJobType().getJob();

                        if (objectJob.canWorkerDistribute(type))
                        {
                            continue;
                        }

                        if (!objectCheck.canBuildingStore(type))
                        {
                            continue;
                        }

                        if (!thisMob.canReach(objectCheck, true))
                        {
                            continue;
                        }

                        if (!objectCheck.canAcceptStorageResource(type, mobID))
                        {
                            continue;
                        }

                        canDistributeResources.add(type);
                        break;
                    }
                }
            }

            if (canDistributeResources.size() == 0)
            {
                switchNode(thisMob.getAIDeliverResourceOnGround());
                return;
            }

            // If we're here, the worker's allowed to distribute at least
            // one resource that there are buildings storing
            // Search the resources on the ground and find the nearest one
            // that's at an allowed distance, reachable and which the worker's job
            // allows pickup of

            ArrayList<ResourceBase> availableResources = new ArrayList<ResourceBase>();

            for (int i = 0; i < resourcesOnGround.size(); ++i)
            {
                ResourceBase r = resourcesOnGround.get(i);
                // Resources already assigned are excluded, so two workers do not walk to the same
                // pickup.
                if (thisMob.canReach(r.getTileX(), r.getTileY()) && canDistributeResources.contains(r.getType()) && !r.isAssigned())
                {
                    availableResources.add(r);
                }
            }

            if (availableResources.size() == 0)
            {
                switchNode(thisMob.getAIDeliverResourceOnGround());
                return;
            }

            // Code uses searchForResource to find closest resource with no
            // other options or selection of resources

            OrderedPair nearestResourceCoordinates = pathFinder.searchForResource(tileX, tileY, availableResources, false, true);

            // A null result means no listed resource could be pathed to. This exits to the
            // plant-at-building node rather than the deliver-on-ground node used by the other
            // exits.
            if (nearestResourceCoordinates == null)
            {
                switchNode(thisMob.getAIPlantResourceAtBuilding());
                return;
            }


            // The type is read back from the ground tile rather than from the chosen ResourceBase.
            // It is assumed to match the resource found at those coordinates.
            ResourceModule.ResourceType resourceTypeOnGround = resource.getResourceTypeOnGround(nearestResourceCoordinates.getX(), nearestResourceCoordinates.getY());

            // If we're here, there is a resource that can be distributed.
            // Now search the object master priority list for buildings that can store it

            ArrayList<ObjectBase> validObjects = new ArrayList<ObjectBase>();
            ArrayList<ObjectBase> validObjectsOverflow = new ArrayList<ObjectBase>();

            for (ObjectBase objectCheck : objectList)
            {
                // Perform the same tests as above
                MobJobBase objectJob = objectCheck.getWorkerJobType().getJob();

                if (objectJob.canWorkerDistribute(resourceTypeOnGround))
                {
                    continue;
                }

                if (!objectCheck.canBuildingStore(resourceTypeOnGround))
                {
                    continue;
                }

                if (!thisMob.canReach(objectCheck, true))
                {
                    continue;
                }

                if (!objectCheck.canAcceptStorageResource(resourceTypeOnGround, mobID))
                {
                    continue;
                }

                // Whatever's left are the valid objects
                if (objectCheck.canBuildingStoreOverflow(resourceTypeOnGround))
                {
                    validObjectsOverflow.add(objectCheck);
                }
                else
                {
                    validObjects.add(objectCheck);
                }
            }

            // If there aren't any valid objects, switch node
            if (validObjects.size() == 0 && validObjectsOverflow.size() == 0)
            {
                switchNode(thisMob.getAIDeliverResourceOnGround());
                return;
            }

            // Now, compare the job's instructions to the objects list
            // If it wants to sort by priority, choose the highest priority building
            // If it wants to sort evenly, choose the building with the lowest resource count
            // If it wants to sort by distance, choose the building closest to the resource

            // First check for even sorting
            ObjectBase deliveryOut = null;
            if (job.canWorkerSortEvenly(resourceTypeOnGround))
            {
                int currentLowest = 100000;
                ObjectBase lowestBuilding = null;
                if (validObjects.size() > 0)
                {
                    for (ObjectBase objectCheck : validObjects)
                    {
                        // Note use of true to exclude unhealthy resources
                        // to ensure the worker dumps healthy ones
                        if (objectCheck.getResourceCount(resourceTypeOnGround, true) < currentLowest)
                        {
                            lowestBuilding = objectCheck;
                            currentLowest = objectCheck.getResourceCount(resourceTypeOnGround, true);
                        }
                    }
                }
                else
                {
                    for (ObjectBase objectCheck : validObjectsOverflow)
                    {
                        if (objectCheck.getResourceCount(resourceTypeOnGround, true) < currentLowest)
                        {
                            lowestBuilding = objectCheck;
                            currentLowest = objectCheck.getResourceCount(resourceTypeOnGround, true);
                        }
                    }
                }
                deliveryOut = lowestBuilding;
            }
            else if (job.canWorkerSortClosest(resourceTypeOnGround))
            {
                OrderedPair deliveryCoordinatesOut = null;
                if (validObjects.size() > 0)
                {
                    deliveryCoordinatesOut = pathFinder.searchForObject(nearestResourceCoordinates.getX(), nearestResourceCoordinates.getY(), validObjects, false, true);
                }
                else
                {
                    deliveryCoordinatesOut = pathFinder.searchForObject(nearestResourceCoordinates.getX(), nearestResourceCoordinates.getY(), validObjectsOverflow, false, true);
                }
                deliveryOut = object.getBuildingAtLocation(deliveryCoordinatesOut.getX(), deliveryCoordinatesOut.getY());
            }
            else if (job.canWorkerSortPriority(resourceTypeOnGround))
            {
                if (validObjects.size() > 0)
                {
                    deliveryOut = validObjects.get(0);
                }
                else
                {
                    deliveryOut = validObjectsOverflow.get(0);
                }
            }


            // Assign the pickup and move to the resource on the ground
            Assignment assignment = thisMob.getAssignment();
            assignment.reset();
            assignment.setPrimaryObject(deliveryOut);
            // Primary coordinates hold the pickup tile. The delivery tile goes in the secondary
            // coordinates, set in steps 3 and 4, and step 5 checks arrival against it.
            assignment.setPrimaryCoordinates(nearestResourceCoordinates);
            assignment.setResource(resource.getResourceOnGround(nearestResourceCoordinates.getX(), nearestResourceCoordinates.getY()));
            assignment.setAssignmentType(Assignment.AssignmentType.PICK_UP_RESOURCE_FROM_GROUND);

            setPathFinder(nearestResourceCoordinates);

            aiStep++;

            break;

        case 1: // Move to the resource on the ground, if the path fails, go to step 0
            thisMob.setCurrentTask("Picking up resource on the ground to distribute");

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

        case 2: // Pick up resource and carry it to the storage destination
            tileX = thisMob.getTileX();
            tileY = thisMob.getTileY();

            // The resource may have been taken or moved during the walk. If it is missing,
            // selection restarts at step 0 instead of walking with an empty hand.
            if (resource.getResourceOnGround(tileX, tileY) != null)
            {
                thisMob.equipResource(resource.getResourceOnGround(tileX, tileY), ResourceModule.ResourceSlot.CARRY);

                OrderedPair deliveryCoordinates = null;
                ObjectBase deliveryObject = thisMob.getAssignment().getPrimaryObject();
                if (deliveryObject.getInteractX() == -1 && deliveryObject.getInteractY() == -1)
                {
                    deliveryCoordinates = deliveryObject.getRandomCoordinates(thisMob, true, true);
                }
                else
                {
                    deliveryCoordinates = OrderedPair.getOrderedPair(deliveryObject.getInteractOnMapX(),
                            deliveryObject.getInteractOnMapY());
                }

                // Step 2 already paths toward the building, but step 3 always recomputes the tile
                // and resets the path. This path mainly matters on the tick before step 3 runs.
                setPathFinder(deliveryCoordinates);
                aiStep++;
                return;
            }

            aiStep = 0;
            break;

        case 3: // Travel to the delivery point
            ObjectBase objectCheck = thisMob.getAssignment().getPrimaryObject();

            // By now the mob is carrying the resource. If the building is unreachable, the carried
            // item is passed to the plant-in-hand node rather than restarting this node, since
            // restarting would leave the mob holding it.
            if (!thisMob.canReach(objectCheck, true))
            {
                // Switch node if it can't deliver to the building
                switchNode(thisMob.getAIPlantResourceInHand());
                return;
            }

            if (objectCheck.getInteractX() == -1 && objectCheck.getInteractY() == -1)
            {
                OrderedPair coordinates = objectCheck.getRandomCoordinates(thisMob, true, true);

                thisMob.getAssignment().setSecondaryCoordinates(coordinates);
                setPathFinder(coordinates);
                aiStep++;
            }
            else
            {
                OrderedPair coordinates = OrderedPair.getOrderedPair(objectCheck.getInteractOnMapX(), objectCheck.getInteractOnMapY());
                thisMob.getAssignment().setSecondaryCoordinates(coordinates);
                setPathFinder(coordinates);
                aiStep++;
            }
            break;

        case 4: // Move to the delivery point, if the path fails, path again or go back to step 3
            ObjectBase currentObject = thisMob.getAssignment().getPrimaryObject();

            thisMob.setCurrentTask(new StringBuilder("Distributing resource at ").append(
                    thisMob.getAssignment().getPrimaryObjectName()).toString());

            runPath();

            if (pathCompleted)
            {
                aiStep++;
                break;
            }
            else if (pathFailed || !thisMob.canReach(goalCoordinates, true))
            {
                if (currentObject != null && thisMob.canReach(currentObject, true))
                {
                    if (currentObject.getInteractX() == -1 && currentObject.getInteractY() == -1)
                    {
                        thisMob.getAssignment().setSecondaryCoordinates(currentObject.getRandomCoordinates(thisMob, true, true));
                    }
                    else
                    {
                        thisMob.getAssignment().setSecondaryCoordinates(OrderedPair.getOrderedPair(currentObject.getInteractOnMapX(),
                                currentObject.getInteractOnMapY()));
                    }

                    setPathFinder(thisMob.getAssignment().getSecondaryCoordinates());
                }
                else
                {
                    // Drop the pathfinding and try again elsewhere
                    aiStep = 3;
                }
                return;
            }
            break;

        case 5: // Check in the resource. If all is ok, switch node to start. If not, switch node to plant resource in hand

            OrderedPair coordinates = thisMob.getAssignment().getSecondaryCoordinates();
            int workX = coordinates.getX();
            int workY = coordinates.getY();
            tileX = thisMob.getTileX();
            tileY = thisMob.getTileY();

            ObjectBase deliveryBuilding = thisMob.getAssignment().getPrimaryObject();

            if (workX == tileX && workY == tileY)
            {
                // Removed or full building means the carried resource is passed on to
                // plant-in-hand instead of being dropped here. Full means the total across all
                // types has reached the storage maximum.
                if (!object.getObjectsArrayList().contains(deliveryBuilding) ||
                        deliveryBuilding.getTotalResourcesCount() >= deliveryBuilding.getResourceStorageMax())
                {
                    switchNode(thisMob.getAIPlantResourceInHand());
                    return;
                }
                else
                {
                    // XP award is 5 to 9, assuming randomInt(5) returns 0..4. Stores are updated
                    // before unequipping so the carried slot is still populated.
                    thisMob.awardXP(Utilities.randomInt(5) + 5);
                    deliveryBuilding.increaseStores(thisMob.getInventoryCarriedSlot());
                    resource.setResourceInBuilding(deliveryBuilding, thisMob.getInventoryCarriedSlot());

                    thisMob.unequipResource(ResourceModule.ResourceSlot.CARRY);
                    switchNode(thisMob.getAIStart());
                }
            }
            else
            {
                aiStep = 3;
            }
            break;
        }
    }
}
