/*
 * Black rock terrain on layer 5 that sets hasCollision and hasShadow and supplies ROCK resources
 * in the BLACK colour set, with its own image and minimap colour.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;
import rpc.resources.ResourceModule;

public class RockBlack extends TileSetBase
{
	public RockBlack()
	{
		name = "Rock";
		fileName = "rockBlack";
		systemName = TileSet.ROCK_BLACK;
		type = TileType.TERRAIN;
		layer = 5;
		miniMapColor = new Color( 0xFF555555 );
		resourceType = ResourceModule.ResourceType.ROCK;
		resourceColorSet = ResourceModule.ResourceColorSet.BLACK;
		hasCollision = true;
		hasShadow = true;
	}
}
