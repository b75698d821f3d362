/*
 * Fires a short, fast burst at a random heading that leaves two fire particles in the chosen set
 * each update, with occasional dust. It stops for good on the first collision and stays there
 * until its brief random lifetime ends.
 */
package rpc.particles.projectiles;

import org.newdawn.slick.SlickException;

import rpc.map.CollisionModule;
import rpc.particles.ParticleModule;
import rpc.utilities.Utilities;

public class ProjectileSmallBlast extends ProjectileBase {

	// **** Projectile Variables ****

	float angle;
	boolean stopped;
	ParticleModule.ParticleSet particleSet;
	
	// **** Constructor ****

	public ProjectileSmallBlast(int x, int y, ParticleModule.ParticleSet s) {

		super(x, y);

		// **** Initial decay ****
		
		decay = Utilities.randomInt(10)+5;
		
		// Speed is about 2 per axis. With decay set to 10, for example, updates 1 through 11 each
		// move about 2 units, since removal happens on update 11 and that update still moves. The
		// blast covers roughly 22 units in total.
		velX = (Utilities.randomFloat()/50)+2f;
		velY = (Utilities.randomFloat()/50)+2f;
		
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
				
				// After a hit, stopped stays true, so the blast sits at the collision point and
				// keeps emitting until its decay is reached.
				stopped = true;
				
			}
			
		}

		// **** Meat ****
		
		for ( int i = 0; i < 2; i++ ) {

			particles.newParticle(projectileX+Utilities.randomInt(2)-1,
					projectileY+Utilities.randomInt(2)-1,
					ParticleModule.ParticleType.FIRE,
					particleSet);

		}
		// One random draw gates both dust particles, so they appear together: one black and one in
		// the blast's set.
		if ( Utilities.randomInt(8) == 0 ) { // Occasional dust
			particles.newParticle(projectileX+Utilities.randomInt(2)-1,
					projectileY+Utilities.randomInt(2)-1,
					ParticleModule.ParticleType.DUST,
					ParticleModule.ParticleSet.BLACK);
			particles.newParticle(projectileX+Utilities.randomInt(2)-1,
					projectileY+Utilities.randomInt(2)-1,
					ParticleModule.ParticleType.DUST,
					particleSet);
		}
		
	}

}
