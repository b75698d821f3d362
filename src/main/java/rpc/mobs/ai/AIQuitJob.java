/*
 * Makes a mob give up its job when more workers hold that job than are wanted. While the mob
 * carries a resource, each call drops it and does nothing else. Step 0 re-checks the surplus and
 * picks the nearest reachable building whose worker job matches, falling back to a reachable
 * CASTLE_1. It then sets a QUIT_JOB assignment and a path to that building. Step 1 walks there and
 * retargets on failure, and step 2 clears the job once the mob stands on the target and the
 * building still exists. If no building can be reached, the job is dropped on the spot.
 */
package rpc.mobs.ai;

import java.util.ArrayList;

import org.newdawn.slick.SlickException;

import rpc.map.tileSets.TileSetBase.TileSet;
import rpc.mobs.MobBase;
import rpc.mobs.jobs.MobJobBase.MobJobType;
import rpc.objects.ObjectBase;
import rpc.utilities.Assignment;
import rpc.utilities.Assignment.AssignmentType;
import rpc.utilities.OrderedPair;

public class AIQuitJob extends AIBase {

	public AIQuitJob(MobBase setMob) {
		super(setMob);
		aiName = AIName.AI_QUIT_JOB;
		interrupts.add(AIInterrupts.ALL);
	}
	
	@Override
	public boolean allowRun() {
		// Runs only when the job has a surplus: for example, 4 current workers against 3 desired
		// allows it, while 3 against 3 does not.
		if (thisMob.getAllowWork() == true && thisMob.getMobJobType() != MobJobType.NONE && mobJob.getCurrentWorkers(thisMob.getMobJobType(), true) > mobJob.getDesiredWorkers(thisMob.getMobJobType())) {
			return true;
		}
			
		return false;
	}

	@Override
	public boolean tryRun() {
		if (allowRun()) {
			return true;
		}

		return false;
	}
	
	@Override
	public void execute() throws SlickException {
		if (interruptCheck()) {
			return;
		}

		//Drop carried resource 
		if (thisMob.getInventoryCarriedSlot() != null) {
			// The return keeps the step machine from advancing until the carried slot is empty.
			runDropResource();
			return;
		}

		switch (aiStep) {

			// Determine work destination
			case 0:
				// There are enough workers in the job so switch back to start and attempt new job search
				if (mobJob.getCurrentWorkers(thisMob.getMobJobType(), true) <= mobJob.getDesiredWorkers(thisMob.getMobJobType())) {
					switchNode(thisMob.getAIStart());
					return;
				}
				
				//Find reachable buildings for the current job, falling back to the castle 
				ArrayList<ObjectBase> objectList = object.getObjectMasterPriorityList();
				ArrayList<ObjectBase> validObjects = new ArrayList<ObjectBase>();
				MobJobType jobType = thisMob.getMobJobType();

				for (ObjectBase objectCheck : objectList) {
					if (objectCheck.getWorkerJobType() == jobType && thisMob.canReach(objectCheck, true)) {
						validObjects.add(objectCheck);
					}
				}
				
				// With no matching job building reachable, a reachable castle serves as the place
				// to quit.
				if (validObjects.size() == 0) { 
					for (ObjectBase objectCheck : objectList) { 
						if (objectCheck.getBaseType() == TileSet.CASTLE_1 && thisMob.canReach(objectCheck, true)) {
							validObjects.add(objectCheck);
						}
					}
				}
				
				//There was no valid job center available, quit the job here and switch back to start
				if (validObjects.size() == 0) {
					// Clearing the job type ends the job immediately, without travel.
					thisMob.setMobJobType(MobJobType.NONE);
					font.newFloater("iconWorkers", thisMob.getMobX() + 4, thisMob.getMobY());
							
					switchNode(thisMob.getAIStart());
					return;
				}

				// Find closest work destination 
				OrderedPair closestObjectCoordinates = pathFinder.searchForObject(thisMob.getTileX(), thisMob.getTileY(), validObjects, false, true);

				ObjectBase closestObject = object.getBuildingAtLocation(closestObjectCoordinates.getX(), closestObjectCoordinates.getY());

				Assignment assignment = thisMob.getAssignment();
				assignment.reset();
				assignment.setPrimaryObject(closestObject);
				
				// Interaction coordinates of -1,-1 mean the building has no fixed interaction
				// point, so a random tile of it is used instead.
				if (closestObject.getInteractX() == -1 && closestObject.getInteractY() == -1) { 
					assignment.setPrimaryCoordinates(closestObject.getRandomCoordinates(thisMob, true, true)); 
				}
				else { 
					assignment.setPrimaryCoordinates(OrderedPair.getOrderedPair(closestObject.getInteractOnMapX(), closestObject.getInteractOnMapY()));
				}
				
				assignment.setMobJobType(thisMob.getMobJobType());
				assignment.setAssignmentType(AssignmentType.QUIT_JOB);

				setPathFinder(thisMob.getAssignment().getPrimaryCoordinates());

				aiStep++;

				break;

			//Travel to job center
			case 1:
				ObjectBase currentObject = thisMob.getAssignment().getPrimaryObject();

				thisMob.setCurrentTask("Going to " + thisMob.getAssignment().getPrimaryObjectName() + " to quit a job.");

				runPath();

				if (pathCompleted) {
					aiStep++;
				} 
				else if (pathFailed || !thisMob.canReach(goalCoordinates, true)) {
					if (currentObject != null && thisMob.canReach(currentObject, true)) {
						if (currentObject.getInteractX() == -1 && currentObject.getInteractY() == -1) { 
							thisMob.getAssignment().setPrimaryCoordinates(currentObject.getRandomCoordinates(thisMob, true, true));
						}
						else { 
							thisMob.getAssignment().setPrimaryCoordinates(OrderedPair.getOrderedPair(currentObject.getInteractOnMapX(), currentObject.getInteractOnMapY()));
						}
						
						setPathFinder(thisMob.getAssignment().getPrimaryCoordinates());
					}

					else {
						aiStep = 0;
					}
				}

				break;

			// Enforce building entry and quit job
			case 2:
				OrderedPair coordinates = thisMob.getAssignment().getPrimaryCoordinates();
				int workX = coordinates.getX();
				int workY = coordinates.getY();

				int tileX = thisMob.getTileX();
				int tileY = thisMob.getTileY();
				
				ObjectBase jobBuilding = thisMob.getAssignment().getPrimaryObject();

				if (workX == tileX && workY == tileY) {
					
					// The building may have been removed during the walk; if so, the mob replans
					// rather than quitting at a vanished site.
					if (!object.getObjectsArrayList().contains(jobBuilding)) {
						aiStep = 0;
						return;
					}
					
					thisMob.setMobJobType(MobJobType.NONE);
					font.newFloater("iconWorkers", thisMob.getMobX() + 4, thisMob.getMobY());
					switchNode(thisMob.getAIStart());
					return;
				}

				else {
					aiStep = 0;
				}

				break;
		}
	}
}
