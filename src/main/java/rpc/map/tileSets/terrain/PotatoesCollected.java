/*
 * Harvested potato terrain on layer 5 with its own image; canRegrow names POTATOES with a
 * regrowRate, and its essence amount is 1 against the full set's 2.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class PotatoesCollected extends TileSetBase
{
	public PotatoesCollected()
	{
		name = "Potatoes";
		fileName = "potatoesCollected";
		systemName = TileSet.POTATOES_COLLECTED;
		type = TileType.TERRAIN;
		layer = 5;
		miniMapColor = new Color( 0xFF0D5800 );
		canRegrow = TileSet.POTATOES;
		regrowRate = 12000000;
		essenceAmount = 1;
		hasShadow = true;
	}
}
