/*
 * A main-menu button. The constructor picks a small, medium or large frame by size and sets the
 * hit box from it. render draws the frame and the centred description in a disabled, idle or
 * highlighted look, following the same sequence as the wood button. Its tooltip is suppressed.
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

public class GUIButtonMainMenu extends GUIButton {

	private Image buttonFrame;

	public GUIButtonMainMenu(String bName, String bDescription, int size) throws SlickException {

		buttonName = bName;
		description = bDescription;

		// size must be 0, 1 or 2; only those values assign buttonFrame, which is read right after.
		if (size == 0)
			buttonFrame = ImageLoader.getImage("res/GUI/mainMenu/mainMenuButtonSmall" + (Utilities.randomInt(4) + 1) + ".png");
		else if (size == 1)
			buttonFrame = ImageLoader.getImage("res/GUI/mainMenu/mainMenuButtonMedium" + (Utilities.randomInt(4) + 1) + ".png");
		else if (size == 2)
			buttonFrame = ImageLoader.getImage("res/GUI/mainMenu/mainMenuButtonLarge" + (Utilities.randomInt(4) + 1) + ".png");

		// The box is 6 pixels smaller than the frame, matching the base render's 3-pixel offset.
		intersectBox = new Rectangle(0.0f, 0.0f, buttonFrame.getWidth() - 6, buttonFrame.getHeight() - 6);
	}

	public void render(Graphics g, Rectangle mouse, int x, int y, boolean d, boolean debug) {

		render (g, mouse, x, y, d, false, debug);
	}

	public void render(Graphics g, Rectangle mouse, int x, int y, boolean d, boolean center, boolean debug) {

		if (center)
			x = x - (buttonFrame.getWidth() / 2);

		// Sets disabled and moves the hit box before the state checks read them.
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
			GL11.glBlendFunc(GL11.GL_DST_COLOR, GL11.GL_SRC_ALPHA);
			buttonFrame.drawFlash(x, y, buttonFrame.getWidth(), buttonFrame.getHeight(), Color.white);
			// Switch graphic alpha function back to normal
			g.setDrawMode(Graphics.MODE_NORMAL);
		}


		// Draw text
		if (disabled) {
			// The label sits 14 pixels down in font size 3. The idle look adds a prefix code,
			// while the hovered or selected look draws the plain description.
			font.drawString(x + (buttonFrame.getWidth() / 2), y + 14, "$BLA1" + description, FontType.BODY, 3, true);
		} else if (!isSelected && !intersects(mouse))
			font.drawString(x + (buttonFrame.getWidth() / 2), y + 14, "$YEL1" + description, FontType.BODY, 3, true);
		else
			font.drawString(x + (buttonFrame.getWidth() / 2), y + 14, description, FontType.BODY, 3, true);

		if (debug) {
			g.setColor(Color.cyan);
			g.draw(intersectBox);
		}
	}
	
	/**
	 * Draws nothing, leaving the label as the only text shown.
	 */
	@Override
	public void renderDescriptionToolTip(Rectangle mouse, Graphics g) {
		
		// Overriding superclass method, do nothing
	}
}
