package rpc.objects.towers.missiles;

import java.util.ArrayList;

import org.newdawn.slick.SlickException;

import rpc.lighting.Light;
import rpc.map.CollisionModule;
import rpc.mobs.MobBase;
import rpc.particles.ParticleModule;
import rpc.utilities.Utilities;

/**
 * Fire Bolt missile.
 */
public class MissileFireBolt extends MissileBase{
	
	/**
	 * Default constructor.
	 * @param x
	 * @param y
	 * @param target
	 */
	public MissileFireBolt(int x, int y, MobBase target){
		
		//call on base constructor, set values
		super(x, y, target);
		missileType = MissileModule.MissileType.FIRE_BOLT;
		// A 300 tick lifetime is much shorter than the arrow's or bullet's 5000.
		this.decay = 300;
		targetX = originalTarget.getCenterPixelX(true);
		targetY = originalTarget.getCenterPixelY(true);
		
		//set other values, misc settings
		minDamage = 20;
		maxDamage = 40;
		lightIntensity = 2;
		lightRadius = 16;
		// The arguments are passed as intensity then radius, the reverse of the order in the load
		// constructor.
		light = new Light(tileX, tileY, lightIntensity, lightRadius);
		isTop = true;
				
		//calc angle
		angle = Utilities.calculateAngle(x, y, targetX, targetY);
		
		//run methods
		generateMissileImage(missileType);
		updateMissileImage();
	}
	
	
	/**
	 * Default constructor to load from string.
	 * @param newMissileString missile string from data file
	 * @throws SlickException
	 */
	public MissileFireBolt(String[] newMissileString) throws SlickException{
		//-- MissileFireBolt
		super(newMissileString);
	}
	
	
	/**
	 * Update fire bolt.
	 */
	@Override
	public void update() throws SlickException{
		//-- MissileFireBolt
		super.update();

		//update target
		if(originalTarget.isAvailable()){
			updateMissileImage(); //fire bolt rotates
			
			//update target coords
	        targetX = originalTarget.getCenterPixelX(true);
	        targetY = originalTarget.getCenterPixelY(true);
	        
	        //update angle
	        angle = Utilities.calculateAngle(missileX, missileY, targetX, targetY);
		}
		
		//accelerates
		if(velMod < 3){
			// Speeds up by 0.1 per tick up to about 3, reaching full speed after roughly 30 ticks.
			velMod += 0.1f;
		}
		
		//update bolt position
		missileX += (float)Math.cos(angle) * (velocity + velMod);
		missileY += (float)Math.sin(angle) * (velocity + velMod);
		
		//add to particle trail
		for(int i = 0; i < 3; i++){
			//large flames
			particles.newParticle(missileX, missileY, ParticleModule.ParticleType.FIRE, ParticleModule.ParticleSet.FIRE_RED);	
			particles.newParticle(missileX + Utilities.randomInt(-1, 1), missileY + Utilities.randomInt(-1, 1), ParticleModule.ParticleType.FIRE, ParticleModule.ParticleSet.FIRE_RED);
		}
		
		//add smoke
		particles.newParticle(missileX + Utilities.randomInt(-1, 1), missileY + Utilities.randomInt(-1, 1), ParticleModule.ParticleType.SMOKE, ParticleModule.ParticleSet.GRAY);
		
		//check if bolt hit an object
		if(decayTick > 20 && map.getBlockMap()[tileX][tileY] > 0){
    		byte collisionMap = collision.checkParticleCollision((int)missileX, (int)missileY, CollisionModule.CollisionHeight.HIGH);
    		if(collisionMap != collision.getCollisionNone()){

    			//check if object was a resource
        		if(resource.getResourceValues()[tileX][tileY] > 0){
        			// Hitting a resource tile damages the resource before the bolt is destroyed.
        			resource.damageResource(tileX, tileY);
        		}
        		
        		//create nice particles
        		for(int i = 0; i < 10; i++){
        			projectile.newSmallBlast((int)missileX, (int)missileY, ParticleModule.ParticleSet.FIRE_RED);
        		}
        		
        		//destroy bolt
    			missile.remove(this);
    			return;
    		}
		}
		
		//check for mob near bolt
		ArrayList<MobBase> mobsHit = mob.getMobsNearby(tileX, tileY, 2, (originalTarget.getMobGroup()));
		if(mobsHit.size() > 0){
			for(MobBase hitMob : mobsHit){
				if(missileHitMob(hitMob)){
					//mob hit, deal damage
					hitMob.takeDamage(Utilities.randomInt(minDamage, maxDamage), missileX, missileY, object.getBuildingAtLocation((int)(originX / map.getTileWidth()), (int)(originY / map.getTileHeight())), MobBase.DamageType.FIRE);

					//check for mobs that may take partial splash damage
					ArrayList<MobBase> splashDamage = mob.getMobsNearby(originalTarget.getTileX(), originalTarget.getTileY(), 2, (originalTarget.getMobGroup()));
					for(MobBase splashMob : splashDamage){
						//splash damage is a quarter of a regular hit
						if(splashMob.isAvailable()){
							// A quarter of a fresh roll, so 20 to 40 becomes 5 to 10.
							splashMob.takeDamage((int)(Utilities.randomInt(minDamage, maxDamage)/4), missileX - 4, missileY - 4, object.getBuildingAtLocation((int)(originX / map.getTileWidth()), (int)(originY / map.getTileHeight())), MobBase.DamageType.FIRE);
						}
					}
					
					//create nice particles
	        		for(int i = 0; i < 10; i++){
	        			projectile.newSmallBlast((int)missileX, (int)missileY, ParticleModule.ParticleSet.FIRE_RED);
	        		}
					
					//destroy bolt
	        		missile.remove(this);
					return;
				}
			}
		}
	}
	
	
}
