/*
 * Sets up the second fill stage of the essence collector. Its flag set is identical to fill one
 * (collision, depth, particles and shadow) and only systemName differs, keeping the same 3x3
 * footprint.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class EssenceCollectorFill2 extends TileSetBase {

	public EssenceCollectorFill2() {
		name = "Essence Collector";
		fileName = "essenceCollector";
		systemName = TileSet.ESSENCE_COLLECTOR_FILL_2;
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
