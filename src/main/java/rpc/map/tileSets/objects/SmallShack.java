package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

/**
 * Small Shack: a 4x3 object, the smallest footprint holding its interact and range tile (3, 2) of
 * ObjectSmallShack.
 */
public class SmallShack extends TileSetBase {

	public SmallShack() {
		name = "Small Shack";
		fileName = "smallShack";
		// Construction and other state tiles are found by appending a suffix to this constant's
		// name in updateTiles.
		systemName = TileSet.SMALL_SHACK;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xFF00E1E1);
		objectW = 4;
		objectH = 3;
		hasCollision = true;
		hasShadow = true;
	}

}
