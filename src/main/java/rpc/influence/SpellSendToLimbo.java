/*
 * Sends whatever is under the cursor to limbo in one update() call and then removes itself. A
 * selectable, available mob under the mouse takes priority; otherwise a ground resource on the
 * cast tile is sent, and failing that a building on that tile gives up stored resources.
 * Afterwards mobs within 8 tiles are confused toward the cast tile, and beamParticles() draws the
 * shared beam, light and ring effect at each item.
 */
package rpc.influence;

import java.util.ArrayList;

import org.newdawn.slick.SlickException;

import rpc.mobs.MobBase;
import rpc.objects.ObjectBase;
import rpc.particles.ParticleModule;
import rpc.resources.ResourceBase;
import rpc.resources.ResourceModule;
import rpc.system.Game;
import rpc.utilities.OrderedPair;
import rpc.utilities.Utilities;

public class SpellSendToLimbo extends SpellBase {

	int targetX, targetY, tileX, tileY;
	
	public SpellSendToLimbo(int x, int y) {
		this.type = SpellType.SEND_TO_LIMBO;
		this.name = "Send To Limbo";
		this.description = "Send the create or resource selected to Limbo. If a building is selected, this spell will also pull a random resource out and send it to Limbo.";
		this.targetX = x;
		this.targetY = y;
		this.tileX = x / map.getTileWidth();
		this.tileY = y / map.getTileHeight();
	}
	
	@Override
	public void update() throws SlickException {
		
		boolean success = false;
		
		// Mob
		MobBase m = mob.getMobAt(Game.getCS().getMouseRectangle());
		// The mob is found by the current mouse rectangle, not by the stored tile coordinates that
		// the other two cases use.
		if (m != null && m.isAvailable() && !m.getNoSelect()) {
			
			// The effect is placed 3 pixels above the mob's bottom edge.
			beamParticles(m.getCenterPixelX(true), m.getBottomPixelY(true) - 3);
			mob.transferMobToLimbo(m);
			success = true;
			
		}
		
		// Resource
		else {
			
			ResourceBase resourceSelection = resource.getResourceOnGround(tileX, tileY);
			if (resourceSelection != null) {
				
				beamParticles(resourceSelection.getCenterPixelX(true), resourceSelection.getBottomPixelY(true) - 3);
				resource.transferResourceToLimbo(resourceSelection);
				
			}
			
			// Building
			else {
				
				ObjectBase objectSelection = object.getBuildingAtLocation(tileX, tileY);
				
				if (objectSelection != null && objectSelection.getTotalResourcesCount() > 0) {
					
					// One takeStores call is made for each resource type the building reports as
					// available, so a building holding two types sends two items, each with a beam
					// at the cast point.
					for (ResourceModule.ResourceType t: ResourceModule.ResourceType.values()) {
						
						if (objectSelection.isResourceAvailable(t)) {
							
							beamParticles(targetX, targetY);
							resourceSelection = objectSelection.takeStores(t);
							resource.transferResourceToLimbo(resourceSelection);
							
						}
						
					}
					
				}
				
			}
			
			success = true;
				
		}
		
		// Effects
		if (success) {
			
			ArrayList<MobBase> mobsInRange = mob.getMobsNearby(tileX, tileY, 8);
			
			for(MobBase m2: mobsInRange) {
				
				m2.interruptNode(m2.getAIConfused());
				// Each mob is first interrupted into its confused node and then given the cast
				// tile as its confused target.
				m2.setConfusedTarget(OrderedPair.getOrderedPair(tileX, tileY));
				
			}
			
		}

		mob.tryPanicInArea(tileX, tileY, 4, false);
		mob.tryConfuseInArea(tileX, tileY, 4, false);
		// Panic, confusion and removal run on every path, so the spell lasts exactly one update.
		influence.removeSpell(this);
		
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
