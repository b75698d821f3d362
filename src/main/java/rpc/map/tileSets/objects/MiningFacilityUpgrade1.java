package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

/**
 * Mining Facility: a 5x4 object, the smallest footprint holding its interact and range tile (4, 3)
 * of ObjectMiningFacility.
 */
public class MiningFacilityUpgrade1 extends TileSetBase {

	public MiningFacilityUpgrade1() {
		name = "Mining Facility";
		fileName = "miningFacilityUpgrade1";
		systemName = TileSet.MINING_FACILITY_UPGRADE_1;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xFF00E1E1);
		// This is the same 5x4 as the other mining facility levels. Four rows are needed because
		// tile (4, 3) sits in row 3.
		objectW = 5;
		objectH = 4;
		hasCollision = true;
		hasShadow = true;
	}

}
