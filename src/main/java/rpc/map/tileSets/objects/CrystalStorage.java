/*
 * Configures the Crystal Storage object tile set by assigning inherited TileSetBase fields: a
 * 6-by-6 footprint on layer 5 with collision, particles and shadow flags set.
 */
package rpc.map.tileSets.objects;

import org.newdawn.slick.Color;

import rpc.map.tileSets.TileSetBase;

public class CrystalStorage extends TileSetBase {

	public CrystalStorage() {
		name = "Crystal Storage";
		fileName = "crystalStorage";
		systemName = TileSet.CRYSTAL_STORAGE;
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
