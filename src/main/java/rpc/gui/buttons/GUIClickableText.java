/*
 * A text button whose hit box is sized to the string on every render. The string is coloured by
 * state: colour tag "$BLA1" when disabled, colorOne when hovered or selected, and colorTwo
 * otherwise. The shorter overloads fill in "$WHI0" and "$BLA2" and turn centring off.
 */
package rpc.gui.buttons;

import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.geom.Rectangle;

import rpc.font.FontModule.FontType;

public class GUIClickableText extends GUIButton 
{
	private int size;
	private String text = "";
	
	public GUIClickableText (String bName, int bSize) throws SlickException
	{
		buttonName = bName;
		
		size = bSize;
		
		// This 1×1 box is a placeholder until the first render sizes it to the text, so before
		// that the button can barely be hit.
		intersectBox = new Rectangle (0, 0, 1, 1);
	}
	
	public GUIClickableText (String bName, String bDescription, int bSize) throws SlickException
	{
		buttonName = bName;
		
		description = bDescription;
		
		size = bSize;
		
		intersectBox = new Rectangle (0, 0, 1, 1);
	}
	
	public void render (Graphics g, Rectangle mouse, String text, int x, int y, boolean dark, boolean debug)
	{
		render (g, mouse, text, x, y, "$WHI0", "$BLA2", dark, false, debug);
	}
	
	public void render (Graphics g, Rectangle mouse, String text, int x, int y, boolean dark, boolean center, boolean debug)
	{
		render (g, mouse, text, x, y, "$WHI0", "$BLA2", dark, center, debug);
	}
		
	public void render (Graphics g, Rectangle mouse, String text, int x, int y, String colorOne, String colorTwo, boolean dark, boolean debug)
	{
		render (g, mouse, text, x, y, colorOne, colorTwo, dark, false, debug);
	}
	
	public void render (Graphics g, Rectangle mouse, String text, int x, int y, String colorOne, String colorTwo, boolean dark, boolean center, boolean debug)
	{
		int fontWidth = font.getWidth (text, FontType.BODY, size);
		int fontHeight = font.getHeight (text, FontType.BODY, size);
		
		// Centring moves x left by half the text width. For example, 80-pixel text at x = 200
		// starts at 160.
		if (center)
			x = x - fontWidth / 2;
		
		super.render (g, x, y, dark);
		
		// The box starts 2 pixels below y and is 6 pixels shorter than the font height, which
		// trims empty space above and below the glyphs.
		intersectBox.setBounds (x, y + 2, fontWidth, fontHeight - 6);
		
		// getText returns the text from the last render, or "" before any render.
		this.text = text;
		
		if (disabled)
		{
			font.drawString (x, y, "$BLA1" + text, FontType.BODY, size);
		}
		else if (intersects (mouse) || isSelected)
		{
			font.drawString (x, y, colorOne + text, FontType.BODY, size);
		}
		else
		{
			font.drawString (x, y, colorTwo + text, FontType.BODY, size);
		}
		
		if (debug)
		{
			g.setColor (Color.cyan);
			g.draw (intersectBox);
		}
	}
	
	public String getText()
	{
		return text;
	}
}
