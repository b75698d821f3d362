/*
 * Red accent gravel assigns its own image file, TileSet id and minimap colour and otherwise
 * matches the red gravel settings.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class GravelRedAccent extends TileSetBase
{
	public GravelRedAccent()
	{
		name = "Gravel";
		fileName = "gravelRedAccent";
		systemName = TileSet.GRAVEL_RED_ACCENT;
		type = TileType.TERRAIN;
		layer = 2;
		miniMapColor = new Color( 0xFF59474D );
	}
}
