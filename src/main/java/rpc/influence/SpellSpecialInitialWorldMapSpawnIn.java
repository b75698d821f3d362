/*
 * Populates a new world-map game by moving villagers and wood or rock resources out of limbo onto
 * random open tiles within 12 tiles of the cast point. Each update() advances a tick counter and
 * sprays ambient particles; step 0 adds one long light, and step 1, from tick 51 on, releases one
 * limbo mob every 40th tick and one resource every 20th tick until 32 villagers and 50 ground
 * resources exist or limbo runs out of candidates. dropCreature() and dropResource() try a random
 * tile and do nothing if it is unsuitable, while beamParticles() marks each arrival.
 */
package rpc.influence;

import java.util.ArrayList;

import org.newdawn.slick.SlickException;

import rpc.map.tileSets.TileSetBase;
import rpc.mobs.MobBase;
import rpc.mobs.jobs.MobJobBase;
import rpc.particles.ParticleModule;
import rpc.resources.ResourceBase;
import rpc.resources.ResourceModule;
import rpc.utilities.OrderedPair;
import rpc.utilities.Utilities;

public class SpellSpecialInitialWorldMapSpawnIn extends SpellBase {

	int blastX, blastY, targetX, targetY, tileX, tileY;
	int duration, durationTick;
	int distance;
	
	/**
	 * Caps compare against all villagers and all ground resources on the map, not only those this
	 * spell released.
	 */
	int maxVillagers = 32;
	int maxResources = 50;
	
	public SpellSpecialInitialWorldMapSpawnIn(int x, int y) {
		this.type = SpellType.SPECIAL_INITIAL_WORLD_MAP_SPAWN_IN;
		this.name = "Initial Spawn In";
		this.description = "Special spell used to spawn in villagers at the start of a new game inworld map mode. Should not be castable by the player.";
		this.blastX = x;
		this.blastY = y - 500 + Utilities.randomInt(50);
		this.targetX = x;
		this.targetY = y;
		this.tileX = x / map.getTileWidth();
		this.tileY = y / map.getTileHeight();
		// Gives 1000 to 1099 ticks; here it only sets how long the light lasts, as the spell ends
		// by the counts below.
		this.duration = Utilities.randomInt(100) + 1000;
		this.distance = 12;
	}
	
	@Override
	public void update() throws SlickException {
		durationTick++;
		
		particle.newParticle(targetX + Utilities.randomInt(distance * map.getTileWidth() * -1, distance * map.getTileWidth()), targetY + Utilities.randomInt(distance * map.getTileHeight() * -1, distance * map.getTileHeight()), ParticleModule.ParticleType.FIRE, ParticleModule.ParticleSet.FIRE_GREEN);
		particle.newParticle(targetX + Utilities.randomInt(distance * map.getTileWidth() * -1, distance * map.getTileWidth()), targetY + Utilities.randomInt(distance * map.getTileHeight() * -1, distance * map.getTileHeight()), ParticleModule.ParticleType.MAGIC_FLOAT, ParticleModule.ParticleSet.MAGIC_GREEN);
		
		switch (spellStep) {
		
		// Light up the area for the spell's duration
		case (0): {
			
			lighting.addShortTermLight(tileX, tileY, (byte) (distance), (byte) 4, duration);
			
			spellStep++;
			break;
		}
		
		// Begin randomly transferring villagers
		case (1): {
			
			if (durationTick > 50) {
				
				mobJob.increaseDesiredWorkers(MobJobBase.MobJobType.BUILDER, object.getObjectInstance(TileSetBase.TileSet.CASTLE_1).getWorkersProvided());
				
				int currentVillagers = mob.getMobsByGroup(MobBase.MobGroup.VILLAGER, false).size();
				int currentResources = resource.getResourcesOnGround().size();
				
				ArrayList<MobBase> limboMobs = mob.getLimboMobArray();
				ArrayList<ResourceBase> limboResources = resource.getLimboResources();
				
				ArrayList<ResourceBase> validResources = new ArrayList<ResourceBase>();
				// Only wood and rock in limbo are eligible; other types stay there.
				for (ResourceBase r: limboResources) {
					
					if (r.getType() == ResourceModule.ResourceType.WOOD || r.getType() == ResourceModule.ResourceType.ROCK) {
						
						validResources.add(r);
						
					}
					
				}
				
				// Counts were taken before any drop this tick, and on ticks such as 80 that are
				// multiples of both 40 and 20 one mob and one resource can be released together.
				if ((durationTick % 40 == 0) && (limboMobs.size() > 0 && currentVillagers < maxVillagers)) {
					
					MobBase selectedTarget = limboMobs.get(Utilities.randomInt(limboMobs.size()));
					dropCreature(selectedTarget);
					
				}
				
				if ((durationTick % 20 == 0) && (validResources.size() > 0 && currentResources < maxResources)) {
					
					ResourceBase selectedTarget = validResources.get(Utilities.randomInt(validResources.size()));
					dropResource(selectedTarget);
					
				}
				
				// The spell ends once each source is either empty or at its cap, e.g. 32 villagers
				// and 50 ground resources with limbo still holding some of each; these counts also
				// predate this tick's drops.
				if ((validResources.size() == 0 || currentResources >= maxResources) && (limboMobs.size() == 0 || currentVillagers >= maxVillagers)) {
										
					influence.removeSpell(SpellSpecialInitialWorldMapSpawnIn.this);
					
				}
				
				
				
			}
			
			
			break;
		}
		
		}
		
	}
	
	private void dropCreature(MobBase selectedTarget) throws SlickException {
		
		int spawnX = tileX + Utilities.randomInt(distance * -1, distance);
		int spawnY = tileY + Utilities.randomInt(distance * -1, distance);
		
		// Any nonzero block-map value means nothing happens, and the mob stays in limbo until a
		// later attempt picks it.
		if (map.getBlockMap()[spawnX][spawnY] == 0) {
			
			mob.tranferMobFromLimbo(selectedTarget, spawnX, spawnY);
			// One in three released mobs starts in its confused AI node.
			if (Utilities.randomInt(3) == 0) {selectedTarget.interruptNode(selectedTarget.getAIConfused());}
			beamParticles(selectedTarget.getCenterPixelX(true), selectedTarget.getBottomPixelY(true) - 3);
			
		}
		
	}
	
	private void dropResource(ResourceBase selectedTarget) throws SlickException {
		
		int spawnX = tileX + Utilities.randomInt(distance * -1, distance);
		int spawnY = tileY + Utilities.randomInt(distance * -1, distance);
		
		// A resource needs a tile that is both unblocked and free of other ground resources.
		if (resource.isResourcesOnGround(spawnX, spawnY) == false && map.getBlockMap()[spawnX][spawnY] == 0) {
			
			resource.tranferResourceFromLimbo(selectedTarget, spawnX, spawnY);
			OrderedPair o = OrderedPair.getOrderedPair(spawnX, spawnY);
			// The beam sits at the tile's horizontal centre, 3 pixels above its bottom edge: tile
			// (5, 7) on 16-pixel tiles gives (88, 125).
			beamParticles((o.getX() * map.getTileWidth()) + (map.getTileWidth() / 2), (o.getY() * map.getTileHeight()) + (map.getTileHeight() - 3));
			
		}
		
	}
	
	private void beamParticles(int particleX, int particleY) throws SlickException {
		
		projectile.newEnergyBeam(particleX, particleY, particleX + Utilities.randomInt(-32, 32), particleY - 500);
		lighting.addShortTermLight(particleX / map.getTileWidth(), particleY / map.getTileHeight(), (byte) 5, (byte) 12, 50);
		
		for (int x = 0; x < 10; x++) {
			projectile.newEnergyRing(particleX, particleY, 12, ParticleModule.ParticleSet.FIRE_BLUE);
			projectile.newEnergyRing(particleX, particleY, 12, ParticleModule.ParticleSet.FIRE_GREEN);
			projectile.newExpandingEnergyRing(particleX, particleY, ParticleModule.ParticleSet.FIRE_GREEN);
		}
		for (int x = 0; x < 50; x++) {particle.newParticle(particleX + Utilities.randomInt(-6, 6), particleY + Utilities.randomInt(-6, 6), Utilities.randomInt(360), ParticleModule.ParticleType.DUST, ParticleModule.ParticleSet.MAGIC_BLUE);}
		for (int x = 0; x < 20; x++) {particle.newParticle(particleX + Utilities.randomInt(-6, 6), particleY + Utilities.randomInt(-6, 6), ParticleModule.ParticleType.SMOKE, ParticleModule.ParticleSet.FIRE_BLUE);}
		
	}
	
}
