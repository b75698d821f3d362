/*
 * Collected gray rock is layer 5 terrain that assigns no resource, collision or shadow fields,
 * only name, image, TileSet id and minimap colour.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class RockGrayCollected extends TileSetBase
{
	public RockGrayCollected()
	{
		name = "Rock";
		fileName = "rockGrayCollected";
		systemName = TileSet.ROCK_GRAY_COLLECTED;
		type = TileType.TERRAIN;
		layer = 5;
		miniMapColor = new Color( 0xFF696969 );
	}
}
