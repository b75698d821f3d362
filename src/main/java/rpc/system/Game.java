/*
 * Creates and starts the game window and holds the game's shared static state. launchGame loads
 * settings and display scaling, builds a Game, which registers the five states, then configures
 * the container and starts it. initStatesList makes the splash state the first one entered. Each
 * state reports itself through setCS, and closeRequested reads that current state to decide
 * whether to save before exiting. The state getters and the version list return null until the
 * constructor has run.
 */
package rpc.system;

import java.util.ArrayList;

import org.lwjgl.LWJGLException;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.state.StateBasedGame;

import rpc.SettingsParser;
import rpc.states.MainMenuState;
import rpc.states.MapEditorState;
import rpc.states.PlayState;
import rpc.states.SplashState;
import rpc.states.StateBase;
import rpc.states.WorldMapState;

public class Game extends StateBasedGame {
	private static AppGameContainer appgc;

	private static final String ICONS = "res/icon.png";
	private static final String GAME_VERSION = "InDev 24";
	private static final String SETTINGS_VERSION = "0";
	private static final String GAME_NAME = "Rise to Ruins " + GAME_VERSION;
	// Maximum logic update interval during normal play.
	private static final int GAME_LOOP_UPDATE_MAXIMUM = 20;
	// Maximum logic update interval while loading.
	private static final int LOADING_LOOP_UPDATE_MAXIMUM = 2000;

	
	// The states and their IDs.
	private static SplashState splashState;
	private static int splashStateID = 0;
	
	private static MainMenuState mainMenuState;
	private static int mainMenuStateID = 1;
	
	private static MapEditorState mapEditorState;
	private static int mapEditorStateID = 2;
	
	private static PlayState playState;
	private static int playStateID = 3;
	
	private static WorldMapState worldMapState;
	/**
	 * The IDs in use are 0, 1, 2, 3 and 5, and enterState and closeRequested compare against these
	 * values.
	 */
	private static int worldMapStateID = 5;
	
	// Contains the active state the game is in.
	private static StateBase currentState;
	// -1 until a profile is set.
	private static int activeProfile = -1;
	
	// Game versions that are accepted as valid.
	// Right now, it just contains one string: the current game version.
	private static ArrayList<String> validGameVersions;
	
	
	public Game(String gamename) {
			super(gamename);
			
			// The version list is created here, so isValidGameVersion must not be called before a
			// Game has been constructed.
			validGameVersions = new ArrayList<String>();
			validGameVersions.add(GAME_VERSION);
			
			// Each state is registered with addState under its fixed ID before the container
			// starts.
			splashState = new SplashState(splashStateID);
			addState(splashState);
			
			mainMenuState = new MainMenuState(mainMenuStateID);
			addState(mainMenuState);
			
			mapEditorState = new MapEditorState(mapEditorStateID);
			addState(mapEditorState);
			
			playState = new PlayState(playStateID);
			addState(playState);
			
			worldMapState = new WorldMapState(worldMapStateID);
			addState(worldMapState);
					
	}

	
	public void initStatesList(GameContainer gc) throws SlickException {
		     // The splash state is entered first, whatever the order of registration.
		     enterState(splashStateID);
		     gc.setShowFPS(false);
		     Display.setResizable(true);
	}

	
	public static void launchGame() throws LWJGLException, SlickException {
		// Load the base settings before opening the game.
		SettingsParser.loadBaseSettings();
	    // Scaling is set up before the window size is chosen, because the windowed branch reads
	    // the minimum size and initDisplay can double it.
	    ScaleControl.initDisplay();
		
		try {
			System.out.println(GAME_NAME);
			System.out.println("Operating System: " + System.getProperty("os.name"));
			System.out.println("GPU Drivers: " + Display.getAdapter());
			System.out.println("GPU Driver Version: " + Display.getVersion());
			// Dividing bytes by 1048576 gives MB, so for example 2147483648 becomes 2048.
			System.out.println("Maximum JVM Memory: " + Runtime.getRuntime().maxMemory() / 1048576l + "MB");
			if (SettingsParser.getFullScreen()) {
				System.out.println("Display Mode: Full Screen");
			} else {
				System.out.println("Display Mode: Windowed");
			}
			System.out.println();
			
			if (SettingsParser.getFullScreen()) {
				// The true at the end means full screen.
				appgc = new AppGameContainer(new Game(GAME_NAME), Display.getDesktopDisplayMode().getWidth(), Display.getDesktopDisplayMode().getHeight(), true);
				// Full screen takes the desktop resolution and grabs the mouse.
				Mouse.setGrabbed(true);
				
			} else {
				// Windowed mode leaves a margin of 100 by 200 pixels, raised to at least the
				// minimum: a 1366x768 desktop gives 1266x568, which becomes 1280x720.
				int width = Display.getDesktopDisplayMode().getWidth() - 100;
				int height = Display.getDesktopDisplayMode().getHeight() - 200;
				
				if (width < ScaleControl.getMinWidth()) {
					width = ScaleControl.getMinWidth();
				}
				if (height < ScaleControl.getMinHeight()) {
					height = ScaleControl.getMinHeight();
				}
				
				appgc = new AppGameContainer(new Game(GAME_NAME), width, height, false);
			}

			// Setup the game container.
			appgc.setIcon(ICONS);
			appgc.setVSync(SettingsParser.getVSync());
			// Limit the frame rate to 60 fps.
			appgc.setTargetFrameRate(60);
			appgc.setClearEachFrame(false);
			appgc.setAlwaysRender(true);
			appgc.setMultiSample(0);
			appgc.setMaximumLogicUpdateInterval(GAME_LOOP_UPDATE_MAXIMUM);
		    // start runs the game loop and returns only when the container exits.
		    appgc.start();

		} catch (SlickException e) {
			e.printStackTrace();
		} 
	}
	
	
	public boolean closeRequested() {		
		try {
			// Save the game only when quitting from the play state.
			if (currentState.getID() == playStateID) {
				StateBase.getSaveModule().saveGame();
			}
			// Marking the shutdown safe stops ShutdownHook from opening the log file when the JVM
			// exits.
			ShutdownHook.setSafeShutdown(true);
			System.exit(0);
		}
		catch (SlickException e) {
			// If saving fails the safe flag is never set, so the hook opens the log on exit.
			e.printStackTrace();
			System.exit(0);
		}
		// Not reached in normal operation, since System.exit does not return.
		return false;
	}
	
	
	public static void setModeLoad() {
		// Raises the logic step cap to 2000 ms for loading; setModeGame must be called afterwards
		// to return to 20 ms.
		appgc.setMaximumLogicUpdateInterval(LOADING_LOOP_UPDATE_MAXIMUM);
	}
	
	
	public static void setModeGame() {
		appgc.setMaximumLogicUpdateInterval(GAME_LOOP_UPDATE_MAXIMUM);
	}
	
	
	public static String getVersion() {
		return GAME_VERSION;
	}
	
	
	public static String getSettingsVersion() {
		return SETTINGS_VERSION;
	}
	
	
	public static int getActiveProfile() {
		return activeProfile;
	}
	
	
	/**
	 * -1 means that no profile is set.
	 */
	public static void setActiveProfile(int profile) {
		activeProfile = profile;
	}

	
	public static void setCS(StateBase state) {
		currentState = state;
	}
	
	
	public static StateBase getCS() {
		return currentState;
	}
	
	
	/**
	 * Throws if no state has called setCS yet.
	 */
	public static int getCSID() {
		return currentState.getID();
	}
	
	
	public static SplashState getSplashState() {
		return splashState;
	}
	
	
	public static MainMenuState getMainMenuState() {
		return mainMenuState;
	}
	
	
	public static MapEditorState getMapEditorState() {
		return mapEditorState;
	}
	
	
	public static PlayState getPlayState() {
		return playState;
	}
	
	
	public static WorldMapState getWorldMapState() {
		return worldMapState;
	}
	
	
	public static ArrayList<String> getValidGameVersions() {
		return validGameVersions;
	}
	
	
	public static boolean isValidGameVersion(String version) {
		// Each accepted version is compared by exact, case-sensitive equality.
		for (String v: validGameVersions) {
			if (v.equals(version)) {
				return true;
			}
		}
		
		return false;
	}
}
