/*
 * Describes fill stage 1 of Crystal Storage; every assigned value matches CrystalStorage,
 * including collision, particles and shadow, except systemName, which is CRYSTAL_STORAGE_FILL_1.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class CrystalStorageFill1 extends TileSetBase {

	public CrystalStorageFill1() {
		name = "Crystal Storage";
		fileName = "crystalStorage";
		systemName = TileSet.CRYSTAL_STORAGE_FILL_1;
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
