package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

/**
 * Established Lumber Mill: an 8x4 object, the smallest footprint holding its interact and range
 * tile (7, 3) of ObjectLumberMill.
 */
public class LumberMillUpgrade2 extends TileSetBase {

	public LumberMillUpgrade2() {
		name = "Established Lumber Mill";
		fileName = "lumberMillUpgrade2";
		systemName = TileSet.LUMBER_MILL_UPGRADE_2;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xFF00E1E1);
		// Tile (7, 3) is the far corner of this 8x4 footprint, since x runs from 0 to 7 and y from
		// 0 to 3.
		objectW = 8;
		objectH = 4;
		hasCollision = true;
		hasShadow = true;
	}

}
