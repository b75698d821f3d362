/*
 * Black accent sand has the same name, type and layer as black sand, with its own image file,
 * TileSet id and minimap colour.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class SandBlackAccent extends TileSetBase
{
	public SandBlackAccent()
	{
		name = "Sand";
		fileName = "sandBlackAccent";
		systemName = TileSet.SAND_BLACK_ACCENT;
		type = TileType.TERRAIN;
		layer = 2;
		miniMapColor = new Color( 0xFF4A4A4A );
	}
}
