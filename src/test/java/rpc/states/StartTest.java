package rpc.states;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import rpc.GameHarness;
import rpc.gui.states.MainMenuGUI;
import rpc.system.Game;

public class StartTest {

	@Test
	public void theSplashPassesToTheMainMenuWithItsGUI() throws Exception {
		GameHarness game = GameHarness.get();
		MainMenuState menu = Game.getMainMenuState();
		game.until(() -> Game.getCS() == menu && GameHarness.get(menu, "gui") != null, 120);
		MainMenuGUI gui = GameHarness.get(menu, "gui");
		assertTrue(GameHarness.<Boolean>get(gui, "disclaimerEnabled"));
	}
}
