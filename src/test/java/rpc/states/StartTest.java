/*
 * Checks two start-up facts: the main menu opens with its disclaimer, whose button leads to
 * profile selection, and the particle thread pool gets one thread when the JVM sees a single core.
 */
package rpc.states;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import rpc.GameHarness;
import rpc.gui.buttons.GUIButton;
import rpc.gui.states.MainMenuGUI;

public class StartTest {

	@Test
	public void theSplashPassesToTheMainMenuWhoseDisclaimerLeadsToTheProfiles() throws Exception {
		GameHarness game = GameHarness.get();
		MainMenuState menu = game.mainMenu();
		MainMenuGUI gui = GameHarness.get(menu, "gui");
		assertTrue(GameHarness.<Boolean>get(gui, "disclaimerEnabled"));
		game.click(GameHarness.<GUIButton>get(gui, "disclaimerLetsPlay"));
		assertTrue(GameHarness.<Boolean>get(gui, "selectProfileEnabled"));
	}

	@Test
	public void onASingleCoreTheParticlesStillGetAThreadPool() throws Exception {
		// The particle update asks for a pool of one thread every frame, whatever the machine.
		File probe = new File("Probe.java");
		// A one-class source file that prints the pool's parallelism, run in Java's single-file
		// source mode.
		Files.write(probe.toPath(), "class Probe { public static void main(String[] a) { System.out.print(rpc.system.RPCThreadPool.getThreadPool(1).getParallelism()); } }".getBytes());
		// The child JVM is limited to one processor and shares the test classpath, so it loads the
		// game's classes.
		Process java = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-XX:ActiveProcessorCount=1",
				"-cp", System.getProperty("java.class.path"), probe.getPath()).redirectErrorStream(true).start();
		String out = new String(java.getInputStream().readAllBytes());
		// Output is the message, so a child failure shows its stack trace; exit 0 is required
		// before checking for "1".
		assertEquals(out, 0, java.waitFor());
		assertEquals("1", out);
	}
}
