package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

/**
 * Small Settlement: an 8x12 object, the smallest footprint holding its interact and range tiles (6,
 * 11) and (7, 8) of ObjectCastle.
 */
public class Castle3 extends TileSetBase {

	public Castle3() {
		name = "Small Settlement";
		fileName = "castle3";
		systemName = TileSet.CASTLE_3;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xFF00E1E1);
		// Tile (6, 11) sets the height to 12. Its x of 6 lies within the 8 columns set by tile (7,
		// 8).
		objectW = 8;
		objectH = 12;
		hasCollision = true;
		hasShadow = true;
	}

}
