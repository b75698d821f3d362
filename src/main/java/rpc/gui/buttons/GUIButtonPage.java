/*
 * Builds a page button whose image depends on the position string given to the constructor: "up"
 * and "down" get their own images and any other value gets the back image. Each frame, render
 * first hands the disabled flag to the parent render. It then draws the image dimmed, brightened
 * under the mouse, or plain. The tooltip reuses the same position test for its label and is
 * shifted so it stays inside the interface width and below the top edge.
 */
package rpc.gui.buttons;

import org.lwjgl.opengl.GL11;
import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.geom.Rectangle;

import rpc.ImageLoader;
import rpc.font.FontModule;
import rpc.system.ScaleControl;

public class GUIButtonPage extends GUIButton {

	private Image button;
	private String position;
	
	/*********************************************************************************************
	 * Function:	<constructor>
	 * Returns:		n/a
	 * Description: call super class
	 * @throws SlickException 
	 ********************************************************************************************/
	public GUIButtonPage (String bName, String p) throws SlickException {	
		super();
		buttonName = bName;
		// Kept because the tooltip needs the same position test again later.
		position = p;
		
		if (position.equals("up")) {
			button = ImageLoader.getImage("res/GUI/gameState/buttonPageUp.png");
		} else if (position.equals("down")) {
			button = ImageLoader.getImage("res/GUI/gameState/buttonPageDown.png");
		} else {
			button = ImageLoader.getImage("res/GUI/gameState/buttonPageBack.png");
		}
		
		// setup intersect box
		intersectBox = new Rectangle(0.0f, 0.0f, button.getWidth()-6, button.getHeight()-6);
		
	}
	
	/*********************************************************************************************
	 * Function:	render()
	 * Returns:		void
	 * Description: call super class
	 ********************************************************************************************/
	public void render(Graphics g, Rectangle mouse, int x, int y, boolean d, boolean debug) {
		super.render(g, x, y, d);
		
		if (disabled) {
			
			button.draw(x, y);
			// A black flash with alpha 100 over the drawn image darkens it to show it is disabled.
			button.drawFlash(x, y, button.getWidth(), button.getHeight(), new org.newdawn.slick.Color(0, 0, 0, 100));
			
		} else if (this.intersects(mouse)) {

			button.draw(x, y);
			// The blend mode must be set before the white flash, so that the flash brightens the
			// existing pixels instead of painting the button solid white.
			GL11.glBlendFunc(GL11.GL_DST_COLOR, GL11.GL_SRC_ALPHA);
			button.drawFlash(x, y, button.getWidth(), button.getHeight(), Color.white);
			// Resets the blend mode so later drawing is not affected by the hover blend.
			g.setDrawMode(Graphics.MODE_NORMAL);

		} else {

			button.draw(x, y);

		}
		
		if (debug) {
			g.setColor(Color.cyan);
			g.draw(intersectBox);
		}
		
	}
	
	/*********************************************************************************************
	 * Function:	renderDescriptionToolTip()
	 * Returns:		void
	 * Description: renders a tool tip description
	 ********************************************************************************************/
	@Override
	public void renderDescriptionToolTip(Rectangle mouse, Graphics g) {

		String description = "";
		
		if (position.equals("up")) {
			description = "PAGE UP";
		} else if (position.equals("down")) {
			description = "PAGE DOWN";
		} else {
			description = "BACK";
		}
		
		
		// only show the tool tip while the mouse is over the button
		if (description != null && mouse.intersects(intersectBox)) {

			int fontWidth = font.getWidth(description, FontModule.FontType.BODY, 2);
			int fontHeight = font.getHeight(description, FontModule.FontType.BODY, 2);

			g.setColor(new Color(0, 0, 0, 200));
			// Example: with fontWidth 80 and mouse x 30, 30 is less than 40, so the box starts at
			// -4 and the text is centred at 40.
			if (mouse.getX() < fontWidth/2) {									// too close to the left
				g.fillRect(-4.0f, (mouse.getY() - 25.0f), fontWidth + 5, fontHeight);
				font.drawString(fontWidth / 2, mouse.getY() - 25.0f, description, FontModule.FontType.BODY, 2, true);
			} else if (ScaleControl.getInterfaceWidth() - mouse.getX()  < fontWidth/2) {		// too close to the right
				// Example: with interface width 800, fontWidth 80 and mouse x 770, the gap of 30
				// is less than 40, so the box starts at 800-4-40-40=716 and the text is centred at
				// 760.
				g.fillRect(ScaleControl.getInterfaceWidth() - 4 - fontWidth / 2 - fontWidth/2, (mouse.getY() - 25.0f), fontWidth + 5, fontHeight);
				font.drawString(ScaleControl.getInterfaceWidth() - fontWidth / 2, mouse.getY() - 25.0f, description, FontModule.FontType.BODY, 2, true);
			} else if (mouse.getY() < font.getHeight(description, FontModule.FontType.BODY, 2) + 4) {    // too close to the top
				g.fillRect(mouse.getX() - 4.0f - fontWidth / 2, 2.0f, fontWidth + 5, fontHeight);
				font.drawString(mouse.getX(), 2.0f, description, FontModule.FontType.BODY, 2, true);
			} else {
				// Default case: the tooltip is centred on the cursor x and placed 25 pixels above
				// it.
				g.fillRect(mouse.getX() - 4.0f - fontWidth / 2, (mouse.getY() - 25.0f), fontWidth + 5, fontHeight);
				font.drawString(mouse.getX(), mouse.getY() - 25.0f, description, FontModule.FontType.BODY, 2, true);
			}

		}

	
	}

}
