/*
 * Collected red rock is layer 5 terrain that assigns no resource, collision or shadow fields, only
 * name, image, TileSet id and minimap colour.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class RockRedCollected extends TileSetBase
{
	public RockRedCollected()
	{
		name = "Rock";
		fileName = "rockRedCollected";
		systemName = TileSet.ROCK_RED_COLLECTED;
		type = TileType.TERRAIN;
		layer = 5;
		miniMapColor = new Color( 0xFF4F2727 );
	}
}
