package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

/**
 * Sling Tower: a 3x3 object like the bow tower. ObjectSlingTower puts its tower one tile in from
 * the corner, the footprint's inner tile.
 */
public class SlingTower extends TileSetBase {

	public SlingTower() {
		name = "Sling Tower";
		fileName = "slingTower";
		// ObjectBase.updateTiles finds state variants by appending suffixes such as _CONSTRUCTION
		// to this constant's name.
		systemName = TileSet.SLING_TOWER;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xFF00E1E1);
		objectW = 3;
		objectH = 3;
		hasCollision = true;
		hasShadow = true;
	}

}
