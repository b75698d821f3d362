/*
 * Collected dark green trees. It sets no resource fields, but canRegrow names TREES_DARK_GREEN
 * with regrowRate 1000000 and essenceAmount 1. Its mini-map colour matches TreesBlueCollected.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class TreesDarkGreenCollected extends TileSetBase {
	public TreesDarkGreenCollected() {
		name = "Trees";
		fileName = "treesDarkGreenCollected";
		systemName = TileSet.TREES_DARK_GREEN_COLLECTED;
		type = TileType.TERRAIN;
		layer = 5;
		miniMapColor = new Color(-13875933);
		
		canRegrow = TileSet.TREES_DARK_GREEN;
		regrowRate = 1000000;
		essenceAmount = 1;
		
		hasCollision = true;
		hasShadow = true;
	}
}
