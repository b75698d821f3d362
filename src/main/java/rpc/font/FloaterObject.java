/*
 * Draws one short-lived text label, icon, or both, drifting upward from a world position while it
 * fades. FontModule owns the list and calls update and render each frame, and update removes the
 * floater through FontModule once its fade runs out. Icons are drawn in world coordinates and text
 * in interface coordinates, so render swaps the scale and then restores it.
 */
package rpc.font;

import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;

import rpc.map.MapModule;
import rpc.states.StateBase;
import rpc.system.ScaleControl;
import rpc.utilities.Utilities;

public class FloaterObject {
	FontModule font = StateBase.getFontModule();
	MapModule map = StateBase.getMapModule();
	String text;
	Image icon;
	/**
	 * Text alpha on the 0-255 scale; at 3 per update it reaches 0 after 85 updates.
	 */
	int fade = 255;
	int fadeSpeed = 3;
	/**
	 * For icons, update sets this to fade/100, so it falls to 1.0 only once fade drops to 100.
	 */
	float alpha = 1f;
	float xPos;
	float yPos;
	float randomX;
	float randomY;
	boolean fixed;

	public FloaterObject(String textValue, float x, float y, boolean isFixed) {
		this(null, textValue, x, y, isFixed);
	}

	public FloaterObject(Image image, float x, float y, boolean isFixed) {
		this(image, null, x, y, isFixed);
	}

	public FloaterObject(String textValue, float x, float y) {
		this(null, textValue, x, y, false);
	}

	public FloaterObject(Image image, float x, float y) {
		this(image, null, x, y, false);
	}

	public FloaterObject(Image image, String textValue, float x, float y, boolean isFixed) {
		icon = image;
		// Fixed floaters get sideways and vertical drift ten times smaller than free ones.
		if (isFixed) {
			randomX = (Utilities.randomFloat() - Utilities.randomFloat()) / 100f;
			randomY = (Utilities.randomFloat() - Utilities.randomFloat()) / 50f;
		} else {
			randomX = (Utilities.randomFloat() - Utilities.randomFloat()) / 10f;
			randomY = (Utilities.randomFloat() - Utilities.randomFloat()) / 5f;
		}
		text = textValue;
		xPos = x;
		yPos = y;
		fixed = isFixed;
	}

	public void render(Graphics g) {
		int displayWidth = ScaleControl.getWorldWidth();
		int displayHeight = ScaleControl.getWorldHeight();
		float mapX = map.getMapX();
		float mapY = map.getMapY();

		float transformedX;
		float transformedY;

		// Draws only when the position shifted by the map offset lies inside the world view plus a
		// 10 px margin.
		if (xPos + mapX > 0 - 10 && xPos + mapX < displayWidth + 10 && yPos + mapY > 0 - 10 && yPos + mapY < displayHeight + 10) {
			transformedX = xPos + mapX;
			transformedY = yPos + mapY;

			// The icon sits 5 px left of the point when paired with text and 4 px left otherwise.
			if (icon != null && text != null) {
				g.drawImage(icon, transformedX - 5f, transformedY, new Color(255f, 255f, 255f, alpha));
			}
			if (icon != null && text == null) {
				g.drawImage(icon, transformedX - 4f, transformedY, new Color(255f, 255f, 255f, alpha));
			}
		}

		if (text != null) {
			// Text is drawn at interface scale and world scale is restored afterward, so render
			// expects the world transform to be active on entry.
			g.resetTransform();
			g.scale(ScaleControl.getInterfaceScale(), ScaleControl.getInterfaceScale());
			transformedX = ScaleControl.getTransformedPositionX(xPos);
			transformedY = ScaleControl.getTransformedPositionY(yPos);
			if (xPos + mapX > 0 - 10 && xPos + mapX < displayWidth + 10 && yPos + mapY > 0 - 10 && yPos + mapY < displayHeight + 10) {
				// With an icon, the text starts 10 px right of the point, left-aligned; without
				// one it is centred on the point.
				if (icon != null) {
					font.drawString(transformedX + 10, transformedY, text, fade, FontModule.FontType.HEADER, 4, false);
				}
				if (icon == null) {
					font.drawString(transformedX, transformedY, text, fade, FontModule.FontType.HEADER, 4, true);
				}
			}
			g.resetTransform();
			g.scale(ScaleControl.getWorldScale(), ScaleControl.getWorldScale());
		}
	}

	public void update() {
		if (fixed) {
			xPos += randomX;
			// The vertical step adds a constant rise of .03 for fixed floaters and .3 for free
			// ones.
			yPos -= randomY + .03f;
		} else {
			xPos += randomX;
			yPos -= randomY + .3f;
		}
		fade -= fadeSpeed;

		if (icon != null) {
			alpha = fade * 0.01f;
		}

		if (fade <= 0) {
			font.removeFloater(this);
		}
	}
}
