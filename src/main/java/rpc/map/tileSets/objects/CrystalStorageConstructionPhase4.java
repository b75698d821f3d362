/*
 * Describes construction phase 4 of Crystal Storage; its values match the other phases, setting
 * collision and shadow but not hasParticles, differing only in systemName.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class CrystalStorageConstructionPhase4 extends TileSetBase {

	public CrystalStorageConstructionPhase4() {
		name = "Crystal Storage";
		fileName = "crystalStorage";
		systemName = TileSet.CRYSTAL_STORAGE_CONSTRUCTION_PHASE_4;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xFF00E1E1);
		objectW = 6;
		objectH = 6;
		hasCollision = true;
		hasShadow = true;
	}	

}
