/*
 * Defines the collected turnip tile: it sets no resource type and points canRegrow back at TURNIPS
 * with a rate of 12000000, pairing with the Turnips tile set.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class TurnipsCollected extends TileSetBase {

	public TurnipsCollected() {
		super();
		
		name                  = "Turnips";
		fileName              = "turnipsCollected";
		systemName            = TileSet.TURNIPS_COLLECTED;
		type                  = TileType.TERRAIN;
		layer                 = 5;
		miniMapColor          = new Color(-15902720);
		canRegrow             = TileSet.TURNIPS;
		regrowRate            = 12000000;
		essenceAmount         = 1;
		hasShadow             = true;
	}
	
}
