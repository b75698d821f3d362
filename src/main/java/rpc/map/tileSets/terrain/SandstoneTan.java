/*
 * Defines the tan sandstone terrain tile set. The constructor fills TileSetBase fields to make a
 * layer-5 ROCK resource in the TAN colour set, with collision and shadow.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;
import rpc.resources.ResourceModule;

public class SandstoneTan extends TileSetBase {
	public SandstoneTan() {
		name = "Sandstone";
		fileName = "sandstoneTan";
		systemName = TileSet.SANDSTONE_TAN;
		type = TileType.TERRAIN;
		layer = 5;
		miniMapColor = new Color(-3093606);
		
		resourceType = ResourceModule.ResourceType.ROCK;
		resourceColorSet = ResourceModule.ResourceColorSet.TAN;
		
		hasCollision = true;
		hasShadow = true;
	}
}
