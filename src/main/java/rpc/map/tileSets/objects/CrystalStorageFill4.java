/*
 * Describes fill stage 4 of Crystal Storage; every assigned value matches CrystalStorage, with
 * collision, particles and shadow set, except systemName, which is CRYSTAL_STORAGE_FILL_4.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class CrystalStorageFill4 extends TileSetBase {

	public CrystalStorageFill4() {
		name = "Crystal Storage";
		fileName = "crystalStorage";
		systemName = TileSet.CRYSTAL_STORAGE_FILL_4;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xFF00E1E1);
		objectW = 6;
		objectH = 6;
		hasCollision = true;
		hasParticles = true;
		hasShadow = true;
	}	

}
