/*
 * Dead blue trees. Unlike the collected variant, it keeps the WOOD/GREEN resource fields and
 * reuses TreesBlue's mini-map colour. It also regrows into TREES_BLUE, with regrowRate 2000000,
 * twice the collected variant's 1000000.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;
import rpc.resources.ResourceModule;

public class TreesBlueDead extends TileSetBase {
	public TreesBlueDead() {
		name = "Dead Trees";
		fileName = "treesBlueDead";
		systemName = TileSet.TREES_BLUE_DEAD;
		type = TileType.TERRAIN;
		layer = 5;
		miniMapColor = new Color(-15968700);
		
		resourceType = ResourceModule.ResourceType.WOOD;
		resourceColorSet = ResourceModule.ResourceColorSet.GREEN;
		
		canRegrow = TileSet.TREES_BLUE;
		regrowRate = 2000000;
		essenceAmount = 1;
		
		hasCollision = true;
		hasShadow = true;
	}
}
