package rpc.gui.buttons;

import org.lwjgl.opengl.GL11;
import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.geom.Rectangle;

import rpc.ImageLoader;
import rpc.utilities.Utilities;

//TODO: button with flash, highlighted, selected, borders etc
public class GUIPanelSubButton extends GUIButton {
	// frame image
	private Image button;
	// type of button
	private String type;

	// constructor
	public GUIPanelSubButton(String bName, String bType) throws SlickException {
		// set name
		buttonName = bName;
		// set type
		type = bType;

		// set button image
		if (type.equals("plus"))
			button = ImageLoader.getImage("res/GUI/gameState/panelSubButtonPlus"
					+ (Utilities.randomInt(5) + 1) + ".png");
		else if (type.equals("minus"))
			button = ImageLoader.getImage("res/GUI/gameState/panelSubButtonMinus"
					+ (Utilities.randomInt(5) + 1) + ".png");
		else if (type.equals("up"))
			button = ImageLoader.getImage("res/GUI/gameState/panelSubButtonUp"
					+ (Utilities.randomInt(5) + 1) + ".png");
		else if (type.equals("down"))
			button = ImageLoader.getImage("res/GUI/gameState/panelSubButtonDown"
					+ (Utilities.randomInt(5) + 1) + ".png");
		else if (type.equals("left"))
			button = ImageLoader.getImage("res/GUI/gameState/panelSubButtonLeft"
					+ (Utilities.randomInt(5) + 1) + ".png");
		else if (type.equals("right"))
			button = ImageLoader.getImage("res/GUI/gameState/panelSubButtonRight"
					+ (Utilities.randomInt(5) + 1) + ".png");

		// set intersect box
		intersectBox = new Rectangle(0, 0, button.getWidth() - 6,
				button.getHeight() - 6);
	}

	// render function
	public void render(Graphics g, Rectangle mouse, int x, int y,
			boolean drawBackground, boolean debug) {
		// call parents render
		super.render(g, x, y, drawBackground);

		// if this button is currently disabled
		if (disabled) {
			// draw button frame
			button.draw(x, y);
			// draw flash
			button.drawFlash(x, y, button.getWidth(), button.getHeight(),
					new Color(0, 0, 0, 100));
		} else {
			// check if mouse intersects with button and if its selected
			if (intersects(mouse) || isSelected) {
				// draw button frame
				button.draw(x, y);
				// draw flash
				GL11.glBlendFunc(GL11.GL_DST_COLOR, GL11.GL_SRC_ALPHA);
				// Brightens the frame already drawn, using destination-colour blending.
				button.drawFlash(x, y, button.getWidth(), button.getHeight(),
						Color.white);
				// Resets blending so later draws are not affected.
				g.setDrawMode(Graphics.MODE_NORMAL);
			} else {
				// draw button frame
				button.draw(x, y);
			}
		}

		// draw debug rectangle
		if (debug) {
			// Debug outline of the hit area, which is 6 px smaller than the image.
			g.setColor(Color.cyan);
			g.draw(intersectBox);
		}
	}

	// render description
	public void renderDescriptionToolTip(Rectangle mouse, Graphics g) {
		// intentionally blank
	}

	// return height of button
	public int getHeight() {
		// Size follows the randomly chosen variant from 1 to 5.
		return button.getHeight();
	}

	// return width of button
	public int getWidth() {
		return button.getWidth();
	}
}
