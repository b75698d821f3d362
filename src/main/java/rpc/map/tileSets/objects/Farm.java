/*
 * Sets up the 9x7 farm object tile set with collision and shadow. Every Farm-prefixed class here
 * reuses its name and fileName.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class Farm extends TileSetBase {

	public Farm() {
		name = "Farm";
		fileName = "farm";
		systemName = TileSet.FARM;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(-16719391);
		objectW = 9;
		objectH = 7;
		hasCollision = true;
		hasShadow = true;
	}

}
