package rpc.particles.projectiles;

import org.newdawn.slick.SlickException;

import rpc.particles.ParticleModule;
import rpc.utilities.Utilities;

/**
 * A beam that goes all the way from the start point to the target in one update and then removes
 * itself.
 */
public class ProjectileEnergyBeam extends ProjectileBase {

	// **** Projectile Variables ****

	protected float targetX;
	protected float targetY;
	protected float angle;
	
	// **** Constructor ****

	public ProjectileEnergyBeam(int x, int y, int x2, int y2) {

		// Decay is 2000 ticks, but the beam is removed at the end of its first update anyway.
		super(x, y);

		// **** Initial decay ****
		
		decay = 2000;
		
		// **** X and y of target ****
		
		targetX = x2;
		targetY = y2;
		
		// **** Set initial velocity ****
		
		velX = 1;
		// With speed 1 on each axis the beam moves about one pixel per step, so the target box of
		// plus or minus 1 around it can be hit.
		velY = 1;

		// **** Get angle to target ****
		
		angle = Utilities.calculateAngle(x, y, targetX, targetY);
		
	}

	// **** Update projectile movement ****

	@Override
	public void update() throws SlickException {

		// **** Check if projectile has decayed, remove if so ****
		
		decayTick++;
		if ( decayTick > decay ) { projectile.remove(this); }

		// **** Move to target ****
		
		boolean arrived = false;
		// Every step of the path happens inside this loop, so a long beam makes many particles in
		// one tick, and the loop stops only when the position falls in the target box.
		while ( !arrived ) {

			projectileX += (float) Math.cos(angle)*velX;
			projectileY += (float) Math.sin(angle)*velY;
	
			// **** Projectile/aura ****
			
			particles.newParticle(projectileX+Utilities.randomInt(2)-1,
					projectileY+Utilities.randomInt(2)-1,
					ParticleModule.ParticleType.FIRE,
					ParticleModule.ParticleSet.FIRE_BLUE);
			particles.newParticle(projectileX+Utilities.randomInt(2)-1,
					projectileY+Utilities.randomInt(2)-1,
					ParticleModule.ParticleType.SPARKLE,
					ParticleModule.ParticleSet.MAGIC_BLUE);
			if ( Utilities.randomInt(10) == 0 ) {
				particles.newParticle(projectileX+Utilities.randomInt(2)-1,
						projectileY+Utilities.randomInt(2)-1,
						ParticleModule.ParticleType.SMOKE,
						ParticleModule.ParticleSet.MAGIC_BLUE);
			}
	
			// **** Check for arrival at target ****
			
			if ( (int) projectileX >= targetX-1 &&
				(int) projectileX <= targetX+1 &&
				(int) projectileY >= targetY-1 &&
				(int) projectileY <= targetY+1 ) {
				arrived = true;
			}
			
		}

		// **** Remove self ****
		
		projectile.remove(this);

	}
	
}
