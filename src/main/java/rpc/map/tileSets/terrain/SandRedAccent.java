/*
 * Red accent sand has the same name, type and layer as red sand, with its own image file, TileSet
 * id and minimap colour.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class SandRedAccent extends TileSetBase
{
	public SandRedAccent()
	{
		name = "Sand";
		fileName = "sandRedAccent";
		systemName = TileSet.SAND_RED_ACCENT;
		type = TileType.TERRAIN;
		layer = 2;
		miniMapColor = new Color( 0xFFBD4B26 );
	}
}
