package rpc.objects;

import org.newdawn.slick.SlickException;

import rpc.map.tileSets.TileSetBase.TileSet;
import rpc.mobs.MobBase.MobGroup;
import rpc.resources.ResourceModule.ResourceType;

public class ObjectAncientCullisGate extends ObjectBase {
		
	/**
	 * Single-level gate; there is no upgrade step, so only the ANCIENT_CULLIS_GATE tile set is
	 * passed by default.
	 */
	public ObjectAncientCullisGate(int x, int y, int newObjectID, int newObjectWidth, int newObjectHeight, ObjectSubType newSubType, boolean newInstance)  throws SlickException {
		this(x,y,newObjectID, newObjectWidth, newObjectHeight, TileSet.ANCIENT_CULLIS_GATE, newSubType, newInstance);
	}
	
	public ObjectAncientCullisGate(int x, int y, int newObjectID, int newObjectWidth, int newObjectHeight, TileSet newObjectUpgradedType, ObjectSubType newSubType, boolean newInstance)  throws SlickException  {
		
		super(x,y,newObjectID, newObjectWidth, newObjectHeight, newObjectUpgradedType, newSubType);
		name = "Ancient Cullis Gate";
		description = "An ancient gateway that allows you to use your godly powers to grab creatures and resources from Limbo or drop something inside!";
		
		baseType = TileSet.ANCIENT_CULLIS_GATE;
		
		//set up the base resources for the object
		resourceBaseValues.put(ResourceType.ROCK, 8);
		resourceBaseValues.put(ResourceType.STONE, 24);
		
		// Set before initObject so the state setup it triggers can see whether this is an
		// instance.
		instance = newInstance;
		
		initObject();
		
	}
	
	public ObjectAncientCullisGate(int newObjectID, String[] newObjectString) throws SlickException {
		
		super(newObjectID, newObjectString);
		
	}
	
	@Override
	protected void initConstruction() throws SlickException {
		super.initConstruction();
		
		//denote which mob group this object uses while under construction
		mobGroup = MobGroup.NONE;	
		
		//add which resources the current build state can be built with
		canBuildingBeBuilt.add(ResourceType.ROCK);
		// Both stone types from the base costs are accepted while building, matching the rock and
		// stone entries set in the constructor.
		canBuildingBeBuilt.add(ResourceType.STONE);
		
		//set which actions this object can perform
		allowDismantle = true;
		allowPause = true;
	}
	
	@Override
	protected void initAbandoned() throws SlickException {
		super.initAbandoned();
		
		//denote which mob group this object uses while abandoned
		mobGroup = MobGroup.NONE;	
		
		//add which resources the current build state can be built with
		canBuildingBeBuilt.add(ResourceType.ROCK);
		canBuildingBeBuilt.add(ResourceType.STONE);
		
		//set which actions this object can perform
		allowDismantle = true;
		allowPause = true;
	}
	
	@Override
	protected void initBuilt() throws SlickException {
		super.initBuilt();
		
		//denote which mob group this object uses while built
		mobGroup = MobGroup.NONE;	
		
		//this is a Cullis Gate
		isCullisGate = true;
		
		//this object generates instability
		canInstability = true;
		
		// The cap on instability this gate can build up once built; during construction nothing
		// sets canInstability.
		instabilityMax = 5000;
		
		//define custom x and y sizes
		rangeX = 1;
		rangeY = 1;

		//snap start location to this x or y
		interactX = 1;
		interactY = 1;
		
		//set which actions this object can perform
		allowDismantle = true;
	}
	
}
