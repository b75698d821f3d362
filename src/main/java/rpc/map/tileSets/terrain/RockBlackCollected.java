/*
 * Collected black rock is layer 5 terrain that assigns no resource, collision or shadow fields,
 * only name, image, TileSet id and minimap colour.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class RockBlackCollected extends TileSetBase
{
	public RockBlackCollected()
	{
		name = "Rock";
		fileName = "rockBlackCollected";
		systemName = TileSet.ROCK_BLACK_COLLECTED;
		type = TileType.TERRAIN;
		layer = 5;
		miniMapColor = new Color( 0xFF343434 );
	}
}
