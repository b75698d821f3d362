package rpc.gui.buttons;

import java.io.File;

import org.lwjgl.opengl.GL11;
import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.geom.Rectangle;
import org.newdawn.slick.imageout.ImageOut;

import rpc.ImageLoader;
import rpc.font.FontModule;
import rpc.utilities.Utilities;

//TODO: button with flash, highlighted, selected, borders etc
public class GUIPanelButton extends GUIButton {

	// frame image
	private Image buttonFrame;
	// image of action
	private Image buttonImage;
	// image for category
	private Image buttonCategoryIcon;
	// size of button (0 = small, otherwise large)
	private int size;
	// if this button is a category or not
	private boolean category;

	// constructor
	public GUIPanelButton(String bName, int bSize, String bDescription)
			throws SlickException {
		// Delegates with the literal image name "null", so a non-category button gets an image
		// only if a file with that name exists under the images folder.
		this(bName, bSize, "null", bDescription, false);
	}

	public GUIPanelButton(String bName, int bSize, String bImage,
			String bDescription, boolean isCategory) throws SlickException {
		// set name
		buttonName = bName;
		// set description
		description = bDescription;
		// set size
		size = bSize;
		// is this button a category
		category = isCategory;
		// if this button is a category, load the category icon
		if (category)
			buttonCategoryIcon = ImageLoader
					.getImage("res/GUI/gameState/panelCategoryIcon.png");
		// Any size other than 0 takes the large frame; the frame variant is picked at random from
		// 1 to 10, assuming randomInt(10) yields 0 to 9.
		if (size == 0) {
			// set frame image
			buttonFrame = ImageLoader.getImage("res/GUI/gameState/panelSmall"
					+ (Utilities.randomInt(10) + 1) + ".png");

			// if the image file exists, load the image
			if ((new File("res/GUI/gameState/images/" + bImage + ".png"))
					.exists()) {
				// The existence check keeps buttonImage null when the file is missing, which sends
				// render to the dark fill instead.
				buttonImage = ImageLoader.getImage("res/GUI/gameState/images/"
						+ bImage + ".png");
			}
		} else {
			// set frame image
			buttonFrame = ImageLoader.getImage("res/GUI/gameState/panelLarge"
					+ (Utilities.randomInt(10) + 1) + ".png");

			// if the image file exists, load the image
			if ((new File("res/GUI/gameState/images/" + bImage + ".png"))
					.exists()) {
				buttonImage = ImageLoader.getImage("res/GUI/gameState/images/"
						+ bImage + ".png");
			}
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
				// Only small buttons clip the image to intersectBox; the clip must be cleared
				// afterwards or later drawing stays clipped.
				if (size == 0)
					g.setWorldClip(intersectBox);
				buttonImage.draw(x + 10, y + 19);
				// Overlaying a translucent black flash darkens the image to show the disabled
				// state.
				buttonImage.drawFlash(x + 10, y + 19, buttonImage.getWidth(),
						buttonImage.getHeight(), new Color(0, 0, 0, 100));
				if (size == 0)
					g.clearWorldClip();
			} else {
				// The fill is inset 10 and 19 px and is 20 wide by 29 high smaller than the frame,
				// e.g. a 100x80 frame gives an 80x51 rectangle.
				g.setColor(new Color(26, 26, 26, 255));
				g.fillRect(x + 10, y + 19, buttonFrame.getWidth() - 20,
						buttonFrame.getHeight() - 29);
			}
			// draw button frame
			buttonFrame.draw(x, y);
			// draw flash
			buttonFrame.drawFlash(x, y, buttonFrame.getWidth(),
					buttonFrame.getHeight(), new Color(0, 0, 0, 100));
			// if this button is a category, draw the category icon
			if (category) {
				// The icon sits 45 px in from the frame's right edge.
				buttonCategoryIcon.draw(x + buttonFrame.getWidth() - 45,
						y + 24);
				buttonCategoryIcon.drawFlash(x + buttonFrame.getWidth() - 45,
						y + 24, buttonCategoryIcon.getWidth(),
						buttonCategoryIcon.getHeight(), new Color(0, 0, 0, 100));
			}
		} else {
			// check if mouse intersects with button and if its selected
			if (intersects(mouse) || isSelected) {

				// draw picture or fill rect if no picture exists
				if (buttonImage != null) {
					if (size == 0)
						g.setWorldClip(intersectBox);
					buttonImage.draw(x + 10, y + 19);
					// draw flash
					GL11.glBlendFunc(GL11.GL_DST_COLOR, GL11.GL_SRC_ALPHA);
					// With GL_DST_COLOR, GL_SRC_ALPHA blending, the white flash brightens the
					// pixels already drawn.
					buttonImage.drawFlash(x + 10, y + 19,
							buttonImage.getWidth(), buttonImage.getHeight(),
							new Color(255, 255, 255, 100));
					// Resets blending to normal so the frame and later draws are not brightened
					// too.
					g.setDrawMode(Graphics.MODE_NORMAL);
					if (size == 0)
						g.clearWorldClip();
				} else {
					g.setColor(new Color(26, 26, 26, 255));
					g.fillRect(x + 10, y + 19,
							buttonFrame.getWidth() - 20,
							buttonFrame.getHeight() - 29);
					// draw flash
					GL11.glBlendFunc(GL11.GL_DST_COLOR, GL11.GL_SRC_ALPHA);
					// The second fill of the same rectangle, drawn with the brightening blend,
					// gives the hover highlight.
					g.fillRect(x + 10, y + 19,
							buttonFrame.getWidth() - 20,
							buttonFrame.getHeight() - 29);
					g.setDrawMode(Graphics.MODE_NORMAL);
				}

				// draw button frame
				buttonFrame.draw(x, y);
				// draw flash
				GL11.glBlendFunc(GL11.GL_DST_COLOR, GL11.GL_SRC_ALPHA);
				// Full white on the frame gives a stronger highlight than the alpha-100 flash used
				// on the image.
				buttonFrame.drawFlash(x, y, buttonFrame.getWidth(),
						buttonFrame.getHeight(), Color.white);
				g.setDrawMode(Graphics.MODE_NORMAL);
				// if this button is a category, draw the category icon
				if (category) {
					buttonCategoryIcon.draw(x + buttonFrame.getWidth() - 45,
							y + 24);
					// draw flash
					GL11.glBlendFunc(GL11.GL_DST_COLOR, GL11.GL_SRC_ALPHA);
					buttonCategoryIcon.drawFlash(x + buttonFrame.getWidth()
							- 45, y + 24, buttonCategoryIcon.getWidth(),
							buttonCategoryIcon.getHeight(), Color.white);
					g.setDrawMode(Graphics.MODE_NORMAL);
				}
			} else {
				// draw picture or fill rect if no picture exists
				if (buttonImage != null) {
					if (size == 0)
						g.setWorldClip(intersectBox);
					buttonImage.draw(x + 10, y + 19);
					if (size == 0)
						g.clearWorldClip();
				} else {
					g.setColor(new Color(26, 26, 26, 255));
					g.fillRect(x + 10, y + 19,
							buttonFrame.getWidth() - 20,
							buttonFrame.getHeight() - 29);
				}

				// draw button frame
				buttonFrame.draw(x, y);
				// if this button is a category, draw the category icon
				if (category)
					buttonCategoryIcon.draw(x + buttonFrame.getWidth() - 45,
							y + 24, buttonCategoryIcon.getWidth(),
							buttonCategoryIcon.getHeight(), Color.white);
			}
		}

		// if button is flashing
		if (flashing) {
			// draw flash
			GL11.glBlendFunc(GL11.GL_DST_COLOR, GL11.GL_SRC_ALPHA);
			// flashAlpha sets how strong the pulse is, inside the 3 px border that matches
			// intersectBox's size.
			g.setColor(new Color(255, 255, 255, flashAlpha));
			g.fillRect(x + 3, y + 3, buttonFrame.getWidth() - 6,
					buttonFrame.getHeight() - 6);
			g.setDrawMode(Graphics.MODE_NORMAL);
		}
		// draw description
		if (size == 0) {
			// Hover gets the "$GRE1" prefix and takes priority over the "$CYA1" used for selected.
			if (intersects(mouse))
				font.drawString(x + buttonFrame.getWidth() / 2, y + 4, "$GRE1"
						+ description, FontModule.FontType.BODY, 0, true);
			else {
				if (isSelected)
					font.drawString(x + buttonFrame.getWidth() / 2, y + 4,
							"$CYA1" + description, FontModule.FontType.BODY,
							0, true);
				else
					font.drawString(x + buttonFrame.getWidth() / 2, y + 4,
							description, FontModule.FontType.BODY, 0, true);
			}
		} else {
			// Large buttons draw their text 1 px higher than small ones.
			if (intersects(mouse))
				font.drawString(x + buttonFrame.getWidth() / 2, y + 3, "$GRE1"
						+ description, FontModule.FontType.BODY, 1, true);
			else {
				if (isSelected)
					font.drawString(x + buttonFrame.getWidth() / 2, y + 3,
							"$CYA1" + description, FontModule.FontType.BODY,
							1, true);
				else
					font.drawString(x + buttonFrame.getWidth() / 2, y + 3,
							description, FontModule.FontType.BODY, 1, true);
			}
		}

		// draw debug rectangle
		if (debug) {
			g.setColor(Color.cyan);
			g.draw(intersectBox);
		}
	}

	// render description
	public void renderDescriptionToolTip(Rectangle mouse, Graphics g) {
		// intentionally blank
	}

	// return size
	public int getSize() {
		return size;
	}

	// return height of button
	public int getHeight() {
		// Width and height come from the frame, so they depend on the randomly chosen variant.
		return buttonFrame.getHeight();
	}

	// return width of button
	public int getWidth() {
		return buttonFrame.getWidth();
	}

	// draw this button to disk
	public void drawToDisk() throws SlickException {
		// set path to screenShotFile
		File screenShotFolder = new File("screenShots/GUI/");
		// check if it exists - if not create it
		if (!screenShotFolder.exists()) {
			// mkdirs also creates the missing parent folders.
			screenShotFolder.mkdirs();
		}
		// set screenshot file
		File screenShotFile = new File("screenShots/GUI/" + description + ".png");

		// create new image of the correct size
		Image screenShot = new Image(buttonFrame.getWidth(),
				buttonFrame.getHeight());
		// get graphics for screenShot
		Graphics g = screenShot.getGraphics();

		// draw background
		g.setColor(Color.white);
		// A white background makes sure the written PNG has no undefined pixels.
		g.fillRect(0, 0, buttonFrame.getWidth(), buttonFrame.getHeight());

		// draw button image
		if (buttonImage != null) {
			if (size == 0)
				g.setWorldClip(intersectBox);
			// The same offsets as render, so the saved file matches what is shown on screen.
			g.drawImage(buttonImage, 10, 19);
			if (size == 0)
				g.clearWorldClip();
		}

		// draw button frame
		g.drawImage(buttonFrame, 0, 0);

		// if this button is a category, draw the category icon
		if (category)
			g.drawImage(buttonCategoryIcon, buttonFrame.getWidth() - 45, 24);

		// draw description
		if (size == 0)
			font.drawString(buttonFrame.getWidth() / 2, 4, description,
					FontModule.FontType.BODY, 0, true);
		else
			font.drawString(buttonFrame.getWidth() / 2, 3, description,
					FontModule.FontType.BODY, 1, true);
		// flush graphics
		g.flush();
		// write screenShot to disk
		ImageOut.write(screenShot, screenShotFile.toString(), false);

		// collect dead objects
		System.gc();
	}
}
