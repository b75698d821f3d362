/*
 * Sets the inherited fields for tan sand terrain on layer 2, with its image file, TileSet id and
 * minimap colour.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class SandTan extends TileSetBase
{
	public SandTan()
	{
		name = "Sand";
		fileName = "sandTan";
		systemName = TileSet.SAND_TAN;
		type = TileType.TERRAIN;
		layer = 2;
		miniMapColor = new Color( 0xFFBCB677 );
	}
}
