/*
 * Builds the play screen's controls once and redraws them each frame. The constructor creates
 * every button and mask and adds it to guiButtons and masks. render first hides all of them and
 * then lays out only the sections that apply this frame: the system bar, the work and spell bars,
 * the selected building, the sandbox tools, the minimap, the priority list and the tips. update
 * sets button highlights from the interface mode and syncs the tip row with the help module. The
 * hit tests (intersects, getSpell, getBuildListObject, getMinimapTileX and getMinimapTileY) read
 * positions set by the last render, so they should be called after a frame has been drawn.
 */
package rpc.gui.states;

import java.util.ArrayList;
import java.util.HashMap;

import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.geom.Rectangle;

import rpc.DataModule;
import rpc.DataModule.DataDisplayMode;
import rpc.SettingsParser;
import rpc.TimeModule;
import rpc.font.FontModule;
import rpc.font.FontModule.FontType;
import rpc.gui.buttons.GUIButton;
import rpc.gui.buttons.GUIIcon;
import rpc.gui.buttons.GUISquarePanelButton;
import rpc.gui.GUITipPanel;
import rpc.gui.guiEnums.GUIPanelPage;
import rpc.gui.guiEnums.InterfaceMode;
import rpc.help.HelpModule;
import rpc.help.HelpTip;
import rpc.influence.InfluenceModule;
import rpc.influence.SpellBase.SpellType;
import rpc.map.MapModule;
import rpc.map.MapModule.EraseMode;
import rpc.map.MiniMapModule;
import rpc.map.tileSets.TileSetBase.TileSet;
import rpc.mobs.MobBase.MobType;
import rpc.mobs.jobs.MobJobModule;
import rpc.objects.ObjectBase;
import rpc.objects.ObjectModule;
import rpc.resources.ResourceModule.ResourceType;
import rpc.states.StateBase;
import rpc.system.Game;
import rpc.system.ScaleControl;

/**
 * The play screen's controls: the system bar, the work and spell bars, the selected building's
 * buttons, the sandbox tools, the minimap and the building priority list. The building catalogue
 * is the map editor's own right panel, driven through a MapEditorGUI instance.
 */
public class PlayStateGUI {
	/**
	 * Each module field holds whatever StateBase returns when this object is built. A module that
	 * StateBase replaces later is not seen here.
	 */
	private FontModule font = StateBase.getFontModule();
	private ObjectModule object = StateBase.getObjectModule();
	private MapModule map = StateBase.getMapModule();
	private MiniMapModule miniMap = StateBase.getMiniMapModule();
	private DataModule data = StateBase.getDataModule();
	private MobJobModule mobJob = StateBase.getMobJobModule();
	private InfluenceModule influence = StateBase.getInfluenceModule();
	private TimeModule time = StateBase.getTimeModule();
	private HelpModule help = StateBase.getHelpModule();

	/**
	 * Data views in the order the data views key cycles them; the last seven only with debug
	 * settings on, as in the map editor.
	 */
	private static final DataDisplayMode[] dataViews = {DataDisplayMode.NONE, DataDisplayMode.MOVEMENT_COST, DataDisplayMode.BLOCK_MAP, DataDisplayMode.GRID, DataDisplayMode.RANGE_MAP, DataDisplayMode.DESIRABILITY_MAP, DataDisplayMode.TOWER_RANGE_MAP, DataDisplayMode.HIDE_TOPOGRAPHY,
			DataDisplayMode.COLLISION_MAP, DataDisplayMode.SHADOW_MAP, DataDisplayMode.DEPTH_MAP, DataDisplayMode.LIGHT_VALUE, DataDisplayMode.PATHS, DataDisplayMode.TRAFFIC, DataDisplayMode.ROAD_DURABILITY};

	/**
	 * Package-private, like the MapEditorGUI lists of the same names that render reads through
	 * buildList. The tip panel's constructor appends its popout mask and its OK and Next Tip
	 * buttons to these two lists.
	 */
	ArrayList<GUIButton> guiButtons = new ArrayList<GUIButton>();
	ArrayList<Rectangle> masks = new ArrayList<Rectangle>();

	/**
	 * Used only for its right-hand catalogue panel. Its tile pages are kept out by render and by
	 * the constructor's starting page.
	 */
	private MapEditorGUI buildList;
	/**
	 * Maps a catalogue button name to the tile set it places. getBuildListObject looks up names
	 * here.
	 */
	private HashMap<String, TileSet> buildListObjects = new HashMap<String, TileSet>();
	/**
	 * Set by getBuildListObject and cleared by resetBuildList. While it is set, render draws the
	 * catalogue's description popout.
	 */
	private boolean buildListDescription;

	private GUISquarePanelButton squarePanelMainMenu, squarePanelBuildingList, squarePanelMinimap, squarePanelDataViews, squarePanelPauseTime;
	private GUIIcon iconInfluence, iconBuildings, iconAncillaries;

	private GUISquarePanelButton squarePanelHarvestWood, squarePanelHarvestRock, squarePanelHarvestFood, squarePanelHarvestCrystals, squarePanelClearTerrain, squarePanelRoadWork, squarePanelDismantleRoadWork, squarePanelUnassign, squarePanelCamp;
	private GUISquarePanelButton squarePanelPauseObjects, squarePanelDismantleObjects;
	private HashMap<SpellType, GUISquarePanelButton> spellButtons = new HashMap<SpellType, GUISquarePanelButton>();

	private GUISquarePanelButton squarePanelWorkersMinus, squarePanelWorkersPlus, squarePanelPauseBuilding, squarePanelDismantleBuilding, squarePanelUpgradeBuilding, squarePanelPriorityUp, squarePanelPriorityDown, squarePanelPriorityTop, squarePanelPriorityBottom, squarePanelSortOrder;

	private GUISquarePanelButton squarePanelSpawnMob, squarePanelSpawnResource, squarePanelErase, squarePanelHole, squarePanelPatch;
	/**
	 * Spawn creature and resource types start at the first enum constant. The next* methods step
	 * through the rest.
	 */
	private MobType spawnMobType = MobType.values()[0];
	private ResourceType spawnResourceType = ResourceType.values()[0];
	private EraseMode eraseMode = EraseMode.ALL;

	/**
	 * Written by minimapRender on each frame the minimap is shown, and read by getMinimapTileX and
	 * getMinimapTileY. Before the first such frame they are 0.
	 */
	private Rectangle minimapMask;
	private float minimapX, minimapY;
	private boolean minimapEnabled;

	/**
	 * Width is fixed at 300. Its height is recomputed from the number of groups each time the list
	 * is drawn.
	 */
	private Rectangle buildingListMask;
	private boolean buildingListEnabled;

	/**
	 * Index into dataViews of the current view. cycleDataView and toggleDataView both use it, so
	 * the two stay in step.
	 */
	private int dataView;

	private GUITipPanel tipPanel;

	/**
	 * Key names come from SettingsParser once, here. A binding changed later is not passed to
	 * buttons already built.
	 */
	public PlayStateGUI(GameContainer gc) throws SlickException {
		// The catalogue starts on the first build page; its tile pages are never offered here.
		buildList = new MapEditorGUI(gc);
		buildList.setRightPanelPage(GUIPanelPage.RIGHT_CATEGORY_BUILD_1);
		// Building panels are named "panel" plus the camel-case base type, e.g. panelBowTower for
		// BOW_TOWER. The camp and the walls are named otherwise.
		for(TileSet t : object.getObjectInstanceList().keySet()) {
			String name = "panel";
			// Each underscore-separated part keeps its first character and lowercases the rest:
			// BOW_TOWER splits into BOW and TOWER, which become Bow and Tower.
			for(String part : t.name().split("_")) {
				name += part.charAt(0) + part.substring(1).toLowerCase();
			}
			// Names are map keys, so two tile sets that give the same name keep only the later
			// one.
			buildListObjects.put(name, t);
		}
		// These entries are added after the loop, so they replace any generated entry with the
		// same name. They also cover buttons whose names do not follow the tile set's name.
		buildListObjects.put("panelCamp", TileSet.CASTLE_1);
		buildListObjects.put("panelWoodWall", TileSet.WALL_WOOD_BASIC);
		buildListObjects.put("panelSturdyWall", TileSet.WALL_STONE_STURDY);
		buildListObjects.put("panelStoneWall", TileSet.WALL_STONE);

		squarePanelMainMenu = new GUISquarePanelButton("squarePanelMainMenu", SettingsParser.getKeyMainMenuName(), 0, "mainMenu", "Save and Exit");
		guiButtons.add(squarePanelMainMenu);
		squarePanelBuildingList = new GUISquarePanelButton("squarePanelBuildingList", SettingsParser.getKeyName("keyBuildingList"), 0, "buildingList", "Building List");
		guiButtons.add(squarePanelBuildingList);
		squarePanelMinimap = new GUISquarePanelButton("squarePanelMinimap", SettingsParser.getKeyMinimapName(), 0, "minimap", "Minimap");
		guiButtons.add(squarePanelMinimap);
		squarePanelDataViews = new GUISquarePanelButton("squarePanelDataViews", SettingsParser.getKeyDataViewsName(), 0, "dataViews", "Data Views");
		guiButtons.add(squarePanelDataViews);
		squarePanelPauseTime = new GUISquarePanelButton("squarePanelPauseTime", SettingsParser.getKeyName("keyPause"), 0, "pauseTime", "Pause Time");
		guiButtons.add(squarePanelPauseTime);

		// The icons sit in guiButtons, so they are hidden each frame and count toward
		// intersectsGUIMask like the other buttons.
		iconInfluence = new GUIIcon("iconInfluence", "INFLUENCE");
		guiButtons.add(iconInfluence);
		iconBuildings = new GUIIcon("iconBuildings", "BUILDING SLOTS");
		guiButtons.add(iconBuildings);
		iconAncillaries = new GUIIcon("iconAncillaries", "ANCILLARY SLOTS");
		guiButtons.add(iconAncillaries);

		squarePanelHarvestWood = new GUISquarePanelButton("squarePanelHarvestWood", SettingsParser.getKeyName("keyHarvestWood"), 0, "harvestWood", "Harvest Wood");
		guiButtons.add(squarePanelHarvestWood);
		squarePanelHarvestRock = new GUISquarePanelButton("squarePanelHarvestRock", SettingsParser.getKeyName("keyHarvestRock"), 0, "harvestRock", "Harvest Rock");
		guiButtons.add(squarePanelHarvestRock);
		squarePanelHarvestFood = new GUISquarePanelButton("squarePanelHarvestFood", SettingsParser.getKeyName("keyHarvestFood"), 0, "harvestFood", "Harvest Food");
		guiButtons.add(squarePanelHarvestFood);
		squarePanelHarvestCrystals = new GUISquarePanelButton("squarePanelHarvestCrystals", SettingsParser.getKeyName("keyHarvestCrystals"), 0, "harvestCrystals", "Harvest Crystals");
		guiButtons.add(squarePanelHarvestCrystals);
		squarePanelClearTerrain = new GUISquarePanelButton("squarePanelClearTerrain", SettingsParser.getKeyName("keyDestroyTerrain"), 0, "clearTerrain", "Clear Terrain");
		guiButtons.add(squarePanelClearTerrain);
		// Road work and dismantle road work use the constructor without a key name. No binding is
		// passed for them.
		squarePanelRoadWork = new GUISquarePanelButton("squarePanelRoadWork", 0, "roadWork", "Build and Upgrade Roads");
		guiButtons.add(squarePanelRoadWork);
		squarePanelDismantleRoadWork = new GUISquarePanelButton("squarePanelDismantleRoadWork", 0, "dismantleRoadWork", "Dismantle Roads");
		guiButtons.add(squarePanelDismantleRoadWork);
		// Shares the accent mode toggle key. update highlights it whenever the map's accent mode
		// is on.
		squarePanelUnassign = new GUISquarePanelButton("squarePanelUnassign", SettingsParser.getKeyAccentModeToggleName(), 0, "unassign", "Unassign Work (hold)");
		guiButtons.add(squarePanelUnassign);
		squarePanelCamp = new GUISquarePanelButton("squarePanelCamp", 1, "camp", "Camp");
		guiButtons.add(squarePanelCamp);

		squarePanelPauseObjects = new GUISquarePanelButton("squarePanelPauseObjects", SettingsParser.getKeyName("keyPauseObjects"), 0, "pauseObjects", "Pause Buildings and Objects");
		guiButtons.add(squarePanelPauseObjects);
		squarePanelDismantleObjects = new GUISquarePanelButton("squarePanelDismantleObjects", SettingsParser.getKeyName("keyDismantleObjects"), 0, "dismantleObjects", "Dismantle Buildings and Objects");
		guiButtons.add(squarePanelDismantleObjects);

		// One button for every spell a player may cast; Drop follows Grab by itself and the
		// initial spawn-in is cast by the game.
		for(SpellType t : SpellType.values()) {
			if(t == SpellType.DROP || t == SpellType.SPECIAL_INITIAL_WORLD_MAP_SPAWN_IN) {
				continue;
			}
			// Stays null for every spell except Grab, so only Grab's button is given a key name.
			String key = null;
			if(t == SpellType.GRAB) {
				key = SettingsParser.getKeyName("keyGrabSpell");
			}
			// The label, with the spell name and cost, is built once. A later change in cost does
			// not reach the button text.
			GUISquarePanelButton b = new GUISquarePanelButton("spell" + t, key, 2, "spell" + t, influence.getSpellInstance(t).getName() + " - " + influence.getCost(t) + " Influence");
			// Drop and the spawn-in have no entry here. That is why update maps Drop to Grab and
			// checks for null before selecting.
			spellButtons.put(t, b);
			guiButtons.add(b);
		}

		// These buttons act on the selected building and are drawn only by selectedObjectRender.
		squarePanelWorkersMinus = new GUISquarePanelButton("squarePanelWorkersMinus", 0, "workersMinus", "Fewer Workers");
		guiButtons.add(squarePanelWorkersMinus);
		squarePanelWorkersPlus = new GUISquarePanelButton("squarePanelWorkersPlus", 0, "workersPlus", "More Workers");
		guiButtons.add(squarePanelWorkersPlus);
		squarePanelPauseBuilding = new GUISquarePanelButton("squarePanelPauseBuilding", 0, "pauseBuilding", "Pause / Reclaim");
		guiButtons.add(squarePanelPauseBuilding);
		squarePanelDismantleBuilding = new GUISquarePanelButton("squarePanelDismantleBuilding", 0, "dismantleBuilding", "Dismantle");
		guiButtons.add(squarePanelDismantleBuilding);
		squarePanelUpgradeBuilding = new GUISquarePanelButton("squarePanelUpgradeBuilding", 1, "upgradeBuilding", "Upgrade");
		guiButtons.add(squarePanelUpgradeBuilding);
		squarePanelPriorityUp = new GUISquarePanelButton("squarePanelPriorityUp", 0, "priorityUp", "Raise Priority");
		guiButtons.add(squarePanelPriorityUp);
		squarePanelPriorityDown = new GUISquarePanelButton("squarePanelPriorityDown", 0, "priorityDown", "Lower Priority");
		guiButtons.add(squarePanelPriorityDown);
		squarePanelPriorityTop = new GUISquarePanelButton("squarePanelPriorityTop", 0, "priorityTop", "Top Priority");
		guiButtons.add(squarePanelPriorityTop);
		squarePanelPriorityBottom = new GUISquarePanelButton("squarePanelPriorityBottom", 0, "priorityBottom", "Bottom Priority");
		guiButtons.add(squarePanelPriorityBottom);
		squarePanelSortOrder = new GUISquarePanelButton("squarePanelSortOrder", 0, "sortOrder", "Sort Order Within Type");
		guiButtons.add(squarePanelSortOrder);

		// Sandbox-only tools. sandboxRender draws them, and the play state calls it only when
		// sandbox is true.
		squarePanelSpawnMob = new GUISquarePanelButton("squarePanelSpawnMob", 1, "spawnMob", "Spawn Creature (click again for the next)");
		guiButtons.add(squarePanelSpawnMob);
		squarePanelSpawnResource = new GUISquarePanelButton("squarePanelSpawnResource", 1, "spawnResource", "Spawn Resource (click again for the next)");
		guiButtons.add(squarePanelSpawnResource);
		squarePanelErase = new GUISquarePanelButton("squarePanelErase", SettingsParser.getKeyEraseToolName(), 1, "eraseAll", "Erase (click again for the next)");
		guiButtons.add(squarePanelErase);
		squarePanelHole = new GUISquarePanelButton("squarePanelHole", SettingsParser.getKeyHoleToolName(), 1, "hole", "Hole");
		guiButtons.add(squarePanelHole);
		squarePanelPatch = new GUISquarePanelButton("squarePanelPatch", SettingsParser.getKeyPatchToolName(), 1, "patch", "Patch");
		guiButtons.add(squarePanelPatch);

		// Same 256 by 256 size as the clip and fill in minimapRender. It is placed off screen
		// until the minimap is drawn.
		minimapMask = new Rectangle(0, 0, 256, 256);
		masks.add(minimapMask);
		// Height 0 until buildingListRender sizes it.
		buildingListMask = new Rectangle(0, 0, 300, 0);
		masks.add(buildingListMask);

		// Built last, so its mask and two buttons are appended after everything else in the lists.
		tipPanel = new GUITipPanel(masks, guiButtons);
	}

	/**
	 * Draws one frame of the play interface. As in the map editor, every button is hidden and every
	 * mask moved off screen first, so only what this frame draws reacts to the mouse.
	 */
	public void render(Graphics g, Rectangle mouse, ObjectBase selectedObject, boolean sandbox, boolean debug) throws SlickException {
		// Also hides the tip row, whose icons are not in guiButtons.
		hideButtons();
		for(Rectangle r : masks) {
			// Only X and Y move, so sizes are kept. A section drawn this frame sets its mask's
			// position again.
			r.setX(-10000);
			r.setY(-10000);
		}
		// The catalogue's own buttons and masks are reset the same way, because rightPanelRender
		// places them again.
		buildList.hideButtons();
		for(Rectangle r : buildList.masks) {
			r.setX(-10000);
			r.setY(-10000);
		}

		// The catalogue's root page would offer the editor's tiles, so it falls back to the first
		// build page.
		if(buildList.rightPanelCurrentPage == GUIPanelPage.RIGHT_CATEGORY) {
			buildList.setRightPanelPage(GUIPanelPage.RIGHT_CATEGORY_BUILD_1);
		}
		// The catalogue is drawn before the bars, so the bars paint over it where they overlap.
		buildList.rightPanelRender(g, mouse, debug);
		if(buildListDescription) {
			buildList.rightPanelObjectDescriptionPopoutRender(g, mouse, debug);
		}

		// Bars that are always present come first. The selected building, sandbox, minimap and
		// priority list sections follow only when their condition holds.
		systemRender(g, mouse, debug);
		workAndSpellsRender(g, mouse, debug);
		if(selectedObject != null) {
			selectedObjectRender(g, mouse, selectedObject, debug);
		}
		if(sandbox) {
			sandboxRender(g, mouse, debug);
		}
		if(minimapEnabled) {
			minimapRender(g, mouse);
		}
		if(buildingListEnabled) {
			buildingListRender(g, selectedObject);
		}
		// Queued tips sit in a row above the selected building's buttons.
		tipPanel.render(g, mouse, ScaleControl.getInterfaceHeight() - 49 * 3 - 70, debug);

		// Tooltips are drawn after every panel, so they sit on top of all of them.
		for(int i = 0; i < buildList.guiButtons.size(); i++) {
			buildList.guiButtons.get(i).renderDescriptionToolTip(mouse, g);
		}
		for(int i = 0; i < guiButtons.size(); i++) {
			guiButtons.get(i).renderDescriptionToolTip(mouse, g);
		}
		tipPanel.renderDescriptionToolTips(mouse, g);

		// Outlines only this screen's masks, not the catalogue's.
		if(debug) {
			g.setColor(Color.yellow);
			for(Rectangle r : masks) {
				g.draw(r);
			}
		}
	}

	/**
	 * Public so the play state can hide this interface on its own. render also calls it every
	 * frame.
	 */
	public void hideButtons() {
		for(int i = 0; i < guiButtons.size(); i++) {
			guiButtons.get(i).hideButton();
		}
		tipPanel.hideButtons();
	}

	/**
	 * The top bar right of the screen centre, as in the map editor, and the influence and slot
	 * counts in the top-left corner.
	 */
	private void systemRender(Graphics g, Rectangle mouse, boolean debug) {
		// The bar starts 300 pixels right of the centre. For an interface 1280 wide, x is 940.
		// alignX then grows by each button's width, so the buttons sit edge to edge.
		int x = ScaleControl.getInterfaceWidth()/2 + 300;
		int alignX = 0;

		squarePanelMainMenu.render(g, mouse, x + alignX, 0, false, debug); alignX += squarePanelMainMenu.getWidth();
		squarePanelBuildingList.render(g, mouse, x + alignX, 0, false, debug); alignX += squarePanelBuildingList.getWidth();
		squarePanelMinimap.render(g, mouse, x + alignX, 0, false, debug); alignX += squarePanelMinimap.getWidth();
		squarePanelDataViews.render(g, mouse, x + alignX, 0, false, debug); alignX += squarePanelDataViews.getWidth();
		squarePanelPauseTime.render(g, mouse, x + alignX, 0, false, debug); alignX += squarePanelPauseTime.getWidth();

		// The three counts sit in 16-pixel rows at y 6, 22 and 38. Text starts at x 26, to the
		// right of the icons.
		iconInfluence.render(g, 6, 6, debug);
		font.drawString(26, 6, "$MAG1" + influence.getInfluenceAmount() + "$WHI0/" + influence.getInfluenceAmountMax(), FontType.BODY, 1);
		iconBuildings.render(g, 6, 22, debug);
		font.drawString(26, 22, "$CYA1" + object.getActiveBuildings() + "$WHI0/" + object.getMaximumBuildings(), FontType.BODY, 1);
		iconAncillaries.render(g, 6, 38, debug);
		font.drawString(26, 38, "$CYA1" + object.getActiveAncillaries() + "$WHI0/" + object.getMaximumAncillaries(), FontType.BODY, 1);
		// The active data view's name is printed just below the system bar, starting under its
		// first button.
		if(data.getDisplayMode() != DataDisplayMode.NONE) {
			font.drawString(x, squarePanelMainMenu.getHeight() + 4, "$YEL1" + data.getDisplayMode(), FontType.BODY, 1);
		}
		// The final true argument is passed here and in the tip title, both of which are placed at
		// a centre point.
		if(time.getFreezeTime()) {
			font.drawString(ScaleControl.getInterfaceWidth()/2, 40, "$RED1TIME PAUSED", FontType.BODY, 2, true);
		}
	}

	/**
	 * Work assignment along the bottom left with the spell bar above it, and pause and dismantle
	 * left of the catalogue on the bottom right.
	 */
	private void workAndSpellsRender(Graphics g, Rectangle mouse, boolean debug) {
		int x = 6;
		// Bottom row, 49 pixels above the lower edge. For an interface 720 high, y is 671.
		int y = ScaleControl.getInterfaceHeight() - 49;
		int alignX = 0;

		squarePanelHarvestWood.render(g, mouse, x + alignX, y, false, debug); alignX += squarePanelHarvestWood.getWidth();
		squarePanelHarvestRock.render(g, mouse, x + alignX, y, false, debug); alignX += squarePanelHarvestRock.getWidth();
		squarePanelHarvestFood.render(g, mouse, x + alignX, y, false, debug); alignX += squarePanelHarvestFood.getWidth();
		squarePanelHarvestCrystals.render(g, mouse, x + alignX, y, false, debug); alignX += squarePanelHarvestCrystals.getWidth();
		squarePanelClearTerrain.render(g, mouse, x + alignX, y, false, debug); alignX += squarePanelClearTerrain.getWidth();
		squarePanelRoadWork.render(g, mouse, x + alignX, y, false, debug); alignX += squarePanelRoadWork.getWidth();
		squarePanelDismantleRoadWork.render(g, mouse, x + alignX, y, false, debug); alignX += squarePanelDismantleRoadWork.getWidth();
		squarePanelUnassign.render(g, mouse, x + alignX, y, false, debug); alignX += squarePanelUnassign.getWidth();
		squarePanelCamp.render(g, mouse, x + alignX, y, false, debug); alignX += squarePanelCamp.getWidth();
		// The brush size is printed just right of the last work button, using the final alignX.
		font.drawString(x + alignX + 4, y + 16, "$CYA1BRUSH " + Game.getCS().getBrushes().getBrushSize(), FontType.BODY, 1);

		// Spells follow the enum order.
		alignX = 0;
		// Spells use the row 49 pixels above the work row. Types with no button are skipped
		// without leaving a gap.
		for(SpellType t : SpellType.values()) {
			GUISquarePanelButton b = spellButtons.get(t);
			if(b != null) {
				b.render(g, mouse, x + alignX, y - 49, false, debug);
				alignX += b.getWidth();
			}
		}

		// x is chosen so the pause and dismantle pair ends 190 pixels short of the right edge,
		// whatever the two buttons' widths are.
		x = ScaleControl.getInterfaceWidth() - 190 - squarePanelPauseObjects.getWidth() - squarePanelDismantleObjects.getWidth();
		squarePanelPauseObjects.render(g, mouse, x, y, false, debug);
		squarePanelDismantleObjects.render(g, mouse, x + squarePanelPauseObjects.getWidth(), y, false, debug);
	}

	/**
	 * The selected building's buttons above the spell bar: workers for buildings that provide
	 * jobs, pause, dismantle, upgrade where allowed, and its place in the priority list.
	 */
	private void selectedObjectRender(Graphics g, Rectangle mouse, ObjectBase o, boolean debug) {
		int x = 6;
		// Three rows up, above the work row and the spell row. For a height of 720, y is 573. The
		// tip row is placed 70 pixels above this.
		int y = ScaleControl.getInterfaceHeight() - 49 * 3;
		int alignX = 0;

		g.setColor(new Color(0, 0, 0, 200));
		// A dark strip 520 wide and 16 high just above the buttons holds the name line.
		g.fillRect(x - 2, y - 18, 520, 16);
		String text = "$CYA1" + o.getName();
		if(o.isPaused()) {
			text += " $RED1(PAUSED)";
		}
		if(o.getWorkersProvided() > 0) {
			// The counts come from the job module by job type, so buildings with the same job type
			// show the same desired and maximum numbers.
			text += " $WHI0Workers: $CYA1" + mobJob.getDesiredWorkers(o.getWorkerJobType()) + "$WHI0/" + mobJob.getMaximumWorkers(o.getWorkerJobType());
		}
		text += " $WHI0Sort: $YEL1" + object.getGroupSortOrder(o).getText();
		font.drawString(x, y - 16, text, FontType.BODY, 1);

		// Buttons that are not drawn stay hidden and off the row. When the worker buttons are
		// skipped, pause starts at x itself.
		if(o.getWorkersProvided() > 0) {
			squarePanelWorkersMinus.render(g, mouse, x + alignX, y, false, debug); alignX += squarePanelWorkersMinus.getWidth();
			squarePanelWorkersPlus.render(g, mouse, x + alignX, y, false, debug); alignX += squarePanelWorkersPlus.getWidth();
		}
		squarePanelPauseBuilding.render(g, mouse, x + alignX, y, false, debug); alignX += squarePanelPauseBuilding.getWidth();
		squarePanelDismantleBuilding.render(g, mouse, x + alignX, y, false, debug); alignX += squarePanelDismantleBuilding.getWidth();
		// Upgrade is drawn only for buildings that allow it, which shifts the priority buttons
		// left by its width when absent.
		if(o.canUpgrade()) {
			squarePanelUpgradeBuilding.render(g, mouse, x + alignX, y, false, debug); alignX += squarePanelUpgradeBuilding.getWidth();
		}
		squarePanelPriorityUp.render(g, mouse, x + alignX, y, false, debug); alignX += squarePanelPriorityUp.getWidth();
		squarePanelPriorityDown.render(g, mouse, x + alignX, y, false, debug); alignX += squarePanelPriorityDown.getWidth();
		squarePanelPriorityTop.render(g, mouse, x + alignX, y, false, debug); alignX += squarePanelPriorityTop.getWidth();
		squarePanelPriorityBottom.render(g, mouse, x + alignX, y, false, debug); alignX += squarePanelPriorityBottom.getWidth();
		squarePanelSortOrder.render(g, mouse, x + alignX, y, false, debug); alignX += squarePanelSortOrder.getWidth();
	}

	/**
	 * Sandbox tools below the counts in the top-left corner, with the creature, resource and erase
	 * mode that a click on the map uses.
	 */
	private void sandboxRender(Graphics g, Rectangle mouse, boolean debug) {
		int x = 6;
		// Row below the three counts, whose last line starts at y 38.
		int y = 58;
		int alignX = 0;

		squarePanelSpawnMob.render(g, mouse, x + alignX, y, false, debug); alignX += squarePanelSpawnMob.getWidth();
		squarePanelSpawnResource.render(g, mouse, x + alignX, y, false, debug); alignX += squarePanelSpawnResource.getWidth();
		squarePanelErase.render(g, mouse, x + alignX, y, false, debug); alignX += squarePanelErase.getWidth();
		squarePanelHole.render(g, mouse, x + alignX, y, false, debug); alignX += squarePanelHole.getWidth();
		squarePanelPatch.render(g, mouse, x + alignX, y, false, debug); alignX += squarePanelPatch.getWidth();
		// The status line under the tools shows what a map click will spawn or erase. It changes
		// through the next* methods.
		font.drawString(x, y + squarePanelSpawnMob.getHeight(), "$GRE1" + spawnMobType.getText() + " $WHI0/ $GRE1" + spawnResourceType.getName() + " $WHI0/ $GRE1ERASE " + eraseMode, FontType.BODY, 1);
	}

	/**
	 * The 256x256 minimap left of the catalogue, one pixel per tile.
	 */
	private void minimapRender(Graphics g, Rectangle mouse) {
		// The square ends 10 pixels left of the 190-pixel strip on the right. For a width of 1280,
		// minimapX is 824.
		minimapX = ScaleControl.getInterfaceWidth() - 190 - 256 - 10;
		minimapY = 50;
		minimapMask.setX(minimapX);
		minimapMask.setY(minimapY);

		// The clip keeps the minimap's drawing inside the square. Clearing it afterwards stops it
		// from cutting off later sections.
		g.setWorldClip(minimapX, minimapY, 256, 256);
		g.setColor(Color.black);
		g.fillRect(minimapX, minimapY, 256, 256);
		// The last argument tells the minimap whether the hide topography view is active.
		miniMap.render(minimapX, minimapY, data.getDisplayMode() == DataDisplayMode.HIDE_TOPOGRAPHY);
		g.clearWorldClip();
	}

	/**
	 * The grouped build priority list, highest first; the selected building's group is green.
	 */
	private void buildingListRender(Graphics g, ObjectBase selectedObject) {
		// One inner list per group, in priority order. Each group's first object supplies the name
		// and sort order shown.
		ArrayList<ArrayList<ObjectBase>> groups = object.getObjectGroupedPriorityList();
		int x = ScaleControl.getInterfaceWidth()/2 - 150;
		int y = 60;

		buildingListMask.setX(x);
		buildingListMask.setY(y);
		// 12 pixels per group plus 24 for the title. Five groups give a height of 84.
		buildingListMask.setHeight(groups.size() * 12 + 24);
		g.setColor(new Color(0, 0, 0, 200));
		g.fillRect(x, y, buildingListMask.getWidth(), buildingListMask.getHeight());
		font.drawString(x + 150, y + 2, "Building Priority", FontType.BODY, 2, true);
		for(int i = 0; i < groups.size(); i++) {
			// An empty group is skipped but keeps its line and number, since i sets both the y
			// position and the label.
			if(groups.get(i).size() == 0) {
				continue;
			}
			String color = groups.get(i).contains(selectedObject) ? "$GRE1" : "$WHI0";
			font.drawString(x + 6, y + 22 + i * 12, color + (i + 1) + ". " + groups.get(i).get(0).getName() + " x" + groups.get(i).size() + " $YEL1" + object.getGroupSortOrder(groups.get(i).get(0)).getText(), FontType.BODY, 1);
		}
	}

	/**
	 * Highlights the buttons of the current interface mode and the open panels, and keeps the tip
	 * buttons in step with the help module's queue.
	 */
	public void update(InterfaceMode interfaceMode, ResourceType workType) throws SlickException {
		// Every highlight is cleared first and set again from the current state, so a mode that
		// has ended loses its highlight on the next update.
		for(GUIButton b : guiButtons) {
			b.deselect();
		}
		if(buildingListEnabled) { squarePanelBuildingList.select(); }
		if(minimapEnabled) { squarePanelMinimap.select(); }
		if(data.getDisplayMode() != DataDisplayMode.NONE) { squarePanelDataViews.select(); }
		if(time.getFreezeTime()) { squarePanelPauseTime.select(); }
		if(map.getAccentMode()) { squarePanelUnassign.select(); }

		// All four harvest buttons share one interface mode. Only the one matching workType is
		// lit.
		if(interfaceMode == InterfaceMode.ASSIGN_HARVEST_WORK) {
			if(workType == ResourceType.WOOD) { squarePanelHarvestWood.select(); }
			if(workType == ResourceType.ROCK) { squarePanelHarvestRock.select(); }
			if(workType == ResourceType.RAW_FOOD) { squarePanelHarvestFood.select(); }
			if(workType == ResourceType.CRYSTAL) { squarePanelHarvestCrystals.select(); }
		}
		if(interfaceMode == InterfaceMode.ASSIGN_CLEAR_WORK) { squarePanelClearTerrain.select(); }
		if(interfaceMode == InterfaceMode.ASSIGN_ROAD_WORK) { squarePanelRoadWork.select(); }
		if(interfaceMode == InterfaceMode.ASSIGN_DISMANTLE_ROAD_WORK) { squarePanelDismantleRoadWork.select(); }
		if(interfaceMode == InterfaceMode.PAUSE) { squarePanelPauseObjects.select(); }
		if(interfaceMode == InterfaceMode.DISMANTLE) { squarePanelDismantleObjects.select(); }
		if(interfaceMode == InterfaceMode.SPAWN_MOB) { squarePanelSpawnMob.select(); }
		if(interfaceMode == InterfaceMode.SPAWN_RESOURCE) { squarePanelSpawnResource.select(); }
		if(interfaceMode == InterfaceMode.ERASE) { squarePanelErase.select(); }
		if(interfaceMode == InterfaceMode.HOLE) { squarePanelHole.select(); }
		if(interfaceMode == InterfaceMode.PATCH) { squarePanelPatch.select(); }
		// Drop is what Grab turns into while something is held.
		if(interfaceMode == InterfaceMode.INFLUENCE && influence.getSelectedSpell() != null) {
			if(influence.getSelectedSpell() == SpellType.DROP) {
				spellButtons.get(SpellType.GRAB).select();
			} else if(spellButtons.get(influence.getSelectedSpell()) != null) {
				spellButtons.get(influence.getSelectedSpell()).select();
			}
		}

		// Runs on every update, so tips added or removed by the help module show in the row on the
		// next frame.
		tipPanel.update(help.getTips());
	}

	public boolean intersects(String buttonName, Rectangle mouse) {
		for(int i = 0; i < guiButtons.size(); i++) {
			// The mouse must be over the button and the name must match. A hidden button, moved
			// off screen by render, fails the first test.
			if(guiButtons.get(i).intersects(mouse) && guiButtons.get(i).getButtonName().equals(buttonName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True when the mouse is over any drawn button, popout or the catalogue, so the click does not
	 * reach the map.
	 */
	public boolean intersectsGUIMask(Rectangle mouse) {
		// Masks are checked first, then buttons, then the tip row and the catalogue. The first hit
		// returns true.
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
		return intersectsTip(mouse) || buildList.intersectsGUIMask(mouse);
	}

	/**
	 * Page navigation in the building catalogue. Returns true when the click turned a page or hid
	 * the panel.
	 */
	public boolean buildListNavigate(Rectangle mouse) {
		GUIPanelPage page = null;
		// All fourteen checks run. If more than one matches, the last one sets the page.
		if(buildList.intersects("panelCategoryAid", mouse)) { page = GUIPanelPage.RIGHT_AID; }
		if(buildList.intersects("panelCategoryDefense", mouse)) { page = GUIPanelPage.RIGHT_DEFENSE; }
		if(buildList.intersects("panelCategoryFarming", mouse)) { page = GUIPanelPage.RIGHT_FARMING; }
		if(buildList.intersects("panelCategoryHarvesting", mouse)) { page = GUIPanelPage.RIGHT_HARVESTING; }
		if(buildList.intersects("panelCategoryHousing", mouse)) { page = GUIPanelPage.RIGHT_HOUSING; }
		if(buildList.intersects("panelCategoryLighting", mouse)) { page = GUIPanelPage.RIGHT_LIGHTING; }
		if(buildList.intersects("panelCategoryMagic", mouse)) { page = GUIPanelPage.RIGHT_MAGIC; }
		if(buildList.intersects("panelCategoryManufacturing", mouse)) { page = GUIPanelPage.RIGHT_MANUFACTURING; }
		if(buildList.intersects("panelCategoryRefining", mouse)) { page = GUIPanelPage.RIGHT_REFINING; }
		if(buildList.intersects("panelCategoryStorage", mouse)) { page = GUIPanelPage.RIGHT_SUBCATEGORY_STORAGE; }
		if(buildList.intersects("panelCategoryWalls", mouse)) { page = GUIPanelPage.RIGHT_WALLS; }
		if(buildList.intersects("panelCategorySpecial", mouse)) { page = GUIPanelPage.RIGHT_SPECIAL; }
		if(buildList.intersects("panelSubCategorySmallStorage", mouse)) { page = GUIPanelPage.RIGHT_SMALL_STORAGE_1; }
		if(buildList.intersects("panelSubCategoryStorage", mouse)) { page = GUIPanelPage.RIGHT_STORAGE_1; }
		// A category click returns before the back, up, down and hide checks are made.
		if(page != null) {
			buildList.setRightPanelPage(page);
			return true;
		}
		if(buildList.intersects("rightPageBackTop", mouse) || buildList.intersects("rightPageBackBottom", mouse)) {
			buildList.rightBackPage();
			return true;
		}
		if(buildList.intersects("rightPageUpTop", mouse) || buildList.intersects("rightPageUpBottom", mouse)) {
			buildList.rightLastPage();
			return true;
		}
		if(buildList.intersects("rightPageDownTop", mouse) || buildList.intersects("rightPageDownBottom", mouse)) {
			buildList.rightNextPage();
			return true;
		}
		if(buildList.intersects("rightHide", mouse)) {
			buildList.toggleRightPanelHidden();
			return true;
		}
		return false;
	}

	/**
	 * The building or wall under the mouse in the catalogue, or null. Choosing one also shows its
	 * costs and stats in the catalogue's description popout.
	 */
	public TileSet getBuildListObject(Rectangle mouse) {
		// HashMap order is not fixed. If buttons overlapped, which one is found first is not
		// defined.
		for(String name : buildListObjects.keySet()) {
			if(buildList.intersects(name, mouse)) {
				// Marks the button as selected and fills the popout, which render draws from the
				// next frame on because buildListDescription is now true.
				buildList.select(name);
				buildList.setObjectDescriptionPopout(buildListObjects.get(name));
				buildListDescription = true;
				return buildListObjects.get(name);
			}
		}
		return null;
	}

	/**
	 * Closes the description popout and the catalogue selection once no building is being placed.
	 */
	public void resetBuildList() {
		buildList.deselectAll();
		buildListDescription = false;
	}

	/**
	 * The spell whose button is under the mouse, or null.
	 */
	public SpellType getSpell(Rectangle mouse) {
		// Only spells that have a button can be returned. Drop and the spawn-in are never returned
		// here.
		for(SpellType t : spellButtons.keySet()) {
			if(spellButtons.get(t).intersects(mouse)) {
				return t;
			}
		}
		return null;
	}

	public void toggleMinimap() {
		minimapEnabled = !minimapEnabled;
	}

	public void toggleBuildingList() {
		buildingListEnabled = !buildingListEnabled;
	}

	/**
	 * Moves the display mode to the next data view, back to none after the last.
	 */
	public void cycleDataView() {
		// Without debug settings the count is 15 - 7 = 8, covering NONE to HIDE_TOPOGRAPHY. From
		// index 7, (7 + 1) % 8 gives 0, which is NONE. If debug is turned off while the index is
		// 10, the next call gives 11 % 8 = 3, which is GRID.
		int count = SettingsParser.getDebug() ? dataViews.length : dataViews.length - 7;
		dataView = (dataView + 1) % count;
		data.setDisplayMode(dataViews[dataView]);
	}

	/**
	 * Switches the display mode between m and none; grid and hide topography have keys of their
	 * own.
	 */
	public void toggleDataView(DataDisplayMode m) {
		if(data.getDisplayMode() == m) {
			data.setDisplayMode(DataDisplayMode.NONE);
		} else {
			data.setDisplayMode(m);
		}
		// If the new mode is not in dataViews, the index stays 0. The next cycle then moves on to
		// index 1.
		dataView = 0;
		for(int i = 0; i < dataViews.length; i++) {
			if(dataViews[i] == data.getDisplayMode()) {
				dataView = i;
			}
		}
	}

	public boolean intersectsMinimap(Rectangle mouse) {
		// Checks minimapEnabled first, so a stale mask position cannot count while the minimap is
		// closed.
		return minimapEnabled && minimapMask.intersects(mouse);
	}

	/**
	 * The tile under the mouse on the minimap, which draws one pixel per tile.
	 */
	public int getMinimapTileX(Rectangle mouse) {
		// The mouse's offset from the minimap corner. With minimapX 824 and the mouse at x 900,
		// the tile is 76. The cast truncates toward zero, and the result is meaningful only when
		// intersectsMinimap is true.
		return (int) (mouse.getX() - minimapX);
	}

	public int getMinimapTileY(Rectangle mouse) {
		return (int) (mouse.getY() - minimapY);
	}

	public void nextSpawnMobType() {
		// Wraps to the first constant after the last. The resource type and erase mode step the
		// same way.
		spawnMobType = MobType.values()[(spawnMobType.ordinal() + 1) % MobType.values().length];
	}

	public MobType getSpawnMobType() {
		return spawnMobType;
	}

	public void nextSpawnResourceType() {
		spawnResourceType = ResourceType.values()[(spawnResourceType.ordinal() + 1) % ResourceType.values().length];
	}

	public ResourceType getSpawnResourceType() {
		return spawnResourceType;
	}

	public void nextEraseMode() {
		eraseMode = EraseMode.values()[(eraseMode.ordinal() + 1) % EraseMode.values().length];
	}

	public EraseMode getEraseMode() {
		return eraseMode;
	}

	/**
	 * Closes the minimap, the building list and the open tip, which stays queued; the catalogue
	 * stays as it is.
	 */
	public void resetGUI() {
		// Only the enabled flags change. The masks of these sections move off screen on the next
		// render.
		minimapEnabled = false;
		buildingListEnabled = false;
		tipPanel.closeActiveTip();
	}

	public boolean intersectsTip(Rectangle mouse) {
		return tipPanel.intersects(mouse);
	}
	public void setTip(Rectangle mouse) {
		tipPanel.setTip(mouse);
	}
	public HelpTip getActiveTip() {
		return tipPanel.getActiveTip();
	}
	public void removeActiveTip() {
		// The tip leaves only the panel's row. GUITipPanel.update adds back any tip still in
		// help.getTips(), so the help module's queue decides whether it returns.
		tipPanel.removeActiveTip();
	}
	public void setNextTip() {
		tipPanel.setNextTip();
	}
}
