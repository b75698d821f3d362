package rpc.map.tileSets.objects.wayMakerShack;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

/**
 * Way Maker Shack: a 7x6 object, the footprint of WayMakerShackUpgrade2, since an upgrade is drawn
 * in place over the same tiles.
 */
public class WayMakerShackUpgrade1 extends TileSetBase {

	public WayMakerShackUpgrade1() {
		name = "Way Maker Shack";
		fileName = "wayMakerShackUpgrade1";
		systemName = TileSet.WAY_MAKER_SHACK_UPGRADE_1;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xFF00E1E1);
		// Drawn in place over the makeshift shack, since upgrade keeps the size, so this tier must
		// stay 7x6 too.
		objectW = 7;
		objectH = 6;
		hasCollision = true;
		hasShadow = true;
	}

}
