package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

/**
 * Camp: an 8x12 object, the smallest footprint holding its interact and range tiles (6, 11) and (7,
 * 8) of ObjectCastle.
 */
public class Castle1 extends TileSetBase {

	public Castle1() {
		name = "Camp";
		fileName = "castle1";
		systemName = TileSet.CASTLE_1;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xFF00E1E1);
		// The width comes from the larger x, 7 + 1 = 8, and the height from the larger y, 11 + 1 =
		// 12.
		objectW = 8;
		objectH = 12;
		hasCollision = true;
		hasShadow = true;
	}

}
