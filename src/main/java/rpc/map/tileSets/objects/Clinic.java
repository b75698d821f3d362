package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

/**
 * Clinic: a 3x5 object, the smallest footprint holding its interact and range tile (2, 4) of
 * ObjectClinic.
 */
public class Clinic extends TileSetBase {

	public Clinic() {
		name = "Clinic";
		fileName = "clinic";
		systemName = TileSet.CLINIC;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xFF00E1E1);
		// Zero-based tile (2, 4) needs 2 + 1 = 3 columns and 4 + 1 = 5 rows.
		objectW = 3;
		objectH = 5;
		hasCollision = true;
		hasShadow = true;
	}

}
