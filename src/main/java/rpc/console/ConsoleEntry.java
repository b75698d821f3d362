/*
 * Holds one log line whose alpha rises by 10 per update until it passes its ceiling; Console
 * lowers the ceiling and the current alpha together as newer lines arrive.
 */
package rpc.console;

import rpc.font.FontModule;
import rpc.states.StateBase;

public class ConsoleEntry {
	private FontModule font = StateBase.getFontModule();
	private float alphaCurrent = 0f;
	private float alphaMax = 255f;
	private String message;
	private boolean fadeIn = true;

	public ConsoleEntry(String messageText) {
		message = messageText;
	}

	public void render(int x, int y) {
		font.drawString(x, y, message, (int) alphaCurrent, FontModule.FontType.BODY, 1, false);
	}

	public void update() {
		if (fadeIn) {
			alphaCurrent += 10f;
			// Can overshoot the ceiling by up to 10, e.g. 260 against 255.
			if (alphaCurrent > alphaMax) {
				fadeIn = false;
			}
		}
	}

	public void decreaseAlpha(float amount) {
		alphaMax -= amount;
		alphaCurrent -= amount;
	}
}
