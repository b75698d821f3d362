package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

/**
 * Large Settlement: an 8x12 object, the smallest footprint holding its interact and range tiles (6,
 * 11) and (7, 8) of ObjectCastle.
 */
public class Castle4 extends TileSetBase {

	public Castle4() {
		name = "Large Settlement";
		fileName = "castle4";
		systemName = TileSet.CASTLE_4;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xFF00E1E1);
		// An 8x11 footprint would leave out row 11, and with it the interact tile (6, 11).
		objectW = 8;
		objectH = 12;
		hasCollision = true;
		hasShadow = true;
	}

}
