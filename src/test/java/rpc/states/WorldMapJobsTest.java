/*
 * Drives the world map and one of its regions through one profile, using its GUI buttons, which
 * are looked up by field name through the harness. The first call to worldMap() makes the profile
 * and opens the world map. Every call waits for the world map state, stores its GUI in the shared
 * field and returns the state. A right-button drag is done with the real pointer through xdotool.
 * Saves and tip flags are checked as files under the first profile's folder.
 */
package rpc.states;

import static org.junit.Assert.*;

import java.io.File;
import java.util.ArrayList;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.lwjgl.opengl.Display;

import rpc.GameHarness;
import rpc.gui.buttons.GUIButton;
import rpc.gui.buttons.GUIButtonWorldMapSelection;
import rpc.gui.states.MainMenuGUI;
import rpc.gui.states.PlayStateGUI;
import rpc.gui.states.WorldMapGUIData;
import rpc.influence.InfluenceModule;
import rpc.influence.SpellBase;
import rpc.influence.SpellBase.SpellType;
import rpc.map.MapModule;
import rpc.map.tileSets.TileSetBase.TileSet;
import rpc.mobs.MobBase.MobGroup;
import rpc.mobs.MobModule;
import rpc.objects.ObjectBase;
import rpc.objects.ObjectBase.ObjectSubType;
import rpc.resources.ResourceModule;
import rpc.gui.states.WorldMapGUI;
import rpc.save.SavedGame;
import rpc.states.StateBase.GameMode;
import rpc.states.StateBase.GameType;
import rpc.system.Game;
import rpc.system.ScaleControl;

/**
 * Name order matters: e_ enters the region's play state, f_ casts there, g_ leaves it and saves
 * it, and h_ and i_ rely on that save.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class WorldMapJobsTest {

	private static GameHarness game;
	/**
	 * Reassigned on each worldMap() call, since dooming the world enters the state again with a
	 * new GUI.
	 */
	private static WorldMapGUI gui;

	/** Makes a profile by clicks on first use, opens the world map from the main menu and waits for it. */
	private WorldMapState worldMap() throws Exception {
		// Only the first call makes the profile and clicks the main menu's world map button; later
		// calls just wait for the world map state.
		if (game == null) {
			game = GameHarness.get();
			MainMenuGUI m = game.newProfile("Tester", true);
			game.click(GameHarness.<GUIButton>get(m, "mainMenuWorldMap"));
		}
		WorldMapState state = Game.getWorldMapState();
		game.entered(state);
		game.frames(3);
		gui = GameHarness.get(state, "gui");
		return state;
	}

	private void click(String button) throws Exception {
		game.click(GameHarness.<GUIButton>get(gui, button));
	}

	/**
	 * Finds a world map selection button by name, or returns null if none matches.
	 */
	private GUIButtonWorldMapSelection region(String name) throws Exception {
		for (GUIButtonWorldMapSelection b : GameHarness.<java.util.List<GUIButtonWorldMapSelection>>get(gui, "worldMapButtons")) {
			if (b.getButtonName().equals(name)) {
				return b;
			}
		}
		return null;
	}

	/**
	 * Runs xdotool with the given arguments, sharing this process's output, and fails the test
	 * unless it exits with 0.
	 */
	private static void xdotool(String... args) throws Exception {
		String[] command = new String[args.length + 1];
		command[0] = "xdotool";
		System.arraycopy(args, 0, command, 1, args.length);
		assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor());
	}

	/** Presses the right button at one interface point and releases it at another. */
	private void rightDrag(int x, int y, int toX, int toY) throws Exception {
		// xdotool works in screen coordinates, so the window's position is added to the interface
		// point; --sync waits until the pointer has moved.
		xdotool("mousemove", "--sync", "" + (Display.getX() + x), "" + (Display.getY() + y));
		game.frames(3);
		// Button 3 is the right button; the frames between the steps give the game an update to
		// see each input state.
		xdotool("mousedown", "3");
		game.frames(3);
		xdotool("mousemove", "--sync", "" + (Display.getX() + toX), "" + (Display.getY() + toY));
		game.frames(10);
		xdotool("mouseup", "3");
		game.frames(3);
	}

	@Test
	public void a_theWelcomeTipShowsOnTheFirstVisitAndOkDismissesItForGood() throws Exception {
		worldMap();
		game.until(() -> gui.getActiveTip() != null, 30);
		assertEquals("Welcome!", gui.getActiveTip().getTipTitle());
		game.click(GameHarness.<GUIButton>get(GameHarness.get(gui, "tipPanel"), "tipOk"));
		assertNull(gui.getActiveTip());
		java.util.Properties viewed = new java.util.Properties();
		// The dismissal is kept in the profile's tip properties file under
		// tipWorldMapWelcomeViewed; try-with-resources closes the stream.
		try (java.io.FileInputStream in = new java.io.FileInputStream("profiles/profile0/profileTips.properties")) {
			viewed.load(in);
		}
		assertTrue(viewed.containsKey("tipWorldMapWelcomeViewed"));
	}

	@Test
	public void b_keysAndRightDragPanAndZoomKeepsTheCentre() throws Exception {
		worldMap();
		float y = gui.getMapY();
		game.key("w");
		game.frames(20);
		assertTrue(gui.getMapY() > y);
		float x = gui.getMapX();
		// A drag 200 units to the left, with the right button held for ten frames.
		rightDrag(700, 400, 500, 400);
		// The drag leaves the map gliding: it slows by 0.4 an update, so how far it gets depends on
		// the updates the drag had. The centre is read once it stands.
		game.until(() -> (Float) GameHarness.get(gui, "mapMoveSpeedX") == 0, 30);
		// Only a change of more than half a unit counts as a pan.
		assertNotEquals(x, gui.getMapX(), 0.5f);

		x = gui.getMapX();
		int width = ScaleControl.getWorldWidth();
		// KP_Add zooms from scale 2 to 3, and the map offset shifts by half the change in world
		// width to keep the centre; a width going from 640 to 960 would raise mapX by 160.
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
		// Puts the view back at a fixed position for the tests after this one.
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
		// Page indexes start at 0, so the seventh page is index 6.
		assertEquals(6, (int) GameHarness.<Integer>get(gui, "limboResourcePage"));
		click("limboResourceDataSetPrevious");
		assertEquals(5, (int) GameHarness.<Integer>get(gui, "limboResourcePage"));
	}

	@Test
	public void d_anUnplayedRegionsPanelShowsTheMapWithoutCounts() throws Exception {
		worldMap();
		game.click(region("worldMapQuietForest"));
		SavedGame save = gui.getMapSave();
		// The panel's save for a region never played is in MAP_EDITOR mode; closing the panel
		// clears it to null.
		assertEquals(GameMode.MAP_EDITOR, save.getGameMode());
		assertEquals("QuietForest", save.getMapFileName());
		assertFalse(save.getMapProperties().getProperty("mapName", "").isEmpty());
		assertNotNull(save.getMiniMapImage());
		assertTrue(GameHarness.<Boolean>get(gui, "mapSelectPanelEnabled"));
		click("mapSelectClose");
		assertFalse(GameHarness.<Boolean>get(gui, "mapSelectPanelEnabled"));
		assertNull(gui.getMapSave());
	}

	@Test
	public void e_visitingAnUnplayedRegionStartsItsGameAndTheFirstCampCallsVillagersFromLimbo() throws Exception {
		worldMap();
		game.click(region("worldMapQuietForest"));
		click("mapSelectVisitRegion");
		PlayState play = Game.getPlayState();
		game.entered(play);
		assertEquals(GameType.WORLD_MAP, StateBase.getSaveModule().getActiveSave().getGameType());
		assertEquals("QuietForest", StateBase.getSaveModule().getActiveSave().getMapFileName());
		// The region's own trees and rocks are there to harvest.
		boolean wood = false, rock = false;
		MapModule map = StateBase.getMapModule();
		// Scans every tile for a wood tile and a rock tile that still hold a resource value above
		// zero.
		for (int x = 0; x < map.getMapWidth(); x++) {
			for (int y = 0; y < map.getMapHeight(); y++) {
				if (StateBase.getResourceModule().getResourceValues()[x][y] > 0) {
					wood |= map.getTileResourceAtCoord(x, y) == ResourceModule.ResourceType.WOOD;
					rock |= map.getTileResourceAtCoord(x, y) == ResourceModule.ResourceType.ROCK;
				}
			}
		}
		assertTrue(wood && rock);
		MobModule mob = StateBase.getMobModule();
		assertTrue(mob.getMobsByGroup(MobGroup.VILLAGER, false).isEmpty());
		int limbo = mob.getLimboMobArray().size();
		PlayStateGUI playGUI = GameHarness.get(play, "gui");
		// Each OK may bring up another tip, so OK is clicked until none is active and the camp
		// click can reach the map.
		while (playGUI.getActiveTip() != null) {
			game.click(GameHarness.<GUIButton>get(GameHarness.get(playGUI, "tipPanel"), "tipOk"));
		}
		game.click(GameHarness.<GUIButton>get(playGUI, "squarePanelCamp"));
		game.click(ScaleControl.getInterfaceWidth() / 2, ScaleControl.getInterfaceHeight() / 2);
		game.until(() -> StateBase.getObjectModule().objectCount(TileSet.CASTLE_1) == 1, 30);
		game.until(() -> !mob.getMobsByGroup(MobGroup.VILLAGER, false).isEmpty(), 120);
		// Placing the first camp must bring villagers in and shorten the limbo mob list.
		assertTrue(mob.getLimboMobArray().size() < limbo);
	}

	@Test
	public void f_grabOnACullisGateOutsideSkirmishPullsFromLimbo() throws Exception {
		InfluenceModule influence = StateBase.getInfluenceModule();
		ArrayList<SpellBase> spells = GameHarness.get(influence, "activeSpells");
		// The initial spawn-in ends first, so only the gate takes from limbo.
		game.until(() -> spells.isEmpty(), 300);
		MapModule map = StateBase.getMapModule();
		ObjectBase camp = StateBase.getObjectModule().objectFindFirst(TileSet.CASTLE_1);
		ObjectBase gate = null;
		// Past the 12 tiles round the camp where the spawn-in drops its resources, which Grab would take first.
		for (int i = 0; i < 40 && gate == null; i++) {
			// placeObject returns null where the gate does not fit, so the loop moves one tile
			// east each time, for up to 40 tries.
			gate = map.placeObject(camp.getInteractOnMapX() + 14 + i, camp.getInteractOnMapY(), TileSet.CULLIS_GATE, ObjectSubType.BUILT, true);
		}
		game.frames(3);
		// The hand away from the villagers, which Grab would take first.
		xdotool("mousemove", "--sync", "" + (Display.getX() + 2), "" + (Display.getY() + 2));
		game.frames(3);
		ResourceModule resource = StateBase.getResourceModule();
		// Limbo mobs and limbo resources are counted together because the gate may hand out
		// either; one grab must lower the sum by exactly one.
		int limbo = StateBase.getMobModule().getLimboMobArray().size() + resource.getLimboResources().size();
		influence.setInfluenceAmount(2000);
		influence.setSelectedSpell(SpellType.GRAB);
		int w = map.getTileWidth(), h = map.getTileHeight();
		influence.castSelectedSpell(gate.getInteractOnMapX() * w + w / 2, gate.getInteractOnMapY() * h + h / 2);
		game.until(() -> influence.getMobGrabbed() != null || influence.getResourceGrabbed() != null, 30);
		assertEquals(limbo - 1, StateBase.getMobModule().getLimboMobArray().size() + resource.getLimboResources().size());
	}

	@Test
	public void g_leavingSavesTheRegionAndTheLimboAndReturnsToTheWorldMap() throws Exception {
		// The m key leaves the play state, and worldMap() then waits for the world map.
		game.key("m");
		worldMap();
		String saves = "profiles/profile0/saves/";
		// The limbo's mob and resource data, and the region's survival folder, are written under
		// the profile's saves folder.
		assertTrue(new File(saves + GameMode.SURVIVAL.getText() + "Limbo.mobData").isFile());
		assertTrue(new File(saves + GameMode.SURVIVAL.getText() + "Limbo.resourceData").isFile());
		assertTrue(new File(saves + GameType.WORLD_MAP.getText() + "/WorldMaps/QuietForest/" + GameMode.SURVIVAL.getText()).isDirectory());
		game.click(region("worldMapQuietForest"));
		assertEquals(GameMode.SURVIVAL, gui.getMapSave().getGameMode());
		assertFalse("the panel counts its villagers", WorldMapGUIData.getVillagerList(gui.getMapSave()).isEmpty());
		// Visiting it again resumes the saved game.
		click("mapSelectVisitRegion");
		PlayState play = Game.getPlayState();
		// The resumed game is waited on through the current state and the play state's
		// loadingRequired flag.
		game.until(() -> GameHarness.<Game>get(game, "game").getCurrentState() == play && !(Boolean) GameHarness.get(play, "loadingRequired"), 300);
		assertEquals(1, StateBase.getObjectModule().objectCount(TileSet.CASTLE_1));
		assertFalse(StateBase.getMobModule().getMobsByGroup(MobGroup.VILLAGER, false).isEmpty());
		game.key("m");
		worldMap();
	}

	@Test
	public void h_eachModeHasItsOwnSavesOfARegion() throws Exception {
		worldMap();
		game.click(region("worldMapQuietForest"));
		GUIButton[] modes = GameHarness.get(gui, "gameModeButtons");
		// Mode button 1 selects PEACEFUL and button 0 SURVIVAL; the region has a save only in
		// survival, so in Peaceful it reads as unplayed.
		game.click(modes[1]);
		assertEquals(GameMode.PEACEFUL, WorldMapGUIData.getSelectedGameMode());
		assertEquals("unplayed in Peaceful", GameMode.MAP_EDITOR, gui.getMapSave().getGameMode());
		game.click(modes[0]);
		assertEquals(GameMode.SURVIVAL, gui.getMapSave().getGameMode());
		click("mapSelectClose");
	}

	@Test
	public void i_doomWorldAfterItsTypedConfirmationWipesTheModesRegionsAndRemakesItsLimbo() throws Exception {
		worldMap();
		File region = new File("profiles/profile0/saves/" + GameType.WORLD_MAP.getText() + "/WorldMaps/QuietForest/" + GameMode.SURVIVAL.getText());
		assertTrue(region.isDirectory());
		click("systemDoomWorld");
		click("doomWorld");
		// Before DOOM is typed into its input, the doomWorld click leaves the region's folder in
		// place.
		assertTrue("disabled until the word is typed", region.isDirectory());
		click("doomWorldInput");
		game.type("DOOM");
		click("doomWorld");
		game.until(() -> !region.exists(), 60);
		// The world map enters again, with a new GUI.
		WorldMapGUI doomed = gui;
		game.until(() -> GameHarness.get(Game.getWorldMapState(), "gui") != doomed, 120);
		worldMap();
		assertEquals(50, WorldMapGUIData.getLimboResourcesList().size());
		assertTrue(WorldMapGUIData.getFullVillagerList().isEmpty());
		assertFalse(WorldMapGUIData.getLimboVillagerList().isEmpty());
	}

	@Test
	public void j_withNoVillagerLeftTheGameIsLostAndAClickStartsANewWorld() throws Exception {
		WorldMapState state = worldMap();
		// The last villagers of the world are gone.
		WorldMapGUIData.getLimboVillagerList().clear();
		game.until(() -> GameHarness.<Boolean>get(gui, "youLosePopoutEnabled"), 30);
		game.click(300, 300);
		// After the click, the world map must be current again with gameOver false and villagers
		// back in limbo.
		game.until(() -> Game.getCS() == state && !(Boolean) GameHarness.get(state, "gameOver") && !WorldMapGUIData.getLimboVillagerList().isEmpty(), 120);
	}

	@Test
	public void k_theMainMenuButtonGoesBack() throws Exception {
		worldMap();
		click("systemMainMenu");
		// The harness's game is read by field name and polled until the main menu state is
		// current.
		game.until(() -> GameHarness.<Game>get(game, "game").getCurrentState() == Game.getMainMenuState(), 60);
	}

}
