/*
 * Animates one full-width banner: update ramps its alpha in, holds it, fades it out, then counts
 * ticks at zero so Console can free its slot, while render draws two translucent strips with the
 * header and subtitle drifting in opposite directions.
 */
package rpc.console;

import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;

import rpc.font.FontModule;
import rpc.states.StateBase;
import rpc.system.ScaleControl;

public class ConsoleBanner {
	private FontModule font = StateBase.getFontModule();
	private float alpha = 0f;
	private String header;
	private String subtitle;
	private boolean fadeIn = true;
	private int decayTick;
	private int fadeTick;
	private float xShift = -100f;

	public ConsoleBanner(String headerText, String subtitleText) {
		header = headerText;
		subtitle = subtitleText;
	}

	public void render(float yOffset, Graphics g) {
		// Strip opacity is alpha/800, so about 0.32 at full alpha.
		g.setColor(new Color(0f, 0f, 0f, alpha / 800f));
		g.fillRect(-10f, 290f + yOffset, ScaleControl.getInterfaceWidth() + 20, 66f);
		g.setColor(new Color(0f, 0f, .2f, alpha / 800f));
		g.fillRect(-10f, 330f + yOffset, ScaleControl.getInterfaceWidth() + 20, 22f);
		xShift += .3f;
		// The cast applies before doubling, so the header gets up to 510. It starts 100 px left of
		// centre and drifts right by .3 per render, while the subtitle mirrors it from the right.
		font.drawString(ScaleControl.getInterfaceWidth() / 2 + xShift, 292f + yOffset, header, (int) alpha * 2, FontModule.FontType.HEADER, 5, true);
		font.drawString(ScaleControl.getInterfaceWidth() / 2 - xShift, 330f + yOffset, subtitle, (int) alpha, FontModule.FontType.BODY, 2, true);
	}

	public void update() {
		if (fadeIn) {
			alpha += 10f;
			// At +10 per update, alpha reaches 255 after 26 updates. It then holds for 351 more
			// before fading at 5 per update, reaching 0 after 51.
			if (alpha >= 255f) {
				fadeTick++;
				alpha = 255f;
				if (fadeTick > 350) {
					fadeIn = false;
				}
			}
		} else {
			if (alpha > 0f) {
				alpha -= 5f;
			} else {
				// Console frees the slot once this passes 20.
				decayTick++;
			}
		}
	}

	public int getDecayTick() {
		return decayTick;
	}
}
