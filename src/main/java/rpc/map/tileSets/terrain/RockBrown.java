/*
 * Brown rock terrain on layer 5 that sets hasCollision and hasShadow and supplies ROCK resources
 * in the BROWN colour set, with its own image and minimap colour.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;
import rpc.resources.ResourceModule;

public class RockBrown extends TileSetBase
{
	public RockBrown()
	{
		name = "Rock";
		fileName = "rockBrown";
		systemName = TileSet.ROCK_BROWN;
		type = TileType.TERRAIN;
		layer = 5;
		miniMapColor = new Color( 0xFF786655 );
		resourceType = ResourceModule.ResourceType.ROCK;
		resourceColorSet = ResourceModule.ResourceColorSet.BROWN;
		hasCollision = true;
		hasShadow = true;
	}
}
