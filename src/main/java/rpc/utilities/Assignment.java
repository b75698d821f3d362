/*
 * Keeps what one mob is currently doing: a task type plus up to two target coordinates, objects
 * and mobs, one resource and a resource and job type, each of which may be unset. Saving flattens
 * these into a dash-separated string of IDs and names. Restoring runs load on the split string,
 * which keeps only IDs. loadSync must then run, once the object, mob and resource modules hold the
 * saved entities, to turn those IDs back into references. reset drops every target and, in most
 * cases, releases the resource claim as well.
 */
package rpc.utilities;

import rpc.mobs.MobBase;
import rpc.mobs.MobModule;
import rpc.mobs.jobs.MobJobBase;
import rpc.objects.ObjectBase;
import rpc.objects.ObjectModule;
import rpc.resources.ResourceBase;
import rpc.resources.ResourceModule;
import rpc.states.StateBase;

//holds the current assignment data of a single mob
public class Assignment {
	/**
	 * load restores the type by comparing the saved text with each constant's name, so renaming or
	 * removing a constant leaves assignments saved under the old name without a type.
	 */
	public enum AssignmentType{
		//resource jobs
		HARVESTING,
		CLEARING,
		DELIVERY,
		
		//construction jobs
		BUILDING,
		REPAIRING,
		REFINE_RESOURCE,
		ATTACK_BUILDING,
		PLANTING,
		ENTITY,
		PICK_UP_RESOURCE_FROM_GROUND,
		PICK_UP_RESOURCE_FROM_BUILDING,
		DISMANTLING,
		BUILDING_ROAD,
		REPAIRING_ROAD,
		FINDING_HOME,
		FINDING_SPAWN,
		GET_JOB,
		QUIT_JOB,
		EQUIP_RESOURCE_FROM_GROUND,
		EQUIP_RESOURCE_FROM_BUILDING,
		
		//medic jobs
		MEDIC_WORK,
	};
	
	/**
	 * The modules are fetched once when the Assignment is built, so loadSync looks IDs up in
	 * whichever modules StateBase held at that moment.
	 */
	private MobModule mob = StateBase.getMobModule();
	private ObjectModule object = StateBase.getObjectModule();
	private ResourceModule resource = StateBase.getResourceModule();
	
	/**
	 * The owning mob; setResource registers it as the resource's holder and reset checks its
	 * carried slot.
	 */
	private MobBase thisMob;
	
	private OrderedPair primaryCoordinates;
	public void setPrimaryCoordinates(OrderedPair coordinates){
		primaryCoordinates = coordinates;
	}
	/**
	 * Returns a shared cached pair rather than a new one, for example (3,2) is stored under key
	 * 3+2*256=515; pairs are only cached for 0 to 255 on each axis.
	 */
	public void setPrimaryCoordinates(int x, int y){
		primaryCoordinates = OrderedPair.getOrderedPair(x,y);
	}
	public OrderedPair getPrimaryCoordinates(){
		return primaryCoordinates;
	}
	/**
	 * Throws if no primary coordinates are set, as after reset or a load that read null.
	 */
	public int getPrimaryX(){
		return primaryCoordinates.getX();
	}
	public int getPrimaryY(){
		return primaryCoordinates.getY();
	}
	private OrderedPair secondaryCoordinates;
	public void setSecondaryCoordinates(OrderedPair coordinates){
		secondaryCoordinates = coordinates;
	}
	public void setSecondaryCoordinates(int x, int y){
		secondaryCoordinates = OrderedPair.getOrderedPair(x,y);
	}
	public OrderedPair getSecondaryCoordinates(){
		return secondaryCoordinates;
	}
	public int getSecondaryX(){
		return secondaryCoordinates.getX();
	}
	public int getSecondaryY(){
		return secondaryCoordinates.getY();
	}
	
	private ObjectBase primaryObject;
	/**
	 * The ID fields stay -1 unless load reads a number; only loadSync reads them, while
	 * getPlayProperties takes IDs from the live references instead.
	 */
	private int primaryObjectID = -1;
	private String primaryObjectName;
	/**
	 * The name is copied when the object is set and saved alongside its ID; objectBase must not be
	 * null since its name is read at once.
	 */
	public void setPrimaryObject(ObjectBase objectBase){
		primaryObject = objectBase;
		primaryObjectName = objectBase.getFormattedName();
	}
	public ObjectBase getPrimaryObject(){
		return primaryObject;
	}
	public String getPrimaryObjectName(){
		return primaryObjectName;
	}
	
	private ObjectBase secondaryObject;
	private int secondaryObjectID = -1;
	private String secondaryObjectName;
	public void setSecondaryObject(ObjectBase objectBase){
		secondaryObject = objectBase;
		secondaryObjectName = objectBase.getFormattedName();
	}
	public ObjectBase getSecondaryObject(){
		return secondaryObject;
	}
	public String getSecondaryObjectName(){
		return secondaryObjectName;
	}
	
	private MobBase primaryMob;
	private int primaryMobID = -1;
	private String primaryMobName;
	/**
	 * Passes true to getFormattedName, unlike the object setters; the argument must not be null.
	 */
	public void setPrimaryMob(MobBase mobBase){
		primaryMob = mobBase;
		primaryMobName = mobBase.getFormattedName(true);
	}
	public MobBase getPrimaryMob(){
		return primaryMob;
	}
	public String getPrimaryMobName(){
		return primaryMobName;
	}
	
	private MobBase secondaryMob;
	private int secondaryMobID = -1;
	private String secondaryMobName;
	public void setSecondaryMob(MobBase mobBase){
		secondaryMob = mobBase;
		secondaryMobName = mobBase.getFormattedName(true);
	}
	public MobBase getSecondaryMob(){
		return secondaryMob;
	}
	public String getSecondaryMobName(){
		return secondaryMobName;
	}
	
	private ResourceBase primaryResource;
	private int primaryResourceID = -1;
	/**
	 * Besides storing the resource, marks it as assigned to the owning mob; reset undoes this
	 * through unassign.
	 */
	public void setResource(ResourceBase resourceBase){
		primaryResource = resourceBase;
		primaryResource.assign(thisMob);
	}
	public ResourceBase getResource(){
		return primaryResource;
	}
	
	private ResourceModule.ResourceType primaryResourceType;
	private MobJobBase.MobJobType primaryMobJobType;
	public void setResourceType(ResourceModule.ResourceType resourceType){
		primaryResourceType = resourceType;
	}
	public ResourceModule.ResourceType getResourceType(){
		return primaryResourceType;
	}
	public void setMobJobType(MobJobBase.MobJobType mobJobType){
		primaryMobJobType = mobJobType;
	}
	public MobJobBase.MobJobType getMobJobType(){
		return primaryMobJobType;
	}

	private AssignmentType assignmentType;
	public void setAssignmentType(AssignmentType type){
		assignmentType = type;
	}
	public AssignmentType getAssignmentType(){
		return assignmentType;
	}
	
	//constructor
	public Assignment(MobBase m){
		thisMob = m;
	}
	
	//loads a saved file
	public void load(String[] newAssignmentString){
		int currentPosition = 0;
		if (!newAssignmentString[currentPosition].equals("null")){
			String[] coordinatesPrimaryString = newAssignmentString[currentPosition].split("~");
			primaryCoordinates = OrderedPair.getOrderedPair(Integer.parseInt(coordinatesPrimaryString[0]),Integer.parseInt(coordinatesPrimaryString[1]));
		}
		currentPosition++;
		if (!newAssignmentString[currentPosition].equals("null")){
			String[] coordinatesSecondaryString = newAssignmentString[currentPosition].split("~");
			secondaryCoordinates = OrderedPair.getOrderedPair(Integer.parseInt(coordinatesSecondaryString[0]),Integer.parseInt(coordinatesSecondaryString[1]));
		}
		currentPosition++;
		if (!newAssignmentString[currentPosition].equals("null")){
			primaryObjectID = Integer.parseInt(newAssignmentString[currentPosition]);
		}
		currentPosition++;
		primaryObjectName = newAssignmentString[currentPosition++];
		if (!newAssignmentString[currentPosition].equals("null")){
			secondaryObjectID = Integer.parseInt(newAssignmentString[currentPosition]);
		}
		currentPosition++;
		secondaryObjectName = newAssignmentString[currentPosition++];
		if (!newAssignmentString[currentPosition].equals("null")){
			primaryMobID = Integer.parseInt(newAssignmentString[currentPosition]);
		}
		currentPosition++;
		primaryMobName = newAssignmentString[currentPosition++];
		if (!newAssignmentString[currentPosition].equals("null")){
			secondaryMobID = Integer.parseInt(newAssignmentString[currentPosition]);
		}
		currentPosition++;
		secondaryMobName = newAssignmentString[currentPosition++];
		if (!newAssignmentString[currentPosition].equals("null")){
			primaryResourceID = Integer.parseInt(newAssignmentString[currentPosition]);
		}
		currentPosition++;
		// An enum field keeps its previous value if no constant's name matches the saved text,
		// which covers a saved null as well.
		for (ResourceModule.ResourceType resourceType : ResourceModule.ResourceType.values()){
			if (resourceType.toString().equals(newAssignmentString[currentPosition]))primaryResourceType = resourceType;
		}
		currentPosition++;
		for (MobJobBase.MobJobType mobJobType : MobJobBase.MobJobType.values()){
			if (mobJobType.toString().equals(newAssignmentString[currentPosition]))primaryMobJobType = mobJobType;
		}
		currentPosition++;
		for (AssignmentType type : AssignmentType.values()){
			if (type.toString().equals(newAssignmentString[currentPosition]))assignmentType = type;
		}
		currentPosition++;
	}
	
	//clears the assignment, unassigning the resource unless the mob is carrying it
	public void reset(){
		primaryCoordinates = null;
		secondaryCoordinates = null;
		primaryObject = null;
		primaryObjectName = null;
		secondaryObject = null;
		secondaryObjectName = null;
		primaryMob = null;
		primaryMobName = null;
		secondaryMob = null;
		secondaryMobName = null;
		// A resource that is the same instance as the mob's carried slot keeps its assignment, so
		// the item being carried is not released when the task ends.
		if (primaryResource != null && primaryResource != thisMob.getInventoryCarriedSlot()){
			primaryResource.unassign();
		}
		primaryResource = null;
		primaryResourceType = null;
		primaryMobJobType = null;
		assignmentType = null;
	}
	//resolves the IDs read by load() into the actual objects, mobs and resources
	public void loadSync(){
		if (primaryObjectID != -1){
			ObjectBase objectBase = object.getObjects().get(primaryObjectID);
			primaryObject = objectBase;
		}
		if (secondaryObjectID != -1){
			ObjectBase objectBase = object.getObjects().get(secondaryObjectID);
			secondaryObject = objectBase;
		}
		if (primaryMobID != -1){
			MobBase mobBase = mob.getMob().get(primaryMobID);
			primaryMob = mobBase;
		}
		if (secondaryMobID != -1){
			MobBase mobBase = mob.getMob().get(secondaryMobID);
			secondaryMob = mobBase;
		}
		if (primaryResourceID != -1){
			ResourceBase resourceBase = resource.getResource(primaryResourceID);
			primaryResource = resourceBase;
		}
	}
	
	//saves assignment data
	public String getPlayProperties(){
		String out = (primaryCoordinates != null ? Integer.toString(primaryCoordinates.getX()) + "~" + Integer.toString(primaryCoordinates.getY()) : "null") + "-" +
				(secondaryCoordinates != null ? Integer.toString(secondaryCoordinates.getX()) + "~" + Integer.toString(secondaryCoordinates.getY()) : "null") + "-" +
				(primaryObject != null ? Integer.toString(primaryObject.getID()) : "null") + "-" + primaryObjectName + "-" +
				(secondaryObject != null ? Integer.toString(secondaryObject.getID()) : "null") + "-" + secondaryObjectName + "-" + 
				(primaryMob != null ? Integer.toString(primaryMob.getID()) : "null") + "-" + primaryMobName + "-" + 
				(secondaryMob != null ? Integer.toString(secondaryMob.getID()) : "null") + "-" + secondaryMobName + "-" + 
				(primaryResource != null ? Integer.toString(primaryResource.getID()) : "null") + "-" + 
				(primaryResourceType != null ? primaryResourceType.toString() : "null") + "-" + 
				(primaryMobJobType != null ? primaryMobJobType.toString() : "null") + "-" + 
				(assignmentType != null ? assignmentType.toString() : "null");
		return out;
	}
}
