/*
 * Moves a mob into the home of a partner: its mate, or else a parent still present in the mob
 * registry, when that home has room. allowRun performs the full eligibility check. execute first
 * drops any carried resource, then in step 0 picks the partner again and chooses a random free,
 * reachable tile inside the home. Step 1 walks there, checks capacity again, moves the mob from
 * its old home's occupant list to the new one and switches to the go-home node.
 */
package rpc.mobs.ai;

import org.newdawn.slick.SlickException;

import rpc.mobs.MobBase;
import rpc.objects.ObjectBase;
import rpc.utilities.Assignment;
import rpc.utilities.Assignment.AssignmentType;
import rpc.utilities.OrderedPair;
import rpc.utilities.Utilities;

public class AIFindBetterHome extends AIBase
{
    public AIFindBetterHome(MobBase m)
    {
        super(m);
        aiName = AIName.AI_FIND_BETTER_HOME;
        interrupts.add(AIInterrupts.ALL);
    }

    public boolean allowRun()
    {
        MobBase partner;

        // The mate is taken as partner without further checks; the mother, then the father, are
        // used only if their ID is still found in mob.getMob().
        partner = null;
        if (thisMob.getMate() != null)
        {
            partner = thisMob.getMate();
        }
        else
        {
            if (thisMob.getMother() != null && mob.getMob().get(thisMob.getMother().getID()) != null)
            {
                partner = thisMob.getMother();
            }
            else
            {
                if (thisMob.getFather() != null && mob.getMob().get(thisMob.getFather().getID()) != null)
                {
                    partner = thisMob.getFather();
                }
            }
        }

        // The partner's ID must be lower than this mob's, so in a mated pair only one mob moves.
        // With IDs 3 and 7, only 7 can run this node and move into 3's home. The homes must also
        // differ, the partner must have a home (not -1), and the mob must be able to reach that
        // home. Finally, the home must have fewer occupants than its maximum.
        if (thisMob.getAllowHome() && partner != null && thisMob.getID() > partner.getID() && thisMob.getAssignedHome() != partner.getAssignedHome() && partner.getAssignedHome() != -1 && thisMob.canReach((ObjectBase) object.getObjects().get(partner.getAssignedHome())) && object.getObjects().get(partner.getAssignedHome()).getOccupants().size() < object.getObjects().get(partner.getAssignedHome()).getOccupantsMax())
        {
            return true;
        }
        return false;
    }

    public boolean tryRun()
    {
        // Starting needs allowRun and a zero roll against the home-find chance.
        if (allowRun() && Utilities.randomInt(thisMob.getHomeFindChance()) == 0)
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

        // A carried resource is dropped first through runDropResource. The step logic resumes on a
        // later call once the slot is empty.
        if (thisMob.getInventoryCarriedSlot() != null)
        {
            runDropResource();
            return;
        }

        MobBase partner = null;
        ObjectBase attemptHome = null;

        switch (aiStep)
        {
            case 0: // Decide which Object to visit as a possible new home
            {
                // The partner is chosen again here with the same priority as allowRun, because
                // execute runs on later calls when the mob registry may have changed.
                if (thisMob.getMate() != null)
                {
                    partner = thisMob.getMate();
                }
                else
                {
                    if (thisMob.getMother() != null && mob.getMob().get(thisMob.getMother().getID()) != null)
                    {
                        partner = thisMob.getMother();
                    }
                    else
                    {
                        if (thisMob.getFather() != null && mob.getMob().get(thisMob.getFather().getID()) != null)
                        {
                            partner = thisMob.getFather();
                        }
                    }
                }
                if (partner != null)
                {
                    attemptHome = object.getObjects().get(partner.getAssignedHome());
                }

                // If partner's home has space, select it
                if (attemptHome != null && attemptHome.getOccupants().size() < attemptHome.getOccupantsMax())
                {
                    // Candidate tiles use randomInt offsets from the home's corner along its width
                    // and height. Drawing repeats until the tile has a block-map value of zero and
                    // the mob can reach it.
                    int randomX = attemptHome.getObjectX() + Utilities.randomInt(attemptHome.getObjectWidth()), randomY = attemptHome.getObjectY() + Utilities.randomInt(attemptHome.getObjectHeight());
                    while (map.getBlockMap()[randomX][randomY] > 0 || !thisMob.canReach(randomX, randomY))
                    {
                        randomX = attemptHome.getObjectX() + Utilities.randomInt(attemptHome.getObjectWidth());
                        randomY = attemptHome.getObjectY() + Utilities.randomInt(attemptHome.getObjectHeight());
                    }

                    // The shared Assignment is reset and filled with the home and the chosen tile,
                    // and that tile becomes the path target.
                    Assignment assignment = thisMob.getAssignment();
                    assignment.reset();
                    assignment.setPrimaryObject(attemptHome);
                    assignment.setPrimaryCoordinates(OrderedPair.getOrderedPair(randomX, randomY));
                    assignment.setAssignmentType(AssignmentType.FINDING_HOME);

                    // Set pathFinder and proceed
                    setPathFinder(assignment.getPrimaryCoordinates());
                    aiStep++;
                }
                else
                {
                    switchNode(thisMob.getAIStart());
                    return;
                }
                break;
            }
            case 1: // Path to the Object being visited
            {
                thisMob.setCurrentTask("Visiting " + thisMob.getAssignment().getPrimaryObjectName() + " as a possible new home.");
                // If the home has been removed or filled up while walking, step 0 runs again and
                // decides afresh.
                if (thisMob.getAssignment().getPrimaryObject() == null)
                {
                    aiStep = 0;
                    break;
                }
                attemptHome = object.getObjects().get(thisMob.getAssignment().getPrimaryObject().getID());
                if (attemptHome == null || attemptHome.getOccupants().size() >= attemptHome.getOccupantsMax())
                {
                    aiStep = 0;
                    break;
                }
                runPath();
                if (pathFailed)
                {
                    // Unlike the equip nodes, a failed path abandons the move entirely and returns
                    // to the start node.
                    switchNode(thisMob.getAIStart());
                    return;
                }
                if (pathCompleted)
                {
                    thisMob.setCurrentTask("Trying to claim " + attemptHome.getFormattedName() + " as a new home.");
                    // Capacity is checked once more on arrival, since other mobs may have claimed
                    // the last place.
                    if (attemptHome.getOccupants().size() < attemptHome.getOccupantsMax())
                    {
                        // The mob is removed from its old home's occupant list before joining the
                        // new one, so it stays listed in a single home.
                        if (object.getObjects().get(thisMob.getAssignedHome()) != null)
                        {
                            object.getObjects().get(thisMob.getAssignedHome()).getOccupants().remove(thisMob);
                        }

                        thisMob.setAssignedHome(attemptHome.getID());
                        object.getObjects().get(attemptHome.getID()).getOccupants().add(thisMob);
                        // With the new home set, the mob switches to the go-home behaviour.
                        switchNode(thisMob.getAIGoHome());
                    }
                    else
                    {
                        switchNode(thisMob.getAIStart());
                    }
                }
                break;
            }
        }
    }
}
