/*
 * Describes yellow-brown grass terrain by assigning inherited fields: shown name, image file,
 * TileSet id, layer 2 and minimap colour.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class GrassYellowBrown extends TileSetBase
{
	public GrassYellowBrown()
	{
		name = "Grass";
		fileName = "grassYellowBrown";
		systemName = TileSet.GRASS_YELLOW_BROWN;
		type = TileType.TERRAIN;
		layer = 2;
		miniMapColor = new Color( 0xFF66660E );
	}
}
