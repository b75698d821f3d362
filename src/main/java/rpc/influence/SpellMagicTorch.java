/*
 * Places a long-lived light around a target tile on the first update. Each later update then only
 * draws blue sparkles within sixteen tiles and fixed-size energy rings, until the counter passes
 * 6000 updates and the spell removes itself.
 */
package rpc.influence;

import org.newdawn.slick.SlickException;

import rpc.particles.ParticleModule;
import rpc.utilities.Utilities;

public class SpellMagicTorch extends SpellBase {

	int targetX;
	int targetY;
	int tileX;
	int tileY;
	
	int duration;
	int durationTick;
	
	public SpellMagicTorch (int x, int y) {
		this.type = SpellType.MAGIC_TORCH;
		
		this.name = "Magic Torch";
		this.description = "A long lasting, cheap, effective source of light in the night!";
		
		this.targetX = x;
		this.targetY = y;
		
		this.tileX = x / map.getTileWidth();
		this.tileY = y / map.getTileHeight();
		
		this.duration = 6000;
	}
	
	public void update () throws SlickException {
		
		this.durationTick++;
		
		int distance = 16;
		
		switch (this.spellStep) {
		
		case 0:		// light
			
			// The value passed is twice the sparkle distance, 32, with the spell's full duration.
			lighting.addShortTermLight(tileX, tileY, (byte)(distance * 2), (byte)1, duration);
			
			this.spellStep++;
			break;
			
		case 1:		// maintain until done
			
			for (int x = 0; x < 5; x++) {		// sparkles
				int randomX = Utilities.randomInt(distance * map.getTileWidth() * -1, distance * map.getTileWidth());
				int randomY = Utilities.randomInt(distance * map.getTileHeight() * -1, distance * map.getTileHeight());
				
				particle.newParticle(targetX + randomX, targetY + randomY, 
						ParticleModule.ParticleType.SPARKLE, ParticleModule.ParticleSet.FIRE_BLUE);
			}
			
			// Ring radii are fixed pixel values rather than multiples of the tile size, so they do
			// not change with tile size.
			if (durationTick % 10 == 0) {		// rings
				projectile.newEnergyRing(targetX, targetY, 42, ParticleModule.ParticleSet.MAGIC_BLUE);
				projectile.newEnergyRing(targetX, targetY, 64, ParticleModule.ParticleSet.MAGIC_BLUE);
				projectile.newEnergyRing(targetX, targetY, 72, ParticleModule.ParticleSet.MAGIC_BLUE);
			}
			
			if (durationTick % 5 == 0) {		// rings
				projectile.newEnergyRing(targetX, targetY, 4, ParticleModule.ParticleSet.MAGIC_BLUE);
				projectile.newEnergyRing(targetX, targetY, 102, ParticleModule.ParticleSet.MAGIC_BLUE);
			}
			
			// Counting starts in the setup update, so the spell ends on the update where the
			// counter reaches 6001.
			if (durationTick > duration) influence.removeSpell(this);
			break;
		}
	}
}
