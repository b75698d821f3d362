package rpc;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import org.lwjgl.input.Keyboard;

import rpc.console.Console;
import rpc.system.Game;

/**
 * Holds the settings read from two properties files. Base settings (profiles/settings.properties)
 * are shared by every profile and are loaded before the window opens. Profile settings
 * (profiles/profile<N>/profileSettings.properties) hold the key bindings and per-player options,
 * and read as their defaults until a profile is loaded. Each loader adds any missing key with its
 * default and stores the file back, because the settings screen reads its keys without defaults.
 */
public class SettingsParser {

	/**
	 * Stored as the ordinal, so the order is fixed: the settings screen shows index 2 in green
	 * and index 0 in red.
	 */
	public static enum ParticleAmount {
		MINIMAL, REDUCED, FULL
	}

	/**
	 * Also stored as the ordinal: getSaveFrequency indexes values() with it, so the default 2 is
	 * FULL.
	 */
	public static enum AutosaveFrequency {
		MINIMAL, REDUCED, FULL
	}

	private static final String BASE_FILE = "profiles/settings.properties";

	/**
	 * The particleAmount and autosaveFrequency values are enum ordinals, 2 being FULL. They must
	 * stay within 0 to 2, or the getters throw ArrayIndexOutOfBoundsException.
	 */
	private static final Properties BASE_DEFAULTS = toProperties("version", Game.getSettingsVersion(),
			"fullScreen", "false", "vSync", "true", "musicVolume", "5", "soundVolume", "7", "particleAmount", "2",
			"shadows", "true", "autosaveFrequency", "2", "clouds", "true", "background", "true", "debug", "false",
			"allowOfficial", "false", "verboseConsole", "false");

	/**
	 * Keys are stored as the lower-case LWJGL key name.
	 */
	private static final Properties PROFILE_DEFAULTS = toProperties("version", Game.getSettingsVersion(),
			"mapScrollInverted", "false", "smoothParticles", "true", "tipsEnabled", "true",
			"screenshakeEnabled", "true", "interfaceScale", "0",
			"keyMapUp", "w", "keyMapDown", "s", "keyMapLeft", "a", "keyMapRight", "d", "keyZoomIn", "add",
			"keyZoomOut", "subtract", "keyMinimap", "tab", "keyCycleBrushType", "b", "keyBrushSizeUp", "period",
			"keyBrushSizeDown", "comma", "keyHideGUI", "f1", "keyDebug", "f3", "keyScreenShot", "f2", "keyGrid", "g",
			"keyHideTopography", "t", "keyFullScreen", "f10", "keyPopulationList", "p", "keyMainMenu", "m",
			"keyMapInformation", "i", "keyDataViews", "v", "keyProblemPanel", "o", "keyBuildingList", "l",
			"keyCancel", "escape", "keyAccentModeToggle", "lshift", "keyEraseTool", "e", "keyGrabTool", "q",
			"keyPatchTool", "j", "keyHoleTool", "h", "keyPause", "space", "keyGrabSpell", "r",
			"keyPauseObjects", "z", "keyDismantleObjects", "x", "keyHarvestWood", "1", "keyHarvestRock", "2",
			"keyHarvestFood", "3", "keyHarvestCrystals", "4", "keyNextTip", "n", "keyDestroyTerrain", "c");

	/**
	 * Static fields initialise in textual order, so both default sets must be declared above these
	 * two lines. Until loadBaseSettings runs, no file is read and the defaults alone are used.
	 */
	private static Properties baseSettings = load(null, BASE_DEFAULTS);
	private static Properties profileSettings = load(null, PROFILE_DEFAULTS);

	/**
	 * Takes key/value pairs. An odd count throws ArrayIndexOutOfBoundsException on the last key.
	 */
	private static Properties toProperties(String... pairs) {
		Properties properties = new Properties();
		for (int i = 0; i < pairs.length; i += 2) {
			properties.setProperty(pairs[i], pairs[i + 1]);
		}
		return properties;
	}

	/**
	 * Reads the file, drops it if it was written for another settings version, adds every missing
	 * key with its default and stores the result back. A null path gives the defaults alone.
	 */
	private static Properties load(String path, Properties defaults) {
		Properties properties = new Properties();
		if (path != null) {
			try {
				FileInputStream in = new FileInputStream(path);
				properties.load(in);
				in.close();
			} catch (IOException ioe) {
				Console.out("No settings found at " + path + ", using defaults.", true);
			}
		}
		// A missing file, a file without a version, or one from another settings version is
		// discarded whole. After a settings version change, for example, every key binding returns
		// to its default.
		if (!Game.getSettingsVersion().equals(properties.getProperty("version"))) {
			properties.clear();
		}
		// Keys already present keep their stored value, even an unusable one. Keys not in the
		// defaults are kept and written back.
		for (String key : defaults.stringPropertyNames()) {
			if (properties.getProperty(key) == null) {
				properties.setProperty(key, defaults.getProperty(key));
			}
		}
		// Stored back so that the file always holds every key the settings screen reads.
		if (path != null) {
			store(path, properties);
		}
		return properties;
	}

	private static void store(String path, Properties properties) {
		try {
			new File(path).getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(path);
			properties.store(out, "Settings");
			out.close();
		} catch (IOException ioe) {
			Console.out("Failed to write settings to " + path + "!", true);
		}
	}

	private static String getProfileFile() {
		return "profiles/profile" + Game.getActiveProfile() + "/profileSettings.properties";
	}

	/**
	 * Loads the base settings, then the active profile's settings (their defaults while no
	 * profile is active).
	 */
	public static void loadBaseSettings() {
		baseSettings = load(BASE_FILE, BASE_DEFAULTS);
		loadProfileSettings();
	}

	/**
	 * Loads the settings of the profile in Game.getActiveProfile(), or the defaults when that is
	 * -1.
	 */
	public static void loadProfileSettings() {
		// -1 is the no-profile value set by ProfileModule.deleteProfile.
		profileSettings = load(Game.getActiveProfile() == -1 ? null : getProfileFile(), PROFILE_DEFAULTS);
	}

	/**
	 * Writes the settings screen's properties to both files and reads them back. The profile file
	 * is written only while a profile is active.
	 */
	public static void saveSettings(Properties base, Properties profile) {
		// Both sets must carry the current version key. Otherwise the reload below discards them
		// and the defaults come back.
		store(BASE_FILE, base);
		if (Game.getActiveProfile() != -1) {
			store(getProfileFile(), profile);
		}
		// The reload replaces both static sets with what was stored, filling any keys the screen
		// left out.
		loadBaseSettings();
	}

	private static boolean getBoolean(Properties properties, String key) {
		// Anything but "true" in any case, including a missing key, reads as false.
		return Boolean.parseBoolean(properties.getProperty(key));
	}

	/**
	 * A value that is not a number reads as its default.
	 */
	private static int getInt(String key) {
		// Only base settings are read. Integer.parseInt also throws NumberFormatException for
		// null, so a missing key reads as its default too. The key must be in BASE_DEFAULTS, or
		// the fallback throws.
		try {
			return Integer.parseInt(baseSettings.getProperty(key));
		} catch (NumberFormatException nfe) {
			return Integer.parseInt(BASE_DEFAULTS.getProperty(key));
		}
	}

	public static boolean getFullScreen() {
		return getBoolean(baseSettings, "fullScreen");
	}

	/**
	 * Stored at once, so the mode chosen in game is kept for the next start.
	 */
	public static void setFullScreen(boolean fullScreen) {
		baseSettings.setProperty("fullScreen", Boolean.toString(fullScreen));
		// Writes the whole base set, so other changes made in memory are stored along with this
		// one.
		store(BASE_FILE, baseSettings);
	}

	public static boolean getVSync() {
		return getBoolean(baseSettings, "vSync");
	}

	public static int getMusicVolume() {
		return getInt("musicVolume");
	}

	public static int getSoundVolume() {
		return getInt("soundVolume");
	}

	public static ParticleAmount getParticleAmount() {
		return ParticleAmount.values()[getInt("particleAmount")];
	}

	public static AutosaveFrequency getSaveFrequency() {
		return AutosaveFrequency.values()[getInt("autosaveFrequency")];
	}

	public static boolean getShadows() {
		return getBoolean(baseSettings, "shadows");
	}

	public static boolean getClouds() {
		return getBoolean(baseSettings, "clouds");
	}

	public static boolean getBackground() {
		return getBoolean(baseSettings, "background");
	}

	public static boolean getDebug() {
		return getBoolean(baseSettings, "debug");
	}

	public static boolean getAllowOfficial() {
		return getBoolean(baseSettings, "allowOfficial");
	}

	public static boolean getVerboseConsole() {
		return getBoolean(baseSettings, "verboseConsole");
	}

	public static boolean getMapScrollInverted() {
		return getBoolean(profileSettings, "mapScrollInverted");
	}

	public static boolean getSmoothParticles() {
		return getBoolean(profileSettings, "smoothParticles");
	}

	public static boolean getTipsEnabled() {
		return getBoolean(profileSettings, "tipsEnabled");
	}

	public static boolean getScreenshakeEnabled() {
		return getBoolean(profileSettings, "screenshakeEnabled");
	}

	/**
	 * The key code (LWJGL and Slick share them) bound to a key property such as "keyGrid", or 0
	 * (KEY_NONE) for an unknown name.
	 */
	public static int getKey(String property) {
		// LWJGL key names are upper case: "f1" becomes "F1" and "lshift" becomes "LSHIFT".
		return Keyboard.getKeyIndex(getKeyName(property).toUpperCase());
	}

	public static String getKeyName(String property) {
		// An unbound property gives "", which getKey turns into 0.
		return profileSettings.getProperty(property, "");
	}

	public static int getKeyUp() { return getKey("keyMapUp"); }
	public static int getKeyDown() { return getKey("keyMapDown"); }
	public static int getKeyLeft() { return getKey("keyMapLeft"); }
	public static int getKeyRight() { return getKey("keyMapRight"); }
	public static int getKeyZoomIn() { return getKey("keyZoomIn"); }
	public static int getKeyZoomOut() { return getKey("keyZoomOut"); }
	public static int getKeyMinimap() { return getKey("keyMinimap"); }
	public static int getKeyCycleBrushType() { return getKey("keyCycleBrushType"); }
	public static int getKeyBrushSizeUp() { return getKey("keyBrushSizeUp"); }
	public static int getKeyBrushSizeDown() { return getKey("keyBrushSizeDown"); }
	public static int getKeyHideGUI() { return getKey("keyHideGUI"); }
	public static int getKeyDebug() { return getKey("keyDebug"); }
	public static int getKeyScreenShot() { return getKey("keyScreenShot"); }
	public static int getKeyGrid() { return getKey("keyGrid"); }
	public static int getKeyHideTopography() { return getKey("keyHideTopography"); }
	public static int getKeyFullScreen() { return getKey("keyFullScreen"); }
	public static int getKeyPopulationList() { return getKey("keyPopulationList"); }
	public static int getKeyMainMenu() { return getKey("keyMainMenu"); }
	public static int getKeyMapInformation() { return getKey("keyMapInformation"); }
	public static int getKeyDataViews() { return getKey("keyDataViews"); }
	public static int getKeyProblemPanel() { return getKey("keyProblemPanel"); }
	public static int getKeyBuildingList() { return getKey("keyBuildingList"); }
	public static int getKeyCancel() { return getKey("keyCancel"); }
	public static int getKeyAccentModeToggle() { return getKey("keyAccentModeToggle"); }
	public static int getKeyEraseTool() { return getKey("keyEraseTool"); }
	public static int getKeyGrabTool() { return getKey("keyGrabTool"); }
	public static int getKeyPatchTool() { return getKey("keyPatchTool"); }
	public static int getKeyHoleTool() { return getKey("keyHoleTool"); }
	public static int getKeyPause() { return getKey("keyPause"); }
	public static int getKeyGrabSpell() { return getKey("keyGrabSpell"); }
	public static int getKeyPauseObjects() { return getKey("keyPauseObjects"); }
	public static int getKeyDismantleObjects() { return getKey("keyDismantleObjects"); }
	public static int getKeyHarvestWood() { return getKey("keyHarvestWood"); }
	public static int getKeyHarvestRock() { return getKey("keyHarvestRock"); }
	public static int getKeyHarvestFood() { return getKey("keyHarvestFood"); }
	public static int getKeyHarvestCrystals() { return getKey("keyHarvestCrystals"); }
	public static int getKeyNextTip() { return getKey("keyNextTip"); }
	public static int getKeyDestroyTerrain() { return getKey("keyDestroyTerrain"); }

	public static String getKeyMainMenuName() { return getKeyName("keyMainMenu"); }
	public static String getKeyMinimapName() { return getKeyName("keyMinimap"); }
	public static String getKeyDataViewsName() { return getKeyName("keyDataViews"); }
	public static String getKeyMapInformationName() { return getKeyName("keyMapInformation"); }
	public static String getKeyCycleBrushTypeName() { return getKeyName("keyCycleBrushType"); }
	public static String getKeyAccentModeToggleName() { return getKeyName("keyAccentModeToggle"); }
	public static String getKeyEraseToolName() { return getKeyName("keyEraseTool"); }
	public static String getKeyHoleToolName() { return getKeyName("keyHoleTool"); }
	public static String getKeyPatchToolName() { return getKeyName("keyPatchTool"); }
	public static String getKeyGrabToolName() { return getKeyName("keyGrabTool"); }
}
