package rpc.objects.towers.missiles;

import java.util.ArrayList;

import org.newdawn.slick.SlickException;

import rpc.map.CollisionModule;
import rpc.mobs.MobBase;
import rpc.particles.ParticleModule;
import rpc.utilities.Utilities;

/**
 * Bullet missile.
 */
public class MissileBullet extends MissileBase{
	
	/**
	 * Default constructor.
	 * @param x
	 * @param y
	 * @param target
	 */
	public MissileBullet(int x, int y, MobBase target){
		
		//call on base constructor, set values
		super(x, y, target);
		// The target is read in the following lines, so it must not be null.
		missileType = MissileModule.MissileType.BULLET;
		this.decay = 5000;
		targetX = originalTarget.getCenterPixelX(true);
		targetY = originalTarget.getCenterPixelY(true);
		
		//set other values, misc settings
		minDamage = 7;
		maxDamage = 10;
		velocity = (4 + Utilities.randomFloat() * 2);
		friction = 0.01f;
		isTop = true;
				
		//calc angle
		angle = Utilities.calculateAngle(x, y, targetX, targetY, velocity, friction, target.getAngle(), target.getCurrentVelocity());
		// Adds a small random spread of up to about 0.125 radians either way, so bullets do not
		// all fly the same line.
		angle += (Utilities.randomFloat() - Utilities.randomFloat()) / 8;
		
		//run methods
		generateMissileImage(missileType);
		updateMissileImage();
	}
	
	
	/**
	 * Default constructor to load from string.
	 * @param newMissileString missile string from data file
	 * @throws SlickException
	 */
	public MissileBullet(String[] newMissileString) throws SlickException{
		//-- MissileBullet
		super(newMissileString);
	}
	
	
	/**
	 * Update bullet.
	 */
	@Override
	public void update() throws SlickException{
		//-- MissileBullet
		super.update();

		//bullet decelerates, faster once it has flown for a while
		velMod -= friction;
		// After 100 ticks bullets lose an extra 0.2 per tick, slower than arrows.
		if(decayTick > 100){
			velMod -= 0.2f;
		}
		
		//check if bullet has run out of energy
		if(velocity + velMod <= 0){
			// Spent bullets are marked inactive and moved off the top layer but are left in the
			// missile list.
			isActive = false;
			isTop = false;
			return;
		}
		
		//check if bullet hit an obstacle
		if(map.getBlockMap()[tileX][tileY] > 0){
    		byte collisionMap = collision.checkParticleCollision((int)missileX, (int)missileY, CollisionModule.CollisionHeight.HIGH);
    		if(collisionMap != collision.getCollisionNone()){
    			// A blocked bullet does not move and loses 2 speed per tick until it runs out.
    			velMod -= 2;
    			return;
    		}
		}
		
		//update bullet position
		missileX += (float)Math.cos(angle) * (velocity + velMod);
		missileY += (float)Math.sin(angle) * (velocity + velMod);		
		
		//add to particle trail
		particles.newParticle(missileX + Utilities.randomInt(-1, 1), missileY + Utilities.randomInt(-1, 1), ParticleModule.ParticleType.SMOKE, ParticleModule.ParticleSet.GRAY);
		
		//check for mob near bullet
		ArrayList<MobBase> mobsHit = mob.getMobsNearby(tileX, tileY, 2, (originalTarget.getMobGroup()));
		if(mobsHit.size() > 0){
			for(MobBase hitMob : mobsHit){
				if(missileHitMob(hitMob)){
					//mob hit, deal damage
					hitMob.takeDamage(Utilities.randomInt(minDamage, maxDamage), missileX, missileY, object.getBuildingAtLocation((int)(originX / map.getTileWidth()), (int)(originY / map.getTileHeight())), MobBase.DamageType.REGULAR);

					//remove missile
					missile.remove(this);
					
					//create particles
					float angle = Utilities.calculateAngle(originX, originY, missileX, missileY);
					// Converted to degrees because this particle call takes its direction in
					// degrees, unlike the radians used for movement.
					angle = (float)Math.toDegrees(angle);
					for(int x = 0; x < 10; x++){
						particles.newParticle(missileX + Utilities.randomInt(-1, 1), missileY + Utilities.randomInt(-1, 1), angle, ParticleModule.ParticleType.DUST, ParticleModule.ParticleSet.BLACK);
					}
					
					// One bullet hits at most one mob.
					break;
				}
			}
		}
	}
	
}
