package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

/**
 * Established Village Center: an 8x12 object, the smallest footprint holding its interact and range
 * tiles (6, 11) and (7, 8) of ObjectCastle.
 */
public class Castle7 extends TileSetBase {

	public Castle7() {
		name = "Established Village Center";
		fileName = "castle7";
		systemName = TileSet.CASTLE_7;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xFF00E1E1);
		// The footprint is the bounding box from (0, 0) to (7, 11), taking the larger coordinate
		// on each axis.
		objectW = 8;
		objectH = 12;
		hasCollision = true;
		hasShadow = true;
	}

}
