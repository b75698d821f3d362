/*
 * Defines an invisible rectangular click target of a fixed width and height; its render only calls
 * the base render and outlines the box in debug mode.
 */
package rpc.gui.buttons;

import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.geom.Rectangle;

public class GUIClickableArea extends GUIButton
{
	private int size;
	
	public GUIClickableArea (String bName, int w, int h) throws SlickException
	{
		buttonName = bName;
		intersectBox = new Rectangle (0, 0, w, h);
	}

	public void render (Graphics g, Rectangle mouse, int x, int y, boolean dark, boolean debug)
	{
		super.render (g, x, y, dark);
		
		if (debug)
		{
			g.setColor (Color.cyan);
			g.draw (intersectBox);
		}
	}
}
