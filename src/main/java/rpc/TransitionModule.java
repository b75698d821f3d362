/*
 * Draws a black full-screen curtain that fades out before a state change and fades in after
 * entering a state, locking out controls while either fade runs. startTransition starts the fade
 * out and records the target state. render, called once per frame, raises the alpha by FADE_SPEED
 * each frame. When the alpha passes 300, render either exits the game (null target) or clears
 * input and enters the target state. enter then starts the fade in from 300 down to zero.
 */
package rpc;

import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.Input;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.state.StateBasedGame;

import rpc.states.StateBase;
import rpc.system.Game;
import rpc.system.ScaleControl;
import rpc.system.ShutdownHook;

public class TransitionModule extends ModuleBase {

	/**
	 * At 10 per frame, a full fade from 0 to 300 takes 30 frames.
	 */
	private static final int FADE_SPEED = 10;

	private GameContainer gc;
	private StateBasedGame sbg;

	/**
	 * Because fadeAmount can reach 300, this alpha can go past 255.
	 */
	private Color fade = new Color(0, 0, 0, 255);
	private boolean fadeIn = false;
	private boolean fadeOut = false;
	private boolean fadeOutComplete = false;
	private int fadeAmount = 0;
	private boolean controlLockout = false;
	private StateBase state;
	protected Image loadingLogo;
	protected Image loadingPillar;
	private Input input;

	public void initModule(StateBase state, GameContainer gc,
			StateBasedGame sbg, Input input) throws SlickException {
		super.initModule(state);
		this.loadingLogo = ImageLoader.getImage("res/GUI/mainMenu/logo.png");
		this.loadingPillar = ImageLoader
				.getImage("res/GUI/mainMenu/pillar.png");
		this.gc = gc;
		this.sbg = sbg;
		this.input = input;
	}

	@Override
	public void resetModule() throws SlickException {
		super.resetModule();
	}

	public void enter() {
		// Starting 45 above 255 keeps the curtain on for about 5 frames before the alpha drops
		// below 255.
		fadeAmount = 255 + 45;
		fadeIn = true;
	}

	public void startTransition(StateBase s) {
		// A fade in still running would hold fadeAmount still against the fade out for good.
		fadeIn = false;
		fadeOut = true;
		sound.fade();
		state = s;
	}

	public void render(Graphics g) {
		int displayWidth = ScaleControl.getInterfaceWidth();
		int displayHeight = ScaleControl.getInterfaceHeight();

		// The rectangle uses the color computed on the previous frame and overhangs each edge by
		// 16 pixels.
		g.setColor(fade);
		g.fillRect(-16, -16, displayWidth + 32, displayHeight + 32);
		if (fadeOut) {
			controlLockout = true;
			fadeAmount += FADE_SPEED;
			fade = new Color(0, 0, 0, fadeAmount);
			Color imageFade = new Color(255, 255, 255, fadeAmount);
			// A null target means shutdown, and the splash state is not given the logo and
			// pillars.
			if (state != null && state != Game.getSplashState()) {
				this.loadingLogo.draw(
						ScaleControl.getInterfaceWidth() / 2 - this.loadingLogo.getWidth() / 2,
						(ScaleControl.getInterfaceHeight() / 2) - 110 - this.loadingLogo.getHeight() / 2,
						imageFade);
				this.loadingPillar.draw(-32 - 64, 0, imageFade);
				this.loadingPillar.draw(ScaleControl.getInterfaceWidth()
						- this.loadingPillar.getWidth() + 32 + 64, 0, imageFade);
			}
		}
		if (fadeOut && fadeAmount >= 255 + 45) {
			fadeOut = false;
			fadeOutComplete = true;
		}
		if (fadeIn) {
			controlLockout = true;
			fadeAmount -= FADE_SPEED;
			fade = new Color(0, 0, 0, fadeAmount);
			Color imageFade = new Color(255, 255, 255, fadeAmount);
			if (currentState.getGameMode() != StateBase.GameMode.SPLASH) {
				this.loadingLogo.draw(
						ScaleControl.getInterfaceWidth() / 2 - this.loadingLogo.getWidth() / 2,
						(ScaleControl.getInterfaceHeight() / 2) - 110 - this.loadingLogo.getHeight() / 2,
						imageFade);
				this.loadingPillar.draw(-32 - 64, 0, imageFade);
				this.loadingPillar.draw(ScaleControl.getInterfaceWidth()
						- this.loadingPillar.getWidth() + 32 + 64, 0, imageFade);
			}
		}
		if (fadeIn && fadeAmount <= 0) {
			controlLockout = false;
			fadeIn = false;
			fadeAmount = 0;
		}
		// Input records are cleared so that presses made during the fade do not carry into the new
		// state. A null target exits the game instead.
		if (fadeOutComplete) {
			fadeOutComplete = false;
			fadeAmount = 0;
			controlLockout = false;
			if (state == null) {
				ShutdownHook.setSafeShutdown(true);
				gc.exit();
			} else {
				input.clearControlPressedRecord();
				input.clearKeyPressedRecord();
				input.clearMousePressedRecord();
				Game.setCS(state);
				sbg.enterState(state.getID());
			}
		}
	}

	/**
	 * True from the first fade frame until the fade in reaches zero or the fade out completes.
	 */
	public boolean getControlLockout() {
		return this.controlLockout;
	}

}
