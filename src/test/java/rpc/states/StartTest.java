package rpc.states;

import static org.junit.Assert.assertTrue;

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
}
