/*
 * Drives one point along a steadily bending arc from its start. Each update it leaves blue fire
 * plus fire in a chosen particle set, with a rare sparkle, until its random lifetime runs out.
 */
package rpc.particles.projectiles;

import org.newdawn.slick.SlickException;

import rpc.particles.ParticleModule;
import rpc.utilities.Utilities;

public class ProjectileEnergyNova extends ProjectileBase {

	// **** Projectile Variables ****

	float angle;
	ParticleModule.ParticleSet particleSet;
	
	// **** Constructor ****

	public ProjectileEnergyNova(int x, int y, ParticleModule.ParticleSet s) {

		super(x, y);

		// **** Initial decay ****
		
		decay = Utilities.randomInt(200)+200;
		
		velX = (Utilities.randomFloat()/5)+0.4f;
		velY = (Utilities.randomFloat()/5)+0.4f;
		
		// Draws a whole number of tenths of a degree and converts it to radians, giving a random
		// starting heading.
		angle = (float) Math.toRadians(Utilities.randomInt(3600)/10.0);
		
		// **** Particle set ****
		
		particleSet = s;
		
	}

	// **** Update projectile movement ****

	@Override
	public void update() throws SlickException {

		// **** Check if projectile has decayed, remove if so ****
		
		decayTick++;
		// Removal only takes this object out of the module's list. The rest of this update still
		// runs, so particles are emitted one last time.
		if ( decayTick > decay ) { projectile.remove(this); }

		// **** Move ****
		
		angle += 0.01;
		// The angle grows by 0.01 radians per update, so the path curves the same way throughout.
		// The base speed of 0.4 per axis plus a small random part keeps each step short.
		projectileX += (float) Math.cos(angle)*velX;
		projectileY += (float) Math.sin(angle)*velY;

		// **** Meat ****
		
		particles.newParticle(projectileX,
				projectileY,
				ParticleModule.ParticleType.FIRE,
				ParticleModule.ParticleSet.FIRE_BLUE);
		particles.newParticle(projectileX+Utilities.randomInt(-1, 1),
				projectileY+Utilities.randomInt(-1, 1),
				ParticleModule.ParticleType.FIRE,
				particleSet);
		if ( Utilities.randomInt(40) == 0 ) { // Occasional sparkle
			particles.newParticle(projectileX+Utilities.randomInt(-1, 1),
					projectileY+Utilities.randomInt(-1, 1),
					ParticleModule.ParticleType.SPARKLE,
					particleSet);
		}

	}

}
