package rpc.states;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.state.StateBasedGame;

import rpc.BrushLoader.BrushType;
import rpc.DataModule.DataDisplayMode;
import rpc.SettingsParser;
import rpc.console.Console;
import rpc.gui.guiEnums.GUIPanelPage;
import rpc.gui.guiEnums.InterfaceMode;
import rpc.gui.states.MapEditorGUI;
import rpc.gui.states.MapEditorOverlayGUI;
import rpc.map.MapModule.EraseMode;
import rpc.map.tileSets.TileSetBase.TileSet;
import rpc.objects.ObjectBase;
import rpc.objects.ObjectBase.ObjectSubType;
import rpc.save.DataHandler;
import rpc.save.SavedGame;
import rpc.system.Game;
import rpc.system.ScaleControl;

/**
 * The map editor. The main menu sets the map's MAP_EDITOR save as the active save before entering,
 * and that save's folder, maps/<pack>/<map>, is the map itself, so saving here rewrites the map.
 */
public class MapEditorState extends StateBase {

	/*
	 * Right Panel Buttons
	 * Button names of MapEditorGUI and what each one selects
	 */
	private static final HashMap<String, GUIPanelPage> PAGES = new HashMap<>();
	private static final HashMap<String, TileSet> BUILDINGS = new HashMap<>();
	private static final HashMap<String, TileSet> TILES = new HashMap<>();
	private static final HashMap<String, TileSet> ROADS = new HashMap<>();
	private static final HashMap<String, DataDisplayMode> DATA_VIEWS = new HashMap<>();
	static {
		// Only buttons named in these maps are checked on a click or hover, so a button left out
		// does nothing. Keys must match the names MapEditorGUI gives its buttons.
		PAGES.put("panelCategoryBuild", GUIPanelPage.RIGHT_CATEGORY_BUILD_1);
		PAGES.put("panelCategoryTiles", GUIPanelPage.RIGHT_CATEGORY_TILES_1);
		PAGES.put("panelCategoryAid", GUIPanelPage.RIGHT_AID);
		PAGES.put("panelCategoryDefense", GUIPanelPage.RIGHT_DEFENSE);
		PAGES.put("panelCategoryFarming", GUIPanelPage.RIGHT_FARMING);
		PAGES.put("panelCategoryHarvesting", GUIPanelPage.RIGHT_HARVESTING);
		PAGES.put("panelCategoryHousing", GUIPanelPage.RIGHT_HOUSING);
		PAGES.put("panelCategoryLighting", GUIPanelPage.RIGHT_LIGHTING);
		PAGES.put("panelCategoryMagic", GUIPanelPage.RIGHT_MAGIC);
		PAGES.put("panelCategoryManufacturing", GUIPanelPage.RIGHT_MANUFACTURING);
		PAGES.put("panelCategoryRefining", GUIPanelPage.RIGHT_REFINING);
		PAGES.put("panelCategoryStorage", GUIPanelPage.RIGHT_SUBCATEGORY_STORAGE);
		PAGES.put("panelSubCategorySmallStorage", GUIPanelPage.RIGHT_SMALL_STORAGE_1);
		PAGES.put("panelSubCategoryStorage", GUIPanelPage.RIGHT_STORAGE_1);
		PAGES.put("panelCategoryWalls", GUIPanelPage.RIGHT_WALLS);
		PAGES.put("panelCategorySpecial", GUIPanelPage.RIGHT_SPECIAL);
		PAGES.put("panelCategoryBricks", GUIPanelPage.RIGHT_BRICKS);
		PAGES.put("panelCategoryCrystals", GUIPanelPage.RIGHT_CRYSTALS);
		PAGES.put("panelCategoryDirt", GUIPanelPage.RIGHT_DIRT);
		PAGES.put("panelCategoryFlowers", GUIPanelPage.RIGHT_FLOWERS);
		PAGES.put("panelCategoryFood", GUIPanelPage.RIGHT_FOOD);
		PAGES.put("panelCategoryGrass", GUIPanelPage.RIGHT_GRASS);
		PAGES.put("panelCategoryGravel", GUIPanelPage.RIGHT_GRAVEL);
		PAGES.put("panelCategoryLava", GUIPanelPage.RIGHT_LAVA);
		PAGES.put("panelCategoryRoads", GUIPanelPage.RIGHT_ROADS_1);
		PAGES.put("panelCategoryRock", GUIPanelPage.RIGHT_ROCK);
		PAGES.put("panelCategorySand", GUIPanelPage.RIGHT_SAND);
		PAGES.put("panelCategorySandstone", GUIPanelPage.RIGHT_SANDSTONE);
		PAGES.put("panelCategoryTar", GUIPanelPage.RIGHT_TAR);
		PAGES.put("panelCategoryTrees", GUIPanelPage.RIGHT_TREES_1);
		PAGES.put("panelCategoryWater", GUIPanelPage.RIGHT_WATER);

		BUILDINGS.put("panelAncillary", TileSet.ANCILLARY);
		BUILDINGS.put("panelClinic", TileSet.CLINIC);
		BUILDINGS.put("panelKitchen", TileSet.KITCHEN);
		BUILDINGS.put("panelBowTower", TileSet.BOW_TOWER);
		BUILDINGS.put("panelBulletTower", TileSet.BULLET_TOWER);
		BUILDINGS.put("panelFireBoltTower", TileSet.FIRE_BOLT_TOWER);
		BUILDINGS.put("panelSlingTower", TileSet.SLING_TOWER);
		BUILDINGS.put("panelStoneGolemCombobulator", TileSet.STONE_GOLEM_COMBOBULATOR);
		BUILDINGS.put("panelWoodGolemCombobulator", TileSet.WOOD_GOLEM_COMBOBULATOR);
		BUILDINGS.put("panelSmallFarm", TileSet.SMALL_FARM);
		BUILDINGS.put("panelFarm", TileSet.FARM);
		BUILDINGS.put("panelCrystalHarvestry", TileSet.CRYSTAL_HARVESTRY);
		BUILDINGS.put("panelLumberShack", TileSet.LUMBER_SHACK);
		BUILDINGS.put("panelMiningFacility", TileSet.MINING_FACILITY);
		BUILDINGS.put("panelSmallHovel", TileSet.SMALL_HOVEL);
		BUILDINGS.put("panelSmallShack", TileSet.SMALL_SHACK);
		BUILDINGS.put("panelTent", TileSet.TENT);
		BUILDINGS.put("panelFirePit", TileSet.FIRE_PIT);
		BUILDINGS.put("panelLargeFirePit", TileSet.LARGE_FIRE_PIT);
		BUILDINGS.put("panelCrystalMotivator", TileSet.CRYSTAL_MOTIVATOR);
		BUILDINGS.put("panelCullisGate", TileSet.CULLIS_GATE);
		BUILDINGS.put("panelEssenceCollector", TileSet.ESSENCE_COLLECTOR);
		BUILDINGS.put("panelArmorsmithy", TileSet.ARMORSMITHY);
		BUILDINGS.put("panelBowyer", TileSet.BOWYER);
		BUILDINGS.put("panelForge", TileSet.FORGE);
		BUILDINGS.put("panelRockTumbler", TileSet.ROCK_TUMBLER);
		BUILDINGS.put("panelToolsmithy", TileSet.TOOLSMITHY);
		BUILDINGS.put("panelWayMakerShack", TileSet.WAY_MAKER_SHACK);
		BUILDINGS.put("panelCrystillery", TileSet.CRYSTILLERY);
		BUILDINGS.put("panelStoneCuttery", TileSet.STONE_CUTTERY);
		BUILDINGS.put("panelLumberMill", TileSet.LUMBER_MILL);
		BUILDINGS.put("panelSmallAmmoStorage", TileSet.SMALL_AMMO_STORAGE);
		BUILDINGS.put("panelSmallCrystalStorage", TileSet.SMALL_CRYSTAL_STORAGE);
		BUILDINGS.put("panelSmallEquipmentStorage", TileSet.SMALL_EQUIPMENT_STORAGE);
		BUILDINGS.put("panelSmallFoodStorage", TileSet.SMALL_FOOD_STORAGE);
		BUILDINGS.put("panelSmallMineralStorage", TileSet.SMALL_MINERAL_STORAGE);
		BUILDINGS.put("panelSmallRockStorage", TileSet.SMALL_ROCK_STORAGE);
		BUILDINGS.put("panelSmallWoodStorage", TileSet.SMALL_WOOD_STORAGE);
		BUILDINGS.put("panelLargeStorage", TileSet.LARGE_STORAGE);
		BUILDINGS.put("panelAmmoStorage", TileSet.AMMO_STORAGE);
		BUILDINGS.put("panelCrystalStorage", TileSet.CRYSTAL_STORAGE);
		BUILDINGS.put("panelEquipmentStorage", TileSet.EQUIPMENT_STORAGE);
		BUILDINGS.put("panelFoodStorage", TileSet.FOOD_STORAGE);
		BUILDINGS.put("panelMineralStorage", TileSet.MINERAL_STORAGE);
		BUILDINGS.put("panelRockStorage", TileSet.ROCK_STORAGE);
		BUILDINGS.put("panelWoodStorage", TileSet.WOOD_STORAGE);
		BUILDINGS.put("panelWoodWall", TileSet.WALL_WOOD_BASIC);
		BUILDINGS.put("panelSturdyWall", TileSet.WALL_STONE_STURDY);
		BUILDINGS.put("panelStoneWall", TileSet.WALL_STONE);
		BUILDINGS.put("panelCamp", TileSet.CASTLE_1);

		TILES.put("panelGrayBricks", TileSet.BRICKS);
		TILES.put("panelGrayTiles", TileSet.TILES);
		TILES.put("panelRedCrystals", TileSet.CRYSTAL_RED);
		TILES.put("panelGreenCrystals", TileSet.CRYSTAL_GREEN);
		TILES.put("panelBlueCrystals", TileSet.CRYSTAL_BLUE);
		TILES.put("panelBrownDirt", TileSet.DIRT_BROWN);
		TILES.put("panelDarkBrownDirt", TileSet.DIRT_DARK_BROWN);
		TILES.put("panelLightBrownDirt", TileSet.DIRT_LIGHT_BROWN);
		TILES.put("panelBlackFlowers", TileSet.FLOWERS_BLACK);
		TILES.put("panelBlueFlowers", TileSet.FLOWERS_BLUE);
		TILES.put("panelPurpleFlowers", TileSet.FLOWERS_PURPLE);
		TILES.put("panelRedFlowers", TileSet.FLOWERS_RED);
		TILES.put("panelWhiteFlowers", TileSet.FLOWERS_WHITE);
		TILES.put("panelYellowFlowers", TileSet.FLOWERS_YELLOW);
		TILES.put("panelCactus", TileSet.CACTUS_GREEN);
		TILES.put("panelCarrots", TileSet.CARROTS);
		TILES.put("panelPotatoes", TileSet.POTATOES);
		TILES.put("panelTurnips", TileSet.TURNIPS);
		TILES.put("panelEmeraldGreenGrass", TileSet.GRASS_EMERALD_GREEN);
		TILES.put("panelGreenGrass", TileSet.GRASS_GREEN);
		TILES.put("panelYellowBrownGrass", TileSet.GRASS_YELLOW_BROWN);
		TILES.put("panelBlueGravel", TileSet.GRAVEL_BLUE);
		TILES.put("panelGrayGravel", TileSet.GRAVEL_GRAY);
		TILES.put("panelRedGravel", TileSet.GRAVEL_RED);
		TILES.put("panelLava", TileSet.LAVA);
		TILES.put("panelBlackRock", TileSet.ROCK_BLACK);
		TILES.put("panelBrownRock", TileSet.ROCK_BROWN);
		TILES.put("panelGrayRock", TileSet.ROCK_GRAY);
		TILES.put("panelRedRock", TileSet.ROCK_RED);
		TILES.put("panelWhiteRock", TileSet.ROCK_WHITE);
		TILES.put("panelBlackSand", TileSet.SAND_BLACK);
		TILES.put("panelRedSand", TileSet.SAND_RED);
		TILES.put("panelTanSand", TileSet.SAND_TAN);
		TILES.put("panelBlackSandstone", TileSet.SANDSTONE_BLACK);
		TILES.put("panelRedSandstone", TileSet.SANDSTONE_RED);
		TILES.put("panelTanSandstone", TileSet.SANDSTONE_TAN);
		TILES.put("panelTar", TileSet.TAR);
		TILES.put("panelBlueDeadTrees", TileSet.TREES_BLUE_DEAD);
		TILES.put("panelBlueStumps", TileSet.TREES_BLUE_COLLECTED);
		TILES.put("panelBlueTrees", TileSet.TREES_BLUE);
		TILES.put("panelBrownDeadTrees", TileSet.TREES_BROWN_DEAD);
		TILES.put("panelBrownStumps", TileSet.TREES_BROWN_COLLECTED);
		TILES.put("panelBrownTrees", TileSet.TREES_BROWN);
		TILES.put("panelDarkGreenDeadTrees", TileSet.TREES_DARK_GREEN_DEAD);
		TILES.put("panelDarkGreenStumps", TileSet.TREES_DARK_GREEN_COLLECTED);
		TILES.put("panelDarkGreenTrees", TileSet.TREES_DARK_GREEN);
		TILES.put("panelGreenDeadTrees", TileSet.TREES_GREEN_DEAD);
		TILES.put("panelGreenStumps", TileSet.TREES_GREEN_COLLECTED);
		TILES.put("panelGreenTrees", TileSet.TREES_GREEN);
		TILES.put("panelRedDeadTrees", TileSet.TREES_RED_DEAD);
		TILES.put("panelRedStumps", TileSet.TREES_RED_COLLECTED);
		TILES.put("panelRedTrees", TileSet.TREES_RED);
		TILES.put("panelWater", TileSet.WATER);

		ROADS.put("panelPath", TileSet.PATH);
		ROADS.put("panelLogPathDebris", TileSet.LOG_PATH_DEBRIS);
		ROADS.put("panelLogPath", TileSet.LOG_PATH);
		ROADS.put("panelCobbleAndLogPathDebris", TileSet.COBBLE_AND_LOG_PATH_DEBRIS);
		ROADS.put("panelCobbleAndLogPath", TileSet.COBBLE_AND_LOG_PATH);
		ROADS.put("panelCobbleAndBoardRoadDebris", TileSet.COBBLE_AND_BOARD_ROAD_DEBRIS);
		ROADS.put("panelCobbleAndBoardRoad", TileSet.COBBLE_AND_BOARD_ROAD);
		ROADS.put("panelCutStoneAndBoardRoadDebris", TileSet.CUT_STONE_AND_BOARD_ROAD_DEBRIS);
		ROADS.put("panelCutStoneAndBoardRoad", TileSet.CUT_STONE_AND_BOARD_ROAD);

		DATA_VIEWS.put("dataViewsMovementCost", DataDisplayMode.MOVEMENT_COST);
		DATA_VIEWS.put("dataViewsBlockMap", DataDisplayMode.BLOCK_MAP);
		DATA_VIEWS.put("dataViewsGrid", DataDisplayMode.GRID);
		DATA_VIEWS.put("dataViewsRange", DataDisplayMode.RANGE_MAP);
		DATA_VIEWS.put("dataViewsDesirability", DataDisplayMode.DESIRABILITY_MAP);
		DATA_VIEWS.put("dataViewsTowerRange", DataDisplayMode.TOWER_RANGE_MAP);
		DATA_VIEWS.put("dataViewsHideTopography", DataDisplayMode.HIDE_TOPOGRAPHY);
		DATA_VIEWS.put("dataViewsCollisionMap", DataDisplayMode.COLLISION_MAP);
		DATA_VIEWS.put("dataViewsShadowMap", DataDisplayMode.SHADOW_MAP);
		DATA_VIEWS.put("dataViewsDepthMap", DataDisplayMode.DEPTH_MAP);
		DATA_VIEWS.put("dataViewsLightValue", DataDisplayMode.LIGHT_VALUE);
		DATA_VIEWS.put("dataViewsPaths", DataDisplayMode.PATHS);
		DATA_VIEWS.put("dataViewsTraffic", DataDisplayMode.TRAFFIC);
		DATA_VIEWS.put("dataViewsRoadDurability", DataDisplayMode.ROAD_DURABILITY);
	}

	private MapEditorGUI gui;
	private MapEditorOverlayGUI overlay;

	/*
	 * Mouse Input
	 */
	private int mouseXPressed;
	private int mouseYPressed;
	/**
	 * Set while the right button drags the map; the overlay then draws the lock icon at the press
	 * point.
	 */
	private boolean moveMapMouse = false;

	/*
	 * Tools
	 * The overlay keeps no getters for these, so the state keeps its own copies
	 */
	private TileSet brushTileSet;
	private TileSet objectType;
	private ObjectSubType objectSubType;
	private EraseMode eraseMode;
	/**
	 * The object picked up by the grab tool. It is already flagged for removal and goes back to
	 * its old place if the tool is changed before it is put down.
	 */
	private ObjectBase grabbedObject;

	public MapEditorState(int ID) {
		/*
		 * Initialize Local Values
		 */
		super(ID);

		/*
		 * Load Modules
		 * No mob, mob job, essence, spawn, influence or help: MobModule would spawn villagers into
		 * the map being edited
		 */
		gameMode = GameMode.MAP_EDITOR;
		loadBackground = true;
		loadCollision = true;
		loadData = true;
		loadDepth = true;
		loadFont = true;
		loadLighting = true;
		loadMapAI = true;
		loadMap = true;
		loadMiniMap = true;
		loadObject = true;
		loadParticle = true;
		loadResource = true;
		loadRoad = true;
		loadSave = true;
		loadShadow = true;
		loadSound = true;
		loadTime = true;
		loadTransition = true;
		loadWeather = true;
	}

	@Override
	protected void loadState() throws SlickException {
		/*
		 * Parent Tasks
		 * Load and initialize rpc.modules and shared variables for this section of the game
		 */
		super.loadState();

		/*
		 * After We Have Verified Modules are Loaded, Setup GUIs
		 */
		if (modulesLoaded) {
			/*
			 * 1. Construct GUIs
			 * MapEditorGUI reads the loaded map's name and author, so it is built only now
			 */
			gui = new MapEditorGUI(gc);
			overlay = new MapEditorOverlayGUI();

			/*
			 * 2. Reset Tools
			 * The GUI starts on the circle brush and the first erase mode
			 */
			brushes.setBrushType(BrushType.ROUND);
			// eraseMode is reset together with the GUI so the erase button shown matches the mode
			// used.
			eraseMode = EraseMode.ALL;
			// Entering the editor again starts with nothing in hand.
			grabbedObject = null;

			/*
			 * Set Initialization Finished Flag
			 */
			debug = false;
			hideGUI = false;
			loadingRequired = false;

			/*
			 * Transition to this State Now
			 */
			setGUI();
			transition.enter();

			/*
			 * Initialize Camera Settings
			 */
			ScaleControl.setWorldScale(2);

			/*
			 * Initialization Time End
			 */
			endTimeTotal = System.currentTimeMillis();
			Console.out("TOTAL TIME: " + (endTimeTotal - startTimeTotal), true);

			currentLoad = "Starting...";
		}
	}

	@Override
	public void render(GameContainer gc, StateBasedGame sbg, Graphics g) throws SlickException {
		super.render(gc, sbg, g);

		/*
		 * Render Load Screen if Modules Not Yet Loaded
		 */
		if (loadingRequired) {
			// Nothing else is drawn while loading, since the GUIs and modules may not exist yet.
			renderLoadScreen();
			return;
		}

		/*
		 * Automatic Processing
		 * Render anything rpc.system.ScaleControl-affected here
		 */
		g.scale(ScaleControl.getWorldScale(), ScaleControl.getWorldScale());

		/*
		 * 1. Render World
		 * Hide Topography leaves out the layers drawn over the terrain
		 */
		background.render();
		map.renderBottom();
		shadow.renderBottom();
		particle.renderBottom();
		resource.renderResourcesOnGround();
		if (data.getDisplayMode() != DataDisplayMode.HIDE_TOPOGRAPHY) {
			map.renderMiddle();
		}
		object.renderTowers();
		resource.renderResourcesInAir();
		if (data.getDisplayMode() != DataDisplayMode.HIDE_TOPOGRAPHY) {
			map.renderTop();
		}
		shadow.renderTop();
		particle.renderTop();
		weather.render(g);
		lighting.render(g);
		data.render(g);
		object.renderOverlay(g, false, debug);

		/*
		 * 2. Render Editor Overlay
		 * It draws under world scale itself and leaves the interface scale set
		 */
		overlay.render(g, mouse, getMouseTileX(), getMouseTileY(), mouseXPressed, mouseYPressed, moveMapMouse);

		/*
		 * 3. Render GUI
		 */
		if (!hideGUI) {
			gui.render(g, mouse, overlay.getInterfaceMode(), debug);
		}

		particle.renderGUI();
		Console.renderBanner(g);

		/*
		 * 4. Render Supplemental Graphics
		 */
		if (debug) {
			renderDebug(65, 0);
		}

		/*
		 * 5. Render Mouse Cursor
		 */
		mouse.setX(mouseX);
		mouse.setY(mouseY);
		mouseCursor.draw(mouseX, mouseY);

		screenShotListener();

		/*
		 * 6. Render Topmost Graphics (called over all other rendered content)
		 */
		transition.render(g);
	}

	@Override
	public void update(GameContainer gc, StateBasedGame sbg, int delta) throws SlickException {
		/*
		 * 1. Call Parent Updates
		 */
		super.update(gc, sbg, delta);

		// gui and overlay are built only after the modules have loaded, so nothing below may run
		// before then.
		if (loadingRequired) {
			return;
		}

		/*
		 * 2. Module Updates
		 * map.update also updates the minimap
		 */
		Console.update();
		map.update();
		time.update();
		weather.update();
		particle.update();
		lighting.update();
		road.update();
		object.update(false);
		sound.update();
		background.update();

		/*
		 * 3. Update Current GUI
		 */
		gui.update();
	}

	@Override
	protected void controlsKeyboard() throws SlickException {
		/*
		 * Keyboard controls are locked out during rpc.transitions
		 */
		if (transition.getControlLockout()) {
			return;
		}

		/*
		 * No Shortcuts While Typing the Map Name or Author
		 * The key presses typed are dropped, so none of them acts once the box loses focus
		 */
		if (gui.hasFocusMapName() || gui.hasFocusMapAuthor()) {
			input.clearKeyPressedRecord();
			return;
		}

		/*
		 * Keyboard Map Arrow Navigation
		 */
		if (input.isKeyDown(SettingsParser.getKeyUp())) {
			// Each call moves the map by 100 while the key is held. Up and left pass positive
			// amounts, and down and right pass negative ones.
			map.moveMapKeyboard(0, 100);
		}
		if (input.isKeyDown(SettingsParser.getKeyDown())) {
			map.moveMapKeyboard(0, -100);
		}
		if (input.isKeyDown(SettingsParser.getKeyLeft())) {
			map.moveMapKeyboard(100, 0);
		}
		if (input.isKeyDown(SettingsParser.getKeyRight())) {
			map.moveMapKeyboard(-100, 0);
		}

		/*
		 * Keyboard Map Zoom
		 */
		if (input.isKeyPressed(SettingsParser.getKeyZoomIn())) {
			zoomIn();
		}
		if (input.isKeyPressed(SettingsParser.getKeyZoomOut())) {
			zoomOut();
		}

		/*
		 * Toggle Full Screen
		 */
		if (input.isKeyPressed(SettingsParser.getKeyFullScreen())) {
			// After the screen size changes, setGUI runs again. Clearing the record and returning
			// drops any other key pressed in the same frame.
			toggleFullScreen();
			setGUI();
			input.clearKeyPressedRecord();
			return;
		}

		if (input.isKeyPressed(SettingsParser.getKeyScreenShot())) {
			takeScreenShot = true;
		}
		if (input.isKeyPressed(SettingsParser.getKeyDebug())) {
			debug = !debug;
		}
		if (input.isKeyPressed(SettingsParser.getKeyHideGUI())) {
			hideGUI = !hideGUI;
		}

		/*
		 * Accent Mode
		 * Painting uses accents only while the key is held (or, with the lock on, only while it is not)
		 */
		if (input.isKeyDown(SettingsParser.getKeyAccentModeToggle())) {
			map.accentModeOn();
		} else {
			map.accentModeOff();
		}

		/*
		 * Popouts
		 */
		if (input.isKeyPressed(SettingsParser.getKeyMainMenu())) {
			gui.toggleMainMenuPopout();
			sound.playButtonClick();
		}
		if (input.isKeyPressed(SettingsParser.getKeyMinimap())) {
			gui.toggleMinimapPopout();
			sound.playButtonClick();
		}
		if (input.isKeyPressed(SettingsParser.getKeyDataViews())) {
			gui.toggleDataViewsPopout();
			sound.playButtonClick();
		}
		if (input.isKeyPressed(SettingsParser.getKeyMapInformation())) {
			gui.toggleMapInformationPopout();
			sound.playButtonClick();
		}

		/*
		 * Data Views
		 */
		if (input.isKeyPressed(SettingsParser.getKeyGrid())) {
			toggleDataView(DataDisplayMode.GRID);
		}
		if (input.isKeyPressed(SettingsParser.getKeyHideTopography())) {
			toggleDataView(DataDisplayMode.HIDE_TOPOGRAPHY);
		}

		/*
		 * Tools
		 */
		if (input.isKeyPressed(SettingsParser.getKeyCycleBrushType())) {
			cycleBrushType();
		}
		if (input.isKeyPressed(SettingsParser.getKeyBrushSizeUp())) {
			brushes.setBrushSizeUp();
		}
		if (input.isKeyPressed(SettingsParser.getKeyBrushSizeDown())) {
			brushes.setBrushSizeDown();
		}
		if (input.isKeyPressed(SettingsParser.getKeyEraseTool())) {
			eraseTool();
		}
		if (input.isKeyPressed(SettingsParser.getKeyHoleTool())) {
			holeTool();
		}
		if (input.isKeyPressed(SettingsParser.getKeyPatchTool())) {
			patchTool();
		}
		if (input.isKeyPressed(SettingsParser.getKeyGrabTool())) {
			setMode(InterfaceMode.GRAB);
			sound.playButtonClick();
		}

		if (input.isKeyPressed(SettingsParser.getKeyCancel())) {
			// setMode also puts back an object still held by the grab tool.
			gui.resetGUI();
			setMode(InterfaceMode.SELECT);
			sound.playButtonClick();
		}
	}

	@Override
	protected void controlsMouse() throws SlickException {
		/*
		 * Basic mouse controls initiated in parent state
		 */
		super.controlsMouse();

		/*
		 * Mouse controls are locked out during rpc.transitions
		 */
		if (transition.getControlLockout()) {
			return;
		}

		// A hidden GUI is not drawn, so its buttons and masks are left out of every check.
		boolean overGUI = !hideGUI && gui.intersectsGUIMask(mouse);

		/*
		 * Mouse Map Navigation
		 * A drag started on the map goes on while the right button is held
		 */
		if (input.isMousePressed(1) && !overGUI) {
			mouseXPressed = mouseX;
			mouseYPressed = mouseY;
			moveMapMouse = true;
		}
		if (input.isMouseButtonDown(1) && moveMapMouse) {
			map.moveMapMouse(mouseXPressed, mouseYPressed, mouseX, mouseY);
		} else {
			moveMapMouse = false;
		}

		// Slick reports a mouse press only once and then clears it, so the result is read once
		// here and shared by the GUI clicks and the map clicks of this frame.
		boolean leftPressed = input.isMousePressed(0);

		if (!hideGUI) {
			/*
			 * Building Description
			 * Shown while a building button is hovered
			 */
			TileSet hovered = null;
			for (Map.Entry<String, TileSet> b : BUILDINGS.entrySet()) {
				if (gui.intersects(b.getKey(), mouse)) {
					hovered = b.getValue();
				}
			}
			gui.setObjectDescriptionPopout(hovered);

			/*
			 * Minimap
			 * The minimap shows one pixel per tile; the view is centred on the tile under the mouse
			 */
			if (input.isMouseButtonDown(0) && gui.intersects("minimapCenter", mouse)) {
				// One minimap pixel is one tile, so the pixel offset is the tile index. With the
				// mouse 30 pixels in, a tile width of 32 and a world width of 800, the map x is
				// 400 - 30 * 32 = -560, which puts tile 30 at the middle of the view.
				float tileX = mouseX - gui.getMinimapX();
				float tileY = mouseY - gui.getMinimapY();
				map.setMapPosition(ScaleControl.getWorldWidth() / 2 - tileX * map.getTileWidth(), ScaleControl.getWorldHeight() / 2 - tileY * map.getTileHeight());
			}

			if (leftPressed) {
				clickGUI();
			}
		}

		/*
		 * Ignore Map Clicks on the GUI
		 */
		if (overGUI) {
			return;
		}

		/*
		 * Map Clicks
		 * Painting tools work while the button is held; buildings and grabbing take one click each
		 */
		boolean leftDown = input.isMouseButtonDown(0);
		int tileX = getMouseTileX();
		int tileY = getMouseTileY();
		int brushSize = brushes.getBrushSize();
		BrushType brushType = brushes.getBrushType();

		switch (overlay.getInterfaceMode()) {
		case BRUSH:
			if (leftDown) {
				map.drawToMap(tileX, tileY, brushTileSet, brushSize, brushType);
			}
			break;
		case ERASE:
			if (leftDown) {
				map.erase(tileX, tileY, eraseMode, brushSize, brushType);
			}
			break;
		case HOLE:
			if (leftDown) {
				map.holeTerrain(tileX, tileY, brushSize, brushType);
			}
			break;
		case PATCH:
			if (leftDown) {
				map.patchTerrain(tileX, tileY, brushSize, brushType);
			}
			break;
		case PLACE_ROAD:
			if (leftDown) {
				map.drawRoad(tileX, tileY, brushTileSet);
			}
			break;
		case WALL:
			if (leftDown) {
				map.placeWall(tileX, tileY, objectType, objectSubType, true);
			}
			break;
		case OBJECT:
			// A refused placement leaves a grabbed object in hand, so it can still be put down
			// elsewhere or returned by changing tools.
			if (leftPressed && map.canPlaceObject(tileX, tileY, objectType, true)) {
				map.placeObject(tileX, tileY, objectType, objectSubType, true);

				// A grabbed object is put down once, then the grab tool is in hand again.
				if (grabbedObject != null) {
					// The grabbed object is cleared before the grab tool is taken again, so the
					// switch does not also put it back at its old place and leave two copies on
					// the map.
					grabbedObject = null;
					overlay.setMode(InterfaceMode.GRAB);
				}
			}
			break;
		case GRAB:
			if (leftPressed) {
				// Walls get no selection frame from the overlay, so only other objects are picked up.
				ObjectBase o = object.getObjectAt(mouse);
				if (o != null && !o.getBaseType().isWall()) {
					// setObject runs before grabbedObject is set because it puts back any object
					// already held. In the other order, the object just picked up would be placed
					// straight back where it was.
					setObject(o.getBaseType(), o.getSubType());
					object.flagObjectForRemoval(o);
					grabbedObject = o;
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Handles a left click on the GUI. Only buttons drawn in the last frame report a hit. The "Map
	 * Writer" and "Settings" buttons have no action.
	 */
	private void clickGUI() throws SlickException {
		/*
		 * Top Bar
		 */
		if (gui.intersects("squarePanelMainMenu", mouse)) {
			gui.toggleMainMenuPopout();
			sound.playButtonClick();
		}
		if (gui.intersects("squarePanelSaveMap", mouse)) {
			saveMap();
			sound.playButtonClick();
		}
		if (gui.intersects("squarePanelMinimap", mouse)) {
			gui.toggleMinimapPopout();
			sound.playButtonClick();
		}
		if (gui.intersects("squarePanelDataViews", mouse)) {
			gui.toggleDataViewsPopout();
			sound.playButtonClick();
		}
		if (gui.intersects("squarePanelMapInformation", mouse)) {
			gui.toggleMapInformationPopout();
			sound.playButtonClick();
		}
		if (gui.intersects("squarePanelMusic", mouse)) {
			gui.toggleMusicPopout();
			sound.playButtonClick();
		}

		/*
		 * Main Menu Popout
		 */
		if (gui.intersects("saveAndExit", mouse)) {
			// The map is saved before the transition starts, so a held object is put back and
			// stored first.
			saveMap();
			transition.startTransition(Game.getMainMenuState());
			sound.playButtonClick();
		}
		if (gui.intersects("exitOnly", mouse)) {
			gui.attemptExit();
			sound.playButtonClick();
		}
		if (gui.intersects("exitOnlyYes", mouse)) {
			// This leaves without saving, so the map on disk keeps its last saved state.
			transition.startTransition(Game.getMainMenuState());
			sound.playButtonClick();
		}

		/*
		 * Data Views Popout
		 */
		for (Map.Entry<String, DataDisplayMode> d : DATA_VIEWS.entrySet()) {
			if (gui.intersects(d.getKey(), mouse)) {
				toggleDataView(d.getValue());
			}
		}

		/*
		 * Map Information Popout
		 */
		if (gui.intersectsMapName(mouse)) {
			gui.setFocusMapName();
		}
		if (gui.intersectsMapAuthor(mouse)) {
			gui.setFocusMapAuthor();
		}

		/*
		 * Music Popout
		 */
		if (gui.intersectsMusic(mouse)) {
			sound.playMusic(gui.getMusicTitle(mouse));
		}

		/*
		 * Right Panel Navigation
		 */
		if (gui.intersects("rightPageBackTop", mouse) || gui.intersects("rightPageBackBottom", mouse)) {
			gui.rightBackPage();
			sound.playButtonClick();
		}
		if (gui.intersects("rightPageUpTop", mouse) || gui.intersects("rightPageUpBottom", mouse)) {
			gui.rightLastPage();
			sound.playButtonClick();
		}
		if (gui.intersects("rightPageDownTop", mouse) || gui.intersects("rightPageDownBottom", mouse)) {
			gui.rightNextPage();
			sound.playButtonClick();
		}
		if (gui.intersects("rightHide", mouse)) {
			gui.toggleRightPanelHidden();
			sound.playButtonClick();
		}

		/*
		 * Right Panel Categories and Entries
		 * The page is read before any change, so one click opens one page
		 */
		GUIPanelPage page = null;
		for (Map.Entry<String, GUIPanelPage> p : PAGES.entrySet()) {
			if (gui.intersects(p.getKey(), mouse)) {
				page = p.getValue();
			}
		}
		if (page != null) {
			gui.setRightPanelPage(page);
			sound.playButtonClick();
		}
		for (Map.Entry<String, TileSet> b : BUILDINGS.entrySet()) {
			if (gui.intersects(b.getKey(), mouse)) {
				// Editor buildings are placed built; the overlay switches to WALL for walls.
				setObject(b.getValue(), ObjectSubType.BUILT);
				sound.playButtonClick();
			}
		}
		for (Map.Entry<String, TileSet> t : TILES.entrySet()) {
			if (gui.intersects(t.getKey(), mouse)) {
				setMode(InterfaceMode.BRUSH);
				// Brush and road tools share brushTileSet, so choosing either one always sets it
				// too. setMode runs first so any held object is put back.
				brushTileSet = t.getValue();
				sound.playButtonClick();
			}
		}
		for (Map.Entry<String, TileSet> r : ROADS.entrySet()) {
			if (gui.intersects(r.getKey(), mouse)) {
				setMode(InterfaceMode.PLACE_ROAD);
				brushTileSet = r.getValue();
				sound.playButtonClick();
			}
		}

		/*
		 * Tools Bar
		 * Only the current brush, erase mode and hole or patch button is shown; clicking it again
		 * moves on to the next one
		 */
		if (gui.intersects("squarePanelBrushCircle", mouse) || gui.intersects("squarePanelBrushFilletedSquare", mouse)
				|| gui.intersects("squarePanelBrushChamferedSquare", mouse) || gui.intersects("squarePanelBrushSquare", mouse)) {
			cycleBrushType();
		}
		if (gui.intersects("roundButtonBrushSizeMinus", mouse)) {
			brushes.setBrushSizeDown();
			sound.playButtonClick();
		}
		if (gui.intersects("roundButtonBrushSizePlus", mouse)) {
			brushes.setBrushSizeUp();
			sound.playButtonClick();
		}
		if (gui.intersects("squarePanelAccentMode", mouse)) {
			map.lockAccentMode();
			sound.playButtonClick();
		}
		if (gui.intersects("squarePanelEraseAll", mouse) || gui.intersects("squarePanelEraseTerrain", mouse) || gui.intersects("squarePanelEraseTopography", mouse)
				|| gui.intersects("squarePanelEraseObjects", mouse) || gui.intersects("squarePanelEraseRoads", mouse)) {
			eraseTool();
		}
		if (gui.intersects("squarePanelHole", mouse)) {
			if (overlay.getInterfaceMode() == InterfaceMode.HOLE) {
				patchTool();
			} else {
				holeTool();
			}
		} else if (gui.intersects("squarePanelPatch", mouse)) {
			if (overlay.getInterfaceMode() == InterfaceMode.PATCH) {
				holeTool();
			} else {
				patchTool();
			}
		}
		if (gui.intersects("squarePanelGrabObject", mouse)) {
			setMode(InterfaceMode.GRAB);
			sound.playButtonClick();
		}
	}

	/**
	 * Writes the map to its folder. The name and author come from Map Information; a name with no
	 * letters or digits, or one whose folder holds another map, is refused and the map keeps its
	 * name. A new name moves the map folder and its files to the new file name, which is how the
	 * map lists find a map.
	 */
	private void saveMap() throws SlickException {
		// An object still held by the grab tool goes back to its place first, so it is saved.
		if (grabbedObject != null) {
			setMode(InterfaceMode.GRAB);
		}

		SavedGame activeSave = save.getActiveSave();
		String packFolder = "maps/" + activeSave.getMapPackFolderName() + "/";
		String oldFileName = activeSave.getMapFileName();
		String name = gui.getMapName();
		// Every character that is not an ASCII letter or digit is dropped. "Red Hill #2" becomes
		// "RedHill2", and a name of only spaces or symbols becomes "".
		String fileName = name.replaceAll("[^a-zA-Z0-9]", "");
		// Keeping the same file name is allowed even though its folder exists, since that folder
		// is this map's own.
		if (fileName.equals("") || (!fileName.equals(oldFileName) && new File(packFolder + fileName).exists())) {
			name = map.getMapName();
			fileName = oldFileName;
		}
		map.setMap(name, gui.getMapAuthor());

		// The save is written under the old file name and then moved, so it ends up in the renamed
		// folder.
		activeSave.saveToDisk();

		if (!fileName.equals(oldFileName)) {
			// The files are renamed inside the old folder first and the folder itself last, so
			// every path used here still exists when it is renamed.
			for (File f : new File(packFolder + oldFileName).listFiles()) {
				// Each file name is taken to start with the old file name, and only that prefix is
				// replaced. With old name Hill and new name RedHill, a file named Hill plus any
				// suffix becomes RedHill plus the same suffix.
				f.renameTo(new File(f.getParentFile(), fileName + f.getName().substring(oldFileName.length())));
			}
			new File(packFolder + oldFileName).renameTo(new File(packFolder + fileName));
			// The active save is rebuilt with the new file name because the old folder no longer
			// exists, and later saves would otherwise look for it.
			save.setActiveSave(new SavedGame(GameMode.MAP_EDITOR, activeSave.getGameType(), activeSave.getMapPackFolderName(), fileName));
		}

		// The map lists were read on entering the editor, so they are read again to show the saved map.
		DataHandler.loadData();
		Console.out("Map saved: " + name, false);
	}

	/**
	 * Puts an object still held by the grab tool back where it was picked up. Objects are placed by
	 * their centre tile, so the centre is worked out from the top-left tile and the size.
	 */
	private void returnGrabbedObject() throws SlickException {
		if (grabbedObject != null) {
			// Integer division picks the middle column. Width 3 at x 10 gives 11; width 2 at x 10
			// also gives 11, the higher of the two middle columns. Rows work the same way.
			map.placeObject(grabbedObject.getObjectX() + grabbedObject.getObjectWidth() / 2, grabbedObject.getObjectY() + grabbedObject.getObjectHeight() / 2,
					grabbedObject.getBaseType(), grabbedObject.getSubType(), true);
			grabbedObject = null;
		}
	}

	private void setMode(InterfaceMode mode) throws SlickException {
		returnGrabbedObject();
		overlay.setMode(mode);
	}

	/**
	 * Takes a building or wall in hand; the overlay picks OBJECT or WALL mode from the type.
	 */
	private void setObject(TileSet type, ObjectSubType subType) throws SlickException {
		returnGrabbedObject();
		objectType = type;
		objectSubType = subType;
		overlay.setObject(type, subType);
	}

	/**
	 * Turns a data view on, or off when it is already shown.
	 */
	private void toggleDataView(DataDisplayMode mode) {
		// Only one data view is shown at a time: choosing another replaces the current one, and
		// choosing the current one turns views off.
		if (data.getDisplayMode() == mode) {
			data.setDisplayMode(DataDisplayMode.NONE);
		} else {
			data.setDisplayMode(mode);
		}
		sound.playButtonClick();
	}

	/**
	 * Circle, filleted square, chamfered square, square, then circle again.
	 */
	private void cycleBrushType() {
		// Indexes 0 to 2 step to the next shape. Any other value, including 3 for the square, goes
		// back to the circle.
		switch (gui.getBrush()) {
		case 0:
			gui.setBrushFilletedSquare();
			brushes.setBrushType(BrushType.FILLETED_SQUARE);
			break;
		case 1:
			gui.setBrushChamferedSquare();
			brushes.setBrushType(BrushType.CHAMFERED_SQUARE);
			break;
		case 2:
			gui.setBrushSquare();
			brushes.setBrushType(BrushType.SQUARE);
			break;
		default:
			gui.setBrushRound();
			brushes.setBrushType(BrushType.ROUND);
			break;
		}
		sound.playButtonClick();
	}

	/**
	 * Takes the eraser, or moves it on to the next erase mode when it is already in hand.
	 */
	private void eraseTool() throws SlickException {
		if (overlay.getInterfaceMode() == InterfaceMode.ERASE) {
			// Adding one to the ordinal, modulo the count, wraps from the last erase mode back to
			// the first. Taking the eraser from another tool keeps the mode it last used.
			eraseMode = EraseMode.values()[(eraseMode.ordinal() + 1) % EraseMode.values().length];
		} else {
			setMode(InterfaceMode.ERASE);
		}
		switch (eraseMode) {
		case ALL:
			gui.setEraseModeAll();
			break;
		case TERRAIN:
			gui.setEraseModeTerrain();
			break;
		case TOPOGRAPHY:
			gui.setEraseModeTopography();
			break;
		case OBJECTS:
			gui.setEraseModeObjects();
			break;
		case ROADS:
			gui.setEraseModeRoads();
			break;
		}
		sound.playButtonClick();
	}

	private void holeTool() throws SlickException {
		setMode(InterfaceMode.HOLE);
		gui.setHolePatchHole();
		sound.playButtonClick();
	}

	private void patchTool() throws SlickException {
		setMode(InterfaceMode.PATCH);
		gui.setHolePatchPatch();
		sound.playButtonClick();
	}

	public void mouseWheelMoved(int change) {
		try {
			// Wheel changes from -50 to 50 are ignored, and a larger change zooms by one step
			// only, however large it is.
			if (change > 50) {
				zoomIn();
			}
			if (change < -50) {
				zoomOut();
			}
		}
		catch (SlickException e) {
			// This method declares no SlickException, so a failure is printed and that zoom step
			// is skipped.
			e.printStackTrace();
		}
	}

	private void zoomIn() throws SlickException {
		int originalWidth = ScaleControl.getWorldWidth();
		int originalHeight = ScaleControl.getWorldHeight();
		ScaleControl.increaseWorldScale();
		zoomUpdate(originalWidth, originalHeight);
	}

	private void zoomOut() throws SlickException {
		int originalWidth = ScaleControl.getWorldWidth();
		int originalHeight = ScaleControl.getWorldHeight();
		ScaleControl.decreaseWorldScale();
		zoomUpdate(originalWidth, originalHeight);
	}

	/**
	 * Keeps the map centred on the same point when the zoom changes: half the change in world size
	 * is added to the map offset, then the offset is clamped again.
	 */
	private void zoomUpdate(int originalWidth, int originalHeight) throws SlickException {
		// Example: the world width goes from 800 to 600, so the offset moves by -200 / 2 = -100.
		// Odd differences are cut toward zero, so -201 also gives -100.
		int adjustmentWidth = (ScaleControl.getWorldWidth() - originalWidth) / 2;
		int adjustmentHeight = (ScaleControl.getWorldHeight() - originalHeight) / 2;
		map.setMapPosition(map.getMapX() + adjustmentWidth, map.getMapY() + adjustmentHeight);
		map.realignMapPosition();
	}
}
