/*
 * Collected brown rock is layer 5 terrain that assigns no resource, collision or shadow fields,
 * only name, image, TileSet id and minimap colour.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class RockBrownCollected extends TileSetBase
{
	public RockBrownCollected()
	{
		name = "Rock";
		fileName = "rockBrownCollected";
		systemName = TileSet.ROCK_BROWN_COLLECTED;
		type = TileType.TERRAIN;
		layer = 5;
		miniMapColor = new Color( 0xFF403327 );
	}
}
