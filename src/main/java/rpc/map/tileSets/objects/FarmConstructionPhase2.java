/*
 * Sets up the second farm construction phase. It matches Farm and the other phases in size, layer,
 * color and collision and shadow flags; only systemName differs.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class FarmConstructionPhase2 extends TileSetBase {

	public FarmConstructionPhase2() {
		name = "Farm";
		fileName = "farm";
		systemName = TileSet.FARM_CONSTRUCTION_PHASE_2;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(-16719391);
		objectW = 9;
		objectH = 7;
		hasCollision = true;
		hasShadow = true;
	}
	
}
