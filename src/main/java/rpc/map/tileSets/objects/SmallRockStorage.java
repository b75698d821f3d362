package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

/**
 * Small Rock Storage: a 3x4 object, the smallest footprint holding its interact and range tile (2,
 * 3) of ObjectSmallRockStorage.
 */
public class SmallRockStorage extends TileSetBase {

	public SmallRockStorage() {
		name = "Small Rock Storage";
		fileName = "smallRockStorage";
		systemName = TileSet.SMALL_ROCK_STORAGE;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xFF00E1E1);
		objectW = 3;
		objectH = 4;
		hasCollision = true;
		hasShadow = true;
	}

}
