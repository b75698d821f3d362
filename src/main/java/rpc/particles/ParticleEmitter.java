/*
 * Spawns particles from a fixed map point, either exactly at that point or scattered over a
 * tile-sized area starting there. Each call to emit decides by a random draw whether to create one
 * particle of the stored type and set.
 */
package rpc.particles;

import rpc.map.MapModule;
import rpc.states.StateBase;
import rpc.system.ScaleControl;
import rpc.utilities.Utilities;

public class ParticleEmitter {

	// System
	
	private MapModule map = StateBase.getMapModule();
	private ParticleModule particles = StateBase.getParticleModule();
	
	// Emitter variables

	private int emitterX;
	private int emitterY;
	private int rate;
	private ParticleModule.ParticleType type;
	private ParticleModule.ParticleSet set;
	private boolean wholeTile;
	
	// **** Constructor ****

	public ParticleEmitter(int x, int y, int r, ParticleModule.ParticleType t, ParticleModule.ParticleSet s, boolean wT) {

		emitterX = x;
		emitterY = y;
		rate = r;
		type = t;
		set = s;
		wholeTile = wT;
		
	}

	// **** Emit Particle ****

	public void emit() {

		int modifiedRate = rate;
		if ( ScaleControl.getWorldScale() == 1 ) { modifiedRate = rate *4; } // Why can't this be done before call?
		if ( wholeTile == true ) {
			// Whole-tile emitters divide the rate by the tile area, so larger tiles fire more
			// often. With 16x16 tiles and a modified rate of 4000 the draw is randomInt(15). Any
			// modified rate below 256 gives a quotient of zero and emits on every call.
			if ( (modifiedRate)/(map.getTileWidth()*map.getTileHeight() ) == 0 ||
				Utilities.randomInt((modifiedRate)/(map.getTileWidth()*map.getTileHeight())) == 0 ) {
				particles.newParticle(emitterX+Utilities.randomInt(map.getTileWidth()),
						emitterY+Utilities.randomInt(map.getTileHeight()),
						type,
						set); }}
		else {
			if ( Utilities.randomInt(modifiedRate) == 0 ) {
				particles.newParticle(emitterX,
						emitterY,
						type,
						set); }}

	}

	// **** Getters ****

	public int getX() {

		return emitterX;

	}

	public int getY() {

		return emitterY;

	}

}
