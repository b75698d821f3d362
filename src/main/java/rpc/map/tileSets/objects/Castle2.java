package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

/**
 * Large Camp: an 8x12 object, the smallest footprint holding its interact and range tiles (6, 11)
 * and (7, 8) of ObjectCastle.
 */
public class Castle2 extends TileSetBase {

	public Castle2() {
		name = "Large Camp";
		fileName = "castle2";
		systemName = TileSet.CASTLE_2;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xFF00E1E1);
		// Tile (7, 8) sets the width to 8. Its y of 8 lies within the 12 rows set by tile (6, 11).
		objectW = 8;
		objectH = 12;
		hasCollision = true;
		hasShadow = true;
	}

}
