/*
 * Brown rock accent matches brown rock in resource type, colour set, collision, shadow and layer,
 * and differs only in its image file, TileSet id and minimap colour.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;
import rpc.resources.ResourceModule;

public class RockBrownAccent extends TileSetBase
{
	public RockBrownAccent()
	{
		name = "Rock";
		fileName = "rockBrownAccent";
		systemName = TileSet.ROCK_BROWN_ACCENT;
		type = TileType.TERRAIN;
		layer = 5;
		miniMapColor = new Color( 0xFF97897C );
		resourceType = ResourceModule.ResourceType.ROCK;
		resourceColorSet = ResourceModule.ResourceColorSet.BROWN;
		hasCollision = true;
		hasShadow = true;
	}
}
