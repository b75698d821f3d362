/*
 * Fills the inherited fields for red gravel terrain: name, image file, TileSet id, layer 2 and
 * minimap colour.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class GravelRed extends TileSetBase
{
	public GravelRed()
	{
		name = "Gravel";
		fileName = "gravelRed";
		systemName = TileSet.GRAVEL_RED;
		type = TileType.TERRAIN;
		layer = 2;
		miniMapColor = new Color( 0xFF735C63 );
	}
}
