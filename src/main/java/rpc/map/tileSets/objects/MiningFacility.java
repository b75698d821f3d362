package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

/**
 * Makeshift Mining Facility: a 5x4 object, the smallest footprint holding its interact and range
 * tile (4, 3) of ObjectMiningFacility.
 */
public class MiningFacility extends TileSetBase {

	public MiningFacility() {
		name = "Makeshift Mining Facility";
		fileName = "miningFacility";
		systemName = TileSet.MINING_FACILITY;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xFF00E1E1);
		// Zero-based tile (4, 3) needs 4 + 1 = 5 columns and 3 + 1 = 4 rows.
		objectW = 5;
		objectH = 4;
		hasCollision = true;
		hasShadow = true;
	}

}
