/*
 * Fills the TileSetBase fields for blue gravel terrain: display name "Gravel", image file, TileSet
 * id, layer 2 and a minimap colour.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class GravelBlue extends TileSetBase
{
	public GravelBlue()
	{
		name = "Gravel";
		fileName = "gravelBlue";
		systemName = TileSet.GRAVEL_BLUE;
		type = TileType.TERRAIN;
		layer = 2;
		miniMapColor = new Color( 0xFF5C5C73 );
	}
}
