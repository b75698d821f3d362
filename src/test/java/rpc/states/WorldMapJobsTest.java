package rpc.states;

import static org.junit.Assert.*;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.lwjgl.opengl.Display;

import rpc.GameHarness;
import rpc.gui.buttons.GUIButton;
import rpc.gui.buttons.GUIButtonWorldMapSelection;
import rpc.gui.states.MainMenuGUI;
import rpc.gui.states.WorldMapGUI;
import rpc.save.SavedGame;
import rpc.states.StateBase.GameMode;
import rpc.system.Game;
import rpc.system.ScaleControl;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class WorldMapJobsTest {

	private static GameHarness game;
	private static WorldMapGUI gui;

	/** Makes a profile by clicks on first use, opens the world map from the main menu and waits for it. */
	private WorldMapState worldMap() throws Exception {
		if (game == null) {
			game = GameHarness.get();
			MainMenuState menu = Game.getMainMenuState();
			game.until(() -> Game.getCS() == menu && GameHarness.get(menu, "gui") != null && !(Boolean) GameHarness.get(menu, "loadingRequired") && !StateBase.getTransitionModule().getControlLockout(), 500);
			MainMenuGUI m = GameHarness.get(menu, "gui");
			game.click(GameHarness.<GUIButton>get(m, "disclaimerLetsPlay"));
			game.click(GameHarness.<GUIButton[]>get(m, "selectProfile")[0]);
			game.click(GameHarness.<GUIButton>get(m, "selectProfilePlay"));
			game.click(GameHarness.<GUIButton>get(m, "newProfileName"));
			game.type("Tester");
			game.click(GameHarness.<GUIButton>get(m, "newProfileCreate"));
			game.click(GameHarness.<GUIButton>get(m, "mainMenuWorldMap"));
		}
		WorldMapState state = Game.getWorldMapState();
		game.until(() -> Game.getCS() == state && GameHarness.get(state, "gui") != null && !(Boolean) GameHarness.get(state, "loadingRequired") && !StateBase.getTransitionModule().getControlLockout(), 300);
		game.frames(3);
		gui = GameHarness.get(state, "gui");
		return state;
	}

	private void click(String button) throws Exception {
		game.click(GameHarness.<GUIButton>get(gui, button));
	}

	private GUIButtonWorldMapSelection region(String name) throws Exception {
		for (GUIButtonWorldMapSelection b : GameHarness.<java.util.List<GUIButtonWorldMapSelection>>get(gui, "worldMapButtons")) {
			if (b.getButtonName().equals(name)) {
				return b;
			}
		}
		return null;
	}

	private static void xdotool(String... args) throws Exception {
		String[] command = new String[args.length + 1];
		command[0] = "xdotool";
		System.arraycopy(args, 0, command, 1, args.length);
		assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor());
	}

	/** Presses the right button at one interface point and releases it at another. */
	private void rightDrag(int x, int y, int toX, int toY) throws Exception {
		xdotool("mousemove", "--sync", "" + (Display.getX() + x), "" + (Display.getY() + y));
		game.frames(3);
		xdotool("mousedown", "3");
		game.frames(3);
		xdotool("mousemove", "--sync", "" + (Display.getX() + toX), "" + (Display.getY() + toY));
		game.frames(10);
		xdotool("mouseup", "3");
		game.frames(3);
	}

	@Test
	public void b_keysAndRightDragPanAndZoomKeepsTheCentre() throws Exception {
		worldMap();
		float y = gui.getMapY();
		game.key("w");
		game.frames(20);
		assertTrue(gui.getMapY() > y);
		float x = gui.getMapX();
		rightDrag(700, 400, 500, 400);
		game.frames(20);
		assertNotEquals(x, gui.getMapX(), 0.5f);

		x = gui.getMapX();
		int width = ScaleControl.getWorldWidth();
		game.key("KP_Add");
		assertEquals(3, ScaleControl.getWorldScale());
		assertEquals(x + (ScaleControl.getWorldWidth() - width) / 2, gui.getMapX(), 1f);
		game.key("KP_Subtract");
		assertEquals(2, ScaleControl.getWorldScale());
		// The map never scrolls past its edges.
		for (int i = 0; i < 6; i++) {
			game.key("a");
		}
		game.frames(60);
		assertEquals(0f, gui.getMapX(), 0f);
		gui.setMapPosition(-480, -420);
	}

	@Test
	public void c_limboListsPage() throws Exception {
		worldMap();
		click("limboMobDataSetNext");
		assertEquals(1, (int) GameHarness.<Integer>get(gui, "limboMobPage"));
		click("limboMobDataSetPrevious");
		assertEquals(0, (int) GameHarness.<Integer>get(gui, "limboMobPage"));
		// Disabled on the first page.
		click("limboMobDataSetPrevious");
		assertEquals(0, (int) GameHarness.<Integer>get(gui, "limboMobPage"));
		// 50 resources make 7 pages of 8; the last page stays.
		for (int i = 0; i < 7; i++) {
			click("limboResourceDataSetNext");
		}
		assertEquals(6, (int) GameHarness.<Integer>get(gui, "limboResourcePage"));
		click("limboResourceDataSetPrevious");
		assertEquals(5, (int) GameHarness.<Integer>get(gui, "limboResourcePage"));
	}

	@Test
	public void d_anUnplayedRegionsPanelShowsTheMapWithoutCounts() throws Exception {
		worldMap();
		game.click(region("worldMapQuietForest"));
		SavedGame save = gui.getMapSave();
		assertEquals(GameMode.MAP_EDITOR, save.getGameMode());
		assertEquals("QuietForest", save.getMapFileName());
		assertFalse(save.getMapProperties().getProperty("mapName", "").isEmpty());
		assertNotNull(save.getMiniMapImage());
		assertTrue(GameHarness.<Boolean>get(gui, "mapSelectPanelEnabled"));
		click("mapSelectClose");
		assertFalse(GameHarness.<Boolean>get(gui, "mapSelectPanelEnabled"));
		assertNull(gui.getMapSave());
	}

}
