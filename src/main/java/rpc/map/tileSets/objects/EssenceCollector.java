/*
 * Configures the Essence Collector object tile set: a smaller 3-by-3 footprint on layer 5 whose
 * constructor sets the collision, depth, particles and shadow flags.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class EssenceCollector extends TileSetBase {

	public EssenceCollector() {
		name = "Essence Collector";
		fileName = "essenceCollector";
		systemName = TileSet.ESSENCE_COLLECTOR;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xFF00E1E1);
		objectW = 3;
		objectH = 3;
		hasCollision = true;
		hasDepth = true;
		hasParticles = true;
		hasShadow = true;
	}	

}
