/*
 * Sets the inherited TileSetBase fields that describe green grass terrain on layer 2, with its own
 * image file name and minimap colour.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class GrassGreen extends TileSetBase
{
	public GrassGreen()
	{
		name = "Grass";
		fileName = "grassGreen";
		systemName = TileSet.GRASS_GREEN;
		type = TileType.TERRAIN;
		layer = 2;
		miniMapColor = new Color( 0xFF40660E );
	}
}
