/*
 * Sets up the first fill stage of the 3x3 essence collector. The fill stages are the only classes
 * here that set hasDepth, together with collision, particles and shadow.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class EssenceCollectorFill1 extends TileSetBase {

	public EssenceCollectorFill1() {
		name = "Essence Collector";
		fileName = "essenceCollector";
		systemName = TileSet.ESSENCE_COLLECTOR_FILL_1;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(-16719391);
		objectW = 3;
		objectH = 3;
		hasCollision = true;
		hasDepth = true;
		hasParticles = true;
		hasShadow = true;
	}

}
