/*
 * Describes construction phase 5 of Crystal Storage; collision and shadow are set on a 6-by-6
 * footprint while hasParticles stays unassigned, as in phases 1 to 4.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class CrystalStorageConstructionPhase5 extends TileSetBase {

	public CrystalStorageConstructionPhase5() {
		name = "Crystal Storage";
		fileName = "crystalStorage";
		systemName = TileSet.CRYSTAL_STORAGE_CONSTRUCTION_PHASE_5;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xFF00E1E1);
		objectW = 6;
		objectH = 6;
		hasCollision = true;
		hasShadow = true;
	}	

}
