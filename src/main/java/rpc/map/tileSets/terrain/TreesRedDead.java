/*
 * Describes the dead red-tree terrain tile through inherited TileSetBase fields set in its
 * constructor: a gray-set wood source with collision and a shadow, naming TREES_RED in canRegrow
 * at a rate of 2000000.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;
import rpc.resources.ResourceModule;

public class TreesRedDead extends TileSetBase {

	public TreesRedDead() {
		super();
		
		name                  = "Dead Trees";
		fileName              = "treesRedDead";
		systemName            = TileSet.TREES_RED_DEAD;
		type                  = TileType.TERRAIN;
		layer                 = 5;
		miniMapColor          = new Color(-10407145);
		resourceType          = ResourceModule.ResourceType.WOOD;
		resourceColorSet      = ResourceModule.ResourceColorSet.GRAY;
		canRegrow             = TileSet.TREES_RED;
		regrowRate            = 2000000;
		essenceAmount         = 1;
		hasCollision          = true;
		hasShadow             = true;
	}
	
}
