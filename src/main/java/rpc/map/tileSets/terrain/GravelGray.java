/*
 * Sets the inherited fields for gray gravel terrain on layer 2, with its image file, TileSet id
 * and minimap colour.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class GravelGray extends TileSetBase
{
	public GravelGray()
	{
		name = "Gravel";
		fileName = "gravelGray";
		systemName = TileSet.GRAVEL_GRAY;
		type = TileType.TERRAIN;
		layer = 2;
		miniMapColor = new Color( 0xFF737373 );
	}
}
