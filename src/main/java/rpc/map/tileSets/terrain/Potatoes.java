/*
 * Configures potato terrain on layer 5 that supplies RAW_FOOD resources in the BROWN colour set,
 * casts a shadow and carries an essence amount of 2.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;
import rpc.resources.ResourceModule;

public class Potatoes extends TileSetBase
{
	public Potatoes()
	{
		name = "Potatoes";
		fileName = "potatoes";
		systemName = TileSet.POTATOES;
		type = TileType.TERRAIN;
		layer = 5;
		miniMapColor = new Color( 0xFF989766 );
		resourceType = ResourceModule.ResourceType.RAW_FOOD;
		resourceColorSet = ResourceModule.ResourceColorSet.BROWN;
		// canSpread points at this set's own id, so any spread yields more POTATOES.
		canSpread = TileSet.POTATOES;
		spreadRate = 16000000;
		essenceAmount = 2;
		hasShadow = true;
	}
}
