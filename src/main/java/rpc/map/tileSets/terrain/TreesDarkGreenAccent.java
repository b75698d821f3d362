/*
 * Accent variant of dark green trees. It has the same wood resource, DARK_BROWN colour set,
 * collision and shadow as TreesDarkGreen, but sets no spread or essence fields.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;
import rpc.resources.ResourceModule;

public class TreesDarkGreenAccent extends TileSetBase {
	public TreesDarkGreenAccent() {
		name = "Trees";
		fileName = "treesDarkGreenAccent";
		systemName = TileSet.TREES_DARK_GREEN_ACCENT;
		type = TileType.TERRAIN;
		layer = 5;
		miniMapColor = new Color(-12759802);
		
		resourceType = ResourceModule.ResourceType.WOOD;
		resourceColorSet = ResourceModule.ResourceColorSet.DARK_BROWN;
		
		hasCollision = true;
		hasShadow = true;
	}
}
