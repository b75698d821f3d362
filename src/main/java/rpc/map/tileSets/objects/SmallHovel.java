package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

/**
 * Small Hovel: a 1x4 object, the smallest footprint holding its interact and range tile (0, 3) of
 * ObjectSmallHovel.
 */
public class SmallHovel extends TileSetBase {

	public SmallHovel() {
		name = "Small Hovel";
		fileName = "smallHovel";
		// ObjectBase.updateTiles looks up this constant's name plus a state suffix to pick the
		// tiles it draws.
		systemName = TileSet.SMALL_HOVEL;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xFF00E1E1);
		objectW = 1;
		objectH = 4;
		hasCollision = true;
		hasShadow = true;
	}

}
