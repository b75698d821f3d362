/*
 * Defines the accent variant of water with its own file name and minimap colour; it sets hasDepth
 * but, unlike Water, leaves hasParticles unset.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class WaterAccent extends TileSetBase {

	public WaterAccent() {
		super();
		
		name                  = "Water";
		fileName              = "waterAccent";
		systemName            = TileSet.WATER_ACCENT;
		type                  = TileType.TERRAIN;
		layer                 = 5;
		miniMapColor          = new Color(-15959898);
		hasDepth              = true;
	}
	
}
