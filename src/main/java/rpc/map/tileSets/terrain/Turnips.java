/*
 * Defines the turnip terrain tile by setting inherited TileSetBase fields; it yields raw food in
 * the purple colour set and names itself in canSpread, so its spread target is the same tile set.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;
import rpc.resources.ResourceModule;

public class Turnips extends TileSetBase {

	public Turnips() {
		super();
		
		name                  = "Turnips";
		fileName              = "turnips";
		systemName            = TileSet.TURNIPS;
		type                  = TileType.TERRAIN;
		layer                 = 5;
		miniMapColor          = new Color(-44096);
		resourceType          = ResourceModule.ResourceType.RAW_FOOD;
		resourceColorSet      = ResourceModule.ResourceColorSet.PURPLE;
		canSpread             = TileSet.TURNIPS;
		spreadRate            = 16000000;
		essenceAmount         = 2;
		hasShadow             = true;
	}
	
}
