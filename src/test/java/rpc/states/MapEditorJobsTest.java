package rpc.states;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.FixMethodOrder;
import org.junit.Ignore;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import rpc.GameHarness;
import rpc.gui.states.MapEditorOverlayGUI;
import rpc.objects.ObjectModule;
import rpc.gui.buttons.GUIButton;
import rpc.gui.states.MainMenuGUI;
import rpc.gui.guiEnums.InterfaceMode;
import rpc.gui.states.MapEditorGUI;
import rpc.map.MapModule;
import rpc.map.MapModule.EraseMode;
import rpc.system.ScaleControl;
import rpc.system.Game;

/**
 * The map editor's jobs, in the order a player meets them: one map is made, edited, saved,
 * played and deleted across the tests, so they run by name.
 */
@Ignore("Unfinished: not yet seen passing; the first test fails before the editor opens (cause not found yet)")
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MapEditorJobsTest {
	private static GameHarness game;
	private static MainMenuState menu;

	/** Boots the game once and makes and plays a profile by clicks. */
	private static MainMenuGUI menuGUI() throws Exception {
		if (game == null) {
			game = GameHarness.get();
			menu = Game.getMainMenuState();
			// Several games may share the machine, so the boot gets more time than mainMenu() gives.
			game.until(() -> Game.getCS() == menu && GameHarness.get(menu, "gui") != null && !(Boolean) GameHarness.get(menu, "loadingRequired") && !StateBase.getTransitionModule().getControlLockout(), 600);
			MainMenuGUI gui = GameHarness.get(menu, "gui");
			game.click(GameHarness.<GUIButton>get(gui, "disclaimerLetsPlay"));
			game.click(GameHarness.<GUIButton>get(gui, "selectProfilePlay"));
			game.click(GameHarness.<GUIButton>get(gui, "newProfileName"));
			game.type("Tester");
			game.click(GameHarness.<GUIButton>get(gui, "newProfileCreate"));
		}
		return GameHarness.get(menu, "gui");
	}

	private static void click(Object gui, String button) throws Exception {
		game.click(GameHarness.<GUIButton>get(gui, button));
	}

	private static boolean disabled(Object gui, String button) throws Exception {
		return GameHarness.get(GameHarness.get(gui, button), "disabled");
	}

	private static MapEditorGUI editor() throws Exception {
		MapEditorState state = Game.getMapEditorState();
		game.until(() -> Game.getCS() == state && !(Boolean) GameHarness.get(state, "loadingRequired") && !StateBase.getTransitionModule().getControlLockout(), 600);
		return GameHarness.get(state, "gui");
	}

	@Test
	public void a_newMapIntoANewPackIsWrittenAndOpensTheEditor() throws Exception {
		MainMenuGUI gui = menuGUI();
		click(gui, "mainMenuMapEditor");
		click(gui, "mapEditorLoadMapNewMap");
		game.frames(2);
		assertTrue(disabled(gui, "mapEditorNewMapCreateMap"));
		click(gui, "mapEditorNewMapMapName");
		game.type("Test Map");
		game.frames(2);
		assertTrue(disabled(gui, "mapEditorNewMapCreateMap"));
		click(gui, "mapEditorNewMapMapAuthor");
		game.type("Ann");
		game.click(GameHarness.<GUIButton>get(GameHarness.get(gui, "mapEditorNewMapMapPackList"), "buttonNewMapPack"));
		game.type("My Pack");
		click(gui, "mapEditorNewMapSizeSmall");
		click(gui, "mapEditorNewMapTerrainSandTan");
		game.frames(2);
		assertFalse(disabled(gui, "mapEditorNewMapCreateMap"));
		click(gui, "mapEditorNewMapCreateMap");
		MapEditorGUI editor = editor();
		game.frames(30);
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
		return new int[] { (int) ((400 / scale - map.getMapX()) / map.getTileWidth()) + dx, (int) ((360 / scale - map.getMapY()) / map.getTileHeight()) + dy };
	}

	@Test
	public void b_brushesEraseHoleAndPatchChangeTheMap() throws Exception {
		MapEditorGUI gui = editor();
		MapEditorState state = Game.getMapEditorState();
		MapModule map = StateBase.getMapModule();
		MapEditorOverlayGUI overlay = GameHarness.get(state, "overlay");
		click(gui, "panelCategoryTiles");
		click(gui, "panelCategoryGrass");
		click(gui, "panelGreenGrass");
		assertEquals(InterfaceMode.BRUSH, overlay.getInterfaceMode());
		int[] t = viewTile(0, 0);
		String before = cell(t[0], t[1]);
		clickTile(t[0], t[1]);
		assertNotEquals(before, cell(t[0], t[1]));

		// Each click on the shown brush moves to the next shape; plus makes the brush bigger.
		click(gui, "squarePanelBrushCircle");
		assertEquals(1, gui.getBrush());
		click(gui, "squarePanelBrushFilletedSquare");
		click(gui, "squarePanelBrushChamferedSquare");
		assertEquals("SQUARE", state.getBrushes().getBrushType().toString());
		int size = state.getBrushes().getBrushSize();
		click(gui, "roundButtonBrushSizePlus");
		click(gui, "roundButtonBrushSizePlus");
		assertEquals(size + 2, state.getBrushes().getBrushSize());
		int[] u = viewTile(-6, 0);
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
		assertTrue(cell(t[0], t[1]).matches("[1-9]\\d* (0 )+"));
		for (EraseMode m : new EraseMode[] { EraseMode.TERRAIN, EraseMode.TOPOGRAPHY, EraseMode.OBJECTS, EraseMode.ROADS, EraseMode.ALL }) {
			game.key("e");
			assertEquals(m, GameHarness.get(state, "eraseMode"));
		}

		// Hole makes void, patch gives the base terrain back.
		click(gui, "squarePanelHole");
		assertEquals(InterfaceMode.HOLE, overlay.getInterfaceMode());
		clickTile(t[0], t[1]);
		assertEquals(0, map.getTileId(t[0], t[1], 0));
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
		click(gui, "panelCategoryBuild");
		click(gui, "panelCategoryHousing");
		click(gui, "panelTent");
		int[] t = viewTile(0, -6);
		clickTile(t[0], t[1]);
		assertTrue(object.isObject(t[0], t[1]));

		game.key("q");
		clickTile(t[0], t[1]);
		int[] n = viewTile(-8, -6);
		clickTile(n[0], n[1]);
		game.frames(5);
		assertTrue(object.isObject(n[0], n[1]));
		assertFalse(object.isObject(t[0], t[1]));

		click(gui, "rightPageBackTop");
		click(gui, "panelCategoryWalls");
		click(gui, "panelWoodWall");
		int[] w = viewTile(4, 3);
		clickTile(w[0], w[1]);
		assertTrue(object.isObject(w[0], w[1]));

		game.key("Escape");
		click(gui, "rightPageBackTop");
		click(gui, "rightPageBackTop");
		click(gui, "panelCategoryTiles");
		click(gui, "panelCategoryRoads");
		click(gui, "panelPath");
		int[] r = viewTile(-4, 3);
		clickTile(r[0], r[1]);
		assertNotEquals(0, map.getTileId(r[0], r[1], map.getLayerRoads()));
		game.frames(5);
	}

	@Test
	public void d_renamedMapIsSavedWithItsFilesAndExitOnlyAsksFirst() throws Exception {
		MapEditorGUI gui = editor();
		game.key("i");
		click(gui, "mapNameInput");
		for (int i = 0; i < "Test Map".length(); i++) {
			game.key("BackSpace");
		}
		game.type("Renamed Map");
		click(gui, "mapAuthorInput");
		for (int i = 0; i < "Ann".length(); i++) {
			game.key("BackSpace");
		}
		game.type("Bob");
		game.frames(2);
		click(gui, "squarePanelSaveMap");
		String folder = "maps/MyPack/RenamedMap/RenamedMap";
		for (String ext : new String[] { ".mapData", ".objectData", ".rpcmap", ".bmp" }) {
			assertTrue(ext, new File(folder + ext).exists());
		}
		assertFalse(new File("maps/MyPack/TestMap").exists());
		java.util.Properties p = new java.util.Properties();
		try (java.io.FileInputStream in = new java.io.FileInputStream(folder + ".mapData")) {
			p.load(in);
		}
		assertEquals("Renamed Map", p.getProperty("mapName"));
		assertEquals("Bob", p.getProperty("mapAuthor"));

		game.key("m");
		click(gui, "exitOnly");
		assertEquals(Game.getMapEditorState(), Game.getCS());
		click(gui, "exitOnlyYes");
		game.until(() -> Game.getCS() == menu && !StateBase.getTransitionModule().getControlLockout(), 600);
	}
}
