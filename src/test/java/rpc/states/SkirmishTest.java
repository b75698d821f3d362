package rpc.states;

import static org.junit.Assert.*;

import org.junit.Test;

import rpc.GameHarness;
import rpc.gui.buttons.GUIButton;
import rpc.gui.states.MainMenuGUI;
import rpc.states.StateBase.GameMode;
import rpc.system.Game;

/**
 * Skirmish from the main menu, as a new player starts it.
 */
public class SkirmishTest {

	private static GameHarness game;
	private static MainMenuGUI menu;

	/** Makes a profile by clicks on first use, and opens the skirmish screen from the main menu. */
	private void skirmishScreen() throws Exception {
		if (game == null) {
			game = GameHarness.get();
			MainMenuState m = Game.getMainMenuState();
			// A click ends the splash early
			game.until(() -> {
				if (Game.getCS() != m && !StateBase.getTransitionModule().getControlLockout()) game.click(300, 300);
				return Game.getCS() == m && !(Boolean) GameHarness.get(m, "loadingRequired");
			}, 600);
			menu = GameHarness.get(game.mainMenu(), "gui");
			click("disclaimerLetsPlay");
			game.click(GameHarness.<GUIButton[]>get(menu, "selectProfile")[0]);
			click("selectProfilePlay");
			click("newProfileName");
			game.type("Tester");
			click("newProfileCreate");
		}
		menu = GameHarness.get(game.mainMenu(), "gui");
		click("mainMenuSkirmish");
		assertTrue(GameHarness.<Boolean>get(menu, "skirmishEnabled"));
	}

	private void click(String button) throws Exception {
		game.click(GameHarness.<GUIButton>get(menu, button));
	}

	/** Waits until the play state has loaded and takes input. */
	private PlayState play() throws Exception {
		PlayState play = Game.getPlayState();
		game.until(() -> Game.getCS() == play && !(Boolean) GameHarness.get(play, "loadingRequired") && !StateBase.getTransitionModule().getControlLockout(), 600);
		return play;
	}

	@Test
	public void newGameOnTheDefaultMapEntersPlayInSurvival() throws Exception {
		skirmishScreen();
		assertEquals("GreenValley", menu.getSkirmishMapSave().getMapFileName());
		assertEquals(GameMode.SURVIVAL, menu.getSkirmishSelectedGameMode());
		click("skirmishNewGame");
		PlayState play = play();
		assertEquals(GameMode.SURVIVAL, play.getGameMode());
		assertTrue(StateBase.getSaveModule().getActiveSave().isNewGame());
	}
}
