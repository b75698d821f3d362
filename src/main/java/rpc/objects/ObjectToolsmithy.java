/*
 * Describes the toolsmithy building across three tiers: the makeshift base, upgrade one and
 * upgrade two, each picked by a TileSet value in the inherited upgradedType field. The
 * tile-placement constructors pass the chosen tier to ObjectBase, fix baseType to TOOLSMITHY, then
 * run initUpgrade for name, description and build costs before initObject. The other overrides
 * fill inherited fields per phase. Construction lists the resources the site accepts, the built
 * state sets workers, storage, ranges and refining bonuses, and the abandoned state is a plain
 * rebuildable shell. Each tier's built state names the next tier, chaining base to upgrade one to
 * upgrade two.
 */
package rpc.objects;

import org.newdawn.slick.SlickException;

import rpc.map.tileSets.TileSetBase.TileSet;
import rpc.mobs.MobBase.MobGroup;
import rpc.mobs.jobs.MobJobBase.MobJobType;
import rpc.resources.ResourceModule.ResourceType;

public class ObjectToolsmithy extends ObjectBase {
	
	// Constructors
	public ObjectToolsmithy(int tileX, int tileY, int id, int oW, int oH, ObjectSubType oST, boolean i) throws SlickException {
		// Defaults the tier to the base TOOLSMITHY tile set, so a building placed without a tier
		// starts at the makeshift level.
		this(tileX, tileY, id, oW, oH, TileSet.TOOLSMITHY, oST, i);	
	}
	
	public ObjectToolsmithy(int tileX, int tileY, int id, int oW, int oH, TileSet uT, ObjectSubType oST, boolean i) throws SlickException  {
		// The tier uT goes to the base constructor, and initUpgrade below branches on
		// upgradedType, so this call must come first.
		super(tileX, tileY, id, oW, oH, uT, oST);
		baseType = TileSet.TOOLSMITHY;
		instance = i;
		// Runs after baseType and instance are assigned, so both are already set when initUpgrade
		// and initObject run.
		initUpgrade();
		initObject();
	}
	
	/**
	 * Rebuilds an object from a saved string array; only the base constructor runs, with no
	 * baseType assignment or init calls in this class.
	 */
	public ObjectToolsmithy(int id, String[] newObjectString) throws SlickException{
		super(id, newObjectString);
	}

	@Override
	protected void initUpgrade() throws SlickException {
		// The description is shared by every tier and is set before the branch, so it applies even
		// when upgradedType matches none of the three tiers.
		this.description = "Will turn ingots into tools to increase work productivity, and weapons your villagers can use to defend themselves.";

		// Costs climb per tier: iron ingots go 4, 8, 16 and wood 24, 48, 56, while BOARD first
		// appears at upgrade one and STONE only at upgrade two.
		if(this.upgradedType == TileSet.TOOLSMITHY) {
			this.name = "Makeshift Toolsmithy"; 
			this.resourceBaseValues.put(ResourceType.WOOD, 24);
			this.resourceBaseValues.put(ResourceType.ROCK, 24);
			this.resourceBaseValues.put(ResourceType.IRON_INGOT, 4);
		} 
		else if(this.upgradedType == TileSet.TOOLSMITHY_UPGRADE_1) {		
			this.name = "Toolsmithy";
			this.resourceBaseValues.put(ResourceType.WOOD, 48);
			this.resourceBaseValues.put(ResourceType.BOARD, 8);
			this.resourceBaseValues.put(ResourceType.ROCK, 24);
			this.resourceBaseValues.put(ResourceType.IRON_INGOT, 8);
		} 
		else if(this.upgradedType == TileSet.TOOLSMITHY_UPGRADE_2) {		
			this.name = "Established Toolsmithy";
			this.resourceBaseValues.put(ResourceType.WOOD, 56);
			this.resourceBaseValues.put(ResourceType.BOARD, 8);
			this.resourceBaseValues.put(ResourceType.ROCK, 40);
			this.resourceBaseValues.put(ResourceType.STONE, 16);
			this.resourceBaseValues.put(ResourceType.IRON_INGOT, 16);
		}
	}

	@Override
	protected void initConstruction() throws SlickException {
		// super runs first, so the values assigned below override anything the base class puts in
		// the same fields.
		super.initConstruction();
		
		if(this.upgradedType == TileSet.TOOLSMITHY) {
		
			this.mobGroup = MobGroup.VILLAGER;
			
			// These accepted construction resources are exactly the base tier's cost keys in
			// initUpgrade: wood, rock and iron ingots.
			this.canBuildingBeBuilt.add(ResourceType.WOOD);
			this.canBuildingBeBuilt.add(ResourceType.ROCK);
			this.canBuildingBeBuilt.add(ResourceType.IRON_INGOT);
			
			this.allowDismantle = true;
			this.allowPause = true;
		} else if(this.upgradedType == TileSet.TOOLSMITHY_UPGRADE_1) {
			
			// While upgrade one is under construction the building carries the same stats as a
			// finished base tier: 2 workers and storage 32.
			this.mobGroup = MobGroup.VILLAGER;
						
			this.canBuildingStore.add(ResourceType.AXE);
			this.canBuildingStore.add(ResourceType.HAMMER);
			this.canBuildingStore.add(ResourceType.HOE);
			this.canBuildingStore.add(ResourceType.PICK_AXE);
			this.canBuildingStore.add(ResourceType.SHOVEL);
			this.canBuildingStore.add(ResourceType.SWORD);
			this.canBuildingStore.add(ResourceType.IRON_INGOT);
						
			this.canBuildingBeBuilt.add(ResourceType.WOOD);
			this.canBuildingBeBuilt.add(ResourceType.BOARD);
			this.canBuildingBeBuilt.add(ResourceType.ROCK);
			this.canBuildingBeBuilt.add(ResourceType.IRON_INGOT);
						
			this.workerJobType = MobJobType.TOOLSMITH;
			this.workersProvided = 2;
			
			this.baseRange = 16;
			this.baseDesirability = 1;
						
			this.resourceStorageMax = 32;
			this.rangeX = 3;
			this.rangeY = 6;
			
			this.allowDismantle = true;
			this.allowPause = true;
		} else if(this.upgradedType == TileSet.TOOLSMITHY_UPGRADE_2) {
			
			// Upgrade two under construction mirrors a finished upgrade one: 3 workers, storage 48
			// and a 5.0 refining reduction per tool.
			this.mobGroup = MobGroup.VILLAGER;
						
			this.canBuildingStore.add(ResourceType.AXE);
			this.canBuildingStore.add(ResourceType.HAMMER);
			this.canBuildingStore.add(ResourceType.HOE);
			this.canBuildingStore.add(ResourceType.PICK_AXE);
			this.canBuildingStore.add(ResourceType.SHOVEL);
			this.canBuildingStore.add(ResourceType.SWORD);
			this.canBuildingStore.add(ResourceType.IRON_INGOT);
						
			this.canBuildingBeBuilt.add(ResourceType.WOOD);
			this.canBuildingBeBuilt.add(ResourceType.BOARD);
			this.canBuildingBeBuilt.add(ResourceType.ROCK);
			this.canBuildingBeBuilt.add(ResourceType.STONE);
			this.canBuildingBeBuilt.add(ResourceType.IRON_INGOT);
						
			this.workerJobType = MobJobType.TOOLSMITH;
			this.workersProvided = 3;
			
			this.baseRange = 16;
			this.baseDesirability = 1;
						
			this.resourceStorageMax = 48;
			this.refiningSpeedReduction.put(ResourceType.AXE, 5.0);
			this.refiningSpeedReduction.put(ResourceType.HAMMER, 5.0);
			this.refiningSpeedReduction.put(ResourceType.HOE, 5.0);
			this.refiningSpeedReduction.put(ResourceType.PICK_AXE, 5.0);
			this.refiningSpeedReduction.put(ResourceType.SHOVEL, 5.0);
			this.refiningSpeedReduction.put(ResourceType.SWORD, 5.0);
			this.rangeX = 3;
			this.rangeY = 6;
			
			this.allowDismantle = true;
			this.allowPause = true;
		}	
	}
	
	@Override
	protected void initAbandoned() throws SlickException {
		// The abandoned state does not branch on tier: after super it sets the mob group to NONE
		// and accepts only the base tier's wood, rock and iron ingots.
		super.initAbandoned();
		this.mobGroup = MobGroup.NONE;
		
		this.canBuildingBeBuilt.add(ResourceType.WOOD);
		this.canBuildingBeBuilt.add(ResourceType.ROCK);
		this.canBuildingBeBuilt.add(ResourceType.IRON_INGOT);
		
		this.allowDismantle = true;
		this.allowPause = true;
	}
	
	@Override
	protected void initBuilt() throws SlickException {
		super.initBuilt();
		
		// Built values step up per tier: workers 2, 3, 4, storage 32, 48, 64, refining reduction
		// none, 5.0, 10.0, while range and interaction stay 3 by 6 throughout.
		if(this.upgradedType == TileSet.TOOLSMITHY) {
		
			this.mobGroup = MobGroup.VILLAGER;
			
			this.workerJobType = MobJobType.TOOLSMITH;
			this.workersProvided = 2;
			
			this.baseRange = 16;
			this.baseDesirability = 1;
						
			this.resourceStorageMax = 32;
			
			// canUpgrade with nextUpgradeType names the tier this one becomes; upgrade two sets
			// neither, so it is the last tier in the chain.
			this.canUpgrade = true;
			this.nextUpgradeType = TileSet.TOOLSMITHY_UPGRADE_1;
			
			this.rangeX = 3;
			this.rangeY = 6;
			this.interactX = 3;
			this.interactY = 6;
			
			this.canBuildingStore.add(ResourceType.AXE);
			this.canBuildingStore.add(ResourceType.HAMMER);
			this.canBuildingStore.add(ResourceType.HOE);
			this.canBuildingStore.add(ResourceType.PICK_AXE);
			this.canBuildingStore.add(ResourceType.SHOVEL);
			this.canBuildingStore.add(ResourceType.SWORD);
			this.canBuildingStore.add(ResourceType.IRON_INGOT);
		
			this.allowDismantle = true;
			// canFill is set only in the built state, never during construction or when abandoned.
			this.canFill = true;
			this.allowPause = true;
		} 
		else if(this.upgradedType == TileSet.TOOLSMITHY_UPGRADE_1) {
			
			this.mobGroup = MobGroup.VILLAGER;
			
			this.workerJobType = MobJobType.TOOLSMITH;
			this.workersProvided = 3;
			
			this.baseRange = 16;
			this.baseDesirability = 1;
						
			this.resourceStorageMax = 48;
			
			this.canUpgrade = true;
			this.nextUpgradeType = TileSet.TOOLSMITHY_UPGRADE_2;
			
			this.rangeX = 3;
			this.rangeY = 6;
			this.interactX = 3;
			this.interactY = 6;
			
			this.canBuildingStore.add(ResourceType.AXE);
			this.canBuildingStore.add(ResourceType.HAMMER);
			this.canBuildingStore.add(ResourceType.HOE);
			this.canBuildingStore.add(ResourceType.PICK_AXE);
			this.canBuildingStore.add(ResourceType.SHOVEL);
			this.canBuildingStore.add(ResourceType.SWORD);
			this.canBuildingStore.add(ResourceType.IRON_INGOT);
			
			this.refiningSpeedReduction.put(ResourceType.AXE, 5.0);
			this.refiningSpeedReduction.put(ResourceType.HAMMER, 5.0);
			this.refiningSpeedReduction.put(ResourceType.HOE, 5.0);
			this.refiningSpeedReduction.put(ResourceType.PICK_AXE, 5.0);
			this.refiningSpeedReduction.put(ResourceType.SHOVEL, 5.0);
			this.refiningSpeedReduction.put(ResourceType.SWORD, 5.0);
			
			this.allowDismantle = true;
			this.canFill = true;
			this.allowPause = true;
		} 
		else if(this.upgradedType == TileSet.TOOLSMITHY_UPGRADE_2) {
			
			this.mobGroup = MobGroup.VILLAGER;
			
			this.workerJobType = MobJobType.TOOLSMITH;
			this.workersProvided = 4;
			
			this.baseRange = 16;
			this.baseDesirability = 1;
						
			this.resourceStorageMax = 64;
			
			// Ten per tool type, double the upgrade-one figure; all six tools share one value, and
			// IRON_INGOT, though storable, gets no reduction.
			this.refiningSpeedReduction.put(ResourceType.AXE, 10.0);
			this.refiningSpeedReduction.put(ResourceType.HAMMER, 10.0);
			this.refiningSpeedReduction.put(ResourceType.HOE, 10.0);
			this.refiningSpeedReduction.put(ResourceType.PICK_AXE, 10.0);
			this.refiningSpeedReduction.put(ResourceType.SHOVEL, 10.0);
			this.refiningSpeedReduction.put(ResourceType.SWORD, 10.0);
			
			this.rangeX = 3;
			this.rangeY = 6;
			this.interactX = 3;
			this.interactY = 6;
			
			this.canBuildingStore.add(ResourceType.AXE);
			this.canBuildingStore.add(ResourceType.HAMMER);
			this.canBuildingStore.add(ResourceType.HOE);
			this.canBuildingStore.add(ResourceType.PICK_AXE);
			this.canBuildingStore.add(ResourceType.SHOVEL);
			this.canBuildingStore.add(ResourceType.SWORD);
			this.canBuildingStore.add(ResourceType.IRON_INGOT);
			
			this.allowDismantle = true;
			this.canFill = true;
			this.allowPause = true;
		}	
	}
}
