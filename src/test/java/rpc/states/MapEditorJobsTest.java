package rpc.states;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Properties;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import rpc.DataModule.DataDisplayMode;
import rpc.GameHarness;
import rpc.gui.buttons.GUIButtonMapList;
import rpc.gui.buttons.GUIButtonMapPackList;
import rpc.gui.buttons.GUIClickableText;
import rpc.gui.states.MapEditorOverlayGUI;
import rpc.objects.ObjectModule;
import rpc.gui.buttons.GUIButton;
import rpc.gui.states.MainMenuGUI;
import rpc.gui.guiEnums.InterfaceMode;
import rpc.gui.states.MapEditorGUI;
import rpc.map.MapModule;
import rpc.map.MapModule.EraseMode;
import rpc.save.DataHandler;
import rpc.system.ScaleControl;
import rpc.system.Game;

/**
 * The map editor's jobs, in the order a player meets them: one map is made, edited, saved,
 * played and deleted across the tests, so they run by name.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MapEditorJobsTest {
	private static GameHarness game;
	/**
	 * Shared across the ordered tests. The game is booted and the profile made only once.
	 */
	private static MainMenuState menu;

	/** Boots the game once and makes and plays a profile by clicks. */
	private static MainMenuGUI menuGUI() throws Exception {
		if (game == null) {
			game = GameHarness.get();
			menu = Game.getMainMenuState();
			game.newProfile("Tester", true);
		}
		return GameHarness.get(menu, "gui");
	}

	private static void click(Object gui, String button) throws Exception {
		game.click(GameHarness.<GUIButton>get(gui, button));
	}

	private static boolean disabled(Object gui, String button) throws Exception {
		// The button's own disabled field.
		return GameHarness.get(GameHarness.get(gui, button), "disabled");
	}

	private static MapEditorGUI editor() throws Exception {
		return GameHarness.get(Game.getMapEditorState(), "gui");
	}

	/**
	 * Waits until the state has been entered and loaded with a new GUI: for one update after a
	 * transition the state is current but not yet entered, and still holds the GUI of its last visit.
	 */
	private static <T> T entered(StateBase state, Object oldGUI) throws Exception {
		game.until(() -> Game.getCS() == state && GameHarness.get(state, "gui") != null && GameHarness.get(state, "gui") != oldGUI && !(Boolean) GameHarness.get(state, "loadingRequired")
				&& !StateBase.getTransitionModule().getControlLockout(), 600);
		return GameHarness.get(state, "gui");
	}

	@Test
	public void a_newMapIntoANewPackIsWrittenAndOpensTheEditor() throws Exception {
		MainMenuGUI gui = menuGUI();
		click(gui, "mainMenuMapEditor");
		click(gui, "mapEditorLoadMapNewMap");
		game.frames(2);
		// Create Map stays off until a name, an author and a pack are given.
		assertTrue(disabled(gui, "mapEditorNewMapCreateMap"));
		click(gui, "mapEditorNewMapMapName");
		game.type("Test Map");
		game.frames(2);
		assertTrue(disabled(gui, "mapEditorNewMapCreateMap"));
		click(gui, "mapEditorNewMapMapAuthor");
		game.type("Ann");
		game.click(GameHarness.<GUIButton>get(GameHarness.get(gui, "mapEditorNewMapMapPackList"), "buttonNewMapPack"));
		game.type("My Pack");
		click(gui, "mapEditorNewMapSizeMedium");
		click(gui, "mapEditorNewMapTerrainSandTan");
		game.frames(2);
		assertFalse(disabled(gui, "mapEditorNewMapCreateMap"));
		click(gui, "mapEditorNewMapCreateMap");
		entered(Game.getMapEditorState(), null);
		game.frames(30);
		// Folder and file names are the typed names with the spaces dropped: "My Pack" becomes
		// MyPack.
		assertTrue(new File("maps/MyPack/MyPack.pack").exists());
		assertTrue(new File("maps/MyPack/TestMap/TestMap.mapData").exists());
		assertTrue(new File("maps/MyPack/TestMap/TestMap.bmp").exists());
		assertEquals("Test Map", StateBase.getMapModule().getMapName());
		assertEquals("SAND_TAN", StateBase.getMapModule().getBaseTerrain().toString());
	}

	/** Clicks the middle of a map tile, as the editor shows it now. */
	private static void clickTile(int tileX, int tileY) throws Exception {
		MapModule map = StateBase.getMapModule();
		float scale = ScaleControl.getScalingDifference();
		// Tile centre in world pixels plus the map offset, scaled to the screen.
		game.click((tileX * map.getTileWidth() + map.getTileWidth() / 2 + map.getMapX()) * scale, (tileY * map.getTileHeight() + map.getTileHeight() / 2 + map.getMapY()) * scale);
	}

	/** The tile ids of every layer of a map cell. */
	private static String cell(int tileX, int tileY) {
		MapModule map = StateBase.getMapModule();
		StringBuilder ids = new StringBuilder();
		for (int l = 0; l < map.getMapLayers(); l++) {
			ids.append(map.getTileId(tileX, tileY, l)).append(' ');
		}
		return ids.toString();
	}

	/** A tile near the middle of the view, left of the right panel. */
	private static int[] viewTile(int dx, int dy) {
		MapModule map = StateBase.getMapModule();
		float scale = ScaleControl.getScalingDifference();
		// Screen point (400, 360) back in world pixels, less the map offset, divided by the tile
		// size. With scale 1, a map X of -1600 and 32-pixel tiles, that is tile 62 across.
		return new int[] { (int) ((400 / scale - map.getMapX()) / map.getTileWidth()) + dx, (int) ((360 / scale - map.getMapY()) / map.getTileHeight()) + dy };
	}

	/** The minimap's colour of a tile. */
	private static int miniMapPixel(int[] tile) throws Exception {
		org.newdawn.slick.ImageBuffer buffer = GameHarness.get(StateBase.getMiniMapModule(), "miniMapBufferBottom");
		// Four RGBA bytes per pixel, in rows as wide as the texture: tile (10, 2) in a 256-wide
		// buffer starts at (2 * 256 + 10) * 4 = 2088.
		return java.nio.ByteBuffer.wrap(buffer.getRGBA()).getInt((tile[1] * buffer.getTexWidth() + tile[0]) * 4);
	}

	@Test
	public void b_brushesEraseHoleAndPatchChangeTheMap() throws Exception {
		MapEditorGUI gui = editor();
		MapEditorState state = Game.getMapEditorState();
		MapModule map = StateBase.getMapModule();
		MapEditorOverlayGUI overlay = GameHarness.get(state, "overlay");
		// The editor opens on the map's top left corner, most of it void: D and S scroll into the land.
		new ProcessBuilder("xdotool", "keydown", "d").start().waitFor();
		game.until(() -> map.getMapX() < -1500, 60);
		new ProcessBuilder("xdotool", "keyup", "d", "keydown", "s").start().waitFor();
		game.until(() -> map.getMapY() < -1500, 60);
		new ProcessBuilder("xdotool", "keyup", "s").start().waitFor();
		game.frames(30);
		click(gui, "panelCategoryTiles");
		click(gui, "panelCategoryGrass");
		click(gui, "panelGreenGrass");
		assertEquals(InterfaceMode.BRUSH, overlay.getInterfaceMode());
		int[] t = viewTile(0, 0);
		String before = cell(t[0], t[1]);
		int pixel = miniMapPixel(t);
		clickTile(t[0], t[1]);
		assertNotEquals(before, cell(t[0], t[1]));
		// The minimap is given frames to redraw before its pixel is read again.
		game.frames(15);
		assertNotEquals(pixel, miniMapPixel(t));

		// Each click on the shown brush moves to the next shape; plus makes the brush bigger.
		click(gui, "squarePanelBrushCircle");
		// The first click on the circle brush gives brush 1.
		assertEquals(1, gui.getBrush());
		click(gui, "squarePanelBrushFilletedSquare");
		click(gui, "squarePanelBrushChamferedSquare");
		// Three clicks move from circle through the filleted and chamfered squares to the square.
		assertEquals("SQUARE", state.getBrushes().getBrushType().toString());
		int size = state.getBrushes().getBrushSize();
		click(gui, "roundButtonBrushSizePlus");
		click(gui, "roundButtonBrushSizePlus");
		assertEquals(size + 2, state.getBrushes().getBrushSize());
		int[] u = viewTile(-6, 0);
		// The tile next to the clicked one changes only if the bigger brush reaches it.
		String beside = cell(u[0] + 1, u[1]);
		clickTile(u[0], u[1]);
		assertNotEquals(beside, cell(u[0] + 1, u[1]));

		// Accent mode lays the grass accent over the terrain.
		click(gui, "squarePanelAccentMode");
		assertTrue(map.getAccentMode());
		int[] a = viewTile(0, 5);
		before = cell(a[0], a[1]);
		clickTile(a[0], a[1]);
		assertNotEquals(before, cell(a[0], a[1]));
		click(gui, "squarePanelAccentMode");
		assertFalse(map.getAccentMode());

		// The eraser (All) clears every layer above the base terrain; each further press of the key
		// moves on through the five modes.
		game.key("e");
		assertEquals(InterfaceMode.ERASE, overlay.getInterfaceMode());
		clickTile(t[0], t[1]);
		// The base terrain's nonzero id on the first layer and zeros on all the others, for
		// example "12 0 0 0 ".
		assertTrue(cell(t[0], t[1]).matches("[1-9]\\d* (0 )+"));
		// From All, five presses go round the modes and back to All.
		for (EraseMode m : new EraseMode[] { EraseMode.TERRAIN, EraseMode.TOPOGRAPHY, EraseMode.OBJECTS, EraseMode.ROADS, EraseMode.ALL }) {
			game.key("e");
			assertEquals(m, GameHarness.get(state, "eraseMode"));
		}

		// Hole makes void, patch gives the base terrain back.
		click(gui, "squarePanelHole");
		assertEquals(InterfaceMode.HOLE, overlay.getInterfaceMode());
		clickTile(t[0], t[1]);
		// An id of 0 on the first layer is void.
		assertEquals(0, map.getTileId(t[0], t[1], 0));
		// A second click on the hole button switches to patch.
		click(gui, "squarePanelHole");
		assertEquals(InterfaceMode.PATCH, overlay.getInterfaceMode());
		clickTile(t[0], t[1]);
		assertNotEquals(0, map.getTileId(t[0], t[1], 0));
		game.frames(5);
	}

	@Test
	public void c_buildingsWallsAndRoadsArePlacedAndABuildingIsMoved() throws Exception {
		MapEditorGUI gui = editor();
		ObjectModule object = StateBase.getObjectModule();
		MapModule map = StateBase.getMapModule();
		click(gui, "rightPageBackTop");
		click(gui, "rightPageBackTop");
		click(gui, "panelCategoryBuild");
		click(gui, "panelCategoryHousing");
		click(gui, "panelTent");
		int[] t = viewTile(0, -6);
		clickTile(t[0], t[1]);
		assertTrue(object.isObject(t[0], t[1]));

		// After "q", the first click takes the tent up and the second sets it down at the new
		// tile.
		game.key("q");
		clickTile(t[0], t[1]);
		int[] n = viewTile(-8, -6);
		clickTile(n[0], n[1]);
		game.frames(5);
		assertTrue(object.isObject(n[0], n[1]));
		assertFalse(object.isObject(t[0], t[1]));

		click(gui, "rightPageBackTop");
		click(gui, "rightPageDownTop");
		click(gui, "panelCategoryWalls");
		click(gui, "panelWoodWall");
		int[] w = viewTile(4, 3);
		clickTile(w[0], w[1]);
		assertTrue(object.isObject(w[0], w[1]));

		game.key("Escape");
		click(gui, "rightPageBackTop");
		click(gui, "rightPageBackTop");
		click(gui, "panelCategoryTiles");
		click(gui, "rightPageDownTop");
		click(gui, "panelCategoryRoads");
		click(gui, "panelPath");
		int[] r = viewTile(-4, 3);
		clickTile(r[0], r[1]);
		// The road lands on the roads layer.
		assertNotEquals(0, map.getTileId(r[0], r[1], map.getLayerRoads()));
		game.frames(5);
	}

	@Test
	public void d_musicDataViewsAndMinimapWork() throws Exception {
		MapEditorGUI gui = editor();
		MapModule map = StateBase.getMapModule();
		click(gui, "squarePanelMusic");
		String title = StateBase.getSoundModule().getMusicTitles().get(1);
		// Without a sound card no title ever plays, and 100 silent updates start a random one: the count starts afresh.
		GameHarness.set(StateBase.getSoundModule(), StateBase.getSoundModule(), "musicDelayTick", 0);
		game.click(GameHarness.<GUIButton[]>get(gui, "musicListButtons")[1]);
		assertEquals(title, StateBase.getSoundModule().getCurrentMusicTitle());

		click(gui, "squarePanelDataViews");
		click(gui, "dataViewsGrid");
		assertEquals(DataDisplayMode.GRID, StateBase.getDataModule().getDisplayMode());
		click(gui, "dataViewsGrid");
		assertEquals(DataDisplayMode.NONE, StateBase.getDataModule().getDisplayMode());

		// A click on the minimap centres the view on that tile (one pixel per tile).
		click(gui, "squarePanelMinimap");
		game.click(gui.getMinimapX() + 128, gui.getMinimapY() + 100);
		// The minimap shows one pixel per tile, so 128 pixels in is tile 128 at the view's middle,
		// within one tile.
		assertEquals(128, (ScaleControl.getWorldWidth() / 2 - map.getMapX()) / map.getTileWidth(), 1);
		assertEquals(100, (ScaleControl.getWorldHeight() / 2 - map.getMapY()) / map.getTileHeight(), 1);
		game.key("Escape");
	}

	@Test
	public void e_renamedMapIsSavedLoadedAgainAndBothExitsWork() throws Exception {
		MapEditorGUI gui = editor();
		game.key("i");
		// A name without letters or digits is refused: the map keeps its name and folder.
		rename(gui, "mapNameInput", "!!!");
		click(gui, "squarePanelSaveMap");
		assertEquals("Test Map", StateBase.getMapModule().getMapName());
		rename(gui, "mapNameInput", "Renamed Map");
		rename(gui, "mapAuthorInput", "Bob");
		click(gui, "squarePanelSaveMap");
		// The renamed map is saved under the new name's folder.
		String folder = "maps/MyPack/RenamedMap/RenamedMap";
		for (String ext : new String[] { ".mapData", ".objectData", ".rpcmap", ".bmp" }) {
			assertTrue(ext, new File(folder + ext).exists());
		}
		// The old map folder is gone after the rename.
		assertFalse(new File("maps/MyPack/TestMap").exists());
		Properties p = new Properties();
		try (FileInputStream in = new FileInputStream(folder + ".mapData")) {
			p.load(in);
		}
		assertEquals("Renamed Map", p.getProperty("mapName"));
		assertEquals("Bob", p.getProperty("mapAuthor"));
		int objects = StateBase.getObjectModule().getObjects().size();

		game.key("m");
		click(gui, "exitOnly");
		// "Exit only" asks first, so the editor is still current.
		assertEquals(Game.getMapEditorState(), Game.getCS());
		// The old menu GUI, so entered can tell when a new one is built.
		MainMenuGUI main = GameHarness.get(menu, "gui");
		click(gui, "exitOnlyYes");
		main = loadList(entered(menu, main));
		click(main, "mapEditorLoadMapLoadMap");
		gui = entered(Game.getMapEditorState(), gui);
		assertEquals("Renamed Map", StateBase.getMapModule().getMapName());
		assertEquals("Bob", StateBase.getMapModule().getMapAuthor());
		assertEquals(objects, StateBase.getObjectModule().getObjects().size());
		game.key("m");
		click(gui, "saveAndExit");
		entered(menu, main);
	}

	/** Empties a text field and types into it (a held key repeats in the field, so it gets more than enough presses). */
	private static void rename(MapEditorGUI gui, String field, String text) throws Exception {
		click(gui, field);
		// "Test Map" is 8 characters and "Renamed Map" is 11, so 15 presses clear either one.
		for (int i = 0; i < 15; i++) {
			game.key("BackSpace");
		}
		game.type(text);
		game.frames(2);
	}

	/** Opens the map editor's load screen from the main menu and selects the first map of My Pack. */
	private static MainMenuGUI loadList(MainMenuGUI gui) throws Exception {
		click(gui, "mainMenuMapEditor");
		return firstMap(gui, "mapEditorLoadMapMapList");
	}

	private static MainMenuGUI firstMap(MainMenuGUI gui, String mapList) throws Exception {
		GUIButtonMapList list = GameHarness.get(gui, mapList);
		// Steps right through the packs until My Pack shows.
		while (!list.getMapPack().equals("MyPack")) {
			game.click(GameHarness.<GUIButton>get(list, "mapPackRight"));
		}
		game.click(GameHarness.<ArrayList<GUIButton>>get(list, "mapList").get(0));
		return gui;
	}

	/** Selects My Pack in the new map screen's pack list and returns the list's packs. */
	private static ArrayList<GUIClickableText> selectMyPack(MainMenuGUI gui) throws Exception {
		GUIButtonMapPackList packs = GameHarness.get(gui, "mapEditorNewMapMapPackList");
		ArrayList<GUIClickableText> list = GameHarness.get(packs, "mapPackList");
		for (GUIClickableText pack : list) {
			// Clicks every entry named My Pack, and gives back the whole list for checks.
			if (pack.getText().equals("My Pack")) {
				game.click(pack);
			}
		}
		return list;
	}

	@Test
	public void f_theMapIsInTheSkirmishListAndCanBePlayed() throws Exception {
		MainMenuGUI gui = GameHarness.get(menu, "gui");
		click(gui, "mainMenuSkirmish");
		firstMap(gui, "skirmishMapList");
		assertEquals("RenamedMap", gui.getSkirmishMapSave().getMapFileName());
		click(gui, "skirmishGameModePeaceful");
		click(gui, "skirmishNewGame");
		// Passes the play state's current GUI, so the wait holds until a fresh one is built.
		entered(Game.getPlayState(), GameHarness.get(Game.getPlayState(), "gui"));
		assertEquals("Renamed Map", StateBase.getMapModule().getMapName());
		game.key("m");
		entered(menu, gui);
	}

	@Test
	public void g_deleteMapAndDeletePackRemoveTheirFoldersAndANameIsUsedOncePerPack() throws Exception {
		MainMenuGUI gui = GameHarness.get(menu, "gui");
		click(gui, "mainMenuMapEditor");
		click(gui, "mapEditorLoadMapNewMap");
		selectMyPack(gui);
		click(gui, "mapEditorNewMapMapName");
		game.type("Renamed Map");
		click(gui, "mapEditorNewMapMapAuthor");
		game.type("Ann");
		game.frames(2);
		// Typed into the boxes of this showing of the screen, though the menu has been built anew.
		assertEquals("Renamed Map", gui.getMapName());
		assertEquals("Ann", gui.getMapAuthor());
		// The map exists in the pack: MAP ALREADY EXISTS IN MAP PACK is shown and Create Map stays off.
		assertTrue(disabled(gui, "mapEditorNewMapCreateMap"));
		// Another name makes a second map in the highlighted pack.
		click(gui, "mapEditorNewMapMapName");
		game.type("Beta");
		click(gui, "mapEditorNewMapCreateMap");
		MapEditorGUI editor = entered(Game.getMapEditorState(), editor());
		// "Renamed MapBeta" without its space gives the folder RenamedMapBeta.
		assertTrue(new File("maps/MyPack/RenamedMapBeta/RenamedMapBeta.mapData").exists());
		game.key("m");
		click(editor, "saveAndExit");
		gui = entered(menu, gui);
		click(gui, "mainMenuMapEditor");
		click(gui, "mapEditorLoadMapNewMap");

		click(gui, "mapEditorNewMapLoadMap");
		firstMap(gui, "mapEditorLoadMapMapList");
		String first = gui.getMapEditorLoadMapMapSave().getMapFileName();
		click(gui, "mapEditorLoadMapDeleteMap");
		click(gui, "mapEditorLoadMapDeleteWarningYes");
		click(gui, "mapEditorLoadMapDeleteWarningReally");
		assertFalse(new File("maps/MyPack/" + first).exists());
		// The saves are keyed by pack folder, and a pack with no maps left may have no entry at
		// all.
		java.util.Map<String, ?> maps = DataHandler.getSaves().get("MyPack");
		assertTrue(maps == null || !maps.containsKey(first));

		// Delete Pack asks twice.
		click(gui, "mapEditorLoadMapNewMap");
		selectMyPack(gui);
		assertEquals("My Pack", GameHarness.<GUIButtonMapPackList>get(gui, "mapEditorNewMapMapPackList").getMapPackName());
		click(gui, "mapEditorNewMapDeleteMapPack");
		click(gui, "mapEditorNewMapDeleteWarningYes");
		click(gui, "mapEditorNewMapDeleteWarningReally");
		assertFalse(new File("maps/MyPack").exists());
		// Only My Pack was removed, and User Maps remains.
		assertTrue(new File("maps/UserMaps").exists());
		for (GUIClickableText pack : selectMyPack(gui)) {
			assertNotEquals("My Pack", pack.getText());
		}

		// User Maps was the last pack the lists show (official ones are hidden): the screens go
		// on empty, and Delete Pack with no pack left removes nothing.
		assertEquals("User Maps", GameHarness.<GUIButtonMapPackList>get(gui, "mapEditorNewMapMapPackList").getMapPackName());
		// The first round deletes User Maps. The second has no pack to remove.
		for (int i = 0; i < 2; i++) {
			click(gui, "mapEditorNewMapDeleteMapPack");
			click(gui, "mapEditorNewMapDeleteWarningYes");
			click(gui, "mapEditorNewMapDeleteWarningReally");
		}
		assertFalse(new File("maps/UserMaps").exists());
		// The official pack is never deleted.
		assertTrue(new File("maps/OfficialMaps/OfficialMaps.pack").exists());
		click(gui, "mapEditorNewMapLoadMap");
		game.frames(2);
		// With no user pack left, the load list names no pack.
		assertEquals("", GameHarness.<GUIButtonMapList>get(gui, "mapEditorLoadMapMapList").getMapPackName());
	}
}
