package rpc.particles.projectiles;

import org.newdawn.slick.SlickException;

import rpc.map.CollisionModule;
import rpc.particles.ParticleModule;
import rpc.utilities.Utilities;

/**
 * A shard that spins out along a curving path, slows to a stop and may leave a fire trail.
 */
public class ProjectileDestruction extends ProjectileBase {

	// **** Projectile Variables ****

	float angle;
	boolean direction;
	boolean onFire;
	
	// **** Constructor ****

	public ProjectileDestruction(int x, int y) {

		// Decay is 500 to 999 ticks, and the start speed is 0 to 6 on both axes.
		super(x, y);

		// **** Initial decay ****
		
		decay = Utilities.randomInt(500)+500;

		// **** Movement ****
		
		velX = Utilities.randomFloat()*6;
		// velX and velY start equal and lose the same amount each tick, so they reach zero
		// together.
		velY = velX; // Evenly along both planes
		
		// **** Initial angle ****
		
		angle = (float) Math.toRadians(Utilities.randomInt(3600)/10.0);
		
		// **** Direction of change to angle per tick ****
		
		if ( Utilities.randomInt(2) == 0 ) { direction = true; }

		// **** Set on fire flag ****
		
		if ( Utilities.randomInt(3) == 0 ) { onFire = true; }
		
	}

	// **** Update projectile movement ****

	@Override
	public void update() throws SlickException {

		// **** Check if projectile has decayed, remove if so ****
		
		decayTick++;
		// Removal does not end this update, so this tick still moves and emits particles.
		if ( decayTick > decay ) { projectile.remove(this); }

		// **** If any velocity is left (this will be true until shards land) ****
		
		if ( velX > 0 ) {

			// **** Change angle ****
			
			if ( direction == true ) { angle += Utilities.randomFloat()/50; }
				else { angle -= Utilities.randomFloat()/50; }
					
			// **** Move ****
				
			projectileX += (float) Math.cos(angle)*velX;
			projectileY += (float) Math.sin(angle)*velY;
	
			// **** Check for collision ****
			
			if ( collision.checkParticleCollision((int) projectileX, (int) projectileY, CollisionModule.CollisionHeight.MEDIUM) != collision.getCollisionNone()  ) {
				
				// A hit slows it by 2 a tick against 0.2 in open ground, so it stops within a few
				// ticks.
				velX -= 2;
				velY -= 2;
				
			} // Slow much faster when it hits something
			
			else {
				
				velX -= 0.2f;
				velY -= 0.2f;
				
			} // Slow with time
			
			// **** Particles ****
	
			for ( int i = 0; i < 3; i++ ) {
	
				particles.newParticle(projectileX+Utilities.randomInt(-2, 2),
						projectileY+Utilities.randomInt(-2, 2),
						ParticleModule.ParticleType.SMOKE,
						ParticleModule.ParticleSet.GRAY);
				particles.newParticle(projectileX+Utilities.randomInt(-2, 2),
						projectileY+Utilities.randomInt(-2, 2),
						Utilities.randomInt(360),
						ParticleModule.ParticleType.DUST,
						ParticleModule.ParticleSet.BLACK);
		
			}

		} // End of "if still has velocity" block
	
		// Clamps the velocity at zero so later ticks skip the movement block, but velY may stay
		// below zero.
		if ( velX <= 0 ) { velX = 0; }

		// **** Fire particles ****
				
		if ( onFire == true ) {

			// A burning shard keeps adding fire particles after it stops, until it decays.
			for ( int i = 0; i < 3; i++ ) {

				particles.newParticle(projectileX,
						projectileY,
						ParticleModule.ParticleType.FIRE,
						ParticleModule.ParticleSet.FIRE_RED);

			}
			particles.newParticle(projectileX+Utilities.randomInt(-2, 2),
					projectileY+Utilities.randomInt(-2, 2),
					ParticleModule.ParticleType.FIRE,
					ParticleModule.ParticleSet.FIRE_RED);
	
		} // End of on fire particle trail block

	}
	
}
