/*
 * White rock accent matches white rock in resource type, colour set, collision, shadow and layer,
 * and differs only in its image file, TileSet id and minimap colour.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;
import rpc.resources.ResourceModule;

public class RockWhiteAccent extends TileSetBase
{
	public RockWhiteAccent()
	{
		name = "Rock";
		fileName = "rockWhiteAccent";
		systemName = TileSet.ROCK_WHITE_ACCENT;
		type = TileType.TERRAIN;
		layer = 5;
		miniMapColor = new Color( 0xFFC4C4C4 );
		resourceType = ResourceModule.ResourceType.ROCK;
		resourceColorSet = ResourceModule.ResourceColorSet.WHITE;
		hasCollision = true;
		hasShadow = true;
	}
}
