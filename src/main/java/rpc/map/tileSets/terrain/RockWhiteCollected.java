/*
 * Collected white rock is layer 5 terrain that assigns no resource, collision or shadow fields,
 * only name, image, TileSet id and minimap colour.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class RockWhiteCollected extends TileSetBase
{
	public RockWhiteCollected()
	{
		name = "Rock";
		fileName = "rockWhiteCollected";
		systemName = TileSet.ROCK_WHITE_COLLECTED;
		type = TileType.TERRAIN;
		layer = 5;
		miniMapColor = new Color( 0xFF8B8B8B );
	}
}
