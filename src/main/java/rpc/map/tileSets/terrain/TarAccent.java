/*
 * Accent variant of Tar. It has the same settings, including hasDepth, apart from fileName,
 * systemName and mini-map colour.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class TarAccent extends TileSetBase {
	public TarAccent() {
		name = "Tar";
		fileName = "tarAccent";
		systemName = TileSet.TAR_ACCENT;
		type = TileType.TERRAIN;
		layer = 5;
		miniMapColor = new Color(-16185067);
		hasDepth = true;
	}
}
