/*
 * Sets up the fourth fill stage of the essence collector, matching fills one to three in every
 * field except systemName, including the hasDepth flag that only the fill stages set.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class EssenceCollectorFill4 extends TileSetBase {

	public EssenceCollectorFill4() {
		name = "Essence Collector";
		fileName = "essenceCollector";
		systemName = TileSet.ESSENCE_COLLECTOR_FILL_4;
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
