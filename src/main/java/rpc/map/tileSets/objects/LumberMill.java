package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

/**
 * Makeshift Lumber Mill: an 8x4 object, the smallest footprint holding its interact and range tile
 * (7, 3) of ObjectLumberMill.
 */
public class LumberMill extends TileSetBase {

	public LumberMill() {
		name = "Makeshift Lumber Mill";
		fileName = "lumberMill";
		systemName = TileSet.LUMBER_MILL;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xFF00E1E1);
		// Zero-based tile (7, 3) needs 7 + 1 = 8 columns and 3 + 1 = 4 rows.
		objectW = 8;
		objectH = 4;
		hasCollision = true;
		hasShadow = true;
	}

}
