package rpc;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import org.newdawn.slick.SlickException;

import rpc.console.Console;
import rpc.mobs.MobVillagerAdult;
import rpc.resources.ResourceBase;
import rpc.resources.ResourceModule.ResourceColorSet;
import rpc.resources.ResourceModule.ResourceType;
import rpc.save.DataHandler;
import rpc.states.StateBase.GameMode;
import rpc.system.Game;
import rpc.utilities.Utilities;

/**
 * Keeps the active profile. The five slots live in profiles/profile0 to profile4, each with a
 * profile.properties file (profileName, worldMapVersion, daysSurvived, hideReview). The slot in
 * use is Game's active profile, which the save code reads directly.
 */
public class ProfileModule extends ModuleBase {

	/**
	 * A new world map's Limbo starts with this many adult villagers and this many resources, half
	 * wood and half rock.
	 */
	private static final int LIMBO_VILLAGERS = 50;
	private static final int LIMBO_RESOURCES = 50;

	// Empty until a profile is loaded, so the getters read as a new profile's values.
	private Properties profileProperties = new Properties();

	/**
	 * Returns -1 while no profile is active, as after deleting the active profile.
	 */
	public static int getCurrentProfileSlot() {
		return Game.getActiveProfile();
	}

	private static String getProfileFolder(int slot) {
		return "profiles/profile" + slot + "/";
	}

	private static void store(String path, Properties properties, String comment) {
		try {
			// The slot folder, and its saves folder for Limbo files, is made on first write. A
			// failed write is only logged, so the in-memory values stay in use.
			new File(path).getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(path);
			properties.store(out, comment);
			out.close();
		} catch (IOException ioe) {
			Console.out("Failed to write " + path + "!", true);
		}
	}

	private void saveProfile() {
		store(getProfileFolder(Game.getActiveProfile()) + "profile.properties", profileProperties, "Profile");
	}

	/**
	 * Makes the slot the active profile and loads its properties, its settings and its saves.
	 */
	public void loadProfile(int slot) throws SlickException {
		// Set first: SettingsParser.loadProfileSettings and DataHandler.loadData build their paths
		// from the active profile.
		Game.setActiveProfile(slot);
		// A new Properties keeps the previous profile's keys from carrying over. If the file is
		// missing, the getters read as a new profile's values.
		profileProperties = new Properties();
		try {
			FileInputStream in = new FileInputStream(getProfileFolder(slot) + "profile.properties");
			profileProperties.load(in);
			in.close();
		} catch (IOException ioe) {
			Console.out("Failed to load profile in slot " + slot + "!", true);
		}
		SettingsParser.loadProfileSettings();
		DataHandler.loadData();
	}

	/**
	 * Writes a new profile into the slot with default settings and a fresh Limbo for each world
	 * map mode, then loads it. The Limbo villagers are real mobs, so the mob module must have been
	 * initialised.
	 */
	public void createProfile(int slot, String name, boolean tipsEnabled) throws SlickException {
		// Set before saveProfile and createLimboData, which both write into the active profile's
		// folder.
		Game.setActiveProfile(slot);
		profileProperties = new Properties();
		profileProperties.setProperty("profileName", name);
		profileProperties.setProperty("worldMapVersion", Game.getVersion());
		profileProperties.setProperty("daysSurvived", "0");
		profileProperties.setProperty("hideReview", "false");
		saveProfile();

		// SettingsParser adds every other key with its default when the profile is loaded.
		Properties settings = new Properties();
		settings.setProperty("version", Game.getSettingsVersion());
		settings.setProperty("tipsEnabled", Boolean.toString(tipsEnabled));
		store(getProfileFolder(slot) + "profileSettings.properties", settings, "Settings");

		createLimboData(GameMode.SURVIVAL);
		createLimboData(GameMode.PEACEFUL);
		createLimboData(GameMode.SANDBOX);
		// Loading fills profileSettings.properties with every other default key and stores it
		// back.
		loadProfile(slot);
	}

	/**
	 * Deleting the active profile leaves no profile active.
	 */
	public void deleteProfile(int slot) {
		Utilities.delete(new File(getProfileFolder(slot)));
		// Settings are reloaded so that the profile options read as their defaults while no
		// profile is active.
		if (slot == Game.getActiveProfile()) {
			Game.setActiveProfile(-1);
			profileProperties = new Properties();
			SettingsParser.loadProfileSettings();
		}
	}

	public String getProfileName() {
		return profileProperties.getProperty("profileName", "");
	}

	public boolean hideReview() {
		return Boolean.parseBoolean(profileProperties.getProperty("hideReview"));
	}

	public void setHideReview(boolean hideReview) {
		profileProperties.setProperty("hideReview", Boolean.toString(hideReview));
		saveProfile();
	}

	public int getDaysSurvived() {
		// A stored value that is not a number throws NumberFormatException.
		return Integer.parseInt(profileProperties.getProperty("daysSurvived", "0"));
	}

	public void addDaySurvived() {
		// Read, increment and store, so every day survived rewrites profile.properties.
		profileProperties.setProperty("daysSurvived", Integer.toString(getDaysSurvived() + 1));
		saveProfile();
	}

	/**
	 * Marks the profile's world maps as made by this game version.
	 */
	public void resetWorldMapVersion() {
		profileProperties.setProperty("worldMapVersion", Game.getVersion());
		saveProfile();
	}

	/**
	 * Writes the starting Limbo of the game mode in the layout of MobModule and ResourceModule's
	 * getLimboProperties: IDs numbered from 0 and the last ID equal to the count. The mobs and
	 * resources are built standalone, so the live Limbo of a running state is left alone.
	 */
	public void createLimboData(GameMode gameMode) throws SlickException {
		String limboPath = getProfileFolder(Game.getActiveProfile()) + "saves/" + gameMode.getText() + "Limbo";

		Properties mobProperties = new Properties();
		mobProperties.setProperty("version", Game.getVersion());
		for (int i = 0; i < LIMBO_VILLAGERS; i++) {
			// putAll merges all villagers into one file. A key that two villagers both produce
			// keeps the later value.
			mobProperties.putAll(new MobVillagerAdult(i, 0, 0, false).getPlayProperties());
		}
		mobProperties.setProperty("mobCount", Integer.toString(LIMBO_VILLAGERS));
		mobProperties.setProperty("mobLastID", Integer.toString(LIMBO_VILLAGERS));
		store(limboPath + ".mobData", mobProperties, "Limbo Mob Data");

		Properties resourceProperties = new Properties();
		resourceProperties.setProperty("version", Game.getVersion());
		for (int i = 0; i < LIMBO_RESOURCES; i++) {
			// Even IDs are wood and odd IDs are rock: 25 of each out of 50.
			ResourceType type = i % 2 == 0 ? ResourceType.WOOD : ResourceType.ROCK;
			resourceProperties.putAll(new ResourceBase(i, type, ResourceColorSet.DEFAULT).getPlayProperties());
		}
		resourceProperties.setProperty("resourcesCount", Integer.toString(LIMBO_RESOURCES));
		resourceProperties.setProperty("resourcesLastID", Integer.toString(LIMBO_RESOURCES));
		store(limboPath + ".resourceData", resourceProperties, "Limbo Resource Data");
	}
}
