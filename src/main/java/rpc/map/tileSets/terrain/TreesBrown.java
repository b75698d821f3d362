/*
 * Brown trees tile set: a layer-5 WOOD resource in the RED colour set, with collision and shadow.
 * Its canSpread names its own systemName, TREES_BROWN, with spreadRate 2000000 and essenceAmount
 * 2.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;
import rpc.resources.ResourceModule;

public class TreesBrown extends TileSetBase {
	public TreesBrown() {
		name = "Trees";
		fileName = "treesBrown";
		systemName = TileSet.TREES_BROWN;
		type = TileType.TERRAIN;
		layer = 5;
		miniMapColor = new Color(-11649268);
		
		resourceType = ResourceModule.ResourceType.WOOD;
		resourceColorSet = ResourceModule.ResourceColorSet.RED;
		
		canSpread = TileSet.TREES_BROWN;
		spreadRate = 2000000;
		essenceAmount = 2;
		
		hasCollision = true;
		hasShadow = true;
	}
}
