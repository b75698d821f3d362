/*
 * Accent variant of Tiles. It is also on layer 2 with collision, and differs only in fileName,
 * systemName and mini-map colour.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class TilesAccent extends TileSetBase {
	public TilesAccent() {
		name = "Tiles";
		fileName = "tilesAccent";
		systemName = TileSet.TILES_ACCENT;
		type = TileType.TERRAIN;
		layer = 2;
		miniMapColor = new Color(-11712187);
		hasCollision = true;
	}
}
