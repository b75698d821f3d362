/*
 * Sets the inherited fields for black sand terrain on layer 2, with its image file, TileSet id and
 * minimap colour.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class SandBlack extends TileSetBase
{
	public SandBlack()
	{
		name = "Sand";
		fileName = "sandBlack";
		systemName = TileSet.SAND_BLACK;
		type = TileType.TERRAIN;
		layer = 2;
		miniMapColor = new Color( 0xFF363636 );
	}
}
