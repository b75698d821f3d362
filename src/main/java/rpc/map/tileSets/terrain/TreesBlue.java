/*
 * Blue trees tile set: a layer-5 WOOD resource in the GREEN colour set, with collision and shadow.
 * Its canSpread names its own systemName, TREES_BLUE, with spreadRate 2000000 and essenceAmount 2.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;
import rpc.resources.ResourceModule;

public class TreesBlue extends TileSetBase {
	public TreesBlue() {
		name = "Trees";
		fileName = "treesBlue";
		systemName = TileSet.TREES_BLUE;
		type = TileType.TERRAIN;
		layer = 5;
		miniMapColor = new Color(-15968700);
		
		resourceType = ResourceModule.ResourceType.WOOD;
		resourceColorSet = ResourceModule.ResourceColorSet.GREEN;
		
		canSpread = TileSet.TREES_BLUE;
		spreadRate = 2000000;
		essenceAmount = 2;
		
		hasCollision = true;
		hasShadow = true;
	}
}
