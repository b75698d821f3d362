/*
 * Runs a timed healing zone around a target tile. The first update adds a lasting light there.
 * Each later update emits particles and energy rings and heals villagers within six tiles every
 * twentieth tick, until the tick counter passes the duration.
 */
package rpc.influence;

import java.util.ArrayList;

import org.newdawn.slick.SlickException;

import rpc.mobs.MobBase;
import rpc.particles.ParticleModule;
import rpc.utilities.Utilities;

public class SpellHealingAura extends SpellBase {

	int targetX;
	int targetY;
	int tileX;
	int tileY;
	
	int duration;
	int durationTick;
	
	public SpellHealingAura (int x, int y) {
		this.type = SpellType.HEALING_AURA;
		
		this.name = "Healing Aura";
		this.description = "Steadily heal all the villagers in the area for a short period of time.";

		this.targetX = x;
		this.targetY = y;
		
		this.tileX = x / map.getTileWidth();
		this.tileY = y / map.getTileHeight();
		
		// Measured in update calls; the counter rises on every update, including the setup step,
		// so removal happens on the update where it reaches 1001.
		this.duration = 1000;
	}
	
	public void update () throws SlickException {
		
		this.durationTick++;
		
		int distance = 6;
		int randomX;
		int randomY;
		
		switch (this.spellStep) {
		
		case 0:		// enhance area
			
			lighting.addShortTermLight(tileX, tileY, (byte)(distance), (byte)16, duration);
			
			this.spellStep++;
			break;
			
		case 1:		// maintain until done
			
			for (int x = 0; x < 10; x++) {		// sparkles
				// Offsets span plus or minus six tiles in pixels, e.g. ±192 with 32-pixel tiles,
				// so sparkles fill a square around the target.
				randomX = Utilities.randomInt(distance * map.getTileWidth() * -1, distance * map.getTileWidth());
				randomY = Utilities.randomInt(distance * map.getTileHeight() * -1, distance * map.getTileHeight());
				
				particle.newParticle(targetX + randomX, targetY + randomY, 
						ParticleModule.ParticleType.SPARKLE, ParticleModule.ParticleSet.FIRE_GREEN);
			}
			
			if (durationTick % 10 == 0) {
				randomX = Utilities.randomInt(distance * map.getTileWidth() * -1, distance * map.getTileWidth());
				randomY = Utilities.randomInt(distance * map.getTileHeight() * -1, distance * map.getTileHeight());
				
				particle.newParticle(targetX + randomX, targetY + randomY, 
						ParticleModule.ParticleType.SMOKE, ParticleModule.ParticleSet.FIRE_GREEN);
			}
			
			if (durationTick % 3 == 0) {		// energy ring
				projectile.newEnergyRing(targetX, targetY, 5 * map.getTileWidth(), ParticleModule.ParticleSet.MAGIC_GREEN);
				projectile.newEnergyRing(targetX, targetY, 4 * map.getTileWidth(), ParticleModule.ParticleSet.MAGIC_BLUE);
			}
			
			if (durationTick % 5 == 0) {		// energy ring
				projectile.newEnergyRing(targetX, targetY, map.getTileWidth() / 2, ParticleModule.ParticleSet.MAGIC_GREEN);
			}
			
			ArrayList<MobBase> mobsInRange = 
					mob.getMobsNearby(tileX, tileY, distance, MobBase.MobGroup.VILLAGER);
			
			for (MobBase m : mobsInRange) {
				
				// This block runs once per villager in range, so confusion in the area is
				// attempted as many times as there are villagers on a healing tick.
				if (durationTick % 20 == 0) {		// restoring life
					mob.tryConfuseInArea(tileX, tileY, distance, false);
					// Heals 1 plus one percent of max hit points, truncated: a max of 250 gives 1
					// + 2 = 3. With removal at tick 1001, healing ticks fall at 20, 40, up to
					// 1000, fifty in all.
					m.increaseHitPoints(1 + (int)(m.getHitPointsMax() * 0.01f));
				}
				
				if (durationTick % 2 == 0) {
					particle.newParticle(m.getCenterPixelX(true) + Utilities.randomInt(-2, 2),
						m.getCenterPixelY(true) + Utilities.randomInt(-6, 6),
						ParticleModule.ParticleType.FIRE, ParticleModule.ParticleSet.FIRE_BLUE);
				}
				
				if (durationTick % 20 == 0) {
					particle.newParticle(m.getCenterPixelX(true) + Utilities.randomInt(-2, 2),
						m.getCenterPixelY(true) + Utilities.randomInt(-6, 6),
						ParticleModule.ParticleType.SMOKE, ParticleModule.ParticleSet.MAGIC_BLUE);
				}
			}
			
			if (durationTick > duration) influence.removeSpell(this);
			break;		
		}
	}
}
