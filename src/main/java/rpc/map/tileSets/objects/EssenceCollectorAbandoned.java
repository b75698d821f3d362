/*
 * Describes the abandoned Essence Collector: same 3-by-3 footprint and fileName as
 * EssenceCollector, with collision, particles and shadow set but hasDepth left unassigned,
 * differing also in systemName.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class EssenceCollectorAbandoned extends TileSetBase {

	public EssenceCollectorAbandoned() {
		name = "Essence Collector";
		fileName = "essenceCollector";
		systemName = TileSet.ESSENCE_COLLECTOR_ABANDONED;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xFF00E1E1);
		objectW = 3;
		objectH = 3;
		hasCollision = true;
		hasParticles = true;
		hasShadow = true;
	}	

}
