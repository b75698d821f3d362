/*
 * Sets up the first farm fill stage. It uses the same 9x7 footprint and collision and shadow flags
 * as Farm; only systemName differs.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class FarmFill1 extends TileSetBase {

	public FarmFill1() {
		name = "Farm";
		fileName = "farm";
		systemName = TileSet.FARM_FILL_1;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(-16719391);
		objectW = 9;
		objectH = 7;
		hasCollision = true;
		hasShadow = true;
	}

}
