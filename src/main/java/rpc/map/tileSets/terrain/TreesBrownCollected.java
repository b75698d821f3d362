/*
 * Collected brown trees. It sets no resource fields, but canRegrow names TREES_BROWN with
 * regrowRate 1000000 and essenceAmount 1, and collision and shadow stay on.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class TreesBrownCollected extends TileSetBase {
	public TreesBrownCollected() {
		name = "Trees";
		fileName = "treesBrownCollected";
		systemName = TileSet.TREES_BROWN_COLLECTED;
		type = TileType.TERRAIN;
		layer = 5;
		miniMapColor = new Color(-11257855);
		
		canRegrow = TileSet.TREES_BROWN;
		regrowRate = 1000000;
		essenceAmount = 1;
		
		hasCollision = true;
		hasShadow = true;
	}
}
