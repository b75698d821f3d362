/*
 * A one-shot spell that, on its first update, brings the first limbo entity of the current
 * rotation type back into the world at the targeted tile and then removes itself. The influence
 * module's rotation mode decides whether a mob or a resource is fetched. The mob or resource
 * module does the transfer, beamParticles draws the arrival effect, and the rotation period tick
 * is reset. After a fetch, nearby mobs are drawn toward the tile, and mobs close by may panic or
 * become confused.
 */
package rpc.influence;

import java.util.ArrayList;

import org.newdawn.slick.SlickException;

import rpc.mobs.MobBase;
import rpc.particles.ParticleModule;
import rpc.resources.ResourceBase;
import rpc.utilities.OrderedPair;
import rpc.utilities.Utilities;

public class SpellTakeFromLimbo extends SpellBase
{
	private int tileX;
	private int tileY;
	
	/**
	 * Targets the tile under the given pixel position.
	 * @param x - X position to target.
	 * @param y - Y position to target.
	 */
	public SpellTakeFromLimbo(int x, int y)
	{
		type = SpellType.TAKE_FROM_LIMBO;
		name = "Take From Limbo";
		description = "Fetches a creature or resource from Limbo and spawns it into the world.";
		
		tileX = x / map.getTileWidth();
		tileY = y / map.getTileHeight();
	}
	
	@Override
	public void update() throws SlickException
	{			
		boolean success = false;
		
		if(influence.isLimboRotationModeMob())
		{
			// If limbo holds nothing of this type, the spell ends at once with no effect and no
			// reaction from nearby mobs.
			MobBase m = mob.getFirstInLimbo(influence.getLimboRotationMobType());
			
			if(m == null)
			{
				influence.removeSpell(this);
				return;
			}
			
			mob.tranferMobFromLimbo(m, tileX, tileY);
			
			// The arrived mob is switched to its confused behaviour, aimed at the landing tile.
			m.interruptNode(m.getAIConfused());
			m.setConfusedTarget(OrderedPair.getOrderedPair(tileX, tileY));
			
			beamParticles(m.getCenterPixelX(true), m.getBottomPixelY(true) - 3);
			
			influence.resetLimboRotationPeriodTick();
			
			success = true;
		}
		else
		{
			ResourceBase r = resource.getFirstInLimbo(influence.getLimboRotationResourceType());
			
			if(r == null)
			{
				influence.removeSpell(this);
				return;
			}
			
			OrderedPair o = OrderedPair.getOrderedPair(tileX, tileY);
			
			// An occupied tile sends the resource to the open space the resource module finds
			// instead, so the beam is drawn at o rather than at the target tile.
			if(resource.isResourcesOnGround(tileX, tileY))
				o = resource.findOpenSpace(tileX, tileY);
			
			resource.tranferResourceFromLimbo(r, o.getX(), o.getY());
			
			// The beam sits at the horizontal middle of the landing tile, 3 pixels above its
			// bottom edge; with 16-pixel tiles, tile (3, 4) gives (56, 77).
			beamParticles(o.getX() * map.getTileWidth() + map.getTileWidth() / 2, (o.getY() * map.getTileHeight()) + map.getTileHeight() - 3);
			
			influence.resetLimboRotationPeriodTick();
			
			success = true;
		}
		
		if(success)
		{
			// Every mob returned within range 8 of the target tile is also redirected toward it.
			ArrayList<MobBase> mobsInRange = mob.getMobsNearby(tileX, tileY, 8);
			
			for(MobBase m : mobsInRange)
			{
				m.interruptNode(m.getAIConfused());
				m.setConfusedTarget(OrderedPair.getOrderedPair(tileX, tileY));
			}
		}
		
		mob.tryPanicInArea(tileX, tileY, 4, false);
		mob.tryConfuseInArea(tileX, tileY, 4, false);
		
		influence.removeSpell(this);
	}
	
	/**
	 * Visual effects for spell.
	 * @param particleX - X position to display particles.
	 * @param particleY - Y position to display particles.
	 * @throws SlickException
	 */
	private void beamParticles(int particleX, int particleY) throws SlickException
	{
		// The beam runs from the landing point to a spot 500 pixels higher, shifted sideways by a
		// random amount between -32 and 32.
		projectile.newEnergyBeam(particleX, particleY, particleX + Utilities.randomInt(-32, 32), particleY - 500);
		
		lighting.addShortTermLight(particleX / map.getTileWidth(), particleY / map.getTileHeight(), (byte)5, (byte)12, 50);
		
		for(int x = 0; x < 10; x++)
		{
			this.projectile.newEnergyRing(particleX, particleY, 12, ParticleModule.ParticleSet.FIRE_BLUE);
			this.projectile.newEnergyRing(particleX, particleY, 12, ParticleModule.ParticleSet.FIRE_GREEN);
			this.projectile.newExpandingEnergyRing(particleX, particleY, ParticleModule.ParticleSet.FIRE_GREEN);
		}
		
		for(int x = 0; x < 50; x++)
			particle.newParticle(particleX + Utilities.randomInt(-6, 6), particleY + Utilities.randomInt(-6, 6), Utilities.randomInt(360), ParticleModule.ParticleType.DUST, ParticleModule.ParticleSet.MAGIC_BLUE);
		
		for(int x = 0; x < 20; x++)
			particle.newParticle(particleX + Utilities.randomInt(-6, 6), particleY + Utilities.randomInt(-6, 6), ParticleModule.ParticleType.SMOKE, ParticleModule.ParticleSet.FIRE_BLUE);
	}
}
