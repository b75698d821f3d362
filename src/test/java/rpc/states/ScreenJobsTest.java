/*
 * Drives the game through real X input, with xdotool key taps and window commands, and checks what
 * reaches the screen and the disk: numbered screenshots, the full screen switch and window
 * resizing, the debug overlay, how the game exits, and the hidden news panel. The in-process tests
 * share one harness and one main menu, which `mainScreen` sets up on its first call, so each of
 * those tests calls it first. The exit test instead runs two separate game processes in their own
 * folders and watches the files they leave behind.
 */
package rpc.states;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.lwjgl.opengl.Display;

import rpc.GameHarness;
import rpc.SettingsParser;
import rpc.gui.buttons.GUIButton;
import rpc.gui.states.MainMenuGUI;
import rpc.system.Game;
import rpc.system.ScaleControl;

public class ScreenJobsTest {

	/**
	 * Shared by every test in this class; these stay null until the first `mainScreen` call fills
	 * them.
	 */
	private static GameHarness game;
	private static MainMenuState menu;
	private static MainMenuGUI gui;

	/** Makes and plays a profile by clicks on first use; returns with the main screen up. */
	private static void mainScreen() throws Exception {
		// Only the first call makes the profile by clicks. Later calls only check that the main
		// panel is still enabled, so a test that leaves another panel open fails the next test's
		// check.
		if (game == null) {
			game = GameHarness.get();
			gui = game.newProfile("Shots", true);
			menu = Game.getMainMenuState();
		}
		assertTrue(GameHarness.<Boolean>get(gui, "mainEnabled"));
	}

	private static void click(String button) throws Exception {
		game.click(GameHarness.<GUIButton>get(gui, button));
	}

	/**
	 * The `xdotool` word is put in front of the arguments, and a nonzero exit status fails the
	 * test; `inheritIO` sends its output to the test's console.
	 */
	private static void xdotool(String... args) throws Exception {
		String[] command = new String[args.length + 1];
		command[0] = "xdotool";
		System.arraycopy(args, 0, command, 1, args.length);
		assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor());
	}

	/** Presses and releases a key at once, as a quick tap (held keys repeat). */
	private static void tap(String key) throws Exception {
		xdotool("key", key);
	}

	/** A screenshot taken with F2, which is then deleted. */
	private static BufferedImage shot() throws Exception {
		// The file count before the key press is kept so the wait can see a new file appear; a
		// missing folder counts as zero files.
		File[] before = new File("screenShots").listFiles();
		tap("F2");
		game.until(() -> new File("screenShots").listFiles() != null && new File("screenShots").listFiles().length > (before == null ? 0 : before.length), 30);
		File file = new File("screenShots").listFiles()[0];
		BufferedImage image = ImageIO.read(file);
		// The image is already read into memory, so the file can go, which keeps shots from piling
		// up in the folder.
		file.delete();
		return image;
	}

	/**
	 * Adds the red, green and blue bytes into one value from 0 to 765; for example, white gives
	 * 255 three times, 765, and black gives 0.
	 */
	private static int brightness(BufferedImage image, int x, int y) {
		int rgb = image.getRGB(x, y);
		return ((rgb >> 16) & 255) + ((rgb >> 8) & 255) + (rgb & 255);
	}

	@Test
	public void screenShotKeyWritesTheScreenToTheNextNumberOfTheDay() throws Exception {
		mainScreen();
		// Names are the day's prefix plus a counter from 1. Two taps must give -1 and -2, and the
		// frames after them give a repeated key the time to write a -3.
		String day = "screenShots/InDev-" + new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		tap("F2");
		game.until(() -> new File(day + "-1.png").isFile(), 30);
		tap("F2");
		game.until(() -> new File(day + "-2.png").isFile(), 30);
		game.frames(5);
		assertFalse(new File(day + "-3.png").exists());
		BufferedImage shot = ImageIO.read(new File(day + "-1.png"));
		assertEquals(game.getWidth(), shot.getWidth());
		assertEquals(game.getHeight(), shot.getHeight());
		Set<Integer> colours = new HashSet<>();
		// Sampling every seventh pixel in both directions keeps the set small while still covering
		// the whole frame.
		for (int x = 0; x < shot.getWidth(); x += 7) {
			for (int y = 0; y < shot.getHeight(); y += 7) {
				colours.add(shot.getRGB(x, y));
			}
		}
		assertTrue("the map and menu, not a blank frame", colours.size() > 50);
	}

	@Test
	public void fullScreenKeySwitchesTheModeAndBackAndResizingRescales() throws Exception {
		mainScreen();
		tap("F10");
		game.until(() -> Display.isFullscreen(), 30);
		game.frames(3);
		assertTrue(SettingsParser.getFullScreen());
		assertEquals(1600, Display.getWidth());
		assertEquals(1600, ScaleControl.getInterfaceWidth());
		assertEquals(1000, ScaleControl.getInterfaceHeight());
		tap("F10");
		game.until(() -> !Display.isFullscreen(), 30);
		game.frames(3);
		assertFalse(SettingsParser.getFullScreen());
		// The window is the desktop less 100 by 200
		assertEquals(1500, ScaleControl.getInterfaceWidth());
		assertEquals(800, ScaleControl.getInterfaceHeight());

		// Finds the window titled exactly "test", focuses it and resizes it; `--sync` waits for
		// each step before the next. The world width of 700 is half the 1400 interface width.
		xdotool("search", "--name", "^test$", "windowfocus", "--sync", "windowsize", "--sync", "1400", "900");
		game.until(() -> ScaleControl.getInterfaceWidth() == 1400, 30);
		assertEquals(900, ScaleControl.getInterfaceHeight());
		assertEquals(1400, game.getWidth());
		assertEquals(700, ScaleControl.getWorldWidth());
	}

	@Test
	public void debugKeyShowsTheOverlay() throws Exception {
		mainScreen();
		tap("F3");
		game.until(() -> GameHarness.<Boolean>get(menu, "debug"), 30);
		BufferedImage overlay = shot();
		tap("F3");
		game.until(() -> !GameHarness.<Boolean>get(menu, "debug"), 30);
		BufferedImage plain = shot();
		// The overlay's dark panel stands at the top left, under its lines of text.
		int darker = 0;
		// The box is 200 columns by 230 rows, 46000 pixels. More than 23000 of them must be under
		// half their brightness in the plain shot.
		for (int x = 70; x < 270; x++) {
			for (int y = 20; y < 250; y++) {
				if (brightness(overlay, x, y) < brightness(plain, x, y) / 2) darker++;
			}
		}
		assertTrue(darker > 200 * 230 / 2);
	}

	/**
	 * Starts the game as start.sh does, in a child JVM playing in its own folder, whose desktop
	 * opens text files with a stand-in that notes the path; waits until it has left the splash.
	 */
	private static Process launch(File folder, File opened) throws Exception {
		// The child gets `res` and `maps` as links to this project's folders and the native
		// library in `lib/natives`. The XDG variables make its desktop read `mimeapps.list` here,
		// which maps plain text to `editor.desktop`, whose Exec line appends the file path it is
		// given to `opened`.
		new File(folder, "lib/natives").mkdirs();
		new File(folder, "applications").mkdirs();
		Files.createSymbolicLink(new File(folder, "res").toPath(), new File("res").getAbsoluteFile().toPath());
		Files.createSymbolicLink(new File(folder, "maps").toPath(), new File("maps").getAbsoluteFile().toPath());
		Files.createSymbolicLink(new File(folder, "lib/natives/liblwjgl.so").toPath(), new File("/usr/lib/jni/liblwjgl.so").toPath());
		Files.writeString(new File(folder, "applications/editor.desktop").toPath(), "[Desktop Entry]\nType=Application\nName=Editor\n"
				+ "Exec=sh -c 'echo \"$0\" >> " + opened.getAbsolutePath() + "' %f\nMimeType=text/plain;\n");
		Files.writeString(new File(folder, "mimeapps.list").toPath(), "[Default Applications]\ntext/plain=editor.desktop\n");
		ProcessBuilder builder = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"), "rpc.system.Launcher");
		builder.environment().put("XDG_DATA_HOME", folder.getAbsolutePath());
		builder.environment().put("XDG_CONFIG_HOME", folder.getAbsolutePath());
		Process child = builder.directory(folder).redirectErrorStream(true).redirectOutput(new File(folder, "err.txt")).start();
		// Waits up to five minutes, polling twice a second, and fails at once if the child dies
		// first.
		long end = System.currentTimeMillis() + 300000;
		while (log(folder) == null || !Files.readString(log(folder).toPath()).contains("Resetting SPLASH")) {
			assertTrue(child.isAlive() && System.currentTimeMillis() < end);
			Thread.sleep(500);
		}
		return child;
	}

	/**
	 * Returns the first file in `logs`, or null while that folder is missing or empty.
	 */
	private static File log(File folder) {
		File[] logs = new File(folder, "logs").listFiles();
		return logs == null || logs.length == 0 ? null : logs[0];
	}

	/** Sends the window manager's close request (WM_DELETE_WINDOW), as the window's close box does. */
	private static void closeWindow(String window) throws Exception {
		// The Python script uses ctypes to fill a client message with type `WM_PROTOCOLS` and
		// `WM_DELETE_WINDOW` in its first data slot. It sends it to the window id given as its
		// argument and flushes, so the request leaves before the script exits.
		String python = String.join("\n", "import ctypes, sys",
				"x = ctypes.cdll.LoadLibrary('libX11.so.6')",
				"x.XOpenDisplay.restype = ctypes.c_void_p",
				"x.XInternAtom.restype = ctypes.c_ulong",
				"x.XInternAtom.argtypes = [ctypes.c_void_p, ctypes.c_char_p, ctypes.c_int]",
				"x.XSendEvent.argtypes = [ctypes.c_void_p, ctypes.c_ulong, ctypes.c_int, ctypes.c_long, ctypes.c_void_p]",
				"x.XFlush.argtypes = [ctypes.c_void_p]",
				"class Event(ctypes.Structure):",
				"\t_fields_ = [('type', ctypes.c_int), ('serial', ctypes.c_ulong), ('send_event', ctypes.c_int), ('display', ctypes.c_void_p),"
				+ " ('window', ctypes.c_ulong), ('message_type', ctypes.c_ulong), ('format', ctypes.c_int), ('l', ctypes.c_long * 5), ('pad', ctypes.c_long * 24)]",
				"d = x.XOpenDisplay(None)",
				"e = Event(type=33, window=int(sys.argv[1]), message_type=x.XInternAtom(d, b'WM_PROTOCOLS', 0), format=32)",
				"e.l[0] = x.XInternAtom(d, b'WM_DELETE_WINDOW', 0)",
				"x.XSendEvent(d, int(sys.argv[1]), 0, 0, ctypes.byref(e))",
				"x.XFlush(d)");
		assertEquals(0, new ProcessBuilder("python3", "-c", python, window).inheritIO().start().waitFor());
	}

	@Test
	public void anUncleanExitOpensTheLogForTheUserAndClosingTheWindowDoesNot() throws Exception {
		// Both launches append to the same file. After the second run its content must still be
		// only the killed run's log path.
		File opened = new File("exits/opened.txt").getAbsoluteFile();
		Process killed = launch(new File("exits/killed"), opened);
		// The test requires exit status 143 after `destroy`, then gives the game up to thirty
		// seconds to open the log.
		killed.destroy();
		assertEquals(143, killed.waitFor());
		long end = System.currentTimeMillis() + 30000;
		while (!opened.exists() && System.currentTimeMillis() < end) {
			Thread.sleep(200);
		}
		File log = log(new File("exits/killed"));
		assertEquals(log.getCanonicalPath() + "\n", Files.readString(opened.toPath()));
		assertTrue(Files.readString(log.toPath()).contains("Operating System"));

		Process closed = launch(new File("exits/closed"), opened);
		// The window is found by a title equal to the game version. The trimmed output is passed
		// on as one window id.
		Process search = new ProcessBuilder("xdotool", "search", "--name", Game.getVersion()).start();
		String window = new String(search.getInputStream().readAllBytes()).trim();
		closeWindow(window);
		assertTrue(closed.waitFor(120, TimeUnit.SECONDS));
		assertEquals(0, closed.exitValue());
		// The pause lets a late opener write before the file is compared again.
		Thread.sleep(3000);
		assertEquals(log.getCanonicalPath() + "\n", Files.readString(opened.toPath()));
		assertTrue(log(new File("exits/closed")).isFile());
	}

	@Test
	public void withoutTheStandInTheNewsPanelStaysHidden() throws Exception {
		mainScreen();
		// With no announcement, slot 0 has neither a URL nor a button.
		assertNull(gui.getAnnouncementURL(0));
		assertNull(GameHarness.<GUIButton[]>get(gui, "mainMenuAnnouncementButton")[0]);
	}
}
