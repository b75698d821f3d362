/*
 * Configures lava terrain on layer 5 and, unlike the lava accent set, turns on hasParticles.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class Lava extends TileSetBase
{
	public Lava()
	{
		name = "Lava";
		fileName = "lava";
		systemName = TileSet.LAVA;
		type = TileType.TERRAIN;
		layer = 5;
		miniMapColor = new Color( 0xFFFFC515 );
		hasParticles = true;
	}
}
