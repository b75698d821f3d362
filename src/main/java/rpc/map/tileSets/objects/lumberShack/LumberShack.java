package rpc.map.tileSets.objects.lumberShack;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

/**
 * Makeshift Lumber Shack: an 8x6 object, the footprint of LumberShackUpgrade2, since an upgrade is
 * drawn in place over the same tiles.
 */
public class LumberShack extends TileSetBase {

	public LumberShack() {
		name = "Makeshift Lumber Shack";
		fileName = "lumberShack";
		systemName = TileSet.LUMBER_SHACK;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xFF00E1E1);
		// Upgrades redraw over the same tiles without resizing the object, so every Lumber Shack
		// tier must stay 8x6.
		objectW = 8;
		objectH = 6;
		hasCollision = true;
		hasShadow = true;
	}

}
