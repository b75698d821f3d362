package rpc.map.tileSets.objects.rockTumbler;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

/**
 * Makeshift Rock Tumbler: a 7x8 object, the footprint of RockTumblerUpgrade2Construction, since an
 * upgrade is drawn in place over the same tiles.
 */
public class RockTumbler extends TileSetBase {

	public RockTumbler() {
		name = "Makeshift Rock Tumbler";
		fileName = "rockTumbler";
		systemName = TileSet.ROCK_TUMBLER;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xFF00E1E1);
		// ObjectBase.upgrade keeps the object's width and height, so every Rock Tumbler tier must
		// stay 7x8.
		objectW = 7;
		objectH = 8;
		hasCollision = true;
		hasShadow = true;
	}

}
