/*
 * Gray rock accent matches gray rock in resource type, colour set, collision, shadow and layer,
 * and differs only in its image file, TileSet id and minimap colour.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;
import rpc.resources.ResourceModule;

public class RockGrayAccent extends TileSetBase
{
	public RockGrayAccent()
	{
		name = "Rock";
		fileName = "rockGrayAccent";
		systemName = TileSet.ROCK_GRAY_ACCENT;
		type = TileType.TERRAIN;
		layer = 5;
		miniMapColor = new Color( 0xFFA8A8A8 );
		resourceType = ResourceModule.ResourceType.ROCK;
		resourceColorSet = ResourceModule.ResourceColorSet.GRAY;
		hasCollision = true;
		hasShadow = true;
	}
}
