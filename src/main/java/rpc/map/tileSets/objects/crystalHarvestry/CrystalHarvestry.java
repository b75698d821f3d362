package rpc.map.tileSets.objects.crystalHarvestry;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

/**
 * Makeshift Crystal Harvestry: a 10x10 object, the footprint of CrystalHarvestryUpgrade2, since an
 * upgrade is drawn in place over the same tiles.
 */
public class CrystalHarvestry extends TileSetBase {

	public CrystalHarvestry() {
		name = "Makeshift Crystal Harvestry";
		fileName = "crystalHarvestry";
		systemName = TileSet.CRYSTAL_HARVESTRY;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xFF00E1E1);
		// ObjectBase.upgrade never changes the object's width or height, so every tier drawn here
		// must stay 10x10.
		objectW = 10;
		objectH = 10;
		hasCollision = true;
		hasShadow = true;
	}

}
