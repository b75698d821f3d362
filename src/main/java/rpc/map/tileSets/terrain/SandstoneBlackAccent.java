/*
 * Defines the black-accent sandstone terrain tile set. Its constructor fills fields inherited from
 * TileSetBase, making it a layer-5 ROCK resource in the BLACK colour set, with collision and
 * shadow.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;
import rpc.resources.ResourceModule;

public class SandstoneBlackAccent extends TileSetBase {
	public SandstoneBlackAccent() {
		name = "Sandstone";
		fileName = "sandstoneBlackAccent";
		systemName = TileSet.SANDSTONE_BLACK_ACCENT;
		type = TileType.TERRAIN;
		layer = 5;
		miniMapColor = new Color(-9342607);
		
		resourceType = ResourceModule.ResourceType.ROCK;
		resourceColorSet = ResourceModule.ResourceColorSet.BLACK;
		
		hasCollision = true;
		hasShadow = true;
	}
}
