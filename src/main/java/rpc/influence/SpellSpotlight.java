/*
 * A timed spell that lights the area around the mouse. The first update turns on the mouse light
 * and scatters particles around the target point. Later updates only count ticks until the light
 * is switched off and the spell removes itself from the influence module.
 */
package rpc.influence;

import org.newdawn.slick.SlickException;

import rpc.particles.ParticleModule;
import rpc.utilities.Utilities;

public class SpellSpotlight extends SpellBase
{
	int targetX;
	int targetY;
	int tileX;
	int tileY;
	
	int duration;
	/**
	 * Raised on every update, including the first, and compared with duration to end the spell.
	 */
	int durationTick;
	
	/**
	 * Creates the spotlight at the mouse's current location.
	 * @param x - Mouse's current x position.
	 * @param y - Mouse's current y position.
	 */
	public SpellSpotlight(int x, int y)
	{
		type = SpellType.SPOTLIGHT;
		name = "Spotlight";
		description = "A nice little light that follows your hand around.";
		
		targetX = x;
		targetY = y;
		
		tileX = x / map.getTileWidth();
		tileY = y / map.getTileHeight();
		
		duration = 2000;
	}
	
	@Override
	public void update() throws SlickException
	{
		durationTick++;
		int distance = 16;
		
		switch(spellStep)
		{
			case 0:
				// Radius 16 matches the particle spread below, which places each particle up to 16
				// tiles (converted to pixels) either side of the target.
				lighting.setMouseLight((byte)distance, (byte)10);
				
				for(int x = 0; x < 500; x++)
				{
					particle.newParticle(targetX + Utilities.randomInt(distance * map.getTileWidth() * -1, distance * map.getTileWidth()), targetY + Utilities.randomInt(distance * map.getTileHeight() * -1, distance * map.getTileHeight()), ParticleModule.ParticleType.SPARKLE, ParticleModule.ParticleSet.FIRE_BLUE);
					particle.newParticle(targetX + Utilities.randomInt(distance * map.getTileWidth() * -1, distance * map.getTileWidth()), targetY + Utilities.randomInt(distance * map.getTileHeight() * -1, distance * map.getTileHeight()), ParticleModule.ParticleType.SMOKE, ParticleModule.ParticleSet.FIRE_BLUE);
				}
				
				spellStep++;
				break;
			
			case 1:
				// With duration 2000 the spell ends on the 2001st update, because the first call
				// both raises the tick to 1 and runs case 0.
				if(durationTick > duration)
				{
					lighting.resetMouseLight();
					influence.removeSpell(this);
				}
				
				break;
		}
	}
}
