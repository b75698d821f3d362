/*
 * Dead brown trees. Unlike the collected variant, it keeps the WOOD/RED resource fields and reuses
 * TreesBrown's mini-map colour. It also regrows into TREES_BROWN, with regrowRate 2000000, twice
 * the collected variant's 1000000.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;
import rpc.resources.ResourceModule;

public class TreesBrownDead extends TileSetBase {
	public TreesBrownDead() {
		name = "Dead Trees";
		fileName = "treesBrownDead";
		systemName = TileSet.TREES_BROWN_DEAD;
		type = TileType.TERRAIN;
		layer = 5;
		miniMapColor = new Color(-11649268);
		
		resourceType = ResourceModule.ResourceType.WOOD;
		resourceColorSet = ResourceModule.ResourceColorSet.RED;
		
		canRegrow = TileSet.TREES_BROWN;
		regrowRate = 2000000;
		essenceAmount = 1;
		
		hasCollision = true;
		hasShadow = true;
	}
}
