package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

/**
 * Kitchen: a 3x3 object, the smallest footprint holding its interact and range tile (2, 2) of
 * ObjectKitchen.
 */
public class Kitchen extends TileSetBase {

	public Kitchen() {
		name = "Kitchen";
		fileName = "kitchen";
		systemName = TileSet.KITCHEN;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xFF00E1E1);
		// Zero-based tile (2, 2) is the far corner, so the footprint is 2 + 1 = 3 across and 3
		// down.
		objectW = 3;
		objectH = 3;
		hasCollision = true;
		hasShadow = true;
	}

}
