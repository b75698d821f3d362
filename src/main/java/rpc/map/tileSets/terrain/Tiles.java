/*
 * Tiles terrain tile set on layer 2 rather than the layer 5 most sets use. It has collision but no
 * shadow or resource.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class Tiles extends TileSetBase {
	public Tiles() {
		name = "Tiles";
		fileName = "tiles";
		systemName = TileSet.TILES;
		type = TileType.TERRAIN;
		layer = 2;
		miniMapColor = new Color(-10067620);
		hasCollision = true;
	}
}
