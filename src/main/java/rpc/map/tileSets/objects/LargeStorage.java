package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

/**
 * Large Storage: a 4x4 object, the smallest footprint holding its interact and range tile (3, 3) of
 * ObjectLargeStorage.
 */
public class LargeStorage extends TileSetBase {

	public LargeStorage() {
		name = "Large Storage";
		fileName = "largeStorage";
		systemName = TileSet.LARGE_STORAGE;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xFF00E1E1);
		// Zero-based tile (3, 3) needs 3 + 1 = 4 tiles each way, one column more than the 3x4
		// storages.
		objectW = 4;
		objectH = 4;
		hasCollision = true;
		hasShadow = true;
	}

}
