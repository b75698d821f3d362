/*
 * Checks the settings rules without a window, through the files SettingsParser reads and writes
 * under profiles/: the base file and the first profile's file. Each test starts with no profiles
 * folder and no active profile, writes files with write or hands Properties to saveSettings, then
 * checks SettingsParser's getters and what read finds on disk.
 */
package rpc;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

import org.junit.Before;
import org.junit.Test;
import org.lwjgl.input.Keyboard;

import rpc.SettingsParser.ParticleAmount;
import rpc.system.Game;
import rpc.utilities.Utilities;

/**
 * The rules the settings and profile screens rest on, without a window: how the two settings files
 * are read, defaulted and written.
 */
public class SettingsRulesTest {

	private static final String BASE = "profiles/settings.properties";
	private static final String PROFILE = "profiles/profile0/profileSettings.properties";

	/**
	 * Runs before each test, so no file or active profile from an earlier test leaks into the next
	 * one.
	 */
	@Before
	public void noProfiles() {
		Utilities.delete(new File("profiles"));
		Game.setActiveProfile(-1);
	}

	/**
	 * pairs alternate key and value: write(BASE, "version", v, "musicVolume", "2") stores two
	 * properties, and an odd count throws on pairs[i + 1].
	 */
	private static void write(String path, String... pairs) throws Exception {
		Properties properties = new Properties();
		for (int i = 0; i < pairs.length; i += 2) {
			properties.setProperty(pairs[i], pairs[i + 1]);
		}
		// The folders are made first because noProfiles deleted them.
		new File(path).getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(path)) {
			properties.store(out, null);
		}
	}

	private static Properties read(String path) throws Exception {
		Properties properties = new Properties();
		try (FileInputStream in = new FileInputStream(path)) {
			properties.load(in);
		}
		return properties;
	}

	@Test
	public void aFileOfThisVersionKeepsItsValuesAndGainsTheMissingKeysButOneOfAnotherVersionIsDropped() throws Exception {
		write(BASE, "version", Game.getSettingsVersion(), "musicVolume", "2", "particleAmount", "0");
		SettingsParser.loadBaseSettings();
		assertEquals(2, SettingsParser.getMusicVolume());
		assertEquals(ParticleAmount.MINIMAL, SettingsParser.getParticleAmount());
		assertTrue(SettingsParser.getVSync());
		assertEquals("the screen reads its keys without defaults, so they are written back", "true", read(BASE).getProperty("clouds"));

		// The same volume under another version string comes back as the default 5, so the whole
		// file is dropped and rewritten with the current version.
		write(BASE, "version", "old", "musicVolume", "2");
		SettingsParser.loadBaseSettings();
		assertEquals(5, SettingsParser.getMusicVolume());
		assertEquals(Game.getSettingsVersion(), read(BASE).getProperty("version"));
	}

	@Test
	public void aVolumeThatIsNoNumberReadsAsItsDefaultAndAnUnknownKeyNameBindsNoKey() throws Exception {
		write(BASE, "version", Game.getSettingsVersion(), "soundVolume", "loud");
		// The key name "f5" in lower case still binds KEY_F5, and keyUp, absent from the file, is
		// expected to come back as W.
		write(PROFILE, "version", Game.getSettingsVersion(), "keyGrid", "nosuchkey", "keyPause", "f5");
		Game.setActiveProfile(0);
		SettingsParser.loadBaseSettings();
		assertEquals(7, SettingsParser.getSoundVolume());
		assertEquals(Keyboard.KEY_NONE, SettingsParser.getKeyGrid());
		assertEquals(Keyboard.KEY_F5, SettingsParser.getKeyPause());
		assertEquals(Keyboard.KEY_W, SettingsParser.getKeyUp());
	}

	@Test
	public void savingWritesTheProfileFileOnlyWhileAProfileIsActiveAndDeletingTheActiveProfileLeavesTheDefaults() throws Exception {
		Properties base = new Properties();
		base.setProperty("version", Game.getSettingsVersion());
		base.setProperty("vSync", "false");
		Properties profile = new Properties();
		profile.setProperty("version", Game.getSettingsVersion());
		profile.setProperty("keyDebug", "k");

		// With no active profile the base values apply, but the profile file is not written and
		// keyDebug keeps its F3 default.
		SettingsParser.saveSettings(base, profile);
		assertFalse(SettingsParser.getVSync());
		assertFalse(new File(PROFILE).exists());
		assertEquals(Keyboard.KEY_F3, SettingsParser.getKeyDebug());

		Game.setActiveProfile(0);
		SettingsParser.saveSettings(base, profile);
		assertEquals("k", read(PROFILE).getProperty("keyDebug"));
		assertEquals(Keyboard.KEY_K, SettingsParser.getKeyDebug());

		// Deleting the active profile is expected to clear the active index to -1 and bring
		// keyDebug back to F3.
		new ProfileModule().deleteProfile(0);
		assertEquals(-1, Game.getActiveProfile());
		assertFalse(new File("profiles/profile0").exists());
		assertEquals(Keyboard.KEY_F3, SettingsParser.getKeyDebug());
	}
}
