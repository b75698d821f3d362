/*
 * Sets up the fourth farm fill stage. It shares every field with Farm except systemName, including
 * its fileName, 9x7 size and collision and shadow flags.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class FarmFill4 extends TileSetBase {

	public FarmFill4() {
		name = "Farm";
		fileName = "farm";
		systemName = TileSet.FARM_FILL_4;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(-16719391);
		objectW = 9;
		objectH = 7;
		hasCollision = true;
		hasShadow = true;
	}

}
