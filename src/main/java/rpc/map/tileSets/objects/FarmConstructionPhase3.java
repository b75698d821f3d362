/*
 * Sets up the third farm construction phase. It is a 9x7 object on layer 5 with collision and
 * shadow, and its systemName is the only field unique to this class.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class FarmConstructionPhase3 extends TileSetBase {

	public FarmConstructionPhase3() {
		name = "Farm";
		fileName = "farm";
		systemName = TileSet.FARM_CONSTRUCTION_PHASE_3;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(-16719391);
		objectW = 9;
		objectH = 7;
		hasCollision = true;
		hasShadow = true;
	}
	
}
