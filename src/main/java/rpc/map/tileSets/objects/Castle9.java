package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

/**
 * Large Keep: an 8x12 object, the smallest footprint holding its interact and range tiles (6, 11)
 * and (7, 8) of ObjectCastle.
 */
public class Castle9 extends TileSetBase {

	public Castle9() {
		name = "Large Keep";
		fileName = "castle9";
		systemName = TileSet.CASTLE_9;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xFF00E1E1);
		// Each dimension is the largest tile index on that axis plus one: 7 + 1 across and 11 + 1
		// down.
		objectW = 8;
		objectH = 12;
		hasCollision = true;
		hasShadow = true;
	}

}
