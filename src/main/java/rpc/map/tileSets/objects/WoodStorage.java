/*
 * Describes the wood storage as a six-by-six OBJECT on layer 5 that blocks movement and casts a
 * shadow.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class WoodStorage extends TileSetBase {

	public WoodStorage() {
		name = "Wood Storage";
		fileName = "woodStorage";
		systemName = TileSetBase.TileSet.WOOD_STORAGE;
		type = TileType.OBJECT;
		layer = 5;
		// Uses the same minimap colour as the combobulator tiles.
		miniMapColor = new Color(0xff00e1e1);
		objectW = 6; objectH = 6;
		
		hasCollision = true;
		hasShadow = true;
	}
	
}
