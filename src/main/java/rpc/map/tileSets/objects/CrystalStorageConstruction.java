/*
 * Describes the Crystal Storage construction tile set: same 6-by-6 footprint and fileName, but the
 * constructor sets only hasParticles, leaving collision and shadow unassigned.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class CrystalStorageConstruction extends TileSetBase {

	public CrystalStorageConstruction() {
		name = "Crystal Storage";
		fileName = "crystalStorage";
		systemName = TileSet.CRYSTAL_STORAGE_CONSTRUCTION;
		type = TileType.OBJECT;
		layer = 5;
		miniMapColor = new Color(0xFF00E1E1);
		objectW = 6;
		objectH = 6;
		hasParticles = true;
	}	

}
