package rpc.map.tileSets.objects.crystillery;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

/**
 * Crystillery: an 8x6 object, the footprint of CrystilleryUpgrade2ConstructionPhase5, since an
 * upgrade is drawn in place over the same tiles.
 */
public class CrystilleryUpgrade1 extends TileSetBase {

	public CrystilleryUpgrade1() {
		name = "Crystillery";
		fileName = "crystilleryUpgrade1";
		systemName = TileSet.CRYSTILLERY_UPGRADE_1;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xFF00E1E1);
		// ObjectBase.upgrade leaves the footprint as it is, so this tier must match the makeshift
		// Crystillery's 8x6.
		objectW = 8;
		objectH = 6;
		hasCollision = true;
		hasShadow = true;
	}

}
