/*
 * Sets up the fourth farm construction phase. Apart from systemName, its fields are identical to
 * the other phases, so any footprint change must be mirrored across all farm classes.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class FarmConstructionPhase4 extends TileSetBase {

	public FarmConstructionPhase4() {
		name = "Farm";
		fileName = "farm";
		systemName = TileSet.FARM_CONSTRUCTION_PHASE_4;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(-16719391);
		objectW = 9;
		objectH = 7;
		hasCollision = true;
		hasShadow = true;
	}
	
}
