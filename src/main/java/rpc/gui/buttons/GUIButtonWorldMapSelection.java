/*
 * Draws one location dot on the world map with fire particles circling it, a particle square when
 * it is selected, and a hover tooltip. The tooltip shows villager, monster and resource counts
 * from a saved game. The constructor reads the counts once through WorldMapGUIData. render then
 * rebuilds the scaled hit box each frame, and renderDescriptionToolTip tests the mouse against
 * that box. A dot with no save has all counts at zero, so it draws inactive with red fire and
 * shows only its title.
 */
package rpc.gui.buttons;

import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.geom.Rectangle;

import rpc.ImageLoader;
import rpc.font.FontModule.FontType;
import rpc.gui.states.WorldMapGUIData;
import rpc.mobs.MobBase;
import rpc.particles.ParticleModule.ParticleSet;
import rpc.particles.ParticleModule.ParticleType;
import rpc.resources.ResourceBase;
import rpc.save.SavedGame;
import rpc.system.ScaleControl;
import rpc.utilities.Utilities;

public class GUIButtonWorldMapSelection extends GUIButton
{
	private Image mapDotActive;
	private Image mapDotInactive;
	
	private int positionX; 
	private int positionY;
	
	private int villagerCount;
	private int resourceCount;
	private int monsterCount;
	private int daysSurvived;
	
	/**
	 * These are set only when the matching count is above zero, and the tooltip touches them only
	 * under that same check.
	 */
	private MobBase villager;
	private MobBase monster;
	private ResourceBase resource;
	
	/**
	 * This is the orbit angle of the circling particles in radians, advanced on every render.
	 */
	private float angle;
	
	public GUIButtonWorldMapSelection (String bName, String bDescription, SavedGame save, int x, int y) throws SlickException
	{
		// The start angle is a random number of tenths of a degree converted to radians, so dots
		// do not circle in step.
		angle = (float) Math.toRadians (Utilities.randomInt (3600) / 10.0);
		
		intersectBox = new Rectangle (0, 0, 24, 24);
		
		buttonName = bName;
		
		mapDotInactive = ImageLoader.getImage ("res/GUI/worldMap/mapDotInactive.png");
		mapDotActive = ImageLoader.getImage ("res/GUI/worldMap/mapDotActive.png");
		
		description = bDescription;
		
		positionX = x;
		positionY = y;
		
		if (save != null)
			setupSaveData (save);
	}
	
	/**
	 * The first entry of each list serves as the sprite shown beside that count in the tooltip.
	 */
	private void setupSaveData (SavedGame save)
	{
		villagerCount = WorldMapGUIData.getVillagerList (save).size();
		monsterCount = WorldMapGUIData.getMonsterList (save).size();
		resourceCount = WorldMapGUIData.getResourcesList (save).size();
		
		if (villagerCount > 0)
			villager = WorldMapGUIData.getVillagerList (save).get (0);
		
		if (monsterCount > 0)
			monster = WorldMapGUIData.getMonsterList (save).get (0);
		
		if (resourceCount > 0)
			resource = WorldMapGUIData.getResourcesList (save).get (0);
	}
	
	public void render (Graphics g, Rectangle mouse, float mapX, float mapY, boolean debug) 
	{
		// The 24-pixel box starts 4 pixels up and left of the dot and is multiplied by the scaling
		// difference so it matches the mouse rectangle's space.
		intersectBox.setBounds ((mapX + positionX - 4) * ScaleControl.getScalingDifference(), (mapY + positionY - 4) * ScaleControl.getScalingDifference(), 24 * ScaleControl.getScalingDifference(), 24 * ScaleControl.getScalingDifference());
		
		ParticleSet pSet = null;
		
		// A dot with at least one villager draws active with green fire; otherwise it draws
		// inactive with red fire.
		if (villagerCount > 0)
		{
			mapDotActive.draw (mapX + positionX, mapY + positionY);
			
			pSet = ParticleSet.FIRE_GREEN;
		}
		else
		{
			mapDotInactive.draw (mapX + positionX, mapY + positionY);
			
			pSet = ParticleSet.FIRE_RED;
		}
		
		int radius = 16;
		// At 0.15 radians per render, a full orbit takes about 42 renders, on a 16-pixel radius
		// around the dot's centre.
		angle += 0.15F;
		
		float projectileX = 0;
		float projectileY = 0;
		
		// The angle does not change inside this loop, so the three passes add density at one orbit
		// point, spread only by the random offsets.
		for (int x = 0 ; x < 3 ; x++)
		{
			projectileX = (float)(Math.cos (angle) * radius + positionX + mapDotActive.getWidth() / 2 + Utilities.randomInt (1));
			projectileY = (float)(Math.sin (angle) * radius + positionY + mapDotActive.getHeight() / 2 + Utilities.randomInt (1));
			
			// Selection overrides the villager colour, and the orbit burns blue.
			if (isSelected)
			{
				particle.newParticle (projectileX + Utilities.randomInt (-1, 1), projectileY + Utilities.randomInt (-1, 1),
						ParticleType.FLASH, ParticleSet.FIRE_BLUE);

				particle.newParticle (projectileX + Utilities.randomInt (-1, 1), projectileY + Utilities.randomInt (-1, 1),
						ParticleType.FIRE, ParticleSet.FIRE_BLUE);
			}
			else
			{
				particle.newParticle (projectileX + Utilities.randomInt (-1, 1), projectileY + Utilities.randomInt (-1, 1),
						ParticleType.FLASH, pSet);

				particle.newParticle (projectileX + Utilities.randomInt (-1, 1), projectileY + Utilities.randomInt (-1, 1),
						ParticleType.FIRE, pSet);
			}
		}
		
		if (isSelected)
		{
			int boxX = 0;
			int boxY = 0;
			
			// boxX and boxY both equal the step count, so each step places one point on each side
			// of a 128-pixel square running from 57 before the position to 71 past it. For
			// example, step 0 lands on the top-left corner at (positionX - 57, positionY - 57).
			for (int x = 0 ; x < 128 ; x++)
			{
				int randomX = Utilities.randomInt (-1, 1);
				int randomY = Utilities.randomInt (-1, 1);
				
				// Each particle kind has its own odds per step: fire 1 in 30, smoke 1 in 100,
				// floating magic 1 in 1000.
				if (Utilities.randomInt (30) == 0)
				{
					particle.newParticle (positionX + randomX + boxX - 57, positionY + randomY - 57, ParticleType.FIRE, ParticleSet.MAGIC_BLUE);
					particle.newParticle (positionX + randomX + boxX - 57, positionY + randomY + 128 - 57, ParticleType.FIRE, ParticleSet.MAGIC_BLUE);
					particle.newParticle (positionX + randomX - 57, positionY + randomY + boxY - 57, ParticleType.FIRE, ParticleSet.MAGIC_BLUE);
					particle.newParticle (positionX + randomX + 128 - 57, positionY + randomY + boxY - 57, ParticleType.FIRE, ParticleSet.MAGIC_BLUE);
				}
				
				if (Utilities.randomInt (100) == 0)
				{
					particle.newParticle (positionX + randomX + boxX - 57, positionY + randomY - 57, ParticleType.SMOKE, ParticleSet.MAGIC_BLUE);
					particle.newParticle (positionX + randomX + boxX - 57, positionY + randomY + 128 - 57, ParticleType.SMOKE, ParticleSet.MAGIC_BLUE);
					particle.newParticle (positionX + randomX - 57, positionY + randomY + boxY - 57, ParticleType.SMOKE, ParticleSet.MAGIC_BLUE);
					particle.newParticle (positionX + randomX + 128 - 57, positionY + randomY + boxY - 57, ParticleType.SMOKE, ParticleSet.MAGIC_BLUE);
				}
				
				if (Utilities.randomInt (1000) == 0)
				{
					particle.newParticle (positionX + randomX + boxX - 57, positionY + randomY - 57, ParticleType.MAGIC_FLOAT, ParticleSet.MAGIC_BLUE);
					particle.newParticle (positionX + randomX + boxX - 57, positionY + randomY + 128 - 57, ParticleType.MAGIC_FLOAT, ParticleSet.MAGIC_BLUE);
					particle.newParticle (positionX + randomX - 57, positionY + randomY + boxY - 57, ParticleType.MAGIC_FLOAT, ParticleSet.MAGIC_BLUE);
					particle.newParticle (positionX + randomX + 128 - 57, positionY + randomY + boxY - 57, ParticleType.MAGIC_FLOAT, ParticleSet.MAGIC_BLUE);
				}
				
				// Yellow smoke spawns at random points inside the square, not on its edges.
				if (Utilities.randomInt (50) == 0)
				{
					particle.newParticle (positionX + Utilities.randomInt (128) - 57, positionY + Utilities.randomInt (128) - 57, ParticleType.SMOKE, ParticleSet.MAGIC_YELLOW);
				}
				
				boxX++;
				boxY++;
			}
		}
		
		if (debug)
		{
			// The hit box is in interface scale, so the outline is drawn under that scale and the
			// graphics are then left at world scale.
			g.resetTransform();
			g.scale (ScaleControl.getInterfaceScale(), ScaleControl.getInterfaceScale());
			
			g.setColor (Color.cyan);
			g.draw (intersectBox);
			
			g.resetTransform();
			g.scale (ScaleControl.getWorldScale(), ScaleControl.getWorldScale());
		}
	}
	
	public void renderDescriptionToolTip (Rectangle mouse, Graphics g, float mapX, float mapY) throws SlickException
	{
		// Nothing is drawn unless the mouse overlaps the hit box that render last set.
		if (mouse.intersects (intersectBox))
		{
			g.resetTransform();
			g.scale (ScaleControl.getInterfaceScale(), ScaleControl.getInterfaceScale());
			
			g.setColor (new Color (0, 0, 0, 150));
			
			float transX = ScaleControl.getTransformedPositionX (mapX + positionX, false);
			float transY = ScaleControl.getTransformedPositionX (mapY + positionY, false);
			
			// The height starts at 12 and gains 20 per non-zero count, while the width is the
			// widest count string plus 26. For example, 5 villagers and 12 resources give a height
			// of 52 and a width of width("12") + 26.
			int boxHeight = 12;
			int boxWidth = 0;
			
			if (villagerCount > 0)
			{
				boxWidth = font.getWidth (String.valueOf (villagerCount), FontType.BODY, 1);
				boxHeight += 20;
			}
			
			if (monsterCount > 0)
			{
				if (boxWidth < font.getWidth (String.valueOf (monsterCount), FontType.BODY, 1))
					boxWidth = font.getWidth (String.valueOf (monsterCount), FontType.BODY, 1);
				
				boxHeight += 20;
			}
			
			if (resourceCount > 0)
			{
				if (boxWidth < font.getWidth (String.valueOf (resourceCount), FontType.BODY, 1))
					boxWidth = font.getWidth (String.valueOf (resourceCount), FontType.BODY, 1);
				
				boxHeight += 20;
			}
			
			boxWidth += 26;
			
			// A height of exactly 12 means no counts, so the dark background is skipped and only
			// the title is drawn.
			if (boxHeight > 12)
				g.fillRect (transX - 90, transY - 20, boxWidth, boxHeight);
			
			// The title sits 30 pixels above the background, whose top is at transY - 20.
			font.drawString (transX - 70, transY - 50, "$GRE1" + description, FontType.HEADER, 4, false);
			
			// Rows start at -10 and step by 20 for each non-zero count. Each row puts a sprite at
			// x - 88 and its number at x - 70, so the rows stack inside the background in
			// villager, monster, resource order.
			int alignY = -10;
			
			// Draw villager count
			if (villagerCount > 0)
			{
				villager.renderSprite (g, transX - 88, transY + alignY, false);
				font.drawString (transX - 70, transY + alignY, String.valueOf (villagerCount), FontType.BODY, 1, false);
				
				alignY += 20;
			}
			
			if (monsterCount > 0)
			{
				monster.renderSprite (g, transX - 88, transY + alignY, false);
				font.drawString (transX - 70, transY + alignY, String.valueOf (monsterCount), FontType.BODY, 1, false);
			
				alignY += 20;
			}
			
			if (resourceCount > 0)
			{
				resource.renderSprite ((int) transX - 88, (int) transY + alignY);
				font.drawString (transX - 70, transY + alignY, String.valueOf (resourceCount), FontType.BODY, 1, false);
			
				alignY += 20;
			}
			
			g.resetTransform();
			g.scale (ScaleControl.getWorldScale(), ScaleControl.getWorldScale());
		}
	}
	
	public int getX()
	{
		return positionX;
	}
	
	public int getY()
	{
		return positionY;
	}
}
