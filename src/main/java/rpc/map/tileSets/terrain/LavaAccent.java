/*
 * Lava accent terrain on layer 5; it does not assign hasParticles, so of the two lava sets only
 * the main one sets that flag.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class LavaAccent extends TileSetBase
{
	public LavaAccent()
	{
		name = "Lava";
		fileName = "lavaAccent";
		systemName = TileSet.LAVA_ACCENT;
		type = TileType.TERRAIN;
		layer = 5;
		miniMapColor = new Color( 0xFFFFCC33 );
	}
}
