/*
 * Describes construction phase 1 of Crystal Storage: a 6-by-6 object on layer 5 that sets
 * collision and shadow but leaves hasParticles unassigned, unlike CrystalStorage.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class CrystalStorageConstructionPhase1 extends TileSetBase {

	public CrystalStorageConstructionPhase1() {
		name = "Crystal Storage";
		fileName = "crystalStorage";
		systemName = TileSet.CRYSTAL_STORAGE_CONSTRUCTION_PHASE_1;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xFF00E1E1);
		objectW = 6;
		objectH = 6;
		hasCollision = true;
		hasShadow = true;
	}	

}
