/*
 * Describes the abandoned wood storage. It matches the finished storage in every field except its
 * enum constant.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class WoodStorageAbandoned extends TileSetBase {

	public WoodStorageAbandoned() {
		name = "Wood Storage";
		fileName = "woodStorage";
		// This constant is all that separates it from WOOD_STORAGE.
		systemName = TileSetBase.TileSet.WOOD_STORAGE_ABANDONED;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xff00e1e1);
		objectW = 6; objectH = 6;
		
		hasCollision = true;
		hasShadow = true;
	}
	
}
