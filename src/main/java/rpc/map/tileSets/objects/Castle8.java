package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

/**
 * Small Keep: an 8x12 object, the smallest footprint holding its interact and range tiles (6, 11)
 * and (7, 8) of ObjectCastle.
 */
public class Castle8 extends TileSetBase {

	public Castle8() {
		name = "Small Keep";
		fileName = "castle8";
		systemName = TileSet.CASTLE_8;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xFF00E1E1);
		// The column count is 8 = 7 + 1 from tile (7, 8), and the row count is 12 = 11 + 1 from
		// tile (6, 11).
		objectW = 8;
		objectH = 12;
		hasCollision = true;
		hasShadow = true;
	}

}
