/*
 * Accent variant of red trees. It has the same wood resource, GRAY colour set, collision and
 * shadow as TreesRed, but sets no spread or essence fields.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;
import rpc.resources.ResourceModule;

public class TreesRedAccent extends TileSetBase {
	public TreesRedAccent() {
		name = "Trees";
		fileName = "treesRedAccent";
		systemName = TileSet.TREES_RED_ACCENT;
		type = TileType.TERRAIN;
		layer = 5;
		miniMapColor = new Color(-8502755);
		
		resourceType = ResourceModule.ResourceType.WOOD;
		resourceColorSet = ResourceModule.ResourceColorSet.GRAY;
		
		hasCollision = true;
		hasShadow = true;
	}
}
