package rpc.particles.projectiles;

import org.newdawn.slick.SlickException;

import rpc.map.RegrowTile;
import rpc.map.SpreadTile;
import rpc.particles.ParticleModule;
import rpc.utilities.Utilities;

/**
 * A bolt that homes in on a regrowing or spreading tile and calls motivate on it when it arrives.
 */
public class ProjectileMotivationBolt extends ProjectileBase {

	// **** System ****

	protected SpreadTile spreadTarget;
	protected RegrowTile regrowTarget;

	// **** Projectile Variables ****

	protected float targetX;
	protected float targetY;
	
	// **** Constructor ****

	public ProjectileMotivationBolt(int x, int y, RegrowTile t) {

		super(x, y);

		// **** Set decay, in case it can't reach its target ****
		
		decay = 500;
		
		// **** Tile this projectile is heading towards ****

		regrowTarget = t;
		// The target is the pixel centre of the tile: the tile index times the tile size, plus
		// half a tile.
		targetX = regrowTarget.getRegrowX() * map.getTileWidth() + map.getTileWidth() / 2;
		targetY = regrowTarget.getRegrowY() * map.getTileHeight() + map.getTileHeight() / 2;

	}

	public ProjectileMotivationBolt(int x, int y, SpreadTile t) {

		super(x, y);

		// **** Set decay, in case it can't reach its target ****
		
		decay = 500;
		
		// **** Tile this projectile is heading towards ****

		spreadTarget = t;
		targetX = spreadTarget.getSpreadX() * map.getTileWidth() + map.getTileWidth() / 2;
		targetY = spreadTarget.getSpreadY() * map.getTileHeight() + map.getTileHeight() / 2;

	}

	// **** Update projectile movement ****

	@Override
	public void update() throws SlickException {

		// **** Check if projectile has decayed, remove if so ****
		
		decayTick++;
		if ( decayTick > decay ) { projectile.remove(this); }

		// **** Only continue if the projectile has a target ****

		if (spreadTarget == null && regrowTarget == null) {

			return;

		}

		// **** Accelerate towards the target ****

		velMod += 0.005f;

		// Each axis is pushed towards the target on its own, so the bolt may overshoot and swing
		// back.
		if (projectileX > targetX)
			velX -= velMod+0.02f;
		if (projectileX < targetX)
			velX += velMod+0.02f;
		if (projectileY > targetY)
			velY -= velMod+0.02f;
		if (projectileY < targetY)
			velY += velMod+0.02f;

		// **** Set a maximum speed ****

		if (velX > 3) {

			velX = 3;

		}
		if (velX < -3) {

			velX = -3;

		}
		if (velY > 3) {

			velY = 3;

		}
		if (velY < -3) {

			velY = -3;

		}

		// **** Move ****

		projectileX += velX;
		projectileY += velY;

		// **** Meat ****

		for (int i = 0; i < 2; i++) {

			particles.newParticle(projectileX, projectileY, ParticleModule.ParticleType.FIRE, ParticleModule.ParticleSet.FIRE_BLUE);
			particles.newParticle(projectileX + Utilities.randomInt(-2, 2), projectileY + Utilities.randomInt(-2, 2), ParticleModule.ParticleType.FIRE, ParticleModule.ParticleSet.FIRE_BLUE);

		}
		particles.newParticle(projectileX, projectileY, ParticleModule.ParticleType.FIRE, ParticleModule.ParticleSet.FIRE_RED);
		if ( Utilities.randomInt(20) == 0 ) { // Occasional sparkle
			particles.newParticle(projectileX+Utilities.randomInt(-2, 2),
					projectileY+Utilities.randomInt(-2, 2),
					ParticleModule.ParticleType.SPARKLE,
					ParticleModule.ParticleSet.MAGIC_BLUE);
		}
		
		// **** Check for arrival at target ****
		
		if ( (int) projectileX >= targetX-1 &&
			(int) projectileX <= targetX+1 &&
			(int) projectileY >= targetY-1 &&
			(int) projectileY <= targetY+1 ) {

			if ( spreadTarget != null ) { spreadTarget.motivate(); }
			if ( regrowTarget != null ) { regrowTarget.motivate(); }
			projectile.remove(this);

		}
		
	}

}
