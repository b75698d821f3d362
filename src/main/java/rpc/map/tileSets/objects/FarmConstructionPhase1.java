/*
 * Sets up the first farm construction phase. It has the same 9x7 footprint, layer, minimap color
 * and collision and shadow flags as Farm, differing only in systemName.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class FarmConstructionPhase1 extends TileSetBase {

	public FarmConstructionPhase1() {
		name = "Farm";
		fileName = "farm";
		systemName = TileSet.FARM_CONSTRUCTION_PHASE_1;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(-16719391);
		objectW = 9;
		objectH = 7;
		hasCollision = true;
		hasShadow = true;
	}

}
