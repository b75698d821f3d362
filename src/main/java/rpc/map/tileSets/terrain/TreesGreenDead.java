/*
 * Dead green trees. Unlike the collected variant, it keeps the WOOD/BROWN resource fields and
 * reuses TreesGreen's mini-map colour. It also regrows into TREES_GREEN, with regrowRate 2000000,
 * twice the collected variant's 1000000.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;
import rpc.resources.ResourceModule;

public class TreesGreenDead extends TileSetBase {
	public TreesGreenDead() {
		name = "Dead Trees";
		fileName = "treesGreenDead";
		systemName = TileSet.TREES_GREEN_DEAD;
		type = TileType.TERRAIN;
		layer = 5;
		miniMapColor = new Color(-15573998);
		
		resourceType = ResourceModule.ResourceType.WOOD;
		resourceColorSet = ResourceModule.ResourceColorSet.BROWN;
		
		canRegrow = TileSet.TREES_GREEN;
		regrowRate = 2000000;
		essenceAmount = 1;
		
		hasCollision = true;
		hasShadow = true;
	}
}
