/*
 * Tracks the game's resource items along with the per-tile harvest amounts of the terrain,
 * farmland plots, and a limbo pool kept outside the world. Every live item sits in the master list
 * and, depending on where it is, in the ground, in-air or in-building list; a per-tile ground map
 * mirrors the ground list, and the set, move and delete methods keep all of these in step.
 * loadPlaySurvival restores state from the active save and falls back to newPlaySurvival, which
 * rolls fresh tile values; both paths end by loading limbo. Each tick, update recounts items by
 * location, updates them, applies decay to ground items and updates farmland. getPlayProperties
 * and getLimboProperties write the state back out as Properties.
 */
package rpc.resources;

import gnu.trove.map.hash.TObjectIntHashMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;

import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.SpriteSheet;

import rpc.BrushLoader;
import rpc.ModuleBase;
import rpc.console.Console;
import rpc.map.MapModule;
import rpc.mobs.MobBase;
import rpc.objects.ObjectBase;
import rpc.resources.templates.ResourceTemplateArrowBundle;
import rpc.resources.templates.ResourceTemplateAxe;
import rpc.resources.templates.ResourceTemplateBandage;
import rpc.resources.templates.ResourceTemplateBase;
import rpc.resources.templates.ResourceTemplateBoard;
import rpc.resources.templates.ResourceTemplateCrylithium;
import rpc.resources.templates.ResourceTemplateCrystal;
import rpc.resources.templates.ResourceTemplateHammer;
import rpc.resources.templates.ResourceTemplateHealingPotion;
import rpc.resources.templates.ResourceTemplateHoe;
import rpc.resources.templates.ResourceTemplateIronChestArmor;
import rpc.resources.templates.ResourceTemplateIronHelmet;
import rpc.resources.templates.ResourceTemplateIronIngot;
import rpc.resources.templates.ResourceTemplateIronOre;
import rpc.resources.templates.ResourceTemplateLeatherChestArmor;
import rpc.resources.templates.ResourceTemplateLeatherHelmet;
import rpc.resources.templates.ResourceTemplateMedkit;
import rpc.resources.templates.ResourceTemplatePickAxe;
import rpc.resources.templates.ResourceTemplateRation;
import rpc.resources.templates.ResourceTemplateRawFood;
import rpc.resources.templates.ResourceTemplateRock;
import rpc.resources.templates.ResourceTemplateShovel;
import rpc.resources.templates.ResourceTemplateSilk;
import rpc.resources.templates.ResourceTemplateStone;
import rpc.resources.templates.ResourceTemplateStoneBalls;
import rpc.resources.templates.ResourceTemplateSword;
import rpc.resources.templates.ResourceTemplateWood;
import rpc.save.DataHandler;
import rpc.states.StateBase;
import rpc.system.Game;
import rpc.utilities.ArrayFillUtil;
import rpc.utilities.Assignment;
import rpc.utilities.OrderedPair;
import rpc.utilities.SaveUtilities;
import rpc.utilities.Utilities;

public class ResourceModule extends ModuleBase {
	/**
	 * Copied from the map in initModule and used as loop bounds here; resetModule sets them back
	 * to 0.
	 */
	private int mapHeight, mapWidth, mapLayers;
	/**
	 * Remaining harvests per tile, indexed [x][y]. buildResourceMap fills it or a save loads it;
	 * harvestResource, grabResource and damageResource count it down, and updateResourceMap
	 * refills a tile once it reaches zero or below.
	 */
	private byte[][] resourceValues;
	
	/**
	 * DEFAULT is the fallback key that every type has in resourceColorMap.
	 */
	public enum ResourceColorSet{BROWN, GRAY, GREEN, DARK_BROWN, WHITE, BLACK, TAN, BLUE, RED, YELLOW, PURPLE, DEFAULT}
	
	public enum ResourceSlot{HEAD, CHEST, WEAPON, TOOL, ITEM, CARRY}
	
	/**
	 * Each constant's ID is the row it uses in the resource sprite sheet, and getResourceSprite
	 * uses it as the row index. IDs need not be contiguous: BANDAGE jumps to 62 after
	 * HEALING_POTION at 58. Each ID must still be a row the sheet actually has.
	 */
	public enum ResourceSpriteSet{
		WOOD_BROWN(0, "iconWoodBrown"), BOARD_BROWN(1, "iconBoardBrown"), 
		WOOD_RED(2, "iconWoodBrown"), BOARD_RED(3, "iconBoardBrown"), 
		WOOD_GRAY(4, "iconWoodBrown"), BOARD_GRAY(5, "iconBoardBrown"), 
		WOOD_GREEN(6, "iconWoodBrown"), BOARD_GREEN(7, "iconBoardBrown"), 
		WOOD_DARK_BROWN(8, "iconWoodBrown"), BOARD_DARK_BROWN(9, "iconBoardBrown"), 
		ROCK_WHITE(10, "iconRockGray"), STONE_WHITE(11, "iconStoneGray"), 
		ROCK_GRAY(12, "iconRockGray"), STONE_GRAY(13, "iconStoneGray"), 
		ROCK_BLACK(14, "iconRockGray"), STONE_BLACK(15, "iconStoneGray"), 
		ROCK_BROWN(16, "iconRockGray"), STONE_BROWN(17, "iconStoneGray"), 
		ROCK_RED(18, "iconRockGray"), STONE_RED(19, "iconStoneGray"), 
		ROCK_TAN(20, "iconRockGray"), STONE_TAN(21, "iconStoneGray"), 
		IRON_ORE(22, "iconIronOre"), IRON_INGOT(23, "iconIronIngot"), 
		CRYSTAL_RED(24, "iconCrystalRed"), CRYSTAL_GREEN(25, "iconCrystalGreen"), CRYSTAL_BLUE(26, "iconCrystalBlue"), 
		CRYLITHIUM_RED(27, "iconCrylithiumRed"), CRYLITHIUM_GREEN(28, "iconCrylithiumGreen"), CRYLITHIUM_BLUE(29, "iconCrylithiumBlue"),
		CARROT_CROP_YELLOW_ONE(30, "iconCarrotYellow"), CARROT_CROP_YELLOW_TWO(31, "iconCarrotYellow"), CARROT_CROP_YELLOW_THREE(32, "iconCarrotYellow"),
		/**
		 * The three stage constants passed here must be declared above this one, because an enum
		 * constant's arguments cannot refer forward to a constant not yet declared.
		 */
		CARROT_YELLOW(33, CARROT_CROP_YELLOW_ONE, CARROT_CROP_YELLOW_TWO, CARROT_CROP_YELLOW_THREE, "iconCarrotYellow"),
		POTATO_CROP_ONE(34, "iconCarrotYellow"), POTATO_CROP_TWO(35, "iconCarrotYellow"), POTATO_CROP_THREE(36, "iconCarrotYellow"),
		POTATO(37, POTATO_CROP_ONE, POTATO_CROP_TWO, POTATO_CROP_THREE, "iconCarrotYellow"),
		TURNIP_CROP_ONE(38, "iconCarrotYellow"), TURNIP_CROP_TWO(39, "iconCarrotYellow"), TURNIP_CROP_THREE(40, "iconCarrotYellow"),
		TURNIP(41, TURNIP_CROP_ONE, TURNIP_CROP_TWO, TURNIP_CROP_THREE, "iconCarrotYellow"),
		CACTUS_CROP_GREEN_ONE(42, "iconCarrotYellow"), CACTUS_CROP_GREEN_TWO(43, "iconCarrotYellow"), CACTUS_CROP_GREEN_THREE(44, "iconCarrotYellow"),
		CACTUS_GREEN(45, CACTUS_CROP_GREEN_ONE, CACTUS_CROP_GREEN_TWO, CACTUS_CROP_GREEN_THREE, "iconCarrotYellow"),
		ARROW_BUNDLE(46, "iconArrowBundle"), STONE_BALLS(47, "iconStoneBalls"),
		SWORD(48, "iconSword"), PICK_AXE(49, "iconPickAxe"), AXE(50, "iconAxe"), HOE(51, "iconHoe"), HAMMER(52, "iconHammer"), SHOVEL(53, "iconShovel"), 
		LEATHER_HELMET(54, "iconHelmet"), LEATHER_CHEST_ARMOR(55, "iconChestArmor"), IRON_HELMET(56, "iconHelmet"), IRON_CHEST_ARMOR(57, "iconChestArmor"),
		HEALING_POTION(58, "iconHealingPotion"), BANDAGE(62, "iconHealingPotion"), MEDKIT(63, "iconMedkit"), RATION(64, "iconHealingPotion"), SILK(65, "iconSilk");
		
		private int spriteID;
		private String iconName;
		/**
		 * Growth-stage sets. They stay null for every constant built with the two-argument
		 * constructor, so callers of the getters must allow for null.
		 */
		private ResourceSpriteSet cropOne = null;
		private ResourceSpriteSet cropTwo = null;
		private ResourceSpriteSet cropThree = null;
		
		ResourceSpriteSet(int spriteID, String iconName){
			this.spriteID = spriteID;
			this.iconName = iconName;
		}
		
		ResourceSpriteSet(int spriteID, ResourceSpriteSet cropOne, ResourceSpriteSet cropTwo, ResourceSpriteSet cropThree, String iconName){
			this.spriteID = spriteID;
			this.cropOne = cropOne;
			this.cropTwo = cropTwo;
			this.cropThree = cropThree;
			this.iconName = iconName;
		}
		
		public String getIconName(){
			return iconName;
		}
		
		public ResourceSpriteSet getCropOne(){
			return cropOne;
		}
		
		public ResourceSpriteSet getCropTwo(){
			return cropTwo;
		}
		
		public ResourceSpriteSet getCropThree(){
			return cropThree;
		}
		
		public int getID(){
			return spriteID;
		}
	}
	
	/**
	 * Each constant wraps a single template instance created when the enum initialises, and every
	 * getter forwards to it, so item stats live in the template classes.
	 */
	public enum ResourceType{
		WOOD(new ResourceTemplateWood()), BOARD(new ResourceTemplateBoard()), 
		ROCK(new ResourceTemplateRock()), STONE(new ResourceTemplateStone()), 
		IRON_ORE(new ResourceTemplateIronOre()), IRON_INGOT(new ResourceTemplateIronIngot()),
		CRYSTAL(new ResourceTemplateCrystal()), CRYLITHIUM(new ResourceTemplateCrylithium()), 
		RAW_FOOD(new ResourceTemplateRawFood()), RATION(new ResourceTemplateRation()), 
		ARROW_BUNDLE(new ResourceTemplateArrowBundle()), STONE_BALLS(new ResourceTemplateStoneBalls()), 
		SWORD(new ResourceTemplateSword()), PICK_AXE(new ResourceTemplatePickAxe()), 
		AXE(new ResourceTemplateAxe()), HOE(new ResourceTemplateHoe()), HAMMER(new ResourceTemplateHammer()), 
		SHOVEL(new ResourceTemplateShovel()), LEATHER_HELMET(new ResourceTemplateLeatherHelmet()), 
		LEATHER_CHEST_ARMOR(new ResourceTemplateLeatherChestArmor()), 
		IRON_HELMET(new ResourceTemplateIronHelmet()), IRON_CHEST_ARMOR(new ResourceTemplateIronChestArmor()), 
		SILK(new ResourceTemplateSilk()), BANDAGE(new ResourceTemplateBandage()), MEDKIT(new ResourceTemplateMedkit()), 
		HEALING_POTION(new ResourceTemplateHealingPotion());
		
		private final ResourceTemplateBase template;
		
		ResourceType(ResourceTemplateBase template){
			this.template = template;
		}
		
		public String getName(){
			return template.getName();
		}
		
		public String getNamePlural(){
			return template.getNamePlural();
		}
		
		public ResourceType getBaseResource(){
			return template.getBaseResource();
		}
		
		public ResourceSlot getResourceSlot(){
			return template.getResourceSlot();
		}
		
		public int getUses(){
			return template.getUses();
		}
		
		public int getUseTime(){
			return template.getUseTime();
		}
		
		public int getDamagePercent(){
			return template.getDamagePercent();
		}
		
		public int getArmorPercent(){
			return template.getArmorPercent();
		}
		
		public int getFoodPercent(){
			return template.getFoodPercent();
		}
		
		public int getHealthPercent(){
			return template.getHealthPercent();
		}
		
		public int getBaseDurability(){
			return template.getBaseDurability();
		}
	}
	
	/**
	 * Items held outside the world. They are not in resourcesMaster, so update never touches or
	 * counts them. They are saved separately through getLimboProperties.
	 */
	private ArrayList<ResourceBase> resourcesLimbo = new ArrayList<ResourceBase>();
	/**
	 * Every live item in the world; the location lists below hold subsets of it. Saving, update
	 * and lookup by ID all walk this list.
	 */
	private ArrayList<ResourceBase> resourcesMaster = new ArrayList<ResourceBase>();
	/**
	 * Items on mobs or grabbed; renderResourcesInAir draws from this list.
	 */
	private ArrayList<ResourceBase> resourcesInAir = new ArrayList<ResourceBase>();
	private ArrayList<ResourceBase> resourcesInBuilding = new ArrayList<ResourceBase>();
	private ArrayList<ResourceBase> resourcesOnGround = new ArrayList<ResourceBase>();
	private ArrayList<FarmlandBase> farmlandArray = new ArrayList<FarmlandBase>();
	/**
	 * Holds 1 where a ground item sits and 0 elsewhere. setGroundMap and resetGroundMap keep it in
	 * step with resourcesOnGroundMap, and findOpenSpace and isResourcesOnGround test it.
	 */
	private int[][] resourcesOnGroundByteMap;
	/**
	 * Holds at most one item per tile; setGroundMap overwrites any earlier entry.
	 */
	private ResourceBase[][] resourcesOnGroundMap;
	private SpriteSheet resourceSheet;
	/**
	 * Indexed [column][row] of the sheet, the same order as SpriteSheet.getSprite(x, y).
	 */
	private Image[][] resourceImages;
	/**
	 * Per-type counts rebuilt at the start of each update, split by location: in a building, on
	 * the ground, or carried by a villager.
	 */
	private TObjectIntHashMap<ResourceType> resourceStores = new TObjectIntHashMap<ResourceType>();
	private TObjectIntHashMap<ResourceType> resourceGround = new TObjectIntHashMap<ResourceType>();
	private TObjectIntHashMap<ResourceType> resourceCarried = new TObjectIntHashMap<ResourceType>();
	/**
	 * Next IDs to hand out. They are saved as resourcesLastID and farmlandLastID, so a loaded game
	 * continues without reusing an ID.
	 */
	private int resourceID, farmlandID;
	
	/**
	 * Maps type to colour to sprite set; loadResourceColorMap builds it with an inner map for
	 * every type.
	 */
	public HashMap<ResourceType, HashMap<ResourceColorSet, ResourceSpriteSet>> resourceColorMap;
	/**
	 * Maps a base type to the rare types harvestResource may yield instead. resourceRaresWeight is
	 * keyed by the rare type, not by the base type.
	 */
	public HashMap<ResourceType, ArrayList<ResourceType>> resourceRares;
	public HashMap<ResourceType, Integer> resourceRaresWeight;
	
	/**
	 * The sheet, images and grids are built only while they are null, so an initModule after
	 * resetModule reuses them; the colour and rare tables are rebuilt every time. The map
	 * dimensions are read before the grids are sized from them. initLoad runs last so that every
	 * table and grid exists before the load path uses it.
	 */
	@Override
	public void initModule(StateBase cS) throws SlickException{
		super.initModule(cS);
		
		if(resourceSheet == null){
			resourceSheet = new SpriteSheet("res/resourceSheet.png", map.getTileWidth(), map.getTileHeight());
			// GL_NEAREST
			resourceSheet.setFilter(9728);
			// For example, POTATO's row 37 at frame column 2 ends up in resourceImages[2][37].
			resourceImages = new Image[resourceSheet.getHorizontalCount()][resourceSheet.getVerticalCount()];

			for(int x = 0; x < resourceSheet.getHorizontalCount(); x++){
				for(int y = 0; y < resourceSheet.getVerticalCount(); y++){
					resourceImages[x][y] = resourceSheet.getSprite(x, y);
				}
			}
		}
		
		loadResourceColorMap();
		loadResourceRares();
		
		mapHeight = map.getMapHeight();
		mapWidth = map.getMapWidth();
		mapLayers = map.getMapLayers();
		
		if(resourceValues == null){
			resourceValues = new byte[mapWidth][mapHeight];
		}
		if(resourcesOnGroundByteMap == null){
			resourcesOnGroundByteMap = new int[mapWidth][mapHeight];
		}
		if(resourcesOnGroundMap == null){
			resourcesOnGroundMap = new ResourceBase[mapWidth][mapHeight];
		}
		
		initLoad();
	}
	
	/**
	 * An empty inner map is created for every ResourceType first, so get(type) here and in
	 * getResourceSpriteSet never yields null. Each type then gets a DEFAULT entry, and colours
	 * without their own entry fall back to it: ROCK with BLUE gives ROCK_GRAY.
	 */
	private void loadResourceColorMap(){
		resourceColorMap = new HashMap<ResourceType, HashMap<ResourceColorSet, ResourceSpriteSet>>();
		for(ResourceType t : ResourceType.values()){
			resourceColorMap.put(t, new HashMap<ResourceColorSet, ResourceSpriteSet>());
		}
		
		resourceColorMap.get(ResourceType.WOOD).put(ResourceColorSet.DEFAULT, ResourceSpriteSet.WOOD_BROWN);
		resourceColorMap.get(ResourceType.WOOD).put(ResourceColorSet.BROWN, ResourceSpriteSet.WOOD_BROWN);
		resourceColorMap.get(ResourceType.WOOD).put(ResourceColorSet.RED, ResourceSpriteSet.WOOD_RED);
		resourceColorMap.get(ResourceType.WOOD).put(ResourceColorSet.GRAY, ResourceSpriteSet.WOOD_GRAY);
		resourceColorMap.get(ResourceType.WOOD).put(ResourceColorSet.GREEN, ResourceSpriteSet.WOOD_GREEN);
		resourceColorMap.get(ResourceType.WOOD).put(ResourceColorSet.DARK_BROWN, ResourceSpriteSet.WOOD_DARK_BROWN);
		resourceColorMap.get(ResourceType.WOOD).put(ResourceColorSet.BROWN, ResourceSpriteSet.WOOD_BROWN);
		resourceColorMap.get(ResourceType.WOOD).put(ResourceColorSet.BROWN, ResourceSpriteSet.WOOD_BROWN);
		
		resourceColorMap.get(ResourceType.BOARD).put(ResourceColorSet.DEFAULT, ResourceSpriteSet.BOARD_BROWN);
		resourceColorMap.get(ResourceType.BOARD).put(ResourceColorSet.BROWN, ResourceSpriteSet.BOARD_BROWN);
		resourceColorMap.get(ResourceType.BOARD).put(ResourceColorSet.RED, ResourceSpriteSet.BOARD_RED);
		resourceColorMap.get(ResourceType.BOARD).put(ResourceColorSet.GRAY, ResourceSpriteSet.BOARD_GRAY);
		resourceColorMap.get(ResourceType.BOARD).put(ResourceColorSet.GREEN, ResourceSpriteSet.BOARD_GREEN);
		resourceColorMap.get(ResourceType.BOARD).put(ResourceColorSet.DARK_BROWN, ResourceSpriteSet.BOARD_DARK_BROWN);
		resourceColorMap.get(ResourceType.BOARD).put(ResourceColorSet.BROWN, ResourceSpriteSet.BOARD_BROWN);
		resourceColorMap.get(ResourceType.BOARD).put(ResourceColorSet.BROWN, ResourceSpriteSet.BOARD_BROWN);
		
		resourceColorMap.get(ResourceType.ROCK).put(ResourceColorSet.DEFAULT, ResourceSpriteSet.ROCK_GRAY);
		resourceColorMap.get(ResourceType.ROCK).put(ResourceColorSet.WHITE, ResourceSpriteSet.ROCK_WHITE);
		resourceColorMap.get(ResourceType.ROCK).put(ResourceColorSet.GRAY, ResourceSpriteSet.ROCK_GRAY);
		resourceColorMap.get(ResourceType.ROCK).put(ResourceColorSet.BLACK, ResourceSpriteSet.ROCK_BLACK);
		resourceColorMap.get(ResourceType.ROCK).put(ResourceColorSet.BROWN, ResourceSpriteSet.ROCK_BROWN);
		resourceColorMap.get(ResourceType.ROCK).put(ResourceColorSet.RED, ResourceSpriteSet.ROCK_RED);
		resourceColorMap.get(ResourceType.ROCK).put(ResourceColorSet.TAN, ResourceSpriteSet.ROCK_TAN);
		
		resourceColorMap.get(ResourceType.STONE).put(ResourceColorSet.DEFAULT, ResourceSpriteSet.STONE_GRAY);
		resourceColorMap.get(ResourceType.STONE).put(ResourceColorSet.WHITE, ResourceSpriteSet.STONE_WHITE);
		resourceColorMap.get(ResourceType.STONE).put(ResourceColorSet.GRAY, ResourceSpriteSet.STONE_GRAY);
		resourceColorMap.get(ResourceType.STONE).put(ResourceColorSet.BLACK, ResourceSpriteSet.STONE_BLACK);
		resourceColorMap.get(ResourceType.STONE).put(ResourceColorSet.BROWN, ResourceSpriteSet.STONE_BROWN);
		resourceColorMap.get(ResourceType.STONE).put(ResourceColorSet.RED, ResourceSpriteSet.STONE_RED);
		resourceColorMap.get(ResourceType.STONE).put(ResourceColorSet.TAN, ResourceSpriteSet.STONE_TAN);
		
		resourceColorMap.get(ResourceType.IRON_ORE).put(ResourceColorSet.DEFAULT, ResourceSpriteSet.IRON_ORE);
		resourceColorMap.get(ResourceType.IRON_INGOT).put(ResourceColorSet.DEFAULT, ResourceSpriteSet.IRON_INGOT);
		
		resourceColorMap.get(ResourceType.CRYSTAL).put(ResourceColorSet.DEFAULT, ResourceSpriteSet.CRYSTAL_RED);
		resourceColorMap.get(ResourceType.CRYSTAL).put(ResourceColorSet.RED, ResourceSpriteSet.CRYSTAL_RED);
		resourceColorMap.get(ResourceType.CRYSTAL).put(ResourceColorSet.GREEN, ResourceSpriteSet.CRYSTAL_GREEN);
		resourceColorMap.get(ResourceType.CRYSTAL).put(ResourceColorSet.BLUE, ResourceSpriteSet.CRYSTAL_BLUE);
		
		resourceColorMap.get(ResourceType.CRYLITHIUM).put(ResourceColorSet.DEFAULT, ResourceSpriteSet.CRYLITHIUM_RED);
		resourceColorMap.get(ResourceType.CRYLITHIUM).put(ResourceColorSet.RED, ResourceSpriteSet.CRYLITHIUM_RED);
		resourceColorMap.get(ResourceType.CRYLITHIUM).put(ResourceColorSet.GREEN, ResourceSpriteSet.CRYLITHIUM_GREEN);
		resourceColorMap.get(ResourceType.CRYLITHIUM).put(ResourceColorSet.BLUE, ResourceSpriteSet.CRYLITHIUM_BLUE);
		
		// carrot, potato, turnip, cactus
		resourceColorMap.get(ResourceType.RAW_FOOD).put(ResourceColorSet.DEFAULT, ResourceSpriteSet.CARROT_YELLOW);
		// These four crop sets are the ones built with growth stages, so a RAW_FOOD item's sprite
		// set has non-null getCropOne through getCropThree whatever its colour, DEFAULT included.
		resourceColorMap.get(ResourceType.RAW_FOOD).put(ResourceColorSet.YELLOW, ResourceSpriteSet.CARROT_YELLOW);
		resourceColorMap.get(ResourceType.RAW_FOOD).put(ResourceColorSet.BROWN, ResourceSpriteSet.POTATO);
		resourceColorMap.get(ResourceType.RAW_FOOD).put(ResourceColorSet.PURPLE, ResourceSpriteSet.TURNIP);
		resourceColorMap.get(ResourceType.RAW_FOOD).put(ResourceColorSet.GREEN, ResourceSpriteSet.CACTUS_GREEN);

		resourceColorMap.get(ResourceType.ARROW_BUNDLE).put(ResourceColorSet.DEFAULT, ResourceSpriteSet.ARROW_BUNDLE);
		
		resourceColorMap.get(ResourceType.STONE_BALLS).put(ResourceColorSet.DEFAULT, ResourceSpriteSet.STONE_BALLS);
		
		resourceColorMap.get(ResourceType.SWORD).put(ResourceColorSet.DEFAULT, ResourceSpriteSet.SWORD);
		resourceColorMap.get(ResourceType.PICK_AXE).put(ResourceColorSet.DEFAULT, ResourceSpriteSet.PICK_AXE);
		resourceColorMap.get(ResourceType.AXE).put(ResourceColorSet.DEFAULT, ResourceSpriteSet.AXE);
		resourceColorMap.get(ResourceType.HOE).put(ResourceColorSet.DEFAULT, ResourceSpriteSet.HOE);
		resourceColorMap.get(ResourceType.HAMMER).put(ResourceColorSet.DEFAULT, ResourceSpriteSet.HAMMER);
		resourceColorMap.get(ResourceType.SHOVEL).put(ResourceColorSet.DEFAULT, ResourceSpriteSet.SHOVEL);
		
		resourceColorMap.get(ResourceType.LEATHER_HELMET).put(ResourceColorSet.DEFAULT, ResourceSpriteSet.LEATHER_HELMET);
		resourceColorMap.get(ResourceType.LEATHER_CHEST_ARMOR).put(ResourceColorSet.DEFAULT, ResourceSpriteSet.LEATHER_CHEST_ARMOR);
		resourceColorMap.get(ResourceType.IRON_HELMET).put(ResourceColorSet.DEFAULT, ResourceSpriteSet.IRON_HELMET);
		resourceColorMap.get(ResourceType.IRON_CHEST_ARMOR).put(ResourceColorSet.DEFAULT, ResourceSpriteSet.IRON_CHEST_ARMOR);
		
		resourceColorMap.get(ResourceType.HEALING_POTION).put(ResourceColorSet.DEFAULT, ResourceSpriteSet.HEALING_POTION);
		resourceColorMap.get(ResourceType.SILK).put(ResourceColorSet.DEFAULT, ResourceSpriteSet.SILK);
		resourceColorMap.get(ResourceType.BANDAGE).put(ResourceColorSet.DEFAULT, ResourceSpriteSet.BANDAGE);
		resourceColorMap.get(ResourceType.MEDKIT).put(ResourceColorSet.DEFAULT, ResourceSpriteSet.MEDKIT);
		resourceColorMap.get(ResourceType.RATION).put(ResourceColorSet.DEFAULT, ResourceSpriteSet.RATION);
	}
	
	/**
	 * Every type gets an empty rare list and a weight of 0, so lookups never return null. Only two
	 * pairs are set: harvesting ROCK can give IRON_ORE, rolled with weight 10, and harvesting WOOD
	 * can give SILK, rolled with weight 25.
	 */
	private void loadResourceRares(){
		resourceRares = new HashMap<ResourceType, ArrayList<ResourceType>>();
		resourceRaresWeight = new HashMap<ResourceType, Integer>();
		for(ResourceType t : ResourceType.values()){
			resourceRares.put(t, new ArrayList<ResourceType>());
			resourceRaresWeight.put(t, 0);
		}
		resourceRares.get(ResourceType.ROCK).add(ResourceType.IRON_ORE);
		resourceRaresWeight.put(ResourceType.IRON_ORE, 10);
		resourceRares.get(ResourceType.WOOD).add(ResourceType.SILK);
		resourceRaresWeight.put(ResourceType.SILK, 25);
	}
	
	/**
	 * Empties every list, count and grid and restarts both ID counters at 0, but keeps the arrays
	 * and the sprite sheet allocated. The dimension fields drop to 0 until the next initModule
	 * sets them.
	 */
	@Override
	public void resetModule() throws SlickException{
		super.resetModule();
		
		mapHeight = 0;
		mapWidth = 0;
		mapLayers = 0;
		
		ArrayFillUtil.fill(resourceValues, (byte) 0);
		
		resourcesLimbo.clear();
		resourcesMaster.clear();
		resourcesInAir.clear();
		resourcesInBuilding.clear();
		resourcesOnGround.clear();
		farmlandArray.clear();
		ArrayFillUtil.fill(resourcesOnGroundByteMap, 0);
		for(int x = 0; x < resourcesOnGroundMap.length; x++){
			for(int y = 0; y < resourcesOnGroundMap[x].length; y++){
				resourcesOnGroundMap[x][y] = null;
			}
		}
		
		resourceStores.clear();
		resourceGround.clear();
		resourceCarried.clear();
		
		resourceID = 0;
		farmlandID = 0;
	}
	
	/**
	 * Sets the inherited synced flag, then calls loadSync on every item and plot in list order.
	 * Anything added to the lists after this call is not synced by it.
	 */
	public void initLoadSync(){
		synced = true;
		for(int x = 0; x < resourcesMaster.size(); x++){
			resourcesMaster.get(x).loadSync();
		}
		for(int x = 0; x < farmlandArray.size(); x++){
			farmlandArray.get(x).loadSync();
		}
	}
	
	/**
	 * Restores items, farmland and tile values from the active save. Keys run from resource0 up to
	 * the saved last ID; missing keys are skipped, so deleted IDs leave gaps without breaking the
	 * load, and each item keeps its saved ID x. A NullPointerException anywhere hands over to
	 * newPlaySurvival. The early return then stops loadLimbo from running a second time, since
	 * newPlaySurvival already calls it.
	 */
	@Override
	protected void loadPlaySurvival(){
		try{
			Properties properties = save.getActiveSave().getResourceProperties();
			
			int resourcesCount = Integer.parseInt(properties.getProperty("resourcesCount", "0"));
			if(resourcesCount > 0){
				// Example: with items 0, 1 and 4 left and resourceID at 5 when saved, the count is
				// 3, the loop reads keys 0 through 4, and resourceID resumes at 5. New IDs
				// therefore never clash with loaded ones.
				resourceID = Integer.parseInt(properties.getProperty("resourcesLastID"));
				
				for(int x = 0; x < resourceID; x++){
					if(properties.containsKey("resource" + x) == true){
						String[] newResourceString = properties.getProperty("resource" + x).split(",");
						ResourceBase newResource = new ResourceBase(x, newResourceString);
						resourcesMaster.add(newResource);
					}
				}
			}
			
			int farmlandCount = Integer.parseInt(properties.getProperty("farmlandCount", "0"));
			if(farmlandCount > 0){
				farmlandID = Integer.parseInt(properties.getProperty("farmlandLastID"));
				
				for(int x = 0; x < farmlandID; x++){
					if(properties.containsKey("farmland" + x) == true){
						String[] newFarmlandString = properties.getProperty("farmland" + x).split(",");
						FarmlandBase newFarmland = new FarmlandBase(x, newFarmlandString);
						farmlandArray.add(newFarmland);
					}
				}
			}
			
			// Reads one entry per column x, matching how getPlayProperties writes them.
			for(int x = 0; x < resourceValues.length; x++){
				resourceValues[x] = SaveUtilities.toByteArray(properties.getProperty("resourceValues" + x));
			}
		}catch(NullPointerException npe){
			Console.out("Resource save data failed to load, loading defaults!", true);
			newPlaySurvival();
			return;
		}
		
		loadLimbo();
	}
	
	/**
	 * A fresh game rolls tile values from the map, then loads the limbo pool for the current game
	 * mode.
	 */
	@Override
	protected void newPlaySurvival(){
		buildResourceMap();
		
		loadLimbo();
	}
	
	/**
	 * Reads the limbo pool saved for the active save's game mode. Every item is built with ID 0,
	 * since limbo items take no ID from resourceID; getLimboProperties renumbers them when saving.
	 * On a NullPointerException the stack trace is printed, and whatever was added before it stays
	 * in limbo.
	 */
	private void loadLimbo(){
		try{
			Properties properties = DataHandler.getLimboResourcesProperties(save.getActiveSave().getGameMode());
			
			int resourcesCount = Integer.parseInt(properties.getProperty("resourcesCount", "0"));
			if(resourcesCount > 0){
				int limboResourceID = Integer.parseInt(properties.getProperty("resourcesLastID"));
				
				for(int x = 0; x < limboResourceID; x++){
					if(properties.containsKey("resource" + x) == true){
						String[] newResourceString = properties.getProperty("resource" + x).split(",");
						ResourceBase newResource = new ResourceBase(0, newResourceString);
						resourcesLimbo.add(newResource);
					}
				}
			}
		}catch(NullPointerException npe){
			npe.printStackTrace();
			Console.out("Limbo resource save data failed to load, loading defaults!", true);
			return;
		}
	}
	
	/**
	 * Collects each item's and each plot's own properties, then the counts, the next IDs and one
	 * resourceValues entry per column. Arrays.toString writes a column {1, 0, 3} as "[1, 0, 3]",
	 * and loadPlaySurvival hands that string to SaveUtilities.toByteArray. With no items,
	 * resourcesLastID is left out; loadPlaySurvival reads it only when the count is positive.
	 */
	public Properties getPlayProperties(){
		Properties properties = new Properties();
		
		properties.setProperty("version", Game.getVersion());
		
		if(resourcesMaster.size() != 0){
			for(int x = 0; x < resourcesMaster.size(); x++){
				properties.putAll(resourcesMaster.get(x).getPlayProperties());
			}
			properties.setProperty("resourcesCount", Integer.toString(resourcesMaster.size()));
			properties.setProperty("resourcesLastID", Integer.toString(resourceID));
		}else{
			properties.setProperty("resourcesCount", "0");
		}
		
		if(farmlandArray.size() != 0){
			for(int x = 0; x < farmlandArray.size(); x++){
				properties.putAll(farmlandArray.get(x).getPlayProperties());
			}
			properties.setProperty("farmlandCount", Integer.toString(farmlandArray.size()));
			properties.setProperty("farmlandLastID", Integer.toString(farmlandID));
		}else{
			properties.setProperty("farmlandCount", "0");
		}
		
		String[] resourceValuesString = new String[resourceValues.length];
		for(int x = 0; x < resourceValues.length; x++){
			resourceValuesString[x] = Arrays.toString(resourceValues[x]);
			properties.setProperty("resourceValues" + x, resourceValuesString[x]);
		}
		
		return properties;
	}
	
	/**
	 * Renumbers limbo items 0 to n-1 in list order before writing them, changing their IDs in
	 * place. resourcesLastID is set to n, so loadLimbo's loop over IDs below that bound finds
	 * every key.
	 */
	public Properties getLimboProperties(){
		Properties properties = new Properties();
		
		properties.setProperty("version", Game.getVersion());
		
		int nextID = 0;
		if(resourcesLimbo.size() != 0){
			for(int x = 0; x < resourcesLimbo.size(); x++){
				resourcesLimbo.get(x).setID(nextID);
				nextID++;
				properties.putAll(resourcesLimbo.get(x).getPlayProperties());
			}
			properties.setProperty("resourcesCount", Integer.toString(resourcesLimbo.size()));
			properties.setProperty("resourcesLastID", Integer.toString(resourcesLimbo.size()));
		}else{
			properties.setProperty("resourcesCount", "0");
		}
		
		return properties;
	}
	
	/**
	 * Adds a random amount to a tile for every layer whose tile has a resource type, so stacked
	 * resource layers sum. RAW_FOOD adds Utilities.randomInt(1)+1, ROCK adds randomInt(8)+1, and
	 * anything else adds randomInt(4)+1. It adds to what is already there rather than assigning,
	 * so it relies on the grid starting at zero.
	 */
	public void buildResourceMap(){
		if(resourceValues == null){
			resourceValues = new byte[mapWidth][mapHeight];
		}
		for(int x = 0; x < mapWidth; x++){
			for(int y = 0; y < mapHeight; y++){
				for(int l = 0; l < mapLayers; l++){
					if(map.getTileId(x, y, l) != 0){
						int tileID = map.getTileId(x, y, l);
						ResourceType type = map.getMapTileLoader().getTileResourceType(tileID);
						if(type != null){
							if(type == ResourceType.RAW_FOOD){
								resourceValues[x][y] += (byte) (Utilities.randomInt(1)+1);
							}else if(type == ResourceType.ROCK){
								resourceValues[x][y] += (byte) (Utilities.randomInt(8)+1);
							}else{
								resourceValues[x][y] += (byte) (Utilities.randomInt(4)+1);
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Takes one item from the first layer, lowest index first, whose tile has a resource type. The
	 * item may be swapped for a rare, and essence spawns at the tile centre if that tile yields
	 * any. The floater and the count-down run only when an item was made, and reaching zero
	 * consumes the terrain. A tile already at zero still yields an item but is not decremented.
	 */
	public ResourceBase harvestResource(int x, int y) throws SlickException{
		ResourceBase itemOut = null;
		//cycle through tile layers until you get resource
		for(int l = 0; l < mapLayers; l++){
			int tileID = map.getTileId(x, y, l);
			if(tileID != 0){
				ResourceType resourceType = map.getMapTileLoader().getTileResourceType(tileID);
				if(resourceType != null){
					//check for rare
					ResourceType resourceTypeGenerated = map.getMapTileLoader().getTileResourceType(tileID);
					
					if(resourceRares.get(resourceType).size() > 0){
						for(ResourceType t : resourceRares.get(resourceType)){
							// Rares are tried in list order, and the first call of
							// Utilities.randomInt(weight) that returns 0 wins. Under ROCK this is
							// randomInt(10) for IRON_ORE; on any other result the item stays ROCK.
							if(Utilities.randomInt(resourceRaresWeight.get(t)) == 0){
								resourceTypeGenerated = t;
								break;
							}
						}
					}else{
						resourceTypeGenerated = resourceType;
					}
					
					ResourceColorSet color = map.getMapTileLoader().getTileResourceColorSet(tileID);
					
					itemOut = createResourceUnassigned(resourceTypeGenerated, color);
					
					//create essence
					int essenceAmount = map.getMapTileLoader().getTileEssenceAmount(tileID);
					if(essenceAmount > 0){
						// Essence appears at the tile centre in pixels: with 16-pixel tiles, tile
						// x 3 gives 3*16+8 = 56.
						essence.newEssence(x*map.getTileWidth()+map.getTileWidth()/2, y*map.getTileHeight()+map.getTileHeight()/2, Utilities.randomInt(essenceAmount)+1, 1);
					}
					break;
				}else{
					continue;
				}
			}else{
				continue;
			}
		}
		
		if(itemOut != null){
			//create a floater to indicate resource was removed from map tile
			font.newFloater("-1", x * map.getTileWidth() + 4, y * map.getTileHeight() + 4);
			
			// The guard keeps a tile at zero or below from being pushed further down. The drop to
			// zero is what triggers consumeResourceTerrain.
			if(resourceValues[x][y] > 0){
				resourceValues[x][y]--;
				if(resourceValues[x][y] <= 0){
					map.consumeResourceTerrain(x, y);
				}
			}
		}
		
		return itemOut;
	}
	
	/**
	 * Works like harvestResource but with no rare roll. It looks up every layer's tile, including
	 * ID 0, where only the tileID > 0 test keeps it from yielding. Unlike harvestResource, the
	 * floater and the count-down below run whether or not an item was found, so a null return
	 * still costs the tile one unit.
	 */
	public ResourceBase grabResource(int x, int y) throws SlickException{
		ResourceBase itemOut = null;
		
		for(int l = 0; l < mapLayers; l++){

			int tileID = map.getTileId(x, y, l);
			
			ResourceType resource = map.getMapTileLoader().getTileResourceType(tileID);
			ResourceColorSet color = map.getMapTileLoader().getTileResourceColorSet(tileID);
			
			if(tileID > 0 && resource != null){
				itemOut = createResourceUnassigned(resource, color);
				
				int essenceAmount = map.getMapTileLoader().getTileEssenceAmount(tileID);
				if(essenceAmount > 0){
					essence.newEssence(x*map.getTileWidth()+map.getTileWidth()/2, y*map.getTileHeight()+map.getTileHeight()/2, Utilities.randomInt(essenceAmount)+1, 1);
				}
				break;
				
			}else{
				continue;
			}

		}
		
		//create a floater to indicate resource was removed from map tile
		font.newFloater("-1", x * map.getTileWidth() + 4, y * map.getTileHeight() + 4);
		
		if(resourceValues[x][y] > 0){
			resourceValues[x][y]--;
			if(resourceValues[x][y] <= 0){
				map.consumeResourceTerrain(x, y);
			}
		}
		
		return itemOut;
	}
	
	/**
	 * Wears a tile down without yielding an item. While the tile has value left, it spawns essence
	 * from the first layer that has any, decrements, and consumes the terrain on reaching zero.
	 * The erase branch runs only when the tile had nothing left on entry: a tile that drops to
	 * zero here returns first, and one still above zero fails that test.
	 */
	public void damageResource(int x, int y) throws SlickException{
		if(resourceValues[x][y] > 0){
			for(int l = 0; l < mapLayers; l++){
				int tileID = map.getTileId(x, y, l);
				
				if(map.getMapTileLoader().getTileEssenceAmount(tileID) > 0){
					
					//create essence
					int essenceAmount = map.getMapTileLoader().getTileEssenceAmount(tileID);
					if(essenceAmount > 0){
						essence.newEssence(x*map.getTileWidth()+map.getTileWidth()/2, y*map.getTileHeight()+map.getTileHeight()/2, Utilities.randomInt(essenceAmount)+1, 1);
					}
					break;
					
				}else{
					continue;
				}
			}
			
			
			resourceValues[x][y]--;
			
			if(resourceValues[x][y] <= 0){
				map.consumeResourceTerrain(x, y);
				return;
			}
		}

		// Erases only when some topography layer holds a tile and none from the top layer down is
		// invulnerable. Meeting any invulnerable tile clears canErase and stops the scan, even if
		// tiles above it were erasable.
		if(resourceValues[x][y] <= 0){
			boolean canErase = false;
			//cycle through topography layers from top-down, stopping at an invulnerable tile
			for(int l = map.getLayerTopographyTop(); l >= map.getLayerTopographyBottom(); l--){
				int tileID = map.getTileId(x, y, l);
				if(tileID != 0){
					canErase = true;
				}
				if(map.getMapTileLoader().isTileInvulnerable(tileID) == true){
					canErase = false;
					break;
				}
			}
			if(canErase == true){
				map.erase(x, y, MapModule.EraseMode.TOPOGRAPHY, 1, BrushLoader.BrushType.ROUND);
			}
			return;
		}
	}
	
	/**
	 * Returns the harvest of the first plot on the tile; with no plot there, a -1 floater is shown
	 * and null is returned.
	 */
	public ResourceBase harvestCrop(int x, int y) throws SlickException{
		for(int i = 0; i < farmlandArray.size(); i++){
			if(farmlandArray.get(i).getX() == x && farmlandArray.get(i).getY() == y){
				return farmlandArray.get(i).harvest();
			}
		}
		font.newFloater("-1", x * map.getTileWidth() + 4, y * map.getTileHeight() + 4);
		return null;
	}
	
	/**
	 * Registers a new item in the master and ground lists and claims the tile, replacing any item
	 * the ground map held there.
	 */
	public void createResourceOnGround(ResourceType type, ResourceColorSet color, int tileX, int tileY){
		ResourceBase newResource = new ResourceBase(getNextResourceID(), tileX, tileY, type, color);
		resourcesMaster.add(newResource);
		resourcesOnGround.add(newResource);
		setGroundMap(tileX, tileY, newResource);
	}
	
	/**
	 * The item goes into the master and building lists only; it is not placed in resourcesOnGround
	 * or the ground map.
	 */
	public ResourceBase createResourceInBuilding(ResourceType type, ResourceColorSet color, ObjectBase carrier){
		ResourceBase newResource = new ResourceBase(getNextResourceID(), carrier, type, color);
		resourcesMaster.add(newResource);
		resourcesInBuilding.add(newResource);
		return newResource;
	}
	
	/**
	 * The item is in the master list only, until one of the set methods places it somewhere.
	 */
	public ResourceBase createResourceUnassigned(ResourceType type){
		ResourceBase newResource = new ResourceBase(getNextResourceID(), type, ResourceColorSet.DEFAULT);
		resourcesMaster.add(newResource);
		return newResource;
	}
	
	/**
	 * Limbo items take ID 0 and draw nothing from resourceID; they get real IDs only when
	 * getLimboProperties renumbers them.
	 */
	public void createResourceLimbo(ResourceType type){
		//create resources in the Limbo state
		ResourceBase newResource = new ResourceBase(0, type, ResourceColorSet.DEFAULT);
		resourcesLimbo.add(newResource);
	}
	
	public ResourceBase createResourceUnassigned(ResourceType type, ResourceColorSet color){
		ResourceBase newResource = new ResourceBase(getNextResourceID(), type, color);
		resourcesMaster.add(newResource);
		return newResource;
	}
	
	/**
	 * The refined item inherits the base item's colour. The base item is not deleted here.
	 */
	public ResourceBase createRefinedResource(ResourceBase baseResource, ResourceType type){
		ResourceBase refinedResource = createResourceUnassigned(type, baseResource.getColor());
		
		return refinedResource;
	}
	
	/**
	 * Counts are rebuilt first, so they reflect placements as they stood before this tick's item
	 * updates. Items then update, ground items decay, and plots update last.
	 */
	public void update() throws SlickException{
		updateResourceCount();
		
		for(int x = 0; x < resourcesMaster.size(); x++){
			resourcesMaster.get(x).update();
		}
		
		updateResourceDecay();
		
		for(int x = 0; x < farmlandArray.size(); x++){
			farmlandArray.get(x).update();
		}
	}
	
	/**
	 * A ground item takes damage only on ticks when Utilities.randomInt(200) returns 0. Rain or
	 * snow adds 1 damage. Heat adds 6 at or above the fry point, 4 at or above the hot point, 2
	 * above the freezing point, and nothing at or below it. For example, rain at a mild
	 * temperature deals 1 and then 2.
	 */
	private void updateResourceDecay(){
		for(int x = 0; x < resourcesOnGround.size(); x++){
			if(Utilities.randomInt(200) == 0){
				ResourceBase r = resourcesOnGround.get(x);
				//weather
				if(weather.isRaining() == true || weather.isSnowing() == true){
					r.damageResource(1);
				}
				//temperature
				if(weather.getCurrentTemp() >= weather.getFryPoint()){
					r.damageResource(6);
				}else if(weather.getCurrentTemp() >= weather.getHotPoint()){
					r.damageResource(4);
				}else if(weather.getCurrentTemp() > weather.getFreezePoint()){
					r.damageResource(2);
				}else{
					//resource frozen solid
				}
			}
		}
	}
	
	/**
	 * Plots are drawn before items so items sit over farmland. Both sets of draws happen between a
	 * single startUse and endUse on the sheet, so the sheet is bound once for the whole batch.
	 */
	public void renderResourcesOnGround() throws SlickException{
		resourceSheet.startUse();
		for(int x = 0; x < farmlandArray.size(); x++){
			farmlandArray.get(x).render();
		}
		for(int x = 0; x < resourcesOnGround.size(); x++){
			resourcesOnGround.get(x).render();
		}
		resourceSheet.endUse();
	}
	
	/**
	 * Sorts by Y every frame, so items lower on screen are drawn later and overlap those above.
	 * The int casts truncate each Y before subtracting, so items within the same whole pixel
	 * compare equal. An item on a mob is drawn only when it is that mob's carried slot; other
	 * items on a mob are skipped.
	 */
	public void renderResourcesInAir() throws SlickException {
		Collections.sort(resourcesInAir, new Comparator<ResourceBase>(){
			@Override
			public int compare(ResourceBase e1, ResourceBase e2){
				if(e1 == e2){
					return 0;
				}
				return (int) e1.getResourceY() - (int) e2.getResourceY();
			}
		});

		resourceSheet.startUse();
		for(ResourceBase r : resourcesInAir){
			if(r.isOnMob() == false || r.getCarrier().getInventoryCarriedSlot() == r){
				r.render();
			}
		}
		resourceSheet.endUse();
	}

	/**
	 * Returns the grid itself, so a caller's writes change tile values directly.
	 */
	public byte[][] getResourceValues(){
		return resourceValues;
	}

	/**
	 * Moves an item from the air or a building onto a tile. It does not clear any tile the item
	 * occupied before; moveResourcesOnGround handles moves between tiles.
	 */
	public void setResourcesOnGround(int tileX, int tileY, ResourceBase r){
		resourcesInAir.remove(r);
		resourcesInBuilding.remove(r);
		resourcesOnGround.add(r);
		setGroundMap(tileX, tileY, r);
		r.placeOnGround(tileX, tileY);
	}
	
	/**
	 * The old tile is cleared before the new one is claimed, so passing the same tile for both
	 * leaves it claimed. The reverse order would leave the tile marked empty with the item still
	 * on it.
	 */
	public void moveResourcesOnGround(int tileX, int tileY, int x, int y, ResourceBase r){
		resetGroundMap(tileX, tileY);
		setGroundMap(x, y, r);
		r.placeOnGround(x, y);
	}
	
	/**
	 * isOnGround is read before placeInBuilding changes the item's state, so getTileX and getTileY
	 * still give the old tile to clear. The mob, grab and crop methods below follow the same
	 * order.
	 */
	public void setResourceInBuilding(ObjectBase building, ResourceBase r){
		resourcesInAir.remove(r);
		resourcesInBuilding.add(r);
		resourcesOnGround.remove(r);
		if(r.isOnGround() == true){
			resetGroundMap(r.getTileX(), r.getTileY());
		}
		r.placeInBuilding(building);
	}
	
	/**
	 * Mob-held items join resourcesInAir, and renderResourcesInAir draws them when they are the
	 * mob's carried slot.
	 */
	public void setResourceOnMob(MobBase mob, ResourceBase r){
		resourcesInAir.add(r);
		resourcesInBuilding.remove(r);
		resourcesOnGround.remove(r);
		if(r.isOnGround() == true){
			resetGroundMap(r.getTileX(), r.getTileY());
		}
		r.placeOnMob(mob);
	}
	
	/**
	 * Grabbed items also join resourcesInAir, with the same ground-tile clearing as
	 * setResourceOnMob.
	 */
	public void setResourceGrabbed(ResourceBase r){
		resourcesInAir.add(r);
		resourcesInBuilding.remove(r);
		resourcesOnGround.remove(r);
		if(r.isOnGround() == true){
			resetGroundMap(r.getTileX(), r.getTileY());
		}
		r.grab();
	}
	
	/**
	 * A planted item leaves every location list but stays in resourcesMaster, so it is still
	 * updated and saved.
	 */
	public void setResourceAsCrop(ResourceBase r){
		resourcesInAir.remove(r);
		resourcesInBuilding.remove(r);
		resourcesOnGround.remove(r);
		if(r.isOnGround() == true){
			resetGroundMap(r.getTileX(), r.getTileY());
		}
		r.plantInCrop();
	}
	
	/**
	 * deleteResource strips the item from the world first, including unequipping it from its
	 * carrier. The same object then goes to limbo with its old ID until getLimboProperties
	 * renumbers it.
	 */
	public void transferResourceToLimbo(ResourceBase r){
		deleteResource(r);
		resourcesLimbo.add(r);
	}
	
	/**
	 * The limbo object is dropped, and a fresh item with the same type and colour and a new ID is
	 * placed on the tile.
	 */
	public void tranferResourceFromLimbo(ResourceBase r, int x, int y){
		resourcesLimbo.remove(r);
		createResourceOnGround(r.getType(), r.getColor(), x, y);
	}
	
	/**
	 * Limbo must not be empty, since ArrayList.get on an empty list throws
	 * IndexOutOfBoundsException. The chosen entry is swapped for a fresh unassigned item with a
	 * new ID, and placing it is left to the caller.
	 */
	public ResourceBase getRandomResourceFromLimbo(){
		ResourceBase randomResource = resourcesLimbo.get(Utilities.randomInt(resourcesLimbo.size()));
		resourcesLimbo.remove(randomResource);
		ResourceBase resourceOut = createResourceUnassigned(randomResource.getType(), randomResource.getColor());
		return resourceOut;
	}
	
	/**
	 * Removes the item from the master list and every location list and unequips it from any
	 * carrier. The ground tile is cleared and resetFlags is called only when the item was on the
	 * ground.
	 */
	public void deleteResource(ResourceBase r){
		resourcesMaster.remove(r);
		resourcesInAir.remove(r);
		resourcesInBuilding.remove(r);
		resourcesOnGround.remove(r);
		if(r.getCarrier() != null){
			r.getCarrier().unequipResource(r);
		}
		if(r.isOnGround() == true){
			resetGroundMap(r.getTileX(), r.getTileY());
			r.resetFlags();
		}
	}

	/**
	 * Returns the item recorded for the tile, or null. The coordinates must lie inside the grid,
	 * or the array access throws.
	 */
	public ResourceBase getResourceOnGround(int tileX, int tileY){
		if(resourcesOnGroundMap[tileX][tileY] == null){
			return null;
		}else{
			return resourcesOnGroundMap[tileX][tileY];
		}
	}
	
	private void resetGroundMap(int x, int y){
		resourcesOnGroundByteMap[x][y] = 0;
		resourcesOnGroundMap[x][y] = null;
	}
	
	private void setGroundMap(int x, int y, ResourceBase r){
		resourcesOnGroundByteMap[x][y] = 1;
		resourcesOnGroundMap[x][y] = r;
	}
	
	/**
	 * Zeroes all three counts for every type, then files each master item under its type by the
	 * first matching place: carried by a villager mob, then in a building, then on the ground. An
	 * item on a non-villager mob falls through to the building and ground checks. When isOnMob is
	 * true, getCarrier must be non-null.
	 */
	private void updateResourceCount(){
		
		for(ResourceType type : ResourceType.values()){
			resourceStores.put(type, 0);
			resourceGround.put(type, 0);
			resourceCarried.put(type, 0);
		}
		
		for(int i = 0; i < resourcesMaster.size(); i++){
			ResourceBase resource = resourcesMaster.get(i);
			ResourceType resourceType = resourcesMaster.get(i).getType();
			
			for(ResourceType type : ResourceType.values()){
				if(resourceType == type){
					if(resource.isOnMob() == true && resource.getCarrier().getMobGroup() == MobBase.MobGroup.VILLAGER){
						resourceCarried.put(type, resourceCarried.get(type) + 1);
					}else if(resource.isInBuilding() == true){
						resourceStores.put(type, resourceStores.get(type) + 1);
					}else if(resource.isOnGround() == true){
						resourceGround.put(type, resourceGround.get(type) + 1);
					}
					break;
				}
			}
		}
	}
	
	public ArrayList<ResourceBase> getResources(){
		return resourcesMaster;
	}
	
	public ArrayList<ResourceBase> getLimboResources(){
		return resourcesLimbo;
	}
	
	public Image[][] getResourceImages(){
		return resourceImages;
	}
	
	/**
	 * The count comes from the last updateResourceCount, so placements made since then are not
	 * reflected.
	 */
	public int getResourceStores(ResourceType type){
		return resourceStores.get(type);
	}
	
	public int getResourceGround(ResourceType type){
		return resourceGround.get(type);
	}
	
	public int getResourceCarried(ResourceType type){
		return resourceCarried.get(type);
	}
	
	/**
	 * Sums the three location counts; limbo items are never included because they are not in the
	 * master list.
	 */
	public int getResourceTotal(ResourceType type){
		return resourceStores.get(type) + resourceGround.get(type) + resourceCarried.get(type);
	}
	
	/**
	 * Reads the 0/1 grid, which setGroundMap and resetGroundMap keep in step with
	 * resourcesOnGroundMap.
	 */
	public boolean isResourcesOnGround(int tileX, int tileY){
		if(resourcesOnGroundByteMap[tileX][tileY] > 0){
			return true;
		}else{
			return false;
		}
	}
	
	public ResourceType getResourceTypeOnGround(int tileX, int tileY){
		if(resourcesOnGroundMap[tileX][tileY] == null){
			return null;
		}else{
			return resourcesOnGroundMap[tileX][tileY].getType();
		}
	}
	
	public ArrayList<ResourceBase> getResourcesMaster(){
		return resourcesMaster;
	}
	
	public ArrayList<ResourceBase> getResourcesInAir(){
		return resourcesInAir;
	}
	
	public ArrayList<ResourceBase> getResourcesOnGround(){
		return resourcesOnGround;
	}
	
	/**
	 * Keeps the ground items whose tile has a positive value in the object module's range map.
	 */
	public ArrayList<ResourceBase> getResourcesOnGroundInVillage(){
		ArrayList<ResourceBase> list = new ArrayList<ResourceBase>();
		for(int i = 0; i < resourcesOnGround.size(); i++){
			ResourceBase r = resourcesOnGround.get(i);
			if(object.getRangeMap()[r.getTileX()][r.getTileY()] > 0){
				list.add(r);
			}
		}
		return list;
	}
	
	public int[][] getResourcesOnGroundByteMap(){
		return resourcesOnGroundByteMap;
	}
	
	/**
	 * Linear search of the master list by ID. It returns null when no live item has that ID, which
	 * includes limbo items.
	 */
	public ResourceBase getResource(int resourceID){
		for(int i = 0; i < resourcesMaster.size(); i++){
			if(resourcesMaster.get(i).getID() == resourceID){
				return resourcesMaster.get(i);
			}
		}
		return null;
	}
	
	/**
	 * Falls back to the type's DEFAULT set when the colour has no entry, so CRYSTAL with YELLOW
	 * gives CRYSTAL_RED. Every type has a DEFAULT entry, so a null result needs a type missing
	 * from the map.
	 */
	public ResourceSpriteSet getResourceSpriteSet(ResourceType type, ResourceColorSet color){
		if(resourceColorMap.get(type).get(color) == null){
			return resourceColorMap.get(type).get(ResourceColorSet.DEFAULT);
		}else{
			return resourceColorMap.get(type).get(color);
		}
	}
	
	/**
	 * spriteNumber picks the column (the frame) and the set's ID picks the row: STONE_GRAY (13) at
	 * frame 0 is resourceImages[0][13].
	 */
	public Image getResourceSprite(ResourceSpriteSet spriteSet, int spriteNumber){
		return resourceImages[spriteNumber][spriteSet.getID()];
	}
	
	/**
	 * Every ResourceType is a candidate, tools and armour included.
	 */
	public ResourceType getRandomResourceType(){
		int randomDelivery = Utilities.randomInt(ResourceType.values().length);
		return ResourceType.values()[randomDelivery];
	}
	
	/**
	 * Only RAW_FOOD yields a crop; anything else gives null, which matches canPlant.
	 */
	public ResourceType getCrop(ResourceBase r){
		if(r.getType() == ResourceType.RAW_FOOD){
			return ResourceType.RAW_FOOD;
		}
		return null;
	}
	
	public boolean canPlant(ResourceBase r){
		if(r.getType() == ResourceType.RAW_FOOD){
			return true;
		}
		return false;
	}
	
	/**
	 * Returns null when a plot already occupies the tile, so this method adds at most one plot per
	 * tile. Otherwise the new plot takes the next farmland ID.
	 */
	public FarmlandBase createFarmland(int x, int y){
		for(int i = 0; i < farmlandArray.size(); i++){
			if(farmlandArray.get(i).getX() == x && farmlandArray.get(i).getY() == y){
				return null;
			}
		}
		FarmlandBase newFarmland = new FarmlandBase(getNextFarmlandID(), x, y);
		farmlandArray.add(newFarmland);
		return newFarmland;
	}
	
	/**
	 * Each removal uses ArrayList.remove(Object), which matches by equals; plots not present are
	 * ignored.
	 */
	public void deleteFarmland(ArrayList<FarmlandBase> localFarmland){
		for(int i = 0; i < localFarmland.size(); i++){
			farmlandArray.remove(localFarmland.get(i));
		}
	}
	
	/**
	 * Plants into each unplanted plot at the assignment's primary tile and pulls the item out of
	 * the location lists. The loop does not stop at the first match.
	 */
	public void plantCrop(Assignment plant, ResourceBase r){
		for(int i = 0; i < farmlandArray.size(); i++){
			if(farmlandArray.get(i).isPlanted() == false && farmlandArray.get(i).getX() == plant.getPrimaryX() && farmlandArray.get(i).getY() == plant.getPrimaryY()){
				farmlandArray.get(i).setCropType(r);
				setResourceAsCrop(r);
			}
		}
	}
	
	/**
	 * Returns false when no plot is on the tile; otherwise it returns the first plot's grown
	 * state.
	 */
	public boolean isCropGrown(Assignment plant){
		for(int i = 0; i < farmlandArray.size(); i++){
			if(farmlandArray.get(i).getX() == plant.getPrimaryX() && farmlandArray.get(i).getY() == plant.getPrimaryY()){
				return farmlandArray.get(i).isGrown();
			}
		}
		return false;
	}
	
	public boolean isCrop(Assignment plant){
		return isCrop(plant.getPrimaryX(), plant.getPrimaryY());
	}
	
	/**
	 * True for any plot on the tile, planted or not.
	 */
	public boolean isCrop(int x, int y){
		for(int i = 0; i < farmlandArray.size(); i++){
			if(farmlandArray.get(i).getX() == x && farmlandArray.get(i).getY() == y){
				return true;
			}
		}
		return false;
	}
	
	public ArrayList<FarmlandBase> getFarmlandArray(){
		return farmlandArray;
	}
	
	/**
	 * Looks a plot up by its ID, not by position; returns null if there is none.
	 */
	public FarmlandBase getFarmland(int f){
		for(int i = 0; i < farmlandArray.size(); i++){
			if(farmlandArray.get(i).getID() == f){
				return farmlandArray.get(i);
			}
		}
		return null;
	}
	
	/**
	 * Returns the current counter and then advances it, so the first item after resetModule gets 0
	 * and no ID repeats until the next reset.
	 */
	public int getNextResourceID(){
		int ID = resourceID;
		resourceID++;
		return ID;
	}
	
	public int getNextFarmlandID(){
		int ID = farmlandID;
		farmlandID++;
		return ID;
	}
	
	/**
	 * Refills a tile only when its value is zero or below. The test is repeated for each layer, so
	 * once one resource layer adds its amount, later layers see a positive value and add nothing.
	 * Unlike buildResourceMap, which sums every layer, only the lowest-index resource layer counts
	 * here: rock below wood adds just the rock's randomInt(8)+1.
	 */
	public void updateResourceMap(int x, int y) throws SlickException{
		for(int l = 0; l < mapLayers; l++){
			if(map.getTileId(x, y, l) != 0 && resourceValues[x][y] <= 0){
				int tileID = map.getTileId(x, y, l);
				ResourceType type = map.getMapTileLoader().getTileResourceType(tileID);
				if(type != null){
					if(type == ResourceType.RAW_FOOD){
						resourceValues[x][y] += (byte) (Utilities.randomInt(1)+1);
					}else if(type == ResourceType.ROCK){
						resourceValues[x][y] += (byte) (Utilities.randomInt(8)+1);
					}else{
						resourceValues[x][y] += (byte) (Utilities.randomInt(4)+1);
					}
				}
			}
		}
	}

	/**
	 * Working lists for findOpenSpace, kept as fields and cleared on each call: sweepList holds
	 * the ring being expanded and setList collects the next ring.
	 */
	private ArrayList<OrderedPair> sweepList = new ArrayList<OrderedPair>();
	private ArrayList<OrderedPair> setList = new ArrayList<OrderedPair>();
	
	/**
	 * Breadth-first search outward from the given tile for the nearest tile with no ground
	 * resource and no block. Each ring of neighbours is expanded before any is tested, and the
	 * first match ends the search. If a whole pass runs out of tiles, the visited map is rebuilt
	 * as all zeros and the search restarts from the start tile, this time ignoring blocks when
	 * choosing where to spread. If that retry also runs out of tiles, the start tile is returned.
	 */
	public OrderedPair findOpenSpace(int tileX, int tileY) throws SlickException{
		// Edge tiles are never expanded, so the search starts from the nearest inner tile.
		tileX = Math.max(1, Math.min(map.getMapWidth() - 2, tileX));
		tileY = Math.max(1, Math.min(map.getMapHeight() - 2, tileY));
		sweepList.clear();
		setList.clear();
		// tileCheck starts as a copy of the block map, so any nonzero, blocked tile already counts
		// as seen and is never queued on the first pass; the value 2 marks a queued tile.
		byte[][] blockMap = map.getBlockMap();
		byte[][] tileCheck = new byte[map.getMapWidth()][map.getMapHeight()];
		
		for(int i = 0; i < blockMap.length; i++){
			tileCheck[i] = Arrays.copyOf(blockMap[i], blockMap[i].length);
		}
		
		boolean foundSpot = false;
		boolean retried = false;
		sweepList.add(OrderedPair.getOrderedPair(tileX, tileY));
		tileCheck[tileX][tileY] = 2;
		
		OrderedPair coordinates = null;
		
		while(foundSpot == false){
			
			for(int x = 0; x < sweepList.size(); x++){
				int thisX = sweepList.get(x).getX();
				int thisY = sweepList.get(x).getY();
				
				// Only inner tiles are expanded, but an edge tile can still be returned as the
				// neighbour of an inner one, such as (0,5) found from (1,5).
				if(thisX < map.getMapWidth() - 1 && thisX > 0 && thisY < map.getMapHeight() - 1 && thisY > 0){
					if(tileCheck[thisX][thisY + 1] == 0){
						setList.add(OrderedPair.getOrderedPair(thisX, thisY + 1));
						tileCheck[thisX][thisY + 1] = 2;
					}
					if(tileCheck[thisX][thisY - 1] == 0){
						setList.add(OrderedPair.getOrderedPair(thisX, thisY - 1));
						tileCheck[thisX][thisY - 1] = 2;
					}
					if(tileCheck[thisX - 1][thisY] == 0){
						setList.add(OrderedPair.getOrderedPair(thisX - 1, thisY));
						tileCheck[thisX - 1][thisY] = 2;
					}
					if(tileCheck[thisX + 1][thisY] == 0){
						setList.add(OrderedPair.getOrderedPair(thisX + 1, thisY));
						tileCheck[thisX + 1][thisY] = 2;
					}

					// The four neighbours are tested in the order left, right, y-1, y+1, and break
					// only leaves the for loop; the non-null coordinates then end the search
					// below. Example: starting at (5,5) with (4,5) free and unblocked returns
					// (4,5) on the first pass, even when (5,5) itself is free.
					if(resourcesOnGroundByteMap[thisX - 1][thisY] == 0 && blockMap[thisX - 1][thisY] == 0){
						coordinates = OrderedPair.getOrderedPair(thisX - 1, thisY);
						break;
					}
					if(resourcesOnGroundByteMap[thisX + 1][thisY] == 0 && blockMap[thisX + 1][thisY] == 0){
						coordinates = OrderedPair.getOrderedPair(thisX + 1, thisY);
						break;
					}
					if(resourcesOnGroundByteMap[thisX][thisY - 1] == 0 && blockMap[thisX][thisY - 1] == 0){
						coordinates = OrderedPair.getOrderedPair(thisX, thisY - 1);
						break;
					}
					if(resourcesOnGroundByteMap[thisX][thisY + 1] == 0 && blockMap[thisX][thisY + 1] == 0){
						coordinates = OrderedPair.getOrderedPair(thisX, thisY + 1);
						break;
					}
					
					
				}
			}
			
			if(coordinates != null){
				return coordinates;
			}else{
				sweepList.clear();
				// Although the retry spreads across blocked tiles, the match test still reads
				// blockMap, so any tile it returns is unblocked.
				if(setList.size() <= 0){
					if(retried == false){
						tileCheck = new byte[map.getMapWidth()][map.getMapHeight()];
						sweepList.add(OrderedPair.getOrderedPair(tileX, tileY));
						tileCheck[tileX][tileY] = 2;
						retried = true;
					}else{
						break;
					}
				}
				// After a restart setList is empty, so the next pass sweeps only the start tile.
				sweepList.addAll(setList);
				setList.clear();
			}
		}
		// These lines are reached only when the retry also runs out of tiles.
		sweepList.clear();
		setList.clear();
		
		return OrderedPair.getOrderedPair(tileX, tileY);
	}
	
	/**
	 * Uses straight-line tile distance truncated to int, compared with strict <. dx 3 and dy 4
	 * give 5, which is kept only when distance is 6 or more; dx 1 and dy 1 give 1.41, truncated to
	 * 1.
	 */
	public ArrayList<ResourceBase> getResourcesNearby(int x, int y, int distance){
		ArrayList<ResourceBase> list = new ArrayList<ResourceBase>();
		for(int i = 0; i < resourcesOnGround.size(); i++){
			ResourceBase r = resourcesOnGround.get(i);
			int dx = x - r.getTileX();
			int dy = y - r.getTileY();
			int hValue = (int) Math.sqrt(dx * dx + dy * dy);
			if(hValue < distance){
				list.add(r);
			}
		}
		return list;
	}
	
	/**
	 * Keeps the listed items whose tile appears among the pathfinder's in-range coordinates. The
	 * contains check compares through OrderedPair.equals and scans the whole coordinate list for
	 * each item.
	 */
	public ArrayList<ResourceBase> cullResourcesByDistance(int tileX, int tileY, int distance, ArrayList<ResourceBase> list) throws SlickException{
		ArrayList<ResourceBase> listOut = new ArrayList<ResourceBase>();
		ArrayList<OrderedPair> coordinates = mob.getPathfinder().getCoordinatesInRange(tileX, tileY, distance, false);
		
		for(ResourceBase r : list){
			if(coordinates.contains(OrderedPair.getOrderedPair(r.getTileX(), r.getTileY()))){
				listOut.add(r);
			}
		}
		return listOut;
	}
	
	/**
	 * Returns the first match in limbo list order, or null; the item stays in limbo.
	 */
	public ResourceBase getFirstInLimbo(ResourceType limboRotationResourceType){
		for(ResourceBase r : resourcesLimbo){
			if(r.getType() == limboRotationResourceType){
				return r;
			}
		}
		return null;
	}
	
	/**
	 * Counts the limbo items of the given type, giving 0 for an empty pool.
	 */
	public int getLimboCount(ResourceType limboRotationResourceType){
		int count = 0;
		for(ResourceBase r : resourcesLimbo){
			if(r.getType() == limboRotationResourceType){
				count++;
			}
		}
		return count;
	}
}
