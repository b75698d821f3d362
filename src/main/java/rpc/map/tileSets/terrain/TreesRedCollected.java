/*
 * Collected red trees. It sets no resource fields, but canRegrow names TREES_RED with regrowRate
 * 1000000 and essenceAmount 1, and collision and shadow stay on.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class TreesRedCollected extends TileSetBase {
	public TreesRedCollected() {
		name = "Trees";
		fileName = "treesRedCollected";
		systemName = TileSet.TREES_RED_COLLECTED;
		type = TileType.TERRAIN;
		layer = 5;
		miniMapColor = new Color(-12241363);
		
		canRegrow = TileSet.TREES_RED;
		regrowRate = 1000000;
		essenceAmount = 1;
		
		hasCollision = true;
		hasShadow = true;
	}
}
