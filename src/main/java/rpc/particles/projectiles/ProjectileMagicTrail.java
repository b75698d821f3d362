/*
 * Sends a point in a straight line at a random heading, at about half a unit per axis, leaving
 * fire in the chosen set and occasional smoke and sparkles. Once the collision module reports
 * anything other than its no-collision value at the point, movement stops. Particles keep spawning
 * in place until the random lifetime ends.
 */
package rpc.particles.projectiles;

import org.newdawn.slick.SlickException;

import rpc.map.CollisionModule;
import rpc.particles.ParticleModule;
import rpc.utilities.Utilities;

public class ProjectileMagicTrail extends ProjectileBase {

	// **** Projectile Variables ****

	float angle;
	/**
	 * stopped is false until the first collision and is never cleared afterwards.
	 */
	boolean stopped;
	ParticleModule.ParticleSet particleSet;
	
	// **** Constructor ****

	public ProjectileMagicTrail(int x, int y, ParticleModule.ParticleSet s) {

		super(x, y);

		// **** Initial decay ****
		
		decay = Utilities.randomInt(500)+5;
		
		// velX and velY are drawn separately. When they differ, the path leans slightly off the
		// chosen angle.
		velX = (Utilities.randomFloat()/50)+0.5f;
		velY = (Utilities.randomFloat()/50)+0.5f;
		
		angle = (float) Math.toRadians(Utilities.randomInt(3600)/10.0);
		
		// **** Particle set ****
		
		particleSet = s;
		
	}

	// **** Update projectile movement ****

	@Override
	public void update() throws SlickException {

		// **** Check if projectile has decayed, remove if so ****
		
		decayTick++;
		if ( decayTick > decay ) { projectile.remove(this); }

		// **** Move ****
		
		if ( stopped == false ) {

			projectileX += (float) Math.cos(angle)*velX;
			projectileY += (float) Math.sin(angle)*velY;

			// **** Check for collision ****
			
			if ( collision.checkParticleCollision((int) projectileX, (int) projectileY, CollisionModule.CollisionHeight.MEDIUM) != collision.getCollisionNone()  ) {
				
				// From here on the position is frozen, but the particle trail continues at this
				// spot.
				stopped = true;
				
			}
			
		}

		// **** Meat ****
		
		particles.newParticle(projectileX+Utilities.randomInt(2)-1,
				projectileY+Utilities.randomInt(2)-1,
				ParticleModule.ParticleType.FIRE,
				particleSet);
		// A single draw gates both the smoke and the sparkle, so they always appear together.
		if ( Utilities.randomInt(10) == 0 ) { // Occasional sparkle/smoke
			particles.newParticle(projectileX+Utilities.randomInt(2)-1,
					projectileY+Utilities.randomInt(2)-1,
					ParticleModule.ParticleType.SMOKE,
					particleSet);
			particles.newParticle(projectileX+Utilities.randomInt(2)-1,
					projectileY+Utilities.randomInt(2)-1,
					ParticleModule.ParticleType.SPARKLE,
					particleSet);
		}
		
	}

}
