/*
 * Collected blue trees. It sets no resource fields, but canRegrow names TREES_BLUE with regrowRate
 * 1000000 and essenceAmount 1, and collision and shadow stay on.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class TreesBlueCollected extends TileSetBase {
	public TreesBlueCollected() {
		name = "Trees";
		fileName = "treesBlueCollected";
		systemName = TileSet.TREES_BLUE_COLLECTED;
		type = TileType.TERRAIN;
		layer = 5;
		// The same mini-map colour value is used by TreesDarkGreenCollected.
		miniMapColor = new Color(-13875933);
		
		canRegrow = TileSet.TREES_BLUE;
		regrowRate = 1000000;
		essenceAmount = 1;
		
		hasCollision = true;
		hasShadow = true;
	}
}
