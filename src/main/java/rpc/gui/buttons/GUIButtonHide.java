/*
 * A toggle button for hiding a panel, which steps through ON, HALF and OFF states and draws a
 * different image for each. cycleButton advances the state; when partial hiding is not allowed, ON
 * goes straight to OFF. The tooltip is chosen from the current state to name the action the next
 * cycle will take, and it is positioned by the same edge rules as the base class. Unlike the other
 * buttons it has no selected look; only hover highlights it.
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
import rpc.system.ScaleControl;

public class GUIButtonHide extends GUIButton {
	
	private Image buttonOn, buttonHalf, buttonOff;
	private enum ButtonHideState {
		ON,
		HALF,
		OFF
	}
	private ButtonHideState buttonState = ButtonHideState.ON;
	/**
	 * When false, cycleButton never enters HALF.
	 */
	private boolean allowHalf;
	
	public GUIButtonHide (String bName, boolean aHalf) throws SlickException {
		buttonName = bName;
		allowHalf = aHalf;
		buttonOn = ImageLoader.getImage("res/GUI/gameState/buttonHideOn.png");
		buttonHalf = ImageLoader.getImage("res/GUI/gameState/buttonHideHalf.png");
		buttonOff = ImageLoader.getImage("res/GUI/gameState/buttonHideOff.png");
		
		// The hit box is sized from the ON image and serves all three states.
		intersectBox = new Rectangle(0, 0, buttonOn.getWidth() - 6, buttonOn.getHeight() - 6);
		
	}

	public void render(Graphics g, Rectangle mouse, int x, int y, boolean d, boolean debug) {
		render (g, mouse, x, y, d, false, debug);
	}
	
	public void render(Graphics g, Rectangle mouse, int x, int y, boolean d, boolean center, boolean debug) {

		if (center)
			x = x - (buttonOn.getWidth() / 2);
		
		// Sets disabled and moves the hit box before intersects is called below.
		super.render(g, x, y, d);
			
		// Draw button
		Image activeButton;
		if (buttonState == ButtonHideState.ON)
			activeButton = buttonOn;
		else if (buttonState == ButtonHideState.HALF)
			activeButton = buttonHalf;
		else
			activeButton = buttonOff;
		
		if (disabled) {
			activeButton.draw(x, y);
			activeButton.drawFlash(x, y, activeButton.getWidth(), activeButton.getHeight(), new Color(0, 0, 0, 100));
		} else if (intersects(mouse)) {
			activeButton.draw(x, y);
			// Change graphic alpha function to get flash effect with buttonFrame.drawFlash
			GL11.glBlendFunc(GL11.GL_DST_COLOR, GL11.GL_SRC_ALPHA);
			activeButton.drawFlash(x, y, activeButton.getWidth(), activeButton.getHeight(), Color.white);
			// Switch graphic alpha function back to normal
			g.setDrawMode(Graphics.MODE_NORMAL);
		} else {
			activeButton.draw(x, y);
		}

		if (debug) {
			g.setColor(Color.cyan);
			g.draw(intersectBox);
		}
	}
	
	@Override
	public void renderDescriptionToolTip(Rectangle mouse, Graphics g) {
		
		// Determine which description to display depending on button state
		String description = "";
		// Mirrors cycleButton's branches so the text matches the next step. ON with allowHalf says
		// partial hide, ON without it or HALF says hide, and OFF says unhide. This local variable
		// shadows the inherited description field.
		if (buttonState == ButtonHideState.ON && allowHalf)
			description = "PARTIALLY HIDE PANEL";
		else if (buttonState == ButtonHideState.HALF || buttonState == ButtonHideState.ON)
			description = "HIDE PANEL";
		else
			description = "UNHIDE PANEL";
		
		// description is always set above, so only the pointer test decides whether the tooltip
		// appears.
		if (description != null && mouse.intersects(intersectBox)) {

			int fontWidth = font.getWidth(description, FontType.BODY, 2);
			int fontHeight = font.getHeight(description, FontType.BODY, 2);

			g.setColor(new Color (0, 0, 0, 200));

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
				g.fillRect(mouse.getX() - 4 - (fontWidth / 2), mouse.getY() - 25, fontWidth + 5, fontHeight);
				font.drawString(mouse.getX(), mouse.getY() - 25, description, FontType.BODY, 2, true);
			}
		}
	}
	
	public void cycleButton() {
		// With allowHalf the states go ON to HALF to OFF to ON; without it they go ON to OFF to
		// ON. The order of tests matters because ON matches both of the first two.
		if (buttonState == ButtonHideState.ON && allowHalf)
			buttonState = ButtonHideState.HALF;
		else if (buttonState == ButtonHideState.HALF || buttonState == ButtonHideState.ON)
			buttonState = ButtonHideState.OFF;
		else if (buttonState == ButtonHideState.OFF)
			buttonState = ButtonHideState.ON;
	}
}
