/*
 * Moves a point around a circle of fixed radius about its start point for a short random lifetime.
 * It emits fire in the chosen set and now and then a sparkle.
 */
package rpc.particles.projectiles;

import org.newdawn.slick.SlickException;

import rpc.particles.ParticleModule;
import rpc.utilities.Utilities;

public class ProjectileEnergyRing extends ProjectileBase {

	// **** Projectile Variables ****

	float angle;
	int startX;
	int startY;
	int radius;
	ParticleModule.ParticleSet particleSet;
	
	// **** Constructor ****

	public ProjectileEnergyRing(int x, int y, int r, ParticleModule.ParticleSet s) {

		super(x, y);

		// **** Centre and initial decay ****
		
		startX = x;
		startY = y;
		decay = Utilities.randomInt(25)+25;
		
		// The random start angle picks where on the circle the point first appears.
		angle = (float) Math.toRadians(Utilities.randomInt(3600)/10.0);
		
		// **** Particle set ****
		
		particleSet = s;
		
		radius = r;
		
	}

	// **** Update projectile movement ****

	@Override
	public void update() throws SlickException {

		// **** Check if projectile has decayed, remove if so ****
		
		decayTick++;
		if ( decayTick > decay ) { projectile.remove(this); }

		// **** Move ****
		
		angle += 0.03;
		// Position is recomputed from the centre each update rather than stepped, so it stays
		// exactly on the radius. At 0.03 radians per update a full turn takes about 210 updates,
		// so a short lifetime draws only an arc.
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
