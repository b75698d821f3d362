/*
 * Accent variant of brown trees. It has the same wood resource, RED colour set, collision and
 * shadow as TreesBrown, but sets no spread or essence fields.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;
import rpc.resources.ResourceModule;

public class TreesBrownAccent extends TileSetBase {
	public TreesBrownAccent() {
		name = "Trees";
		fileName = "treesBrownAccent";
		systemName = TileSet.TREES_BROWN_ACCENT;
		type = TileType.TERRAIN;
		layer = 5;
		miniMapColor = new Color(-10137330);
		
		resourceType = ResourceModule.ResourceType.WOOD;
		resourceColorSet = ResourceModule.ResourceColorSet.RED;
		
		hasCollision = true;
		hasShadow = true;
	}
}
