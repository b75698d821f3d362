/*
 * Delivers the resource a mob is carrying to a storage building, as a small state machine driven
 * by aiStep and run once per call to execute. Step 0 filters the object master priority list down
 * to buildings that can take the carried type. It picks one according to the worker job's sort
 * mode and records the target in the mob's Assignment. Step 1 walks there and re-paths on failure,
 * and step 2 checks the resource into the building. Any dead end hands control to the
 * deliver-resource-in-hand node, while a successful delivery returns the mob to its start node.
 */
package rpc.mobs.ai;

import java.util.ArrayList;

import org.newdawn.slick.SlickException;

import rpc.mobs.MobBase;
import rpc.mobs.jobs.MobJobBase;
import rpc.objects.ObjectBase;
import rpc.resources.ResourceModule;
import rpc.utilities.Assignment;
import rpc.utilities.OrderedPair;
import rpc.utilities.Utilities;

public class AIDistributeResourceInHand extends AIBase {

    public AIDistributeResourceInHand (MobBase m)
    {
        super(m);
        aiName = AIName.AI_DISTRIBUTE_RESOURCE_IN_HAND;
        interrupts.add(AIInterrupts.ALL);
    }

    @Override
    public boolean allowRun ()
    {
        // The only precondition is a filled carry slot; whether the job allows distribution is
        // decided later, in step 0 of execute.
        if (thisMob.getInventoryCarriedSlot() != null)
        {
            return true;
        }
        return false;
    }

    @Override
    public boolean tryRun ()
    {
        // Gives the same answer as allowRun, so this node is tried whenever the mob is carrying
        // something.
        if (allowRun())
        {
            return true;
        }
        return false;
    }

    @Override
    public void execute () throws SlickException
    {
        // The interrupt check runs before any step, so an interrupted tick leaves aiStep
        // unchanged.
        if (interruptCheck())
        {
            return;
        }

        switch(aiStep)
        {
        case 0: // Check if a job is valid. If not, switch node
            // A mob with no job cannot distribute, so it falls back to the plain delivery node.
            MobJobBase.MobJobType jobType = thisMob.getMobJobType();
            if (jobType == MobJobBase.MobJobType.NONE)
            {
                switchNode(thisMob.getAIDeliverResourceInHand());
                return;
            }
            MobJobBase job = jobType.getJob();

            // This relies on the carry slot being filled, which allowRun requires before this node
            // runs.
            ResourceModule.ResourceType resourceTypeCarried = ((thisMob.getInventoryCarriedSlot().getType()));

            // Generic check - does this worker's job allow distributing
            // this resource?
            if (!job.canWorkerDistribute(resourceTypeCarried))
            {
                switchNode(thisMob.getAIDeliverResourceInHand());
                return;
            }

            int mobID = thisMob.getID();

            // At most one entry, the carried type, is ever added, so this list works as a found
            // flag for the first pass.
            ArrayList<ResourceModule.ResourceType> canDistributeResources = new ArrayList<ResourceModule.ResourceType>();
            ArrayList<ObjectBase> objectList = object.getObjectMasterPriorityList();

            // Compare what the worker's job allows with the building's job
            // and storage options
            if (job.canWorkerStore(resourceTypeCarried))
            {
                for (ObjectBase objectCheck : objectList)
                {
                    MobJobBase objectJob = objectCheck.getWorkerJobType().getJob();

                    // Buildings whose own worker job distributes this type are never targets, so
                    // the resource is not handed to another distributor.
                    if (objectJob.canWorkerDistribute(resourceTypeCarried))
                    {
                        continue;
                    }

                    // Maybe move this below to speed it up?
                    if (!objectCheck.canBuildingStore(resourceTypeCarried))
                    {
                        continue;
                    }

                    if (!thisMob.canReach(objectCheck, true))
                    {
                        continue;
                    }

                    if (!objectCheck.canAcceptStorageResource(resourceTypeCarried, mobID))
                    {
                        continue;
                    }

                    // The break ends the search at the first building that passes every filter;
                    // this pass only proves that one exists.
                    canDistributeResources.add(resourceTypeCarried);
                    break;
                }
            }

            // If the carried resource can't be distributed, switch node
            if (canDistributeResources.size() == 0)
            {
                switchNode(thisMob.getAIDeliverResourceInHand());
                return;
            }

            // If we're here, the worker's carrying resource that can be
            // distributed.

            // Now search the object master priority list for buildings that can store this resource

            ArrayList<ObjectBase> validObjects = new ArrayList<ObjectBase>();
            ArrayList<ObjectBase> validObjectsOverflow = new ArrayList<ObjectBase>();

            // This second pass runs the same four filters but keeps every building that passes,
            // still in priority-list order.
            for (ObjectBase objectCheck : objectList)
            {
                // Perform the same tests as above
                MobJobBase objectJob = objectCheck.getWorkerJobType().getJob();

                if (objectJob.canWorkerDistribute(resourceTypeCarried))
                {
                    continue;
                }

                if (!objectCheck.canBuildingStore(resourceTypeCarried))
                {
                    continue;
                }

                if (!thisMob.canReach(objectCheck, true))
                {
                    continue;
                }

                if (!objectCheck.canAcceptStorageResource(resourceTypeCarried, mobID))
                {
                    continue;
                }

                // Whatever's left are the valid objects
                if (objectCheck.canBuildingStoreOverflow(resourceTypeCarried))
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
                switchNode(thisMob.getAIDeliverResourceInHand());
                return;
            }

            // Now, compare the job's instructions to the objects list
            // If it wants to sort by priority, choose the highest priority building
            // If it wants to sort evenly, choose the building with the lowest resource count
            // If it wants to sort by distance, choose the closest building

            // First check for even sorting
            ObjectBase deliveryOut = null;
            // The sort modes are tested in the order evenly, closest, priority, and the first one
            // the job allows decides the building.
            if (job.canWorkerSortEvenly(resourceTypeCarried))
            {
                // 100000 is a starting ceiling, so any building with fewer healthy units can win.
                // The strict less-than keeps the earlier building on a tie; for example, counts of
                // 3, 1 and 1 select the second building.
                int currentLowest = 100000;
                ObjectBase lowestBuilding = null;
                if (validObjects.size() > 0)
                {
                    for (ObjectBase objectCheck : validObjects)
                    {
                        // Note use of true to exclude unhealthy resources
                        // to ensure the worker dumps healthy ones
                        if (objectCheck.getResourceCount(resourceTypeCarried, true) < currentLowest)
                        {
                            lowestBuilding = objectCheck;
                            currentLowest = objectCheck.getResourceCount(resourceTypeCarried, true);
                        }
                    }
                }
                else
                {
                    for (ObjectBase objectCheck : validObjectsOverflow)
                    {
                        if (objectCheck.getResourceCount(resourceTypeCarried, true) < currentLowest)
                        {
                            lowestBuilding = objectCheck;
                            currentLowest = objectCheck.getResourceCount(resourceTypeCarried, true);
                        }
                    }
                }
                deliveryOut = lowestBuilding;
            }
            else if (job.canWorkerSortClosest(resourceTypeCarried))
            {
                OrderedPair deliveryCoordinatesOut = null;
                if (validObjects.size() > 0)
                {
                    // The search starts at the mob's own tile, and the coordinates it returns are
                    // turned back into a building by getBuildingAtLocation.
                    deliveryCoordinatesOut = pathFinder.searchForObject(thisMob.getTileX(), thisMob.getTileY(), validObjects, false, true);
                }
                else
                {
                    deliveryCoordinatesOut = pathFinder.searchForObject(thisMob.getTileX(), thisMob.getTileY(), validObjectsOverflow, false, true);
                }
                deliveryOut = object.getBuildingAtLocation(deliveryCoordinatesOut.getX(), deliveryCoordinatesOut.getY());
            }
            else if (job.canWorkerSortPriority(resourceTypeCarried))
            {
                if (validObjects.size() > 0)
                {
                    // Index 0 is the first surviving building in master priority order, which
                    // makes it the highest-priority valid target.
                    deliveryOut = validObjects.get(0);
                }
                else
                {
                    deliveryOut = validObjectsOverflow.get(0);
                }
            }


            // Deliver the resource. Move to the building's interaction point,
            // or to a random tile at the building if it has none
            OrderedPair randomOut = null;

            // When both interaction values are -1 the building has no interaction point, so a
            // random tile belonging to the building is used.
            if (deliveryOut.getInteractX() == -1 && deliveryOut.getInteractY() == -1)
            {
                randomOut = deliveryOut.getRandomCoordinates(thisMob, true, true);
            }
            else
            {
                randomOut = OrderedPair.getOrderedPair(deliveryOut.getInteractOnMapX(), deliveryOut.getInteractOnMapY());
            }

            Assignment assignment = thisMob.getAssignment();
            // The assignment is reset before it is filled so that fields from an earlier task
            // cannot carry over; steps 1 and 2 read the object and coordinates stored here.
            assignment.reset();
            assignment.setPrimaryObject(deliveryOut);
            assignment.setPrimaryCoordinates(randomOut);
            assignment.setResource(thisMob.getInventoryCarriedSlot());
            assignment.setAssignmentType(Assignment.AssignmentType.DELIVERY);

            setPathFinder(randomOut);

            // The path is set before the step advances, so the next tick starts walking toward
            // randomOut.
            aiStep++;

            break;

        case 1: // Move to the delivery location, if the path fails, path again or start over
            ObjectBase currentObject = thisMob.getAssignment().getPrimaryObject();

            // The task text names the building stored in the assignment during step 0.
            thisMob.setCurrentTask(new StringBuilder("Distributing resource to ").append(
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
                    OrderedPair randomCoordinates = null;
                    if (currentObject.getInteractX() == -1 && currentObject.getInteractY() == -1)
                    {
                        randomCoordinates = currentObject.getRandomCoordinates(thisMob, true, true);
                    }
                    else
                    {
                        randomCoordinates = OrderedPair.getOrderedPair(currentObject.getInteractOnMapX(),
                                currentObject.getInteractOnMapY());
                    }
                    setPathFinder(randomCoordinates);
                }
                else
                {
                    aiStep = 0;
                }
                return;
            }
            break;

        case 2: // Check in the resource. If all is ok, switch node to start. If not, start over

            // Arrival is confirmed by comparing the mob's tile with the coordinates chosen in step
            // 0; any mismatch restarts from step 0.
            OrderedPair coordinates = thisMob.getAssignment().getPrimaryCoordinates();
            int workX = coordinates.getX();
            int workY = coordinates.getY();
            int tileX = thisMob.getTileX();
            int tileY = thisMob.getTileY();

            ObjectBase deliveryBuilding = thisMob.getAssignment().getPrimaryObject();

            if (workX == tileX && workY == tileY)
            {
                // The building may have been removed or filled while the mob walked. In that case
                // step 0 runs again, and its filters choose a different building.
                if (!object.getObjectsArrayList().contains(deliveryBuilding) ||
                        deliveryBuilding.getTotalResourcesCount() >= deliveryBuilding.getResourceStorageMax())
                {
                    aiStep = 0;
                }
                else
                {
                    // The XP award is 5 plus Utilities.randomInt(5).
                    thisMob.awardXP(Utilities.randomInt(5) + 5);
                    // The building's stores and the resource's location are updated before the
                    // carry slot is emptied, because both calls read the carried resource.
                    deliveryBuilding.increaseStores(thisMob.getInventoryCarriedSlot());
                    resource.setResourceInBuilding(deliveryBuilding, thisMob.getInventoryCarriedSlot());

                    thisMob.unequipResource(ResourceModule.ResourceSlot.CARRY);
                    // Once the resource is in the building, the mob returns to its start node to
                    // pick its next task.
                    switchNode(thisMob.getAIStart());

                }
            }
            else
            {
                aiStep = 0;
            }
            break;
        }
    }
}
