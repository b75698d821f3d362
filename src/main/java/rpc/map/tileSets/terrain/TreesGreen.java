/*
 * Green trees tile set: a layer-5 WOOD resource in the BROWN colour set, with collision and
 * shadow. Its canSpread names its own systemName, TREES_GREEN, with spreadRate 2000000 and
 * essenceAmount 2.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;
import rpc.resources.ResourceModule;

public class TreesGreen extends TileSetBase {
	public TreesGreen() {
		name = "Trees";
		fileName = "treesGreen";
		systemName = TileSet.TREES_GREEN;
		type = TileType.TERRAIN;
		layer = 5;
		miniMapColor = new Color(-15573998);
		
		resourceType = ResourceModule.ResourceType.WOOD;
		resourceColorSet = ResourceModule.ResourceColorSet.BROWN;
		
		canSpread = TileSet.TREES_GREEN;
		spreadRate = 2000000;
		essenceAmount = 2;
		
		hasCollision = true;
		hasShadow = true;
	}
}
