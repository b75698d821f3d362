package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

/**
 * Crystal Motivator: a 1x1 object, since ObjectCrystalMotivator sets no interact or range tile.
 */
public class CrystalMotivator extends TileSetBase {

	public CrystalMotivator() {
		name = "Crystal Motivator";
		fileName = "crystalMotivator";
		systemName = TileSet.CRYSTAL_MOTIVATOR;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xFF00E1E1);
		// With no tile to contain, the smallest footprint is one tile, so the width and height
		// stay at 1.
		objectW = 1;
		objectH = 1;
		hasCollision = true;
		hasShadow = true;
	}

}
