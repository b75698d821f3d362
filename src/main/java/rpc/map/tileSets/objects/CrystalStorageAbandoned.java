/*
 * Describes the abandoned Crystal Storage tile set; it reuses the same name, fileName, footprint
 * and flags as CrystalStorage, differing only in its systemName constant.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class CrystalStorageAbandoned extends TileSetBase {

	public CrystalStorageAbandoned() {
		name = "Crystal Storage";
		fileName = "crystalStorage";
		systemName = TileSet.CRYSTAL_STORAGE_ABANDONED;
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
