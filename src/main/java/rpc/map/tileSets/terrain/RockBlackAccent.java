/*
 * Black rock accent matches black rock in resource type, colour set, collision, shadow and layer,
 * and differs only in its image file, TileSet id and minimap colour.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;
import rpc.resources.ResourceModule;

public class RockBlackAccent extends TileSetBase
{
	public RockBlackAccent()
	{
		name = "Rock";
		fileName = "rockBlackAccent";
		systemName = TileSet.ROCK_BLACK_ACCENT;
		type = TileType.TERRAIN;
		layer = 5;
		miniMapColor = new Color( 0xFF7C7C7C );
		resourceType = ResourceModule.ResourceType.ROCK;
		resourceColorSet = ResourceModule.ResourceColorSet.BLACK;
		hasCollision = true;
		hasShadow = true;
	}
}
