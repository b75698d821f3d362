/*
 * Sets up the third construction phase of the essence collector. Apart from systemName, it matches
 * the other phases: a 3x3 object on layer 5 with collision and shadow enabled and no particles.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class EssenceCollectorConstructionPhase3 extends TileSetBase {

	public EssenceCollectorConstructionPhase3() {
		name = "Essence Collector";
		fileName = "essenceCollector";
		systemName = TileSet.ESSENCE_COLLECTOR_CONSTRUCTION_PHASE_3;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(-16719391);
		objectW = 3;
		objectH = 3;
		hasCollision = true;
		hasShadow = true;
	}

}
