/*
 * Drives a running game through the main menu's skirmish screen with clicks and keys, and checks
 * new games, autosave, close-save, resume, restart warnings and mode rules. The static game and
 * menu are shared across tests: the game and its profile are built on the first skirmishScreen
 * call, and menu is read again after each return to the main menu. Each test opens with
 * skirmishScreen and ends with leave, so the next test finds the main menu. newGame hands off to
 * play, which first calls loaded, so a test only acts once the play state is current, loaded and
 * taking input.
 */
package rpc.states;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileInputStream;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Properties;
import java.util.Random;
import java.util.TreeMap;

import org.junit.Test;

import rpc.GameHarness;
import rpc.SettingsParser;
import rpc.TimeModule.TimeOfDay;
import rpc.gui.buttons.GUIButton;
import rpc.gui.buttons.GUIButtonMapList;
import rpc.gui.states.MainMenuGUI;
import rpc.influence.SpellBase.SpellType;
import rpc.map.tileSets.TileSetBase.TileSet;
import rpc.mobs.MobBase;
import rpc.mobs.MobBase.MobGroup;
import rpc.mobs.MobBase.MobType;
import rpc.objects.ObjectBase;
import rpc.objects.ObjectBase.ObjectSubType;
import rpc.resources.ResourceBase;
import rpc.resources.ResourceModule.ResourceColorSet;
import rpc.resources.ResourceModule.ResourceType;
import rpc.save.SavedGame;
import rpc.states.StateBase.GameMode;
import rpc.system.Game;
import rpc.system.ScaleControl;
import rpc.utilities.Utilities;

/**
 * Skirmish from the main menu, as a new player starts, leaves, resumes and restarts it.
 */
public class SkirmishTest {

	/**
	 * Static, so every test after the first reuses one running game and its profile.
	 */
	private static GameHarness game;
	/**
	 * Read again after each return to the main menu, so button lookups by name go to the GUI that
	 * is current.
	 */
	private static MainMenuGUI menu;

	/** Makes a profile by clicks on first use, and opens the skirmish screen from the main menu. */
	private void skirmishScreen() throws Exception {
		// Only the first call in the run builds the game and makes the profile.
		if (game == null) {
			game = GameHarness.get();
			MainMenuState m = Game.getMainMenuState();
			// A click ends the splash early
			game.until(() -> {
				// Clicks only while the main menu is not current and no transition locks input;
				// 600 is the limit handed to game.until.
				if (Game.getCS() != m && !StateBase.getTransitionModule().getControlLockout()) game.click(300, 300);
				// Done once the main menu is current and its loadingRequired flag is cleared.
				return Game.getCS() == m && !(Boolean) GameHarness.get(m, "loadingRequired");
			}, 600);
			menu = game.newProfile("Tester", true);
		}
		// A failed test may have left a game running
		if (Game.getCS() == Game.getPlayState()) {
			leave();
		}
		menu = GameHarness.get(game.mainMenu(), "gui");
		click("mainMenuSkirmish");
		// Every test relies on the skirmish panel being open at this point.
		assertTrue(GameHarness.<Boolean>get(menu, "skirmishEnabled"));
	}

	private void click(String button) throws Exception {
		// The button is looked up by name on menu, so menu must be current or the click goes to a
		// stale GUI.
		game.click(GameHarness.<GUIButton>get(menu, button));
	}

	/** Picks the mode and clicks New Game, confirming the restart warning if the map has a save. */
	private PlayState newGame(String mode) throws Exception {
		// The mode is joined to the button name, so "Peaceful" clicks skirmishGameModePeaceful.
		click("skirmishGameMode" + mode);
		click("skirmishNewGame");
		if (GameHarness.<Boolean>get(menu, "skirmishNewGameWarningEnabled")) {
			// Both Yes and Really are needed; without them no play state starts and play() waits
			// out its limit.
			click("skirmishNewGameYes");
			click("skirmishNewGameReally");
		}
		return play();
	}

	/** Waits until the play state has loaded and takes input. */
	private PlayState play() throws Exception {
		// The play state must be current first, so the lockout checked next is the one from
		// entering play, not from the menu.
		PlayState play = loaded();
		game.until(() -> !StateBase.getTransitionModule().getControlLockout(), 600);
		return play;
	}

	/** Waits for the first frame of the loaded play state (Slick enters a state a frame after Game.setCS). */
	private PlayState loaded() throws Exception {
		PlayState play = Game.getPlayState();
		// Both parts are needed: the state must be current and its loadingRequired flag cleared.
		game.until(() -> GameHarness.<Game>get(game, "game").getCurrentState() == play && !(Boolean) GameHarness.get(play, "loadingRequired"), 600);
		return play;
	}

	/** Leaves the play state by the main-menu key and waits for the main menu to load again. */
	private void leave() throws Exception {
		game.key("m");
		// 120 is the limit handed to game.until for the main menu to become current again.
		game.until(() -> GameHarness.<Game>get(game, "game").getCurrentState() == Game.getMainMenuState(), 120);
		menu = GameHarness.get(game.mainMenu(), "gui");
	}

	private static String saveFolder() throws Exception {
		// A relative path such as profiles/profile0/saves/skirmish/WorldMaps/<map>/peaceful, as
		// the first test asserts.
		return GameHarness.get(StateBase.getSaveModule().getActiveSave(), "saveFolder");
	}

	private static Properties read(String file) throws Exception {
		Properties p = new Properties();
		try (FileInputStream in = new FileInputStream(file)) {
			// Save files are read as Java properties, so single keys such as mobCount can be
			// checked.
			p.load(in);
		}
		return p;
	}

	private static int villagers() {
		return StateBase.getMobModule().getMobsByType(MobType.VILLAGER, false).size();
	}

	@Test
	public void newGameOnAPickedMapPackAndModeEntersPlay() throws Exception {
		skirmishScreen();
		GUIButtonMapList list = GameHarness.get(menu, "skirmishMapList");
		// Steps right through the map packs until WorldMaps is shown.
		while (!list.getMapPack().equals("WorldMaps")) {
			game.click(GameHarness.<GUIButton>get(list, "mapPackRight"));
		}
		game.click(GameHarness.<GUIButton>get(list, "buttonMapListUp"));
		// After one click on buttonMapListUp the test expects the list to start at entry 10, so
		// entry 10 of mapList and of mapFileNames name the same map.
		assertEquals(10, (int) GameHarness.<Integer>get(list, "mapListStart"));
		game.click(GameHarness.<ArrayList<GUIButton>>get(list, "mapList").get(10));
		String map = GameHarness.<ArrayList<String>>get(list, "mapFileNames").get(10);
		assertEquals(map, menu.getSkirmishMapSave().getMapFileName());
		// Without a save Resume Game stays disabled
		click("skirmishResumeGame");
		// A click on Resume with no save starts nothing: the active save stays in MAIN_MENU mode
		// and input is not locked.
		assertEquals(GameMode.MAIN_MENU, StateBase.getSaveModule().getActiveSave().getGameMode());
		assertFalse(StateBase.getTransitionModule().getControlLockout());

		PlayState play = newGame("Peaceful");
		SavedGame save = StateBase.getSaveModule().getActiveSave();
		assertEquals(GameMode.PEACEFUL, play.getGameMode());
		assertTrue(save.isNewGame());
		// The folder is built from profile, skirmish, map pack, map file name and the mode in
		// lower case.
		assertEquals("profiles/profile0/saves/skirmish/WorldMaps/" + map + "/peaceful", saveFolder());
		assertTrue(GameHarness.<Boolean>get(StateBase.getMapModule(), "bottomFBOLoaded"));
		assertEquals(31, villagers());
		// The view is centred on the villagers
		MobBase v = StateBase.getMobModule().getMobsByType(MobType.VILLAGER, false).get(0);
		// Screen position is map offset plus tile index times tile size; for example mapX -500,
		// tileX 40 and width 32 give 780.
		float x = StateBase.getMapModule().getMapX() + v.getTileX() * StateBase.getMapModule().getTileWidth();
		float y = StateBase.getMapModule().getMapY() + v.getTileY() * StateBase.getMapModule().getTileHeight();
		assertTrue(x > 0 && x < ScaleControl.getWorldWidth() && y > 0 && y < ScaleControl.getWorldHeight());
		int tick = StateBase.getTimeModule().getTimeOfDayTick();
		game.frames(20);
		// The time-of-day tick must grow over 20 frames, showing the clock runs once play takes
		// input.
		assertTrue(StateBase.getTimeModule().getTimeOfDayTick() > tick);
		leave();
	}

	@Test
	public void autosaveClosingAndTheMainMenuKeySave() throws Exception {
		skirmishScreen();
		newGame("Survival");
		String folder = saveFolder();
		Properties settings = GameHarness.get(SettingsParser.class, "baseSettings");
		try {
			// Reduced: no save at the full rate's threshold, one at its own
			settings.setProperty("autosaveFrequency", "" + SettingsParser.AutosaveFrequency.REDUCED.ordinal());
			GameHarness.set(StateBase.getSaveModule(), StateBase.getSaveModule(), "saveTick", 16500);
			// One frame at tick 16500 under the reduced rate writes nothing, so the folder is
			// still absent.
			game.frames(1);
			assertFalse(new File(folder).exists());
			GameHarness.set(StateBase.getSaveModule(), StateBase.getSaveModule(), "saveTick", 32000);
			game.frames(2);
			// Two frames at tick 32000 leave time for the save to write the mob file.
			assertTrue(new File(folder + "/GreenValley.mobData").exists());
		} finally {
			// Restored in finally so later tests run with the full rate even if an assert fails.
			settings.setProperty("autosaveFrequency", "" + SettingsParser.AutosaveFrequency.FULL.ordinal());
		}

		// Closing the window saves; the exit that follows is refused so the game runs on
		StateBase.getResourceModule().createResourceOnGround(ResourceType.WOOD, ResourceColorSet.DEFAULT, 10, 10);
		SecurityManager refuseExit = new SecurityManager() {
			// Allows every other permission, so the only refusal is the exit below.
			@Override public void checkPermission(Permission perm) {}
			@Override public void checkExit(int status) { throw new SecurityException("exit"); }
		};
		System.setSecurityManager(refuseExit);
		try {
			GameHarness.<Game>get(game, "game").closeRequested();
			// Reached only if closeRequested returns without trying to exit.
			fail("no exit");
		} catch (SecurityException e) {
		} finally {
			// Cleared in finally so the manager never outlives this test.
			System.setSecurityManager(null);
		}
		assertEquals("1", read(folder + "/GreenValley.resourceData").getProperty("resourcesCount"));

		// Counted before leaving, to match the mobCount written by the main-menu key save.
		int mobs = StateBase.getMobModule().getMobArray().size();
		leave();
		for (String type : new String[] {"mobData", "mobJobData", "essenceData", "influenceData", "particleData", "resourceData", "spawnData",
				"timeData", "weatherData", "workSelectionData", "missileData", "roadData", "mapData", "objectData", "rpcmap", "bmp"}) {
			assertTrue(type, new File(folder + "/GreenValley." + type).exists());
		}
		assertEquals("" + mobs, read(folder + "/GreenValley.mobData").getProperty("mobCount"));
		// No folder with Backup appended is left after the save.
		assertFalse(new File(folder + "Backup").exists());
	}

	@Test
	public void resumeGameLoadsTheSave() throws Exception {
		skirmishScreen();
		newGame("Survival");
		MobBase first = StateBase.getMobModule().getMobArray().get(0);
		// A rock under the first mob adds a resource whose position the resume must restore.
		StateBase.getResourceModule().createResourceOnGround(ResourceType.ROCK, ResourceColorSet.DEFAULT, first.getTileX(), first.getTileY());
		ObjectBase camp = null;
		// The camp goes on the nearest free ground around the villagers, who may start by an edge or water.
		for (int d = 6; camp == null && d < 60; d++) {
			for (int i = -d; camp == null && i <= d; i++) {
				int[][] at = {{i, d}, {i, -d}, {d, i}, {-d, i}};
				for (int k = 0; camp == null && k < 4; k++) {
					camp = StateBase.getMapModule().placeObject(first.getTileX() + at[k][0], first.getTileY() + at[k][1], TileSet.CASTLE_1, ObjectSubType.CONSTRUCTION, true);
				}
			}
		}
		assertNotNull(camp);
		// Ids and tiles are snapshot just before leaving, which writes the save.
		TreeMap<Integer, int[]> mobs = mobs(), objects = objects(), resources = resources();
		int day = StateBase.getTimeModule().getDay();
		TimeOfDay time = StateBase.getTimeModule().getTimeOfDay();
		int tick = StateBase.getTimeModule().getTimeOfDayTick();
		leave();

		click("mainMenuSkirmish");
		click("skirmishResumeGame");
		// Checks run right after load, before waiting for input, so mobs have had less time to
		// walk.
		loaded();
		assertFalse(StateBase.getSaveModule().getActiveSave().isNewGame());
		assertRestored(mobs, mobs(), 2);
		// Objects do not move, so they must be on exactly the same tiles.
		assertRestored(objects, objects(), 0);
		assertRestored(resources, resources(), 2);
		assertEquals(day, StateBase.getTimeModule().getDay());
		assertEquals(time, StateBase.getTimeModule().getTimeOfDay());
		// The tick only needs to be within 300 of the snapshot.
		assertEquals(tick, StateBase.getTimeModule().getTimeOfDayTick(), 300);
		play();
		leave();
	}

	private static TreeMap<Integer, int[]> mobs() {
		TreeMap<Integer, int[]> m = new TreeMap<>();
		// Keyed by id in a TreeMap, so keySet comparison checks that the same ids came back.
		for (MobBase b : StateBase.getMobModule().getMobArray()) m.put(b.getID(), new int[] {b.getTileX(), b.getTileY()});
		return m;
	}

	private static TreeMap<Integer, int[]> objects() {
		TreeMap<Integer, int[]> m = new TreeMap<>();
		for (ObjectBase o : StateBase.getObjectModule().getObjects().values()) m.put(o.getID(), new int[] {o.getObjectX(), o.getObjectY()});
		return m;
	}

	private static TreeMap<Integer, int[]> resources() {
		TreeMap<Integer, int[]> m = new TreeMap<>();
		for (ResourceBase r : StateBase.getResourceModule().getResourcesMaster()) m.put(r.getID(), new int[] {r.getTileX(), r.getTileY()});
		return m;
	}

	/** Same ids, each at most the given tiles from where it was (mobs walk while the game leaves and loads). */
	private static void assertRestored(TreeMap<Integer, int[]> saved, TreeMap<Integer, int[]> loaded, int tiles) {
		// An empty snapshot would let every check below pass with nothing compared.
		assertFalse(saved.isEmpty());
		assertEquals(saved.keySet(), loaded.keySet());
		for (Integer id : saved.keySet()) {
			// Both axes must be within tiles; the id is the failure message.
			assertTrue("" + id, Math.abs(saved.get(id)[0] - loaded.get(id)[0]) <= tiles && Math.abs(saved.get(id)[1] - loaded.get(id)[1]) <= tiles);
		}
	}

	@Test
	public void newGameOverASaveWarnsBeforeDeletingIt() throws Exception {
		skirmishScreen();
		newGame("Survival");
		String folder = saveFolder();
		// Wood held by Grab when the game is left is not held in the next one.
		int x = StateBase.getMapModule().getMapWidth() / 2 + 20, y = StateBase.getMapModule().getMapHeight() / 2;
		StateBase.getResourceModule().createResourceOnGround(ResourceType.WOOD, ResourceColorSet.DEFAULT, x, y);
		Game.getCS().getMouseRectangle().setLocation(-100, -100);
		StateBase.getInfluenceModule().setSelectedSpell(SpellType.GRAB);
		// The cast takes pixels, so tile indices are multiplied by the tile size.
		StateBase.getInfluenceModule().castSelectedSpell(x * StateBase.getMapModule().getTileWidth(), y * StateBase.getMapModule().getTileHeight());
		// Waits up to 30 for Grab to hold the wood before leaving.
		game.until(() -> StateBase.getInfluenceModule().getResourceGrabbed() != null, 30);
		leave();
		click("mainMenuSkirmish");

		click("skirmishNewGame");
		assertTrue(GameHarness.<Boolean>get(menu, "skirmishNewGameWarningEnabled"));
		// No returns to the skirmish panel and keeps the save folder.
		click("skirmishNewGameNo");
		assertTrue(GameHarness.<Boolean>get(menu, "skirmishEnabled"));
		assertTrue(new File(folder).exists());

		click("skirmishNewGame");
		click("skirmishNewGameYes");
		click("skirmishNewGameReally");
		play();
		assertTrue(StateBase.getSaveModule().getActiveSave().isNewGame());
		// Confirming deletes the old save folder at once, before play is left.
		assertFalse(new File(folder).exists());
		assertNull(StateBase.getInfluenceModule().getResourceGrabbed());
		leave();
		// Leaving saves the new game into the same folder path.
		assertTrue(new File(folder).exists());
	}

	@Test
	public void modesDifferAsTheCodeSays() throws Exception {
		skirmishScreen();
		// Sandbox: only its own tip, and no day survived counted
		newGame("Sandbox");
		// Baseline for the days-survived count on the profile.
		int days = StateBase.getProfileModule().getDaysSurvived();
		endNight();
		assertEquals(days, StateBase.getProfileModule().getDaysSurvived());
		// Sandbox shows exactly one tip.
		assertEquals(1, StateBase.getHelpModule().getTips().size());
		leave();

		// Peaceful: a day counts; monsters spawn at 1 in 20000 and stop at 50
		click("mainMenuSkirmish");
		newGame("Peaceful");
		endNight();
		assertEquals(days + 1, StateBase.getProfileModule().getDaysSurvived());
		// Setting the day three past the map's spawn delay puts spawning past its delay.
		GameHarness.set(StateBase.getTimeModule(), StateBase.getTimeModule(), "day", StateBase.getMapModule().getSpawnDelay() + 3);
		Utilities.random = new Random() {
			// Every roll with bound 20000 returns 0, so each 1-in-20000 spawn chance succeeds;
			// other bounds stay random.
			@Override public int nextInt(int bound) { return bound == 20000 ? 0 : super.nextInt(bound); }
		};
		try {
			game.until(() -> StateBase.getMobModule().getMobsByGroup(MobGroup.MONSTER, false).size() >= 50, 120);
			// Twenty more frames with forced spawns show the count holds at 50 rather than passing
			// it.
			game.frames(20);
			assertEquals(50, StateBase.getMobModule().getMobsByGroup(MobGroup.MONSTER, false).size());
		} finally {
			// Reset in finally so later code gets ordinary random numbers.
			Utilities.random = new Random();
		}
		leave();
	}

	/** Runs the clock to the end of a night. */
	private void endNight() throws Exception {
		// Night with five ticks left, so the clock passes into the next time of day within a few
		// frames.
		GameHarness.set(StateBase.getTimeModule(), StateBase.getTimeModule(), "currentTime", TimeOfDay.NIGHT);
		GameHarness.set(StateBase.getTimeModule(), StateBase.getTimeModule(), "currentTimeTick", TimeOfDay.NIGHT.getDuration() - 5);
		game.until(() -> StateBase.getTimeModule().getTimeOfDay() != TimeOfDay.NIGHT, 30);
	}
}
