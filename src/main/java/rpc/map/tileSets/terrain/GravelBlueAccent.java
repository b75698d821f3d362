/*
 * Assigns the blue accent gravel fields; it differs from plain blue gravel only in its file name,
 * TileSet id and minimap colour.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class GravelBlueAccent extends TileSetBase
{
	public GravelBlueAccent()
	{
		name = "Gravel";
		fileName = "gravelBlueAccent";
		systemName = TileSet.GRAVEL_BLUE_ACCENT;
		type = TileType.TERRAIN;
		layer = 2;
		miniMapColor = new Color( 0xFF474759 );
	}
}
