/*
 * Accent variant of red sandstone. The constructor sets the same TileSetBase values as
 * SandstoneRed, including the ROCK resource, RED colour set, collision and shadow, and differs
 * only in fileName, systemName and mini-map colour.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;
import rpc.resources.ResourceModule;

public class SandstoneRedAccent extends TileSetBase {
	public SandstoneRedAccent() {
		name = "Sandstone";
		fileName = "sandstoneRedAccent";
		systemName = TileSet.SANDSTONE_RED_ACCENT;
		type = TileType.TERRAIN;
		layer = 5;
		miniMapColor = new Color(-3517911);
		
		resourceType = ResourceModule.ResourceType.ROCK;
		resourceColorSet = ResourceModule.ResourceColorSet.RED;
		
		hasCollision = true;
		hasShadow = true;
	}
}
