/*
 * Accent variant of blue trees. It has the same wood resource, colour set, collision and shadow as
 * TreesBlue, but sets no canSpread, spreadRate or essenceAmount.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;
import rpc.resources.ResourceModule;

public class TreesBlueAccent extends TileSetBase {
	public TreesBlueAccent() {
		name = "Trees";
		fileName = "treesBlueAccent";
		systemName = TileSet.TREES_BLUE_ACCENT;
		type = TileType.TERRAIN;
		layer = 5;
		miniMapColor = new Color(-15765416);
		
		resourceType = ResourceModule.ResourceType.WOOD;
		resourceColorSet = ResourceModule.ResourceColorSet.GREEN;
		
		hasCollision = true;
		hasShadow = true;
	}
}
