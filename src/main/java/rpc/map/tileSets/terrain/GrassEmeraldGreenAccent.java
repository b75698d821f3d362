/*
 * Fills the inherited TileSetBase fields for emerald green accent grass: display name, image file,
 * TileSet id, terrain type, layer 2 and minimap colour.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class GrassEmeraldGreenAccent extends TileSetBase
{
	public GrassEmeraldGreenAccent()
	{
		name = "Grass";
		fileName = "grassEmeraldGreenAccent";
		systemName = TileSet.GRASS_EMERALD_GREEN_ACCENT;
		type = TileType.TERRAIN;
		layer = 2;
		miniMapColor = new Color( 0xFF0C5926 );
	}
}
