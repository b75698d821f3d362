/*
 * Red rock accent matches red rock in resource type, colour set, collision, shadow and layer, and
 * differs only in its image file, TileSet id and minimap colour.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;
import rpc.resources.ResourceModule;

public class RockRedAccent extends TileSetBase
{
	public RockRedAccent()
	{
		name = "Rock";
		fileName = "rockRedAccent";
		systemName = TileSet.ROCK_RED_ACCENT;
		type = TileType.TERRAIN;
		layer = 5;
		miniMapColor = new Color( 0xFFA87C7C );
		resourceType = ResourceModule.ResourceType.ROCK;
		resourceColorSet = ResourceModule.ResourceColorSet.RED;
		hasCollision = true;
		hasShadow = true;
	}
}
