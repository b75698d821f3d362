/*
 * Potato accent terrain with the same name, layer, resource type, colour set and "potatoes" image
 * file as Potatoes, but it assigns no spread or essence fields.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;
import rpc.resources.ResourceModule;

public class PotatoesAccent extends TileSetBase
{
	public PotatoesAccent()
	{
		name = "Potatoes";
		fileName = "potatoes";
		systemName = TileSet.POTATOES_ACCENT;
		type = TileType.TERRAIN;
		layer = 5;
		miniMapColor = new Color( 0xFFC7C695 );
		resourceType = ResourceModule.ResourceType.RAW_FOOD;
		resourceColorSet = ResourceModule.ResourceColorSet.BROWN;
		hasShadow = true;
	}
}
