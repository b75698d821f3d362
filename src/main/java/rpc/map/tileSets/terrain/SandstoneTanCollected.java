/*
 * Collected tan sandstone tile set. It keeps the "Sandstone" name and layer 5 of the rock variants
 * but sets no resource, collision or shadow fields.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class SandstoneTanCollected extends TileSetBase {
	public SandstoneTanCollected() {
		name = "Sandstone";
		fileName = "sandstoneTanCollected";
		systemName = TileSet.SANDSTONE_TAN_COLLECTED;
		type = TileType.TERRAIN;
		layer = 5;
		miniMapColor = new Color(-5593217);
	}
}
