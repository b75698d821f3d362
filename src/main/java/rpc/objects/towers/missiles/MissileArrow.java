package rpc.objects.towers.missiles;

import java.util.ArrayList;

import org.newdawn.slick.SlickException;

import rpc.map.CollisionModule;
import rpc.mobs.MobBase;
import rpc.particles.ParticleModule;
import rpc.utilities.Utilities;

/**
 * Arrow missile.
 */
public class MissileArrow extends MissileBase{
	
	/**
	 * Default constructor.
	 * @param x
	 * @param y
	 * @param target
	 */
	public MissileArrow(int x, int y, MobBase target){
		
		//call on base constructor, set values
		super(x, y, target);
		// The target field is read in the next lines, so this constructor needs a non-null target.
		missileType = MissileModule.MissileType.ARROW;
		this.decay = 5000;
		targetX = originalTarget.getCenterPixelX(true);
		targetY = originalTarget.getCenterPixelY(true);
		
		//set other values, misc settings
		minDamage = 20;
		maxDamage = 30;
		velocity = (6 + Utilities.randomFloat());
		friction = 0.02f;
		isTop = true;
		
		//calc angle
		angle = Utilities.calculateAngle(x, y, targetX, targetY, velocity, friction, target.getAngle(), target.getCurrentVelocity());
				
		//run methods
		generateMissileImage(missileType);
		updateMissileImage();
	}
	
	
	
	/**
	 * Default constructor to load from string.
	 * @param newMissileString missile string from data file
	 * @throws SlickException
	 */
	public MissileArrow(String[] newMissileString) throws SlickException{
		//-- MissileArrow
		super(newMissileString);
	}
	
	
	/**
	 * Update arrow.
	 */
	@Override
	public void update() throws SlickException{
		//-- MissileArrow
		super.update();

		//arrow decelerates, faster once it has flown for a while
		velMod -= friction;
		// The extra 0.5 per tick only starts after 100 update ticks, so an arrow flies at near
		// full speed before dropping off quickly.
		if(decayTick > 100){
			velMod -= 0.5f;
		}
		
		//check if arrow has run out of energy
		if(velocity + velMod <= 0){
			// Spent arrows are marked inactive and moved off the top layer but are not removed
			// from the missile list here.
			isActive = false;
			isTop = false;
			return;
		}
		
		//check if arrow hit an obstacle
		if(map.getBlockMap()[tileX][tileY] > 0){
    		byte collisionMap = collision.checkParticleCollision((int)missileX, (int)missileY, CollisionModule.CollisionHeight.HIGH);
    		if(collisionMap != collision.getCollisionNone()){
    			// Hitting a blocking tile skips movement and cuts speed by 2 per tick, so the
    			// arrow stops against the obstacle within a few ticks.
    			velMod -= 2;
    			return;
    		}
		}
		
		//update arrow position
		missileX += (float)Math.cos(angle) * (velocity + velMod);
		missileY += (float)Math.sin(angle) * (velocity + velMod);		
		
		//add to particle trail
		for(int i = 0; i < 3; i++){
			particles.newParticle(missileX + Utilities.randomInt(-1, 1), missileY + Utilities.randomInt(-1, 1), ParticleModule.ParticleType.SMOKE, ParticleModule.ParticleSet.GRAY);	
		}
		
		//check for mob near arrow
		ArrayList<MobBase> mobsHit = mob.getMobsNearby(tileX, tileY, 2, (originalTarget.getMobGroup()));
		if(mobsHit.size() > 0){
			for(MobBase hitMob : mobsHit){
				if(missileHitMob(hitMob)){
					//mob hit, deal damage
					hitMob.takeDamage(Utilities.randomInt(minDamage, maxDamage), missileX, missileY, object.getBuildingAtLocation((int)(originX / map.getTileWidth()), (int)(originY / map.getTileHeight())), MobBase.DamageType.REGULAR);

					//remove missile
					missile.remove(this);
					
					// Stop after the first hit so one arrow damages only one mob, even though
					// several may overlap.
					break;
				}
			}
		}
	}
	
}
