/*
 * Sets the fields for yellow-brown accent grass; only its file name, TileSet id and minimap colour
 * differ from the plain yellow-brown set.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class GrassYellowBrownAccent extends TileSetBase
{
	public GrassYellowBrownAccent()
	{
		name = "Grass";
		fileName = "grassYellowBrownAccent";
		systemName = TileSet.GRASS_YELLOW_BROWN_ACCENT;
		type = TileType.TERRAIN;
		layer = 2;
		miniMapColor = new Color( 0xFF59590C );
	}
}
