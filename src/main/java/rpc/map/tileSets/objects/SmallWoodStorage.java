package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

/**
 * Small Wood Storage: a 3x4 object, the smallest footprint holding its interact and range tile (2,
 * 3) of ObjectSmallWoodStorage.
 */
public class SmallWoodStorage extends TileSetBase {

	public SmallWoodStorage() {
		name = "Small Wood Storage";
		fileName = "smallWoodStorage";
		// Variants like _FILL_3 or _CONSTRUCTION_PHASE_2 are looked up as this constant's name
		// plus the suffix.
		systemName = TileSet.SMALL_WOOD_STORAGE;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xFF00E1E1);
		objectW = 3;
		objectH = 4;
		hasCollision = true;
		hasShadow = true;
	}

}
