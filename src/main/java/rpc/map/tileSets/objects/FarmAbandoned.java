/*
 * Sets up the abandoned farm state with the same 9x7 footprint, flags and fileName as Farm. Only
 * systemName distinguishes it from Farm.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class FarmAbandoned extends TileSetBase {

	public FarmAbandoned() {
		name = "Farm";
		fileName = "farm";
		systemName = TileSet.FARM_ABANDONED;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(-16719391);
		objectW = 9;
		objectH = 7;
		hasCollision = true;
		hasShadow = true;
	}

}
