package rpc.map.tileSets.objects.wayMakerShack;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

/**
 * Makeshift Way Maker Shack: a 7x6 object, the footprint of WayMakerShackUpgrade2, since an upgrade
 * is drawn in place over the same tiles.
 */
public class WayMakerShack extends TileSetBase {

	public WayMakerShack() {
		name = "Makeshift Way Maker Shack";
		fileName = "wayMakerShack";
		systemName = TileSet.WAY_MAKER_SHACK;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xFF00E1E1);
		// ObjectBase.upgrade never changes the object's width or height, so every Way Maker Shack
		// tier stays 7x6.
		objectW = 7;
		objectH = 6;
		hasCollision = true;
		hasShadow = true;
	}

}
