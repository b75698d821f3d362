/*
 * Sets up the second construction phase of the essence collector. It uses the same 3x3 footprint,
 * art file and collision and shadow flags as phase one; only systemName differs.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class EssenceCollectorConstructionPhase2 extends TileSetBase {

	public EssenceCollectorConstructionPhase2() {
		name = "Essence Collector";
		fileName = "essenceCollector";
		systemName = TileSet.ESSENCE_COLLECTOR_CONSTRUCTION_PHASE_2;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(-16719391);
		objectW = 3;
		objectH = 3;
		hasCollision = true;
		hasShadow = true;
	}

}
