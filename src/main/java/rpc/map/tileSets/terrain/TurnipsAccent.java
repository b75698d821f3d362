/*
 * Defines an accent variant of the turnip tile that reuses the turnips file name and raw-food
 * resource but has its own system name and minimap colour, and sets no spread or regrowth.
 */
package rpc.map.tileSets.terrain;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;
import rpc.resources.ResourceModule;

public class TurnipsAccent extends TileSetBase {

	public TurnipsAccent() {
		super();
		
		name                  = "Turnips";
		fileName              = "turnips";
		systemName            = TileSet.TURNIPS_ACCENT;
		type                  = TileType.TERRAIN;
		layer                 = 5;
		miniMapColor          = new Color(-25125);
		resourceType          = ResourceModule.ResourceType.RAW_FOOD;
		resourceColorSet      = ResourceModule.ResourceColorSet.PURPLE;
		hasShadow             = true;
	}
	
}
