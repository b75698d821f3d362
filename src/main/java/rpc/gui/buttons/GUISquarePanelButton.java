package rpc.gui.buttons;

import java.io.File;

import org.lwjgl.opengl.GL11;
import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.geom.Rectangle;

import rpc.ImageLoader;
import rpc.font.FontModule;
import rpc.utilities.Utilities;

//TODO: button with flash, highlighted, selected, borders etc
// keybindings
public class GUISquarePanelButton extends GUIButton {
	// frame image
	private Image buttonFrame;
	// image of action
	private Image buttonImage;
	// color - 0 = brown, 1 = green, 2 = blue
	private int color;
	// key that can be used for the button to be clicked
	private String key;

	// constructor
	public GUISquarePanelButton(String bName, int bColor, String bImage,
			String bDescription) throws SlickException {
		// Delegates with no key, so nothing is appended to the description.
		this(bName, null, bColor, bImage, bDescription);
	}

	/**
	 * bColor must be 0, 1 or 2; any other value leaves buttonFrame null, and the intersect box
	 * below would then fail.
	 */
	public GUISquarePanelButton(String bName, String k, int bColor,
			String bImage, String bDescription) throws SlickException {
		// set name
		buttonName = bName;
		// set description
		description = bDescription;
		// set color
		color = bColor;
		// set key
		if (k != null)
			key = k.toUpperCase();

		// if key exist add it to the description
		if (key != null)
			description += " (" + key.toUpperCase() + ")";

		// set frame image
		if (color == 0)
			buttonFrame = ImageLoader
					.getImage("res/GUI/gameState/buttonSmallBrown"
							+ (Utilities.randomInt(10) + 1) + ".png");
		else if (color == 1)
			buttonFrame = ImageLoader
					.getImage("res/GUI/gameState/buttonSmallGreen"
							+ (Utilities.randomInt(10) + 1) + ".png");
		else if (color == 2)
			buttonFrame = ImageLoader
					.getImage("res/GUI/gameState/buttonSmallBlue"
							+ (Utilities.randomInt(10) + 1) + ".png");

		// if the image file exists, load the image
		if ((new File("res/GUI/gameState/images/squarePanel/" + bImage + ".png"))
				.exists()) {
			// Without this file buttonImage stays null and render draws the dark fill instead.
			buttonImage = ImageLoader.getImage("res/GUI/gameState/images/squarePanel/"
					+ bImage + ".png");
		}

		// set intersect box
		intersectBox = new Rectangle(0, 0, buttonFrame.getWidth() - 6,
				buttonFrame.getHeight() - 6);
	}

	// render function
	public void render(Graphics g, Rectangle mouse, int x, int y,
			boolean drawBackground, boolean debug) {
		// call parents render
		super.render(g, x, y, drawBackground);

		// if this button is currently disabled
		if (disabled) {
			// draw picture or fill rect if no picture exists
			if (buttonImage != null) {
				// The image is inset 7 px, unlike the fill, which uses the panel button's 10/19
				// offsets.
				buttonImage.draw(x + 7, y + 7);
				// Alpha 200 darkens the disabled look more strongly than the panel button's 100.
				buttonImage.drawFlash(x + 7, y + 7, buttonImage.getWidth(),
						buttonImage.getHeight(), new Color(0, 0, 0, 200));
			} else {
				g.setColor(new Color(26, 26, 26, 255));
				g.fillRect(x + 10, y + 19, buttonFrame.getWidth() - 20,
						buttonFrame.getHeight() - 29);
			}
			// draw key if it exists
			if (key != null) {
				g.setColor(new Color(0, 0, 0, 200));
				// This dark box behind the key label is 6 px wider than the key text and 10 px
				// tall, and it is drawn before the frame so the frame overlaps it.
				g.fillRect(x + 4, y + 27,
						font.getWidth(key, FontModule.FontType.BODY, 0) + 6, 10);
			}
			// draw button frame
			buttonFrame.draw(x, y);
			// draw flash
			buttonFrame.drawFlash(x, y, buttonFrame.getWidth(),
					buttonFrame.getHeight(), new Color(0, 0, 0, 200));
		} else {
			// check if mouse intersects with button and if its selected
			if (intersects(mouse) || isSelected) {

				// draw picture or fill rect if no picture exists
				if (buttonImage != null) {
					buttonImage.draw(x + 7, y + 7);
					// draw flash
					GL11.glBlendFunc(GL11.GL_DST_COLOR, GL11.GL_SRC_ALPHA);
					// The brightening blend must be reset to normal afterwards.
					buttonImage.drawFlash(x + 7, y + 7,
							buttonImage.getWidth(), buttonImage.getHeight(),
							new Color(255, 255, 255, 100));
					g.setDrawMode(Graphics.MODE_NORMAL);
				} else {
					g.setColor(new Color(26, 26, 26, 255));
					g.fillRect(x + 10, y + 19,
							buttonFrame.getWidth() - 20,
							buttonFrame.getHeight() - 29);
					// draw flash
					GL11.glBlendFunc(GL11.GL_DST_COLOR, GL11.GL_SRC_ALPHA);
					// The second fill, with blending, lightens the first.
					g.fillRect(x + 10, y + 19,
							buttonFrame.getWidth() - 20,
							buttonFrame.getHeight() - 29);
					g.setDrawMode(Graphics.MODE_NORMAL);
				}

				// draw key if it exists
				if (key != null) {
					g.setColor(new Color(0, 0, 0, 200));
					g.fillRect(x + 4, y + 27,
							font.getWidth(key, FontModule.FontType.BODY, 0) + 6, 10);
				}

				// draw button frame
				buttonFrame.draw(x, y);
				// draw flash
				GL11.glBlendFunc(GL11.GL_DST_COLOR, GL11.GL_SRC_ALPHA);
				// Highlights the frame with destination-colour blending.
				buttonFrame.drawFlash(x, y, buttonFrame.getWidth(),
						buttonFrame.getHeight(), Color.white);
				g.setDrawMode(Graphics.MODE_NORMAL);
			} else {

				// draw picture or fill rect if no picture exists
				if (buttonImage != null) {
					buttonImage.draw(x + 7, y + 7);
				} else {
					g.setColor(new Color(26, 26, 26, 255));
					g.fillRect(x + 10, y + 19,
							buttonFrame.getWidth() - 20,
							buttonFrame.getHeight() - 29);
				}

				// draw key if it exists
				if (key != null) {
					g.setColor(new Color(0, 0, 0, 200));
					g.fillRect(x + 4, y + 27,
							font.getWidth(key, FontModule.FontType.BODY, 0) + 6, 10);
				}

				// draw button frame
				buttonFrame.draw(x, y);
			}

		}

		// draw key if it exist
		if (key != null) {
			// The key text is drawn last, above the frame and any overlays, at every state.
			font.drawString(x + 8, y + 27, key, FontModule.FontType.BODY, 0);
		}

		// draw debug rectangle
		if (debug) {
			g.setColor(Color.cyan);
			g.draw(intersectBox);
		}
	}

	// return height of button
	public int getHeight() {
		return buttonFrame.getHeight();
	}

	// return width of button
	public int getWidth() {
		return buttonFrame.getWidth();
	}
}
