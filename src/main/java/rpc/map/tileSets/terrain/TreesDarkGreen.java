/*
 * Dark green trees tile set: a layer-5 WOOD resource in the DARK_BROWN colour set, with collision
 * and shadow. Its canSpread names its own systemName, TREES_DARK_GREEN, with spreadRate 2000000
 * and essenceAmount 2.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;
import rpc.resources.ResourceModule;

public class TreesDarkGreen extends TileSetBase {
	public TreesDarkGreen() {
		name = "Trees";
		fileName = "treesDarkGreen";
		systemName = TileSet.TREES_DARK_GREEN;
		type = TileType.TERRAIN;
		layer = 5;
		miniMapColor = new Color(-13813243);
		
		resourceType = ResourceModule.ResourceType.WOOD;
		resourceColorSet = ResourceModule.ResourceColorSet.DARK_BROWN;
		
		canSpread = TileSet.TREES_DARK_GREEN;
		spreadRate = 2000000;
		essenceAmount = 2;
		
		hasCollision = true;
		hasShadow = true;
	}
}
