/*
 * Drives the real game's main menu by simulated clicks and keys through GameHarness, then checks
 * the screen flags, the files under profiles/ and the live settings. The game, the menu state and
 * its GUI are static and shared, so each test builds on what earlier tests left on disk and in
 * memory, such as the profiles in slots 0 and 2. profiles() boots the game on first use and brings
 * any test to the profile screen, and play() builds on it to make or pick a profile. Profiles are
 * made, picked, refused and deleted; settings are saved, cancelled, reset and rebound; the credits
 * are checked; and the game is finally stopped.
 */
package rpc.states;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Properties;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.Display;

import rpc.GameHarness;
import rpc.SettingsParser;
import rpc.SettingsParser.ParticleAmount;
import rpc.gui.buttons.GUIButton;
import rpc.gui.states.MainMenuGUI;
import rpc.system.Game;
import rpc.system.ShutdownHook;

// The exit test stops the game, so the tests run by name and it comes last.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MainMenuJobsTest {

	/**
	 * Set once by the first profiles() call and then kept for every later test.
	 */
	private static GameHarness game;
	private static MainMenuState menu;
	/**
	 * Must be fetched again whenever the menu is rebuilt, as after a return from a game, or clicks
	 * would go to a stale GUI.
	 */
	private static MainMenuGUI gui;

	/**
	 * Each screen of the menu is shown by a boolean GUI field read by name, such as "mainEnabled".
	 */
	private static boolean on(String screen) throws Exception {
		return GameHarness.<Boolean>get(gui, screen);
	}

	private static void click(String button) throws Exception {
		game.click(GameHarness.<GUIButton>get(gui, button));
	}

	private static Properties read(String path) throws Exception {
		Properties properties = new Properties();
		try (FileInputStream in = new FileInputStream(path)) {
			properties.load(in);
		}
		return properties;
	}

	/** Opens the profile screen: through the disclaimer on first use, else from the main screen. */
	private static void profiles() throws Exception {
		// A null GUI marks the first use: the game boots and the wait lasts until the main menu is
		// current and has built its GUI.
		if (gui == null) {
			game = GameHarness.get();
			// The first load can take minutes on a busy machine.
			game.until(() -> Game.getCS() == Game.getMainMenuState() && GameHarness.get(Game.getMainMenuState(), "gui") != null, 600);
			menu = game.mainMenu();
			gui = GameHarness.get(menu, "gui");
		}
		// These two clicks fire only when their screen is showing, so the call works from the
		// disclaimer, from the main screen or from the profile screen itself.
		if (on("disclaimerEnabled")) click("disclaimerLetsPlay");
		if (on("mainEnabled")) click("mainMenuProfile");
		assertTrue(on("selectProfileEnabled"));
	}

	private static void selectSlot(int slot) throws Exception {
		// The slot buttons form an array indexed by slot number.
		game.click(GameHarness.<GUIButton[]>get(gui, "selectProfile")[slot]);
	}

	/** Plays the profile in the slot, making it by clicks first if the slot is empty. */
	private static void play(int slot, String name) throws Exception {
		profiles();
		selectSlot(slot);
		click("selectProfilePlay");
		// An occupied slot opens the main screen at once; only an empty one opens the new profile
		// screen.
		if (on("newProfileEnabled")) {
			click("newProfileName");
			game.type(name);
			click("newProfileCreate");
		}
		assertTrue(on("mainEnabled"));
		assertEquals(slot, Game.getActiveProfile());
	}

	@Test
	public void aNewProfileIsMadeInAnEmptySlotOnlyWithANameAndPlays() throws Exception {
		profiles();
		selectSlot(1);
		click("selectProfilePlay");
		assertTrue(on("newProfileEnabled"));
		// Create with an empty name must leave the screen open and write no profile folder.
		click("newProfileCreate");
		assertTrue("Create is disabled while the name is empty", on("newProfileEnabled"));
		assertFalse(new File("profiles/profile1").exists());

		click("newProfileName");
		game.type("Ann");
		// Tips are switched off before Create, so the new profile's settings file should hold
		// tipsEnabled=false.
		click("newProfileTips");
		click("newProfileCreate");

		assertTrue(on("mainEnabled"));
		assertEquals(1, Game.getActiveProfile());
		Properties profile = read("profiles/profile1/profile.properties");
		assertEquals("Ann", profile.getProperty("profileName"));
		assertEquals(Game.getVersion(), profile.getProperty("worldMapVersion"));
		assertEquals("false", read("profiles/profile1/profileSettings.properties").getProperty("tipsEnabled"));
		assertFalse(SettingsParser.getTipsEnabled());
	}

	@Test
	public void aValidProfileIsSelectedAndPlayedButAnOutdatedOneCannotBe() throws Exception {
		play(0, "Bo");
		// Writes slot 3 straight to disk with a map version unlike the game's, so that profile
		// counts as outdated.
		Properties old = new Properties();
		old.setProperty("profileName", "Old");
		old.setProperty("worldMapVersion", "InDev 1");
		new File("profiles/profile3").mkdirs();
		try (FileOutputStream out = new FileOutputStream("profiles/profile3/profile.properties")) {
			old.store(out, null);
		}
		play(2, "Cy");

		profiles();
		selectSlot(3);
		game.frames(2);
		click("selectProfilePlay");
		// Play is refused: the profile screen stays open and the active slot is still 2, from Cy.
		assertTrue(on("selectProfileEnabled"));
		assertEquals(2, Game.getActiveProfile());

		selectSlot(0);
		click("selectProfilePlay");
		assertTrue(on("mainEnabled"));
		assertEquals(0, Game.getActiveProfile());
		// The loaded profile sits in a static field of StateBase.
		assertEquals("Bo", GameHarness.<rpc.ProfileModule>get(StateBase.class, "profile").getProfileName());
	}

	@Test
	public void backFromAGameTheRebuiltMenuActsOnTheActiveProfile() throws Exception {
		play(0, "Bo");
		play(2, "Cy");
		click("mainMenuSkirmish");
		click("skirmishNewGame");
		game.entered(Game.getPlayState());
		game.key("m");
		// The menu was rebuilt on the return from the game, so both references are fetched again
		// before use.
		menu = game.mainMenu();
		gui = GameHarness.get(menu, "gui");
		profiles();
		// No slot is clicked first, so Play must act on the slot that is already highlighted.
		click("selectProfilePlay");
		assertEquals("Play takes the highlighted active slot, not the first", 2, Game.getActiveProfile());
	}

	@Test
	public void aProfileIsDeletedOnlyThroughBothConfirms() throws Exception {
		play(4, "Del");
		profiles();
		selectSlot(4);
		click("selectProfileDelete");
		assertTrue(on("deleteProfileEnabled"));
		click("deleteProfileNo");
		assertTrue(on("selectProfileEnabled"));
		assertTrue(new File("profiles/profile4").exists());

		click("selectProfileDelete");
		click("deleteProfileYes");
		// After Yes the folder still exists; only the second confirm, Really, deletes it.
		assertTrue(new File("profiles/profile4").exists());
		click("deleteProfileReally");
		assertTrue(on("selectProfileEnabled"));
		assertFalse(new File("profiles/profile4").exists());
		assertNull(GameHarness.<Properties[]>get(gui, "selectProfileProperties")[4]);
		assertEquals("the deleted profile was the active one", -1, Game.getActiveProfile());
	}

	@Test
	public void settingsOkWritesBothFilesAndTheGameAppliesThem() throws Exception {
		play(0, "Bo");
		click("mainMenuSettings");
		assertTrue(on("settingsEnabled"));
		Properties base = gui.getSettingsBaseProperties();
		Properties profile = gui.getSettingsProfileProperties();
		// The properties objects are live, so each toggle shows at once; the key is the lowercased
		// name except for vSync, so "Shadows" gives "shadows".
		for (String b : new String[] { "VSync", "Shadows", "Clouds", "Background" }) {
			String key = b.equals("VSync") ? "vSync" : b.toLowerCase();
			String was = base.getProperty(key);
			click("settings" + b);
			assertNotEquals(b, was, base.getProperty(key));
		}
		// These profile keys differ from their button names, so each pair names both, such as
		// Particles and smoothParticles.
		for (String[] p : new String[][] { { "MapScrollInverted", "mapScrollInverted" }, { "Particles", "smoothParticles" },
				{ "TipsEnabled", "tipsEnabled" }, { "ScreenshakeEnabled", "screenshakeEnabled" } }) {
			String was = profile.getProperty(p[1]);
			click("settings" + p[0]);
			assertNotEquals(p[0], was, profile.getProperty(p[1]));
		}
		click("settingsParticleAmount");
		click("settingsAutosaveFrequency");
		// Volumes start at their defaults of 5 and 7 (see the reset test): 5 − 1 − 1 = 3 for music
		// and 7 + 1 = 8 for sound.
		click("settingsMusicDown");
		click("settingsMusicDown");
		click("settingsSoundUp");
		assertEquals("3", base.getProperty("musicVolume"));
		assertEquals("8", base.getProperty("soundVolume"));
		click("settingsFullScreen");
		// VSync is forced on just before OK, so the later check that it is off shows that OK
		// applied the saved false.
		game.setVSync(true);
		click("settingsOk");

		assertTrue(on("mainEnabled"));
		Properties baseFile = read("profiles/settings.properties");
		assertEquals("false", baseFile.getProperty("vSync"));
		assertEquals("3", baseFile.getProperty("musicVolume"));
		// One click on the particle amount gives 1, which the parser reads as REDUCED.
		assertEquals("1", baseFile.getProperty("particleAmount"));
		assertEquals("true", read("profiles/profile0/profileSettings.properties").getProperty("mapScrollInverted"));
		assertFalse(game.isVSyncRequested());
		// The saved volume of 3 becomes 0.3 in the sound module, a tenth of the setting.
		assertEquals(0.3f, GameHarness.<Float>get(StateBase.getSoundModule(), "musicVolume"), 0.001);
		assertEquals(ParticleAmount.REDUCED, SettingsParser.getParticleAmount());
		assertTrue(SettingsParser.getMapScrollInverted());
		assertTrue(SettingsParser.getFullScreen());
		assertTrue(Display.isFullscreen());
		// F10 leaves full screen and also clears the setting.
		game.key("F10");
		assertFalse(Display.isFullscreen());
		assertFalse(SettingsParser.getFullScreen());
	}

	@Test
	public void settingsCancelLeavesTheFilesAndResetRestoresTheDefaultsInMemory() throws Exception {
		play(0, "Bo");
		click("mainMenuSettings");
		// The raw bytes are kept so that Cancel can be shown to leave both files exactly as they
		// were.
		byte[] baseFile = Files.readAllBytes(new File("profiles/settings.properties").toPath());
		byte[] profileFile = Files.readAllBytes(new File("profiles/profile0/profileSettings.properties").toPath());
		float music = GameHarness.get(StateBase.getSoundModule(), "musicVolume");
		click("settingsMusicUp");
		click("settingsClouds");
		click("settingsCancel");
		assertTrue(on("mainEnabled"));
		assertArrayEquals(baseFile, Files.readAllBytes(new File("profiles/settings.properties").toPath()));
		assertArrayEquals(profileFile, Files.readAllBytes(new File("profiles/profile0/profileSettings.properties").toPath()));
		assertEquals(music, GameHarness.<Float>get(StateBase.getSoundModule(), "musicVolume"), 0.001);

		click("mainMenuSettings");
		// Non-default values are set so that Reset has something to restore.
		gui.setSettingsProfileSetting("keyMinimap", "x");
		gui.setSettingsProfileSetting("keyPatchTool", "p");
		gui.setSettingsBaseSetting("musicVolume", "1");
		click("settingsReset");
		Properties base = gui.getSettingsBaseProperties();
		Properties profile = gui.getSettingsProfileProperties();
		assertEquals("tab", profile.getProperty("keyMinimap"));
		assertEquals("j", profile.getProperty("keyPatchTool"));
		assertEquals("m", profile.getProperty("keyMainMenu"));
		assertEquals("5", base.getProperty("musicVolume"));
		assertEquals("7", base.getProperty("soundVolume"));
		// The base and profile sets stay separate: the music volume appears only in the base set.
		assertNull(profile.getProperty("musicVolume"));
		assertEquals("true", base.getProperty("vSync"));
		assertArrayEquals("reset is in memory only", baseFile, Files.readAllBytes(new File("profiles/settings.properties").toPath()));
		// Cancel keeps the reset from being saved and affecting later tests.
		click("settingsCancel");
	}

	@Test
	public void aReboundKeyIsSavedAndThenWorks() throws Exception {
		play(0, "Bo");
		click("mainMenuSettings");
		click("settingsKeyDebug");
		assertTrue(on("settingsKeyChangeEnabled"));
		// The change screen shows the current key, and the next key press becomes the new binding.
		assertEquals("F3", GameHarness.get(gui, "settingsKeyChangeKey"));
		game.key("k");
		assertTrue(on("settingsEnabled"));
		assertEquals("k", gui.getSettingsProfileProperties().getProperty("keyDebug"));
		click("settingsOk");
		assertEquals("k", read("profiles/profile0/profileSettings.properties").getProperty("keyDebug"));
		// The parser stores the binding as an LWJGL key code.
		assertEquals(Keyboard.KEY_K, SettingsParser.getKeyDebug());

		assertFalse(GameHarness.<Boolean>get(menu, "debug"));
		// The old key no longer toggles debug, while each press of the new key flips it.
		game.key("F3");
		assertFalse(GameHarness.<Boolean>get(menu, "debug"));
		game.key("k");
		assertTrue(GameHarness.<Boolean>get(menu, "debug"));
		game.key("k");
		assertFalse(GameHarness.<Boolean>get(menu, "debug"));
	}

	@Test
	public void creditsRollFromTheCreditsFileAndGoBack() throws Exception {
		play(0, "Bo");
		click("mainMenuCredits");
		assertTrue(on("creditsEnabled"));
		float start = GameHarness.get(gui, "creditsRollY");
		game.frames(10);
		// The credits roll upward, so their y value falls over the frames.
		assertTrue(GameHarness.<Float>get(gui, "creditsRollY") < start);
		assertEquals(Arrays.asList("The testers"), GameHarness.get(gui, "kickstarters100"));
		assertEquals(Arrays.asList("The map makers"), GameHarness.get(gui, "kickstarters10"));
		click("creditsBack");
		assertTrue(on("mainEnabled"));
	}

	/**
	 * The z_ prefix sorts this test last, because it stops the game that the others share.
	 */
	@Test
	public void z_exitFadesOutAndStopsTheGameAsASafeShutdown() throws Exception {
		play(0, "Bo");
		click("mainMenuExit");
		// Up to 20 is allowed for the harness's running flag to clear before the shutdown hook's
		// safeShutdown flag is checked.
		game.until(() -> !GameHarness.<Boolean>get(game, "running"), 20);
		assertTrue(GameHarness.<Boolean>get(ShutdownHook.class, "safeShutdown"));
	}
}
