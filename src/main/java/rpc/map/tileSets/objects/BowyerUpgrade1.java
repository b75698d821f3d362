package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

/**
 * Bowyer: a 4x4 object, the smallest footprint holding its interact and range tile (3, 3) of
 * ObjectBowyer.
 */
public class BowyerUpgrade1 extends TileSetBase {

	public BowyerUpgrade1() {
		name = "Bowyer";
		fileName = "bowyerUpgrade1";
		systemName = TileSet.BOWYER_UPGRADE_1;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xFF00E1E1);
		// Every bowyer level is 4x4. A footprint 3 tiles wide would leave out column 3 of tile (3,
		// 3).
		objectW = 4;
		objectH = 4;
		hasCollision = true;
		hasShadow = true;
	}

}
