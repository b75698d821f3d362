/*
 * Tan accent sand has the same name, type and layer as tan sand, with its own image file, TileSet
 * id and minimap colour.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class SandTanAccent extends TileSetBase
{
	public SandTanAccent()
	{
		name = "Sand";
		fileName = "sandTanAccent";
		systemName = TileSet.SAND_TAN_ACCENT;
		type = TileType.TERRAIN;
		layer = 2;
		miniMapColor = new Color( 0xFFD6D089 );
	}
}
