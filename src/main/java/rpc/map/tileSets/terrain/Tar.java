/*
 * Tar terrain tile set on layer 5. It sets hasDepth but no collision, shadow or resource fields.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class Tar extends TileSetBase {
	public Tar() {
		name = "Tar";
		fileName = "tar";
		systemName = TileSet.TAR;
		type = TileType.TERRAIN;
		layer = 5;
		miniMapColor = new Color(-15395547);
		hasDepth = true;
	}
}
