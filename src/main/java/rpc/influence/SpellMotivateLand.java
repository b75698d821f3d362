/*
 * Drives nearby regrow and spread tiles over a timed window in four steps. Step 0 adds light, and
 * step 1 collects the map AI's regrow and spread tiles within ten tiles. Step 2 runs the 750-tick
 * effect, repeatedly motivating random collected tiles and asking them to regrow or spread. Step 3
 * calls motivate on every collected tile once more and removes the spell.
 */
package rpc.influence;

import java.util.ArrayList;

import org.newdawn.slick.SlickException;

import rpc.map.RegrowTile;
import rpc.map.SpreadTile;
import rpc.particles.ParticleModule;
import rpc.utilities.Utilities;

public class SpellMotivateLand extends SpellBase {

	ArrayList<RegrowTile> regrowTiles;
	ArrayList<SpreadTile> spreadTiles;
	/**
	 * Filled once in step 1 from the full lists obtained from the map AI, then used by steps 2 and
	 * 3.
	 */
	ArrayList<RegrowTile> regrowTilesInRange;
	ArrayList<SpreadTile> spreadTilesInRange;

	int targetX;
	int targetY;
	int tileX;
	int tileY;
	
	int duration;
	int durationTick;
	
	public SpellMotivateLand (int x, int y) {
		this.type = SpellType.MOTIVATE_LAND;
		
		this.regrowTiles = mapAI.getRegrowArray();
		this.spreadTiles = mapAI.getSpreadArray(); 
		this.regrowTilesInRange = new ArrayList<RegrowTile>();
		this.spreadTilesInRange = new ArrayList<SpreadTile>();
	
		this.name = "Motivate Land";
		this.description = "Motivate some natural resources to grow.";
		
		this.targetX = x;
		this.targetY = y;
		
		this.tileX = x / map.getTileWidth();
		this.tileY = y / map.getTileHeight();
		
		this.duration = 750;
	}
	
	public void update () throws SlickException {
		
		int distance = 10;
		
		// These particles are emitted before the step switch, so they appear on every update,
		// including the final step.
		particle.newParticle(targetX + Utilities.randomInt(-2, 2), 
				targetY + Utilities.randomInt(-2, 2),
				ParticleModule.ParticleType.FIRE, ParticleModule.ParticleSet.FIRE_BLUE);
		
		particle.newParticle(targetX, targetY, 
				ParticleModule.ParticleType.MAGIC_FLOAT, ParticleModule.ParticleSet.MAGIC_GREEN);
		
		switch (this.spellStep) {
		
		case 0:		// enhance area
			
			lighting.addShortTermLight(tileX, tileY, (byte)(distance),
					(byte)3, duration);
			
			this.spellStep++;
			break;
			
		case 1:		// fill list for what is available
			
			int dx;
			int dy;
			int hValue;
			
			for (RegrowTile tile : this.regrowTiles) {
				
				dx = tileX - tile.getRegrowX();
				dy = tileY - tile.getRegrowY();
				// Distance is Euclidean, truncated to int before comparing: dx 7, dy 7 gives sqrt
				// 98 ≈ 9.9, truncated to 9, which is inside range. dx 8, dy 6 gives exactly 10 and
				// is left out.
				hValue = (int)Math.sqrt((dx * dx) + (dy * dy));
				
				if (hValue < distance) this.regrowTilesInRange.add(tile);
			}
			
			for (SpreadTile tile : this.spreadTiles) {
				
				dx = tileX - tile.getSpreadX();
				dy = tileY - tile.getSpreadY();
				hValue = (int)Math.sqrt((dx * dx) + (dy * dy));
				
				if (hValue < distance) this.spreadTilesInRange.add(tile);
			}
			
			this.spellStep++;
			break;
			
		case 2:		// maintain until done
			
			// The counter only advances in this step, so the 750-tick window starts after the two
			// setup updates.
			durationTick++;
			// Advancing the step does not end this update; the rest of the step still runs once on
			// tick 751.
			if (durationTick > duration) {
				this.spellStep++;
			}
			
			if (durationTick == 250) {		// start green nova
				for (int x = 0; x < 50; x++) {
					projectile.newEnergyNova(targetX, targetY, ParticleModule.ParticleSet.FIRE_GREEN);
				}
			}

			if (durationTick > 250) {
				
				if (durationTick % 10 == 0) {
					mob.tryConfuseInArea(tileX, tileY, distance, false);
				}
			
				// After tick 250, every third tick a coin flip chooses the regrow or the spread
				// list. If the chosen list is empty, nothing grows that tick, even when the other
				// list has tiles.
				if (durationTick % 3 == 0) {		// grow a tile
					
					RegrowTile motivatedTile;
					SpreadTile motivatedTileS;
					
					if (Utilities.randomInt(2) == 0) {		// regrow tile
						
						if (this.regrowTilesInRange.size() > 0) {						
							motivatedTile = this.regrowTilesInRange.get(Utilities.randomInt(this.regrowTilesInRange.size()));
							
							for (int x = 0; x < 2; x++) {
								particle.newParticle(motivatedTile.getRegrowX() * map.getTileWidth() +
										map.getTileWidth() / 2,
										motivatedTile.getRegrowY() * map.getTileHeight() +
										map.getTileHeight() / 2,
										ParticleModule.ParticleType.MAGIC_FLOAT, ParticleModule.ParticleSet.MAGIC_GREEN);
							}
							
							// A tile may be picked on many ticks, calling motivate each time, plus
							// the single call in step 3.
							motivatedTile.motivate();
							motivatedTile.tryRegrow();
							
							lighting.addShortTermLight(motivatedTile.getRegrowX(), 
									motivatedTile.getRegrowY(), (byte)5,
									(byte)4, duration);
						}
						
					} else {									// spread tile
						
						if (this.spreadTilesInRange.size() > 0) {						
							motivatedTileS = this.spreadTilesInRange.get(Utilities.randomInt(this.spreadTilesInRange.size()));
							
							for (int x = 0; x < 2; x++) {
								particle.newParticle(motivatedTileS.getSpreadX() * map.getTileWidth() +
										map.getTileWidth() / 2,
										motivatedTileS.getSpreadY() * map.getTileHeight() +
										map.getTileHeight() / 2,
										ParticleModule.ParticleType.MAGIC_FLOAT, ParticleModule.ParticleSet.MAGIC_GREEN);
							}

							motivatedTileS.motivate();
							motivatedTileS.trySpread();

							lighting.addShortTermLight(motivatedTileS.getSpreadX(), 
									motivatedTileS.getSpreadY(), (byte)5,
									(byte)4, duration);
						}
					}
				}
			}
			
			break;
			
		case 3:		// remove motivation
			
			if (this.spreadTilesInRange.size() > 0) {
				for (SpreadTile s : this.spreadTilesInRange) s.motivate();
			}
			
			if (this.regrowTilesInRange.size() > 0) {
				for (RegrowTile r : this.regrowTilesInRange) r.motivate();
			}
			
			influence.removeSpell(this);
			break;
		}
	}
}
