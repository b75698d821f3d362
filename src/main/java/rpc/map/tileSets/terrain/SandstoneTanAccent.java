/*
 * Accent variant of tan sandstone. The constructor sets the same TileSetBase values as
 * SandstoneTan, including the ROCK resource, TAN colour set, collision and shadow, and differs
 * only in fileName, systemName and mini-map colour.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;
import rpc.resources.ResourceModule;

public class SandstoneTanAccent extends TileSetBase {
	public SandstoneTanAccent() {
		name = "Sandstone";
		fileName = "sandstoneTanAccent";
		systemName = TileSet.SANDSTONE_TAN_ACCENT;
		type = TileType.TERRAIN;
		layer = 5;
		miniMapColor = new Color(-2369618);
		
		resourceType = ResourceModule.ResourceType.ROCK;
		resourceColorSet = ResourceModule.ResourceColorSet.TAN;
		
		hasCollision = true;
		hasShadow = true;
	}
}
