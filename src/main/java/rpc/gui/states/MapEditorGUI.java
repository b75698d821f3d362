/*
 * Builds, lays out and draws the map editor's interface: a top toolbar, a paged palette of
 * buildings and tiles on the right, a bottom row of brush and erase tools, and pop-out windows for
 * the main menu, minimap, data views, map details, music and object descriptions. The constructor
 * creates most widgets once and registers them in guiButtons, and it registers pop-out frames in
 * masks. Each render call hides every button, parks every mask off-screen and then redraws and
 * places only what the current state shows. Callers change that state through the toggle, page and
 * mode setters, call update to sync highlights, and use the hit-test methods, which rely on
 * positions left by the last render.
 */
package rpc.gui.states;

import gnu.trove.map.hash.THashMap;

import java.io.File;
import java.util.ArrayList;

import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.geom.Rectangle;

import rpc.DataModule;
import rpc.DataModule.DataDisplayMode;
import rpc.ImageLoader;
import rpc.SettingsParser;
import rpc.SoundModule;
import rpc.font.FontModule;
import rpc.font.FontModule.FontType;
import rpc.gui.buttons.GUIButton;
import rpc.gui.buttons.GUIButtonGenericWood;
import rpc.gui.buttons.GUIButtonHide;
import rpc.gui.buttons.GUIButtonInputText;
import rpc.gui.buttons.GUIButtonPage;
import rpc.gui.buttons.GUIClickableArea;
import rpc.gui.buttons.GUIClickableText;
import rpc.gui.buttons.GUIIcon;
import rpc.gui.buttons.GUIPanelButton;
import rpc.gui.buttons.GUIRoundButton;
import rpc.gui.buttons.GUISquarePanelButton;
import rpc.gui.guiEnums.GUIPanelPage;
import rpc.gui.guiEnums.InterfaceMode;
import rpc.map.MapModule;
import rpc.map.MiniMapModule;
import rpc.map.tileSets.TileSetBase.TileSet;
import rpc.objects.ObjectBase;
import rpc.objects.ObjectModule;
import rpc.resources.ResourceModule.ResourceType;
import rpc.save.SaveModule;
import rpc.states.StateBase;
import rpc.system.Game;
import rpc.system.ScaleControl;
import rpc.utilities.Utilities;

public class MapEditorGUI {
	/**
	 * Module handles are fetched from StateBase once, when this object is built. The interface
	 * reads map, save, sound, data and object state through them and draws all of its text through
	 * font, so these modules must already exist in StateBase before the constructor runs.
	 */
	private FontModule font = StateBase.getFontModule();
	private ObjectModule object = StateBase.getObjectModule();
	private MapModule map = StateBase.getMapModule();
	private MiniMapModule miniMap = StateBase.getMiniMapModule();
	private SaveModule save = StateBase.getSaveModule();
	private DataModule data = StateBase.getDataModule();
	private SoundModule sound = StateBase.getSoundModule();

	/**
	 * Six blank panel images used as filler on right-panel pages that have fewer entries than
	 * slots. renderBlankPanels draws the last i of them in their numbered order, so each slot
	 * position keeps its own artwork however many real entries come before it.
	 */
	private Image blankLargePanel1, blankLargePanel2, blankLargePanel3, blankLargePanel4, blankLargePanel5, blankLargePanel6;

	/**
	 * Every widget added here is reached by hideButtons, select, deselectAll, intersects,
	 * intersectsGUIMask and the tooltip pass in render. A widget left out of this list, such as
	 * the two text inputs, is untouched by those loops and has to be handled by its own methods.
	 */
	ArrayList<GUIButton> guiButtons = new ArrayList<GUIButton>();
	/**
	 * Frames of the pop-outs and the right panel. At the start of each render all of them are
	 * moved to -10000, and only the ones drawn in that frame are moved back to their real
	 * position, so intersectsGUIMask reports only frames that were on screen in the last render.
	 */
	ArrayList<Rectangle> masks = new ArrayList<Rectangle>();

	private GUISquarePanelButton squarePanelMainMenu, squarePanelSaveMap, squarePanelMinimap, squarePanelDataViews, squarePanelMapInformation, squarePanelMapWriter, squarePanelMusic;

	private Image mainMenuPopout;
	private Rectangle mainMenuPopoutMask;
	private GUIButtonGenericWood settings, saveAndExit, exitOnly, exitOnlyYes;
	/**
	 * attemptExit switches the main menu pop-out from the Exit Only button to a confirmation view.
	 * closeTopPanels clears it, so opening the menu again through its toggle starts in the plain
	 * view; mainMenuPopoutEnabled is set only by the toggle methods and closeTopPanels.
	 */
	private boolean attemptExit, mainMenuPopoutEnabled;

	private Image minimapPopout;
	private Rectangle minimapPopoutMask;
	private GUIClickableArea minimapCenter;
	/**
	 * Top-left corner of the 256 by 256 minimap drawing area, stored on each minimap render so
	 * callers can turn a click on minimapCenter into a position inside the minimap image. After
	 * the pop-out closes, the getters keep returning the values from its last render.
	 */
	private float minimapX, minimapY;
	private boolean minimapPopoutEnabled;

	private Image dataViewsPopout;
	private Rectangle dataViewsPopoutMask;
	private GUIButtonGenericWood dataViewsMovementCost;
	private GUIButtonGenericWood dataViewsBlockMap;
	private GUIButtonGenericWood dataViewsGrid;
	private GUIButtonGenericWood dataViewsRange;
	private GUIButtonGenericWood dataViewsDesirability;
	private GUIButtonGenericWood dataViewsTowerRange;
	private GUIButtonGenericWood dataViewsHideTopography;
	private GUIButtonGenericWood dataViewsCollisionMap;
	private GUIButtonGenericWood dataViewsShadowMap;
	private GUIButtonGenericWood dataViewsDepthMap;
	private GUIButtonGenericWood dataViewsLightValue;
	private GUIButtonGenericWood dataViewsPaths;
	private GUIButtonGenericWood dataViewsTraffic;
	private GUIButtonGenericWood dataViewsRoadDurability;
	private boolean dataViewsPopoutEnabled;

	private Image mapInformationPopout;
	private Rectangle mapInformationPopoutMask;
	private GUIButtonInputText mapNameInput, mapAuthorInput;
	private boolean mapInformationPopoutEnabled;

	private Image musicPopout;
	private Rectangle musicPopoutMask;
	/**
	 * One clickable entry per music title, built in the constructor with the same indices as
	 * sound.getMusicTitles() at that moment. getMusicTitle depends on this pairing to turn the
	 * index of the entry under the mouse back into a title.
	 */
	private GUIClickableText musicListButtons[];
	private boolean musicPopoutEnabled;

	private Rectangle rightPanelMask;
	/**
	 * rightPanelCurrentPage selects which page branch rightPanelRender draws. The next, last and
	 * back targets are reassigned by that branch each frame, read by both rows of navigation
	 * buttons, and applied by rightNextPage, rightLastPage and rightBackPage; a null target means
	 * that direction has nowhere to go from the page drawn last.
	 */
	GUIPanelPage rightPanelCurrentPage, rightNextPage, rightLastPage, rightBackPage;
	private GUIButtonPage rightPageBackTop, rightPageUpTop, rightPageDownTop, rightPageBackBottom, rightPageUpBottom, rightPageDownBottom;
	private GUIButtonHide rightHide;
	/**
	 * When true, the right panel is pushed to the screen edge so that only a 10 pixel strip
	 * remains. It starts false and is flipped only by toggleRightPanelHidden, which also cycles
	 * the hide button so the two stay in step.
	 */
	private boolean rightHidden;

	private GUIPanelButton panelCategoryBuild, panelCategoryTiles;

	private GUIPanelButton panelCategoryAid, panelCategoryDefense, panelCategoryFarming, panelCategoryHarvesting, panelCategoryHousing, panelCategoryLighting, panelCategoryMagic, panelCategoryManufacturing, panelCategoryRefining, panelCategoryStorage, panelCategoryWalls, panelCategorySpecial;

	private GUIPanelButton panelAncillary, panelClinic, panelKitchen;
	private GUIPanelButton panelBowTower, panelBulletTower, panelFireBoltTower, panelSlingTower, panelStoneGolemCombobulator, panelWoodGolemCombobulator;
	private GUIPanelButton panelSmallFarm, panelFarm, panelCrystalHarvestry, panelLumberShack, panelMiningFacility, panelSmallHovel, panelSmallShack, panelTent, panelFirePit, panelLargeFirePit, panelCrystalMotivator, panelCullisGate, panelEssenceCollector, panelArmorsmithy, panelBowyer, panelForge, panelRockTumbler, panelToolsmithy, panelWayMakerShack, panelCrystillery, panelStoneCuttery, panelLumberMill;
	private GUIPanelButton panelSubCategorySmallStorage, panelSubCategoryStorage;
	private GUIPanelButton panelSmallAmmoStorage, panelSmallCrystalStorage, panelSmallEquipmentStorage, panelSmallFoodStorage, panelSmallMineralStorage, panelSmallRockStorage, panelSmallWoodStorage, panelLargeStorage, panelAmmoStorage, panelCrystalStorage, panelEquipmentStorage, panelFoodStorage, panelMineralStorage, panelRockStorage, panelWoodStorage;
	private GUIPanelButton panelWoodWall, panelSturdyWall, panelStoneWall, panelCamp;
	private GUIPanelButton panelCategoryBricks, panelCategoryCrystals, panelCategoryDirt, panelCategoryFlowers, panelCategoryFood, panelCategoryGrass, panelCategoryGravel, panelCategoryLava, panelCategoryRoads, panelCategoryRock, panelCategorySand, panelCategorySandstone, panelCategoryTar, panelCategoryTrees, panelCategoryWater;
	private GUIPanelButton panelGrayBricks, panelGrayTiles, panelRedCrystals, panelGreenCrystals, panelBlueCrystals, panelBrownDirt, panelDarkBrownDirt, panelLightBrownDirt;
	private GUIPanelButton panelBlackFlowers, panelBlueFlowers, panelPurpleFlowers, panelRedFlowers, panelWhiteFlowers, panelYellowFlowers, panelCactus, panelCarrots, panelPotatoes, panelTurnips, panelEmeraldGreenGrass, panelGreenGrass, panelYellowBrownGrass, panelBlueGravel, panelGrayGravel, panelRedGravel, panelLava, panelPath, panelLogPathDebris, panelLogPath, panelCobbleAndLogPathDebris, panelCobbleAndLogPath, panelCobbleAndBoardRoadDebris, panelCobbleAndBoardRoad, panelCutStoneAndBoardRoadDebris, panelCutStoneAndBoardRoad, panelBlackRock, panelBrownRock, panelGrayRock, panelRedRock, panelWhiteRock, panelBlackSand, panelRedSand, panelTanSand, panelBlackSandstone, panelRedSandstone, panelTanSandstone, panelTar, panelBlueDeadTrees, panelBlueStumps, panelBlueTrees, panelBrownDeadTrees, panelBrownStumps, panelBrownTrees, panelDarkGreenDeadTrees, panelDarkGreenStumps, panelDarkGreenTrees, panelGreenDeadTrees, panelGreenStumps, panelGreenTrees, panelRedDeadTrees, panelRedStumps, panelRedTrees, panelWater;

	private Image objectDescriptionPopout;
	private Rectangle objectDescriptionPopoutMask;
	/**
	 * Two icon sets keyed by resource type: one shown beside build costs and one in the row of
	 * storable resources in the description pop-out. The constructor fills both maps for every
	 * ResourceType value, so the lookups in rightPanelObjectDescriptionPopoutRender find an entry
	 * for any type they iterate.
	 */
	private THashMap<ResourceType, GUIIcon> resourceCostIcons = new THashMap<ResourceType, GUIIcon>();
	private THashMap<ResourceType, GUIIcon> resourceStoreIcons = new THashMap<ResourceType, GUIIcon>();
	private GUIIcon objectDescriptionIconOccupants, objectDescriptionIconWorkers, objectDescriptionIconRange, objectDescriptionIconDesirability, objectDescriptionIconAmmo, objectDescriptionIconStorage;
	/**
	 * The object whose details the description pop-out shows. It starts null, is set by
	 * setObjectDescriptionPopout, and while it is non-null render draws the description pop-out
	 * every frame next to any open top pop-out.
	 */
	private ObjectBase objectDescriptionTabObject;

	private GUISquarePanelButton squarePanelBrushCircle, squarePanelBrushFilletedSquare, squarePanelBrushChamferedSquare, squarePanelBrushSquare;
	/**
	 * Brush shape index read by terrainAndToolsRender and getBrush: 0 circle, 1 filleted square, 2
	 * chamfered square, 3 square. It starts at 0 and only the four setBrush methods change it, so
	 * it stays within 0 to 3 unless those methods change.
	 */
	private int selectedBrushMode;
	private GUIRoundButton roundButtonBrushSizeMinus, roundButtonBrushSizePlus;
	private GUISquarePanelButton squarePanelAccentMode;
	private GUISquarePanelButton squarePanelEraseAll, squarePanelEraseTerrain, squarePanelEraseTopography, squarePanelEraseObjects, squarePanelEraseRoads;
	/**
	 * Erase filter index: 0 all, 1 terrain, 2 topography, 3 objects, 4 roads. It starts at 0 and
	 * picks which erase button fills the single erase slot in the bottom tool row.
	 */
	private int selectedEraseMode;
	private GUISquarePanelButton squarePanelHole, squarePanelPatch;
	/**
	 * 0 shows the hole tool and 1 the patch tool in their shared slot; it starts at 0 and is
	 * changed only by setHolePatchHole and setHolePatchPatch.
	 */
	private int selectedHolePatchMode;
	private GUISquarePanelButton squarePanelGrabObject;

	/**
	 * Loads every image and builds every widget once. Nothing here depends on the screen size,
	 * because all positions are assigned later in the render methods. The order in which buttons
	 * are added to guiButtons has no effect on layout, but it is the order in which tooltips are
	 * drawn, so a later button's tooltip is painted over an earlier one's.
	 */
	public MapEditorGUI(GameContainer gc) throws SlickException {
		// The six filler images are loaded in slot order; renderBlankPanels uses image 1 for the
		// highest slot it can fill and image 6 for the lowest, so the numbering here must match
		// the slot order.
		blankLargePanel1 = ImageLoader.getImage("res/GUI/gameState/panelLarge1.png");
		blankLargePanel2 = ImageLoader.getImage("res/GUI/gameState/panelLarge2.png");
		blankLargePanel3 = ImageLoader.getImage("res/GUI/gameState/panelLarge3.png");
		blankLargePanel4 = ImageLoader.getImage("res/GUI/gameState/panelLarge4.png");
		blankLargePanel5 = ImageLoader.getImage("res/GUI/gameState/panelLarge5.png");
		blankLargePanel6 = ImageLoader.getImage("res/GUI/gameState/panelLarge6.png");

		// Toolbar buttons that take a key name from SettingsParser receive it as their second
		// argument; Save Map, Map Writer and Music are built without one. Their on-screen order
		// and position come from systemAndDataRender, not from the order of creation here.
		squarePanelMainMenu = new GUISquarePanelButton("squarePanelMainMenu", SettingsParser.getKeyMainMenuName(), 0, "mainMenu", "Main Menu");
		guiButtons.add(squarePanelMainMenu);
		squarePanelSaveMap = new GUISquarePanelButton("squarePanelSaveMap", 0, "saveMap", "Save Map");
		guiButtons.add(squarePanelSaveMap);
		squarePanelMinimap = new GUISquarePanelButton("squarePanelMinimap", SettingsParser.getKeyMinimapName(), 0, "minimap", "Minimap");
		guiButtons.add(squarePanelMinimap);
		squarePanelDataViews = new GUISquarePanelButton("squarePanelDataViews", SettingsParser.getKeyDataViewsName(), 0, "dataViews", "Data Views");
		guiButtons.add(squarePanelDataViews);
		squarePanelMapInformation = new GUISquarePanelButton("squarePanelMapInformation", SettingsParser.getKeyMapInformationName(), 0, "problemPanel", "Map Information");
		guiButtons.add(squarePanelMapInformation);
		squarePanelMapWriter = new GUISquarePanelButton("squarePanelMapWriter", 0, "mapWriter", "Map Writer (WARNING: WILL FREEZE PROGRAM FOR A SHORT PERIOD OF TIME!)");
		guiButtons.add(squarePanelMapWriter);
		squarePanelMusic = new GUISquarePanelButton("squarePanelMusic", 0, "music", "Music");
		guiButtons.add(squarePanelMusic);

		mainMenuPopout = ImageLoader.getImage("res/GUI/gameState/mainMenuPopout.png");
		// Each pop-out mask copies the size of its frame image and starts at the origin; the
		// matching render method moves it to the frame's real position only while that pop-out is
		// open.
		mainMenuPopoutMask = new Rectangle(0, 0, mainMenuPopout.getWidth(), mainMenuPopout.getHeight());
		masks.add(mainMenuPopoutMask);
		// Main menu buttons are built once; mainMenuPopoutRender decides each frame whether Exit
		// Only or the confirmation Yes button is shown, based on attemptExit.
		settings = new GUIButtonGenericWood("settings", "Settings");
		guiButtons.add(settings);
		saveAndExit = new GUIButtonGenericWood("saveAndExit", "Save and Exit");
		guiButtons.add(saveAndExit);
		exitOnly = new GUIButtonGenericWood("exitOnly", "Exit Only");
		guiButtons.add(exitOnly);
		exitOnlyYes = new GUIButtonGenericWood("exitOnlyYes", "Yes!");
		guiButtons.add(exitOnlyYes);

		minimapPopout = ImageLoader.getImage("res/GUI/gameState/miniMapPopout.png");
		minimapPopoutMask = new Rectangle(0, 0, minimapPopout.getWidth(), minimapPopout.getHeight());
		masks.add(minimapPopoutMask);
		// The clickable area has the same 256 by 256 size as the clipped region that
		// miniMapPopoutRender draws the minimap into, and is placed at the same corner.
		minimapCenter = new GUIClickableArea("minimapCenter", 256, 256);
		guiButtons.add(minimapCenter);

		// With the debug setting on, a different frame image is loaded for the data views pop-out,
		// matching the seven extra debug-only buttons that dataViewsPopoutRender adds under the
		// same setting. The mask below takes whichever image's size was loaded.
		if(SettingsParser.getDebug()) {
			dataViewsPopout = ImageLoader.getImage("res/GUI/gameState/dataViewsDebugPopout.png");
		} else {
			dataViewsPopout = ImageLoader.getImage("res/GUI/gameState/dataViewsPopout.png");
		}
		dataViewsPopoutMask = new Rectangle(0, 0, dataViewsPopout.getWidth(), dataViewsPopout.getHeight());
		masks.add(dataViewsPopoutMask);
		// All fourteen data view buttons are created whatever the debug setting is; the last seven
		// are only drawn when debug is on. update still syncs the selected state of all fourteen
		// against the data module's display mode.
		dataViewsMovementCost = new GUIButtonGenericWood("dataViewsMovementCost", "Movement Costs");
		guiButtons.add(dataViewsMovementCost);
		dataViewsBlockMap = new GUIButtonGenericWood("dataViewsBlockMap", "Block Map");
		guiButtons.add(dataViewsBlockMap);
		dataViewsGrid = new GUIButtonGenericWood("dataViewsGrid", "Grid");
		guiButtons.add(dataViewsGrid);
		dataViewsRange = new GUIButtonGenericWood("dataViewsRange", "Range");
		guiButtons.add(dataViewsRange);
		dataViewsDesirability = new GUIButtonGenericWood("dataViewsDesirability", "Desirability");
		guiButtons.add(dataViewsDesirability);
		dataViewsTowerRange = new GUIButtonGenericWood("dataViewsTowerRange", "Tower Range");
		guiButtons.add(dataViewsTowerRange);
		dataViewsHideTopography = new GUIButtonGenericWood("dataViewsHideTopography", "Hide Topography");
		guiButtons.add(dataViewsHideTopography);
		dataViewsCollisionMap = new GUIButtonGenericWood("dataViewsCollisionMap", "Collision Map");
		guiButtons.add(dataViewsCollisionMap);
		dataViewsShadowMap = new GUIButtonGenericWood("dataViewsShadowMap", "Shadow Map");
		guiButtons.add(dataViewsShadowMap);
		dataViewsDepthMap = new GUIButtonGenericWood("dataViewsDepthMap", "Depth Map");
		guiButtons.add(dataViewsDepthMap);
		dataViewsLightValue = new GUIButtonGenericWood("dataViewsLightValue", "Light Values");
		guiButtons.add(dataViewsLightValue);
		dataViewsPaths = new GUIButtonGenericWood("dataViewsPaths", "Paths");
		guiButtons.add(dataViewsPaths);
		dataViewsTraffic = new GUIButtonGenericWood("dataViewsTraffic", "Traffic");
		guiButtons.add(dataViewsTraffic);
		dataViewsRoadDurability = new GUIButtonGenericWood("dataViewsRoadDurability", "Road Durability");
		guiButtons.add(dataViewsRoadDurability);

		mapInformationPopout = ImageLoader.getImage("res/GUI/gameState/genericPopoutLarge.png");
		mapInformationPopoutMask = new Rectangle(0, 0, mapInformationPopout.getWidth(), mapInformationPopout.getHeight());
		masks.add(mapInformationPopoutMask);
		// The two text inputs start from the map's current name and author. They are not added to
		// guiButtons, so the hide, select and tooltip loops skip them; intersectsMapName,
		// intersectsMapAuthor and the focus methods handle them instead.
		mapNameInput = new GUIButtonInputText(gc, "buttonMapName", "My Cool Map", 32, 32, 1);
		mapNameInput.setText(map.getMapName());
		mapAuthorInput = new GUIButtonInputText(gc, "buttonMapAuthor", "Your name", 32, 32, 1);
		mapAuthorInput.setText(map.getMapAuthor());

		musicPopout = ImageLoader.getImage("res/GUI/gameState/dataViewsDebugPopout.png");
		musicPopoutMask = new Rectangle(0, 0, musicPopout.getWidth(), musicPopout.getHeight());
		masks.add(musicPopoutMask);
		// The array length and the loop bound both come from the title list as it is now. Each
		// entry receives its title here, and musicPopoutRender passes the label again on every
		// frame, adding arrows around the current track.
		musicListButtons = new GUIClickableText[sound.getMusicTitles().size()];
		for(int x = 0; x < sound.getMusicTitles().size(); x++) {
			musicListButtons[x] = new GUIClickableText(sound.getMusicTitles().get(x), 1);
			guiButtons.add(musicListButtons[x]);
		}

		// The right panel opens on the top-level category page that lists only Build and Tiles.
		rightPanelCurrentPage = GUIPanelPage.RIGHT_CATEGORY;
		// A fixed 190 by 530 mask; its width matches the 190 pixel offset from the right edge that
		// rightPanelRender uses for the panel's x, and the 530 height matches the 265 subtracted
		// there to centre it.
		rightPanelMask = new Rectangle(0, 0, 190, 530);
		masks.add(rightPanelMask);
		// Navigation buttons exist twice, a top row above the entries and a bottom row under the
		// last slot. Both rows take their flag from the same next, last and back fields, so they
		// show the same targets once a frame's page branch has run.
		rightPageBackTop = new GUIButtonPage("rightPageBackTop", "back");
		guiButtons.add(rightPageBackTop);
		rightPageUpTop = new GUIButtonPage("rightPageUpTop", "up");
		guiButtons.add(rightPageUpTop);
		rightPageDownTop = new GUIButtonPage("rightPageDownTop", "down");
		guiButtons.add(rightPageDownTop);
		rightPageBackBottom = new GUIButtonPage("rightPageBackBottom", "back");
		guiButtons.add(rightPageBackBottom);
		rightPageUpBottom = new GUIButtonPage("rightPageUpBottom", "up");
		guiButtons.add(rightPageUpBottom);
		rightPageDownBottom = new GUIButtonPage("rightPageDownBottom", "down");
		guiButtons.add(rightPageDownBottom);
		// The hide button is created with false, in step with rightHidden starting false;
		// toggleRightPanelHidden flips the field and cycles the button together.
		rightHide = new GUIButtonHide("rightHide", false);
		guiButtons.add(rightHide);

		// The two top-level entries. Category entries pass true as the last argument and entries
		// for a single building or tile pass false; the page each category opens is decided by
		// code outside this class through setRightPanelPage.
		panelCategoryBuild = new GUIPanelButton("panelCategoryBuild", 1, "lumberMillAbandoned", "Build", true);
		guiButtons.add(panelCategoryBuild);
		panelCategoryTiles = new GUIPanelButton("panelCategoryTiles", 1, "grayRock", "Tiles", true);
		guiButtons.add(panelCategoryTiles);

		{
			// Build palette: twelve category entries first, then the entries for each category
			// grouped in the same order in which rightPanelRender lists them on their pages.
			panelCategoryAid = new GUIPanelButton("panelCategoryAid", 1, "clinicAbandoned", "Aid", true);
			guiButtons.add(panelCategoryAid);
			panelCategoryDefense = new GUIPanelButton("panelCategoryDefense", 1, "bowTowerAbandoned", "Defense", true);
			guiButtons.add(panelCategoryDefense);
			panelCategoryFarming = new GUIPanelButton("panelCategoryFarming", 1, "farmAbandoned", "Farming", true);
			guiButtons.add(panelCategoryFarming);
			panelCategoryHarvesting = new GUIPanelButton("panelCategoryHarvesting", 1, "lumberShackAbandoned", "Harvesting", true);
			guiButtons.add(panelCategoryHarvesting);
			panelCategoryHousing = new GUIPanelButton("panelCategoryHousing", 1, "smallShackAbandoned", "Housing", true);
			guiButtons.add(panelCategoryHousing);
			panelCategoryLighting = new GUIPanelButton("panelCategoryLighting", 1, "largeFirePitAbandoned", "Lighting", true);
			guiButtons.add(panelCategoryLighting);
			panelCategoryMagic = new GUIPanelButton("panelCategoryMagic", 1, "cullisGateAbandoned", "Magic", true);
			guiButtons.add(panelCategoryMagic);
			panelCategoryManufacturing = new GUIPanelButton("panelCategoryManufacturing", 1, "bowyerAbandoned", "Manufacturing", true);
			guiButtons.add(panelCategoryManufacturing);
			panelCategoryRefining = new GUIPanelButton("panelCategoryRefining", 1, "stoneCutteryAbandoned", "Refining", true);
			guiButtons.add(panelCategoryRefining);
			panelCategoryStorage = new GUIPanelButton("panelCategoryStorage", 1, "largeStorageAbandoned", "Storage", true);
			guiButtons.add(panelCategoryStorage);
			panelCategoryWalls = new GUIPanelButton("panelCategoryWalls", 1, "stoneWall", "Walls", true);
			guiButtons.add(panelCategoryWalls);
			panelCategorySpecial = new GUIPanelButton("panelCategorySpecial", 1, "camp", "Special", true);
			guiButtons.add(panelCategorySpecial);

			// Aid group: three entries, drawn together on the RIGHT_AID page.
			panelAncillary = new GUIPanelButton("panelAncillary", 1, "ancillaryAbandoned", "Ancillary", false);
			guiButtons.add(panelAncillary);
			panelClinic = new GUIPanelButton("panelClinic", 1, "clinicAbandoned", "Clinic", false);
			guiButtons.add(panelClinic);
			panelKitchen = new GUIPanelButton("panelKitchen", 1, "kitchenAbandoned", "Kitchen", false);
			guiButtons.add(panelKitchen);

			// Defense group: six entries, which exactly fill the RIGHT_DEFENSE page without blank
			// panels.
			panelBowTower = new GUIPanelButton("panelBowTower", 1, "bowTowerAbandoned", "Bow Tower", false);
			guiButtons.add(panelBowTower);
			panelBulletTower = new GUIPanelButton("panelBulletTower", 1, "bulletTowerAbandoned", "Bullet Tower", false);
			guiButtons.add(panelBulletTower);
			panelFireBoltTower = new GUIPanelButton("panelFireBoltTower", 1, "fireBoltTowerAbandoned", "Fire Bolt Tower", false);
			guiButtons.add(panelFireBoltTower);
			panelSlingTower = new GUIPanelButton("panelSlingTower", 1, "slingTowerAbandoned", "Sling Tower", false);
			guiButtons.add(panelSlingTower);
			panelStoneGolemCombobulator = new GUIPanelButton("panelStoneGolemCombobulator", 1, "stoneGolemCombobulatorAbandoned", "Stone Golem Combobulator", false);
			guiButtons.add(panelStoneGolemCombobulator);
			panelWoodGolemCombobulator = new GUIPanelButton("panelWoodGolemCombobulator", 1, "woodGolemCombobulatorAbandoned", "Wood Golem Combobulator", false);
			guiButtons.add(panelWoodGolemCombobulator);

			panelSmallFarm = new GUIPanelButton("panelSmallFarm", 1, "smallFarmAbandoned", "Small Farm", false);
			guiButtons.add(panelSmallFarm);
			panelFarm = new GUIPanelButton("panelFarm", 1, "farmAbandoned", "Farm", false);
			guiButtons.add(panelFarm);

			panelCrystalHarvestry = new GUIPanelButton("panelCrystalHarvestry", 1, "crystalHarvestryAbandoned", "Crystal Harvestry", false);
			guiButtons.add(panelCrystalHarvestry);
			panelLumberShack = new GUIPanelButton("panelLumberShack", 1, "lumberShackAbandoned", "Lumber Shack", false);
			guiButtons.add(panelLumberShack);
			panelMiningFacility = new GUIPanelButton("panelMiningFacility", 1, "miningFacilityAbandoned", "Mining Facility", false);
			guiButtons.add(panelMiningFacility);

			panelSmallHovel = new GUIPanelButton("panelSmallHovel", 1, "smallHovelAbandoned", "Small Hovel", false);
			guiButtons.add(panelSmallHovel);
			panelSmallShack = new GUIPanelButton("panelSmallShack", 1, "smallShackAbandoned", "Small Shack", false);
			guiButtons.add(panelSmallShack);
			panelTent = new GUIPanelButton("panelTent", 1, "tentAbandoned", "Tent", false);
			guiButtons.add(panelTent);

			panelFirePit = new GUIPanelButton("panelFirePit", 1, "firePitAbandoned", "Fire Pit", false);
			guiButtons.add(panelFirePit);
			panelLargeFirePit = new GUIPanelButton("panelLargeFirePit", 1, "largeFirePitAbandoned", "Large Fire Pit", false);
			guiButtons.add(panelLargeFirePit);

			panelCrystalMotivator = new GUIPanelButton("panelCrystalMotivator", 1, "crystalMotivatorAbandoned", "Crystal Motivator", false);
			guiButtons.add(panelCrystalMotivator);
			panelCullisGate = new GUIPanelButton("panelCullisGate", 1, "cullisGateAbandoned", "Cullis Gate", false);
			guiButtons.add(panelCullisGate);
			panelEssenceCollector = new GUIPanelButton("panelEssenceCollector", 1, "essenceCollectorAbandoned", "Essence Collector", false);
			guiButtons.add(panelEssenceCollector);

			panelArmorsmithy = new GUIPanelButton("panelArmorsmithy", 1, "armorsmithyAbandoned", "Armorsmithy", false);
			guiButtons.add(panelArmorsmithy);
			panelBowyer = new GUIPanelButton("panelBowyer", 1, "bowyerAbandoned", "Bowyer", false);
			guiButtons.add(panelBowyer);
			panelForge = new GUIPanelButton("panelForge", 1, "forgeAbandoned", "Forge", false);
			guiButtons.add(panelForge);
			panelRockTumbler = new GUIPanelButton("panelRockTumbler", 1, "rockTumblerAbandoned", "Tumbler", false);
			guiButtons.add(panelRockTumbler);
			panelToolsmithy = new GUIPanelButton("panelToolsmithy", 1, "toolsmithyAbandoned", "Toolsmithy", false);
			guiButtons.add(panelToolsmithy);
			panelWayMakerShack = new GUIPanelButton("panelWayMakerShack", 1, "wayMakerShackAbandoned", "Way Maker Shack", false);
			guiButtons.add(panelWayMakerShack);

			panelCrystillery = new GUIPanelButton("panelCrystillery", 1, "crystilleryAbandoned", "Crystillery", false);
			guiButtons.add(panelCrystillery);
			panelStoneCuttery = new GUIPanelButton("panelStoneCuttery", 1, "stoneCutteryAbandoned", "Stone Cuttery", false);
			guiButtons.add(panelStoneCuttery);
			panelLumberMill = new GUIPanelButton("panelLumberMill", 1, "lumberMillAbandoned", "Lumber Mill", false);
			guiButtons.add(panelLumberMill);

			// Storage has an extra middle level: these two entries are drawn on the
			// RIGHT_SUBCATEGORY_STORAGE page, and the small and regular storage entries below them
			// are spread over two pages each.
			panelSubCategorySmallStorage = new GUIPanelButton("panelSubCategorySmallStorage", 1, "smallMineralStorageAbandoned", "Small Storage", true);
			guiButtons.add(panelSubCategorySmallStorage);
			panelSubCategoryStorage = new GUIPanelButton("panelSubCategoryStorage", 1, "equipmentStorageAbandoned", "Storage", true);
			guiButtons.add(panelSubCategoryStorage);
			panelSmallAmmoStorage = new GUIPanelButton("panelSmallAmmoStorage", 1, "smallAmmoStorageAbandoned", "Small Ammo Storage", false);
			guiButtons.add(panelSmallAmmoStorage);
			panelSmallCrystalStorage = new GUIPanelButton("panelSmallCrystalStorage", 1, "smallCrystalStorageAbandoned", "Small Crystal Storage", false);
			guiButtons.add(panelSmallCrystalStorage);
			panelSmallEquipmentStorage = new GUIPanelButton("panelSmallEquipmentStorage", 1, "smallEquipmentStorageAbandoned", "Small Equipment Storage", false);
			guiButtons.add(panelSmallEquipmentStorage);
			panelSmallFoodStorage = new GUIPanelButton("panelSmallFoodStorage", 1, "smallFoodStorageAbandoned", "Small Food Storage", false);
			guiButtons.add(panelSmallFoodStorage);
			panelSmallMineralStorage = new GUIPanelButton("panelSmallMineralStorage", 1, "smallMineralStorageAbandoned", "Small Mineral Storage", false);
			guiButtons.add(panelSmallMineralStorage);
			panelSmallRockStorage = new GUIPanelButton("panelSmallRockStorage", 1, "smallRockStorageAbandoned", "Small Rock Storage", false);
			guiButtons.add(panelSmallRockStorage);
			panelSmallWoodStorage = new GUIPanelButton("panelSmallWoodStorage", 1, "smallWoodStorageAbandoned", "Small Wood Storage", false);
			guiButtons.add(panelSmallWoodStorage);
			panelLargeStorage = new GUIPanelButton("panelLargeStorage", 1, "largeStorageAbandoned", "Large Storage", false);
			guiButtons.add(panelLargeStorage);
			panelAmmoStorage = new GUIPanelButton("panelAmmoStorage", 1, "ammoStorageAbandoned", "Ammo Storage", false);
			guiButtons.add(panelAmmoStorage);
			panelCrystalStorage = new GUIPanelButton("panelCrystalStorage", 1, "crystalStorageAbandoned", "Crystal Storage", false);
			guiButtons.add(panelCrystalStorage);
			panelEquipmentStorage = new GUIPanelButton("panelEquipmentStorage", 1, "equipmentStorageAbandoned", "Equipment Storage", false);
			guiButtons.add(panelEquipmentStorage);
			panelFoodStorage = new GUIPanelButton("panelFoodStorage", 1, "foodStorageAbandoned", "Food Storage", false);
			guiButtons.add(panelFoodStorage);
			panelMineralStorage = new GUIPanelButton("panelMineralStorage", 1, "mineralStorageAbandoned", "Mineral Storage", false);
			guiButtons.add(panelMineralStorage);
			panelRockStorage = new GUIPanelButton("panelRockStorage", 1, "rockStorageAbandoned", "Rock Storage", false);
			guiButtons.add(panelRockStorage);
			panelWoodStorage = new GUIPanelButton("panelWoodStorage", 1, "woodStorageAbandoned", "Wood Storage", false);
			guiButtons.add(panelWoodStorage);

			// Walls and the single Special entry; Special's category entry is only drawn with the
			// debug setting on.
			panelWoodWall = new GUIPanelButton("panelWoodWall", 1, "woodWall", "Wood Wall", false);
			guiButtons.add(panelWoodWall);
			panelSturdyWall = new GUIPanelButton("panelSturdyWall", 1, "sturdyWall", "Sturdy Wall", false);
			guiButtons.add(panelSturdyWall);
			panelStoneWall = new GUIPanelButton("panelStoneWall", 1, "stoneWall", "Stone Wall", false);
			guiButtons.add(panelStoneWall);

			panelCamp = new GUIPanelButton("panelCamp", 1, "camp", "Camp", false);
			guiButtons.add(panelCamp);
		}

		{
			// Tile palette: fifteen category entries, followed by one entry per tile in the order
			// the tile pages draw them.
			panelCategoryBricks = new GUIPanelButton("panelCategoryBricks", 1, "grayBricks", "Bricks", true);
			guiButtons.add(panelCategoryBricks);
			panelCategoryCrystals = new GUIPanelButton("panelCategoryCrystals", 1, "blueCrystals", "Crystals", true);
			guiButtons.add(panelCategoryCrystals);
			panelCategoryDirt = new GUIPanelButton("panelCategoryDirt", 1, "brownDirt", "Dirt", true);
			guiButtons.add(panelCategoryDirt);
			panelCategoryFlowers = new GUIPanelButton("panelCategoryFlowers", 1, "redFlowers", "Flowers", true);
			guiButtons.add(panelCategoryFlowers);
			panelCategoryFood = new GUIPanelButton("panelCategoryFood", 1, "carrots", "Food", true);
			guiButtons.add(panelCategoryFood);
			panelCategoryGrass = new GUIPanelButton("panelCategoryGrass", 1, "greenGrass", "Grass", true);
			guiButtons.add(panelCategoryGrass);
			panelCategoryGravel = new GUIPanelButton("panelCategoryGravel", 1, "grayGravel", "Gravel", true);
			guiButtons.add(panelCategoryGravel);
			panelCategoryLava = new GUIPanelButton("panelCategoryLava", 1, "lava", "Lava", true);
			guiButtons.add(panelCategoryLava);
			panelCategoryRoads = new GUIPanelButton("panelCategoryRoads", 1, "cutStoneAndBoardRoad", "Roads", true);
			guiButtons.add(panelCategoryRoads);
			panelCategoryRock = new GUIPanelButton("panelCategoryRock", 1, "grayRock", "Rock", true);
			guiButtons.add(panelCategoryRock);
			panelCategorySand = new GUIPanelButton("panelCategorySand", 1, "tanSand", "Sand", true);
			guiButtons.add(panelCategorySand);
			panelCategorySandstone = new GUIPanelButton("panelCategorySandstone", 1, "tanSandstone", "Sandstone", true);
			guiButtons.add(panelCategorySandstone);
			panelCategoryTar = new GUIPanelButton("panelCategoryTar", 1, "tar", "Tar", true);
			guiButtons.add(panelCategoryTar);
			panelCategoryTrees = new GUIPanelButton("panelCategoryTrees", 1, "greenTrees", "Trees", true);
			guiButtons.add(panelCategoryTrees);
			panelCategoryWater = new GUIPanelButton("panelCategoryWater", 1, "water", "Water", true);
			guiButtons.add(panelCategoryWater);

			// Individual tile entries. Their order here matches the per-category pages in
			// rightPanelRender, from bricks through water.
			panelGrayBricks = new GUIPanelButton("panelGrayBricks", 1, "grayBricks", "Gray Bricks", false);
			guiButtons.add(panelGrayBricks);
			panelGrayTiles = new GUIPanelButton("panelGrayTiles", 1, "grayTiles", "Gray Tiles", false);
			guiButtons.add(panelGrayTiles);
			panelRedCrystals = new GUIPanelButton("panelRedCrystals", 1, "redCrystals", "Red Crystals", false);
			guiButtons.add(panelRedCrystals);
			panelGreenCrystals = new GUIPanelButton("panelGreenCrystals", 1, "greenCrystals", "Green Crystals", false);
			guiButtons.add(panelGreenCrystals);
			panelBlueCrystals = new GUIPanelButton("panelBlueCrystals", 1, "blueCrystals", "Blue Crystals", false);
			guiButtons.add(panelBlueCrystals);
			panelBrownDirt = new GUIPanelButton("panelBrownDirt", 1, "brownDirt", "Brown Dirt", false);
			guiButtons.add(panelBrownDirt);
			panelDarkBrownDirt = new GUIPanelButton("panelDarkBrownDirt", 1, "darkBrownDirt", "Dark Brown Dirt", false);
			guiButtons.add(panelDarkBrownDirt);
			panelLightBrownDirt = new GUIPanelButton("panelLightBrownDirt", 1, "lightBrownDirt", "Light Brown Dirt", false);
			guiButtons.add(panelLightBrownDirt);
			panelBlackFlowers = new GUIPanelButton("panelBlackFlowers", 1, "blackFlowers", "Black Flowers", false);
			guiButtons.add(panelBlackFlowers);
			panelBlueFlowers = new GUIPanelButton("panelBlueFlowers", 1, "blueFlowers", "Blue Flowers", false);
			guiButtons.add(panelBlueFlowers);
			panelPurpleFlowers = new GUIPanelButton("panelPurpleFlowers", 1, "purpleFlowers", "Purple Flowers", false);
			guiButtons.add(panelPurpleFlowers);
			panelRedFlowers = new GUIPanelButton("panelRedFlowers", 1, "redFlowers", "Red Flowers", false);
			guiButtons.add(panelRedFlowers);
			panelWhiteFlowers = new GUIPanelButton("panelWhiteFlowers", 1, "whiteFlowers", "White Flowers", false);
			guiButtons.add(panelWhiteFlowers);
			panelYellowFlowers = new GUIPanelButton("panelYellowFlowers", 1, "yellowFlowers", "Yellow Flowers", false);
			guiButtons.add(panelYellowFlowers);
			panelCactus = new GUIPanelButton("panelCactus", 1, "cactus", "Cactus", false);
			guiButtons.add(panelCactus);
			panelCarrots = new GUIPanelButton("panelCarrots", 1, "carrots", "Carrots", false);
			guiButtons.add(panelCarrots);
			panelPotatoes = new GUIPanelButton("panelPotatoes", 1, "potatoes", "Potatoes", false);
			guiButtons.add(panelPotatoes);
			panelTurnips = new GUIPanelButton("panelTurnips", 1, "turnips", "Turnips", false);
			guiButtons.add(panelTurnips);
			panelEmeraldGreenGrass = new GUIPanelButton("panelEmeraldGreenGrass", 1, "emeraldGreenGrass", "Emerald Green Grass", false);
			guiButtons.add(panelEmeraldGreenGrass);
			panelGreenGrass = new GUIPanelButton("panelGreenGrass", 1, "greenGrass", "Green Grass", false);
			guiButtons.add(panelGreenGrass);
			panelYellowBrownGrass = new GUIPanelButton("panelYellowBrownGrass", 1, "yellowBrownGrass", "Yellow Brown Grass", false);
			guiButtons.add(panelYellowBrownGrass);
			panelBlueGravel = new GUIPanelButton("panelBlueGravel", 1, "blueGravel", "Blue Gravel", false);
			guiButtons.add(panelBlueGravel);
			panelGrayGravel = new GUIPanelButton("panelGrayGravel", 1, "grayGravel", "Gray Gravel", false);
			guiButtons.add(panelGrayGravel);
			panelRedGravel = new GUIPanelButton("panelRedGravel", 1, "redGravel", "Red Gravel", false);
			guiButtons.add(panelRedGravel);
			panelLava = new GUIPanelButton("panelLava", 1, "lava", "Lava", false);
			guiButtons.add(panelLava);
			// Road entries include debris variants; six of them go on the first roads page and the
			// remaining three on the second.
			panelPath = new GUIPanelButton("panelPath", 1, "path", "Path", false);
			guiButtons.add(panelPath);
			panelLogPathDebris = new GUIPanelButton("panelLogPathDebris", 1, "logPathDebris", "Log Path Debris", false);
			guiButtons.add(panelLogPathDebris);
			panelLogPath = new GUIPanelButton("panelLogPath", 1, "logPath", "Log Path", false);
			guiButtons.add(panelLogPath);
			panelCobbleAndLogPathDebris = new GUIPanelButton("panelCobbleAndLogPathDebris", 1, "cobbleAndLogPathDebris", "Cobble and Log Pash Debris", false);
			guiButtons.add(panelCobbleAndLogPathDebris);
			panelCobbleAndLogPath = new GUIPanelButton("panelCobbleAndLogPath", 1, "cobbleAndLogPath", "Cobble and Log Path", false);
			guiButtons.add(panelCobbleAndLogPath);
			panelCobbleAndBoardRoadDebris = new GUIPanelButton("panelCobbleAndBoardRoadDebris", 1, "cobbleAndBoardRoadDebris", "Cobble and Board Road Debris", false);
			guiButtons.add(panelCobbleAndBoardRoadDebris);
			panelCobbleAndBoardRoad = new GUIPanelButton("panelCobbleAndBoardRoad", 1, "cobbleAndBoardRoad", "Cobble and Board Road", false);
			guiButtons.add(panelCobbleAndBoardRoad);
			panelCutStoneAndBoardRoadDebris = new GUIPanelButton("panelCutStoneAndBoardRoadDebris", 1, "cutStoneAndBoardRoadDebris", "Cut Stone and Board Road Debris", false);
			guiButtons.add(panelCutStoneAndBoardRoadDebris);
			panelCutStoneAndBoardRoad = new GUIPanelButton("panelCutStoneAndBoardRoad", 1, "cutStoneAndBoardRoad", "Cut Stone and Board Road", false);
			guiButtons.add(panelCutStoneAndBoardRoad);
			panelBlackRock = new GUIPanelButton("panelBlackRock", 1, "blackRock", "Black Rock", false);
			guiButtons.add(panelBlackRock);
			panelBrownRock = new GUIPanelButton("panelBrownRock", 1, "brownRock", "Brown Rock", false);
			guiButtons.add(panelBrownRock);
			panelGrayRock = new GUIPanelButton("panelGrayRock", 1, "grayRock", "Gray Rock", false);
			guiButtons.add(panelGrayRock);
			panelRedRock = new GUIPanelButton("panelRedRock", 1, "redRock", "Red Rock", false);
			guiButtons.add(panelRedRock);
			panelWhiteRock = new GUIPanelButton("panelWhiteRock", 1, "whiteRock", "White Rock", false);
			guiButtons.add(panelWhiteRock);
			panelBlackSand = new GUIPanelButton("panelBlackSand", 1, "blackSand", "Black Sand", false);
			guiButtons.add(panelBlackSand);
			panelRedSand = new GUIPanelButton("panelRedSand", 1, "redSand", "Red Sand", false);
			guiButtons.add(panelRedSand);
			panelTanSand = new GUIPanelButton("panelTanSand", 1, "tanSand", "Tan Sand", false);
			guiButtons.add(panelTanSand);
			panelBlackSandstone = new GUIPanelButton("panelBlackSandstone", 1, "blackSandstone", "Black Sandstone", false);
			guiButtons.add(panelBlackSandstone);
			panelRedSandstone = new GUIPanelButton("panelRedSandstone", 1, "redSandstone", "Red Sandstone", false);
			guiButtons.add(panelRedSandstone);
			panelTanSandstone = new GUIPanelButton("panelTanSandstone", 1, "tanSandstone", "Tan Sandstone", false);
			guiButtons.add(panelTanSandstone);
			panelTar = new GUIPanelButton("panelTar", 1, "tar", "Tar", false);
			guiButtons.add(panelTar);
			// Eighteen tree entries, split evenly across three pages of six in rightPanelRender.
			panelBlueDeadTrees = new GUIPanelButton("panelBlueDeadTrees", 1, "blueDeadTrees", "Blue Dead Trees", false);
			guiButtons.add(panelBlueDeadTrees);
			panelBlueStumps = new GUIPanelButton("panelBlueStumps", 1, "blueStumps", "Blue Stumps", false);
			guiButtons.add(panelBlueStumps);
			panelBlueTrees = new GUIPanelButton("panelBlueTrees", 1, "blueTrees", "Blue Trees", false);
			guiButtons.add(panelBlueTrees);
			panelBrownDeadTrees = new GUIPanelButton("panelBrownDeadTrees", 1, "brownDeadTrees", "Brown Dead Trees", false);
			guiButtons.add(panelBrownDeadTrees);
			panelBrownStumps = new GUIPanelButton("panelBrownStumps", 1, "brownStumps", "Brown Stumps", false);
			guiButtons.add(panelBrownStumps);
			panelBrownTrees = new GUIPanelButton("panelBrownTrees", 1, "brownTrees", "Brown Trees", false);
			guiButtons.add(panelBrownTrees);
			panelDarkGreenDeadTrees = new GUIPanelButton("panelDarkGreenDeadTrees", 1, "darkGreenDeadTrees", "Dark Green Dead Trees", false);
			guiButtons.add(panelDarkGreenDeadTrees);
			panelDarkGreenStumps = new GUIPanelButton("panelDarkGreenStumps", 1, "darkGreenStumps", "Dark Green Stumps", false);
			guiButtons.add(panelDarkGreenStumps);
			panelDarkGreenTrees = new GUIPanelButton("panelDarkGreenTrees", 1, "darkGreenTrees", "Dark Green Trees", false);
			guiButtons.add(panelDarkGreenTrees);
			panelGreenDeadTrees = new GUIPanelButton("panelGreenDeadTrees", 1, "greenDeadTrees", "Green Dead Trees", false);
			guiButtons.add(panelGreenDeadTrees);
			panelGreenStumps = new GUIPanelButton("panelGreenStumps", 1, "greenStumps", "Green Stumps", false);
			guiButtons.add(panelGreenStumps);
			panelGreenTrees = new GUIPanelButton("panelGreenTrees", 1, "greenTrees", "Green Trees", false);
			guiButtons.add(panelGreenTrees);
			panelRedDeadTrees = new GUIPanelButton("panelRedDeadTrees", 1, "redDeadTrees", "Red Dead Trees", false);
			guiButtons.add(panelRedDeadTrees);
			panelRedStumps = new GUIPanelButton("panelRedStumps", 1, "redStumps", "Red Stumps", false);
			guiButtons.add(panelRedStumps);
			panelRedTrees = new GUIPanelButton("panelRedTrees", 1, "redTrees", "Red Trees", false);
			guiButtons.add(panelRedTrees);
			panelWater = new GUIPanelButton("panelWater", 1, "water", "Water", false);
			guiButtons.add(panelWater);
		}

		// The description pop-out frame and its mask; the mask is only moved on screen while
		// objectDescriptionTabObject is non-null.
		objectDescriptionPopout = ImageLoader.getImage("res/GUI/gameState/objectDescriptionPopout.png");
		objectDescriptionPopoutMask = new Rectangle(0, 0, objectDescriptionPopout.getWidth(), objectDescriptionPopout.getHeight());
		masks.add(objectDescriptionPopoutMask);

		// Two icons per resource type, one for the cost row and one for the storage row, each with
		// an upper-case tooltip; for a type whose name is wood the labels read WOOD COST and WOOD
		// STORAGE. Both are registered in guiButtons so their tooltips are drawn in render.
		for(ResourceType type : ResourceType.values()) {
			GUIIcon newIcon = new GUIIcon(type, type.getName().toUpperCase() + " COST");
			resourceCostIcons.put(type, newIcon);
			guiButtons.add(newIcon);
			newIcon = new GUIIcon(type, type.getName().toUpperCase() + " STORAGE");
			resourceStoreIcons.put(type, newIcon);
			guiButtons.add(newIcon);
		}

		// Fixed icons for the stat row of the description pop-out; these are built from an icon
		// name string rather than a ResourceType.
		objectDescriptionIconOccupants = new GUIIcon("iconHome", "MAX OCCUPANTS");
		guiButtons.add(objectDescriptionIconOccupants);
		objectDescriptionIconWorkers = new GUIIcon("iconWorkers", "MAX WORKERS");
		guiButtons.add(objectDescriptionIconWorkers);
		objectDescriptionIconRange = new GUIIcon("iconRange", "BASE RANGE");
		guiButtons.add(objectDescriptionIconRange);
		objectDescriptionIconDesirability = new GUIIcon("iconDesirability", "LAND DESIRABILITY");
		guiButtons.add(objectDescriptionIconDesirability);
		objectDescriptionIconStorage = new GUIIcon("iconChest", "MAXIMUM STORAGE");
		guiButtons.add(objectDescriptionIconStorage);
		objectDescriptionIconAmmo = new GUIIcon("iconAmmo", "AMMO PER BUNDLE");
		guiButtons.add(objectDescriptionIconAmmo);

		// The four brush buttons share the brush-cycle key name, and terrainAndToolsRender draws
		// just one of them, chosen by selectedBrushMode, in a single shared slot.
		squarePanelBrushCircle = new GUISquarePanelButton("squarePanelBrushCircle", SettingsParser.getKeyCycleBrushTypeName(), 0, "brushCircle", "Brush (Circle)");
		guiButtons.add(squarePanelBrushCircle);
		squarePanelBrushFilletedSquare = new GUISquarePanelButton("squarePanelBrushFilletedSquare", SettingsParser.getKeyCycleBrushTypeName(), 0, "brushFilletedSquare", "Brush (Filleted Square)");
		guiButtons.add(squarePanelBrushFilletedSquare);
		squarePanelBrushChamferedSquare = new GUISquarePanelButton("squarePanelBrushChamferedSquare", SettingsParser.getKeyCycleBrushTypeName(), 0, "brushChamferedSquare", "Brush (Chamfered Square)");
		guiButtons.add(squarePanelBrushChamferedSquare);
		squarePanelBrushSquare = new GUISquarePanelButton("squarePanelBrushSquare", SettingsParser.getKeyCycleBrushTypeName(), 0, "brushSquare", "Brush (Square)");
		guiButtons.add(squarePanelBrushSquare);

		// Buttons that step the brush size; terrainAndToolsRender draws the current size between
		// them.
		roundButtonBrushSizeMinus = new GUIRoundButton("roundButtonBrushSizeMinus", "buttonMinus", 0);
		guiButtons.add(roundButtonBrushSizeMinus);
		roundButtonBrushSizePlus = new GUIRoundButton("roundButtonBrushSizePlus", "buttonPlus", 0);
		guiButtons.add(roundButtonBrushSizePlus);

		// Accent mode button; update selects it whenever map.getAccentMode() is true.
		squarePanelAccentMode = new GUISquarePanelButton("squarePanelAccentMode", SettingsParser.getKeyAccentModeToggleName(), 0, "accentMode", "Accent Mode");
		guiButtons.add(squarePanelAccentMode);

		// The five erase buttons share the erase-tool key name and, like the brushes, share one
		// slot chosen by selectedEraseMode.
		squarePanelEraseAll = new GUISquarePanelButton("squarePanelEraseAll", SettingsParser.getKeyEraseToolName(), 0, "eraseAll", "Erase (All)");
		guiButtons.add(squarePanelEraseAll);
		squarePanelEraseTerrain = new GUISquarePanelButton("squarePanelEraseTerrain", SettingsParser.getKeyEraseToolName(), 0, "eraseTerrain", "Erase (Terrain)");
		guiButtons.add(squarePanelEraseTerrain);
		squarePanelEraseTopography = new GUISquarePanelButton("squarePanelEraseTopography", SettingsParser.getKeyEraseToolName(), 0, "eraseTopography", "Erase (Topography)");
		guiButtons.add(squarePanelEraseTopography);
		squarePanelEraseObjects = new GUISquarePanelButton("squarePanelEraseObjects", SettingsParser.getKeyEraseToolName(), 0, "eraseObjects", "Erase (Objects)");
		guiButtons.add(squarePanelEraseObjects);
		squarePanelEraseRoads = new GUISquarePanelButton("squarePanelEraseRoads", SettingsParser.getKeyEraseToolName(), 0, "eraseRoads", "Erase (Roads)");
		guiButtons.add(squarePanelEraseRoads);

		// Hole and patch each have their own key name but share one slot, chosen by
		// selectedHolePatchMode.
		squarePanelHole = new GUISquarePanelButton("squarePanelHole", SettingsParser.getKeyHoleToolName(), 0, "hole", "Hole");
		guiButtons.add(squarePanelHole);
		squarePanelPatch = new GUISquarePanelButton("squarePanelPatch", SettingsParser.getKeyPatchToolName(), 0, "patch", "Patch");
		guiButtons.add(squarePanelPatch);

		squarePanelGrabObject = new GUISquarePanelButton("squarePanelGrabObject", SettingsParser.getKeyGrabToolName(), 0, "grabObject", "Grab Buildings and Objects");
		guiButtons.add(squarePanelGrabObject);
	}

	/**
	 * Draws the whole interface for one frame in a set order: reset, the three base areas, any
	 * open pop-outs, tooltips, then debug outlines. Later steps paint over earlier ones, so
	 * pop-outs cover the toolbar and palette, and tooltips cover everything else.
	 */
	public void render(Graphics g, Rectangle mouse, InterfaceMode interfaceMode, boolean debug) throws SlickException {
		// Every button is hidden and every mask parked at -10000 first; the render calls that
		// follow place only the widgets and frames that belong to the current state, so a widget
		// not drawn this frame is not left at its old position for the hit tests.
		hideButtons();
		for(Rectangle r : masks) {
			r.setX(-10000);
			r.setY(-10000);
		}

		// The base areas are drawn before any pop-out, so an open pop-out overlaps them and its
		// mask is what intersectsGUIMask sees over that region.
		systemAndDataRender(g, mouse, debug);
		rightPanelRender(g, mouse, debug);
		terrainAndToolsRender(g, mouse, debug);

		// When pop-outs are opened through the toggle methods, at most one of these five is
		// enabled, because each opening call clears the others first. The description pop-out is
		// driven separately by objectDescriptionTabObject and can appear together with one of
		// them.
		if(mainMenuPopoutEnabled) { mainMenuPopoutRender(g, mouse, debug); }
		if(minimapPopoutEnabled) { miniMapPopoutRender(g, mouse, debug); }
		if(dataViewsPopoutEnabled) { dataViewsPopoutRender(g, mouse, debug); }
		if(mapInformationPopoutEnabled) { mapInformationPopoutRender(g, mouse, debug); }
		if(musicPopoutEnabled) { musicPopoutRender(g, mouse, debug); }
		if(objectDescriptionTabObject != null) { rightPanelObjectDescriptionPopoutRender(g, mouse, debug); }

		// Tooltips are drawn after all panels so they sit on top; each button is given the mouse
		// and decides for itself whether to draw its tooltip.
		for(int i = 0; i < guiButtons.size(); i++) {
			guiButtons.get(i).renderDescriptionToolTip(mouse, g);
		}

		// With debug on, every mask is outlined in yellow, including the parked ones at -10000,
		// which fall outside the visible area.
		if(debug) {
			g.setColor(Color.yellow);
			for(Rectangle r : masks) {
				g.draw(r);
			}
		}
	}

	/**
	 * Hides each registered button. It is public, so it can also be called without a following
	 * render; the two text inputs are not in guiButtons and are not affected.
	 */
	public void hideButtons() {
		for(int i = 0; i < guiButtons.size(); i++) {
			guiButtons.get(i).hideButton();
		}
	}

	/**
	 * Lays the seven toolbar buttons left to right at y 0, starting 300 pixels right of the
	 * interface centre and advancing by each button's own width. For an interface 1280 wide the
	 * row starts at x 940. Only the Map Information button is passed true as its fifth argument.
	 */
	private void systemAndDataRender(Graphics g, Rectangle mouse, boolean debug) {
		int x = ScaleControl.getInterfaceWidth()/2 + 300;
		int y = 0;
		int alignX = 0;

		squarePanelMainMenu.render(g, mouse, x + alignX, y, false, debug);
		alignX += squarePanelMainMenu.getWidth();
		squarePanelSaveMap.render(g, mouse, x + alignX, y, false, debug);
		alignX += squarePanelSaveMap.getWidth();
		squarePanelMinimap.render(g, mouse, x + alignX, y, false, debug);
		alignX += squarePanelMinimap.getWidth();
		squarePanelDataViews.render(g, mouse, x + alignX, y, false, debug);
		alignX += squarePanelDataViews.getWidth();
		squarePanelMapInformation.render(g, mouse, x + alignX, y, true, debug);
		alignX += squarePanelMapInformation.getWidth();
		squarePanelMapWriter.render(g, mouse, x + alignX, y, false, debug);
		alignX += squarePanelMapWriter.getWidth();
		squarePanelMusic.render(g, mouse, x + alignX, y, false, debug);
		alignX += squarePanelMusic.getWidth();
	}
	/**
	 * Draws the right palette for the current page. A page branch sets the next, last and back
	 * targets, draws its entries downward from y + 28, each below the previous by its height, and
	 * may pad with blank panels; the bottom navigation row then goes under the last drawn slot.
	 * Only one branch matches a given page; a page with no branch draws no entries and leaves the
	 * targets from the previous frame in place.
	 */
	void rightPanelRender(Graphics g, Rectangle mouse, boolean debug) {
		int x = ScaleControl.getInterfaceWidth() - 190;
		// The panel top centres a 530 pixel tall panel but is never placed above y 134. At an
		// interface height of 768 the formula gives 384 - 265 = 119, which is raised to 134; at
		// 1080 it gives 275 and is kept.
		int y = ScaleControl.getInterfaceHeight() / 2 - 265;
		if(y < 134) {
			y = 134;
		}
		// When hidden, x moves so that only 10 pixels remain on screen. The mask follows the
		// panel, so the part pushed off screen no longer blocks clicks on the map.
		if(rightHidden) {
			x = ScaleControl.getInterfaceWidth() - 10;
		}
		rightPanelMask.setX(x);
		rightPanelMask.setY(y);

		// The hide button sits 28 pixels left of the strip while hidden and at x + 162, over the
		// panel's right side, while shown, so it stays reachable in both states.
		if(rightHidden) {
			rightHide.render(g, mouse, x - 28, y, false, debug);
		} else {
			rightHide.render(g, mouse, x + 162, y, false, debug);
		}

		// The top row reads the targets stored by the previous frame's page branch, because those
		// fields are only assigned further down. Right after a page change the top row therefore
		// shows the old page's state for one frame, while the bottom row uses the new values. The
		// flag passed is true exactly when the target is null.
		if(rightBackPage == null) {
			rightPageBackTop.render(g, mouse, x, y, true, debug);
		} else {
			rightPageBackTop.render(g, mouse, x, y, false, debug);
		}
		if(rightLastPage == null) {
			rightPageUpTop.render(g, mouse, x + 67, y, true, debug);
		} else {
			rightPageUpTop.render(g, mouse, x + 67, y, false, debug);
		}
		if(rightNextPage == null) {
			rightPageDownTop.render(g, mouse, x + 96, y, true, debug);
		} else {
			rightPageDownTop.render(g, mouse, x + 96, y, false, debug);
		}



		// yShift totals the heights of the slots drawn so far below the top navigation row; it
		// places each entry and finally the bottom navigation row.
		int yShift = 0;

		// Top level: no next, previous or back target. Two entries plus four blank panels make six
		// slots.
		if(rightPanelCurrentPage == GUIPanelPage.RIGHT_CATEGORY) {
			rightLastPage = null;
			rightNextPage = null;
			rightBackPage = null;

			panelCategoryBuild.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelCategoryBuild.getHeight();
			panelCategoryTiles.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelCategoryTiles.getHeight();
			yShift = renderBlankPanels(4, x, y, yShift, g);
		}
		// Build categories are split over two pages linked by next and last; back returns to the
		// top-level page from both.
		if(rightPanelCurrentPage == GUIPanelPage.RIGHT_CATEGORY_BUILD_1) {
			rightLastPage = null;
			rightNextPage = GUIPanelPage.RIGHT_CATEGORY_BUILD_2;
			rightBackPage = GUIPanelPage.RIGHT_CATEGORY;

			panelCategoryAid.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelCategoryAid.getHeight();
			panelCategoryDefense.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelCategoryDefense.getHeight();
			panelCategoryFarming.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelCategoryFarming.getHeight();
			panelCategoryHarvesting.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelCategoryHarvesting.getHeight();
			panelCategoryHousing.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelCategoryHousing.getHeight();
			panelCategoryLighting.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelCategoryLighting.getHeight();
		}
		if(rightPanelCurrentPage == GUIPanelPage.RIGHT_CATEGORY_BUILD_2) {
			rightLastPage = GUIPanelPage.RIGHT_CATEGORY_BUILD_1;
			rightNextPage = null;
			rightBackPage = GUIPanelPage.RIGHT_CATEGORY;

			panelCategoryMagic.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelCategoryMagic.getHeight();
			panelCategoryManufacturing.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelCategoryManufacturing.getHeight();
			panelCategoryRefining.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelCategoryRefining.getHeight();
			panelCategoryStorage.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelCategoryStorage.getHeight();
			panelCategoryWalls.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelCategoryWalls.getHeight();

			// The Special category is only listed with the debug setting; otherwise one blank
			// panel takes its slot, so the page still has six slots either way.
			if(SettingsParser.getDebug()) {
				panelCategorySpecial.render(g, mouse, x, y + 28 + yShift, false, debug);
				yShift += panelCategorySpecial.getHeight();
			} else {
				yShift = renderBlankPanels(1, x, y, yShift, g);
			}

		}

		// Leaf pages such as this one have no next or last target, and back returns to the
		// category page that lists them. Blank panels pad the page below its entries.
		if(rightPanelCurrentPage == GUIPanelPage.RIGHT_AID) {
			rightLastPage = null;
			rightNextPage = null;
			rightBackPage = GUIPanelPage.RIGHT_CATEGORY_BUILD_1;

			panelAncillary.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelAncillary.getHeight();
			panelClinic.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelClinic.getHeight();
			panelKitchen.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelKitchen.getHeight();
			yShift = renderBlankPanels(4, x, y, yShift, g);
		}
		// Six defense entries fill the page, so no blank panels are drawn.
		if(rightPanelCurrentPage == GUIPanelPage.RIGHT_DEFENSE) {
			rightLastPage = null;
			rightNextPage = null;
			rightBackPage = GUIPanelPage.RIGHT_CATEGORY_BUILD_1;

			panelBowTower.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelBowTower.getHeight();
			panelBulletTower.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelBulletTower.getHeight();
			panelFireBoltTower.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelFireBoltTower.getHeight();
			panelSlingTower.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelSlingTower.getHeight();
			panelStoneGolemCombobulator.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelStoneGolemCombobulator.getHeight();
			panelWoodGolemCombobulator.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelWoodGolemCombobulator.getHeight();
		}
		if(rightPanelCurrentPage == GUIPanelPage.RIGHT_FARMING) {
			rightLastPage = null;
			rightNextPage = null;
			rightBackPage = GUIPanelPage.RIGHT_CATEGORY_BUILD_1;

			panelSmallFarm.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelSmallFarm.getHeight();
			panelFarm.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelFarm.getHeight();
			yShift = renderBlankPanels(4, x, y, yShift, g);
		}
		if(rightPanelCurrentPage == GUIPanelPage.RIGHT_HARVESTING) {
			rightLastPage = null;
			rightNextPage = null;
			rightBackPage = GUIPanelPage.RIGHT_CATEGORY_BUILD_1;

			panelCrystalHarvestry.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelCrystalHarvestry.getHeight();
			panelLumberShack.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelLumberShack.getHeight();
			panelMiningFacility.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelMiningFacility.getHeight();
			yShift = renderBlankPanels(3, x, y, yShift, g);
		}
		if(rightPanelCurrentPage == GUIPanelPage.RIGHT_HOUSING) {
			rightLastPage = null;
			rightNextPage = null;
			rightBackPage = GUIPanelPage.RIGHT_CATEGORY_BUILD_1;

			panelSmallHovel.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelSmallHovel.getHeight();
			panelSmallShack.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelSmallShack.getHeight();
			panelTent.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelTent.getHeight();
			yShift = renderBlankPanels(3, x, y, yShift, g);
		}
		if(rightPanelCurrentPage == GUIPanelPage.RIGHT_LIGHTING) {
			rightLastPage = null;
			rightNextPage = null;
			rightBackPage = GUIPanelPage.RIGHT_CATEGORY_BUILD_1;

			panelFirePit.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelFirePit.getHeight();
			panelLargeFirePit.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelLargeFirePit.getHeight();
			yShift = renderBlankPanels(4, x, y, yShift, g);
		}
		// Magic, manufacturing, refining, storage, walls and special pages return to the second
		// build category page, where their category entries are listed.
		if(rightPanelCurrentPage == GUIPanelPage.RIGHT_MAGIC) {
			rightLastPage = null;
			rightNextPage = null;
			rightBackPage = GUIPanelPage.RIGHT_CATEGORY_BUILD_2;

			panelCrystalMotivator.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelCrystalMotivator.getHeight();
			panelCullisGate.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelCullisGate.getHeight();
			panelEssenceCollector.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelEssenceCollector.getHeight();
			yShift = renderBlankPanels(3, x, y, yShift, g);
		}
		if(rightPanelCurrentPage == GUIPanelPage.RIGHT_MANUFACTURING) {
			rightLastPage = null;
			rightNextPage = null;
			rightBackPage = GUIPanelPage.RIGHT_CATEGORY_BUILD_2;

			panelArmorsmithy.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelArmorsmithy.getHeight();
			panelBowyer.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelBowyer.getHeight();
			panelForge.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelForge.getHeight();
			panelRockTumbler.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelRockTumbler.getHeight();
			panelToolsmithy.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelToolsmithy.getHeight();
			panelWayMakerShack.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelWayMakerShack.getHeight();
		}
		if(rightPanelCurrentPage == GUIPanelPage.RIGHT_REFINING) {
			rightLastPage = null;
			rightNextPage = null;
			rightBackPage = GUIPanelPage.RIGHT_CATEGORY_BUILD_2;

			panelCrystillery.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelCrystillery.getHeight();
			panelStoneCuttery.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelStoneCuttery.getHeight();
			panelLumberMill.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelLumberMill.getHeight();
			yShift = renderBlankPanels(3, x, y, yShift, g);
		}
		// The storage sub-category page returns to the second build page; both storage listings
		// return here in turn.
		if(rightPanelCurrentPage == GUIPanelPage.RIGHT_SUBCATEGORY_STORAGE) {
			rightLastPage = null;
			rightNextPage = null;
			rightBackPage = GUIPanelPage.RIGHT_CATEGORY_BUILD_2;

			panelSubCategorySmallStorage.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelSubCategorySmallStorage.getHeight();
			panelSubCategoryStorage.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelSubCategoryStorage.getHeight();
			yShift = renderBlankPanels(4, x, y, yShift, g);
		}
		// Small storage spans two pages: six entries on the first, then the seventh with five
		// blanks on the second.
		if(rightPanelCurrentPage == GUIPanelPage.RIGHT_SMALL_STORAGE_1) {
			rightLastPage = null;
			rightNextPage = GUIPanelPage.RIGHT_SMALL_STORAGE_2;
			rightBackPage = GUIPanelPage.RIGHT_SUBCATEGORY_STORAGE;

			panelSmallAmmoStorage.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelSmallAmmoStorage.getHeight();
			panelSmallCrystalStorage.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelSmallCrystalStorage.getHeight();
			panelSmallEquipmentStorage.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelSmallEquipmentStorage.getHeight();
			panelSmallFoodStorage.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelSmallFoodStorage.getHeight();
			panelSmallMineralStorage.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelSmallMineralStorage.getHeight();
			panelSmallRockStorage.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelSmallRockStorage.getHeight();
		}
		if(rightPanelCurrentPage == GUIPanelPage.RIGHT_SMALL_STORAGE_2) {
			rightLastPage = GUIPanelPage.RIGHT_SMALL_STORAGE_1;
			rightNextPage = null;
			rightBackPage = GUIPanelPage.RIGHT_SUBCATEGORY_STORAGE;

			panelSmallWoodStorage.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelSmallWoodStorage.getHeight();
			yShift = renderBlankPanels(5, x, y, yShift, g);
		}
		// Regular storage spans two pages: six entries, then two entries and four blanks.
		if(rightPanelCurrentPage == GUIPanelPage.RIGHT_STORAGE_1) {
			rightLastPage = null;
			rightNextPage = GUIPanelPage.RIGHT_STORAGE_2;
			rightBackPage = GUIPanelPage.RIGHT_SUBCATEGORY_STORAGE;

			panelLargeStorage.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelLargeStorage.getHeight();
			panelAmmoStorage.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelAmmoStorage.getHeight();
			panelCrystalStorage.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelCrystalStorage.getHeight();
			panelEquipmentStorage.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelEquipmentStorage.getHeight();
			panelFoodStorage.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelFoodStorage.getHeight();
			panelMineralStorage.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelMineralStorage.getHeight();
		}
		if(rightPanelCurrentPage == GUIPanelPage.RIGHT_STORAGE_2) {
			rightLastPage = GUIPanelPage.RIGHT_STORAGE_1;
			rightNextPage = null;
			rightBackPage = GUIPanelPage.RIGHT_SUBCATEGORY_STORAGE;

			panelRockStorage.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelRockStorage.getHeight();
			panelWoodStorage.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelWoodStorage.getHeight();
			yShift = renderBlankPanels(4, x, y, yShift, g);
		}

		if(rightPanelCurrentPage == GUIPanelPage.RIGHT_WALLS) {
			rightLastPage = null;
			rightNextPage = null;
			rightBackPage = GUIPanelPage.RIGHT_CATEGORY_BUILD_2;

			panelWoodWall.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelWoodWall.getHeight();
			panelSturdyWall.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelSturdyWall.getHeight();
			panelStoneWall.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelStoneWall.getHeight();
			yShift = renderBlankPanels(3, x, y, yShift, g);
		}

		// The Special page holds only Camp plus five blanks; its category entry is only shown with
		// the debug setting.
		if(rightPanelCurrentPage == GUIPanelPage.RIGHT_SPECIAL) {
			rightLastPage = null;
			rightNextPage = null;
			rightBackPage = GUIPanelPage.RIGHT_CATEGORY_BUILD_2;

			panelCamp.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelCamp.getHeight();
			yShift = renderBlankPanels(5, x, y, yShift, g);
		}

		// Tile categories span three pages chained by next and last, each with back to the top
		// level; the first two pages hold six entries each.
		if(rightPanelCurrentPage == GUIPanelPage.RIGHT_CATEGORY_TILES_1) {
			rightLastPage = null;
			rightNextPage = GUIPanelPage.RIGHT_CATEGORY_TILES_2;
			rightBackPage = GUIPanelPage.RIGHT_CATEGORY;

			panelCategoryBricks.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelCategoryBricks.getHeight();
			panelCategoryCrystals.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelCategoryCrystals.getHeight();
			panelCategoryDirt.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelCategoryDirt.getHeight();
			panelCategoryFlowers.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelCategoryFlowers.getHeight();
			panelCategoryFood.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelCategoryFood.getHeight();
			panelCategoryGrass.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelCategoryGrass.getHeight();
		}
		if(rightPanelCurrentPage == GUIPanelPage.RIGHT_CATEGORY_TILES_2) {
			rightLastPage = GUIPanelPage.RIGHT_CATEGORY_TILES_1;
			rightNextPage = GUIPanelPage.RIGHT_CATEGORY_TILES_3;
			rightBackPage = GUIPanelPage.RIGHT_CATEGORY;

			panelCategoryGravel.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelCategoryGravel.getHeight();
			panelCategoryLava.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelCategoryLava.getHeight();
			panelCategoryRoads.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelCategoryRoads.getHeight();
			panelCategoryRock.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelCategoryRock.getHeight();
			panelCategorySand.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelCategorySand.getHeight();
			panelCategorySandstone.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelCategorySandstone.getHeight();
		}
		// The last tile category page has three entries and three blanks, and no next target.
		if(rightPanelCurrentPage == GUIPanelPage.RIGHT_CATEGORY_TILES_3) {
			rightLastPage = GUIPanelPage.RIGHT_CATEGORY_TILES_2;
			rightNextPage = null;
			rightBackPage = GUIPanelPage.RIGHT_CATEGORY;

			panelCategoryTar.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelCategoryTar.getHeight();
			panelCategoryTrees.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelCategoryTrees.getHeight();
			panelCategoryWater.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelCategoryWater.getHeight();
			yShift = renderBlankPanels(3, x, y, yShift, g);
		}
		// Tile pages for the categories on the first category page return there; the pages from
		// gravel to sandstone return to the second, and tar, trees and water to the third.
		if(rightPanelCurrentPage == GUIPanelPage.RIGHT_BRICKS) {
			rightLastPage = null;
			rightNextPage = null;
			rightBackPage = GUIPanelPage.RIGHT_CATEGORY_TILES_1;

			panelGrayBricks.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelGrayBricks.getHeight();
			panelGrayTiles.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelGrayTiles.getHeight();
			yShift = renderBlankPanels(4, x, y, yShift, g);
		}
		if(rightPanelCurrentPage == GUIPanelPage.RIGHT_CRYSTALS) {
			rightLastPage = null;
			rightNextPage = null;
			rightBackPage = GUIPanelPage.RIGHT_CATEGORY_TILES_1;

			panelRedCrystals.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelRedCrystals.getHeight();
			panelGreenCrystals.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelGreenCrystals.getHeight();
			panelBlueCrystals.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelBlueCrystals.getHeight();
			yShift = renderBlankPanels(3, x, y, yShift, g);
		}
		if(rightPanelCurrentPage == GUIPanelPage.RIGHT_DIRT) {
			rightLastPage = null;
			rightNextPage = null;
			rightBackPage = GUIPanelPage.RIGHT_CATEGORY_TILES_1;

			panelBrownDirt.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelBrownDirt.getHeight();
			panelDarkBrownDirt.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelDarkBrownDirt.getHeight();
			panelLightBrownDirt.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelLightBrownDirt.getHeight();
			yShift = renderBlankPanels(3, x, y, yShift, g);
		}
		if(rightPanelCurrentPage == GUIPanelPage.RIGHT_FLOWERS) {
			rightLastPage = null;
			rightNextPage = null;
			rightBackPage = GUIPanelPage.RIGHT_CATEGORY_TILES_1;

			panelBlackFlowers.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelBlackFlowers.getHeight();
			panelBlueFlowers.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelBlueFlowers.getHeight();
			panelPurpleFlowers.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelPurpleFlowers.getHeight();
			panelRedFlowers.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelRedFlowers.getHeight();
			panelWhiteFlowers.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelWhiteFlowers.getHeight();
			panelYellowFlowers.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelYellowFlowers.getHeight();
		}
		if(rightPanelCurrentPage == GUIPanelPage.RIGHT_FOOD) {
			rightLastPage = null;
			rightNextPage = null;
			rightBackPage = GUIPanelPage.RIGHT_CATEGORY_TILES_1;

			panelCactus.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelCactus.getHeight();
			panelCarrots.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelCarrots.getHeight();
			panelPotatoes.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelPotatoes.getHeight();
			panelTurnips.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelTurnips.getHeight();
			yShift = renderBlankPanels(2, x, y, yShift, g);
		}
		if(rightPanelCurrentPage == GUIPanelPage.RIGHT_GRASS) {
			rightLastPage = null;
			rightNextPage = null;
			rightBackPage = GUIPanelPage.RIGHT_CATEGORY_TILES_1;

			panelEmeraldGreenGrass.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelEmeraldGreenGrass.getHeight();
			panelGreenGrass.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelGreenGrass.getHeight();
			panelYellowBrownGrass.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelYellowBrownGrass.getHeight();
			yShift = renderBlankPanels(3, x, y, yShift, g);
		}
		if(rightPanelCurrentPage == GUIPanelPage.RIGHT_GRAVEL) {
			rightLastPage = null;
			rightNextPage = null;
			rightBackPage = GUIPanelPage.RIGHT_CATEGORY_TILES_2;

			panelBlueGravel.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelBlueGravel.getHeight();
			panelGrayGravel.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelGrayGravel.getHeight();
			panelRedGravel.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelRedGravel.getHeight();
			yShift = renderBlankPanels(3, x, y, yShift, g);
		}
		if(rightPanelCurrentPage == GUIPanelPage.RIGHT_LAVA) {
			rightLastPage = null;
			rightNextPage = null;
			rightBackPage = GUIPanelPage.RIGHT_CATEGORY_TILES_2;

			panelLava.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelLava.getHeight();
			yShift = renderBlankPanels(5, x, y, yShift, g);
		}
		// Roads span two pages: six entries, then three entries and three blanks; both pages go
		// back to the second tile category page.
		if(rightPanelCurrentPage == GUIPanelPage.RIGHT_ROADS_1) {
			rightLastPage = null;
			rightNextPage = GUIPanelPage.RIGHT_ROADS_2;
			rightBackPage = GUIPanelPage.RIGHT_CATEGORY_TILES_2;

			panelPath.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelPath.getHeight();
			panelLogPathDebris.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelLogPathDebris.getHeight();
			panelLogPath.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelLogPath.getHeight();
			panelCobbleAndLogPathDebris.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelCobbleAndLogPathDebris.getHeight();
			panelCobbleAndLogPath.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelCobbleAndLogPath.getHeight();
			panelCobbleAndBoardRoadDebris.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelCobbleAndBoardRoadDebris.getHeight();
		}
		if(rightPanelCurrentPage == GUIPanelPage.RIGHT_ROADS_2) {
			rightLastPage = GUIPanelPage.RIGHT_ROADS_1;
			rightNextPage = null;
			rightBackPage = GUIPanelPage.RIGHT_CATEGORY_TILES_2;

			panelCobbleAndBoardRoad.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelCobbleAndBoardRoad.getHeight();
			panelCutStoneAndBoardRoadDebris.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelCutStoneAndBoardRoadDebris.getHeight();
			panelCutStoneAndBoardRoad.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelCutStoneAndBoardRoad.getHeight();
			yShift = renderBlankPanels(3, x, y, yShift, g);
		}
		// Five rock entries plus one blank panel make six slots.
		if(rightPanelCurrentPage == GUIPanelPage.RIGHT_ROCK) {
			rightLastPage = null;
			rightNextPage = null;
			rightBackPage = GUIPanelPage.RIGHT_CATEGORY_TILES_2;

			panelBlackRock.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelBlackRock.getHeight();
			panelBrownRock.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelBrownRock.getHeight();
			panelGrayRock.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelGrayRock.getHeight();
			panelRedRock.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelRedRock.getHeight();
			panelWhiteRock.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelWhiteRock.getHeight();
			yShift = renderBlankPanels(1, x, y, yShift, g);
		}
		if(rightPanelCurrentPage == GUIPanelPage.RIGHT_SAND) {
			rightLastPage = null;
			rightNextPage = null;
			rightBackPage = GUIPanelPage.RIGHT_CATEGORY_TILES_2;

			panelBlackSand.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelBlackSand.getHeight();
			panelRedSand.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelRedSand.getHeight();
			panelTanSand.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelTanSand.getHeight();
			yShift = renderBlankPanels(3, x, y, yShift, g);
		}
		if(rightPanelCurrentPage == GUIPanelPage.RIGHT_SANDSTONE) {
			rightLastPage = null;
			rightNextPage = null;
			rightBackPage = GUIPanelPage.RIGHT_CATEGORY_TILES_2;

			panelBlackSandstone.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelBlackSandstone.getHeight();
			panelRedSandstone.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelRedSandstone.getHeight();
			panelTanSandstone.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelTanSandstone.getHeight();
			yShift = renderBlankPanels(3, x, y, yShift, g);
		}
		if(rightPanelCurrentPage == GUIPanelPage.RIGHT_TAR) {
			rightLastPage = null;
			rightNextPage = null;
			rightBackPage = GUIPanelPage.RIGHT_CATEGORY_TILES_3;

			panelTar.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelTar.getHeight();
			yShift = renderBlankPanels(5, x, y, yShift, g);
		}
		// Trees span three pages of six entries; the middle page links both ways and the last page
		// adds three blanks.
		if(rightPanelCurrentPage == GUIPanelPage.RIGHT_TREES_1) {
			rightLastPage = null;
			rightNextPage = GUIPanelPage.RIGHT_TREES_2;
			rightBackPage = GUIPanelPage.RIGHT_CATEGORY_TILES_3;

			panelBlueDeadTrees.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelBlueDeadTrees.getHeight();
			panelBlueStumps.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelBlueStumps.getHeight();
			panelBlueTrees.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelBlueTrees.getHeight();
			panelBrownDeadTrees.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelBrownDeadTrees.getHeight();
			panelBrownStumps.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelBrownStumps.getHeight();
			panelBrownTrees.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelBrownTrees.getHeight();
		}
		if(rightPanelCurrentPage == GUIPanelPage.RIGHT_TREES_2) {
			rightLastPage = GUIPanelPage.RIGHT_TREES_1;
			rightNextPage = GUIPanelPage.RIGHT_TREES_3;
			rightBackPage = GUIPanelPage.RIGHT_CATEGORY_TILES_3;

			panelDarkGreenDeadTrees.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelDarkGreenDeadTrees.getHeight();
			panelDarkGreenStumps.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelDarkGreenStumps.getHeight();
			panelDarkGreenTrees.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelDarkGreenTrees.getHeight();
			panelGreenDeadTrees.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelGreenDeadTrees.getHeight();
			panelGreenStumps.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelGreenStumps.getHeight();
			panelGreenTrees.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelGreenTrees.getHeight();
		}
		if(rightPanelCurrentPage == GUIPanelPage.RIGHT_TREES_3) {
			rightLastPage = GUIPanelPage.RIGHT_TREES_2;
			rightNextPage = null;
			rightBackPage = GUIPanelPage.RIGHT_CATEGORY_TILES_3;

			panelRedDeadTrees.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelRedDeadTrees.getHeight();
			panelRedStumps.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelRedStumps.getHeight();
			panelRedTrees.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelRedTrees.getHeight();
			yShift = renderBlankPanels(3, x, y, yShift, g);
		}
		if(rightPanelCurrentPage == GUIPanelPage.RIGHT_WATER) {
			rightLastPage = null;
			rightNextPage = null;
			rightBackPage = GUIPanelPage.RIGHT_CATEGORY_TILES_3;

			panelWater.render(g, mouse, x, y + 28 + yShift, false, debug);
			yShift += panelWater.getHeight();
			yShift = renderBlankPanels(5, x, y, yShift, g);
		}


		// The bottom row goes directly under the last slot: with six slots each h pixels high it
		// lands at y + 28 + 6h. Its flags use the targets set by this frame's branch.
		if(rightBackPage == null) {
			rightPageBackBottom.render(g, mouse, x, y + yShift + 28, true, debug);
		} else {
			rightPageBackBottom.render(g, mouse, x, y + yShift + 28, false, debug);
		}
		if(rightLastPage == null) {
			rightPageUpBottom.render(g, mouse, x + 67, y + yShift + 28, true, debug);
		} else {
			rightPageUpBottom.render(g, mouse, x + 67, y + yShift + 28, false, debug);
		}
		if(rightNextPage == null) {
			rightPageDownBottom.render(g, mouse, x + 96, y + yShift + 28, true, debug);
		} else {
			rightPageDownBottom.render(g, mouse, x + 96, y + yShift + 28, false, debug);
		}
	}
	/**
	 * Places the frame at y 46 and x = width / 2 + 531 - frame width - 81; for a 1280 wide
	 * interface and a 300 wide frame that gives 640 + 531 - 300 - 81 = 790. The buttons receive
	 * the frame's horizontal centre as their x.
	 */
	private void mainMenuPopoutRender(Graphics g, Rectangle mouse, boolean debug) {
		int x = ScaleControl.getInterfaceWidth()/2 + 531 - mainMenuPopout.getWidth() - 81;
		int y = 46;

		mainMenuPopoutMask.setX(x);
		mainMenuPopoutMask.setY(y);
		mainMenuPopout.draw(x, y);
		font.drawString(x + 83, y + 3, "Main Menu", FontType.HEADER, 2, true);
		saveAndExit.render(g, mouse, x + mainMenuPopout.getWidth()/2, y + 40, false, true, debug);
		// Before attemptExit the menu offers Exit Only; afterwards a warning and the Yes button
		// take its place. exitOnlyYes is hidden explicitly in the first case, on top of the
		// general hide at the start of render.
		if(!attemptExit) {
			exitOnly.render(g, mouse, x + mainMenuPopout.getWidth()/2, y + 70, false, true, debug);
			exitOnlyYes.hideButton();
		} else {
			font.drawString(x + mainMenuPopout.getWidth()/2 + 2, y + 70, "$GRE1ARE YOU SURE?~$RED1YOUR MAP WILL~NOT BE SAVED!", FontType.BODY, 2, true);
			exitOnlyYes.render(g, mouse, x + mainMenuPopout.getWidth()/2, y + 135, false, true, debug);
		}
	}
	/**
	 * Clips drawing to a 256 by 256 square at x + 17, y + 28, clears it to black and lets miniMap
	 * draw inside it, so the map cannot spill past the frame. The clip must be cleared before the
	 * frame image is drawn, or the frame and its title would be cut to that square. The frame is
	 * drawn after the map, so its image lies over the map's edges.
	 */
	private void miniMapPopoutRender(Graphics g, Rectangle mouse, boolean debug) {
		int x = ScaleControl.getInterfaceWidth()/2 + 531 - minimapPopout.getWidth() - 81;
		int y = 46;

		minimapPopoutMask.setX(x);
		minimapPopoutMask.setY(y);

		g.setWorldClip(x + 17, y + 28, 256, 256);
		g.setColor(Color.black);
		g.fillRect(x + 17, y + 28, 256, 256);
		// Stored every frame the pop-out is open, so the minimap getters reflect the current
		// screen size.
		minimapX = x + 17;
		minimapY = y + 28;
		miniMap.render(x + 17, y + 28, false);
		minimapCenter.render(g, mouse, x + 17, y + 28, false, debug);
		g.clearWorldClip();

		minimapPopout.draw(x, y);
		font.drawString(x + 89, y + 3, "Minimap", FontType.HEADER, 2, true);
	}
	/**
	 * Stacks buttons 24 pixels apart from y + 40, centred on the frame. The seven debug-only views
	 * follow the regular seven only with the debug setting; with it on, the last button sits at y
	 * + 40 + 13 * 24 = y + 352.
	 */
	private void dataViewsPopoutRender(Graphics g, Rectangle mouse, boolean debug) {
		int x = ScaleControl.getInterfaceWidth()/2 + 531 - dataViewsPopout.getWidth() - 81;
		int y = 46;
		int alignY = 0;

		dataViewsPopoutMask.setX(x);
		dataViewsPopoutMask.setY(y);
		dataViewsPopout.draw(x, y);
		font.drawString(x + 93, y + 3, "Data Views", FontType.HEADER, 2, true);
		dataViewsMovementCost.render(g, mouse, x + dataViewsPopout.getWidth()/2, y + alignY + 40, false, true, debug); alignY += 24;
		dataViewsBlockMap.render(g, mouse, x + dataViewsPopout.getWidth()/2, y + alignY + 40, false, true, debug); alignY += 24;
		dataViewsGrid.render(g, mouse, x + dataViewsPopout.getWidth()/2, y + alignY + 40, false, true, debug); alignY += 24;
		dataViewsRange.render(g, mouse, x + dataViewsPopout.getWidth()/2, y + alignY + 40, false, true, debug); alignY += 24;
		dataViewsDesirability.render(g, mouse, x + dataViewsPopout.getWidth()/2, y + alignY + 40, false, true, debug); alignY += 24;
		dataViewsTowerRange.render(g, mouse, x + dataViewsPopout.getWidth()/2, y + alignY + 40, false, true, debug); alignY += 24;
		dataViewsHideTopography.render(g, mouse, x + dataViewsPopout.getWidth()/2, y + alignY + 40, false, true, debug); alignY += 24;
		if(SettingsParser.getDebug()) {
			dataViewsCollisionMap.render(g, mouse, x + dataViewsPopout.getWidth()/2, y + alignY + 40, false, true, debug); alignY += 24;
			dataViewsShadowMap.render(g, mouse, x + dataViewsPopout.getWidth()/2, y + alignY + 40, false, true, debug); alignY += 24;
			dataViewsDepthMap.render(g, mouse, x + dataViewsPopout.getWidth()/2, y + alignY + 40, false, true, debug); alignY += 24;
			dataViewsLightValue.render(g, mouse, x + dataViewsPopout.getWidth()/2, y + alignY + 40, false, true, debug); alignY += 24;
			dataViewsPaths.render(g, mouse, x + dataViewsPopout.getWidth()/2, y + alignY + 40, false, true, debug); alignY += 24;
			dataViewsTraffic.render(g, mouse, x + dataViewsPopout.getWidth()/2, y + alignY + 40, false, true, debug); alignY += 24;
			dataViewsRoadDurability.render(g, mouse, x + dataViewsPopout.getWidth()/2, y + alignY + 40, false, true, debug); alignY += 24;
		}
	}
	/**
	 * Shows name and author inputs with labels above each and validates the name against existing
	 * map folders every frame while the pop-out is open.
	 */
	private void mapInformationPopoutRender(Graphics g, Rectangle mouse, boolean debug) {
		int x = ScaleControl.getInterfaceWidth()/2 + 531 - mapInformationPopout.getWidth() - 81;
		int y = 46;

		mapInformationPopoutMask.setX(x);
		mapInformationPopoutMask.setY(y);
		mapInformationPopout.draw(x, y);
		font.drawString(x + 39, y + 35, "$ORA1MAP NAME", FontType.BODY, 2);
		mapNameInput.render(g, mouse, x + 21, y + 58, debug);
		font.drawString(x + 39, y + 105, "$ORA1MAP AUTHOR", FontType.BODY, 2);
		mapAuthorInput.render(g, mouse, x + 21, y + 128, debug);

		// The candidate folder uses the name stripped to ASCII letters and digits, so typing My
		// Map #2 checks a folder named MyMap2 under maps and the active save's map pack folder.
		// The same stripping decides both warnings and the reset below.
		File mapFolder = new File("maps/" + save.getActiveSave().getMapPackFolderName() + "/" + mapNameInput.getText().replaceAll("[^a-zA-Z0-9]", "") + "/");
		// A name with no letters or digits, such as ---, strips to an empty string and is flagged
		// as invalid.
		if(mapNameInput.getText().replaceAll("[^a-zA-Z0-9]", "").equals("")) {
			font.drawString(x + 20, y + 124, "$RED1(INVALID MAP NAME!)", FontType.BODY, 1);
		}
		// A clash is reported only when the folder exists, the stripped name is not empty, and the
		// text differs from the map's current name, so the map's own folder does not count. Both
		// warnings are drawn at the same position.
		if(mapFolder.exists() && !mapNameInput.getText().replaceAll("[^a-zA-Z0-9]", "").equals("") && !mapNameInput.getText().equals(map.getMapName())) {
			font.drawString(x + 20, y + 124, "$RED1(MAP ALREADY EXISTS!)", FontType.BODY, 1);
		}
		// While this pop-out is drawn and the name field is not focused, an empty or clashing name
		// is replaced by map.getMapName(). The folder test here has no current-name exception, but
		// for the map's own name the reset writes back the same text.
		if(!mapNameInput.hasFocus()) {
			if(mapNameInput.getText().replaceAll("[^a-zA-Z0-9]", "").equals("")) {
				mapNameInput.setText(map.getMapName());
			}
			if(mapFolder.exists() && !mapNameInput.getText().replaceAll("[^a-zA-Z0-9]", "").equals("")) {
				mapNameInput.setText(map.getMapName());
			}
		}
	}
	/**
	 * The frame sits 40 pixels further left than the other pop-outs, using 121 instead of 81.
	 * While a track is playing, its title and a 148 pixel progress bar are drawn; the green fill
	 * is ceil(position / duration * 148), so a position of 30 against a duration of 120 fills 37
	 * pixels.
	 */
	private void musicPopoutRender(Graphics g, Rectangle mouse, boolean debug) {
		int x = ScaleControl.getInterfaceWidth()/2 + 531 - musicPopout.getWidth() - 121;
		int y = 46;

		musicPopoutMask.setX(x);
		musicPopoutMask.setY(y);
		musicPopout.draw(x, y);
		font.drawString(x + 93, y + 3, "Music", FontType.HEADER, 2, true);
		if(sound.getCurrentMusicTitle() != null) {
			font.drawString(x + 95, y + 30, "$CYA0" + sound.getCurrentMusicTitle(), FontType.HEADER, 2, true);

			// A translucent black track is drawn first so the unfilled part of the bar stays
			// visible behind the green fill.
			g.setColor(new Color(0, 0, 0, 150));
			g.fillRect(x + 20, y + 53, 148, 6);
			int influenceLeft = (int) Math.ceil(sound.getCurrentMusic().getPosition()/sound.getCurrentMusicDuration() * 148);
			g.setColor(Color.green);
			g.fillRect(x + 20, y + 53, influenceLeft, 6);
		}
		// Titles are listed 13 pixels apart from y + 65, centred on the frame. The entry matching
		// the current title is wrapped in arrows and given a different second colour code from the
		// others.
		int alignY = 0;
		for(int b = 0; b < sound.getMusicTitles().size(); b++) {
			if(sound.getCurrentMusicTitle() == sound.getMusicTitles().get(b)) {
				musicListButtons[b].render(g, mouse, "-> " + sound.getMusicTitles().get(b) + " <-",
						x + musicPopout.getWidth()/2, y + 65 + alignY, "$WHI0", "$GRE1", false, true, debug);
			} else {
				musicListButtons[b].render(g, mouse, sound.getMusicTitles().get(b),
						x + musicPopout.getWidth()/2, y + 65 + alignY, "$WHI0", "$YEL1", false, true, debug);
			}
			alignY += 13;
		}
	}
	/**
	 * Drawn at a fixed spot 458 pixels from the right edge at y 449, independent of the right
	 * panel's position. Rows: the name at the top, costs at y + 30, storage at y + 45, stats at y
	 * + 60, and the wrapped description from y + 85. It requires a non-null
	 * objectDescriptionTabObject, which render checks before calling it.
	 */
	void rightPanelObjectDescriptionPopoutRender(Graphics g, Rectangle mouse, boolean debug) {
		int x = ScaleControl.getInterfaceWidth() - 458;
		int y = 449;

		objectDescriptionPopoutMask.setX(x);
		objectDescriptionPopoutMask.setY(y);
		objectDescriptionPopout.draw(x, y);
		font.drawString(x + 135, y + 3, "$CYA1" + objectDescriptionTabObject.getName().toUpperCase(), FontType.BODY, 2, true);

		int alignX = 0;
		// Only resources with a positive base count are shown, each taking 42 pixels, so with two
		// such types the second icon sits at x + 62 and the order follows ResourceType.values().
		for(ResourceType type : ResourceType.values()) {
			if(objectDescriptionTabObject.getResourceValueBaseCount(type) > 0) {
				resourceCostIcons.get(type).render(g, x + alignX + 20, y + 30, debug);
				font.drawString(x + alignX + 39, y + 30, "$RED1" + objectDescriptionTabObject.getResourceValueBaseCount(type), FontType.BODY, 1);
				alignX += 42;
			}
		}
		alignX = 0;
		// Storage icons are packed 16 pixels apart, or 7 apart when the building can store more
		// than 18 types.
		int alignResourcesAmount = 16;
		if(objectDescriptionTabObject.getCanBuildingStore().size() > 18) {
			alignResourcesAmount = 7;
		} else if(objectDescriptionTabObject.getCanBuildingStore().size() > 18) {
			alignResourcesAmount = 10;
		}
		// The storage row appears only when the storage maximum is positive; the chest icon and
		// its number come first and the type icons start 60 pixels in, one per type the building
		// can store.
		if(objectDescriptionTabObject.getResourceStorageMax() > 0) {
			objectDescriptionIconStorage.render(g, x + alignX + 20, y + 45, debug);
			font.drawString(x + alignX + 39, y + 45, "$GRE1" + objectDescriptionTabObject.getResourceStorageMax(), FontType.BODY, 1);
			for(ResourceType type : ResourceType.values()) {
				if(objectDescriptionTabObject.canBuildingStore(type)) {
					resourceStoreIcons.get(type).render(g, x + alignX + 60, y + 41, debug);
					alignX += alignResourcesAmount;
				}
			}
		}
		// Range is shown only when positive, desirability always, then occupants, workers and ammo
		// only when positive. Each shown item pushes the next along, by 42 for range and
		// desirability and by 52 for the others; with no range, desirability sits at x + 20 and
		// occupants at x + 62.
		alignX = 0;
		if(objectDescriptionTabObject.getBaseRange() > 0) {
			objectDescriptionIconRange.render(g, x + alignX + 20, y + 60, debug);
			font.drawString(x + alignX + 39, y + 60, "$GRE1" + objectDescriptionTabObject.getBaseRange(), FontType.BODY, 1);
			alignX += 42;
		}
		objectDescriptionIconDesirability.render(g, x + alignX + 20, y + 60, debug);
		font.drawString(x + alignX + 39, y + 60, "$GRE1" + objectDescriptionTabObject.getBaseDesirability(), FontType.BODY, 1);
		alignX += 42;
		if(objectDescriptionTabObject.getOccupantsMax() > 0) {
			objectDescriptionIconOccupants.render(g, x + alignX + 20, y + 60, debug);
			font.drawString(x + alignX + 39, y + 60, "$GRE1" + objectDescriptionTabObject.getOccupantsMax(), FontType.BODY, 1);
			alignX += 52;
		}
		if(objectDescriptionTabObject.getWorkersProvided() > 0) {
			objectDescriptionIconWorkers.render(g, x + alignX + 20, y + 60, debug);
			font.drawString(x + alignX + 39, y + 60, "$GRE1" + objectDescriptionTabObject.getWorkersProvided(), FontType.BODY, 1);
			alignX += 52;
		}
		if(objectDescriptionTabObject.getAmmoMax() > 0) {
			objectDescriptionIconAmmo.render(g, x + alignX + 20, y + 60, debug);
			font.drawString(x + alignX + 39, y + 60, "$GRE1" + objectDescriptionTabObject.getAmmoMax(), FontType.BODY, 1);
			alignX += 52;
		}

		// The description is wrapped by Utilities.wrapString with a width of 35 and drawn as one
		// block.
		font.drawString(x + 22, y + 85, Utilities.wrapString(objectDescriptionTabObject.getDescription(), 35), FontType.BODY, 1);
	}
	/**
	 * Draws the bottom-left tool row 49 pixels above the interface's bottom edge: the brush slot
	 * and size controls, then accent mode, erase, hole or patch, and grab, each placed after the
	 * previous one's width.
	 */
	private void terrainAndToolsRender(Graphics g, Rectangle mouse, boolean debug) {
		int x = 6;
		int y = ScaleControl.getInterfaceHeight() - 49;

		// A mode outside 0 to 3 draws no brush button, because the switch has no default branch.
		switch(selectedBrushMode) {
		case(0): squarePanelBrushCircle.render(g, mouse, x + 6, y, false, debug); break;
		case(1): squarePanelBrushFilletedSquare.render(g, mouse, x + 6, y, false, debug); break;
		case(2): squarePanelBrushChamferedSquare.render(g, mouse, x + 6, y, false, debug); break;
		case(3): squarePanelBrushSquare.render(g, mouse, x + 6, y, false, debug); break;
		}
		// The size buttons flank the current brush size, read through Game.getCS().getBrushes(),
		// which is drawn centred at x + 28.
		roundButtonBrushSizeMinus.render(g, mouse, x, y + 13, debug);
		roundButtonBrushSizePlus.render(g, mouse, x + 38, y + 13, debug);
		font.drawString(x + 28, y + 16, "$CYA1" + Game.getCS().getBrushes().getBrushSize(), FontType.BODY, 1, true);

		// Accent mode starts 55 pixels in, after the brush slot and size controls; every later
		// button adds its width to alignX.
		int alignX = 55;
		squarePanelAccentMode.render(g, mouse, x + alignX + 6, y, false, debug); alignX += squarePanelAccentMode.getWidth();
		switch(selectedEraseMode) {
		case(0): squarePanelEraseAll.render(g, mouse, x + alignX + 6, y, false, debug); break;
		case(1): squarePanelEraseTerrain.render(g, mouse, x + alignX + 6, y, false, debug); break;
		case(2): squarePanelEraseTopography.render(g, mouse, x + alignX + 6, y, false, debug); break;
		case(3): squarePanelEraseObjects.render(g, mouse, x + alignX + 6, y, false, debug); break;
		case(4): squarePanelEraseRoads.render(g, mouse, x + alignX + 6, y, false, debug); break;
		}
		// The erase slot advances by the Erase All button's width whichever erase button was
		// drawn, and the hole slot by the Hole button's width, so the position of the next slot
		// does not depend on the selected mode.
		alignX += squarePanelEraseAll.getWidth();
		switch(selectedHolePatchMode) {
		case(0): squarePanelHole.render(g, mouse, x + alignX + 6, y, false, debug); break;
		case(1): squarePanelPatch.render(g, mouse, x + alignX + 6, y, false, debug); break;
		}
		alignX += squarePanelHole.getWidth();
		squarePanelGrabObject.render(g, mouse, x + alignX + 6, y, false, debug); alignX += squarePanelGrabObject.getWidth();
	}

	/**
	 * Draws the last i of the six blank images in order, each below the previous; i = 2 draws
	 * images 5 and 6, i of 6 or more draws all six, and 0 or less draws none. Each is backed by a
	 * dark fill inset 10 pixels at the sides and 19 from the top, drawn, then darkened with a
	 * black flash at alpha 200. Returns yShift grown by the heights drawn.
	 */
	private int renderBlankPanels(int i, int x, int y, int yShift, Graphics g) {
		if(i >= 6) {
			g.setColor(new Color(26, 26, 26, 255));
			g.fillRect(x + 10, y + 28 + yShift + 19, blankLargePanel1.getWidth() - 20, blankLargePanel1.getHeight() - 29);
			blankLargePanel1.draw(x, y + 28 + yShift);
			blankLargePanel1.drawFlash(x, y + 28 + yShift, blankLargePanel1.getWidth(), blankLargePanel1.getHeight(), new Color(0, 0, 0, 200));
			yShift += blankLargePanel1.getHeight();
		}
		if(i >= 5) {
			g.setColor(new Color(26, 26, 26, 255));
			g.fillRect(x + 10, y + 28 + yShift + 19, blankLargePanel2.getWidth() - 20, blankLargePanel2.getHeight() - 29);
			blankLargePanel2.draw(x, y + 28 + yShift);
			blankLargePanel2.drawFlash(x, y + 28 + yShift, blankLargePanel2.getWidth(), blankLargePanel2.getHeight(), new Color(0, 0, 0, 200));
			yShift += blankLargePanel2.getHeight();
		}
		if(i >= 4) {
			g.setColor(new Color(26, 26, 26, 255));
			g.fillRect(x + 10, y + 28 + yShift + 19, blankLargePanel3.getWidth() - 20, blankLargePanel3.getHeight() - 29);
			blankLargePanel3.draw(x, y + 28 + yShift);
			blankLargePanel3.drawFlash(x, y + 28 + yShift, blankLargePanel3.getWidth(), blankLargePanel3.getHeight(), new Color(0, 0, 0, 200));
			yShift += blankLargePanel3.getHeight();
		}
		if(i >= 3) {
			g.setColor(new Color(26, 26, 26, 255));
			g.fillRect(x + 10, y + 28 + yShift + 19, blankLargePanel4.getWidth() - 20, blankLargePanel4.getHeight() - 29);
			blankLargePanel4.draw(x, y + 28 + yShift);
			blankLargePanel4.drawFlash(x, y + 28 + yShift, blankLargePanel4.getWidth(), blankLargePanel4.getHeight(), new Color(0, 0, 0, 200));
			yShift += blankLargePanel4.getHeight();
		}
		if(i >= 2) {
			g.setColor(new Color(26, 26, 26, 255));
			g.fillRect(x + 10, y + 28 + yShift + 19, blankLargePanel5.getWidth() - 20, blankLargePanel5.getHeight() - 29);
			blankLargePanel5.draw(x, y + 28 + yShift);
			blankLargePanel5.drawFlash(x, y + 28 + yShift, blankLargePanel5.getWidth(), blankLargePanel5.getHeight(), new Color(0, 0, 0, 200));
			yShift += blankLargePanel5.getHeight();
		}
		if(i >= 1) {
			g.setColor(new Color(26, 26, 26, 255));
			g.fillRect(x + 10, y + 28 + yShift + 19, blankLargePanel6.getWidth() - 20, blankLargePanel6.getHeight() - 29);
			blankLargePanel6.draw(x, y + 28 + yShift);
			blankLargePanel6.drawFlash(x, y + 28 + yShift, blankLargePanel6.getWidth(), blankLargePanel6.getHeight(), new Color(0, 0, 0, 200));
			yShift += blankLargePanel6.getHeight();
		}

		return yShift;
	}
	/**
	 * Syncs highlight states with the model: each toolbar button follows its pop-out flag, accent
	 * mode follows the map, and each data-view button is selected only when the data module's
	 * display mode equals its own, so at most one data view is lit. It also restores those states
	 * after select changes them.
	 */
	public void update() throws SlickException {
		if(mainMenuPopoutEnabled) {
			squarePanelMainMenu.select();
		} else {
			squarePanelMainMenu.deselect();
		}
		if(minimapPopoutEnabled) {
			squarePanelMinimap.select();
		} else {
			squarePanelMinimap.deselect();
		}
		if(dataViewsPopoutEnabled) {
			squarePanelDataViews.select();
		} else {
			squarePanelDataViews.deselect();
		}
		if(mapInformationPopoutEnabled) {
			squarePanelMapInformation.select();
		} else {
			squarePanelMapInformation.deselect();
		}
		if(musicPopoutEnabled) {
			squarePanelMusic.select();
		} else {
			squarePanelMusic.deselect();
		}

		if(map.getAccentMode()) {
			squarePanelAccentMode.select();
		} else {
			squarePanelAccentMode.deselect();
		}

		if(data.getDisplayMode() == DataDisplayMode.MOVEMENT_COST) {
			dataViewsMovementCost.select();
		} else {
			dataViewsMovementCost.deselect();
		}
		if(data.getDisplayMode() == DataDisplayMode.BLOCK_MAP) {
			dataViewsBlockMap.select();
		} else {
			dataViewsBlockMap.deselect();
		}
		if(data.getDisplayMode() == DataDisplayMode.GRID) {
			dataViewsGrid.select();
		} else {
			dataViewsGrid.deselect();
		}
		if(data.getDisplayMode() == DataDisplayMode.RANGE_MAP) {
			dataViewsRange.select();
		} else {
			dataViewsRange.deselect();
		}
		if(data.getDisplayMode() == DataDisplayMode.DESIRABILITY_MAP) {
			dataViewsDesirability.select();
		} else {
			dataViewsDesirability.deselect();
		}
		if(data.getDisplayMode() == DataDisplayMode.TOWER_RANGE_MAP) {
			dataViewsTowerRange.select();
		} else {
			dataViewsTowerRange.deselect();
		}
		if(data.getDisplayMode() == DataDisplayMode.HIDE_TOPOGRAPHY) {
			dataViewsHideTopography.select();
		} else {
			dataViewsHideTopography.deselect();
		}
		if(data.getDisplayMode() == DataDisplayMode.COLLISION_MAP) {
			dataViewsCollisionMap.select();
		} else {
			dataViewsCollisionMap.deselect();
		}
		if(data.getDisplayMode() == DataDisplayMode.SHADOW_MAP) {
			dataViewsShadowMap.select();
		} else {
			dataViewsShadowMap.deselect();
		}
		if(data.getDisplayMode() == DataDisplayMode.DEPTH_MAP) {
			dataViewsDepthMap.select();
		} else {
			dataViewsDepthMap.deselect();
		}
		if(data.getDisplayMode() == DataDisplayMode.LIGHT_VALUE) {
			dataViewsLightValue.select();
		} else {
			dataViewsLightValue.deselect();
		}
		if(data.getDisplayMode() == DataDisplayMode.PATHS) {
			dataViewsPaths.select();
		} else {
			dataViewsPaths.deselect();
		}
		if(data.getDisplayMode() == DataDisplayMode.TRAFFIC) {
			dataViewsTraffic.select();
		} else {
			dataViewsTraffic.deselect();
		}
		if(data.getDisplayMode() == DataDisplayMode.ROAD_DURABILITY) {
			dataViewsRoadDurability.select();
		} else {
			dataViewsRoadDurability.deselect();
		}
	}
	/**
	 * Sets the page directly; rightPanelRender recomputes the navigation targets for it on the
	 * next frame.
	 */
	public void setRightPanelPage(GUIPanelPage p) {
		rightPanelCurrentPage = p;
	}
	/**
	 * The targets read by these three methods are those set by the latest rightPanelRender. With
	 * no target in that direction, the current page becomes null; no page branch matches null, so
	 * only the navigation rows are drawn and the targets from the earlier page stay in place.
	 */
	public void rightNextPage() {
		rightPanelCurrentPage = rightNextPage;
	}
	public void rightLastPage() {
		rightPanelCurrentPage = rightLastPage;
	}
	public void rightBackPage() {
		rightPanelCurrentPage = rightBackPage;
	}

	/**
	 * Selects every button whose name matches and deselects all the rest, including toolbar and
	 * data-view buttons, whose states update restores from their flags. An unknown name leaves
	 * every button deselected.
	 */
	public void select(String buttonName) {
		for(int i = 0; i < guiButtons.size(); i++) {
			if(guiButtons.get(i).getButtonName().equals(buttonName)) {
				guiButtons.get(i).select();
			} else {
				guiButtons.get(i).deselect();
			}
		}
	}
	/**
	 * Clears selection on every registered button; like select, its effect on toolbar and
	 * data-view buttons lasts until update runs again.
	 */
	public void deselectAll() {
		for(int i = 0; i < guiButtons.size(); i++) {
			guiButtons.get(i).deselect();
		}
	}
	/**
	 * True if some button under the mouse has this name. Button positions come from the last
	 * render, and the first button that matches both the mouse and the name ends the search.
	 */
	public boolean intersects(String buttonName, Rectangle mouse) {
		for(int i = 0; i < guiButtons.size(); i++) {
			if(guiButtons.get(i).intersects(mouse)) {
				if(guiButtons.get(i).getButtonName().equals(buttonName)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Flips the hidden flag and cycles the hide button together, so the button's state and the
	 * panel's position stay in step.
	 */
	public void toggleRightPanelHidden() {
		rightHidden = !rightHidden;
		rightHide.cycleButton();
	}
	/**
	 * Closing clears only this flag; opening first closes every top pop-out through
	 * closeTopPanels, so only one is open at a time. The four toggles below follow the same
	 * pattern for their own pop-outs.
	 */
	public void toggleMainMenuPopout() {
		if(mainMenuPopoutEnabled) {
			mainMenuPopoutEnabled = !mainMenuPopoutEnabled;
		} else {
			closeTopPanels();
			mainMenuPopoutEnabled = !mainMenuPopoutEnabled;
		}
	}
	public void toggleMinimapPopout() {
		if(minimapPopoutEnabled) {
			minimapPopoutEnabled = !minimapPopoutEnabled;
		} else {
			closeTopPanels();
			minimapPopoutEnabled = !minimapPopoutEnabled;
		}
	}
	public void toggleDataViewsPopout() {
		if(dataViewsPopoutEnabled) {
			dataViewsPopoutEnabled = !dataViewsPopoutEnabled;
		} else {
			closeTopPanels();
			dataViewsPopoutEnabled = !dataViewsPopoutEnabled;
		}
	}
	public void toggleMapInformationPopout() {
		if(mapInformationPopoutEnabled) {
			mapInformationPopoutEnabled = !mapInformationPopoutEnabled;
		} else {
			closeTopPanels();
			mapInformationPopoutEnabled = !mapInformationPopoutEnabled;
		}
	}
	public void toggleMusicPopout() {
		if(musicPopoutEnabled) {
			musicPopoutEnabled = !musicPopoutEnabled;
		} else {
			closeTopPanels();
			musicPopoutEnabled = !musicPopoutEnabled;
		}
	}
	/**
	 * Closes all five top pop-outs and resets attemptExit, so the main menu reopens without the
	 * exit confirmation. It does not touch the description pop-out, the right panel or any tool
	 * mode.
	 */
	private void closeTopPanels() {
		mainMenuPopoutEnabled = false;
		attemptExit = false;
		minimapPopoutEnabled = false;
		dataViewsPopoutEnabled = false;
		mapInformationPopoutEnabled = false;
		musicPopoutEnabled = false;
	}
	/**
	 * Switches the open main menu to its confirmation view on the next render; the state lasts
	 * until closeTopPanels runs.
	 */
	public void attemptExit() {
		attemptExit = true;
	}

	/**
	 * These return the minimap corner from its last render, to be used with the click position on
	 * minimapCenter.
	 */
	public float getMinimapX() {
		return minimapX;
	}
	public float getMinimapY() {
		return minimapY;
	}

	/**
	 * Looks up the object instance for a tile set through the object module; render shows the
	 * description pop-out whenever the result is non-null.
	 */
	public void setObjectDescriptionPopout(TileSet o) {
		objectDescriptionTabObject = object.getObjectInstance(o);
	}

	/**
	 * Tests the mouse against the frame masks first, then against every registered button. Masks
	 * parked at -10000 during this frame's render cannot match an on-screen mouse, so the result
	 * covers only frames drawn in the last render plus any button that reports an intersection.
	 */
	public boolean intersectsGUIMask(Rectangle mouse) {
		for(Rectangle r : masks) {
			if(r.intersects(mouse)) {
				return true;
			}
		}
		for(GUIButton b : guiButtons) {
			if(b.intersects(mouse)) {
				return true;
			}
		}
		return false;
	}
	/**
	 * The name field is only hit-tested while the map information pop-out is open, so a click at
	 * its old position is ignored once the pop-out closes. The author check below works the same
	 * way.
	 */
	public boolean intersectsMapName(Rectangle mouse) {
		if(mapInformationPopoutEnabled) {
			return mapNameInput.intersects(mouse);
		}
		return false;
	}
	/**
	 * Focus matters to mapInformationPopoutRender, which corrects the name only while the field is
	 * not focused.
	 */
	public void setFocusMapName() {
		mapNameInput.setFocus(true);
	}
	public boolean intersectsMapAuthor(Rectangle mouse) {
		if(mapInformationPopoutEnabled) {
			return mapAuthorInput.intersects(mouse);
		}
		return false;
	}
	public void setFocusMapAuthor() {
		mapAuthorInput.setFocus(true);
	}
	/**
	 * Returns the raw text, not the stripped form used for the folder check in
	 * mapInformationPopoutRender.
	 */
	public String getMapName() {
		return mapNameInput.getText();
	}
	public String getMapAuthor() {
		return mapAuthorInput.getText();
	}
	public boolean hasFocusMapName() {
		return mapNameInput.hasFocus();
	}
	public boolean hasFocusMapAuthor() {
		return mapAuthorInput.hasFocus();
	}

	/**
	 * Returns the index that terrainAndToolsRender uses to choose the brush button.
	 */
	public int getBrush() {
		return selectedBrushMode;
	}
	/**
	 * setBrushRound selects index 0, which is drawn with the circle brush button.
	 */
	public void setBrushRound() {
		selectedBrushMode = 0;
	}
	public void setBrushFilletedSquare() {
		selectedBrushMode = 1;
	}
	public void setBrushChamferedSquare() {
		selectedBrushMode = 2;
	}
	public void setBrushSquare() {
		selectedBrushMode = 3;
	}

	/**
	 * The erase setters store the index that picks which erase button fills the erase slot; they
	 * do not change any button's selected state.
	 */
	public void setEraseModeAll() {
		selectedEraseMode = 0;
	}
	public void setEraseModeTerrain() {
		selectedEraseMode = 1;
	}
	public void setEraseModeTopography() {
		selectedEraseMode = 2;
	}
	public void setEraseModeObjects() {
		selectedEraseMode = 3;
	}
	public void setEraseModeRoads() {
		selectedEraseMode = 4;
	}

	/**
	 * Hole is index 0 and patch index 1 for the shared slot in the tool row.
	 */
	public void setHolePatchHole() {
		selectedHolePatchMode = 0;
	}
	public void setHolePatchPatch() {
		selectedHolePatchMode = 1;
	}

	/**
	 * Tests each title entry in list order, using positions from the last render of the music
	 * pop-out.
	 */
	public boolean intersectsMusic(Rectangle mouse) {
		for(int i = 0; i < musicListButtons.length; i++) {
			if(musicListButtons[i].intersects(mouse)) {
				return true;
			}
		}
		return false;
	}
	/**
	 * Returns the title at the index of the first entry under the mouse, read from the live title
	 * list, or null when no entry is under it.
	 */
	public String getMusicTitle(Rectangle mouse) {
		for(int i = 0; i < musicListButtons.length; i++) {
			if(musicListButtons[i].intersects(mouse)) {
				return sound.getMusicTitles().get(i);
			}
		}
		return null;
	}

	/**
	 * Closes only the top pop-outs; the right panel page, its hidden state, the tool modes and the
	 * description pop-out stay as they are.
	 */
	public void resetGUI() {
		closeTopPanels();
	}
}
