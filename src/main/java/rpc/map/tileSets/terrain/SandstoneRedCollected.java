/*
 * Collected red sandstone tile set. Unlike SandstoneRed it sets no resource type, collision or
 * shadow, and keeps only the name, layer and mini-map colour.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class SandstoneRedCollected extends TileSetBase {
	public SandstoneRedCollected() {
		name = "Sandstone";
		fileName = "sandstoneRedCollected";
		systemName = TileSet.SANDSTONE_RED_COLLECTED;
		type = TileType.TERRAIN;
		layer = 5;
		miniMapColor = new Color(-162468);
	}
}
