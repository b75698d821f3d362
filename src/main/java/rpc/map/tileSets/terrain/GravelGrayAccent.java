/*
 * Gray accent gravel has the same name, type and layer as gray gravel, with its own file, TileSet
 * id and minimap colour.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class GravelGrayAccent extends TileSetBase
{
	public GravelGrayAccent()
	{
		name = "Gravel";
		fileName = "gravelGrayAccent";
		systemName = TileSet.GRAVEL_GRAY_ACCENT;
		type = TileType.TERRAIN;
		layer = 2;
		miniMapColor = new Color( 0xFF595959 );
	}
}
