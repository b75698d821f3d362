/*
 * Sets up the second farm fill stage. Unlike the essence collector fills, it sets neither depth
 * nor particles, and only systemName differs from Farm.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class FarmFill2 extends TileSetBase {

	public FarmFill2() {
		name = "Farm";
		fileName = "farm";
		systemName = TileSet.FARM_FILL_2;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(-16719391);
		objectW = 9;
		objectH = 7;
		hasCollision = true;
		hasShadow = true;
	}

}
