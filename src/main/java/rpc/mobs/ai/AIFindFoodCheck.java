/*
 * A decision node that routes a hungry mob to a food source without moving it itself. Each execute
 * call checks in order: stop if full or on a breakaway roll, eat carried food, go home if home
 * holds food and the mob is hungry enough. Otherwise, at starvation level only, it looks for
 * ground food, then food in storage buildings, then food tiles within search distance, switching
 * to the matching node on the first hit. If none of these apply, it returns to the start node.
 * Lower hunger values mean a hungrier mob, since every search level is compared with <=.
 */
package rpc.mobs.ai;

import java.util.ArrayList;

import org.newdawn.slick.SlickException;

import rpc.mobs.MobBase;
import rpc.objects.ObjectBase;
import rpc.resources.ResourceBase;
import rpc.resources.ResourceModule.ResourceType;
import rpc.utilities.OrderedPair;
import rpc.utilities.Utilities;

public class AIFindFoodCheck extends AIBase
{
    public AIFindFoodCheck(MobBase m)
    {
        super(m);
        aiName = AIName.AI_FIND_FOOD_CHECK;
        interrupts.add(AIInterrupts.ALL);
    }

    public boolean allowRun()
    {
        if (thisMob.getAllowHunger())
        {
            return true;
        }
        return false;
    }

    public boolean tryRun()
    {
        // Starting requires a zero roll, plus hunger at or below the hungry search level, or at or
        // below the snack level while carrying food. With a hungry level of 30 and a snack level
        // of 60, a hunger of 45 starts the node only if food is carried.
        if (allowRun() && Utilities.randomInt(thisMob.getHungerFindFoodChance()) == 0 && (thisMob.getHunger() <= thisMob.getHungerHungryFoodSearchLevel() || (thisMob.getHunger() <= thisMob.getHungerSnackSearchLevel() && thisMob.hasFoodResource())))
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

        // Continues only while hunger is below its maximum and either hunger is at or below the
        // breakaway level or the breakaway roll is nonzero. Above that level, a roll of zero ends
        // the search and returns to start.
        if (!(thisMob.getHunger() < thisMob.getHungerMax() && (thisMob.getHunger() <= thisMob.getHungerEatBreakawayLevel() || Utilities.randomInt(thisMob.getHungerEatBreakawayChance()) != 0)))
        {
            switchNode(thisMob.getAIStart());
            return;
        }

        // If Mob has food in inventory, eat it (if applicable) and stop
        if (thisMob.hasFoodResource())
        {
            // Carried food is eaten through eatFoodInInventory, and the node returns without
            // switching, so the next call checks again.
            eatFoodInInventory();
            return;
        }

        // If Mob has an assigned home and hungry enough, go check it for food
        if (thisMob.getHunger() > thisMob.getHungerHungryFoodSearchLevel() || !thisMob.getAllowHome() || !(thisMob.getAssignedHome() >= 0 && object.getObjects().get(thisMob.getAssignedHome()) != null && (object.getObjects().get(thisMob.getAssignedHome()).getResourceCount(ResourceType.RAW_FOOD) > 0 || object.getObjects().get(thisMob.getAssignedHome()).getResourceCount(ResourceType.RATION) > 0)))
        {
            // This branch runs when going home is not an option. Searching elsewhere happens only
            // at or below the starvation level; otherwise the mob falls through to the start node.
            if (thisMob.getHunger() <= thisMob.getHungerStarvationFoodSearchLevel())
            {
                // Check if there is resources on the ground
                if (resource.getResourceGround(ResourceType.RAW_FOOD) > 0 || resource.getResourceGround(ResourceType.RATION) > 0)
                {
                    // Mob is so hungry, even a single piece of food on the ground will do
                    boolean foundFoodNearby = false;
                    ArrayList<ResourceBase> resourcesOnGround = resource.getResourcesNearby(thisMob.getTileX(), thisMob.getTileY(), thisMob.getHungerHungryFoodSearchDistance());
                    // Confirms that at least one raw food or ration lies within the hungry search
                    // distance before going further.
                    for (ResourceBase r : resourcesOnGround)
                    {
                        if (r.getType() == ResourceType.RAW_FOOD || r.getType() == ResourceType.RATION)
                        {
                            foundFoodNearby = true;
                            break;
                        }
                    }
                    if (foundFoodNearby)
                    {
                        if (resourcesOnGround.size() > 0)
                        {
                            resource.cullResourcesByDistance(thisMob.getTileX(), thisMob.getTileY(), thisMob.getHungerHungryFoodSearchDistance() * 2, resourcesOnGround);
                        }
                        if (resourcesOnGround.size() == 0)
                        {
                            resourcesOnGround = resource.getResourcesOnGroundInVillage();
                        }

                        // Any food in the resulting list hands control to the ground-food node.
                        for (ResourceBase r : resourcesOnGround)
                        {
                            if (r.getType() == ResourceType.RAW_FOOD || r.getType() == ResourceType.RATION)
                            {
                                switchNode(thisMob.getAIFindFoodOnGround());
                                return;
                            }
                        }
                    }
                }

                // Mob is so hungry, it will check for any food around village, even resources at non-storage buildings (like crops) or gatherable resources they see/remember nearby
                ArrayList<ObjectBase> objectList = object.getObjectMasterPriorityList();

                // Check for food at buildings
                for (ObjectBase objectCheck : objectList)
                {
                    // Buildings qualify if they can store either food type, are reachable, are in
                    // range, and have one of those types available. No occupancy check is made
                    // here, unlike the equip node.
                    if ((objectCheck.canBuildingStore(ResourceType.RAW_FOOD) || objectCheck.canBuildingStore(ResourceType.RATION)))
                    {
                        if (thisMob.canReach(objectCheck, true))
                        {
                            if (objectCheck.isInRange() && (objectCheck.isResourceAvailable(ResourceType.RAW_FOOD) || objectCheck.isResourceAvailable(ResourceType.RATION)))
                            {
                                switchNode(thisMob.getAIFindFoodInBuilding());
                                return;
                            }
                        }
                    }
                }

                // Check for food we remember or can see nearby (like raw food)
                ArrayList<OrderedPair> nearbyCoordinates = pathFinder.getCoordinatesInRange(thisMob.getTileX(), thisMob.getTileY(), thisMob.getHungerHungryFoodSearchDistance(), false);
                // Tiles whose resource value is zero or less are skipped. The first remaining tile
                // whose resource type is raw food or ration sends the mob to the harvest node.
                for (OrderedPair o : nearbyCoordinates)
                {
                    if (resource.getResourceValues()[o.getX()][o.getY()] <= 0)
                    {
                        continue;
                    }
                    if (map.getTileResourceAtCoord(o.getX(), o.getY()) == ResourceType.RAW_FOOD || map.getTileResourceAtCoord(o.getX(), o.getY()) == ResourceType.RATION)
                    {
                        switchNode(thisMob.getAIFindFoodHarvest());
                        return;
                    }
                }
            }
            // No food source was found, or hunger was not low enough to search, so control returns
            // to start.
            switchNode(thisMob.getAIStart());
            return;
        }
        // Reached only when hunger is at or below the hungry search level, homes are allowed, and
        // the assigned home exists and holds raw food or rations.
        switchNode(thisMob.getAIGoHome());
    }
}
