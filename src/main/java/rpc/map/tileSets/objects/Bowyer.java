package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

/**
 * Makeshift Bowyer: a 4x4 object, the smallest footprint holding its interact and range tile (3, 3)
 * of ObjectBowyer.
 */
public class Bowyer extends TileSetBase {

	public Bowyer() {
		name = "Makeshift Bowyer";
		fileName = "bowyer";
		systemName = TileSet.BOWYER;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xFF00E1E1);
		// Zero-based tile (3, 3) needs 3 + 1 = 4 columns and 3 + 1 = 4 rows.
		objectW = 4;
		objectH = 4;
		hasCollision = true;
		hasShadow = true;
	}

}
