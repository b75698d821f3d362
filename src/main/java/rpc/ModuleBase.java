/*
 * Base class for game modules. It holds references to the shared modules, copied from StateBase's
 * static getters when initModule runs, together with the initialized and synced flags. Subclasses
 * call super.initModule before using any reference, since each one stays null until then. initLoad
 * dispatches, by the current state's game mode and by whether the active save is new, to a pair of
 * new and load hooks. The default hooks forward to one another, so most modes end at
 * newPlaySurvival and one override covers several modes.
 */
package rpc;

import org.newdawn.slick.SlickException;

import rpc.font.FontModule;
import rpc.help.HelpModule;
import rpc.influence.InfluenceModule;
import rpc.lighting.LightingModule;
import rpc.map.CollisionModule;
import rpc.map.DepthModule;
import rpc.map.MapAIModule;
import rpc.map.MapModule;
import rpc.map.MiniMapModule;
import rpc.map.WorkSelectionModule;
import rpc.mobs.MobModule;
import rpc.mobs.SpawnModule;
import rpc.mobs.essence.EssenceModule;
import rpc.mobs.jobs.MobJobModule;
import rpc.objects.ObjectModule;
import rpc.objects.towers.missiles.MissileModule;
import rpc.particles.ParticleModule;
import rpc.particles.projectiles.ProjectileModule;
import rpc.resources.ResourceModule;
import rpc.save.SaveModule;
import rpc.states.StateBase;
import rpc.weather.WeatherModule;

public class ModuleBase {
	/**
	 * Set true by initModule and false by resetModule; read through isInitialized.
	 */
	protected boolean initialized;
	/**
	 * Only cleared in this class, by resetModule; read through isSynced.
	 */
	protected boolean synced;
	/**
	 * The state passed to the latest initModule. initLoad reads the game mode from it, so initLoad
	 * needs initModule to have run first.
	 */
	protected StateBase currentState;
	/**
	 * This and the module references below start null and are filled in initModule; resetModule
	 * leaves them in place.
	 */
	protected BackgroundModule background;
	protected CollisionModule collision;
	protected DataModule data;
	protected DepthModule depth;
	protected MobModule mob;
	protected MobJobModule mobJob;
	protected EssenceModule essence;
	protected FontModule font;
	protected HelpModule help;
	protected InfluenceModule influence;
	protected LightingModule lighting;
	protected MapAIModule mapAI;
	protected MapModule map;
	protected RoadModule road;
	protected MissileModule missile;
	protected MiniMapModule miniMap;
	protected ObjectModule object;
	protected ParticleModule particle;
	protected ProfileModule profile;
	protected ProjectileModule projectile;
	protected ResourceModule resource;
	protected SaveModule save;
	protected ShadowModule shadow;
	protected SoundModule sound;
	protected SpawnModule spawn;
	protected TimeModule time;
	protected TransitionModule transition;
	protected WeatherModule weather;
	protected WorkSelectionModule workSelection;

	protected boolean debug = false;

	public ModuleBase() {

	}

	/**
	 * Copies every shared module reference at call time, so if StateBase later returns a different
	 * module, this module sees it only after another initModule.
	 */
	public void initModule(StateBase state) throws SlickException {
		this.initialized = true;
		this.currentState = state;
		background = StateBase.getBackgroundModule();
		collision = StateBase.getCollisionModule();
		data = StateBase.getDataModule();
		depth = StateBase.getDepthModule();
		mob = StateBase.getMobModule();
		mobJob = StateBase.getMobJobModule();
		essence = StateBase.getEssenceModule();
		font = StateBase.getFontModule();
		help = StateBase.getHelpModule();
		influence = StateBase.getInfluenceModule();
		lighting = StateBase.getLightingModule();
		map = StateBase.getMapModule();
		road = StateBase.getRoadModule();
		mapAI = StateBase.getMapAIModule();
		missile = StateBase.getMissileModule();
		miniMap = StateBase.getMiniMapModule();
		object = StateBase.getObjectModule();
		particle = StateBase.getParticleModule();
		profile = StateBase.getProfileModule();
		projectile = StateBase.getProjectileModule();
		resource = StateBase.getResourceModule();
		save = StateBase.getSaveModule();
		shadow = StateBase.getShadowModule();
		sound = StateBase.getSoundModule();
		spawn = StateBase.getSpawnModule();
		time = StateBase.getTimeModule();
		transition = StateBase.getTransitionModule();
		weather = StateBase.getWeatherModule();
		workSelection = StateBase.getWorkSelectionModule();
	}

	/**
	 * Clears both flags but keeps the module references and currentState.
	 */
	public void resetModule() throws SlickException {
		this.initialized = false;
		this.synced = false;
	}

	/**
	 * Per-frame hooks; modules that draw or tick without arguments override them. Both do nothing
	 * by default.
	 */
	public void render() throws SlickException {

	}

	public void update() throws SlickException {

	}

	/**
	 * At most one hook runs, the one for the matching game mode; a mode outside the seven checked
	 * values runs none.
	 */
	protected void initLoad() throws SlickException {
		StateBase.GameMode gameMode = currentState.getGameMode();

		// A missing active save takes the load branch, as does a save that is not a new game.
		if (save.getActiveSave() != null && save.getActiveSave().isNewGame()) {	// Starting a new game
			if (gameMode == StateBase.GameMode.SURVIVAL) {
				newPlaySurvival();
			}

			if (gameMode == StateBase.GameMode.PEACEFUL) {
				newPlayPeaceful();
			}

			if (gameMode == StateBase.GameMode.SANDBOX) {
				newPlaySandbox();
			}

			if (gameMode == StateBase.GameMode.MAP_EDITOR) {
				newMapEditor();
			}

			if (gameMode == StateBase.GameMode.MAIN_MENU) {
				newMainMenu();
			}

			if (gameMode == StateBase.GameMode.DRAWING_BOARD) {
				newDrawingBoard();
			}

			if (gameMode == StateBase.GameMode.WORLD_MAP) {
				newWorldMap();
			}
		} else {	// Loading an existing game
			if (gameMode == StateBase.GameMode.SURVIVAL) {
				loadPlaySurvival();
			}

			if (gameMode == StateBase.GameMode.PEACEFUL) {
				loadPlayPeaceful();
			}

			if (gameMode == StateBase.GameMode.SANDBOX) {
				loadPlaySandbox();
			}

			if (gameMode == StateBase.GameMode.MAP_EDITOR) {
				loadMapEditor();
			}

			if (gameMode == StateBase.GameMode.MAIN_MENU) {
				loadMainMenu();
			}

			if (gameMode == StateBase.GameMode.DRAWING_BOARD) {
				loadDrawingBoard();
			}

			if (gameMode == StateBase.GameMode.WORLD_MAP) {
				loadWorldMap();
			}
		}
	}

	/**
	 * Default chain: a survival load behaves like a new survival game.
	 */
	protected void loadPlaySurvival() throws SlickException {
		newPlaySurvival();
	}

	/**
	 * Empty by default. It is where both the new and the load paths end for five of the seven
	 * modes: survival, peaceful, sandbox, map editor and main menu.
	 */
	protected void newPlaySurvival() throws SlickException {

	}

	/**
	 * Peaceful and sandbox loads go through loadPlaySurvival, so overriding that single hook
	 * changes all three load paths.
	 */
	protected void loadPlayPeaceful() throws SlickException {
		loadPlaySurvival();
	}

	protected void newPlayPeaceful() throws SlickException {
		newPlaySurvival();
	}

	protected void loadPlaySandbox() throws SlickException {
		loadPlaySurvival();
	}

	protected void newPlaySandbox() throws SlickException {
		newPlaySurvival();
	}

	/**
	 * Map editor and main menu loads fall to their own new hooks, which then reach
	 * newPlaySurvival. For example, loadMainMenu runs newMainMenu and then newPlaySurvival unless
	 * a subclass overrides either one.
	 */
	protected void loadMapEditor() throws SlickException {
		newMapEditor();
	}

	protected void newMapEditor() throws SlickException {
		newPlaySurvival();
	}

	protected void loadMainMenu() throws SlickException {
		newMainMenu();
	}

	protected void newMainMenu() throws SlickException {
		newPlaySurvival();
	}

	protected void loadDrawingBoard() throws SlickException {
		newDrawingBoard();
	}

	/**
	 * Drawing board and world map never reach the survival hooks; both do nothing unless
	 * overridden.
	 */
	protected void newDrawingBoard() throws SlickException {

	}

	protected void loadWorldMap() throws SlickException {
		newWorldMap();
	}

	protected void newWorldMap() throws SlickException {

	}

	public boolean isInitialized() {
		return this.initialized;
	}

	public boolean isSynced() {
		return this.synced;
	}
}
