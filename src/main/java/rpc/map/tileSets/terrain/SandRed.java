/*
 * Sets the inherited fields for red sand terrain on layer 2, with its image file, TileSet id and
 * minimap colour.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class SandRed extends TileSetBase
{
	public SandRed()
	{
		name = "Sand";
		fileName = "sandRed";
		systemName = TileSet.SAND_RED;
		type = TileType.TERRAIN;
		layer = 2;
		miniMapColor = new Color( 0xFF9C3E1F );
	}
}
