package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

/**
 * Small Crystal Storage: a 3x4 object, the smallest footprint holding its interact and range tile
 * (2, 3) of ObjectSmallCrystalStorage.
 */
public class SmallCrystalStorage extends TileSetBase {

	public SmallCrystalStorage() {
		name = "Small Crystal Storage";
		fileName = "smallCrystalStorage";
		// ObjectBase.updateTiles draws variants named this constant plus a suffix, so renaming it
		// needs matching variant constants.
		systemName = TileSet.SMALL_CRYSTAL_STORAGE;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xFF00E1E1);
		objectW = 3;
		objectH = 4;
		hasCollision = true;
		hasShadow = true;
	}

}
