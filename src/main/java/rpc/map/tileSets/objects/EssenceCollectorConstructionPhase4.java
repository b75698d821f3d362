/*
 * Sets up the fourth construction phase of the essence collector. Its fields are the same as
 * phases one to three except for systemName, so any footprint change must be mirrored in every
 * phase.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class EssenceCollectorConstructionPhase4 extends TileSetBase {

	public EssenceCollectorConstructionPhase4() {
		name = "Essence Collector";
		fileName = "essenceCollector";
		systemName = TileSet.ESSENCE_COLLECTOR_CONSTRUCTION_PHASE_4;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(-16719391);
		objectW = 3;
		objectH = 3;
		hasCollision = true;
		hasShadow = true;
	}

}
