/*
 * Shows a static icon button, loaded either from an icon file name or from a resource type's
 * default sprite. Any failure to load falls back to the iconNone image, and render draws the image
 * plus a debug outline of the hit box.
 */
package rpc.gui.buttons;

import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.geom.Rectangle;

import rpc.ImageLoader;
import rpc.resources.ResourceModule.ResourceColorSet;
import rpc.resources.ResourceModule.ResourceType;

public class GUIIcon extends GUIButton 
{
	private Image iconImage;
	
	private int size;
	
	public GUIIcon (String icon, String bDescription) throws SlickException
	{
		description = bDescription;
		
		try
		{
			iconImage = ImageLoader.getImage ("res/GUI/icon/" + icon + ".png");
		}
		catch (Exception e)
		{
			iconImage = ImageLoader.getImage ("res/GUI/icon/iconNone.png");
		}
		
		// File icons get a hit box six pixels smaller than the image in each dimension, while
		// resource sprites use their full size.
		intersectBox = new Rectangle (0, 0, iconImage.getWidth() - 6, iconImage.getHeight() - 6);
	}
	
	public GUIIcon (ResourceType t, String bDescription) throws SlickException
	{
		description = bDescription;
		
		try
		{
			// This uses frame 0 of the resource type's DEFAULT colour set.
			iconImage = resource.getResourceSprite (resource.getResourceSpriteSet (t, ResourceColorSet.DEFAULT), 0);
		}
		catch (Exception e)
		{
			iconImage = ImageLoader.getImage ("res/GUI/icon/iconNone.png");
		}
		
		intersectBox = new Rectangle (0, 0, iconImage.getWidth(), iconImage.getHeight());
	}
	
	@Override
	public void render (Graphics g, int x, int y, boolean debug)
	{
		// This always passes false for the dark flag, so icons are never darkened by the base
		// render.
		super.render (g, x, y, false);
		
		iconImage.draw ((int)x, (int)y);
		
		if (debug)
		{
			g.setColor (Color.cyan);
			g.draw (intersectBox);
		}
	}
}
