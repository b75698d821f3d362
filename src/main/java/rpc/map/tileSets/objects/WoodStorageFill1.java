/*
 * Describes wood storage fill state 1. It matches the finished storage's fields, including
 * collision and shadow, apart from its enum constant.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class WoodStorageFill1 extends TileSetBase {

	public WoodStorageFill1() {
		name = "Wood Storage";
		fileName = "woodStorage";
		systemName = TileSetBase.TileSet.WOOD_STORAGE_FILL_1;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xff00e1e1);
		objectW = 6; objectH = 6;
		
		// Unlike the combobulator fills, no depth or particle flag is set.
		hasCollision = true;
		hasShadow = true;
	}
	
}
