/*
 * A stone projectile that slows down as it flies: each update moves it along its angle at velocity
 * plus velMod, and friction makes velMod smaller every tick. On its way it leaves a particle
 * trail, damages resources on blocked tiles, and hits nearby mobs of the target's group, losing a
 * little speed and turning slightly with each hit. It goes inactive once its total speed reaches
 * zero.
 */
package rpc.objects.towers.missiles;

import java.util.ArrayList;

import org.newdawn.slick.SlickException;

import rpc.map.CollisionModule.CollisionHeight;
import rpc.mobs.MobBase;
import rpc.mobs.MobBase.DamageType;
import rpc.particles.ParticleModule.ParticleSet;
import rpc.particles.ParticleModule.ParticleType;
import rpc.utilities.Utilities;

public class MissileStoneBall extends MissileBase {
	
	public MissileStoneBall(int x, int y, MobBase m) {
		super(x, y, m);
		
		missileType = MissileModule.MissileType.STONE_BALL;
		decay = 5000;

		// Aims at the target's center pixel.
		targetX = originalTarget.getCenterPixelX(true);
		targetY = originalTarget.getCenterPixelY(true);
		
		minDamage = 6;
		maxDamage = 8;
		velocity = 1.5f + Utilities.randomFloat();
		friction = 0.01f;

		isTop = false;
		
		// The target's heading and current speed go into the angle calculation together with the
		// missile's own speed and friction.
		angle = Utilities.calculateAngle(x, y, targetX, targetY, velocity, friction, m.getAngle(), m.getCurrentVelocity());
		
		generateMissileImage(missileType);
		updateMissileImage();
	}
	
	/**
	 * Rebuilds a saved stone ball from its comma-split fields.
	 */
	public MissileStoneBall(String[] newMissileString) throws SlickException {
		super(newMissileString);
	}
	
	public void update() throws SlickException {
		super.update();
		// If velMod starts at zero, a velocity of 2.0 falls to zero after 200 updates.
		velMod -= friction;
		
		if (velocity + velMod <= 0) {
			isActive = false;
			return;
		}
		
		// A blocked tile holds the missile in place and takes 1.0 off its speed each tick.
		// Starting at 2.0, the sums go 1.99, then 0.98, and on the third update -0.03 turns it
		// inactive, so a resource there is damaged twice.
		if (map.getBlockMap()[tileX][tileY] > 0 && collision.checkParticleCollision((int) missileX, (int) missileY, CollisionHeight.MEDIUM) != collision.getCollisionNone()) {
			velMod -= 1.0f;
			if (resource.getResourceValues()[tileX][tileY] > 0) {
				resource.damageResource(tileX, tileY);
			}
			return;
		}
						
		float oldX = missileX;
		float oldY = missileY;
		missileX += (float) Math.cos(angle) * (velocity + velMod);
		missileY += (float) Math.sin(angle) * (velocity + velMod);
		// Angle from the new position back to the old one, in degrees, so the dust points along
		// the trail.
		float angle2 = (float) Math.toDegrees(Utilities.calculateAngle(missileX, missileY, oldX, oldY));
		
		
		// The int cast applies only to velocity. For example, velocity 2.4 and velMod -0.5 give 2
		// - 0.5 = 1.5, so the loop runs twice, and each pass emits eight particles.
		for (int x = 0; x < (int) velocity + velMod; x++) {
			particles.newParticle(missileX + Utilities.randomInt(-2, 2), missileY + Utilities.randomInt(-2, 2), angle2, ParticleType.DUST, ParticleSet.BLACK);
			for (int y = 0; y < 5; y++) {
				particles.newParticle(missileX + Utilities.randomInt(-3, 3), missileY + Utilities.randomInt(-3, 3), ParticleType.FIRE, ParticleSet.DARK_GRAY);
			}
			particles.newParticle(missileX + Utilities.randomInt(-2, 2), missileY + Utilities.randomInt(-2, 2), ParticleType.SPECK, ParticleSet.BLACK);
			particles.newParticle(missileX + Utilities.randomInt(-1, 1), missileY + Utilities.randomInt(-1, 1), ParticleType.SPECK, ParticleSet.BLACK);
		}
		
		// Mobs within 2 tiles that share the original target's group are candidates, and
		// missileHitMob then picks the actual hits.
		ArrayList<MobBase> mobsHit = mob.getMobsNearby(tileX, tileY, 2, originalTarget.getMobGroup());
		if (mobsHit.size() > 0) {
			for (MobBase m : mobsHit) {
				if (missileHitMob(m)) {
					velMod -= 0.05f;
					// Damage is a random amount from minDamage to maxDamage. It is credited to the
					// building on the tile the missile was fired from.
					m.takeDamage(Utilities.randomInt(minDamage, maxDamage), missileX, missileY, object.getBuildingAtLocation((int) (originX / map.getTileWidth()), (int) (originY / map.getTileHeight())), DamageType.REGULAR);
					projectile.newSmallBlast((int) missileX, (int) missileY, ParticleSet.BLACK);
					particles.newParticle(missileX + Utilities.randomInt(-3, 3), missileY + Utilities.randomInt(-3, 3), ParticleType.SMOKE, ParticleSet.GRAY);
					// The difference of two random terms nudges the heading either way after each
					// hit.
					angle += Utilities.randomFloat() / 4.0f - Utilities.randomFloat() / 4.0f;
				}
			}
		}
	}
}
