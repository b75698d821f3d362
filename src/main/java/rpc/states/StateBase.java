/*
 * Base game state that the program's screens share: it owns one static instance of every game
 * module, lets each state choose which modules it needs through its load flags, and brings those
 * modules up one step per update while a loading screen is drawn. The Slick state manager drives
 * the calls. init runs once and prepares input, cursors and loading art. enter re-arms loading,
 * and each following update calls loadState until every flagged module is initialized and synced.
 * leave resets the flagged modules. Between these, the class turns the screen mouse into map and
 * tile coordinates, draws a debug panel, saves screenshots, switches fullscreen and reacts to
 * window resizes.
 */
package rpc.states;

import java.awt.Toolkit;
import java.io.File;
import java.io.FileNotFoundException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Scanner;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.Input;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.SpriteSheet;
import org.newdawn.slick.geom.Rectangle;
import org.newdawn.slick.imageout.ImageOut;
import org.newdawn.slick.state.BasicGameState;
import org.newdawn.slick.state.StateBasedGame;

import rpc.BackgroundModule;
import rpc.BrushLoader;
import rpc.DataModule;
import rpc.ImageLoader;
import rpc.ProfileModule;
import rpc.RoadModule;
import rpc.SettingsParser;
import rpc.ShadowModule;
import rpc.SoundModule;
import rpc.TimeModule;
import rpc.TransitionModule;
import rpc.console.Console;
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
import rpc.save.DataHandler;
import rpc.save.SaveModule;
import rpc.system.Game;
import rpc.system.ScaleControl;
import rpc.utilities.Utilities;
import rpc.weather.WeatherModule;

/**
 * Slick state that subclasses extend; a subclass sets the load flags and gameMode, then relies on
 * the loading, input and rendering flow here while overriding hooks such as controlsKeyboard. The
 * modules are static, so every state object reads and changes the same module instances.
 */
public class StateBase extends BasicGameState {
	
	//Game Modes
	public static enum GameMode {
		/**
		 * Each constant carries a short text key; getText returns it, and loadState prints it when
		 * it loads data for any mode other than MAIN_MENU.
		 */
		SPLASH ("splash"), MAIN_MENU ("mainMenu"), SURVIVAL ("survival"), PEACEFUL ("peaceful"), SANDBOX ("sandbox"), MAP_EDITOR ("mapEditor"), DRAWING_BOARD ("drawingBoard"), WORLD_MAP ("worldMap");
		
		/**
		 * Fixed per constant by the enum constructor; getText never returns null for a declared
		 * constant.
		 */
		private final String gameModeText;     
		
		GameMode(String gameModeText) {
			this.gameModeText = gameModeText;
		}
		
		public String getText() {
			return this.gameModeText;
		}
	}
	/**
	 * Same pattern as GameMode; nothing in this class reads it.
	 */
	public static enum GameType {
		WORLD_MAP ("worldMap"), SKIRMISH ("skirmish");
		
		private final String gameTypeText;     
		
		GameType(String gameTypeText) {
			this.gameTypeText = gameTypeText;
		}
		
		public String getText() {
			return this.gameTypeText;
		}
	}
	/**
	 * Set through setGameMode. loadState compares it with MAIN_MENU and calls getText on it, so it
	 * must be non-null before the first load. Otherwise the inequality holds and getText throws.
	 */
	protected GameMode gameMode;

	
	//Create Modules
	protected static BackgroundModule background = new BackgroundModule();
	/**
	 * Each module field is static and created when the class loads, so all states share one
	 * instance. A module that an earlier state initialized and did not reset passes the
	 * isInitialized checks in loadState and is not loaded again.
	 */
	protected static CollisionModule collision = new CollisionModule();
	protected static DataModule data = new DataModule();
	protected static DepthModule depth = new DepthModule();
	protected static MobModule mob = new MobModule();
	protected static MobJobModule mobJob = new MobJobModule();
	protected static EssenceModule essence = new EssenceModule();
	protected static FontModule font = new FontModule();
	protected static LightingModule lighting = new LightingModule();
	protected static MapAIModule mapAI = new MapAIModule();
	protected static MapModule map = new MapModule();
	protected static RoadModule road = new RoadModule();
	protected static MiniMapModule miniMap = new MiniMapModule();
	protected static ObjectModule object = new ObjectModule();
	protected static ParticleModule particle = new ParticleModule();
	protected static ProfileModule profile = new ProfileModule();
	protected static ProjectileModule projectile = new ProjectileModule();
	protected static MissileModule missile = new MissileModule();
	protected static ResourceModule resource = new ResourceModule();
	protected static SaveModule save = new SaveModule();
	protected static ShadowModule shadow = new ShadowModule();
	protected static SoundModule sound = new SoundModule();
	protected static SpawnModule spawn = new SpawnModule();
	protected static TimeModule time = new TimeModule();
	protected static TransitionModule transition = new TransitionModule();
	protected static InfluenceModule influence = new InfluenceModule();
	protected static WeatherModule weather = new WeatherModule();
	protected static WorkSelectionModule workSelection = new WorkSelectionModule();
	protected static HelpModule help = new HelpModule();
	
	//Acquire Modules
	public static BackgroundModule getBackgroundModule() {
		// Static accessors give code that has no StateBase reference the same shared instances.
		// Every getter returns the field as it is, without any loading check.
		return background;
	}
	public static CollisionModule getCollisionModule() {
		return collision;
	}
	public static DataModule getDataModule() {
		return data;
	}
	public static DepthModule getDepthModule() {
		return depth;
	}
	public static MobModule getMobModule() {
		return mob;
	}
	public static MobJobModule getMobJobModule() {
		return mobJob;
	}
	public static EssenceModule getEssenceModule() {
		return essence;
	}
	public static FontModule getFontModule() {
		return font;
	}
	public static LightingModule getLightingModule() {
		return lighting;
	}
	public static MapAIModule getMapAIModule() {
		return mapAI;
	}
	public static MapModule getMapModule() {
		return map;
	}	
	public static RoadModule getRoadModule() {
		return road;
	}
	public static MiniMapModule getMiniMapModule() {
		return miniMap;
	}
	public static ObjectModule getObjectModule() {
		return object;
	}
	public static ParticleModule getParticleModule() {
		return particle;
	}
	public static ProfileModule getProfileModule() {
		return profile;
	}
	public static ProjectileModule getProjectileModule() {
		return projectile;
	}
	public static MissileModule getMissileModule() {
		return missile;
	}
	public static ResourceModule getResourceModule() {
		return resource;
	}
	public static SaveModule getSaveModule() {
		return save;
	}
	public static ShadowModule getShadowModule() {
		return shadow;
	}
	public static SoundModule getSoundModule() {
		return sound;
	}
	public static SpawnModule getSpawnModule() {
		return spawn;
	}
	public static TimeModule getTimeModule() {
		return time;
	}
	public static TransitionModule getTransitionModule() {
		return transition;
	}
	public static InfluenceModule getInfluenceModule() {
		return influence;
	}
	public static WeatherModule getWeatherModule() {
		return weather;
	}
	public static WorkSelectionModule getWorkSelectionModule() {
		return workSelection;
	}
	public static HelpModule getHelpModule() {
		return help;
	}
	
	//Boolean to turn on needed modules
	protected boolean loadBackground;
	/**
	 * The load flags select which modules loadState initializes and which ones resetModules
	 * resets. They default to false, so a subclass must set the ones it needs before loading
	 * begins.
	 */
	protected boolean loadCollision;
	protected boolean loadData;
	protected boolean loadDepth;
	protected boolean loadMob;
	protected boolean loadMobJob;
	protected boolean loadEssence;
	protected boolean loadFont;
	protected boolean loadLighting;
	protected boolean loadMapAI;
	protected boolean loadMap;
	protected boolean loadMiniMap;
	protected boolean loadObject;
	protected boolean loadParticle;
	protected boolean loadProfile;
	protected boolean loadProjectile;
	protected boolean loadMissile;
	protected boolean loadResource;
	protected boolean loadRoad;
	protected boolean loadSave;
	protected boolean loadShadow;
	protected boolean loadSound;
	protected boolean loadSpawn;
	protected boolean loadTime;
	protected boolean loadTransition;
	protected boolean loadInfluence;
	protected boolean loadWeather;
	protected boolean loadWorkSelection;
	protected boolean loadHelp;
	
	/**
	 * Checked first in update. While it is true, update only calls loadState and skips input
	 * handling. enter sets it to true; this class never clears it.
	 */
	protected boolean loadingRequired;
	/**
	 * Becomes true after the last loadState step. From then on loadState returns at once until
	 * enter clears the flag again.
	 */
	protected boolean modulesLoaded;
	/**
	 * Marks the one-off setup at the start of a load: the timer, mode switch, message pick and
	 * game data load. It is true after init and after each enter, and false once that block has
	 * run.
	 */
	protected boolean initLoad;

	/**
	 * Label of the module being loaded. loadState also uses it as a marker: when it does not match
	 * a module's name, that pass only stores the name, and the next pass does the work. It is
	 * reset to empty in enter so the first module always takes the label step.
	 */
	protected String currentLoad = "";
	/**
	 * Wall-clock marks around each load step; their difference in milliseconds is printed to the
	 * console.
	 */
	protected long startTime;
	protected long endTime;
	/**
	 * startTimeTotal is stamped when a load starts; enter zeroes both totals.
	 */
	protected long startTimeTotal;
	protected long endTimeTotal;
	
	/**
	 * Loading screen images, read in init and drawn by renderLoadScreen.
	 */
	protected Image loadingLogo;
	protected Image loadingPillar;
	
	//Values for storing info from the StateManager
	protected int stateID;
	/**
	 * Stored in init so that methods without parameters, such as renderLoadScreen,
	 * screenShotListener and setGUI, can reach the container, state manager and graphics.
	 */
	protected GameContainer gc;
	protected StateBasedGame sbg;
	protected Graphics g;
	
	//Mouse Values
	protected Rectangle mouse;
	/**
	 * Slick input taken from the container in init. update and updateCursor read the mouse through
	 * it.
	 */
	protected Input input;
	protected SpriteSheet mouseCursors;
	protected Image mouseCursor;
	protected Image mouseCursorIcon;
	/**
	 * Mouse position in interface units: raw pixels divided by the interface scale in update. Map
	 * and tile lookups start from these values.
	 */
	protected int mouseX;
	protected int mouseY;

	//Debug values
	protected Runtime runtime = Runtime.getRuntime();

	//Take Screen Shot Values
	protected boolean takeScreenShot;

	/**
	 * One entry per line of the loading messages file, filled in init. loadState picks one with
	 * get, which throws on an empty list, so the file must exist and hold at least one line.
	 */
	protected ArrayList<String> randomLoadingMessages = new ArrayList<>();
	protected String randomLoadingMessage;
	
	//New Brush Loader
	protected BrushLoader brushes;
	
	/**
	 * Not read in this class; subclasses can use these switches.
	 */
	protected boolean hideGUI;
	protected boolean debug;
	
	/**
	 * The ID is kept for getID, which the state manager uses to find and switch to this state.
	 */
	public StateBase(int stateID) {
		this.stateID = stateID;
	}
	
	/**
	 * Runs once per state when the game sets up its states, before enter. It captures the
	 * container references, prepares input, cursors and the brush loader, and reads the loading
	 * messages and images that renderLoadScreen and loadState need.
	 */
	public void init(GameContainer gc, StateBasedGame sbg) throws SlickException {
		this.gc = gc;
		this.sbg = sbg;
		g = gc.getGraphics();
		
		//Sets up Keyboard
		input = gc.getInput();
		// With key repeat on, a held key keeps producing key presses for the subclass handlers.
		input.enableKeyRepeat();
		
		//Sets up Cursors
		mouse = new Rectangle(0F, 0F, 1F, 1F);
		// The cursor sheet is cut into 48 by 48 cells. Cell (0,0) is the normal cursor, and
		// updateCursor switches to cell (1,0) while a button is held.
		mouseCursors = new SpriteSheet("res/GUI/cursors.png", 48, 48);
		mouseCursor = mouseCursors.getSprite(0, 0);
		mouseCursorIcon = mouseCursors.getSprite(0, 0);
		
		//Create Brush Loader
		if (brushes == null) {
			// The brush loader is built only when missing, so calling init again keeps the
			// existing loader.
			brushes = new BrushLoader();
		}
		
		//Loading related
		initLoad = true;
		
		//Get Random Loading Messages
		File messageFile = new File("res/loadingMessages.txt");
		// Each line of the file becomes one candidate message, with no filtering of blank lines.
		Scanner messageScanner;
		try {
			messageScanner = new Scanner(messageFile);
			while (messageScanner.hasNextLine()) {
				randomLoadingMessages.add(messageScanner.nextLine());
			}
		} catch (FileNotFoundException e) {
			// When the file is missing the list stays empty. The stack trace is printed and init
			// carries on, but the first loadState will fail when it picks a message.
			e.printStackTrace();
		}
		
		// Both images come through ImageLoader and are drawn on every loading frame.
		loadingLogo = ImageLoader.getImage("res/GUI/mainMenu/logo.png");
		loadingPillar = ImageLoader.getImage("res/GUI/mainMenu/pillar.png");
		
	}
	
	/**
	 * Called from leave. Only modules whose load flag is set in this state are reset, so shared
	 * modules that this state never loaded are left as they are.
	 */
	@SuppressWarnings("static-access")
	private void resetModules() throws SlickException {
		// Console trace naming the mode being torn down; a null gameMode prints as "null" here
		// without failing.
		System.out.println("Resetting " + gameMode);

		//Reset Mode Modules
		if (loadBackground) {
			background.resetModule();
		}
		if (loadCollision) {
			collision.resetModule();
		}
		if (loadData) {
			data.resetModule();
		}
		if (loadDepth) {
			depth.resetModule();
		}
		if (loadMob) {
			mob.resetModule();
		}
		if (loadMobJob) {
			mobJob.resetModule();
		}
		if (loadEssence) {
			essence.resetModule();
		}
		if (loadFont) {
			font.resetModule();
		}
		if (loadLighting) {
			lighting.resetModule();
		}
		if (loadMap) {
			map.resetModule();
		}
		if (loadRoad) {
			road.resetModule();	
		}
		if (loadMapAI) {
			mapAI.resetModule();
		}
		if (loadMiniMap) {
			miniMap.resetModule();
		}
		if (loadObject) {
			object.resetModule();
		}
		if (loadParticle) {
			particle.resetModule();
		}
		if (loadProfile) {
			profile.resetModule();
		}
		if (loadProjectile) {
			projectile.resetModule();
		}
		if (loadMissile) {
			missile.resetModule();
		}
		if (loadResource) {
			resource.resetModule();
		}
		if (loadSave) {
			save.resetModule();
		}
		if (loadShadow) {
			shadow.resetModule();
		}
		if (loadSound) {
			sound.resetModule();
		}
		if (loadSpawn) {
			spawn.resetModule();
		}
		if (loadTime) {
			time.resetModule();
		}
		if (loadTransition) {
			transition.resetModule();
		}
		if (loadInfluence) {
			influence.resetModule();
		}
		if (loadWeather) {
			weather.resetModule();
		}
		if (loadWorkSelection) {
			workSelection.resetModule();
		}
		if (loadHelp) {
			help.resetModule();
		}
				
	}
	
	/**
	 * Base frame drawing: it clears the screen and paints it black, then lets subclasses draw on
	 * top. The fill overhangs each edge by 16 pixels, so a 1280 by 720 display gets a rectangle
	 * from (-16,-16) that is 1312 by 752. A resize is handled here, before the subclass draws.
	 */
	public void render(GameContainer gc, StateBasedGame sbg, Graphics g) throws SlickException {
		
		g.clear();
		
		//Background
		g.setColor(Color.black);
		g.fillRect(-16, -16, Display.getWidth() + 32F, Display.getHeight() + 32F);
		
		//Adjust if Display has Changed
		if (Display.wasResized()) {
			// setGUI rebuilds the display mode and scale values so that later drawing in the same
			// frame uses the new size.
			setGUI();
		}
		
	}

	/**
	 * Draws the loading screen in interface units: the graphics are scaled first, so every
	 * position below is measured against the interface width and height, not raw pixels.
	 */
	protected void renderLoadScreen() {

		g.scale(ScaleControl.getInterfaceScale(), ScaleControl.getInterfaceScale());
		
		// The font module loads in an early loadState step, so for the first frames only the
		// images appear. The text is added once the font is ready.
		if (font.isInitialized()) {
			// Wraps the chosen message at 38 characters so it fits between the pillars.
			String message = Utilities.wrapString(randomLoadingMessage, 38);
			// Text sits around the vertical centre: the header is 40 units above it, the module
			// label 10 above, and the message 50 below. The leading $-codes pick the text colours.
			font.drawString((ScaleControl.getInterfaceWidth() / 2), (ScaleControl.getInterfaceHeight() / 2) - 40F, "$GRE1LOADING", FontModule.FontType.HEADER, 4, true);
			font.drawString((ScaleControl.getInterfaceWidth() / 2), (ScaleControl.getInterfaceHeight() / 2) - 10F, currentLoad.toUpperCase(), FontModule.FontType.BODY, 3, true);
			font.drawString((ScaleControl.getInterfaceWidth() / 2), (ScaleControl.getInterfaceHeight() / 2) + 50F, "$YEL1" + message, FontModule.FontType.BODY, 2, true);
		}

		// The logo is centred 110 units above the middle of the screen.
		loadingLogo.drawCentered(ScaleControl.getInterfaceWidth() / 2, (ScaleControl.getInterfaceHeight() / 2) - 110F);
		loadingPillar.draw(-96F, 0F);
		// The right pillar mirrors the left one, which starts 96 units off screen. With an
		// interface width of 640 and a 256-wide pillar, the left one covers 0 to 160 and the right
		// one starts at (640 - 256) + 96 = 480, covering 480 to 640.
		loadingPillar.draw((float) (ScaleControl.getInterfaceWidth() - loadingPillar.getWidth()) + 96F, 0F);
		
	}
	
	/**
	 * Debug panel anchored at (x, y): a translucent box 220 by 250, then rows of values 10 units
	 * apart. It needs the font and map modules loaded, since it calls into both without checks.
	 */
	protected void renderDebug(float x, float y) {
		g.draw(mouse);
		
		//Background Info
		g.setColor(new Color(0, 0, 0, 200));
		g.fillRect(x - 5F, y + 5F, 220F, 250F);
		
		font.drawString(x, y + 15F, "$GRE1FPS: " + gc.getFPS(), FontModule.FontType.BODY, 1);
		font.drawString(x, y + 25F, "$BLU0Map: " + map.getMapX() + " " + map.getMapY(), FontModule.FontType.BODY, 1);
		font.drawString(x, y + 45F, "$RED0Particle Count: " + particle.getParticleCount(), FontModule.FontType.BODY, 1);
		font.drawString(x, y + 55F, "Mouse: " + mouseX + "," + mouseY, FontModule.FontType.BODY, 1);
		font.drawString(x, y + 65F, "Tile:" + getMouseTileX() + " " + getMouseTileY(), FontModule.FontType.BODY, 1);
		// Memory values come from the JVM Runtime and are divided by 1048576, so they are shown in
		// whole mebibytes.
		font.drawString(x, y + 85F, "$CYA1Used Memory: " + ((runtime.totalMemory() - runtime.freeMemory()) / 1048576L), FontModule.FontType.BODY, 1);
		font.drawString(x, y + 95F, "$CYA1Free Memory: " + (runtime.freeMemory() / 1048576L), FontModule.FontType.BODY, 1);
		font.drawString(x, y + 105F, "$CYA1Total Memory: " + (runtime.totalMemory() / 1048576L), FontModule.FontType.BODY, 1);
		font.drawString(x, y + 115F, "$CYA1Maximum Memory: " + (runtime.maxMemory() / 1048576L), FontModule.FontType.BODY, 1);
		font.drawString(x, y + 125F, "$YEL1Resolution: " + Display.getWidth() + "x" + Display.getHeight(), FontModule.FontType.BODY, 1);
		font.drawString(x, y + 135F, "$YEL1Viewport: " + ScaleControl.getInterfaceWidth() + "x" + ScaleControl.getInterfaceHeight(), FontModule.FontType.BODY, 1);
		font.drawString(x, y + 145F, "$YEL1UI Scale: " + ScaleControl.getInterfaceScale(), FontModule.FontType.BODY, 1);
		font.drawString(x, y + 155F, "$PIN1World Scale: " + ScaleControl.getWorldScale(), FontModule.FontType.BODY, 1);

		//Masks
		try {
			font.drawString(x, y + 175F, "$GRE0Layer Base Terrain (B):", FontModule.FontType.BODY, 1);
			// Each tile row looks up the tile id under the mouse in one map layer, and the value
			// is drawn at a fixed 155-unit offset after its label.
			font.drawString(x + 155F, y + 175F, "$BLU0" + map.getTileId(getMouseTileX(), getMouseTileY(), map.getLayerBaseTerrainBottom()), FontModule.FontType.BODY, 1);
			font.drawString(x, y + 185F, "$GRE0Layer Base Terrain (T):", FontModule.FontType.BODY, 1);
			font.drawString(x + 155F, y + 185F, "$BLU0" + map.getTileId(getMouseTileX(), getMouseTileY(), map.getLayerBaseTerrainTop()), FontModule.FontType.BODY, 1);
			font.drawString(x, y + 195F, "$GRE0Layer Terrain (B):", FontModule.FontType.BODY, 1);
			font.drawString(x + 155F, y + 195F, "$BLU0" + map.getTileId(getMouseTileX(), getMouseTileY(), map.getLayerTerrainBottom()), FontModule.FontType.BODY, 1);
			font.drawString(x, y + 205F, "$GRE0Layer Terrain (T):", FontModule.FontType.BODY, 1);
			font.drawString(x + 155F, y + 205F, "$BLU0" + map.getTileId(getMouseTileX(), getMouseTileY(), map.getLayerTerrainTop()), FontModule.FontType.BODY, 1);
			font.drawString(x, y + 215F, "$GRE0Layer Roads:", FontModule.FontType.BODY, 1);
			font.drawString(x + 155F, y + 215F, "$BLU0" + map.getTileId(getMouseTileX(), getMouseTileY(), map.getLayerRoads()), FontModule.FontType.BODY, 1);
			font.drawString(x, y + 225F, "$GRE0Layer Topography (T):", FontModule.FontType.BODY, 1);
			font.drawString(x + 155F, y + 225F, "$BLU0" + map.getTileId(getMouseTileX(), getMouseTileY(), map.getLayerTopographyBottom()), FontModule.FontType.BODY, 1);
			font.drawString(x, y + 235F, "$GRE0Layer Topography (B):", FontModule.FontType.BODY, 1);
			font.drawString(x + 155F, y + 235F, "$BLU0" + map.getTileId(getMouseTileX(), getMouseTileY(), map.getLayerTopographyTop()), FontModule.FontType.BODY, 1);
		} catch (Exception e) {
			// Any exception from the layer lookups lands here. Rows drawn before the failure stay,
			// and the warning is written over the first layer row.
			font.drawString(x, y + 175F, "$RED1Mouse Out of Bounds", FontModule.FontType.BODY, 1);
		}
		
	}
	
	/**
	 * Runs every frame. While loading is required it performs at most one loadState step and
	 * returns, so each step is followed by a rendered frame. Otherwise it updates the mouse and
	 * runs the control hooks.
	 */
	public void update(GameContainer container, StateBasedGame game, int delta) throws SlickException {

		//Call for loading if needed
		if (loadingRequired) {
			loadState();
			return;
		}
		
		//Mouse Cursor
		mouseX = input.getMouseX() / ScaleControl.getInterfaceScale();
		// Raw pixels are divided by the interface scale with integer division, so the result is
		// truncated. For example, a mouse at pixel 803 with scale 2 becomes 401.
		mouseY = input.getMouseY() / ScaleControl.getInterfaceScale();
		// Keyboard handling runs before mouse handling in each frame, after the mouse position has
		// been refreshed.
		controlsKeyboard();
		controlsMouse();
		
	}
		
	/**
	 * Empty hook; subclasses put their keyboard handling here.
	 */
	protected void controlsKeyboard() throws SlickException {
		
	}
	
	/**
	 * Default mouse handling: update the cursor image, then, once the particle module is ready,
	 * sometimes spawn particles near the cursor's map position.
	 */
	protected void controlsMouse() throws SlickException {

		updateCursor();
		
		//Smoke and Sparkle Particles
		if (particle.isInitialized()) {
			// Particles appear only on updates where randomInt(10) returns 0. Each one gets its
			// own random offset of randomInt(16) - 8 pixels on each axis around the cursor's map
			// point.
			if (Utilities.randomInt(10) == 0) {
				particle.newParticle(getMouseOnMapX() + Utilities.randomInt(16) - 8, getMouseOnMapY() + Utilities.randomInt(16) - 8, ParticleModule.ParticleType.SMOKE, ParticleModule.ParticleSet.GRAY);
				particle.newParticle(getMouseOnMapX() + Utilities.randomInt(16) - 8, getMouseOnMapY() + Utilities.randomInt(16) - 8, ParticleModule.ParticleType.SPARKLE, ParticleModule.ParticleSet.MAGIC_GREEN);
			}
		}
	}
	
	/**
	 * Left (0) or right (1) button held selects the pressed cursor cell; any other state selects
	 * the normal one.
	 */
	protected void updateCursor() {
		if (input.isMouseButtonDown(0) || input.isMouseButtonDown(1)) {
			mouseCursor = mouseCursors.getSprite(1, 0);
		} else {
			mouseCursor = mouseCursors.getSprite(0, 0);
		}
		
	}
	
	/**
	 * Runs each time the state becomes active. It registers the state with Game and clears the
	 * loading state, so the next update begins a full loadState pass: the initLoad setup first,
	 * then each flagged module not yet initialized.
	 */
	public void enter(GameContainer gc, StateBasedGame sbg) throws SlickException {
		Game.setCS(this);
		loadingRequired = true;
		modulesLoaded = false;
		initLoad = true;
		currentLoad = "";
		endTimeTotal = 0;
		startTimeTotal = 0;
	}
	
	/**
	 * Resets the modules this state flagged. Because the modules are static, the next state starts
	 * from the reset instances.
	 */
	public void leave(GameContainer gc, StateBasedGame sbg) throws SlickException {
		resetModules();
	}

	/**
	 * Saves one screenshot when takeScreenShot is set, then clears the flag, so one request writes
	 * exactly one file. Files go to the screenShots folder, which is created if missing.
	 */
	protected void screenShotListener() throws SlickException {
		
		//Create and Store Screenshot
		if (takeScreenShot) {
			//Find Path
			boolean findNextScreenShot = true;
			// The counter starts at 1 and rises until a free name is found. If the -1 and -2 files
			// for today already exist, the image is written as -3.
			int screenShotNumber = 1;
			DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			Date date = new Date();	
			File screenShotFolder = new File("screenShots/");
			if (!screenShotFolder.exists()) {
				screenShotFolder.mkdirs();
			}
			File screenShotFile = new File("screenShots/InDev-" + dateFormat.format(date) + "-" + screenShotNumber + ".png");
			// The screen is copied into an image of the container size before the name search
			// starts, so the file gets this frame's contents.
			Image screenShot = new Image(gc.getWidth(), gc.getHeight());
			g.copyArea(screenShot, 0, 0);
			
			while (findNextScreenShot) {
				if (!screenShotFile.exists() || screenShotFile.isDirectory()) {
					ImageOut.write(screenShot, screenShotFile.toString(), false);
					findNextScreenShot = false;
				} else {
					screenShotNumber++;
					screenShotFile = new File("screenShots/InDev-" + dateFormat.format(date) + "-" + screenShotNumber + ".png");
				}
			}
			
			//Reset Values
			screenShotFolder = null;
			screenShotFile = null;
			// destroy releases the image's texture, since a new one is made for each screenshot.
			screenShot.destroy();
			takeScreenShot = false;
			// Asks the JVM to run a collection after the large image is dropped; the JVM may
			// ignore the request.
			System.gc();
		}
	}
	
	/**
	 * After a window resize, the container is switched to a windowed mode that matches the new
	 * display size. Then ScaleControl recomputes the interface and world scales that drawing and
	 * mouse conversion use.
	 */
	protected void setGUI() throws SlickException {
		if (Display.wasResized()) {
			((AppGameContainer) gc).setDisplayMode(Display.getWidth(), Display.getHeight(), false);
		}
		
		//Set Scale
		ScaleControl.setDisplay();

	}
	
	/**
	 * Switches between fullscreen and windowed mode based on the saved setting, then stores the
	 * new setting and grabs the mouse only in fullscreen.
	 */
	protected void toggleFullScreen() throws SlickException {
		if (SettingsParser.getFullScreen()) {
			Console.out("Switching to Windowed mode.", false);
			//Resize Display
			int width = Display.getDesktopDisplayMode().getWidth() - 100;
			// The windowed size is the desktop size minus 100 by 200, raised to ScaleControl's
			// minimum when smaller. A 1920 by 1080 desktop gives 1820 by 880.
			int height = Display.getDesktopDisplayMode().getHeight() - 200;
			if (width < ScaleControl.getMinWidth()) {
				width = ScaleControl.getMinWidth();
			}
			if (height < ScaleControl.getMinHeight()) {
				height = ScaleControl.getMinHeight();
			}
			((AppGameContainer) gc).setDisplayMode(width, height, false);
			SettingsParser.setFullScreen(false);
			Mouse.setGrabbed(false);
		} else {
			Console.out("Switching to Fullscreen mode.", false);
			// Fullscreen takes the screen size from AWT's default toolkit.
			Toolkit t = Toolkit.getDefaultToolkit();
			//Resize Display
			((AppGameContainer) gc).setDisplayMode(t.getScreenSize().width, t.getScreenSize().height, true);
			SettingsParser.setFullScreen(true);
			Mouse.setGrabbed(true);
		}
	}
	
	/**
	 * Performs at most one loading step per call, so update can draw a frame between steps. For a
	 * module that is flagged but not initialized, the first call only stores its name in
	 * currentLoad, which lets renderLoadScreen show it, and the second call runs initModule and
	 * logs its time. The else-if order is the load order. The font comes first so the loading text
	 * can appear early, and the map's three FBO refreshes follow its init. The sync steps run
	 * after every flagged init, need no flag and take one call each. With only font and map
	 * flagged, calls 1 to 2 load the font and calls 3 to 10 do the map and its FBOs.
	 */
	protected void loadState() throws SlickException {

		if (modulesLoaded) {
			return;
		}
		
		// One-off setup per enter: it starts the total timer, puts Game into load mode, picks the
		// message the loading screen shows and loads saved game data.
		if (initLoad) {
			startTimeTotal = System.currentTimeMillis();
			Game.setModeLoad();
			Console.out("Loading Game", true);
			randomLoadingMessage = randomLoadingMessages.get(Utilities.randomInt(randomLoadingMessages.size()));
			
			//Load Game Data
			if (gameMode != GameMode.MAIN_MENU) {
				System.out.println("Loading" + gameMode.getText());
				DataHandler.loadData();
			}
			
			initLoad = false;
		}
			
		//Load Mode Modules
		if (loadFont && !font.isInitialized()) {
			
			if (!currentLoad.equals("Font Module")) {
				currentLoad = "Font Module";
				return;
			} else {
				startTime = System.currentTimeMillis();
				font.initModule(this);
				endTime = System.currentTimeMillis();
				Console.out("Font Module: " + (endTime - startTime), true);
				return;
			}
			
		} else if (loadSave && !save.isInitialized()) {
			
			if (!currentLoad.equals("Save Module")) {
				currentLoad = "Save Module";
				return;
			} else {
				startTime = System.currentTimeMillis();
				save.initModule(this);
				endTime = System.currentTimeMillis();
				Console.out("Save Module: " + (endTime - startTime), true);
				return;
			}
			
		} else if (loadTime && !time.isInitialized()) {
			
			if (!currentLoad.equals("Time Module")) {
				currentLoad = "Time Module";
				return;
			} else {
				startTime = System.currentTimeMillis();
				time.initModule(this);
				endTime = System.currentTimeMillis();
				Console.out("Time Module: " + (endTime - startTime), true);
				return;
			}
			
		} else if (loadMap && !map.isInitialized()) {

			if (!currentLoad.equals("Map Module")) {
				currentLoad = "Map Module";
				return;
			} else {
				startTime = System.currentTimeMillis();
				map.initModule(this);
				endTime = System.currentTimeMillis();
				Console.out("Map Module: " + (endTime - startTime), true);
				return;
			}
			
		} else if (loadMap && !map.isBottomFBOLoaded()) {

			if (!currentLoad.equals("Map Bottom FBO")) {
				currentLoad = "Map Bottom FBO";
				return;
			} else {
				startTime = System.currentTimeMillis();
				map.refreshFullBottom();
				endTime = System.currentTimeMillis();
				Console.out("Map Bottom FBO: " + (endTime - startTime), true);
				return;
			}
			
		} else if (loadMap && !map.isMiddleFBOLoaded()) {

			if (!currentLoad.equals("Map Middle FBO")) {
				currentLoad = "Map Middle FBO";
				return;
			} else {
				startTime = System.currentTimeMillis();
				map.refreshFullMiddle();
				endTime = System.currentTimeMillis();
				Console.out("Map Middle FBO: " + (endTime - startTime), true);
				return;
			}
			
		} else if (loadMap && !map.isTopFBOLoaded()) {

			if (!currentLoad.equals("Map Top FBO")) {
				currentLoad = "Map Top FBO";
				return;
			} else {
				startTime = System.currentTimeMillis();
				map.refreshFullTop();
				endTime = System.currentTimeMillis();
				Console.out("Map Top FBO: " + (endTime - startTime), true);
				return;
			}	
			
		} else if (loadRoad && !road.isInitialized()) {
			
			if (!currentLoad.equals("Road Module")) {
				currentLoad = "Road Module";
				return;
			} else {
				startTime = System.currentTimeMillis();
				road.initModule(this);
				endTime = System.currentTimeMillis();
				Console.out("Road Module: " + (endTime - startTime), true);
				return;
			}	
			
		} else if (loadMapAI && !mapAI.isInitialized()) {
			
			if (!currentLoad.equals("Map AI Module")) {
				currentLoad = "Map AI Module";
				return;
			} else {
				startTime = System.currentTimeMillis();
				mapAI.initModule(this);
				endTime = System.currentTimeMillis();
				Console.out("Map AI Module: " + (endTime - startTime), true);
				return;
			}
			
		} else if (loadMiniMap && !miniMap.isInitialized()) {
			
			if (!currentLoad.equals("Mini Map Module")) {
				currentLoad = "Mini Map Module";
				return;
			} else {
				startTime = System.currentTimeMillis();
				miniMap.initModule(this);
				endTime = System.currentTimeMillis();
				Console.out("Mini Map Module: " + (endTime - startTime), true);
				return;
			}
			
		} else if (loadResource && !resource.isInitialized()) {
			
			if (!currentLoad.equals("Resource Module")) {
				currentLoad = "Resource Module";
				return;
			} else {
				startTime = System.currentTimeMillis();			
				resource.initModule(this);
				endTime = System.currentTimeMillis();
				Console.out("Resource Module: " + (endTime - startTime), true);	
				return;
			}
			
		} else if (loadTransition && !transition.isInitialized()) {
			
			if (!currentLoad.equals("Transition Module")) {
				currentLoad = "Transition Module";
				return;
			} else {
				startTime = System.currentTimeMillis();			
				// Unlike the other modules, the transition module is also given the container,
				// state manager and input.
				transition.initModule(this, gc, sbg, input);
				endTime = System.currentTimeMillis();
				Console.out("Transition Module: " + (endTime - startTime), true);
				return;
			}
			
		} else if (loadShadow && !shadow.isInitialized()) {
			
			if (!currentLoad.equals("Shadow Module")) {
				currentLoad = "Shadow Module";
				return;
			} else {
				startTime = System.currentTimeMillis();
				shadow.initModule(this);
				endTime = System.currentTimeMillis();
				Console.out("Shadow Module: " + (endTime - startTime), true);
				return;
			}
			
		} else if (loadLighting && !lighting.isInitialized()) {
			
			if (!currentLoad.equals("Lighting Module")) {
				currentLoad = "Lighting Module";
				return;
			} else {
				startTime = System.currentTimeMillis();
				lighting.initModule(this);
				endTime = System.currentTimeMillis();
				Console.out("Lighting Module: " + (endTime - startTime), true);
				return;
			}
			
		} else if (loadProjectile && !projectile.isInitialized()) {
			
			if (!currentLoad.equals("Projectile Module")) {
				currentLoad = "Projectile Module";
				return;
			} else {
				startTime = System.currentTimeMillis();
				projectile.initModule(this);
				endTime = System.currentTimeMillis();
				Console.out("Projectile Module: " + (endTime - startTime), true);
				return;
			}
			
		} else if (loadMissile && !missile.isInitialized()) {
			
			if (!currentLoad.equals("Missile Module")) {
				currentLoad = "Missile Module";
				return;
			} else {
				startTime = System.currentTimeMillis();
				missile.initModule(this);
				endTime = System.currentTimeMillis();
				Console.out("Missile Module: " + (endTime - startTime), true);
				return;
			}
			
		} else if (loadParticle && !particle.isInitialized()) {
			
			if (!currentLoad.equals("Particle Module")) {
				currentLoad = "Particle Module";
				return;
			} else {
				startTime = System.currentTimeMillis();
				particle.initModule(this);
				endTime = System.currentTimeMillis();
				Console.out("Particle Module: " + (endTime - startTime), true);
				return;
			}
			
		} else if (loadCollision && !collision.isInitialized()) {
			
			if (!currentLoad.equals("Collision Module")) {
				currentLoad = "Collision Module";
				return;
			} else {
				startTime = System.currentTimeMillis();
				collision.initModule(this);
				endTime = System.currentTimeMillis();
				Console.out("Collision Module: " + (endTime - startTime), true);
				return;
			}		
			
		} else if (loadDepth && !depth.isInitialized()) {
			
			if (!currentLoad.equals("Depth Module")) {
				currentLoad = "Depth Module";
				return;
			} else {
				startTime = System.currentTimeMillis();
				depth.initModule(this);
				endTime = System.currentTimeMillis();
				Console.out("Depth Module: " + (endTime - startTime), true);
				return;
			}	
			
		} else if (loadObject && !object.isInitialized()) {
			
			if (!currentLoad.equals("Object Module")) {
				currentLoad = "Object Module";
				return;
			} else {
				startTime = System.currentTimeMillis();
				object.initModule(this);
				endTime = System.currentTimeMillis();
				Console.out("Object Module: " + (endTime - startTime), true);
				return;
			}
			
		} else if (loadBackground && !background.isInitialized()) {
			
			if (!currentLoad.equals("Background Module")) {
				currentLoad = "Background Module";
				return;
			} else {
				startTime = System.currentTimeMillis();
				background.initModule(this);
				endTime = System.currentTimeMillis();
				Console.out("Background Module: " + (endTime - startTime), true);
				return;
			}
			
		} else if (loadSound && !sound.isInitialized()) {
			
			if (!currentLoad.equals("Sound Module")) {
				currentLoad = "Sound Module";
				return;
			} else {
				startTime = System.currentTimeMillis();
				sound.initModule(this);
				endTime = System.currentTimeMillis();
				Console.out("Sound Module: " + (endTime - startTime), true);
				return;
			}
			
		} else if (loadMob && !mob.isInitialized()) {
			
			if (!currentLoad.equals("Mob Module")) {
				currentLoad = "Mob Module";
				return;
			} else {
				startTime = System.currentTimeMillis();
				mob.initModule(this);
				endTime = System.currentTimeMillis();
				Console.out("Mob Module: " + (endTime - startTime), true);
				return;
			}
			
		} else if (loadMobJob && !mobJob.isInitialized()) {
			
			if (!currentLoad.equals("MobJob Module")) {
				currentLoad = "MobJob Module";
				return;
			} else {
				startTime = System.currentTimeMillis();
				mobJob.initModule(this);
				endTime = System.currentTimeMillis();
				Console.out("MobJob Module: " + (endTime - startTime), true);
				return;
			}
			
		} else if (loadEssence && !essence.isInitialized()) {
			
			if (!currentLoad.equals("Essence Module")) {
				currentLoad = "Essence Module";
				return;
			} else {
				startTime = System.currentTimeMillis();
				essence.initModule(this);
				endTime = System.currentTimeMillis();
				Console.out("Essence Module: " + (endTime - startTime), true);
				return;
			}
			
		} else if (loadSpawn && !spawn.isInitialized()) {
			
			if (!currentLoad.equals("Spawn Module")) {
				currentLoad = "Spawn Module";
				return;
			} else {
				startTime = System.currentTimeMillis();
				spawn.initModule(this);
				endTime = System.currentTimeMillis();
				Console.out("Spawn Module: " + (endTime - startTime), true);
				return;
			}
			
		} else if (loadInfluence && !influence.isInitialized()) {
			
			if (!currentLoad.equals("Influence Module")) {
				currentLoad = "Influence Module";
				return;
			} else {
				startTime = System.currentTimeMillis();
				influence.initModule(this);
				endTime = System.currentTimeMillis();
				Console.out("Influence Module: " + (endTime - startTime), true);
				return;
			}
		} else if (loadWeather && !weather.isInitialized()) {
			
			if (!currentLoad.equals("Weather Module")) {
				currentLoad = "Weather Module";
				return;
			} else {
				startTime = System.currentTimeMillis();
				weather.initModule(this);
				endTime = System.currentTimeMillis();
				Console.out("Weather Module: " + (endTime - startTime), true);
				return;
			}
		} else if (loadWorkSelection && !workSelection.isInitialized()) {
			
			if (!currentLoad.equals("Work Selection Module")) {
				currentLoad = "Work Selection Module";
				return;
			} else {
				startTime = System.currentTimeMillis();
				workSelection.initModule(this);
				endTime = System.currentTimeMillis();
				Console.out("Work Selection Module: " + (endTime - startTime), true);
				return;
			}
			
		} else if (loadData && !data.isInitialized()) {
			
			if (!currentLoad.equals("Data Module")) {
				currentLoad = "Data Module";
				return;
			} else {
				startTime = System.currentTimeMillis();
				data.initModule(this);
				endTime = System.currentTimeMillis();
				Console.out("Data Module: " + (endTime - startTime), true);
				return;
			}
			
		} else if (loadHelp && !help.isInitialized()) {
			
			if (!currentLoad.equals("Help Module")) {
				currentLoad = "Help Module";
				return;
			} else {
				startTime = System.currentTimeMillis();
				help.initModule(this);
				endTime = System.currentTimeMillis();
				Console.out("Help Module: " + (endTime - startTime), true);
				return;
			}
			
		} else if (resource.isInitialized() && !resource.isSynced()) {
			startTime = System.currentTimeMillis();
			resource.initLoadSync();
			endTime = System.currentTimeMillis();
			Console.out("Resource Module Sync: " + (endTime - startTime), true);	
			return;
			
		} else if (object.isInitialized() && !object.isSynced()) {
			startTime = System.currentTimeMillis();
			object.initLoadSync();
			endTime = System.currentTimeMillis();
			Console.out("Object Module Sync: " + (endTime - startTime), true);	
			return;
			
		} else if (mob.isInitialized() && !mob.isSynced()) {
			startTime = System.currentTimeMillis();
			mob.initLoadSync();
			endTime = System.currentTimeMillis();
			Console.out("Mob Module Sync: " + (endTime - startTime), true);	
			return;
			
		} else if (essence.isInitialized() && !essence.isSynced()) {
			startTime = System.currentTimeMillis();
			essence.initLoadSync();
			endTime = System.currentTimeMillis();
			Console.out("Essence Module Sync: " + (endTime - startTime), true);	
			return;
			
		} else if (influence.isInitialized() && !influence.isSynced()) {
			startTime = System.currentTimeMillis();
			influence.initLoadSync();
			endTime = System.currentTimeMillis();
			Console.out("Influence Module Sync: " + (endTime - startTime), true);	
			return;
			
		} else if (missile.isInitialized() && !missile.isSynced()) {
			startTime = System.currentTimeMillis();
			missile.initLoadSync();
			endTime = System.currentTimeMillis();
			Console.out("Missile Module Sync: " + (endTime - startTime), true);	
			return;
			
		}
		
		//Done Loading
		modulesLoaded = true;
		// Reached only when every branch above is false, so all flagged modules are initialized
		// and all listed syncs are done. modulesLoaded is set just before this switch back to game
		// mode.
		Game.setModeGame();
	}
	
	/**
	 * The state manager uses this ID to find and enter the state; it is the value passed to the
	 * constructor.
	 */
	public int getID() {
		return stateID;
	}
	
	/**
	 * Returns the interface-unit position computed in update, widened to float.
	 */
	public float getMouseX() {
		return mouseX;
	}
	
	public float getMouseY() {
		return mouseY;
	}
	
	/**
	 * Map pixel under the cursor: the negated map offset plus the interface mouse divided by the
	 * scaling difference, floored. With a map X of -300, mouseX 100 and a difference of 2, the
	 * result is 300 + 50 = 350.
	 */
	public int getMouseOnMapX() {
		return (int) Math.floor(( map.getMapX() * -1F) + (mouseX / ScaleControl.getScalingDifference()));
	}
	
	public int getMouseOnMapY() {
		return (int) Math.floor(( map.getMapY() * -1F) + (mouseY / ScaleControl.getScalingDifference()));	
	}
	
	/**
	 * Same map pixel as getMouseOnMapX, then divided by the tile width. For map pixel 350 with
	 * 32-wide tiles the tile is 10. renderDebug passes these indices to getTileId.
	 */
	public int getMouseTileX() {
		return  (int) Math.floor(( map.getMapX() * -1F) + (mouseX / ScaleControl.getScalingDifference())) / map.getTileWidth();
	}
	
	public int getMouseTileY() {
		return (int) Math.floor(( map.getMapY() * -1F) + (mouseY / ScaleControl.getScalingDifference())) / map.getTileHeight();
	}
	
	/**
	 * The 1 by 1 rectangle made in init, which renderDebug outlines.
	 */
	public Rectangle getMouseRectangle() {
		return mouse;
	}
	
	/**
	 * Shared brush loader, created in init only when missing.
	 */
	public BrushLoader getBrushes() {
		return brushes;
	}
	
	public GameMode getGameMode() {
		return gameMode;
	}
	
	/**
	 * Must be called before loadState runs, because loadState reads gameMode to decide on the data
	 * load and to build its log text.
	 */
	public void setGameMode(GameMode gM) {
		gameMode = gM;
	}

}
