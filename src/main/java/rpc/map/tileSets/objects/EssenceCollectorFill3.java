/*
 * Sets up the third fill stage of the essence collector. Like the other fills, it enables depth
 * and particles on top of the collision and shadow used by the construction phases.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class EssenceCollectorFill3 extends TileSetBase {

	public EssenceCollectorFill3() {
		name = "Essence Collector";
		fileName = "essenceCollector";
		systemName = TileSet.ESSENCE_COLLECTOR_FILL_3;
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
