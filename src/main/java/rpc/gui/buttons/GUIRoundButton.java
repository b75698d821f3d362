/*
 * Draws a small round button whose icon comes from a PNG, or a "?" label if loading it fails, over
 * a frame whose colour set is picked by the type number. Each render call moves the hit box to the
 * drawn spot and draws the frame. When hovered it adds a highlight and sometimes a falling gray
 * particle on the frame's edge, and when selected it adds an overlay with particles of its own.
 * The icon is drawn last, on top.
 */
package rpc.gui.buttons;

import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.geom.Rectangle;

import rpc.ImageLoader;
import rpc.font.FontModule;
import rpc.particles.ParticleModule;
import rpc.utilities.Utilities;

public class GUIRoundButton extends GUIButton {

	private Image buttonFrame;
	private Image buttonHighLight;
	private Image buttonSelected;
	private String buttonText;
	private Image buttonImage;
	private boolean hasImage = false;

	public GUIRoundButton(String bName, int type) throws SlickException {
		this(bName, bName, type);
	}

	public GUIRoundButton(String bName, String image, int type)
			throws SlickException {
		// The hit area is 12x12 and sits at 0,0 until render moves it 4 px in from the drawn
		// position, so hit tests use wherever the button was last rendered.
		intersectBox = new Rectangle(0, 0, 12, 12);
		this.buttonName = bName;
		try {
			buttonImage = ImageLoader.getImage("res/GUI/buttonRound/" + image
					+ ".png");
			hasImage = true;
		} catch (Exception e) {
			buttonImage = new Image(10, 10);
			buttonText = "?";
			hasImage = false;
		}


		// Type 1 picks the brown images; 0 or any other value keeps black, so type 5 loads
		// buttonRoundBlack.png.
		String buttonType = "Black";
		if (type == 0) {
			buttonType = "Black";
		} else if (type == 1) {
			buttonType = "Brown";
		}



		buttonFrame = ImageLoader.getImage("res/GUI/buttonRound/buttonRound"
				+ buttonType + ".png");
		buttonHighLight = ImageLoader
				.getImage("res/GUI/buttonRound/buttonRoundHighlight"
						+ buttonType + ".png");
		buttonSelected = ImageLoader
				.getImage("res/GUI/buttonRound/buttonRoundSelected"
						+ buttonType + ".png");

	}

	public void render(Graphics g, Rectangle mouse, int positionX,
			int positionY, boolean debug) {

		intersectBox.setX(positionX + 4);
		intersectBox.setY(positionY + 4);

		buttonFrame.draw(positionX, positionY);

		if (mouse.intersects(intersectBox)) {
			buttonHighLight.draw(positionX, positionY);
			// A particle is spawned only on frames where randomInt(2) returns 0. The retry loop
			// exits once x is 0 or at least the width, or y is 0 or the height.
			if (Utilities.randomInt(2) == 0) {
				int randomX = Utilities.randomInt(buttonFrame.getWidth() + 1);
				int randomY = Utilities.randomInt(buttonFrame.getHeight() + 1);

				// pick again until the point lies on the frame's border
				while (randomX < buttonFrame.getWidth() && randomX > 0
						&& randomY != 0
						&& randomY != buttonFrame.getHeight()) {
					randomX = Utilities.randomInt(buttonFrame.getWidth() + 1);
					randomY = Utilities.randomInt(buttonFrame.getHeight() + 1);

				}
				particle.newParticle(positionX + randomX, positionY + randomY,
						ParticleModule.ParticleType.FALL,
						ParticleModule.ParticleSet.GRAY, true);
			}
			// The "?" label is drawn plain while hovered and with the $ORA1 prefix otherwise.
			if (hasImage == false)
				font.drawString(positionX + 10, positionY + 5, buttonText,
						FontModule.FontType.BODY, 0, true);
		} else if (hasImage == false) {
			font.drawString(positionX + 10, positionY + 5, "$ORA1" + buttonText,
					FontModule.FontType.BODY, 0, true);
		}

		// The selected overlay is drawn whether or not the mouse is over the button, and its
		// particles use a randomInt(3) == 0 check.
		if (isSelected) {
			buttonSelected.draw(positionX, positionY);
			if (Utilities.randomInt(3) == 0) {
				int randomX = Utilities.randomInt(buttonFrame.getWidth() + 1);
				int randomY = Utilities.randomInt(buttonFrame.getHeight() + 1);
				while (randomX < buttonFrame.getWidth() && randomX > 0
						&& randomY != 0
						&& randomY != buttonFrame.getHeight()) {
					randomX = Utilities.randomInt(buttonFrame.getWidth() + 1);
					randomY = Utilities.randomInt(buttonFrame.getHeight() + 1);

				}
				particle.newParticle(positionX + randomX, positionY + randomY,
						ParticleModule.ParticleType.FALL,
						ParticleModule.ParticleSet.GRAY, true);
			}
		}
		buttonImage.draw(positionX, positionY);

		if (debug == true) {
			g.setColor(Color.cyan);
			g.draw(intersectBox);
		}

	}

}
