/*
 * Defines the water terrain tile through inherited TileSetBase fields; unlike WaterAccent it also
 * turns on hasParticles beside hasDepth, and it sets no resource.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class Water extends TileSetBase {

	public Water() {
		super();
		
		name                  = "Water";
		fileName              = "water";
		systemName            = TileSet.WATER;
		type                  = TileType.TERRAIN;
		layer                 = 5;
		miniMapColor          = new Color(-15891789);
		hasDepth              = true;
		hasParticles          = true;
		
	}
	
}
