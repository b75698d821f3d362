/*
 * Defines the way maker shack, a road-building workplace with the same three-tier scheme of base,
 * upgrade one and upgrade two, chosen by the inherited upgradedType. Constructors pass the tier to
 * ObjectBase, fix baseType to WAY_MAKER_SHACK and run initUpgrade then initObject; the
 * saved-string constructor defers wholly to the base. The phase overrides set the inherited
 * fields. Construction lists the accepted build resources, the built state sets workers, storage,
 * ranges and road speed bonuses, and the abandoned state is a bare rebuildable shell. Unlike the
 * toolsmithy, every stored raw material is also listed in an overflow set.
 */
package rpc.objects;

import org.newdawn.slick.SlickException;

import rpc.map.tileSets.TileSetBase.TileSet;
import rpc.mobs.MobBase.MobGroup;
import rpc.mobs.jobs.MobJobBase.MobJobType;
import rpc.resources.ResourceModule.ResourceType;

public class ObjectWayMakerShack extends ObjectBase {
	
	// Constructors
	public ObjectWayMakerShack(int tileX, int tileY, int id, int oW, int oH, ObjectSubType oST, boolean i) throws SlickException {
		// Starts at the makeshift WAY_MAKER_SHACK tier when no tier is given.
		this(tileX, tileY, id, oW, oH, TileSet.WAY_MAKER_SHACK, oST, i);
	}
	
	public ObjectWayMakerShack(int tileX, int tileY, int id, int oW, int oH, TileSet uT, ObjectSubType oST, boolean i) throws SlickException  {
		// The tier goes through super first because initUpgrade below branches on upgradedType.
		super(tileX, tileY, id, oW, oH, uT, oST);
		baseType = TileSet.WAY_MAKER_SHACK;
		instance = i;
		// Same order as the toolsmithy: baseType and instance are set before initUpgrade, then
		// initObject runs last.
		initUpgrade();
		initObject();
	}
	
	/**
	 * Loading path: no init calls or baseType assignment here, unlike the tile constructors.
	 */
	public ObjectWayMakerShack(int id, String[] newObjectString) throws SlickException{
		super(id, newObjectString);
	}

	@Override
	protected void initUpgrade() throws SlickException {
		this.description = "A building that enables the ability to create and maintain roads.";

		// Wood cost rises 24, 32, 48 by tier and boards 0, 16, 32, while rock stays at 16
		// throughout; no tier costs STONE even though the built shack stores it.
		if(this.upgradedType == TileSet.WAY_MAKER_SHACK) {
			this.name = "Makeshift Way Maker Shack"; 
			this.resourceBaseValues.put(ResourceType.WOOD, 24);
			this.resourceBaseValues.put(ResourceType.ROCK, 16);
		} 
		else if(this.upgradedType == TileSet.WAY_MAKER_SHACK_UPGRADE_1) {
			this.name = "Way Maker Shack"; 
			this.resourceBaseValues.put(ResourceType.WOOD, 32);
			this.resourceBaseValues.put(ResourceType.BOARD, 16);
			this.resourceBaseValues.put(ResourceType.ROCK, 16);
		} 
		else if(this.upgradedType == TileSet.WAY_MAKER_SHACK_UPGRADE_2) {
			this.name = "Established Way Maker Shack"; 
			this.resourceBaseValues.put(ResourceType.WOOD, 48);
			this.resourceBaseValues.put(ResourceType.BOARD, 32);
			this.resourceBaseValues.put(ResourceType.ROCK, 16);
		}
	}

	@Override
	protected void initConstruction() throws SlickException {
		super.initConstruction();
		
		if(this.upgradedType == TileSet.WAY_MAKER_SHACK) {
		
			this.mobGroup = MobGroup.VILLAGER;
			
			// Only wood and rock are accepted for the base tier, matching its two cost entries.
			this.canBuildingBeBuilt.add(ResourceType.WOOD);
			this.canBuildingBeBuilt.add(ResourceType.ROCK);
			
			this.allowDismantle = true;
			this.allowPause = true;
		} else if(this.upgradedType == TileSet.WAY_MAKER_SHACK_UPGRADE_1) {
			
			// Under construction, upgrade one carries the finished base tier's 12 workers and
			// storage 24, and already stores and overflows the four raw materials.
			this.mobGroup = MobGroup.VILLAGER;
						
			this.canBuildingStore.add(ResourceType.WOOD);
			this.canBuildingStore.add(ResourceType.BOARD);
			this.canBuildingStore.add(ResourceType.ROCK);
			this.canBuildingStore.add(ResourceType.STONE);
			
			// Each stored material is also listed for overflow, so the two sets hold the same four
			// resources in every branch that fills them.
			this.canBuildingStoreOverflow.add(ResourceType.WOOD);
			this.canBuildingStoreOverflow.add(ResourceType.BOARD);
			this.canBuildingStoreOverflow.add(ResourceType.ROCK);
			this.canBuildingStoreOverflow.add(ResourceType.STONE);
			
			this.canBuildingBeBuilt.add(ResourceType.WOOD);
			this.canBuildingBeBuilt.add(ResourceType.BOARD);
			this.canBuildingBeBuilt.add(ResourceType.ROCK);
						
			this.workerJobType = MobJobType.WAY_MAKER;
			this.workersProvided = 12;
			
			this.baseRange = 16;
			this.baseDesirability = 1;
						
			this.resourceStorageMax = 24;
			this.rangeX = 4;
			this.rangeY = 3;
			
			this.allowDismantle = true;
			this.allowPause = true;
		}  else if(this.upgradedType == TileSet.WAY_MAKER_SHACK_UPGRADE_2) {
			
			// Upgrade two while being built matches a finished upgrade one: 20 workers, storage 32
			// and 10.0 road build and repair reductions.
			this.mobGroup = MobGroup.VILLAGER;
						
			this.canBuildingStore.add(ResourceType.WOOD);
			this.canBuildingStore.add(ResourceType.BOARD);
			this.canBuildingStore.add(ResourceType.ROCK);
			this.canBuildingStore.add(ResourceType.STONE);
			
			this.canBuildingStoreOverflow.add(ResourceType.WOOD);
			this.canBuildingStoreOverflow.add(ResourceType.BOARD);
			this.canBuildingStoreOverflow.add(ResourceType.ROCK);
			this.canBuildingStoreOverflow.add(ResourceType.STONE);
			
			this.canBuildingBeBuilt.add(ResourceType.WOOD);
			this.canBuildingBeBuilt.add(ResourceType.BOARD);
			this.canBuildingBeBuilt.add(ResourceType.ROCK);
						
			this.workerJobType = MobJobType.WAY_MAKER;
			this.workersProvided = 20;
			
			this.baseRange = 16;
			this.baseDesirability = 1;
						
			this.resourceStorageMax = 32;
			
			this.buildingRoadSpeedReduction = 10.00;
			this.repairingRoadSpeedReduction = 10.00;
			this.rangeX = 3;
			this.rangeY = 3;
			
			this.allowDismantle = true;
			this.allowPause = true;
		}
	}
	
	@Override
	protected void initAbandoned() throws SlickException {
		super.initAbandoned();
		// Tier-independent: mob group NONE and only the base-tier materials accepted, with no
		// storage or workers set here.
		this.mobGroup = MobGroup.NONE;
		
		this.canBuildingBeBuilt.add(ResourceType.WOOD);
		this.canBuildingBeBuilt.add(ResourceType.ROCK);
		
		this.allowDismantle = true;
		this.allowPause = true;
	}
	
	@Override
	protected void initBuilt() throws SlickException {
		super.initBuilt();
		
		// Built tiers grow workers 12, 20, 28 and storage 24, 32, 48, and road speed reduction
		// goes none, 10.0, 15.0, while range and interaction stay 3 by 3.
		if(this.upgradedType == TileSet.WAY_MAKER_SHACK) {
		
			this.mobGroup = MobGroup.VILLAGER;
			
			this.workerJobType = MobJobType.WAY_MAKER;
			this.workersProvided = 12;
			
			this.baseRange = 16;
			this.baseDesirability = 1;
						
			this.resourceStorageMax = 24;
			
			// The base tier and upgrade one point at the next tier; upgrade two sets no
			// canUpgrade, which ends the chain.
			this.canUpgrade = true;
			this.nextUpgradeType = TileSet.WAY_MAKER_SHACK_UPGRADE_1;
			
			this.rangeX = 3;
			this.rangeY = 3;
			this.interactX = 3;
			this.interactY = 3;
			
			this.canBuildingStore.add(ResourceType.WOOD);
			this.canBuildingStore.add(ResourceType.BOARD);
			this.canBuildingStore.add(ResourceType.ROCK);
			this.canBuildingStore.add(ResourceType.STONE);
			
			this.canBuildingStoreOverflow.add(ResourceType.WOOD);
			this.canBuildingStoreOverflow.add(ResourceType.BOARD);
			this.canBuildingStoreOverflow.add(ResourceType.ROCK);
			this.canBuildingStoreOverflow.add(ResourceType.STONE);
		
			this.allowDismantle = true;
			this.canFill = true;
			this.allowPause = true;
		} 
		else if(this.upgradedType == TileSet.WAY_MAKER_SHACK_UPGRADE_1) {
			
			this.mobGroup = MobGroup.VILLAGER;
			
			this.workerJobType = MobJobType.WAY_MAKER;
			this.workersProvided = 20;
			
			this.baseRange = 16;
			this.baseDesirability = 1;
						
			this.resourceStorageMax = 32;
			
			this.canUpgrade = true;
			this.nextUpgradeType = TileSet.WAY_MAKER_SHACK_UPGRADE_2;
			
			this.rangeX = 3;
			this.rangeY = 3;
			this.interactX = 3;
			this.interactY = 3;
			
			this.canBuildingStore.add(ResourceType.WOOD);
			this.canBuildingStore.add(ResourceType.BOARD);
			this.canBuildingStore.add(ResourceType.ROCK);
			this.canBuildingStore.add(ResourceType.STONE);
			
			this.canBuildingStoreOverflow.add(ResourceType.WOOD);
			this.canBuildingStoreOverflow.add(ResourceType.BOARD);
			this.canBuildingStoreOverflow.add(ResourceType.ROCK);
			this.canBuildingStoreOverflow.add(ResourceType.STONE);
			
			// Building and repairing roads share the same reduction value in every tier that sets
			// one.
			this.buildingRoadSpeedReduction = 10.00;
			this.repairingRoadSpeedReduction = 10.00;
			
			this.allowDismantle = true;
			this.canFill = true;
			this.allowPause = true;
		} 
		else if(this.upgradedType == TileSet.WAY_MAKER_SHACK_UPGRADE_2) {
			
			this.mobGroup = MobGroup.VILLAGER;
			
			this.workerJobType = MobJobType.WAY_MAKER;
			this.workersProvided = 28;
			
			this.baseRange = 16;
			this.baseDesirability = 1;
						
			this.resourceStorageMax = 48;
			
			this.buildingRoadSpeedReduction = 15.00;
			this.repairingRoadSpeedReduction = 15.00;
			this.rangeX = 3;
			this.rangeY = 3;
			this.interactX = 3;
			this.interactY = 3;
			
			this.canBuildingStore.add(ResourceType.WOOD);
			this.canBuildingStore.add(ResourceType.BOARD);
			this.canBuildingStore.add(ResourceType.ROCK);
			this.canBuildingStore.add(ResourceType.STONE);
			
			this.canBuildingStoreOverflow.add(ResourceType.WOOD);
			this.canBuildingStoreOverflow.add(ResourceType.BOARD);
			this.canBuildingStoreOverflow.add(ResourceType.ROCK);
			this.canBuildingStoreOverflow.add(ResourceType.STONE);
			
			// Every built tier permits dismantling, filling and pausing; canFill appears only in
			// built states.
			this.allowDismantle = true;
			this.canFill = true;
			this.allowPause = true;
		}	
	}
}
