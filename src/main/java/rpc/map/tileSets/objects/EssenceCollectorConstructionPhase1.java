/*
 * Sets up the first construction phase of the 3x3 essence collector. It shares name, fileName,
 * layer and minimap color with its siblings, and enables collision and shadow instead of
 * particles.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class EssenceCollectorConstructionPhase1 extends TileSetBase {

	public EssenceCollectorConstructionPhase1() {
		name = "Essence Collector";
		fileName = "essenceCollector";
		systemName = TileSet.ESSENCE_COLLECTOR_CONSTRUCTION_PHASE_1;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(-16719391);
		objectW = 3;
		objectH = 3;
		hasCollision = true;
		hasShadow = true;
	}

}
