package rpc.states;

import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.state.StateBasedGame;

import rpc.BrushLoader.BrushType;
import rpc.DataModule.DataDisplayMode;
import rpc.SettingsParser;
import rpc.console.Console;
import rpc.gui.guiEnums.InterfaceMode;
import rpc.gui.states.PlayStateGUI;
import rpc.gui.states.PlayStateOverlayGUI;
import rpc.influence.SpellBase.SpellType;
import rpc.map.tileSets.TileSetBase.TileSet;
import rpc.mobs.MobBase;
import rpc.objects.ObjectBase;
import rpc.objects.ObjectBase.ObjectSubType;
import rpc.resources.ResourceModule.ResourceColorSet;
import rpc.resources.ResourceModule.ResourceType;
import rpc.system.Game;
import rpc.system.ScaleControl;
import rpc.utilities.Utilities;

/**
 * The game itself in survival, peaceful or sandbox mode. The caller sets the mode with
 * setGameMode and the save with SaveModule.setActiveSave before starting the transition here.
 */
public class PlayState extends StateBase {

	private PlayStateGUI gui;
	private PlayStateOverlayGUI overlay;

	/**
	 * The building or wall being placed in OBJECT and WALL mode, and the resource of harvest work.
	 * The overlay keeps its own copies for drawing but has no getters for them.
	 */
	private TileSet placeType;
	private ResourceType workType;

	/*
	 * Mouse Input
	 */
	private int mouseXPressed;
	private int mouseYPressed;
	private boolean moveMapMouse;

	public PlayState(int ID) {
		super(ID);

		/*
		 * Load Modules
		 * Every module but the profile; the mode is replaced by setGameMode before entering.
		 */
		gameMode = GameMode.SURVIVAL;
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
		loadSpawn = true;
		loadTime = true;
		loadTransition = true;
		loadInfluence = true;
		loadWeather = true;
		loadWorkSelection = true;
		loadHelp = true;
	}

	@Override
	protected void loadState() throws SlickException {
		super.loadState();

		/*
		 * After We Have Verified Modules are Loaded, Setup GUIs
		 * The overlay reads the map's tile size, so both are built only now.
		 */
		if (modulesLoaded) {
			gui = new PlayStateGUI(gc);
			overlay = new PlayStateOverlayGUI();
			// Clears any placement or work choice left from an earlier game.
			placeType = null;
			workType = null;

			debug = false;
			hideGUI = false;
			// Ends the load screen in both render and update.
			loadingRequired = false;

			setGUI();
			transition.enter();

			sound.playSettleAtDawn();

			// Zoom returns to scale 2 each time the state loads.
			ScaleControl.setWorldScale(2);

			endTimeTotal = System.currentTimeMillis();
			Console.out("TOTAL TIME: " + (endTimeTotal - startTimeTotal), true);

			currentLoad = "Starting...";
		}
	}

	@Override
	public void render(GameContainer gc, StateBasedGame sbg, Graphics g) throws SlickException {
		super.render(gc, sbg, g);

		// Nothing in the world is drawn or updated until loading finishes.
		if (loadingRequired) {
			renderLoadScreen();
			return;
		}

		/*
		 * 1. Render World (world scale)
		 */
		g.scale(ScaleControl.getWorldScale(), ScaleControl.getWorldScale());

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
		data.render(g);
		workSelection.render(g);

		mob.renderOverlay(g, debug);
		object.renderOverlay(g, !hideGUI, debug);
		font.render(g);
		if (!hideGUI) {
			overlay.render(g, mouse, getMouseTileX(), getMouseTileY(), mouseXPressed, mouseYPressed, moveMapMouse, debug);
		}

		/*
		 * 2. Render GUI (interface scale)
		 */
		g.resetTransform();
		// The world scale has to be reset first, otherwise the interface would be drawn at both
		// scales multiplied.
		g.scale(ScaleControl.getInterfaceScale(), ScaleControl.getInterfaceScale());
		if (!hideGUI) {
			gui.render(g, mouse, overlay.getSelectedObject(), gameMode == GameMode.SANDBOX, debug);
		}
		save.render();

		particle.renderGUI();
		Console.renderBanner(g);

		if (debug) {
			renderDebug(65, 0);
		}

		/*
		 * 3. Render Mouse Cursor
		 */
		mouse.setX(mouseX);
		mouse.setY(mouseY);
		// The cursor comes after the interface so it stays on top. Only the transition is drawn
		// over it.
		mouseCursor.draw(mouseX, mouseY);

		screenShotListener();

		// Drawn last so a fade covers the whole frame.
		transition.render(g);
	}

	@Override
	public void update(GameContainer gc, StateBasedGame sbg, int delta) throws SlickException {
		super.update(gc, sbg, delta);

		if (loadingRequired) {
			return;
		}

		/*
		 * Module Updates
		 */
		Console.update();
		map.update();
		time.update();
		mob.update(getMouseTileX(), getMouseTileY());
		mobJob.update();
		essence.update();
		object.update(!hideGUI);
		resource.update();
		road.update();
		mapAI.update();
		spawn.update();
		influence.update();
		missile.update();
		projectile.update();
		particle.update();
		lighting.update();
		shadow.update();
		weather.update();
		workSelection.update();
		data.update();
		miniMap.update();
		help.update();
		sound.update();
		background.update();
		font.update();

		gui.update(overlay.getInterfaceMode(), workType);

		// Autosaves at the rate of the autosave setting.
		save.update();
	}

	@Override
	protected void controlsKeyboard() throws SlickException {
		// All input is ignored while a transition holds the lockout.
		if (transition.getControlLockout()) {
			return;
		}

		/*
		 * Camera
		 */
		if (input.isKeyDown(SettingsParser.getKeyUp())) {
			// Each direction moves the map 100 opposite to the key for every frame it is held.
			map.moveMapKeyboard(0, 100);
		}
		if (input.isKeyDown(SettingsParser.getKeyDown())) {
			map.moveMapKeyboard(0, -100);
		}
		if (input.isKeyDown(SettingsParser.getKeyLeft())) {
			map.moveMapKeyboard(100, 0);
		}
		if (input.isKeyDown(SettingsParser.getKeyRight())) {
			map.moveMapKeyboard(-100, 0);
		}
		if (input.isKeyPressed(SettingsParser.getKeyZoomIn())) {
			zoomIn();
		}
		if (input.isKeyPressed(SettingsParser.getKeyZoomOut())) {
			zoomOut();
		}

		if (input.isKeyPressed(SettingsParser.getKeyFullScreen())) {
			toggleFullScreen();
			setGUI();
			// Presses already recorded this frame are dropped so no other key acts against the old
			// layout. setGUI above rebuilds it for the new screen size.
			input.clearKeyPressedRecord();
			return;
		}
		if (input.isKeyPressed(SettingsParser.getKeyScreenShot())) {
			takeScreenShot = true;
		}
		if (input.isKeyPressed(SettingsParser.getKeyDebug())) {
			debug = !debug;
		}
		if (input.isKeyPressed(SettingsParser.getKeyHideGUI())) {
			hideGUI = !hideGUI;
		}

		/*
		 * Accent is held: it unassigns work, and in Sandbox it autobuilds without the range map.
		 */
		if (input.isKeyDown(SettingsParser.getKeyAccentModeToggle())) {
			// This is checked every frame, so accent ends as soon as the key is released.
			map.accentModeOn();
		} else {
			map.accentModeOff();
		}

		if (input.isKeyPressed(SettingsParser.getKeyMainMenu())) {
			// Nothing else is handled once the exit transition has started.
			exitGame();
			return;
		}
		if (input.isKeyPressed(SettingsParser.getKeyCancel())) {
			cancel();
			sound.playButtonClick();
		}
		if (input.isKeyPressed(SettingsParser.getKeyNextTip())) {
			nextTip();
		}

		/*
		 * Work Modes
		 */
		if (input.isKeyPressed(SettingsParser.getKeyHarvestWood())) {
			setMode(InterfaceMode.ASSIGN_HARVEST_WORK, ResourceType.WOOD);
		}
		if (input.isKeyPressed(SettingsParser.getKeyHarvestRock())) {
			setMode(InterfaceMode.ASSIGN_HARVEST_WORK, ResourceType.ROCK);
		}
		if (input.isKeyPressed(SettingsParser.getKeyHarvestFood())) {
			setMode(InterfaceMode.ASSIGN_HARVEST_WORK, ResourceType.RAW_FOOD);
		}
		if (input.isKeyPressed(SettingsParser.getKeyHarvestCrystals())) {
			setMode(InterfaceMode.ASSIGN_HARVEST_WORK, ResourceType.CRYSTAL);
		}
		if (input.isKeyPressed(SettingsParser.getKeyDestroyTerrain())) {
			setMode(InterfaceMode.ASSIGN_CLEAR_WORK, null);
		}
		if (input.isKeyPressed(SettingsParser.getKeyPauseObjects())) {
			setMode(InterfaceMode.PAUSE, null);
		}
		if (input.isKeyPressed(SettingsParser.getKeyDismantleObjects())) {
			setMode(InterfaceMode.DISMANTLE, null);
		}
		if (input.isKeyPressed(SettingsParser.getKeyGrabSpell())) {
			selectSpell(SpellType.GRAB);
		}
		if (input.isKeyPressed(SettingsParser.getKeyBrushSizeUp())) {
			brushes.setBrushSizeUp();
		}
		if (input.isKeyPressed(SettingsParser.getKeyBrushSizeDown())) {
			brushes.setBrushSizeDown();
		}
		if (input.isKeyPressed(SettingsParser.getKeyCycleBrushType())) {
			// Cycles to the next brush type and wraps from the last back to the first.
			brushes.setBrushType(BrushType.values()[(brushes.getBrushType().ordinal() + 1) % BrushType.values().length]);
		}

		/*
		 * Time and Views
		 */
		if (input.isKeyPressed(SettingsParser.getKeyPause())) {
			time.toggleFreezeTime();
		}
		if (input.isKeyPressed(SettingsParser.getKeyBuildingList())) {
			gui.toggleBuildingList();
		}
		if (input.isKeyPressed(SettingsParser.getKeyMinimap())) {
			gui.toggleMinimap();
		}
		if (input.isKeyPressed(SettingsParser.getKeyDataViews())) {
			gui.cycleDataView();
		}
		if (input.isKeyPressed(SettingsParser.getKeyGrid())) {
			gui.toggleDataView(DataDisplayMode.GRID);
		}
		if (input.isKeyPressed(SettingsParser.getKeyHideTopography())) {
			gui.toggleDataView(DataDisplayMode.HIDE_TOPOGRAPHY);
		}

		/*
		 * Sandbox Map Tools
		 */
		if (gameMode == GameMode.SANDBOX) {
			if (input.isKeyPressed(SettingsParser.getKeyEraseTool())) {
				// The mode is checked before setMode, so the first press only enters erase mode
				// and later presses cycle through erase modes.
				if (overlay.getInterfaceMode() == InterfaceMode.ERASE) {
					gui.nextEraseMode();
				}
				setMode(InterfaceMode.ERASE, null);
			}
			if (input.isKeyPressed(SettingsParser.getKeyHoleTool())) {
				setMode(InterfaceMode.HOLE, null);
			}
			if (input.isKeyPressed(SettingsParser.getKeyPatchTool())) {
				setMode(InterfaceMode.PATCH, null);
			}
		}
	}

	@Override
	protected void controlsMouse() throws SlickException {
		super.controlsMouse();

		if (transition.getControlLockout()) {
			return;
		}

		/*
		 * Mouse Map Navigation
		 */
		if (input.isMousePressed(1)) {
			// The anchor is set only on the frame the right button goes down. Each later frame
			// drags the map relative to it.
			mouseXPressed = mouseX;
			mouseYPressed = mouseY;
		}
		if (input.isMouseButtonDown(1)) {
			map.moveMapMouse(mouseXPressed, mouseYPressed, mouseX, mouseY);
			moveMapMouse = true;
		} else {
			moveMapMouse = false;
		}

		// Slick's isMousePressed clears the press once it is read, so it is read once here and
		// reused. The interface branch consumes it too, which stops a click from also acting on
		// the map next frame.
		boolean pressed = input.isMousePressed(0);

		/*
		 * Interface Clicks
		 * A click over the interface never reaches the map.
		 */
		if (!hideGUI && gui.intersectsGUIMask(mouse)) {
			if (pressed) {
				guiClick();
			}
			return;
		}

		int tileX = getMouseTileX();
		int tileY = getMouseTileY();
		// A pointer off the map does nothing, even in modes that use the mouse position rather
		// than the tile.
		if (Utilities.isOutOfBounds(map.getMapWidth(), map.getMapHeight(), tileX, tileY)) {
			return;
		}
		InterfaceMode mode = overlay.getInterfaceMode();
		boolean accent = map.getAccentMode();
		int brushSize = brushes.getBrushSize();
		BrushType brushType = brushes.getBrushType();

		/*
		 * Single Clicks on the Map
		 */
		if (pressed) {
			if (mode == InterfaceMode.SELECT) {
				select();
			}
			if (mode == InterfaceMode.OBJECT) {
				placeObject(tileX, tileY);
			}
			if (mode == InterfaceMode.PAUSE) {
				ObjectBase o = object.getObjectAt(mouse);
				if (o != null) {
					o.togglePause();
				}
			}
			if (mode == InterfaceMode.DISMANTLE) {
				ObjectBase o = object.getObjectAt(mouse);
				if (o != null) {
					o.setDismantle();
				}
			}
			if (mode == InterfaceMode.INFLUENCE) {
				influence.castSelectedSpell(getMouseOnMapX(), getMouseOnMapY());
			}
			if (mode == InterfaceMode.SPAWN_MOB) {
				mob.newMob(tileX, tileY, gui.getSpawnMobType(), true);
			}
			if (mode == InterfaceMode.SPAWN_RESOURCE) {
				resource.createResourceOnGround(gui.getSpawnResourceType(), ResourceColorSet.DEFAULT, tileX, tileY);
			}
		}

		/*
		 * Held Clicks on the Map (brush and drag modes)
		 */
		if (input.isMouseButtonDown(0)) {
			if (mode == InterfaceMode.WALL) {
				// Only Sandbox with accent held builds walls at once; otherwise they are
				// construction sites.
				boolean autobuild = gameMode == GameMode.SANDBOX && accent;
				map.placeWall(tileX, tileY, placeType, autobuild ? ObjectSubType.BUILT : ObjectSubType.CONSTRUCTION, autobuild);
			}
			if (mode == InterfaceMode.ASSIGN_HARVEST_WORK) {
				// Accent reverses every assign mode below into deselecting.
				if (accent) {
					workSelection.deselectHarvestResources(tileX, tileY, workType, brushSize, brushType);
				} else {
					workSelection.selectHarvestResources(tileX, tileY, workType, brushSize, brushType);
				}
			}
			if (mode == InterfaceMode.ASSIGN_CLEAR_WORK) {
				if (accent) {
					workSelection.deselectClearResources(tileX, tileY, brushSize, brushType);
				} else {
					workSelection.selectClearResources(tileX, tileY, brushSize, brushType);
				}
			}
			if (mode == InterfaceMode.ASSIGN_ROAD_WORK) {
				if (accent) {
					workSelection.deselectRoadConstruction(tileX, tileY);
				} else {
					workSelection.selectRoadConstruction(tileX, tileY);
				}
			}
			if (mode == InterfaceMode.ASSIGN_DISMANTLE_ROAD_WORK) {
				if (accent) {
					workSelection.deselectClearRoad(tileX, tileY);
				} else {
					workSelection.selectClearRoad(tileX, tileY);
				}
			}
			if (mode == InterfaceMode.ERASE) {
				map.erase(tileX, tileY, gui.getEraseMode(), brushSize, brushType);
			}
			if (mode == InterfaceMode.HOLE) {
				map.holeTerrain(tileX, tileY, brushSize, brushType);
			}
			if (mode == InterfaceMode.PATCH) {
				map.patchTerrain(tileX, tileY, brushSize, brushType);
			}
		}
	}

	/**
	 * Handles a left click over the interface.
	 */
	private void guiClick() throws SlickException {
		/*
		 * Tips: an icon opens its tip; OK drops the open tip, Next Tip also opens the next one.
		 */
		if (gui.intersectsTip(mouse)) {
			gui.setTip(mouse);
		}
		if (gui.intersects("tipOk", mouse)) {
			help.removeTip(gui.getActiveTip());
			gui.removeActiveTip();
		}
		if (gui.intersects("tipNext", mouse)) {
			nextTip();
		}

		/*
		 * System Bar
		 */
		if (gui.intersects("squarePanelMainMenu", mouse)) {
			exitGame();
			// The return skips the click sound at the end, since exitGame plays its own.
			return;
		}
		if (gui.intersects("squarePanelBuildingList", mouse)) {
			gui.toggleBuildingList();
		}
		if (gui.intersects("squarePanelMinimap", mouse)) {
			gui.toggleMinimap();
		}
		if (gui.intersects("squarePanelDataViews", mouse)) {
			gui.cycleDataView();
		}
		if (gui.intersects("squarePanelPauseTime", mouse)) {
			time.toggleFreezeTime();
		}

		/*
		 * Work Bar
		 */
		if (gui.intersects("squarePanelHarvestWood", mouse)) {
			setMode(InterfaceMode.ASSIGN_HARVEST_WORK, ResourceType.WOOD);
		}
		if (gui.intersects("squarePanelHarvestRock", mouse)) {
			setMode(InterfaceMode.ASSIGN_HARVEST_WORK, ResourceType.ROCK);
		}
		if (gui.intersects("squarePanelHarvestFood", mouse)) {
			setMode(InterfaceMode.ASSIGN_HARVEST_WORK, ResourceType.RAW_FOOD);
		}
		if (gui.intersects("squarePanelHarvestCrystals", mouse)) {
			setMode(InterfaceMode.ASSIGN_HARVEST_WORK, ResourceType.CRYSTAL);
		}
		if (gui.intersects("squarePanelClearTerrain", mouse)) {
			setMode(InterfaceMode.ASSIGN_CLEAR_WORK, null);
		}
		if (gui.intersects("squarePanelRoadWork", mouse)) {
			setMode(InterfaceMode.ASSIGN_ROAD_WORK, null);
		}
		if (gui.intersects("squarePanelDismantleRoadWork", mouse)) {
			setMode(InterfaceMode.ASSIGN_DISMANTLE_ROAD_WORK, null);
		}
		if (gui.intersects("squarePanelUnassign", mouse)) {
			// Clicking locks unassigning on until clicked again; holding the key does it briefly.
			map.lockAccentMode();
		}
		if (gui.intersects("squarePanelCamp", mouse)) {
			// setObject does not reset the build list itself, so the camp button resets it here.
			gui.resetBuildList();
			setObject(TileSet.CASTLE_1);
		}
		if (gui.intersects("squarePanelPauseObjects", mouse)) {
			setMode(InterfaceMode.PAUSE, null);
		}
		if (gui.intersects("squarePanelDismantleObjects", mouse)) {
			setMode(InterfaceMode.DISMANTLE, null);
		}

		/*
		 * Spell Bar
		 */
		SpellType spell = gui.getSpell(mouse);
		// getSpell gives null when the mouse is not over a spell.
		if (spell != null) {
			selectSpell(spell);
		}

		/*
		 * Selected Building
		 */
		ObjectBase o = overlay.getSelectedObject();
		// Building buttons act only while a building is selected.
		if (o != null) {
			if (gui.intersects("squarePanelWorkersMinus", mouse)) {
				mobJob.decreaseDesiredWorkers(o.getWorkerJobType(), 1);
			}
			if (gui.intersects("squarePanelWorkersPlus", mouse)) {
				mobJob.increaseDesiredWorkers(o.getWorkerJobType(), 1);
			}
			if (gui.intersects("squarePanelPauseBuilding", mouse)) {
				o.togglePause();
			}
			if (gui.intersects("squarePanelDismantleBuilding", mouse)) {
				o.setDismantle();
			}
			if (gui.intersects("squarePanelUpgradeBuilding", mouse)) {
				o.upgrade();
			}
			if (gui.intersects("squarePanelPriorityUp", mouse)) {
				object.increasePriority(o);
			}
			if (gui.intersects("squarePanelPriorityDown", mouse)) {
				object.decreasePriority(o);
			}
			if (gui.intersects("squarePanelPriorityTop", mouse)) {
				object.setPriorityTop(o);
			}
			if (gui.intersects("squarePanelPriorityBottom", mouse)) {
				object.setPriorityBottom(o);
			}
			if (gui.intersects("squarePanelSortOrder", mouse)) {
				object.toggleGroupSortOrder(o);
			}
		}

		/*
		 * Sandbox Tools
		 * A second click on the spawn or erase button moves on to the next type.
		 */
		if (gui.intersects("squarePanelSpawnMob", mouse)) {
			// Checked before setMode, so the first click only enters spawn mode.
			if (overlay.getInterfaceMode() == InterfaceMode.SPAWN_MOB) {
				gui.nextSpawnMobType();
			}
			setMode(InterfaceMode.SPAWN_MOB, null);
		}
		if (gui.intersects("squarePanelSpawnResource", mouse)) {
			if (overlay.getInterfaceMode() == InterfaceMode.SPAWN_RESOURCE) {
				gui.nextSpawnResourceType();
			}
			setMode(InterfaceMode.SPAWN_RESOURCE, null);
		}
		if (gui.intersects("squarePanelErase", mouse)) {
			if (overlay.getInterfaceMode() == InterfaceMode.ERASE) {
				gui.nextEraseMode();
			}
			setMode(InterfaceMode.ERASE, null);
		}
		if (gui.intersects("squarePanelHole", mouse)) {
			setMode(InterfaceMode.HOLE, null);
		}
		if (gui.intersects("squarePanelPatch", mouse)) {
			setMode(InterfaceMode.PATCH, null);
		}

		/*
		 * Minimap: centre the view on the clicked tile
		 */
		if (gui.intersectsMinimap(mouse)) {
			// The clicked tile's left and top edges land at the view centre. With a world width of
			// 800 and 32-pixel tiles, tile 10 gives 400 - 320 = 80.
			map.setMapPosition(ScaleControl.getWorldWidth() / 2 - gui.getMinimapTileX(mouse) * map.getTileWidth(),
					ScaleControl.getWorldHeight() / 2 - gui.getMinimapTileY(mouse) * map.getTileHeight());
		}

		/*
		 * Building Catalogue
		 */
		if (!gui.buildListNavigate(mouse)) {
			TileSet t = gui.getBuildListObject(mouse);
			if (t != null) {
				setObject(t);
			}
		}

		sound.playButtonClick();
	}

	/**
	 * Selects the mob under the mouse, else the building, else nothing, for both the overlay's
	 * details and the help tips.
	 */
	private void select() {
		MobBase m = mob.getMobAt(mouse);
		ObjectBase o = object.getObjectAt(mouse);
		// A mob under the mouse wins over a building. Items that refuse selection fall through to
		// the next case.
		if (m != null && !m.getNoSelect()) {
			overlay.setSelectedMob(m);
			help.setSelectedMob(m);
			help.setSelectedObject(null);
		} else if (o != null && !o.canNotSelect()) {
			overlay.setSelectedObject(o);
			help.setSelectedObject(o);
			help.setSelectedMob(null);
		} else {
			overlay.resetSelection();
			help.setSelectedObject(null);
			help.setSelectedMob(null);
		}
	}

	/**
	 * Places the chosen building as a construction site. The camp may be placed without a free
	 * building slot and outside the range map. In Sandbox, holding accent builds it at once and
	 * ignores the range map. The first camp of a world-map game brings the villagers and their
	 * wood and rock in from limbo.
	 */
	private void placeObject(int tileX, int tileY) throws SlickException {
		boolean camp = placeType == TileSet.CASTLE_1;
		boolean autobuild = gameMode == GameMode.SANDBOX && map.getAccentMode();
		// Counted before placing, since after a successful placement the count would already be 1.
		boolean firstCamp = camp && object.objectCount(TileSet.CASTLE_1) == 0;

		// Ancillaries use their own slot limit and every other building uses the general one. The
		// camp skips both checks.
		if ((placeType == TileSet.ANCILLARY && object.canBuildNewAncillary())
				|| (placeType != TileSet.ANCILLARY && object.canBuildNewBuilding())
				|| camp) {
			// The last argument is true for the camp as well as for autobuild, which lets the camp
			// be placed outside the range map.
			ObjectBase o = map.placeObject(tileX, tileY, placeType, autobuild ? ObjectSubType.BUILT : ObjectSubType.CONSTRUCTION, autobuild || camp);

			// A null result means nothing was placed, so no spawn-in happens for a failed first
			// camp.
			if (o != null && firstCamp && save.getActiveSave().getGameType() == GameType.WORLD_MAP) {
				// These are pixel coordinates of the tile's centre. With 32-pixel tiles, tile 5
				// gives 5 * 32 + 16 = 176.
				influence.specialInitialWorldMapSpawnIn(tileX * map.getTileWidth() + map.getTileWidth() / 2, tileY * map.getTileHeight() + map.getTileHeight() / 2);
			}
		}
	}

	/**
	 * Changes the interface mode; workType is the resource for harvest work and null otherwise.
	 */
	private void setMode(InterfaceMode mode, ResourceType type) {
		overlay.setMode(mode, type);
		// Kept equal to the overlay's work type, because the overlay has no getter for it and
		// gui.update needs it.
		workType = type;
		gui.resetBuildList();
	}

	/**
	 * Chooses a building or wall for placement.
	 */
	private void setObject(TileSet t) {
		placeType = t;
		// Cleared so the work bar no longer shows a harvest resource while placing.
		workType = null;
		overlay.setObject(t, ObjectSubType.CONSTRUCTION);
	}

	/**
	 * Chooses the spell a map click casts. While something is held, Grab stands for Drop, which
	 * the player never chooses directly.
	 */
	private void selectSpell(SpellType t) {
		// setMode clears the work type and the build list before the spell is chosen.
		setMode(InterfaceMode.INFLUENCE, null);
		// Grab becomes Drop while a mob or resource is held.
		if (t == SpellType.GRAB && (influence.getMobGrabbed() != null || influence.getResourceGrabbed() != null)) {
			t = SpellType.DROP;
		}
		influence.setSelectedSpell(t);
	}

	/**
	 * Drops the open tip from the queue and opens the oldest one left.
	 */
	private void nextTip() {
		help.removeTip(gui.getActiveTip());
		gui.removeActiveTip();
		gui.setNextTip();
	}

	/**
	 * Back to selecting, with nothing selected and the popouts closed.
	 */
	private void cancel() {
		setMode(InterfaceMode.SELECT, null);
		overlay.resetSelection();
		help.setSelectedObject(null);
		help.setSelectedMob(null);
		gui.resetGUI();
	}

	/**
	 * Saves (limbo too for world-map games) and returns to the world map, or to the main menu for
	 * a skirmish.
	 */
	private void exitGame() throws SlickException {
		// The save is written before the transition starts.
		save.saveGame();
		if (save.getActiveSave().getGameType() == GameType.WORLD_MAP) {
			transition.startTransition(Game.getWorldMapState());
		} else {
			transition.startTransition(Game.getMainMenuState());
		}
		sound.playButtonClick();
	}

	public void mouseWheelMoved(int change) {
		try {
			// Wheel changes of 50 or less either way are ignored. The exception is only printed
			// because this listener cannot throw.
			if (change > 50) {
				zoomIn();
			}
			if (change < -50) {
				zoomOut();
			}
		}
		catch (SlickException e) {
			e.printStackTrace();
		}
	}

	private void zoomIn() throws SlickException {
		// The sizes must be read before the scale changes; read afterwards, the adjustment in
		// zoomUpdate would always be zero.
		int originalWidth = ScaleControl.getWorldWidth();
		int originalHeight = ScaleControl.getWorldHeight();
		ScaleControl.increaseWorldScale();
		zoomUpdate(originalWidth, originalHeight);
	}

	private void zoomOut() throws SlickException {
		int originalWidth = ScaleControl.getWorldWidth();
		int originalHeight = ScaleControl.getWorldHeight();
		ScaleControl.decreaseWorldScale();
		zoomUpdate(originalWidth, originalHeight);
	}

	/**
	 * Keeps the view centred on the same point when the zoom changes, as on the world map.
	 */
	private void zoomUpdate(int originalWidth, int originalHeight) {
		// The offset is half the change in visible world size, so the point at the centre stays
		// put. If the visible width drops from 960 to 640, the map moves by (640 - 960) / 2 =
		// -160. Integer division drops half a pixel when the change is odd.
		int adjustmentWidth = (ScaleControl.getWorldWidth() - originalWidth) / 2;
		int adjustmentHeight = (ScaleControl.getWorldHeight() - originalHeight) / 2;
		map.setMapPosition(map.getMapX() + adjustmentWidth, map.getMapY() + adjustmentHeight);
	}
}
