package rpc.states;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;

import org.lwjgl.input.Keyboard;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Input;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.state.StateBasedGame;

import rpc.ProfileModule;
import rpc.SettingsParser;
import rpc.TimeModule.TimeOfDay;
import rpc.console.Console;
import rpc.gui.states.MainMenuGUI;
import rpc.map.tileSets.TileSetBase.TileSet;
import rpc.save.DataHandler;
import rpc.save.SavedGame;
import rpc.system.Game;
import rpc.system.ScaleControl;
import rpc.utilities.Utilities;

/**
 * The main menu. A random map of the official pack plays in the background with monsters on it,
 * and MainMenuGUI draws the menu screens over it; every click and key of those screens is handled
 * here.
 */
public class MainMenuState extends StateBase {

	/*
	 * Link targets. The code names no address for these, so each is a placeholder to be replaced.
	 */
	private static final URI TUTORIAL_VIDEO_URL = URI.create("https://video.example/tutorial");
	private static final URI REVIEW_URL = URI.create("https://store.example/review");
	private static final URI STORE_URL = URI.create("https://store.example/");
	private static final URI WEBSITE_URL = URI.create("https://www.website.example/");
	private static final URI TWITTER_URL = URI.create("https://social.example/");

	/**
	 * The background map is drawn from this pack.
	 */
	private static final String MENU_MAP_PACK = "OfficialMaps";

	/**
	 * The 14 base terrain buttons of the new map screen (without their "mapEditorNewMapTerrain"
	 * prefix) and the terrain each one picks, index for index.
	 */
	private static final String[] TERRAIN_BUTTONS = { "GrassGreen", "GrassYellowBrown", "GrassEmeraldGreen", "DirtLightBrown", "DirtBrown",
			"DirtDarkBrown", "GravelGray", "GravelBlue", "GravelRed", "Bricks", "Tiles", "SandTan", "SandBlack", "SandRed" };
	/**
	 * Index for index with TERRAIN_BUTTONS; the terrain loop runs over this array's length and
	 * indexes both, so the two must keep the same length and order.
	 */
	private static final TileSet[] TERRAINS = { TileSet.GRASS_GREEN, TileSet.GRASS_YELLOW_BROWN, TileSet.GRASS_EMERALD_GREEN, TileSet.DIRT_LIGHT_BROWN,
			TileSet.DIRT_BROWN, TileSet.DIRT_DARK_BROWN, TileSet.GRAVEL_GRAY, TileSet.GRAVEL_BLUE, TileSet.GRAVEL_RED, TileSet.BRICKS, TileSet.TILES,
			TileSet.SAND_TAN, TileSet.SAND_BLACK, TileSet.SAND_RED };

	private MainMenuGUI gui;

	/**
	 * The settings property being rebound while the change key screen is open, otherwise null.
	 */
	private String settingsKeyChange;
	/**
	 * The last key that reached keyPressed, -1 once handled. A focused text field consumes its keys
	 * before they get here, so typing never triggers a hotkey.
	 */
	private int pressedKey = -1;
	/**
	 * Set while the credits roll, whose music is replaced by the menu music on leaving them.
	 */
	private boolean creditsOpen;

	public MainMenuState(int ID) {
		/*
		 * Initialize Local Values
		 */
		super(ID);

		/*
		 * Load Modules
		 * The background map runs mobs, objects and their effects, so every module is loaded
		 * except help (no tips here), profile (not a loaded module) and spawn (the mob previews it
		 * needs are made only when the mob module syncs, after it). The minimap is loaded, unseen,
		 * because map changes (a spawner placing a graveyard) flag its tiles
		 */
		gameMode = GameMode.MAIN_MENU;
		loadBackground = true;
		loadCollision = true;
		loadData = true;
		loadDepth = true;
		loadMob = true;
		loadMobJob = true;
		loadEssence = true;
		loadFont = true;
		loadLighting = true;
		loadMapAI = true;
		loadMap = true;
		loadMiniMap = true;
		loadObject = true;
		loadParticle = true;
		loadProjectile = true;
		loadMissile = true;
		loadResource = true;
		loadRoad = true;
		loadSave = true;
		loadShadow = true;
		loadSound = true;
		loadTime = true;
		loadTransition = true;
		loadInfluence = true;
		loadWeather = true;
		loadWorkSelection = true;
	}

	@Override
	public void enter(GameContainer gc, StateBasedGame sbg) throws SlickException {
		super.enter(gc, sbg);

		/*
		 * Loading skips the map data for the main menu, but the map lists and the background need it
		 */
		DataHandler.loadData();

		/*
		 * The background map is a new game on a random official map, never saved
		 */
		ArrayList<String> menuMaps = new ArrayList<String>(DataHandler.getSaves().get(MENU_MAP_PACK).keySet());
		// The map pack must be listed and hold at least one map, or this pick fails.
		save.setActiveSave(new SavedGame(GameMode.MAIN_MENU, GameType.SKIRMISH, MENU_MAP_PACK, menuMaps.get(Utilities.randomInt(menuMaps.size())), true));
	}

	@Override
	protected void loadState() throws SlickException {
		/*
		 * Parent Tasks
		 */
		super.loadState();

		/*
		 * After We Have Verified Modules are Loaded, Setup GUIs
		 */
		if (modulesLoaded) {
			// The GUI is built only once the modules are loaded; render and update return before
			// touching it until loadingRequired is cleared here.
			gui = new MainMenuGUI(gc);

			debug = false;
			loadingRequired = false;

			setGUI();
			transition.enter();

			playMenuMusic();

			// render scales the background map by this world scale.
			ScaleControl.setWorldScale(2);

			endTimeTotal = System.currentTimeMillis();
			Console.out("TOTAL TIME: " + (endTimeTotal - startTimeTotal), true);

			currentLoad = "Starting...";
		}
	}

	@Override
	public void leave(GameContainer gc, StateBasedGame sbg) throws SlickException {
		super.leave(gc, sbg);
		// Per-visit state is cleared so a pending rebind or stale key does not act on the next
		// entry.
		settingsKeyChange = null;
		pressedKey = -1;
		creditsOpen = false;
	}

	@Override
	public void render(GameContainer gc, StateBasedGame sbg, Graphics g) throws SlickException {
		super.render(gc, sbg, g);

		/*
		 * Render Load Screen if Modules Not Yet Loaded
		 */
		if (loadingRequired) {
			renderLoadScreen();
			return;
		}

		/*
		 * 1. Render Background Map
		 */
		g.scale(ScaleControl.getWorldScale(), ScaleControl.getWorldScale());

		// Drawn back to front: ground layers, then mobs and towers, then the top layers, weather,
		// lighting and text.
		background.render();
		map.renderBottom();
		shadow.renderBottom();
		particle.renderBottom();
		resource.renderResourcesOnGround();
		missile.renderBottom();
		map.renderMiddle();
		mob.render(g);
		object.renderTowers();
		resource.renderResourcesInAir();
		map.renderTop();
		shadow.renderTop();
		missile.renderTop();
		particle.renderTop();
		projectile.render();
		weather.render(g);
		lighting.render(g);
		font.render(g);

		/*
		 * 2. Render GUI
		 */
		g.resetTransform();
		g.scale(ScaleControl.getInterfaceScale(), ScaleControl.getInterfaceScale());
		gui.render(g, mouse, debug);

		particle.renderGUI();
		Console.renderBanner(g);

		/*
		 * 3. Render Supplemental Graphics
		 */
		if (debug) {
			renderDebug(65, 0);
		}

		/*
		 * 4. Render Mouse Cursor
		 */
		mouse.setX(mouseX);
		mouse.setY(mouseY);
		// The cursor goes over the GUI, and the transition over everything.
		mouseCursor.draw(mouseX, mouseY);

		screenShotListener();

		/*
		 * 5. Render Topmost Graphics
		 */
		transition.render(g);
	}

	@Override
	public void update(GameContainer gc, StateBasedGame sbg, int delta) throws SlickException {
		super.update(gc, sbg, delta);

		if (loadingRequired) {
			// While loading, the modules and the GUI are not ready to update.
			return;
		}

		/*
		 * Module Updates
		 */
		Console.update();
		background.update();
		sound.update();
		time.update();
		map.update();
		mob.update(getMouseTileX(), getMouseTileY());
		object.update(false);
		missile.update();
		projectile.update();
		particle.update();
		resource.update();
		essence.update();
		lighting.update();
		weather.update();
		font.update();

		/*
		 * Update Current GUI
		 */
		gui.update();
	}

	/**
	 * Keys arrive here only when no text field has consumed them. On the change key screen the key
	 * becomes the new binding; any other key is kept for controlsKeyboard.
	 */
	@Override
	public void keyPressed(int key, char c) {
		if (loadingRequired) {
			return;
		}
		if (settingsKeyChange != null) {
			// Keys without a name (0 gives null) cannot be stored, so the screen waits for another.
			if (Keyboard.getKeyName(key) == null) {
				return;
			}
			// Bindings are stored in lower case; the change key screen shows them in upper case.
			gui.setSettingsProfileSetting(settingsKeyChange, Keyboard.getKeyName(key).toLowerCase());
			settingsKeyChange = null;
			// The new binding sits in the screen's properties until Ok! saves it.
			gui.toggleSettings();
			sound.playButtonClick();
			return;
		}
		// Only the last key of a frame is kept; an earlier one is overwritten.
		pressedKey = key;
	}

	@Override
	protected void controlsKeyboard() throws SlickException {
		int key = pressedKey;
		// Cleared on read so each key acts once.
		pressedKey = -1;

		/*
		 * Keyboard controls are locked out during transitions
		 */
		if (key == -1 || transition.getControlLockout()) {
			return;
		}

		/*
		 * Toggle Full Screen
		 */
		if (key == SettingsParser.getKeyFullScreen()) {
			toggleFullScreen();
			setGUI();
			// The press record is cleared and the method returns, so the same press triggers no
			// other binding.
			input.clearKeyPressedRecord();
			return;
		}

		/*
		 * Screenshot
		 */
		if (key == SettingsParser.getKeyScreenShot()) {
			// No return here or under Debug Mode, so a key bound to several actions triggers each.
			takeScreenShot = true;
		}

		/*
		 * Debug Mode
		 */
		if (key == SettingsParser.getKeyDebug()) {
			debug = !debug;
		}

		/*
		 * Cancel goes back to the main screen, which needs a profile; unsaved settings and a typed
		 * profile name are dropped
		 */
		if (key == SettingsParser.getKeyCancel() && ProfileModule.getCurrentProfileSlot() != -1) {
			sound.resetVolume();
			gui.resetNewProfileName();
			toggleMain();
			sound.playButtonClick();
		}
	}

	@Override
	protected void controlsMouse() throws SlickException {
		super.controlsMouse();

		// Acts only on the frame the left button is pressed.
		if (transition.getControlLockout() || !input.isMousePressed(Input.MOUSE_LEFT_BUTTON)) {
			return;
		}

		/*
		 * Buttons from closed screens are hidden, so a click can only hit the open screen. The
		 * first handler that takes the click ends the search.
		 */
		if (clickProfiles() || clickMain() || clickSkirmish() || clickMapEditorLoadMap() || clickMapEditorNewMap() || clickSettings() || clickLinks()) {
			// The click sound plays only when a handler took the click.
			sound.playButtonClick();
		}
	}

	/**
	 * Disclaimer, profile selection, new profile and delete profile screens.
	 */
	private boolean clickProfiles() throws SlickException {
		if (gui.intersects("disclaimerLetsPlay", mouse)) {
			gui.loadProfiles();
			gui.toggleSelectProfile();
			return true;
		}

		// There are five profile slots, 0 to 4.
		for (int i = 0; i < 5; i++) {
			if (gui.intersects("selectProfile" + i, mouse)) {
				gui.selectProfile(i);
				return true;
			}
		}

		/*
		 * Play is disabled for corrupt and outdated profiles. An empty slot (no folder) makes a new
		 * profile instead.
		 */
		if (gui.intersects("selectProfilePlay", mouse)) {
			if (new File("profiles/profile" + gui.getSelectedProfile() + "/").exists()) {
				profile.loadProfile(gui.getSelectedProfile());
				reloadMapLists();
				toggleMain();
			}
			else {
				gui.toggleNewProfile();
			}
			return true;
		}
		if (gui.intersects("selectProfileDelete", mouse)) {
			gui.toggleDeleteProfile();
			return true;
		}
		if (gui.intersects("selectProfileExit", mouse)) {
			// A profile slot of -1 means none is loaded; with no main screen to go to, Exit takes
			// the same path as the main screen's Exit.
			if (ProfileModule.getCurrentProfileSlot() != -1) {
				toggleMain();
			}
			else {
				transition.startTransition(null);
			}
			return true;
		}

		if (gui.intersects("newProfileName", mouse)) {
			gui.setFocusNewProfileName();
			return true;
		}
		if (gui.intersects("newProfileTips", mouse)) {
			gui.toggleNewProfileTipsEnabled();
			return true;
		}
		// Create is disabled while the name is empty.
		if (gui.intersects("newProfileCreate", mouse)) {
			// The new profile goes into the selected slot, and the map lists are rebuilt for it.
			profile.createProfile(gui.getSelectedProfile(), gui.getNewProfileName(), gui.getNewProfileTipsEnabled());
			gui.resetNewProfileName();
			gui.loadProfiles();
			reloadMapLists();
			toggleMain();
			return true;
		}
		if (gui.intersects("newProfileBack", mouse)) {
			gui.resetNewProfileName();
			gui.toggleSelectProfile();
			return true;
		}

		/*
		 * Deleting takes Yes! and then I said YES!
		 */
		if (gui.intersects("deleteProfileYes", mouse)) {
			// The first button only arms the confirmation; Really does the delete.
			gui.setDeleteProfileConfirm(true);
			return true;
		}
		if (gui.intersects("deleteProfileReally", mouse)) {
			profile.deleteProfile(gui.getSelectedProfile());
			gui.loadProfiles();
			gui.toggleSelectProfile();
			return true;
		}
		if (gui.intersects("deleteProfileNo", mouse)) {
			gui.toggleSelectProfile();
			return true;
		}

		return false;
	}

	/**
	 * Main screen, credits and the generic message.
	 */
	private boolean clickMain() throws SlickException {
		if (gui.intersects("mainMenuWorldMap", mouse)) {
			transition.startTransition(Game.getWorldMapState());
			return true;
		}
		if (gui.intersects("mainMenuSkirmish", mouse)) {
			gui.selectFirstSkirmishMap();
			gui.toggleSkirmish();
			return true;
		}
		if (gui.intersects("mainMenuMapEditor", mouse)) {
			gui.mapEditorLoadMapSelectFirstMap();
			gui.toggleMapEditorLoadMap();
			return true;
		}
		// The settings screen reads both properties files, so they are loaded before it opens.
		if (gui.intersects("mainMenuSettings", mouse)) {
			gui.settingsReloadProperties();
			gui.toggleSettings();
			return true;
		}
		if (gui.intersects("mainMenuCredits", mouse)) {
			gui.toggleCredits();
			sound.playCredits();
			// toggleMain checks this to replace the credits music with the menu music.
			creditsOpen = true;
			return true;
		}
		if (gui.intersects("mainMenuProfile", mouse)) {
			gui.loadProfiles();
			gui.toggleSelectProfile();
			return true;
		}
		if (gui.intersects("mainMenuExit", mouse)) {
			transition.startTransition(null);
			return true;
		}
		if (gui.intersects("mainMenuTutorialVideo", mouse)) {
			browse(TUTORIAL_VIDEO_URL);
			return true;
		}
		if (gui.intersects("mainMenuHide", mouse)) {
			profile.setHideReview(true);
			return true;
		}
		// Once reviewed, the panel is not offered again.
		if (gui.intersects("mainMenuReview", mouse)) {
			browse(REVIEW_URL);
			profile.setHideReview(true);
			return true;
		}
		for (int i = 0; i < 5; i++) {
			if (gui.intersects("mainMenuAnnouncementButton" + i, mouse)) {
				browse(gui.getAnnouncementURL(i));
				return true;
			}
		}

		// Both screens return to the main screen.
		if (gui.intersects("creditsBack", mouse) || gui.intersects("genericMessageOk", mouse)) {
			toggleMain();
			return true;
		}

		return false;
	}

	/**
	 * Skirmish screen and its restart warning.
	 */
	private boolean clickSkirmish() throws SlickException {
		if (gui.intersects("skirmishBack", mouse)) {
			toggleMain();
			return true;
		}

		// A mode only applies to a selected map, and an empty map pack has none.
		if (gui.intersects("skirmishGameModeSurvival", mouse)) {
			if (gui.getSkirmishMapSave() != null) gui.setSkirmishGameMode(GameMode.SURVIVAL);
			return true;
		}
		if (gui.intersects("skirmishGameModePeaceful", mouse)) {
			if (gui.getSkirmishMapSave() != null) gui.setSkirmishGameMode(GameMode.PEACEFUL);
			return true;
		}
		if (gui.intersects("skirmishGameModeSandbox", mouse)) {
			if (gui.getSkirmishMapSave() != null) gui.setSkirmishGameMode(GameMode.SANDBOX);
			return true;
		}

		/*
		 * Resume is disabled unless the map has a save in the selected mode
		 */
		if (gui.intersects("skirmishResumeGame", mouse)) {
			startSkirmish();
			return true;
		}

		/*
		 * A new game over an existing save asks first
		 */
		if (gui.intersects("skirmishNewGame", mouse)) {
			SavedGame mapSave = gui.getSkirmishMapSave();
			if (mapSave != null) {
				// An existing save in the chosen mode opens the warning, unconfirmed, with the
				// map's name or, lacking one, its file name.
				if (DataHandler.saveExist(mapSave.getMapPackFolderName(), mapSave.getMapFileName(), gui.getSkirmishSelectedGameMode(), GameType.SKIRMISH)) {
					gui.setSkirmishNewGameMapName(mapSave.getMapProperties().getProperty("mapName", mapSave.getMapFileName()));
					gui.setSkirmishNewGameGameMode(gui.getSkirmishSelectedGameMode().getText());
					gui.setSkirmishNewGameConfirmation(false);
					gui.toggleSkirmishNewGameWarning();
				}
				else {
					newSkirmish();
				}
			}
			return true;
		}
		if (gui.intersects("skirmishNewGameYes", mouse)) {
			gui.setSkirmishNewGameConfirmation(true);
			return true;
		}
		if (gui.intersects("skirmishNewGameReally", mouse)) {
			SavedGame mapSave = gui.getSkirmishMapSave();
			// The old play data is deleted before a fresh save is made in its place.
			DataHandler.getSave(mapSave.getMapPackFolderName(), mapSave.getMapFileName(), gui.getSkirmishSelectedGameMode(), GameType.SKIRMISH).deletePlay();
			newSkirmish();
			return true;
		}
		if (gui.intersects("skirmishNewGameNo", mouse)) {
			// No returns to the skirmish screen with nothing changed.
			gui.toggleSkirmish();
			return true;
		}

		/*
		 * Map list, pages and map packs
		 */
		if (gui.intersectsSkirmishMapList(mouse)) {
			gui.selectSkirmishMap(mouse);
			return true;
		}
		if (gui.intersectsSkirmishMapListPageUp(mouse)) {
			gui.skirmishMapListUp();
			return true;
		}
		if (gui.intersectsSkirmishMapListPageDown(mouse)) {
			gui.skirmishMapListDown();
			return true;
		}
		if (gui.intersectsSkirmishMapPackLeft(mouse)) {
			gui.skirmishMapPackDown();
			return true;
		}
		if (gui.intersectsSkirmishMapPackRight(mouse)) {
			gui.skirmishMapPackUp();
			return true;
		}

		return false;
	}

	/**
	 * Map editor load screen and its delete warning.
	 */
	private boolean clickMapEditorLoadMap() throws SlickException {
		if (gui.intersects("mapEditorLoadMapBack", mouse)) {
			toggleMain();
			return true;
		}
		if (gui.intersects("mapEditorLoadMapNewMap", mouse)) {
			gui.toggleMapEditorNewMap();
			return true;
		}
		// Load and Delete are disabled while no map is selected.
		if (gui.intersects("mapEditorLoadMapLoadMap", mouse)) {
			// The editor opens the active save, so it is set before the transition.
			save.setActiveSave(gui.getMapEditorLoadMapMapSave());
			transition.startTransition(Game.getMapEditorState());
			return true;
		}
		if (gui.intersects("mapEditorLoadMapDeleteMap", mouse)) {
			gui.setMapEditorLoadMapDeleteWarningMapName(gui.getMapEditorLoadMapMapSave().getMapProperties().getProperty("mapName", gui.getMapEditorLoadMapMapSave().getMapFileName()));
			gui.setMapEditorLoadMapDeleteWarningConfirmation(false);
			gui.toggleMapEditorLoadMapDeleteWarning();
			return true;
		}
		if (gui.intersects("mapEditorLoadMapDeleteWarningYes", mouse)) {
			gui.setMapEditorLoadMapDeleteWarningConfirmation(true);
			return true;
		}
		if (gui.intersects("mapEditorLoadMapDeleteWarningReally", mouse)) {
			SavedGame mapSave = gui.getMapEditorLoadMapMapSave();
			Utilities.delete(new File("maps/" + mapSave.getMapPackFolderName() + "/" + mapSave.getMapFileName()));
			// Data is read from disk again so the deleted map leaves every list.
			DataHandler.loadData();
			reloadMapLists();
			gui.toggleMapEditorLoadMap();
			return true;
		}
		if (gui.intersects("mapEditorLoadMapDeleteWarningNo", mouse)) {
			gui.toggleMapEditorLoadMap();
			return true;
		}

		if (gui.intersectsMapEditorLoadMapMapList(mouse)) {
			gui.mapEditorLoadMapSelectMap(mouse);
			return true;
		}
		if (gui.intersectsMapEditorLoadMapMapListPageUp(mouse)) {
			gui.mapEditorLoadMapMapListUp();
			return true;
		}
		if (gui.intersectsMapEditorLoadMapMapListPageDown(mouse)) {
			gui.mapEditorLoadMapMapListDown();
			return true;
		}
		if (gui.intersectsMapEditorLoadMapMapPackLeft(mouse)) {
			gui.mapEditorLoadMapMapPackDown();
			return true;
		}
		if (gui.intersectsMapEditorLoadMapMapPackRight(mouse)) {
			gui.mapEditorLoadMapMapPackUp();
			return true;
		}

		return false;
	}

	/**
	 * Map editor new map screen and its delete pack warning.
	 */
	private boolean clickMapEditorNewMap() throws SlickException {
		if (gui.intersects("mapEditorNewMapBack", mouse)) {
			toggleMain();
			return true;
		}
		if (gui.intersects("mapEditorNewMapLoadMap", mouse)) {
			gui.mapEditorLoadMapSelectFirstMap();
			gui.toggleMapEditorLoadMap();
			return true;
		}
		if (gui.intersects("mapEditorNewMapMapName", mouse)) {
			gui.setFocusMapName();
			return true;
		}
		if (gui.intersects("mapEditorNewMapMapAuthor", mouse)) {
			gui.setFocusMapAuthor();
			return true;
		}

		if (gui.intersects("mapEditorNewMapSizeLarge", mouse)) {
			gui.setSizeLarge();
			return true;
		}
		if (gui.intersects("mapEditorNewMapSizeMedium", mouse)) {
			gui.setSizeMedium();
			return true;
		}
		if (gui.intersects("mapEditorNewMapSizeSmall", mouse)) {
			gui.setSizeSmall();
			return true;
		}
		if (gui.intersects("mapEditorNewMapSizeEmpty", mouse)) {
			gui.setSizeEmpty();
			return true;
		}

		/*
		 * Base terrain. gui.select clears every other selection on every screen, so the size, the
		 * profile and the skirmish mode are selected again afterwards.
		 */
		for (int i = 0; i < TERRAINS.length; i++) {
			if (gui.intersects("mapEditorNewMapTerrain" + TERRAIN_BUTTONS[i], mouse)) {
				gui.setBaseTerrain(TERRAINS[i]);
				gui.select("mapEditorNewMapTerrain" + TERRAIN_BUTTONS[i]);
				// These size strings match the four size buttons, whose selection gui.select
				// cleared.
				if (gui.getMapSize().equals("large")) gui.setSizeLarge();
				if (gui.getMapSize().equals("medium")) gui.setSizeMedium();
				if (gui.getMapSize().equals("small")) gui.setSizeSmall();
				if (gui.getMapSize().equals("empty")) gui.setSizeEmpty();
				gui.selectProfile(gui.getSelectedProfile());
				// As with the mode buttons, a mode is selected only when a map is.
				if (gui.getSkirmishMapSave() != null) gui.setSkirmishGameMode(gui.getSkirmishSelectedGameMode());
				return true;
			}
		}

		/*
		 * Create Map is disabled until name and author are set and the map is new in its pack
		 */
		if (gui.intersects("mapEditorNewMapCreateMap", mouse)) {
			DataHandler.createNewMap(gui.getMapName(), gui.getMapAuthor(), gui.getMapPackName(), gui.getBaseTerrain(), gui.getMapSize());
			// The new map is fetched in editor mode by its pack and map file names.
			save.setActiveSave(DataHandler.getSave(gui.getMapPackFileName(), gui.getMapFileName(), GameMode.MAP_EDITOR, GameType.SKIRMISH));
			transition.startTransition(Game.getMapEditorState());
			return true;
		}

		if (gui.intersects("mapEditorNewMapDeleteMapPack", mouse)) {
			// The warning shows the pack name in the map name field, which replaces any typed map
			// name.
			gui.setMapName(gui.getMapPackName());
			gui.setConfirmation(false);
			gui.toggleMapEditorNewMapDeleteWarning();
			return true;
		}
		if (gui.intersects("mapEditorNewMapDeleteWarningYes", mouse)) {
			gui.setConfirmation(true);
			return true;
		}
		if (gui.intersects("mapEditorNewMapDeleteWarningReally", mouse)) {
			// With no pack listed or typed the name is empty, and "maps/" itself must stay.
			if (!gui.getMapPackFileName().isEmpty()) {
				Utilities.delete(new File("maps/" + gui.getMapPackFileName()));
			}
			// Lists are rebuilt even when nothing was deleted.
			DataHandler.loadData();
			reloadMapLists();
			gui.toggleMapEditorNewMap();
			return true;
		}
		if (gui.intersects("mapEditorNewMapDeleteWarningNo", mouse)) {
			gui.toggleMapEditorNewMap();
			return true;
		}

		/*
		 * Map pack list
		 */
		if (gui.intersectsMapPackList(mouse)) {
			gui.selectMapPack(mouse);
			return true;
		}
		if (gui.intersectsMapPackListNewPack(mouse)) {
			gui.setFocusMapListNewPack();
			return true;
		}
		if (gui.intersectsMapPackListPageUp(mouse)) {
			gui.mapListUp();
			return true;
		}
		if (gui.intersectsMapPackListPageDown(mouse)) {
			gui.mapListDown();
			return true;
		}

		return false;
	}

	/**
	 * Settings screen. Changes stay in the screen's properties until Ok!.
	 */
	private boolean clickSettings() throws SlickException {
		/*
		 * Ok! writes both files and applies them. Full screen is switched before the write, because
		 * toggleFullScreen flips the mode the parser holds.
		 */
		if (gui.intersects("settingsOk", mouse)) {
			// Full screen is toggled only when the screen's choice differs from the current mode.
			if (Boolean.parseBoolean(gui.getSettingsBaseProperties().getProperty("fullScreen")) != SettingsParser.getFullScreen()) {
				toggleFullScreen();
				setGUI();
			}
			SettingsParser.saveSettings(gui.getSettingsBaseProperties(), gui.getSettingsProfileProperties());
			// VSync is read back from the parser, so it is applied only after the save.
			gc.setVSync(SettingsParser.getVSync());
			// Reloads the levels just saved, dropping any trial level.
			sound.resetVolume();
			toggleMain();
			return true;
		}
		// The volume buttons play their level at once, so the saved levels are put back.
		if (gui.intersects("settingsCancel", mouse)) {
			sound.resetVolume();
			toggleMain();
			return true;
		}
		if (gui.intersects("settingsReset", mouse)) {
			gui.settingsReset();
			return true;
		}

		if (gui.intersects("settingsMusicUp", mouse)) {
			gui.increaseSettingsMusicVolume();
			return true;
		}
		if (gui.intersects("settingsMusicDown", mouse)) {
			gui.decreaseSettingsMusicVolume();
			return true;
		}
		if (gui.intersects("settingsSoundUp", mouse)) {
			gui.increaseSettingsSoundVolume();
			return true;
		}
		if (gui.intersects("settingsSoundDown", mouse)) {
			gui.decreaseSettingsSoundVolume();
			return true;
		}

		if (gui.intersects("settingsMapScrollInverted", mouse)) {
			gui.settingsToggleMapScroll();
			return true;
		}
		if (gui.intersects("settingsFullScreen", mouse)) {
			gui.settingsToggleFullScreen();
			return true;
		}
		if (gui.intersects("settingsVSync", mouse)) {
			gui.settingsToggleVSync();
			return true;
		}
		if (gui.intersects("settingsParticles", mouse)) {
			gui.settingsToggleParticles();
			return true;
		}
		if (gui.intersects("settingsTipsEnabled", mouse)) {
			gui.settingsToggleTipsEnabled();
			return true;
		}
		if (gui.intersects("settingsParticleAmount", mouse)) {
			gui.settingsToggleParticleAmount();
			return true;
		}
		if (gui.intersects("settingsShadows", mouse)) {
			gui.settingsToggleShadows();
			return true;
		}
		if (gui.intersects("settingsAutosaveFrequency", mouse)) {
			gui.settingsToggleAutosaveFrequency();
			return true;
		}
		if (gui.intersects("settingsClouds", mouse)) {
			gui.settingsToggleClouds();
			return true;
		}
		if (gui.intersects("settingsBackground", mouse)) {
			gui.settingsToggleBackground();
			return true;
		}
		if (gui.intersects("settingsScreenshakeEnabled", mouse)) {
			gui.settingsToggleScreenshakeEnabled();
			return true;
		}

		/*
		 * A key entry opens the change key screen; keyPressed takes the new key
		 */
		if (gui.settingsIntersectsKey(mouse)) {
			// The property name of the clicked key; keyPressed clears it once a key is taken.
			settingsKeyChange = gui.getSettingsKey(mouse);
			// An unbound key is shown as NOT SET.
			gui.setSettingsKeyChangeKey(gui.getSettingsProfileProperties().getProperty(settingsKeyChange, "NOT SET").toUpperCase());
			gui.toggleSettingsKeyChange();
			return true;
		}

		return false;
	}

	/**
	 * The links along the bottom, shown on every screen.
	 */
	private boolean clickLinks() {
		if (gui.intersects("steamURL", mouse)) {
			browse(STORE_URL);
			return true;
		}
		if (gui.intersects("websiteURL", mouse)) {
			browse(WEBSITE_URL);
			return true;
		}
		if (gui.intersects("twitterURL", mouse) || gui.intersects("twitterURLIcon", mouse)) {
			browse(TWITTER_URL);
			return true;
		}
		return false;
	}

	/**
	 * Opens the address in the system browser where the desktop supports it; elsewhere nothing
	 * happens.
	 */
	private void browse(URI uri) {
		try {
			// Browsing needs both a desktop and its browse action; otherwise the click does
			// nothing but play its sound.
			if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
				Desktop.getDesktop().browse(uri);
			}
		}
		catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows the main screen, bringing the menu music back if the credits were rolling.
	 */
	private void toggleMain() {
		gui.toggleMain();
		if (creditsOpen) {
			creditsOpen = false;
			// Only leaving the credits changes the music; other screens keep what is playing.
			playMenuMusic();
		}
	}

	/**
	 * The menu theme follows the background's time of day, which the local clock sets.
	 */
	private void playMenuMusic() {
		// Night and dusk get the night theme, dawn and morning the morning theme, the rest the
		// main theme.
		if (time.getTimeOfDay() == TimeOfDay.NIGHT || time.getTimeOfDay() == TimeOfDay.DUSK) {
			sound.playMainNight();
		}
		else if (time.getTimeOfDay() == TimeOfDay.DAWN || time.getTimeOfDay() == TimeOfDay.MORNING) {
			sound.playMainMorning();
		}
		else {
			sound.playMain();
		}
	}

	/**
	 * Saves and maps change with the profile and with deleted maps, so every list is built again.
	 */
	private void reloadMapLists() throws SlickException {
		gui.reloadSkirmishMapList();
		gui.reloadMapEditorLoadMapMapList();
		gui.reloadMapEditorNewMapMapList(gc);
	}

	/**
	 * Makes a fresh skirmish save of the selected map in the selected mode and starts it.
	 */
	private void newSkirmish() throws SlickException {
		// The save is made first because startSkirmish looks it up by map and mode.
		DataHandler.createNewSave(gui.getSkirmishMapSave(), gui.getSkirmishSelectedGameMode(), GameType.SKIRMISH);
		startSkirmish();
	}

	/**
	 * Plays the selected map's save in the selected mode.
	 */
	private void startSkirmish() throws SlickException {
		SavedGame mapSave = gui.getSkirmishMapSave();
		// The play state gets its mode before the transition starts.
		Game.getPlayState().setGameMode(gui.getSkirmishSelectedGameMode());
		save.setActiveSave(DataHandler.getSave(mapSave.getMapPackFolderName(), mapSave.getMapFileName(), gui.getSkirmishSelectedGameMode(), GameType.SKIRMISH));
		transition.startTransition(Game.getPlayState());
	}
}
