/*
 * Black sandstone on layer 5 is set up like black rock, with ROCK resources in the BLACK colour
 * set plus collision and shadow, but it is named "Sandstone" and has its own image and minimap
 * colour.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;
import rpc.resources.ResourceModule;

public class SandstoneBlack extends TileSetBase
{
	public SandstoneBlack()
	{
		name = "Sandstone";
		fileName = "sandstoneBlack";
		systemName = TileSet.SANDSTONE_BLACK;
		type = TileType.TERRAIN;
		layer = 5;
		miniMapColor = new Color( 0xFF636363 );
		resourceType = ResourceModule.ResourceType.ROCK;
		resourceColorSet = ResourceModule.ResourceColorSet.BLACK;
		hasCollision = true;
		hasShadow = true;
	}
}
