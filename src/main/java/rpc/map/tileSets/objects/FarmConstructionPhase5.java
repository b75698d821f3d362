/*
 * Sets up the fifth farm construction phase. It keeps the shared 9x7 footprint and the collision
 * and shadow flags, and is told apart from the other phases only by systemName.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class FarmConstructionPhase5 extends TileSetBase {

	public FarmConstructionPhase5() {
		name = "Farm";
		fileName = "farm";
		systemName = TileSet.FARM_CONSTRUCTION_PHASE_5;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(-16719391);
		objectW = 9;
		objectH = 7;
		hasCollision = true;
		hasShadow = true;
	}

}
