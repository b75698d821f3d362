/*
 * Sets up the third farm fill stage. It is identical to the other farm fills, a 9x7 object with
 * collision and shadow, except for systemName.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class FarmFill3 extends TileSetBase {

	public FarmFill3() {
		name = "Farm";
		fileName = "farm";
		systemName = TileSet.FARM_FILL_3;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(-16719391);
		objectW = 9;
		objectH = 7;
		hasCollision = true;
		hasShadow = true;
	}
	
}
