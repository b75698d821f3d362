/*
 * Draws a help-tip button that bobs up and down, tints it by state, and returns its HelpTip.
 * update advances the bounce that render adds to y, so update must run each frame for the motion
 * to show.
 */
package rpc.gui.buttons;

import org.lwjgl.opengl.GL11;
import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.geom.Rectangle;

import rpc.ImageLoader;
import rpc.help.HelpTip;
import rpc.utilities.Utilities;

public class GUIButtonTip extends GUIButton
{
	private Image buttonFrame;
	
	private HelpTip tip;
	
	private float tipBounceSpeed;
	private float tipBounce;
	
	public GUIButtonTip (HelpTip helpTip) throws SlickException
	{
		tip = helpTip;
		buttonFrame = ImageLoader.getImage ("res/GUI/gameState/buttonTip" + (Utilities.randomInt (10) + 1) + ".png");
		
		// The hit area is six pixels smaller than the frame in each dimension.
		intersectBox = new Rectangle (0, 0, buttonFrame.getWidth() - 6, buttonFrame.getHeight() - 6);
		
		description = helpTip.getTipTitle();
	}
		
	public void render (Graphics g, Rectangle mouse, int x, int y, boolean dark, boolean debug)
	{
		super.render (g, x, (int)(y + tipBounce), dark);
		
		if (disabled)
		{
			buttonFrame.draw (x, y + tipBounce);
			buttonFrame.drawFlash (x, y + tipBounce, buttonFrame.getWidth(), buttonFrame.getHeight(), new Color (0, 0, 0, 200));
		}
		else if (intersects (mouse) || isSelected)
		{
			buttonFrame.draw (x, y + tipBounce);
			
			// This blends the white flash against the colour already drawn so the frame brightens;
			// the draw mode reset below restores normal blending.
			GL11.glBlendFunc (GL11.GL_DST_COLOR, GL11.GL_SRC_ALPHA);
			buttonFrame.drawFlash (x, y + tipBounce, buttonFrame.getWidth(), buttonFrame.getHeight(), Color.white);
			
			g.setDrawMode (Graphics.MODE_NORMAL);
		}
		else
		{
			buttonFrame.draw (x, y + tipBounce);
		}
		
		if (debug)
		{
			g.setColor (Color.cyan);
			g.draw (intersectBox);
		}
	}
	
	public HelpTip getTip()
	{
		return tip;
	}
	
	public void update()
	{
		// Speed grows by 0.025 per call and is reset to -0.5 once the offset is back at zero or
		// below, so each hop peaks about 4.7 pixels up after 20 calls and lands after about 40.
		tipBounceSpeed += 0.025F;
		tipBounce += tipBounceSpeed;
		
		if (tipBounce >= 0)
		{
			tipBounceSpeed = -0.5F;
		}
	}
}
