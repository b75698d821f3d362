/*
 * White rock terrain on layer 5 that sets hasCollision and hasShadow and supplies ROCK resources
 * in the WHITE colour set, with its own image and minimap colour.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;
import rpc.resources.ResourceModule;

public class RockWhite extends TileSetBase
{
	public RockWhite()
	{
		name = "Rock";
		fileName = "rockWhite";
		systemName = TileSet.ROCK_WHITE;
		type = TileType.TERRAIN;
		layer = 5;
		miniMapColor = new Color( 0xFFB3B3B3 );
		resourceType = ResourceModule.ResourceType.ROCK;
		resourceColorSet = ResourceModule.ResourceColorSet.WHITE;
		hasCollision = true;
		hasShadow = true;
	}
}
