/*
 * Turns a clicked point into a held mob or resource in one update, trying candidates in a fixed
 * priority: the mob under the cursor, a loose resource on the tile, a building (Cullis gate limbo,
 * then stores), the tile's own resource value, then any resource within two tiles. The first hit
 * is registered as held, DROP becomes the selected spell and this spell removes itself. With no
 * hit, nearby mobs may panic and the spell still ends.
 */
package rpc.influence;

import java.util.ArrayList;

import org.newdawn.slick.SlickException;

import rpc.TimeModule;
import rpc.mobs.MobBase;
import rpc.objects.ObjectBase;
import rpc.particles.ParticleModule;
import rpc.resources.ResourceBase;
import rpc.resources.ResourceModule;
import rpc.states.StateBase;
import rpc.system.Game;
import rpc.utilities.Utilities;

public class SpellGrab extends SpellBase {

	int targetX;
	int targetY;
	int tileX;
	int tileY;
	
	int duration;
	int durationTick;
	
	public SpellGrab (int x, int y) {
		this.type = SpellType.GRAB;
		
		this.name = "Grab";
		this.description = "Pick up resources or creatures on the map. " +
				"Drains influence the longer they are held and will drop them if you run out.";
		
		this.targetX = x;
		this.targetY = y;
		
		// Integer division maps the pixel position to a tile, e.g. x = 100 with 32-pixel tiles
		// gives tileX 3.
		this.tileX = x / map.getTileWidth();
		this.tileY = y / map.getTileHeight();
	}
	
	public void update () throws SlickException {
		
		switch (this.spellStep) {
		
		case 0:		// grab
			
			if (Utilities.isOutOfBounds(map.getMapWidth(), map.getMapHeight(), tileX, tileY)) return;
			
			// The mob is picked from the cursor rectangle rather than from tileX/tileY, so it
			// follows the current mouse position instead of the stored target.
			MobBase mobSelection = mob.getMobAt(Game.getCS().getMouseRectangle());

			if (mobSelection != null && mobSelection.isAvailable() && !mobSelection.getNoSelect()) {
				mobSelection.getActiveNode().switchNode(mobSelection.getAIGrabbed());
				influence.setMobGrabbed(mobSelection);
				influence.setSelectedSpell(SpellType.DROP);
				influence.removeSpell(this);
				return;
			}
			
			
			ResourceBase resourceSelection = resource.getResourceOnGround(tileX, tileY);

			if (resourceSelection != null) {				
				resource.setResourceGrabbed(resourceSelection);
				influence.setResourceGrabbed(resourceSelection);
				influence.setSelectedSpell(SpellType.DROP);
				influence.removeSpell(this);
				return;
			}
			
			ObjectBase objectSelection = object.getBuildingAtLocation(tileX, tileY);

			if (objectSelection != null) {

				// take from Cullis gate!
				
				if (objectSelection.isCullisGate() && !(save.getActiveSave().getGameType() == StateBase.GameType.SKIRMISH)) {
					
					// For a Cullis gate outside skirmish games, the clicked tile must be within
					// one tile of the gate's interact point on both axes, a 3x3 square. Otherwise,
					// or if limbo is empty, the code falls through to taking the gate's stores.
					if (Math.abs(tileX - objectSelection.getInteractOnMapX()) <= 1 && Math.abs(tileY - objectSelection.getInteractOnMapY()) <= 1) {
						
						boolean grabbedSomething = false;						
						
						// Dawn, morning and midday draw a mob from limbo with a blue trail burst;
						// any other time of day draws a resource with a green burst.
						if (time.getTimeOfDay() == TimeModule.TimeOfDay.DAWN ||
								time.getTimeOfDay() == TimeModule.TimeOfDay.MORNING ||
								time.getTimeOfDay() == TimeModule.TimeOfDay.MIDDAY) {				
							
							ArrayList<MobBase> limboMobs = mob.getLimboMobArray();
							
							if (limboMobs.size() > 0) {
								mobSelection = mob.getRandomMobFromLimbo(tileX, tileY);
								
								mobSelection.getActiveNode().switchNode(mobSelection.getAIGrabbed());
								influence.setMobGrabbed(mobSelection);
							
								for (int x = 0; x < 10; x++) {
									projectile.newMagicTrail(targetX, targetY, ParticleModule.ParticleSet.FIRE_BLUE);
								}
								
								grabbedSomething = true;
							}
						} else {
							
							ArrayList<ResourceBase> limboResources = resource.getLimboResources();
							
							if (limboResources.size() > 0) {
								resourceSelection = resource.getRandomResourceFromLimbo();

								resource.setResourceGrabbed(resourceSelection);
								influence.setResourceGrabbed(resourceSelection);

								for (int x = 0; x < 10; x++) {
									projectile.newMagicTrail(targetX, targetY, ParticleModule.ParticleSet.FIRE_GREEN);
								}

								grabbedSomething = true;
							}
							
						}

						// Only a successful limbo draw raises the gate's instability, by 251 plus
						// a random amount.
						if (grabbedSomething) {
							influence.setSelectedSpell(SpellType.DROP);
							influence.removeSpell(this);
							
							// buildings become unstable when limbo mobs or resources are taken!
							
							objectSelection.increaseInstability(251 + Utilities.randomInt(250));
							return;
						}
					}
				}

				// Resource types are tried in enum declaration order, and the loop returns on the
				// first available one, so one click takes a single item from stores.
				for (ResourceModule.ResourceType t : ResourceModule.ResourceType.values()) {
					if (objectSelection.isResourceAvailable(t)) {
						resourceSelection = objectSelection.takeStores(t);

						resource.setResourceGrabbed(resourceSelection);
						influence.setResourceGrabbed(resourceSelection);
						influence.setSelectedSpell(SpellType.DROP);
						influence.removeSpell(this);
						return;
					}
				}
								
			}

			// Reached when no building yielded anything; a positive value in the map's resource
			// grid means the tile itself can be harvested.
			if (resource.getResourceValues()[tileX][tileY] > 0) {
				resourceSelection = resource.grabResource(tileX, tileY);
				
				resource.setResourceGrabbed(resourceSelection);
				influence.setResourceGrabbed(resourceSelection);
				influence.setSelectedSpell(SpellType.DROP);
				influence.removeSpell(this);
				return;
			}
			
			ArrayList<ResourceBase> resourceSelectionArray = resource.getResourcesNearby(tileX, tileY, 2);

			if (resourceSelectionArray.size() > 0) {
				resourceSelection = resourceSelectionArray.get(Utilities.randomInt(resourceSelectionArray.size()));
				
				resource.setResourceGrabbed(resourceSelection);
				influence.setResourceGrabbed(resourceSelection);
				influence.setSelectedSpell(SpellType.DROP);
				influence.removeSpell(this);
				return;
			}

			// Nothing was grabbable, so the spell ends after trying to panic mobs within two
			// tiles.
			mob.tryPanicInArea(tileX, tileY, 2, true);
			influence.removeSpell(this);
			break;
		}
	}
}
