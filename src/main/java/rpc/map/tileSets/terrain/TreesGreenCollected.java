/*
 * Collected green trees. It sets no resource fields, but canRegrow names TREES_GREEN with
 * regrowRate 1000000 and essenceAmount 1, and collision and shadow stay on.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class TreesGreenCollected extends TileSetBase {
	public TreesGreenCollected() {
		name = "Trees";
		fileName = "treesGreenCollected";
		systemName = TileSet.TREES_GREEN_COLLECTED;
		type = TileType.TERRAIN;
		layer = 5;
		miniMapColor = new Color(-11323392);
		
		canRegrow = TileSet.TREES_GREEN;
		regrowRate = 1000000;
		essenceAmount = 1;
		
		hasCollision = true;
		hasShadow = true;
	}
}
