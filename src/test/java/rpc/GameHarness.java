package rpc;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Comparator;
import java.util.concurrent.Callable;
import java.util.stream.Stream;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.Image;
import org.newdawn.slick.imageout.ImageOut;
import org.newdawn.slick.geom.Rectangle;
import org.newdawn.slick.state.StateBasedGame;

import rpc.gui.buttons.GUIButton;
import rpc.gui.states.MainMenuGUI;
import rpc.gui.states.PlayStateOverlayGUI;
import rpc.map.MapModule;
import rpc.objects.ObjectBase;
import rpc.states.MainMenuState;
import rpc.states.StateBase;
import rpc.system.Game;
import rpc.system.ScaleControl;

/**
 * Runs the game as Game.launchGame starts it (Game with its five states in a real AppGameContainer,
 * under Xvfb), but steps its loop from the test thread. Tests act as a player does: xdotool moves
 * the mouse, clicks and types into the game's window. Each test JVM plays in an emptied target/run,
 * holding a link to res/ and a fresh copy of maps/.
 */
public class GameHarness extends AppGameContainer {
	private static GameHarness harness;

	private GameHarness(Game game) throws Exception {
		super(game, 1280, 720, false);
	}

	public static GameHarness get() throws Exception {
		if (harness == null) {
			// Tests run in target/run, so two levels up is the project root.
			File project = new File(System.getProperty("user.dir")).getParentFile().getParentFile();
			try (Stream<Path> old = Files.walk(Paths.get("."))) {
				// Reverse order deletes children before their directories. Files.walk does not
				// follow links, so the res link goes without touching the project's res/.
				old.sorted(Comparator.reverseOrder()).filter(p -> !p.equals(Paths.get("."))).forEach(p -> p.toFile().delete());
			}
			Files.createSymbolicLink(Paths.get("res"), project.toPath().resolve("res"));
			copy(project.toPath().resolve("maps"), Paths.get("maps"));
			SettingsParser.loadBaseSettings();
			ScaleControl.initDisplay();
			harness = new GameHarness(new Game("test"));
			set(Game.class, null, "appgc", harness);
			// Without vSync, gameLoop does not wait on the display's refresh.
			harness.setVSync(false);
			harness.setClearEachFrame(false);
			// Renders even while the window is not active.
			harness.setAlwaysRender(true);
			// A slow frame's delta is split into logic updates of at most 20 ms each.
			harness.setMaximumLogicUpdateInterval(20);
			// Creates the display without entering the container's own loop, so the test thread
			// drives gameLoop.
			harness.setup();
			// Without a window manager nothing gives the window focus, and Slick drops every
			// click and key press while the display is not active.
			xdotool("search", "--name", "^test$", "windowfocus", "--sync");
			// A key held while a slow frame runs must not come back as repeated presses.
			new ProcessBuilder("xset", "r", "off").inheritIO().start().waitFor();
			harness.frames(2);
		}
		return harness;
	}

	/** Waits until the main menu is up with its GUI built and takes input, and returns it. */
	public MainMenuState mainMenu() throws Exception {
		return entered(Game.getMainMenuState());
	}

	/** Waits until the state is up with its GUI built and takes input, and returns it. */
	public <T extends StateBase> T entered(T state) throws Exception {
		// Slick enters a state a frame after Game.setCS: until then the state holds its old GUI.
		// Several games may share the machine, so a first boot gets time.
		until(() -> ((StateBasedGame) game).getCurrentState() == state && get(state, "gui") != null && !(Boolean) get(state, "loadingRequired") && !StateBase.getTransitionModule().getControlLockout(), 600);
		return state;
	}

	/**
	 * From the disclaimer, makes a profile in the first slot by clicks and plays it; without tips
	 * when asked. Returns the main menu's GUI with its main screen up.
	 */
	public MainMenuGUI newProfile(String name, boolean tips) throws Exception {
		MainMenuGUI gui = get(mainMenu(), "gui");
		click(GameHarness.<GUIButton>get(gui, "disclaimerLetsPlay"));
		click(GameHarness.<GUIButton[]>get(gui, "selectProfile")[0]);
		click(GameHarness.<GUIButton>get(gui, "selectProfilePlay"));
		click(GameHarness.<GUIButton>get(gui, "newProfileName"));
		type(name);
		if (!tips) {
			click(GameHarness.<GUIButton>get(gui, "newProfileTips"));
		}
		click(GameHarness.<GUIButton>get(gui, "newProfileCreate"));
		return gui;
	}

	/** Saves what the window shows now as a PNG, for a person to look at. */
	public void screenshot(String file) throws Exception {
		Image screen = new Image(getWidth(), getHeight());
		getGraphics().copyArea(screen, 0, 0);
		ImageOut.write(screen, file);
	}

	/** Runs the game loop n times. */
	public void frames(int n) throws Exception {
		for (int i = 0; i < n; i++) {
			gameLoop();
			Thread.sleep(5);
		}
	}

	/** Runs the game loop until the condition holds; fails after the given seconds. */
	public void until(Callable<Boolean> condition, int seconds) throws Exception {
		// 1000L keeps the product a long.
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			frames(1);
		}
	}

	/** Clicks with the left button at a point of the interface. */
	public void click(float x, float y) throws Exception {
		int scale = ScaleControl.getInterfaceScale();
		// Interface point to window pixels. For example, (100, 50) at scale 2 is (200, 100).
		int px = (int) (x * scale), py = (int) (y * scale);
		// xdotool moves in screen coordinates, so the window's position is added.
		xdotool("mousemove", "--sync", "" + (Display.getX() + px), "" + (Display.getY() + py));
		// The game must see the pointer there before the press, or a slow frame clicks where it was.
		until(() -> Mouse.getX() == px && Display.getHeight() - 1 - Mouse.getY() == py, 30);
		frames(3);
		xdotool("mousedown", "1");
		// Waiting on the button state keeps the press and the release in separate frames, so the
		// GUI sees both.
		until(() -> Mouse.isButtonDown(0), 30);
		frames(2);
		xdotool("mouseup", "1");
		until(() -> !Mouse.isButtonDown(0), 30);
		frames(2);
	}

	/** Moves the play view onto a map tile, as a player scrolls, and clicks its middle. */
	public void clickTile(int tileX, int tileY) throws Exception {
		MapModule map = StateBase.getMapModule();
		float s = ScaleControl.getScalingDifference();
		// Puts the tile's middle at half the view's width and a third of its height. The interface
		// size is divided by s into map units.
		map.setMapPosition(ScaleControl.getInterfaceWidth() / 2 / s - (tileX + 0.5f) * map.getTileWidth(), ScaleControl.getInterfaceHeight() / 3 / s - (tileY + 0.5f) * map.getTileHeight());
		click(ScaleControl.getTransformedPositionX((tileX + 0.5f) * map.getTileWidth()), ScaleControl.getTransformedPositionY((tileY + 0.5f) * map.getTileHeight()));
	}

	/** Selects a building on the play screen by a click on it. */
	public void select(ObjectBase o) throws Exception {
		PlayStateOverlayGUI overlay = get(Game.getPlayState(), "overlay");
		// A villager walking over the clicked tile is selected instead: a player clicks another tile.
		for (int i = 0; i < o.getObjectWidth() * o.getObjectHeight() && overlay.getSelectedObject() != o; i++) {
			key("Escape");
			clickTile(o.getObjectX() + i % o.getObjectWidth(), o.getObjectY() + i / o.getObjectWidth());
		}
	}

	/** Clicks the middle of a GUI button as the last frame drew it. */
	public void click(GUIButton button) throws Exception {
		// The box is read as drawn last frame, so the click lands where the button is on screen.
		Rectangle box = get(button, "intersectBox");
		click(box.getCenterX(), box.getCenterY());
	}

	/** Presses a key by its X name, e.g. "F2" or "Escape", holding it until the game sees it. */
	public void key(String key) throws Exception {
		xdotool("keydown", key);
		// Any key counts, so the X key name needs no mapping to an LWJGL code.
		until(() -> anyKeyDown(), 30);
		frames(2);
		xdotool("keyup", key);
		until(() -> !anyKeyDown(), 30);
		frames(2);
	}

	private static boolean anyKeyDown() {
		// Starts at 1 because code 0 is Keyboard.KEY_NONE.
		for (int i = 1; i < Keyboard.KEYBOARD_SIZE; i++) {
			if (Keyboard.isKeyDown(i)) {
				return true;
			}
		}
		return false;
	}

	/** Types text into the focused field. */
	public void type(String text) throws Exception {
		xdotool("type", "--delay", "30", text);
		frames(3);
	}

	private static void xdotool(String... args) throws Exception {
		String[] command = new String[args.length + 1];
		command[0] = "xdotool";
		System.arraycopy(args, 0, command, 1, args.length);
		if (new ProcessBuilder(command).inheritIO().start().waitFor() != 0) {
			throw new AssertionError("xdotool failed");
		}
	}

	/** Reads a field, private or not, of an object (or of a class when the object is a Class). */
	@SuppressWarnings("unchecked")
	public static <T> T get(Object owner, String name) throws Exception {
		// A Class owner means a static field, read with a null target.
		return (T) field(owner, name).get(owner instanceof Class ? null : owner);
	}

	public static void set(Object owner, Object target, String name, Object value) throws Exception {
		field(owner, name).set(target, value);
	}

	private static Field field(Object owner, String name) throws Exception {
		// getDeclaredField sees only a class's own fields, so superclasses are searched too. A
		// subclass field shadows one of the same name higher up.
		for (Class<?> c = owner instanceof Class ? (Class<?>) owner : owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
			}
		}
		throw new NoSuchFieldException(name);
	}

	private static void copy(Path from, Path to) throws Exception {
		try (Stream<Path> paths = Files.walk(from)) {
			for (Path p : (Iterable<Path>) paths::iterator) {
				// Files.walk lists a directory before its contents, and copying a directory makes
				// it empty, so every file finds its parent already there.
				Files.copy(p, to.resolve(from.relativize(p).toString()), StandardCopyOption.REPLACE_EXISTING);
			}
		}
	}
}
