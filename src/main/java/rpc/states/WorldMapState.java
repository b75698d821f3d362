package rpc.states;

import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.state.StateBasedGame;

import rpc.SettingsParser;
import rpc.console.Console;
import rpc.gui.states.WorldMapGUI;
import rpc.gui.states.WorldMapGUIData;
import rpc.save.DataHandler;
import rpc.save.SavedGame;
import rpc.system.Game;
import rpc.system.ScaleControl;

public class WorldMapState extends StateBase {

	private WorldMapGUI gui;

	/*
	 * Mouse Input
	 */
	private int mouseXPressed;
	private int mouseYPressed = 0;
	/**
	 * This field is only ever cleared and is not read here.
	 */
	private boolean moveMapMouse = false;
	
	private boolean gameOver;
	private boolean exitingGameOver;

	public WorldMapState(int ID) {
		/*
		 * Initialize Local Values
		 */
		super(ID);

		/*
		 * Load Modules
		 * These flags store which aspects of the game must be initialized to move forward with the next state 
		 */
		gameMode = GameMode.WORLD_MAP;
		// Each flag asks the parent load to initialise that module before this state's GUI is
		// built.
		loadBackground = true;
		loadMob = true;
		loadFont = true;
		loadHelp = true;
		loadParticle = true;
		loadResource = true;
		loadSave = true;
		loadSound = true;
		loadTransition = true;
	}

	@Override
	protected void loadState() throws SlickException {
		/*
		 * Parent Tasks
		 * Load and initialize rpc.modules and shared variables for this section of the game
		 */
		super.loadState();
		
		/*
		 * After We Have Verified Modules are Loaded, Setup GUIs
		 */
		if (modulesLoaded) { 
			/*
			 * 1. Set State GUI Data
			 */
			WorldMapGUIData.refreshData(); // Now that all file content has been loaded, I can set GUI sharable information (such as mob limbo)
			
			/*
			 * 2. Construct GUIs
			 */
			gui = new WorldMapGUI(gc);
			
			/*
			 * Set Initialization Finished Flag
			 */
			debug = false;
			// Clearing loadingRequired switches render and update from the load screen to the
			// world map from the next frame on.
			loadingRequired = false;
			
			/*
			 * Transition to this State Now
			 */
			setGUI();
			// setGUI runs before the transition enters, so the first rendered frame uses a
			// laid-out GUI.
			transition.enter();
			
			/*
			 * Start Initial BGM
			 */
			sound.playLonelySunrise();
			
			/*
			 * Initialize Camera Settings
			 */
			ScaleControl.setWorldScale(2);
			
			/*
			 * Initialization Time End
			 */
			endTimeTotal = System.currentTimeMillis();
			Console.out("TOTAL TIME: " + (endTimeTotal - startTimeTotal), true);
			
			currentLoad = "Starting...";
		}
	}
	
	@Override
	public void leave(GameContainer gc, StateBasedGame sbg) throws SlickException {
		super.leave(gc, sbg);
		// Both game-over flags are cleared on leaving, so re-entering this state after a reset
		// starts with normal controls.
		gameOver = false;
		exitingGameOver = false;
	}

	@Override
	public void render(GameContainer gc, StateBasedGame sbg, Graphics g) throws SlickException {
		// The parent render runs first. Everything below draws over whatever it produces.
		super.render(gc, sbg, g);

		/*
		 * Render Load Screen if Modules Not Yet Loaded
		 */
		if (loadingRequired) {
			renderLoadScreen();
			return;
		}

		/*
		 * Automatic Processing
		 * Render anything rpc.system.ScaleControl-affected here such as the PlayState or grids
		 */
		g.scale(ScaleControl.getWorldScale(), ScaleControl.getWorldScale());

		/*
		 * 1. Render World Map
		 */
		background.render();
		gui.worldMapRender(g, mouse, debug);
		particle.renderWorldMap(gui.getMapX(), gui.getMapY());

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
		mouseCursor.draw(mouseX, mouseY);
		
		screenShotListener();

		/*
		 * 5. Render Topmost Graphics (called over all other rendered content)
		 * Render rpc.transition masks here
		 */
		transition.render(g);
	}
	
	/**
	 * Plays the game-over music and opens the lose popout. It is called only from update, once per
	 * loss.
	 */
	private void gameOver() {
		sound.playGoodbyeRetroSky();
		gui.toggleYouLosePopout();
		gameOver = true;
	}

	@Override
	public void update(GameContainer gc, StateBasedGame sbg, int delta) throws SlickException {
		/*
		 * 1. Call Parent Updates
		 */
		super.update(gc, sbg, delta);

		/*
		 * Routine Update Hook Used During Loading Lockout
		 * NOTE: These would typically be located after the lockout, but since we load the world all at once, nothing should update anyway
		 */
		if (loadingRequired) {
			return;
		}

		/*
		 * 2. Module Updates
		 */
		Console.update();
		background.update();
		sound.update();

		particle.update();
		particle.updateWorldMapEmitters((int)gui.getMapX(), (int)gui.getMapY());

		help.update();

		/*
		 * 3. Update Current GUI
		 */
		gui.update();
		
		/*
		 * 4. Check for GameOver
		 * Check only if we are out of villagers but are not already in gameOver state
		 */
		if (WorldMapGUIData.getFullVillagerList().size() + WorldMapGUIData.getLimboVillagerList().size() <= 0 && !gameOver) {
			gameOver();
		}
	}

	@Override
	protected void controlsKeyboard() throws SlickException {
		/*
		 * Keyboard controls are locked out during rpc.transitions
		 */
		if (transition.getControlLockout()) {
			return;
		}

		/*
		 * Keyboard Map Arrow Navigation
		 */
		if (input.isKeyDown(SettingsParser.getKeyUp())) {
			// The map offset moves opposite to the key: pressing up adds to the map's y offset,
			// which scrolls the view up over the map. Keys are read with isKeyDown, so the map
			// keeps moving for as long as the key is held.
			gui.moveMapKeyboard(0, 100);
		}
		if (input.isKeyDown(SettingsParser.getKeyDown())) {
			gui.moveMapKeyboard(0, -100);
		}
		if (input.isKeyDown(SettingsParser.getKeyLeft())) {
			gui.moveMapKeyboard(100, 0);
		}
		if (input.isKeyDown(SettingsParser.getKeyRight())) {
			gui.moveMapKeyboard(-100, 0);
		}

		/*
		 * Keyboard Map Zoom
		 */
		if (input.isKeyPressed(SettingsParser.getKeyZoomIn())) {
			zoomIn();
		}
		if (input.isKeyPressed(SettingsParser.getKeyZoomOut())) {
			zoomOut();
		}

		/*
		 * Toggle Full Screen
		 */
		if (input.isKeyPressed(SettingsParser.getKeyFullScreen())) {
			// After a full screen toggle the GUI is rebuilt for the new size. The pressed-key
			// record is cleared and the method returns, so no other key press from this frame is
			// acted on against the old layout.
			toggleFullScreen();
				
			/*
			 * Reset GUI
			 */
			setGUI();
				
			/*
			 * Resetting Input and Updating Mouse Capture
			 */
			input.clearKeyPressedRecord();

			return;
		}
		
		/*
		 * Screenshot
		 */
		if ( input.isKeyPressed(SettingsParser.getKeyScreenShot()) ) {
			// Screenshots are checked before the game-over return, so they still work while the
			// lose popout is shown.
			takeScreenShot = true;
		}
		
		/*
		 * Halt Execution Because of GameOver
		 */
		if (gameOver) {
			return;
		}

		/*
		 * Debug Mode
		 */
		if (input.isKeyPressed(SettingsParser.getKeyDebug()) ) {
			debug = !debug;
		}

		/*
		 * Advance Tip in Queue
		 */
		if (input.isKeyPressed(SettingsParser.getKeyNextTip()) ) {
			help.removeTip(gui.getActiveTip());

			gui.removeActiveTip(mouse);

			// A new tip is only requested when one remains, because the active tip has already
			// been removed from the queue.
			if (gui.getTipCount() > 0) {
				gui.setNextTip();
			}
			
			sound.playButtonClick();

		}

		if (input.isKeyPressed(SettingsParser.getKeyCancel()) ) {
			gui.resetGUI();
			sound.playButtonClick();
		}

		return;

	}

	@Override
	protected void controlsMouse() throws SlickException {
		/*
		 * Basic mouse controls initiated in parent state
		 */
		super.controlsMouse();

		/*
		 * Mouse controls are locked out during rpc.transitions
		 */
		if (transition.getControlLockout()) {
			return;
		}
		
		/*
		 * GameOver Limits Which Commands Can be Issued
		 */
		if (gameOver && !exitingGameOver) {
			/*
			 * Handle GameOver Menu Controls
			 */
			if (input.isMousePressed(0) && gui.intersectsGUIMask(mouse)) {
				/*
				 * Reset Game and Play Again
				 */
				save.resetWorldMap(WorldMapGUIData.getSelectedGameMode());
				transition.startTransition(Game.getWorldMapState());
				sound.playButtonClick();
	
				/*
				 * Record That We Are Leaving Game Over
				 */
				exitingGameOver = true;
			}
			
			return;
		}

		/*
		 * Mouse Map Navigation
		 */
		if (input.isMousePressed(1)) {
			/*
			 * Prevent Basic Movement Control Reset During Minimap Control
			 */
			if (gui.intersectsGUIMask(mouse)) {
				return;
			}
			
			mouseXPressed = mouseX;
			mouseYPressed = mouseY;
		}
		if (input.isMouseButtonDown(1)) {
			/*
			 * Prevent Movement While Clicking Within GUI Box
			 */
			if (gui.intersectsGUIMask(mouse)) {
				return;
			}
			
			// Each frame the map is moved from the recorded press point toward the current cursor
			// position.
			gui.moveMapMouse(mouseXPressed, mouseYPressed, mouseX, mouseY); // TODO This should probably be a MouseDragged
		}
		else {
			moveMapMouse = false;
		}

		/*
		 * All Mouse Clicks
		 */
		if (input.isMousePressed(0)) {
			/*
			 * Main Menu Button Click
			 */
			if (gui.intersects("systemMainMenu", mouse) ) {
				transition.startTransition(Game.getMainMenuState());
				sound.playButtonClick();
			}
			
			if (gui.intersects("systemDoomWorld", mouse) ) {
				gui.toggleDoomWorldPanel();
				gui.deselectAll();
				sound.playButtonClick();
			}

			/*
			 * Tip
			 */
			if (gui.intersectsTip(mouse)) {
				gui.setTip(mouse);
				sound.playButtonClick();
			}

			/*
			 * Tip OK Button Click
			 */
			if (gui.intersects("tipOk", mouse) ) {
				/*
				 * Remove From Tip Queue
				 */
				help.removeTip(gui.getActiveTip());

				gui.removeActiveTip(mouse);

				/*
				 * Play Sound
				 */
				sound.playButtonClick();
			}

			/*
			 * Tip Next Button Click
			 */
			if (gui.intersects("tipNext", mouse) ) {
				/*
				 * Remove From Tip Queue
				 */
				help.removeTip(gui.getActiveTip());

				gui.removeActiveTip(mouse);
				gui.setNextTip();

				/*
				 * Play Sound
				 */
				sound.playButtonClick();
			}
			
			/*
			 * Doom World Input Box
			 */
			if (gui.intersects("doomWorldInput", mouse) ) {
				gui.setFocusResetWorldBox();
			}
			
			/*
			 * Doom World Reset
			 */
			if (gui.intersects("doomWorld", mouse) ) {
				/*
				 * Reset World Map
				 */
				save.resetWorldMap(WorldMapGUIData.getSelectedGameMode());
				
				/*
				 * Start World Map State and Map Transition
				 */
				transition.startTransition(Game.getWorldMapState());

				/*
				 * Deselect All View Buttons
				 */
				gui.deselectAll();

				/*
				 * Play Sound
				 */
				sound.playButtonClick();
			}
			
			/*
			 * Game Mode Selections
			 */
			if (gui.intersects("gameModeSurvival", mouse) ) {
				WorldMapGUIData.setSelectedGameMode(GameMode.SURVIVAL);
				
				// When a map is already shown in the selection panel, its save is fetched again
				// for the newly selected mode. If no save exists for that mode yet, the map-editor
				// save is used instead.
				if (gui.getMapSave() != null) {
					if (DataHandler.saveExist(gui.getMapSave().getMapPackFolderName(), gui.getMapSave().getMapFileName(), WorldMapGUIData.getSelectedGameMode(), GameType.WORLD_MAP)) {
						gui.setSelectedMapPanelMap(DataHandler.getSave(gui.getMapSave().getMapPackFolderName(), gui.getMapSave().getMapFileName(), WorldMapGUIData.getSelectedGameMode(), GameType.WORLD_MAP));	
					}
					else {
						/*
						 * Default to Map Editor Mode
						 */
						gui.setSelectedMapPanelMap(DataHandler.getSave(gui.getMapSave().getMapPackFolderName(), gui.getMapSave().getMapFileName(), GameMode.MAP_EDITOR, GameType.WORLD_MAP));	
					}
				}
				
				gui.initFlash();
				
				// The world map is rebuilt after the mode change because the shown saves depend on
				// the selected mode.
				gui.buildWorldMap();

				gui.deselectAll();
				gui.select("gameModeSurvival");

				Console.newBanner("$ORA1Survival Mode", "$ORA0The way the game was meant to be played. Good luck!");

				sound.playButtonClick();
			}
			if (gui.intersects("gameModePeaceful", mouse) ) {
				WorldMapGUIData.setSelectedGameMode(GameMode.PEACEFUL);
				
				if (gui.getMapSave() != null) {
					if (DataHandler.saveExist(gui.getMapSave().getMapPackFolderName(), gui.getMapSave().getMapFileName(), WorldMapGUIData.getSelectedGameMode(), GameType.WORLD_MAP)) {
						gui.setSelectedMapPanelMap(DataHandler.getSave(gui.getMapSave().getMapPackFolderName(), gui.getMapSave().getMapFileName(), WorldMapGUIData.getSelectedGameMode(), GameType.WORLD_MAP));	
					}
					else {
						/*
						 * Default to Map Editor Mode
						 */
						gui.setSelectedMapPanelMap(DataHandler.getSave(gui.getMapSave().getMapPackFolderName(), gui.getMapSave().getMapFileName(), GameMode.MAP_EDITOR, GameType.WORLD_MAP));	
					}
				}
				
				gui.initFlash();
				
				gui.buildWorldMap();

				gui.deselectAll();
				gui.select("gameModePeaceful");

				Console.newBanner("$CYA1Peaceful Mode", "$CYA0Just relax, and have some fun!");

				sound.playButtonClick();
			}
			if (gui.intersects("gameModeSandbox", mouse) ) {
				WorldMapGUIData.setSelectedGameMode(GameMode.SANDBOX);
				if (gui.getMapSave() != null) {
					if (DataHandler.saveExist(gui.getMapSave().getMapPackFolderName(), gui.getMapSave().getMapFileName(), WorldMapGUIData.getSelectedGameMode(), GameType.WORLD_MAP)) {
						gui.setSelectedMapPanelMap(DataHandler.getSave(gui.getMapSave().getMapPackFolderName(), gui.getMapSave().getMapFileName(), WorldMapGUIData.getSelectedGameMode(), GameType.WORLD_MAP));	
					}
					else {
						/*
						 * Default to Map Editor Mode
						 */
						gui.setSelectedMapPanelMap(DataHandler.getSave(gui.getMapSave().getMapPackFolderName(), gui.getMapSave().getMapFileName(), GameMode.MAP_EDITOR, GameType.WORLD_MAP));	
					}
				}
				
				gui.initFlash();
				
				gui.buildWorldMap();

				gui.deselectAll();
				gui.select("gameModeSandbox");

				Console.newBanner("$MAG1Sandbox Mode", "$MAG0The ultimate godlike mode!");

				sound.playButtonClick();
			}
			
			/*
			 * Mob Limbo Previous
			 */
			if (gui.intersects("limboMobDataSetPrevious", mouse) ) {
				gui.limboMobDataSetPrevious();
				sound.playButtonClick();
			}
			
			/*
			 * Mob Limbo Next
			 */
			if (gui.intersects("limboMobDataSetNext", mouse) ) {
				gui.limboMobDataSetNext();
				sound.playButtonClick();
			}
			
			/*
			 * Resource Limbo Previous
			 */
			if (gui.intersects("limboResourceDataSetPrevious", mouse) ) {
				gui.limboResourceDataSetPrevious();
				sound.playButtonClick();
			}
			
			/*
			 * Resource Limbo Next
			 */
			if (gui.intersects("limboResourceDataSetNext", mouse) ) {
				gui.limboResourceDataSetNext();
				sound.playButtonClick();
			}
			
			/*
			 * Map Selection Panel Visit Region Button
			 */
			if (gui.intersects("mapSelectVisitRegion", mouse) ) {
				// The save held by the panel may be a map-editor template. In that case a save is
				// first created for the selected mode and then re-read, so the play state always
				// receives a save in the chosen mode.
				SavedGame selectedSave = gui.getMapSave();
				
				Console.out("Loading: " + selectedSave.getMapFileName(), true);
				
				if (selectedSave.getGameMode() == GameMode.MAP_EDITOR) {
					DataHandler.createNewSave(selectedSave, WorldMapGUIData.getSelectedGameMode(), GameType.WORLD_MAP);
					selectedSave = DataHandler.getSave(selectedSave.getMapPackFolderName(), selectedSave.getMapFileName(), WorldMapGUIData.getSelectedGameMode(), GameType.WORLD_MAP);
				}
				
				/*
				 * Specify Game Mode
				 */
				Game.getPlayState().setGameMode(WorldMapGUIData.getSelectedGameMode());
				
				/*
				 * Specify Game Save
				 */
				StateBase.getSaveModule().setActiveSave(selectedSave);
				
				/*
				 * Start New Map State and Transition
				 */
				transition.startTransition( Game.getPlayState() );
				
				/*
				 * Play Sound
				 */
				sound.playButtonClick();
			}
			
			/*
			 * Map Selection Panel Close Button
			 */
			if (gui.intersects("mapSelectClose", mouse) ) {
				gui.closeAll();
				gui.deselectAll();
				gui.deselectAllWorldMap();
				sound.playButtonClick();
			}

			/*
			 * Return on All Map Selection Buttons if Click is Occurring Within the GUI
			 * This Section Prevents GUI Clicks From Triggering Map Commands
			 */
			if (gui.intersectsGUIMask(mouse)) {
				return;
			}

			/*
			 * Map Selection Buttons
			 */

			/*
			 * Coastbridge
			 */
			if (gui.intersectsWorldMap("worldMapCoastbridge", mouse) ) {
				// Each region uses the save for the selected mode if one exists, and otherwise
				// falls back to the map-editor save for that map. The panel toggle and selection
				// happen after the save is set, so the panel opens with the right map.
				if (DataHandler.saveExist("WorldMaps", "Coastbridge", WorldMapGUIData.getSelectedGameMode(), GameType.WORLD_MAP)) {
					gui.setSelectedMapPanelMap(DataHandler.getSave("WorldMaps", "Coastbridge", WorldMapGUIData.getSelectedGameMode(), GameType.WORLD_MAP));
				}
				else {
					/*
					 * Default to Map Editor Mode
					 */
					gui.setSelectedMapPanelMap(DataHandler.getSave("WorldMaps", "Coastbridge", GameMode.MAP_EDITOR, GameType.WORLD_MAP));
				}
				gui.toggleMapSelectPanel();
				gui.selectWorldMap("worldMapCoastbridge");
				sound.playButtonClick();
			}

			/*
			 * Sandy South
			 */
			if (gui.intersectsWorldMap("worldMapSandySouth", mouse) ) {
				if (DataHandler.saveExist("WorldMaps", "SandySouth", WorldMapGUIData.getSelectedGameMode(), GameType.WORLD_MAP)) {
					gui.setSelectedMapPanelMap(DataHandler.getSave("WorldMaps", "SandySouth", WorldMapGUIData.getSelectedGameMode(), GameType.WORLD_MAP));
				}
				else {
					/*
					 * Default to Map Editor Mode
					 */
					gui.setSelectedMapPanelMap(DataHandler.getSave("WorldMaps", "SandySouth", GameMode.MAP_EDITOR, GameType.WORLD_MAP));
				}
				gui.toggleMapSelectPanel();
				gui.selectWorldMap("worldMapSandySouth");
				sound.playButtonClick();
			}

			/*
			 * Wyvernedge
			 */
			if (gui.intersectsWorldMap("worldMapWyvernedge", mouse) ) {
				if (DataHandler.saveExist("WorldMaps", "Wyvernedge", WorldMapGUIData.getSelectedGameMode(), GameType.WORLD_MAP)) {
					gui.setSelectedMapPanelMap(DataHandler.getSave("WorldMaps", "Wyvernedge", WorldMapGUIData.getSelectedGameMode(), GameType.WORLD_MAP));
				}
				else {
					/*
					 * Default to Map Editor Mode
					 */
					gui.setSelectedMapPanelMap(DataHandler.getSave("WorldMaps", "Wyvernedge", GameMode.MAP_EDITOR, GameType.WORLD_MAP));
				}
				gui.toggleMapSelectPanel();
				gui.selectWorldMap("worldMapWyvernedge");
				sound.playButtonClick();
			}

			/*
			 * Black Sands
			 */
			if (gui.intersectsWorldMap("worldMapBlackSands", mouse) ) {
				if (DataHandler.saveExist("WorldMaps", "BlackSands", WorldMapGUIData.getSelectedGameMode(), GameType.WORLD_MAP)) {
					gui.setSelectedMapPanelMap(DataHandler.getSave("WorldMaps", "BlackSands", WorldMapGUIData.getSelectedGameMode(), GameType.WORLD_MAP));
				}
				else {
					/*
					 * Default to Map Editor Mode
					 */
					gui.setSelectedMapPanelMap(DataHandler.getSave("WorldMaps", "BlackSands", GameMode.MAP_EDITOR, GameType.WORLD_MAP));
				}
				gui.toggleMapSelectPanel();
				gui.selectWorldMap("worldMapBlackSands");
				sound.playButtonClick();
			}

			/*
			 * Enchanted Shoreline
			 */
			if (gui.intersectsWorldMap("worldMapEnchantedShoreline", mouse) ) {
				if (DataHandler.saveExist("WorldMaps", "EnchantedShoreline", WorldMapGUIData.getSelectedGameMode(), GameType.WORLD_MAP)) {
					gui.setSelectedMapPanelMap(DataHandler.getSave("WorldMaps", "EnchantedShoreline", WorldMapGUIData.getSelectedGameMode(), GameType.WORLD_MAP));
				}
				else {
					/*
					 * Default to Map Editor Mode
					 */
					gui.setSelectedMapPanelMap(DataHandler.getSave("WorldMaps", "EnchantedShoreline", GameMode.MAP_EDITOR, GameType.WORLD_MAP));
				}
				gui.toggleMapSelectPanel();
				gui.selectWorldMap("worldMapEnchantedShoreline");
				sound.playButtonClick();
			}

			/*
			 * Narrow Path
			 */
			if (gui.intersectsWorldMap("worldMapNarrowPath", mouse) ) {
				if (DataHandler.saveExist("WorldMaps", "NarrowPath", WorldMapGUIData.getSelectedGameMode(), GameType.WORLD_MAP)) {
					gui.setSelectedMapPanelMap(DataHandler.getSave("WorldMaps", "NarrowPath", WorldMapGUIData.getSelectedGameMode(), GameType.WORLD_MAP));
				}
				else {
					/*
					 * Default to Map Editor Mode
					 */
					gui.setSelectedMapPanelMap(DataHandler.getSave("WorldMaps", "NarrowPath", GameMode.MAP_EDITOR, GameType.WORLD_MAP));
				}
				gui.toggleMapSelectPanel();
				gui.selectWorldMap("worldMapNarrowPath");
				sound.playButtonClick();
			}

			/*
			 * Springland
			 */
			if (gui.intersectsWorldMap("worldMapSpringland", mouse) ) {
				if (DataHandler.saveExist("WorldMaps", "Springland", WorldMapGUIData.getSelectedGameMode(), GameType.WORLD_MAP)) {
					gui.setSelectedMapPanelMap(DataHandler.getSave("WorldMaps", "Springland", WorldMapGUIData.getSelectedGameMode(), GameType.WORLD_MAP));
				}
				else {
					/*
					 * Default to Map Editor Mode
					 */
					gui.setSelectedMapPanelMap(DataHandler.getSave("WorldMaps", "Springland", GameMode.MAP_EDITOR, GameType.WORLD_MAP));
				}
				gui.toggleMapSelectPanel();
				gui.selectWorldMap("worldMapSpringland");
				sound.playButtonClick();
			}

			/*
			 * Quiet Forest
			 */
			if (gui.intersectsWorldMap("worldMapQuietForest", mouse) ) {
				if (DataHandler.saveExist("WorldMaps", "QuietForest", WorldMapGUIData.getSelectedGameMode(), GameType.WORLD_MAP)) {
					gui.setSelectedMapPanelMap(DataHandler.getSave("WorldMaps", "QuietForest", WorldMapGUIData.getSelectedGameMode(), GameType.WORLD_MAP));
				}
				else {
					/*
					 * Default to Map Editor Mode
					 */
					gui.setSelectedMapPanelMap(DataHandler.getSave("WorldMaps", "QuietForest", GameMode.MAP_EDITOR, GameType.WORLD_MAP));
				}
				gui.toggleMapSelectPanel();
				gui.selectWorldMap("worldMapQuietForest");
				sound.playButtonClick();
			}

			/*
			 * Greenham
			 */
			if (gui.intersectsWorldMap("worldMapGreenham", mouse) ) {
				if (DataHandler.saveExist("WorldMaps", "Greenham", WorldMapGUIData.getSelectedGameMode(), GameType.WORLD_MAP)) {
					gui.setSelectedMapPanelMap(DataHandler.getSave("WorldMaps", "Greenham", WorldMapGUIData.getSelectedGameMode(), GameType.WORLD_MAP));
				}
				else {
					/*
					 * Default to Map Editor Mode
					 */
					gui.setSelectedMapPanelMap(DataHandler.getSave("WorldMaps", "Greenham", GameMode.MAP_EDITOR, GameType.WORLD_MAP));
				}
				gui.toggleMapSelectPanel();
				gui.selectWorldMap("worldMapGreenham");
				sound.playButtonClick();
			}

			/*
			 * Gateway
			 */
			if (gui.intersectsWorldMap("worldMapGateway", mouse) ) {
				if (DataHandler.saveExist("WorldMaps", "Gateway", WorldMapGUIData.getSelectedGameMode(), GameType.WORLD_MAP)) {
					gui.setSelectedMapPanelMap(DataHandler.getSave("WorldMaps", "Gateway", WorldMapGUIData.getSelectedGameMode(), GameType.WORLD_MAP));
				}
				else {
					/*
					 * Default to Map Editor Mode
					 */
					gui.setSelectedMapPanelMap(DataHandler.getSave("WorldMaps", "Gateway", GameMode.MAP_EDITOR, GameType.WORLD_MAP));
				}
				gui.toggleMapSelectPanel();
				gui.selectWorldMap("worldMapGateway");
				sound.playButtonClick();
			}

			/*
			 * Woodhaven
			 */
			if (gui.intersectsWorldMap("worldMapWoodhaven", mouse) ) {
				if (DataHandler.saveExist("WorldMaps", "Woodhaven", WorldMapGUIData.getSelectedGameMode(), GameType.WORLD_MAP)) {
					gui.setSelectedMapPanelMap(DataHandler.getSave("WorldMaps", "Woodhaven", WorldMapGUIData.getSelectedGameMode(), GameType.WORLD_MAP));
				}
				else {
					/*
					 * Default to Map Editor Mode
					 */
					gui.setSelectedMapPanelMap(DataHandler.getSave("WorldMaps", "Woodhaven", GameMode.MAP_EDITOR, GameType.WORLD_MAP));
				}
				gui.toggleMapSelectPanel();
				gui.selectWorldMap("worldMapWoodhaven");
				sound.playButtonClick();
			}

			/*
			 * Arid River
			 */
			if (gui.intersectsWorldMap("worldMapAridRiver", mouse) ) {
				if (DataHandler.saveExist("WorldMaps", "AridRiver", WorldMapGUIData.getSelectedGameMode(), GameType.WORLD_MAP)) {
					gui.setSelectedMapPanelMap(DataHandler.getSave("WorldMaps", "AridRiver", WorldMapGUIData.getSelectedGameMode(), GameType.WORLD_MAP));
				}
				else {
					/*
					 * Default to Map Editor Mode
					 */
					gui.setSelectedMapPanelMap(DataHandler.getSave("WorldMaps", "AridRiver", GameMode.MAP_EDITOR, GameType.WORLD_MAP));
				}
				gui.toggleMapSelectPanel();
				gui.selectWorldMap("worldMapAridRiver");
				sound.playButtonClick();
			}

			/*
			 * Wheatcastle
			 */
			if (gui.intersectsWorldMap("worldMapWheatcastle", mouse) ) {
				if (DataHandler.saveExist("WorldMaps", "Wheatcastle", WorldMapGUIData.getSelectedGameMode(), GameType.WORLD_MAP)) {
					gui.setSelectedMapPanelMap(DataHandler.getSave("WorldMaps", "Wheatcastle", WorldMapGUIData.getSelectedGameMode(), GameType.WORLD_MAP));
				}
				else {
					/*
					 * Default to Map Editor Mode
					 */
					gui.setSelectedMapPanelMap(DataHandler.getSave("WorldMaps", "Wheatcastle", GameMode.MAP_EDITOR, GameType.WORLD_MAP));
				}
				gui.toggleMapSelectPanel();
				gui.selectWorldMap("worldMapWheatcastle");
				sound.playButtonClick();
			}

			/*
			 * Outlands
			 */
			if (gui.intersectsWorldMap("worldMapOutlands", mouse) ) {
				if (DataHandler.saveExist("WorldMaps", "Outlands", WorldMapGUIData.getSelectedGameMode(), GameType.WORLD_MAP)) {
					gui.setSelectedMapPanelMap(DataHandler.getSave("WorldMaps", "Outlands", WorldMapGUIData.getSelectedGameMode(), GameType.WORLD_MAP));
				}
				else {
					/*
					 * Default to Map Editor Mode
					 */
					gui.setSelectedMapPanelMap(DataHandler.getSave("WorldMaps", "Outlands", GameMode.MAP_EDITOR, GameType.WORLD_MAP));
				}
				gui.toggleMapSelectPanel();
				gui.selectWorldMap("worldMapOutlands");
				sound.playButtonClick();
			}

			/*
			 * Northoak
			 */
			if (gui.intersectsWorldMap("worldMapNorthoak", mouse) ) {
				if (DataHandler.saveExist("WorldMaps", "Northoak", WorldMapGUIData.getSelectedGameMode(), GameType.WORLD_MAP)) {
					gui.setSelectedMapPanelMap(DataHandler.getSave("WorldMaps", "Northoak", WorldMapGUIData.getSelectedGameMode(), GameType.WORLD_MAP));
				}
				else {
					/*
					 * Default to Map Editor Mode
					 */
					gui.setSelectedMapPanelMap(DataHandler.getSave("WorldMaps", "Northoak", GameMode.MAP_EDITOR, GameType.WORLD_MAP));
				}
				gui.toggleMapSelectPanel();
				gui.selectWorldMap("worldMapNorthoak");
				sound.playButtonClick();
			}

			/*
			 * Survival Island
			 */
			if (gui.intersectsWorldMap("worldMapSurvivalIsland", mouse) ) {
				if (DataHandler.saveExist("WorldMaps", "SurvivalIsland", WorldMapGUIData.getSelectedGameMode(), GameType.WORLD_MAP)) {
					gui.setSelectedMapPanelMap(DataHandler.getSave("WorldMaps", "SurvivalIsland", WorldMapGUIData.getSelectedGameMode(), GameType.WORLD_MAP));
				}
				else {
					/*
					 * Default to Map Editor Mode
					 */
					gui.setSelectedMapPanelMap(DataHandler.getSave("WorldMaps", "SurvivalIsland", GameMode.MAP_EDITOR, GameType.WORLD_MAP));
				}
				gui.toggleMapSelectPanel();
				gui.selectWorldMap("worldMapSurvivalIsland");
				sound.playButtonClick();
			}

			/*
			 * Applemeadow
			 */
			if (gui.intersectsWorldMap("worldMapApplemeadow", mouse) ) {
				if (DataHandler.saveExist("WorldMaps", "Applemeadow", WorldMapGUIData.getSelectedGameMode(), GameType.WORLD_MAP)) {
					gui.setSelectedMapPanelMap(DataHandler.getSave("WorldMaps", "Applemeadow", WorldMapGUIData.getSelectedGameMode(), GameType.WORLD_MAP));
				}
				else {
					/*
					 * Default to Map Editor Mode
					 */
					gui.setSelectedMapPanelMap(DataHandler.getSave("WorldMaps", "Applemeadow", GameMode.MAP_EDITOR, GameType.WORLD_MAP));
				}
				gui.toggleMapSelectPanel();
				gui.selectWorldMap("worldMapApplemeadow");
				sound.playButtonClick();
			}
		}
	}

	public void mouseWheelMoved(int change)	 {
		try {
			// Wheel changes with a magnitude of 50 or less are ignored, so only a full notch
			// zooms. Both checks can never pass on one event.
			if (change > 50) {
				zoomIn();
			}
			if (change < -50) {
				zoomOut();
			}
		}
		catch (SlickException e) {
			// Wheel events arrive through a callback that cannot throw SlickException, so a zoom
			// failure is only printed and the state carries on.
			e.printStackTrace();
		}
	}

	private void zoomIn() throws SlickException {
		/*
		 * Get Original Map Dimensions
		 */
		int originalWidth = ScaleControl.getWorldWidth();
		int originalHeight = ScaleControl.getWorldHeight();

		/*
		 * Increase Scale
		 */
		ScaleControl.increaseWorldScale();

		/*
		 * Update GUI Appropriately
		 */
		zoomUpdate(originalWidth, originalHeight);
	}

	private void zoomOut() throws SlickException {
		/*
		 * Get Original Map Dimensions
		 */
		int originalWidth = ScaleControl.getWorldWidth();
		int originalHeight = ScaleControl.getWorldHeight();

		/*
		 * Decrease Scale
		 */
		ScaleControl.decreaseWorldScale();

		/*
		 * Update GUI Appropriately
		 */
		zoomUpdate(originalWidth, originalHeight);
	}

	/**
	 * Keeps the map centred on the same point when the zoom changes. Half the growth in world size
	 * is added to the map offset, so the extra width is split evenly between both sides. For
	 * example, a width going from 800 to 1000 with the map at x = -300 gives an adjustment of
	 * (1000 - 800) / 2 = 100, and the map moves to -200. Integer division drops odd halves: a
	 * growth of 5 pixels shifts the map by 2.
	 */
	private void zoomUpdate(int originalWidth, int originalHeight) throws SlickException {
		/*
		 * Get New Map Dimensions
		 */
		int newWidth = ScaleControl.getWorldWidth();
		int newHeight = ScaleControl.getWorldHeight();

		/*
		 * Calculate Updated Map Placement
		 */
		int adjustmentWidth = (newWidth - originalWidth) / 2;
		int adjustmentHeight = (newHeight - originalHeight) / 2;

		// The new position can land outside the allowed range after zooming, so it is clamped
		// right after this by realignMapPosition.
		gui.setMapPosition(gui.getMapX() + adjustmentWidth, gui.getMapY() + adjustmentHeight);

		/*
		 * Realign Map Position if Necessary
		 */
		gui.realignMapPosition();
	}

	@Override
	public int getMouseOnMapX() {
		// The map offset counts down from 0 as the map scrolls right, so it is negated to get the
		// map coordinate at the screen's left edge. The cursor's screen position is then divided
		// by the scaling difference and added. For example, mapX = -200, mouseX = 300 and a
		// scaling difference of 2 give 200 + 150 = 350. Math.floor rounds toward negative
		// infinity, so positions left of the map origin round away from zero.
		return (int) Math.floor(gui.getMapX() * -1f + (mouseX / ScaleControl.getScalingDifference()));
	}

	@Override
	public int getMouseOnMapY() {
		// Same conversion as getMouseOnMapX, applied to the vertical axis.
		return (int) Math.floor(gui.getMapY() * -1f + (mouseY / ScaleControl.getScalingDifference()));
	}
}
