package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

/**
 * Established Mining Facility: a 5x4 object, the smallest footprint holding its interact and range
 * tile (4, 3) of ObjectMiningFacility.
 */
public class MiningFacilityUpgrade2 extends TileSetBase {

	public MiningFacilityUpgrade2() {
		name = "Established Mining Facility";
		fileName = "miningFacilityUpgrade2";
		systemName = TileSet.MINING_FACILITY_UPGRADE_2;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xFF00E1E1);
		// Tile (4, 3) is the far corner of this 5x4 footprint, since x runs from 0 to 4 and y from
		// 0 to 3.
		objectW = 5;
		objectH = 4;
		hasCollision = true;
		hasShadow = true;
	}

}
