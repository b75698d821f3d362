/*
 * Holds the state shared by projectiles: float position, per-axis velocity, a velocity modifier
 * and a decay limit with its tick counter. Module references are read from StateBase when the
 * object is built. update and render do nothing here, so subclasses override what they need.
 */
package rpc.particles.projectiles;

import org.newdawn.slick.SlickException;

import rpc.map.CollisionModule;
import rpc.map.MapModule;
import rpc.mobs.MobModule;
import rpc.particles.ParticleModule;
import rpc.states.StateBase;

public class ProjectileBase {

	// **** System ****

	protected MobModule mob = StateBase.getMobModule();
	protected ParticleModule particles = StateBase.getParticleModule();
	protected ProjectileModule projectile = StateBase.getProjectileModule();
	protected CollisionModule collision = StateBase.getCollisionModule();
	protected MapModule map = StateBase.getMapModule();

	// **** Projectile Variables ****

	protected float projectileX;
	protected float projectileY;
	protected float velX;
	protected float velY;
	protected float velMod;
	/**
	 * decay is a tick limit set by each subclass constructor. decayTick starts at zero and each
	 * subclass update adds one before comparing.
	 */
	protected int decay;
	protected int decayTick;

	// **** Constructor ****

	public ProjectileBase(int x, int y) {

		projectileX = x;
		projectileY = y;
		
	}

	// **** Update particle movement ****

	public void update() throws SlickException {
		
	}
	
	// **** Update particle rendering ****

	public void render() throws SlickException {

	}
}
