/*
 * Accent variant of green trees. It has the same wood resource, BROWN colour set, collision and
 * shadow as TreesGreen, but sets no spread or essence fields.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;
import rpc.resources.ResourceModule;

public class TreesGreenAccent extends TileSetBase {
	public TreesGreenAccent() {
		name = "Trees";
		fileName = "treesGreenAccent";
		systemName = TileSet.TREES_GREEN_ACCENT;
		type = TileType.TERRAIN;
		layer = 5;
		miniMapColor = new Color(-15239145);
		
		resourceType = ResourceModule.ResourceType.WOOD;
		resourceColorSet = ResourceModule.ResourceColorSet.BROWN;
		
		hasCollision = true;
		hasShadow = true;
	}
}
