/*
 * Runs a timed area spell that repeatedly teleports villagers and ground resources from within
 * eight tiles of the cast point to places outside that radius, and asks to be removed after 1000
 * ticks. Each update() call advances a tick counter, scatters ambient particles and then acts by
 * spellStep: step 0 lights the area once, and step 1 does the periodic teleports. Villagers go to
 * their assigned home or else the first castle, and resources only to the castle. tooClose()
 * rejects any destination whose footprint reaches inside the radius, and moveMob() and
 * moveResource() wrap each relocation in beam, ring, light and smoke effects.
 */
package rpc.influence;

import java.util.ArrayList;

import org.newdawn.slick.SlickException;

import rpc.map.tileSets.TileSetBase;
import rpc.mobs.MobBase;
import rpc.objects.ObjectBase;
import rpc.particles.ParticleModule;
import rpc.resources.ResourceBase;
import rpc.utilities.OrderedPair;
import rpc.utilities.Utilities;

public class SpellRecall extends SpellBase {

	/**
	 * tileX and tileY are the cast point in whole tiles, found by integer division of the pixel
	 * position, so pixel x 100 on 16-pixel tiles gives tile 6.
	 */
	int blastX, blastY, targetX, targetY, tileX, tileY;
	int duration, durationTick;
	/**
	 * Radius in tiles, shared by the searches, the particle spread, the light size and tooClose().
	 */
	int distance;
	
	public SpellRecall(int x, int y) {
		this.type = SpellType.RECALL;
		this.name = "Recall";
		this.description = "Teleport villagers and resources safely back to the village.";
		this.blastX = x;
		this.blastY = y - 500 + Utilities.randomInt(50);
		this.targetX = x;
		this.targetY = y;
		this.tileX = x / map.getTileWidth();
		this.tileY = y / map.getTileHeight();
		
		this.duration = 1000;
		this.distance = 8;
	}
	
	@Override
	public void update() throws SlickException {
		durationTick++;
		
		if (durationTick > duration) {influence.removeSpell(this);}
		
		// Every tick, whatever the step, scatters one fire particle and one floating-magic
		// particle at random pixel offsets around the target.
		int randomX = Utilities.randomInt(distance * map.getTileWidth() * -1, distance * map.getTileHeight());
		int randomY = Utilities.randomInt(distance * map.getTileWidth() * -1, distance * map.getTileHeight());
		particle.newParticle(targetX + randomX, targetY + randomY, ParticleModule.ParticleType.FIRE, ParticleModule.ParticleSet.FIRE_GREEN);
		randomX = Utilities.randomInt(distance * map.getTileWidth() * -1, distance * map.getTileHeight());
		randomY = Utilities.randomInt(distance * map.getTileWidth() * -1, distance * map.getTileHeight());
		particle.newParticle(targetX + randomX, targetY + randomY, ParticleModule.ParticleType.MAGIC_FLOAT, ParticleModule.ParticleSet.MAGIC_GREEN);
		
		switch (spellStep) {
		
		// Light up the area for the spell's duration
		case (0): {
			
			// Runs once: the light, sized distance + 4 = 12, is given the full duration, and
			// spellStep then moves on so it is not added again.
			lighting.addShortTermLight(tileX, tileY, (byte) (distance + 4), (byte) 10, duration);
			
			spellStep++;
			break;
		}
		
		// Begin randomly picking villagers and resources
		case (1): {
			// Nothing moves for the first 150 ticks; after that one attempt is made every tenth
			// tick, 160, 170 and so on, 85 attempts up to tick 1000.
			if (durationTick > 150 && durationTick % 10 == 0) {
								
				// Only villagers within distance tiles of the cast point are candidates, and one
				// is chosen at random.
				ArrayList<MobBase> mobsInRange = mob.getMobsNearby(tileX, tileY, distance, MobBase.MobGroup.VILLAGER);
				
				// Villagers
				if (mobsInRange.size() > 0) {
					
					MobBase selectedTarget = mobsInRange.get(Utilities.randomInt(mobsInRange.size()));
					OrderedPair randomCoordinates = null;
					
					// Move the target to its home, or to the castle otherwise
					ObjectBase home = (ObjectBase) object.getObjects().get(selectedTarget.getAssignedHome());
					ObjectBase castle = object.objectFindFirst(TileSetBase.TileSet.CASTLE_1);
					
					// A home inside the spell radius is skipped like a missing one, and the castle
					// faces the same test; if both fail randomCoordinates stays null and the
					// villager stays put.
					if (home != null && !tooClose(home)) {
						
						randomCoordinates = home.getRandomCoordinates(selectedTarget, false, false);
						
					}
					else {
						
						if (castle != null && !tooClose(castle)) {
							
							randomCoordinates = castle.getRandomCoordinates(selectedTarget, false, false);
							
						}
						
					}
					
					// If we have found somewhere valid to move to
					if (randomCoordinates != null) {
						
						// Move the mob
						moveMob(selectedTarget, randomCoordinates);
						
						// Run away
						mob.tryPanicInArea(randomCoordinates.getX(), randomCoordinates.getY(), 3, true);
						mob.tryConfuseInArea(randomCoordinates.getX(), randomCoordinates.getY(), 3, true);
						
					}
					
					// Confuse and interrupt any mob that's picked up this target
					for (MobBase m: mob.getMobArray()) {
						
						// This scan runs whether or not the villager was moved: each mob whose
						// combat target is the chosen villager is interrupted into its confused
						// node.
						if (m.getCombatTargetMob() == selectedTarget) {
							
							m.getActiveNode().interruptNode(m.getAIConfused());
							
						}
						
					}
					
				}
				
				// Resources
				ArrayList<ResourceBase> resourcesInRange = resource.getResourcesNearby(tileX, tileY, distance);
				
				if (resourcesInRange.size() > 0) {
					
					ResourceBase selectedTarget = resourcesInRange.get(Utilities.randomInt(resourcesInRange.size()));
					
					ObjectBase castle = object.objectFindFirst(TileSetBase.TileSet.CASTLE_1);
					// With no castle there are no coordinates and nothing is moved.
					OrderedPair randomCoordinates = castle != null ? castle.getRandomCoordinates() : null;
					
					if (randomCoordinates != null && !tooClose(castle)) {
						
						moveResource(selectedTarget, randomCoordinates);
						
					}
										
				}
				
				
			}
			
			break;
		}
		
		}
		
	}
	
	/*
	 * Checks whether any tile of the object lies within the spell's radius.
	 */
	
	private boolean tooClose(ObjectBase o) {
		
		int objectWidth = o.getObjectWidth();
		int objectHeight = o.getObjectHeight();
		int objectX = o.getObjectX();
		int objectY = o.getObjectY();
		
		// Walks every tile of the object's footprint and stops at the first one closer than
		// distance; a zero-sized object returns false.
		for (int w = objectX; w < objectX + objectWidth; w++) {
			
			for (int h = objectY; h < objectY + objectHeight; h++) {
				int dx = tileX - w;
				int dy = tileY - h;
	    		// Truncation keeps the boundary exact: offset (5, 6) gives 7.81, truncated to 7,
	    		// so too close, while (6, 6) gives 8.48, truncated to 8, so not.
	    		int hValue = (int) Math.sqrt((dx * dx) + (dy * dy));
				
	    		if (hValue < distance) {
	    			return true;
	    		}
				
			}
			
		}
		
		return false;
		
	}
	
	/*
	 * Move the mob.
	 */
	
	private void moveMob(MobBase selectedTarget, OrderedPair randomCoordinates) throws SlickException {
		
		// Effects
		projectile.newEnergyBeam(selectedTarget.getCenterPixelX(true), selectedTarget.getCenterPixelY(true), (randomCoordinates.getX() * map.getTileWidth()) + (map.getTileWidth() / 2), (randomCoordinates.getY() * map.getTileHeight()) + (map.getTileHeight() / 2));
		// The beam ends at the centre pixel of the destination tile, for example tile (10, 4) on
		// 16-pixel tiles gives (168, 72), and a brief light marks that tile.
		lighting.addShortTermLight(randomCoordinates.getX(), randomCoordinates.getY(), (byte) 5, (byte) 5, 50);
		
		// Effects before move() read the old position; the green rings after it read the new one,
		// so they appear at the destination.
		for (int x = 0; x < 20; x++) {
			
			projectile.newEnergyRing(selectedTarget.getCenterPixelX(true), selectedTarget.getCenterPixelY(true), 16, ParticleModule.ParticleSet.FIRE_BLUE);
			
		}
		
		for (int x = 0; x < 10; x++) {
			
			particle.newParticle(selectedTarget.getCenterPixelX(true) + Utilities.randomInt(-1, 1), selectedTarget.getTopPixelY(true) + Utilities.randomInt(selectedTarget.getSprite().getSpriteWidth()), ParticleModule.ParticleType.SMOKE, ParticleModule.ParticleSet.FIRE_BLUE);
			
		}
		
		selectedTarget.move(randomCoordinates);

		for (int x = 0; x < 20; x++) {
			
			projectile.newEnergyRing(selectedTarget.getCenterPixelX(true), selectedTarget.getCenterPixelY(true), 16, ParticleModule.ParticleSet.FIRE_GREEN);
			
		}
		
		for (int x = 0; x < 10; x++) {
			
			particle.newParticle(selectedTarget.getCenterPixelX(true) + Utilities.randomInt(-1, 1), selectedTarget.getTopPixelY(true) + Utilities.randomInt(selectedTarget.getSprite().getSpriteWidth()), ParticleModule.ParticleType.SMOKE, ParticleModule.ParticleSet.FIRE_BLUE);
			
			}
		
		selectedTarget.interruptNode(selectedTarget.getAIConfused());
		
	}
	
private void moveResource(ResourceBase selectedTarget, OrderedPair randomCoordinates) throws SlickException {
		
		// If the castle tile already holds resources, findOpenSpace supplies a replacement, and
		// since the beam and light are computed afterwards they point at the tile actually used.
		if (resource.isResourcesOnGround(randomCoordinates.getX(), randomCoordinates.getY())) {
			randomCoordinates = resource.findOpenSpace(randomCoordinates.getX(), randomCoordinates.getY());
		}
		
		projectile.newEnergyBeam(selectedTarget.getCenterPixelX(true), selectedTarget.getCenterPixelY(true), (randomCoordinates.getX() * map.getTileWidth()) + (map.getTileWidth() / 2), (randomCoordinates.getY() * map.getTileHeight()) + (map.getTileHeight() / 2));
		lighting.addShortTermLight(randomCoordinates.getX(), randomCoordinates.getY(), (byte) 5, (byte) 5, 50);
		
		for (int x = 0; x < 20; x++) {
			
			projectile.newEnergyRing(selectedTarget.getCenterPixelX(true), selectedTarget.getCenterPixelY(true), 16, ParticleModule.ParticleSet.FIRE_BLUE);
			
		}
		
		for (int x = 0; x < 10; x++) {
			
			particle.newParticle(selectedTarget.getCenterPixelX(true) + Utilities.randomInt(-1, 1), selectedTarget.getTopPixelY(true) + Utilities.randomInt(selectedTarget.getSprite().getWidth()), ParticleModule.ParticleType.SMOKE, ParticleModule.ParticleSet.FIRE_BLUE);
			
		}
		
		selectedTarget.moveResource(randomCoordinates);

		for (int x = 0; x < 20; x++) {
			
			projectile.newEnergyRing(selectedTarget.getCenterPixelX(true), selectedTarget.getCenterPixelY(true), 16, ParticleModule.ParticleSet.FIRE_GREEN);
			
		}
		
		for (int x = 0; x < 10; x++) {
			
			particle.newParticle(selectedTarget.getCenterPixelX(true) + Utilities.randomInt(-1, 1), selectedTarget.getTopPixelY(true) + Utilities.randomInt(selectedTarget.getSprite().getWidth()), ParticleModule.ParticleType.SMOKE, ParticleModule.ParticleSet.FIRE_BLUE);
			
			} 
		
		}
	
}
