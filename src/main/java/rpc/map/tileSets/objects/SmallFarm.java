package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

/**
 * Small Farm: a 7x4 object, the smallest footprint holding its range tile (6, 3) of
 * ObjectSmallFarm.
 */
public class SmallFarm extends TileSetBase {

	public SmallFarm() {
		name = "Small Farm";
		fileName = "smallFarm";
		// ObjectBase.updateTiles matches this constant's name plus suffixes like _CONSTRUCTION, so
		// variants must share its prefix.
		systemName = TileSet.SMALL_FARM;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xFF00E1E1);
		objectW = 7;
		objectH = 4;
		hasCollision = true;
		hasShadow = true;
	}

}
