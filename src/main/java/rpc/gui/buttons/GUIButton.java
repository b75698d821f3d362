/*
 * Base for clickable GUI buttons. Subclasses load their artwork, create intersectBox sized to it,
 * and call render each frame; render records the disabled flag, moves the hit box and advances a
 * flash counter. intersects then tests a mouse rectangle against that box, so it reflects the
 * position and disabled flag from the most recent render. hideButton parks the box far off screen
 * until the next render moves it back. renderDescriptionToolTip draws the description in a dark
 * box near the pointer, shifted so it stays inside the interface.
 */
package rpc.gui.buttons;

import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.geom.Rectangle;

import rpc.font.FontModule;
import rpc.font.FontModule.FontType;
import rpc.particles.ParticleModule;
import rpc.resources.ResourceModule;
import rpc.states.StateBase;
import rpc.system.ScaleControl;

public class GUIButton {
	// Load resource modules
	protected FontModule font = StateBase.getFontModule();
	protected ParticleModule particle = StateBase.getParticleModule();
	protected ResourceModule resource = StateBase.getResourceModule();
	
	protected boolean disabled;
	protected boolean isSelected;
	/**
	 * Null until a subclass constructor creates it; render, hideButton and intersects all
	 * dereference it.
	 */
	protected Rectangle intersectBox;
	protected String description;
	protected String buttonName = "none";
	protected boolean flashing = false;
	protected int flashAlpha;
	protected boolean flashUp;

	public GUIButton () throws SlickException {
	}

	public void render(Graphics g, int x, int y, boolean d) {
		disabled = d;

		// The +3 offset pairs with subclasses sizing the box 6 pixels smaller than the image,
		// which leaves a 3-pixel inset on every side.
		intersectBox.setX(x + 3);
		intersectBox.setY(y + 3);

		// If button is flashing, increase or decrease alpha value of flash
		if (flashing) {
			if (flashUp) {
				if (flashAlpha < 200)
					flashAlpha += 20;
				else
					flashUp = false;
			} else {
				if (flashAlpha > 0)
					flashAlpha -= 20;
				else
					flashUp = true;
			}
		}
	}
	
	// Hide button and set it off screen
	public void hideButton() {
		intersectBox.setX(-10000);
		intersectBox.setY(-10000);
	}

	public boolean intersects(Rectangle mouse) {
		// disabled holds whatever the last render call passed, so a disabled button never reports
		// a hit.
		if (disabled)
			return false;
		else
			return intersectBox.intersects(mouse);
	}

	public void renderDescriptionToolTip(Rectangle mouse, Graphics g) {

		// Draw description tooltip
		if (description != null && mouse.intersects(intersectBox)) {

			int fontWidth = font.getWidth(description, FontType.BODY, 2);
			int fontHeight = font.getHeight(description, FontType.BODY, 2);

			g.setColor(new Color (0, 0, 0, 200));

			// The side checks come first, so near a corner the top-edge case is skipped. With
			// fontWidth 100 and pointer x 30, 30 is under 50, so the box starts at -4 and the text
			// centres at 50. With an interface width of 800 and pointer x 770, the gap of 30 is
			// under 50, so the box starts at 696 and the text centres at 750.
			if (mouse.getX() < fontWidth / 2) {
				// Too close to left edge of screen, reposition to right a little
				g.fillRect(-4, mouse.getY() - 25, fontWidth + 5, fontHeight);
				font.drawString(fontWidth / 2, mouse.getY() - 25, description, FontType.BODY, 2, true);
			} else if (ScaleControl.getInterfaceWidth() - mouse.getX() < fontWidth / 2) {
				// Too close to right edge of screen, reposition to left a little
				g.fillRect(ScaleControl.getInterfaceWidth() - 4 - (fontWidth / 2) - (fontWidth / 2), mouse.getY() - 25, fontWidth + 5, fontHeight);
				font.drawString(ScaleControl.getInterfaceWidth() - ((fontWidth / 2)), mouse.getY() - 25, description, FontType.BODY, 2, true);
			} else if (mouse.getY() < font.getHeight(description, FontType.BODY, 2) + 4) {
				// Too close to top of screen, move to below pointer
				g.fillRect(mouse.getX() - 4 - (fontWidth / 2), 2, fontWidth + 5, fontHeight);
				font.drawString(mouse.getX(), 2, description, FontType.BODY, 2, true);
			} else {
				// Default case: the box is centred on the pointer's x and sits 25 pixels above it.
				g.fillRect(mouse.getX() - 4 - (fontWidth / 2), mouse.getY() - 25, fontWidth + 5, fontHeight);
				font.drawString(mouse.getX(), mouse.getY() - 25, description, FontType.BODY, 2, true);
			}
		}
	}

	public String getButtonName() {
		return buttonName;
	}
	
	public void select() {
		isSelected = true;
	}

	public void deselect() {
		isSelected = false;
	}

	public void setFlashing(boolean f) {
		flashing = f;
	}
	
	public void drawToDisk() throws SlickException {
		
	}
}
