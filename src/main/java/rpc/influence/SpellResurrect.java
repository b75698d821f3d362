/*
 * Attempts a one-shot resurrection of a visible ghost near the cast point, finishing within a
 * single update() call. It gathers ghost and ghost-child mobs within range 2 of the cast tile,
 * picks one at random, and spawns either a zombie or the ghost's base type at it, each outcome
 * with its own sound and colour of effects.
 */
package rpc.influence;

import java.util.ArrayList;

import org.newdawn.slick.SlickException;

import rpc.mobs.MobBase;
import rpc.particles.ParticleModule;
import rpc.utilities.Utilities;

public class SpellResurrect extends SpellBase {

	int targetX, targetY, tileX, tileY;
	int duration, durationTick;
	
	public SpellResurrect(int x, int y) {
		this.type = SpellType.RESURRECT;
		this.name = "Resurrect";
		this.description = "Resurrect a visible ghost on the map. Beware, sometimes the process doesn't quite turn out the way you planned!";
		
		this.targetX = x;
		this.targetY = y;
		this.tileX = x / map.getTileWidth();
		this.tileY = y / map.getTileHeight();
		
	}
	
	@Override
	public void update() throws SlickException {
		
		switch (spellStep) {
		
		// Pick a ghost to attempt resurrection on
		case (0): {
			
			ArrayList<MobBase> nearbyMobsInRange = mob.getMobsNearby(tileX, tileY, 2);
			ArrayList<MobBase> ghosts = new ArrayList<MobBase>();
			
			// Collect visible ghosts
			for (MobBase m: nearbyMobsInRange) {
				
				if (m.getMobType() == MobBase.MobType.GHOST || m.getMobType() == MobBase.MobType.GHOST_CHILD) {
					
					// Ghosts with an alpha of exactly zero are left out, so only ones that can be
					// seen are eligible.
					if (m.getAlpha() > 0f) {
						
						ghosts.add(m);
						
					}
					
				}
				
			}
			
			// Try
			if (ghosts.size() > 0) {
				
				MobBase ghost = ghosts.get(Utilities.randomInt(ghosts.size()));
				
				// The neutral gate sound plays before the outcome is rolled, then a positive or
				// negative one follows.
				sound.playCullisGate();
				
				// Failure
				if (Utilities.randomInt(5) == 0) {
					
					sound.playCullisGateNegative();
					mob.spawnMob(ghost, MobBase.MobType.ZOMBIE, true);
					
					for (int x = 0; x < 5; x++) {projectile.newEnergyBeam(ghost.getCenterPixelX(true), ghost.getCenterPixelY(true), ghost.getCenterPixelX(true) + Utilities.randomInt(-8, 8), ghost.getCenterPixelY(true) - 500);}
					for (int x = 0; x < 50; x++) {projectile.newEnergyNova(ghost.getCenterPixelX(true), ghost.getCenterPixelY(true), ParticleModule.ParticleSet.FIRE_RED);}
					for (int x = 0; x < 10; x++) {projectile.newEnergyRing(ghost.getCenterPixelX(true), ghost.getCenterPixelY(true), 16, ParticleModule.ParticleSet.FIRE_RED);}
					for (int x = 0; x < 100; x++) {particle.newParticle(ghost.getCenterPixelX(true) + Utilities.randomInt(-8, 8), ghost.getCenterPixelY(true) + Utilities.randomInt(-8, 8), ParticleModule.ParticleType.SMOKE, ParticleModule.ParticleSet.FIRE_RED);}
										
				}
				
				// Success
				else {
					
					sound.playCullisGatePositive();
					mob.spawnMob(ghost, ghost.getGhostBaseType(), true);
					
					for (int x = 0; x < 5; x++) {projectile.newEnergyBeam(ghost.getCenterPixelX(true), ghost.getCenterPixelY(true), ghost.getCenterPixelX(true) + Utilities.randomInt(-8, 8), ghost.getCenterPixelY(true) - 500);}
					for (int x = 0; x < 50; x++) {projectile.newEnergyNova(ghost.getCenterPixelX(true), ghost.getCenterPixelY(true), ParticleModule.ParticleSet.FIRE_PURPLE);}
					for (int x = 0; x < 10; x++) {projectile.newEnergyRing(ghost.getCenterPixelX(true), ghost.getCenterPixelY(true), 16, ParticleModule.ParticleSet.MAGIC_PURPLE);}
					for (int x = 0; x < 100; x++) {particle.newParticle(ghost.getCenterPixelX(true) + Utilities.randomInt(-8, 8), ghost.getCenterPixelY(true) + Utilities.randomInt(-8, 8), ParticleModule.ParticleType.SMOKE, ParticleModule.ParticleSet.MAGIC_BLUE);}
										
				}
				
				
				
				// Nearby mobs are panicked and confused around the cast tile only when a ghost was
				// found.
				mob.tryPanicInArea(tileX, tileY, 8, true);
				mob.tryConfuseInArea(tileX, tileY, 8, true);
				
			}
			
			// Removal is unconditional, so the spell ends after this one step even when no ghost
			// was in range, and no sound plays then.
			influence.removeSpell(SpellResurrect.this);
			
			break;
		}
		
		}
		
	}
	
	
	
}
