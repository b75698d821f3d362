/*
 * Defines the red sandstone terrain tile set. The constructor fills TileSetBase fields to make a
 * layer-5 ROCK resource in the RED colour set, with collision and shadow.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;
import rpc.resources.ResourceModule;

public class SandstoneRed extends TileSetBase {
	public SandstoneRed() {
		name = "Sandstone";
		fileName = "sandstoneRed";
		systemName = TileSet.SANDSTONE_RED;
		type = TileType.TERRAIN;
		layer = 5;
		miniMapColor = new Color(-4439013);
		
		resourceType = ResourceModule.ResourceType.ROCK;
		resourceColorSet = ResourceModule.ResourceColorSet.RED;
		
		hasCollision = true;
		hasShadow = true;
	}
}
