package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

/**
 * Established Bowyer: a 4x4 object, the smallest footprint holding its interact and range tile (3,
 * 3) of ObjectBowyer.
 */
public class BowyerUpgrade2 extends TileSetBase {

	public BowyerUpgrade2() {
		name = "Established Bowyer";
		fileName = "bowyerUpgrade2";
		systemName = TileSet.BOWYER_UPGRADE_2;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xFF00E1E1);
		// Tile (3, 3) is the far corner of this 4x4 footprint, since the indices run from 0 to 3.
		objectW = 4;
		objectH = 4;
		hasCollision = true;
		hasShadow = true;
	}

}
