package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

/**
 * Lumber Mill: an 8x4 object, the smallest footprint holding its interact and range tile (7, 3) of
 * ObjectLumberMill.
 */
public class LumberMillUpgrade1 extends TileSetBase {

	public LumberMillUpgrade1() {
		name = "Lumber Mill";
		fileName = "lumberMillUpgrade1";
		systemName = TileSet.LUMBER_MILL_UPGRADE_1;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xFF00E1E1);
		// This is the same 8x4 as the other lumber mill levels. Seven columns would leave out
		// column 7 of tile (7, 3).
		objectW = 8;
		objectH = 4;
		hasCollision = true;
		hasShadow = true;
	}

}
