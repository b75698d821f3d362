/*
 * Sets up the fifth construction phase of the essence collector. It keeps the shared 3x3 size,
 * layer, minimap color and collision and shadow flags, and is told apart from the other phases
 * only by its systemName.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class EssenceCollectorConstructionPhase5 extends TileSetBase {

	public EssenceCollectorConstructionPhase5() {
		name = "Essence Collector";
		fileName = "essenceCollector";
		systemName = TileSet.ESSENCE_COLLECTOR_CONSTRUCTION_PHASE_5;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(-16719391);
		objectW = 3;
		objectH = 3;
		hasCollision = true;
		hasShadow = true;
	}

}
