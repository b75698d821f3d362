/*
 * Red trees tile set: a layer-5 WOOD resource in the GRAY colour set, with collision and shadow.
 * Its canSpread names its own systemName, TREES_RED, with essenceAmount 2.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;
import rpc.resources.ResourceModule;

public class TreesRed extends TileSetBase {
	public TreesRed() {
		name = "Trees";
		fileName = "treesRed";
		systemName = TileSet.TREES_RED;
		type = TileType.TERRAIN;
		layer = 5;
		miniMapColor = new Color(-10407145);
		
		resourceType = ResourceModule.ResourceType.WOOD;
		resourceColorSet = ResourceModule.ResourceColorSet.GRAY;
		
		canSpread = TileSet.TREES_RED;
		// This spreadRate is half the 2000000 used by the other spreading tree sets.
		spreadRate = 1000000;
		essenceAmount = 2;

		hasCollision = true;
		hasShadow = true;
	}
}
