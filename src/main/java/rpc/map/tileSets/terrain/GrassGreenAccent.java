/*
 * Sets the TileSetBase fields for green accent grass, which shares the display name "Grass" and
 * layer 2 with the other grass sets.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class GrassGreenAccent extends TileSetBase
{
	public GrassGreenAccent()
	{
		name = "Grass";
		fileName = "grassGreenAccent";
		systemName = TileSet.GRASS_GREEN_ACCENT;
		type = TileType.TERRAIN;
		layer = 2;
		miniMapColor = new Color( 0xFF38590C );
	}
}
