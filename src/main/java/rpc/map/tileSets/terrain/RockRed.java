/*
 * Red rock terrain on layer 5 that sets hasCollision and hasShadow and supplies ROCK resources in
 * the RED colour set, with its own image and minimap colour.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;
import rpc.resources.ResourceModule;

public class RockRed extends TileSetBase
{
	public RockRed()
	{
		name = "Rock";
		fileName = "rockRed";
		systemName = TileSet.ROCK_RED;
		type = TileType.TERRAIN;
		layer = 5;
		miniMapColor = new Color( 0xFF8E5555 );
		resourceType = ResourceModule.ResourceType.ROCK;
		resourceColorSet = ResourceModule.ResourceColorSet.RED;
		hasCollision = true;
		hasShadow = true;
	}
}
