/*
 * Sets up the 3x3 essence collector construction tile set through inherited fields. Unlike its
 * numbered phases, it turns on particles and does not set collision or shadow.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class EssenceCollectorConstruction extends TileSetBase {

	public EssenceCollectorConstruction() {
		name = "Essence Collector";
		fileName = "essenceCollector";
		systemName = TileSet.ESSENCE_COLLECTOR_CONSTRUCTION;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(-16719391);
		objectW = 3;
		objectH = 3;
		hasParticles = true;
	}

}
