package rpc.map.tileSets.objects.crystillery;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

/**
 * Makeshift Crystillery: an 8x6 object, the footprint of CrystilleryUpgrade2ConstructionPhase5,
 * since an upgrade is drawn in place over the same tiles.
 */
public class Crystillery extends TileSetBase {

	public Crystillery() {
		name = "Makeshift Crystillery";
		fileName = "crystillery";
		systemName = TileSet.CRYSTILLERY;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xFF00E1E1);
		// Upgrades keep the object's width and height, so each Crystillery tier and construction
		// phase must stay 8x6.
		objectW = 8;
		objectH = 6;
		hasCollision = true;
		hasShadow = true;
	}

}
