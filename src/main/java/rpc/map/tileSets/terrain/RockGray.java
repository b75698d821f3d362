/*
 * Gray rock terrain on layer 5 that sets hasCollision and hasShadow and supplies ROCK resources in
 * the GRAY colour set, with its own image and minimap colour.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;
import rpc.resources.ResourceModule;

public class RockGray extends TileSetBase
{
	public RockGray()
	{
		name = "Rock";
		fileName = "rockGray";
		systemName = TileSet.ROCK_GRAY;
		type = TileType.TERRAIN;
		layer = 5;
		miniMapColor = new Color( 0xFF8E8E8E );
		resourceType = ResourceModule.ResourceType.ROCK;
		resourceColorSet = ResourceModule.ResourceColorSet.GRAY;
		hasCollision = true;
		hasShadow = true;
	}
}
