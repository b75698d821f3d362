/*
 * Dead dark green trees. Unlike the collected variant, it keeps the WOOD/DARK_BROWN resource
 * fields and reuses TreesDarkGreen's mini-map colour. It also regrows into TREES_DARK_GREEN, with
 * regrowRate 2000000, twice the collected variant's 1000000.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;
import rpc.resources.ResourceModule;

public class TreesDarkGreenDead extends TileSetBase {
	public TreesDarkGreenDead() {
		name = "Dead Trees";
		fileName = "treesDarkGreenDead";
		systemName = TileSet.TREES_DARK_GREEN_DEAD;
		type = TileType.TERRAIN;
		layer = 5;
		miniMapColor = new Color(-13813243);
		
		resourceType = ResourceModule.ResourceType.WOOD;
		resourceColorSet = ResourceModule.ResourceColorSet.DARK_BROWN;
		
		canRegrow = TileSet.TREES_DARK_GREEN;
		regrowRate = 2000000;
		essenceAmount = 1;
		
		hasCollision = true;
		hasShadow = true;
	}
}
