/*
 * Traces an outward spiral from its start point. Each update the angle turns and the radius grows,
 * and fire in the chosen set marks the position, with occasional sparkles.
 */
package rpc.particles.projectiles;

import org.newdawn.slick.SlickException;

import rpc.particles.ParticleModule;
import rpc.utilities.Utilities;

public class ProjectileExpandingEnergyRing extends ProjectileBase {

	// **** Projectile Variables ****

	float angle;
	int startX;
	int startY;
	float radius;
	ParticleModule.ParticleSet particleSet;
	
	// **** Constructor ****

	public ProjectileExpandingEnergyRing(int x, int y, ParticleModule.ParticleSet s) {

		super(x, y);

		// **** Centre and initial decay ****
		
		startX = x;
		startY = y;
		decay = Utilities.randomInt(200)+50;
		
		angle = (float) Math.toRadians(Utilities.randomInt(3600)/10.0);
		
		// **** Particle set ****
		
		particleSet = s;
		
		// Starts just off the centre. The radius then grows by 0.2 per update, so after 100
		// updates it is about 20.1 units.
		radius = 0.1f;
		
	}

	// **** Update projectile movement ****

	@Override
	public void update() throws SlickException {

		// **** Check if projectile has decayed, remove if so ****
		
		decayTick++;
		if ( decayTick > decay ) { projectile.remove(this); }

		// **** Move ****
		
		angle += 0.02;
		radius += 0.2f;
		// Computed from the centre rather than stepped, so angle and radius alone fix the
		// position. The spiral widens by 0.2 units for every 0.02 radians turned.
		projectileX = (float) (Math.cos(angle)*radius+startX);
		projectileY = (float) (Math.sin(angle)*radius+startY);

		// **** Meat ****

		particles.newParticle(projectileX+Utilities.randomInt(2)-1,
				projectileY+Utilities.randomInt(2)-1,
				ParticleModule.ParticleType.FIRE,
				particleSet);
		if ( Utilities.randomInt(10) == 0 ) { // Occasional sparkle
			particles.newParticle(projectileX+Utilities.randomInt(2)-1,
					projectileY+Utilities.randomInt(2)-1,
					ParticleModule.ParticleType.SPARKLE,
					particleSet);
		}

	}

}
