/*
 * A wood-framed button labelled with its description. The constructor picks frame artwork wide
 * enough for the text. render then draws the frame and the upper-cased label in one of three
 * looks: disabled, idle, or highlighted, with hover and selection sharing the highlighted look.
 */
package rpc.gui.buttons;

import org.lwjgl.opengl.GL11;
import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.geom.Rectangle;

import rpc.ImageLoader;
import rpc.font.FontModule.FontType;
import rpc.utilities.Utilities;

public class GUIButtonGenericWood extends GUIButton {

	private Image buttonFrame;

	public GUIButtonGenericWood(String bName, String bDescription) throws SlickException {

		buttonName = bName;
		description = bDescription;

		// The 16 adds padding around the text. The chain below takes the first width step, from 40
		// to 120 in tens, that is not below this value: text 57 wide gives 73, which loads an 80Px
		// frame, and anything over 110 falls through to 120Px.
		int fontWidth = font.getWidth(description, FontType.BODY, 1) + 16;

		if (fontWidth <= 40) {

			// The numbered suffix picks one of several variants of the same width at random, so
			// identical buttons can look different.
			buttonFrame = ImageLoader.getImage("res/GUI/gameState/buttonGenericWood40Px" + (Utilities.randomInt(3) + 1) + ".png");
		} else if (fontWidth <= 50) {

			buttonFrame = ImageLoader.getImage("res/GUI/gameState/buttonGenericWood50Px" + (Utilities.randomInt(3) + 1) + ".png");
		} else if (fontWidth <= 60) {

			buttonFrame = ImageLoader.getImage("res/GUI/gameState/buttonGenericWood60Px" + (Utilities.randomInt(3) + 1) + ".png");
		} else if (fontWidth <= 70) {

			buttonFrame = ImageLoader.getImage("res/GUI/gameState/buttonGenericWood70Px" + (Utilities.randomInt(3) + 1) + ".png");
		} else if (fontWidth <= 80) {

			buttonFrame = ImageLoader.getImage("res/GUI/gameState/buttonGenericWood80Px" + (Utilities.randomInt(3) + 1) + ".png");
		} else if (fontWidth <= 90) {

			buttonFrame = ImageLoader.getImage("res/GUI/gameState/buttonGenericWood90Px" + (Utilities.randomInt(3) + 1) + ".png");
		} else if (fontWidth <= 100) {

			buttonFrame = ImageLoader.getImage("res/GUI/gameState/buttonGenericWood100Px" + (Utilities.randomInt(3) + 1) + ".png");
		} else if (fontWidth <= 110) {

			buttonFrame = ImageLoader.getImage("res/GUI/gameState/buttonGenericWood110Px" + (Utilities.randomInt(3) + 1) + ".png");
		} else {
			buttonFrame = ImageLoader.getImage("res/GUI/gameState/buttonGenericWood120Px" + (Utilities.randomInt(3) + 1) + ".png");
		}

		// The box is 6 pixels smaller than the frame, and the base render's +3 offset centres it.
		intersectBox = new Rectangle(0.0f, 0.0f, buttonFrame.getWidth() - 6, buttonFrame.getHeight() - 6);
	}

	public void render(Graphics g, Rectangle mouse, int x, int y, boolean d, boolean debug) {

		// Same as the full render with center false, so x is the frame's left edge.
		render (g, mouse, x, y, d, false, debug);
	}

	public void render(Graphics g, Rectangle mouse, int x, int y, boolean d, boolean center, boolean debug) {

		// With center true, x is taken as the frame's horizontal middle.
		if (center)
			x = x - (buttonFrame.getWidth() / 2);

		// Must run before the checks below, which read disabled and call intersects against the
		// box this call moves.
		super.render(g, x, y, d);

		// Draw button
		if (disabled) {
			buttonFrame.draw(x, y);
			buttonFrame.drawFlash(x, y, buttonFrame.getWidth(), buttonFrame.getHeight(), new Color(0, 0, 0, 100));
		} else if (!isSelected && !intersects(mouse))
			buttonFrame.draw(x, y);
		else {
			// Change graphic alpha function to get flash effect with buttonFrame.drawFlash
			buttonFrame.draw(x, y);
			// Destination-colour blending makes the white flash brighten the frame just drawn;
			// setDrawMode(MODE_NORMAL) then restores the usual blending so later drawing is not
			// affected.
			GL11.glBlendFunc(GL11.GL_DST_COLOR, GL11.GL_SRC_ALPHA);
			buttonFrame.drawFlash(x, y, buttonFrame.getWidth(), buttonFrame.getHeight(), Color.white);
			// Switch graphic alpha function back to normal
			g.setDrawMode(Graphics.MODE_NORMAL);
		}


		// Draw text
		if (disabled) {
			// The label is centred on the frame 6 pixels down, and each state prefixes a different
			// code to the text.
			font.drawString(x + (buttonFrame.getWidth() / 2), y + 6, "$BLA1" + description.toUpperCase(), FontType.BODY, 1, true);
		} else if (!isSelected && !intersects(mouse))
			font.drawString(x + (buttonFrame.getWidth() / 2), y + 6, description.toUpperCase(), FontType.BODY, 1, true);
		else
			font.drawString(x + (buttonFrame.getWidth() / 2), y + 6, "$GRE1" + description.toUpperCase(), FontType.BODY, 1, true);

		if (debug) {
			g.setColor(Color.cyan);
			g.draw(intersectBox);
		}
	}
	
	/**
	 * Draws nothing, so the description appears only as the button's label.
	 */
	@Override
	public void renderDescriptionToolTip(Rectangle mouse, Graphics g) {
		
		// Overriding superclass method, do nothing
	}
}
