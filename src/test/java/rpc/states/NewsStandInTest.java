package rpc.states;

import static org.junit.Assert.*;

import java.io.File;
import java.net.URI;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import rpc.GameHarness;
import rpc.gui.buttons.GUIButton;
import rpc.gui.states.MainMenuGUI;
import rpc.system.Game;

/**
 * The news feed on the stand-in server of stubs/news. Its start script prints the JVM options of
 * the README's "with the news stand-in" start command; they are set here as system properties
 * before this class's JVM does any networking, so the game reaches the stand-in by settings alone.
 */
public class NewsStandInTest {

	private static File news = new File(System.getProperty("user.dir"), "../../stubs/news");

	private static String run(String script) throws Exception {
		Process process = new ProcessBuilder(new File(news, script).getPath()).redirectErrorStream(true).start();
		// The output is read to its end before waitFor, so a script that fills the pipe cannot
		// stall. With stderr merged, the output becomes the failure message when the exit code is
		// not 0.
		String out = new String(process.getInputStream().readAllBytes()).trim();
		assertEquals(out, 0, process.waitFor());
		return out;
	}

	@BeforeClass
	public static void startTheStandIn() throws Exception {
		// Only the last line of the script's output holds the options, separated by single spaces.
		String[] lines = run("start.sh").split("\n");
		for (String option : lines[lines.length - 1].split(" ")) {
			// The first two characters, the -D of a JVM option, are dropped. The split stops at
			// the first "=", so a value may itself hold one.
			String[] setting = option.substring(2).split("=", 2);
			System.setProperty(setting[0], setting[1]);
		}
	}

	@AfterClass
	public static void stopTheStandIn() throws Exception {
		run("stop.sh");
	}

	@Test
	public void theHeadlinesShowOnTheMainMenuAndAClickHandsTheLinkToTheBrowser() throws Exception {
		GameHarness game = GameHarness.get();
		MainMenuState menu = Game.getMainMenuState();
		MainMenuGUI gui = game.newProfile("News", true);
		assertTrue(GameHarness.<Boolean>get(gui, "mainEnabled"));

		assertEquals("NEWS-Welcome to the local news feed", GameHarness.<String[]>get(gui, "announcementText")[0]);
		assertEquals(new URI("https://www.example.net/news/local"), gui.getAnnouncementURL(4));

		// Where the desktop has no browser, as under Xvfb here, the click does nothing else
		game.click(GameHarness.<GUIButton[]>get(gui, "mainMenuAnnouncementButton")[2]);
		assertTrue(gui.intersects("mainMenuAnnouncementButton2", menu.getMouseRectangle()));
		assertEquals(new URI("https://www.example.com/news/screenshots"), gui.getAnnouncementURL(2));
		assertTrue(GameHarness.<Boolean>get(gui, "mainEnabled"));
	}
}
